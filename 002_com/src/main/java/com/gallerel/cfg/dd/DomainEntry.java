/*
 * Describes one entry of a deployment descriptor as configuration code sees it: its name, XML
 * source, host, owning descriptor and ORB name, its plain and secure endpoints keyed by protocol,
 * its start and run modes, its master or replica role, flags for instrumentation and logging, and
 * collections of configuration and policy overrides. An entry may act as a container for other
 * entries, which are reachable by name, or may be contained by one. The string constants supply
 * role names, mode names and default log filter settings for each service. No state lives here;
 * implementations hold it and decide what each call does.
 */
package com.gallerel.cfg.dd;

import java.util.Collection;

/**
 * Extends raw Comparable, so compareTo receives an Object and implementations must cast it
 * themselves.
 */
public interface DomainEntry extends Comparable, ServiceEntry, ComponentEntry {
    
    /**
     * Start-mode names; setStartMode takes a plain String, so nothing here restricts it to these
     * values.
     */
    public static final String ON_DEMAND = "on_demand";
    public static final String MANUAL = "manual";
    public static final String SYSTEM_SERVICE = "system_service";
    
    /**
     * Role names; getRole also returns a plain String.
     */
    public static final String REPLICA = "replica";
    public static final String MASTER = "master";

    public static final String INDIRECT_PERSISTENT = "indirect_persistent";
    public static final String DIRECT_PERSISTENT = "direct_persistent";
    
    
    /**
     * Each filter is a comma-separated list of subsystem=levels pairs with the levels joined by
     * '+', where '*' stands for all levels or, as in the CFR filter, for all subsystems.
     */
    public static final String LOCATOR_LOG_FILTERS =
        "IT_POA_LOCATOR=*,IT_LOCATOR=*,IT_PSS_DB=INFO_HIGH+WARN+ERROR+FATAL";
    public static final String NODE_DAEMON_LOG_FILTERS =
        "IT_ACTIVATOR=WARN+ERROR+FATAL,IT_NodeDaemon=WARN+ERROR+FATAL";
    public static final String MANAGEMENT_LOG_FILTERS =
        "IT_MGMT_SVC=INFO_HI,IT_MGMT_SVC=INFO_HI+WARN+ERROR+FATAL";
    public static final String OTSTM_LOG_FILTERS = 
        "IT_OTS_SRV=*";
    public static final String IFR_LOG_FILTERS =
        "IT_IFR=INFO_HI+WARN+ERROR+FATAL";
    public static final String NAMING_LOG_FILTERS =
        "IT_NAMING=WARN+ERROR+FATAL,IT_MGMT=ERROR+FATAL,IT_PSS_DB=INFO_HIGH+WARN+ERROR+FATAL";
    public static final String TRADER_LOG_FILTERS =
        "IT_TRADER=INFO_HI+WARN+ERROR+FATAL,IT_JAVA_SERVER=*,IT_CSI=INFO_HI+WARN+ERROR+FATAL,IT_GSP=INFO_HI+WARN+ERROR+FATAL";
    public static final String NOTIFY_LOG_FILTERS =
        "IT_NOTIFICATION=INFO_ALL+WARN+ERROR+FATAL";
    public static final String EVENT_LOG_FILTERS =
        "IT_EVENT=INFO_ALL+WARN+ERROR+FATAL";
    public static final String FPS_LOG_FILTERS =
        "IT_FPS=INFO_HI+WARN+ERROR+FATAL,IT_JAVA_SERVER=*";
    public static final String CFR_LOG_FILTERS =
        "IT_PSS_DB=INFO_HIGH+WARN+ERROR+FATAL,IT_CFR=*,*=WARN+ERROR+FATAL";
    public static final String SECURITY_LOG_FILTERS =
        "IT_SECURITY=WARN+ERROR+FATAL,IT_JAVA_SERVER=*";
    /**
     * These three constants hold identical strings, so comparing a value against them cannot tell
     * the services apart.
     */
    public static final String BASICLOG_LOG_FILTERS =
        "IT_TELECOM_LOGGING=INFO_ALL+WARN+ERROR+FATAL";
    public static final String EVENTLOG_LOG_FILTERS =
        "IT_TELECOM_LOGGING=INFO_ALL+WARN+ERROR+FATAL";
    public static final String NOTIFYLOG_LOG_FILTERS =
        "IT_TELECOM_LOGGING=INFO_ALL+WARN+ERROR+FATAL";


    /**
     * Interface fields are implicitly static final, so this false value is inlined wherever it is
     * read.
     */
    public static final boolean FILE_LINK_TYPE = false;
    
    public String getName();    
    public String getXmlName();
    public String getXmlSource();

    public DeployNode getHost();
    public String getHostnameForIORs();
    
    public DeploymentDescriptor getDescriptor();
    
    /**
     * Port-less overload of setEndpoint(String, int); the secure variant has the same pairing.
     */
    public void setSecureEndpoint(String protoName);
    public void setEndpoint(String protoName);
    public void removeSecureEndpoint(String protoName);
    public void removeEndpoint(String protoName);
    public void removeSecureEndpoints();
    public void removeEndpoints();
    public void copyEndpoints(DomainEntry de);
    public void copySecureEndpoints(DomainEntry de);
    public boolean supportsSecureProtocol(String proto);
    public boolean supportsProtocol(String proto);

    public boolean isFileLinkType();
    public boolean getFileLinkType();
    public void setFileLinkType(boolean b);
    
    public boolean isSecure();
    public boolean isInsecure();
    public boolean isSemiSecure();
    public void setAuthenticated(boolean flag);
    public boolean isAuthenticated();
    
    public boolean useCorbalocs();
    
    public void setMiscData(String key, Object value);
    public Object getMiscData(String key);
    
    public Collection getConfigurationOverrides();
    public void addConfigurationOverride(ConfigurationOverride co);
    /**
     * Configuration overrides are removed by id but policy overrides by name, and both calls
     * return the removed object.
     */
    public ConfigurationOverride removeConfigurationOverride(String id);
    
    public Collection getPolicyOverrides();
    public PolicyOverride getPolicyOverride(String name);
    public void addPolicyOverride(PolicyOverride po);
    public PolicyOverride removePolicyOverride(String name);
    
    public boolean isComponent();
    public boolean isService();

    public String getDefaultInstanceName();
    public String getServiceGroupName();
    public String getInstanceName();
    public void setInstanceName(String name);
    public String getORBName();
    public boolean isContainer();
    public boolean isContained();
    /**
     * Returns an untyped Collection, so the element type is not declared and callers must cast.
     */
    public Collection getContainedServices();
    public DomainEntry getContainer();
    public DomainEntry createContainedService(String nameOrXmlElemName);
    public boolean hasContainedService(String name);
    public boolean hasContainedServices();
    public DomainEntry getContainedService(String name);
    
    /**
     * Throws the checked ProtocolNotAvailable, so callers must handle it or test supportsProtocol
     * first.
     */
    public int getEndpoint(String protoName) throws ProtocolNotAvailable;
    public void setEndpoint(String protoName, int port);
    public Collection getEndpointProtocols();
    public int getSecureEndpoint(String protoName) throws ProtocolNotAvailable;
    public void setSecureEndpoint(String protoName, int port);
    public Collection getSecureEndpointProtocols();
    
    public String getStartMode();
    public void setStartMode(String startMode);
    public String getRunMode();
    public void setRunMode(String runMode);
    
    public boolean isReplica();
    public boolean isMaster();
    public void setMaster(boolean flag);
    public String getRole();

    public void setInstrumented(boolean flag);
    public boolean isInstrumented();
    public void setProxified(boolean flag);
    public boolean isProxified();
    public void setManaged(boolean flag);
    public boolean isManaged();
    public void setPerformanceLogging(boolean flag);
    public boolean hasPerformanceLogging();
    public void setDynamicLogging(boolean flag);
    public boolean hasDynamicLogging();
    
    
    /**
     * Redeclaring toString adds no obligation, since every object already inherits one from
     * Object.
     */
    public String toString();
    
    /**
     * Filters are passed as one plain String, and the interface does not check their format.
     */
    public void setEventLogFilters(String filters);
    public String getEventLogFilters();
    
}
