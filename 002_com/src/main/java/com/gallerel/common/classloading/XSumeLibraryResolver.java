package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Resolves a library whose use is governed by XSuME-like restrictions.
 * 
 * If the XSuME APT library folder contains:
 * libdir/
 *   group/
 *     libraryname/
 *       version/
 *         libraryname-rt.jar
 *     
 * this class is able to evaluate up to a specific version. If no version is
 * requested, the highest available version is used.
 */
class XSumeLibraryResolver implements CELibraryResolver
{
    private final File root;
    private final Map roots;

    XSumeLibraryResolver( File root )
    {
        this.root = root;
        Map roots = new HashMap();

        // read the root...
        File[] libDirRoot = this.root.listFiles();
        // listFiles() returns null if root is not a readable directory, which fails construction
        // here.
        for ( int i = 0; i < libDirRoot.length; i++ )
        {
            if ( libDirRoot[ i ].isDirectory() )
            {
                File[] libraries = libDirRoot[ i ].listFiles();
                // we have the available libraries now...
                for ( int j = 0; j < libraries.length; j++ )
                {
                    if ( libraries[ j ].isDirectory() )
                    {
                        // sub directory -> option
                        // note that it is usually the case that cfg names are identical to
                        // the names of the libraries, but this is definitely not enforced...
                        roots.put( libraries[ j ].getName(), libraries[ j ] );
                    }
                }
            }
        }

        // The library map is fixed at construction, so libraries added to the folder afterwards
        // are not found.
        this.roots = Collections.unmodifiableMap( roots );
    }

    /*
     * (non-Javadoc)
     * @see com.gallerel.common.classloading.CELibraryResolver#getLibraryURLs(java.lang.String)
     */
    public URL[] getLibraryURLs( String libraryName ) throws ProductException
    {
        return getLibraryURLs( libraryName, null );
    }

    /*
     * (non-Javadoc)
     * @see com.gallerel.common.classloading.CELibraryResolver#getLibraryURLs(java.lang.String, java.lang.String)
     */
    public URL[] getLibraryURLs( String libraryName, String libraryVersion ) throws ProductException
    {
        // construct a key
        File libRoot = ( File ) roots.get( libraryName );
        if ( libRoot == null )
        {
            throw new ProductException( ClassLoadingMessages.XSUME_RESOLVER_CANNOT_FIND_LIBROOT, libraryName );
        }

        // okay, we have a lib root-> but the version may not be correct. We will first check the dirs...
        File targetVersion = null;
        if ( libraryVersion == null )
        {
            File[] dir = libRoot.listFiles();
            // Non-directory entries pass this check, so a folder holding only files reaches
            // lastKey() on an empty map and fails with an unchecked exception.
            if ( ( dir == null ) || ( dir.length == 0 ) )
            {
                // there are no versions
                throw new ProductException( ClassLoadingMessages.XSUME_RESOLVER_NO_VERSIONS, libRoot
                        .getAbsolutePath() );
            }
            // the versions are ordered by a comparator, the last key is the highest version
            TreeMap sorter = new TreeMap( new VersionStringComparator() );
            // reverse... so we can get the last possible..
            for ( int i = dir.length - 1; i >= 0; i-- )
            {
                if ( dir[ i ].isDirectory() )
                {
                    // Version names with equal comparator values collide, and the one iterated
                    // later replaces the other.
                    sorter.put( dir[ i ].getName(), dir[ i ] );
                }
            }
            // The highest version according to VersionStringComparator is chosen, not the newest
            // by date.
            targetVersion = ( File ) sorter.get( sorter.lastKey() );
        }
        else
        {
            // version required
            targetVersion = new File( libRoot, libraryVersion );
        }

        // The jar must be named after the requested library name, for example "foo-rt.jar" in
        // "foo/1.0/".
        File jar = new File( targetVersion, libraryName + "-rt.jar" );
        if ( jar.isFile() )
        {
            // we have a jar...
            try
            {
                return new URL[] { jar.toURL() };
            } catch ( MalformedURLException mue )
            {
                // should not occur
                throw new ProductException( ClassLoadingMessages.XSUME_RESOLVER_CANNOT_FIND_LIBRARY, jar
                        .getAbsolutePath(), mue );
            }
        }
        throw new ProductException( ClassLoadingMessages.XSUME_RESOLVER_CANNOT_FIND_LIBRARY, jar.getAbsolutePath() );
    }

    /**
     * getter for the internal root
     */
    public File getRoot()
    {
        return this.root;
    }

}
