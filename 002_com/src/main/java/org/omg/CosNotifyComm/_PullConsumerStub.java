/*
 * Client proxy for a pull consumer that also offers the NotifyPublish and CosEventComm
 * pull-consumer interfaces. It has two operations: offer_change, which sends the added and removed
 * EventType sequences, and disconnect_pull_consumer, which has no arguments. Both follow the same
 * loop, choosing between a remote request and a direct call on a colocated servant, and retrying
 * on remarshal. Remote user exceptions are mapped back to declared types where one exists and
 * otherwise to UNKNOWN.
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

public class _PullConsumerStub extends ObjectImpl implements PullConsumer, NotifyPublish, org.omg.CosEventComm.PullConsumer {

    /**
     * One operations class covers both methods, since the local path casts the servant to
     * PullConsumerOperations for each of them.
     */
    public static final java.lang.Class _opsClass = (_PullConsumerStub.pullConsumerOperationsClass == null) ? (_PullConsumerStub.pullConsumerOperationsClass = classForName("org.omg.CosNotifyComm.PullConsumerOperations")) : _PullConsumerStub.pullConsumerOperationsClass;
    /**
     * Repository IDs reported by _ids, with the most-derived interface first and the two inherited
     * ones after it.
     */
    public static final String _interfaces[] = {"IDL:omg.org/CosNotifyComm/PullConsumer:1.0", "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0", "IDL:omg.org/CosEventComm/PullConsumer:1.0"};

    public void offer_change(EventType added[], EventType removed[]) throws InvalidEventType {
        ServantObject _so = null;
        // The loop restarts after a RemarshalException or a null ServantObject, so locality is
        // decided again on each pass.
        do {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    _output = _request("offer_change", true);
                    EventTypeSeqHelper.write(_output, added);
                    EventTypeSeqHelper.write(_output, removed);
                    _input = _invoke(_output);
                    return;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // Only InvalidEventType is decoded from the exception stream; any other id
                    // ends up as UNKNOWN.
                    if(_exception_id.equals(InvalidEventTypeHelper.id()))
                        throw InvalidEventTypeHelper.read(_exception.getInputStream());
                    throw new UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            _so = _servant_preinvoke("offer_change", _opsClass);
        } while(_so == null);
        // The local path passes the caller's arrays to the servant without marshalling them.
        PullConsumerOperations _self = (PullConsumerOperations) _so.servant;
        try {
            _self.offer_change(added, removed);
        } finally {
            _servant_postinvoke(_so);
        }
    }

    public void disconnect_pull_consumer() {
        ServantObject _so = null;
        do {
            if(!_is_local()) {
                OutputStream _output = null;
                InputStream _input = null;
                try {
                    // No arguments are written; the request is sent expecting a reply.
                    _output = _request("disconnect_pull_consumer", true);
                    _input = _invoke(_output);
                    return;
                } catch(RemarshalException _exception) {
                    continue;
                } catch(ApplicationException _exception) {
                    String _exception_id = _exception.getId();
                    // No user exceptions are declared for this operation, so any
                    // ApplicationException becomes UNKNOWN carrying its id.
                    throw new UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            _so = _servant_preinvoke("disconnect_pull_consumer", _opsClass);
        } while(_so == null);
        PullConsumerOperations _self = (PullConsumerOperations) _so.servant;
        try {
            _self.disconnect_pull_consumer();
        } finally {
            // Runs even when the servant throws, so each direct call is closed with a postinvoke.
            _servant_postinvoke(_so);
        }
    }

    public String[] _ids() {
        return _interfaces;
    }

    static Class pullConsumerOperationsClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
