package com.gallerel.common.classloading;

import java.io.InputStream;
import java.net.URL;
import java.util.jar.Manifest;

/**
 * A BytesProvider to which only a part of the path applies. This allows the configuration to
 * talk about large archives like XSume APT libraries and still to allow run time
 * access to only a part of the classes/files in that library. 
 */
public class SubdirectoryWrapperBytesProvider extends AbstractBytesProvider
{
    String subDirectory;
    AbstractBytesProvider bytesProvider;

    SubdirectoryWrapperBytesProvider( AbstractBytesProvider bytesProvider, String subDirectory, BytesProviderKey bpkey )
    {
        super( bpkey );
        // A trailing slash is needed because the prefix is concatenated directly with every
        // resourcePath below.
        if ( !subDirectory.endsWith( "/" ) )
        {
            subDirectory = subDirectory + "/";
        }
        this.bytesProvider = bytesProvider;
        this.subDirectory = subDirectory;

        this.url = bytesProvider.getURL();
        // A URL without a trailing slash is treated as an archive. For example,
        // 'jar:file:x/a.jar!' becomes one jar level deeper plus '!/' before the subdirectory is
        // appended.
        if ( !this.url.endsWith( "/" ) )
        {
            // either dir-like 'file:xyz/', or jar-like 'jar:file:xyz/abc.jar!'
            this.url = BytesProviderUtil.increaseJarLevel( this.url ) + "!/";
        }
        this.url += subDirectory;

        getLog().log( ClassLoadingMessages.BP_CREATION_OK, ( short ) 1,
                new Object[] { this.getClass().getName(), this.url } );
    }

    public AbstractBytesProvider[] getAbstractBytesProviders()
    {
        // Reports itself rather than the wrapped provider, so keys and lookups refer to the
        // subdirectory view.
        return new AbstractBytesProvider[] { this };
    }

    public Manifest getManifest()
    {
        // no manifest; no use...
        // possibly, the root could have a manifest, but this is unlikely, since
        // the subdirectoryWrapperBP is typically used for XSume libraries, which...
        // typically don't have a manifest.
        return null;
    }

    /**
     * Every lookup is forwarded to the wrapped provider with the subdirectory prefix; for example,
     * with subdirectory "lib/", "a/B.class" becomes "lib/a/B.class".
     */
    public URL getResourceURL( String resourcePath )
    {
        return bytesProvider.getResourceURL( subDirectory + resourcePath );
    }

    public InputStream getResourceAsStream( String resourcePath )
    {
        return bytesProvider.getResourceAsStream( subDirectory + resourcePath );
    }

    public byte[] getResourceAsBytes( String resourcePath )
    {
        return bytesProvider.getResourceAsBytes( subDirectory + resourcePath );
    }

    public String[] listDirectory( String path )
    {
        return bytesProvider.listDirectory( subDirectory + path );
    }

}
