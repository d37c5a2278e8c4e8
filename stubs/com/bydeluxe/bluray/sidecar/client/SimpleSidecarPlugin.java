/*
 * Stand-in for com.bydeluxe.bluray.sidecar.client.SimpleSidecarPlugin of the vendor's sidecar
 * library: a plugin bound to one Xlet, its context and the menu language it reports.
 */
package com.bydeluxe.bluray.sidecar.client;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;

public abstract class SimpleSidecarPlugin extends BasicSidecarPlugin
{
    private final Xlet xlet;
    private final XletContext context;
    private final String language;

    protected SimpleSidecarPlugin(Xlet xlet, XletContext context, BasicSidecarClient client, String language)
    {
        super(client);
        this.xlet = xlet;
        this.context = context;
        this.language = language;
    }

    public Xlet getXlet()
    {
        return xlet;
    }

    public XletContext getContext()
    {
        return context;
    }

    public String getLanguage()
    {
        return language;
    }
}
