/*
 * Stand-in for the Blu-ray player's API (org.bluray.storage.BindingunitDataAreaInfo): the free
 * space is the storage's size (system property bluray.bindingunit.size, bytes; the host's --bu-size)
 * less the bytes the files under bluray.bindingunit.root hold.
 */
package org.bluray.storage;

import java.io.File;

public class BindingunitDataAreaInfo implements DataAreaInfo {
    public BindingunitDataAreaInfo() {
    }

    public long getFreeSpace() {
        // Unset bluray.bindingunit.size means 2^40 bytes here; players report real free space.
        return Math.max(0, Long.getLong("bluray.bindingunit.size", 1L << 40).longValue()
                - bytes(new File(System.getProperty("bluray.bindingunit.root", "."))));
    }

    private static long bytes(File file) {
        File[] files = file.listFiles();
        long sum = file.isFile() ? file.length() : 0;
        for (int i = 0; files != null && i < files.length; i++)
            sum += bytes(files[i]);
        return sum;
    }
}
