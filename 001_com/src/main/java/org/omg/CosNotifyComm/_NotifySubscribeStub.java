/*
 * Client-side stub for NotifySubscribe, whose only operation, subscription_change, sends lists of
 * event types added to and removed from a subscription. A colocated servant is called directly
 * through NotifySubscribeOperations; a remote one gets a request holding both sequences, and an
 * InvalidEventType raised there is thrown again locally.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.portable.ObjectImpl;

public class _NotifySubscribeStub extends ObjectImpl implements NotifySubscribe {

    /**
     * Servant type that _servant_preinvoke requires before the local shortcut is used.
     */
    public static final Class _opsClass = (_NotifySubscribeStub.notifySubscribeOperationsClass != null ? _NotifySubscribeStub.notifySubscribeOperationsClass : (_NotifySubscribeStub.notifySubscribeOperationsClass = loadClass("org.omg.CosNotifyComm.NotifySubscribeOperations")));
    public static final String[] _interfaces = { "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0" };

    @Override
    public String[] _ids() {
        return _interfaces;
    }

    static Class notifySubscribeOperationsClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException forName) {
            throw new NoClassDefFoundError(forName.getMessage());
        }
    }

    @Override
    public void subscription_change(final org.omg.CosNotification.EventType added_seq[], final org.omg.CosNotification.EventType deleted_seq[])
            
        throws
            InvalidEventType
    {
        
            // Loop exits only through return, break or a thrown exception; a missing local servant
            // or a remarshal request starts the call over.
            while (true) {
                if (_is_local()) {
                    // A null result means the servant cannot be used in-process right now, so the
                    // next pass checks again.
                    final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("subscription_change",_opsClass);
                    if (_so == null) {
                        continue;
                    }

                    try {
                        ((NotifySubscribeOperations)_so.servant).subscription_change(added_seq, deleted_seq);
                        return;
                    } finally {
                        _servant_postinvoke(_so);
                    }
                } else {
                    org.omg.CORBA.portable.OutputStream _output = null;
                    org.omg.CORBA.portable.InputStream _input = null;
                    try {
                        // Two-way request; the added sequence precedes the deleted one, matching
                        // the operation's parameter order.
                        _output = _request("subscription_change",true);
                        org.omg.CosNotification.EventTypeSeqHelper.write(_output,added_seq);
                        org.omg.CosNotification.EventTypeSeqHelper.write(_output,deleted_seq);
                        _input = _invoke(_output);

                    } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                        continue;
                    } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                        final String _exception_id = _ex.getId();
                        // Only InvalidEventType is a declared user exception here; other
                        // repository IDs surface as UNKNOWN naming the ID.
                        if (_exception_id.equals(org.omg.CosNotifyComm.InvalidEventTypeHelper.id())) {
                            throw org.omg.CosNotifyComm.InvalidEventTypeHelper.read(_ex.getInputStream());
                        }
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"+_exception_id);
                    } finally {
                        // Releases the reply stream whether the call succeeded or failed.
                        _releaseReply(_input);
                    }

                    break;
                }
            }
        
    }


}
