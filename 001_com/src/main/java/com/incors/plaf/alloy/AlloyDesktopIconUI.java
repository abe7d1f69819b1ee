/*
 * Gives an iconified internal frame a look made of a single title pane built for that frame and
 * filling the icon through a BorderLayout. installComponents creates the pane and
 * uninstallComponents removes it. Both sizes are taken from the pane, the minimum one directly and
 * the preferred one through the layout.
 */
package com.incors.plaf.alloy;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicDesktopIconUI;

/**
 * UI for desktop icons. Simply renders TitlePane.
 * @see javax.swing.plaf.DesktopIconUI
 * @see javax.swing.plaf.basic.BasicDesktopIconUI
 */
public class AlloyDesktopIconUI extends BasicDesktopIconUI {
    /**
     * Set by installComponents and nulled by uninstallComponents; getMinimumSize reads it, so
     * sizing relies on the components being installed.
     */
    private JComponent pane;
    private MouseInputListener mouseListener;

    /**
     * Returns a new instance per icon because each instance keeps its own pane.
     */
    public static ComponentUI createUI(JComponent component) {
        return new AlloyDesktopIconUI();
    }

    protected void installComponents() {
        this.pane = new TitlePane(this.frame);
        this.desktopIcon.setLayout(new BorderLayout());
        this.desktopIcon.add(this.pane, "Center");
    }

    protected void uninstallComponents() {
        this.desktopIcon.setLayout(null);
        this.desktopIcon.remove(this.pane);
        this.pane = null;
    }

    public Dimension getMinimumSize(JComponent component) {
        // Copies the pane's size so adding insets below leaves the pane's own Dimension untouched.
        Dimension size = new Dimension(this.pane.getMinimumSize());
        Border border = this.frame.getBorder();
        if(border != null) {
            // Adds the frame's vertical border insets to the height only; e.g. a pane minimum of
            // 80x18 with insets top 4 and bottom 4 gives 80x26.
            size.height += border.getBorderInsets(this.frame).bottom + border.getBorderInsets(this.frame).top;
        }

        return size;
    }

    public Dimension getPreferredSize(JComponent component) {
        // Delegates to the BorderLayout set in installComponents, which sizes from the centered
        // pane plus the icon's insets.
        return this.desktopIcon.getLayout().preferredLayoutSize(this.desktopIcon);
    }
}
