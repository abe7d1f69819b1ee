/*
 * Creates Channel objects on demand and caches them by name. Each channel's source URL comes from
 * a per-name override or else from a default location that starts at DEFAULT_LOCATION. Location
 * strings are read as URLs where possible, otherwise as file paths. Changing a location evicts the
 * cached channels it affects, so the next getChannel call rebuilds them. An optional collection of
 * allowed names makes getChannel return null for any other name.
 */
package com.gallerel.xsume.channel;

import com.gallerel.xutil.parser.VariableResolver;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ChannelFactory {

    /**
     * Log4J Logger for this class
     */
    private static Logger log = Logger.getLogger(ChannelFactory.class);
    public static final String DEFAULT_LOCATION = "http://www.xsume.org";
    private URL defaultLocation;
    /**
     * locations holds per-name overrides of defaultLocation; channels caches the constructed
     * Channel for each name.
     */
    private Map locations = new HashMap();
    private Map channels = new HashMap();
    /**
     * Handed to each Channel at creation; replacing it later does not change channels already
     * cached.
     */
    private VariableResolver variableResolver;
    public ChannelFactory() throws MalformedURLException {
        this( new DefaultVariableResolver() );
    }
    public ChannelFactory(VariableResolver variableResolver) throws MalformedURLException {
        setVariableResolver(variableResolver);
        defaultLocation = new URL(ChannelFactory.DEFAULT_LOCATION);
    }
    private URL toURL(String s) throws MalformedURLException {
        URL url;
        try {
            // assume url ...
            url = new URL( s );
        } catch ( MalformedURLException e ) {
            // assume file
            url = new File( s ).toURL();
        }
        return url;
    }
    public void setDefaultChannelLocation(URL location) {
        defaultLocation = location;
        // All cached channels are dropped, because any of them may have come from the old default;
        // per-name overrides are kept.
        channels = new HashMap();
    } // setDefaultChannelLocation(URL)
    public void setDefaultChannelLocation(String location) throws MalformedURLException {
        setDefaultChannelLocation( toURL( location ) );
    } // setDefaultChannelLocation(String)
    public URL getChannelLocation( String name ) {
        URL url = null;
        if ( locations.containsKey( name ) ) {
            url = (URL) locations.get( name );
        } else if ( defaultLocation != null ) {
            url = defaultLocation;
        } // else ...
        // Null only when there is no override and no default location.
        return url;
    } // getChannelLocation( String)
    public void setVariableResolver(VariableResolver variableResolver) {
        log.debug("setting variable resolver from " + this.variableResolver + " to " + variableResolver);
        this.variableResolver = variableResolver;
    } // setVariableResolver( VariableResolver )
    public void setChannelLocation( String name, URL location) {
        // The name "default" is reserved: it replaces the default location instead of adding an
        // override.
        if ( name.equals( "default" ) ) {
            setDefaultChannelLocation( location );
        } else {
            locations.put( name, location );
            // Only this name's cached channel is evicted, since only its location changed.
            channels.remove( name );
        } // else ...
    } // setChannelLocation(String,URL)
    public void setChannelLocation( String name, String location) throws MalformedURLException {
        setChannelLocation( name, toURL( location ) );
    } // setChannelLocation(String,String)
    /**
     * Null means every name is allowed.
     */
    private Collection limitedChannels;
    public Channel getChannel( String name) throws ChannelException {
        // check if limiting channels to a particular collection
        if ( (limitedChannels != null) && !limitedChannels.contains( name ) )
            return null;
        // see if this channel has been seen before
        if ( ! channels.containsKey( name ) ) {
            // create the channel
            Channel channel;
            if ( locations.containsKey( name ) ) {
                channel = new Channel( this, name, (URL) locations.get( name ), variableResolver );
            } else {
                channel = new Channel( this, name, defaultLocation, variableResolver );
            } // else ...
            // remember channel for later
            channels.put( name, channel );
        } // if ...
        return (Channel) channels.get( name );
    } // getChannel(String)
    public void limitChannelsToCollection(Collection limitedChannels) {
        // The collection is kept by reference and checked with contains on every getChannel call.
        this.limitedChannels = limitedChannels;
    } // limitChannelsToCollection( Collection)
} // ChannelFactory
