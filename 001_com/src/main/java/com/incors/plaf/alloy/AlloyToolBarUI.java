/*
 * Configures and paints tool bars. Installation keeps the component's opacity, copies the
 * UIManager rollover defaults into the client properties that toggle buttons read, and adds a
 * property listener per tool bar. update fills a DualColor or paintable background before the
 * normal paint. The rollover-border handling of BasicToolBarUI is turned off, so buttons in the
 * bar keep the borders they already have.
 */
package com.incors.plaf.alloy;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicToolBarUI;

import com.incors.plaf.DualColor;
import com.incors.plaf.PaintableBackground;

public class AlloyToolBarUI extends BasicToolBarUI
{
    private ToolBarPropertyListener propertyListener;

    /**
     * Returns a new instance for each tool bar, since each one holds its own toolBar and listener.
     */
    public static ComponentUI createUI(JComponent c)
    {
        return new AlloyToolBarUI();
    }

    public void installUI(JComponent c)
    {
        // The superclass install may set opacity, so the value taken beforehand is put back to
        // keep the application's choice.
        boolean isOpaque = c.isOpaque();
        super.installUI(c);

        if (c.isOpaque() != isOpaque)
            c.setOpaque(isOpaque);
    }

    public void installDefaults()
    {
        super.installDefaults();

        // Only unset properties are filled, so values put on the tool bar before installation win.
        // A missing UIManager key leaves them null, which toggle buttons treat as no effect.
        if(toolBar.getClientProperty("isRolloverBorderEffect") == null)
        {
            toolBar.putClientProperty("isRolloverBorderEffect", UIManager.get("ToolBar.isRolloverBorderEffect"));
        }

        if(toolBar.getClientProperty("isRolloverIconEffect") == null)
        {
            toolBar.putClientProperty("isRolloverIconEffect", UIManager.get("ToolBar.isRolloverIconEffect"));
        }
    }

    public void installListeners()
    {
        super.installListeners();

        // A fresh listener is made on each install, and uninstallListeners removes the one stored
        // here.
        propertyListener = new ToolBarPropertyListener(this);
        toolBar.addPropertyChangeListener(propertyListener);
    }

    public void uninstallListeners()
    {
        super.uninstallListeners();

        if (propertyListener != null)
            toolBar.removePropertyChangeListener(propertyListener);
    }


    public void update(Graphics g, JComponent c)
    {
        int flag = AlloyFlags.flag;
        // Only opaque tool bars get a background; an enabled DualColor gives its normal shade and
        // a disabled one its disabled shade.
        if (c.isOpaque())
        {
            Color background = c.getBackground();
            if (background != null)
            {
                if (background instanceof DualColor)
                {
                    DualColor bg = (DualColor)background;
                    if (c.isEnabled())
                    {
                        background = bg.getNormal();
                        if (flag != 0) {
                            background = bg.getDisabled();
                        }
                    } else
                        background = bg.getDisabled();
                }

                // Paintable backgrounds follow orientation: a horizontal tool bar uses
                // paintHorizontal over its full size, and a vertical one, or any component that is
                // not a JToolBar, uses paintVertical.
                if (background instanceof PaintableBackground)
                {
                    if (c instanceof JToolBar && ((JToolBar)c).getOrientation() == SwingConstants.HORIZONTAL)
                    {
                        ((PaintableBackground)background).paintHorizontal(g, 0, 0, c.getWidth(), c.getHeight());
                        if (flag == 0) {
                            paint( g, c );
                            return;
                        }
                    }
                    ((PaintableBackground)background).paintVertical(g, 0, 0, c.getWidth(), c.getHeight());
                    if (flag != 0) {
                        g.setColor(background);
                        g.fillRect(0, 0, c.getWidth(), c.getHeight());
                    }
                }
                else
                {
                    g.setColor(background);
                    g.fillRect(0, 0, c.getWidth(), c.getHeight());
                }
            }
        }
        paint(g, c);
    }

    /**
     * Every border the superclass asks for comes from AlloyBorders.getButtonBorder.
     */
    protected Border createRolloverBorder() {return AlloyBorders.getButtonBorder();}
    protected Border createNonRolloverBorder() {return AlloyBorders.getButtonBorder();}
    protected Border createNonRolloverToggleBorder() {return AlloyBorders.getButtonBorder();}

    /**
     * Left empty so that BasicToolBarUI never swaps the borders of buttons in the bar.
     */
    protected void installNormalBorders(Component c) {}
    protected void installRolloverBorders(Component c) {}
    protected void installNonRolloverBorders(Component c) {}

    protected void setBorderToRollover(Component c) {}
    protected void setBorderToNonRollover(Component c) {}
    protected void setBorderToNormal(Component c) {}
    protected void setRolloverBorders(Component c) {}

    /**
     * Static accessors for the protected toolBar field, for classes of this package that hold only
     * the UI.
     */
    static JToolBar getToolBar(AlloyToolBarUI ui)
    {
        return ui.toolBar;
    }

    static JToolBar toolBarOf(AlloyToolBarUI ui)
    {
        return ui.toolBar;
    }

    static JToolBar toolBarFor(AlloyToolBarUI ui)
    {
        return ui.toolBar;
    }
}
