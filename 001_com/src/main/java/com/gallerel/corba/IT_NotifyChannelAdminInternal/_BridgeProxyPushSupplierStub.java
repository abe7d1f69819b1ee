/*
 * A client-side proxy forwards each call on a bridge proxy push supplier object either to a remote
 * object through the ORB or straight to a servant in the same process. The calls cover the
 * object's own attributes and the endpoint, proxy-supplier and QoS administration operations it
 * inherits. Every method runs the same loop. When _is_local is false, the method marshals the
 * operation name and arguments into a request, invokes it, and unmarshals the reply through the
 * matching helper. When _is_local is true, it obtains the servant through _servant_preinvoke,
 * casts it to the operations interface held in _opsClass and calls it directly. A remarshal signal
 * or a null servant restarts the loop, declared user exceptions are rebuilt from the reply by ID,
 * and any other user exception ID becomes CORBA UNKNOWN.
 */
package com.gallerel.corba.IT_NotifyChannelAdminInternal;

import com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxySupplier;
import com.gallerel.messaging.IT_MessagingBridge.SourceEndpoint;

import org.omg.CosNotification.QoSAdmin;

/**
 * Client stub for the internal BridgeProxyPushSupplier interface.
 */

public class _BridgeProxyPushSupplierStub extends org.omg.CORBA.portable.ObjectImpl implements BridgeProxyPushSupplier, SourceEndpoint, IT_ProxySupplier, QoSAdmin {
    /**
     * Reports the repository IDs this reference claims to support. It returns the shared
     * _interfaces array itself, not a copy, so every stub instance hands back the same array
     * object.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Set once during class initialization. Static initializers run in textual order, and
     * bridgeProxyPushSupplierOperationsClass further down has no initializer of its own, so that
     * field is still null at this point. classForName therefore loads the operations interface,
     * and the result is stored in both fields. Every local dispatch passes this class to
     * _servant_preinvoke so the servant returned can be cast to BridgeProxyPushSupplierOperations.
     */
    public final static Class _opsClass = _BridgeProxyPushSupplierStub.bridgeProxyPushSupplierOperationsClass != null ? _BridgeProxyPushSupplierStub.bridgeProxyPushSupplierOperationsClass : (_BridgeProxyPushSupplierStub.bridgeProxyPushSupplierOperationsClass = classForName("com.gallerel.corba.IT_NotifyChannelAdminInternal.BridgeProxyPushSupplierOperations"));

    /**
     * Reads the admin attribute. On the wire, an attribute read is sent as the attribute name
     * prefixed with _get_, while the local path passes the plain name admin to _servant_preinvoke.
     */
    public com.gallerel.messaging.IT_MessagingBridge.EndpointAdmin admin() {

        // Each pass chooses remote or local dispatch afresh. The loop ends only by returning a
        // value or by an exception leaving the method.
        while (true) {
            if (!_is_local()) {
                // Stays null when _request or _invoke throws. The finally block passes whatever
                // value it holds to _releaseReply, so the reply stream is handed back on every
                // path out of the remote branch, including a remarshal retry.
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    try {
                        // The second argument true marks the request as expecting a reply, which
                        // _invoke waits for before anything can be read from _input.
                        _output = _request("_get_admin", true);
                        // _invoke sends the marshalled request and returns the reply stream
                        // positioned at the result. A user exception in the reply surfaces as
                        // ApplicationException instead of a stream.
                        _input = _invoke(_output);
                        com.gallerel.messaging.IT_MessagingBridge.EndpointAdmin _result;
                        // The admin reference is the only value in the reply, so reading it with
                        // EndpointAdminHelper consumes the whole result.
                        _result = com.gallerel.messaging.IT_MessagingBridge.EndpointAdminHelper.read(_input);
                        return(_result);
                    } catch (org.omg.CORBA.portable.RemarshalException re) {
                        // RemarshalException means the request has to be marshalled and sent
                        // again. Continue restarts the loop, which builds a fresh request rather
                        // than reusing _output.
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException ae) {
                        // The admin attribute declares no user exceptions, so any exception ID
                        // that arrives here is reported as UNKNOWN with that ID in its message
                        // rather than rebuilt as a typed exception.
                        String _exception_id = ae.getId();
                        throw new org.omg.CORBA.UNKNOWN(
                            "Unexpected UserException : " + _exception_id
                       );
                    }
                } finally {
                    // Runs on success, on retry and on every exception, so the reply buffer is not
                    // held after this pass of the loop.
                    _releaseReply(_input);
                }
            } else {
                // In the local case, the servant is borrowed for one call only. A null result
                // means no servant can be used directly; nothing is called and the loop runs
                // again, rechecking _is_local.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("admin", _opsClass);
                if (_so != null) {
                    // The cast relies on the servant implementing the interface held in _opsClass,
                    // which was handed to _servant_preinvoke just above.
                    BridgeProxyPushSupplierOperations _self = (BridgeProxyPushSupplierOperations) _so.servant;
                    try {
                        // The servant is called directly, so its result and any runtime exception
                        // it throws reach the caller without marshalling.
                        com.gallerel.messaging.IT_MessagingBridge.EndpointAdmin _result = _self.admin();
                        return _result;
                    } finally {
                        // Every _servant_preinvoke that returned a servant must be paired with
                        // _servant_postinvoke, even when the servant throws, so the call sits in
                        // finally.
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Reads the bridge_name attribute with the same loop as admin. The request goes out as
     * _get_bridge_name and the string reply is decoded by BridgeNameHelper.
     */
    public String bridge_name() {

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    try {
                        _output = _request("_get_bridge_name", true);
                        _input = _invoke(_output);
                        String _result;
                        _result = com.gallerel.messaging.IT_MessagingBridge.BridgeNameHelper.read(_input);
                        return(_result);
                    } catch (org.omg.CORBA.portable.RemarshalException re) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException ae) {
                        String _exception_id = ae.getId();
                        throw new org.omg.CORBA.UNKNOWN(
                            "Unexpected UserException : " + _exception_id
                       );
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                // The plain attribute name is used locally even though the remote request above
                // carries the _get_ prefix.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("bridge_name", _opsClass);
                if (_so != null) {
                    BridgeProxyPushSupplierOperations _self = (BridgeProxyPushSupplierOperations) _so.servant;
                    try {
                        String _result = _self.bridge_name();
                        return _result;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Holds the operations interface class after the _opsClass initializer has loaded it. Having
     * no initializer of its own, it keeps that value and is not reset later in class
     * initialization.
     */
    static Class bridgeProxyPushSupplierOperationsClass;

    /**
     * Loads a class by name. A missing class is turned from the checked ClassNotFoundException
     * into NoClassDefFoundError with the same message, so the call can appear in a static field
     * initializer, where a checked exception may not be thrown.
     */
    static Class classForName (String className) {
        try {
            return Class.forName (className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError (ex.getMessage());
        }
    }

    /**
     * Connects this endpoint to peer. This is an operation rather than an attribute, so the
     * request name has no _get_ prefix on either path. It is one of the few methods with declared
     * user exceptions that reach the caller as typed exceptions.
     */
    public void connect(com.gallerel.messaging.IT_MessagingBridge.Endpoint peer) throws com.gallerel.messaging.IT_MessagingBridge.InvalidEndpoint, com.gallerel.messaging.IT_MessagingBridge.EndpointAlreadyConnected {

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    try {
                        _output = _request("connect", true);

                        // Peer is the only in argument and is written into the request body before
                        // _invoke sends it. After a remarshal, it is written again into the new
                        // request.
                        com.gallerel.messaging.IT_MessagingBridge.EndpointHelper.write(_output, peer);

                        // Nothing is read from the reply because connect returns void. Reaching
                        // the return means the server completed without raising an exception.
                        _input = _invoke(_output);
                        return ;
                    } catch (org.omg.CORBA.portable.RemarshalException re) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException ae) {
                        String _exception_id = ae.getId();
                        // The exception ID from the reply selects the typed exception to rebuild.
                        // For example, an ID equal to InvalidEndpointHelper.id() is read from
                        // ae.getInputStream() and thrown as InvalidEndpoint.
                        if (_exception_id.equals(com.gallerel.messaging.IT_MessagingBridge.InvalidEndpointHelper.id())){
                            throw com.gallerel.messaging.IT_MessagingBridge.InvalidEndpointHelper.read(ae.getInputStream());
                        } 
                        if (_exception_id.equals(com.gallerel.messaging.IT_MessagingBridge.EndpointAlreadyConnectedHelper.id())){
                            throw com.gallerel.messaging.IT_MessagingBridge.EndpointAlreadyConnectedHelper.read(ae.getInputStream());
                        } 
                        // Any other ID is not declared by connect and is reported as UNKNOWN,
                        // carrying the ID in the message.
                        throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("connect", _opsClass);
                if (_so != null) {
                    BridgeProxyPushSupplierOperations _self = (BridgeProxyPushSupplierOperations) _so.servant;
                    try {
                        // In the local case, InvalidEndpoint or EndpointAlreadyConnected thrown by
                        // the servant propagates directly, without passing through the ID matching
                        // used remotely.
                        _self.connect(peer);
                        return ;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Reads the connected attribute, which tells whether this endpoint currently has a peer
     * according to the servant or remote object.
     */
    public boolean connected() {

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    try {
                        _output = _request("_get_connected", true);
                        _input = _invoke(_output);
                        boolean _result;
                        // The attribute is a plain boolean, so it is read straight from the stream
                        // with no helper class.
                        _result = _input.read_boolean();
                        return(_result);
                    } catch (org.omg.CORBA.portable.RemarshalException re) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException ae) {
                        String _exception_id = ae.getId();
                        throw new org.omg.CORBA.UNKNOWN(
                            "Unexpected UserException : " + _exception_id
                       );
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("connected", _opsClass);
                if (_so != null) {
                    BridgeProxyPushSupplierOperations _self = (BridgeProxyPushSupplierOperations) _so.servant;
                    try {
                        boolean _result = _self.connected();
                        return _result;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * The repository IDs returned by _ids. The first entry names the most derived interface, and
     * the remaining four name the inherited interfaces this stub implements.
     */
    public static final String[] _interfaces = { "IDL:iona.com/IT_NotifyChannelAdminInternal/BridgeProxyPushSupplier:1.0" , "IDL:iona.com/IT_MessagingBridge/Endpoint:1.0" , "IDL:omg.org/CosNotification/QoSAdmin:1.0" , "IDL:iona.com/IT_MessagingBridge/SourceEndpoint:1.0" , "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0" };

    /**
     * Sends destroy as a void operation with no arguments. No user exceptions are declared, so any
     * that arrive become UNKNOWN.
     */
    public void destroy() {

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    try {
                        // No arguments follow the request header, so the request is invoked as
                        // soon as it is created.
                        _output = _request("destroy", true);

                        _input = _invoke(_output);
                        return ;
                    } catch (org.omg.CORBA.portable.RemarshalException re) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException ae) {
                        String _exception_id = ae.getId();
                        throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy", _opsClass);
                if (_so != null) {
                    BridgeProxyPushSupplierOperations _self = (BridgeProxyPushSupplierOperations) _so.servant;
                    try {
                        _self.destroy();
                        return ;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Fetches the current QoS settings as a Property array decoded by QoSPropertiesHelper. On the
     * local path, the array returned by the servant is handed back unchanged.
     */
    public org.omg.CosNotification.Property[] get_qos() {

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    try {
                        _output = _request("get_qos", true);
                        _input = _invoke(_output);
                        org.omg.CosNotification.Property[] _result;
                        // QoSPropertiesHelper reads a length-prefixed sequence, so an empty QoS
                        // set arrives as a zero-length array.
                        _result = org.omg.CosNotification.QoSPropertiesHelper.read(_input);
                        return(_result);
                    } catch (org.omg.CORBA.portable.RemarshalException re) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException ae) {
                        String _exception_id = ae.getId();
                        throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
                if (_so != null) {
                    BridgeProxyPushSupplierOperations _self = (BridgeProxyPushSupplierOperations) _so.servant;
                    try {
                        org.omg.CosNotification.Property[] _result = _self.get_qos();
                        return _result;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Reads the endpoint name attribute. The remote reply is decoded through EndpointNameHelper,
     * while the local path returns the servant's string.
     */
    public String name() {

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    try {
                        _output = _request("_get_name", true);
                        _input = _invoke(_output);
                        String _result;
                        _result = com.gallerel.messaging.IT_MessagingBridge.EndpointNameHelper.read(_input);
                        return(_result);
                    } catch (org.omg.CORBA.portable.RemarshalException re) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException ae) {
                        String _exception_id = ae.getId();
                        throw new org.omg.CORBA.UNKNOWN(
                            "Unexpected UserException : " + _exception_id
                       );
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("name", _opsClass);
                if (_so != null) {
                    BridgeProxyPushSupplierOperations _self = (BridgeProxyPushSupplierOperations) _so.servant;
                    try {
                        String _result = _self.name();
                        return _result;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Reads the peer attribute, which is the endpoint reference decoded by EndpointHelper, the
     * same helper connect uses to write its argument.
     */
    public com.gallerel.messaging.IT_MessagingBridge.Endpoint peer() {

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    try {
                        _output = _request("_get_peer", true);
                        _input = _invoke(_output);
                        com.gallerel.messaging.IT_MessagingBridge.Endpoint _result;
                        _result = com.gallerel.messaging.IT_MessagingBridge.EndpointHelper.read(_input);
                        return(_result);
                    } catch (org.omg.CORBA.portable.RemarshalException re) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException ae) {
                        String _exception_id = ae.getId();
                        throw new org.omg.CORBA.UNKNOWN(
                            "Unexpected UserException : " + _exception_id
                       );
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("peer", _opsClass);
                if (_so != null) {
                    BridgeProxyPushSupplierOperations _self = (BridgeProxyPushSupplierOperations) _so.servant;
                    try {
                        com.gallerel.messaging.IT_MessagingBridge.Endpoint _result = _self.peer();
                        return _result;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Reads proxy_info as a ProxySupplierInfo value decoded by its helper. Locally, the servant's
     * object is returned as is.
     */
    public com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfo proxy_info() {

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    try {
                        _output = _request("_get_proxy_info", true);
                        _input = _invoke(_output);
                        com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfo _result;
                        _result = com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfoHelper.read(_input);
                        return(_result);
                    } catch (org.omg.CORBA.portable.RemarshalException re) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException ae) {
                        String _exception_id = ae.getId();
                        throw new org.omg.CORBA.UNKNOWN(
                            "Unexpected UserException : " + _exception_id
                       );
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("proxy_info", _opsClass);
                if (_so != null) {
                    BridgeProxyPushSupplierOperations _self = (BridgeProxyPushSupplierOperations) _so.servant;
                    try {
                        com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfo _result = _self.proxy_info();
                        return _result;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Reads the proxy_name attribute over the same loop as the other attribute reads.
     */
    public String proxy_name() {

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    try {
                        _output = _request("_get_proxy_name", true);
                        _input = _invoke(_output);
                        String _result;
                        // Unlike name and bridge_name, this string is read directly with
                        // read_string instead of through a helper.
                        _result = _input.read_string();
                        return(_result);
                    } catch (org.omg.CORBA.portable.RemarshalException re) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException ae) {
                        String _exception_id = ae.getId();
                        throw new org.omg.CORBA.UNKNOWN(
                            "Unexpected UserException : " + _exception_id
                       );
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("proxy_name", _opsClass);
                if (_so != null) {
                    BridgeProxyPushSupplierOperations _self = (BridgeProxyPushSupplierOperations) _so.servant;
                    try {
                        String _result = _self.proxy_name();
                        return _result;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Reads proxy_type. The value comes back as a short decoded by ProxyTypeHelper, and its
     * meaning is defined by that type, not here.
     */
    public short proxy_type() {

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    try {
                        _output = _request("_get_proxy_type", true);
                        _input = _invoke(_output);
                        short _result;
                        _result = com.gallerel.corba.IT_NotifyChannelAdmin.ProxyTypeHelper.read(_input);
                        return(_result);
                    } catch (org.omg.CORBA.portable.RemarshalException re) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException ae) {
                        String _exception_id = ae.getId();
                        throw new org.omg.CORBA.UNKNOWN(
                            "Unexpected UserException : " + _exception_id
                       );
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("proxy_type", _opsClass);
                if (_so != null) {
                    BridgeProxyPushSupplierOperations _self = (BridgeProxyPushSupplierOperations) _so.servant;
                    try {
                        short _result = _self.proxy_type();
                        return _result;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Sends qos as the single in argument. UnsupportedQoS is the only user exception rebuilt as a
     * typed exception; any other becomes UNKNOWN.
     */
    public void set_qos(org.omg.CosNotification.Property[] qos) throws org.omg.CosNotification.UnsupportedQoS {

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    try {
                        _output = _request("set_qos", true);

                        // Written with the same QoSPropertiesHelper that get_qos uses to read, so
                        // both sides agree on the sequence layout.
                        org.omg.CosNotification.QoSPropertiesHelper.write(_output, qos);

                        _input = _invoke(_output);
                        return ;
                    } catch (org.omg.CORBA.portable.RemarshalException re) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException ae) {
                        String _exception_id = ae.getId();
                        if (_exception_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id())){
                            throw org.omg.CosNotification.UnsupportedQoSHelper.read(ae.getInputStream());
                        } 
                        throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
                if (_so != null) {
                    BridgeProxyPushSupplierOperations _self = (BridgeProxyPushSupplierOperations) _so.servant;
                    try {
                        _self.set_qos(qos);
                        return ;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Sends start as a void operation with no arguments. It follows the same path as destroy, with
     * only the operation name changed.
     */
    public void start() {

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    try {
                        _output = _request("start", true);

                        _input = _invoke(_output);
                        return ;
                    } catch (org.omg.CORBA.portable.RemarshalException re) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException ae) {
                        String _exception_id = ae.getId();
                        throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("start", _opsClass);
                if (_so != null) {
                    BridgeProxyPushSupplierOperations _self = (BridgeProxyPushSupplierOperations) _so.servant;
                    try {
                        _self.start();
                        return ;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Sends stop with the same void, argument-free path as start. Any user exception in the reply
     * becomes UNKNOWN.
     */
    public void stop() {

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    try {
                        _output = _request("stop", true);

                        _input = _invoke(_output);
                        return ;
                    } catch (org.omg.CORBA.portable.RemarshalException re) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException ae) {
                        String _exception_id = ae.getId();
                        throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("stop", _opsClass);
                if (_so != null) {
                    BridgeProxyPushSupplierOperations _self = (BridgeProxyPushSupplierOperations) _so.servant;
                    try {
                        _self.stop();
                        return ;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Sends suspend with the same void, argument-free path as start and stop.
     */
    public void suspend() {

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    try {
                        _output = _request("suspend", true);

                        _input = _invoke(_output);
                        return ;
                    } catch (org.omg.CORBA.portable.RemarshalException re) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException ae) {
                        String _exception_id = ae.getId();
                        throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("suspend", _opsClass);
                if (_so != null) {
                    BridgeProxyPushSupplierOperations _self = (BridgeProxyPushSupplierOperations) _so.servant;
                    try {
                        _self.suspend();
                        return ;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Reads the endpoint type attribute through EndpointTypeHelper. Like proxy_type, it arrives as
     * a short.
     */
    public short type() {

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    try {
                        _output = _request("_get_type", true);
                        _input = _invoke(_output);
                        short _result;
                        _result = com.gallerel.messaging.IT_MessagingBridge.EndpointTypeHelper.read(_input);
                        return(_result);
                    } catch (org.omg.CORBA.portable.RemarshalException re) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException ae) {
                        String _exception_id = ae.getId();
                        throw new org.omg.CORBA.UNKNOWN(
                            "Unexpected UserException : " + _exception_id
                       );
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("type", _opsClass);
                if (_so != null) {
                    BridgeProxyPushSupplierOperations _self = (BridgeProxyPushSupplierOperations) _so.servant;
                    try {
                        short _result = _self.type();
                        return _result;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

    /**
     * Validates required_qos and returns the available ranges through the available_qos holder
     * instead of a return value. The holder must be non-null on both paths, because its value
     * field is assigned remotely and the holder is passed to the servant locally.
     */
    public void validate_qos(org.omg.CosNotification.Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws org.omg.CosNotification.UnsupportedQoS {

        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    try {
                        _output = _request("validate_qos", true);

                        // Only required_qos is marshalled, because available_qos is an out
                        // parameter and none of it is sent.
                        org.omg.CosNotification.QoSPropertiesHelper.write(_output, required_qos);

                        _input = _invoke(_output);
                        // The out value is read from the reply after _invoke and stored in the
                        // caller's holder. If UnsupportedQoS is raised instead, this assignment is
                        // skipped and the holder keeps its earlier value.
                        available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read(_input);
                        return ;
                    } catch (org.omg.CORBA.portable.RemarshalException re) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException ae) {
                        String _exception_id = ae.getId();
                        if (_exception_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id())){
                            // The rebuilt UnsupportedQoS is read from the exception's own stream,
                            // not from _input, which stays null in this case.
                            throw org.omg.CosNotification.UnsupportedQoSHelper.read(ae.getInputStream());
                        } 
                        throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id);
                    }
                } finally {
                    _releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
                if (_so != null) {
                    BridgeProxyPushSupplierOperations _self = (BridgeProxyPushSupplierOperations) _so.servant;
                    try {
                        // The local servant receives the holder object itself and fills its value
                        // directly.
                        _self.validate_qos(required_qos, available_qos);
                        return ;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                }
            }
        }
    }

}
