package com.gallerel.common.classloading;

import java.net.URL;

/**
 * Classloader implementation that is used when CELibraryResolver instances,
 * named libraries and ClassLoaderEnvironments interplay.
 */
public class PreferenceDelegationClassLoader extends ManagedClassLoader
{
    // A bit of an intricate implementation for a really simple idea: as soon
    // as a certain class or resource is found (class/getResources(name)),
    // return the result. Delegates are queried in the order they appear
    // in the delegates array.

    private final ManagedClassLoader[] delegates;

    /**
     * Convenience wrapper that extracts an 'AbstractBytesProvider' from the
     * target ManagedClassLoader if present and returns null if there is none
     * available.
     */
    private static AbstractBytesProvider getAbstractBP( ManagedClassLoader target )
    {
        // Only an AbstractBytesProvider can be handed to the superclass; any other provider type
        // yields null.
        BytesProvider bp = target.getBytesProvider();
        return ( bp instanceof AbstractBytesProvider ? ( AbstractBytesProvider ) bp : null );
    }

    public PreferenceDelegationClassLoader( ManagedClassLoader[] delegates, ManagedClassLoader target )
    {
        // The target supplies both the bytes provider and the parent, so the final fallback in
        // loadClass and getResource goes through the target.
        super( getAbstractBP( target ), target );
        this.delegates = delegates;
    }

    PreferenceDelegationClassLoader( PreferenceDelegationClassLoader toClone )
    {
        super( toClone );
        // The clone shares the same delegates array, so recreating this loader does not recreate
        // its delegates.
        this.delegates = toClone.delegates;
    }

    ManagedClassLoader recreate()
    {
        return new PreferenceDelegationClassLoader( this );
    }

    /* (non-Javadoc)
     * @see com.gallerel.common.classloading.ManagedClassLoader#loadClass(java.lang.String, boolean)
     */
    public Class loadClass( String name, boolean resolve ) throws ClassNotFoundException
    {
        // Delegates are asked strictly in array order, and the first one that can load the class
        // wins, even if a later delegate or the target also has it.
        for ( int i = 0; i < delegates.length; i++ )
        {
            try
            {
                return delegates[ i ].loadClass( name, resolve );
            } catch ( ClassNotFoundException cnfe )
            {
                // do nothing, try the next delegate
            }
        }
        // super's behavior is exactly what we need here...
        return super.loadClass( name, resolve );
    }

    /**
     * Unlike loadClass, the fallback here is the parent's lookup rather than the superclass's own
     * resource search.
     */
    public URL getResource( String name )
    {
        for ( int i = 0; i < delegates.length; i++ )
        {
            URL url = delegates[ i ].getResource( name );
            if ( url != null ) return url;
        }
        return getParent().getResource( name );
    }

    public String[] listDirectory( String dir )
    {
        // the first non-empty listing wins
        for ( int i = 0; i < delegates.length; i++ )
        {
            String[] s = delegates[ i ].listDirectory( dir );
            // An empty listing counts the same as null, so an empty directory in an early delegate
            // does not hide a populated one in a later delegate.
            if ( ( s != null ) && ( s.length > 0 ) ) return s;
        }
        return super.listDirectory( dir );
    }
}
