/* Stand-in for the Blu-ray player's DAVIC API (org.davic.resources.ResourceServer; status listeners are not needed here). */
package org.davic.resources;

public interface ResourceServer {
}
