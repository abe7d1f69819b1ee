/*
 * Client-side stub for the NotifyPublish interface, whose only operation, offer_change, passes
 * lists of added and removed event types. When the target servant is in the same process, the call
 * goes straight to it. Otherwise the two sequences are marshalled into a request, and the reply or
 * a user exception is read back.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.portable.ObjectImpl;

public class _NotifyPublishStub extends ObjectImpl implements NotifyPublish {

    /**
     * Passed to _servant_preinvoke so a local servant is accepted only if it implements
     * NotifyPublishOperations.
     */
    public static final Class _opsClass = (_NotifyPublishStub.notifyPublishOperationsClass != null ? _NotifyPublishStub.notifyPublishOperationsClass : (_NotifyPublishStub.notifyPublishOperationsClass = loadClass("org.omg.CosNotifyComm.NotifyPublishOperations")));
    public static final String[] _interfaces = { "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0" };

    @Override
    public String[] _ids() {
        return _interfaces;
    }

    static Class notifyPublishOperationsClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException forName) {
            throw new NoClassDefFoundError(forName.getMessage());
        }
    }

    @Override
    public void offer_change(final org.omg.CosNotification.EventType added_seq[], final org.omg.CosNotification.EventType deleted_seq[])
            
        throws
            InvalidEventType
    {
        
            // Retries until the call ends: a null ServantObject or a RemarshalException restarts
            // it, and success leaves by return or break.
            while (true) {
                if (_is_local()) {
                    final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("offer_change",_opsClass);
                    if (_so == null) {
                        continue;
                    }

                    try {
                        ((NotifyPublishOperations)_so.servant).offer_change(added_seq, deleted_seq);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                } else {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try {
                        // The argument true asks for a reply; sequences are written added first,
                        // then deleted, the order the receiving side reads them.
                        _output = _request("offer_change",true);
                        org.omg.CosNotification.EventTypeSeqHelper.write(_output,added_seq);
                        org.omg.CosNotification.EventTypeSeqHelper.write(_output,deleted_seq);
                        _input = _invoke(_output);

                    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                        final String _exception_id = _ex.getId();
                        // Matches the exception's repository ID; InvalidEventType is rebuilt from
                        // the reply stream, and any other ID becomes UNKNOWN with that ID in its
                        // message.
                        if (_exception_id.equals(org.omg.CosNotifyComm.InvalidEventTypeHelper.id())) {
                            throw org.omg.CosNotifyComm.InvalidEventTypeHelper.read(_ex.getInputStream());
                        }
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+_exception_id);
                    } finally {
                        // Runs on success and on failure; _input is still null if _invoke threw.
                        _releaseReply(_input);
                    }

                    break;
                }
            }
        
    }


}
