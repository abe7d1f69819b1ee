package com.gallerel.management.tetris.gui;

import com.gallerel.management.tetris.config.ConsoleAppCfgIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import javax.swing.JComponent;

/**
 * Contains and holds the state of ConsoleApps created and added.
 * A ConsoleApp is added to this container and the activation
 * state of the ConsoleApp is tracked. All available ConsoleApps
 * are displayed within this container as well.
 */

public interface ConsoleAppHolderIfc {

	/**
	 * Passing this to the lookup methods addresses the app in the selected tab instead of a named
	 * one.
	 */
	public static String ACTIVE_APP = "ACTIVE_APP";

	/**
	 * Gets the ConsoleFrame that is holding this ConsoleAppHolder
	 *
	 * @return The consoleFrame value
	 */
	ConsoleFrameIfc getConsoleFrame();

	/**
	 * Activates the named ConsoleApp, deactivating the previous one
	 *
	 * @param appName Name of app
	 * @return true if the app was activated
	 */
	boolean setActiveApp(String appName);

	/**
	 * Sets the appEnabled property of the ConsoleAppHolderIfc
	 *
	 * @param appName Name of app
	 * @param enabled whether the app's tab is enabled
	 */
	public void setEnabled(String appName, boolean enabled);

	/**
	 * Gets a Graphical Component that is an instance of JComponent that
	 * displays the named ConsoleApp. If no such ConsoleApp
	 * exists, then a null is returned.
	 *
	 * @param appName Name of app
	 * @return The appDisplay value
	 */
	JComponent getAppDisplay(String appName);

	/**
	 * Sets the appDisplay attribute of the ConsoleAppHolderIfc object
	 *
	 * @param appName Name of app
	 * @param display the new display
	 */
	void setAppDisplay(String appName, JComponent display);

	/**
	 * Gets the ConsoleApp used in running this ConsoleApp. If no such
	 * ConsoleApp exists at consoleAppName, then a null is returned.
	 *
	 * @param consoleAppName The name of the ConsoleApp
	 * @return The app value
	 */
	ConsoleAppIfc getApp(String consoleAppName);

	/**
	 * Gets the ConsoleAppCfg used to construct this ConsoleApp. If no such
	 * ConsoleApp  exists at consoleAppName, then a null is returned.
	 *
	 * @param consoleAppName The name of the ConsoleApp
	 * @return The appCfg value
	 */
	ConsoleAppCfgIfc getAppCfg(String consoleAppName);

}
