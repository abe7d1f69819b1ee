/*
 * Client-side proxy for the NodeDaemon interface. Each public method either marshals a request
 * through the ORB or, when the referenced object is served in the same process, calls the servant
 * directly. Every method runs the same retry loop: it asks _is_local, then either builds a request
 * with _request, sends it with _invoke and unmarshals the reply in the order the interface
 * defines, or gets the servant through _servant_preinvoke and releases it with
 * _servant_postinvoke. Remote user exceptions are mapped back to their declared Java types by
 * repository id, and anything undeclared becomes org.omg.CORBA.UNKNOWN. The stub keeps no state of
 * its own beyond two static constants; the Delegate inherited from ObjectImpl carries the binding
 * to the target.
 */
package com.gallerel.corba.IT_NodeDaemon;

import org.omg.CORBA.portable.ServantObject;

/**
 * Client stub for the NodeDaemon interface.  Calls go through the ORB
 * unless the target is local, in which case the servant is invoked directly.
 */
@SuppressWarnings("all")
public class _NodeDaemonStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.corba.IT_NodeDaemon.NodeDaemon {

    // operations interface used for local servant dispatch

    public static final java.lang.Class _opsClass = com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations.class;

    // interface repository id array

    public static final java.lang.String[] _interfaces = { "IDL:IT_NodeDaemon/NodeDaemon:1.0"};

// Method implementations ----------------------------------------------------

    public java.lang.String name() {
        // The for(;;) loop below exits only by return or throw. It repeats after a
        // RemarshalException or when no local servant can be obtained. Each pass re-evaluates
        // _is_local, so a reference that stops being local falls back to the remote path on the
        // next pass.
        ServantObject _so;
        java.lang.Object _servant;
        for ( ;
             ; ) {
            // Remote path: a readonly attribute read travels on the wire as the operation
            // _get_name, while the local path passes the plain name "name" to _servant_preinvoke.
            if (! _is_local () ) {
                // _is starts as null so the finally block can release it even when _request or
                // _invoke throws before any reply exists.
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    // The second argument, true, asks for a reply. A fresh request stream is built
                    // on every loop pass, so a retry after RemarshalException starts from an empty
                    // stream rather than from one already sent.
                    org.omg.CORBA.portable.OutputStream _os = _request ("_get_name", true);
                    _is = _invoke (_os);
                    // The attribute takes no arguments, so the reply body holds only the string
                    // result.
                    java.lang.String _result = _is.read_string ();
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                    
                    // fall through and retry the request
                
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    // The name attribute declares no user exceptions, so any ApplicationException
                    // id is unexpected. It is reported as UNKNOWN with the id appended to the
                    // message text.
                    String _id = _ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
                } finally {
                    // Runs on every exit from the try block, including the return, the UNKNOWN
                    // throw and the fall-through after RemarshalException, and hands the reply
                    // stream back to the ORB.
                    _releaseReply (_is);
                }
            } else {
                // Local path: _opsClass tells the ORB which type the servant must implement. A
                // null result means no usable local servant, so the loop goes around and checks
                // _is_local again.
                _so = _servant_preinvoke ( "name",_opsClass );
                if (_so == null) {
                    continue;
                }
                _servant = _so.servant;
                try {
                    // The cast relies on _servant_preinvoke having matched _opsClass. Exceptions
                    // thrown by the servant are not caught here and reach the caller unchanged,
                    // without the UNKNOWN wrapping used on the remote path.
                    com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _servant_imp = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations) _servant;
                    return _servant_imp.name ();
                } finally {
                    // _servant_postinvoke must pair with every successful _servant_preinvoke, so
                    // it sits in finally and runs even if the servant throws.
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Same remote-or-local dispatch as name; only the wire operation _get_host and the local
     * operation name host differ.
     */
    public java.lang.String host() {
        ServantObject _so;
        java.lang.Object _servant;
        for ( ;
             ; ) {
            // Locality is checked per call, so the same stub can take the remote path on one call
            // and the local path on the next.
            if (! _is_local () ) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request ("_get_host", true);
                    _is = _invoke (_os);
                    java.lang.String _result = _is.read_string ();
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                    
                    // fall through and retry the request
                
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply (_is);
                }
            } else {
                _so = _servant_preinvoke ( "host",_opsClass );
                if (_so == null) {
                    continue;
                }
                _servant = _so.servant;
                try {
                    com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _servant_imp = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations) _servant;
                    return _servant_imp.host ();
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Reads the user attribute through the same loop. The reply carries one string and there are
     * no out values to fill.
     */
    public java.lang.String user() {
        ServantObject _so;
        java.lang.Object _servant;
        for ( ;
             ; ) {
            if (! _is_local () ) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request ("_get_user", true);
                    _is = _invoke (_os);
                    java.lang.String _result = _is.read_string ();
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                    
                    // fall through and retry the request
                
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply (_is);
                }
            } else {
                _so = _servant_preinvoke ( "user",_opsClass );
                if (_so == null) {
                    continue;
                }
                _servant = _so.servant;
                try {
                    com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _servant_imp = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations) _servant;
                    return _servant_imp.user ();
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Reads the group attribute. Like the other string getters, it sends an empty request body and
     * maps every user exception id to UNKNOWN.
     */
    public java.lang.String group() {
        ServantObject _so;
        java.lang.Object _servant;
        for ( ;
             ; ) {
            if (! _is_local () ) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request ("_get_group", true);
                    _is = _invoke (_os);
                    java.lang.String _result = _is.read_string ();
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                    
                    // fall through and retry the request
                
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply (_is);
                }
            } else {
                _so = _servant_preinvoke ( "group",_opsClass );
                if (_so == null) {
                    continue;
                }
                _servant = _so.servant;
                try {
                    com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _servant_imp = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations) _servant;
                    return _servant_imp.group ();
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * domain_name maps to _get_domain_name on the wire. Like the other string attributes, it
     * passes no arguments and returns one string.
     */
    public java.lang.String domain_name() {
        ServantObject _so;
        java.lang.Object _servant;
        for ( ;
             ; ) {
            if (! _is_local () ) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request ("_get_domain_name", true);
                    _is = _invoke (_os);
                    java.lang.String _result = _is.read_string ();
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                    
                    // fall through and retry the request
                
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply (_is);
                }
            } else {
                _so = _servant_preinvoke ( "domain_name",_opsClass );
                if (_so == null) {
                    continue;
                }
                _servant = _so.servant;
                try {
                    com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _servant_imp = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations) _servant;
                    return _servant_imp.domain_name ();
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * start_time returns a Java long, but the remote value is decoded by the TimeBase TimeT helper
     * rather than by a direct stream read, so that helper owns the wire format of the value.
     */
    public long start_time() {
        ServantObject _so;
        java.lang.Object _servant;
        for ( ;
             ; ) {
            if (! _is_local () ) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request ("_get_start_time", true);
                    _is = _invoke (_os);
                    // TimeT is an unsigned 64-bit type in the OMG TimeBase module, mapped to Java
                    // long. A value at or above 2^63 therefore comes back negative.
                    long _result = org.omg.TimeBase.TimeTHelper.read (_is);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                    
                    // fall through and retry the request
                
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply (_is);
                }
            } else {
                // The local path returns the servant's long directly, with no TimeT decoding
                // involved.
                _so = _servant_preinvoke ( "start_time",_opsClass );
                if (_so == null) {
                    continue;
                }
                _servant = _so.servant;
                try {
                    com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _servant_imp = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations) _servant;
                    return _servant_imp.start_time ();
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Returns the process registry attribute. Remotely, the caller receives whatever
     * ProcessRegistryHelper builds from the reply stream; locally, the servant's return value is
     * handed back directly.
     */
    public com.gallerel.corba.IT_NodeDaemon.ProcessRegistry process_registry() {
        ServantObject _so;
        java.lang.Object _servant;
        for ( ;
             ; ) {
            if (! _is_local () ) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    // _get_process_registry carries no arguments; the reply value is decoded by
                    // ProcessRegistryHelper.
                    org.omg.CORBA.portable.OutputStream _os = _request ("_get_process_registry", true);
                    _is = _invoke (_os);
                    com.gallerel.corba.IT_NodeDaemon.ProcessRegistry _result = com.gallerel.corba.IT_NodeDaemon.ProcessRegistryHelper.read (_is);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                    
                    // fall through and retry the request
                
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply (_is);
                }
            } else {
                _so = _servant_preinvoke ( "process_registry",_opsClass );
                if (_so == null) {
                    continue;
                }
                _servant = _so.servant;
                try {
                    com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _servant_imp = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations) _servant;
                    return _servant_imp.process_registry ();
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Same shape as process_registry, with ORBStateRegistryHelper decoding the remote reply.
     */
    public com.gallerel.corba.IT_NodeDaemon.ORBStateRegistry orb_state_registry() {
        ServantObject _so;
        java.lang.Object _servant;
        for ( ;
             ; ) {
            if (! _is_local () ) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request ("_get_orb_state_registry", true);
                    _is = _invoke (_os);
                    com.gallerel.corba.IT_NodeDaemon.ORBStateRegistry _result = com.gallerel.corba.IT_NodeDaemon.ORBStateRegistryHelper.read (_is);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                    
                    // fall through and retry the request
                
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply (_is);
                }
            } else {
                _so = _servant_preinvoke ( "orb_state_registry",_opsClass );
                if (_so == null) {
                    continue;
                }
                _servant = _so.servant;
                try {
                    com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _servant_imp = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations) _servant;
                    return _servant_imp.orb_state_registry ();
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Same shape as process_registry, with EndpointRegistryHelper decoding the remote reply.
     */
    public com.gallerel.corba.IT_NodeDaemon.EndpointRegistry endpoint_registry() {
        ServantObject _so;
        java.lang.Object _servant;
        for ( ;
             ; ) {
            if (! _is_local () ) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request ("_get_endpoint_registry", true);
                    _is = _invoke (_os);
                    com.gallerel.corba.IT_NodeDaemon.EndpointRegistry _result = com.gallerel.corba.IT_NodeDaemon.EndpointRegistryHelper.read (_is);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                    
                    // fall through and retry the request
                
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply (_is);
                }
            } else {
                _so = _servant_preinvoke ( "endpoint_registry",_opsClass );
                if (_so == null) {
                    continue;
                }
                _servant = _so.servant;
                try {
                    com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _servant_imp = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations) _servant;
                    return _servant_imp.endpoint_registry ();
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * ping carries no arguments and no result, yet the request is sent with a reply expected, so
     * the call returns only after the server answers. A system exception raised by the ORB, such
     * as a communication failure, is not caught here and reaches the caller.
     */
    public void ping() {
        ServantObject _so;
        java.lang.Object _servant;
        for ( ;
             ; ) {
            if (! _is_local () ) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request ("ping", true);
                    // The reply stream is stored only so the finally block can release it; no body
                    // is read.
                    _is = _invoke (_os);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                    
                    // fall through and retry the request
                
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply (_is);
                }
            } else {
                _so = _servant_preinvoke ( "ping",_opsClass );
                if (_so == null) {
                    continue;
                }
                _servant = _so.servant;
                try {
                    com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _servant_imp = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations) _servant;
                    // The explicit return after the servant call is what ends the loop; without it
                    // the for(;;) would invoke ping again.
                    _servant_imp.ping ( ) ;
                    return;
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * shutdown marshals its single boolean argument before invoking. Locally, the same flag is
     * passed straight to the servant.
     */
    public void shutdown(boolean recursive) {
        ServantObject _so;
        java.lang.Object _servant;
        for ( ;
             ; ) {
            if (! _is_local () ) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request ("shutdown", true);
                    // Arguments must be written after _request and before _invoke, in declaration
                    // order, because the server reads them positionally.
                    _os.write_boolean ( recursive ) ;
                    _is = _invoke (_os);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                    
                    // fall through and retry the request
                
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply (_is);
                }
            } else {
                _so = _servant_preinvoke ( "shutdown",_opsClass );
                if (_so == null) {
                    continue;
                }
                _servant = _so.servant;
                try {
                    com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _servant_imp = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations) _servant;
                    _servant_imp.shutdown ( recursive ) ;
                    return;
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    public void shutdown_complete() {
        ServantObject _so;
        java.lang.Object _servant;
        for ( ;
             ; ) {
            if (! _is_local () ) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    // shutdown_complete sends an empty request body and, like ping, waits for the
                    // reply before returning.
                    org.omg.CORBA.portable.OutputStream _os = _request ("shutdown_complete", true);
                    _is = _invoke (_os);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                    
                    // fall through and retry the request
                
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply (_is);
                }
            } else {
                _so = _servant_preinvoke ( "shutdown_complete",_opsClass );
                if (_so == null) {
                    continue;
                }
                _servant = _so.servant;
                try {
                    com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _servant_imp = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations) _servant;
                    _servant_imp.shutdown_complete ( ) ;
                    return;
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Sends the replica id, version string, start-up information and wait flag, and returns a
     * status short plus a value placed in the primary_replica holder. On the remote path a null
     * holder causes a NullPointerException only after the request has already been sent and
     * answered.
     */
    public short find_endpoint_replica(com.gallerel.corba.IT_PersistentServer.EndpointReplicaId endpoint_replica_id, java.lang.String version_number, com.gallerel.corba.IT_LocationCommon.StartUpInformation start_up_info, boolean wait_for_process_launched, org.omg.CORBA.ObjectHolder primary_replica) throws com.gallerel.corba.IT_LocationCommon.CreateProcessFailed, com.gallerel.corba.IT_LocationCommon.StartProcessFailed {
        ServantObject _so;
        java.lang.Object _servant;
        for ( ;
             ; ) {
            if (! _is_local () ) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request ("find_endpoint_replica", true);
                    // The four in parameters are written exactly in declaration order; helpers
                    // handle the structured types and the stream writes the primitives.
                    com.gallerel.corba.IT_PersistentServer.EndpointReplicaIdHelper.write ( _os, endpoint_replica_id ) ;
                    _os.write_string ( version_number ) ;
                    com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper.write ( _os, start_up_info ) ;
                    _os.write_boolean ( wait_for_process_launched ) ;
                    _is = _invoke (_os);
                    // The reply carries the return value first and the out parameter second, so
                    // the status must be read before the holder is filled. The holder is set only
                    // when _invoke succeeds.
                    short _result = com.gallerel.corba.IT_NodeDaemon.FindEndpointStatusHelper.read (_is);
                    primary_replica.value = com.gallerel.corba.IT_PersistentServer.PrototypeIORHelper.read (_is);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                    
                    // fall through and retry the request
                
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId ();
                    // Declared user exceptions are matched by comparing the reply's repository id
                    // with each helper's id. A match decodes the exception body from the
                    // ApplicationException stream and rethrows it as its checked type.
                    if (_id.equals (com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.id ())) {
                        throw (com.gallerel.corba.IT_LocationCommon.CreateProcessFailed) com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper
                            .read (_ax.getInputStream ());
                    }
                    if (_id.equals (com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.id ())) {
                        throw (com.gallerel.corba.IT_LocationCommon.StartProcessFailed) com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper
                            .read (_ax.getInputStream ());
                    }
                     // Any other id is not declared for this operation and becomes UNKNOWN
                     // carrying that id.
                     throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply (_is);
                }
            } else {
                _so = _servant_preinvoke ( "find_endpoint_replica",_opsClass );
                if (_so == null) {
                    continue;
                }
                _servant = _so.servant;
                try {
                    com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _servant_imp = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations) _servant;
                    // The local path hands the caller's holder straight to the servant, which
                    // fills primary_replica itself.
                    return _servant_imp.find_endpoint_replica ( endpoint_replica_id, version_number, start_up_info, wait_for_process_launched, primary_replica ) ;
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Sends orb_name, ior_string, the dynamic state, idle_timeout and the current value of
     * endpoint_replica_id, then fills five holders from the reply. Every holder must be non-null
     * before the call. Five checked exceptions may come back in place of a normal reply.
     */
    public void register_process(java.lang.String orb_name, java.lang.String ior_string, com.gallerel.corba.IT_PersistentServer.ProcessDynamicState dynamic_state, short idle_timeout, org.omg.CORBA.StringHolder endpoint_replica_id, org.omg.CORBA.StringHolder version_number, org.omg.CORBA.StringHolder node_daemon, com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryHolder registered_dynamic_states, org.omg.CORBA.ShortHolder true_idle_timeout) throws com.gallerel.corba.IT_PersistentServer.OrbNameNotExist, com.gallerel.corba.IT_PersistentServer.ProcessNotExist, com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon, com.gallerel.corba.IT_PersistentServer.ProcessExist, com.gallerel.corba.IT_PersistentServer.OrbNameExist {
        ServantObject _so;
        java.lang.Object _servant;
        for ( ;
             ; ) {
            if (! _is_local () ) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    org.omg.CORBA.portable.OutputStream _os = _request ("register_process", true);
                    _os.write_string ( orb_name ) ;
                    _os.write_string ( ior_string ) ;
                    com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateHelper.write ( _os, dynamic_state ) ;
                    // idle_timeout goes on the wire as an IDL unsigned short held in a Java short.
                    // A timeout above 32767 must therefore be passed as its two's-complement
                    // value: 40000 is carried as -25536. The same reinterpretation applies to
                    // true_idle_timeout on return.
                    _os.write_ushort ( idle_timeout ) ;
                    // endpoint_replica_id is inout: its current value is sent as the last
                    // argument, and the reply overwrites it at the first read below.
                    _os.write_string ( endpoint_replica_id.value ) ;
                    _is = _invoke (_os);
                    // Out values are read in the order the reply carries them: replica id,
                    // version, node daemon, dynamic states, then the effective idle timeout. If
                    // _invoke throws, none of the holders is touched.
                    endpoint_replica_id.value = _is.read_string ( );
                    version_number.value = _is.read_string ( );
                    node_daemon.value = _is.read_string ( );
                    registered_dynamic_states.value = com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryHelper.read (_is);
                    true_idle_timeout.value = _is.read_ushort ();
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _rx) {
                    
                    // fall through and retry the request
                
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String _id = _ax.getId ();
                    // The five declared exceptions are checked one after another against the reply
                    // id; the first match is decoded and thrown, so later checks are skipped.
                    if (_id.equals (com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper.id ())) {
                        throw (com.gallerel.corba.IT_PersistentServer.OrbNameNotExist) com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper
                            .read (_ax.getInputStream ());
                    }
                    if (_id.equals (com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.id ())) {
                        throw (com.gallerel.corba.IT_PersistentServer.ProcessNotExist) com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper
                            .read (_ax.getInputStream ());
                    }
                    if (_id.equals (com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper.id ())) {
                        throw (com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon) com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper
                            .read (_ax.getInputStream ());
                    }
                    if (_id.equals (com.gallerel.corba.IT_PersistentServer.ProcessExistHelper.id ())) {
                        throw (com.gallerel.corba.IT_PersistentServer.ProcessExist) com.gallerel.corba.IT_PersistentServer.ProcessExistHelper
                            .read (_ax.getInputStream ());
                    }
                    if (_id.equals (com.gallerel.corba.IT_PersistentServer.OrbNameExistHelper.id ())) {
                        throw (com.gallerel.corba.IT_PersistentServer.OrbNameExist) com.gallerel.corba.IT_PersistentServer.OrbNameExistHelper
                            .read (_ax.getInputStream ());
                    }
                     // An id matching none of the five declared exceptions is reported as UNKNOWN.
                     throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply (_is);
                }
            } else {
                _so = _servant_preinvoke ( "register_process",_opsClass );
                if (_so == null) {
                    continue;
                }
                _servant = _so.servant;
                try {
                    com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations _servant_imp = (com.gallerel.corba.IT_NodeDaemon.NodeDaemonOperations) _servant;
                    // Locally, the servant receives the holders themselves, including
                    // endpoint_replica_id with its input value, and whatever it stores in them is
                    // what the caller sees.
                    _servant_imp.register_process ( orb_name, ior_string, dynamic_state, idle_timeout, endpoint_replica_id, version_number, node_daemon, registered_dynamic_states, true_idle_timeout ) ;
                    return;
                } finally {
                    _servant_postinvoke (_so);
                }
            }
        }
    }

    // repository ids accessor function

    public String[] _ids () {
        // Returns the shared static _interfaces array itself, not a copy. ObjectImpl consults it
        // as the list of repository ids this reference supports.
        return _interfaces;
    }
}
