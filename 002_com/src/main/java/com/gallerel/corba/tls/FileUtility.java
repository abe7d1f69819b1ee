package com.gallerel.corba.tls;

import java.io.File;
import java.util.StringTokenizer;

public final class FileUtility
{
    /**
     * Looks for the base name of filename in each java.class.path entry and returns the first
     * readable path, or null if none is found or filename is null.
     */
    public static String findFileOnClasspath(String filename)
    {
        // strip off any preceding directory names to
        // create the name of the file to search for.

        if( filename != null )
        {
            String classpath = System.getProperty( "java.class.path" );
            // Returns -1 when there is no separator, so the whole name is used.
            int file_start_index = filename.lastIndexOf( File.separator ) + 1;
            String filename_relative = filename.substring( file_start_index );
            
            StringTokenizer tokens = new StringTokenizer
                ( classpath, File.pathSeparator, false );

            String classpath_file = null;
            int token_count = tokens.countTokens();
            while( token_count > 0 )
            {
                classpath_file = tokens.nextToken();
                classpath_file += File.separator;
                classpath_file += filename_relative;
                
                File _file = new File( classpath_file );
                if( _file.canRead() )
                {
                    return classpath_file;
                }
                
                token_count--;
            }
        }
        
        return null;
    }
    
    /**
     * Checks in order: a directly readable path, a URL accepted by URLUtility, then a classpath
     * search. Returns null if all three fail.
     */
    public static String validate_pkcs12_filename
    (
        String value,
        org.omg.CORBA.ORB orb
    )
    {
        // first check if the file exists as specified:
        File _file = new File( value );
        if( _file.canRead() )
        {
            return value;
        }

        // check if the filename is really a url:
        if( URLUtility.is_trusted_URL( value, orb ) )
        {
            return value;
        }

        // search the classpath:
        return findFileOnClasspath( value );
    }

    private FileUtility() {}    
}
