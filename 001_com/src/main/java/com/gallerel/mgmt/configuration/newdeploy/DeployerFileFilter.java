package com.gallerel.mgmt.configuration.newdeploy;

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
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Filters a file or copies it unmodified depending upon its filename extension.
 */
public class DeployerFileFilter
{
    /**
     * Shared logger; failures on close are only logged, never thrown.
     */
    static Logger logger = Logger.getLogger(DeployerFileFilter.class.getName());

    /**
     * Copies a file, filtering occurrences of keys defined in a map.
     *
     * @param src the pathname of the source file.
     * @param dst the pathname of the destination file.
     * @param map pairs of key-value strings. All occurrences of keys in source file lines are replaced  by the corresponding value during copy to destination.
     * @throws CoreDeployerException for all filtering exceptions
     */
    public static void filter(final String src, final String dst, final Map map) throws CoreDeployerException
    {
      // Uses the platform default encoding.
      filter_using_encoding(src, dst, map, null);
    }



    /**
     * Copies a file unmodified.
     *
     * @param src the pathname of the source file.
     * @param dst the pathname of the destination file.
     * @throws CoreDeployerException for all copying exceptions
     */
    public static void copy(final String src, final String dst) throws CoreDeployerException
    {
        // A null map copies the lines without changing them, but files of a filterable type are
        // still rewritten line by line.
        filter_using_encoding(src, dst, null, null);
    }



    /**
     * Copies a file, optionally filtering it.
     *
     * @param src the pathname of the source file.
     * @param dst the pathname of the destination file.
     * @param map name-value pairs to be filtered (replaced). Can be null. 
     * @param encoding the character encoding. Can be null.
     * @throws CoreDeployerException for all filtering exceptions
     */
    public static void filter_using_encoding(final String src, final String dst,
                                       final Map map, final String encoding) throws CoreDeployerException
    {
	   // Only .xml, .properties, .dtd and .txt files are filtered; everything else is copied byte
	   // for byte.
	   if (! name_denotes_filterable_file(src))
		{
            simple_copy_file(src, dst);
		}
		else
		{
      	BufferedReader reader = null;
      	BufferedWriter writer = null;
			// On error, both the source and destination paths are reported under code 42.
			try
			{
				if (encoding == null)
				{
					reader = new BufferedReader(new FileReader(src));
					writer = new BufferedWriter(new FileWriter(dst));
				}
				else
				{
					reader = new BufferedReader(new InputStreamReader(new FileInputStream(src), encoding));
					writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(dst), encoding));
				}

				String line = null;

				line = reader.readLine();
				// Each line is written back with the platform line separator, so line endings may
				// change, and a file that did not end with a newline gains one.
				while (line != null)
				{
					if (line.length() == 0)
					{
						writer.newLine();
					}
					else
					{
						writer.write(replace_filter_strings(line, map));
						writer.newLine();
					}
					line = reader.readLine();
				}
				writer.flush();
			}
			catch (IOException ioe)
			{
				throw new CoreDeployerException(CoreDeployerException.FILE_FILTER_FAILED, src, dst, ioe.getMessage());
			}
			finally
			{
				try
				{
					if (reader != null) reader.close();
					// If closing the reader throws, the writer is not closed, so buffered output
					// may be lost.
					if (writer != null) writer.close();
				}
				catch (java.io.IOException ex)
				{
					logger.warn("IO exception on close after filtering: " + ex.getMessage());
				}
			}
		}
	}



   /**
    * Replaces all occurrences of each map key with its value in text.
    */
   private static String replace_filter_strings(final String text, final Map map)
   {
   	if (map == null) return text;

   	String ret = text;

		// Keys are applied in the map's iteration order, one after another, so a value that
		// contains a later key is replaced again.
		Set<String> keys = map.keySet();
		for (String s : keys)
		{
			ret = replace_single_filter_string(ret, s, (String) map.get(s));
      }

		return ret;
  	}


   /**
    * Replaces all occurrences of key with value in text.
    */
   private static String replace_single_filter_string(final String text, final String key, final String value)
   {
      // The search is case sensitive; an empty key would match at every position and this loop
      // would never end.
      int index = text.indexOf(key);

   	if (index == -1)
      {
      	return text;
      }
      else
      {
      	StringBuffer buf = new StringBuffer();

         String s = text;
         while (index != -1)
         {
         	buf.append(s.substring(0, index));
				buf.append(value);
            s = s.substring(index + key.length());

            // The search continues after the inserted value, so a value that contains its own key
            // does not loop.
            index = s.indexOf(key);

            if (index == -1) buf.append(s);
         }

		   return buf.toString();
      }
	}


    /**
     * Used to decide whether a file is copied simply or handled by
     * the filter mechanism dependent upon its filename extension.
     */
    private static boolean name_denotes_filterable_file(final String name)
    {
        // The check is case sensitive, so ".XML" is copied without filtering.
        return name.endsWith(".xml") || name.endsWith(".properties")
                || name.endsWith(".dtd") || name.endsWith(".txt");
    }



    /**
     * Copies a file without modifying it.
     *
     * @param src the pathname of the source file (the file to be copied).
     * @param dst the pathname of the destination file.
     * @throws CoreDeployerException for all copying exceptions
     */
    private static void simple_copy_file(final String src, final String dst) throws CoreDeployerException
    {
        FileInputStream  isr = null;
        FileOutputStream osr = null;

        try
        {
            isr = new FileInputStream (src);
            osr = new FileOutputStream(dst);

            // Copies bytes without decoding them, so the encoding has no effect here.
            InputStreamHelper.drainInputStream(isr, osr);
        }
        catch (IOException ioe)
        {
            // Uses the same code 42 as the filtered path, so callers see a single kind of copy
            // failure.
            throw new CoreDeployerException(CoreDeployerException.FILE_FILTER_FAILED, src, dst, ioe.getMessage());
        }
        finally
        {
            try
            {
                if (isr != null)
                {
                    isr.close();
                }
                if (osr != null)
                {
                    // If closing the input throws, the output stream is not closed.
                    osr.close();
                }
            }
            catch (IOException ex)
            {
                logger.warn("IO exception on close after filtering: " + ex.getMessage());
            }
        }
    }
}
