/*
 * Client-side proxy for a typed pull supplier object that also answers to the untyped pull
 * supplier interface. Each operation loops until it completes. When the target is remote, it
 * marshals a request by operation name, sends it and unmarshals the reply. When the ORB reports
 * the object as local, it borrows the servant through the preinvoke/postinvoke pair and calls the
 * operations interface directly. A remarshal signal or a null servant sends control back to the
 * top of the loop, where locality is checked again. Disconnected is rebuilt from the reply where
 * an operation declares it, and any other user exception becomes a CORBA UNKNOWN carrying its
 * repository ID.
 */
package org.omg.CosTypedEventComm;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosEventComm.PullSupplier;

public class _TypedPullSupplierStub extends ObjectImpl implements TypedPullSupplier, PullSupplier {
    ////////////////////////////////////////////////////////////////////////
    // static data
    ////////////////////////////////////////////////////////////////////////

    /** Cached Class instance*/
    static Class typedPullSupplierOperationsClass = null;

    /** Utility routine*/
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class is turned into NoClassDefFoundError, an unchecked error, so the
            // failure surfaces while the static operations-class field is being initialised.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /** Class implementing all operations*/
    public static final Class _opsClass =
        (typedPullSupplierOperationsClass != null) ? typedPullSupplierOperationsClass :
            (typedPullSupplierOperationsClass = classForName(
                "org.omg.CosTypedEventComm.TypedPullSupplierOperations"));

    ////////////////////////////////////////////////////////////////////////
    // Stub data
    ////////////////////////////////////////////////////////////////////////

    /** <code>_interfaces</code> is an array containing the Repository IDs for
      * the interfaces implemented by this stub*/
    public static final String _interfaces[] = {
        "IDL:omg.org/CosTypedEventComm/TypedPullSupplier:1.0",
        "IDL:omg.org/CosEventComm/PullSupplier:1.0"};

    /** Get the repoIDs of all interfaces implemented*/
    public String[] _ids() {
        // The shared static array is returned, not a copy, so a caller that writes into it changes
        // the IDs seen by every instance of this stub.
        return _interfaces;
    }

    ////////////////////////////////////////////////////////////////////////
    // implementations of org.omg.CosEventComm.PullSupplier methods
    ////////////////////////////////////////////////////////////////////////

    public void disconnect_pull_supplier () {
        // Retry loop: each pass re-checks whether the target is local, because a remarshal or an
        // unavailable servant can change which path is correct.
        while (true) {
            if(!this._is_local()) {
                OutputStream _output = null;
                InputStream  _input  = null;
                try {
                    // The true flag asks for a reply, so _invoke waits for the server's answer
                    // even though this operation returns nothing.
                    _output = this._request("disconnect_pull_supplier", true);
                    _input  = this._invoke(_output);
                    return;
                } catch(RemarshalException _rx) {
                    // do nothing, and fall through to while-loop
                } catch(ApplicationException _ax) {
                    String _id = _ax.getId();
                    // This operation declares no user exceptions, so any ApplicationException is
                    // reported as UNKNOWN with the unexpected repository ID appended.
                    throw new UNKNOWN("Unexpected User Exception;"+_id);
                } finally {
                    // Runs on every exit, including the retry after a remarshal, so each reply
                    // stream is released before the loop builds a new request.
                    this._releaseReply(_input);
                }
            } else {                  
                ServantObject _so = _servant_preinvoke("disconnect_pull_supplier", _opsClass);
                // A null ServantObject means the servant cannot be used in-process for this call;
                // continue returns to the locality check rather than failing.
                if (_so == null) continue;
                TypedPullSupplierOperations _self = (TypedPullSupplierOperations) _so.servant;
                try {
                    _self.disconnect_pull_supplier();
                    return;
                } finally {
                    // Paired with the preinvoke above and placed in finally so the servant is
                    // released even when the operation throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }


    ////////////////////////////////////////////////////////////////////////
    // implementations of org.omg.CosTypedEventComm.TypedPullSupplier methods
    ////////////////////////////////////////////////////////////////////////

    public org.omg.CORBA.Object get_typed_supplier () {
        while (true) {
            if(!this._is_local()) {
                OutputStream _output = null;
                InputStream  _input  = null;
                try {
                    _output = this._request("get_typed_supplier", true);
                    _input  = this._invoke(_output);
                    // The reply carries one object reference, read back as a plain CORBA Object;
                    // narrowing it to a typed interface is left to the caller.
                    org.omg.CORBA.Object $result = _input.read_Object();
                    return $result;
                } catch(RemarshalException _rx) {
                    // do nothing, and fall through to while-loop
                } catch(ApplicationException _ax) {
                    String _id = _ax.getId();
                    throw new UNKNOWN("Unexpected User Exception;"+_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {                  
                ServantObject _so = _servant_preinvoke("get_typed_supplier", _opsClass);
                if (_so == null) continue;
                TypedPullSupplierOperations _self = (TypedPullSupplierOperations) _so.servant;
                try {
                    org.omg.CORBA.Object _result = _self.get_typed_supplier();
                    return _result;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public Any pull ()
                 throws Disconnected {
        while (true) {
            if(!this._is_local()) {
                OutputStream _output = null;
                InputStream  _input  = null;
                try {
                    _output = this._request("pull", true);
                    _input  = this._invoke(_output);
                    Any $result = (Any) _input.read_any();
                    return $result;
                } catch(RemarshalException _rx) {
                    // do nothing, and fall through to while-loop
                } catch(ApplicationException _ax) {
                    String _id = _ax.getId();
                    // Only a Disconnected ID is unmarshalled from the exception's stream and
                    // rethrown as the declared checked exception; any other ID falls through to
                    // UNKNOWN.
                    if (_id.equals(DisconnectedHelper.id()))
                        throw DisconnectedHelper.read(_ax.getInputStream());
                    throw new UNKNOWN("Unexpected User Exception;"+_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {                  
                ServantObject _so = _servant_preinvoke("pull", _opsClass);
                if (_so == null) continue;
                TypedPullSupplierOperations _self = (TypedPullSupplierOperations) _so.servant;
                try {
                    Any _result = _self.pull();
                    return _result;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public Any try_pull (BooleanHolder has_event)
                 throws Disconnected {
        while (true) {
            if(!this._is_local()) {
                OutputStream _output = null;
                InputStream  _input  = null;
                try {
                    _output = this._request("try_pull", true);
                    _input  = this._invoke(_output);
                    // The reply holds the Any result first and the out parameter second, so these
                    // two reads must stay in this order; has_event must be non-null because its
                    // value field is written.
                    Any $result = (Any) _input.read_any();
                    has_event.value = (boolean) _input.read_boolean();
                    return $result;
                } catch(RemarshalException _rx) {
                    // do nothing, and fall through to while-loop
                } catch(ApplicationException _ax) {
                    String _id = _ax.getId();
                    if (_id.equals(DisconnectedHelper.id()))
                        throw DisconnectedHelper.read(_ax.getInputStream());
                    throw new UNKNOWN("Unexpected User Exception;"+_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {                  
                ServantObject _so = _servant_preinvoke("try_pull", _opsClass);
                if (_so == null) continue;
                TypedPullSupplierOperations _self = (TypedPullSupplierOperations) _so.servant;
                try {
                    // On the local path the caller's holder goes straight to the servant, which
                    // sets has_event.value itself instead of it being read from a reply.
                    Any _result = _self.try_pull(has_event);
                    return _result;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

}
