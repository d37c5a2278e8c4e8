/* Stand-in for the Blu-ray player's API (org.bluray.storage.DataAreaInfo). */
package org.bluray.storage;

public interface DataAreaInfo {
    public long getFreeSpace();
}
