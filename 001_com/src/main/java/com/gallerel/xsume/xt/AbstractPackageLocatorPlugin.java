/*
 * Builds a PackageRepository for a plugin during init by applying configuration in a fixed order.
 * The order is: the install properties file, the patchedpackagesurl parameter, a propertiesfile
 * parameter, the channel-locations file under the install directory, then every channelurl
 * parameter. Each later step calls the same repository setters after the earlier ones. Subclasses
 * reach the repository through getPackageRepository once init has run. Any failure while
 * configuring is wrapped in a ToolException.
 */
package com.gallerel.xsume.xt;

import com.gallerel.xpipe.ToolException;
import com.gallerel.xsume.api.PackageRepository;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * A base class for plugins that need to use the PackageRepository
 * class to find packages in the file system or over the network.
 * 
 */
public abstract class AbstractPackageLocatorPlugin extends AbstractPlugin {
	/**
	 * Null until init runs; replaced with a new repository on every init call.
	 */
	PackageRepository packageRepository;
	/**
	 * Resolved relative to the install directory, not the working directory.
	 */
	protected static final String CHANNEL_LOCATIONS_FILE = "registry/etc/channel-locations.properties";
	
	private static Logger log = Logger.getLogger(AbstractPackageLocatorPlugin.class);

	public void init() throws ToolException {
		
		 try {
			 // Must run first: it sets the install directory and install properties file that the
			 // steps below read.
			 super.init();
	
	
	        packageRepository = new PackageRepository ();
	        // Set only when the install.properties system property was given to
	        // AbstractPlugin.init.
	        if (getInstallPropertiesFile () != null) {
	            packageRepository.setProperties (getPropertiesFromFile (getInstallPropertiesFile ()));
	        }
	        // An explicit patched-packages URL becomes the repository's default channel location.
	        if (getContext().hasParameter ("patchedpackagesurl")) {
	        	String packagesURL = getContext().getParameter ("patchedpackagesurl") ;
	            if  (packagesURL.endsWith("\\") || packagesURL.endsWith("/") )
	            {
	            	packagesURL = packagesURL.substring(0, packagesURL.length()-2) ;	            	
	            }
	            packageRepository.setDefaultChannelLocation
	                (getContext().getParameter ("patchedpackagesurl")) ;
	        }
	        if (getContext ().hasParameter ("propertiesfile")) {
	            File propertiesFile = new File (getContext ().getParameter ("propertiesfile"));
	            // Unlike the optional channel-locations file, a missing file named by this
	            // parameter is an error.
	            if (!propertiesFile.exists ()) {
	                throw new ToolException ("Can not find the properties file "
	                    + propertiesFile.getAbsolutePath ());
	            }
	            packageRepository.setProperties (getPropertiesFromFile (propertiesFile));
	        }
	        
	        // Read the channel locations properties file.  This needs to be done
	        // before processing the -channelurl parameters, so that -channelurl
	        // parameters always override the properties file.
	        File locs = new File(getInstallDirectory(), CHANNEL_LOCATIONS_FILE);
	        if (locs.exists()) {
	        	Properties props = getPropertiesFromFile(locs);
	        	Enumeration en = props.propertyNames();
	        	while (en.hasMoreElements()) {
	        		String key = (String)en.nextElement();
	        		// The key "default" sets the default location, and any other key is taken as a
	        		// channel name.
	        		if (key.equals("default")) {
	        			packageRepository.setDefaultChannelLocation(props.getProperty(key));
	        		} else {
	        			packageRepository.addChannelLocation(key, props.getProperty(key));
	        		}
	        	}
	        }

	        String[] channelArgs = getContext ().getParameters ("channelurl");
	        log.debug ("found " + channelArgs.length + " channel args");
	        for (int i=0; i<channelArgs.length; i++) {
	            // parse the argument into two parts, the lhs contains the
	            // comma delimited list of channels and the url contains
	            // the url (I hope!)
	            log.debug ("parsing channel arg[" + i + "]=" + channelArgs [i]);
	            // Each argument has the form "channels=url". For example, "a,b=X" maps both
	            // channels a and b to X. Only the first '=' splits, so the URL may contain more.
	            // Without '=', indexOf gives -1 and substring throws; the catch below turns that
	            // into a ToolException.
	            int equals = channelArgs [i].indexOf ("=");
	            String lhs = channelArgs [i].substring (0, equals);
	            String url = channelArgs [i].substring (equals + 1);
	            StringTokenizer toker = new StringTokenizer (lhs, ",");
	            while (toker.hasMoreTokens ()) {
	                String channel = toker.nextToken ();
	                log.debug ("setting location for channel " + channel + " = " + url);
			        if (channel.equals("default")) {
	        			packageRepository.setDefaultChannelLocation(url);
			        } else {
	     		 packageRepository.addChannelLocation (channel, url);
			        }
	            }
	        }
	        }
	        catch (Exception ex) {
	            // Every exception, including the ToolException thrown for a missing properties
	            // file, is rewrapped here under this one message.
	            throw new ToolException ("Failed to configure channel locations", ex);
	        }
	
	}

	private Properties getPropertiesFromFile(File file) throws Exception {
		Properties props = new Properties ();
		FileInputStream fis = null;
        try {
        	// The stream is closed in finally even when load fails. Exceptions from load or close
        	// propagate to init.
        	fis = new FileInputStream (file);
        	props.load (fis);
        } finally {
            if (fis != null) {
                fis.close ();
            }
        }
        log.debug ("Properties read from " + file.getAbsolutePath ()
        			+ " are " + props);
   		return props;
	}
	
	protected PackageRepository getPackageRepository () {
		return packageRepository;
	}

}
