package com.gallerel.webservices.common.swing.components;

import javax.swing.JToggleButton;

/**
 *  <p>
 *  This class is <Strong><code>IonaCheckBoxMenuItem</code></Strong> 
 *  </p>
 *
 */
public class IonaCheckBoxMenuItem extends IonaMenuItem 
{

	public IonaCheckBoxMenuItem( String p_strResourceKey, String p_strAction )
	{
		super( p_strResourceKey, p_strAction );
		// A check box item needs the toggle model, which flips the selected state on each click;
		// the mnemonic set by the menu item is kept in the new model.
		int iMnemonic = getMnemonic();
		setModel( new JToggleButton.ToggleButtonModel() );
		setMnemonic( iMnemonic );
	}
	
	/**
	 * Reports the check box menu item UI so the look and feel paints it as a check box item.
	 */
	public String getUIClassID()
	{
		return "CheckBoxMenuItemUI";
	}
}
