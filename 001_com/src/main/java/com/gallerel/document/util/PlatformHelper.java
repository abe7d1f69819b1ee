package com.gallerel.document.util;

import java.io.File;

/**
 * This class is a helper class for platform specific operation abstractions.
 */
public class PlatformHelper
{
    public static boolean isAbsolutePath( String path )
    {
        boolean absolute = false;
        if( ( path != null ) && ( path.length() > 0 ) )
        {
            // A colon anywhere after the first character counts as absolute, so "C:foo" and "a:b"
            // both qualify. A leading separator also counts. Null or empty input is not absolute.
            if( path.indexOf( ':' ) > 0 )
            {
                absolute = true;        // Windows format: "C:"
            }
            else if( path.charAt(0) == File.separatorChar )
            {
                absolute = true;
            }
        }

        return absolute;
    }
};
