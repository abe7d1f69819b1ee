/*
 * Client-side proxy for EventReceiver. receive sends an Any and returns a boolean, either as a
 * remote request through the ORB or by calling the servant directly when the object is local. _ids
 * lists the one repository id the proxy claims. _opsClass names the operations interface that the
 * local path asks the ORB for.
 */
package com.gallerel.corba.IT_MessagingInternal;

import org.omg.CORBA.Any;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _EventReceiverStub
extends ObjectImpl
implements EventReceiver {
    /**
     * Static initialisers run in order, so eventReceiverOperationsClass is still null here and
     * loadClass always runs. A missing class therefore surfaces as NoClassDefFoundError while this
     * class initialises.
     */
    public static final Class _opsClass = _EventReceiverStub.eventReceiverOperationsClass != null ? _EventReceiverStub.eventReceiverOperationsClass : (_EventReceiverStub.eventReceiverOperationsClass = _EventReceiverStub.loadClass("com.gallerel.corba.IT_MessagingInternal.EventReceiverOperations"));
    public static final String[] _interfaces = new String[]{"IDL:iona.com/IT_MessagingInternal/EventReceiver:1.0"};
    static Class eventReceiverOperationsClass;

    @Override
    public String[] _ids() {
        return _interfaces;
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    @Override
    public boolean receive(Any any) {
        // Loops until one path returns. A remarshal or a null servant from preinvoke sends control
        // back here, where locality is checked again.
        while (true) {
            if (!this._is_local()) {
                InputStream inputStream = null;
                try {
                    // true asks for a reply, and that reply carries the boolean result.
                    OutputStream outputStream = this._request("receive", true);
                    outputStream.write_any(any);
                    inputStream = this._invoke(outputStream);
                    boolean result = inputStream.read_boolean();
                    return result;
                }
                catch (RemarshalException e) {
                    // the ORB asks for the request to be sent again
                    continue;
                }
                catch (ApplicationException applicationException) {
                    // receive declares no user exceptions, so any that arrives becomes UNKNOWN
                    // with its repository id appended.
                    String string = applicationException.getId();
                    throw new UNKNOWN(new StringBuffer("Unexpected User Exception;").append(string).toString());
                }
                finally {
                    // Runs on every exit, including the continue. inputStream is still null if the
                    // failure came before _invoke returned.
                    this._releaseReply(inputStream);
                }
            }
            ServantObject servantObject = this._servant_preinvoke("receive", _opsClass);
            // A null servant means the local call cannot go ahead, so the loop tries again.
            if (servantObject != null) {
                EventReceiverOperations eventReceiverOperations = (EventReceiverOperations)servantObject.servant;
                try {
                    boolean result = eventReceiverOperations.receive(any);
                    return result;
                }
                finally {
                    // Pairs with _servant_preinvoke even when the servant throws.
                    this._servant_postinvoke(servantObject);
                }
            }
        }
    }
}
