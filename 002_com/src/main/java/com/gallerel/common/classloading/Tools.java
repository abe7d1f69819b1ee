package com.gallerel.common.classloading;

/**
 * Some common tools for the classloading package.
 */
class Tools
{
    static String normalizeURL( String s )
    {
        if ( s == null )
        {
            return s;
        }
        // This only normalizes when "./" appears; otherwise the string is returned unchanged.
        if ( s.indexOf( "./" ) != -1 )
        {
            int pos;
            // something fishy is going on..first get rid of the /./
            while ( ( pos = s.indexOf( "/./" ) ) >= 0 )
            {
                // Removes "/." and keeps the next slash, so "a/./b" becomes "a/b".
                s = s.substring( 0, pos ) + s.substring( pos + 2 );
            }
            // ...also get rid of /../
            while ( ( pos = s.indexOf( "/../" ) ) >= 0 )
            {
                int slash;
                // if the topmost / is also the last, or if we can't find another / to the left,
                // we should just stop.
                if ( ( pos == 0 ) || ( ( slash = s.lastIndexOf( '/', pos - 1 ) ) < 0 ) )
                {
                    break;
                }
                // Drops the preceding segment together with "/..", so "x/a/../b" becomes "x/b".
                s = s.substring( 0, slash ) + s.substring( pos + 3 );
            }
        }
        return s;
    }
}
