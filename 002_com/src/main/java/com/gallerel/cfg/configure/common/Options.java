package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.DeployNode;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Command-line option settings.
 */
public class Options
{
    // logging categories
    static private Logger logger = Logger.getLogger(Options.class.getName());

    private String    externalLibraryPath;
    private DeployNode deployNode;
    private String     customComponentDir;

    /**
     * Returns the policy on external libraries.
     * @return the external libraries policy.
     */
    public String getExternalLibraryPath() { return this.externalLibraryPath;   }
    /**
     * Sets the policy on external libraries.
     * @param policy the new external libraries policy.
     */
    public void setExternalLibraryPath(String policy)
    {
        this.externalLibraryPath = policy;
    }

    public DeployNode getDeployNode() { return this.deployNode;   }

    public void setDeployNode(DeployNode deployNode)
    {
        this.deployNode = deployNode;
    }

    public String getCustomComponentDir() { return this.customComponentDir; }

    public void setCustomComponentDir(String d)
    {
        this.customComponentDir = d;
    }

    /**
     * Constructs the options.
     * @param app the configuration application
     */
    protected Options(CfgApp app)
    {
        // A null multihome value selects the no-argument DeployNode; any other value, including an
        // empty string, is passed through as the host.
        String multihomeHost = app.getMultihome();

        if ( null != multihomeHost )
            this.deployNode = new DeployNode(multihomeHost);
        else
            this.deployNode = new DeployNode();

        // Despite its name, this field holds the external libraries policy returned by the
        // application, and the accessors above expose it under that name.
        this.externalLibraryPath = app.getExternalLibrariesPolicy();

        String javaVmName = System.getProperty("java.vm.name");
        logger.debug("Options:java.vm.name = " + javaVmName);

        // Stays null when a 64-bit VM runs on an OS not matched below, in which case
        // java.library.path is left untouched.
        String  libPath = null;

        // if we are not running 64 bit jdk libs will be found in
        // shlib directory.
        if (javaVmName.toLowerCase().indexOf("64-bit") == -1)
        {
            // Any VM name lacking "64-bit" (case-insensitive) is treated as 32-bit; the product
            // shlib directory goes first so it wins over the existing path.
            libPath = app.getInstallation().productDir() +
                File.separator + "shlib"
                + File.pathSeparator
                + System.getProperty("java.library.path", "");
        }
        else
        {
            String osName = System.getProperty("os.name");
            String osArch = System.getProperty("os.arch");

            logger.debug("Options:os.name = " + osName);
            logger.debug("Options:os.arch = " + osArch);

            // Exact, case-sensitive match on os.name; variants such as "Solaris" fall through and
            // leave libPath null.
            if (osName.equals("SunOS"))
            {
                // if we are running 64 bit Solaris on an Sparc platform then
                // libs should be in shlib/sparcv9
                if (osArch.equals("sparcv9"))
                {
                    libPath = app.getInstallation().productDir() +
                        File.separator + "shlib" + File.separator + "sparcv9"
                        + File.pathSeparator
                        + System.getProperty("java.library.path", "");
                }
                // if we are running 64 bit Solaris on an Intel platform then
                // libs should are in shlib/amd64
                else
                {
                    // Every 64-bit SunOS arch other than sparcv9 ends up here, not only amd64.
                    libPath = app.getInstallation().productDir() +
                        File.separator + "shlib" + File.separator + "amd64"
                        + File.pathSeparator
                        + System.getProperty("java.library.path", "");
                }
            } //os.name = SunOS
            else if (osName.equals("HP-UX"))
            {
                // if we are running 64 bit HP-UX on an Itanium platform then
                // libs should are in shlib/ipf_64
                if (osArch.equals("IA64W"))
                {
                    libPath = app.getInstallation().productDir() +
                        File.separator + "shlib" + File.separator + "ipf_64"
                        + File.pathSeparator
                        + System.getProperty("java.library.path", "");
                }
                // if we are running 64 bit HP-UX on an PA-RISC platform then
                // libs should are in shlib/pa30_64
                else
                {
                    // Every 64-bit HP-UX arch other than IA64W ends up here.
                    libPath = app.getInstallation().productDir() +
                        File.separator + "shlib" + File.separator + "pa30_64"
                        + File.pathSeparator
                        + System.getProperty("java.library.path", "");
                }
            }
            else if (osName.equals("Linux"))
            {
                // if we are running 64 bit Linux libs should are in shlib/lib64
                libPath = app.getInstallation().productDir() +
                    File.separator + "shlib" + File.separator + "lib64"
                    + File.pathSeparator
                    + System.getProperty("java.library.path", "");
            }
        }

        logger.debug("Options:java.library.path = " + libPath);

        if (libPath != null)
        {
            // This only changes the property value; whether a running JVM rereads it for native
            // loading is up to the JVM.
            System.setProperty("java.library.path", libPath);
        }

        // get the location of any custom deployable components
        this.customComponentDir = System.getProperty("com.gallerel.deploy.custom.xml.dir");

        logger.debug("Options:deployNode = " + deployNode);
        logger.debug("Options:extraLibraryPath = " + externalLibraryPath);

    }

    /**
     * Cached class reference, paired with the class$ lookup helper below.
     */
    static Class class$com$iona$cfg$configure$common$Options;

    /**
     * A missing class becomes NoClassDefFoundError, so callers need not handle a checked
     * exception.
     */
    static Class class$(String className)
    {
        Class result;

        try
        {
            result = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }

        return result;
    }
}
