/*
 * Stand-in for com.foxbd.dds.services.implementation.PortalsServicesImpl of the studio's disc
 * services library: the services a portal Xlet offers to other Xlets of the disc. Only its
 * construction is used; it keeps the Xlet it serves.
 */
package com.foxbd.dds.services.implementation;

import javax.tv.xlet.Xlet;

public class PortalsServicesImpl
{
    private final Xlet xlet;

    public PortalsServicesImpl(Xlet xlet)
    {
        this.xlet = xlet;
    }

    public Xlet getXlet()
    {
        return xlet;
    }
}
