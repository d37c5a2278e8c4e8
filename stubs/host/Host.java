/*
 * The host example: does the Blu-ray player's part for one Xlet on the player stand-in (bdplayer
 * and the BD-J API in stubs/). It mounts the disc folder as bluray.vfs.root and a local folder as
 * bluray.bindingunit.root, puts the title into PSR 4, loads the Xlet class, calls initXlet and
 * startXlet, lets the window's keys reach the Xlet as the remote's, and calls destroyXlet(true)
 * when the window closes, a title that is not one of the Xlet's starts (then exits), or the JVM
 * stops.
 *
 * Usage: host.Host XletClass [--disc=DIR] [--bu=DIR] [--bu-size=BYTES] [--title=N] [--autostart=PLAYLIST] [--titles=N,M] [xlet args...]
 *   --disc       the disc image, default "disc"
 *   --bu         the binding unit storage, default target/bu
 *   --bu-size    its size (bluray.bindingunit.size), default 1 TiB
 *   --title      the title in PSR 4 when the Xlet starts, default 65 (0 starts from the top menu)
 *   --autostart  a playlist the title plays by itself (the autostart player of the title context)
 *   --titles     the titles that signal the Xlet, default 0,65
 * Other arguments are the Xlet's javax.tv.xlet.args.
 */
package host;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

import org.havi.ui.HSceneFactory;

import bdplayer.Display;
import bdplayer.TitleContextImpl;
import platform.RegisterBank;

public class Host implements XletContext {
    private final String[] xletArgs;
    private Xlet xlet;
    private boolean destroyed;

    Host(String[] xletArgs) {
        this.xletArgs = xletArgs;
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: host.Host XletClass [--disc=DIR] [--bu=DIR] [--bu-size=BYTES] [--title=N] [--autostart=PLAYLIST] [--titles=N,M] [args...]");
            System.exit(2);
        }
        String disc = "disc";
        String bu = "target" + File.separator + "bu";
        int title = 65;
        int autostart = -1;
        String[] titles = { "0", "65" };
        List rest = new ArrayList();
        for (int i = 1; i < args.length; i++) {
            if (args[i].startsWith("--disc="))
                disc = args[i].substring(7);
            else if (args[i].startsWith("--bu="))
                bu = args[i].substring(5);
            else if (args[i].startsWith("--bu-size="))
                System.setProperty("bluray.bindingunit.size", args[i].substring(10));
            else if (args[i].startsWith("--title="))
                title = Integer.parseInt(args[i].substring(8));
            else if (args[i].startsWith("--autostart="))
                autostart = Integer.parseInt(args[i].substring(12));
            else if (args[i].startsWith("--titles="))
                titles = args[i].substring(9).split(",");
            else
                rest.add(args[i]);
        }
        File discRoot = new File(disc).getAbsoluteFile();
        if (!discRoot.isDirectory())
            throw new IllegalArgumentException("no disc folder " + discRoot);
        File buRoot = new File(bu).getAbsoluteFile();
        buRoot.mkdirs();
        System.setProperty("bluray.vfs.root", discRoot.getPath());
        System.setProperty("bluray.bindingunit.root", buRoot.getPath());
        RegisterBank.getInstance().setPSR(4, title);
        if (autostart >= 0)
            TitleContextImpl.getInstance().autostart(title, autostart);

        final Host host = new Host((String[]) rest.toArray(new String[rest.size()]));
        host.xlet = (Xlet) Class.forName(args[0]).newInstance();
        HSceneFactory.getInstance().getDefaultHScene();
        Frame window = Display.getWindow();
        if (window != null) {
            window.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    host.destroy();
                }
            });
        }
        int[] xletTitles = new int[titles.length];
        for (int i = 0; i < titles.length; i++)
            xletTitles[i] = Integer.parseInt(titles[i].trim());
        TitleContextImpl.getInstance().setXlet(xletTitles, host::destroy);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                host.destroy();
            }
        });
        host.xlet.initXlet(host);
        host.xlet.startXlet();
        host.waitUntilDestroyed();
        System.exit(0);
    }

    /** Calls destroyXlet(true) once, unless the Xlet has already told it is destroyed. */
    void destroy() {
        synchronized (this) {
            if (destroyed)
                return;
            destroyed = true;
        }
        try {
            xlet.destroyXlet(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Frame window = Display.getWindow();
        if (window != null)
            window.dispose();
        synchronized (this) {
            notifyAll();
        }
    }

    synchronized void waitUntilDestroyed() throws InterruptedException {
        while (!destroyed)
            wait();
    }

    public void notifyDestroyed() {
        synchronized (this) {
            destroyed = true;
            notifyAll();
        }
    }

    /**
     * Ignored here, so the Xlet's paused state is never tracked, unlike a JavaTV Xlet manager,
     * which then treats the Xlet as paused.
     */
    public void notifyPaused() {
    }

    public Object getXletProperty(String key) {
        if (ARGS.equals(key))
            return xletArgs.clone();
        // Every other key gives null here, including dvb.org.id and dvb.app.id, which a BD-J
        // player answers with the Xlet's organisation and application ids.
        return null;
    }

    /**
     * Ignored here, so a paused Xlet is never resumed, unlike a JavaTV Xlet manager, which may
     * answer by calling startXlet again.
     */
    public void resumeRequest() {
    }
}
