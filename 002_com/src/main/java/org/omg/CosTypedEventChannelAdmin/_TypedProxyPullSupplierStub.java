/*
 * Client-side proxy for a typed proxy pull supplier. Through it a consumer pulls events as Any
 * values, connects or disconnects a pull consumer, and fetches the typed supplier object. Each
 * method loops over two paths. For a remote reference it builds a request named after the
 * operation, writes any argument, invokes it, reads the reply and maps declared user exceptions
 * back to their Java types. For a colocated servant it calls the servant between
 * _servant_preinvoke and _servant_postinvoke. _opsClass, resolved once when the class initializes,
 * is shared by every preinvoke call, and _ids lists four repository IDs.
 */
package org.omg.CosTypedEventChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventChannelAdmin.ProxyPullSupplier;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosEventComm.PullConsumer;
import org.omg.CosEventComm.PullConsumerHelper;
import org.omg.CosTypedEventComm.TypedPullSupplier;

/**
 * Implements the typed interface together with ProxyPullSupplier and TypedPullSupplier, so one
 * stub answers to all four repository IDs in _interfaces.
 */
public class _TypedProxyPullSupplierStub extends ObjectImpl implements TypedProxyPullSupplier, ProxyPullSupplier, TypedPullSupplier {

    public Any pull() throws Disconnected {
        ServantObject _so;
        // Leaves only by returning, throwing, or breaking once a servant is held; a remarshal
        // request or a null servant goes round again, with _is_local re-checked each pass.
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("pull", true);
                    _input = _invoke(_output);
                    // The event comes back as an Any, with no helper, since its type is carried
                    // inside the value.
                    Any _result = _input.read_any();
                    return _result;
                } catch (RemarshalException _exception) {
                    // The ORB asks for the request to be sent again, so a new one is built on the
                    // next pass.
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(DisconnectedHelper.id())) {
                        // Disconnected is the one declared user exception; a matching ID is
                        // unmarshalled from the reply and rethrown as itself, and any other ID
                        // becomes UNKNOWN.
                        throw DisconnectedHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    // Releases the reply on return, retry or throw; _input stays null when _invoke
                    // threw.
                    _releaseReply(_input);
                }
            } else {
                // A null servant means no local call is possible now, so the loop retries instead
                // of breaking.
                _so = _servant_preinvoke("pull", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        TypedProxyPullSupplierOperations _self = (TypedProxyPullSupplierOperations) _so.servant;
        try {
            return _self.pull();
        } finally {
            // In finally so that postinvoke always follows a preinvoke that returned a servant,
            // even when the servant throws.
            _servant_postinvoke(_so);
        }
    }

    public Any try_pull(BooleanHolder has_event) throws Disconnected {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The request carries no arguments: has_event is an out parameter, filled only
                    // from the reply.
                    _output = _request("try_pull", true);
                    _input = _invoke(_output);
                    // The reply holds the Any result first and the out flag second, so these reads
                    // must stay in this order; when no event is waiting the Any is still read and
                    // has_event.value becomes false.
                    Any _result = _input.read_any();
                    // has_event is dereferenced here, so a null holder throws NullPointerException
                    // after the request was already sent.
                    has_event.value = _input.read_boolean();
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(DisconnectedHelper.id())) {
                        throw DisconnectedHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("try_pull", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        TypedProxyPullSupplierOperations _self = (TypedProxyPullSupplierOperations) _so.servant;
        try {
            // Locally the same holder goes to the servant, which sets its value directly.
            return _self.try_pull(has_event);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    public void disconnect_pull_supplier() {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("disconnect_pull_supplier", true);
                    _input = _invoke(_output);
                    // No result to read; returning still runs the finally that releases the reply.
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // No user exceptions are declared for disconnect, so every returned ID becomes
                    // UNKNOWN.
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("disconnect_pull_supplier", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        TypedProxyPullSupplierOperations _self = (TypedProxyPullSupplierOperations) _so.servant;
        try {
            _self.disconnect_pull_supplier();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    public void connect_pull_consumer(PullConsumer pull_consumer) throws AlreadyConnected {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("connect_pull_consumer", true);
                    // The consumer reference is written before _invoke, since the request is
                    // complete once sent.
                    PullConsumerHelper.write(_output, pull_consumer);
                    _input = _invoke(_output);
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if (_exception_id.equals(AlreadyConnectedHelper.id())) {
                        // AlreadyConnected is unmarshalled and rethrown as itself; other IDs fall
                        // through to UNKNOWN.
                        throw AlreadyConnectedHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("connect_pull_consumer", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        TypedProxyPullSupplierOperations _self = (TypedProxyPullSupplierOperations) _so.servant;
        try {
            // The consumer object is passed to the servant as is, with no marshalling.
            _self.connect_pull_consumer(pull_consumer);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    public org.omg.CORBA.Object get_typed_supplier() {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("get_typed_supplier", true);
                    _input = _invoke(_output);
                    // Read as a plain org.omg.CORBA.Object with no helper, so any narrowing to a
                    // specific interface is left to the caller.
                    org.omg.CORBA.Object _result = _input.read_Object();
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("get_typed_supplier", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        TypedProxyPullSupplierOperations _self = (TypedProxyPullSupplierOperations) _so.servant;
        try {
            return _self.get_typed_supplier();
        } finally {
            _servant_postinvoke(_so);
        }
    }
    /**
     * _ids returns this array itself, not a copy, so changes made by a caller affect every
     * instance.
     */
    public static final String _interfaces[] = { "IDL:omg.org/CosTypedEventChannelAdmin/TypedProxyPullSupplier:1.0", "IDL:omg.org/CosEventChannelAdmin/ProxyPullSupplier:1.0", "IDL:omg.org/CosEventComm/PullSupplier:1.0", "IDL:omg.org/CosTypedEventComm/TypedPullSupplier:1.0" };
    /**
     * The cache field is still null at class initialization, so classForName runs once and the
     * result is stored in both fields.
     */
    public static final Class _opsClass = _TypedProxyPullSupplierStub.typedProxyPullSupplierOperationsClass != null ? _TypedProxyPullSupplierStub.typedProxyPullSupplierOperationsClass : (_TypedProxyPullSupplierStub.typedProxyPullSupplierOperationsClass = classForName("org.omg.CosTypedEventChannelAdmin.TypedProxyPullSupplierOperations"));

    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, letting the
     * static initializer call it; a missing operations interface fails class initialization.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Package-private, non-final cache written by the _opsClass initializer.
     */
    static Class typedProxyPullSupplierOperationsClass;

}
