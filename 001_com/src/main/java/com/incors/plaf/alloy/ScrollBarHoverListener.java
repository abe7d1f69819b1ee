/*
 * Tracks which component the mouse is over, and for Alloy scroll bars whether it is over the
 * thumb, in static fields shared by all instances, so only one component counts as hovered at a
 * time. Hover is set from mouse motion rather than on entry and is cleared on exit. Each change
 * triggers a repaint, so the scroll bar painter can query isHovered and isThumbHovered.
 */
package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

class ScrollBarHoverListener extends MouseAdapter implements MouseMotionListener
{
    private static Component hoveredComponent;
    private static boolean thumbHovered = false;

    private ScrollBarHoverListener()
    {
        /* empty */
    }

    /** For the one shared instance AlloyScrollBarUI holds. */
    ScrollBarHoverListener(Object unused)
    {
        this();
    }

    public boolean isHovered(Component c)
    {
        return (c == hoveredComponent);
    }

    public boolean isThumbHovered(Component c)
    {
        // thumbHovered is not reset on exit, so the component check is what limits the answer to
        // the current component.
        return (c == hoveredComponent && thumbHovered);
    }

    public void install(Component c)
    {
        c.addMouseListener(this);
        c.addMouseMotionListener(this);
    }

    public void uninstall(Component c)
    {
        c.removeMouseListener(this);
        c.removeMouseMotionListener(this);
    }

    public void mouseEntered(MouseEvent e)
    {
        // hover state is tracked in mouseMoved
    }

    /**
     * An exit from a component other than the recorded one leaves the current hover untouched.
     */
    public void mouseExited(MouseEvent e)
    {
        Component c = e.getComponent();
        if (c == hoveredComponent)
        {
            hoveredComponent = null;
            c.repaint();
        }
    }

    public void mouseMoved(MouseEvent e)
    {
        boolean repaint = false;

        // Moving onto a new component makes it the hovered one and forces a repaint.
        if (e.getComponent() != hoveredComponent)
        {
            hoveredComponent = e.getComponent();
            repaint = true;
        }

        if (hoveredComponent instanceof JScrollBar && ((JScrollBar)hoveredComponent).getUI() instanceof AlloyScrollBarUI)
        {
            AlloyScrollBarUI ui = (AlloyScrollBarUI)((JScrollBar)hoveredComponent).getUI();

            if (AlloyScrollBarUI.isPressed(ui) && !SwingUtilities.isLeftMouseButton(e))
            {
                // somehow mouse was released outside of scroll bar and so unset pressed state
                AlloyScrollBarUI.setPressed(ui, false);
                repaint = true;
            }

            // Repaints only when the hovered component or the thumb state changes, or when the
            // pressed state was reset.
            boolean isOnThumb = ui.isPointOnThumb(e.getX(), e.getY());
            if (thumbHovered != isOnThumb)
                repaint = true;

            thumbHovered = isOnThumb;

            if (repaint)
                hoveredComponent.repaint();
        }
        else
        {
            // Components other than Alloy scroll bars never report a hovered thumb.
            thumbHovered = false;
        }
    }

    /**
     * Presses and releases repaint the component so that its pressed look updates.
     */
    public void mousePressed(MouseEvent e)
    {
        Component c = e.getComponent();
        c.repaint();
    }

    public void mouseReleased(MouseEvent e)
    {
        Component c = e.getComponent();
        c.repaint();
    }

    public void mouseDragged(MouseEvent e)
    {
        // empty
    }
}
