package com.gallerel.cfg.tools.common;

import java.io.File;
import java.io.FilenameFilter;
import java.net.InetAddress;
import java.util.Arrays;

/**
 * Where the configuration tool finds the product and writes a domain: the product, licence,
 * configuration (etc) and data (var) locations, taken from the launcher's system properties
 * (ORBproduct_dir, ORBlicense_file) and the deployer's ones (com.gallerel.deploy.*).
 */
public class SystemBase
{
    private static final String DEPLOY_PREFIX = "com.gallerel.deploy.";

    private static String config_directory = null;
    private static String db_directory = null;

    private static String deployProperty(String name)
    {
	return System.getProperty(DEPLOY_PREFIX + name);
    }

    public static String getProductDir()
    {
	// The launcher's ORBproduct_dir wins over the deployer's product.dir; the result is null when
	// neither is set.
	String dir = System.getProperty("ORBproduct_dir");
	if(dir == null)
	{
	    dir = deployProperty("product.dir");
	}
	return dir;
    }

    /**
     * Checks the product directory the tool works from and hands the locations on to the
     * deployer it starts; false (and a message) when the product directory is not known.
     */
    public static boolean setRequiredSystemProperties(boolean no_gui, boolean expert)
    {
	String product_dir = getProductDir();
	if(product_dir == null)
	{
	    System.err.println(Messages.get("P1_MISSING_PRODUCT_DIR", "ORBproduct_dir"));
	    return false;
	}
	// Published under the deploy prefix so the deployer started from this tool sees the product
	// directory even when only ORBproduct_dir was given.
	System.setProperty(DEPLOY_PREFIX + "product.dir", product_dir);
	String license_file = System.getProperty("ORBlicense_file");
	if(license_file != null)
	{
	    // Passed on only when the launcher named a licence file; otherwise getLicenseFile works
	    // out its own default.
	    System.setProperty(DEPLOY_PREFIX + "license.file", license_file);
	}
	return true;
    }

    public static String getLicenseFile()
    {
	String file = System.getProperty("ORBlicense_file");
	if(file == null)
	{
	    file = deployProperty("license.file");
	}
	// The default product/etc/licenses.txt is used only when the product directory is known;
	// otherwise the result stays null.
	if(file == null && getProductDir() != null)
	{
	    file = getProductDir() + File.separator + "etc" + File.separator + "licenses.txt";
	}
	return file;
    }

    public static boolean licenseFileAvailable()
    {
	String file = getLicenseFile();
	// The file must exist as a regular file; a directory with that name does not count.
	return file != null && new File(file).isFile();
    }

    /** The configuration (etc) directory: set by the user, else the deployer's, else product/etc. */
    public static String getConfigDirectory()
    {
	// A directory set through setConfigDirectory takes precedence over the system properties.
	if(config_directory != null)
	{
	    return config_directory;
	}
	String dir = deployProperty("config.dir");
	if(dir == null)
	{
	    dir = getProductDir() + File.separator + "etc";
	}
	return dir;
    }

    public static void setConfigDirectory(String dir)
    {
	config_directory = dir;
	// Also published as a system property so the deployer started later uses the same directory.
	System.setProperty(DEPLOY_PREFIX + "config.dir", dir);
    }

    /** The data (var) directory: set by the user, else the deployer's, else product/var. */
    public static String getDBDirectory()
    {
	if(db_directory != null)
	{
	    return db_directory;
	}
	String dir = deployProperty("data.dir");
	if(dir == null)
	{
	    dir = getProductDir() + File.separator + "var";
	}
	return dir;
    }

    public static void setDBDirectory(String dir)
    {
	db_directory = dir;
	// As for the config directory: the field answers this class, and the property answers the
	// deployer.
	System.setProperty(DEPLOY_PREFIX + "data.dir", dir);
    }

    /** Locations the deployer was given outright; null where it derives them itself. */
    public static String getNonDefaultConfigDomainsDir()
    {
	return deployProperty("config.domains.dir");
    }

    public static String getNonDefaultScriptDir()
    {
	return deployProperty("config.bin.dir");
    }

    public static String getNonDefaultDomainLogDir()
    {
	return deployProperty("domain.log.dir");
    }

    public static String getNonDefaultDomainDBDir()
    {
	return deployProperty("domain.db.dir");
    }

    public static String getConfigDomainsDir()
    {
	String dir = getNonDefaultConfigDomainsDir();
	// For example, an etc directory "<etc>" gives "<etc>/domains" unless the deployer was given
	// its own domains directory.
	return dir != null ? dir : getConfigDirectory() + File.separator + "domains";
    }

    public static String getLogFileDirectory()
    {
	String dir = getNonDefaultDomainLogDir();
	return dir != null ? dir : getConfigDirectory() + File.separator + "log";
    }

    /** The product's component files (init.xml, ABDeploy.dtd, ...), read by the deployer. */
    public static String getEtcConfDir()
    {
	// A fixed layout under the product directory, which setConfigDirectory does not change.
	return getProductDir() + File.separator + "asp" + File.separator + "6.1" + File.separator
	    + "etc" + File.separator + "conf";
    }

    /** A component is installed when its component file is in the product. */
    public static boolean componentIsAvailable(String component)
    {
	// Only a regular file counts; a directory named "<component>.xml" does not.
	return new File(getEtcConfDir(), component + ".xml").isFile();
    }

    /** The directory of the user's own component files, or null when none is given. */
    public static String getCustomComponentsDir()
    {
	return deployProperty("custom.xml.dir");
    }

    public static String[] getCustomComponents()
    {
	String dir = getCustomComponentsDir();
	if(dir == null)
	{
	    return new String[0];
	}
	String[] files = new File(dir).list(new FilenameFilter() {
		public boolean accept(File d, String name)
		{
		    return name.endsWith(".xml");
		}
	    });
	// File.list returns null when the directory is missing or cannot be read; that case is
	// reported as no custom components.
	if(files == null)
	{
	    return new String[0];
	}
	// File.list guarantees no order, so the names are sorted to keep the list the same from run to
	// run.
	Arrays.sort(files);
	for(int i=0; i<files.length; i++)
	{
	    // Strips the extension, so "naming.xml" becomes "naming", the form isCustomComponent
	    // takes.
	    files[i] = files[i].substring(0, files[i].length() - ".xml".length());
	}
	return files;
    }

    public static boolean isCustomComponent(String component)
    {
	String dir = getCustomComponentsDir();
	return dir != null && new File(dir, component + ".xml").isFile();
    }

    public static String getDDFileNameEnd()
    {
	return "_dd.xml";
    }

    public static File getDefaultDDFile(File domain_dir, String domain_name)
    {
	return new File(domain_dir, domain_name + getDDFileNameEnd());
    }

    public static boolean isWindowsPlatform()
    {
	// os.name defaults to "" so a missing property gives false rather than an exception.
	return System.getProperty("os.name", "").toLowerCase().startsWith("windows");
    }

    public static boolean isIRIXPlatform()
    {
	return System.getProperty("os.name", "").toLowerCase().startsWith("irix");
    }

    /** System services are installed only by an administrator (root, or any user on Windows). */
    public static boolean userHasRootAccess()
    {
	// On Windows every user counts as an administrator; elsewhere only a user named "root" does,
	// judged by name alone.
	return isWindowsPlatform() || "root".equals(System.getProperty("user.name"));
    }

    /** Same host when the names match, the short names match, or both resolve to one address. */
    public static boolean areSameHost(String host1, String host2)
    {
	if(host1 == null || host2 == null)
	{
	    return false;
	}
	// Short names are the part before the first dot, so "host1.domain" and "host1" match without
	// any lookup.
	if(host1.equalsIgnoreCase(host2) || shortName(host1).equalsIgnoreCase(shortName(host2)))
	{
	    return true;
	}
	try
	{
	    // Falls back on name resolution, which can wait on the network; any failure, such as an
	    // unknown host, gives false.
	    return InetAddress.getByName(host1).equals(InetAddress.getByName(host2));
	}
	catch(Exception e)
	{
	    return false;
	}
    }

    private static String shortName(String host)
    {
	// A name without a dot is already short and is returned whole.
	int dot = host.indexOf('.');
	// an IP address has no short name
	if(dot < 0 || Character.isDigit(host.charAt(0)))
	{
	    return host;
	}
	return host.substring(0, dot);
    }
}
