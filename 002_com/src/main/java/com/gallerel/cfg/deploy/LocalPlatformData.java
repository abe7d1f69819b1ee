/*
 * Gathers facts about the machine the deployer runs on. OS name, family, architecture flags and
 * the separator strings used in property files are fixed once per class load. Each instance fills
 * in the short host name, the OS-specific executable extension, service flag, JVM X options,
 * environment file name and process user during construction, partly from the given
 * LocalInstallData. setLibraryPath is a separate step that may prepend a product shared-library
 * directory to java.library.path.
 */
package com.gallerel.cfg.deploy;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class LocalPlatformData {

    private static final String OS_NAME = System.getProperty("os.name");

    private static String OS_FAMILY;

    private static final String OS_ARCH = System.getProperty("os.arch");

    /**
     * True only when os.arch is exactly "amd64"; any other 64-bit architecture name leaves this
     * false.
     */
    private static final boolean IS_64BIT = OS_ARCH.equals("amd64");

    private static final boolean IS_WINDOWS = OS_NAME.startsWith("Windows");

    static {

        // On Windows the separator is doubled so a backslash survives escaping when written to a
        // property file. The fields assigned here are declared further down without initializers;
        // adding an initializer there would overwrite these values, because static initializers
        // run in textual order.
        if (IS_WINDOWS) {
            OS_FAMILY = "windows";
            PROPERTY_FILE_SEP = File.separator + File.separator;
            ESCAPED_FILE_SEP = File.separator + File.separator;
        } else {
            OS_FAMILY = "unix";
            PROPERTY_FILE_SEP = File.separator;
            ESCAPED_FILE_SEP = File.separator;
        }
    }

    public static String ESCAPED_FILE_SEP;

    public static String PROPERTY_FILE_SEP;

    private static Logger logger = Logger.getLogger (LocalPlatformData.class.getName ());

    private String systemHost;

    private String executableExtension;

    private String platformEnvFileName;

    private String processUserName;

    private String javaXOptions;

    private String serviceRunFlag;

    private String javaVMDestroyExplicit;

    private LocalInstallData installData;

    /**
     * The order matters: initOSVars reads installData, so it must be set first. The constructor
     * throws if the local host name cannot be resolved.
     */
    public LocalPlatformData(LocalInstallData iData) throws DeployerException {
        installData = iData;

        // init system host name
        initHostName(true);

        // init environment info for the operating system
        initOSVars();

        // init user info of deployer application
        initProcessUser();
    }

    /**
     * With useDefaultName the name is cut at the first dot and lowercased, for example
     * Node7.lab.internal becomes node7. A lookup failure raises GET_HOSTNAME and a null name
     * raises NULL_HOSTNAME.
     */
    private void initHostName(boolean useDefaultName) throws DeployerException {
        InetAddress iaddr = null;
        String hostname = null;

        try {
            iaddr = InetAddress.getLocalHost();
            hostname = iaddr.getHostName();
        } catch (UnknownHostException e) {
            throw new DeployerException(DeployerException.GET_HOSTNAME);
        }
        if (hostname == null) {
            throw new DeployerException(DeployerException.NULL_HOSTNAME);
        }
        logger.debug("iaddr: " + iaddr);
        logger.debug("hostname: " + hostname);
        if (useDefaultName) {
            hostname = new StringTokenizer (hostname, ".", false).nextToken ();
            logger.debug("Qualified hostname - parsing to short host, result: "
                         + hostname);
        }

        setHostName(hostname.toLowerCase());
    }

    private void initOSVars() {

        // Defaults to "true" and becomes "false" only for the exact OS names Linux, HP-UX and
        // Irix.
        javaVMDestroyExplicit = "true";

        String javaVM = System.getProperty("java.vm.version");
        String realArchName = System.getProperty("os.arch").toLowerCase();
        // Architecture and specification version are lowercased, like the OS name, before
        // PlatformEnvParser picks the environment file name.
        String realJavaVMVersion = System.getProperty("java.specification.version").toLowerCase();

        // init file name of platform-dependent environment variables
        platformEnvFileName = PlatformEnvParser.getPlatformFile(OS_NAME.toLowerCase(),realArchName,realJavaVMVersion,installData);

        if (IS_WINDOWS) {
            executableExtension = ".exe";
            serviceRunFlag = "-service";
            javaXOptions = "rs";
        } else {
            executableExtension = "";
            serviceRunFlag = "-background";
            // The first matching branch wins, and java.vm.version prefixes select the HP-UX and
            // OSF1 cases. On OSF1 with 1.4.1 the option string becomes rs,bootclasspath/a:
            // followed by <productDir>/lib/apache/xerces/2.5.0/xercesImpl.jar and
            // xmlParserAPIs.jar, joined by ":".
            if (OS_NAME.startsWith("Irix")) {
                javaXOptions = "";
            } else if (OS_NAME.equals("HP-UX")
                       && (javaVM.startsWith("1.4.2")
                           || javaVM.startsWith("1.4.1"))) {
                javaXOptions = "rs,ss256K";
            } else if (OS_NAME.startsWith("OSF1") && javaVM.startsWith("1.4.2")) {
                javaXOptions = "rs,ms128M,mx256M";
            } else if (OS_NAME.startsWith("OSF1") && javaVM.startsWith("1.4.1")) {
                String lib_dir = installData.getProductDir() +
                                 "/lib/apache/xerces/2.5.0/";
                javaXOptions = "rs,bootclasspath/a:" + lib_dir +
                               "xercesImpl.jar:" + lib_dir +
                               "xmlParserAPIs.jar";
            } else {
                javaXOptions = "rs";
            }

            // This uses exact name matches, unlike the startsWith test for Irix above, so an OS
            // name that only starts with Irix keeps "true".
            if("Linux".equals(OS_NAME) || "HP-UX".equals(OS_NAME) || "Irix".equals(OS_NAME)){
                javaVMDestroyExplicit = "false";
            }
        }
    }

    /** Add product lib dir path to 'java.library.path' if necessary
     */
    public void setLibraryPath(LocalInstallData iData) {

        // Does nothing on Windows. A 32-bit VM uses <productDir>/shlib. 64-bit VMs pick an OS and
        // architecture subdirectory, for example SunOS on sparc gives shlib/sparcv9. For a 64-bit
        // VM on any other OS name the path stays <productDir>/ with nothing appended.
        if (!IS_WINDOWS) {
            String inlinePath = iData.getProductDir() +
                                File.separator;
            String vmName = System.getProperty("java.vm.name");
            logger.debug("Options:java.vm.name = " + vmName);
            String osArch = System.getProperty("os.arch");
            logger.debug("Options:os.arch = " + osArch);

            // For non-64bit jvm
            if (vmName.toLowerCase().indexOf("64-bit") == -1) {
                inlinePath += "shlib";
            } else {
                String osName = System.getProperty("os.name");
                logger.debug("Options:os.name = " + osName);

                if (osName.equals("SunOS")) {
                    if (osArch.equals("sparc")) {
                        inlinePath += "shlib" + File.separator +
                                      "sparcv9";
                    } else {
                        inlinePath += "shlib" + File.separator +
                                      "amd64";
                    }
                } else if (osName.equals("HP-UX")) {
                    if (osArch.equals("IA64W")) {
                        inlinePath += "shlib" + File.separator +
                                      "ipf_64";
                    } else {
                        inlinePath += "shlib" + File.separator +
                                      "pa30_64";
                    }
                } else if (osName.equals("Linux")) {
                    inlinePath += "shlib" + File.separator + "lib64";
                }
            }

            logger.debug("java.library.path = " + inlinePath);

            // check if library path exists
            File pathExists = new File(inlinePath);
            if (pathExists.exists()) {
                // The product directory is placed before the existing java.library.path entries,
                // so its libraries are found first. A missing directory only logs a warning.
                String path = inlinePath + File.pathSeparator;
                String javaLibPath =
                    path + System.getProperty("java.library.path");
                if (logger.isDebugEnabled()) {
                    logger.debug("Setting java.library.path to " + javaLibPath);
                }
                System.setProperty("java.library.path", javaLibPath);
            } else {
                logger.warn("File does not exist: " + pathExists.getPath());
            }
        }
    }

    private void initProcessUser() {
        String userName = System.getProperty("user.name");

        setProcessOwner(userName);
    }

    /**
     * Public, so callers can replace the short lowercased name chosen by initHostName.
     */
    public void setHostName(String hostname) {
        systemHost = hostname;
    }

    public String getHostName() {
        return systemHost;
    }

    public String getExecutableExtension() {
        return executableExtension;
    }

    public String getServiceRunFlag() {
        return serviceRunFlag;
    }

    public String getEnvironmentFileName() {
        return platformEnvFileName;
    }

    public String getJavaXOptions() {
        return javaXOptions;
    }

    public String getJavaVMDestroyExplicit(){
        return javaVMDestroyExplicit;
    }

    public String getProcessOwner() {
        return processUserName;
    }

    public void setProcessOwner(String owner) {
        processUserName = owner;
    }

    public static final boolean isWindows() {
        return IS_WINDOWS;
    }

    /**
     * True only for a Windows OS name combined with os.arch amd64.
     */
    public static final boolean isWindows64Bit() {
        return IS_WINDOWS && IS_64BIT;
    }

    public static final String getOsName() {
        return OS_NAME;
    }

    public static final String getOsFamily() {
        return OS_FAMILY;
    }
}
