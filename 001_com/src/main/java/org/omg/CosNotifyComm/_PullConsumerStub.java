/*
 * Client-side stub for the notification PullConsumer, which also provides NotifyPublish and the
 * event-service PullConsumer, so one reference answers to all three interfaces. Both operations,
 * disconnect_pull_consumer and offer_change, first try a colocated servant through
 * PullConsumerOperations. Failing that, they send a two-way request and read the reply. Each
 * method loops so that a remarshal request or a servant that is not yet available simply repeats
 * the attempt.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.portable.ObjectImpl;

public class _PullConsumerStub extends ObjectImpl implements PullConsumer, NotifyPublish, org.omg.CosEventComm.PullConsumer   {

    /**
     * One operations type serves both methods, so a local servant must implement
     * PullConsumerOperations, which covers offer_change too.
     */
    public static final Class _opsClass = (_PullConsumerStub.pullConsumerOperationsClass != null ? _PullConsumerStub.pullConsumerOperationsClass : (_PullConsumerStub.pullConsumerOperationsClass = loadClass("org.omg.CosNotifyComm.PullConsumerOperations")));
    /**
     * Repository IDs reported by _ids, most derived first: the notification PullConsumer, then
     * NotifyPublish, then the event-service PullConsumer.
     */
    public static final String[] _interfaces = { "IDL:omg.org/CosNotifyComm/PullConsumer:1.0", "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0", "IDL:omg.org/CosEventComm/PullConsumer:1.0" };

    @Override
    public String[] _ids() {
        return _interfaces;
    }

    static Class pullConsumerOperationsClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException forName) {
            throw new NoClassDefFoundError(forName.getMessage());
        }
    }

    @Override
    public void disconnect_pull_consumer()
    {
        
            while (true) {
                if (_is_local()) {
                    // Returns null when the local servant cannot be used, and the loop then tries
                    // again from the top.
                    final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("disconnect_pull_consumer",_opsClass);
                    if (_so == null) {
                        continue;
                    }

                    try {
                        ((PullConsumerOperations)_so.servant).disconnect_pull_consumer();
                        // The finally block still calls _servant_postinvoke before this return
                        // completes.
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                } else {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try {
                        // No arguments are marshalled since the operation takes none; the request
                        // still waits for a reply.
                        _output = _request("disconnect_pull_consumer",true);
                        _input = _invoke(_output);

                    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                        final String _exception_id = _ex.getId();
                        // disconnect_pull_consumer declares no user exceptions, so every
                        // ApplicationException is reported as UNKNOWN carrying its repository ID.
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+_exception_id);
                    } finally {
                        _releaseReply(_input);
                    }

                    // Reached only after a normal reply, ending the retry loop.
                    break;
                }
            }
        
    }

    @Override
    public void offer_change(final org.omg.CosNotification.EventType added_seq[], final org.omg.CosNotification.EventType deleted_seq[])
            
        throws
            InvalidEventType
    {
        
            while (true) {
                if (_is_local()) {
                    // Uses the same PullConsumerOperations class as disconnect_pull_consumer, so
                    // the servant is cast to that type below.
                    final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("offer_change",_opsClass);
                    if (_so == null) {
                        continue;
                    }

                    try {
                        ((PullConsumerOperations)_so.servant).offer_change(added_seq, deleted_seq);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                } else {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try {
                        // Writes the added sequence before the deleted one, the order the server
                        // expects.
                        _output = _request("offer_change",true);
                        org.omg.CosNotification.EventTypeSeqHelper.write(_output,added_seq);
                        org.omg.CosNotification.EventTypeSeqHelper.write(_output,deleted_seq);
                        _input = _invoke(_output);

                    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                        final String _exception_id = _ex.getId();
                        // InvalidEventType is decoded from the exception's stream and rethrown;
                        // any other ID becomes UNKNOWN.
                        if (_exception_id.equals(org.omg.CosNotifyComm.InvalidEventTypeHelper.id())) {
                            throw org.omg.CosNotifyComm.InvalidEventTypeHelper.read(_ex.getInputStream());
                        }
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+_exception_id);
                    } finally {
                        // Frees the reply stream on every path; it stays null if the request
                        // failed before a reply arrived.
                        _releaseReply(_input);
                    }

                    break;
                }
            }
        
    }


}
