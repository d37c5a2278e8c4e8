/*
 * Stand-in for com.bydeluxe.bluray.sidecar.InteractiveTitleConfig of the vendor's second-screen
 * ("sidecar") library: a title in which the companion device may send the listed remote keys.
 */
package com.bydeluxe.bluray.sidecar;

public class InteractiveTitleConfig
{
    private final int title;
    private final int[] keys;

    public InteractiveTitleConfig(int title, int[] keys)
    {
        this.title = title;
        this.keys = keys;
    }

    public int getTitle()
    {
        return title;
    }

    public int[] getKeys()
    {
        return keys;
    }
}
