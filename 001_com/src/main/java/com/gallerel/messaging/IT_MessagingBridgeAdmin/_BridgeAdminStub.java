/*
 * A client-side CORBA stub that carries out four bridge-administration operations, either over the
 * ORB or by calling a servant in the same process. Each method loops. When the object is remote,
 * it writes the arguments into a request stream, invokes the request and reads the result back,
 * turning declared user-exception ids into typed exceptions. When the object is local, it gets the
 * servant through _servant_preinvoke with _opsClass, calls it directly and releases it afterwards.
 * A RemarshalException or a null servant sends control back to the top of the loop, so the
 * local-or-remote choice is made again on each pass.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

import org.omg.CORBA.StringHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Extends ObjectImpl, so the ORB delegate supplies _is_local, _request, _invoke, _releaseReply and
 * the servant pre- and post-invoke calls that every method here depends on.
 */
public class _BridgeAdminStub
    extends ObjectImpl
    implements BridgeAdmin
{
    /**
     * Holds the operations interface class; it is read and written only inside the initializer of
     * _opsClass, which runs once when this class is initialized.
     */
    static Class bridgeAdminOperationsClass;
    public String[] _ids ()
    {
        return _interfaces;
    }
    /**
     * Resolved at class initialization through loadClass and passed to _servant_preinvoke, so the
     * ORB can supply a local servant of the expected type before the cast to BridgeAdminOperations
     * in each local branch.
     */
    public static final Class _opsClass = (bridgeAdminOperationsClass == null ? bridgeAdminOperationsClass = _BridgeAdminStub.loadClass("com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeAdminOperations") : bridgeAdminOperationsClass);
    /**
     * The single repository id that _ids returns; the ORB compares against it when it checks
     * whether an object supports this interface.
     */
    public static final String[] _interfaces = {
        "IDL:iona.com/IT_MessagingBridgeAdmin/BridgeAdmin:1.0", 
    };

    public com.gallerel.messaging.IT_MessagingBridgeAdmin.Bridge create_bridge (java.lang.String bridge_name, com.gallerel.messaging.IT_MessagingBridgeAdmin.EndpointInfo from_endpoint, com.gallerel.messaging.IT_MessagingBridgeAdmin.EndpointInfo to_endpoint)
        throws com.gallerel.messaging.IT_MessagingBridgeAdmin.InvalidEndpoint, com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeAlreadyExists, com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNameAlreadyExists, com.gallerel.messaging.IT_MessagingBridgeAdmin.CannotCreateBridge {
        // retry until the request is delivered remotely or a local servant is available
        while(true) {
        if (!_is_local ()) {
                InputStream _in = null;
                OutputStream _out = null;
                try {
                    // Passing true asks for a reply, and the operation name has to match the IDL
                    // operation for the server to dispatch it.
                    _out = _request ("create_bridge", true);
                    // Arguments are written in IDL parameter order (name, then source endpoint,
                    // then destination endpoint), and the server reads them in that same order, so
                    // reordering these writes would corrupt the request.
                    com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNameHelper.write (_out, bridge_name);
                    com.gallerel.messaging.IT_MessagingBridgeAdmin.EndpointInfoHelper.write (_out, from_endpoint);
                    com.gallerel.messaging.IT_MessagingBridgeAdmin.EndpointInfoHelper.write (_out, to_endpoint);
                    // _invoke sends the request and waits for the reply; a declared user exception
                    // comes back as ApplicationException and a forwarding reply as
                    // RemarshalException.
                    _in = _invoke (_out);
                    com.gallerel.messaging.IT_MessagingBridgeAdmin.Bridge _result = com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeHelper.read (_in);
                    return _result;
                } catch (RemarshalException _exception) {
                    // The ORB requires the request to be rebuilt, so the loop starts over and may
                    // take the local branch on the next pass.
                    continue;
                } catch (ApplicationException _exception) {
                    // The id is checked against each declared exception's helper id in turn; the
                    // matching helper reads the exception body from the reply stream, and the
                    // result is rethrown as the typed Java exception.
                    String _exception_id = _exception.getId ();
                    if (_exception_id.equals (com.gallerel.messaging.IT_MessagingBridgeAdmin.InvalidEndpointHelper.id ())) {
                        throw com.gallerel.messaging.IT_MessagingBridgeAdmin.InvalidEndpointHelper.read (_exception.getInputStream ());
                    } else if (_exception_id.equals (com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeAlreadyExistsHelper.id ())) {
                        throw com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeAlreadyExistsHelper.read (_exception.getInputStream ());
                    } else if (_exception_id.equals (com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNameAlreadyExistsHelper.id ())) {
                        throw com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNameAlreadyExistsHelper.read (_exception.getInputStream ());
                    } else if (_exception_id.equals (com.gallerel.messaging.IT_MessagingBridgeAdmin.CannotCreateBridgeHelper.id ())) {
                        throw com.gallerel.messaging.IT_MessagingBridgeAdmin.CannotCreateBridgeHelper.read (_exception.getInputStream ());
                    }
                    // An id that this operation does not declare becomes a CORBA UNKNOWN system
                    // exception whose message carries that id.
                    throw new UNKNOWN (new StringBuffer ().append("Unexpected User Exception;").append(_exception_id).toString ());
                } finally {
                    // Runs on return and on every exception path; _in is still null if the failure
                    // happened before _invoke returned.
                    _releaseReply (_in);
                }
        } else {
            // A null result means no local servant of the expected type is available for this
            // call, so the loop goes round again and the local-or-remote check is repeated.
            ServantObject _so = _servant_preinvoke ("create_bridge", _opsClass);
            if (null == _so) {
                continue;
            }
            BridgeAdminOperations _localServant = (BridgeAdminOperations)_so.servant;
            try {
                // Exceptions declared by the operation that the servant throws reach the caller
                // unchanged, with no ApplicationException mapping involved.
                com.gallerel.messaging.IT_MessagingBridgeAdmin.Bridge _result = _localServant.create_bridge (bridge_name, from_endpoint, to_endpoint);
                return _result;
            } finally {
                // Every non-null preinvoke has to be paired with this call, so it sits in finally
                // and also runs when the servant throws.
                _servant_postinvoke (_so);
            }
        }
        }
    }

    public com.gallerel.messaging.IT_MessagingBridgeAdmin.Bridge get_bridge (java.lang.String bridge_name)
        throws com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNotFound {
        while(true) {
        if (!_is_local ()) {
                InputStream _in = null;
                OutputStream _out = null;
                try {
                    _out = _request ("get_bridge", true);
                    // Only the name is sent and a Bridge reference is expected back;
                    // BridgeNotFound is the only user exception this operation maps.
                    com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNameHelper.write (_out, bridge_name);
                    _in = _invoke (_out);
                    com.gallerel.messaging.IT_MessagingBridgeAdmin.Bridge _result = com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeHelper.read (_in);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId ();
                    if (_exception_id.equals (com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNotFoundHelper.id ())) {
                        throw com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNotFoundHelper.read (_exception.getInputStream ());
                    }
                    throw new UNKNOWN (new StringBuffer ().append("Unexpected User Exception;").append(_exception_id).toString ());
                } finally {
                    _releaseReply (_in);
                }
        } else {
            ServantObject _so = _servant_preinvoke ("get_bridge", _opsClass);
            if (null == _so) {
                continue;
            }
            BridgeAdminOperations _localServant = (BridgeAdminOperations)_so.servant;
            try {
                com.gallerel.messaging.IT_MessagingBridgeAdmin.Bridge _result = _localServant.get_bridge (bridge_name);
                return _result;
            } finally {
                _servant_postinvoke (_so);
            }
        }
        }
    }

    /**
     * The bridge name is an out parameter carried in the StringHolder, and its value field is
     * assigned on the remote path, so the caller must pass a non-null holder.
     */
    public com.gallerel.messaging.IT_MessagingBridgeAdmin.Bridge find_bridge (com.gallerel.messaging.IT_MessagingBridgeAdmin.EndpointInfo from_endpoint, com.gallerel.messaging.IT_MessagingBridgeAdmin.EndpointInfo to_endpoint, org.omg.CORBA.StringHolder bridgeName)
        throws com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNotFound {
        while(true) {
        if (!_is_local ()) {
                InputStream _in = null;
                OutputStream _out = null;
                try {
                    _out = _request ("find_bridge", true);
                    com.gallerel.messaging.IT_MessagingBridgeAdmin.EndpointInfoHelper.write (_out, from_endpoint);
                    com.gallerel.messaging.IT_MessagingBridgeAdmin.EndpointInfoHelper.write (_out, to_endpoint);
                    _in = _invoke (_out);
                    // The reply carries the return value first and the out parameter after it, so
                    // the Bridge has to be read before the name.
                    com.gallerel.messaging.IT_MessagingBridgeAdmin.Bridge _result = com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeHelper.read (_in);
                    bridgeName.value = com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNameHelper.read (_in);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId ();
                    if (_exception_id.equals (com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNotFoundHelper.id ())) {
                        throw com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNotFoundHelper.read (_exception.getInputStream ());
                    }
                    throw new UNKNOWN (new StringBuffer ().append("Unexpected User Exception;").append(_exception_id).toString ());
                } finally {
                    _releaseReply (_in);
                }
        } else {
            ServantObject _so = _servant_preinvoke ("find_bridge", _opsClass);
            if (null == _so) {
                continue;
            }
            BridgeAdminOperations _localServant = (BridgeAdminOperations)_so.servant;
            try {
                // The holder itself is handed to the servant, so whatever the servant stores in
                // its value is what the caller sees.
                com.gallerel.messaging.IT_MessagingBridgeAdmin.Bridge _result = _localServant.find_bridge (from_endpoint, to_endpoint, bridgeName);
                return _result;
            } finally {
                _servant_postinvoke (_so);
            }
        }
        }
    }

    public java.lang.String[] get_all_bridges ()
        {
        while(true) {
        if (!_is_local ()) {
                InputStream _in = null;
                OutputStream _out = null;
                try {
                    _out = _request ("get_all_bridges", true);
                    _in = _invoke (_out);
                    // The reply is a sequence of bridge names, which BridgeNameSeqHelper reads
                    // into a String array.
                    String[] _result = com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNameSeqHelper.read (_in);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    // get_all_bridges declares no user exceptions, so any ApplicationException is
                    // reported as UNKNOWN along with its id.
                    String _exception_id = _exception.getId ();
                    throw new UNKNOWN (new StringBuffer ().append("Unexpected User Exception;").append(_exception_id).toString ());
                } finally {
                    _releaseReply (_in);
                }
        } else {
            ServantObject _so = _servant_preinvoke ("get_all_bridges", _opsClass);
            if (null == _so) {
                continue;
            }
            BridgeAdminOperations _localServant = (BridgeAdminOperations)_so.servant;
            try {
                String[] _result = _localServant.get_all_bridges ();
                return _result;
            } finally {
                _servant_postinvoke (_so);
            }
        }
        }
    }

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, an unchecked error that the static
     * initializer of _opsClass can let escape, since a field initializer cannot throw a checked
     * exception.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
