/*
 * Stand-in for com.bydeluxe.bluray.sidecar.client.BasicSidecarPlugin of the vendor's sidecar
 * library: a plugin registers its client and the commands it answers; a companion device's
 * command (sendCommand) is answered by the registered plugin that handles it.
 */
package com.bydeluxe.bluray.sidecar.client;

import java.util.Vector;

public abstract class BasicSidecarPlugin
{
    private static final Vector registered = new Vector();
    private final Vector commands = new Vector();
    private final BasicSidecarClient client;

    protected BasicSidecarPlugin(BasicSidecarClient client)
    {
        this.client = client;
    }

    public BasicSidecarClient getClient()
    {
        return client;
    }

    public void registerClient()
    {
        synchronized(registered)
        {
            if(!registered.contains(this))
                registered.addElement(this);
        }
    }

    public void registerCommandHandler(String command)
    {
        if(!commands.contains(command))
            commands.addElement(command);
    }

    /** Unregisters the plugin and forgets its commands. */
    public void close()
    {
        registered.removeElement(this);
        commands.removeAllElements();
    }

    /** The answer of the first registered plugin that handles the command, or null. */
    public static String sendCommand(String command)
    {
        Object[] plugins = registered.toArray();
        for(int i = 0; i < plugins.length; i++)
        {
            BasicSidecarPlugin plugin = (BasicSidecarPlugin)plugins[i];
            if(plugin.commands.contains(command))
                return plugin.handleCommand(command);
        }
        return null;
    }

    /** Answers one registered command. */
    protected abstract String handleCommand(String command);
}
