/*
 * Client-side proxy for a remote structured push supplier. Each operation loops until it finishes,
 * and on each pass it picks one of two paths. If the servant is not in this process, it builds a
 * request through the ORB, writes the arguments, invokes it and releases the reply. Otherwise it
 * obtains the servant with _servant_preinvoke, casts it to the operations interface held in
 * _opsClass, calls it directly and then always calls _servant_postinvoke. A RemarshalException, or
 * a null ServantObject, sends control back to the top of the loop, where _is_local is checked
 * again.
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

public class _StructuredPushSupplierStub
        extends ObjectImpl
        implements StructuredPushSupplier, NotifySubscribe {
    /**
     * Reports the repository IDs of both interfaces this reference implements, in the order held
     * in _interfaces.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Cache for the operations interface Class, filled in the first time the _opsClass initializer
     * runs.
     */
    static Class class$org$omg$CosNotifyComm$StructuredPushSupplierOperations;

    public void disconnect_structured_push_supplier() {
        // The loop lets a remarshal or a refused local dispatch restart the whole call, with the
        // remote-or-local choice made again.
        do {
            // remote call unless the servant lives in this process

            if (!this._is_local()) {
                // Both streams start as null so the finally block has a defined value to pass to
                // _releaseReply even if _request or _invoke throws before a reply exists.
                OutputStream _output = null;
                InputStream  _input  = null;
                try {
                    // create the request

                    _output = this._request(
                            "disconnect_structured_push_supplier", true);

                    // invoke the call

                    _input = this._invoke(_output);
                    // Returning from inside try still runs the finally block, so the reply is
                    // released on success as well.
                    return;
                } catch (RemarshalException _rx) {
                    // retry
                } catch (ApplicationException _rx) {
                    // The operation declares no user exceptions, so any application exception in
                    // the reply becomes CORBA UNKNOWN, with the exception's repository id appended
                    // to the message.
                    String _exception_id = _rx.getId();
                    throw new UNKNOWN(
                            "Unexpected User Exception;" + _exception_id);
                } finally {
                // release reply stream

                    this._releaseReply(_input);
                }
                // Reached only after a RemarshalException; the request is rebuilt and sent again.
                continue;
            }

            // local call: dispatch directly to the servant

            ServantObject _so = this._servant_preinvoke(
                    "disconnect_structured_push_supplier", _opsClass);
            // A null ServantObject means the servant cannot be called directly for this operation,
            // so the loop retries and re-checks _is_local.
            if (_so == null) continue;
            StructuredPushSupplierOperations _self =
                (StructuredPushSupplierOperations) _so.servant;
            try {
                _self.disconnect_structured_push_supplier();
            }
            finally {
                // Paired with the successful preinvoke and run even if the servant throws, so the
                // local dispatch is always closed.
                _servant_postinvoke(_so);
            }
            return;
        } while (true);
    }

    /**
     * Tells the supplier which event types were added to and removed from the subscription, and
     * may fail with InvalidEventType.
     */
    public void subscription_change(EventType[] added, EventType[] removed)

            throws InvalidEventType {
        do {
            if (!this._is_local()) {
                OutputStream _output = null;
                InputStream  _input  = null;
                try {
                    _output = this._request("subscription_change",
                                            true);
                    // The receiver reads the two sequences positionally, so added must be written
                    // before removed.
                    EventTypeSeqHelper.write(_output, added);
                    EventTypeSeqHelper.write(_output, removed);
                    _input = this._invoke(_output);
                    return;
                } catch (RemarshalException _rx) {
                    // retry
                } catch (ApplicationException _rx) {
                    String _exception_id = _rx.getId();
                    // InvalidEventType is the only declared user exception; its body is
                    // unmarshalled from the reply stream and thrown typed, while any other id
                    // becomes UNKNOWN.
                    if (_exception_id.equals(
                            InvalidEventTypeHelper.id())) {
                        throw InvalidEventTypeHelper.read(
                                _rx.getInputStream());
                    }
                    throw new UNKNOWN(
                            "Unexpected User Exception;" + _exception_id);
                } finally {
                    this._releaseReply(_input);
                }
                // Reached only after a RemarshalException; the two sequences are written again
                // into a fresh request.
                continue;
            }
            ServantObject _so = this._servant_preinvoke("subscription_change",
                                                        _opsClass);
            // A null ServantObject means local dispatch was refused; the loop tries again.
            if (_so == null) continue;
            StructuredPushSupplierOperations _self =
                (StructuredPushSupplierOperations) _so.servant;
            try {
                _self.subscription_change(added, removed);
            }
            finally {
                _servant_postinvoke(_so);
            }
            return;
        } while (true);
    }

    /**
     * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError, so a
     * missing operations interface fails the class's static initialization with an Error.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException cnfex) {
            throw new NoClassDefFoundError(cnfex.getMessage());
        }
    }

    /**
     * The first entry is the primary interface and the second is NotifySubscribe, which the stub
     * also implements.
     */
    public static final String[] _interfaces = {
        "IDL:omg.org/CosNotifyComm/StructuredPushSupplier:1.0",
        "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0"
    };

    /**
     * This operations interface is passed to _servant_preinvoke, and local servants are cast to
     * it. It is resolved once during class initialization and reuses the cached field if that
     * field is already set.
     */
    public static final Class _opsClass =
            class$org$omg$CosNotifyComm$StructuredPushSupplierOperations !=
            null ? class$org$omg$CosNotifyComm$StructuredPushSupplierOperations
            :
            (class$org$omg$CosNotifyComm$StructuredPushSupplierOperations =
                     classForName(
                             "org.omg.CosNotifyComm.StructuredPushSupplierOperations"));
}
