/*
 * Stand-in for a listener of the Alloy look and feel (third-party, not in any registry): lays the
 * internal frame title pane out again when it is shown or re-parented.
 */
package com.incors.plaf.alloy;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

class TitlePaneHierarchyListener implements HierarchyListener {
    private final TitlePane titlePane;

    TitlePaneHierarchyListener(TitlePane titlePane) {
        this.titlePane = titlePane;
    }

    public void hierarchyChanged(HierarchyEvent e) {
        titlePane.revalidate();
        titlePane.repaint();
    }
}
