/*
 * Part of the Blu-ray player stand-in: the player's one title context (the ServiceContext of every
 * Xlet). Starting a title ends the running title's players, puts the new title into PSR 4, tells
 * each title-change handler bound in the IXC registry that the old title ended and the new one
 * started, and starts the new title's autostart playlist (Disc.autostartPlayList) as its content
 * handler. A title that does not signal the running Xlet (not one of its titles) ends it.
 */
package bdplayer;

import java.util.Vector;

import javax.media.Player;
import javax.tv.service.Service;
import javax.tv.service.selection.ServiceContentHandler;
import javax.tv.service.selection.ServiceContext;
import javax.tv.service.selection.ServiceContextException;
import javax.tv.service.selection.ServiceContextFactory;
import javax.tv.xlet.XletContext;

import org.bluray.net.BDLocator;
import org.bluray.ti.Title;
import org.bluray.ti.selection.TitleContext;
import org.dvb.io.ixc.IxcRegistry;

import framework.title.TitleChangeProxy;
import platform.RegisterBank;

/**
 * Title changes here run at once on the caller's thread and send no ServiceContextEvent, unlike a
 * JavaTV ServiceContext, whose select, stop and destroy return at once and report their outcome to
 * ServiceContextListeners.
 */
public class TitleContextImpl implements TitleContext {
    private static final TitleContextImpl context = new TitleContextImpl();

    public static final ServiceContextFactory FACTORY = new ServiceContextFactory() {
        public ServiceContext getServiceContext(XletContext ctx) throws SecurityException, ServiceContextException {
            if (ctx == null)
                throw new ServiceContextException("no Xlet context");
            return context;
        }
    };

    private final Vector handlers = new Vector();
    private Title current;
    private int[] xletTitles;
    private Runnable endXlet;

    private TitleContextImpl() {
    }

    public static TitleContextImpl getInstance() {
        return context;
    }

    /** The running Xlet's titles, and how the player ends it when another title starts. */
    public void setXlet(int[] titles, Runnable end) {
        xletTitles = titles;
        endXlet = end;
    }

    public void start(Title title, boolean restart) throws SecurityException {
        int number = ((DiscTitle) title).getNumber();
        int old;
        synchronized (this) {
            old = RegisterBank.getInstance().getPSR(4);
            if (!restart && current != null && old == number)
                return;
            stopHandlers();
            RegisterBank.getInstance().setPSR(4, number);
            current = title;
        }
        String[] names = IxcRegistry.list(null);
        for (int i = 0; i < names.length; i++) {
            Object handler;
            try {
                handler = IxcRegistry.lookup(null, names[i]);
            } catch (Exception e) {
                continue;
            }
            if (handler instanceof TitleChangeProxy) {
                ((TitleChangeProxy) handler).titleDestroyed(old);
                ((TitleChangeProxy) handler).titleStarted(number);
            }
        }
        int playList = Disc.autostartPlayList(number);
        if (playList >= 0)
            autostart(number, playList);
        boolean signalled = xletTitles == null;
        for (int i = 0; !signalled && i < xletTitles.length; i++)
            signalled = xletTitles[i] == number;
        if (!signalled)
            new Thread(endXlet, "end-xlet").start();
    }

    /** Starts playlist playList as the content handler of title title (the autostart player). */
    public Player autostart(int title, int playList) {
        try {
            StandInPlayer player = new StandInPlayer(new BDLocator(null, title, playList));
            handlers.addElement(player);
            player.start();
            return player;
        } catch (org.davic.net.InvalidLocatorException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    private void stopHandlers() {
        Object[] players = handlers.toArray();
        handlers.removeAllElements();
        for (int i = 0; i < players.length; i++)
            ((Player) players[i]).close();
    }

    public synchronized void stop() throws SecurityException {
        stopHandlers();
    }

    /**
     * Here the context can still be started after destroy, unlike a JavaTV ServiceContext, which
     * throws IllegalStateException on later calls once destroyed.
     */
    public void destroy() throws SecurityException {
        stop();
    }

    public void select(Service selection) throws SecurityException {
        start((Title) selection, true);
    }

    public ServiceContentHandler[] getServiceContentHandlers() throws SecurityException {
        return (ServiceContentHandler[]) handlers.toArray(new ServiceContentHandler[handlers.size()]);
    }

    public synchronized Service getService() {
        return current;
    }
}
