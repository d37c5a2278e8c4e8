/*
 * Stand-in for the Blu-ray player's DVB API (org.dvb.io.ixc.IxcRegistry): one registry of live
 * objects shared by every Xlet of the player, keyed by the bound name.
 */
package org.dvb.io.ixc;

import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import javax.tv.xlet.XletContext;

public class IxcRegistry {
    private static final Map bindings = new HashMap();

    /**
     * The XletContext is ignored, so path must equal the bare bound name; DVB's registry expects
     * /orgid/appid/name and returns a proxy.
     */
    public static Remote lookup(XletContext xc, String path) throws NotBoundException, RemoteException {
        synchronized (bindings) {
            Remote obj = (Remote) bindings.get(path);
            if (obj == null)
                throw new NotBoundException(path);
            return obj;
        }
    }

    public static void bind(XletContext xc, String name, Remote obj) throws AlreadyBoundException {
        if (name == null || obj == null)
            throw new NullPointerException();
        synchronized (bindings) {
            if (bindings.containsKey(name))
                throw new AlreadyBoundException(name);
            bindings.put(name, obj);
        }
    }

    public static void unbind(XletContext xc, String name) throws NotBoundException {
        synchronized (bindings) {
            if (bindings.remove(name) == null)
                throw new NotBoundException(name);
        }
    }

    public static String[] list(XletContext xc) {
        synchronized (bindings) {
            return (String[]) bindings.keySet().toArray(new String[bindings.size()]);
        }
    }
}
