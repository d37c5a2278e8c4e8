/*
 * Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HScreenDevice): the device is reserved by
 * one ResourceClient at a time; another reservation asks the holder to release it first. It holds
 * the configurations of its subclass (the video or graphics plane), one of them current.
 */
package org.havi.ui;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.davic.resources.ResourceServer;

public class HScreenDevice implements ResourceProxy, ResourceServer {
    private final HScreenConfiguration[] configurations;
    private HScreenConfiguration current;
    private ResourceClient client;

    /** The first configuration is the default one and the current one to begin with. */
    HScreenDevice(HScreenConfiguration[] configurations) {
        this.configurations = configurations;
        current = configurations[0];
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

    /** A copy of the configurations, in an array of the type the subclass gave. */
    protected HScreenConfiguration[] configurations() {
        return (HScreenConfiguration[]) configurations.clone();
    }

    /** The supported configuration that meets most PREFERRED preferences, or null when none. */
    protected HScreenConfiguration bestConfiguration(HScreenConfigTemplate template) {
        HScreenConfiguration best = null;
        int bestScore = -1;
        for (int i = 0; i < configurations.length; i++) {
            int score = template.score(configurations[i]);
            if (score > bestScore) {
                best = configurations[i];
                bestScore = score;
            }
        }
        return best;
    }

    protected HScreenConfiguration currentConfiguration() {
        synchronized (this) {
            return current;
        }
    }

    /** Needs the caller to hold the device (reserveDevice) and a configuration of this device. */
    protected boolean setConfiguration(HScreenConfiguration configuration)
            throws HPermissionDeniedException, HConfigurationException {
        // This stub passes whenever anyone holds the reservation, whoever calls; the real device
        // throws unless the calling application itself holds it.
        if (getClient() == null)
            throw new HPermissionDeniedException("device not reserved");
        for (int i = 0; i < configurations.length; i++) {
            if (configurations[i] == configuration) {
                synchronized (this) {
                    current = configuration;
                }
                return true;
            }
        }
        throw new HConfigurationException("not a configuration of this device: " + configuration);
    }
}
