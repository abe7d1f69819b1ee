package com.gallerel.management.tetris.gui;

import com.gallerel.management.tetris.config.ExtendedConsoleAppCfgIfc;
import com.gallerel.management.tetris.consoleapp.ConsoleAppIfc;

import java.util.Vector;

import javax.swing.JComponent;

/**
 * Starts every configured ConsoleApp and adds it to the holder.
 */
public class ConsoleAppController implements ConsoleAppControllerIfc {

	ExtendedConsoleAppHolderIfc m_appHolder;

	/**
	 * Constructor for the ConsoleAppController object
	 */
	ConsoleAppController() {
	}

	/**
	 * Starts each configured ConsoleApp and registers it with the holder.
	 * Apps that return no display are disabled.
	 *
	 * @param appHolder the holder receiving the apps
	 */

	public void init(ExtendedConsoleAppHolderIfc appHolder) {
		ConsoleAppIfc consoleApp = null;
		String appName;
		ExtendedConsoleAppCfgIfc cfg;

		m_appHolder = appHolder;
		JComponent display = null;

		ConsoleFrameIfc frame = m_appHolder.getConsoleFrame();

		Vector cfgs = m_appHolder.getConfigMgr().getConsoleAppCfgs();

		// Each config's position in the list becomes its tab index, because addApp appends in call
		// order and getAppCfg later reads the config back by that same index.
		for (int i = 0; i < cfgs.size(); i++) {

			display = null;
			cfg = (ExtendedConsoleAppCfgIfc) cfgs.elementAt(i);
			if (cfg != null) {
				consoleApp = cfg.getMainLine();
				appName = cfg.getName();

				if (consoleApp != null) {
					frame.setSplashScreenMessage("Adding " + appName +
							" to Console");

					// Every non-null main line is added even when startup returns no display, so
					// that tab indexes keep matching config positions; such an app gets a disabled
					// placeholder tab instead.
					display =
							consoleApp.startup(frame, appName);
					m_appHolder.addApp(consoleApp, display, cfg);

					if (display == null) {
						m_appHolder.setEnabled(appName, false);
					}

				}

			}
		}

	}

}
