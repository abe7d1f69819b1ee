/*
 * Loads one or more classpath property files into a shared Properties table and serves lookups
 * from it through two memo maps, one for raw strings and one for whitespace-split arrays.
 * Subclasses pass the resource names to the constructor and then read keys with getProperty or
 * getPropertyAsArray. The class also holds fixed identifier strings, port and credential parsing
 * with range checks, recursive file deletion and descriptor saving. Its license check hands off to
 * LicenseHelper.
 */
package com.gallerel.cfg.tools.common;

import com.gallerel.cfg.dd.DeploymentDescriptor;
import com.gallerel.mgmt.configuration.newdeploy.LinkSecuritySettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

public class DefaultsBase
{
    /**
     * Holds the merged contents of every resource passed to the constructor.
     */
    protected Properties serviceprops = new Properties();
    /**
     * Memo of getPropertyAsArray results, keyed by property name.
     */
    protected HashMap hArrProps = new HashMap();
    /**
     * Memo of getProperty results; an absent key is stored as null, which the lookup treats as a
     * miss.
     */
    protected HashMap hProps = new HashMap();
    
    /**
     * Resources load in array order into the same table, so a key repeated in a later file
     * replaces the earlier value.
     */
    protected DefaultsBase(String resources[])
    {
	// Declared outside the loop so the catch block can name the resource that failed to load.
	int i = 0;
	try
	{
	    for(i=0; i<resources.length; i++)
	    {
		serviceprops.load(DefaultsBase.class.getResourceAsStream(resources[i]));
	    }
	}
	catch(IOException exc)
	{
	    throw new RuntimeException(Messages.get("P1_MISSING_RESOURCE", resources[i]));
	}
    }

    protected String getProperty(String name)
    {
	Object value = hProps.get(name);
	if(value != null)
	{
	    return (String)value;
	}
	// On a miss or a cached null, this reads the merged table; an absent key returns null, and
	// that null is cached, so the key is read again on the next call.
	value = serviceprops.getProperty(name);
	hProps.put(name, value);
	return (String)value;
    }

    protected String[] getPropertyAsArray(String name)
    {
	Object value = hArrProps.get(name);
	if(value != null)
	{
	    return (String[])value;
	}
	// A missing property splits to an empty array, which is non-null and therefore served from the
	// cache afterwards; for example "iiop http tls" gives three elements.
	String[] arrvalue = stringSplit(getProperty(name));
	hArrProps.put(name, arrvalue);
	return arrvalue;
    }
    
    protected String[] stringSplit(String txt)
    {
	if(txt == null)
	{
	    return new String[0];
	}
	// The default delimiters split on spaces, tabs and line breaks, and runs of them yield no
	// empty tokens.
	StringTokenizer st = new StringTokenizer(txt);
	ArrayList al = new ArrayList();
	while(st.hasMoreTokens())
	{
	    al.add(st.nextToken());
	}
	return (String[])al.toArray(new String[al.size()]);
    }

    /**
     * Case-insensitive membership test; an empty array gives false without touching prop.
     */
    protected boolean propertyPresent(String props[], String prop)
    {
	for(int i=0; i<props.length; i++)
	{
	    if(prop.equalsIgnoreCase(props[i]))
	    {
		return true;
	    }
	}
	return false;
    }

    /**
     * Fixed identifiers; getSecurityId is matched against service ids in
     * GUIDefaults.getDefaultAllowTLS, and getFPSId serves as an endpoint name in its port keys.
     */
    public static String getDefaultsId()
    {
	return "default";
    }
    
    public static String getCFRId()
    {
	return "cfr";
    }
    
    public static String getFPSId()
    {
	return "fps";
    }

    public static String getNodeDaemonId()
    {
	return "node_daemon";
    }

    public static String getLocatorId()
    {
	return "locator";
    }

    public static String getNamingId()
    {
	return "naming";
    }
    
    public static String getManagementId()
    {
	return "management";
    }

    public static String getSecurityId()
    {
	return "security";
    }
    
    public static String getWebServicesContainerId()
    {
	return "webservctr";
    }
    
    public static String getJMSBridgeId()
    {
	return "jms_bridge";
    }
    
    public static String getJMSId()
    {
	return "jms";
    }
    
    public static String getDemosId()
    {
	return "demos";
    }
    
    public static String getCustomComponentsId()
    {
	return "custom";
    }

    public static String getIndirectPersistanceId()
    {
	return "indirect_persistent";
    }

    public static String getDirectPersistanceId()
    {
	return "direct_persistent";
    }

    public static String getManualActivationId()
    {
    	return "script";
    }
    
    public static String getAutomaticActivationId()
    {
	return "auto";
    }
    
    public static String getSystemActivationId()
    {
	return "sys";
    }

    public static String getDefaultDomainName()
    {
	return "sample-domain";
    }

    public static String getDefaultLocationDomainNameExtention()
    {
	return ".location";
    }

    /**
     * For example "sample-domain" becomes "sample-domain.location".
     */
    public String getDefaultLocationDomainName(String domain_name)
    {
	return domain_name + getDefaultLocationDomainNameExtention();
    }
    
    public boolean isServiceLicensed(String service, String entitlement)
    {
	String license_file = SystemBase.getLicenseFile();
	// With no license file configured the answer is false, without consulting LicenseHelper.
	if(null == license_file)
	{
	    return false;
	}
	return LicenseHelper.isServiceLicensed(service, license_file, entitlement);
    }

    public void recursiveDelete(File path) throws ConfigurationSettingsException
    {
	if(!path.exists()) return;
	// Children are removed first because File.delete fails on a directory that still has entries.
	if(path.isDirectory())
	{
	    String[] kids = path.list();
	    for (int i=0;i<kids.length; i++)
	    {
		recursiveDelete( new File(path, kids[i]));
	    }
	}
	// Default message for a delete that returns false; it is replaced by the SecurityException
	// text if one is thrown.
	String msgerror = Messages.get("P1_ERROR_FILE_DELETE_FAILED", path.getAbsolutePath());
	try
	{
	    if(path.delete())
	    {
		return;
	    }
	}
	catch(SecurityException exc)
	{
	    msgerror = exc.getMessage();
	}
	// A failed delete only counts as an error if the path is still there afterwards.
	if(path.exists())
	{
	    throw new ConfigurationSettingsException(msgerror);
	}
    }

    public void save(ServiceSettingsHelper h, File config_file)
	throws ConfigurationSettingsException, IOException
    {
	DeploymentDescriptor dd = h.createDeploymentDescriptor(false);
	save(dd, config_file);
    }

    public void save(DeploymentDescriptor dd, File config_file)
	throws ConfigurationSettingsException, IOException
    {
	// Overwrites any existing file at config_file.
	FileOutputStream fos = new FileOutputStream(config_file);
	dd.save(fos);
	fos.close();
    }

    public int getPort(String port)
	throws ConfigurationSettingsException
    {
	try
	{
	    // For example "8080" passes through, "70000" fails the range check, and "abc" or null
	    // raises FTWP_ERROR1.
	    return getPort(new Integer(port).intValue());
	}
	catch(NumberFormatException exc)
	{
	    throw new ConfigurationSettingsException(Messages.get("FTWP_ERROR1"));
	}
    }

    public int getPort(int port)
	throws ConfigurationSettingsException
    {
	// Accepts the inclusive range 0 to 65535.
	if((port >= 0) && (port <= 65535))
	{
	    return port;
	}
	throw new ConfigurationSettingsException(Messages.get("P1_PORT_OUT_OF_RANGE", "" + port));
    }

    public LinkSecuritySettings getLinkSecuritySettings(String credentials)
	throws ConfigurationSettingsException
    {
	// Expects comma-separated key=value pairs such as
	// "username=admin,password_file=pw.txt,domain=d1"; tokens are not trimmed, unknown keys are
	// ignored and a repeated key keeps its last value.
	StringTokenizer st = new StringTokenizer(credentials, ",");
	String username = null;
	String password_file = null;
	String domain = null;
	while(st.hasMoreTokens())
	{
	    String token = st.nextToken();
	    if(token.startsWith("username="))
	    {
		username = token.substring("username=".length());
	    }
	    else if(token.startsWith("password_file="))
	    {
		password_file = token.substring("password_file=".length());
	    }
	    else if(token.startsWith("domain="))
	    {
		domain = token.substring("domain=".length());
	    }
	}
	// All three keys must appear, or the whole string is quoted back in the error.
	if((username == null) || (password_file == null) || (domain == null))
	{
	    throw new ConfigurationSettingsException(Messages.get("CREDENTIALS_FORMAT_ERROR", credentials));
	}
	return new LinkSecuritySettings(username, null, domain, password_file, null, null, null);
    }

    /**
     * A parse failure becomes an unchecked exception whose message is errorhead, a space and the
     * bad value; a null value gives errorhead followed by " null".
     */
    protected int stringToInt(String value, String errorhead)
    {
	try
	{
	    return new Integer(value).intValue();
	}
	catch(NumberFormatException nfpublicexc)
	{
	    throw new RuntimeException(errorhead + " " + value);
	}
    }

    /**
     * Looks up a class by name and turns a ClassNotFoundException into the unchecked
     * NoClassDefFoundError with the same message.
     */
    static Class class$(String className)
    {
	try
	{
	    return Class.forName(className);
	}
	catch(ClassNotFoundException cnfe)
	{
	    throw new NoClassDefFoundError(cnfe.getMessage());
	}
    }

}
