/*
 * Stand-in for the Alloy look and feel's title pane layout (third-party, not in any registry):
 * square close, maximise and iconify buttons from the right edge, as far as the frame allows
 * them; the title takes the rest.
 */
package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JButton;
import javax.swing.JInternalFrame;

class AlloyTitlePaneLayout implements LayoutManager {
    private final TitlePane titlePane;

    AlloyTitlePaneLayout(TitlePane titlePane) {
        this.titlePane = titlePane;
    }

    public void layoutContainer(Container c) {
        JInternalFrame frame = TitlePane.getFrameForLayout(titlePane);
        int h = c.getHeight();
        int size = Math.max(0, h - 4);
        int x = c.getWidth() - 2 - size;
        x = place(TitlePane.getCloseButton(titlePane), frame.isClosable(), x, size);
        x = place(TitlePane.getMaxButton(titlePane), frame.isMaximizable(), x, size);
        place(TitlePane.getIconButton(titlePane), frame.isIconifiable(), x, size);
    }

    private int place(JButton b, boolean shown, int x, int size) {
        if (b == null) return x;
        if (!shown) {
            b.setBounds(0, 0, 0, 0);
            return x;
        }
        b.setBounds(x, 2, size, size);
        return x - size - 2;
    }

    public Dimension preferredLayoutSize(Container c) {
        int h = c.getFont() != null ? c.getFontMetrics(c.getFont()).getHeight() + 6 : 18;
        return new Dimension(100, Math.max(18, h));
    }

    public Dimension minimumLayoutSize(Container c) { return preferredLayoutSize(c); }
    public void addLayoutComponent(String name, Component c) { }
    public void removeLayoutComponent(Component c) { }
}
