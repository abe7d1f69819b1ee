package com.gallerel.xsume.channel;

import com.gallerel.xutil.parser.VariableResolver;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class ChannelFactory {
    
    /** Instance of logger
     */
    static private Logger log = Logger.getLogger(ChannelFactory.class);
    
    /**
     * Base location used until setDefaultChannelLocation or setChannelLocation("default", ...)
     * replaces it.
     */
    public static final String DEFAULT_LOCATION="http://www.downloads.example";
    
    /** Default location to use when there is no explicit location set for 
     *  the requested channel
     */
    private URL defaultLocation;
    
    /** Mapping from channelnames to locations
     */
    private Map locations = new TreeMap();
    
    /** Cache of generated channel objects by name
     */
    private Map channels = new TreeMap(); 
    
    /** Resolver handed to the created channels, usually a default resolver
     *  backed by install.properties
     */
    private VariableResolver variableResolver;
    
    /** If set, only channels with names in this collection are returned
     */
	private Collection limitedChannels;

    public ChannelFactory() throws MalformedURLException {
    	this(new DefaultVariableResolver());
    }
    
    public ChannelFactory(VariableResolver variableResolver) throws MalformedURLException {
        setVariableResolver(variableResolver);
        defaultLocation = new URL(DEFAULT_LOCATION);
    }

    /**
     * Text that is not a valid URL is treated as a local file path and turned into a file URL.
     */
    private URL toURL(String location) throws MalformedURLException {
        try {
            return new URL(location);
        } catch (MalformedURLException e) {
            return new File(location).toURL();
        }
    }

    public void setDefaultChannelLocation(URL location) {
        defaultLocation = location;
        // Every cached channel is dropped, including those with explicit locations, because they
        // cannot be told apart here.
        channels = new HashMap();
        // nuke the whole channel cache, forcing all further getChannel calls to
        // re-instantiate channel objects with the new source repository path
    }

    public void setDefaultChannelLocation(String location)
      throws MalformedURLException
    {
        setDefaultChannelLocation(toURL(location));
    }

    public URL getChannelLocation(String name) {
    	if (locations.containsKey(name))
    		return (URL)locations.get(name);
    	else if (defaultLocation != null)
    		return defaultLocation;
    	else
    		return null;
    }
    
    /**
     * Only channels created after this call get the new resolver; channels already cached keep the
     * one they were built with.
     */
    public void setVariableResolver(VariableResolver variableResolver) {
    	log.debug("setting variable resolver from "+this.variableResolver+" to "+variableResolver);
        this.variableResolver = variableResolver;
    }
      
    public void setChannelLocation(String name, URL location) {
        // "default" is a reserved name: it changes the fallback location for all channels instead
        // of adding an entry.
        if (name.equals("default")) {
            setDefaultChannelLocation(location);
        } else {
            locations.put(name, location);
            channels.remove(name);
            // clear out whatever channel current object there is for this name
            // so that it is re-created with the new location when requested again
        }
    }

    public void setChannelLocation(String name, String location)
      throws MalformedURLException
    {
        setChannelLocation(name, toURL(location));
    }
    
    public Channel getChannel(String name) throws ChannelException {
    	// A channel outside the limited set gives null rather than an exception, so callers must
    	// check for null.
    	if (limitedChannels != null && !limitedChannels.contains(name))
    		return null;
    	else {
	        if (!channels.containsKey(name)) {
	        	Channel channel;
	        	if (locations.containsKey(name))
	        		channel = new Channel(this, name, (URL)locations.get(name), variableResolver);
	        	else 
	        		channel = new Channel(this, name, defaultLocation, variableResolver);

	            // This runs only after the Channel constructor has succeeded, so a failed channel
	            // leaves no cache entry behind.
	            channels.put(name, channel);
	        }
	    
	        return (Channel) channels.get(name);
    	}
    }
    
    public void limitChannelsToCollection(Collection limitedChannels) {
    	this.limitedChannels = limitedChannels;
    }
}
