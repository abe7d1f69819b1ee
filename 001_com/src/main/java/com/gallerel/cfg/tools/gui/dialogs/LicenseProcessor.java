/*
 * Merges license entries from a source file into a destination file, keeping only entries that
 * pass validation. install_licenses runs verify_licenses on the existing destination file, if
 * there is one, and then on the source file. Each run refills the *_tmp lists, which
 * install_licenses copies or appends into the combined and per-file lists. verify_licenses reads a
 * file twice: first a line scan for flagged entries that carry an expiry date, then an
 * IT_FileParser pass that builds IT_LocalLicense entries. Only the combined good list is written
 * back, overwriting the destination.
 */
package com.gallerel.cfg.tools.gui.dialogs;

import com.gallerel.cfg.tools.common.ConfigurationSettingsException;
import com.gallerel.common.licensing2.IT_FileParser;
import com.gallerel.common.licensing2.IT_LicenseDate;
import com.gallerel.common.licensing2.IT_LocalLicense;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class LicenseProcessor
{
    /**
     * Results of the most recent verify_licenses call. Each call replaces them with fresh lists,
     * so callers must take them before the next call.
     */
    ArrayList good_licenses_tmp = new ArrayList();
    ArrayList bad_licenses_tmp = new ArrayList();
    
    ArrayList good_licenses = new ArrayList();
    ArrayList bad_licenses = new ArrayList();

    ArrayList good_old_licenses = new ArrayList();
    ArrayList good_new_licenses = new ArrayList();
    ArrayList bad_old_licenses = new ArrayList();
    ArrayList bad_new_licenses = new ArrayList();

    String error_str = "";

    String m_dest_filename;
    String m_src_filename;

    /**
     * Parsed licenses accepted so far, grown by append_unique_license. It is never reset, so the
     * duplicate check covers every file this instance verifies; a license already accepted from
     * the destination is skipped when it appears in the source.
     */
    IT_LocalLicense[] unique_licenses = new IT_LocalLicense[0];
   
    public LicenseProcessor(String src_filename, String dest_filename)
    {
	m_src_filename = src_filename;
	m_dest_filename = dest_filename;
    }
    
    /**
     * Adds str only if no equal string is present, changing and returning the same list; for
     * example, adding "x" to ["x"] leaves it unchanged.
     */
    public ArrayList append_string(ArrayList arr, String str)
    {
	if(!arr.contains(str))
	{
	    arr.add(str);
	}

	return arr;
    }
    
    public ArrayList append_array(ArrayList arr1, ArrayList arr2)
    {
	// No copy is made: entries from arr2 are added into arr1 itself, so any other reference to
	// arr1 sees them too.
	ArrayList new_arr = arr1;
    
	for(int idx = 0; idx < arr2.size(); idx++)
	{
	    new_arr = append_string(new_arr, (String)arr2.get(idx));
	}
	return new_arr;
    }

    public void append_unique_license(IT_LocalLicense new_license)
    {
	// Grows the array by one slot per call by copying, which keeps insertion order.
	IT_LocalLicense[] newArr = new IT_LocalLicense[unique_licenses.length+1];
	for(int idx =0; idx<unique_licenses.length; idx++)
	{
	    newArr[idx] = unique_licenses[idx];
	}
	
	newArr[unique_licenses.length] = new_license;
	unique_licenses = newArr;
    }
    
    public boolean is_unique(IT_LocalLicense new_license)
    {
	for(int idx =0; idx<unique_licenses.length; idx++)
	{
	    if(unique_licenses[idx].is_equal(new_license))
	    {
		return false;
	    }
	}

	return true;
    }
    
    public void verify_licenses(File license_file) throws IOException, ConfigurationSettingsException
    {
	good_licenses_tmp = new ArrayList();
        bad_licenses_tmp = new ArrayList();
	
	boolean eof = false;
	String exp_err_prefix = "Llicense expired: ";
	String bad_err_prefix = "License corrupted: ";
	
	BufferedReader in = new BufferedReader(new FileReader(license_file));
	
	while(!eof)
	{
	    
	    // skip every line that contains a '#'.
	    String line = in.readLine();
	    if(line == null)
	    {
		eof = true;
		break;
	    }
	    else if(line.indexOf('#') != -1)
	    {
		continue;
	    }
	    else
	    {
		StringTokenizer tk = new StringTokenizer(line);
					   
		try
		{
		    // the flag bits of the first token select this license type; its expiry date is the 7th token.
		    String val = tk.nextToken();
		    int val_int = Integer.parseInt(val);
		    
		    // Example: a first token of 268435457 (0x10000001) has this bit set, so the line is
		    // checked; a first token of 1 does not, so the line is ignored.
		    if((val_int & 0x10000000) == 0x10000000)
		    {
			// Advances six tokens so that val holds the seventh. A line with fewer tokens, or with
			// a non-numeric first token, throws into the outer catch and is dropped without being
			// reported.
			for(int idx=0; idx<6; idx++)
			    val = tk.nextToken(); 
			// parse this license to check license not expired.
			try
			{
			    IT_LicenseDate oXpirel = new IT_LicenseDate(val);
			    IT_LicenseDate current = new IT_LicenseDate();
			    
			    // The entry counts as expired when today is later than the parsed date. A date
			    // that fails to parse goes to the catch below and is reported as corrupted.
			    if(current.greater_than(oXpirel))
			    {
     			        bad_licenses_tmp = append_string(bad_licenses_tmp,exp_err_prefix+line) ;
			    }
			    else
			    {
			        good_licenses_tmp = append_string(good_licenses_tmp,line) ;
			    }
			}
			catch(Exception e)
			{
		            bad_licenses_tmp = append_string(bad_licenses_tmp,bad_err_prefix+line) ;
			}
		    }
		}
		catch(Exception e)
		{
		}
	    }
	}
	in.close();
	

	eof = false;    

	if(!license_file.isFile() || !license_file.canRead())
	{
	    throw new ConfigurationSettingsException("can't read file");
	}

	IT_FileParser license_parser = null;
	
	try 
	{
	    license_parser = new IT_FileParser(license_file.getAbsolutePath());
        }
	catch(IT_FileParser.FileNotFoundException e) 
	{
	    throw new ConfigurationSettingsException("can't read file");
        }
	
	// In this second pass, a null, empty or "EndOfFile" result from the parser ends the loop, and
	// "InvalidSyntax" is recorded as corrupted. Entries are stored wrapped in braces, unlike the
	// plain lines from the first pass.
	while(!eof)
	{
	    String str = license_parser.get_line("");
	    
	    if(str == null || str.equals("") || str.equals("EndOfFile"))
	    {
		eof = true;
		break;
	    }

	    if(str.equals("InvalidSyntax"))
	    {
		bad_licenses_tmp = append_string(bad_licenses_tmp,bad_err_prefix+"{ "+str+" }") ;
		continue;
            }
	    
	    try
	    {
		IT_LocalLicense new_license = new IT_LocalLicense(str);
		
		if(!new_license.is_valid())
		{
		    bad_licenses_tmp = append_string(bad_licenses_tmp,bad_err_prefix+"{ "+str+" }") ;
		    continue;
		}
		    
		
		if(new_license.is_expired())
		{
		    bad_licenses_tmp = append_string(bad_licenses_tmp,exp_err_prefix+"{ "+str+" }") ;
		}
		else
		{
		    
		    // every license that is valid and not expired - check not the same as any other license
		    
		    if(is_unique(new_license))
		    {
			append_unique_license(new_license);
			good_licenses_tmp = append_string(good_licenses_tmp,"{ "+str+" }") ;
		    }
		}
	    }
	    catch(Exception e)
	    {
		bad_licenses_tmp = append_string(bad_licenses_tmp,bad_err_prefix+"{ "+str+" }") ;
	    }
	}
	
	return;
    }

    public void install_licenses()  throws ConfigurationSettingsException, IOException
    {
	File existing_license = new File(m_dest_filename);

	if(existing_license.exists())
	{
	    verify_licenses(existing_license);

	    // The destination's results seed the combined lists; good_licenses and good_old_licenses
	    // refer to the same list object here.
	    good_licenses = good_licenses_tmp;

	    good_old_licenses = good_licenses_tmp;

	    bad_licenses = bad_licenses_tmp;

	    bad_old_licenses = bad_licenses_tmp;
	}

        File license_to_verify = new File(m_src_filename);
	
	verify_licenses(license_to_verify);

        good_licenses = append_array(good_licenses,good_licenses_tmp);
	good_new_licenses = good_licenses_tmp;

        bad_licenses = append_array(bad_licenses,bad_licenses_tmp);
	bad_new_licenses = bad_licenses_tmp;

	// Only good entries are written, one per line with the platform separator, replacing any
	// previous contents. Bad entries stay only in the bad lists.
	OutputStreamWriter outputstream = new FileWriter(existing_license);

	String line_separator = System.getProperty( "line.separator" );
	for(int idx = 0; idx < good_licenses.size(); idx++)
	{
	    String str = (String) good_licenses.get(idx);
	    outputstream.write(str,0,str.length());
	    outputstream.write(line_separator,0,line_separator.length());
	}
	outputstream.close();
    }
}
