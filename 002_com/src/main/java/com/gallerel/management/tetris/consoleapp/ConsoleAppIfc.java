/*
 * Lifecycle of a console app inside a console frame. startup returns the app's component for an
 * id; activate, deactivate and shutdown follow, each giving a boolean result.
 */
package com.gallerel.management.tetris.consoleapp;

import com.gallerel.management.tetris.gui.ConsoleFrameIfc;

import javax.swing.JComponent;

/**
 * 
 * ConsoleAppIfc
 * 
 * ConsoleApps must implement this interface.
 *  
 */
public interface ConsoleAppIfc 
{
	public JComponent startup(ConsoleFrameIfc p_frame, String p_Id);
	public boolean activate();
	public boolean deactivate();
	public boolean isAppStateSaved();
	public String  getAppName();
	public ConsoleFrameIfc getConsoleFrame();		
	public boolean shutdown();
}
