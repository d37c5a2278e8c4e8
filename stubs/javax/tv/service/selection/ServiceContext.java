/* Stand-in for the Blu-ray player's Java TV API (javax.tv.service.selection.ServiceContext). */
package javax.tv.service.selection;

import javax.tv.service.Service;

public interface ServiceContext {
    public void stop() throws SecurityException;

    public void destroy() throws SecurityException;

    public void select(Service selection) throws SecurityException;

    public ServiceContentHandler[] getServiceContentHandlers() throws SecurityException;

    public Service getService();
}
