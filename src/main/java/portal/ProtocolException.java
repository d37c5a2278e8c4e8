/*
 * Checked exception carrying a message and, optionally, the underlying cause of a failed send or
 * read.
 */
package portal;

/**
 * A request could not be sent or its reply could not be read.
 */
public class ProtocolException extends Exception
{
    public ProtocolException(String message)
    {
        super(message);
    }

    public ProtocolException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
