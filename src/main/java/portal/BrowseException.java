/*
 * Checked exception for a refused browse request, with one constructor for a message alone and one
 * for a message and its cause.
 */
package portal;

/**
 * The server refused a browse (trailer) request; the cause is the ResponseException.
 */
public class BrowseException extends Exception
{
    public BrowseException(String message)
    {
        super(message);
    }

    public BrowseException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
