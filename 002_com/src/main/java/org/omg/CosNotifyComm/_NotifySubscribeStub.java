/*
 * Client proxy for subscription_change, which sends the added and then the removed EventType
 * sequences. It follows one of two paths. For a remote target it marshals both sequences, sends
 * the request, and rebuilds a reported InvalidEventType from the exception's stream. For a local
 * target it calls the servant found by _servant_preinvoke and then releases it with
 * _servant_postinvoke.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;

public class _NotifySubscribeStub extends ObjectImpl implements NotifySubscribe {

    /**
     * The static initializer runs in declaration order, so this assigns the later cache field,
     * which has no initializer of its own to overwrite it.
     */
    public static final java.lang.Class _opsClass = (_NotifySubscribeStub.notifySubscribeOperationsClass == null) ? (_NotifySubscribeStub.notifySubscribeOperationsClass = classForName("org.omg.CosNotifyComm.NotifySubscribeOperations")) : _NotifySubscribeStub.notifySubscribeOperationsClass;
    public static final String _interfaces[] = {"IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0"};

    public void subscription_change(EventType added[], EventType removed[]) throws InvalidEventType {
        ServantObject _so = null;
        // The loop repeats when a request must be remarshalled or when no local servant can be
        // obtained, and each pass checks locality again.
        do {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("subscription_change", true);
                    EventTypeSeqHelper.write(_output, added);
                    // The argument order must match what the server reads: the added sequence
                    // first, then the removed one.
                    EventTypeSeqHelper.write(_output, removed);
                    _input = _invoke(_output);
                    return;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if(_exception_id.equals(InvalidEventTypeHelper.id()))
                        throw InvalidEventTypeHelper.read(_exception.getInputStream());
                    // Any user exception other than InvalidEventType is reported as UNKNOWN, with
                    // its repository id in the message.
                    throw new UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    // The reply stream is released on return and on every exception path; it is
                    // still null if the request failed before _invoke returned.
                    _releaseReply(_input);
                }
            }
            _so = _servant_preinvoke("subscription_change", _opsClass);
        } while(_so == null);
        NotifySubscribeOperations _self = (NotifySubscribeOperations) _so.servant;
        try {
            _self.subscription_change(added, removed);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    public String[] _ids() {
        return _interfaces;
    }

    static Class notifySubscribeOperationsClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
