/*
 * Resolves the filesystem locations a deployment uses: the product install root, versioned product
 * subdirectories, domain configuration and data directories, and the license file. The
 * constructors read settings from the deployer's properties into a few string fields. When no
 * product.dir property is given and invob() is false, the root is inferred from where
 * newcoredeployer.jar sits on the class path. Most derived paths are built by chaining getters
 * through appendDir, which passes null along, so an unknown root yields null for each path built
 * on it. Properties such as config.domains.dir, config.bin.dir, domain.db.dir and domain.log.dir
 * override the computed defaults, and the create methods check that the needed roots or overrides
 * exist before calling File.mkdirs.
 */
package com.gallerel.mgmt.configuration.newdeploy;

import java.io.File;
import java.util.StringTokenizer;

import org.w3c.dom.Node;

/**
     * Class LocalInstallData
     *
     *
     */
public class LocalInstallData
    implements DeployerConstants		//holds up-to-date environment info
{
        /** Field deployer_properties          */
	private DeployerProperties	deployer_properties;
	
        /** Field deployer          */
	private BaseDeployer deployer;	
	
        /** Field license_file          */
	private File	license_file;
	
        /** Field install_root          */
	private String	install_root;
	
        /** Field stylesheet          */
	private String	stylesheet;

        /** Field domain_root_dir          */
	private String	domain_root_dir;

        /** Field data_root_dir          */
	private String	data_root_dir;
	
        /** Field root          */
	private static final File root = new File("/");
	
        /** Field dot          */
	private static final File dot = new File(".");


        /**
         * Constructor LocalInstallData
         *
         *
         * @param deployer
         * @param dynamic
         *
         * @exception DeployerException
         *
         */
	LocalInstallData(
		BaseDeployer deployer, 
		boolean dynamic)
		throws DeployerException
    {	
		// The deployer is kept so later getters can read its properties and deployment descriptor
		// on demand; the properties object is also cached in deployer_properties for the init
		// step.
		this.deployer = deployer;
		deployer_properties = this.deployer.getProperties();

		
		// With dynamic false nothing is resolved: install_root, the data and config roots,
		// stylesheet and license_file stay null, so callers must set the directories through the
		// setters before using the path getters.
		if (dynamic == true)
			{
			init_dynamic_deployment_data();
			}
    }

        /**
         * Constructor LocalInstallData
         *
         *
         * @param deployer
         *
         * @exception DeployerException
         *
         */
	public LocalInstallData(BaseDeployer deployer )
		throws DeployerException
    {	
		this.deployer = deployer;
		deployer_properties = this.deployer.getProperties();
		// Unlike the package-private constructor, this one always runs the property lookup and
		// class-path search.
		init_dynamic_deployment_data();	/* just do it */
    }
	
	
        /**
         * Method checkDomainConfigDirSpecifications
         *
         *
         * @exception DeployerException
         *
         */
	void checkDomainConfigDirSpecifications()
		throws DeployerException {
			
		
	// Passes when config.dir was given, or when config.bin.dir, config.domains.dir and
	// domain.log.dir are all set, since those overrides cover each path createConfigDir makes;
	// otherwise NO_DOMAIN_ROOT is thrown.
	if ((getConfigDir() == null) &&
	            ((deployer.getProperties().get("config.bin.dir") == null) ||
	    		(deployer.getProperties().get("config.domains.dir") == null ) ||
	    		(deployer.getProperties().get("domain.log.dir") == null )
	    		) 
	    	)
	            
	    throw new CoreDeployerException(	CoreDeployerException.NO_DOMAIN_ROOT);	
	}


        /**
         * Method checkDomainDataDirSpecifications
         *
         *
         * @exception DeployerException
         *
         */
	void checkDomainDataDirSpecifications()
		throws DeployerException {

	// Passes when data.dir was given or when both domain.db.dir and domain.log.dir are set;
	// otherwise getDataDir() is null here and NO_DATA_ROOT is thrown.
	if ((getDataDir() == null) &&
        ((deployer.getProperties().get("domain.db.dir") == null ) ||
		(deployer.getProperties().get("domain.log.dir") == null )
		) 
    	)
	{        
	    if (null==getDataDir())
			throw new CoreDeployerException(	CoreDeployerException.NO_DATA_ROOT);
	    else
			throw new CoreDeployerException(	CoreDeployerException.NO_DOMAIN_NAME);
	}
	}	
	
        /**
         * Method init_dynamic_deployment_data
         *
         *
         * @exception DeployerException
         *
         */
	private void init_dynamic_deployment_data()
		throws DeployerException
    { 
		// Fields are filled in a fixed order: product root first (property, then class-path
		// search), then the data and config roots, the stylesheet and the license file.
		String	pr_dir 	= null;

		//try getting product dir from config
		
		pr_dir = deployer_properties.get("product.dir");	
		
		/* otherwise try to extract it from the classpath */
		
		if (pr_dir == null && !deployer_properties.invob())
			{
			
			// The class path is split on the platform path separator and scanned for entries whose
			// name ends with the jar name.
			final String	cp 	= System.getProperty("java.class.path");
			final String	cls = "newcoredeployer.jar";
			
			StringTokenizer st = new StringTokenizer(cp, File.pathSeparator, false);
			while (st.hasMoreTokens())
				{
				final String token = st.nextToken();
				if (token.endsWith(cls))
				{
					// Example: for /a/b/c/d/e/f/newcoredeployer.jar the four getParentFile calls
					// reach /a/b/c and getParent gives /a/b, so the product root is five levels
					// above the jar file.
					File cjf = new File(token);
					File cd  = null;
					
					// the product dir is the parent of the fourth ancestor of the jar's directory
					if (null != (cd = cjf.getParentFile()))
						if (null != (cd = cd.getParentFile()))
							if (null != (cd = cd.getParentFile()))
								if (null != (cd = cd.getParentFile()))
										{ 
											// The break stops at the first match that is deep
											// enough; a match with too few levels fails the nested
											// checks, leaves pr_dir null and lets the scan
											// continue.
											pr_dir = cd.getParent();
										  	break; 
										}
				}
			}	
			
		}	

		// set path to installation directory
		if (pr_dir != null)
			{ install_root = pr_dir; } 
			
		// A missing data.dir or config.dir leaves that root null, which the check methods then
		// accept only if the matching explicit overrides are present.
		final String data_dir = deployer_properties.get("data.dir");
		if (data_dir != null)
			{ setDataRootDir(data_dir); }
			
		final String config_dir = deployer_properties.get("config.dir");
		if (config_dir != null)
			{ setDomainRootDir(config_dir); }
			
		// path to IT stylesheet
		stylesheet 	= deployer_properties.get("stylesheet");

		//path to IT licenses
		String lic_path = deployer_properties.get("license.file");

		// An explicit license.file path wins; otherwise the platform default is used, so
		// license_file is non-null after this method.
		if (lic_path != null)
		{
			license_file = new File(lic_path);
		}	
		else
		{
			license_file = get_default_license_file();
		}	
    }

        /**
         * Method getLicenseDir
         *
         *
         * @return
         *
         */
	public String getLicenseDir()
    {
		// getParent is null when the path has no directory part; e.g. a relative "licenses.txt"
		// yields "." from dot, while an absolute path with no parent yields the root path.
		String	parent_string = license_file.getParent();
		
		if (parent_string == null)
		{
			if (license_file.isAbsolute())
				{ parent_string = root.getPath(); }
			else
				{ parent_string = dot.getPath(); }	
		}
	
		return (parent_string);
    }		

        /**
         * Method getLicenseFile
         *
         *
         * @return
         *
         */
	public File getLicenseFile()
    {
		return license_file;
    }
	
	
        /**
         * Method get_default_license_file
         *
         *
         * @return
         *
         */
	private File get_default_license_file()
    {
		// The Windows default starts with a separator but no drive letter, so it resolves against
		// the current drive's root; other systems get an absolute path under /etc/opt.
		final String	sep = File.separator;
		String 			path_string;
		
		if (System.getProperty("os.name").startsWith("Windows"))
			{
			path_string = sep  + "Program Files" + File.separator + "iona" + File.separator + "etc";
			}
		else	/* Unix */
			{
            path_string = sep + "etc" + File.separator + "opt" + File.separator + "iona";
			}

		return  new File(path_string, "licenses.txt");
	}	
		
        /**
         * Method getStylesheet
         *
         *
         * @return
         *
         */
	public String getStylesheet()
    {
		return stylesheet;
    }
	
        /**
         * Method setDomainRootDir
         *
         *
         * @param config_dir
         *
         */
	public void setDomainRootDir(String config_dir)
{
		domain_root_dir = config_dir;
		}

        /**
         * Method setDataRootDir
         *
         *
         * @param data_dir
         *
         */
	public void setDataRootDir(String data_dir)
{
		data_root_dir	= data_dir;
		}
		
		
        /**
         * Method setProductDir
         *
         *
         * @param dir
         *
         */
	public void setProductDir(String dir)
	{
		install_root = dir;
	}

        /**
         * Method getProductDir
         *
         *
         * @return
         *
         */
	public String getProductDir()
		{
		return install_root;
		}
		

        /**
         * Method getProductName
         *
         *
         * @return
         *
         */
	public String getProductName()
	{
		// Together with getProductVersion, supplies the fixed segments that getProductVersionDir
		// inserts below the product root.
		return "asp";
	}

        /**
         * Method getProductVersion
         *
         *
         * @return
         *
         */
	public String getProductVersion()
	{
		return "6.1";
	}
	
        /**
         * Method appendDir
         *
         *
         * @param where
         * @param what
         *
         * @return
         *
         */
	private String appendDir(String where, String what)
	{
		// Returning null for a null base lets a missing root propagate through each chained getter
		// rather than producing a path that starts with "null".
		if (where == null) return null;
		else return where + File.separator + what;
	}
	
        /**
         * Method appendDir
         *
         *
         * @param where
         * @param in
         * @param what
         *
         * @return
         *
         */
    private String appendDir(String where, String in, String what)
    {
		// Three-part form; e.g. where "/opt/p", in "asp", what "6.1" gives "/opt/p/asp/6.1" on
		// Unix.
		if (where == null) return null;
		else return where + File.separator + in + File.separator + what;
    }
	
	
        /**
         * Method getProductSharedLibDir
         *
         *
         * @return
         *
         */
	public String getProductSharedLibDir()
	{
		// The shared lib directory sits directly under the product root, not under the versioned
		// directory.
		return appendDir(getProductDir(), "lib");
	}	
	
	
        /**
         * Method getEtcDir
         *
         *
         * @return
         *
         */
	public String getEtcDir()
	{
		return appendDir(getProductDir(), "etc");
	}

        /**
         * Method getEtcDomainsDir
         *
         *
         * @return
         *
         */
	public String getEtcDomainsDir()
	{
		return appendDir(getEtcDir(), "domains");
	}
	
	
        /**
         * Method getProductVersionDir
         *
         *
         * @return
         *
         */
	public String getProductVersionDir()
	{
		// With root /opt/p this is /opt/p/asp/6.1; the templates, etc, lib, bin and cert getters
		// below all extend this path.
		return appendDir(getProductDir(), getProductName(), getProductVersion());
	}
	
        /**
         * Method getProductVersionEtcDir
         *
         *
         * @return
         *
         */
	public String getProductVersionEtcDir()
	{
		return appendDir(getProductVersionDir(), "etc");
	}
	
        /**
         * Method getProductVersionTemplatesDir
         *
         *
         * @return
         *
         */
	public String getProductVersionTemplatesDir()
	{
		return appendDir(getProductVersionDir(), "templates");
	}
	
        /**
         * Method getProductVersionTemplatesEtcDir
         *
         *
         * @return
         *
         */
	public String getProductVersionTemplatesEtcDir()
	{
		return appendDir(getProductVersionTemplatesDir(), "etc");
	}
	
        /**
         * Method getProductVersionTemplatesVarDir
         *
         *
         * @return
         *
         */
	public String getProductVersionTemplatesVarDir()
	{
		return appendDir(getProductVersionTemplatesDir(), "var");
	}
	
	
        /**
         * Method getWebServicesTemplatesDir
         *
         *
         * @return
         *
         */
	public String getWebServicesTemplatesDir()
	{
		// Web services, J2EE, management and security templates sit side by side under
		// templates/etc; e.g. /opt/p/asp/6.1/templates/etc/webservices.
		return appendDir(getProductVersionTemplatesEtcDir(), "webservices");
	}
	
        /**
         * Method getJ2EETemplatesDir
         *
         *
         * @return
         *
         */
	public String getJ2EETemplatesDir()
	{
		return appendDir(getProductVersionTemplatesEtcDir(), "j2ee");
	}
	
        /**
         * Method getJ2EETemplatesDBSDir
         *
         *
         * @return
         *
         */
	public String getJ2EETemplatesDBSDir()
	{
		return appendDir(getJ2EETemplatesDir(), "dbs");
	}
	
        /**
         * Method getManagementTemplatesDir
         *
         *
         * @return
         *
         */
	public String getManagementTemplatesDir()
	{
		return appendDir(getProductVersionTemplatesEtcDir(), "resources");
	}
	
	
        /**
         * Method getSecurityTemplatesDir
         *
         *
         * @return
         *
         */
	public String getSecurityTemplatesDir()
	{
		return appendDir(getProductVersionTemplatesEtcDir(), "security");
	}
	
        /**
         * Method getProductVersionEtcConfDir
         *
         *
         * @return
         *
         */
	public String getProductVersionEtcConfDir()
	{
		return appendDir(getProductVersionEtcDir(), "conf");
	}

        /**
         * Method getCustomXmlDir
         *
         *
         * @return
         *
         */
	public String getCustomXmlDir()
	{
		// Read straight from the custom.xml.dir property, with no default and no dependence on the
		// product root.
		return deployer.getProperties().get("custom.xml.dir");
    }

        /**
         * Method getEtcDomainsResourceDir
         *
         *
         * @return
         *
         */
	public String getEtcDomainsResourceDir()
	{
		return appendDir(getEtcDomainsDir(), "resources");
	}


        /**
         * Method getProductVersionEtcWebAppsDir
         *
         *
         * @return
         *
         */
	public String getProductVersionEtcWebAppsDir()
	{
		return appendDir(getProductVersionEtcDir(), "admin/webapps");
	}

        /**
         * Method getProductVersionBinDir
         *
         *
         * @return
         *
         */
	public String getProductVersionBinDir()
	{
		String dir = appendDir(getProductVersionDir(), "bin");
		// without a known product root, fall back to the o2k.bin.dir property
		if (dir == null)
			dir = System.getProperty("o2k.bin.dir");
		return dir;
	}

        /**
         * Method getProductVersionLibDir
         *
         *
         * @return
         *
         */
	public String getProductVersionLibDir()
	{
		return appendDir(getProductVersionDir(), "lib");
	}

        /**
         * Method getProductVersionCertDir
         *
         *
         * @return
         *
         */
	public String getProductVersionCertDir()
	{
		// Gives <root>/asp/6.1/etc/tls/x509, e.g. /opt/p/asp/6.1/etc/tls/x509.
		return appendDir(getProductVersionEtcDir(), "tls", "x509");
	}


	public String getEntryPointJarPath(String jar_name)
	{
		// Returns the jar's full path only if that file exists; a missing jar and an unknown lib
		// directory both give null.
		String	lib_dir_name = getProductVersionLibDir();
		
		if (lib_dir_name != null)
			{
			lib_dir_name +=  File.separator + jar_name;
			if (!new File(lib_dir_name).exists()) return null;
			}
		return lib_dir_name;
		}	



        /**
         * Method getConfigDir
         *
         *
         * @return
         *
         */
	public String getConfigDir()
    {
			return domain_root_dir;
    }
	
        /**
         * Method getDataDir
         *
         *
         * @return
         *
         */
	public String getDataDir()
    {
			return data_root_dir;
    }

        /**
         * Method getConfigDomainsDir
         *
         *
         * @return
         *
         */
	public String getConfigDomainsDir()
	{
		/* If the dir. is given, respect it */
        String ds = deployer.getProperties().get("config.domains.dir");
        // An explicit config.domains.dir is returned as is; otherwise the default is
        // <config.dir>/domains, or null when config.dir is also unset.
        if (ds != null)
            return ds;

		String dir_n = "domains";
		return appendDir(getConfigDir(), dir_n);
	}	
	
        /**
         * Method getConfigDomainsDomainDir
         *
         *
         * @return
         *
         */
	public String getConfigDomainsDomainDir()
	{
		// Appends the descriptor's domain name, read on every call; e.g. domains dir /cfg/domains
		// and domain d1 give /cfg/domains/d1.
		return appendDir(getConfigDomainsDir(), deployer.getDeploymentDescriptor().getDomainName());
	}
	
	
        /**
         * Method getDomainDataDBDir
         *
         *
         * @return
         *
         */
	public String getDomainDataDBDir()
	{
		/* If the dir. is given, respect it */
        String ds = deployer.getProperties().get("domain.db.dir");
        // domain.db.dir overrides; otherwise <data.dir>/<domain>/dbs, or null when
        // getDomainDataDir is null.
        if (ds != null)
            return ds;

		return appendDir(getDomainDataDir(), "dbs");
	}	
	
        /**
         * Method getDomainDataLogDir
         *
         *
         * @return
         *
         */
	public String getDomainDataLogDir()
	{
		/* If the dir. is given, respect it */
        String ds = deployer.getProperties().get("domain.log.dir");
        if (ds != null)
            return ds;

		// The default here is logs under the domain's data directory, while getConfigLogDir
		// defaults to log under config.dir, though both honour the same domain.log.dir override.
		return appendDir(getDomainDataDir(), "logs");
	}

        /**
         * Method getConfigDomainsDomainResourcesDir
         *
         *
         * @return
         *
         */
	public String getConfigDomainsDomainResourcesDir()
	{
		return appendDir(getConfigDomainsDomainDir(), "resources");
	}
	
	
/* path for domain scripts*/
        /**
         * Method getConfigBinDir
         *
         *
         * @return
         *
         */
	public String getConfigBinDir()
	{
		/* If the dir. is given, respect it */
        String ds = deployer.getProperties().get("config.bin.dir");
        if (ds != null)
            return ds;

		//default :) 
		String dir_n = "bin";
		// Null when config.dir is unset and no config.bin.dir override exists.
		return appendDir(getConfigDir(), dir_n);
	}

        /**
         * Method getConfigLogDir
         *
         *
         * @return
         *
         */
	public String getConfigLogDir()
	{
		/* If the dir. is given, respect it */
        String ds = deployer.getProperties().get("domain.log.dir");
        if (ds != null)
            return ds;

		//default :) 
		String dir_n = "log";
		return appendDir(getConfigDir(), dir_n);
	}
	
        /**
         * Method getDomainDataDir
         *
         *
         * @return
         *
         */
	public String getDomainDataDir()
	{
		// e.g. data.dir /data and domain d1 give /data/d1.
		String dir = 
			 appendDir(getDataDir(), deployer.getDeploymentDescriptor().getDomainName());
		
		// a trailing separator means the domain name was empty
		if (null!=dir && dir.endsWith(File.separator)) dir = null;
		
		return dir;
	}

        /**
         * Method getDomainCfgFile
         *
         *
         * @return
         *
         */	
	public File getDomainCfgFile()
	{
		final String dname = deployer.getDeploymentDescriptor().getDomainName();
		final String fname = dname + ".cfg";
	
		// Builds <domains dir>/<domain>.cfg; e.g. /cfg/domains with domain d1 gives
		// /cfg/domains/d1.cfg. The file is not required to exist.
		final String fpath = getConfigDomainsDir() + File.separator + fname; 
		final File f = new File(fpath);
	
	return f;
	}
	
        /**
         * Method getDomainPropertiesFile
         *
         *
         * @return
         *
         */
	public File getDomainPropertiesFile()
	{
		final String dname = deployer.getDeploymentDescriptor().getDomainName();
		final String fname = "iona.properties";
	
		// The properties file sits inside the domain's own directory, one level below where
		// getDomainCfgFile places the .cfg file.
		final String fpath = getConfigDomainsDomainDir() +  File.separator + fname; 
		final File f = new File(fpath);
		return f;
		}
	
	//init functions=constructs directory tree.
	
        /**
         * Method createConfigDir
         *
         *
         * @return
         *
         * @exception DeployerException
         *
         */
	public boolean createConfigDir()
		throws DeployerException
    {
		// result becomes 1 once any mkdirs call creates a directory, so the method returns true if
		// at least one of the five was newly made and false if none was.
		int result = 0;
		File configFile = null;
		
		// Must run first: the check guarantees each of the five paths below resolves to non-null,
		// which new File requires.
		checkDomainConfigDirSpecifications();
		
		//try/catch block->exception handling
		try {
			int 	create_flags = 0;
			
			// The domains dir comes before the per-domain dir and its resources subdir; mkdirs
			// also creates any missing parents.
			configFile = new File(getConfigDomainsDir());	
			result = configFile.mkdirs() ? 1 : result;
			
			configFile = new File(getConfigBinDir());	
			result = configFile.mkdirs() ? 1 : result;
			
			configFile = new File(getConfigLogDir());	
			result = configFile.mkdirs() ? 1 : result;
			
			configFile = new File(getConfigDomainsDomainDir());	
			result = configFile.mkdirs() ? 1 : result;	
			
			configFile = new File(getConfigDomainsDomainResourcesDir());	
			result = configFile.mkdirs() ? 1 : result;	
			}
		catch (SecurityException se)
			{
			// configFile still refers to the directory whose creation was refused, so its path
			// goes into the error.
			throw new CoreDeployerException(
				CoreDeployerException.DIR_CREATE_NO_PERMISSION,
				configFile.getPath(),
				se.getMessage());
			}
		return result != 0;
    }
	
        /**
         * Method createDomainDataDir
         *
         *
         * @return
         *
         * @exception DeployerException
         *
         */
	public boolean createDomainDataDir()
		throws DeployerException
    {
		int result = 0;
		File dataFile = null;
		
		// Throws when all three inputs are missing, or when the log or db dir cannot be resolved.
		if ((deployer.getProperties().get("domain.db.dir") == null &&
		    deployer.getProperties().get("domain.log.dir") == null &&
			null==deployer.getDeploymentDescriptor().getDomainName()) ||
			null==getDomainDataLogDir() || null==getDomainDataDBDir() )
			   throw new CoreDeployerException(
				CoreDeployerException.NO_DOMAIN_NAME
				);
		try {
			int 	create_flags = 0;
		
			// Log dir is created before the db dir; either may be an override that lives outside
			// the domain data directory.
			dataFile = new File(getDomainDataLogDir());
			result = dataFile.mkdirs() ? 1 : result;
		
			dataFile = new File(getDomainDataDBDir());
			result = dataFile.mkdirs() ? 1 : result;
			}
		catch (SecurityException se) 
			{
			throw new CoreDeployerException(
				CoreDeployerException.DIR_CREATE_NO_PERMISSION,
				dataFile.getPath(),
				se.getMessage());
			}
		return result != 0;
    }
	
        /**
         * Method createExtraDataDirs
         *
         *
         * @param config_node
         *
         * @return
         *
         * @exception DeployerException
         *
         */
	public boolean createExtraDataDirs(Node config_node)
		throws DeployerException
    {
		// Extra subdirectories are placed under the db directory; when it cannot be resolved
		// nothing is created and false is returned.
		String data_path = getDomainDataDBDir();	
		if (data_path == null) return false;
		
		boolean result = false;
		
		// Only direct child elements named subdir are used; text, comments and other elements are
		// skipped.
		Node subdir = config_node.getFirstChild();
		while (subdir!=null)
			{
			if (subdir.getNodeType() == Node.ELEMENT_NODE &&
				subdir.getNodeName().equals("subdir"))
				{
				String subdir_path = Parser.getNodeText(subdir);
				if (subdir_path!=null)
					{
					// createDir is called before the || so each listed subdir is attempted even
					// after an earlier success; result is true if any call returned true.
					result = FileSystemHelper.createDir(data_path + File.separator + subdir_path) || result;
					}
				}	
			subdir = subdir.getNextSibling();
			}
		return result;	
    }


	public String getSystemRootDir()
	{
		// Off Windows this returns the empty string; on Windows it returns the sysroot property,
		// which is null if unset.
		final 	String	os = System.getProperty("os.name");
		String		dir = "";
	
	
		if (os.startsWith("Windows")) dir = deployer_properties.get("sysroot");
	
	return dir;
	}
	
        /**
         * Method componentInstalled
         *
         *
         * @param  comp_name
         *
         * @return
         *
         */
	public boolean componentInstalled(String comp_name)
    {
		File f = null;
		
	// With invob() true the descriptor is looked up as <comp_name>.xml relative to the working
	// directory; otherwise under the versioned etc/conf directory, e.g.
	// /opt/p/asp/6.1/etc/conf/<comp_name>.xml. Only the file's existence is checked.
	if (deployer_properties.invob())
		{
		f = new File(comp_name + ".xml");
		}
	else 
		{
		f = new File(getProductVersionEtcConfDir() + 
		  			 File.separator + 
					 comp_name + ".xml");
		}
		
	if (f.exists()) return true;
	else return false;	
    }
}
