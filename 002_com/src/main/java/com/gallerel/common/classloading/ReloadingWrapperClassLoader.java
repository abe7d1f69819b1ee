package com.gallerel.common.classloading;

import com.gallerel.common.misc.URLToFileDecoder;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper around a classloader which reloads it whenever the directory tree of
 * the classloader changes. The classloader to wrap cannot be reloaded, so
 * reloading must be implemented by creating a new instance. This class
 * detects changes in it's directory tree (like a scanner does) and asks the
 * delegate to recreate itself whenever a change occurs.
 * 
 * Note that the change detection is currently naive.
 */
public class ReloadingWrapperClassLoader extends ManagedClassLoader
{
    private ManagedClassLoader delegate;

    /**
     * Contains a hashmap of filename->timestamp
     */
    private Map timeStamps = null;

    public ReloadingWrapperClassLoader( ManagedClassLoader toWrap )
    {
        // The wrapper shares the wrapped loader's bytes provider and parent; the wrapped loader
        // itself is only reached through the delegate field.
        super( toWrap.bp, toWrap.getParent() );
        this.delegate = toWrap;
    }

    ReloadingWrapperClassLoader( ReloadingWrapperClassLoader toClone )
    {
        super( toClone );
        // The clone starts with the same delegate instance; a new delegate only appears after
        // checkReloadClass detects a change.
        this.delegate = toClone.delegate;
    }

    ManagedClassLoader recreate()
    {
        return new ReloadingWrapperClassLoader( this );
    }

    public ManagedClassLoader getDelegate()
    {
        return this.delegate;
    }

    private synchronized void setDelegate( ManagedClassLoader delegate )
    {
        this.delegate = delegate;
    }

    private void checkReloadClass( String name )
    {
        // check the timestamps
        Map newTimestamps = getDirTreeTimeStamps();
        // The first check always sees a difference, because timeStamps starts as null, so the
        // first failed lookup always recreates the delegate once.
        if ( !newTimestamps.equals( timeStamps ) )
        {
            // The tree scan runs outside the lock, so two threads can both detect the same change
            // and each recreate the delegate.
            synchronized ( this )
            {
                // recreate the delegate and remember the new state of the tree
                recreateDelegateLoader();
                timeStamps = newTimestamps;
            }
        }
    }

    /**
     * Recreates the delegate loader by asking the current delegate to recreate itself.
     */
    private void recreateDelegateLoader()
    {
        // The delegate recreates itself from its current state; the old instance is simply
        // dropped.
        setDelegate( delegate.recreate() );
    }

    private Map getDirTreeTimeStamps()
    {
        HashMap m = new HashMap();
        // The walk starts at the empty path, which is the root of the delegate's listing.
        getDirTreeTimeStamps( m, "" );
        return m;
    }

    /**
     * Walks the tree, identifying 'classfiles' and storing their timestamps.
     * 
     * @param addTo - the map receiving path->timestamp entries.
     * @param dirName - the 'confined path' of the directory.
     */
    private void getDirTreeTimeStamps( Map addTo, String dirName )
    {
        // Listings come from the delegate. A directory entry must end in '/' for the concatenation
        // below to produce a usable child path.
        String[] contents = listDirectory( dirName );
        for ( int i = 0; i < contents.length; i++ )
        {
            String subF = dirName + contents[ i ];
            URL url = getResource( subF );
            if ( url != null )
            {
                File f = new File( URLToFileDecoder.convertURLToFile( url ) );
                // Only .class files that resolve to real files are tracked. Added or changed
                // resources that are not class files therefore never trigger a reload.
                if ( subF.endsWith( ".class" ) && f.isFile() )
                {
                    // we have a classfile...
                    addTo.put( subF, new Long( f.lastModified() ) );
                }
                else if ( f.isDirectory() )
                {
                    getDirTreeTimeStamps( addTo, subF );
                }
            }
        }
    }

    public Class loadClass( String name, boolean resolve ) throws ClassNotFoundException
    {
        try
        {
            // Classes the superclass can already find never cause a tree scan; only misses pay for
            // the directory walk.
            return super.loadClass( name, resolve );
        } catch ( ClassNotFoundException cnfe )
        {
            checkReloadClass( name );
            // The retry uses whatever delegate is current after the check, possibly a freshly
            // recreated one.
            return delegate.loadClass( name, resolve );
        }
    }

    public URL getResource( String name )
    {
        // The parent is asked first, so the parent's resources shadow the delegate's.
        URL url = getParent().getResource( name );
        if ( url == null )
        {
            url = this.delegate.getResource( name );
        }
        return url;
    }

    public String[] listDirectory( String dir )
    {
        return delegate.listDirectory( dir );
    }

}
