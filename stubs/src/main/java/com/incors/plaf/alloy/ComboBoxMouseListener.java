/*
 * Stand-in for a listener of the Alloy look and feel (third-party, not in any registry): repaints
 * the combo box when the mouse enters or leaves it, for the rollover look.
 */
package com.incors.plaf.alloy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ComboBoxMouseListener extends MouseAdapter {
    ComboBoxMouseListener(AlloyComboBoxUI ui, Object unused) {
    }

    public void mouseEntered(MouseEvent e) { e.getComponent().repaint(); }
    public void mouseExited(MouseEvent e) { e.getComponent().repaint(); }
}
