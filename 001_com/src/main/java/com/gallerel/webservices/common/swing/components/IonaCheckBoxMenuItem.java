package com.gallerel.webservices.common.swing.components;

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
	}
	
	/**
	 * Reports the check box menu item UI so the look and feel paints it as a check box item.
	 */
	public String getUIClassID()
	{
		return "CheckBoxMenuItemUI";
	}
}
