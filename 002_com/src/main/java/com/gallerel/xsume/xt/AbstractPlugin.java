/*
 * Base class for plugins. During init it checks the install directory named by the install.dir
 * system property and the optional file named by install.properties, and it exposes both to
 * subclasses. init throws a ToolException if the property is unset, or the directory is absent or
 * not a directory, or a named properties file is absent or is a directory. Both getters return
 * null until init has succeeded.
 */
package com.gallerel.xsume.xt;

import com.gallerel.xutil.toolspec.Tool;
import com.gallerel.xutil.toolspec.ToolException;
import com.gallerel.xutil.toolspec.ToolSupport;

import java.io.File;

/**
 * This is the super class for all plugins.  It supports setting the install
 * directory and properties file.
 *
 */
public abstract class AbstractPlugin extends ToolSupport implements Tool {

	private File installDir;
	private File installProperties;

    public void init() throws ToolException {
		// setup the install directory

    	if (System.getProperty(Main.PROP_INSTALL_DIR) == null) {
	    	throw new ToolException("Must specify system property: " + Main.PROP_INSTALL_DIR);
    	}

		this.installDir = new File(System.getProperty(Main.PROP_INSTALL_DIR));

    	if (!this.installDir.exists()) {
    		throw new ToolException("Installation directory '" + installDir + "' specified by system property '" + Main.PROP_INSTALL_DIR + "' does not exist");
    	}

    	if (!this.installDir.isDirectory()) {
    		throw new ToolException("Installation directory '" + installDir + "' specified by system property '" + Main.PROP_INSTALL_DIR + "' is not a directory");
    	}

		// The properties file is optional; without the property, installProperties stays null and
		// getInstallPropertiesFile returns null.
		if (System.getProperty(Main.PROP_INSTALL_PROPERTIES) != null) {
			this.installProperties = new File(System.getProperty(Main.PROP_INSTALL_PROPERTIES));

			if (!this.installProperties.exists()) {
				throw new ToolException("Installation properties file '" + this.installProperties + "' specified by system property '" + Main.PROP_INSTALL_PROPERTIES + "' does not exist");
			}
			if (this.installProperties.isDirectory()) {
				throw new ToolException("Installation properties file '" + this.installProperties + "' specified by system property '" + Main.PROP_INSTALL_PROPERTIES + "' is a directory");
			}
		}

    }

	/**
	 * Returns the specified install directory
	 */
	protected File getInstallDirectory() {
		return this.installDir;
	}

	/**
	 * Returns the specified property file
	 */
	protected File getInstallPropertiesFile() {
		return this.installProperties;
	}
}
