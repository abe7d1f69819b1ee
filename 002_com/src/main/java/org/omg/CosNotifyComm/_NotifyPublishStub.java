/*
 * Client proxy for offer_change, which sends two EventType sequences, added first and then
 * removed. When the target is remote it marshals the arguments, sends the request and turns a
 * reported InvalidEventType back into that typed exception. When the target is colocated it calls
 * the servant directly, between _servant_preinvoke and _servant_postinvoke.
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

public class _NotifyPublishStub extends ObjectImpl implements NotifyPublish {

    /**
     * Runs before the later static field has a value; that field has no initializer, so the class
     * stored here stays cached.
     */
    public static final java.lang.Class _opsClass = (_NotifyPublishStub.notifyPublishOperationsClass == null) ? (_NotifyPublishStub.notifyPublishOperationsClass = classForName("org.omg.CosNotifyComm.NotifyPublishOperations")) : _NotifyPublishStub.notifyPublishOperationsClass;
    public static final String _interfaces[] = {"IDL:omg.org/CosNotifyComm/NotifyPublish:1.0"};

    public void offer_change(EventType added[], EventType removed[]) throws InvalidEventType {
        ServantObject _so = null;
        // A RemarshalException, or a null ServantObject from _servant_preinvoke, restarts the
        // loop, which checks again whether the target is local.
        do {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("offer_change", true);
                    EventTypeSeqHelper.write(_output, added);
                    EventTypeSeqHelper.write(_output, removed);
                    // The reply carries no results, so the only thing left to do with it is
                    // release it in the finally block.
                    _input = _invoke(_output);
                    return;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    if(_exception_id.equals(InvalidEventTypeHelper.id()))
                        throw InvalidEventTypeHelper.read(_exception.getInputStream());
                    // Any other user exception id becomes UNKNOWN, with the id appended directly
                    // after "Unexpected User Exception;" and no space.
                    throw new UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            _so = _servant_preinvoke("offer_change", _opsClass);
        } while(_so == null);
        NotifyPublishOperations _self = (NotifyPublishOperations) _so.servant;
        try {
            _self.offer_change(added, removed);
        } finally {
            // Runs even when the servant throws, so the servant call made after a successful
            // preinvoke is always followed by a postinvoke.
            _servant_postinvoke(_so);
        }
    }

    public String[] _ids() {
        return _interfaces;
    }

    static Class notifyPublishOperationsClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
