/*
 * Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HScene): the Xlet's 1920x1080 graphics
 * container. It has no layout manager; components keep the bounds they are given.
 */
package org.havi.ui;

import java.awt.Container;

public class HScene extends Container implements HComponentOrdering {
    protected HScene() {
        setLayout(null);
        // Fixed at 1920x1080 in this stub; the real scene takes its size from the graphics
        // configuration in use.
        setBounds(0, 0, 1920, 1080);
    }
}
