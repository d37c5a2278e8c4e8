/*
 * Stand-in for the Blu-ray player's API (org.bluray.vfs.VFSManager): an update request is checked
 * (both files must exist) and recorded in bdplayer.Disc; the virtual file system itself is not rebuilt.
 */
package org.bluray.vfs;

public class VFSManager {
    private static VFSManager instance;

    public static VFSManager getInstance() throws SecurityException, UnsupportedOperationException {
        synchronized (VFSManager.class) {
            if (instance == null)
                instance = new VFSManager();
            return instance;
        }
    }

    protected VFSManager() {
    }

    public void requestUpdating(String manifestFile, String signatureFile, boolean initBackupRegs)
            throws PreparingFailedException {
        // Only file existence is checked; the BD-J VFSManager also verifies the manifest against
        // its signature.
        if (manifestFile == null || !new java.io.File(manifestFile).isFile())
            throw new PreparingFailedException("manifest file not found: " + manifestFile);
        if (signatureFile == null || !new java.io.File(signatureFile).isFile())
            throw new PreparingFailedException("signature file not found: " + signatureFile);
        bdplayer.Disc.recordUpdate(new String[] { manifestFile, signatureFile, String.valueOf(initBackupRegs) });
    }
}
