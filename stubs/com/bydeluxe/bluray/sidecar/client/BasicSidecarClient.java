/*
 * Stand-in for com.bydeluxe.bluray.sidecar.client.BasicSidecarClient of the vendor's sidecar
 * library: what the Xlet tells a companion device about its titles.
 */
package com.bydeluxe.bluray.sidecar.client;

import com.bydeluxe.bluray.sidecar.InteractiveTitleConfig;

public interface BasicSidecarClient
{
    InteractiveTitleConfig[] getInteractiveTitleConfigs();

    long[] getChapterMarks(int title);
}
