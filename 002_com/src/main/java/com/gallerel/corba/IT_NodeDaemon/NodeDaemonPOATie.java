/*
 * Tie-style servant that forwards every NodeDaemon operation to a separately supplied
 * NodeDaemonOperations object, so the implementation need not extend the skeleton. Requests
 * dispatched by the inherited _invoke land on these forwarding methods, which pass arguments,
 * holders and declared exceptions through unchanged. An optional POA given at construction
 * overrides the default POA.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessDynamicState;
import com.gallerel.corba.IT_PersistentServer.ProcessExist;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;

import org.omg.CORBA.ObjectHolder;
import org.omg.CORBA.ShortHolder;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POA;

public class NodeDaemonPOATie extends NodeDaemonPOA {
    /**
     * Target of every forwarded call; it can be replaced at any time, and a null value makes each
     * forwarded call throw NullPointerException, which _invoke rethrows unwrapped.
     */
    private NodeDaemonOperations _delegate;
    private POA _poa;

    public NodeDaemonPOATie(NodeDaemonOperations delegate) {
        _delegate = delegate;
    }

    /**
     * Supplying a POA here makes _default_POA return it instead of the inherited default.
     */
    public NodeDaemonPOATie(NodeDaemonOperations delegate, POA poa) {
        _delegate = delegate;
        _poa = poa;
    }

    public NodeDaemonOperations _delegate() {
        return _delegate;
    }

    /**
     * Swaps the target object; requests dispatched after the swap go to the new delegate.
     */
    public void _delegate(NodeDaemonOperations delegate) {
        _delegate = delegate;
    }

    public POA _default_POA() {
        if (_poa != null) {
            return _poa;
        } else {
            return super._default_POA();
        }
    }

    public String name() {
        return _delegate.name();
    }

    public String host() {
        return _delegate.host();
    }

    public String user() {
        return _delegate.user();
    }

    public String group() {
        return _delegate.group();
    }

    public String domain_name() {
        return _delegate.domain_name();
    }

    public long start_time() {
        return _delegate.start_time();
    }

    public ProcessRegistry process_registry() {
        return _delegate.process_registry();
    }

    public ORBStateRegistry orb_state_registry() {
        return _delegate.orb_state_registry();
    }

    public EndpointRegistry endpoint_registry() {
        return _delegate.endpoint_registry();
    }

    public void ping() {
        _delegate.ping();
    }

    public void shutdown(boolean timeout) {
        _delegate.shutdown(timeout);
    }

    public void shutdown_complete() {
        _delegate.shutdown_complete();
    }

    /**
     * Holders are passed through unchanged, so the delegate writes its out values directly into
     * the holders that the skeleton later marshals.
     */
    public short find_endpoint_replica(EndpointReplicaId replica_id, String orb_name, StartUpInformation start_info, boolean manual_state_mode, ObjectHolder ior_obj_holder) throws CreateProcessFailed, StartProcessFailed {
        return _delegate.find_endpoint_replica(replica_id, orb_name, start_info, manual_state_mode, ior_obj_holder);
    }

    public void register_process(String _orb_name, String process_name, ProcessDynamicState dynamic_state, short start_retries, StringHolder objectivity_lock_server_host_holder, StringHolder replica_group_name_holder, StringHolder endpoint_name_holder, DynamicStateRegistryHolder dynamicStateRegistryHolder, ShortHolder method_flags_holder) throws OrbNameNotExist, ProcessNotExist, ProcessInWrongNodeDaemon, ProcessExist, OrbNameExist {
        _delegate.register_process(_orb_name, process_name, dynamic_state, start_retries, objectivity_lock_server_host_holder, replica_group_name_holder, endpoint_name_holder, dynamicStateRegistryHolder, method_flags_holder);
    }
}
