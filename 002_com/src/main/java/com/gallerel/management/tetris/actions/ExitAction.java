/*
 * Swing action that closes the frame of the console app it was given. init stores the app and
 * actionPerformed later asks that app for its frame, so init must run before the action fires.
 */
package com.gallerel.management.tetris.actions;

import com.gallerel.management.tetris.consoleapp.ConsoleActionIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;
import com.gallerel.management.tetris.main.ConsoleMain;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ExitAction extends AbstractAction implements ConsoleActionIfc 
{
	// Members
	private ConsoleAppIfc m_mainApp;
	
	//
	// ConsoleActionIfc
	//
	
	public void init( ConsoleAppIfc p_mainApp )
	{
		m_mainApp = p_mainApp;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		ConsoleMain.closeConsoleFrame( m_mainApp.getConsoleFrame() );
	}
}
