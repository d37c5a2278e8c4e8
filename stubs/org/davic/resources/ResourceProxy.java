/* Stand-in for the Blu-ray player's DAVIC API (org.davic.resources.ResourceProxy). */
package org.davic.resources;

public interface ResourceProxy {
    public ResourceClient getClient();
}
