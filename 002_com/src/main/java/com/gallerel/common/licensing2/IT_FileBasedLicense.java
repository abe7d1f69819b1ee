/*
 * Grants licenses for an application and feature, first from IT_LicenseCache and then from entries
 * read through an IT_FileParser that the constructor creates. acquire_licenses adds up
 * num_licenses over matching entries until the requested minimum is reached. It reports rejected
 * entries and any shortfall through an optional message chain, and appends each newly matched file
 * entry to the cache. The parser is created once per instance and is not reset by
 * acquire_licenses. Static helpers give the default leaf name and the per-platform full path.
 */
package com.gallerel.common.licensing2;

import java.io.InputStream;
import java.util.Properties;

public class IT_FileBasedLicense {
    IT_FileParser   fp;
    String          filename = "";

    /////////////////////////////////////////
    // IT_LICENSING_VERBOSE

    /**
     * IT_LICENSING_VERBOSE
     */
    public static final String PROPERTY_VERBOSE = "IT_LICENSING_VERBOSE";

    /**
     * <P>Indicates whether or not debugging is enabled.</P>
     */
    boolean verbose = false;

    /**
     * <P>Print a message if in verbose mode.</P>
     */
    public void licensing_verbose(String m) {
        if (verbose) {
            System.out.println("IT_LICENSING: " + m);
        }
    }

    /////////////////////////////////////////////////////
    // iona.properties file definitions

    /**
     * iona.properties - "Common Configuration File"
     */
    public static final String properties_filename = "iona.properties";

    /**
     * Only sets verbose: any value, as a system property or in the properties file, turns it on.
     */
    private void initialize() {

        Properties p = new Properties();
        InputStream in = ClassLoader.getSystemResourceAsStream(properties_filename);

        try {
            if (in != null) {
                licensing_verbose("Loading properties from " + properties_filename);
                p.load(in);
            }

            // Verbose mode is on if the setting is present as a system
            // property or in iona.properties.

            String tmp = System.getProperty(IT_FileBasedLicense.PROPERTY_VERBOSE);

            if ( tmp == null)
                tmp = p.getProperty(IT_FileBasedLicense.PROPERTY_VERBOSE);

            if ( tmp != null)
                verbose = true;
        }
        catch (Throwable e) {
            licensing_verbose("Exception caught: " + e);
        }
    }

    /////////////////////////////////////////////////////

    public IT_FileBasedLicense(String the_filename) throws IT_FileParser.FileNotFoundException
    {
        initialize();
        licensing_verbose("Using license file: "+the_filename);
        fp = new IT_FileParser( the_filename );
        filename = the_filename;
    }


    /**
     * Reads entries from the given stream; the_filename is only recorded, not opened.
     */
    public IT_FileBasedLicense(InputStream is, String the_filename) throws IT_FileParser.FileNotFoundException
    {
        initialize();
        fp = new IT_FileParser( is );
        filename = the_filename;
    }


    public static
    String default_leaf_filename()
    {
        return "licenses.txt";
    }

    public static
    String default_full_filename()
    {
        // Any platform id other than Win32 gets the slash-separated default path.
        if ( IT_LocalLicense.primary_platform_id().equals("Win32") )
            return "C:\\Program Files\\Iona\\etc\\" + IT_FileBasedLicense.default_leaf_filename();
        else
            return "/etc/opt/iona/" + IT_FileBasedLicense.default_leaf_filename();
    }


    public IT_LocalLicense[] acquire_licenses(
        String               cli_application_name,
        String               cli_feature_name,
        short                cli_major_app_version,
        short                cli_minor_app_version,
        int                  min_num_licenses_needed,
        IT_FileBasedLicenseMessage  message )
        throws IT_FileParser.FileNotFoundException
    {
        licensing_verbose("Attempting to acquire license for: " + cli_application_name+"   "+cli_feature_name);

        IT_LocalLicense[]     list = {};
        int                   num_found = 0;


        // num_found is 0 here, so the cache is queried whenever at least one license is requested;
        // a minimum of 0 or less skips it and the empty list is returned at once.
        if ( num_found < min_num_licenses_needed )
        {
            IT_LocalLicense[] cache_list = IT_LicenseCache.lookup(
                cli_application_name,
                cli_feature_name,
                cli_major_app_version,
                cli_minor_app_version);

            for (int i = 0; i < cache_list.length; i++)
            {
                list = IT_LocalLicense.append_to_list( list, cache_list[i] );
                // Counts are summed per entry, so one cached license with num_licenses 5 covers a
                // request for 3.
                num_found += cache_list[i].num_licenses ;
            }
        }


        // Cache hits alone can satisfy the request, and then the file is not read.
        if ( num_found >= min_num_licenses_needed )
        {
            licensing_verbose("Found license.  Granting access...");
            return list;
        }



        // Not enough licenses in the cache; read them from the license file.

        IT_LocalLicense[]     unique_list = {};

        String                license_string = fp.get_line("");
        IT_LocalLicense       new_license;

        while ( (num_found < min_num_licenses_needed) && ! license_string.equals("EndOfFile") )
        {
            // Every branch below reads the next entry before continuing; without that the loop
            // would test the same string again.
            licensing_verbose("Checking license: "+license_string);
            // Reflect the invalid license in a message.

	    if (license_string.length() >= 13 && license_string.substring(0, 13).equals("InvalidSyntax"))
	    {
		// Reached for any entry that begins with InvalidSyntax; the length guard keeps substring
		// from throwing on shorter entries.
		licensing_verbose("Invalid license.");
                if (message != null) message.append_message(
                    (short)(IT_FileBasedLicenseMessage.Warning | IT_FileBasedLicenseMessage.WarningInvalid),
                    "Invalid syntax for license entry: " + license_string);
                license_string = fp.get_line("");
            }
            else
            {	
		// get the next license line...
		try
		{
		    // A constructor exception is reported with its text, and the entry is skipped.
		    new_license = new IT_LocalLicense( license_string );
		}
		catch ( Exception e )
		{
		    licensing_verbose( "Invalid license: " + e );
		    if (message != null) message.append_message(
                        IT_FileBasedLicenseMessage.Warning, e+": "+license_string);
		    license_string = fp.get_line("");
		    continue;
		}

		if ( !new_license.is_valid() )
		{
		    licensing_verbose("Invalid license");
		    if (message != null) message.append_message(
                        (short)(IT_FileBasedLicenseMessage.Warning | IT_FileBasedLicenseMessage.WarningInvalid),
                        "Invalid entry: "+license_string);
		    license_string = fp.get_line("");
		    continue;
		}

		if ( new_license.is_expired() )
		{
		    licensing_verbose( "Expired License." );
		    if (message != null) message.append_message(
                        (short)(IT_FileBasedLicenseMessage.Warning | IT_FileBasedLicenseMessage.WarningExpired),
                        "Expired entry: "+license_string);
		    license_string = fp.get_line("");
		    continue;
		}

		// unique_list holds only entries read in this call, so duplicates are detected within this
		// read, not against the cache.
		boolean found_match = false;

		for (int i = 0; (!found_match) && (i < unique_list.length); i++)
		{
		    found_match = new_license.is_equal( unique_list[i] );
		}

		if ( found_match )
		{
		    // since this license is already in the list, just get
		    // the next line from the file.

		    if (message != null) message.append_message(
                        (short)(IT_FileBasedLicenseMessage.Warning | IT_FileBasedLicenseMessage.WarningDuplicate),
                        "Duplicate license entry found, ignoring.  Entry: "+license_string);

		    license_string = fp.get_line("");
		    continue;
		}

		// An entry is recorded as seen before the match checks, so a later identical entry is
		// reported as a duplicate even when this one did not match the request.
		unique_list = IT_LocalLicense.append_to_list( unique_list, new_license );


		if ( ! new_license.is_appropriate() )
		{
		    licensing_verbose( "License does not match request." );
		    license_string = fp.get_line("");
		    continue;
		}


		// Application and feature must match exactly, with case-sensitive equals.
		if ( !cli_application_name.equals( new_license.application_id ) )
		{
		    licensing_verbose("License application does not match.");
		    license_string = fp.get_line("");
		    continue;
		}

		if ( !cli_feature_name.equals( new_license.feature_id ) )
		{
		    licensing_verbose("License feature does not match.");
		    license_string = fp.get_line("");
		    continue;
		}

		// -1 on either side, or no_app_version_specified on the license, acts as a wildcard; e.g.
		// a request for major 3 accepts a license with major 3 or -1 but rejects major 4.
		if ( (cli_major_app_version != -1) &&
		     (new_license.major_app_version != -1) &&
		     (new_license.major_app_version != IT_LocalLicense.no_app_version_specified) &&
		     (cli_major_app_version != new_license.major_app_version) )
		{
		    licensing_verbose("License major version does not match.");
		    license_string = fp.get_line("");
		    continue;
		}

		if ( (cli_minor_app_version != -1) &&
		     (new_license.minor_app_version != -1) &&
		     (new_license.minor_app_version != IT_LocalLicense.no_app_version_specified) &&
		     (cli_minor_app_version != new_license.minor_app_version) )
		{
		    licensing_verbose("License minor version does not match.");
		    license_string = fp.get_line("");
		    continue;
		}

		// A match goes into the result and into IT_LicenseCache, so later calls can find it there
		// without reading the file.
		num_found = num_found + new_license.num_licenses;
		list = IT_LocalLicense.append_to_list( list, new_license );

		IT_LicenseCache.append( new_license );

		// The next entry is read only while more are needed, so on success the loop ends through
		// the count test.
		if ( num_found < min_num_licenses_needed )
		{
		    license_string = fp.get_line("");
		}
	    }

        }

        if (license_string.equals("EndOfFile"))
        {
        }

        // The partial list is returned even on a shortfall; the caller tells failure apart by
        // summing num_licenses or by the error in the message chain.
        if ( num_found < min_num_licenses_needed )
        {
            licensing_verbose("Not enough licenses found.  Denying access...");
            if (message != null) message.append_message(
                (short)(IT_FileBasedLicenseMessage.Error | IT_FileBasedLicenseMessage.ErrorNotEnough),
                "Not Enough Licenses acquired");
        }
        else
            licensing_verbose("Found license.  Grating access...");

        return list;
    }
}
