/* Stand-in for the Blu-ray player's API (org.bluray.vfs.PreparingFailedException). */
package org.bluray.vfs;

public class PreparingFailedException extends Exception {
    public PreparingFailedException() {
    }

    public PreparingFailedException(String reason) {
        super(reason);
    }
}
