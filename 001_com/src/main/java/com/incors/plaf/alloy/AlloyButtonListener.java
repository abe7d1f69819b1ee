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
 Button listener that repaints the button when it gains focus, clears the rollover state when the
 * button is removed from its ancestor and adapts alignment and margin when the button's parent changes.
 * In a JToolBar the alignment is set to the center.
 * <br>
 * The margin is only replaced if it is null or a UIResource.
 */
public class AlloyButtonListener extends BasicButtonListener implements HierarchyListener, AncestorListener {
    public AlloyButtonListener(AbstractButton b) {
        super(b);
    }

    /**
     * Replaces the basic focus handling with a repaint only. super.focusGained is not called.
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
        // Resets a rollover state left set while the button was detached, so it does not show as
        // hovered when added again.
        JComponent jc = event.getComponent();
        if (jc instanceof AbstractButton) {
            AbstractButton b = (AbstractButton) jc;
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
            // Only parent changes are handled. Other hierarchy changes are ignored.
            if ((event.getChangeFlags() & (long) HierarchyEvent.PARENT_CHANGED) != 0) {

                Container parent = button.getParent();

                // A stored entry means the button's alignment was centred on entering a toolbar,
                // and the value is the alignment it had before.
                Float storedX = (Float) AlloyButtonUI.getStoredAlignments().get(button);

                if (parent instanceof JToolBar) {
                    // The original value is stored only once. Moving between toolbars therefore
                    // keeps the pre-toolbar alignment rather than 0.5.
                    if (storedX == null) {
                        AlloyButtonUI.getStoredAlignments().put(button, new Float(button.getAlignmentX()));
                        button.setAlignmentX(0.5f);
                    }

                } else {
                    // On leaving a toolbar, the old alignment is restored and the entry removed,
                    // so the map no longer holds the button.
                    if (storedX != null) {
                        button.setAlignmentX(storedX.floatValue());
                        AlloyButtonUI.getStoredAlignments().remove(button);
                    }
                }

                // Margins set explicitly by the application, i.e. non-null and not a UIResource,
                // are left alone.
                if (button.getMargin() == null || button.getMargin() instanceof UIResource) {
                    Insets in;

                    if (parent instanceof JToolBar) {
                        in = UIManager.getInsets("Button.toolBarMargin");
                        if (tmp_paintpass != 0)
                            in = UIManager.getInsets("Button.margin");
                    } else {
                        in = UIManager.getInsets("Button.margin");
                    }

                    // If the UIManager key is absent, the current margin stays.
                    if (in != null) {
                        button.setMargin(in);
                    }
                }

                // Rollover setting is re-applied on every parent change, after alignment and
                // margin.
                AlloyButtonUI.setRolloverEnabled(button);
            }
        }
    }
}
