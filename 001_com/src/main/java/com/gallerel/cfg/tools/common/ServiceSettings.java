/*
 * Holds the editable settings of one named service and keeps them consistent with the other
 * services, which it reaches through the shared ConfigurationSettings singleton. All per-service
 * values live in the inner Data record, seeded from GUIDefaults in the constructor. Setters check
 * capabilities through ServicesDefaults and call optionNotAvailable, which throws, when a feature
 * is not offered. A deployment change cascades through setIsDeployed: it pulls in FPS, management
 * and declared dependencies found by dependsOn, undeploys dependants, aligns TLS through
 * verifyCommunication and registers hosts with the node daemon. update blanks the service, then
 * reapplies a full set of values in a fixed order.
 */
package com.gallerel.cfg.tools.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class ServiceSettings {
	/**
	 * Service id used as the key for every ServicesDefaults and GUIDefaults lookup, and compared
	 * with DefaultsBase ids to pick the FPS, management, CFR, node daemon and defaults special
	 * cases.
	 */
	private String service;
	/**
	 * All mutable state of this service; built once in the constructor and then changed in place
	 * by the setters.
	 */
	private Data _values;
	
	/**
	 * Static lookups shared by every instance, fetched once when the class loads.
	 */
	private static ServicesDefaults servicesDefaults = ServicesDefaults.getServicesDefaults();
	private static GUIDefaults guiDefaults = GUIDefaults.getGUIDefaults();
	
    /**
     * Every service key; the cascades loop over it, and its length also bounds the recursion depth
     * in dependsOn.
     */
    private String[] services;
    private String[] components;

    /**
     * Caches the Class object for this type; the logger initialiser below fills it through
     * loadClass on first use.
     */
    private static Class serviceSettingsClass;

    // log for any problems that occur
    private static Logger logger = Logger.getLogger(((serviceSettingsClass==null) ? (serviceSettingsClass=loadClass("com.gallerel.cfg.tools.common.ServiceSettings")) : serviceSettingsClass).getName());

    //Constructors
    protected ServiceSettings(String service) {
		this.service = service;

		this.services = servicesDefaults.getServiceKeys();
		components = servicesDefaults.getComponentKeys();
        
		try {
		// Starts undeployed with an empty replication host list; the two null maps make Data
		// create empty embedded port maps.
		_values = new Data(guiDefaults.getDefaultPerfLogState(this.service),
						   false, 
						   guiDefaults.getDefaultActivationMode(this.service),
						   guiDefaults.getDefaultRunMode(this.service),
						   guiDefaults.getDefaultAllowIIOP(this.service),
						   guiDefaults.getDefaultAllowHTTP(this.service),
						   guiDefaults.getDefaultAllowTLS(this.service),
						   guiDefaults.getDefaultAllowHTTPS(this.service),
						   guiDefaults.getDefaultFPSMode(this.service),
						   guiDefaults.getDefaultReplicationMode(this.service),
						   guiDefaults.getDefaultIsManaged(this.service),
						   "",
						   guiDefaults.getDefaultHost(),
						   guiDefaults.getDefaultHTTPPort(this.service),
						   guiDefaults.getDefaultIIOPPort(this.service),
						   guiDefaults.getDefaultTLSPort(this.service),
						   guiDefaults.getDefaultHTTPSPort(this.service),
						   guiDefaults.getDefaultFPSPort(this.service),
						   null,
						   null);

		}
		catch (ConfigurationSettingsException wibble) {
			// The checked exception is rethrown unchecked with only its message, so the
			// constructor declares no exceptions.
			throw new RuntimeException(wibble.getMessage());
		}
	}

    // simple getter for is_deployed
    public boolean getIsDeployed() {
        return _values.is_deployed;
    }
    // simple getter for name
    public String getName() {
        return this.service;
    }

    /**
     * Runs the full cascade, then aligns the global CFR flag with the state actually stored, which
     * is unchanged if the deploy was refused.
     */
    public void setIsDeployed(boolean is_deployed) {
		setIsDeployed(is_deployed, true);
		checkCFRConsistency(_values.is_deployed);
	}

    public void setIsDeployed(boolean is_deployed, boolean deployDependencies) {
		// Returning on an unchanged value is what ends the mutual recursion of the cascades, since
		// recursive calls reach services that already hold the requested state.
		if (is_deployed == _values.is_deployed) {
			return;
		}
		// A service that is not available may be undeployed but never deployed; such a request is
		// silently ignored.
		if (!servicesDefaults.isServiceAvailable(this.service)) {
			if (is_deployed == true) {
				return;
			}
		}

		// Stored before the cascades run, so recursive calls back into this service see the new
		// state and return at the unchanged check.
		_values.is_deployed = is_deployed;
		ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
		// Any individual deployment change clears the global licensed-services flag.
		cs.setDeployLicensedServices(false);

		checkFPSConsistency(is_deployed);
		checkManagementConsistency(is_deployed);
		// deployDependencies and undeployDependencies pass false here; because dependsOn is
		// already transitive, their single loop covers the whole chain and no nested cascades are
		// needed.
		if (!deployDependencies) {
			return;
		}
		if (is_deployed) {
			deployDependencies();
		} else {
			undeployDependencies();
		}

		// Node daemon hosts are adjusted only after all dependencies have settled.
		makeSureTheresEnoughNodeDaemonsToGoAround();
    }

    // keeps the CFR based flag in step with the deployment of the CFR service
	private void checkCFRConsistency(boolean is_deployed) {
		ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
		// Only the CFR service drives the global CFR based flag.
		if (this.service.equals(DefaultsBase.getCFRId())) {
			if (cs.getCFRBased() != is_deployed) {
				cs.setCFRBased(is_deployed);
			}
		}
	}


    // deploying a service which uses fps also deploys the fps service; 
    // undeploying the fps service undeploys every service which uses it
    private void checkFPSConsistency(boolean is_deployed) {
        ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
        // Uses the public setter, so deploying the FPS service runs its own full cascade.
        if (is_deployed && getFPS()) {
            // deploying a service with FPS enabled so must deploy fps
            ServiceSettings fps = cs.getServiceSettings(DefaultsBase.getFPSId());
            fps.setIsDeployed(true);
        }
        // Every service with FPS enabled is undeployed; each of those calls runs its own cascade.
        if(!is_deployed && this.service.equals(DefaultsBase.getFPSId())) {
            // must go through each service and undeploy those which are using
            // this one
            for (int i = 0; i < services.length; i++) {
                ServiceSettings ss = cs.getServiceSettings(services[i]);
                if (ss.getFPS()) {
                    ss.setIsDeployed(false);
                }
            }
        }
    }

    // deploying a managed service also deploys the management service;
    // undeploying the management service undeploys every managed service
    private void checkManagementConsistency(boolean is_deployed) {
        ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
        if (is_deployed && getManaged()) {
            // deploying a managed service so must deploy the management service
            ServiceSettings fps = cs.getServiceSettings(DefaultsBase.getManagementId());
            // The management service is deployed through the full public cascade.
            fps.setIsDeployed(true);
        }

        // Every managed service is undeployed once the management service goes.
        if(!is_deployed && this.service.equals(DefaultsBase.getManagementId())) {
            // must go through each service and undeploy those which are
            // managed by this one
            for (int i = 0; i < services.length; i++) {
                ServiceSettings ss = cs.getServiceSettings(services[i]);
                if (ss.getManaged()) {
                    ss.setIsDeployed(false);
                }
            }
        }
    }

    /**
     * Starting dependsOn at depth services.length - 1 allows a single level: the recursive call at
     * depth services.length returns false at once, so only direct, FPS, management and special
     * dependencies count.
     */
    private boolean mustCommunicateWith(ServiceSettings prereq) {
		if (cfrCommunicationRelevent(prereq)) {
			return true;
		}
		return dependsOn(prereq, services.length - 1);
	}

    /**
     * Only relevant when the configuration is CFR based; the link exists when one side is the CFR
     * service and the other side is deployed.
     */
    private boolean cfrCommunicationRelevent(ServiceSettings prereq) {
		ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
		if (!cs.getCFRBased()) {
			return false;
		}
		if (DefaultsBase.getCFRId().equals(this.getName())) {
			return prereq.getIsDeployed();
		}
		if (DefaultsBase.getCFRId().equals(prereq.getName())) {
			return this.getIsDeployed();
		}
		// Fall out if neither service is CFR
		return false;
	}

    /**
     * depth counts the recursion levels and is capped at services.length, so a cycle in the
     * dependency data ends instead of recursing forever.
     */
    private boolean dependsOn(ServiceSettings prereq, int depth) {

		if (depth >= services.length) {
			return false;
		}
		
		// A managed service depends on the management service, but the management service never
		// depends on itself through this rule.
		if (!getName().equals(DefaultsBase.getManagementId())) {
			if (this.getManaged()) {
				if (prereq.getName().equals(DefaultsBase.getManagementId())) {
					return true;
				}
			}
		}

		// Likewise, an FPS-enabled service depends on the FPS service, except the FPS service
		// itself.
		if (!getName().equals(DefaultsBase.getFPSId())) {
			if (this.getFPS()) {
				if (prereq.getName().equals(DefaultsBase.getFPSId())) {
					return true;
				}
			}
		}

		
		ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
		// The list must hold at least one entry because deps[0] is read before the loop; a first
		// entry of "none" means no dependencies.
		String[] deps = servicesDefaults.getDeployDependencies(service);
		if ("none".equals(deps[0])) {
			return false;
		}
		for (int i = 0; i < deps.length; i++) {
			if (prereq.service.equals(deps[i])) {
				return true;
			}
			// A name beginning with SPECIAL is not a service but a conditional group whose members
			// are looked up under that name and count only when specialDependencyConditionMet
			// passes; the continue keeps the group name from being looked up as a service.
			if (deps[i].startsWith("SPECIAL")) {
				if (specialDependencyConditionMet(deps[i])) {
					String[] specialDeps = servicesDefaults.getDeployDependencies(deps[i]);
					for (int j = 0; j < specialDeps.length; j++) {
						if (prereq.service.equals(specialDeps[j])) {
							return true;
						}
						ServiceSettings dependency = cs.getServiceSettings(specialDeps[j]);
						if (dependency.dependsOn(prereq, depth + 1)) {
							return true;
						}
					}
				}
				continue;
			}
			ServiceSettings dependency = cs.getServiceSettings(deps[i]);
			if (dependency.dependsOn(prereq, depth + 1)) {
				return true;
			}
		}
		return false;
	}

    /**
     * SPECIAL_1 holds when this service's run mode equals the configured run.mode value. SPECIAL_2
     * holds when the configured is.ifr.installed flag matches whether "ifr" is available; "true"
     * with ifr available gives true, and so does "false" with ifr missing. Any other name gives
     * false.
     */
    public boolean specialDependencyConditionMet(String name) {
    	ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
		if ("SPECIAL_1".equals(name)) {
			String value = servicesDefaults.getSpecialDependencyValue(name, "run.mode");
			return getRunMode().equals(value);
		}
		if ("SPECIAL_2".equals(name)) {
			String value = servicesDefaults.getSpecialDependencyValue(name, "is.ifr.installed");
			return ("true".equals(value)) == servicesDefaults.isServiceAvailable("ifr");
		}
		return false;
	}

    /**
     * Deploys, without a nested cascade, every service this one depends on transitively, then
     * checks TLS compatibility with every service; verifyCommunication returns early for services
     * that are not deployed.
     */
    private void deployDependencies() {
		ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
		for (int i = 0; i < services.length; i++) {
		    ServiceSettings prereq = cs.getServiceSettings(services[i]);
			if (dependsOn(prereq, 0)) {
				if (!prereq.getIsDeployed()) {
					prereq.setIsDeployed(true, false);
				}
			}
			verifyCommunication(prereq);
		}
	}

    /**
     * The reverse direction: every deployed service that depends on this one is undeployed, again
     * without a nested cascade.
     */
    private void undeployDependencies() {
		ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
		for (int i = 0; i < services.length; i++) {
			ServiceSettings prereq = cs.getServiceSettings(services[i]);
			if (prereq.getIsDeployed()) {
				if (prereq.dependsOn(this, 0)) {
					prereq.setIsDeployed(false, false);
				}
			}
		}
	}

    /**
     * Rechecks TLS compatibility against every service after this service's IIOP or TLS setting
     * changes.
     */
    private void verifyDependencyCommunication() {
		ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
		for (int i = 0; i < services.length; i++) {
		    ServiceSettings prereq = cs.getServiceSettings(services[i]);
		    verifyCommunication(prereq);
		}
	}

    private void verifyCommunication(ServiceSettings prereq) {
		// Acts only when the other service is deployed and one of the two must talk to the other.
		if (!prereq.getIsDeployed() ||
		(!mustCommunicateWith(prereq) && !prereq.mustCommunicateWith(this))) {
			return;
		}
		// If this side is TLS only and the other has neither TLS nor a missing IIOP, TLS is
		// switched on there; for example this side with TLS on and IIOP off against a deployed
		// dependency with TLS off gives the dependency TLS. The public setter also updates the
		// global secure flag.
		if (getAllowTLS()
		&& !getAllowIIOP()
		&& !prereq.getAllowTLS()
		&& servicesDefaults.isIIOPAvailable(prereq.getName())) {
			prereq.setAllowTLS(true);
		}
		// The mirror case switches TLS on for this service, which is how a failed attempt to turn
		// TLS off is detected in setAllowTLS.
		if (prereq.getAllowTLS()
		&& !prereq.getAllowIIOP()
		&& !getAllowTLS()
		&& servicesDefaults.isIIOPAvailable(getName())) {
			setAllowTLS(true);
		}
	}

    public String getActivationModeSetting() {
        return _values.activation_mode;
    }

    /**
     * When the global system-service flag is set, reports system activation instead of the stored
     * mode, unless the stored mode is automatic or the service does not allow system activation;
     * the stored value itself is left unchanged.
     */
    public String getActivationMode() {
	    ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
        if (cs.isSystemService()
             && !getActivationModeSetting().equals(DefaultsBase.getAutomaticActivationId())
             && servicesDefaults.isActivationModeAllowed(getName(), DefaultsBase.getSystemActivationId())) {
            return DefaultsBase.getSystemActivationId();
        }
		return getActivationModeSetting();
	}

    public void setActivationMode(String activation_mode) {
		// System activation is derived globally in getActivationMode, so setting it on one service
		// throws a runtime exception.
		if (DefaultsBase.getSystemActivationId().equals(activation_mode)) {
			String err = "Cannot set System Service mode individually " + getName();
			throw new ConfigurationSettingsRuntimeException(err);
		}
        // An unsupported mode is ignored without error.
        if (!canSupportActivationMode(activation_mode)) {
            return;
        }
        if (activation_mode == _values.activation_mode) {
            return;
        }
        _values.activation_mode = activation_mode;
        // Automatic activation needs indirect persistence, so the run mode follows; this matches
        // the rule in supportsActivationMode.
        if (activation_mode.equals(DefaultsBase.getAutomaticActivationId())) {
	        setRunMode(DefaultsBase.getIndirectPersistanceId());
	    }
    }

    public boolean canSupportActivationMode(String activation_mode) {
        String[] supported = servicesDefaults.getActivationModes(service);
        for (int i = 0; i < supported.length; i++) {
            if (supported[i].equals(activation_mode)) {
				return true;
			}
        }
        return false;
    }

    /**
     * Unlike canSupportActivationMode, this also applies the current run mode, so automatic is
     * reported as unsupported under direct persistence.
     */
    public boolean supportsActivationMode(String activation_mode) {
		//Automatic activation is only possible with indirect persistence
		if (activation_mode.equals(DefaultsBase.getAutomaticActivationId())) {
			return getRunMode().equals(DefaultsBase.getIndirectPersistanceId());
		}
        return canSupportActivationMode(activation_mode);
    }

    public String getRunMode() {
		ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
		return _values.run_mode;
    }

    public void setRunMode(String run_mode) {
        if (run_mode == _values.run_mode) {
            return;
        }
        // An unsupported run mode is ignored, but the node daemon check below still runs.
        if (supportsRunMode(run_mode)) {
        	_values.run_mode = run_mode;
			String actMode = getActivationMode();
			// Switching to direct persistence while activation is automatic drops activation to
			// manual, since automatic needs indirect persistence.
			if (run_mode.equals(DefaultsBase.getDirectPersistanceId()) 
			 && getActivationMode().equals(DefaultsBase.getAutomaticActivationId())) {
				setActivationMode(DefaultsBase.getManualActivationId());
			}
			// Dependencies are recomputed because SPECIAL_1 groups depend on the run mode.
			if (getIsDeployed()) {
				deployDependencies();
			}
    	}
		makeSureTheresEnoughNodeDaemonsToGoAround();
    }

    public boolean supportsRunMode(String run_mode) {
        String[] supported = servicesDefaults.getRunModes(service);
        for (int i = 0; i < supported.length; i++) {
            if (supported[i].equals(run_mode)) {
                return true;
            }
        }
        return false;
    }

    //Device for raising an exception when trying to invoke an undefined method on this class.
	//  Usefull for component type independent code.
    private int optionNotAvailable(String option) {
		String[] args = { option, guiDefaults.getServiceName(service)};
        throw new ConfigurationSettingsRuntimeException(Messages.get("P2_OPTION_UNAVAILABLE", args));
    }

    public void setHost(String host) throws ConfigurationSettingsException {
		logger.debug("Setting host to " + host);
		// Hosts are stored lower-cased, as replication details are, so the string comparisons in
		// validation match.
		host = host.toLowerCase();
		ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
		// Without CFR, every service but the defaults service shares the defaults service's host:
		// the setter forwards there and getHost reads from there.
		if (!cs.getCFRBased() && !getName().equals(DefaultsBase.getDefaultsId())) {
			cs.getServiceSettings(DefaultsBase.getDefaultsId()).setHost(host);
		}
		// The new host is checked against the current replication or duplication list; under
		// duplication a list entry equal to the new host is removed from the list.
		if (getReplication()) {
			_values.rep_hosts = validateReplicationDetails(host, getReplicationDetails(), false);
		}
		else if (getDuplication()) {
			_values.rep_hosts = validateReplicationDetails(host, getDuplicationDetails(), true);
		}

		// Stored only after validation, which throws ConfigurationSettingsException on a conflict
		// and leaves the old host in place.
		_values.host = host;
		makeSureTheresEnoughNodeDaemonsToGoAround();
    }

    public String getHost() {
		ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
		if (!cs.getCFRBased() && !getName().equals(DefaultsBase.getDefaultsId())) {
			return cs.getServiceSettings(DefaultsBase.getDefaultsId()).getHost();
		}
        return _values.host;
    }

    /**
     * The type is matched without case; a type other than HTTP or IIOP is ignored here, whereas
     * getPort throws for it.
     */
    public void setPort(int port, String portType) {
		ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
		if (portType.equalsIgnoreCase("HTTP")) {
			setHTTPPort(port);
		}
		if (portType.equalsIgnoreCase("IIOP")) {
			setIIOPPort(port);
		}
    }

    private void setHTTPPort(int port) {
        _values.http_port = port;
    }

    private void setIIOPPort(int port) {
        _values.iiop_port = port;
    }

    private int getHTTPPort() {
        return _values.http_port;
    }

    private int getIIOPPort() {
        return _values.iiop_port;
    }

    public int getPort(String portType) {
		ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
		if (portType.equalsIgnoreCase("HTTP")) {
			return getHTTPPort();
		}
		if (portType.equalsIgnoreCase("IIOP")) {
			return getIIOPPort();
		}
		return optionNotAvailable(portType);
    }

    /**
     * Counts secure plus insecure endpoints; with one or none, the allow setters below return
     * without changing anything.
     */
    private boolean onlyOneEndpoint() {
        //If there is only one endpoint there can be no decisions to be
        //made on allow insecure & secure
        return (servicesDefaults.getSecureEndpoints(service).length + servicesDefaults.getInsecureEndpoints(service).length) <=1;
    }

    public void setAllowInsecure(boolean allowInsecure, String portType) {
		if (onlyOneEndpoint()) {
            return;
        }
		if (portType.equalsIgnoreCase("HTTP")) {
			setAllowHTTP(allowInsecure);
		}
		if (portType.equalsIgnoreCase("IIOP")) {
			setAllowIIOP(allowInsecure);
		}

    }

    /**
     * Unknown port types give false here, while getAllowSecure throws for them.
     */
    public boolean getAllowInsecure(String portType) {
		if (portType.equalsIgnoreCase("HTTP")) {
			return getAllowHTTP();
		}
		if (portType.equalsIgnoreCase("IIOP")) {
			return getAllowIIOP();
		}
		return false;
    }

    public void setAllowSecure(boolean allowSecure, String portType) {
		if (onlyOneEndpoint()) {
            return;
        }
		if (portType.equalsIgnoreCase("HTTP")) {
			setAllowHTTPS(allowSecure);
		}
		if (portType.equalsIgnoreCase("IIOP")) {
			setAllowTLS(allowSecure);
		}
    }

    public boolean getAllowSecure(String portType) {
		if (portType.equalsIgnoreCase("HTTP")) {
			return getAllowHTTPS();
		}
		if (portType.equalsIgnoreCase("IIOP")) {
			return getAllowTLS();
		}
		return optionNotAvailable(portType) == 0;
    }

    public void setSecurePort(int port, String portType) {
		ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
		if (portType.equalsIgnoreCase("HTTP") ) {
			setHTTPSPort(port);
		}
		if (portType.equalsIgnoreCase("IIOP") ) {
			setTLSPort(port);
		}
    }

    public int getSecurePort(String portType) {
		ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
		if (portType.equalsIgnoreCase("HTTP")) {
			return getHTTPSPort();
		}
		if (portType.equalsIgnoreCase("IIOP")) {
			return getTLSPort();
		}
		return optionNotAvailable(portType);
    }

    public boolean getIsSecurePortAvailable(String portType) {
		if (portType.equalsIgnoreCase("HTTP")) {
			return getAllowHTTPS();
		}
		if (portType.equalsIgnoreCase("IIOP")) {
			return getAllowTLS();
		}
		return optionNotAvailable(portType) == 0;
    }

    public boolean getAllowIIOP() {
        return _values.allow_iiop;
    }

    public void setAllowIIOP(boolean allow_iiop) {
        setAllowIIOP(allow_iiop, false);
    }
    
    public void setAllowIIOP(boolean allow_iiop, boolean dontAlterGlobalSettings) {
        if (onlyOneEndpoint()) {
            return;
        }
        // optionNotAvailable throws, so an unavailable endpoint is never stored as allowed.
        if (allow_iiop && !servicesDefaults.isIIOPAvailable(service)) {
            optionNotAvailable("IIOP");
        }
        _values.allow_iiop = allow_iiop;
        // With this flag true, the global insecure setting and the dependency check are skipped.
        if (dontAlterGlobalSettings) {
        	return;
        }
        setDefaultInsecureComunication(allow_iiop);
		// Turning IIOP off on a deployed service that has TLS makes its partners TLS-capable, so
		// they can still reach it.
		if (!allow_iiop) {
			if (getIsDeployed()) {
				if (getAllowTLS()) {
					verifyDependencyCommunication();
				}
			}
		}
    }

    public boolean getAllowHTTP() {
        return _values.allow_http;
    }

    public void setAllowHTTP(boolean allow_http) {
        setAllowHTTP(allow_http, false);
    }
    
    private void setAllowHTTP(boolean allow_http, boolean dontAlterGlobals) {
        if (onlyOneEndpoint()) {
            return;
        }

        if (allow_http && !servicesDefaults.isHTTPAvailable(service)) {
            optionNotAvailable("HTTP");
        }

       	_values.allow_http = allow_http;
        if (dontAlterGlobals) {
	       	return;
   	    }
        setDefaultInsecureComunication(allow_http);
    }

	/**
	 * Embedded endpoints are keyed as "service.embedded" in the port maps.
	 */
	public String getEmbeddedEndpointId(String embeddedName) {
        return getName() + "." + embeddedName;
    }

	public void setEmbeddedPort(String embeddedName, String portType, int port) {
		String id = getEmbeddedEndpointId(embeddedName);
		_values.embeddedPorts.put(id, new Integer(port));
	}

	/**
	 * A port stored for the id wins. Otherwise it is derived from the parent port plus the
	 * embedded service's position in the list plus 100: with parent port 5000 and the embedded
	 * service second in the list, the result is 5101. A name not in the list gives 0.
	 */
	public int getEmbeddedPort(String embeddedName, String portType) {
		String id = getEmbeddedEndpointId(embeddedName);
		if (_values.embeddedPorts.containsKey(id) == false) {
			String[] embeddedServices = servicesDefaults.getEmbeddedServices(this.getName());
			int parentPort = getPort(portType);
			for (int i = 0; i < embeddedServices.length; i++) {
				if (embeddedServices[i].equals(embeddedName)) {
					return parentPort + i + 100;
				}
			}
			return 0;
		}
		Integer port = (Integer) _values.embeddedPorts.get(id);
		return port.intValue();
	}
	
	public void setSecureEmbeddedPort(String embeddedName, String portType, int port) {
		String id = getEmbeddedEndpointId(embeddedName);
		_values.embeddedSecurePorts.put(id, new Integer(port));
	}
	
	/**
	 * Same rule as getEmbeddedPort, based on the parent's secure port.
	 */
	public int getSecureEmbeddedPort(String embeddedName, String portType) {
		String id = getEmbeddedEndpointId(embeddedName);
		if (_values.embeddedSecurePorts.containsKey(id) == false) {
			String[] embeddedServices = servicesDefaults.getEmbeddedServices(this.getName());
			int parentSecurePort = getSecurePort(portType);
			for (int i = 0; i < embeddedServices.length; i++) {
				if (embeddedServices[i].equals(embeddedName)) {
					return parentSecurePort + i + 100;
				}
			}
			return 0;
		}
		Integer port = (Integer) _values.embeddedSecurePorts.get(id);
		return port.intValue();
	}
	
    public boolean isDefaults() {
        return DefaultsBase.getDefaultsId().equals(service);
    }

    public boolean getAllowTLS() {
		// While the security service is deployed, TLS follows whether the service has a secure
		// IIOP endpoint, and the stored flag is ignored.
		if (ConfigurationSettings.getConfigurationSettings().getServiceSettings(DefaultsBase.getSecurityId()).getIsDeployed()) {
			return servicesDefaults.isSecureEndpointAvailable(this.getName(), "IIOP");
		}
        return _values.allow_tls;
    }

    public void setAllowTLS(boolean allow_tls) {
        setAllowTLS(allow_tls, false);
    }

    public void setAllowTLS(boolean allow_tls, boolean dontAffectGlobals) {
	    if (onlyOneEndpoint()) {
	        return;
	    }
        if (allow_tls && !servicesDefaults.isTLSAvailable(service)) {
            optionNotAvailable("TLS");
        }

        _values.allow_tls = allow_tls;
        // With the flag true, the global secure setting and the dependency check are skipped, so
        // no exception can come from below.
        if (dontAffectGlobals) {
        	return;
        }
        setDefaultSecureComunication(allow_tls);
		if (!allow_tls) {
			if (getIsDeployed()) {
				if (getAllowIIOP()) {
					verifyDependencyCommunication();
				}
			}
		}
		// verifyDependencyCommunication may switch TLS back on for this service when a deployed
		// partner is TLS only; the request then fails, and the forced value stays stored.
		if (_values.allow_tls != allow_tls) {
			throw new ConfigurationSettingsRuntimeException(Messages.get("ERROR_SECURE_DEPENDENCIES"));
		}
    }

    private void setDefaultSecureComunication(boolean allow_tls) {
    	ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
		cs.setAllowSecure(allow_tls);
	}

    private void setDefaultInsecureComunication(boolean allow) {
    	ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
        cs.setAllowInsecure(allow);
    }

    /**
     * Both TLS port accessors throw when the service offers no TLS.
     */
    public void setTLSPort(int tls_port) {
        if (!servicesDefaults.isTLSAvailable(service)) {
            optionNotAvailable("TLS");
        }
        _values.tls_port = tls_port;
    }

    public int getTLSPort() {
        if (!servicesDefaults.isTLSAvailable(service)) {
            optionNotAvailable("TLS");
        }
        return _values.tls_port;
    }

    public boolean getAllowHTTPS() {
        return _values.allow_https;
    }

    public void setAllowHTTPS(boolean allow_https) {
        setAllowHTTPS(allow_https, false);
    }
    
    public void setAllowHTTPS(boolean allow_https, boolean dontChangeGlobals) {
        if (onlyOneEndpoint()) {
            return;
        }
        if (allow_https && !servicesDefaults.isHTTPSAvailable(service)) {
            optionNotAvailable("HTTPS");
        }
        _values.allow_https = allow_https;
        if (dontChangeGlobals) {
        	return;
        }
        setDefaultSecureComunication(allow_https);
    }

    public void setHTTPSPort(int https_port) {
        if (!servicesDefaults.isHTTPSAvailable(service)) {
            optionNotAvailable("HTTPS");
        }
        _values.https_port = https_port;
    }

    public int getHTTPSPort() {
        if (!servicesDefaults.isHTTPSAvailable(service)) {
            optionNotAvailable("HTTPS");
        }
        return _values.https_port;
    }

    /**
     * force is passed as the "don't change globals" argument of each setter; only endpoints the
     * service offers are touched, so optionNotAvailable is not reached.
     */
    public void setSecureInsecureCommunication(boolean allowInsecure, boolean allowSecure, boolean force) {

        if (servicesDefaults.isIIOPAvailable(this.getName())) {
            setAllowIIOP(allowInsecure, force);
        }
        if (servicesDefaults.isTLSAvailable(this.getName())) {
            setAllowTLS(allowSecure, force);
        }
        if (servicesDefaults.isHTTPAvailable(this.getName())) {
            setAllowHTTP(allowInsecure, force);
        }
        if (servicesDefaults.isHTTPSAvailable(this.getName())) {
            setAllowHTTPS(allowSecure, force);
        }
    }

    public boolean getFPS() {
        return _values.fps;
    }

    public void setFPS(boolean fps) {
        // The flag is written before the availability check, so it stays set when that check
        // throws.
        _values.fps = fps;
        if (fps && !servicesDefaults.isFPSAvailable(service)) {
            optionNotAvailable("FPS");
        }
        // Enabling FPS on a deployed service deploys the FPS service; calling this on the FPS
        // service while undeployed undeploys its users.
        checkFPSConsistency(getIsDeployed());
    }

    /**
     * Both FPS port accessors throw for every service.
     */
    public void setFPSPort(int port) {
        optionNotAvailable("FPS Port");
    }

    public int getFPSPort() {
        return optionNotAvailable("FPS Port");
    }

   //Rep Implementation
    public boolean getReplication() {
        // Replication needs both the stored flag and the service's replication capability.
        return _values.replication && servicesDefaults.isReplicationAvailable(service);
	}

    public void setReplication(boolean replication) {
		if (replication && (!servicesDefaults.isReplicationAvailable(service))) {
			optionNotAvailable("Replication");
		}
		_values.replication = replication;
		makeSureTheresEnoughNodeDaemonsToGoAround();
    }

    public String getReplicationDetails() {
		return getReplicationDetails(false);
    }

	/**
	 * Returns the shared host list only while replication is on, unless the caller asks for it
	 * regardless.
	 */
	public String getReplicationDetails(boolean getRegardlessOfDuplicationStatus) {
		if (!getReplication() && !getRegardlessOfDuplicationStatus) {
			return null;
		}
		return _values.rep_hosts;
	}

    private String validateReplicationDetails(String replicationDetails, boolean duplication) throws ConfigurationSettingsException{
		return validateReplicationDetails(getHost(), replicationDetails, duplication);
	}

	/**
	 * Rejects a host listed twice, and under replication rejects a replica on the master host.
	 * Under duplication the master may be listed and is stripped: with host "a", "a b:6000"
	 * becomes "b:6000", while replication with "a b" throws. Ports are ignored in the comparison
	 * because getAllHosts strips them.
	 */
	private String validateReplicationDetails(String host, String replicationDetails, boolean duplication) throws ConfigurationSettingsException{
		List allHosts = getAllHosts(replicationDetails);
		List hostsTestedSoFar = new ArrayList();
		Iterator iter = allHosts.iterator();
		boolean masterFound = false;
		while (iter.hasNext()) {
			String testHost = (String) iter.next();
			if (hostsTestedSoFar.contains(testHost)) {
				if (!duplication) {
					throw new ConfigurationSettingsException(Messages.get("ONLY_ONE_REPLICA_PER_HOST"));
				}
				throw new ConfigurationSettingsException(Messages.get("ONLY_ONE_INSTANCE_PER_HOST"));
			}

			//If we're doing duplicated nodedaemons then the host and replication details will be the same.
			if (host.equals(testHost)) {
				if (!duplication) {
					throw new ConfigurationSettingsException(Messages.get("NO_REPLICA_ON_MASTER_HOST"));
				}
				masterFound = true;
			}

			hostsTestedSoFar.add(testHost);
		}
		if (duplication && masterFound) {
			return removeHostFromHostDetails(host, replicationDetails);
		}
		return replicationDetails;
	}

    public void setReplicationDetails(String replicationDetails) throws ConfigurationSettingsException{
        if (!servicesDefaults.isReplicationAvailable(service)) {
            optionNotAvailable("Replication");
        }
        // Lower-cased so it compares with the stored host.
        replicationDetails = replicationDetails.toLowerCase();
        _values.rep_hosts = validateReplicationDetails(replicationDetails, false);
		makeSureTheresEnoughNodeDaemonsToGoAround();
		if ("".length() > 0) {
			throw new ConfigurationSettingsException("");
		}
    }

    /**
     * Duplication shares the replication flag and host list but skips the capability check; update
     * chooses between the two by whether the service offers replication.
     */
    public boolean getDuplication() {
		return _values.replication;
	}

    public void setDuplication(boolean replication) {
		_values.replication = replication;
	}

    public String getDuplicationDetails() {
		return getDuplicationDetails(false);
	}

	public String getDuplicationDetails(boolean getRegardlessOfDuplicationStatus) {
		if (!getDuplication() && !getRegardlessOfDuplicationStatus) {
			return null;
		}
		return _values.rep_hosts;
	}

    public void setDuplicationDetails(String replicationDetails) throws ConfigurationSettingsException{
		replicationDetails = replicationDetails.toLowerCase();
		replicationDetails = validateReplicationDetails(replicationDetails, true);
		// checkNodeDaemonHostsAreSufficient returns true, so the validated list is stored whenever
		// validation passes.
		if (checkNodeDaemonHostsAreSufficient(replicationDetails)) {
			_values.rep_hosts = replicationDetails;
		}
		else {
			throw new ConfigurationSettingsException("");
		}
	}

	/**
	 * Removes one host token, with or without ports. Examples: host "b" in "a b c" gives "a c"; in
	 * "a b:1:2 c" the token ends at the next space, giving "a c"; in "a b" the trailing match
	 * gives "a"; a lone "b" gives "".
	 */
	private String removeHostFromHostDetails(String host, String replicationDetails) {
		host = host.trim();
		replicationDetails = replicationDetails.trim();
		if (host.equals(replicationDetails)) {
			return "";
		}
		int start=0, end=0;
		start = replicationDetails.indexOf(host + " ");
		if (start >= 0) {
			end = start + host.length() + 1;
		}
		else {
			start = replicationDetails.indexOf(host + ":");
			if (start < 0) {
				if (replicationDetails.endsWith(" " + host)) {
					return replicationDetails.substring(0, replicationDetails.length() - host.length()).trim();
				}
				return replicationDetails; //can't find a match
			}
			// A token with ports that is last in the list has no following space, so end runs to
			// the end of the string.
			end = replicationDetails.indexOf(" ", start) + 1;
			if (end == 0) {
				end = replicationDetails.length();
			}
		}
		replicationDetails = replicationDetails.substring(0, start).trim() + " " + replicationDetails.substring(end, replicationDetails.length());
		return replicationDetails.trim();
	}

	/**
	 * For a deployed, indirectly persisted service, makes sure the node daemon is deployed on the
	 * service's first host and lists every other host in its duplication details.
	 */
	private void makeSureTheresEnoughNodeDaemonsToGoAround() {
		// The node daemon's own setters call back into this method, so it returns at once for that
		// service.
		if (getName().equals(DefaultsBase.getNodeDaemonId())) {
			//shortcut to stop endless loops
			return;
		}
		if (!getIsDeployed()) {
			return;
		}
		if (!DefaultsBase.getIndirectPersistanceId().equals(getRunMode())) {
			return;
		}
		ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
		ServiceSettings ns = cs.getServiceSettings(DefaultsBase.getNodeDaemonId());
		List allHosts = getAllHosts();
		if (ns.getAllHosts().contains(allHosts)) {
			return;
		}
		int index = 0;
		try {
			// A node daemon not yet deployed takes the first host as its own, and index 1 keeps
			// that host out of the duplicate list; for hosts [a, b] it is deployed on a with
			// details "b".
			if (!ns.getIsDeployed()) {
				ns.setIsDeployed(true);
				ns.setHost((String) allHosts.get(0));
				ns.setDuplication(false);
				index=1;
			}
			if (allHosts.size() == index) {
				return;
			}
			ns.setDuplication(true); //time to add some details
			List currentNodeDetailHosts = ns.getAllHosts();
			String currentHostDetails = ns.getDuplicationDetails();
			if (currentHostDetails == null) {
				currentHostDetails = "";
			}
			// Hosts the node daemon already covers are skipped, so repeated calls add nothing
			// twice.
			for (int i = index; i < allHosts.size(); i++) {
				String host = (String) allHosts.get(i);
				if (currentNodeDetailHosts.contains(host)) {
					continue;
				}
				//Okay add it on
				currentHostDetails = currentHostDetails + " " + host;
			}
			// Validation strips the node daemon's own host from the list; an empty result turns
			// duplication back off.
			ns.setDuplicationDetails(currentHostDetails.trim());
			if (ns.getDuplicationDetails().length() == 0) {
				ns.setDuplication(false);
			}
		}
		catch(ConfigurationSettingsException wibble) {
			//Ignored
		}
		return;
	}

	public boolean checkNodeDaemonHostsAreSufficient(String nodeDaemonDetails){
		return true;
	}

	/**
	 * The primary host is always first; extra hosts come only when the configuration is CFR based
	 * and replication or duplication holds a non-empty list. With host "a" and list "b:5000 c"
	 * this gives [a, b, c].
	 */
	public List getAllHosts() {
		ConfigurationSettings cs = ConfigurationSettings.getConfigurationSettings();
		List retval = new ArrayList();
		String host = getHost();
		retval.add(host);
		if (!cs.getCFRBased()) {
			return retval;
		}
		if (!getReplication() && !getDuplication()) {
			return retval;
		}
		if (getReplication()) {
			String reps = getReplicationDetails();
			if (reps == null || reps.length() == 0) {
				return retval;
			}
			return getAllHosts(host + " " + getReplicationDetails());
		}
		if (getDuplication()) {
			String reps = getDuplicationDetails();
			if (reps == null || reps.length() == 0) {
				return retval;
			}
			return getAllHosts(host + " " + getDuplicationDetails());
		}
		return retval;
	}

	/**
	 * Splits on whitespace and drops everything from the first colon, so ports never reach the
	 * result; null gives an empty list.
	 */
	public List getAllHosts(String hosts) {
		List retval = new ArrayList();
		if (hosts == null) {
			return retval;
		}
		StringTokenizer st = new StringTokenizer(hosts);
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (token.indexOf(':') >= 0) {
				token = token.substring(0, token.indexOf(':'));
			}
			retval.add(token);
		}
		return retval;
	}

	public String getPortSettingForHost(String host) {
		// The replication list is used while replication is on, otherwise the duplication list.
		return getPortSettingForHost(host, getReplication() ? getReplicationDetails() : getDuplicationDetails());
	}

	/**
	 * Returns the matching token's port part, always with two colons: "b" gives "::", "b:5000"
	 * gives ":5000:", "b::5001" gives "::5001", "b:5000:5001" gives ":5000:5001". Hosts are
	 * compared through SystemBase.areSameHost. No list or no match gives null.
	 */
	public String getPortSettingForHost(String host, String reps) {
		if (reps == null || reps.length() == 0) {
			return null;
		}
		StringTokenizer st = new StringTokenizer(reps);
		while (st.hasMoreTokens()) {
			String portSetting = st.nextToken();
			String testHost = portSetting.indexOf(":") < 0 ? portSetting : portSetting.substring(0, portSetting.indexOf(":"));
			if (SystemBase.areSameHost(host, testHost)) {
				if (portSetting.length() == testHost.length()) {
					return "::";
				}
				String retval = portSetting.substring(testHost.length(), portSetting.length()); //Will have at least one ':'
				if (retval.indexOf(":",1) < 0) {
					retval = retval + ":"; //append the separator for the secure port
				}
				return retval;
			}
		}
		return null;
	}

	public int[] getPortsForHost(String host, String reps) throws ConfigurationSettingsException{
		String setting = getPortSettingForHost(host, reps);
		int[] retval = new int[2];
		retval[0] = retval[1] = 0; //None set
		if (setting == null) {
			return retval;
		}
		// The leading colon is dropped: ":5000:5001" becomes "5000:5001", which fills both slots;
		// "::5001" becomes ":5001", which fills only the secure slot; "::" becomes ":", which
		// leaves both at 0.
		setting = setting.substring(1,setting.length());

		if (setting.indexOf(":") > 0) {
			// Each text value goes through servicesDefaults.getPort, which may throw the declared
			// exception.
			retval[0] = servicesDefaults.getPort(setting.substring(0,setting.indexOf(":")));
			setting = setting.substring(setting.indexOf(":"),setting.length());
		}
		if (setting.indexOf(":") == 0 && setting.length() > 1) {
			retval[1] = servicesDefaults.getPort(setting.substring(1,setting.length()));
		}
		return retval;
	}

	/**
	 * Empty slots fall back to the service's own IIOP-or-HTTP and TLS-or-HTTPS ports, in that
	 * order of preference.
	 */
	public int[] getPortsForHostOrDefaults(String host, String reps) throws ConfigurationSettingsException{
		int[] retval = getPortsForHost(host, reps);
		if (retval[0]==0) {
			if (servicesDefaults.isIIOPAvailable(service)) {
				retval[0] = getIIOPPort();
			} else if (servicesDefaults.isHTTPAvailable(service)) {
				retval[0] = getHTTPPort();
			}
		}
		if (retval[1]==0) {
			if (servicesDefaults.isTLSAvailable(service)) {
				retval[1] = getTLSPort();
			} else if (servicesDefaults.isHTTPSAvailable(service)) {
				retval[1] = getHTTPSPort();
			}
		}
		return retval;
	}

    //end Replication Implementation

    public TrackedBooleanValue getPerfLog() {
        return _values.perflog;
    }

    public void setPerfLog(boolean state, String owner) {
        _values.perflog.set(state, owner);
    }

    /**
     * The management service always reports itself as managed, and setManaged ignores it.
     */
    public boolean getManaged() {
        //The object that is managed is always managed :-)
        if (DefaultsBase.getManagementId().equals(service)) {
            return true;
        }
        return _values.managed;
    }

    public void setManaged(boolean managed) {
        if (DefaultsBase.getManagementId().equals(service)) {
            //The object that is managed is always managed :-)
            return;
        }
        // Stored before the capability check, so the value stays when that check throws; the
        // consistency check then deploys management or undeploys its users.
        _values.managed = managed;
        if (managed && !servicesDefaults.isManagementAvailable(service)) {
            optionNotAvailable("Managed");
        }
        checkManagementConsistency(getIsDeployed());
    }

	public String getAddressModePolicy() {
		// null means the service inherits the global policy.
		if (null == _values.address_mode_policy) {
			return ConfigurationSettings.getConfigurationSettings().getAddressModePolicy(); 
		} else {
			return _values.address_mode_policy;
		}
	}

	public void setAddressModePolicy(String address_mode_policy) {
		// While inheriting, an argument that is the same object the global getter returns stores
		// nothing, so the service keeps following the global policy.
		if (null == _values.address_mode_policy 
			&& address_mode_policy == ConfigurationSettings.getConfigurationSettings().getAddressModePolicy()) {
			return;
		} else {
			_values.address_mode_policy = address_mode_policy;
		}
	}

    /**
     * Resets to a baseline before update reapplies values: direct persistence (which also drops
     * automatic activation to manual), TLS off without touching globals, HTTPS, FPS and management
     * off, and the host list cleared before its flag is cleared.
     */
    private void blankIt() throws ConfigurationSettingsException {
		setRunMode(DefaultsBase.getDirectPersistanceId());

		if (servicesDefaults.isTLSAvailable(service)) {
			setAllowTLS(false, true);
		}
		if (servicesDefaults.isHTTPSAvailable(service)){
			setAllowHTTPS(false);
		}
		if (servicesDefaults.isFPSAvailable(service)){
			setFPS(false);
		}
		if (servicesDefaults.isManagementAvailable(service)) {
			setManaged(false);
		}
		if (servicesDefaults.isReplicationAvailable(service)) {
			setReplicationDetails("");
			setReplication(false);
		}
		else {
			setDuplicationDetails("");
			setDuplication(false);
		}
    }
    /**
     * Delegates with alterGlobals set to true.
     */
    public void update( boolean perfLog,
                        String activationMode,
                        String runMode,
                        boolean allowIIOP,
                        boolean allowHTTP,
                        boolean allowTLS,
                        boolean allowHTTPS,
                        boolean fps,
                        boolean replication,
                        boolean managed,
                        String repList,
                        String server,
						int basePort,
						boolean basedOnProject)
	    throws ConfigurationSettingsException{
	    	update( perfLog, activationMode, runMode, allowIIOP,allowHTTP,allowTLS,allowHTTPS,fps,replication,managed,repList,server,basePort,true, basedOnProject);
	    }
    
    public void update( boolean perfLog,
                        String activationMode,
                        String runMode,
                        boolean allowIIOP,
                        boolean allowHTTP,
                        boolean allowTLS,
                        boolean allowHTTPS,
                        boolean fps,
                        boolean replication,
                        boolean managed,
                        String repList,
                        String server,
						int basePort,
						boolean alterGlobals,
						boolean basedOnProject)
        throws ConfigurationSettingsException{

        // Blanking first clears replication state, so setHost below validates against an empty
        // host list.
        blankIt();

        // set perf logging flag
        getPerfLog().set(perfLog, "settings");

        // set host
        setHost(server);

        // set ports
        try {
			if (servicesDefaults.isIIOPAvailable(service)) {
                int port = guiDefaults.getDefaultIIOPPortFromOffset(this.service, basePort);
				setPort(port, "IIOP");
				// alterGlobals is passed as the "don't alter globals" argument, so true skips the
				// global insecure flag and the dependency check.
				setAllowIIOP(allowIIOP, alterGlobals);
			}
			if (servicesDefaults.isTLSAvailable(service)) {
				// The TLS flag is set before the TLS port; the HTTP and HTTPS setters below use
				// their one-argument forms, which always change the global flags.
				setAllowTLS(allowTLS,alterGlobals);
                int port = guiDefaults.getDefaultTLSPortFromOffset(this.service, basePort);
				setTLSPort(port);
			}
			if (servicesDefaults.isHTTPAvailable(service)) {
                int port = guiDefaults.getDefaultHTTPPortFromOffset(service, basePort);
				setPort(port, "HTTP");
				setAllowHTTP(allowHTTP);
			}
			if (servicesDefaults.isHTTPSAvailable(service)) {
				setAllowHTTPS(allowHTTPS);
                int port = guiDefaults.getDefaultHTTPSPortFromOffset(this.service, basePort);
				setHTTPSPort(port);
			}
        } catch (ConfigurationSettingsException e) {
            // Port errors are rethrown unchecked with only their message.
            throw new RuntimeException(e.getMessage());
        }

        // fps
        if (servicesDefaults.isFPSAvailable(service)) {
            setFPS(fps);
        }

        // replication
        updateReplicationDetailsFromString(replication, repList, basedOnProject);

        // managed
        if (servicesDefaults.isManagementAvailable(service)) {
            setManaged(managed);
        }
        // run mode
        setRunMode(runMode);

        // activation mode
        if (supportsActivationMode(activationMode)) {
            setActivationMode(activationMode);
        }
        else {
        	//Treat All Invalid Values as "manual"
        	setActivationMode(DefaultsBase.getManualActivationId());
		    // A request for system activation is retried as automatic, which also switches the run
		    // mode to indirect persistence when the service supports automatic activation.
		    if (DefaultsBase.getSystemActivationId().equals(activationMode)) {
				//System activation requested: fall back to automatic
	            setActivationMode(DefaultsBase.getAutomaticActivationId());
			}
        }
    }

    /**
     * Applies only to replication-capable services and to the node daemon. With basedOnProject,
     * each host's ports are treated as offsets, and the service's port offset is added to them.
     * With a service offset of 100, offsets [5, 7] give "b:105:107", [5, 0] give "b:105", [0, 7]
     * give "b::107" and [0, 0] give "b".
     */
    public void updateReplicationDetailsFromString(boolean enabled, String rep_hosts, boolean basedOnProject) throws ConfigurationSettingsException{

		if (!servicesDefaults.isReplicationAvailable(service) && !getName().equals(DefaultsBase.getNodeDaemonId())) {
			return;
		}
		String compositeList = "";
		if (basedOnProject) {
			List hosts = getAllHosts(rep_hosts);
			int portOffset  = guiDefaults.getServicePortOffset(getName());
	
			//begin set-up by iterating through the replication hosts
			Iterator hostIterator = hosts.iterator();
		
			int defaultOffset = guiDefaults.getDefaultBaseOffset();
		
			while (hostIterator.hasNext()) {
				String currentHost = (String) hostIterator.next();
		
				int[] currentPortOffsets = getPortsForHost(currentHost, rep_hosts);
				compositeList = compositeList + currentHost;
		
				//Next we compensate for the fact that zero and defaults return the same value for methods
				//Namely: neither IIOP nor HTTP port offsets may be 0
				if (currentPortOffsets[0] == defaultOffset) {
					currentPortOffsets[0] = 0;
				}
		
				//Same for TLS & HTTPS (defaults to base+1 or base+2)
				if (currentPortOffsets[1] == defaultOffset+1
				 || currentPortOffsets[1] == defaultOffset+2) {
					currentPortOffsets[1]=0;
				}
		
				if (currentPortOffsets[0] == 0) { //No IIOP port specified
					if (currentPortOffsets[1] == 0) { //no TLS port specified
						compositeList = compositeList + " ";
					} else {
						compositeList = compositeList + "::" + (currentPortOffsets[1] + portOffset) + " ";
					}
				} else {
					if (currentPortOffsets[1] == 0) { //no TLS port specified
						compositeList = compositeList + ":" + (currentPortOffsets[0] + portOffset) + " ";
					} else {
						compositeList = compositeList + ":" + (currentPortOffsets[0] + portOffset) + ":" + (currentPortOffsets[1] + portOffset) + " ";
					}
				}
			}
		}
		else {
			compositeList = rep_hosts;
		}
		// The node daemon, which has no replication capability, stores the list as duplication
		// details instead.
		if (servicesDefaults.isReplicationAvailable(service)) {
			setReplication(enabled);
        	setReplicationDetails(compositeList.trim());
        }
        else {
        	setDuplication(enabled);
        	setDuplicationDetails(compositeList.trim());
        }
        	
    }

    /**
     * Class.forName failures surface as NoClassDefFoundError, an Error that the logger's static
     * initialiser does not need to declare.
     */
    static final Class loadClass(String className) {
	try {
            return Class.forName(className);
	} catch (ClassNotFoundException _ce) {
            throw new NoClassDefFoundError(_ce.getMessage());
	}
    }

   /**
    * Plain value record owned by one ServiceSettings instance; the setters of the outer class
    * write its fields directly.
    */
   private class Data{
	public TrackedBooleanValue perflog;
	public boolean is_deployed;
	public String activation_mode;
	public String run_mode;
	public boolean allow_iiop,allow_tls,allow_http,allow_https;
	public boolean fps, replication, managed;
	public String rep_hosts;
	public String host;
	public int http_port, iiop_port, tls_port, https_port, fps_port;
	public HashMap embeddedPorts, embeddedSecurePorts;
	public String address_mode_policy;

	public Data(boolean PerfLog,
	                boolean deployed,
                    String ActivationMode,
                    String RunMode,
                    boolean AllowIIOP,
                    boolean AllowHTTP,
                    boolean AllowTLS,
                    boolean AllowHTTPS,
                    boolean FPS,
                    boolean Replication,
					boolean Managed,
					String ReplicationHosts,
					String Host,
					int HTTPPort,
					int IIOPPort,
					int TLSPort,
					int HTTPSPort,
					int FPSPort,
					HashMap embeddedPorts,
					HashMap embeddedSecurePorts
					) {

		perflog = new TrackedBooleanValue(PerfLog);
		is_deployed = deployed;
		activation_mode = ActivationMode;
		run_mode = RunMode;
		allow_iiop=AllowIIOP;
		allow_tls=AllowTLS;
		allow_http=AllowHTTP;
		allow_https=AllowHTTPS;
		fps = FPS;
		replication = Replication;
		managed = Managed;
		rep_hosts = ReplicationHosts;
		host = Host;
		http_port = HTTPPort;
		iiop_port = IIOPPort;
		tls_port = TLSPort;
		https_port = HTTPSPort;
		fps_port = FPSPort;
		if (embeddedPorts == null) {
			this.embeddedPorts = new HashMap();
		} else {
			// The incoming maps are copied, so this record owns its own embedded port maps.
			this.embeddedPorts = new HashMap(embeddedPorts);
		}
		if (embeddedSecurePorts == null) {
			this.embeddedSecurePorts = new HashMap();
		} else {
			this.embeddedSecurePorts = new HashMap(embeddedSecurePorts);
		}
    }
}
}
