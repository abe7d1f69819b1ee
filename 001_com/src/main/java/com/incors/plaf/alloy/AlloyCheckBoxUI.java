/*
 * Check box delegate, shared by all check boxes, that keeps rollover on while installed and
 * restores each box's earlier rollover setting when uninstalled. It also draws a focus rectangle
 * around the text and adds one pixel to the preferred width.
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
import javax.swing.plaf.metal.MetalCheckBoxUI;

public class AlloyCheckBoxUI extends MetalCheckBoxUI
{
	private static final AlloyCheckBoxUI sharedInstance = new AlloyCheckBoxUI();
	
	/**
	 * Holds the rollover setting each check box had at install, keyed weakly by the box.
	 */
	private Map rolloverStates = new WeakHashMap(); 

	public static ComponentUI createUI(JComponent b) {
		return sharedInstance;
	}

	public void installDefaults(AbstractButton b){
		super.installDefaults(b);
		
		rolloverStates.put(b, b.isRolloverEnabled() ? Boolean.TRUE : Boolean.FALSE);
		b.setRolloverEnabled(true);
	}

	public void uninstallDefaults(AbstractButton b){
		super.uninstallDefaults(b);
		
		Boolean originalEnabled = (Boolean)rolloverStates.get(b);
		if (originalEnabled != null) {
			b.setRolloverEnabled(originalEnabled.booleanValue());
			// Clears a rollover flag left set while rollover was forced on;
			// setRolloverEnabled(false) alone leaves the model's rollover state as it is.
			if (originalEnabled == Boolean.FALSE && b.getModel().isRollover()) {
				b.getModel().setRollover(false);
			}
		}
	}
	
	protected void paintFocus(Graphics g, Rectangle t, Dimension d){
		// The focus rectangle starts 1 pixel left of the text and is 3 pixels wider; for text at x
		// = 20 with width 40, it runs from x = 19 with width 43.
		MenuItemUtils.drawFocusRect(g, getFocusColor(), t.x - 1, t.y, t.width + 3, t.height);
	}
	
	public Dimension getPreferredSize(JComponent c) {
		Dimension dimension = super.getPreferredSize(c);
		dimension.width++;
		return dimension;
	}
}
