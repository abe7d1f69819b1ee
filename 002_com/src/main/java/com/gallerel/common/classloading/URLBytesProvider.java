package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.misc.InputStreamHelper;
import com.gallerel.common.misc.Text;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.LinkedList;
import java.util.List;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

/**
 * <p>Implementation of a class bytes provider that finds
 * resources based on a URL. This provider wraps around a
 * URLClassLoader with a single URL. It operates as a useful
 * and convenient wrapper of URLClassLoader, but makes it
 * possible to use URLClassLoader as a bytes provider.</p>
 *
 */
public class URLBytesProvider extends AbstractBytesProvider
{
    URLClassLoader loader;
    Manifest manifest;

    /**
     * Create a new bytesProvider, using a BytesProviderKey. This essentially
     * wraps the constructor of AbstractBytesProvider and doesn't perform
     * initialization.
     */
    URLBytesProvider( BytesProviderKey key )
    {
        // Leaves loader null; any resource lookup before it is set fails on the null loader.
        super( key );
    }

    /**
     * Create a new bytesProvider for the given URL. The parent of the wrapped
     * URLClassLoader is obtained from the ParentClassLoaderFactory of the
     * key's configuration.
     * 
     * @throws ProductException if the URL cannot be opened.
     */
    URLBytesProvider( String startURL, BytesProviderKey key ) throws ProductException
    {
        super( startURL, key );
        URL starter;

        // open a test-stream, just to be sure...
        InputStream testStream = null;
        try
        {
            // The normalized URL is the one that is opened and loaded from, while the unnormalized
            // startURL is what the superclass and the log receive.
            starter = new URL( Tools.normalizeURL( startURL ) );
            // Opening a stream is only an existence check; a missing URL fails construction here
            // instead of failing on a later lookup.
            testStream = starter.openStream(); // throws an IOException if the
            // URL doesn't exist.
        } catch ( IOException ioe )
        {
            throw new ProductException( ClassLoadingMessages.BYTESPROVIDER_CREATION_ERROR, startURL, ioe );
        }
        finally
        {
            // close again to 'undo our mess'
            try
            {
                if ( testStream != null ) testStream.close();
            } catch ( IOException e )
            {
            }
        }

        // The parent comes from the configured factory, never directly from the system loader.
        this.loader = new URLClassLoader( new URL[] { starter }, key.getConfiguration()
                .getParentClassLoaderFactory().obtainClassLoader( ClassLoader.getSystemClassLoader() ) );

        // we have a loaded loader. Do the log message at the end..
        getLog().log( ClassLoadingMessages.BP_CREATION_OK, ( short ) 1,
                new Object[] { this.getClass().getName(), startURL } );
    }

    /**
     * Reads the manifest of this provider's URL. This method returns null
     * if no manifest is available (also if the directory doesn't exist),
     * it returns a manifest if available.
     */
    Manifest createManifest()
    {
        // first, look for the manifest.
        if ( url.endsWith( "/" ) )
        {
            InputStream in = null;
            URL fileURL;
            try
            {
                fileURL = new URL( url + "META-INF/MANIFEST.MF" );
                in = fileURL.openStream();
                // okay, worked, now we can load the manifest
                return ( ( in != null ) ? new Manifest( in ) : null );
            } catch ( IOException e )
            {
                // can't find manifest
            }
            finally
            {
                try
                {
                    // close the inputstream in case everything went okay. This can give
                    // errors, but we don't care
                    if ( in != null ) in.close();
                } catch ( IOException io )
                {
                }
            }
        }
        else
        {
            JarInputStream jis = null;
            try
            {
                // The second argument turns on jar signature verification while the stream is
                // read.
                jis = new JarInputStream( new URL( this.url ).openStream(), true );
                // Returns null when the jar has no manifest entry.
                return jis.getManifest();
            } catch ( IOException io )
            {
                // don't care...
            }
            finally
            {
                try
                {
                    // close the inputstream in case everything went okay. This can give
                    // errors, but we don't care
                    if ( jis != null ) jis.close();
                } catch ( IOException io )
                {
                }
            }
        }
        return null;
    }

    public AbstractBytesProvider[] getAbstractBytesProviders()
    {
        return new AbstractBytesProvider[] { this };
    }

    public Manifest getManifest()
    {
        // The manifest is cached lazily, but a null result is not cached, so a missing manifest is
        // searched for again on every call.
        if ( manifest == null )
            manifest = createManifest();
        return manifest;
    }

    public byte[] getResourceAsBytes( String resourcePath )
    {
        InputStream in = null;
        try
        {
            in = getResourceAsStream( resourcePath );
            // A missing resource gives null, and so does a read failure, so callers cannot tell
            // the two apart.
            return ( in != null ? InputStreamHelper.streamToByteArray( in ) : null );
        } catch ( IOException io )
        {
            return null;
        }
        finally
        {
            try
            {
                if ( in != null ) in.close();
            } catch ( IOException e )
            {
            }
        }
    }

    public URL getResourceURL( String resourcePath )
    {
        // findResource searches only this provider's own URL, never the parent, so results from
        // the parent loader do not leak into this provider.
        return loader.findResource( resourcePath );
    }

    public InputStream getResourceAsStream( String resourcePath )
    {
        URL url = getResourceURL( resourcePath );
        try
        {
            return ( url != null ? url.openStream() : null );
        } catch ( IOException e )
        {
            return null;
        }
    }

    public String[] listDirectory( String dirName )
    {
        // only works if URLs is pointing to a 'file:/dir1' type URL.
        // we could perhaps do a workaround for quering 'jar:file:/path/xyz.jar!/specific'
        // but only if the entries are stored, so this might not work.
        // we have a URL class loader, now make a directory listing
        URL[] urls = loader.getURLs();
        // Listing only works for a file: directory URL ending in '/'; jar URLs always list as
        // empty.
        if ( urls.length < 1 ) return new String[ 0 ];
        if ( !( urls[ 0 ].getProtocol().equals( "file" ) && urls[ 0 ].toString().endsWith( "/" ) ) ) return new String[ 0 ];
        String fileString = Text.URLtoFilename( urls[ 0 ] ) + dirName;
        File dir = new File( fileString );
        // A missing directory, or a path that is not a directory, gives an empty array rather than
        // null.
        if ( dir.isDirectory() )
        {
            // okay, let's ask the dir to give us a directory listing then..
            File[] files = dir.listFiles();

            List result = new LinkedList();
            for ( int i = 0; i < files.length; i++ )
            {
                // Subdirectories get a trailing '/', which is what callers need in order to build
                // child paths by plain concatenation.
                if ( files[ i ].isDirectory() )
                    result.add( files[ i ].getName() + "/" );
                else
                    result.add( files[ i ].getName() );
            }
            return ( String[] ) result.toArray( new String[ 0 ] );

        }
        return new String[ 0 ];
    }
}
