/*
 * Gives toolbar buttons a flat look that becomes a raised bevel on rollover and a lowered bevel
 * while pressed or toggled on. Static setters swap one of three shared borders onto a button; an
 * instance added as a mouse listener calls them from enter, exit, press and release events,
 * tracking the pointer in one flag.
 */
package com.gallerel.common.gui.visuals.lnf;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Modifies the border/background painting of buttons to range
 * between normal, rollover (raised) and pressed (lowered).
 * <p>
 */
public class ITToolBarButtonModifier implements MouseListener
{
	
	/**
	 * Only applies the flat border; the handlers run once a caller adds this object as a
	 * MouseListener.
	 */
	public ITToolBarButtonModifier(AbstractButton btn)
	{		
		setNormalBorder(btn);
	}

	public static void setNormalBorder(AbstractButton btn)
	{
		btn.setBorder(smNormalBorder);
	}

	public static void setRaisedBorder(AbstractButton btn)
	{
		btn.setBorder(smRolloverBorder);		
	}

	public static void setPressedBorder(AbstractButton btn)
	{
		btn.setBorder(smPressedBorder);		
	}

	public static void setToggleButtonOn(AbstractButton btn)
	{	
		btn.setBorder(smPressedBorder);
	}

	public static void setToggleButtonOff(AbstractButton btn)
	{
		btn.setBorder(smRolloverBorder);
	}
	public void mouseMoved(MouseEvent cEvent)		{ /* nothing */ }	

	// ******************************************************
	// MOUSE EVENT HANDLING
	// ******************************************************
	
	public void mouseEntered(MouseEvent cEvent)
	{
		mbMouseOver = true;

		// Grab the component and activate the new border
		AbstractButton cButton = getButton(cEvent);
		// getButton returns null for any source that is not a JButton, so such events are ignored
		// here and in the other handlers.
		if ( null == cButton )
			return;
		if(cButton.isEnabled()) {
			// A press still held when the pointer re-enters, e.g. after dragging out and back,
			// keeps the lowered look.
			cButton.setBorder( cButton.getModel().isPressed() ? smPressedBorder : smRolloverBorder );
		} else {
			setNormalBorder(cButton);
		}
	}

	public void mouseExited(MouseEvent cEvent)
	{
		mbMouseOver = false;
			
		// Grab the component
		AbstractButton cButton = getButton(cEvent);
		if ( null == cButton )
			return;

		setNormalBorder(cButton);
	}
	
	public void mouseClicked(MouseEvent cEvent)		{ /* nothing */ }
	// ******************************************************
	
	public void mousePressed(MouseEvent cEvent)
	{
		AbstractButton cButton = getButton(cEvent);
		if ( null == cButton )
			return;

		// A disabled but selected button still gets the lowered border, so its toggled-on state
		// stays visible.
		if(!cButton.isEnabled() && !cButton.isSelected()) {
			setNormalBorder(cButton);
		} else {
			setPressedBorder(cButton);
		}
	}

	public void mouseReleased(MouseEvent cEvent)
	{
		AbstractButton cButton = getButton(cEvent);
		if ( null == cButton )
			return;

		// Enabled with the pointer still over it gives the rollover bevel; otherwise a selected
		// button stays lowered, e.g. a disabled selected one; anything else goes flat.
		if(cButton.isEnabled() && mbMouseOver) {
			setRaisedBorder(cButton);
		}
		else if ( cButton.isSelected() ) {
			setPressedBorder(cButton);
		} else {
			setNormalBorder(cButton);
		}
	}

	// ******************************************************
	// Helper Function to supply the button from the mouse
	// ******************************************************
	private AbstractButton getButton(AWTEvent cEvent)
	{
		if ( !(cEvent.getSource() instanceof JButton) )
			return null;
						
		AbstractButton cButton = (AbstractButton)cEvent.getSource();
			
		return cButton;
	}
			 
	private static JButton 		m_btn				 = new JButton();
	
	/**
	 * Two 2-pixel empty borders make 4 pixels per side, the same as a 2-pixel bevel plus 2 pixels
	 * of padding, so swapping borders does not shift the button.
	 */
	private static Border		smNormalBorder		 = new CompoundBorder(new EmptyBorder(2,2,2,2), new EmptyBorder(2,2,2,2));

	/**
	 * Bevel colours come once, at class load, from a fresh JButton's background.
	 */
	private static Border 		smRolloverBorder     = new CompoundBorder(new BevelBorder(BevelBorder.RAISED, 
																						new Color(255, 255, 255), 
																						m_btn.getBackground(), 
																						Color.gray, 
																						m_btn.getBackground()),
																					 new EmptyBorder(2,2,2,2));

	private static Border		smPressedBorder      = new CompoundBorder(new BevelBorder(BevelBorder.LOWERED, 
																						 new Color(255, 255, 255), 
																						 m_btn.getBackground(), 
																						 Color.gray, 
																						 m_btn.getBackground()),
																					 new EmptyBorder(2,2,2,2));
	private boolean					mbMouseOver	 		 = false;
};
