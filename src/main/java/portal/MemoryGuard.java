/*
 * Shared slot for the running HeapGuard, with no synchronisation.
 */
package portal;

/**
 * The heap guard of the running portal; null while none runs.
 */
public class MemoryGuard {
	public static HeapGuard active;
}
