/*
 * Radio button delegate shared by every radio button. Installing it turns rollover on and records
 * the button's previous rollover setting in a weak map, and uninstalling restores that setting. It
 * also draws a widened focus outline and adds one pixel to the preferred width.
 */
package com.incors.plaf.alloy;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalRadioButtonUI;

/**
 * RadioButtonUI implementation
 * 
 */
public class AlloyRadioButtonUI extends MetalRadioButtonUI
{
  /**
   * A single instance serves all radio buttons, so it keeps no per-button fields apart from the
   * map below.
   */
  private static final AlloyRadioButtonUI sharedInstance = new AlloyRadioButtonUI();
  public static ComponentUI createUI(JComponent c) { return sharedInstance; }

  /**
   * Weak keys let a button that is discarded without uninstalling drop out of the map.
   */
  private Map rolloverStates = new WeakHashMap();

  public void installDefaults(AbstractButton b)
  {
    super.installDefaults(b);

    rolloverStates.put(b, b.isRolloverEnabled() ? Boolean.TRUE : Boolean.FALSE);
    b.setRolloverEnabled(true);
  }

  public void uninstallDefaults(AbstractButton b)
  {
    super.uninstallDefaults(b);

    Boolean rollState = (Boolean) rolloverStates.get(b);
    if (rollState != null)
    {
      b.setRolloverEnabled(rollState.booleanValue());
      // If rollover was off before install, a leftover rollover state is cleared so the button
      // does not stay highlighted.
      if (!rollState.booleanValue() && b.getModel().isRollover())
        b.getModel().setRollover(false);
    }
  }

  protected void paintFocus(Graphics g, Rectangle t, Dimension d)
  {
    // The outline starts one pixel left of the text rectangle and is three pixels wider than it.
    MenuItemUtils.drawBorder(g, getFocusColor(), t.x - 1, t.y, t.width + 3, t.height);
  }

  public Dimension getPreferredSize(JComponent c)
  {
    Dimension size = super.getPreferredSize(c);
    size.width++;
    return size;
  }
}
