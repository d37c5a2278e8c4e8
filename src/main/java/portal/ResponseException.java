/*
 * Builds its message from the reply code, severity and description, e.g. "Server reply 5 (warn):
 * busy".
 */
package portal;

/**
 * The server answered with a reply code that is not a success (see TimedConnection.checkResponse).
 */
public class ResponseException extends Exception
{
    public ResponseException(int code, String severity, String description)
    {
        super("Server reply " + code + " (" + severity + "): " + description);
    }
}
