package com.gallerel.management.tetris.gui;

import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JToolBar;

/**
 * The Graphical Main Frame used for the Console. This contains the container
 * used to hold all displayed Consoles, the menu, status and toolbars used.
 */

public interface ConsoleFrameIfc {

	/**
	 * Initializes the Console Frame - this should be implemented by all instances
	 * of the ConsoleFrame.
	 *
	 * @param rootGUIConfigFile Root XML file that gives basic frame parameters and
	 * location of root node of ConsoleApp configuration.
	 */
	public void init(URL rootGUIConfigFile);

	/**
	 * Gets the Container instance used to contain running ConsoleApps
	 * managed by this ConsoleFrame.
	 *
	 * @return The consoleAppHolder value
	 */
	public ConsoleAppHolderIfc getConsoleAppHolder();

	/**
	 * Gets the JFrame instance of this Console
	 *
	 * @return The Frame value
	 */
	JFrame getFrame();

	/**
	 * Gets the JToolBar instance used by this Console
	 *
	 * @return The toolbar value
	 */
	JToolBar getToolBar();

	/**
	 * Updates the splash screen with the specified message. Use this method
	 * to update the user when the application is busy loading.
	 *
	 * @param message The new splashScreenMessage value
	 */
	public void setSplashScreenMessage(String message);
}
