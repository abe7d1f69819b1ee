package com.gallerel.common.classloading;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * This extension on the java URLClassLoader supports a ClassLoaderEnvironment 
 * name. It also supports the use of delegate classloaders in order to properly
 * reflect library dependencies which are defined globally.
 * 
 * Note that this class does not lend itself to use cascading URLClassLoaders or
 * any other delegation, since a single layer of delegation functions as expected
 * (as with libraries) but it does not work as expected if the instances have to
 * force delegate themselves.
 * 
 */
public class URLClassLoaderCE extends URLClassLoader implements ClassLoaderEnvironmentClassLoader
{
    /** the set environment name. May be null */
    String environmentName;

    /** An array of delegate instances which are used as a fallback mechanism when finding classes or libraries. */
    private final ClassLoader delegates[];

    static URL[] normalize( URL[] urls ) throws MalformedURLException
    {
        for ( int i = 0; i < urls.length; i++ )
        {
            // Rewrites the caller's array in place, so the passed array is changed as well as
            // returned.
            urls[ i ] = new URL( Tools.normalizeURL( urls[ i ].toString() ) );
        }
        return urls;
    }

    /**
     * Use the java.net.URLClassLoader inherited constructors.
     * We can not really overload them because of  the way the delegates[] array needs to be set.
     */
    URLClassLoaderCE( URL[] urls, ClassLoader parent ) throws MalformedURLException
    {
        this( urls, parent, null );
    }

    URLClassLoaderCE( URL[] urls, ClassLoader parent, ClassLoader[] delegates ) throws MalformedURLException
    {
        super( normalize( urls ), parent );
        // A null delegate array is replaced by an empty one, so the loops below never need a null
        // check.
        this.delegates = ( delegates == null ? new ClassLoader[ 0 ] : delegates );
    }

    /**
     * Overload findClass. If the URLClassLoader lookup fails, we revert to the delegates.
     */
    protected Class findClass( String name ) throws ClassNotFoundException
    {
        try
        {
            // Delegates are consulted only after the parent chain and this loader's own URLs have
            // failed, because findClass is the last step of loadClass.
            return super.findClass( name );
        } catch ( ClassNotFoundException cnfe )
        {
            // go for delegates...
            for ( int i = 0; i < delegates.length; i++ )
            {
                try
                {
                    // This calls delegates with full loadClass, so each delegate consults its own
                    // parent first.
                    return delegates[ i ].loadClass( name );
                } catch ( ClassNotFoundException cnfe2 )
                {
                    // do nothing
                }
            }

        }
        // The final exception carries only the name; the original cause is dropped.
        throw new ClassNotFoundException( name );
    }

    /**
     * Overload findResource. last resort is the delegates.
     */
    public URL findResource( String name )
    {
        // Delegate resources are a last resort and never shadow this loader's own URLs.
        URL url = super.findResource( name );
        if ( url != null )
        {
            return url;
        }
        else
        {
            for ( int i = 0; i < delegates.length; i++ )
            {
                URL url2 = delegates[ i ].getResource( name );
                if ( url2 != null )
                {
                    return url2;
                }
            }
        }
        return null;
    }

    // ******************************************************
    // * Implementation for ClassLoaderEnvironmentClassLoader.
    // ******************************************************

    /**
     * The delegates for this URLLoader.
     */
    public ClassLoader[] getDelegates()
    {
        try
        {
            // Returns a copy so that callers cannot reorder or replace the delegates of this
            // loader.
            return delegates.clone();
        } catch ( Throwable t )
        {
            // should not happen, cloning an array does not fail
            throw rethrow( t );
        }
    }

    /**
     * The environment name.
     */
    public String getEnvironmentName()
    {
        return this.environmentName;
    }

    /**
     * The environment name.
     */
    public void setEnvironmentName( String name )
    {
        this.environmentName = name;
    }

    /**
     * Rethrows the given throwable unchanged, without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
    {
        // This unchecked cast lets a checked throwable escape without a throws clause; the
        // RuntimeException return type only lets callers write "throw rethrow(t)".
        throw ( T ) thrown;
    }

}
