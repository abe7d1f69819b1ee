package com.gallerel.product.domaininfo;

import com.gallerel.common.i18n.ProductRuntimeException;
import com.gallerel.product.domaininfo.exceptions.InvalidConfigDirDomainName;
import com.gallerel.product.domaininfo.exceptions.InvalidConfigDomain;
import com.gallerel.product.domaininfo.exceptions.InvalidConfigDomainBinDir;
import com.gallerel.product.domaininfo.exceptions.InvalidConfigDomains;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Object representing the the config domains directory.
 *
 */
public class ConfigDomains
{
    /** name of the config domains dir */
    public static final String ORB_CONFIG_DOMAINS_DIR = "ORBconfig_domains_dir";

    /** name of the orb domain name set in environment */
    public static final String ORB_DOMAIN_NAME        = "ORBdomain_name";

    /** name of the orb product_dir */
    public static final String ORB_PRODUCT_DIR        = "ORBproduct_dir";
    
    /** name of the orb license_file */
    public static final String ORB_LICENSE_FILE       = "ORBlicense_file";

    /** config root directory name under the product directory */
    private static final String ORB_CONFIG_ROOT_DIR   = "etc";

    /** domains directory name under the config root directory */
    private static final String ORB_CONFIG_DOMAINS_DIR_NAME   = "domains";

    /** bin directory name next to the config domains directory */
    private static final String ORB_CONFIG_DOMAINS_BIN_DIR_SUFFIX = "bin";

    /** default config root dir for the root user on Unix */
    private static final String DEFAULT_UNIX_ROOT_CONFIG_DIR = "/etc/opt/iona";
 
    /** directory object used while scanning the config domains dir */
    private File _configDomainsDir;

    /** bin directory object used while scanning the config domains dir */
    private File _configDomainsBinDir;

    /** collection of domains name found while scanning the config domains dir */
    private Map _domains;
    
    /** keep track of the first domain */
    private ConfigDomain _firstDomain = null;    


    /** true when running on Windows */
    private static boolean s_isWindows =
        System.getProperty( "os.name", "" ).toLowerCase().indexOf("windows") != -1;

    public static boolean isWindows() {
    	return s_isWindows;
    }

    /*
     * Returns the value of the ORBproduct_dir system property.
     * 
     * @return	String containing the ORBproduct_dir
     * @throws	ProductRuntimeException if the value returned from System.getProperty()
     * is null
     */
	public static String getProductDir() {	    
	    // This throws instead of returning null, so the null check in guessConfigDomainsDir is
	    // never reached.
	    String retVal = System.getProperty(ConfigDomains.ORB_PRODUCT_DIR);
	    if (retVal == null)
            throw new ProductRuntimeException(DomainConfigMessages.NO_PRODUCT_DIR_SYS_PROP, new String[] { ConfigDomains.ORB_PRODUCT_DIR });
	    return retVal;
	}
		
    /**
     * Empty constructor
     *
     * Constructs a set of configuration domains if the ORBconfig_domains_dir 
     * system property names an existing directory, otherwise a call to guessConfigDomainsDir()
     * will be made which may throw an exception.
     * @throws  InvalidConfigDirDomainName  if the directory does not
     *                                   point to a "domains" directory
     * @throws  InvalidConfigDomain     if a domain is missing its scripts
     * @throws InvalidConfigDomains     if the configuration domains directory 
     *                                   can not be found or is not valid
     */
    public ConfigDomains() 
        throws InvalidConfigDomains, InvalidConfigDirDomainName, InvalidConfigDomain {

        String orbConfigDomainsDir = System.getProperty(ConfigDomains.ORB_CONFIG_DOMAINS_DIR);

        if (orbConfigDomainsDir == null || !( new File(orbConfigDomainsDir).exists() ) ) {
	        orbConfigDomainsDir = guessConfigDomainsDir(); // throws InvalidConfigDomains
	    }

        constructConfigDomainsDir(orbConfigDomainsDir); // throws InvalidConfigDomains, InvalidConfigDirDomainName, InvalidConfigDomain

	}

	/**
	 * ConfigDomains constructor that takes the config domains directory as a String.
	 * 
	 * @param   configDomainsDir representing a path to a configuration domains directory
	 * @throws  InvalidConfigDomains
	 * @throws  InvalidConfigDirDomainName
	 * @throws  InvalidConfigDomain
	 */
	public ConfigDomains(String configDomainsDir)
	    throws InvalidConfigDomains, InvalidConfigDirDomainName, InvalidConfigDomain {
	        
	    constructConfigDomainsDir(configDomainsDir); // throws InvalidConfigDomains,
	                                                 //        InvalidConfigDirDomainName,
	                                                 //        InvalidConfigDomain    

	}
    
	/**
	 * ConfigDomains constructor that takes the config domains directory
	 *
	 * @param   configDomainsDir  the configuration domains directory
	 * @throws  InvalidConfigDomains
	 * @throws  InvalidConfigDirDomainName
	 * @throws  InvalidConfigDomain
	 */
	public ConfigDomains(File configDomainsDir)
	    throws InvalidConfigDomains, InvalidConfigDirDomainName, InvalidConfigDomain {

		constructConfigDomainsDir(configDomainsDir);

	}

    /**
     * Returns the name of the configuartion domains directory.
     *
     * @return  String the path to the configuration doamins directory
     */
    public String toString() {
        return getConfigDomainsDir();
    }

        
  

    /**
     * Construct the config domains directory.
     *
     * @param   orbConfigDomainsDir specifies the absolute or relative (to the cwd)
     *              pathname of the "domains" directory
     * @throws  InvalidConfigDomains  if no directory is given
     */
    private final void constructConfigDomainsDir(String orbConfigDomainsDir)
        throws InvalidConfigDomains, InvalidConfigDirDomainName, InvalidConfigDomain {
        if (orbConfigDomainsDir == null) {
            throw new InvalidConfigDomains(DomainConfigMessages.NO_DIR_SPECIFIED);
         }
        constructConfigDomainsDir(new File(orbConfigDomainsDir));		
	}
	    
    /**
     * Construct the config domains directory.
     *
     * @param   orbConfigDomainsDir specifies the absolute or relative (to the cwd)
     *              pathname of the "domains" directory
     * @throws  InvalidConfigDomains  if the directory does not exist or has no domains
     * @throws  InvalidConfigDirDomainName  thrown by validateDirectory
     */
    private final void constructConfigDomainsDir(File orbConfigDomainsDir)
        throws InvalidConfigDomains, InvalidConfigDirDomainName, InvalidConfigDomain {

		if (!orbConfigDomainsDir.exists()) {
			throw new InvalidConfigDomains(DomainConfigMessages.DIR_NOT_EXIST, 
                        new String[] { orbConfigDomainsDir.getPath() }, orbConfigDomainsDir.getPath());
        }
		// This is set before validation so that validateDirectory can read it. On failure the
		// field keeps the rejected path.
		_configDomainsDir = orbConfigDomainsDir;

        /*
         * Before constructing the domains from ORBconfig_domains_dir, verify that the
         * config domains dir is well formed and the bin directory exists.
         * 
         * Upon successful verificatio this will store away _configDomainsBinDir after
         * deriving it.   If there is a problem this method will thrown an exception.
         */
        validateDirectory();        // throws InvalidConfigDirDomainName, InvalidConfigDomainBinDir

        constructDomains();         // throws InvalidConfigDomains
    }


    /**
     * Attempts to guess the configuration domains directory.
     * This method is used when the ORBconfig_domains_dir system property
     * is not set before the the intialization of the config domains directory.
     * It uses the ORBproduct_dir system property and assumes the directory
     *
     * <pre>
     *
     *      $productdir/etc/domains
     *
     * </pre>
     *
     * is the default config domains directory if it exists. On Unix the root
     * user first tries /etc/opt/iona/domains.
     *
     * @return String representing the suspected configuration domains directory
     * @throws  InvalidConfigDomains  if the directory looking for can not be found  
     *
     */
    private final static String guessConfigDomainsDir() throws InvalidConfigDomains {
        
        String productDir = getProductDir();

        String proposedDir;

        if (productDir == null) 
		throw new InvalidConfigDomains (DomainConfigMessages.NO_DIR_SPECIFIED);

        if (!(new File(productDir).exists()) )
		throw new InvalidConfigDomains (DomainConfigMessages.NO_DIR_SPECIFIED, productDir);

        // On Windows only <productdir>/etc/domains is tried.
        if ( isWindows() ) {
            proposedDir = productDir + File.separatorChar +
                            ConfigDomains.ORB_CONFIG_ROOT_DIR   + File.separatorChar +
                            ConfigDomains.ORB_CONFIG_DOMAINS_DIR_NAME;
            if ( (new File(proposedDir)).exists() ) {
		        return proposedDir;
            }
        }
        else {
            final boolean rootUser = System.getProperty("user.name").equals("root");
            // On Unix the root user tries /etc/opt/iona/domains first, then falls back to the
            // product dir location.
            if (rootUser) {
                proposedDir = DEFAULT_UNIX_ROOT_CONFIG_DIR + File.separatorChar +
                              ConfigDomains.ORB_CONFIG_DOMAINS_DIR_NAME;
                if ( (new File(proposedDir)).exists() ) {
                    return proposedDir;
                }
            }

            proposedDir = productDir + File.separatorChar +
                            ConfigDomains.ORB_CONFIG_ROOT_DIR   + File.separatorChar +
                            ConfigDomains.ORB_CONFIG_DOMAINS_DIR_NAME;
            if ( (new File(proposedDir)).exists() ) {
                return proposedDir;
            }
        }

        // The message carries the last path tried.
        throw new InvalidConfigDomains (DomainConfigMessages.NO_DIR_SPECIFIED, proposedDir);
	}

    /**
     * Returns the path of the configuartion domains directory.
     *
     * @return  String the path of the configuartion directory
     */
    public String getConfigDomainsDir() {
		return _configDomainsDir.getPath();
	}

    /**
     * Returns the configuartion domains directory File object
     *
     * @return  File the configuartion directory, as a File object
     */
    public File getConfigDomainsDirFile() {
		return _configDomainsDir;
	}

    /**
     * Validates the config domains directory.
     *
     * @throws  InvalidConfigDirDomainName if the directory has an unexpected name.
     * @throws  InvalidConfigDomainBinDir if the expected bin next to the domains directory does not exist.
     */
    private final void validateDirectory()
        throws InvalidConfigDirDomainName, InvalidConfigDomainBinDir {

        final String dir = _configDomainsDir.getPath();

        // 1st validation, make sure the name of the current directory is "domains"
        if (!dir.endsWith( ORB_CONFIG_DOMAINS_DIR_NAME )) {
           throw new InvalidConfigDirDomainName(DomainConfigMessages.DIR_HAS_UNEXPECTED_NAME,
                new String[] { ORB_CONFIG_DOMAINS_DIR_NAME, dir });
        }

        // 2nd validation, make sure that the parent of the domains directory
        // has a ..\bin directory
        _configDomainsBinDir = new File(_configDomainsDir.getParent(), ORB_CONFIG_DOMAINS_BIN_DIR_SUFFIX);

        if (!_configDomainsBinDir.exists()) {
        	throw new InvalidConfigDomainBinDir(DomainConfigMessages.EXPECTED_BIN_DIR_NOT_EXIST,
             new String[] { _configDomainsBinDir.getPath() }
         );
        }
    }

    /**
     * Builds up a hashtable of config domains keyed by name.
     *
     * @throws  InvalidConfigDomains if:
     * <ul>
     *      <li>there are no domains</li>
     * </ul>     
     */
    private final void constructDomains() throws InvalidConfigDomains {

        String[] proposedDomainNames = getProposedDomainNames();

        if (proposedDomainNames.length == 0) {
            throw new InvalidConfigDomains(DomainConfigMessages.CONFIG_DOMAINS_DIR_EMPTY, _configDomainsDir.getPath());
        }
        // A fresh table replaces the old one on each scan. However, _firstDomain is kept from the
        // first scan, even through refresh.
        Map domains = new Hashtable();
        for (int index = 0; index < proposedDomainNames.length; ++index ) {
            final String domainName = proposedDomainNames[index];
            // A single domain missing its stop script makes the whole scan fail.
            ConfigDomain configDomain = new ConfigDomain(domainName, _configDomainsDir, _configDomainsBinDir);
            if (_firstDomain == null) {
                _firstDomain = configDomain;
            }
            domains.put(domainName, configDomain);
        }
        _domains = domains;
    }

    /**
     * Returns a collection containing the configuration domains
     */
    public Collection getConfigDomains() {
        return _domains.values();
    }

       
    /**
     * Builds up the list of proposed config domain names based on start scripts found
     * in the config domains bin directory.
     *
     * @return String[] array of domain names
     */
    private String[] getProposedDomainNames() {

        // This returns null if the bin dir cannot be listed, and the loop below would then fail.
        final String[] startScriptNames = _configDomainsBinDir.list(new StartScriptsFilter());
        
        for (int x = 0; x < startScriptNames.length; x++) {
            final String s = startScriptNames[x];
            // The prefix and suffix are stripped to leave the domain name: start_x_services.bat
            // becomes x.
            startScriptNames[x] = s.substring(
                ConfigDomain.START_SCRIPT_PREFIX.length(), 
                s.length() - ConfigDomain.START_STOP_SCRIPT_SUFFIX.length() );
        }

       
        return startScriptNames;
    }

    /**
     * Causes the Domain object to re-scan for domains. This is useful for
     * when a new domain is added and the menu display needs to be refreshed.
     * @throws  InvalidConfigDomains if no domains can be found
     */
    public void refresh() throws InvalidConfigDomains {
        constructDomains();
    }

    /*
    Inner class which is the filename filter for the start scripts
    */
    private class StartScriptsFilter implements FilenameFilter {
        public boolean accept(File dir, String name) {
	        return (name.startsWith(ConfigDomain.START_SCRIPT_PREFIX) &&
                     name.endsWith (ConfigDomain.START_STOP_SCRIPT_SUFFIX));
    	}
    }

    /*
    Inner class which is the filename filter for the directories
    */
    private class DirsOnlyFilter implements FilenameFilter {
        public boolean accept(File dir, String name) {
            return (new File(dir, name)).isDirectory();
        }
    }

    /**
     * Returns the collection of domain names found in the domains directory.
     *
     * @return  Collection of domain names, null if no domains have been constructed
     */
    public Collection getDomainNames() {

        // This is null only before constructDomains has run successfully.
        if (_domains != null) {
            return _domains.keySet();
        }
        return null;
	}

    /* Returns an array of the domain names */
    public String[] getDomainNamesArray() {
        return (String[])_domains.keySet().toArray(new String[_domains.size()]);
    }

    /**
     * Returns the ConfigDomain matching the domain name specified
     *
     * @param   domainName the name of the domain
     * @return  ConfigDomain the domain if found, null otherwise
     */
    public ConfigDomain getConfigDomain(String domainName) {
        // A null name returns null rather than being passed to the Hashtable, which rejects null
        // keys.
        if (domainName == null)
            return null;
        return (ConfigDomain)_domains.get(domainName);
    }


    public ConfigDomain getEnvSpecifiedConfigDomain() {
        String domainName = System.getProperty(ORB_DOMAIN_NAME);
        if (domainName != null) {
            return (ConfigDomain)_domains.get(domainName);
        }
        return null;
    }

    /**
     * The domain named by ORBdomain_name is preferred. If it is unset or unknown, the first domain
     * constructed is used.
     */
    public ConfigDomain suggestDomain() {
        ConfigDomain retVal = getEnvSpecifiedConfigDomain();
        return retVal == null ? _firstDomain : retVal;
    }

    /*
     * Returns an iterator over the config domains.
     */
    public Iterator iterator() {
        return new ConfigDomainsIterator();
    }

    class ConfigDomainsIterator implements Iterator {
        
        Iterator _configDomainsIterator;

        private ConfigDomainsIterator() {
            _configDomainsIterator = _domains.values().iterator();
        }

        public boolean hasNext() {
            return _configDomainsIterator.hasNext();
        }

        public Object next() {
            return _configDomainsIterator.next();
        }
        
        /**
         * Removal is refused so that iteration cannot alter the domain table.
         */
        public void remove() {
            throw new UnsupportedOperationException();
        }      
    }
}
