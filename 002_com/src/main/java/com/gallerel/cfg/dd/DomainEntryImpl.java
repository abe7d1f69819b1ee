package com.gallerel.cfg.dd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * One deployable entry, either a component or a service, placed on a host within a deployment
 * descriptor. Endpoint maps are keyed by the lowercased protocol name. A null port value means the
 * protocol is enabled but has no fixed port.
 */
public class DomainEntryImpl implements DomainEntry
{
    protected static final int COMPONENT_TYPE = 1;
    protected static final int SERVICE_TYPE = 2;

    private String name;
    private boolean fileLinkType;
    private DeployNode host;
    private DeploymentDescriptor dd;
    private int entryType;
    private String startupMode;
    private String runMode;
    private String role;
    private Map secureEndpoints;
    private Map endpoints;
    private boolean instrumented;
    private boolean proxified;
    private boolean perflog;
    private boolean managed;
    private boolean authenticated;
    private boolean dynlog;
    private String eventLogFilters;
    private Map miscData = new HashMap();
    private String instanceName;
    private Collection containedServices;
    private DomainEntry containerService;
    private Collection configurationOverrides;
    private Collection policyOverrides;

    /**
     * The order matters here. The role is decided from the dd parameter before the field is set.
     * serviceEntryInit runs last because naming the instance needs both dd and host to be
     * assigned.
     */
    DomainEntryImpl(
        String svc,
        DeployNode host,
        DeploymentDescriptor dd,
        int type )
    {
        this.entryType = type;
        name = svc;
        this.eventLogFilters = getServiceLoggingDefault( svc );
        // The first deployment of a service becomes the master, and any later deployment of the
        // same service name becomes a replica. Components are always master here.
        if ((isService()) && (dd.isServiceDeployed(svc)))
        {
            role = "replica";
        }
        else
        {
            role = "master";
        }
        // The stored host is the node returned by the descriptor, not the argument itself.
        this.host = dd.addNode( host );
        this.dd = dd;
        serviceEntryInit();
    }

    DomainEntryImpl(
        String svc,
        DomainEntry container,
        DeploymentDescriptor dd,
        int type )
    {
        // The host is taken from the container. containerService is assigned only after
        // serviceEntryInit, because that method resets it to null.
        this( svc, container.getHost(), dd, type );
        serviceEntryInit();
        this.containerService = container;
    }

    // copy constructor
    DomainEntryImpl(DomainEntry svc, DeployNode host, DeploymentDescriptor dd)
    {
        // The delegated constructor computes defaults (role, log filters, instance name). The
        // assignments below then overwrite them with the source entry's values.
        this(svc.getName(), dd.addNode(host),
             dd, svc.isService()?SERVICE_TYPE:COMPONENT_TYPE );

        this.startupMode = svc.getStartMode();
        this.runMode = svc.getRunMode();
        this.instrumented = svc.isInstrumented();
        this.proxified = svc.isProxified();
        this.perflog = svc.hasPerformanceLogging();
        this.dynlog = svc.hasDynamicLogging();
        this.managed = svc.isManaged();
        this.fileLinkType = svc.getFileLinkType();
        this.authenticated = svc.isAuthenticated();
        this.instanceName = svc.getInstanceName();
        // The copied role replaces the master/replica role the constructor derived from the
        // descriptor.
        this.role = svc.getRole();
        this.eventLogFilters = svc.getEventLogFilters();

        // only want the name of the containing service as that is the
        // identifier of the container - the object is retrieved from the
        // deployment descriptor.
        copyContainer( svc, dd );


        // now the composites - cos we musn't alias objects at this level.
        copyEndpoints( svc );
        copySecureEndpoints( svc );

        copyConfigurationOverrides( svc );
        copyPolicyOverrides( svc );
    }

    /**
     * The container is found in the target descriptor by name and instance name, so the copy links
     * to that descriptor's object rather than the source's.
     */
    private void copyContainer( DomainEntry svc, DeploymentDescriptor dd )
    {
        if ( svc.isContained() )
        {
            DomainEntry origContainer = svc.getContainer();
            DomainEntryImpl containerService =
                (DomainEntryImpl)dd.getServiceInstance(
                    origContainer.getName(),
                    origContainer.getInstanceName() );
            containerService.containedServices.add( this );
            this.containerService = containerService;
        }
    }

    private void copyConfigurationOverrides( DomainEntry svc )
    {
        Iterator coi = svc.getConfigurationOverrides().iterator();
        while ( coi.hasNext() )
        {
            ConfigurationOverride co = (ConfigurationOverride)coi.next();
            // Overrides are cloned so the copy and the source never share override objects.
            addConfigurationOverride( (ConfigurationOverride)co.clone() );
        }
    }

    private void copyPolicyOverrides( DomainEntry svc )
    {
        Iterator poi = svc.getPolicyOverrides().iterator();
        while ( poi.hasNext() )
        {
            PolicyOverride po = (PolicyOverride)poi.next();
            // Policy overrides are rebuilt from name and value instead of being shared.
            addPolicyOverride( new PolicyOverride( po.getName(), po.getValue() ) );

        }
    }

    public String getName()    { return name; }

    /**
     * The "cfr" service is written under the name "config_rep"; for example getXmlSource() gives
     * "config_rep.xml".
     */
    public String getXmlName()
    {
        if ( "cfr".equals( name ) )
            return "config_rep";
        else
            return name;
    }

    public String getXmlSource() { return new StringBuffer().append( getXmlName() ).append( ".xml" ).toString(); }

    public DeployNode getHost() { return host; }

    /**
     * Only the first "address_mode" override is used. If there is none, null is passed to the
     * host.
     */
    public String getHostnameForIORs()
    {
        // Obtain address_mode policy override, if any, and use it
        // to obtain the hostname to be used in IORs.

        String addrMode = null;
        Collection policyOverrides = getPolicyOverrides();
        Iterator poi = policyOverrides.iterator();
        while ( poi.hasNext() )
        {
            PolicyOverride po = (PolicyOverride)poi.next();
            if ( "address_mode".equals( po.getName() ) )
            {
                addrMode = po.getValue();
                break;
            }
        }

        return host.getHostnameForIORs( addrMode );

    }

    public DeploymentDescriptor getDescriptor() { return dd; }

    public String getShortHostName() { return host.getName(); }

    public String getLongHostName() { return host.getLongName(); }

    public String getIPAddress() { return host.getIPAddress(); }

    public String getOs() { return System.getProperty("os.name"); }

    public String getOsFamily() { return getOs().startsWith("Windows") ? "windows" : "unix"; }

    public boolean supportsSecureProtocol(String name)
    {
        // Protocol names are matched after lowercasing, so "IIOP" and "iiop" are the same key.
        return secureEndpoints.containsKey(name.toLowerCase());
    }

    public boolean supportsProtocol(String name)
    {
        return endpoints.containsKey(name.toLowerCase());
    }

    /**
     * Any endpoint removal asks the descriptor to reset its security status, since the
     * secure/insecure classification depends on these maps.
     */
    public void removeSecureEndpoint(String name)
    {
        secureEndpoints.remove(name.toLowerCase());
        ((DeploymentDescriptorImpl) dd).resetSecurityStatus();
    }

    public void removeEndpoint(String name)
    {
        endpoints.remove(name.toLowerCase());
        ((DeploymentDescriptorImpl) dd).resetSecurityStatus();
    }

    public void removeSecureEndpoints()
    {
        secureEndpoints.clear();
        ((DeploymentDescriptorImpl) dd).resetSecurityStatus();
    }

    public void removeEndpoints()
    {
        endpoints.clear();
        ((DeploymentDescriptorImpl) dd).resetSecurityStatus();
    }

    /**
     * Each endpoint is copied through the public setter, so a port already used by another service
     * on this host raises PortAlreadyInUse. A source protocol with no port is recreated without
     * one. ProtocolNotAvailable is ignored.
     */
    public void copyEndpoints(DomainEntry svc)
    {
        Iterator i = svc.getEndpointProtocols().iterator();
        while (i.hasNext())
        {
            String protocol = (String) i.next();
            try
            {
                setEndpoint(protocol, svc.getEndpoint(protocol));
            }
            catch (EndpointNotAvailable e)
            {
                setEndpoint(protocol);
            }
            catch (ProtocolNotAvailable e)
            {
            }
        }
    }

    public void copySecureEndpoints(DomainEntry svc)
    {
        Iterator i = svc.getSecureEndpointProtocols().iterator();
        while (i.hasNext())
        {
            String protocol = (String) i.next();
            try
            {
                setSecureEndpoint(protocol, svc.getSecureEndpoint(protocol));
            }
            catch (EndpointNotAvailable e)
            {
                setSecureEndpoint(protocol);
            }
            catch (ProtocolNotAvailable e)
            {
            }
        }
    }

    /**
     * These four named components are never treated as securable.
     */
    protected boolean componentCanBeSecured()
    {
        if (    // we know all of these components shouldn't or can't be secured:
            !"init".equals(name)
            && !"init_svcs".equals(name)
            && !"comet".equals(name)
            && !"orbixremoting".equals(name)
           )

          return true;
        else

        // these components cannot be secured
          return false;
    }

    /**
     * Components follow the domain-wide status. A service is secure only when it has secure
     * endpoints and no plain ones.
     */
    public boolean isSecure()
    {
        // a component is secure iff the rest of the domain is secure
        if (isComponent())
            if (componentCanBeSecured())
                return dd.isSecureDomain();
            else
                return false;

        // a service is secure iff secure and no insecure endpoints
        else
            return ( (endpoints.size() == 0) && (secureEndpoints.size() > 0) );
    }

    public boolean isInsecure()
    {
        // a component is insecure iff the rest of the domain is insecure
        if (isComponent())
            if (componentCanBeSecured())
                return dd.isInsecureDomain();
            else
                return true;

        // a service is insecure iff insecure and no secure endpoints
        else
            return ((endpoints.size() >= 0) && (secureEndpoints.size() == 0));
    }

    /**
     * A service is semi-secure when it has both plain and secure endpoints.
     */
    public boolean isSemiSecure()
    {
        // a component is semi-secure iff the rest of the domain is semi-secure
        if (isComponent())
            if (componentCanBeSecured())
                return dd.isSemiSecureDomain();
            else
                return false;

        // a service is semi-secure iff secure and insecure endpoints
        else
            return ((endpoints.size() > 0) && (secureEndpoints.size() > 0));
    }

    public int compareTo(Object o)
    {
        // Ordering is delegated to the descriptor's comparator.
        return dd.getDomainEntryComparator().compareDomainEntries(this, (DomainEntry) o);
    }

    /**
     * Resets containment and endpoints and sets defaults: "on_demand" start, "indirect_persistent"
     * run mode, all flags false. It then picks a free instance name.
     */
    private void serviceEntryInit()
    {
        // Container services
        containedServices = null;
        containerService = null;

        endpoints       = new HashMap();
        secureEndpoints = new HashMap();

        startupMode     = "on_demand";

        runMode         = "indirect_persistent";

        instrumented    = false;

        proxified    = false;

        managed         = false;

        authenticated   = false;

        configurationOverrides = new LinkedList();
        policyOverrides        = new LinkedList();
        setFileLinkType( false );

        setInstanceName();
    }

    /**
     * Set the instance name to some default.
     */
    private void setInstanceName()
    {
        // Tries base, base_2, base_3 and so on until the descriptor accepts one. For example, if
        // "h" and "h_2" are taken, "h_3" is used.
        String base = getDefaultInstanceName();
        int idx = 1;
        boolean success = false;
        String proposed = null;
        while ( !success )
        {
            proposed = base + ( idx > 1 ? "_" + Integer.toString( idx ) : "" );
            try
            {
                setInstanceName( proposed );
                success = true;
            }
            catch ( DuplicateInstanceName e )
            {
                // name taken, try the next suffix
            }
            ++idx;
        }

    }

    /**
     * Return the default instance name.
     */
    public String getDefaultInstanceName()
    {
        return getHost().getHostnameForOrbs();
    }

    /** Return the orb name segment. This is the name of the service with some boilerplate */
    public String getServiceGroupName()
    {
        return getServiceGroupName( name );
    }

    static String getServiceGroupName( String serviceProductName )
    {
        // For example "naming" gives "iona_services.naming", and "cfr" gives
        // "iona_services.config_rep".
        final String boilerPlate = "iona_services.";
        String orbNameSegment;
        if ( "cfr".equals( serviceProductName ) )
        {
            orbNameSegment = new StringBuffer().append( boilerPlate ).append( "config_rep" ).toString();
        }
        else
            orbNameSegment =  new StringBuffer().append( boilerPlate ).append( serviceProductName ).toString();
        return orbNameSegment;
    }

    /**
     * Set the instance name
     * @param instanceName
     * @throws DuplicateInstanceName if the instance name is already in use.
     */
    public void setInstanceName( String instanceName )
        throws DuplicateInstanceName
    {
        // Re-setting the current name returns early, so an entry is never reported as a duplicate
        // of itself. Uniqueness is checked per service name within the descriptor.
        if ( this.instanceName != null && this.instanceName.equals( instanceName ) )
            return;

        DomainEntry original = dd.getServiceInstance( getName(), instanceName );
        if ( original != null )
        {
            throw new DuplicateInstanceName( instanceName );
        }
        else
            this.instanceName = instanceName;
    }

    /** Returns the local instance name that makes a service unique within the host. */
    public String getInstanceName() { return instanceName; }

    public boolean getFileLinkType()
    {
        return fileLinkType;
    }

    /**
     * Return the ORB name for this entry. This is <service group name>.<instance name>
     */
    public String getORBName()
    {
        // For example "iona_services.naming.h_2".
        return new StringBuffer().append( getServiceGroupName() )
            .append( "." ).append( getInstanceName() ).toString();
    }

    public boolean isContainer()
    {
        // An entry counts as a container only once containedServices is non-null.
        // createContainedService creates that list lazily.
        return containedServices != null;
    }

    public boolean isContained() { return containerService != null; }

    public Collection getContainedServices()
    {
        // Because of this check, hasContainedService and hasContainedServices also throw on
        // entries that are not containers.
        if ( !isContainer() )
            throw new NotContainerService( this );
        return containedServices;
    }

    public DomainEntry getContainer() { return containerService; }

    public DomainEntry createContainedService( String serviceName )
    {
        DomainEntry containedService =
            ((DeploymentDescriptorImpl)dd).createContainedServiceEntry( serviceName, this );
        if ( null == containedServices )
            containedServices = new ArrayList();
        containedServices.add( containedService );
        return containedService;
    }

    public boolean hasContainedService( String serviceName )
    {
        return getContainedService( serviceName ) != null;
    }

    public boolean hasContainedServices()
    {
        return !getContainedServices().isEmpty();
    }


    public DomainEntry getContainedService( String serviceName )
    {
        for( Iterator i = getContainedServices().iterator(); i.hasNext(); )
        {
            DomainEntry entry = (DomainEntry)i.next();
            if ( entry.getName().equals( serviceName ) )
                return entry;
        }
        return null;
    }

    public int getEndpoint(String protocol) throws ProtocolNotAvailable
    {
        // There are three outcomes: the port, EndpointNotAvailable when the protocol is present
        // with a null port, and ProtocolNotAvailable when the protocol is absent.
        Integer ret = (Integer) endpoints.get(protocol.toLowerCase());
        if (ret == null)
            if (endpoints.containsKey(protocol.toLowerCase()))
                throw new EndpointNotAvailable(protocol);
            else
                throw new ProtocolNotAvailable(protocol);

        return ret.intValue();
    }

    public void setEndpoint(String protocol, int port)
    {
        // The port is validated before storing, so a rejected port leaves the map unchanged.
        validatePort(port);
        setEndpoint(protocol, new Integer(port));
    }

    public Collection getEndpointProtocols()
    {
        return endpoints.keySet();
    }

    public int getSecureEndpoint(String protocol) throws ProtocolNotAvailable
    {
        Integer ret = (Integer) secureEndpoints.get(protocol.toLowerCase());
        if (ret == null)
            if (secureEndpoints.containsKey(protocol.toLowerCase()))
                throw new EndpointNotAvailable("secure " + protocol);
            else
                throw new ProtocolNotAvailable("secure " + protocol);

        return ret.intValue();
    }

    public void setSecureEndpoint(String protocol, int port)
    {
        validatePort(port);
        setSecureEndpoint(protocol, new Integer(port));
    }

    public Collection getSecureEndpointProtocols()
    {
        return secureEndpoints.keySet();
    }

    public void setSecureEndpoint(String protocol)
    {
        // A null port enables the protocol without reserving a port. isUsingPort skips null ports.
        setSecureEndpoint(protocol, null);
    }

    public void setEndpoint(String protocol)
    {
        setEndpoint(protocol, null);
    }

    private void setEndpoint(String protocol, Object port)
    {
        // Insertion of new endpoints is handled by using 'put'
        endpoints.put(protocol.toLowerCase(), port);
        ((DeploymentDescriptorImpl) dd).insecureEndpointAdded();
    }

    private void setSecureEndpoint(String protocol, Object port)
    {
        // Insertion of new endpoints is handled by using 'put'
        secureEndpoints.put(protocol.toLowerCase(), port);
        ((DeploymentDescriptorImpl) dd).secureEndpointAdded();
    }

    private void validatePort(int port)
    {
        // Valid ports are 0 to 65535. Port 0 skips the conflict check, so several services may use
        // it.
        if (port < 0 || port > 65535)
            throw new PortOutOfRange(port);

        if (port > 0)
        {
            // Verify that port isn't used by any service on the same host
            Iterator i = dd.getAllServiceEntries(getHost()).iterator();
            while (i.hasNext())
            {
                DomainEntryImpl e = (DomainEntryImpl) i.next();

                // If other service is on same machine, and is using this
                // port, complain!
                if (e != this && e.isUsingPort(port)) throw new PortAlreadyInUse(port);
            }
        }
    }

    public String getStartMode() { return startupMode; }

    public void setStartMode(String mode)
    {
        // Only these three start modes are accepted; anything else, including null, throws.
        if ("on_demand".equals(mode)
            || "manual".equals(mode)
            || "system_service".equals(mode))
            startupMode = mode;
        else
            throw new UnrecognizedStartupMode(mode);
    }

    public String getRunMode() { return runMode; }

    public void setRunMode(String mode)
    {
        // Only these two run modes are accepted.
        if ("direct_persistent".equals(mode)
            || "indirect_persistent".equals(mode))
            runMode = mode;
        else
            throw new UnrecognizedRunMode(mode);
    }

    public boolean isReplica() { return "replica".equals(role); }

    public boolean isMaster() { return "master".equals(role); }

    // The replicas of a service are held by the descriptor, under the service's name.
    public ServiceEntry getMaster() { return isMaster() ? this : dd.getServiceEntry(getName()); }

    public Collection getReplicas() { return dd.getAllReplicas(getName()); }

    public Collection getReplicas(DeployNode node) { return dd.getAllReplicas(getName(), node); }

    public ServiceEntry createReplica(DeployNode node) { return dd.createServiceEntry(getName(), node); }

    public boolean hasReplicas() { return !getReplicas().isEmpty(); }

    public ServiceEntry getReplica(DeployNode node, int port)
    {
        for (Iterator i = getReplicas(node).iterator(); i.hasNext();) {
            DomainEntryImpl replica = (DomainEntryImpl) i.next();
            if (replica.isUsingPort(port))
                return replica;
        }
        return null;
    }

    public boolean hasReplicasOnSameHost()
    {
        for (Iterator i = getReplicas().iterator(); i.hasNext();) {
            DomainEntry replica = (DomainEntry) i.next();
            if (replica != this && replica.getHost().equals(getHost()))
                return true;
        }
        return false;
    }

    public String getRole() { return role; }

    /**
     * false gives "replica".
     */
    public void setMaster(boolean m) { role = (m ? "master" : "replica"); }

    public void setInstrumented(boolean i) { instrumented = i; }

    public boolean isInstrumented() { return instrumented; }

    public void setProxified(boolean i) { proxified = i; }

    public boolean isProxified() { return proxified; }

    public void setFileLinkType(boolean linkType)
    {
        fileLinkType = linkType;
    }

    public boolean isFileLinkType()
    {
        return fileLinkType;
    }

    public void setManaged(boolean m) { managed = m; }

    public boolean isManaged() { return managed; }

    public void setAuthenticated(boolean a) { authenticated = a; }

    /**
     * Components report the domain's authentication state, not their own flag.
     */
    public boolean isAuthenticated()
    {
        // a component is authenticated iff the rest of the domain is authenticated
        if (isComponent())
            if (componentCanBeSecured())
                return dd.hasAuthenticatedServices();
            else
                return false;

        else
            return authenticated;
    }

    public boolean useCorbalocs()
    {
        return getHost().useCorbalocs();
    }

    public boolean isComponent()
    {
        return (entryType == COMPONENT_TYPE);
    }

    public void setMiscData(String key, Object value)
    {
        miscData.put(key,value);
    }

    public Object getMiscData(String key)
    {
        return miscData.get(key);
    }

    public boolean isService()
    {
        return (entryType == SERVICE_TYPE);
    }

    public void setPerformanceLogging(boolean isPerf)
    {
        perflog = isPerf;
    }

    public boolean hasPerformanceLogging()
    {
        return perflog;
    }

    public boolean hasDynamicLogging()
    {
        return dynlog;
    }

    public void setDynamicLogging(boolean isDynlog)
    {
        dynlog = isDynlog;
    }

    public void setEventLogFilters(String filters)
    {
        eventLogFilters = filters;
    }

    public String getEventLogFilters()
    {
        return eventLogFilters;
    }

    public String toString()
    {
        StringBuffer ret = new StringBuffer();
        ret.append("{");
        ret.append(name);
        ret.append(":");
        ret.append(getInstanceName());
        if (isService())
        {
            ret.append(",endpoints=");
            ret.append(endpoints);

            ret.append(",secure-endpoints=");
            ret.append(secureEndpoints);
        }
        ret.append("}");

        return ret.toString();
    }

    public Collection getConfigurationOverrides()
    {
        return configurationOverrides;
    }

    /**
     * A duplicate id throws DuplicateInstanceName. The getter returns this same live list, so
     * callers adding to it directly bypass this check.
     */
    public synchronized void addConfigurationOverride( ConfigurationOverride configurationOverride )
    {
        for( Iterator i = configurationOverrides.iterator(); i.hasNext(); )
        {
            ConfigurationOverride co = (ConfigurationOverride)i.next();
            if ( co.getId().equals( configurationOverride.getId() ) )
                throw new DuplicateInstanceName( configurationOverride.getId() );
        }
        configurationOverrides.add( configurationOverride );
    }

    /**
     * Removes the first match and returns it, or returns null. The break stops iteration right
     * after the remove.
     */
    public synchronized ConfigurationOverride removeConfigurationOverride( String id )
    {
        ConfigurationOverride result = null;
        for( Iterator i = configurationOverrides.iterator(); i.hasNext(); )
        {
            ConfigurationOverride co = (ConfigurationOverride)i.next();
            if ( co.getId().equals( id ) )
            {
                configurationOverrides.remove( co );
                result = co;
                break;
            }
        }
        return result;
    }

    public Collection getPolicyOverrides()
    {
        return policyOverrides;
    }


    /**
     * Returns the first override with this name, or null if there is none.
     */
    public PolicyOverride getPolicyOverride( String name )
    {
        PolicyOverride ret = null;
        for( Iterator poi = policyOverrides.iterator(); poi.hasNext(); )
        {
            PolicyOverride po = (PolicyOverride)poi.next();
            if ( name.equals( po.getName() ) )
            {
                ret = po;
                break;
            }

        }

        return ret;
    }

    public synchronized void addPolicyOverride( PolicyOverride policyOverride )
    {
        for( Iterator i = policyOverrides.iterator(); i.hasNext(); )
        {
            PolicyOverride po = (PolicyOverride)i.next();
            if ( po.getName().equals( policyOverride.getName() ) )
                throw new DuplicateInstanceName( policyOverride.getName() );
        }
        policyOverrides.add( policyOverride );
    }

    public synchronized PolicyOverride removePolicyOverride( String policyName )
    {
        PolicyOverride result = null;
        for( Iterator i = policyOverrides.iterator(); i.hasNext(); )
        {
            PolicyOverride po = (PolicyOverride)i.next();
            if ( po.getName().equals( policyName ) )
            {
                policyOverrides.remove( po );
                result = po;
                break;
            }
        }
        return result;
    }

    boolean isUsingPort(int port)
    {
        // Null ports are ignored, so protocols with no port never conflict.
        Iterator i = endpoints.values().iterator();
        while (i.hasNext())
        {
            Integer val = (Integer) i.next();
            if (val != null && port == val.intValue()) return true;
        }

        i = secureEndpoints.values().iterator();
        while (i.hasNext())
        {
            Integer val = (Integer) i.next();
            if (val != null && port == val.intValue()) return true;
        }

        return false;
    }

    /**
     * Builds the default log filter string. Entries are separated by ",", levels are joined with
     * "+", and "*" means all. Matching is case-insensitive. Unknown services get "". For example
     * "basic_log" gives "IT_TELECOM_LOGGING=INFO_ALL+WARN+ERROR+FATAL".
     */
    String getServiceLoggingDefault( String service )
    {
        final String orb = "IT_TELECOM_LOGGING";
        final String pss = "IT_PSS_DB";
        final String sec = "IT_SECURITY";
        final String notification = "IT_NOTIFICATION";
        final String event = "IT_EVENT";
        // all
        final String infoAll = "INFO_ALL";
        // high-info
        final String infoHigh = "INFO_HIGH";
        final String infoHi = "INFO_HI";
        // all-warning
        final String warningAll = "WARN";
        // all-errors
        final String errorAll = "ERROR";
        // all-fatals
        final String fatalAll = "FATAL";

        String filters = "";
        /*
         * locator:
         *   IT_POA_LOCATOR
         *   IT_LOCATOR
         *   IT_PSS_DB:INFO_HIGH,WARNING,ERROR,FATAL
        */
        if ( service.equalsIgnoreCase( "locator" ) )
        {
            filters = "IT_POA_LOCATOR=*" +
                "," + "IT_LOCATOR=*" +
                "," + pss + "=" + infoHigh +
                "+" + warningAll +
                "+" + errorAll +
                "+" + fatalAll;
        }
        /*
         * node daemon
         *   IT_ACTIVATOR:WARNING,ERROR,FATAL
         *   IT_NodeDaemon=WARNING,ERROR,FATAL
         */
        else if ( service.equalsIgnoreCase( "node_daemon" ) )
        {
            final String nodeDaemon = "IT_NodeDaemon";
            filters = "IT_ACTIVATOR=" + warningAll +
                "+" + errorAll +
                "+" + fatalAll +
                "," + nodeDaemon + "=" + warningAll +
                "+" + errorAll +
                "+" + fatalAll;
        }
        /*
         * management
         *   IT_MGMT_SVC:INFO_HI,WARNING,ERROR,FATAL
         */
        else if ( service.equalsIgnoreCase( "management" ) )
        {
            final String mgmt = "IT_MGMT_SVC";
            filters = mgmt + "=" + infoHi +
                "," + mgmt + "=" + infoHi +
                "+" + warningAll +
                "+" + errorAll +
                "+" + fatalAll ;
        }
        /*
         * OTS transaction manager (otstm)
         *   IT_OTS_SRV=*
         */
        else if ( service.equalsIgnoreCase( "otstm" ) )
        {
            final String ots = "IT_OTS_SRV";
            filters = ots + "=*";
        }
       /*
        * ifr
        *   IT_IFR:INFO_HI,WARNING,ERROR,FATAL
        */
        else if ( service.equalsIgnoreCase( "ifr" ) )
        {
            final String ifr = "IT_IFR";
            filters = ifr + "=" + infoHi +
                "+" + warningAll +
                "+" + errorAll +
                "+" + fatalAll;
        }
        /*
         * naming:
         *   IT_NAMING=WARNING,ERROR,FATAL
         *   IT_MGMT=ERROR,FATAL
         *   IT_PSS_DB:INFO_HIGH,WARNING,ERROR,FATAL
         */
        else if ( service.equalsIgnoreCase( "naming" ) )
        {
            final String naming = "IT_NAMING";
            final String mgmt = "IT_MGMT";
            filters = naming + "=" + warningAll +
                "+" + errorAll +
                "+" + fatalAll +
                "," + mgmt + "=" + errorAll +
                "+" + fatalAll +
                "," + pss + "=" + infoHigh +
                "+" + warningAll +
                "+" + errorAll +
                "+" + fatalAll;
        }
        /*
        * trader:
        *   IT_TRADER:INFO_HI,WARNING,ERROR,FATAL
        *   IT_JAVA_SERVER=*
        *   IT_CSI:INFO_HI,WARNING,ERROR,FATAL
        *   IT_GSP:INFO_HI,WARNING,ERROR,FATAL
        */
        else if ( service.equalsIgnoreCase( "trader" ) )
        {
            final String trader = "IT_TRADER";
            final String csi = "IT_CSI";
            final String gsp = "IT_GSP";
            final String javaServer = "IT_JAVA_SERVER";
            filters = trader + "=" + infoHi +
                "+" + warningAll +
                "+" + errorAll +
                "+" + fatalAll +
                "," + javaServer + "=*" +
                "," + csi + "=" + infoHi +
                "+" + warningAll +
                "+" + errorAll +
                "+" + fatalAll +
                "," + gsp + "=" + infoHi +
                "+" + warningAll +
                "+" + errorAll +
                "+" + fatalAll;
        }
        /*
         *  basic logging service
         *  IT_TELECOM_LOGGING=INFO_ALL,WARNING,ERROR,FATAL
        */
        else if ( service.equalsIgnoreCase( "basic_log" ) )
        {
            filters = orb + "=" + infoAll +
                "+" + warningAll +
                "+" + errorAll +
                "+" + fatalAll;
        }
        /*
         *    event logging service
         *         IT_TELECOM_LOGGING=INFO_ALL,WARNING,ERROR,FATAL
         */
        else if ( service.equalsIgnoreCase( "event_log" ) )
        {
            filters = orb + "=" + infoAll +
                "+" + warningAll +
                "+" + errorAll +
                "+" + fatalAll;
        }
        /*
         *    notify logging service
         *      IT_TELECOM_LOGGING=INFO_ALL,WARNING,ERROR,FATAL
         */
        else if ( service.equalsIgnoreCase( "notify_log" ) )
        {
            filters = orb + "=" + infoAll +
                "+" + warningAll +
                "+" + errorAll +
                "+" + fatalAll;
        }
        /*
         *    notification service
         *         IT_NOTIFICATION:INFO_ALL,WARNING,ERROR,FATAL
         */
        else if ( service.equalsIgnoreCase( "notify" ) )
        {
            filters = notification + "=" + infoAll +
                "+" + warningAll +
                "+" + errorAll +
                "+" + fatalAll;
        }
        /*
         *    event service
         **         IT_EVENT:INFO_ALL,WARNING,ERROR,FATAL
         */
        else if ( service.equalsIgnoreCase( "event" ) )
        {
            filters = event + "=" + infoAll +
                "+" + warningAll +
                "+" + errorAll +
                "+" + fatalAll;
        }
        /*
         *   file publishing service
         *        IT_FPS:INFO_HI,WARNING,ERROR,FATAL
         *        IT_JAVA_SERVER=*
         */
        else if ( service.equalsIgnoreCase( "fps" ) )
        {
            final String javaServer = "IT_JAVA_SERVER";
            final String fps = "IT_FPS";
            filters = fps + "=" + infoHi +
                "+" + warningAll +
                "+" + errorAll +
                "+" + fatalAll +
                "," + javaServer + "=*";
        }
        /* Configuration Repository:
         *  IT_PSS_DB:INFO_HIGH,WARNING,ERROR,FATAL
         * IT_CFR=*
         * *=WARNING,ERROR,FATAL
         */
        else if ( service.equalsIgnoreCase( "cfr" ) )
        {
            final String cfr = "IT_CFR";
            final String any = "*";
            filters = pss + "=" + infoHigh +
                "+" + warningAll +
                "+" + errorAll +
                "+" + fatalAll +
                "," + cfr + "=" + "*" +
                "," + any + "=" + warningAll +
                "+" + errorAll +
                "+" + fatalAll;
        }
        /*
         * Security service:
         *        IT_SECURITY=WARNING,ERROR,FATAL
         *        IT_JAVA_SERVER=*
         *
         */
        else if ( service.equalsIgnoreCase( "security" ) )
        {
            final String javaServer = "IT_JAVA_SERVER";
            filters = sec + "=" + warningAll +
                "+" + errorAll +
                "+" + fatalAll +
                "," + javaServer + "=*";
        }

        return filters;
    }
}
