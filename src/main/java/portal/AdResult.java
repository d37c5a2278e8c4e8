package portal;

/**
 * The ad guide for a slot; the program reads only its status.
 */
public interface AdResult
{
}
