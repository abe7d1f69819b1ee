package com.gallerel.cfg.dd;

import java.util.Collection;

public interface ServiceEntry extends DDEntry {
    /**
     * Common name prefix for service entries.
     */
    String stem = "asp.service";
    
    //
    // tags recognised by the service model elements.
    //
    String endpoint = "endpoint";
    /**
     * Tag for ports reached over secure protocols, kept apart from the plain endpoint tag.
     */
    String secure_endpoint = "secure_endpoint";

    /**
     * the service role
     **/
    String on_demand = "on_demand";
    String manual = "manual";
    String system_service = "system_service";
    String replica_role = "replica";
    String master_role = "master";

    /**
     * the type of service. Persistent stands for an indirect persistent
     * service. If the direct_persistent is set, then it won't be
     * proxified.
     **/
    String indirect_persistent = "indirect_persistent";
    String direct_persistent = "direct_persistent";

    /**
     * gets the service short name
     **/
    String getDefaultInstanceName();

    /**
     * gets the service group name
     **/
    String getServiceGroupName();

    /**
     * gets the service instance name
     **/
    String getInstanceName();

    /**
     * gets the ORB name
     **/
    String getORBName();

    /**
     * is this service element a container service ?
     **/
    boolean isContainer();

    /**
     * is this entry contained ?
     **/
    boolean isContained();

    /**
     * get all contained entries, or null if there are no such ones.
     **/
    Collection getContainedServices();

    /**
     * get the container instance of this service. Returns null
     * if the service is not contained.
     **/
    ServiceEntry getContainer();

    /**
     * create a contained service. This is a container only service.
     * Returns the service_entry for the created one.
     **/
    ServiceEntry createContainedService(String name);

    /**
     * yes or not ? (one name is enough here).
     **/
    boolean hasContainedService(String name);
    /**
     * Unlike getContainedServices, this gives a yes/no answer with no null to check.
     */
    boolean hasContainedServices();

    /**
     * returns a contained service instance for the given name
     **/
    ServiceEntry getContainedService(String name);

    /**
     * get the endpoint port. If the port is not defined, it
     * returns -1.
     **/
    int getEndpoint(String proto) throws ProtocolNotAvailable;

    /**
     * set the endpoint port.
     **/
    void setEndpoint(String protocol, int port);

    /**
     * get all the protocols for wich this service has
     * an allocated port.
     **/
    Collection getEndpointProtocols();

    /**
     * get the secure endpoint port. If the port is not defined, it
     * returns -1.
     **/
    int getSecureEndpoint(String proto) throws ProtocolNotAvailable;

    /**
     * set the secure_endpoint port.
     **/
    void setSecureEndpoint(String protocol, int port);

    /**
     * get all the protocols for wich this service has
     * a secure port allocated.
     **/
    Collection getSecureEndpointProtocols();

    /**
     * get the start mode
     **/
    String getStartMode();

    /**
     * sets the start_mode
     **/
    void setStartMode(String start_mode);

    /**
     * get the run mode
     **/
    String getRunMode();

    /**
     * sets the run_mode
     **/
    void setRunMode(String run_mode);

    /**
     * is this service entry a replica ?
     **/
    boolean isReplica();

    /**
     * is this service just a master alone ? If the return value
     * is true, it means that getReplica should return false here.
     **/
    boolean isMaster();

    /**
     * get the master for the replica. This can only be called if
     * this entry is effectively recognised as a replica.
     **/
    ServiceEntry getMaster();

    /**
     * get replica instance of this entry, if any
     **/
    ServiceEntry getReplica(DeployNode node, int port);

    /**
     * get all replica instances of this entry at a given node.
     * Returns null if there aren't any yet.
     **/
    Collection getReplicas(DeployNode node);

    /**
     * does this service at least one replica ?
     **/
    boolean hasReplicas();
    /**
     * True when some replica shares a host, where ports must then differ; see getReplica(node,
     * port).
     */
    boolean hasReplicasOnSameHost();

    /**
     * get all the replica instances for this entry. Returns
     * null if there aren't any yet.
     **/
    Collection getReplicas();

    /**
     * creates a replica for this entry at the request node.
     * returns the created service_entry instance.
     **/
    ServiceEntry createReplica(DeployNode node);

    /**
     * marks a service entry as beeing proxified or not, according to 
     * the behaviour of the passed flag
     **/
    void setProxified(boolean flag);

    /**
     * is this entry proxified ?
     **/
    boolean isProxified();

    /**
     * Flags for management and performance logging, set per entry.
     */
    void setManaged(boolean flag);
    boolean isManaged();
    void setPerformanceLogging(boolean flag);
    boolean hasPerformanceLogging();

    String toString();
}
