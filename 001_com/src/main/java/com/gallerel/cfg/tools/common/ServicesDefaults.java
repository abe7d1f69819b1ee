package com.gallerel.cfg.tools.common;

/**
 * The services and components the configuration tool knows, with what each one offers
 * (endpoints, activation and run modes, dependencies), read from service.properties.
 */
public class ServicesDefaults extends DefaultsBase
{
    /**
     * The one properties file handed to DefaultsBase; every key this class reads, such as
     * "asp.service.keys", comes from it.
     */
    protected static final String[] srv_prop_files = {"service.properties"};
    protected static ServicesDefaults sd = null;

    /**
     * Builds the shared instance on the first call and returns that same object afterwards, so all
     * callers read one set of properties.
     */
    public static ServicesDefaults getServicesDefaults()
    {
	if(sd == null)
	{
	    sd = new ServicesDefaults();
	}
	return sd;
    }

    protected ServicesDefaults()
    {
	super(srv_prop_files);
    }

    /**
     * Builds keys like "asp.service.deploy.dependencies.naming", with the property first and the
     * id last, as GUIDefaults does.
     */
    private String getServiceProperty(String id, String property)
    {
	return getProperty("asp.service." + property + "." + id);
    }

    private String[] getServicePropertyAsArray(String id, String property)
    {
	return getPropertyAsArray("asp.service." + property + "." + id);
    }

    private boolean getServiceFlag(String id, String property)
    {
	// A missing property gives null, which equalsIgnoreCase never matches, so an absent flag reads
	// as false; "TRUE" and "True" count as set.
	return "true".equalsIgnoreCase(getServiceProperty(id, property));
    }

    public String[] getServiceKeys()
    {
	return getPropertyAsArray("asp.service.keys");
    }

    public String[] getComponentKeys()
    {
	return getPropertyAsArray("asp.component.keys");
    }

    /**
     * A service is available when the product lists it; the defaults entry always is.
     */
    public boolean isServiceAvailable(String srv)
    {
	// The defaults entry counts as available even when asp.service.keys does not list it.
	return getDefaultsId().equals(srv) || propertyPresent(getServiceKeys(), srv);
    }

    public boolean isServiceSilent(String srv)
    {
	return getServiceFlag(srv, "silent");
    }

    public boolean isServiceContainer(String srv)
    {
	return getServiceFlag(srv, "container");
    }

    /**
     * The licence entitlement ("product version sku") of the service, checked against the
     * licence file.
     */
    public boolean isServiceLicensed(String srv)
    {
	String entitlement = getServiceProperty(srv, "entitlement");
	// With no entitlement for the service, the product-wide "asp.service.entitlement" applies;
	// with neither, the empty string is checked.
	if(entitlement == null)
	{
	    entitlement = getProperty("asp.service.entitlement");
	}
	return isServiceLicensed(srv, entitlement == null ? "" : entitlement);
    }

    public boolean tlsInstalledAndLicensed()
    {
	return isServiceAvailable(getSecurityId()) && isServiceLicensed(getSecurityId());
    }

    /** Insecure endpoints of the service: IIOP and/or HTTP. */
    public String[] getInsecureEndpoints(String srv)
    {
	return getServicePropertyAsArray(srv, "endpoints.insecure");
    }

    /** Secure endpoints of the service: IIOP (TLS) and/or HTTP (HTTPS). */
    public String[] getSecureEndpoints(String srv)
    {
	return getServicePropertyAsArray(srv, "endpoints.secure");
    }

    public boolean isEndpointAvailable(String srv, String endpoint)
    {
	return propertyPresent(getInsecureEndpoints(srv), endpoint);
    }

    public boolean isSecureEndpointAvailable(String srv, String endpoint)
    {
	return propertyPresent(getSecureEndpoints(srv), endpoint);
    }

    public boolean isIIOPAvailable(String srv)
    {
	return isEndpointAvailable(srv, "IIOP");
    }

    public boolean isHTTPAvailable(String srv)
    {
	return isEndpointAvailable(srv, "HTTP");
    }

    public boolean isTLSAvailable(String srv)
    {
	return isSecureEndpointAvailable(srv, "IIOP");
    }

    public boolean isHTTPSAvailable(String srv)
    {
	return isSecureEndpointAvailable(srv, "HTTP");
    }

    public boolean isFPSAvailable(String srv)
    {
	return getServiceFlag(srv, "fps");
    }

    public boolean isReplicationAvailable(String srv)
    {
	return getServiceFlag(srv, "replication");
    }

    public boolean isManagementAvailable(String srv)
    {
	return getServiceFlag(srv, "managed");
    }

    public String[] getActivationModes(String srv)
    {
	return getServicePropertyAsArray(srv, "activation.modes");
    }

    public boolean isActivationModeAllowed(String srv, String mode)
    {
	return propertyPresent(getActivationModes(srv), mode);
    }

    public String[] getRunModes(String srv)
    {
	return getServicePropertyAsArray(srv, "run.modes");
    }

    /**
     * The services the given one needs deployed; "none" when it needs none. SPECIAL_n entries
     * name conditional groups, listed under their own name.
     */
    public String[] getDeployDependencies(String srv)
    {
	String[] deps = getServicePropertyAsArray(srv, "deploy.dependencies");
	// An empty list is reported as the single entry "none", so callers always get at least one
	// entry.
	if(deps.length == 0)
	{
	    return new String[] {"none"};
	}
	return deps;
    }

    /** Whether service srv needs service prereq (directly or through its other needs). */
    public boolean doesDependOn(String srv, String prereq)
    {
	// The depth limit is the number of known services, so a cycle in the dependencies ends with
	// false instead of recursing forever.
	return dependsOn(srv, prereq, getServiceKeys().length);
    }

    private boolean dependsOn(String srv, String prereq, int depth)
    {
	// With 4 service keys, for example, the search follows at most 5 levels (depth 4 down to 0).
	if(depth < 0)
	{
	    return false;
	}
	String[] deps = getDeployDependencies(srv);
	for(int i=0; i<deps.length; i++)
	{
	    // "none" and SPECIAL_n group names are not services, so they are neither matched nor
	    // followed; a prerequisite reached only through such a group is not found.
	    if("none".equals(deps[i]) || deps[i].startsWith("SPECIAL"))
	    {
		continue;
	    }
	    if(deps[i].equals(prereq) || dependsOn(deps[i], prereq, depth - 1))
	    {
		return true;
	    }
	}
	return false;
    }

    public String getSpecialDependencyValue(String name, String property)
    {
	return getProperty("asp.service.special." + name + "." + property);
    }

    public String[] getEmbeddedServices(String srv)
    {
	return getServicePropertyAsArray(srv, "embedded");
    }
}
