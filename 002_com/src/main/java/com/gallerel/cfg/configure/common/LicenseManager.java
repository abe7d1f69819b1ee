/*
 * Tracks which license file the configuration tool uses and, from that file, whether each
 * installed service is licensed. The constructor takes the path from a system property or the
 * configuration directory. If that path is a readable regular file, the constructor loads it
 * through setLicenseFile; otherwise it switches licensing off. setLicenseFile and installLicense
 * both end the same way: they enable licensing, rebuild the per-service Boolean map from the file
 * and then notify listeners. isServiceLicensed reads that map, and the on/off state lives in a
 * Swing button model that a UI can bind to.
 */
package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.Services;
import com.gallerel.common.license.install.LicenseProcessor;
import com.gallerel.common.licensing2.IT_FileBasedLicense;
import com.gallerel.common.licensing2.IT_FileParser;
import com.gallerel.common.licensing2.IT_LicenseCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.swing.ButtonModel;
import javax.swing.JToggleButton;

import org.apache.log4j.Logger;

public class LicenseManager
{
    private static Logger logger = Logger.getLogger(LicenseManager.class.getName());
    private String licenseFile;                                              // path name of the license file
    private Collection licenseEventListeners;                                // needed to notify listeners on change of the license file 
    private boolean licenseFileChecked = false;                               // whether the license file has already been checked (needs to be checked only once)
    private HashMap serviceLicenses;                                         // maps service names to Boolean values denoting whether the services is licensed
    /**
     * Holds the on/off state of license checking, which isEnabled reads from its selected flag;
     * getButtonModel hands out this model, so a bound toggle control shares the same state.
     */
    private ButtonModel enabled;

    public LicenseManager()
    {
        logger.debug("Constructing LicenseManager ...");
        enabled = new JToggleButton.ToggleButtonModel();
        enabled.setSelected(true);
        licenseEventListeners = new ArrayList();
        serviceLicenses = new HashMap();
        String defaultLicenseFile;
        // A path given in the ORBlicense_file system property takes precedence over the default
        // file in the configuration directory.
        defaultLicenseFile = System.getProperty("ORBlicense_file");
        if (null == defaultLicenseFile)
        {
            defaultLicenseFile = getDefaultLicenseFile();
        }
        licenseFile = defaultLicenseFile;
        logger.debug("licenseFile = " + licenseFile);
        // Both checks read the licenseFile field, which is why the path is assigned before this
        // test.
        if (licenseFileExists() && licenseFileValid())
        {
            // Blanking the path first makes the equality test in setLicenseFile fail, so the map
            // of service licenses is actually built; the listener list is still empty here, so the
            // notification reaches no one.
            licenseFile = "";
            try
            {
                setLicenseFile(defaultLicenseFile);
            }
            catch (CfgException e)
            {
                // we expect the license file to be valid here, no exception shall be thrown here
                licenseFile = defaultLicenseFile;
            }
        }
        else
        {
            logger.debug("initial license file " + defaultLicenseFile + " does not exist or is not valid");
            // With no usable file, licensing is disabled, so isServiceLicensed reports every
            // service as licensed; the path is kept so checkLicense and installLicense know where
            // the file belongs.
            setEnabled(false);
            licenseFile = defaultLicenseFile;
        }
        logger.debug("LicenseManager is enabled: " + isEnabled());
    }

    public String getLicenseFile()
    {
        return licenseFile;
    }

    public String getDefaultLicenseFileName()
    {
        return "licenses.txt";
    }

    public String getDefaultLicenseFile()
    {
        // For example, a configuration directory of /opt/cfg gives /opt/cfg/licenses.txt, joined
        // with the platform's separator.
        StringBuffer sb = new StringBuffer();
        sb.append(CfgApp.getApplication().getInstallation().configDir());
        sb.append(File.separator);
        sb.append(getDefaultLicenseFileName());
        return sb.toString();
    }

    public boolean licenseFileExists()
    {
        File f = new File(licenseFile);
        return f.exists();
    }

    public boolean licenseFileValid()
    {
        File f = new File(licenseFile);
        // Valid means an existing regular file that this process can read; a directory with that
        // name exists but is not valid.
        return f.isFile() && f.canRead();
    }

    public void setLicenseFile(String file) throws CfgException
    {
        // Selecting the current path again does nothing: the map is not rebuilt and listeners are
        // not notified.
        if (licenseFile.equals(file))
        {
            logger.debug("setLicenseFile: old and new license file are identical");
            return;
        }
        logger.debug("switching to use license file: " + licenseFile);
        licenseFile = file;
        // Choosing a file always re-enables licensing, even when the constructor had switched it
        // off.
        setEnabled(true);
        updateServiceLicenses();
        notifyListeners();

    }

    /**
     * Installs the license from the given file to the current license file location.
     * Afterwards the license manager is enabled, the service licenses are updated
     * and the listeners are notified.
     * @param file the file to install
     * @throws CfgException if the license could not be installed
     */
    public void installLicense(String file) throws CfgException
    {
        // When the source is the current license file itself, nothing is copied, but licensing is
        // still enabled, reloaded and announced below.
        if (!licenseFile.equals(file))
        {
            logger.debug("Installing license from " + file + " to " + licenseFile);
            // create the license file's parent directory if missing (a single level only)
            File parent = new File(licenseFile).getParentFile();
            if (parent != null && !parent.exists())
            {
                try
                {
                    parent.mkdir();
                }
                catch (SecurityException e)
                {
                    throw new CfgException("DIR_CREATE_FAILED", parent.getPath(), e.getMessage());
                }
            }

            LicenseProcessor lp = new LicenseProcessor(file, licenseFile);
            String err_msg = lp.install_licenses();
            if (null != err_msg && err_msg.length() > 0)
            {
                logger.debug(err_msg);
                // The processor reports failure as message text, so an already installed license
                // is told apart from other failures by searching that text.
                if (err_msg.indexOf("have already been installed") >= 0)
                {
                    throw new CfgException("LICENSES_ALREADY_INALLED", file, licenseFile);
                }
                else
                {
                    throw new CfgException("LICENSE_INSTALLATION_FAILED", err_msg);
                }
            }
        }
        // Reached only after a successful install or when nothing had to be copied, so a failed
        // install leaves the map and the enabled state as they were.
        setEnabled(true);
        updateServiceLicenses();
        notifyListeners();
    }

    public boolean isServiceLicensed(String serviceName)
    {
        return isServiceLicensed(serviceName, false);
    }

    /**
     * With setCheck false and licensing disabled, every service counts as licensed. Otherwise the
     * answer comes from the map built by updateServiceLicenses, which holds entries only for
     * installed services and tls, so serviceName must be one of those.
     */
    public boolean isServiceLicensed(String serviceName, boolean setCheck)
    {
        if (!setCheck && !isEnabled())
        {
            return true;
        }
        else
        {
            return ((Boolean)serviceLicenses.get(serviceName)).booleanValue();
        }
    }

    public void setEnabled(boolean enable)
    {
        // Both the enabled and the selected flag follow the argument, so a bound control is greyed
        // out exactly when licensing is off.
        enabled.setEnabled(enable);
        enabled.setSelected(enable);
    }

    public boolean isEnabled()
    {
        return enabled.isSelected();
    }

    public ButtonModel getButtonModel()
    {
        return enabled;
    }

    public void checkLicense() throws CfgException
    {
        logger.debug("checkLicense");
        // The file is checked at most once per manager and only while licensing is enabled; later
        // calls return without checking again.
        if (!isEnabled())
        {
            return;
        }
        else if (!licenseFileChecked)
        {
            licenseFileChecked = true;
            // The default file only has to exist, while a user-chosen file must also be a readable
            // regular file. For example, a missing default file raises NO_LICENSE_SPECIFIED,
            // whereas a directory given as the license file raises INVALID_LICENSE.
            if (licenseFile.equals(getDefaultLicenseFile()))
            {
                if (!licenseFileExists())
                {
                    throw new CfgException("NO_LICENSE_SPECIFIED", licenseFile);
                }
            }
            else if (!licenseFileExists() || !licenseFileValid())
            {
                throw new CfgException("INVALID_LICENSE");
            }
        }

    }

    private void notifyListeners()
    {
        // Listeners are called one after another in list order, on the calling thread.
        for (Iterator iter = licenseEventListeners.iterator(); iter.hasNext();)
        {
            ((LicenseEventListener)iter.next()).licenseFileChanged();
        }
    }

    private void updateServiceLicenses()
    {
        Installation installation = CfgApp.getApplication().getInstallation();
        String[] serviceKeys = Services.getServiceKeys();
        // Clearing both the map and the shared license cache before reading keeps results from a
        // previously selected file out of the new ones.
        serviceLicenses.clear();
        IT_LicenseCache.clear_cache();
        for (int i = 0; i < serviceKeys.length; i++)
        {
            // Services that are not installed get no map entry at all.
            if (installation.serviceInstalled(serviceKeys[i]))
            {
                String licenseSpec = Services.getLicenseType(serviceKeys[i]);
                boolean licensed = checkServiceLicensed(serviceKeys[i], licenseSpec);
                serviceLicenses.put(serviceKeys[i], new Boolean(licensed));
                if (!licensed)
                {
                    logger.debug(serviceKeys[i] + " is not licensed.");
                }
            } // only check for installed services
            else
            {
                logger.debug(serviceKeys[i] + " is not installed");
            }
        }
        // the secure Orbix license is checked separately
        boolean licensed = checkServiceLicensed("tls", "OrbixART iiop_tls 6");
        // The tls entry is always written, whether or not any service is installed.
        serviceLicenses.put("tls", new Boolean(licensed));
        if (!licensed)
        {
            logger.debug("tls is not licensed.");
        }
    }

    private boolean checkServiceLicensed(String serviceName, String licenseSpec)
    {
        // The spec holds three whitespace-separated tokens: product name, product version and
        // major version number, so "P V 6" yields name P, version V and major version 6. An empty
        // or blank spec means not licensed.
        StringTokenizer st = new StringTokenizer(licenseSpec);
        if (!st.hasMoreTokens())
        {
            return false;
        }
        String productName = st.nextToken();
        String productVersion = st.nextToken();
        short productMajorVersion = Short.parseShort(st.nextToken());
        try
        {
            // The service counts as licensed when acquiring from the current license file returns
            // at least one license; a missing file counts as unlicensed.
            return new IT_FileBasedLicense(licenseFile).acquire_licenses(productName, productVersion, productMajorVersion, (short)-1, 1, null).length > 0;
        }
        catch (IT_FileParser.FileNotFoundException e)
        {
            return false;
        }
    }

}
