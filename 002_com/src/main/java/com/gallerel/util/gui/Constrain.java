package com.gallerel.util.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Adds components to containers laid out by a GridBagLayout.
 */
public final class Constrain {

    private Constrain() {
    }

    /**
     * Adds <code>component</code> to <code>container</code> (whose layout must be
     * a GridBagLayout) at cell (x, y) spanning width by height cells, with the
     * given GridBagConstraints fill and anchor, weights, and insets.
     */
    public static void constrain(Container container, Component component,
                                 int x, int y, int width, int height,
                                 int fill, int anchor, double weightX, double weightY,
                                 int top, int left, int bottom, int right) {
        // No internal padding.
        constrain(container, component, x, y, width, height, fill, anchor, weightX, weightY,
                  top, left, bottom, right, 0, 0);
    }

    /**
     * As above, with the internal padding (ipadx, ipady) added to the
     * component's minimum size.
     */
    public static void constrain(Container container, Component component,
                                 int x, int y, int width, int height,
                                 int fill, int anchor, double weightX, double weightY,
                                 int top, int left, int bottom, int right,
                                 int padX, int padY) {
        // The container's layout must be a GridBagLayout; with any other, the cast below throws
        // ClassCastException. Each call makes its own constraints object.
        GridBagConstraints c = new GridBagConstraints();
        c.ipadx = padX;
        c.ipady = padY;
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.gridheight = height;
        c.fill = fill;
        c.anchor = anchor;
        c.weightx = weightX;
        c.weighty = weightY;
        // When all four margins are zero, the zero insets of a new GridBagConstraints are kept.
        if (top + left + bottom + right > 0) {
            c.insets = new Insets(top, left, bottom, right);
        }
        ((GridBagLayout) container.getLayout()).setConstraints(component, c);
        // The constraints are set on the layout before the add, so the layout has them when the
        // component joins it.
        container.add(component);
    }
}
