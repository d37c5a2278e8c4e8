/* Stand-in for the Blu-ray player's API (org.bluray.storage.StorageManager): the binding unit data area. */
package org.bluray.storage;

public class StorageManager {
    private static final StorageManager instance = new StorageManager();

    public static StorageManager getInstance() {
        return instance;
    }

    protected StorageManager() {
    }

    public DataAreaInfo getBindingunitDataAreaInfo() {
        return new BindingunitDataAreaInfo();
    }
}
