/*
 * Supplies the configuration tool's per-service defaults, backed by service.properties and an
 * optional localized text bundle. Property keys are built from a service or component id and a
 * property name, as in "asp.service.name.<id>", and display text comes from the bundle first with
 * service.properties as fallback. Default ports come either from a reserved per-service key or
 * from offsets read from the properties and added together, then pass the inherited range check.
 * One shared instance is created on the first getGUIDefaults call and reused, so the inherited
 * memo maps persist across calls.
 */
package com.gallerel.cfg.tools.common;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
* Class for containing widely used defaults in the system.
*/
public class GUIDefaults extends DefaultsBase
{
    /**
     * The only resource loaded into the inherited property table.
     */
    protected static final String[] srv_prop_files = {"service.properties"};
    /**
     * Shared instance, created lazily by getGUIDefaults.
     */
    protected static GUIDefaults gd = null;
    protected ResourceBundle rb;
    
    public static GUIDefaults getGUIDefaults()
    {
	if(gd == null)
	{
	    gd = new GUIDefaults();
	}
	return gd;
    }
    
    /**
     * If the text bundle is missing, rb stays null. getPublicText then falls back
     * to service.properties.
     */
    protected GUIDefaults()
    {
	super(srv_prop_files);
	try
	{
	    rb = ResourceBundle.getBundle("com.gallerel.cfg.tools.common.service_text", Locale.getDefault());
	}
	catch(MissingResourceException e)
	{
	    System.err.println("NO res found\n" + e);
	}
    }

    /**
     * For example id "jms" and property "group" give "asp.service.group.jms".
     */
    private String servicePropertyName(String id, String property)
    {
	return "asp.service." + property + "." + id;
    }
    
    private String componentPropertyName(String id, String property)
    {
	return "asp.component." + property + "." + id;
    }

    private String getServiceProperty(String id, String property)
    {
	return getProperty(servicePropertyName(id, property));
    }

    public String[] getServiceGroups()
    {
	return getPropertyAsArray("asp.service.types");
    }
    
    public String getServiceGroup(String srv)
    {
	return getServiceProperty(srv, "group");
    }
    
    private String getPublicText(String key)
    {
	try
	{
	    if(rb == null)
	    {
		return getProperty(key);
	    }
	    // A key absent from the bundle throws MissingResourceException, which also falls back to
	    // service.properties.
	    return rb.getString(key);
	}
	catch(MissingResourceException e)
	{
	    return getProperty(key);
	}
    }

    public String getServiceName(String id)
    {
	return getPublicText(servicePropertyName(id, "name"));
    }
    
    public String getServiceDescription(String id)
    {
	return getPublicText(servicePropertyName(id, "description"));
    }
    
    public String getComponentName(String id)
    {
	return getPublicText(componentPropertyName(id, "name"));
    }
    
    public String getComponentDescription(String id)
    {
	return getPublicText(componentPropertyName(id, "description"));
    }
    
    public String getGroupName(String grpname)
    {
	return getPublicText("asp.service.group.name." + grpname);
    }
    
    public String getRunModeName(String mode)
    {
	return getPublicText("asp.run.mode.name." + mode);
    }

    public String getActivationModeName(String mode)
    {
	return getPublicText("asp.activation.mode.name." + mode);
    }
    
    public String getDefaultActivationMode(String srv)
    {
	return getServiceProperty(srv, "default.activation");
    }

    public String getDefaultRunMode(String srv)
    {
	return getServiceProperty(srv, "default.run.mode");
    }
    
    public boolean getDefaultAllowTLS(String srv)
    {
	// only security allows standalone TLS
	return srv.equals(DefaultsBase.getSecurityId());
    }

    public boolean getDefaultAllowHTTPS(String srv)
    {
	return false;
    }
    
    /**
     * True when ServicesDefaults lists an IIOP endpoint for the service.
     */
    public boolean getDefaultAllowIIOP(String srv)
    {
	return(ServicesDefaults.getServicesDefaults().isEndpointAvailable(srv, "IIOP"));
    }
    
    public boolean getDefaultAllowHTTP(String srv)
    {
	return(ServicesDefaults.getServicesDefaults().isEndpointAvailable(srv, "HTTP"));
    }

    public boolean getDefaultFPSMode(String srv)
    {
	return false;
    }

    public boolean getDefaultReplicationMode(String srv)
    {
	return false;
    }

    public boolean getDefaultIsManaged(String srv)
    {
	// Only the exact lowercase "true" counts; any other value or a missing key gives false.
	return "true".equals(getServiceProperty(srv, "default.managed"));
    }

    public String getDefaultHost()
    {
	try
	{
	    // An explicit multihome setting wins over the local host name; either is lowercased, and a
	    // failed host lookup gives "".
	    String host = ConfigurationSettings.getConfigurationSettings().getMultihome();
	    if(host == null)
	    {
		host = InetAddress.getLocalHost().getHostName();
	    }
	    return host.toLowerCase();
	}
	catch(UnknownHostException e)
	{
	    return "";
	}
    }

    public int getDefaultBaseOffset()
    {
	// The error head is empty, so a bad value reports just a space and the value.
	return stringToInt(getProperty("asp.service.default.base.port"), "");
    }

    /**
     * A reserved port under "asp.service.reserved.<endpoint>.port.<srv>" wins outright; otherwise
     * the port is the free-port offset plus the base offset plus the service offset plus the
     * endpoint-type offset.
     */
    private int getDefaultPort(String srv, String endpoint)
	throws ConfigurationSettingsException
    {

	String port = getProperty("asp.service.reserved." + endpoint + ".port." + srv);
	if(port != null)
	{
	    int iPort = getPort(stringToInt(port, ""));
	    return iPort;
	}

	// no reserved port: derive it from the free port offset and the base offset
	int offset = stringToInt(getProperty("asp.service.default.iana.free.port.offset"), Messages.get("GD_P1_ERROR1", srv));

	// For example, with a free-port offset of 3000, base offset 75, service offset 10 and iiop
	// offset 1, the result is 3000 + 75 + 10 + 1 = 3086, which must still fall within 0 to 65535.
	return getDefaultPortFromOffset(srv, endpoint, offset + getDefaultBaseOffset());
    }

    public int getServicePortOffset(String srv)
	throws ConfigurationSettingsException
    {
	String msgerror = Messages.get("GD_P1_ERROR1", srv);
	return stringToInt(getServiceProperty(srv, "default.port.offset"), msgerror);
    }

    public int getPortTypeOffset(String endpoint)
	throws ConfigurationSettingsException
    {
	String msgerror = Messages.get("GD_P1_ERROR1", endpoint);
	// The key has the form "asp.service.<endpoint>.port.offset", for example
	// "asp.service.iiop.port.offset".
	return stringToInt(getProperty("asp.service." + endpoint + ".port.offset"), msgerror);
    }

    private int getDefaultPortFromOffset(String srv, String endpoint, int port_offset)
	throws ConfigurationSettingsException
    {
	// Sums the given offset, the service's own offset and the endpoint type's offset; a missing or
	// non-numeric part throws RuntimeException before the range check.
	return getPort(port_offset + getServicePortOffset(srv) + getPortTypeOffset(endpoint));
    }

    public int getDefaultIIOPPort(String srv)
	throws ConfigurationSettingsException
    {
	return getDefaultPort(srv, "iiop");
    }

    public int getDefaultHTTPPort(String srv)
	throws ConfigurationSettingsException
    {
	return getDefaultPort(srv, "http");
    }

    public int getDefaultTLSPort(String srv)
	throws ConfigurationSettingsException
    {
	return getDefaultPort(srv, "tls");
    }

    public int getDefaultHTTPSPort(String srv)
	throws ConfigurationSettingsException
    {
	return getDefaultPort(srv, "https");
    }

    /**
     * The FPS id doubles as the endpoint name, so keys such as "asp.service.fps.port.offset" and
     * "asp.service.reserved.fps.port.<srv>" are read.
     */
    public int getDefaultFPSPort(String srv)
	throws ConfigurationSettingsException
    {
	return getDefaultPort(srv, DefaultsBase.getFPSId());
    }

    /**
     * An offset equal to the base offset is treated as the default and takes the full path through
     * getDefaultPort, including reserved ports and the free-port offset. Any other offset is used
     * directly: with base 75, an offset of 100 gives 100 plus the service and iiop offsets, with
     * no reserved port and no free-port offset.
     */
    public int getDefaultIIOPPortFromOffset(String srv, int offset)
	throws ConfigurationSettingsException
    {
	if(offset == getDefaultBaseOffset())
	{
	    return getDefaultPort(srv, "iiop");
	}
        return getDefaultPortFromOffset(srv, "iiop", offset);
    }

    /**
     * Same rule as the IIOP variant, for the http endpoint.
     */
    public int getDefaultHTTPPortFromOffset(String srv, int offset)
	throws ConfigurationSettingsException
    {
	if(offset == getDefaultBaseOffset())
	{
	    return getDefaultPort(srv, "http");
	}
        return getDefaultPortFromOffset(srv, "http", offset);
    }

    public int getDefaultTLSPortFromOffset(String srv, int offset)
	throws ConfigurationSettingsException
    {
	if(offset == getDefaultBaseOffset())
	{
	    return getDefaultPort(srv, "tls");
	}
        return getDefaultPortFromOffset(srv, "tls", offset);
    }

    public int getDefaultHTTPSPortFromOffset(String srv, int offset)
	throws ConfigurationSettingsException
    {
	if(offset == getDefaultBaseOffset())
	{
	    return getDefaultPort(srv, "https");
	}
	return getDefaultPortFromOffset(srv, "https", offset);
    }

    public boolean getDefaultPerfLogState(String srv)
    {
	// Case-insensitive, unlike getDefaultIsManaged.
	return("true".equalsIgnoreCase(getProperty("asp.service.default.performance_logging")));
    }

    public int[] getDefaultFPSProxyGroup()
    {
	// A whitespace list such as "7000 7001" becomes {7000, 7001}; a missing property gives an
	// empty array, and any non-numeric entry throws RuntimeException.
	String conv[] = getPropertyAsArray("asp.service.default.proxy.group");
	int port_group[] = new int[conv.length];
	String msgerror = Messages.get("GD_P1_ERROR1", "default.proxy.group");
	for(int i=0; i<conv.length; i++)
	{
	    port_group[i] = stringToInt(conv[i], msgerror);
	}
	return port_group;
    }
}
