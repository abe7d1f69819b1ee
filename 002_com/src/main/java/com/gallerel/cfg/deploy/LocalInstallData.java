/*
 * Works out where a deployer's product, configuration, data, license, template and per-domain
 * directories live, as path strings or File objects. Base directories come from DeployerProperties
 * keys when set; otherwise they are inferred from a deployer.jar entry on the classpath or from
 * OS-dependent defaults. Most other paths are built by chaining getters and appending segments
 * with the platform separator, and a null base stays null through appendDir. Nothing is cached, so
 * each call re-reads the properties and may probe the classpath and filesystem again. The create
 * methods call mkdirs on the resolved paths and turn a SecurityException into a DeployerException.
 */
package com.gallerel.cfg.deploy;

import com.gallerel.cfg.dd.DeploymentDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class LocalInstallData {
    /**
     * Fallback results for getLicenseDir when the license File has no parent component.
     */
    private static final File ROOT = new File("/");
    private static final File DOT = new File(".");
    private static Logger logger = Logger.getLogger (LocalInstallData.class.getName ());

    /**
     * Single source of overrides, shared by every getter; because values are read on each call, a
     * setter call changes all paths derived from that key afterwards.
     */
    private DeployerProperties properties;

    /**
     * Passing null makes the public constructor create a fresh, empty DeployerProperties.
     */
    LocalInstallData() throws DeployerException {
        this (null);
    }

    public LocalInstallData(DeployerProperties props) throws DeployerException {
        properties = (props == null) ? new DeployerProperties() : props;
    }

    // DeployerProperties passthrus
    public void setConfigDir (String configDir)
    {          
        // Stored under the same key getConfigDir reads; setDataRootDir and setProductDir likewise
        // feed getDataDir and getProductDir.
        properties.set ("config.dir", configDir);
    }

    public void setDataRootDir (String dataDir)
    {          
        properties.set ("data.dir", dataDir);
    }

    public void setProductDir (String productDir)
    {          
        properties.set ("product.dir", productDir);
    }

    /**
     * Resolution order is the explicit product.dir, then a directory inferred from deployer.jar on
     * the classpath, then the OS default; the default is never null, so neither is the result.
     */
    public String getProductDir() {
        String ret = properties.get("product.dir");
        if (ret == null) {
            ret = getInferredProductDir();
        }
        if (ret == null) {
            ret = getDefaultProductDir();
        }
        return ret;
    }

    public String getProductName() {
        return "asp";
    }

    public String getProductVersion() {
        return DeployerConstants.getVersion();
    }

    /**
     * When the license File has no parent, an absolute path falls back to "/" and a relative one
     * to "."; for example, license.file set to "licenses.txt" gives ".".
     */
    public String getLicenseDir() {
        File li = getLicenseFile();
        String ret = li.getParent();
        if (ret == null) {
            if (li.isAbsolute()) {
                ret = ROOT.getPath();
            } else {
                ret = DOT.getPath();
            }
        }
        return ret;
    }

    /**
     * Without a license.file override the file is licenses.txt in the default config dir, which
     * getDefaultConfigDir computes without consulting config.dir.
     */
    public File getLicenseFile() {
        String fileName = properties.get("license.file");
        if (fileName == null) {
            return getDefaultLicenseFile();
        }
        return new File(fileName);
    }

    //
    // Install Data
    //
    public String getProductSharedLibDir() {
        String dir = getProductDir();
        return appendDir(dir, "lib");
    }

    public String getEtcDomainsDir() {
        String dir = getConfigDir();
        return appendDir(dir, "domains");
    }


    /**
     * @return The directory for the given installed product version.
     */
    public String getProductVersionDir() {
        String dir = getProductDir();
        // Two levels below the product dir, for example /opt/iona with version V gives
        // /opt/iona/asp/V; the etc, bin, lib and templates getters all hang off this path.
        return appendDir (dir, getProductName(), getProductVersion());
    }


    /**
     * @return The directory for the product etc dir.
     */
    public String getProductVersionEtcDir() {
        String dir = getProductVersionDir();
        return appendDir(dir, "etc");
    }


    public String getProductVersionTemplatesDir() {
        String dir = getProductVersionDir();
        return appendDir(dir, "templates");
    }


    public String getProductVersionTemplatesEtcDir() {
        String dir = getProductVersionTemplatesDir();
        return appendDir(dir, "etc");
    }


    public String getProductVersionTemplatesVarDir() {
        String dir = getProductVersionTemplatesDir();
        return appendDir(dir, "var");
    }


    public String getWebServicesTemplatesDir() {
        String dir = getProductVersionTemplatesEtcDir();
        return appendDir(dir, "webservices");
    }


    public String getJ2EETemplatesDir() {
        String dir = getProductVersionTemplatesEtcDir();
        return appendDir(dir, "j2ee");
    }


    public String getJ2EETemplatesDBSDir() {
        String dir = getJ2EETemplatesDir();
        return appendDir(dir, "dbs");
    }


    public String getManagementTemplatesDir() {
        String dir = getProductVersionTemplatesEtcDir();
        return appendDir(dir, "resources");
    }


    public String getSecurityTemplatesDir() {
        String dir = getProductVersionTemplatesEtcDir();
        return appendDir(dir, "security");
    }


    public String getProductVersionEtcConfDir() {
        String dir = getProductVersionEtcDir();
        return appendDir(dir, "conf");
    }


    /**
     * No default: returns null whenever custom.xml.dir is unset, and getStylesheet behaves the
     * same way for stylesheet.
     */
    public String getCustomXmlDir() {
        return properties.get("custom.xml.dir");
    }


    public String getStylesheet() {
        return properties.get("stylesheet");
    }


    /**
     * A null parent yields null instead of a string like "null/lib", so a missing base propagates
     * through every chained getter; the parent is not normalised, so a trailing separator on it
     * gives a doubled one.
     */
    private String appendDir(String parent, String sub_dir) {
        if (parent == null) {
            return null;
        }
        else {
            return parent + File.separator + sub_dir;
        }
    }


    /**
     * Same null rule as the two-argument form, adding two segments at once, for example etc plus
     * tls and x509 gives etc/tls/x509.
     */
    private String appendDir(String parent, String sub_dir,
                             String sub_dir2) {
        if (parent == null) {
            return null;
        }
        else {
            return parent + File.separator + sub_dir +  File.separator + sub_dir2;
        }
    }

    public String getProductVersionEtcWebAppsDir() {
        String etcdir = getProductVersionEtcDir();
        // The segment contains a literal forward slash, so on Windows the result mixes separators,
        // for example ...\etc\admin/webapps.
        return appendDir(etcdir, "admin/webapps");

    }


    public String getProductVersionBinDir() {
        String dir = getProductVersionDir();
        return appendDir(dir, "bin");
    }


    public String getProductVersionLibDir() {
        String dir = getProductVersionDir();
        return appendDir(dir, "lib");
    }


    public String getProductVersionCertDir() {
        String dir = getProductVersionEtcDir();
        return appendDir(dir, "tls", "x509");
    }


    /**
     * Returns the jar path only if that file exists at call time; otherwise it returns null, so
     * callers must check for null.
     */
    public String getEntryPointJarPath(String entry_point_jar_name) {

        String path = getProductVersionLibDir();
        if (path != null) {
            path = path + File.separator +  entry_point_jar_name;
            if (!(new File(path).exists())) {
                if (logger.isDebugEnabled()) {
                    logger.debug("File " + path + " does not exist");
                }
                path = null;
            }
        }
        return path;

    }

    public String getConfigDir() {
        String ret = properties.get("config.dir");
        if (ret == null) {
            ret = getDefaultConfigDir();
        }
        return ret;
    }

    public String getDataDir() {
        String ret = properties.get("data.dir");
        if (ret == null) {
            ret = getDefaultDataDir();
        }
        return ret;
    }

    /**
     * Retrieves the config domains dir.
     *
     * @return The domains dir.
     */
    public String getConfigDomainsDir() {
        // A config.domains.dir override replaces the whole path; otherwise it is
        // <configDir>/domains. getEtcDomainsDir always uses the second form and ignores the
        // override.
        String dir = properties.get("config.domains.dir");
        if (null == dir) {
            dir = appendDir(getConfigDir(), "domains");
        }
        return dir;
    }

    public String getConfigDomainsDomainDir(DeploymentDescriptor dd) {
        return appendDir(getConfigDomainsDir(), dd.getDomainName());
    }

    public String getConfigDomainsDomainSecureDir(DeploymentDescriptor dd) {
        // The domain name gets a prefix, so domain d1 maps to <domainsDir>/secure-d1, and the
        // insecure variant to <domainsDir>/insecure-d1.
        String name = "secure-".concat(dd.getDomainName());
        return appendDir(this.getConfigDomainsDir(), name);
    }
    public String getConfigDomainsDomainInSecureDir(DeploymentDescriptor dd) {
        String name = "insecure-".concat(dd.getDomainName());
        return appendDir(this.getConfigDomainsDir(), name);
    }
    /**
     * Retrieves the domain data db dir.
     *
     * @param dd The deployment descriptor.
     * @return The domain dataDBDir dir.
     */
    public String getDomainDataDBDir(DeploymentDescriptor dd) {
        // A domain.db.dir override is not per-domain: every descriptor resolves to the same
        // directory. Without it the path is <dataDir>/<domain>/dbs, or null when getDomainDataDir
        // is null.
        String dbdir = properties.get("domain.db.dir");
        if (null == dbdir) {
            dbdir = appendDir(getDomainDataDir(dd), "dbs");
        }
        return dbdir;
    }

    public String getDomainDataLogDir(DeploymentDescriptor dd) {
        // Same pattern as the db dir, with a logs segment under the domain data dir.
        String logdir = properties.get("domain.log.dir");
        if (null == logdir) {
            logdir = appendDir(getDomainDataDir(dd), "logs");
        }
        return logdir;
    }

    /**
     * A path to the resources dir.
     *
     * @param dd The deployment descriptor.
     * @return The domain resources dir.
     */
    public String getConfigDomainsDomainResourcesDir(DeploymentDescriptor dd) {
        return appendDir(getConfigDomainsDomainDir(dd), "resources");
    }



    /**
     * Retrieves the BinDir as a part of the config dir.
     *
     * @return The bin dir.
     */
    public String getConfigBinDir() {
        String dir = properties.get("config.bin.dir");
        if (null == dir) {
            dir = appendDir(getConfigDir(), "bin");
        }
        return dir;
    }

    /**
     * Retrieves the LogDir as a part of the config dir.
     *
     * @return The Log dir.
     */
    public String getConfigLogDir() {
        // Reads the same domain.log.dir key as getDomainDataLogDir, so setting that key points
        // both the config log dir and every domain log dir at one path.
        String logdir = properties.get("domain.log.dir");
        if (null == logdir) {
            logdir = appendDir(getConfigDir(), "log");
        }
        return logdir;
    }

    /**
     * Retrieves a path to the domain-specific data dir.
     *
     * @param dd The deployment descriptor.
     * @return  The path to the data dir.
     */
    public String getDomainDataDir(DeploymentDescriptor dd) {
        // The appended path ends with a separator only when the domain name is empty, for example
        // "/var" plus "" gives "/var/"; returning null then keeps per-domain data paths off the
        // data root itself.
        String dataDir = appendDir(this.getDataDir(), dd.getDomainName());
        if (dataDir != null && dataDir.endsWith(File.separator)) {
            dataDir = null;
        }
        return dataDir;
    }

    public File getDomainCfgFile(DeploymentDescriptor dd) {
        String domain = dd.getDomainName ();
        // Built by plain concatenation, for example <domainsDir>/d1.cfg for domain d1; it sits
        // beside the d1 directory, not inside it.
        return new File (getConfigDomainsDir() + File.separator +
                         domain + ".cfg");
    }

    public File getDomainPropertiesFile(DeploymentDescriptor dd) {
        return new File(getConfigDomainsDomainDir(dd) +
                               File.separator + "iona.properties");
    }
    public File getDomainSecurePropertiesFile(DeploymentDescriptor dd) {
        return new File(getConfigDomainsDomainSecureDir(dd) +
                               File.separator + "iona.properties");
    }
    public File getDomainInSecurePropertiesFile(DeploymentDescriptor dd) {
        return new File(getConfigDomainsDomainInSecureDir(dd) +
                               File.separator + "iona.properties");
    }

    public File getDomainEntitiesFile (DeploymentDescriptor dd) {
        return new File (getConfigDomainsDomainDir(dd) + File.separator +
                "ABDriver.dtd");
    }

    public File getDomainDynamicEntitiesFile (DeploymentDescriptor dd) {
        return new File (getConfigDomainsDomainDir(dd) + File.separator
                + "dynamic_deploy.dtd");
    }

    /**
     * Returns true if any tracked mkdirs call created a directory. Because mkdirs returns false
     * for a directory that already exists, false usually means everything was already in place.
     * The secure and insecure directories are created too, but their results do not affect the
     * return value.
     */
    public boolean createConfigDir(DeploymentDescriptor dd)
        throws DeployerException {

        boolean result = false;
        File fconfig = null;
        try {
            fconfig = new File(this.getConfigDomainsDir());
            boolean parentCreated = fconfig.mkdirs();
            result = (result || parentCreated);

            fconfig = new File(this.getConfigBinDir());
            parentCreated = fconfig.mkdirs();
            result = (result || parentCreated);

            fconfig = new File(this.getConfigLogDir());
            parentCreated = fconfig.mkdirs();
            result = (result || parentCreated);

            // create the secure and insecure directories for a CFR domain, if needed.
            if (dd.isCFRDomain() && dd.hasAuthenticatedServices()) {
                fconfig = new File(this.getConfigDomainsDomainSecureDir(dd));
                fconfig.mkdirs();
                fconfig = new File(this.getConfigDomainsDomainInSecureDir(dd));
                fconfig.mkdirs();
            }

            fconfig = new File(this.getConfigDomainsDomainDir(dd));
            parentCreated = fconfig.mkdirs();
            result = (result || parentCreated);

            fconfig = new File(this.getConfigDomainsDomainResourcesDir(dd));
            parentCreated = fconfig.mkdirs();
            result = (result || parentCreated);
        } catch (SecurityException ex) {
            // fconfig still refers to the directory whose creation raised the exception, so the
            // error names that path.
            throw new DeployerException(DeployerException.DIR_CREATE_NO_PERMISSION,
                                        fconfig.getPath(),
                                        ex.getMessage());
        }
        return result;
    }

    /**
     * Creates the domain log and db directories; the return value and SecurityException handling
     * follow the same rules as createConfigDir.
     */
    public boolean createDomainDataDir(DeploymentDescriptor dd)
        throws DeployerException
    {
        boolean result = false;
        File fdomain = null;
        try {
            fdomain = new File(this.getDomainDataLogDir(dd));
            boolean parentCreated = fdomain.mkdirs();
            result = (result || parentCreated);

            fdomain = new File(this.getDomainDataDBDir(dd));
            parentCreated = fdomain.mkdirs();
            result = (result || parentCreated);
        } catch (SecurityException ex) {
            throw new DeployerException(DeployerException.DIR_CREATE_NO_PERMISSION,
                                        fdomain.getPath(),
                                        ex.getMessage());
        }
        return result;
    }

    /**
     * get system root directory.
     * Only defined on Windows; empty elsewhere.
     */
    public String getSystemRootDir() {
        // On Windows this returns the sysroot property, which is null if unset; on any other OS it
        // returns an empty string.
        String osName = System.getProperty("os.name");
        String sysroot = "";
        if (osName.startsWith("Windows")) {
            sysroot = properties.get("sysroot");
        }
        return sysroot;
    }


    /**
     * Checks if component has already get deployed.
     *
     * @param component name of component installed
     * @return boolean if component is installed or not.
     */
    public boolean componentInstalled(String component) {
        File fn = null;

        // In invob mode the descriptor is looked up as <component>.xml in the working directory;
        // otherwise it is looked up under the product version etc/conf dir.
        if (properties.invob()) { // relative to build
            fn = new File(component + ".xml");
        } else {
            fn = new File(getProductVersionEtcConfDir() +
                          File.separator + component + ".xml");
        }
        if (fn.exists()) {
            return true;
        }
        if (logger.isDebugEnabled ()) {
            logger.debug ("file " + fn.getPath() + " does not exist.");
        }
        return false;
    }


    //////////////////////////////////////////////
    // PRIVATE METHODS
    //////////////////////////////////////////////
    private String getInferredProductDir () {
        // Only the first classpath entry ending in deployer.jar is used. The product dir is that
        // jar's fifth ancestor: for /opt/iona/asp/V/lib/x/deployer.jar the ancestors run lib/x,
        // lib, V, asp, and then iona gives /opt/iona. A path with too few parents gives null. The
        // scan is skipped in invob mode.
        String productDir = null;
        if (!properties.invob ()) {
            String path = System.getProperty("java.class.path");

            if (logger.isDebugEnabled ()) {
                logger.debug
                    ("Try to infer product_dir from classpath: " + path);
            }
            String pathSeparator = File.pathSeparator;
            StringTokenizer tokens =
                new StringTokenizer (path, pathSeparator, false);
            while (tokens.hasMoreTokens ()) {
                String entry = tokens.nextToken ();
                if (entry.endsWith ("deployer.jar")) {
                    productDir = null;
                    File fentry = new File (entry);
                    fentry = fentry.getParentFile ();
                    if (fentry != null) {
                        fentry = fentry.getParentFile ();
                    }
                    if (fentry != null) {
                        fentry = fentry.getParentFile ();
                    }
                    if (fentry != null) {
                        fentry = fentry.getParentFile ();
                    }
                    if (fentry != null) {
                        productDir = fentry.getParent ();
                    }
                    if (logger.isDebugEnabled ()) {
                        logger.debug ("inferred product_dir = " +
                                      productDir);
                    }
                    break;
                }
            }
        }
        return productDir;
    }

    /**
     * The fallback has no drive letter on Windows, so \Program Files\iona resolves against the
     * current drive.
     */
    private String getDefaultProductDir () {
        String sep = File.separator;
        String dir;
        String os = System.getProperty("os.name");
        if (os.startsWith("Windows")) {
            dir = sep + "Program Files" + File.separator + "iona";
        }
        else {
            dir = sep + "opt" + File.separator + "iona";
        }
        return dir;
    }

    private File getDefaultLicenseFile() {
      return new File(getDefaultConfigDir(), "licenses.txt");
    }

    /**
     * Windows puts config under <productDir>\etc; other systems probe for a writable location
     * through getUnixWritableDir.
     */
    private String getDefaultConfigDir() {
        String configDir = null;
        String os = System.getProperty("os.name");
        if (os.startsWith("Windows")) {
            configDir = getProductDir() + File.separator + "etc";
        } else { // Unix
            configDir =  getUnixWritableDir("etc");
        }
        return configDir;
    }

    private String getDefaultDataDir() {
        String dataDir = null;
        String os = System.getProperty("os.name");
        if (os.startsWith("Windows")) {
            dataDir = getProductDir() + File.separator + "var";
        } else { // Unix
            dataDir = getUnixWritableDir("var");
        }
        return dataDir;
    }

    /**
     * For name etc the order is /etc/opt/iona, then the canonical <productDir>/etc, then
     * <user.home>/etc. The first candidate that is writable or creatable wins, and an IOException
     * during canonicalisation falls through to the home directory.
     */
    private String getUnixWritableDir(String name) {
        // Unix: try /xxx/opt/iona
        String candidate =
            File.separator + name + File.separator + "opt" + File.separator + "iona";
        if (canWriteOrCreate(candidate)) {
            return candidate;
        }

        // Then try <product dir>/xxx
        candidate = getProductDir () + File.separator + name;
        if (canWriteOrCreate(candidate)) {
            try {
                return (new File(candidate)).getCanonicalPath();
            } catch (IOException e) {/*NOP*/}
        }

        // Otherwise, assume user home.
        return System.getProperty("user.home") + File.separator + name;
    }

    /**
     * Walks up to the nearest existing ancestor and checks only whether that one is writable. For
     * example, a missing /etc/opt/iona under a writable /etc/opt counts as creatable. If no
     * ancestor exists, the result is false.
     */
    private boolean canWriteOrCreate(String path) {
        File fxxx = new File(path);
        // look for last ancestor that exists
        while (fxxx != null && !fxxx.exists()) {
            fxxx = fxxx.getParentFile();
        }

        // writable if we can make as well as if we can write
        return fxxx != null && fxxx.canWrite();
    }
}
