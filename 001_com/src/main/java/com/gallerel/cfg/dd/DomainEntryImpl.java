/*
 * Holds one deployment-descriptor entry, which is either a component (entry_type 2) or a service
 * (entry_type 1), tied to a host node and its owning descriptor. Services also carry a
 * master/replica role, an optional container relationship, insecure and secure endpoint port
 * tables, start and run modes, and named configuration and policy override lists. Constructors set
 * the name, descriptor and host first. service_entry_init then fills in defaults and picks an
 * instance name that the descriptor does not yet hold. Components take their security and
 * authentication answers from the descriptor's domain settings, while services answer from their
 * own protocol lists. compareToDDEntry orders entries so that containers, masters and replicas
 * sort together.
 */
package com.gallerel.cfg.dd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

import org.apache.log4j.Logger;

// see DomainEntry
// see ComponentEntry
public class DomainEntryImpl implements DomainEntry, ComponentEntry {

    private String name;
    /**
     * Holds the node returned by dd.addNode, which is not necessarily the same object as the node
     * passed to the constructor.
     */
    private DeployNode host;
    private DeploymentDescriptor dd;
    /**
     * 1 marks a service and 2 a component, as read by isService, isComponent and toString.
     */
    int entry_type;
    /**
     * Lower-cased protocol names, kept without duplicates, that have an insecure endpoint;
     * isSecure, isInsecure and isSemiSecure decide from the sizes of this list and
     * secure_protocols.
     */
    private Vector protocols;
    private Vector secure_protocols;
    private String startup_mode;
    private String run_mode;
    private String role;
    /**
     * Maps a lower-cased protocol name to its Integer port; endpoints below is the insecure
     * counterpart, and validate_port and is_using_port scan both tables.
     */
    private Hashtable secure_endpoints;
    private Hashtable endpoints;
    private boolean proxified;
    private boolean perflog;
    private boolean managed;
    private boolean authenticated;
    /**
     * Arbitrary key/value data attached by callers through setMiscData and read back with
     * getMiscData.
     */
    private HashMap misc_data = new HashMap();

    private String instance_name;
    /**
     * Set only by the replica constructor; it is null for masters.
     */
    private ServiceEntry master;
    /**
     * Replicas made by createReplica, in creation order.
     */
    private ArrayList replicas;

    private boolean is_container;
    /**
     * Services created through createContainedService; it is null for an entry built by the
     * container constructor.
     */
    private ArrayList contained_services;

    private boolean is_contained;
    private ServiceEntry container_service;

    /**
     * The add methods keep both override lists free of duplicate names by throwing on a repeat.
     */
    private LinkedList configuration_overrides;
    private LinkedList policy_overrides;

    /**
     * The class object is looked up once through classForName and cached in domainEntryImplClass.
     * That field is declared further down without an initializer, so static initialization, which
     * runs in textual order, leaves the value stored here in place.
     */
    private static Logger logger = Logger.getLogger((DomainEntryImpl.domainEntryImplClass == null ? (DomainEntryImpl.domainEntryImplClass = classForName("com.gallerel.cfg.dd.DomainEntryImpl")) : DomainEntryImpl.domainEntryImplClass).getName());

    private static String os;
    private static String os_family;

    static {
        // Computed once per class load and shared by every entry. Any os.name beginning with
        // "Windows" gives the family "windows"; everything else, such as "Linux", gives "unix".
        os = System.getProperty("os.name");
        os_family = (os.startsWith("Windows") ? "windows" : "unix");
    }

    /**
     * These are the return values of compareToDDEntry, in the usual compareTo sense.
     */
    private static final int equal = 0;
    private static final int less_than = -1;
    private static final int greater_than = 1;

    /**
     * name and dd must be assigned before service_entry_init runs, because it derives the default
     * instance name from the host and checks that name for uniqueness against dd under this
     * entry's name.
     */
    DomainEntryImpl(String name, DeployNode node, DeploymentDescriptor dd, int entry_type) {
        this.host = dd.addNode(node);
        this.name = name;
        this.dd = dd;
        this.entry_type = entry_type;
        protocols = new Vector(); 
        secure_protocols = new Vector();
        service_entry_init();
    }

    /**
     * Builds a replica of master on node.
     */
    DomainEntryImpl(String name,
                    DeployNode node,
                    ServiceEntry master,
                    DeploymentDescriptor dd, 
                    int entry_type) {
        this(name, node, dd, entry_type);

        // service_entry_init resets master to null and role to "master", so master and role are
        // assigned only after it; reversing the order would turn every replica back into a master.
        service_entry_init();

        this.master = master;
        this.role = "replica";
    }

    /**
     * Builds a service hosted inside container, on the container's host.
     */
    DomainEntryImpl(String name,
                    ServiceEntry container,
                    DeploymentDescriptor dd, 
                    int entry_type) {
        this(name, container.getHost(), dd, entry_type);


        service_entry_init();

        // These assignments must follow service_entry_init, which would otherwise reset the
        // contained flag and the container to their defaults.
        this.is_container = false;
        this.contained_services = null;

        this.is_contained = true;
        this.container_service = container;
    }

    // see DDEntry interface
    public String getName() {
	return name;
    }

    public String getXmlName() {
        // The service named "cfr" is written as "config_rep" in XML and every other name is used
        // unchanged, so getXmlSource gives "config_rep.xml" for it and, for example, "naming.xml"
        // for "naming".
        if ("cfr".equals(name)) {
            return "config_rep";
        } else {
            return name;
        }
    }

    public String getXmlSource() {
        return getXmlName() + ".xml";
    }

    // see DDEntry interface
    public String getShortHostName() {
        return host.getName();
    }

    // see DDEntry interface
    public String getLongHostName() {
        return host.getLongName();
    }

    // see DDEntry interface
    public String getIPAddress() {
        return host.getIPAddress();
    }

    // see DDEntry interface
    public DeployNode getHost() {
        return host;
    }

    // see DDEntry interface
    public String getHostnameForIORs() {
        // Passes the value of the first policy override named "address_mode" to the host; with no
        // such override, null is passed.
        String address = null;
        for (Iterator overrides = getPolicyOverrides().iterator(); overrides.hasNext(); ) {
            PolicyOverride override = (PolicyOverride)overrides.next();
            if ("address_mode".equals(override.getName())) {
                address = override.getValue();
                break;
            }
        }
        return host.getHostnameForIORs(address);
    }

    // see DDEntry interface
    public String getOs() {
        return os;
    }

    // see DDEntry interface
    public String getOsFamily() {
        return os_family;
    }

    // see DDEntry interface
    public DeploymentDescriptor getDescriptor() {
        return dd;
    }

    /*
     * methods for dealing with service endpoint surrogates, which 
     * can be for a service, CORBA or otherwise
     */

    public void setSecureEndpoint(String protocol) {
        // The protocol is lower-cased before it is stored. The descriptor is notified through
        // secure_endpoint_added on every call, even when the protocol was already listed.
        addSecureProtocol(protocol.toLowerCase());
	((DeploymentDescriptorImpl)dd).secure_endpoint_added();
    }

    public void setEndpoint(String protocol) {
        addProtocol(protocol.toLowerCase());
	((DeploymentDescriptorImpl)dd).insecure_endpoint_added();
    }

    /**
     * Matches case-insensitively and skips null list entries; an empty list gives false.
     */
    public boolean supportsSecureProtocol(String protocol) {
        String entry;
        for (int i =0; i < secure_protocols.size(); i++) {
            entry = (String)secure_protocols.get(i);
            if (entry!= null && entry.equalsIgnoreCase(protocol)) { 
                return true;
            }
        }
        return false;
    }

    public boolean supportsProtocol(String protocol) {
        String entry;
        for (int i =0; i < protocols.size(); i++) {
            entry = (String)protocols.get(i);
            if (entry!= null && entry.equalsIgnoreCase(protocol)) { 
                return true;
            }
        }
        return false;
    }

    /**
     * Adding a protocol that is already listed, in any letter case, leaves the list unchanged.
     */
    private void addSecureProtocol(String protocol) {
        if (!supportsSecureProtocol(protocol)) {
            secure_protocols.add(protocol);
        }
    }

    private void addProtocol(String protocol) {
        if (!supportsProtocol(protocol)) {
            protocols.add(protocol);
        }
    }

    // init, init_svcs, comet and orbixremoting are never secured, so their
    // security doesn't follow the domain. Any other component takes its
    // security from the domain.

    private boolean componentCanBeSecured() {
        if ("init".equals(name) ||
            "init_svcs".equals(name) ||
            "comet".equals(name) ||
            "orbixremoting".equals(name) ) {
            return false;
        } else {
            return true;
        }
    }

    // see DDEntry interface
    public boolean isSecure() {
        // A component follows the descriptor's domain setting unless it is exempt by name. A
        // service counts as secure only when it has at least one secure protocol and no insecure
        // one.
        if (isComponent()) {
            if (componentCanBeSecured()) {
                return dd.isSecureDomain();
            } else {
                return false;
            }
        } else {
            return protocols.size() == 0 && secure_protocols.size() > 0;
        }
    } 

    // see DDEntry interface
    public boolean isInsecure() {
        // Exempt components are always insecure. A service is insecure whenever it lists no secure
        // protocol, including when it lists no protocol at all.
        if (isComponent()) {
            if (componentCanBeSecured()) {
                return dd.isInsecureDomain();
            } else {
                return true;
            }
        } else {
            return (protocols.size() >= 0 && secure_protocols.size() == 0);
        }
    }

    // see DDEntry interface
    public boolean isSemiSecure() {
        // A service is semi-secure when it lists both kinds, for example one insecure and one
        // secure protocol.
        if (isComponent()) {
            if (componentCanBeSecured()) {
                return dd.isSemiSecureDomain();
            } else {
                return false;
            }
        } else {
            return protocols.size() > 0 && secure_protocols.size() > 0;
        }
    }
    
    /**
     * Callers must pass a DDEntry, because the argument is cast without a check.
     */
    public int compareTo(Object arg0) {
	return compareToDDEntry((DDEntry) arg0);
    }

    /**
     * Components are ordered by DomainEntryFactory.compareEntries, with ties broken by host.
     * Services are ordered by container, then by master/replica relationship, then by instance
     * name.
     */
    int compareToDDEntry(DDEntry arg0) {
        if (isComponent()) {
            DomainEntry this_domain_entry = (DomainEntry) this;
            DomainEntry that_domain_entry = (DomainEntryImpl) arg0;

            if (logger.isDebugEnabled()) {
                logger.debug("comparing components '" + getName() + 
                             "' and '" + arg0.getName() + "'");
            }

            int result = DomainEntryFactory.compareEntries(this_domain_entry, 
                                                           that_domain_entry);
            if (result != equal) {  // simple comparison resolved it
                return result;
            } else {  // resolve by node comp.
                if (logger.isDebugEnabled()) {
                    logger.debug("resolving by node comparison...");
                }
                // Components on equal hosts compare as equal; otherwise the host short names
                // decide, so "alpha" sorts before "beta".
                if (this_domain_entry.getHost().equals(that_domain_entry.getHost())){
                    return equal;
                } else {
                    return this_domain_entry.getHost().getName().compareTo(that_domain_entry.getHost().getName());
                }
            }
        } else {

            ServiceEntry this_service_entry = (ServiceEntry) this;
            ServiceEntry that_service_entry = (DomainEntryImpl) arg0;
	    
            if (logger.isDebugEnabled()) {
                logger.debug("comparing services '" + getName() + 
                             "' and '" + arg0.getName() + "'");
            }

            // if comparing an object to itself, return equality
            if(this_service_entry == that_service_entry) {
                return equal;
            }

            // Make sure contained services end up together
            // in sorted order.
            int result = compare_contained_services(this_service_entry, 
                                                    that_service_entry);
            // A nonzero result means the two services sit in different containers, or are siblings
            // that compareEntries already separates; only ties fall through to the role checks.
            if (result != equal) {
                return result;
            }

            // if comparing a master to a replica:
            // the replica may be derived from this master...
            else if (this_service_entry.isMaster() && (that_service_entry.isReplica())) {
                // A master sorts before every replica derived from it. For a replica of some other
                // master, this master is compared with that replica's master instead, so each
                // replica follows its own master's position.
                ServiceEntry that_master = that_service_entry.getMaster();
                if (that_master == this_service_entry) {  // special case: derived from this
                    logger.debug(this_service_entry.getInstanceName() + " is master of " + that_service_entry.getInstanceName() + "): comparison = " + less_than);
                    return less_than;
                } else {  // deeper case: need to compare that_master with this_service_entry
                    logger.debug("comparing " + this_service_entry.getInstanceName() + " with master of " + that_service_entry.getInstanceName());
                    return ((DomainEntryImpl)this_service_entry).compareToDDEntry(that_master);
                }
            }
            
            // if comparing a replica to a master:
            // this replica may be derived from that master...
            else if ((this_service_entry.isReplica()) && that_service_entry.isMaster()) {
                // This mirrors the case above: a replica sorts after its own master, and otherwise
                // its master is compared with the other master.
                ServiceEntry this_master = this_service_entry.getMaster();
                if (this_master == that_service_entry) {  // special case: derived from that
                    logger.debug(this_service_entry.getInstanceName() + " is master replica of " + that_service_entry.getInstanceName() + "): comparison = " + greater_than);
                    return greater_than;
                } else {  // deeper case: need to compare this_master with that_service_entry
                    logger.debug("comparing master of " + this_service_entry.getInstanceName() + " with " + that_service_entry.getInstanceName());
                    return ((DomainEntryImpl)this_service_entry.getMaster()).compareToDDEntry(that_service_entry);
                }
            }

            // else they're both masters or they're replicas of 
            // the same master. either way, do the instance name
            // comparison...
            else if (this_service_entry.isReplica() && that_service_entry.isReplica()) {
                // Replicas "hostA" and "hostA_2" of one master compare by instance name, so
                // "hostA" comes first; replicas of different masters take the order of their
                // masters.
                if (this_service_entry.getMaster() == that_service_entry.getMaster()) {
                    result = this_service_entry.getInstanceName().compareTo(that_service_entry.getInstanceName());
                    logger.debug("comparing two replicas of same master or two masters: " + result);
                    return result;
                } else {
                    logger.debug("comparing two replicas of same master");
                    return ((DomainEntryImpl)this_service_entry.getMaster()).compareToDDEntry(that_service_entry.getMaster());
                }
            } else {
                // This branch is reached for two masters, or for any pair that no role test above
                // matched; the instance names decide.
                result = this_service_entry.getInstanceName().compareTo(that_service_entry.getInstanceName());
                logger.debug("comparing two replicas of same master or two masters: " + result);
                return result;
            }
        }
    }

    /**
     * Groups services by container. Siblings in one container compare directly with each other.
     * Otherwise each contained service is replaced by its container, and the two containers, or
     * the uncontained services, are compared.
     */
    private int compare_contained_services(ServiceEntry this_service_entry,
                                           ServiceEntry that_service_entry) {
        // First compare containers.
        if (this.isContained() && 
            that_service_entry.isContained() &&
            this.getContainer() == that_service_entry.getContainer()) {
            // Containers same, compare services...
            if (logger.isDebugEnabled()) {
                logger.debug("'" + this_service_entry.getName() + 
                             "' and '" + that_service_entry.getName() + 
                             "' are in the same container...");
            }

            return DomainEntryFactory.compareEntries(this, 
                                                     that_service_entry);
        } 

        // Services will be in different containers, or
        // both have to be uncontained services...
        if (this_service_entry.isContained()) {
            // When a service inside container A is compared with an uncontained service B, A is
            // compared with B, so A's contained services sort alongside A.
            this_service_entry = this_service_entry.getContainer();
        }
        if (that_service_entry.isContained()) {
            that_service_entry = that_service_entry.getContainer();
        }

        // Containers will be different...
        if (logger.isDebugEnabled()) {
            logger.debug("comparing containers of '" + this_service_entry.getName() + 
                         "' and '" + that_service_entry.getName() + "'");
        }
        return DomainEntryFactory.compareEntries(this_service_entry,
                                                 that_service_entry);    
    }

    // utility methods used both by constructors and other methods in
    // this class:

    /**
     * All of these initializations must go here and be 
     * imported by the replica constructor above
     */
    private void service_entry_init() {
        // Sets the defaults for every new entry: master role, on_demand start, indirect_persistent
        // run mode, all flags off and empty collections. protocols and secure_protocols are
        // created by the base constructor instead.
        this.replicas = new ArrayList();
        this.contained_services = new ArrayList();

        this.master = null ;
        this.role = "master";

        this.endpoints = new Hashtable();
        this.secure_endpoints = new Hashtable();
        this.startup_mode = "on_demand";
        this.run_mode = "indirect_persistent";
        this.proxified = false;
        this.managed = false;
        this.authenticated = false;

        this.is_container = false;
        this.is_contained = false;
        this.container_service = null;

        this.configuration_overrides = new LinkedList();
        this.policy_overrides = new LinkedList();

        // Must run last, once dd, name and host are known.
        setInstanceName();
    }

    private void setInstanceName() {
        // Tries the host's ORB hostname, then the same name with "_2", "_3" and so on appended,
        // until setInstanceName accepts one. If "hostA" and "hostA_2" are already taken for this
        // service name, the entry becomes "hostA_3". The loop ends only when a name is accepted.
        String candidate_name = getDefaultInstanceName();
        String name_suffix = "";
        int append_index = 1;
        for (;;) {
            if (append_index > 1) {
                name_suffix = "_" + Integer.toString(append_index);
            }
            try {
                // exit and return first time name is OK
                setInstanceName(candidate_name + name_suffix);
                return;
            } catch (DuplicateInstanceName dup_ex) {
                append_index++;
            }
        }
    }

    public String getDefaultInstanceName() {
        return getHost().getHostnameForOrbs();
    }

    public String getServiceGroupName() {
        return getServiceGroupName(name);
    }

    /**
     * Adds a fixed prefix to the service name and maps "cfr" to "config_rep", as getXmlName does.
     */
    static String getServiceGroupName(String service_name) {
        String iona_service_base = "iona_services.";
        String service_group_name ;
        if ("cfr".equals(service_name)) {
            service_group_name = iona_service_base + "config_rep";
        } else {
            service_group_name = iona_service_base + service_name;
        }
        return service_group_name;
    }

    void setInstanceName(String new_instance_name) throws DuplicateInstanceName {
        // Setting the current name again returns at once. Otherwise uniqueness is checked against
        // the descriptor per service name, so different services may share an instance name.
        if (instance_name != null && instance_name.equals(new_instance_name)) {
            return;  // main return for a set to the same name
        }
        
        // instance naming has to be unique 
        // for all service instances

        if (dd.getServiceInstance(getName(), new_instance_name) != null) {
            // error path to check for candidate unique instance name
            // and throw if it already exists in DD schema...
            throw new DuplicateInstanceName(new_instance_name);
        }

        // main path to set new unique name...
        instance_name = new_instance_name;
    }

    public String getInstanceName() {
	return instance_name;
    }

    /**
     * Joins the service group name and the instance name with a dot, for example the "cfr" group
     * name followed by ".hostA_2".
     */
    public String getORBName() {
        return getServiceGroupName() + "." + getInstanceName();
    }

    void setContainer(boolean is_container) {
        this.is_container = is_container;
    }

    public boolean isContainer() {
        return is_container;
    }

    public boolean isContained() {
        return is_contained;
    }

    public Collection getContainedServices() {
        // Only entries marked by setContainer(true) expose their contained list.
        // hasContainedService and hasContainedServices go through this getter, so they also throw
        // NotContainerService for any other entry.
        if (!is_container) {
            throw new NotContainerService(this);
        }
        return contained_services;
    }

    public ServiceEntry getContainer() {
        return container_service;
    }

    public ServiceEntry createContainedService(String service_name) {
        // The descriptor builds the new entry with this as its container, and the entry is then
        // recorded here. Neither the container flag nor an existing name is checked.
        ServiceEntry contained = 
            ((DeploymentDescriptorImpl)dd).
                createContainedServiceEntry(service_name, this);
        contained_services.add(contained);
        return contained;
    }

    public boolean hasContainedService(String service_name) {
        return getContainedService(service_name) != null;
    }

    public boolean hasContainedServices() {
        return !getContainedServices().isEmpty();
    }

    public ServiceEntry getContainedService(String service_name) {
        for (Iterator i = getContainedServices().iterator(); i.hasNext();) {
            ServiceEntry contained = (ServiceEntry)i.next();
            // Returns the first match by exact, case-sensitive name, or null when there is none.
            if (contained.getName().equals(service_name)) {
                return contained;
            }
        }
        return null;
    }

    /**
     * insecure endpoint API...
     */
    public int getEndpoint(String protocol)
        throws ProtocolNotAvailable {

        // Lookups ignore case because keys are stored lower-cased. A missing protocol raises
        // ProtocolNotAvailable rather than returning a sentinel port.
        Integer port_as_int = 
            (Integer) endpoints.get(protocol.toLowerCase());
        if (port_as_int == null) {
            throw new ProtocolNotAvailable(protocol);
        }
        return port_as_int.intValue();
    }

    public void setEndpoint(String protocol, int port) {
        // Validation runs before anything is stored, so a rejected port leaves the table and the
        // protocol list untouched. A second call for the same protocol replaces its port, and the
        // protocol list still holds one entry for it.
        validate_port(port);
        String lower_case_protocol = protocol.toLowerCase();

        endpoints.put(lower_case_protocol, new Integer(port));

        setEndpoint(lower_case_protocol);
    }

    public Collection getEndpointProtocols() {
        // Returns the table's live key view.
        return endpoints.keySet();
    }

    /**
     * secure endpoint API...
     */
    public int getSecureEndpoint(String protocol)
        throws ProtocolNotAvailable {

        Integer port_as_int = 
            (Integer) secure_endpoints.get(protocol.toLowerCase());
        if (port_as_int == null) {
            // The message is prefixed with "secure " so it can be told apart from the insecure
            // lookup's failure.
            throw new ProtocolNotAvailable("secure " + protocol);
        }
        return port_as_int.intValue();
    }

    public void setSecureEndpoint(String protocol, int port) {
        validate_port(port);
        String lower_case_protocol = protocol.toLowerCase();

        secure_endpoints.put(lower_case_protocol, new Integer(port));

        setSecureEndpoint(lower_case_protocol);
    }

    public Collection getSecureEndpointProtocols() {
        return secure_endpoints.keySet();
    }

    private void validate_port(int port) {
        // Ports from 0 to 65535 are accepted. Port 0 skips the clash check, so many entries may
        // hold it. For any other port, every service entry on this host except this one is checked
        // in both of its tables; requesting 3075 when another entry on the host already uses 3075
        // as a secure port throws PortAlreadyInUse.
        if (port < 0 || port > 65535) {
            throw new PortOutOfRange(port);
        }
        if (port > 0) {  // never complain about 0
            // loop over all service entries to see if another 
            // has already *cammandeered* the same port...
            for (Iterator i = dd.getAllServiceEntries(getHost()).iterator(); 
                 i.hasNext();) {
                DomainEntryImpl service = (DomainEntryImpl) i.next();
                if (service == this) {
                    continue;  // skip self comparisons
                }
                if (service.is_using_port(port)) {
                    throw new PortAlreadyInUse(port);
                }
            }
        }
    }

    public String getStartMode() {
        return startup_mode;
    }

    public void setStartMode(String mode) {
        // Only these three modes are accepted, compared case-sensitively; anything else, including
        // null, throws and leaves the mode unchanged.
        if ("on_demand".equals(mode) ||
            "manual".equals(mode) ||
            "system_service".equals(mode)) {
            startup_mode = mode;
        } else {
            throw new UnrecognizedStartupMode(mode);
        }
    }

    public String getRunMode() {
        return run_mode;
    }

    public void setRunMode(String mode) {
        // Only these two run modes are accepted; null or any other value throws and leaves the
        // mode unchanged.
        if ("direct_persistent".equals(mode) ||
            "indirect_persistent".equals(mode)) {
            run_mode = mode;
        } else {
            throw new UnrecognizedRunMode(mode);
        }
    }

    public boolean isReplica() {
        return "replica".equals(role);
    }

    public boolean isMaster() {
        return "master".equals(role);
    }

    public ServiceEntry getMaster() {
        return master;
    }

    public ServiceEntry getReplica(DeployNode node, int port) {
        // Returns the first replica on node that uses port in either endpoint table, or null if
        // none does.
        for (Iterator i = getReplicas(node).iterator(); i.hasNext();) {
            DomainEntryImpl replica = (DomainEntryImpl) i.next();
            if (replica.is_using_port(port)) {
                return replica;
            }
        }
        return null;
    }

    public Collection getReplicas(DeployNode node) {
        // Builds a new list of the replicas whose host equals node; the stored list is not
        // changed.
        ArrayList filtered_replicas = new ArrayList();

        if (this.replicas != null) {
            for (Iterator i = this.replicas.iterator(); i.hasNext();) {
                DDEntry replica = (ServiceEntry)i.next();
                if (replica.getHost().equals(node)) {
                    filtered_replicas.add(replica);
                }
            }
        }

        return filtered_replicas;
    }


    public boolean hasReplicas() {
        return !replicas.isEmpty();
    }

    public boolean hasReplicasOnSameHost() {
        // Returns true as soon as one replica shares the master's host.
        for (Iterator i = this.replicas.iterator(); i.hasNext();) {
            ServiceEntry replica = (ServiceEntry)i.next();
            if (replica.getHost().equals(getHost())) {
                logger.debug("There is at least one " + replica.getName() +
                             " replica on the same host as the master: " +
                             replica.getInstanceName());
                return true;
            }
        }
        return false;
    }

    public Collection getReplicas() {
        // Returns the stored list itself, so callers see replicas added later.
        return this.replicas;
    }

    public ServiceEntry createReplica(DeployNode host) {
        // The descriptor creates the entry with this as its master, and the entry is then appended
        // here.
        ServiceEntry replica = 
            ((DeploymentDescriptorImpl)dd).createServiceEntry(getName(), 
                                                              host, this);
        replicas.add(replica);
        return replica;
    }

    public void setProxified(boolean is_proxy) {
	proxified = is_proxy;
    }
    
    public boolean isProxified() {
	return proxified;
    }
    
    public void setManaged(boolean is_managed) {
	managed = is_managed;
    }
    
    public boolean isManaged() {
	return managed;
    }
    
    public void setAuthenticated(boolean is_authenticated) {
	authenticated = is_authenticated;
    }

    public boolean isAuthenticated() {
        // Uses the same exemption as isSecure. Components follow whether the descriptor has
        // authenticated services, exempt components are never authenticated, and services use
        // their own flag.
        if (isComponent()) {
            if (componentCanBeSecured()) {
                return dd.hasAuthenticatedServices();
            } else {
                return false;
            }
        } else {
	    return authenticated;
        }
    }

    /*
     * methods for dealing with component names
     */
    
    public boolean isComponent() {
        return entry_type == 2;
    }
    
    public void setMiscData(String key, Object data) {
	misc_data.put(key, data);
    }
    
    public Object getMiscData(String key) {
	return misc_data.get(key);
    }

    public boolean isService() {
	return entry_type == 1;
    }

    public void setPerformanceLogging(boolean jpperf_on) {
	perflog = jpperf_on;
    }

    public boolean hasPerformanceLogging() {
	return perflog;
    }

    public String toString() {
	StringBuffer buf = new StringBuffer();

	// Produces "{name:longhost:ip}", and for services (type 1) also appends ",endpoints=" and
	// ",secure-endpoints=" with the two tables before the closing brace.
	buf.append("{");
	buf.append(name);
	buf.append(":");
	buf.append(getLongHostName());
	buf.append(":");
	buf.append(getIPAddress());
	if (entry_type == 1) {
	    buf.append(",endpoints=");
	    buf.append(endpoints); 
	    buf.append(",secure-endpoints=");
	    buf.append(secure_endpoints);
	}
	buf.append("}");

	return buf.toString();
    }

    public Collection getConfigurationOverrides() {
        return configuration_overrides;
    }

    public synchronized void 
        addConfigurationOverride(ConfigurationOverride config) {
        // The method is synchronized on this entry. An override whose name is already present
        // throws DuplicateInstanceName and nothing is added; new overrides go to the end, keeping
        // insertion order.
        for (Iterator i = configuration_overrides.iterator(); i.hasNext();) {
            ConfigurationOverride built_config = (ConfigurationOverride)i.next();
            if (built_config.getName().equals(config.getName())) {
                throw new DuplicateInstanceName(config.getName());
            }
        }
        configuration_overrides.addLast(config);
    }

    public synchronized ConfigurationOverride 
        removeConfigurationOverride(String config_name) {
        // Returns right after the removal, so iteration does not go on over the changed list;
        // gives null when no override has that name.
        for (Iterator i = configuration_overrides.iterator(); i.hasNext();) {
            ConfigurationOverride built_config = (ConfigurationOverride)i.next();
            if (built_config.getName().equals(config_name)) {
                configuration_overrides.remove(built_config);
                return built_config;
            }
        }
        return null;
    }

    public Collection getPolicyOverrides() {
        return policy_overrides;
    }

    public synchronized void 
        addPolicyOverride(PolicyOverride policy) {
        // Works like addConfigurationOverride: a repeated name throws DuplicateInstanceName, and
        // otherwise the policy is appended.
        for (Iterator i = policy_overrides.iterator(); i.hasNext();) {
            PolicyOverride built_policy = (PolicyOverride)i.next();
            if (built_policy.getName().equals(policy.getName())) {
                throw new DuplicateInstanceName(policy.getName());
            }
        }
        policy_overrides.addLast(policy);
    }

    public synchronized PolicyOverride 
        removePolicyOverride(String policy_name) {
        // Removes and returns the first policy with that name, stopping at once after the removal;
        // gives null when none matches.
        for (Iterator i = policy_overrides.iterator(); i.hasNext();) {
            PolicyOverride built_policy = (PolicyOverride)i.next();
            if (built_policy.getName().equals(policy_name)) {
                policy_overrides.remove(built_policy);
                return built_policy;
            }
        }
        return null;
    }

    //
    // utility methods only used within this class
    //
    boolean is_using_port(int port) {
        // Scans the port values of both tables, insecure first, and returns true on the first
        // match.
        for (Iterator i = endpoints.values().iterator(); i.hasNext();) {
            if (port == ((Integer)i.next()).intValue()) {
                return true;
            } 
        }
        for (Iterator i = secure_endpoints.values().iterator(); i.hasNext();) {
            if (port == ((Integer)i.next()).intValue()) {
                return true;
            } 
        }
        return false;
    }

    //
    // class utility methods
    //

    static Class classForName(String className) {
        // Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked error, so the static
        // logger initializer needs no checked handling.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Holds the cached class object for the logger lookup above; it must stay without an
     * initializer.
     */
    static Class domainEntryImplClass;
}
