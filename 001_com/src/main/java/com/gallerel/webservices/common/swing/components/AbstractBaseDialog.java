package com.gallerel.webservices.common.swing.components;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Base of the tools' dialogs: a dialog owned by the tool's frame (which may be null).
 */
public abstract class AbstractBaseDialog extends JDialog
{
	protected AbstractBaseDialog( JFrame p_frameParent )
	{
		super( p_frameParent );
	}

	/**
	 * Gives every button the size of the largest one, so a row of buttons lines up.
	 */
	protected void syncButtonSizes( JButton[] p_abtns )
	{
		// Starts at zero, so an empty array changes nothing.
		Dimension dimMax = new Dimension( 0, 0 );
		for( int i = 0; i < p_abtns.length; i++ )
		{
			Dimension dim = p_abtns[i].getPreferredSize();
			dimMax.width = Math.max( dimMax.width, dim.width );
			dimMax.height = Math.max( dimMax.height, dim.height );
		}
		for( int i = 0; i < p_abtns.length; i++ )
		{
			p_abtns[i].setPreferredSize( dimMax );
			// The minimum is set too, so a layout short of room does not shrink one button below
			// the others.
			p_abtns[i].setMinimumSize( dimMax );
		}
	}
}
