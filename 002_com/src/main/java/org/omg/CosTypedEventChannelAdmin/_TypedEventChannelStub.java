/*
 * Client-side proxy for a typed event channel with three operations: for_consumers and
 * for_suppliers return admin objects read from the reply, and destroy returns nothing. Each method
 * retries in a loop. When the reference is not local it sends a request, invokes it and reads the
 * reply. When it is local it gets the colocated servant through _servant_preinvoke and calls it
 * directly. _opsClass, the operations interface resolved once when the class initializes, is the
 * expected type passed to every preinvoke call.
 */
package org.omg.CosTypedEventChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _TypedEventChannelStub extends ObjectImpl implements TypedEventChannel {

    public TypedConsumerAdmin for_consumers() {
        ServantObject _so;
        // Exits only by returning, throwing or breaking with a servant in hand; a remarshal
        // request or a null servant repeats the pass, re-checking _is_local each time.
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("for_consumers", true);
                    _input = _invoke(_output);
                    // The reply carries only the admin reference, which its helper reads into a
                    // TypedConsumerAdmin.
                    TypedConsumerAdmin _result = TypedConsumerAdminHelper.read(_input);
                    return _result;
                } catch (RemarshalException _exception) {
                    // A fresh request is built on the next pass; the old _output is not reused.
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // No user exceptions are declared, so any returned ID becomes UNKNOWN carrying
                    // that ID in its message.
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    // Runs on every exit from the remote attempt; _input is null if _invoke threw.
                    _releaseReply(_input);
                }
            } else {
                // A null servant means the local call cannot proceed now, so the loop starts over
                // rather than dereferencing it.
                _so = _servant_preinvoke("for_consumers", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        TypedEventChannelOperations _self = (TypedEventChannelOperations) _so.servant;
        try {
            return _self.for_consumers();
        } finally {
            // Kept in finally so preinvoke and postinvoke stay paired even if the servant throws.
            _servant_postinvoke(_so);
        }
    }

    public TypedSupplierAdmin for_suppliers() {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("for_suppliers", true);
                    _input = _invoke(_output);
                    TypedSupplierAdmin _result = TypedSupplierAdminHelper.read(_input);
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
                _so = _servant_preinvoke("for_suppliers", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        TypedEventChannelOperations _self = (TypedEventChannelOperations) _so.servant;
        try {
            return _self.for_suppliers();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    public void destroy() {
        ServantObject _so;
        while (true) {
            if (!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("destroy", true);
                    _input = _invoke(_output);
                    // destroy has no result, so nothing is read; the return still passes through
                    // finally, which releases the reply.
                    return;
                } catch (RemarshalException _exception) {
                    continue;
                } catch (ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            } else {
                _so = _servant_preinvoke("destroy", _opsClass);
                if (_so != null) {
                    break;
                }
            }
        }
        TypedEventChannelOperations _self = (TypedEventChannelOperations) _so.servant;
        try {
            _self.destroy();
        } finally {
            _servant_postinvoke(_so);
        }
    }
    public static final String _interfaces[] = { "IDL:omg.org/CosTypedEventChannelAdmin/TypedEventChannel:1.0" };
    /**
     * The cache field is still null when this initializer runs, so the class is looked up once
     * here and stored in both fields.
     */
    public static final Class _opsClass = _TypedEventChannelStub.typedEventChannelOperationsClass != null ? _TypedEventChannelStub.typedEventChannelOperationsClass : (_TypedEventChannelStub.typedEventChannelOperationsClass = classForName("org.omg.CosTypedEventChannelAdmin.TypedEventChannelOperations"));

    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Converts the checked ClassNotFoundException to an Error so it can be thrown from a static
     * initializer.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    static Class typedEventChannelOperationsClass;

}
