/*
 * Client-side proxy for a message router: send_request and send_multiple_requests forward one
 * RequestInfo or an array of them, and admin reads the router's admin attribute as a RouterAdmin
 * reference. Each method tries a collocated servant first, otherwise it marshals a request and
 * invokes it remotely, looping again on a null pre-invoke result or a RemarshalException. None of
 * the three declares user exceptions, so any ApplicationException from the far side becomes
 * UNKNOWN.
 */
package org.omg.MessageRouting;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _RouterStub extends ObjectImpl implements Router {

    @Override
    public void send_request(RequestInfo requestInfo) {
        while (true) {
            boolean local = _is_local();
            if (local) {
                ServantObject servantObject = _servant_preinvoke("send_request", _opsClass);
                // Null means the servant can't be used for this call, so the loop re-checks
                // locality before trying again.
                if (servantObject == null) continue;
                Object servant = servantObject.servant;
                try {
                    RouterOperations operations = (RouterOperations)servant;
                    operations.send_request(requestInfo);
                    return;
                }
                finally {
                    _servant_postinvoke(servantObject);
                }
            }
            Object unused = null;
            InputStream input = null;
            try {
                OutputStream output = _request("send_request", true);
                // The single argument is encoded by its helper; the reply is empty, so nothing is
                // read back.
                RequestInfoHelper.write(output, requestInfo);
                input = _invoke(output);
                return;
            }
            catch (ApplicationException e) {
                String id = e.getId();
                // send_request declares no user exceptions, so the id is only reported inside
                // UNKNOWN.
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
    public void send_multiple_requests(RequestInfo[] requestInfos) {
        while (true) {
            boolean local = _is_local();
            if (local) {
                ServantObject servantObject = _servant_preinvoke("send_multiple_requests", _opsClass);
                if (servantObject == null) continue;
                Object servant = servantObject.servant;
                try {
                    RouterOperations operations = (RouterOperations)servant;
                    operations.send_multiple_requests(requestInfos);
                    return;
                }
                finally {
                    _servant_postinvoke(servantObject);
                }
            }
            Object unused = null;
            InputStream input = null;
            try {
                OutputStream output = _request("send_multiple_requests", true);
                // The whole array is written as one sequence argument, so a batch goes out as a
                // single request and reply.
                RequestInfoSeqHelper.write(output, requestInfos);
                input = _invoke(output);
                return;
            }
            catch (ApplicationException e) {
                String id = e.getId();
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
    public RouterAdmin admin() {
        while (true) {
            boolean local = _is_local();
            if (local) {
                ServantObject servantObject = _servant_preinvoke("admin", _opsClass);
                if (servantObject == null) continue;
                Object servant = servantObject.servant;
                try {
                    // A collocated servant's RouterAdmin is returned as it is, without passing
                    // through a stream.
                    return ((RouterOperations)servant).admin();
                }
                finally {
                    _servant_postinvoke(servantObject);
                }
            }
            Object unused = null;
            InputStream input = null;
            try {
                // Reading the attribute goes out as _get_admin; the reply holds one object
                // reference that the helper turns back into a RouterAdmin.
                OutputStream output = _request("_get_admin", true);
                input = _invoke(output);
                RouterAdmin routerAdmin = RouterAdminHelper.read(input);
                return routerAdmin;
            }
            catch (RemarshalException e) {
                continue;
            }
            catch (ApplicationException e) {
                String id = e.getId();
                throw new UNKNOWN("Unexpected UserException : " + id);
            }
            finally {
                // Executes on every exit, including after return and when input is still null.
                this._releaseReply(input);
            }
        }
    }

    @Override
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Converts a missing class into NoClassDefFoundError, keeping the ClassNotFoundException as
     * its cause.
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
     * Expected type for every pre-invoke; routerOperationsClass is null when this initializer
     * runs, so the class is loaded by name then.
     */
    public static final Class _opsClass = _RouterStub.routerOperationsClass == null ? (_RouterStub.routerOperationsClass = _RouterStub.classForName("org.omg.MessageRouting.RouterOperations")) : _RouterStub.routerOperationsClass;
    /**
     * The single repository id reported by _ids.
     */
    public static final String[] _interfaces = new String[]{"IDL:omg.org/MessageRouting/Router:1.0"};
    static Class routerOperationsClass;
}
