package com.gallerel.product.domaininfo;

import com.gallerel.common.i18n.ProductRuntimeException;
import com.gallerel.product.central.CentralDisplayWarning;
import com.gallerel.product.domaininfo.exceptions.InvalidConfigDomain;
import com.gallerel.product.macroresolver.DeprecatedMacroException;
import com.gallerel.product.macroresolver.IMacroResolver;
import com.gallerel.product.macroresolver.MacroMessages;

import java.io.File;
import java.util.ArrayList;

public class ConfigDomain implements IMacroResolver, IDomainProperties
{
    private String _domainName;

    /** domain start script file object */
    private File _domainStartServicesScript;

    /** domain stop script file object */
    private File _domainStopServicesScript;

    /*
     * The implementor for IDomainProperties 
     */
    private IDomainProperties _domainProperties;

    /*
     * IConfigSummary implementor
     */
    private IConfigSummary _configSummary;

    /** domain environment script file object */
    private File _domainEnvScript;
    
    /*
     * Names for the various scripts.
     */
    
    /** domain environment script name suffix */
    public static final String ENV_SCRIPT_SUFFIX = "_env";

    /** configuration domain start script name prefix */
    public static final String START_SCRIPT_PREFIX = "start_";

    /** configuration domain stop script name prefix */
    public static final String STOP_SCRIPT_PREFIX = "stop_";

    /** configuration domain stop/start script filename extension */
    public static final String SCRIPT_FILE_EXTENSION = ConfigDomains.isWindows() ? ".bat" : "";

    /** configuration domain start/stop script name postfix */
    public static final String START_STOP_SCRIPT_SUFFIX = "_services" + SCRIPT_FILE_EXTENSION;    
	/**
	 * ConfigDomain constructor
	 * @param	domainName	the domains name
     * @param domainsDir	the configuration domains directory
     * @param domainsBinDir	the directory holding the domain scripts
     * 
	 * @throws InvalidConfigDomain	if the start or stop script of the
	 * domain is missing from the bin directory
	 */
    public ConfigDomain(String domainName, File domainsDir, File domainsBinDir)
        throws InvalidConfigDomain {

        _domainName = domainName;

        /*
         * Derive the start/stop scripts and verify they exist,
         * this will throw an exception if the scripts are invalid.
         */
        deriveDomainStartStopScriptFilenames(domainsBinDir); // throws InvalidConfigDomain

        /*
         * Derive the script that will setup the environment for 
         * this domain.
         */
        _domainEnvScript = new File(domainsBinDir, _domainName + ENV_SCRIPT_SUFFIX + SCRIPT_FILE_EXTENSION);        

        /*
         * Construct the DomainScriptProperties implementor
         */
        _domainProperties = new DomainEnvSetupScript(_domainEnvScript);
    }

    /**
     * Returns the name assigned to this domain.
     *
     * @return  String the name assigned to this configuration domain
     */
    public String toString() {
        return getName();
    }

    /**
     * Derives the start and stop script names for this domain, this
     * method also checks the newly created files to ensure they exist, if either
     * does not exist this method will throw an exception.
     * 
	 * @param	domainsBinDir	to search for domain scripts
     */
    private void deriveDomainStartStopScriptFilenames(File domainsBinDir)
        throws InvalidConfigDomain {

        // Names follow the pattern start_<name>_services plus the platform extension. For domain
        // "x" on Windows that is start_x_services.bat; elsewhere it is start_x_services.
        _domainStartServicesScript = new File(domainsBinDir, START_SCRIPT_PREFIX + _domainName + START_STOP_SCRIPT_SUFFIX);
        _domainStopServicesScript  = new File(domainsBinDir, STOP_SCRIPT_PREFIX  + _domainName + START_STOP_SCRIPT_SUFFIX);

        /*
         * Ensure the files really exist, or construct and throw the exception
         */
        if ( !_domainStartServicesScript.exists() || !_domainStopServicesScript.exists() ) {
            throw new InvalidConfigDomain
                (DomainConfigMessages.INVALID_DOMAIN_NO_START_STOP_SCRIPT,
                 new String[] {_domainStartServicesScript.getPath(),
                               _domainStopServicesScript.getPath()});
        }
    }

	/** 
	 * Hash code derived from the domain name.
	 *
	 * @return	int	the hash code of the domain name
	 * 
	 */
	public int hashCode() {
		return _domainName.hashCode();
	}

	/**
	 * Checks two domains for equality, domains are equal if the returned value
	 * from getName() for each is equivalent.
	 * 
	 * @return	true if getName() is equivalent, false otherwise
	 */
	public boolean equals(Object rhs) {
	    
	    if (rhs == this) return true;	// same object reference test

		if ( !(rhs instanceof ConfigDomain) ) {
			return false;
		}

		ConfigDomain rhsDomain = (ConfigDomain)rhs;

		if ( _domainName.equals( rhsDomain._domainName ) ) {
			return true;
		}
		
		return false;
	}
    
    /**
     *  Attempts to resolve the <code>macro</code> specified.
     *  Macros not known to the domain are passed on to the
     *  implementor of IConfigSummary.
     *  
     *
     *   @param macroName the macro for which a value is requested
     *   @return the value resolved for the the macro requested
     *   @exception  com.gallerel.product.macroresolver.DeprecatedMacroException 
     *   		if the macro parsed from the string is known to be 
	 *			deprecated
     */	         
    public Object resolveMacro(String macroName) throws DeprecatedMacroException
    {
        if ("MACRO_DOMAIN_STARTUP_SCRIPT".equals(macroName))
        {
        	return _domainStartServicesScript.getPath();
        }
        
        else if ("MACRO_DOMAIN_STOP_SCRIPT".equals(macroName))
        {
        	return _domainStopServicesScript.getPath();
        }

        else if ("MACRO_DOMAIN_SETUP_SCRIPT".equals(macroName))
        {
        	return _domainEnvScript.getPath();
        }
        
        else if ("MACRO_ORB_PRODUCT_DIR".equals(macroName))
        {
            return getProductDir();
        }
        
        else if ("MACRO_USE_DOMAIN_ENV_SETUP_SCRIPT_CLASSPATH".equals(macroName)) {
            throw new DeprecatedMacroException (MacroMessages.MACRO_DEPRECATED,
                    new String[] { "MACRO_USE_DOMAIN_ENV_SETUP_SCRIPT_CLASSPATH" } );
        }
        
        else if ("MACRO_USE_ORB_SYSTEM_PROPERTIES".equals(macroName))
        {
            return getOrbPropsAsSystemProperties();
        }

        else if ("MACRO_USE_ORB_COMMAND_ARGS".equals(macroName))
        {
            return getOrbPropsAsParams();
        }

        return getConfigSummary().resolveMacro(macroName);
    }
    
    
    /**
     * Returns the name of this domain
     * 
     *  @return	 String representation of the domain name
     */
    public String getName() {
	    return _domainName;
    }

    /*
     ***********************************************************************************
     *  implementation of the remaining implementors for the 
     *  IDomainProperties interface such as methods from 
     *  DomainScriptProperties
     *********************************************************************************** 
     */
	public String getSystemPath() {
        return _domainProperties.getSystemPath();
    }

	public String getClassPath() {
        return _domainProperties.getClassPath();
    }

	public String getLicenseFile() {
        return _domainProperties.getLicenseFile();
    }
    
    public String getProductDir() {
        
        File persistedProductDir = new File(_domainProperties.getProductDir());
        
        // If ORBproduct_dir is unset, the directory stored in the domain script is returned.
        if (System.getProperty(ConfigDomains.ORB_PRODUCT_DIR) == null) {
            return persistedProductDir.getPath();
        }
        File envSpecifiedProductDir = new File(System.getProperty(ConfigDomains.ORB_PRODUCT_DIR, ""));
        
	    // When both paths match, the property value is returned as is. On a mismatch a warning is
	    // logged, and the property value still wins over the one stored in the domain script.
	    if ( envSpecifiedProductDir.equals(persistedProductDir) ) {
	        return envSpecifiedProductDir.getPath();
	    }
        
	    ProductRuntimeException pe = new ProductRuntimeException
            (DomainConfigMessages.PRODUCT_DIR_MISMATCH,
             new String[] {persistedProductDir.getPath(),
                           envSpecifiedProductDir.getPath(),
                           _domainEnvScript.getPath()});

        // On Windows the mismatch is also shown to the user as a warning. Elsewhere only the
        // message text is logged.
        if ( ConfigDomains.isWindows() ) {
            CentralDisplayWarning.getInstance().showWarning( pe.getMessage() );
            CentralDisplayWarning.getInstance().logLn(pe);
        }
        else {
            CentralDisplayWarning.getInstance().logLn(pe.getMessage());
        }
        
	    return envSpecifiedProductDir.getPath();
    }

	public String getConfigDomainsDir() {
        return _domainProperties.getConfigDomainsDir();
    }
    
    /**
     * Returns the location of the deployment descriptor of this domain
     */
    public String getDeploymentDescriptorSpec() {
 
        String specLocation = getConfigDomainsDir() + File.separatorChar +
                           getName()         + File.separatorChar +
                           getName() + "_dd.xml";
        
        return specLocation;

    }

	public String getProductBinDir() {
        return _domainProperties.getProductBinDir();
    }

    /**
     * Returns a composite system path containing both system path values and any
     * other java library paths.
     * 
     * @return	String representing the composite system path
     */
    public String getCompositeSystemPath() {
        
        StringBuffer compositePath = new StringBuffer( _domainProperties.getSystemPath() );

        compositePath.append( File.pathSeparatorChar );
        compositePath.append( System.getProperty("java.library.path", "") );
        return compositePath.toString();
    }

	public String getProductDocsDir() {
        return _domainProperties.getProductDocsDir();
    }    
    
    
    /**
     * Each option is followed by its value as a separate element, in pairs, for use as
     * command-line arguments. Calling getProductDir here may log a mismatch warning.
     */
    public ArrayList getOrbPropsAsParams() {
        
        ArrayList retVal = new ArrayList();
        
        retVal.add("-" + ConfigDomains.ORB_DOMAIN_NAME);
        retVal.add(_domainName);

        retVal.add("-" + ConfigDomains.ORB_CONFIG_DOMAINS_DIR);
        String configDomainsDir = getConfigDomainsDir();
        retVal.add(configDomainsDir);

        retVal.add("-" + ConfigDomains.ORB_PRODUCT_DIR);
        String productDir = getProductDir();
        retVal.add(productDir);

        retVal.add("-" + ConfigDomains.ORB_LICENSE_FILE);
        String licenseFile = getLicenseFile();
        retVal.add(licenseFile);
        
        return retVal;
    }
    
    /**
     * Each element is one -Dkey=value entry. The ORB implementation classes are fixed here and are
     * not taken from the domain.
     */
    public ArrayList getOrbPropsAsSystemProperties() {
        
        ArrayList retVal = new ArrayList();
        
        retVal.add("-D" + ConfigDomains.ORB_DOMAIN_NAME    + "=" + _domainName);
        retVal.add("-D" + ConfigDomains.ORB_CONFIG_DOMAINS_DIR + "=" + getConfigDomainsDir());
        retVal.add("-D" + ConfigDomains.ORB_PRODUCT_DIR    + "=" + getProductDir());
        retVal.add("-D" + ConfigDomains.ORB_LICENSE_FILE   + "=" + getLicenseFile());
        retVal.add("-Dorg.omg.CORBA.ORBClass=com.gallerel.corba.art.artimpl.ORBImpl");
        retVal.add("-Dorg.omg.CORBA.ORBSingletonClass=com.gallerel.corba.art.artimpl.ORBSingleton");

        return retVal;
    }

    /**
     * This changes JVM-wide system properties, so it affects every later reader in the process,
     * including getProductDir's comparison.
     */
    public void setOrbPropsAsSystemProperties() {
        System.setProperty(ConfigDomains.ORB_DOMAIN_NAME       , _domainName);
        System.setProperty(ConfigDomains.ORB_CONFIG_DOMAINS_DIR, getConfigDomainsDir());
        System.setProperty(ConfigDomains.ORB_PRODUCT_DIR       , getProductDir());
        System.setProperty(ConfigDomains.ORB_LICENSE_FILE      , getLicenseFile());
    }
   
    /*
     * Lazy instantiation of ConfigSummary instance
     * of IConfigSummary
     */
    public IConfigSummary getConfigSummary() {
        if (_configSummary == null) {
            _configSummary = new ConfigSummary(_domainName, getConfigDomainsDir());
        }
        return _configSummary;
    }
}
