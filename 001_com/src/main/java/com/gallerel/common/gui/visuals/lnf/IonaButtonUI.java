package com.gallerel.common.gui.visuals.lnf;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * Metal button UI that fits each button with a raised bevel plus padding and restores the prior
 * border when the UI is removed.
 */
public class IonaButtonUI extends MetalButtonUI
{
	
	//
	// Shared UI instance creation
	// ---------------------------------------------------------
	public static ComponentUI createUI(JComponent c)
	{
		// One instance is created on first call and returned for every component.
		if ( null == buttonUI )	{
			buttonUI = new IonaButtonUI();
		}
		return buttonUI;
	}

	private static Border createButtonBorder()
	{
		JButton tmpBtn = new JButton("");
		BevelBorder tmpBevelBorder = (BevelBorder)BorderFactory.createRaisedBevelBorder();
		// Outer colours come from the default raised bevel of a plain button; both inner colours
		// are the button background. The padding adds 2 pixels above and below and 4 on each side.
		BevelBorder innerBorder = new BevelBorder(BevelBorder.RAISED, 
						  						  tmpBevelBorder.getHighlightOuterColor(tmpBtn),
												  tmpBtn.getBackground(),
												  tmpBevelBorder.getShadowOuterColor(tmpBtn),
												  tmpBtn.getBackground()); 
		return new CompoundBorder(innerBorder, new EmptyBorder(2,4,2,4));
	}

	//
	// Public overrides, these install and remove the custom button border.
	// -------------------------------------------------
	public void	installUI(JComponent c)
	{
		super.installUI(c);
		savedBorder = c.getBorder();
		c.setBorder(m_btnBorder);
	}

	public void	uninstallUI(JComponent c)
	{
		// The saved border returns only if the component still holds this UI's border, so one set
		// by other code after installation stays.
		if (c.getBorder() == m_btnBorder)
			c.setBorder(savedBorder);

		super.uninstallUI(c);
	}

	//
	// Private Members
	// ---------------------------------------------------
	private static final Border m_btnBorder = createButtonBorder();
	private Border savedBorder;
	protected static IonaButtonUI buttonUI = null;
};
