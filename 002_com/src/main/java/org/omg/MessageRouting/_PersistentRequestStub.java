/*
 * Client-side proxy for a remote persistent request: each method either calls a servant in the
 * same process directly or marshals the call into a request, sends it and unmarshals the reply.
 * Every method runs the same retry loop, so a null pre-invoke result or a RemarshalException
 * restarts the attempt from the locality check. The attribute reply_available and the
 * associated_handler getter and setter go out as the operations _get_reply_available,
 * _get_associated_handler and _set_associated_handler, while get_reply keeps its own name. A user
 * exception from the far side comes back as ReplyNotAvailable where that is declared, and as
 * UNKNOWN otherwise.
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
import org.omg.Messaging.ReplyHandlerHelper;

public class _PersistentRequestStub extends ObjectImpl implements PersistentRequest {

    @Override
    public boolean reply_available() {
        while (true) {
            boolean local = _is_local();
            if (local) {
                ServantObject servantObject = _servant_preinvoke("reply_available", _opsClass);
                // A null result from the pre-invoke sends the loop round again to re-check
                // locality instead of casting a missing servant.
                if (servantObject == null) continue;
                Object servant = servantObject.servant;
                // The postinvoke in finally balances the successful pre-invoke and runs even when
                // the servant throws; servant exceptions reach the caller unwrapped, with no
                // UNKNOWN conversion.
                try {
                    return ((PersistentRequestOperations)servant).reply_available();
                }
                finally {
                    _servant_postinvoke(servantObject);
                }
            }
            Object unused = null;
            InputStream input = null;
            try {
                // The second argument true asks for a reply, whose single boolean is the
                // attribute's value.
                OutputStream output = _request("_get_reply_available", true);
                input = _invoke(output);
                boolean available = input.read_boolean();
                return available;
            }
            catch (RemarshalException e) {
                // RemarshalException means the request has to be rebuilt, so the whole attempt,
                // locality check included, starts over.
                continue;
            }
            catch (ApplicationException e) {
                // The attribute declares no user exceptions, so any ApplicationException is
                // reported as UNKNOWN carrying its repository id.
                String id = e.getId();
                throw new UNKNOWN("Unexpected UserException : " + id);
            }
            finally {
                // Runs on every exit, including when _invoke threw and input is still null, so the
                // reply stream is released on each path.
                this._releaseReply(input);
            }
        }
    }

    @Override
    public ReplyStatusType get_reply(boolean block, int timeout, MessageBodyHolder messageBodyHolder) throws ReplyNotAvailable {
        while (true) {
            boolean local = _is_local();
            if (local) {
                ServantObject servantObject = _servant_preinvoke("get_reply", _opsClass);
                if (servantObject == null) continue;
                Object servant = servantObject.servant;
                try {
                    return ((PersistentRequestOperations)servant).get_reply(block, timeout, messageBodyHolder);
                }
                finally {
                    _servant_postinvoke(servantObject);
                }
            }
            Object unused = null;
            InputStream input = null;
            try {
                OutputStream output = _request("get_reply", true);
                output.write_boolean(block);
                // The Java int is written as an IDL unsigned long, its 32 bits unchanged, with no
                // range check here.
                output.write_ulong(timeout);
                input = _invoke(output);
                // Reads follow the reply layout: status first, then body. The holder is only set
                // after the status read succeeds, so if unmarshalling fails it keeps its earlier
                // value.
                ReplyStatusType status = ReplyStatusTypeHelper.read(input);
                messageBodyHolder.value = MessageBodyHelper.read(input);
                ReplyStatusType replyStatusType = status;
                return replyStatusType;
            }
            catch (ApplicationException e) {
                String id = e.getId();
                // ReplyNotAvailable is the only declared user exception: a matching id rebuilds it
                // from the exception's stream and throws it, and any other id becomes UNKNOWN.
                if (id.equals(ReplyNotAvailableHelper.id())) {
                    throw ReplyNotAvailableHelper.read(e.getInputStream());
                }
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
    public ReplyHandler associated_handler() {
        while (true) {
            boolean local = _is_local();
            if (local) {
                ServantObject servantObject = _servant_preinvoke("associated_handler", _opsClass);
                if (servantObject == null) continue;
                Object servant = servantObject.servant;
                try {
                    return ((PersistentRequestOperations)servant).associated_handler();
                }
                finally {
                    _servant_postinvoke(servantObject);
                }
            }
            Object unused = null;
            InputStream input = null;
            try {
                // The getter has no arguments, so the request carries only the operation name; the
                // reply is a single object reference read back as a ReplyHandler.
                OutputStream output = _request("_get_associated_handler", true);
                input = _invoke(output);
                ReplyHandler handler = ReplyHandlerHelper.read(input);
                return handler;
            }
            catch (RemarshalException e) {
                continue;
            }
            catch (ApplicationException e) {
                String id = e.getId();
                throw new UNKNOWN("Unexpected UserException : " + id);
            }
            finally {
                this._releaseReply(input);
            }
        }
    }

    @Override
    public void associated_handler(ReplyHandler replyHandler) {
        while (true) {
            boolean local = _is_local();
            if (local) {
                ServantObject servantObject = _servant_preinvoke("associated_handler", _opsClass);
                if (servantObject == null) continue;
                Object servant = servantObject.servant;
                try {
                    PersistentRequestOperations operations = (PersistentRequestOperations)servant;
                    operations.associated_handler(replyHandler);
                    return;
                }
                finally {
                    _servant_postinvoke(servantObject);
                }
            }
            Object unused = null;
            InputStream input = null;
            try {
                // The setter sends the handler as its only argument; the reply carries no data, so
                // input is kept only so the finally block can release it.
                OutputStream output = _request("_set_associated_handler", true);
                ReplyHandlerHelper.write(output, replyHandler);
                input = _invoke(output);
                return;
            }
            catch (RemarshalException e) {
                continue;
            }
            catch (ApplicationException e) {
                String id = e.getId();
                throw new UNKNOWN("Unexpected UserException : " + id);
            }
            finally {
                this._releaseReply(input);
            }
        }
    }

    @Override
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Turns a missing class into NoClassDefFoundError with the ClassNotFoundException as its
     * cause, so a failure while _opsClass is initialized surfaces as an Error.
     */
    static Class classForName(String string) {
        try {
            return Class.forName(string);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classNotFoundException);
        }
    }

    /**
     * Expected type handed to every pre-invoke; the local branch casts the servant to this
     * interface. The cache field is declared below and is still null when this initializer runs,
     * so the class is loaded by name during class initialization.
     */
    public static final Class _opsClass = _PersistentRequestStub.persistentRequestOperationsClass == null ? (_PersistentRequestStub.persistentRequestOperationsClass = _PersistentRequestStub.classForName("org.omg.MessageRouting.PersistentRequestOperations")) : _PersistentRequestStub.persistentRequestOperationsClass;
    /**
     * Repository id returned by _ids, naming the IDL interface and version this reference stands
     * for.
     */
    public static final String[] _interfaces = new String[]{"IDL:omg.org/MessageRouting/PersistentRequest:1.0"};
    /**
     * Filled in by the _opsClass initializer; holds the same Class object as _opsClass.
     */
    static Class persistentRequestOperationsClass;
}
