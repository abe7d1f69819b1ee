/*
 * Contract for loading console app configurations from a URL and then listing them.
 */
package com.gallerel.management.tetris.config;

import java.net.URL;
import java.util.Vector;

public interface ConsoleAppCfgMgrIfc
{
	public void init( URL p_config );
	public Vector getConsoleAppCfgs();
}
