/*
 * Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HScreenDevice): the device is reserved by
 * one ResourceClient at a time; another reservation asks the holder to release it first.
 */
package org.havi.ui;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.davic.resources.ResourceServer;

public class HScreenDevice implements ResourceProxy, ResourceServer {
    private ResourceClient client;

    HScreenDevice() {
    }

    public boolean reserveDevice(ResourceClient requester) {
        synchronized (this) {
            if (client == requester)
                return true;
            if (client != null) {
                if (!client.requestRelease(this, null))
                    return false;
                client.release(this);
            }
            client = requester;
            return true;
        }
    }

    public void releaseDevice() {
        synchronized (this) {
            client = null;
        }
    }

    public ResourceClient getClient() {
        synchronized (this) {
            return client;
        }
    }
}
