/*
 * Client-side proxy that turns each NodeDaemon3 attribute read and operation into either a remote
 * CORBA request or a direct call on a colocated servant. Every method runs the same retry loop.
 * When the object is not local, it marshals the arguments in declaration order, invokes, and reads
 * the result and any out or inout values from the reply. When the object is local, it asks the ORB
 * delegate for the servant, calls it through NodeDaemon3Operations, then hands it back. A
 * RemarshalException or a null servant sends the loop round again. Application exceptions are
 * matched by repository id to the declared user exceptions, and any other id becomes CORBA
 * UNKNOWN.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper;
import com.gallerel.corba.IT_Observers.ProcessObserverHelper;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaIdHelper;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameExistHelper;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessExist;
import com.gallerel.corba.IT_PersistentServer.ProcessExistHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper;
import com.gallerel.corba.IT_PersistentServer.PrototypeIORHelper;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ServantObject;
import org.omg.TimeBase.TimeTHelper;

/**
 * Extends ObjectImpl, so all transport work (_request, _invoke, _releaseReply, _servant_preinvoke)
 * goes through the delegate that the ORB installs on this object; no method here works until that
 * delegate is set.
 */
public class _NodeDaemon3Stub
    extends org.omg.CORBA.portable.ObjectImpl
    implements NodeDaemon3, NodeDaemon2
{
    /**
     * Has no state of its own, so an instance is usable only after the ORB or a narrow helper
     * attaches a delegate to it.
     */
    public _NodeDaemon3Stub() {}

    /**
     * ObjectImpl uses these repository ids for is_a checks, so a reference to this proxy is
     * accepted wherever NodeDaemon3, NodeDaemon2 or NodeDaemon is expected.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Reads the IDL attribute name; the loop exits only by returning a value or throwing, so a
     * remarshal or a lost servant simply retries.
     */
    public java.lang.String name() {
        String result = null;
        while (true) {
            // Re-checked on every pass, so a retry after a null servant can fall through to the
            // remote branch if the object is no longer colocated.
            if (!_is_local()) {
                InputStream in = null;
                try {
                    // Attribute reads travel under the GIOP operation name with a _get_ prefix,
                    // while the local branch below uses the bare attribute name; true asks the ORB
                    // to wait for a reply.
                    OutputStream out =
                        _request("_get_name", true);
                    in = _invoke(out);
                    // The attribute reply carries only the string value, so nothing else is read
                    // from the stream.
                    result = in.read_string();
                    return result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    // The attribute declares no user exceptions, so any application exception id
                    // is wrapped as UNKNOWN with the id kept in the message for diagnosis.
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    // A RemarshalException means the request must be sent again, for example after
                    // a location forward, so the loop rebuilds it from the start.
                    continue;
                } finally {
                    // Runs on success, failure and retry alike, so each reply stream is handed
                    // back before the method returns or loops; in is still null if _invoke never
                    // returned.
                    _releaseReply(in);
                }
            } //if
            else {
                // _opsClass lets the delegate check that the colocated servant implements
                // NodeDaemon3Operations before handing it out.
                ServantObject _so = _servant_preinvoke("name", _opsClass);
                // A null result means the servant can't be used for a direct call right now, so
                // the loop retries instead of failing.
                if (_so == null) {
                    continue;
                }
                // The cast relies on the delegate having checked the servant against _opsClass in
                // the preinvoke call above.
                NodeDaemon3Operations __servant = (NodeDaemon3Operations) _so.servant;
                try {
                    // A value or exception from the servant passes straight back to the caller
                    // with no marshalling.
                    return __servant.name();
                } finally {
                    // Every successful preinvoke must be paired with this call, which is why it
                    // sits in finally and runs even if the servant throws.
                    _servant_postinvoke(_so);
                }
            }
        } //while
    } //name

    /**
     * Same loop as name(), reading the host attribute as a single string.
     */
    public java.lang.String host() {
        String result = null;
        while (true) {
            if (!_is_local()) {
                InputStream in = null;
                try {
                    OutputStream out =
                        _request("_get_host", true);
                    in = _invoke(out);
                    result = in.read_string();
                    return result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            } //if
            else {
                ServantObject _so = _servant_preinvoke("host", _opsClass);
                if (_so == null) {
                    continue;
                }
                NodeDaemon3Operations __servant = (NodeDaemon3Operations) _so.servant;
                try {
                    return __servant.host();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } //while
    } //host

    /**
     * Same loop as name(), reading the user attribute as a single string.
     */
    public java.lang.String user() {
        String result = null;
        while (true) {
            if (!_is_local()) {
                InputStream in = null;
                try {
                    OutputStream out =
                        _request("_get_user", true);
                    in = _invoke(out);
                    result = in.read_string();
                    return result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            } //if
            else {
                ServantObject _so = _servant_preinvoke("user", _opsClass);
                if (_so == null) {
                    continue;
                }
                NodeDaemon3Operations __servant = (NodeDaemon3Operations) _so.servant;
                try {
                    return __servant.user();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } //while
    } //user

    /**
     * Same loop as name(), reading the group attribute as a single string.
     */
    public java.lang.String group() {
        String result = null;
        while (true) {
            if (!_is_local()) {
                InputStream in = null;
                try {
                    OutputStream out =
                        _request("_get_group", true);
                    in = _invoke(out);
                    result = in.read_string();
                    return result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            } //if
            else {
                ServantObject _so = _servant_preinvoke("group", _opsClass);
                if (_so == null) {
                    continue;
                }
                NodeDaemon3Operations __servant = (NodeDaemon3Operations) _so.servant;
                try {
                    return __servant.group();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } //while
    } //group

    /**
     * Same loop as name(), reading the domain_name attribute as a single string.
     */
    public java.lang.String domain_name() {
        String result = null;
        while (true) {
            if (!_is_local()) {
                InputStream in = null;
                try {
                    OutputStream out =
                        _request("_get_domain_name", true);
                    in = _invoke(out);
                    result = in.read_string();
                    return result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            } //if
            else {
                ServantObject _so = _servant_preinvoke("domain_name", _opsClass);
                if (_so == null) {
                    continue;
                }
                NodeDaemon3Operations __servant = (NodeDaemon3Operations) _so.servant;
                try {
                    return __servant.domain_name();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } //while
    } //domain_name

    /**
     * Returns the start_time attribute as a Java long; the default 0 is never returned, since each
     * path either returns a read value or throws.
     */
    public long start_time() {
        long result = 0;
        while (true) {
            if (!_is_local()) {
                InputStream in = null;
                try {
                    OutputStream out =
                        _request("_get_start_time", true);
                    in = _invoke(out);
                    // TimeTHelper reads the OMG TimeBase TimeT type, a 64-bit unsigned count held
                    // in a signed Java long.
                    result = TimeTHelper.read(in);
                    return result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            } //if
            else {
                ServantObject _so = _servant_preinvoke("start_time", _opsClass);
                if (_so == null) {
                    continue;
                }
                NodeDaemon3Operations __servant = (NodeDaemon3Operations) _so.servant;
                try {
                    return __servant.start_time();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } //while
    } //start_time

    /**
     * Returns an object reference to the process registry; the helper builds a proxy for the
     * remote case, while the local case returns whatever the servant holds.
     */
    public com.gallerel.corba.IT_NodeDaemon.ProcessRegistry process_registry() {
        ProcessRegistry result = null;
        while (true) {
            if (!_is_local()) {
                InputStream in = null;
                try {
                    OutputStream out =
                        _request("_get_process_registry", true);
                    in = _invoke(out);
                    result = ProcessRegistryHelper.read(in);
                    return result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            } //if
            else {
                ServantObject _so = _servant_preinvoke("process_registry", _opsClass);
                if (_so == null) {
                    continue;
                }
                NodeDaemon3Operations __servant = (NodeDaemon3Operations) _so.servant;
                try {
                    return __servant.process_registry();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } //while
    } //process_registry

    /**
     * Same pattern as process_registry, unmarshalling an ORBStateRegistry reference.
     */
    public com.gallerel.corba.IT_NodeDaemon.ORBStateRegistry orb_state_registry() {
        ORBStateRegistry result = null;
        while (true) {
            if (!_is_local()) {
                InputStream in = null;
                try {
                    OutputStream out =
                        _request("_get_orb_state_registry", true);
                    in = _invoke(out);
                    result = ORBStateRegistryHelper.read(in);
                    return result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            } //if
            else {
                ServantObject _so = _servant_preinvoke("orb_state_registry", _opsClass);
                if (_so == null) {
                    continue;
                }
                NodeDaemon3Operations __servant = (NodeDaemon3Operations) _so.servant;
                try {
                    return __servant.orb_state_registry();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } //while
    } //orb_state_registry

    /**
     * Same pattern as process_registry, unmarshalling an EndpointRegistry reference.
     */
    public com.gallerel.corba.IT_NodeDaemon.EndpointRegistry endpoint_registry() {
        EndpointRegistry result = null;
        while (true) {
            if (!_is_local()) {
                InputStream in = null;
                try {
                    OutputStream out =
                        _request("_get_endpoint_registry", true);
                    in = _invoke(out);
                    result = EndpointRegistryHelper.read(in);
                    return result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            } //if
            else {
                ServantObject _so = _servant_preinvoke("endpoint_registry", _opsClass);
                if (_so == null) {
                    continue;
                }
                NodeDaemon3Operations __servant = (NodeDaemon3Operations) _so.servant;
                try {
                    return __servant.endpoint_registry();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } //while
    } //endpoint_registry

    /**
     * Operation with no arguments and no result: the remote path only needs the reply to arrive,
     * and any system exception from _invoke reaches the caller.
     */
    public void ping() {
        while (true) {
            if (!_is_local()) {
                InputStream in = null;
                try {
                    OutputStream out =
                        _request("ping", true);
                    in = _invoke(out);
                    // No body is read; getting past _invoke is itself the success signal.
                    return;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            } //if
            else {
                ServantObject _so = _servant_preinvoke("ping", _opsClass);
                if (_so == null) {
                    continue;
                }
                NodeDaemon3Operations __servant = (NodeDaemon3Operations) _so.servant;
                try {
                    __servant.ping();
                } finally {
                    _servant_postinvoke(_so);
                }
                // The return sits after the try so _servant_postinvoke has run before the method
                // leaves.
                return;
            }
        } //while
    } //ping

    /**
     * Sends one flag to the daemon and waits for the reply; the local path passes the same flag to
     * the servant unchanged.
     */
    public void shutdown(boolean shutdown_processes) {
        while (true) {
            if (!_is_local()) {
                InputStream in = null;
                try {
                    OutputStream out =
                        _request("shutdown", true);
                    // Arguments must be written after _request and before _invoke, in IDL order,
                    // because the skeleton reads them back in that order.
                    out.write_boolean(shutdown_processes);
                    in = _invoke(out);
                    return;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            } //if
            else {
                ServantObject _so = _servant_preinvoke("shutdown", _opsClass);
                if (_so == null) {
                    continue;
                }
                NodeDaemon3Operations __servant = (NodeDaemon3Operations) _so.servant;
                try {
                    __servant.shutdown(shutdown_processes);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        } //while
    } //shutdown

    /**
     * Same no-argument, no-result pattern as ping, under the operation name shutdown_complete.
     */
    public void shutdown_complete() {
        while (true) {
            if (!_is_local()) {
                InputStream in = null;
                try {
                    OutputStream out =
                        _request("shutdown_complete", true);
                    in = _invoke(out);
                    return;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            } //if
            else {
                ServantObject _so = _servant_preinvoke("shutdown_complete", _opsClass);
                if (_so == null) {
                    continue;
                }
                NodeDaemon3Operations __servant = (NodeDaemon3Operations) _so.servant;
                try {
                    __servant.shutdown_complete();
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        } //while
    } //shutdown_complete

    /**
     * Four in arguments are marshalled; prototype_ior is an out parameter, so its incoming value
     * is ignored remotely and it is filled from the reply.
     */
    public short find_endpoint_replica(EndpointReplicaId ep_replica_id, java.lang.String server_orb_name, StartUpInformation si, boolean in_proc_wink, org.omg.CORBA.ObjectHolder prototype_ior) throws CreateProcessFailed, StartProcessFailed {
        short result = 0;
        while (true) {
            if (!_is_local()) {
                InputStream in = null;
                try {
                    OutputStream out =
                        _request("find_endpoint_replica", true);
                    // Write order must match the IDL signature: replica id, ORB name, startup
                    // information, then the flag.
                    EndpointReplicaIdHelper.write(out, ep_replica_id);
                    out.write_string(server_orb_name);
                    StartUpInformationHelper.write(out, si);
                    out.write_boolean(in_proc_wink);
                    in = _invoke(out);
                    // The status is read before the IOR because the return value comes first in a
                    // reply, followed by the out parameters.
                    result = FindEndpointStatusHelper.read(in);
                    // Sets the caller's holder only after a successful reply; if an exception is
                    // thrown the holder keeps its old value.
                    prototype_ior.value = PrototypeIORHelper.read(in);
                    return result;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    // Each declared exception is rebuilt from the exception body by its own
                    // helper, so the caller gets a typed CreateProcessFailed or StartProcessFailed
                    // instead of UNKNOWN.
                    if (_id.equals(CreateProcessFailedHelper.id()))
                        throw CreateProcessFailedHelper.read(ex.getInputStream());
                    else if (_id.equals(StartProcessFailedHelper.id()))
                        throw StartProcessFailedHelper.read(ex.getInputStream());
                    else
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            } //if
            else {
                ServantObject _so = _servant_preinvoke("find_endpoint_replica", _opsClass);
                if (_so == null) {
                    continue;
                }
                NodeDaemon3Operations __servant = (NodeDaemon3Operations) _so.servant;
                try {
                    // The holder object itself goes to the servant, which sets prototype_ior.value
                    // directly.
                    return __servant.find_endpoint_replica(ep_replica_id, server_orb_name, si, in_proc_wink, prototype_ior);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        } //while
    } //find_endpoint_replica

    /**
     * node_daemon_name is inout: its current value is sent and then replaced. domain_name,
     * node_name, state_registry and observer_registration_status are out only and are all
     * overwritten from the reply.
     */
    public void register_process(java.lang.String orb_name, java.lang.String activation_mode, com.gallerel.corba.IT_PersistentServer.ProcessDynamicState dynamic_state, short pid_nonce, org.omg.CORBA.StringHolder node_daemon_name, org.omg.CORBA.StringHolder domain_name, org.omg.CORBA.StringHolder node_name, com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryHolder state_registry, org.omg.CORBA.ShortHolder observer_registration_status) throws OrbNameNotExist, ProcessNotExist, ProcessInWrongNodeDaemon, ProcessExist, OrbNameExist {
        while (true) {
            if (!_is_local()) {
                InputStream in = null;
                try {
                    OutputStream out =
                        _request("register_process", true);
                    out.write_string(orb_name);
                    out.write_string(activation_mode);
                    ProcessDynamicStateHelper.write(out, dynamic_state);
                    // write_ushort sends the 16 bits unchanged, so a negative Java short arrives
                    // as the top half of the unsigned range, for example -1 becomes 65535.
                    out.write_ushort(pid_nonce);
                    // Only inout holders are marshalled, which is why node_daemon_name is the sole
                    // holder written here.
                    out.write_string(node_daemon_name.value);
                    in = _invoke(out);
                    // Reply values come in signature order: the inout name first, then the out
                    // parameters; reading them out of order would put values into the wrong
                    // holders.
                    node_daemon_name.value = in.read_string();
                    domain_name.value = in.read_string();
                    node_name.value = in.read_string();
                    // The registry is read through its helper and stored in the caller's holder.
                    state_registry.value = DynamicStateRegistryHelper.read(in);
                    // Read with read_ushort into a Java short, so values above 32767 appear
                    // negative to the caller.
                    observer_registration_status.value = in.read_ushort();
                    return;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    // Five declared exceptions are each tested by repository id; an unmatched id
                    // falls to the final UNKNOWN.
                    if (_id.equals(OrbNameNotExistHelper.id()))
                        throw OrbNameNotExistHelper.read(ex.getInputStream());
                    else if (_id.equals(ProcessNotExistHelper.id()))
                        throw ProcessNotExistHelper.read(ex.getInputStream());
                    else if (_id.equals(ProcessInWrongNodeDaemonHelper.id()))
                        throw ProcessInWrongNodeDaemonHelper.read(ex.getInputStream());
                    else if (_id.equals(ProcessExistHelper.id()))
                        throw ProcessExistHelper.read(ex.getInputStream());
                    else if (_id.equals(OrbNameExistHelper.id()))
                        throw OrbNameExistHelper.read(ex.getInputStream());
                    else
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            } //if
            else {
                ServantObject _so = _servant_preinvoke("register_process", _opsClass);
                if (_so == null) {
                    continue;
                }
                NodeDaemon3Operations __servant = (NodeDaemon3Operations) _so.servant;
                try {
                    // The servant gets the caller's holders directly and fills them itself, so the
                    // remote and local paths leave the same values behind.
                    __servant.register_process(orb_name, activation_mode, dynamic_state, pid_nonce, node_daemon_name, domain_name, node_name, state_registry, observer_registration_status);
                } finally {
                    _servant_postinvoke(_so);
                }
                // Reached only if the servant call returned normally; a declared exception from
                // the servant propagates through the finally block.
                return;
            }
        } //while
    } //register_process

    /**
     * Sends a single name string and waits for an empty reply; no user exceptions are declared, so
     * application errors become UNKNOWN.
     */
    public void ping_with_name(java.lang.String service_name) {
        while (true) {
            if (!_is_local()) {
                InputStream in = null;
                try {
                    OutputStream out =
                        _request("ping_with_name", true);
                    // The string is the only argument, written before invoke.
                    out.write_string(service_name);
                    in = _invoke(out);
                    return;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            } //if
            else {
                ServantObject _so = _servant_preinvoke("ping_with_name", _opsClass);
                if (_so == null) {
                    continue;
                }
                NodeDaemon3Operations __servant = (NodeDaemon3Operations) _so.servant;
                try {
                    __servant.ping_with_name(service_name);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        } //while
    } //ping_with_name

    /**
     * Passes an observer reference to the daemon; remotely it is marshalled by reference, locally
     * the same object is handed to the servant.
     */
    public void register_process_observer(com.gallerel.corba.IT_Observers.ProcessObserver observer) {
        while (true) {
            if (!_is_local()) {
                InputStream in = null;
                try {
                    OutputStream out =
                        _request("register_process_observer", true);
                    // The helper writes the observer as an object reference, so the daemon can
                    // call back on it later.
                    ProcessObserverHelper.write(out, observer);
                    in = _invoke(out);
                    return;
                } catch (org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } catch (org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } finally {
                    _releaseReply(in);
                }
            } //if
            else {
                ServantObject _so = _servant_preinvoke("register_process_observer", _opsClass);
                if (_so == null) {
                    continue;
                }
                NodeDaemon3Operations __servant = (NodeDaemon3Operations) _so.servant;
                try {
                    __servant.register_process_observer(observer);
                } finally {
                    _servant_postinvoke(_so);
                }
                return;
            }
        } //while
    } //register_process_observer

    /**
     * Listed most-derived first; ObjectImpl reports the first entry as this proxy's primary type
     * and checks all three in is_a.
     */
    public static final String[] _interfaces =
    {
        "IDL:IT_NodeDaemon/NodeDaemon3:1.0", "IDL:IT_NodeDaemon/NodeDaemon2:1.0", "IDL:IT_NodeDaemon/NodeDaemon:1.0"
    };

    /**
     * nodeDaemon3OperationsClass is still null when this runs, since it has no initializer, so the
     * class is always loaded by name here and the field is filled as a side effect.
     */
    public static final java.lang.Class _opsClass = (_NodeDaemon3Stub.nodeDaemon3OperationsClass == null) ? (_NodeDaemon3Stub.nodeDaemon3OperationsClass = classForName("com.gallerel.corba.IT_NodeDaemon.NodeDaemon3Operations")) : _NodeDaemon3Stub.nodeDaemon3OperationsClass;

    /**
     * Package-private cache that the _opsClass initializer fills; no code here reads it after
     * that.
     */
    static java.lang.Class nodeDaemon3OperationsClass;


    //--------------------------------------------------------
    // Utility methods
    //--------------------------------------------------------

	static Class classForName(String name) {
		// The lookup uses Class.forName, so the class is resolved through the loader that defined
		// this stub.
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// The checked exception becomes an Error, so a missing operations class fails this
			// stub's static initialization instead of requiring callers to handle it.
			throw new NoClassDefFoundError(e.getMessage());
		}
	} //classForName
} //_NodeDaemon3Stub
