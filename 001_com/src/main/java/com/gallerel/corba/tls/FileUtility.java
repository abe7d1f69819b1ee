/*
 * Searches each directory named in the java.class.path property for a file by its bare name and
 * returns the first readable path; main runs that search for every argument and prints the result.
 */
package com.gallerel.corba.tls;

import java.io.File;
import java.util.StringTokenizer;

public final class FileUtility
{
	/**
	 * Tries to find a file, using a file part (without directories),
	 * on the class path
	 * @return Pathname of file found, null if none found.
	 */
	static public String findFileOnClasspath(String file_name)
	{
		if(file_name != null)
		{
		    String java_path = System.getProperty("java.class.path");
		    // Strips any directory part, so "a/b/c.txt" becomes "c.txt" where the separator is
		    // '/'; with no separator lastIndexOf gives -1 and the whole name is kept.
		    String file      = file_name.substring(file_name.lastIndexOf(File.separator) + 1);
		    String filename  = null; // return val
		    StringTokenizer tok = 
		    	new StringTokenizer(java_path, File.pathSeparator, false);
		    File f = null;
		    int token_count = tok.countTokens();
		    while((--token_count) >= 0)
		    {
		        filename = tok.nextToken() + File.separator + file; 
		        f = new File(filename);
		        if(f.canRead())
		        {
		            return filename;
		        }
		        else
		        {
		            filename = null;
		        }
		    }
		    // Reached only when no entry matched, including an empty class path, so this returns
		    // null.
		    return filename;
		}
		else
		{
			return null;
		}
	}
    private FileUtility()
	{
		
	}
	static public void main( String [] args )
	{
	    String name = null;
        if( args.length < 1 )
		{
	        System.out.println("Usage: FileUtil < file to find 1> < file to find 2>...");
	        System.exit(1);
		}
        for(int i = 0; i < args.length; i++)
		{
		    name = findFileOnClasspath(args[i]);
		    
		    if( name == null )
			{
		        System.out.println("Did not find: " + args[i]);
			}
		    else
		    {
		        System.out.println("FOUND, at: " + name);
		    }
		}
	}
}
