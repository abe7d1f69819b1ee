/*
 * Merges license entries from a source file into a destination file. install_licenses runs
 * verify_licenses on the destination first and then on the source. Each run refills the two
 * temporary arrays, and install_licenses copies or concatenates them into its result fields. The
 * unique_licenses list is shared by both runs, so a source entry equal to one already accepted
 * from the destination is not taken again. Messages for the caller build up in error_str, which is
 * returned; if the source gave any good entry, the destination is rewritten with every good entry
 * from both runs.
 */
package com.gallerel.common.license.install;

import com.gallerel.common.licensing2.IT_FileParser;
import com.gallerel.common.licensing2.IT_LicenseDate;
import com.gallerel.common.licensing2.IT_LocalLicense;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.StringTokenizer;

public class LicenseProcessor
{
    // instance variables
    String[]  good_licenses_tmp = {};
    /**
     * good_licenses_tmp and this array hold the output of the latest verify_licenses call and are
     * cleared at its start; good entries are stored as read, bad ones carry an expired or
     * corrupted prefix.
     */
    String[]  bad_licenses_tmp = {};
    /**
     * Running total of the destination's good entries followed by the source's; install_licenses
     * writes exactly this array to the destination.
     */
    String[]  good_licenses = {};
    String[]  bad_licenses = {};
    /**
     * The old arrays keep the destination run's results and the new arrays keep the source run's;
     * only the new pair decides which message install_licenses reports.
     */
    String[]  good_old_licenses = {};
    String[]  good_new_licenses = {};
    String[]  bad_old_licenses = {};
    String[]  bad_new_licenses = {};
    /**
     * Grows with += in both methods, except in the already-installed case, which replaces the
     * whole text.
     */
    String    error_str = "";
    String    m_dest_filename;
    String    m_src_filename;
    /**
     * Parsed licenses accepted by the second pass of verify_licenses, across both files; is_unique
     * compares against it with is_equal.
     */
    IT_LocalLicense   unique_licenses[] = {};

    public LicenseProcessor(String src_filename, String dest_filename)
    {
        m_src_filename = src_filename;
        m_dest_filename = dest_filename;
    }
    
    /**
     * Returns a new array one longer with str at the end, leaving the argument as it was; e.g.
     * {"a"} and "b" give {"a","b"}. Each call copies the whole array.
     */
    public String[] append_string(String[] array, String str)
    {
        String[] tmp_array = new String[array.length + 1];

        for(int i = 0; i < array.length; i++)
            tmp_array[i] = array[i];

        tmp_array[array.length] = str;

        return tmp_array;
    }
    

    /**
     * Concatenates base_arr then add_arr into a fresh array; e.g. lengths 2 and 3 give length 5,
     * with add_arr starting at index 2.
     */
    public String[] append_array(String[] base_arr, String[] add_arr)
    {
        String[]  tmp_array = new String[base_arr.length + add_arr.length];

        for(int i = 0; i < base_arr.length; i++)
            tmp_array[i] = base_arr[i];

        for(int i = 0; i < add_arr.length; i++)
            tmp_array[i + base_arr.length] = add_arr[i];

        return tmp_array;
    }

    /**
     * Same grow-by-one copy as append_string, but it replaces the unique_licenses field instead of
     * returning the new array.
     */
    public void append_unique_license(IT_LocalLicense new_license)
    {
        IT_LocalLicense  tmp_array[] = new IT_LocalLicense[unique_licenses.length + 1];

        for(int i = 0; i < unique_licenses.length; i++)
            tmp_array[i] = unique_licenses[i];

        tmp_array[unique_licenses.length] = new_license;

        unique_licenses = tmp_array;
    }

    /**
     * Linear scan; with an empty list every license is unique. Equality is whatever is_equal
     * decides, not object identity.
     */
    public boolean is_unique(IT_LocalLicense license)
    {
        for(int i = 0; i < unique_licenses.length; i++)
        {
            if (unique_licenses[i].is_equal(license))
                return false;
        }

        return true;
    }

    /**
     * Callers read the results from good_licenses_tmp and bad_licenses_tmp afterwards.
     * unique_licenses is not cleared here, which is how the source run recognises entries already
     * accepted from the destination.
     */
    public void verify_licenses(File f)
    {
        // Read the licenses file twice: first as plain lines, then through
        // IT_FileParser. Good and bad entries are collected in
        // good_licenses_tmp and bad_licenses_tmp.

        good_licenses_tmp = new String[0];
        bad_licenses_tmp = new String[0];

        String expired_str = "Llicense expired: ";
        String corrupted_str = "License corrupted: ";

        // This routine is called for both source and destination files, so
        // licenses that already exist in the destination file are verified
        // too, and duplicates can be skipped.

        boolean  file_read_done = false;
        String  line = "";

        try
        {
            FileReader fr = new FileReader(f);
            BufferedReader reader = new BufferedReader(fr);

            while (!file_read_done)
            {
                line = reader.readLine();

                if (line == null)
                {
                    file_read_done = true;
                    continue;
                }

                // A line containing '#' anywhere is skipped, not only a line that starts with it.
                if (line.indexOf('#') != -1)
                    continue;

                // keep only lines whose job family has the 0x10000000 bit set
                StringTokenizer  fields = new StringTokenizer(line);

                try
                {
                    int  job_family = -1;
                    String  job_family_str = "-1";

                    // A missing or non-decimal first token throws, and the line is dropped without
                    // being counted as bad.
                    job_family_str = fields.nextToken();    job_family = Integer.parseInt(job_family_str, 10);

                    if ((job_family & 0x10000000) == 0x10000000)
                    {
                    }
                    else
                        continue;
                }
                catch (Exception e)
                {
                    continue;
                }

                // verify that the expiration_date can be parsed
                String  expiration_date_str = "";

                try
                {
                    // Takes the next six tokens and keeps the last, so the date is the seventh
                    // whitespace-separated field; a shorter line throws NoSuchElementException and
                    // the outer catch skips it.
                    for ( int i = 0; i < 6; i++ )
                        expiration_date_str = fields.nextToken();

                    try
                    {
                        IT_LicenseDate  license_expiration_date = new IT_LicenseDate(expiration_date_str);
                        IT_LicenseDate  current_date = new IT_LicenseDate();

                        if (current_date.greater_than(license_expiration_date))
                        {
                            bad_licenses_tmp = append_string(bad_licenses_tmp, expired_str + line );
                            continue;
                        }
                        else
                        {
                            good_licenses_tmp = append_string(good_licenses_tmp, line );
                        }
                    }
                    catch (Exception e)
                    {
                        // A date string that IT_LicenseDate cannot parse marks the line corrupted
                        // rather than skipping it.
                        bad_licenses_tmp = append_string(bad_licenses_tmp, corrupted_str + line );
                        continue;
                    }
                }
                catch (Exception e)
                {
                    continue;
                }
            }

            reader.close();
        }
        catch (Exception e)
        {
            // A failure to open or read the file is recorded, and the second pass below still runs
            // on the same file.
            error_str += "Exception received:\n" + e + "\n";
        }


        file_read_done = false;
	try
	{
	    IT_FileParser  fp = new IT_FileParser(f.getAbsolutePath());
	    String         licenses = "";

	    while (!file_read_done)
	    {
		// Each call yields one entry as text; null, empty or the EndOfFile marker ends the loop.
		licenses = fp.get_line("");

		if ( (licenses == null) || ( licenses.equals("")) || (licenses.equals("EndOfFile") ) )
		{
		    file_read_done = true;
		    continue;
		}

		if (licenses.equals("InvalidSyntax"))
		{
		    bad_licenses_tmp = append_string(bad_licenses_tmp, corrupted_str + "{ " + licenses + " }");
		}
		else
		try
		{
		    IT_LocalLicense new_license = new IT_LocalLicense(licenses);

		    if (new_license.is_valid())
		    {
			// Expiry is tested before uniqueness, so an expired duplicate still counts as bad,
			// while a valid unexpired duplicate lands in neither list.
			if (new_license.is_expired())
			{
			    bad_licenses_tmp = append_string(bad_licenses_tmp, expired_str + "{ " + licenses + " }");
			}
			else 
			if ( is_unique( new_license ) )
			{
			    append_unique_license( new_license );
			    good_licenses_tmp = append_string(good_licenses_tmp, "{ " + licenses + " }");
			}
		    }
		    else
		    {
			bad_licenses_tmp = append_string(bad_licenses_tmp, corrupted_str + "{ " + licenses + " }");
		    }
		}
		catch (Exception e)
		{
		    // Any exception while parsing an entry marks it corrupted instead of ending the pass.
		    bad_licenses_tmp = append_string( bad_licenses_tmp, corrupted_str + "{ " + licenses + " }");
		}
	    }
	}
	catch (Exception e)
	{
	    error_str += "Exception received:\n" + e + "\n";
	}
    }

    public String  install_licenses()
    {
        // -------------------------------------------------------------------------------
        // read from source & dest file and compare all the licenses in each file
        // to each other.
        // The end result is integrating the lines from the source file that don't
        // already exist in the destination file.

        // verify how many good and bad licenses are in each file.
        File f = new File(m_dest_filename);

        // The destination is read first so its licenses fill unique_licenses before the source is
        // checked; if it does not exist, every total starts empty.
        if (f.exists())
        {
            verify_licenses(f);
            good_licenses = good_licenses_tmp;
            good_old_licenses = good_licenses_tmp;
            bad_licenses = bad_licenses_tmp;
            bad_old_licenses = bad_licenses_tmp;
        }

        File src_f = new File(m_src_filename);

        if (src_f.exists())
        {
            verify_licenses(src_f);
            good_licenses = append_array(good_licenses, good_licenses_tmp);
            good_new_licenses = good_licenses_tmp;
            bad_licenses = append_array(bad_licenses, bad_licenses_tmp);
            bad_new_licenses = bad_licenses_tmp;

            // Only the source run decides the message: no good and no bad entries means either an
            // empty source or, when unique_licenses is non-empty, a source whose entries all
            // matched ones already accepted.
            if (good_new_licenses.length == 0)
            {
                if (bad_new_licenses.length == 0)
                {
                    if (unique_licenses.length == 0)
                        error_str += "No licenses found in:\n" + m_src_filename + "\n";
                    else
                        error_str = "The licenses in\n  " + m_src_filename + "\nhave already been installed in\n  " + m_dest_filename + "\n\nIf you have a different file with\nnew licenses, press the BACK button.\nOtherwise, press CANCEL.\n";
                }
                else
                {
                    error_str += "No valid licenses found in:\n" + m_src_filename + "\n";
                }
            }
            else
            {
                // copy all good licenses to dest file
                try
                {
                    // FileWriter without append truncates the destination, so the file ends up
                    // holding just good_licenses, one per line, destination entries first; a
                    // missing destination is created.
                    FileWriter  writer = new FileWriter(f);

                    for( int i = 0; i < good_licenses.length; i++)
                    {
                        writer.write(good_licenses[i], 0, good_licenses[i].length());
                        writer.write("\n", 0, 1);
                    }

                    writer.close();
                }
                catch (Exception e)
                {
                    error_str += "Could not write to:\n   " + m_dest_filename + "\nException:\n   " + e + "\n";
                }
            }
        }
        else
        {
            error_str += "Could not open source file:\n" + m_src_filename + "\n";
        }

        // An empty string means nothing was reported.
        return error_str;
    }
}
