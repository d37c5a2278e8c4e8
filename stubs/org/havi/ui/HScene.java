/*
 * Stand-in for the Blu-ray player's HAVi API (org.havi.ui.HScene): the Xlet's 1920x1080 graphics
 * container. It has no layout manager; components keep the bounds they are given.
 */
package org.havi.ui;

import java.awt.Container;
import java.awt.Graphics;

public class HScene extends Container {
    protected HScene() {
        setLayout(null);
        setBounds(0, 0, 1920, 1080);
    }

    public void paint(Graphics g) {
        super.paint(g);
    }

    public boolean isDoubleBuffered() {
        return false;
    }

    public boolean isOpaque() {
        return false;
    }

    public void setActive(boolean focus) {
        if (focus)
            requestFocus();
    }

    public synchronized void dispose() {
        removeAll();
    }
}
