package com.gallerel.management.tetris.gui;

import com.gallerel.management.tetris.config.ConsoleAppCfgMgrIfc;
import com.gallerel.management.tetris.config.ExtendedConsoleAppCfgIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import javax.swing.JComponent;

/**
 * This class is used to simplify development in the ConsoleAppHolder.
 * This class defines some methods that are used in initializing the
 * ConsoleAppHolder but should not be made visible outside the impl.
 */

public interface ExtendedConsoleAppHolderIfc
		extends ConsoleAppHolderIfc {

	/**
	 * Adds an app with its display and configuration.
	 *
	 * @param consoleApp the main line of the app
	 * @param consoleAppDisplay the display of the app, may be null
	 * @param appCfg the configuration of the app
	 */
	void addApp(ConsoleAppIfc consoleApp,
			JComponent consoleAppDisplay,
			ExtendedConsoleAppCfgIfc appCfg);

	/**
	 * Starts the holder and all configured apps.
	 *
	 * @param frame the frame holding this holder
	 * @param configMgr the configuration manager
	 */
	void startup(ConsoleFrameIfc frame, ConsoleAppCfgMgrIfc configMgr);

	/**
	 * Gets a Container (JTabbedPane) that is used to contain running ConsoleApps
	 *
	 * @return The holder value
	 */
	JComponent getHolder();

	/**
	 * Gets the ConsoleAppCfgMgr used to contain the configuration of
	 * all ConsoleApps.
	 *
	 * @return The configMgr value
	 */
	ConsoleAppCfgMgrIfc getConfigMgr();

	/**
	 * Returns false as soon as one app refuses to shut down.
	 */
	public boolean shutdown();

	/**
	 * Returns the name of the active app
	 * @return The Active App Name
	 */
	String getActiveAppName();

}
