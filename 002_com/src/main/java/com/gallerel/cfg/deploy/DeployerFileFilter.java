/*
 * Copies one file to another, rewriting text on the way only when the source name ends in .xml,
 * .properties, .dtd or .txt. Such files are read line by line, each non-empty line passes through
 * every find/replace pair in the map, and every line is written back followed by the platform line
 * separator. Other files are copied through byte streams. Any IOException becomes a
 * DeployerException FILE_FILTER_FAILED carrying the source, the destination and the I/O message.
 */
package com.gallerel.cfg.deploy;

import com.gallerel.common.misc.InputStreamHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class DeployerFileFilter
{
    static Logger logger = Logger.getLogger(DeployerFileFilter.class.getName());
    /**
     * Every member is static. The constructor throws, and because it is protected, any subclass
     * constructor that calls it fails too.
     */
    protected DeployerFileFilter ()
    {
        throw new UnsupportedOperationException();
    }

    public static void copy (final String src,
                             final String dst)
        throws DeployerException
    {
        // With a null map, a filterable file is still rewritten line by line, so its line endings
        // become the platform's and its last line gains a separator.
        filterUsingEncoding (src, dst, null, null);
    }

    public static void filter (final String src,
			       final String dst,
			       final Map replaceStrings)
        throws DeployerException
    {
	filterUsingEncoding (src, dst, replaceStrings, null);
    }

    public static void filterUsingEncoding (final String src,
					    final String dst,
					    final Map replaceStrings,
					    final String encoding)
        throws DeployerException
    {
        // If we have a file that we do not wish to filter
        // just do a simple copy
        if (!nameDenotesFilterableFile(src))
        {
            simpleCopyFile(src, dst);
            return;
        }

        // Do the filtering work
	BufferedReader in  = null;
	BufferedWriter out = null;
	try
	{
	    // A null encoding means FileReader and FileWriter are used, and both take the platform
	    // default charset.
	    if (encoding == null)
	    {
		in = new BufferedReader (new FileReader (src));
		out = new BufferedWriter (new FileWriter (dst));
	    }
	    else
	    {
		in = new BufferedReader(
			 new InputStreamReader(
			     new FileInputStream(src),
				 encoding));

		out = new BufferedWriter(
			  new OutputStreamWriter(
			      new FileOutputStream (dst),
				  encoding));
	    }

	    String buf = null;
	    while ((buf = in.readLine ()) != null )
	    {
		if (buf.length() == 0)
		{
		    out.newLine ();
		}
		else
		{
		    // Replacement works on one line at a time, so a find string spanning a line break
		    // never matches.
		    buf = replaceFilterStrings (buf, replaceStrings);
		    out.write (buf);
		    out.newLine ();
		}
	    }

	    in.close ();
	    out.close ();
            
	}
	catch (final IOException e)
	{
	    throw new DeployerException (DeployerException.FILE_FILTER_FAILED,
                                         src, dst, e.getMessage ());
	}
    }


    private static String replaceFilterStrings (String buf,
						final Map replaceStrings)
    {
	if (replaceStrings == null)
	    return buf;

	// Pairs apply in the map's iteration order, and each sees the previous result: with "a"->"b"
	// applied before "b"->"c", the line "a" ends as "c".
	for (final Iterator it = replaceStrings.keySet().iterator();
	     it.hasNext(); )
	{
	    final String find = (String) it.next ();
	    final String replace = (String) replaceStrings.get (find);

	    buf = replaceSingleFilterString (buf, find, replace);
	}

	return buf;
    }


    private static String replaceSingleFilterString (final String orig,
						     final String find,
						     final String replace)
    {
	String buf = orig;

	int pos = buf.indexOf (find);
	if (pos == -1)
	    return buf;


	// Found a substring to replace. Loop until no more are found
	StringBuffer tmp = new StringBuffer ();

	// Matches are replaced left to right without overlap, and replacement text is never rescanned.
	// For example, find "aa" and replace "x" on "aaa" gives tmp "x" and buf "a", then no further
	// match, so the result is "xa".
	while (pos != -1)
	{
	    // append up to the 'find' string
	    tmp.append (buf.substring (0, pos));

	    // append the replace string
	    tmp.append (replace);

	    // jump over the find string and continue searching
	    buf = buf.substring (pos + find.length ());
	    pos = buf.indexOf (find);

	    // if there are no more finds, stop the search
	    if (pos == -1)
		tmp.append (buf);
	}

	return tmp.toString ();
    }


    private static boolean nameDenotesFilterableFile(String filename)
    {
        if ((filename.endsWith(".xml")) ||
            (filename.endsWith(".properties")) ||
            (filename.endsWith(".dtd")) ||
            (filename.endsWith(".txt")))

            return true;

        return false;
    }


    private static void simpleCopyFile(String src, String dst)
        throws DeployerException
    {
        FileInputStream  input = null;
        FileOutputStream output = null;

        try
        {
            input = new FileInputStream(src);
            output = new FileOutputStream(dst);
            // Streams rather than readers are opened here, so no charset is involved on this path.
            InputStreamHelper.drainInputStream(input,output);
            input.close();
            output.close();
        }
        catch (final IOException e)
        {
            throw new DeployerException (DeployerException.FILE_FILTER_FAILED,
                                         src, dst, e.getMessage ());
        }

        return;
    }


}
