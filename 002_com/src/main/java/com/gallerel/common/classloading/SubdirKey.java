/*
 * Identifies a subdirectory view of a bytes provider by three values: the root provider's key, the
 * subdirectory path and the configuration held by the superclass. equals requires all three to
 * match, and hashCode mixes the same three, so equal keys hash alike.
 */
package com.gallerel.common.classloading;

/**
 * Key for subdirectoryBytesProvider
 */
class SubdirKey extends AbstractBytesProviderKey
{

    private BytesProviderKey rootKey;
    private String subdir;

    SubdirKey( BytesProvider rootProvider, String subdir )
    {
        // Uses the first AbstractBytesProvider the root reports. If the root reports none, null is
        // passed on.
        this( getFirstABP( rootProvider ), subdir );
    }

    private static AbstractBytesProvider getFirstABP( BytesProvider rootProvider )
    {
        AbstractBytesProvider[] abps = rootProvider.getAbstractBytesProviders();
        return ( abps.length > 0 ? abps[ 0 ] : null );
    }

    SubdirKey( AbstractBytesProvider rootProvider, String subdir )
    {
        super( getConfiguration( rootProvider ) );

        // Adds a trailing slash, so "lib" and "lib/" give equal keys. The path can then be used
        // directly as a prefix for resource names.
        if ( !subdir.endsWith( "/" ) )
        {
            subdir = subdir + "/";
        }
        this.rootKey = rootProvider.getBytesProviderKey();
        this.subdir = subdir;
    }

    private static Configuration getConfiguration( BytesProvider rootProvider )
    {
        if ( rootProvider instanceof AbstractBytesProvider )
        {
            return ( ( AbstractBytesProvider ) rootProvider ).getBytesProviderKey().getConfiguration();
        }
        else
        {
            AbstractBytesProvider[] abps = rootProvider.getAbstractBytesProviders();
            return ( abps.length > 0 ? abps[ 0 ].getBytesProviderKey().getConfiguration() : null );
        }
    }

    public boolean equals( Object o )
    {
        if ( o == this ) return true;
        if ( !( o instanceof SubdirKey ) ) return false;

        SubdirKey that = ( SubdirKey ) o;
        return ( ( super.equals( that ) ) && this.rootKey.equals( that.rootKey )
                && this.subdir.equals( that.subdir ) );
    }

    public int hashCode()
    {
        int result = 51;
        result = 37 * result + rootKey.hashCode();
        result = 37 * result + subdir.hashCode();

        result = 37 * result + super.hashCode();
        return result;
    }

    public String toString()
    {
        StringBuffer ret = new StringBuffer( this.getClass().getName() );
        ret.append( ". Key: " );
        ret.append( this.rootKey );
        ret.append( " SubDir: " );
        ret.append( this.subdir );

        return ret.toString();
    }
}
