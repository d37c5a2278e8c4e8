/* Stand-in for the Blu-ray player's Java TV API (javax.tv.service.selection.ServiceContextFactory). */
package javax.tv.service.selection;

import javax.tv.xlet.XletContext;

public abstract class ServiceContextFactory {
    protected ServiceContextFactory() {
    }

    public static ServiceContextFactory getInstance() {
        return bdplayer.TitleContextImpl.FACTORY;
    }

    public abstract ServiceContext getServiceContext(XletContext ctx) throws SecurityException, ServiceContextException;
}
