/*
 * Checked exception for missing data, with a message and, optionally, the cause that led to it.
 */
package portal;

/**
 * A reply or a stream lacks data the program needs (session, pad segment, stream info).
 */
public class ResourceException extends Exception
{
    public ResourceException(String message)
    {
        super(message);
    }

    public ResourceException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
