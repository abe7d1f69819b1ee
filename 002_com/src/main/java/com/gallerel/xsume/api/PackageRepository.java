/*
 * Pairs a variable resolver with a ChannelFactory built on it: properties set here go to the
 * resolver, channel locations go to the factory, and getPackage asks a named channel for its
 * latest package of a component and type, wrapped as an API Package. A new repository starts with
 * a DefaultVariableResolver; replacing it also hands the new resolver to the factory, after which
 * setProperty is refused.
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

/**
 * Source of packages to install, reached through named channel locations.
 */
public class PackageRepository {
	
	ChannelFactory channelFactory;
	VariableResolver resolver;
	
	public PackageRepository() {
		// The resolver is created first because the factory is constructed on top of it.
		resolver = new DefaultVariableResolver();
		try {
			channelFactory = new ChannelFactory(resolver);
		} catch (MalformedURLException ex) {
			; // don't do anything!
		}
	}
	
	
	public String getProperty(String property) {
		// Resolution goes through whichever resolver is current, so after setVariableResolver the
		// answer comes from the replacement.
		return resolver.resolve(property);	
	}
	
	
	public void setProperties(Properties props) {
		// propertyNames also lists keys from the Properties' defaults, and getProperty reads them
		// too, so default values are copied along with explicit ones.
		Enumeration en = props.propertyNames();
		while(en.hasMoreElements()) {
			String key = (String)en.nextElement();
			setProperty(key, props.getProperty(key));
		}
	}
	
	
	/**
	 * Only possible while the default variable resolver is in use.
	 */
	public void setProperty(String name, String value) {
		// The check is by type, so a replacement resolver that is itself a DefaultVariableResolver
		// still accepts properties.
		if(resolver instanceof DefaultVariableResolver) {
			((DefaultVariableResolver)resolver).setProperty(name,value);
			return;
		}
		
		throw new IllegalStateException("Cannot call setProperty is PackageRepository has been set with another VariableResolver");
	}
	
	
	public void setVariableResolver(VariableResolver res) {
		resolver = res;
		// Keeps the factory on the same resolver as the repository, so channels expand variables
		// the same way getProperty does.
		channelFactory.setVariableResolver(res);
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
	
	
	/**
	 * @param channel
	 * @param component
	 * @param packagetype
	 * @return the latest package of the given component and package type in the given channel
	 * @throws InstallationException
	 */
	public Package getPackage(String channel, String component, String packagetype) throws InstallationException {
		try {
			// Any exception from looking up the channel or its latest package is wrapped in one
			// InstallationException that names all three query values.
			return new Package(channelFactory.getChannel(channel).getLatestPackage(component, packagetype));
		} catch(Exception ex) {
			throw new InstallationException("Failed to get latest package (channel='"+channel+"',component='"+component+"',packagetype='"+packagetype+"')",ex);
		}      
	}	
	
	public void limitChannelsToCollection(Collection limitedChannels) {
		getChannelFactory().limitChannelsToCollection(limitedChannels);
	}
	
	
	/**
	 * Package-private; InstallationSession passes this factory into the install and update
	 * sessions it builds.
	 */
	ChannelFactory getChannelFactory() {
		return channelFactory;
	}
}
