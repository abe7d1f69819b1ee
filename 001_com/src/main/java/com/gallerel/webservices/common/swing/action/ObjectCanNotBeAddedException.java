package com.gallerel.webservices.common.swing.action;

/**
 * Thrown when an object cannot be registered with an action of the ActionManager.
 */
public class ObjectCanNotBeAddedException extends Exception
{
	public ObjectCanNotBeAddedException( String p_strMessage )
	{
		// Checked, so callers of add must handle a refused registration.
		super( p_strMessage );
	}
}
