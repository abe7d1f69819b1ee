/*
 * Client-side proxy for a typed consumer admin whose four operations run either as a remote
 * request or as a direct call on a servant in the same process. Each method loops. For a remote
 * reference it builds a request named after the operation, writes any argument, invokes it and
 * reads the result with a helper. For a local one it asks the ORB for the servant and calls it.
 * Every method shares _opsClass, the operations interface resolved once at class initialization,
 * and _ids reports the two repository IDs this proxy answers to.
 */
package org.omg.CosTypedEventChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.ConsumerAdmin;
import org.omg.CosEventChannelAdmin.ProxyPullSupplier;
import org.omg.CosEventChannelAdmin.ProxyPullSupplierHelper;
import org.omg.CosEventChannelAdmin.ProxyPushSupplier;
import org.omg.CosEventChannelAdmin.ProxyPushSupplierHelper;

/**
 * Implementing both the typed interface and the untyped ConsumerAdmin lets obtain_push_supplier
 * and obtain_pull_supplier serve callers of either interface, matching the two IDs listed in
 * _interfaces.
 */
public class _TypedConsumerAdminStub extends ObjectImpl implements TypedConsumerAdmin, ConsumerAdmin {

    public ProxyPushSupplier obtain_push_supplier() {
        ServantObject _so;
        // The loop ends only by returning, throwing, or breaking once a local servant is held; a
        // remarshal request or a null servant sends it round again, and _is_local is checked
        // afresh on each pass.
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The true argument asks for a reply, and the request stream must be complete
                    // before _invoke sends it.
                    _output = _request("obtain_push_supplier", true);
                    _input = _invoke(_output);
                    ProxyPushSupplier _result = ProxyPushSupplierHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    // RemarshalException asks for the same request to be sent again, so the next
                    // pass builds a new request instead of reusing _output.
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // This operation declares no user exceptions, so any ID the server returns is
                    // reported as UNKNOWN with the ID appended to the message.
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    // Runs on return, retry and throw alike; _input is still null when _invoke
                    // itself threw.
                    _releaseReply(_input);
                }
            } else {
                // _opsClass is handed over as the expected servant type; a null result means no
                // local servant can be used right now, so the loop tries again.
                _so = _servant_preinvoke("obtain_push_supplier", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        TypedConsumerAdminOperations _self = (TypedConsumerAdminOperations) _so.servant;
        try {
            return _self.obtain_push_supplier();
        } finally {
            // Placed in finally so that every successful preinvoke is paired with a postinvoke,
            // even when the servant throws.
            _servant_postinvoke(_so);
        }
    }

    public ProxyPullSupplier obtain_pull_supplier() {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("obtain_pull_supplier", true);
                    _input = _invoke(_output);
                    ProxyPullSupplier _result = ProxyPullSupplierHelper.read(_input);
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
                _so = _servant_preinvoke("obtain_pull_supplier", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        TypedConsumerAdminOperations _self = (TypedConsumerAdminOperations) _so.servant;
        try {
            return _self.obtain_pull_supplier();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    public TypedProxyPullSupplier obtain_typed_pull_supplier(String supported_interface) throws org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("obtain_typed_pull_supplier", true);
                    // The interface name goes into the request before _invoke; written afterwards
                    // it would never reach the server.
                    KeyHelper.write(_output, supported_interface);
                    _input = _invoke(_output);
                    TypedProxyPullSupplier _result = TypedProxyPullSupplierHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // InterfaceNotSupported is the only declared user exception here, so a
                    // matching ID is unmarshalled from the reply and rethrown as itself, while any
                    // other ID still becomes UNKNOWN.
                    if (_exception_id.equals(InterfaceNotSupportedHelper.id())) {
                        throw InterfaceNotSupportedHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("obtain_typed_pull_supplier", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        TypedConsumerAdminOperations _self = (TypedConsumerAdminOperations) _so.servant;
        try {
            // On the local path the string goes to the servant as is, with no marshalling.
            return _self.obtain_typed_pull_supplier(supported_interface);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    public ProxyPushSupplier obtain_typed_push_supplier(String uses_interface) throws NoSuchImplementation {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("obtain_typed_push_supplier", true);
                    KeyHelper.write(_output, uses_interface);
                    _input = _invoke(_output);
                    ProxyPushSupplier _result = ProxyPushSupplierHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // NoSuchImplementation is the one exception mapped back to its own type; every
                    // other ID falls through to UNKNOWN.
                    if (_exception_id.equals(NoSuchImplementationHelper.id())) {
                        throw NoSuchImplementationHelper.read(_exception.getInputStream());
                    }
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("obtain_typed_push_supplier", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        TypedConsumerAdminOperations _self = (TypedConsumerAdminOperations) _so.servant;
        try {
            return _self.obtain_typed_push_supplier(uses_interface);
        } finally {
            _servant_postinvoke(_so);
        }
    }
    /**
     * _ids returns this array itself rather than a copy, so a caller that changes it changes it
     * for every instance.
     */
    public static final String _interfaces[] = { "IDL:omg.org/CosTypedEventChannelAdmin/TypedConsumerAdmin:1.0", "IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0" };
    /**
     * At class initialization typedConsumerAdminOperationsClass is still null, being declared
     * further down, so classForName runs once and its result is stored in both fields.
     */
    public static final Class _opsClass = _TypedConsumerAdminStub.typedConsumerAdminOperationsClass != null ? _TypedConsumerAdminStub.typedConsumerAdminOperationsClass : (_TypedConsumerAdminStub.typedConsumerAdminOperationsClass = classForName("org.omg.CosTypedEventChannelAdmin.TypedConsumerAdminOperations"));

    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Rethrowing as NoClassDefFoundError, which is unchecked, lets the static initializer above
     * call this; a missing operations interface then fails class initialization.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static Class typedConsumerAdminOperationsClass;

}
