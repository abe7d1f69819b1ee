/*
 * Stand-in for a listener of the Alloy look and feel (third-party, not in any registry): clears
 * the scroll bar's pressed state when it is removed from or moved in its window.
 */
package com.incors.plaf.alloy;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ScrollBarAccessor implements AncestorListener {
    private final AlloyScrollBarUI ui;

    ScrollBarAccessor(AlloyScrollBarUI ui) {
        this.ui = ui;
    }

    public void ancestorAdded(AncestorEvent e) { }
    public void ancestorMoved(AncestorEvent e) { }
    public void ancestorRemoved(AncestorEvent e) { AlloyScrollBarUI.setPressed(ui, false); }
}
