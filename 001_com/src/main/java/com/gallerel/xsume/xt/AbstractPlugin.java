/*
 * Base for xt plugins. In init it resolves the installation directory from the install.dir system
 * property and an optional installation properties file from install.properties, checking each on
 * the file system. Failed checks throw ToolException. A subclass that calls super.init can
 * therefore rely on getInstallDirectory naming an existing directory afterwards.
 * getInstallPropertiesFile returns null when install.properties is unset.
 */
package com.gallerel.xsume.xt;

import com.gallerel.xpipe.Tool;
import com.gallerel.xpipe.ToolException;
import com.gallerel.xpipe.ToolSupport;

import java.io.File;

/**
 * A base class to help plugin writers define the abstract concept
 * of a Tool. This class will find the installation directory and
 * ensure that it exists.
 * 
 */
public abstract class AbstractPlugin extends ToolSupport implements Tool {
    /**
     * Null until init succeeds.
     */
    private File installDir;
    private File installProperties;

    public void init () throws ToolException {
        // locate install dir
        if (System.getProperty (Main.PROP_INSTALL_DIR) == null) {
            throw new ToolException ("Must specify system property: "
                + Main.PROP_INSTALL_DIR);
        }
        installDir = new File (System.getProperty (Main.PROP_INSTALL_DIR));
        if (!installDir.exists ()) {
            throw new ToolException (
                "Installation directory '" + installDir + "' specified by system property '"
                    + Main.PROP_INSTALL_DIR
                    + "' does not exist");
        }
        if (!installDir.isDirectory ()) {
            throw new ToolException (
                "Installation directory '" + installDir + "' specified by system property '"
                    + Main.PROP_INSTALL_DIR
                    + "' is not a directory");
        }

        // The properties file is optional, but when named it must exist and must not be a
        // directory.
        if (System.getProperty (Main.PROP_INSTALL_PROPERTIES) != null) {
            installProperties = new File (System
                .getProperty (Main.PROP_INSTALL_PROPERTIES));
            if (!installProperties.exists ()) {
                throw new ToolException (
                    "Installation properties file '" + installProperties
                        + "' specified by system property '"
                        + Main.PROP_INSTALL_PROPERTIES
                        + "' does not exist");
            }
            if (installProperties.isDirectory ()) {
                throw new ToolException (
                    "Installation properties file '" + installProperties
                        + "' specified by system property '"
                        + Main.PROP_INSTALL_PROPERTIES
                        + "' is a directory") ;
            }

        }
    }

    /**
     * Set only by init, so it returns null if called before init.
     */
    protected File getInstallDirectory () {
        return installDir;
    }

    protected File getInstallPropertiesFile () {
        return installProperties;
    }
}
