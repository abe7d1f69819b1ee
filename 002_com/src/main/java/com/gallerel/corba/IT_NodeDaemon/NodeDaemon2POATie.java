/*
 * Ties a NodeDaemon2 servant to any object implementing NodeDaemon2Operations. The skeleton's
 * dispatch calls these methods, and each one forwards to the held delegate and returns its result
 * unchanged. An optional POA given at construction overrides the default POA used when the servant
 * is implicitly activated.
 */
package com.gallerel.corba.IT_NodeDaemon;

public class NodeDaemon2POATie extends NodeDaemon2POA
{
    //
    // Private reference to implementation object
    //
    private NodeDaemon2Operations _tie;

    //
    // Private reference to POA
    //
    private org.omg.PortableServer.POA _poa;

    /**
     * Without a POA, _default_POA falls back to the inherited default.
     */
    public NodeDaemon2POATie(NodeDaemon2Operations tieObject)
    {
        _tie = tieObject;
    }

    public NodeDaemon2POATie(NodeDaemon2Operations tieObject, org.omg.PortableServer.POA poa)
    {
        _tie = tieObject;
        _poa = poa;
    }

    /**
     * Returns the current delegate, which may differ from the constructor argument after the
     * setter has been called.
     */
    public NodeDaemon2Operations _delegate() {
        return _tie;
    }

    /**
     * Replaces the target for all later calls; with a null delegate, every forwarded call throws
     * NullPointerException.
     */
    public void _delegate(NodeDaemon2Operations delegate) {
        _tie = delegate;
    }

    /**
     * Used when the servant is implicitly activated, for example through _this, so the POA choice
     * must be made before that first call.
     */
    public org.omg.PortableServer.POA _default_POA()
    {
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
     * The delegate reports the found reference through the ObjectHolder and returns a short
     * result. Both declared exceptions pass straight through to the caller.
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
     * The five holder arguments are outputs that the delegate fills; this method neither reads nor
     * checks them.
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

    /**
     * Reached from the skeleton's _ping_with_name_static after the name has been unmarshalled.
     */
    public void ping_with_name(
        String name
    )
    {
        _tie.ping_with_name(name);
    }

}
