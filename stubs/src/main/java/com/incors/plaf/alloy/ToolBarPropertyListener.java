/*
 * Stand-in for a listener of the Alloy look and feel (third-party, not in any registry): repaints
 * the tool bar of AlloyToolBarUI when one of its properties changes.
 */
package com.incors.plaf.alloy;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ToolBarPropertyListener implements PropertyChangeListener {
    ToolBarPropertyListener(AlloyToolBarUI ui) {
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (e.getSource() instanceof Component)
            ((Component) e.getSource()).repaint();
    }
}
