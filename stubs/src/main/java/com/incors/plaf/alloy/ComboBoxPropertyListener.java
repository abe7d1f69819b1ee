/*
 * Stand-in for a listener of the Alloy look and feel (third-party, not in any registry): repaints
 * the combo box of AlloyComboBoxUI when one of its properties changes.
 */
package com.incors.plaf.alloy;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ComboBoxPropertyListener implements PropertyChangeListener {
    ComboBoxPropertyListener(AlloyComboBoxUI ui) {
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (e.getSource() instanceof Component)
            ((Component) e.getSource()).repaint();
    }
}
