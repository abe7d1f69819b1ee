/*
 * Ties a NodeDaemon3 servant to any object implementing NodeDaemon3Operations. Every operation,
 * including the inherited NodeDaemon and NodeDaemon2 ones, is forwarded to the held delegate and
 * its result returned unchanged. An optional POA supplied at construction overrides the inherited
 * default POA.
 */
package com.gallerel.corba.IT_NodeDaemon;

public class NodeDaemon3POATie extends NodeDaemon3POA
{
    //
    // Private reference to implementation object
    //
    private NodeDaemon3Operations _tie;

    //
    // Private reference to POA
    //
    private org.omg.PortableServer.POA _poa;

    public NodeDaemon3POATie(NodeDaemon3Operations tieObject)
    {
        _tie = tieObject;
    }

    /**
     * The given POA is what _default_POA returns, and it is used when the servant is implicitly
     * activated, for example by _this.
     */
    public NodeDaemon3POATie(NodeDaemon3Operations tieObject, org.omg.PortableServer.POA poa)
    {
        _tie = tieObject;
        _poa = poa;
    }

    public NodeDaemon3Operations _delegate() {
        return _tie;
    }

    /**
     * Swaps the target for all later calls; with a null delegate, each forwarded call throws
     * NullPointerException.
     */
    public void _delegate(NodeDaemon3Operations delegate) {
        _tie = delegate;
    }

    public org.omg.PortableServer.POA _default_POA()
    {
        // Falls back to the inherited default only when no POA was given at construction.
        if(_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    public String name(
    )
    {
        return _tie.name();
    }

    public String host(
    )
    {
        return _tie.host();
    }

    public String user(
    )
    {
        return _tie.user();
    }

    public String group(
    )
    {
        return _tie.group();
    }

    public String domain_name(
    )
    {
        return _tie.domain_name();
    }

    public long start_time(
    )
    {
        return _tie.start_time();
    }

    public ProcessRegistry process_registry(
    )
    {
        return _tie.process_registry();
    }

    public ORBStateRegistry orb_state_registry(
    )
    {
        return _tie.orb_state_registry();
    }

    public EndpointRegistry endpoint_registry(
    )
    {
        return _tie.endpoint_registry();
    }

    public void ping(
    )
    {
        _tie.ping();
    }

    public void shutdown(
        boolean synchronize_state
    )
    {
        _tie.shutdown(synchronize_state);
    }

    public void shutdown_complete(
    )
    {
        _tie.shutdown_complete();
    }

    /**
     * The found reference comes back through the ObjectHolder alongside the short result. Both
     * declared exceptions propagate unchanged.
     */
    public short find_endpoint_replica(
        com.gallerel.corba.IT_PersistentServer.EndpointReplicaId endpoint_replica_identifier,
        String orb_name,
        com.gallerel.corba.IT_LocationCommon.StartUpInformation start_up,
        boolean start_it_if_not_running,
        org.omg.CORBA.ObjectHolder endpoint_reference
    )
    throws
        com.gallerel.corba.IT_LocationCommon.CreateProcessFailed,
        com.gallerel.corba.IT_LocationCommon.StartProcessFailed
    {
        return _tie.find_endpoint_replica(endpoint_replica_identifier, orb_name, start_up, start_it_if_not_running, endpoint_reference);
    }

    /**
     * The holder arguments are filled by the delegate; nothing here reads or checks them.
     */
    public void register_process(
        String process_name,
        String node_name,
        com.gallerel.corba.IT_PersistentServer.ProcessDynamicState process_dynamic_state,
        short server_index,
        org.omg.CORBA.StringHolder server_name,
        org.omg.CORBA.StringHolder server_host,
        org.omg.CORBA.StringHolder server_user,
        com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryHolder dynamic_state_registry,
        org.omg.CORBA.ShortHolder process_id_in_dynamic_state_registry
    )
    throws
        com.gallerel.corba.IT_PersistentServer.OrbNameNotExist,
        com.gallerel.corba.IT_PersistentServer.ProcessNotExist,
        com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon,
        com.gallerel.corba.IT_PersistentServer.ProcessExist,
        com.gallerel.corba.IT_PersistentServer.OrbNameExist
    {
        _tie.register_process(process_name, node_name, process_dynamic_state, server_index, server_name, server_host, server_user, dynamic_state_registry, process_id_in_dynamic_state_registry);
    }

    public void ping_with_name(
        String name
    )
    {
        _tie.ping_with_name(name);
    }

    /**
     * Reached from the skeleton's static handler once the observer reference has been read from
     * the request.
     */
    public void register_process_observer(
        com.gallerel.corba.IT_Observers.ProcessObserver observer
    )
    {
        _tie.register_process_observer(observer);
    }

}
