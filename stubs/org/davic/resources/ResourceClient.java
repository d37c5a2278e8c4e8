/* Stand-in for the Blu-ray player's DAVIC API (org.davic.resources.ResourceClient). */
package org.davic.resources;

public interface ResourceClient {
    public boolean requestRelease(ResourceProxy proxy, Object requestData);

    public void release(ResourceProxy proxy);

    public void notifyRelease(ResourceProxy proxy);
}
