/*
 * Answers whether a service is covered by a file-based license and caches each answer by service
 * name. The cache lives in static fields. It is cleared whenever the license file path or its
 * modification time differs from the previous call, so editing or swapping the file forces fresh
 * checks.
 */
package com.gallerel.cfg.tools.common;

import com.gallerel.common.licensing2.IT_FileBasedLicense;
import com.gallerel.common.licensing2.IT_FileParser;

import java.io.File;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Copy;

public class LicenseHelper
{
    static Project proj = new Project();
    static Copy cp;
    static
    {
	proj.setBaseDir(new File("."));
	cp = new Copy();
	cp.setProject(proj);
    }
    
    /**
     * Cached answers are keyed by service alone, so the entitlement only affects the first check
     * after a reset.
     */
    static HashMap hLicensed = new HashMap();
    static String license_file = "";
    static long last_mod = 0;

    private static IT_FileBasedLicense initialiseLicense(String new_license_file)
    {
	if(null == new_license_file)
	{
	    return null;
	}
	// File.lastModified gives 0 for a missing file, which still counts as a change from a real
	// timestamp.
	long new_last_mod = new File(new_license_file).lastModified();
	if((!new_license_file.equals(license_file)) || (last_mod != new_last_mod))
	{
	    hLicensed = new HashMap();
	    license_file = new_license_file;
	    last_mod = new_last_mod;
	}

	try
	{
	    // A file the parser cannot find gives null, which isServiceLicensed reads as not licensed.
	    return new IT_FileBasedLicense(new_license_file);
	}
	catch(IT_FileParser.FileNotFoundException e)
	{
	}
	return null;
    }
    
    private static boolean checkServiceIsLicensedForFileBasedLicense( IT_FileBasedLicense license, String service, String entitlement)
    {
	// The entitlement is whitespace-separated "product version sku", with sku parsed as a short;
	// an empty string is not licensed.
	StringTokenizer st = new StringTokenizer(entitlement);
	if(!st.hasMoreTokens()) return false;
	
	// extract the "product" part:
	String product = st.nextToken();
	
	// extract the "version" part:
	String version = st.nextToken();
	
	// extract the "sku" part:
	short sku = Short.parseShort(st.nextToken());

	try
	{
	    // Licensed when acquire_licenses hands back at least one entry.
	    return (license.acquire_licenses(product, version, sku, (short)-1, 1, null).length > 0);
	}
	catch(IT_FileParser.FileNotFoundException e)
	{
	    return false;
	}
    }
        
    public static boolean isServiceLicensed(String service, String license_file, String entitlement)
    {
	IT_FileBasedLicense license = initialiseLicense(license_file);
	if(null == license)
	{
	    return false;
	}
	
	if(!hLicensed.containsKey(service))
	{
	    hLicensed.put(service, new Boolean(checkServiceIsLicensedForFileBasedLicense(license, service, entitlement)));
	}
	return ((Boolean)(hLicensed.get(service))).booleanValue();
    }
}
