/*
 * Holds the channel factory and variable resolver that install and update sessions draw on.
 * Properties set here go into the default resolver the factory was built with, and replacing the
 * resolver also pushes it into the factory. Channel locations are registered by name or as a
 * default, and getPackage asks the named channel for its latest package of a component and type.
 */
package com.gallerel.xsume.api;

import com.gallerel.xsume.channel.ChannelFactory;
import com.gallerel.xsume.channel.DefaultVariableResolver;
import com.gallerel.xutil.parser.VariableResolver;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Properties;

public class PackageRepository {
    ChannelFactory channelFactory;
    /**
     * setProperty works only while this is still a DefaultVariableResolver.
     */
    VariableResolver resolver = new DefaultVariableResolver();

    public PackageRepository() {
        try {
            channelFactory = new ChannelFactory(resolver);
        } catch (MalformedURLException ex) {
            // ignored; channelFactory stays unset
        }
    }

    public String getProperty(String property) {
	    // Reads through whichever resolver is current, including one set by setVariableResolver.
	    return resolver.resolve(property);
	}
	
	public void setProperties(Properties props) {
	    // propertyNames also lists keys from the Properties defaults, so default values are copied
	    // too.
	    for (Enumeration en = props.propertyNames(); en.hasMoreElements();) {
	        String key = (String)en.nextElement();
	        setProperty(key, props.getProperty(key));
	    }
	}

    /**
     * Once setVariableResolver has installed a different resolver type, every call throws
     * IllegalStateException.
     */
    public void setProperty(String name, String value) {
        if (resolver instanceof DefaultVariableResolver) {
            ((DefaultVariableResolver)resolver).setProperty(name, value);
        }
        else {
            throw new IllegalStateException("Cannot call setProperty is PackageRepository has been set with another VariableResolver");
        }
    }

	/**
	 * Keeps the factory and repository on the same resolver; sessions later copy it onto the
	 * installation.
	 */
	public void setVariableResolver(VariableResolver resolver) {
	    this.resolver = resolver;
	    channelFactory.setVariableResolver(resolver);
	}

	public VariableResolver getVariableResolver() {
	    return resolver;
	}
	
    public void addChannelLocation(String name, URL location) {
    	channelFactory.setChannelLocation(name, location);
    }
    
    public void addChannelLocation(String name, String location) throws MalformedURLException {
    	channelFactory.setChannelLocation(name, location);
    }

    public void setDefaultChannelLocation(URL location) {
    	channelFactory.setDefaultChannelLocation(location);
    }

    public void setDefaultChannelLocation(String location) throws MalformedURLException {
        channelFactory.setDefaultChannelLocation(location);
    }

    public URL getChannelLocation(String name) {
        return channelFactory.getChannelLocation(name);
    }

    public Package getPackage(String channel, String component, String packagetype) throws InstallationException {
		try {
    		// Any exception, including a failed channel lookup, is wrapped with all three
    		// arguments named in the message.
    		return new Package(channelFactory.getChannel(channel).getLatestPackage(component, packagetype));
		} catch (Exception ex) {
			throw new InstallationException("Failed to get latest package (channel='" + channel + "',component='" + component + "',packagetype='" + packagetype + "')", ex);
		}
    }
	
	public void limitChannelsToCollection(Collection limitedChannels) {
	    getChannelFactory().limitChannelsToCollection(limitedChannels);
	}

    /**
     * Package-private; InstallationSession uses it to build install and update sessions.
     */
    ChannelFactory getChannelFactory() {
        return channelFactory;
    }
}
