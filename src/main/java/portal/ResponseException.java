package portal;

/**
 * The server answered with a reply code that is not a success (see TimedConnection.checkResponse).
 */
public class ResponseException extends Exception
{
    private int code;
    private String severity;
    private String description;

    public ResponseException(int code, String severity, String description)
    {
        super("Server reply " + code + " (" + severity + "): " + description);
        this.code = code;
        this.severity = severity;
        this.description = description;
    }

    public int getCode()
    {
        return code;
    }

    public String getSeverity()
    {
        return severity;
    }

    public String getDescription()
    {
        return description;
    }
}
