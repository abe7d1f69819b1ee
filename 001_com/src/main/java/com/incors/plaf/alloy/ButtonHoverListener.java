/*
 * Tracks the component under the mouse in a static field shared by all instances, so only one
 * component counts as hovered at a time. Entering or leaving repaints that component so its
 * painter can ask isHovered.
 */
package com.incors.plaf.alloy;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/*
This listener listens only mouseEntered and mouseExited events
*/
class ButtonHoverListener extends MouseAdapter
{
    private static Component hoveredComponent;

    private ButtonHoverListener()
    {
        /* empty */
    }

    public boolean isHovered(Component c)
    {
        return c == hoveredComponent;
    }

    public void install(Component c)
    {
        c.addMouseListener(this);
    }

    public void uninstall(Component c)
    {
        c.removeMouseListener(this);
    }

    public void mouseEntered(MouseEvent e)
    {
        // Only the newly hovered component is repainted here; the previous one is cleared by its
        // own exit event.
        if (e.getComponent() != hoveredComponent)
        {
            hoveredComponent = e.getComponent();
            hoveredComponent.repaint();
        }
    }

    public void mouseExited(MouseEvent e)
    {
        // An exit from a component other than the recorded one leaves the current hover untouched.
        if (e.getComponent() == hoveredComponent)
        {
            hoveredComponent = null;
            e.getComponent().repaint();
        }
    }
}
