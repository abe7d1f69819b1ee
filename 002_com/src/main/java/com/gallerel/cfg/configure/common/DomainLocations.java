package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.deploy.DeployerException;
import com.gallerel.cfg.deploy.FileSystemHelper;

import java.io.File;
import java.util.Observable;
import java.util.Properties;

/**
 * This class holds the configuration, data directories of the domain and the paths of the descriptor file (if it exists).
 * This values can be set or got and are the ones used for accessing the different files of the domain.
 */
public class DomainLocations extends Observable {
	private String configDir;
	private String dataDir;
	private String configDomainsDir;
	private String configBinDir;
	private String dataLogDir;
	private String dataDbsDir;
    private String descriptorFile;

	/** In an import command operation, we need to set the database dir before the DomainLocations
	 * object is initialized to make possible the creation of the DBDirectoryEnsurer object
	 */
	private transient String importDataDbsDir;

    /** The custom component dir, where all the new components are located. */
    private transient File customComponentDir;

    /**
     * By default the locations of the objects of a domain are taken from
     * the application settings and system properties. If these are not found
     * then default values are used.
     */
	DomainLocations() {
		configDir = defaultConfigDir();
		dataDir = defaultDataDir();

		configBinDir = System.getProperty("com.gallerel.deploy.config.bin.dir");
		configDomainsDir = System.getProperty("com.gallerel.deploy.config.domains.dir");

		dataDbsDir = System.getProperty("com.gallerel.deploy.domain.db.dir");
		dataLogDir = System.getProperty("com.gallerel.deploy.domain.log.dir");
        
        String dirName = CfgApp.getApplication().getOptions().getCustomComponentDir();
        customComponentDir = dirName == null ? null : new File(dirName);
	    
		// Marks the new object as changed so observers notified later see the initial locations.
		setChanged();
	}

	/**
	 * Uses the parameter values to set several properties. If some parameters
	 * are not set, default values are used.
	 */
	public DomainLocations(Properties domainLocations) {
		if (domainLocations != null) {
			String value = domainLocations.getProperty("configDir");
			if (value != null) { 
				configDir = value;
			}
                
			value = domainLocations.getProperty("dataDir");
			if (value != null) {
				dataDir = value;
			}
			value = domainLocations.getProperty("configDomainsDir");
			if (value != null) {
				configDomainsDir = value;
			}
			value = domainLocations.getProperty("configBinDir");
			if (value != null) {
				configBinDir = value;
			}             
			value = domainLocations.getProperty("dataLogDir");
			if (value != null) {
				dataLogDir = value;
			}
			value = domainLocations.getProperty("dataDbsDir");
			if (value != null) {
				dataDbsDir = value;
			}
			value = domainLocations.getProperty("descriptorFile");
			if (value != null) {
				descriptorFile = value;
			}
		}
		if (null == configDir) configDir = defaultConfigDir();
		if (null == dataDir) dataDir = defaultDataDir();
	}

	/** The application's config dir, else the ORBconfig_dir property, else the installation's. */
	private static String defaultConfigDir() {
		CfgApp app = CfgApp.getApplication();
		String dir = app.getConfigDir();
		if (null == dir) dir = System.getProperty("ORBconfig_dir");
		if (null == dir) dir = app.getInstallation().configDir();
		return dir;
	}

	/** The application's data dir, else the installation's. */
	private static String defaultDataDir() {
		CfgApp app = CfgApp.getApplication();
		String dir = app.getDataDir();
		if (null == dir) dir = app.getInstallation().dataDir();
		return dir;
	}
    
	/**
	 * Set the location properties from the domain location 
	 * @param domLoc - DomainLocation object
	 */
	public void setLocations(DomainLocations domLoc) {
		this.configDir = domLoc.configDir;
		this.dataDir = domLoc.dataDir;
		this.configDomainsDir = domLoc.configDomainsDir;
		this.configBinDir = domLoc.configBinDir;
		this.dataLogDir = domLoc.dataLogDir;
		this.dataDbsDir = domLoc.dataDbsDir;
		this.descriptorFile = domLoc.descriptorFile;
	}

    /**
     * returns the non null location properties as a java.util.Properties
     * where the property keys are the names of the corresponding fields
     */
    public Properties getLocationProperties() {
        Properties props = new Properties();
        if(configDir != null) props.setProperty("configDir", configDir);
        if(dataDir != null) props.setProperty("dataDir", dataDir);
        if(configDomainsDir != null) props.setProperty("configDomainsDir", configDomainsDir);
        if(configBinDir != null) props.setProperty("configBinDir", configBinDir);
        if(dataLogDir != null) props.setProperty("dataLogDir", dataLogDir);
        if(dataDbsDir != null) props.setProperty("dataDbsDir", dataDbsDir);
        if(descriptorFile != null) props.setProperty("descriptorFile", descriptorFile);

        return props;
    }
	
	/* (non-Javadoc)
	 * @see java.util.Observable#clearChanged()
	 */
	public void clearChanged() {
		super.clearChanged();
	}

	/* (non-Javadoc)
	 * @see java.util.Observable#setChanged()
	 */
	public void setChanged() {
		super.setChanged();
	}

  	public String getConfigDir() {
  		return configDir;
  	}

  	public void setConfigDir(String path) {
  		// A null path is ignored rather than clearing the dir, and only a real change marks the
  		// object changed.
  		if (path != null && !path.equals(configDir)) {
  			configDir = path;
			this.setChanged();
  		}
  	}

	public String getDataDir() {
		return dataDir;
	}

	public void setDataDir(String path) {
  		if (path != null && !path.equals(dataDir)) {
  			dataDir = path;
  			this.setChanged();
  		}
	}

	public String getConfigDomainsDir() {
  		if (null != configDomainsDir) return configDomainsDir;
  		
  		// for safety, we return here again the default value
  		return getDefaultConfigDomainsDir();
	}

  	/**
  	 * Returns the directory with the configuration files of the domain.
  	 * @param domain
  	 * @return Config director of the Domain.
  	 */
  	public String getConfigDomainsDomainDir(String domain) {
  		return getConfigDomainsDir() + File.separator + domain;
  	}

	public String getDefaultConfigDomainsDir() {
		return getConfigDir() + File.separator + "domains";
	}
  	public void setConfigDomainsDir(String path) {
  		// Unlike configDir and dataDir, these setters accept null, which restores the default
  		// derived from configDir or dataDir.
  		if ((path == null && this.configDomainsDir == null)
  			|| (path != null && path.equals(this.configDomainsDir)))
  			return;
  			
  		this.configDomainsDir = path;
  		this.setChanged();
  	}

	public String getConfigBinDir() {
  		if (null != configBinDir) return configBinDir;
  		
  		// for safety, we return here again the default value
  		return getDefaultConfigBinDir();
	}
	
	public String getDefaultConfigBinDir() {
		return getConfigDir() + File.separator + "bin";
	}

  	public void setConfigBinDir(String path) {
  		if ((path == null && this.configBinDir == null)
  			|| (path != null && path.equals(this.configBinDir)))
  			return;
  			
  		this.configBinDir = path;
  		this.setChanged();
  	}
  	
	public String getDataLogDir(String domain) {
  		if (null != dataLogDir) return dataLogDir;
  		
  		// for safety, we return here again the default value
  		return getDefaultDataLogDir(domain);		
	}
	
	public String getDefaultDataLogDir(String domain) {
		// Built from dataDir, e.g. /var/data with domain d1 gives /var/data/d1/logs.
		return dataDir + File.separator + domain + File.separator + "logs";
	}

  	public void setDataLogDir(String path) {
  		if ((path == null && this.dataLogDir == null)
  			|| (path != null && path.equals(this.dataLogDir)))
  			return;
  			
  		this.dataLogDir = path;
  		this.setChanged();
  	}
	
	public String getDataDBsDir(String domain) {
  		if (null != dataDbsDir) return dataDbsDir;
  		
  		// for safety, we return here again the default value
  		return getDefaultDataDBsDir(domain);
	}
	
	public String getDefaultDataDBsDir(String domain) {
		return dataDir + File.separator + domain + File.separator + "dbs";
	}
	
	public void setDataDBsDir(String path) {
  		if ((path == null && this.dataDbsDir == null)
  			|| (path != null && path.equals(this.dataDbsDir)))
  			return;
  			
  		this.dataDbsDir = path;
  		this.setChanged();
  	}
    
	/* See header comments for importDataDbsDir */
    public String getImportDataDbsDir() {
		return importDataDbsDir;
	}
	
	/* See header comments for importDataDbsDir */
	public void setImportDataDbsDir(String path) {
		importDataDbsDir = path;
	}

  	/** Checks the different directories and files for a domain.
  	 * @return The first existent dir/file, or null if none exists.
  	 */
	public String domainExists(String domain) {
	    File file = null;
	    
	    // Domain start script
  	    file = getDomainStartScript( domain );
  	    if (file.exists()) return file.getPath();
  	    
  	    // Domain stop script
  	    file = getDomainStopScript( domain );
  	    if (file.exists()) return file.getPath();
  	    
  	    // Domain env script
  	    file = getDomainEnvScript( domain );
  	    if (file.exists()) return file.getPath();
  	    
  	    // Domain databases 
  	    file = new File(getDataDBsDir( domain ));
  	    if (file.exists()) return file.toString();
  	    
  	    // Domain log directory
  	    file = new File(getDataLogDir( domain ));
  	    if (file.exists()) return file.toString();

  	    // Domain configuration file    
  	    file = getDomainCfgFile( domain );
  	    if (file.exists()) return file.toString();

  	    // Domain configuration file    
  	    file = getCfrDomainCfgFile( domain );
  	    if (file.exists()) return file.toString();

  	    // Domain configuration file    
  	    file = getSecureDomainCfgFile( domain );
  	    if (file.exists()) return file.toString();

  	    // Domain configuration directory
  	    file = new File(getConfigDomainsDomainDir( domain ));
  	    if (file.exists()) return file.toString();
  	    
  	    return null;
	}

    /**
     * Individual file deletes ignore failures; the final domainExists check decides the result,
     * and a directory removal error returns false at once.
     */
    public boolean removeExistingDomain(String domain) {
	    File file = null;
	    
	    // Domain start script
  	    getDomainStartScript( domain ).delete();
  	    
  	    // Domain stop script
  	    getDomainStopScript( domain ).delete();
  	    
  	    // Domain env script
  	    getDomainEnvScript( domain ).delete();
  	    
  	    // Domain configuration file    	    
  	    getDomainCfgFile( domain ).delete();

  	    // Domain configuration file    	    
  	    getCfrDomainCfgFile( domain ).delete();

  	    // Domain configuration file    	    
  	    getSecureDomainCfgFile( domain ).delete();
  	    
  	    // Directories are removed after the files; the domain config dir goes last since
  	    // getConfigDomainsDomainDir places it under the domains dir.
  	    try {
  	    	// Domain databases 
        	FileSystemHelper.removeDir(new File(getDataDBsDir( domain )));
  	    	// Domain log directory
        	FileSystemHelper.removeDir(new File(getDataLogDir( domain )));
  	    	//Domain configuration directory
        	FileSystemHelper.removeDir(new File(getConfigDomainsDomainDir( domain )));
  	    } catch (DeployerException ex) {
        	return false;
        }

  	    // Succeeds only if nothing of the domain is left
  	    if (domainExists(domain) == null) {
  	    	return true;
  	    }

	    return false;
    }

	/** Returns the domain descriptor file.
	 * @return the descriptor file if one has been set, otherwise returns
	 * the default discriptor using the domain name passed as parameter.
	 */
	public File getDomainDescriptor(String domain) {
		if (descriptorFile != null) {
			return new File(descriptorFile);
		} 
		// Default is <domains dir>/<domain>/<domain>_dd.xml, e.g. d1 gives domains/d1/d1_dd.xml.
		return new File(getConfigDomainsDomainDir(domain), domain + "_dd.xml" );  
	}
    
    public void setDomainDescriptor(String descriptor) {
    	this.descriptorFile = descriptor;
    }

	/**
	 * Returns the configuration file for the domain. This file is in the
	 * configuration domains directory with the name of the domain as base
	 * name and with extension .cfg
	 */
	public File getDomainCfgFile(String domain) {
		return new File(getConfigDomainsDir(), domain + ".cfg");
	}

	public File getCfrDomainCfgFile(String domain) {
		return new File(getConfigDomainsDir(), "cfr-" + domain + ".cfg");
	}

	public File getSecureDomainCfgFile(String domain) {
		return new File(getConfigDomainsDir(), "secure-" + domain + ".cfg");
	}

	public File getDomainStartScript(String domain) {
		return new File (getConfigBinDir(), "start_" + domain + "_services" + PlatformInfo.shellSuffix());
	}

	public File getDomainStopScript(String domain) {
		return new File (getConfigBinDir(), "stop_" + domain + "_services" + PlatformInfo.shellSuffix());
	}

	public File getDomainEnvScript(String domain) {
		return new File (getConfigBinDir(), domain + "_env" + PlatformInfo.shellSuffix());
	}
    
    /*
     * The customComponentDir as specified from the command line arguments. The
     * customComponentDir can be null, if it wasn't supplied.
     */
    public File getCustomComponentDir() {
        return customComponentDir;
    }
    
    public void setCustomComponentDir(File dir) {
        customComponentDir = dir;
    }

    /*
     * Checks if a component is available in the custom component dir.
     */
    public boolean isCustomComponentAvailable(String name) {
        // With a null dir the name is resolved against the current working directory.
        return new File(customComponentDir, name + ".xml").exists();
    }
	
} // end of DomainLocations class
