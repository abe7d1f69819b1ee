package com.gallerel.cfg.tools.common;

import com.gallerel.mgmt.configuration.newdeploy.LinkSecuritySettings;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Properties;

/**
 * The domain the configuration tool is building: its name and type, the settings of every
 * service (ServiceSettings, plus the defaults entry the services share) and component, the
 * communication style and the link to another domain. One instance per process.
 */
public class ConfigurationSettings
{
    private static ConfigurationSettings settings = null;

    /**
     * These are fetched when the class loads, before any instance exists, and every instance
     * shares them.
     */
    private static ServicesDefaults sd = ServicesDefaults.getServicesDefaults();
    private static GUIDefaults gd = GUIDefaults.getGUIDefaults();

    // the host interface chosen on the command line outlives a reset
    private String multihome = null;

    private HashMap service_settings;
    private HashMap configured_components;
    private String domain_name;
    private String location_domain_name;
    private boolean cfr_based;
    private boolean system_service;
    private boolean deploy_licensed_services;
    private boolean allow_insecure;
    private boolean allow_secure;
    private boolean is2_core_services_enabled;
    private boolean gen_tivoli_config;
    private boolean node_daemon_default_names;
    private String address_mode_policy;
    private String external_libraries_policy;
    private boolean link_domain;
    private String link_domain_host;
    private int link_domain_port;
    private int link_domain_tls_port;
    private boolean link_domain_add_node_daemon;
    private int link_domain_node_daemon_port;
    private int link_domain_node_daemon_secure_port;
    private boolean link_to_is2_domain;
    private LinkSecuritySettings link_security_settings;
    private String[] custom_components;
    private LinkedHashMap domain_features;
    private int[] fps_proxy_group;

    public static ConfigurationSettings getConfigurationSettings()
    {
	if(settings == null)
	{
	    // The field is assigned before initialise runs, so a nested getConfigurationSettings call
	    // during it returns this instance instead of building a second one.
	    settings = new ConfigurationSettings();
	    // services are made once the instance can be fetched: their defaults ask it for the host
	    settings.initialise();
	}
	return settings;
    }

    /** Back to the defaults, in place, so holders of the instance see the new state. */
    public static void reset()
    {
	// The first reset only builds the instance, which initialise already leaves at the defaults.
	if(settings == null)
	{
	    getConfigurationSettings();
	    return;
	}
	settings.initialise();
    }

    private ConfigurationSettings()
    {
    }

    /**
     * Every field except multihome goes back to its default. service_settings ends up holding the
     * defaults entry plus one entry per service key.
     */
    private void initialise()
    {
	domain_name = DefaultsBase.getDefaultDomainName();
	// The location domain is derived from the default name just set, so this must follow the line
	// above.
	location_domain_name = sd.getDefaultLocationDomainName(domain_name);
	cfr_based = false;
	system_service = false;
	deploy_licensed_services = false;
	allow_insecure = true;
	allow_secure = false;
	is2_core_services_enabled = false;
	gen_tivoli_config = false;
	node_daemon_default_names = false;
	address_mode_policy = null;
	external_libraries_policy = null;
	link_domain = false;
	link_domain_host = null;
	link_domain_port = 0;
	link_domain_tls_port = 0;
	link_domain_add_node_daemon = false;
	link_domain_node_daemon_port = 0;
	link_domain_node_daemon_secure_port = 0;
	link_to_is2_domain = false;
	link_security_settings = null;
	custom_components = new String[0];
	domain_features = new LinkedHashMap();
	fps_proxy_group = gd.getDefaultFPSProxyGroup();
	configured_components = new HashMap();
	service_settings = new HashMap();
	// The defaults entry sits in the same map as the services, under its own id.
	service_settings.put(DefaultsBase.getDefaultsId(),
			     new ServiceSettings(DefaultsBase.getDefaultsId()));
	String[] services = sd.getServiceKeys();
	for(int i=0; i<services.length; i++)
	{
	    service_settings.put(services[i], new ServiceSettings(services[i]));
	}
    }

    /** Starts a new configuration of the same domain: services and components back to defaults. */
    public void restart()
    {
	// Only the two names survive. The link, security and every other setting is reset.
	String name = domain_name;
	String location = location_domain_name;
	initialise();
	domain_name = name;
	location_domain_name = location;
    }

    public ServiceSettings getServiceSettings(String service)
    {
	// An unknown key gets a fresh entry that is stored, so this never returns null and every name
	// asked for stays in the map.
	ServiceSettings ss = (ServiceSettings)service_settings.get(service);
	if(ss == null)
	{
	    ss = new ServiceSettings(service);
	    service_settings.put(service, ss);
	}
	return ss;
    }

    /** Deploys every available service (licensed ones, when so chosen) and component. */
    public void deployAll()
    {
	String[] services = sd.getServiceKeys();
	for(int i=0; i<services.length; i++)
	{
	    // Only available, non-silent services are marked. No service is ever undeployed here.
	    if(sd.isServiceAvailable(services[i]) && !sd.isServiceSilent(services[i]))
	    {
		getServiceSettings(services[i]).setIsDeployed(true);
	    }
	}
	String[] components = sd.getComponentKeys();
	for(int i=0; i<components.length; i++)
	{
	    if(SystemBase.componentIsAvailable(components[i]))
	    {
		// Components are only switched on here, never off.
		setIsComponentConfigured(components[i], true);
	    }
	}
    }

    public boolean getIsComponentConfigured(String component)
    {
	// A component never set counts as not configured, since null is not TRUE.
	return Boolean.TRUE.equals(configured_components.get(component));
    }

    public void setIsComponentConfigured(String component, boolean configured)
    {
	configured_components.put(component, Boolean.valueOf(configured));
    }

    /** Copies the defaults entry (ports by offset, modes, management) to every service. */
    public void propagateDefaults() throws ConfigurationSettingsException
    {
	ServiceSettings defaults = getServiceSettings(DefaultsBase.getDefaultsId());
	String def = DefaultsBase.getDefaultsId();
	// The defaults' IIOP port, less its service and port-type offsets, gives the base. E.g. a port
	// of 5020 with offsets 20 and 0 gives a base of 5000.
	int offset = defaults.getPort("IIOP") - gd.getServicePortOffset(def) - gd.getPortTypeOffset("iiop");
	String[] services = sd.getServiceKeys();
	for(int i=0; i<services.length; i++)
	{
	    String srv = services[i];
	    ServiceSettings ss = getServiceSettings(srv);
	    // Only ports for transports the service has are set, and each is derived from the same
	    // base.
	    if(sd.isIIOPAvailable(srv))
		ss.setPort(gd.getDefaultIIOPPortFromOffset(srv, offset), "IIOP");
	    if(sd.isHTTPAvailable(srv))
		ss.setPort(gd.getDefaultHTTPPortFromOffset(srv, offset), "HTTP");
	    if(sd.isTLSAvailable(srv))
		ss.setSecurePort(gd.getDefaultTLSPortFromOffset(srv, offset), "IIOP");
	    if(sd.isHTTPSAvailable(srv))
		ss.setSecurePort(gd.getDefaultHTTPSPortFromOffset(srv, offset), "HTTP");
	    String mode = defaults.getActivationModeSetting();
	    // A mode is copied only when the defaults have one and the service supports it. Otherwise
	    // the service keeps its own.
	    if(mode != null && ss.canSupportActivationMode(mode))
		ss.setActivationMode(mode);
	    String run_mode = defaults.getRunMode();
	    if(run_mode != null && ss.supportsRunMode(run_mode))
		ss.setRunMode(run_mode);
	    // The managed flag is copied only where management is available.
	    if(sd.isManagementAvailable(srv))
		ss.setManaged(defaults.getManaged());
	}
    }

    public void manageAllServices(boolean managed)
    {
	String[] services = sd.getServiceKeys();
	for(int i=0; i<services.length; i++)
	{
	    if(sd.isManagementAvailable(services[i]))
		getServiceSettings(services[i]).setManaged(managed);
	}
    }

    /** The user's host name on every service, for a loaded domain made elsewhere. */
    public void localiseHost()
    {
	String host = gd.getDefaultHost();
	try
	{
	    getServiceSettings(DefaultsBase.getDefaultsId()).setHost(host);
	    String[] services = sd.getServiceKeys();
	    for(int i=0; i<services.length; i++)
	    {
		getServiceSettings(services[i]).setHost(host);
	    }
	}
	catch(ConfigurationSettingsException e)
	{
	    // The checked exception from setHost is rethrown unchecked, because this method declares
	    // none.
	    throw new ConfigurationSettingsRuntimeException(e.getMessage());
	}
    }

    /** Every service and the defaults take the given insecure and secure communication. */
    public void setInsecureSecureCommunicationForServices(boolean insecure, boolean secure)
    {
	// The flags are recorded alongside the per-service settings, so getAllowSecure matches what
	// the services were given.
	allow_insecure = insecure;
	allow_secure = secure;
	getServiceSettings(DefaultsBase.getDefaultsId()).setSecureInsecureCommunication(insecure, secure, true);
	String[] services = sd.getServiceKeys();
	for(int i=0; i<services.length; i++)
	{
	    getServiceSettings(services[i]).setSecureInsecureCommunication(insecure, secure, true);
	}
    }

    /** A CFR domain with secure communication needs the security service. */
    public boolean sslSecureDomainIssueExists()
    {
	return cfr_based && allow_secure;
    }

    public File getDomainDir()
    {
	return new File(SystemBase.getConfigDomainsDir(), domain_name);
    }

    private File getDomainFile(String name)
    {
	// The domain file is <name>.cfg, next to the domain folder of the same name.
	return new File(SystemBase.getConfigDomainsDir(), name + ".cfg");
    }

    /**
     * A domain exists when its configuration file or its folder does; serviceSpecific asks for
     * the folder only when it holds more than a saved descriptor.
     */
    public boolean domainAlreadyExists(String name, boolean serviceSpecific)
    {
	if(getDomainFile(name).exists())
	{
	    return true;
	}
	File dir = new File(SystemBase.getConfigDomainsDir(), name);
	// File.list returns null when the folder is missing or is not a directory, and then the domain
	// does not exist.
	String[] files = dir.list();
	if(files == null)
	{
	    return false;
	}
	// Any folder counts here, even an empty one.
	if(!serviceSpecific)
	{
	    return true;
	}
	// Only a file that is not a saved descriptor counts. A folder holding nothing else is not an
	// existing domain.
	for(int i=0; i<files.length; i++)
	{
	    if(!files[i].endsWith(SystemBase.getDDFileNameEnd()))
	    {
		return true;
	    }
	}
	return false;
    }

    /** Removes an earlier domain of that name: its configuration file and folder. */
    public void clearTheWayForThisDomain(String name) throws ConfigurationSettingsException
    {
	sd.recursiveDelete(getDomainFile(name));
	sd.recursiveDelete(new File(SystemBase.getConfigDomainsDir(), name));
    }

    /** What the domain holds, one line each: name, type, then the deployed services. */
    public String[] summary(boolean local_host_only) throws ConfigurationSettingsException
    {
	ArrayList lines = new ArrayList();
	lines.add(Messages.get("SUMMARY_DOMAIN", domain_name));
	lines.add(Messages.get("SUMMARY_LOCATION_DOMAIN", location_domain_name));
	// The link type wins when the domain is both a link and CFR-based.
	lines.add(Messages.get(link_domain ? "SUMMARY_TYPE_LINK"
			       : cfr_based ? "SUMMARY_TYPE_CFR" : "SUMMARY_TYPE_FILE"));
	String local = gd.getDefaultHost();
	String[] services = sd.getServiceKeys();
	for(int i=0; i<services.length; i++)
	{
	    ServiceSettings ss = getServiceSettings(services[i]);
	    // Undeployed and silent services are left out. With local_host_only, services on other
	    // hosts are left out too.
	    if(!ss.getIsDeployed() || sd.isServiceSilent(services[i]))
		continue;
	    if(local_host_only && !SystemBase.areSameHost(local, ss.getHost()))
		continue;
	    StringBuffer line = new StringBuffer();
	    line.append(gd.getServiceName(services[i])).append(": ").append(ss.getHost());
	    if(ss.getAllowIIOP())
		line.append(" IIOP ").append(ss.getPort("IIOP"));
	    // TLS and HTTPS are listed only when the service has the transport and allows it. IIOP and
	    // HTTP depend on the allow flag alone.
	    if(sd.isTLSAvailable(services[i]) && ss.getAllowTLS())
		line.append(" TLS ").append(ss.getSecurePort("IIOP"));
	    if(ss.getAllowHTTP())
		line.append(" HTTP ").append(ss.getPort("HTTP"));
	    if(sd.isHTTPSAvailable(services[i]) && ss.getAllowHTTPS())
		line.append(" HTTPS ").append(ss.getSecurePort("HTTP"));
	    lines.add(line.toString());
	}
	String[] components = sd.getComponentKeys();
	for(int i=0; i<components.length; i++)
	{
	    if(getIsComponentConfigured(components[i]))
		lines.add(gd.getComponentName(components[i]));
	}
	return (String[])lines.toArray(new String[lines.size()]);
    }

    /** Tells where the deployed domain went and how to start it. */
    public void display_completed_message(PrintStream ps)
    {
	ps.println(Messages.get("DEPLOY_COMPLETED", domain_name));
	ps.println(Messages.get("DEPLOY_COMPLETED_FILE",
				getDomainFile(domain_name).getAbsolutePath()));
	String bin = SystemBase.getNonDefaultScriptDir();
	// Without a separate script folder, the scripts are in bin under the configuration directory.
	if(bin == null)
	{
	    bin = SystemBase.getConfigDirectory() + File.separator + "bin";
	}
	ps.println(Messages.get("DEPLOY_COMPLETED_SCRIPTS", bin));
    }

    public String getDomainName() { return domain_name; }
    public void setDomainName(String name) { domain_name = name; }
    public String getLocationDomainName() { return location_domain_name; }
    public void setLocationDomainName(String name) { location_domain_name = name; }
    public boolean getCFRBased() { return cfr_based; }

    public void setCFRBased(boolean cfr)
    {
	cfr_based = cfr;
	// a CFR domain runs the CFR service
	ServiceSettings cfr_service = getServiceSettings(DefaultsBase.getCFRId());
	// The CFR service's deployment is made to follow the flag. It is only touched when it differs.
	if(cfr_service.getIsDeployed() != cfr)
	{
	    cfr_service.setIsDeployed(cfr);
	}
    }

    public boolean isSystemService() { return system_service; }

    /** False when system services are asked for by a user who may not install them. */
    public boolean setSystemService(boolean system)
    {
	system_service = system;
	// The flag is stored even when this returns false, so the caller has to act on false.
	return !system || SystemBase.userHasRootAccess();
    }

    public boolean getDeployLicensedServices() { return deploy_licensed_services; }
    public void setDeployLicensedServices(boolean deploy) { deploy_licensed_services = deploy; }
    public boolean getAllowInsecure() { return allow_insecure; }
    public void setAllowInsecure(boolean allow) { allow_insecure = allow; }
    public boolean getAllowSecure() { return allow_secure; }
    public void setAllowSecure(boolean allow) { allow_secure = allow; }
    public boolean getIS2CoreServicesEnabled() { return is2_core_services_enabled; }
    public void setIS2CoreServicesEnabled(boolean enabled) { is2_core_services_enabled = enabled; }
    public boolean isGenTivoliConfig() { return gen_tivoli_config; }
    public void setGenTivoliConfig(boolean gen) { gen_tivoli_config = gen; }
    public boolean useNodeDaemonDefaultNames() { return node_daemon_default_names; }
    public void useNodeDaemonDefaultNames(boolean use) { node_daemon_default_names = use; }
    public String getMultihome() { return multihome; }
    public void setMultihome(String host) { multihome = host; }
    public String getAddressModePolicy() { return address_mode_policy; }
    public void setAddressModePolicy(String policy) { address_mode_policy = policy; }
    public String getExternalLibrariesPolicy() { return external_libraries_policy; }
    public void setExternalLibrariesPolicy(String policy) { external_libraries_policy = policy; }
    public boolean isLinkDomain() { return link_domain; }
    public void setLinkDomain(boolean link) { link_domain = link; }
    public String getLinkDomainHost() { return link_domain_host; }
    public void setLinkDomainHost(String host) { link_domain_host = host; }
    public int getLinkDomainPort() { return link_domain_port; }
    public void setLinkDomainPort(int port) { link_domain_port = port; }
    public int getLinkDomainTLSPort() { return link_domain_tls_port; }
    public void setLinkDomainTLSPort(int port) { link_domain_tls_port = port; }
    public boolean getLinkDomainAddNodeDaemon() { return link_domain_add_node_daemon; }
    public void setLinkDomainAddNodeDaemon(boolean add) { link_domain_add_node_daemon = add; }
    public int getLinkDomainNodeDaemonPort() { return link_domain_node_daemon_port; }
    public void setLinkDomainNodeDaemonPort(int port) { link_domain_node_daemon_port = port; }
    public int getLinkDomainNodeDaemonSecurePort() { return link_domain_node_daemon_secure_port; }
    public void setLinkDomainNodeDaemonSecurePort(int port) { link_domain_node_daemon_secure_port = port; }
    public boolean getLinkToIS2Domain() { return link_to_is2_domain; }
    public void setLinkToIS2Domain(boolean link) { link_to_is2_domain = link; }
    public LinkSecuritySettings getLinkSecuritySettings() { return link_security_settings; }
    public void setLinkSecuritySettings(LinkSecuritySettings lss) { link_security_settings = lss; }
    /**
     * The held array is returned itself, not a copy.
     */
    public int[] getFPSProxyGroup() { return fps_proxy_group; }

    /** Every port of the group must be a valid port. */
    public void setFPSProxyGroup(int[] group) throws ConfigurationSettingsException
    {
	// Each port is passed through sd.getPort only for its check, and the result is unused. The
	// group is stored only when every port passes, so a failure keeps the old group.
	for(int i=0; i<group.length; i++)
	{
	    sd.getPort(group[i]);
	}
	fps_proxy_group = group;
    }

    public String[] getCustomComponents() { return custom_components; }
    public void setCustomComponents(String[] components) { custom_components = components; }

    public boolean customComponentsSelected()
    {
	// Null and empty both mean no custom components were chosen.
	return custom_components != null && custom_components.length > 0;
    }

    public void setDomainFeature(boolean enabled, String feature, Properties props)
    {
	if(enabled)
	{
	    // Enabling a feature again replaces its properties but keeps its first-enabled position in
	    // the ordering.
	    domain_features.put(feature, props);
	}
	else
	{
	    // Disabling a feature that was never enabled does nothing.
	    domain_features.remove(feature);
	}
    }

    public Collection getAllDomainFeatures()
    {
	// This is a live view in first-enabled order. Removing from it removes the feature.
	return domain_features.keySet();
    }

    public Properties getDomainFeatureProperties(String feature)
    {
	// Null for a feature that is not enabled.
	return (Properties)domain_features.get(feature);
    }
}
