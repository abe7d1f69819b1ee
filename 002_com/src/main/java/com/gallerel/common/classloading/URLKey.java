/*
 * Identifies a URLBytesProvider by its URL string plus the configuration held by the superclass.
 * equals and hashCode both use these two values, so keys match only on identical URL text.
 */
package com.gallerel.common.classloading;

/**
 * Key for an URLBytesProvider instance.
 */
class URLKey extends AbstractBytesProviderKey
{
    String url;

    URLKey( String url, Configuration config )
    {
        super( config );
        this.url = url;
    }

    public boolean equals( Object o )
    {
        if ( o == this ) return true;
        if ( !( o instanceof URLKey ) ) return false;

        URLKey that = ( URLKey ) o;
        return ( ( super.equals( that ) ) && this.url.equals( that.url ) );
    }

    public int hashCode()
    {
        int result = 51;
        result = 37 * result + url.hashCode();
        result = 37 * result + super.hashCode();

        return result;
    }
}
