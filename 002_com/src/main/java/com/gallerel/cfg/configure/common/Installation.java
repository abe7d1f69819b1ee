/*
 * Works out the installation's directory layout once at construction: the product dir, config
 * (etc) dir, data (var) dir and versioned bin, lib and etc/conf paths. It also answers whether a
 * service or component is present by testing for files under those paths. Availability combines
 * installation, licensing through the application's license manager, and one level of
 * dependencies. checkAvailability walks every service entry of a node and throws CfgException on
 * the first one that is missing or unlicensed.
 */
package com.gallerel.cfg.configure.common;

import com.gallerel.cfg.dd.DeployNode;
import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.cfg.dd.DomainEntry;
import com.gallerel.cfg.dd.Services;
import com.gallerel.cfg.deploy.DeployerConstants;

import java.io.File;
import java.util.Iterator;

/**
* Provide information about the installation.
*/
public class Installation  {

    public String productDir() {
        return productDir;
    }

    public String configDir() {
        return configDir;
    }
    
    public String dataDir() {
        return dataDir;
    }

    public String productVersionDir() {
        StringBuffer dir = new StringBuffer();
        // E.g. productDir /p and version v give /p/asp/v; the version is fetched from
        // DeployerConstants on each call.
        dir.append(productDir).append(File.separator);
        dir.append("asp").append(File.separator);
        dir.append(DeployerConstants.getVersion());
        return dir.toString();
    }

    public String productVersionBinDir() {
        return productVersionDir() + File.separator + "bin";
    }

    public String productVersionLibDir() {

        return productVersionDir() + File.separator + "lib";
    }    

    /**
    * not version specific
    */
    public String productSharedDir() {
        // Sits directly under the product dir, with no asp or version level.
        return productDir + File.separator + "lib";
    }

    public String productVersionEtcConfDir() {
    	StringBuffer dir = new StringBuffer();
        dir.append(productDir).append(File.separator);
        dir.append("asp").append(File.separator);
        dir.append(DeployerConstants.getVersion()).append(File.separator);
        dir.append("etc").append(File.separator);
        // Same path as the etcConfDir field, rebuilt on each call.
        dir.append("conf");
        return dir.toString();
    }

    /**
    * checks if: 
    * a)  service executable exists
    * b)  service licensed
    * c)  service dependencies are available
    */
    public boolean serviceAvailable(String serviceName) {
        return serviceAvailable(serviceName, true);
    }

    public boolean componentAvailable(String componentName) {
        return componentInstalled(componentName);
    }

    /**
    * checks if service executables exist
    * 
    */
    public boolean serviceInstalled(String serviceName) {
    String executableName = null;
        File serviceExecutable;
        // tls is checked as a jar under the shared lib platform dir rather than as a bin
        // executable.
        if ("tls".equals(serviceName)) {
        executableName = productSharedDir() + File.separator + "platform" 
                                            + File.separator + "java_secure_transports"
                                            + File.separator + "1.3"
                                            + File.separator + "tls.jar";
            serviceExecutable = new File(executableName);
        } else {
            // Only the local parameter is remapped, so cfr and webservctr are looked up under
            // other executable names.
            if ("cfr".equals(serviceName)) {
                serviceName = "config_rep";
            } else if ("webservctr".equals(serviceName)){
                serviceName = "wscontainer";
            }

            // E.g. fps gives <versioned bin>/itfps followed by PlatformInfo.exeSuffix().
            executableName = productVersionBinDir() + File.separator + "it" + serviceName + PlatformInfo.exeSuffix();
            serviceExecutable = new File(executableName);
        }
        return serviceExecutable.exists();    
    }

    public boolean componentInstalled(String componentName) {
        // A component counts as installed only if <name>.xml exists in etcConfDir.
        File componentXml = new File(etcConfDir, componentName + ".xml");
        return componentXml.exists();
    }

    protected Installation(CfgApp app) {
        // The system property wins; when it is unset, a fixed per-platform default is used.
        productDir = System.getProperty("ORBproduct_dir");

        if (null == productDir) {
            if (PlatformInfo.isWindows()) {
                productDir = "c:\\Program Files\\IONA";
            } else {
                productDir = "/opt/iona";
            }
        }

        if (PlatformInfo.isWindows()) {
            configDir = productDir + File.separator + "etc";
        } else {
            // productDir must already be set here because getUnixWriteableDir reads it.
            configDir = getUnixWriteableDir("etc");
        }
        
        // The application's data dir takes precedence; the platform fallback applies only when it
        // returns null.
        dataDir = app.getDataDir();
        
        if (null == dataDir) {
            if (PlatformInfo.isWindows()) {
                dataDir = productDir + File.separator + "var";
            } else {
                dataDir = getUnixWriteableDir("var");
            }
        }
        
        etcConfDir = new File(productDir + File.separator + "asp" + File.separator + DeployerConstants.getVersion() + File.separator +
                              "etc" + File.separator + "conf");
    }

    protected boolean serviceLicensed(String serviceName) {
        return CfgApp.getApplication().getLicenseManager().isServiceLicensed(serviceName);
    }

    public boolean serviceAvailable(String serviceName, boolean checkDependencies) {
        // Not installed or not licensed gives false whatever checkDependencies is.
        if (serviceInstalled(serviceName) && serviceLicensed(serviceName)) {
            if (checkDependencies) {
                String[] dependencies = Services.getDependencies(serviceName);
                if ( dependencies == null ) {
                    return true;
                }
                for (int i = 0; i < dependencies.length; i++) {
                    // Dependencies are checked with checkDependencies false, so only direct
                    // dependencies are tested, not theirs.
                    if (!serviceAvailable(dependencies[i], false)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public void checkAvailability(DeploymentDescriptor descriptor, DeployNode deployNode) throws CfgException {
    		checkAvailability(descriptor, deployNode, false);
    }

	public void checkAvailability(DeploymentDescriptor descriptor, DeployNode deployNode, boolean force) throws CfgException {
	    LicenseManager licensemanager = CfgApp.getApplication().getLicenseManager();	
	    // Checks run only when forced or when the license manager is disabled; otherwise this
	    // returns without checking.
	    if (force || !licensemanager.isEnabled()) {
	        Iterator iterator = descriptor.getAllServiceEntries(deployNode).iterator();
	        while (iterator.hasNext()) {
	            DomainEntry domainEntry = (DomainEntry) iterator.next();
	            String name = domainEntry.getName();
	
	            // The install check comes before the license check, so a missing service is
	            // reported even if also unlicensed.
	            if (!serviceInstalled(name)) {
	                throw new CfgException("SERVICE_NOT_INSTALLED", Services.getServiceName(name));
	            }
	
                if (!licensemanager.isServiceLicensed(name, true)) {
	                throw new CfgException("SERVICE_NOT_LICENSED", Services.getServiceName(name));
	            }
	        }
	    }
	}

    /**
     * Find a writeable location for the given directory, falling back to the product directory and then the
     * user's home directory.
     */
    private String getUnixWriteableDir(String dirName)
    {
    	// Candidates are tried in order, and the user.home path is returned without being checked.
    	String d = "/" + dirName + "/opt/iona";
    	if (canWriteOrCreate( d )) {
    		return d;
    	}
    	d = productDir() + "/" + dirName;
    	if (canWriteOrCreate( d )) {
    		return d;
    	}
    	return System.getProperty("user.home")  + "/" + dirName;
    }

    private static boolean canWriteOrCreate( String path ) {
    	File f = new File( path );
    	// Walks up to the nearest existing ancestor, e.g. for a missing /a/b/c with existing /a,
    	// the answer is whether /a is writable; if no ancestor exists, false.
    	while (null != f && !f.exists()) {
    		f = f.getParentFile();
    	}

		return null != f && f.canWrite();
	}

    private String productDir;

    /**
    * etc dir
    */
    private String configDir;

    /**
     * var dir
     */
    private String dataDir;
    
    private File etcConfDir;
}
