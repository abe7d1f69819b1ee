/*
 * Sends each handler message to standard output with an ERROR, INFORMATION or WARNING prefix, and
 * answers every confirmation request with false.
 */
package com.gallerel.cfg.configure.console;

import com.gallerel.cfg.configure.common.MessageHandler;

public class ConsoleMessageHandler implements MessageHandler
{
	/**
	 * Protected, so instances are created from this package, as ConsoleFrame does, or from
	 * subclasses.
	 */
	protected ConsoleMessageHandler()
	{
	}

	// MessageHandler interface implementation
	
	public void showErrorMessage( String message )
	{
		System.out.println( "ERROR: " + message );
	}

	public void showInformationMessage( String message )
	{
		System.out.println( "INFORMATION: " + message );
	}

	public void showWarningMessage( String message )
	{
		System.out.println( "WARNING: " + message );
	}

	public boolean getConfirmation( String message )
	{
		// always assume negative response
		return false;
	}

}
