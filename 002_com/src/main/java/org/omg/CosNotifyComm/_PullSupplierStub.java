/*
 * Client proxy for a pull supplier that also offers the NotifySubscribe and CosEventComm
 * pull-supplier interfaces. It has four operations: subscription_change, the blocking pull, the
 * non-blocking try_pull and disconnect_pull_supplier. Each one loops, choosing either a remote
 * request or a direct call on a colocated servant, and retries when a request must be
 * remarshalled. Results are unmarshalled in the same order the server wrote them. Declared user
 * exceptions, InvalidEventType or Disconnected, are rebuilt from the exception stream, and any
 * other id becomes UNKNOWN.
 */
package org.omg.CosNotifyComm;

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
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;

public class _PullSupplierStub extends ObjectImpl implements PullSupplier, NotifySubscribe, org.omg.CosEventComm.PullSupplier {

    /**
     * The class stored here is also kept in the later static field, which has no initializer and
     * so retains it after class initialization.
     */
    public static final java.lang.Class _opsClass = (_PullSupplierStub.pullSupplierOperationsClass == null) ? (_PullSupplierStub.pullSupplierOperationsClass = classForName("org.omg.CosNotifyComm.PullSupplierOperations")) : _PullSupplierStub.pullSupplierOperationsClass;
    /**
     * Repository IDs returned by _ids, with the most-derived interface first and then the two
     * inherited ones.
     */
    public static final String _interfaces[] = {"IDL:omg.org/CosNotifyComm/PullSupplier:1.0", "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0", "IDL:omg.org/CosEventComm/PullSupplier:1.0"};

    public void subscription_change(EventType added[], EventType removed[]) throws InvalidEventType {
        ServantObject _so = null;
        do {
            // A remote target is called through a marshalled request; otherwise the loop falls
            // through to _servant_preinvoke.
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("subscription_change", true);
                    EventTypeSeqHelper.write(_output, added);
                    // The added sequence goes first and the removed sequence second, matching the
                    // order the receiver reads them.
                    EventTypeSeqHelper.write(_output, removed);
                    _input = _invoke(_output);
                    return;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if(_exception_id.equals(InvalidEventTypeHelper.id()))
                        throw InvalidEventTypeHelper.read(_exception.getInputStream());
                    // An unrecognised user exception id is reported as UNKNOWN, with the id
                    // appended to the message.
                    throw new UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            _so = _servant_preinvoke("subscription_change", _opsClass);
        } while(_so == null);
        PullSupplierOperations _self = (PullSupplierOperations) _so.servant;
        try {
            _self.subscription_change(added, removed);
        } finally {
            // Runs even when the servant throws, so each direct call is closed with a postinvoke.
            _servant_postinvoke(_so);
        }
    }

    public Any pull() throws Disconnected {
        ServantObject _so = null;
        do {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("pull", true);
                    _input = _invoke(_output);
                    // The result is read before the finally block releases the reply, so the Any
                    // is fully unmarshalled before the stream goes back.
                    Any _result = _input.read_any();
                    return _result;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // Disconnected is the only user exception decoded here; any other id becomes
                    // UNKNOWN.
                    if(_exception_id.equals(DisconnectedHelper.id()))
                        throw DisconnectedHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            // A null result means no local servant could be used this time, so the loop runs again
            // and checks locality first.
            _so = _servant_preinvoke("pull", _opsClass);
        } while(_so == null);
        PullSupplierOperations _self = (PullSupplierOperations) _so.servant;
        try {
            // On the local path the servant's Any is returned directly, without marshalling.
            return _self.pull();
        } finally {
            _servant_postinvoke(_so);
        }
    }

    public Any try_pull(BooleanHolder has_event) throws Disconnected {
        ServantObject _so = null;
        do {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // Only the request is written, because has_event is an out parameter whose
                    // incoming value is not sent.
                    _output = _request("try_pull", true);
                    _input = _invoke(_output);
                    // The reply holds the returned Any first and then the out boolean. Reading
                    // them in the other order would misread the stream.
                    Any _result = _input.read_any();
                    // has_event must not be null, or assigning its value throws a
                    // NullPointerException after the reply arrives.
                    has_event.value = _input.read_boolean();
                    return _result;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // A Disconnected reply is rethrown as that type; other user exception ids
                    // become UNKNOWN.
                    if(_exception_id.equals(DisconnectedHelper.id()))
                        throw DisconnectedHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            _so = _servant_preinvoke("try_pull", _opsClass);
        } while(_so == null);
        PullSupplierOperations _self = (PullSupplierOperations) _so.servant;
        try {
            // The local servant gets the caller's holder and sets the boolean on it itself.
            return _self.try_pull(has_event);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    public void disconnect_pull_supplier() {
        ServantObject _so = null;
        do {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // The request carries no arguments, and the empty reply is only released.
                    _output = _request("disconnect_pull_supplier", true);
                    _input = _invoke(_output);
                    return;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // No user exceptions are declared here, so any ApplicationException becomes
                    // UNKNOWN carrying its id.
                    throw new UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            _so = _servant_preinvoke("disconnect_pull_supplier", _opsClass);
        } while(_so == null);
        PullSupplierOperations _self = (PullSupplierOperations) _so.servant;
        try {
            _self.disconnect_pull_supplier();
        } finally {
            // Runs even when the servant throws, pairing each direct call with a postinvoke.
            _servant_postinvoke(_so);
        }
    }

    public String[] _ids() {
        return _interfaces;
    }

    static Class pullSupplierOperationsClass;

    /**
     * Turns a missing class into an Error, so the static field initializer that calls this needs
     * no checked-exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
