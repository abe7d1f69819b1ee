/*
 * Stand-in for the Alloy look and feel's root pane layout (third-party, not in any registry): the
 * glass and layered panes fill the root pane; within the layered pane the menu bar sits on top
 * and the content pane takes the rest.
 */
package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

import javax.swing.JMenuBar;
import javax.swing.JRootPane;

class RootPaneLayout implements LayoutManager2 {
    RootPaneLayout(Object unused) {
    }

    public void layoutContainer(Container parent) {
        JRootPane root = (JRootPane) parent;
        Insets i = root.getInsets();
        int w = root.getWidth() - i.left - i.right;
        int h = root.getHeight() - i.top - i.bottom;
        if (root.getLayeredPane() != null) root.getLayeredPane().setBounds(i.left, i.top, w, h);
        if (root.getGlassPane() != null) root.getGlassPane().setBounds(i.left, i.top, w, h);
        int y = 0;
        JMenuBar mb = root.getJMenuBar();
        if (mb != null && mb.isVisible()) {
            int mh = mb.getPreferredSize().height;
            mb.setBounds(0, 0, w, mh);
            y = mh;
        }
        if (root.getContentPane() != null) root.getContentPane().setBounds(0, y, w, Math.max(0, h - y));
    }

    private Dimension size(Container parent, boolean preferred) {
        JRootPane root = (JRootPane) parent;
        Insets i = root.getInsets();
        Dimension c = root.getContentPane() == null ? new Dimension()
            : (preferred ? root.getContentPane().getPreferredSize() : root.getContentPane().getMinimumSize());
        Dimension m = root.getJMenuBar() == null || !root.getJMenuBar().isVisible() ? new Dimension()
            : (preferred ? root.getJMenuBar().getPreferredSize() : root.getJMenuBar().getMinimumSize());
        return new Dimension(Math.max(c.width, m.width) + i.left + i.right, c.height + m.height + i.top + i.bottom);
    }

    public Dimension preferredLayoutSize(Container parent) { return size(parent, true); }
    public Dimension minimumLayoutSize(Container parent) { return size(parent, false); }
    public Dimension maximumLayoutSize(Container parent) { return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE); }
    public void addLayoutComponent(String name, Component comp) { }
    public void addLayoutComponent(Component comp, Object constraints) { }
    public void removeLayoutComponent(Component comp) { }
    public float getLayoutAlignmentX(Container target) { return 0.0f; }
    public float getLayoutAlignmentY(Container target) { return 0.0f; }
    public void invalidateLayout(Container target) { }
}
