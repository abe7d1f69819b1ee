/*
 * Client-side proxy for a reply handler that receives replies in untyped form: reply passes an
 * operation name, a GIOP reply status and a message body to the handler, either straight to a
 * collocated servant or as a marshalled remote request. It uses the same retry loop on a null
 * pre-invoke result or a RemarshalException, and it reports itself as both UntypedReplyHandler and
 * the base Messaging ReplyHandler.
 */
package org.omg.MessageRouting;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.GIOP.ReplyStatusType;
import org.omg.GIOP.ReplyStatusTypeHelper;
import org.omg.Messaging.ReplyHandler;

public class _UntypedReplyHandlerStub extends ObjectImpl implements UntypedReplyHandler, ReplyHandler {

    @Override
    public void reply(String operation, ReplyStatusType replyStatusType, MessageBody messageBody) {
        while (true) {
            boolean local = _is_local();
            if (local) {
                ServantObject servantObject = _servant_preinvoke("reply", _opsClass);
                // A null result loops back to the locality check instead of casting a missing
                // servant.
                if (servantObject == null) continue;
                Object servant = servantObject.servant;
                try {
                    UntypedReplyHandlerOperations operations = (UntypedReplyHandlerOperations)servant;
                    operations.reply(operation, replyStatusType, messageBody);
                    return;
                }
                finally {
                    _servant_postinvoke(servantObject);
                }
            }
            Object unused = null;
            InputStream input = null;
            try {
                OutputStream output = _request("reply", true);
                // Arguments are written in parameter order: name string, status via its helper,
                // then body; the server must read them back in that order.
                output.write_string(operation);
                ReplyStatusTypeHelper.write(output, replyStatusType);
                MessageBodyHelper.write(output, messageBody);
                input = _invoke(output);
                return;
            }
            catch (ApplicationException e) {
                String id = e.getId();
                // No user exception is declared, so any ApplicationException becomes UNKNOWN
                // carrying its id.
                throw new UNKNOWN("Unexpected User Exception;" + id);
            }
            catch (RemarshalException e) {
                continue;
            }
            finally {
                this._releaseReply(input);
            }
        }
    }

    @Override
    public String[] _ids() {
        // Returns the shared static two-entry array, not a copy.
        return _interfaces;
    }

    static Class classForName(String string) {
        try {
            return Class.forName(string);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classNotFoundException);
        }
    }

    /**
     * Expected type for pre-invoke and the type the local branch casts to; the cache field is
     * still null here, so the class is loaded by name at class initialization.
     */
    public static final Class _opsClass = _UntypedReplyHandlerStub.untypedReplyHandlerOperationsClass == null ? (_UntypedReplyHandlerStub.untypedReplyHandlerOperationsClass = _UntypedReplyHandlerStub.classForName("org.omg.MessageRouting.UntypedReplyHandlerOperations")) : _UntypedReplyHandlerStub.untypedReplyHandlerOperationsClass;
    /**
     * The derived interface comes first, then the base ReplyHandler, matching the two interfaces
     * this class implements.
     */
    public static final String[] _interfaces = new String[]{"IDL:omg.org/MessageRouting/UntypedReplyHandler:1.0", "IDL:omg.org/Messaging/ReplyHandler:1.0"};
    static Class untypedReplyHandlerOperationsClass;
}
