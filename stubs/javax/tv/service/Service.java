/* Stand-in for the Blu-ray player's Java TV API (javax.tv.service.Service). */
package javax.tv.service;

import javax.tv.locator.Locator;

public interface Service {
    public String getName();

    public Locator getLocator();
}
