/*
 * Client-side proxy for a typed push consumer that also answers to the untyped push consumer
 * interface. Each call either marshals a named request to a remote object and waits for its reply,
 * or, when the object is local, borrows the servant through the preinvoke/postinvoke pair and
 * calls it directly. A remarshal signal or a null servant restarts the loop, which chooses again
 * between the two paths. Disconnected is rebuilt from the reply where an operation declares it,
 * and every other user exception becomes UNKNOWN with its repository ID.
 */
package org.omg.CosTypedEventComm;

import org.omg.CORBA.Any;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventComm.Disconnected;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosEventComm.PushConsumer;

public class _TypedPushConsumerStub extends ObjectImpl implements TypedPushConsumer, PushConsumer {
    ////////////////////////////////////////////////////////////////////////
    // static data
    ////////////////////////////////////////////////////////////////////////

    /** Cached Class instance*/
    static Class typedPushConsumerOperationsClass = null;

    /** Utility routine*/
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Converts the checked lookup failure into NoClassDefFoundError, so a missing
            // operations interface fails static initialisation of this stub.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /** Class implementing all operations*/
    public static final Class _opsClass =
        (typedPushConsumerOperationsClass != null) ? typedPushConsumerOperationsClass :
            (typedPushConsumerOperationsClass = classForName(
                "org.omg.CosTypedEventComm.TypedPushConsumerOperations"));

    ////////////////////////////////////////////////////////////////////////
    // Stub data
    ////////////////////////////////////////////////////////////////////////

    /** <code>_interfaces</code> is an array containing the Repository IDs for
      * the interfaces implemented by this stub*/
    public static final String _interfaces[] = {
        "IDL:omg.org/CosTypedEventComm/TypedPushConsumer:1.0",
        "IDL:omg.org/CosEventComm/PushConsumer:1.0"};

    /** Get the repoIDs of all interfaces implemented*/
    public String[] _ids() {
        // Returns the shared static array itself; writing into it would change the IDs for every
        // instance of this stub.
        return _interfaces;
    }

    ////////////////////////////////////////////////////////////////////////
    // implementations of org.omg.CosEventComm.PushConsumer methods
    ////////////////////////////////////////////////////////////////////////

    public void disconnect_push_consumer () {
        // Loop exits only by return or throw; a remarshal or a missing local servant causes
        // another pass that re-checks locality.
        while (true) {
            if(!this._is_local()) {
                OutputStream _output = null;
                InputStream  _input  = null;
                try {
                    // A reply is requested, so _invoke blocks until the server confirms the
                    // disconnect.
                    _output = this._request("disconnect_push_consumer", true);
                    _input  = this._invoke(_output);
                    return;
                } catch(RemarshalException _rx) {
                    // do nothing, and fall through to while-loop
                } catch(ApplicationException _ax) {
                    String _id = _ax.getId();
                    // No user exceptions are declared here, so any ApplicationException becomes
                    // UNKNOWN with its ID appended.
                    throw new UNKNOWN("Unexpected User Exception;"+_id);
                } finally {
                    // Executed on every exit path, including retries, so each reply stream is
                    // released before a new request is built.
                    this._releaseReply(_input);
                }
            } else {                  
                ServantObject _so = _servant_preinvoke("disconnect_push_consumer", _opsClass);
                // With no usable in-process servant, continue goes back to the locality check
                // instead of failing.
                if (_so == null) continue;
                TypedPushConsumerOperations _self = (TypedPushConsumerOperations) _so.servant;
                try {
                    _self.disconnect_push_consumer();
                    return;
                } finally {
                    // Always pairs with the preinvoke above, even when the servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }


    ////////////////////////////////////////////////////////////////////////
    // implementations of org.omg.CosTypedEventComm.TypedPushConsumer methods
    ////////////////////////////////////////////////////////////////////////

    public org.omg.CORBA.Object get_typed_consumer () {
        while (true) {
            if(!this._is_local()) {
                OutputStream _output = null;
                InputStream  _input  = null;
                try {
                    _output = this._request("get_typed_consumer", true);
                    _input  = this._invoke(_output);
                    // The single reply value is an object reference returned as a plain CORBA
                    // Object; the caller narrows it if needed.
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
                ServantObject _so = _servant_preinvoke("get_typed_consumer", _opsClass);
                if (_so == null) continue;
                TypedPushConsumerOperations _self = (TypedPushConsumerOperations) _so.servant;
                try {
                    org.omg.CORBA.Object _result = _self.get_typed_consumer();
                    return _result;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public void push (Any data)
                 throws Disconnected {
        while (true) {
            if(!this._is_local()) {
                OutputStream _output = null;
                InputStream  _input  = null;
                try {
                    _output = this._request("push", true);
                    // The argument must be written into the request stream before _invoke sends
                    // it; on a remarshal it is written again into a fresh request.
                    _output.write_any((org.omg.CORBA.Any) data);
                    _input  = this._invoke(_output);
                    return;
                } catch(RemarshalException _rx) {
                    // do nothing, and fall through to while-loop
                } catch(ApplicationException _ax) {
                    String _id = _ax.getId();
                    // Disconnected is read from the exception's stream and rethrown as the
                    // declared checked exception; other IDs become UNKNOWN.
                    if (_id.equals(DisconnectedHelper.id()))
                        throw DisconnectedHelper.read(_ax.getInputStream());
                    throw new UNKNOWN("Unexpected User Exception;"+_id);
                } finally {
                    this._releaseReply(_input);
                }
            } else {                  
                ServantObject _so = _servant_preinvoke("push", _opsClass);
                if (_so == null) continue;
                TypedPushConsumerOperations _self = (TypedPushConsumerOperations) _so.servant;
                try {
                    // The local path hands the same Any object to the servant without marshalling
                    // it.
                    _self.push(data);
                    return;
                } finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

}
