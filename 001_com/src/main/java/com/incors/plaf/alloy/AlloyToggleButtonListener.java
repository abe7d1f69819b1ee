/*
 * Listens to a toggle button for focus, ancestor and hierarchy events. Gaining focus repaints the
 * button, and removal from its ancestor clears any rollover. When the parent becomes a JToolBar
 * the button is centred and its old X alignment is kept in the map that AlloyToggleButtonUI holds;
 * the value is restored once the button leaves the toolbar. Then the margin is switched between
 * toolbar and normal ToggleButton insets, and AlloyToggleButtonUI.setRolloverEnabled is applied.
 */
package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * Alloy L&f.
 <br><br>
 Toggle button counterpart of AlloyButtonListener.
 * In a JToolBar the alignment is set to the center.
 * <br>
 * The margin is only replaced if it is null or a UIResource.
 */
public class AlloyToggleButtonListener extends BasicButtonListener implements HierarchyListener, AncestorListener {
    public AlloyToggleButtonListener(AbstractButton b) {
        super(b);
    }

    /**
     * Replaces the inherited handler with a repaint alone.
     */
    public void focusGained(FocusEvent e) {
        ((Component) e.getSource()).repaint();
    }

    public void ancestorMoved(AncestorEvent event) {
    }

    public void ancestorAdded(AncestorEvent event) {
    }

    /** Clears the rollover state when the button is removed from its ancestor. */
    public void ancestorRemoved(AncestorEvent event) {
        JComponent jc = event.getComponent();
        if (jc instanceof AbstractButton) {
            AbstractButton b = (AbstractButton) jc;
            // Without this, a button removed while the mouse was over it would keep its rollover
            // flag set when it is shown again.
            if (b.isRolloverEnabled() && b.getModel() != null && b.getModel().isRollover()) {
                b.getModel().setRollover(false);
            }
        }
    }

    /**
     * Adapts alignment, margin and rollover setting when the button's parent changes.
     */
    public void hierarchyChanged(HierarchyEvent event) {
        int tmp_paintpass = AlloyFlags.state;
        Component component = event.getComponent();
        if (component instanceof AbstractButton) {
            AbstractButton button = (AbstractButton) component;
            // Only parent changes are handled; other hierarchy change flags are ignored.
            if ((event.getChangeFlags() & (long) HierarchyEvent.PARENT_CHANGED) != 0) {

                Container parent = button.getParent();

                Float storedX = (Float) AlloyToggleButtonUI.getStoredAlignments().get(button);

                if (parent instanceof JToolBar) {
                    // The alignment is stored only on first entry, so moving from one toolbar to
                    // another keeps the original value rather than the centred 0.5.
                    if (storedX == null) {
                        AlloyToggleButtonUI.getStoredAlignments().put(button, new Float(button.getAlignmentX()));
                        button.setAlignmentX(0.5f);
                    }

                } else {
                    // Restoring also removes the entry, so the map holds only buttons whose
                    // alignment is still overridden.
                    if (storedX != null) {
                        button.setAlignmentX(storedX.floatValue());
                        AlloyToggleButtonUI.getStoredAlignments().remove(button);
                    }
                }

                // A margin the application set itself, one that is not a UIResource, is left
                // alone.
                if (button.getMargin() == null || button.getMargin() instanceof UIResource) {
                    Insets in;

                    if (parent instanceof JToolBar) {
                        in = UIManager.getInsets("ToggleButton.toolBarMargin");
                        if (tmp_paintpass != 0)
                            in = UIManager.getInsets("ToggleButton.margin");
                    } else {
                        in = UIManager.getInsets("ToggleButton.margin");
                    }

                    // A missing UIManager entry leaves the current margin unchanged.
                    if (in != null) {
                        button.setMargin(in);
                    }
                }

                AlloyToggleButtonUI.setRolloverEnabled(button);
            }
        }
    }
}
