/*
 * Client-side proxy for router administration: registering, suspending, resuming and unregistering
 * destination objects. Each method first tries a collocated servant and otherwise marshals its
 * arguments in parameter order into a request and waits for an empty reply; the loop repeats on a
 * null pre-invoke result or a RemarshalException. register_destination declares no user
 * exceptions, so any ApplicationException becomes UNKNOWN, while the other three rebuild and throw
 * InvalidState when the reply carries its id. The only state the methods share is the two static
 * fields: the operations interface used for local calls and the repository id list.
 */
package org.omg.MessageRouting;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _RouterAdminStub extends ObjectImpl implements RouterAdmin {

    @Override
    public void register_destination(org.omg.CORBA.Object object, boolean flag, RetryPolicy retryPolicy, DecayPolicy decayPolicy) {
        while (true) {
            boolean local = _is_local();
            if (local) {
                ServantObject servantObject = _servant_preinvoke("register_destination", _opsClass);
                // On null, control returns to the top of the loop rather than falling through to
                // the remote path in the same pass.
                if (servantObject == null) continue;
                Object servant = servantObject.servant;
                try {
                    RouterAdminOperations operations = (RouterAdminOperations)servant;
                    // Exceptions thrown by a local servant propagate as they are; only the finally
                    // block below runs.
                    operations.register_destination(object, flag, retryPolicy, decayPolicy);
                    return;
                }
                finally {
                    _servant_postinvoke(servantObject);
                }
            }
            Object unused = null;
            InputStream input = null;
            try {
                // The write order below must match the order the server unmarshals: reference,
                // flag, retry policy, decay policy.
                OutputStream output = _request("register_destination", true);
                output.write_Object(object);
                output.write_boolean(flag);
                RetryPolicyHelper.write(output, retryPolicy);
                DecayPolicyHelper.write(output, decayPolicy);
                input = _invoke(output);
                return;
            }
            catch (ApplicationException e) {
                // No user exception is declared for registration, so every ApplicationException is
                // reported as UNKNOWN with its id in the message.
                String id = e.getId();
                throw new UNKNOWN("Unexpected User Exception;" + id);
            }
            catch (RemarshalException e) {
                // Rebuild the request from scratch; the arguments are simply written again on the
                // next pass.
                continue;
            }
            finally {
                this._releaseReply(input);
            }
        }
    }

    @Override
    public void suspend_destination(org.omg.CORBA.Object object, ResumePolicy resumePolicy) throws InvalidState {
        while (true) {
            boolean local = _is_local();
            if (local) {
                ServantObject servantObject = _servant_preinvoke("suspend_destination", _opsClass);
                if (servantObject == null) continue;
                Object servant = servantObject.servant;
                try {
                    RouterAdminOperations operations = (RouterAdminOperations)servant;
                    operations.suspend_destination(object, resumePolicy);
                    return;
                }
                finally {
                    _servant_postinvoke(servantObject);
                }
            }
            Object unused = null;
            InputStream input = null;
            try {
                OutputStream output = _request("suspend_destination", true);
                output.write_Object(object);
                ResumePolicyHelper.write(output, resumePolicy);
                input = _invoke(output);
                return;
            }
            catch (ApplicationException e) {
                String id = e.getId();
                // A matching repository id selects InvalidState, which is unmarshalled from the
                // exception's stream and thrown; any other id becomes UNKNOWN.
                if (id.equals(InvalidStateHelper.id())) {
                    throw InvalidStateHelper.read(e.getInputStream());
                }
                throw new UNKNOWN("Unexpected User Exception;" + id);
            }
            catch (RemarshalException e) {
                continue;
            }
            finally {
                // Runs after the return as well, and with input still null if _invoke threw, so
                // every path releases the reply.
                this._releaseReply(input);
            }
        }
    }

    @Override
    public void resume_destination(org.omg.CORBA.Object object) throws InvalidState {
        while (true) {
            boolean local = _is_local();
            if (local) {
                ServantObject servantObject = _servant_preinvoke("resume_destination", _opsClass);
                if (servantObject == null) continue;
                Object servant = servantObject.servant;
                try {
                    RouterAdminOperations operations = (RouterAdminOperations)servant;
                    operations.resume_destination(object);
                    return;
                }
                finally {
                    _servant_postinvoke(servantObject);
                }
            }
            Object unused = null;
            InputStream input = null;
            try {
                // Only the destination reference is sent; the void reply means success and leaves
                // nothing to read.
                OutputStream output = _request("resume_destination", true);
                output.write_Object(object);
                input = _invoke(output);
                return;
            }
            catch (ApplicationException e) {
                String id = e.getId();
                if (id.equals(InvalidStateHelper.id())) {
                    throw InvalidStateHelper.read(e.getInputStream());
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
    public void unregister_destination(org.omg.CORBA.Object object) throws InvalidState {
        while (true) {
            boolean local = _is_local();
            if (local) {
                ServantObject servantObject = _servant_preinvoke("unregister_destination", _opsClass);
                if (servantObject == null) continue;
                Object servant = servantObject.servant;
                try {
                    RouterAdminOperations operations = (RouterAdminOperations)servant;
                    operations.unregister_destination(object);
                    return;
                }
                finally {
                    _servant_postinvoke(servantObject);
                }
            }
            Object unused = null;
            InputStream input = null;
            try {
                // Same wire form as resume_destination, one object reference under a different
                // operation name.
                OutputStream output = _request("unregister_destination", true);
                output.write_Object(object);
                input = _invoke(output);
                return;
            }
            catch (ApplicationException e) {
                String id = e.getId();
                // Uses the same InvalidState mapping as suspend and resume, so all three report
                // that exception in the same way.
                if (id.equals(InvalidStateHelper.id())) {
                    throw InvalidStateHelper.read(e.getInputStream());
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
    public String[] _ids() {
        // Returns the shared static array, not a copy.
        return _interfaces;
    }

    /**
     * Wraps ClassNotFoundException as the cause of a NoClassDefFoundError, so a missing operations
     * interface fails class initialization.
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
     * Passed as the expected type to every pre-invoke, and the local branch casts the servant to
     * it. routerAdminOperationsClass is still null when this runs, so the class is loaded by name
     * at class initialization.
     */
    public static final Class _opsClass = _RouterAdminStub.routerAdminOperationsClass == null ? (_RouterAdminStub.routerAdminOperationsClass = _RouterAdminStub.classForName("org.omg.MessageRouting.RouterAdminOperations")) : _RouterAdminStub.routerAdminOperationsClass;
    /**
     * Repository id reported by _ids for the RouterAdmin interface.
     */
    public static final String[] _interfaces = new String[]{"IDL:omg.org/MessageRouting/RouterAdmin:1.0"};
    static Class routerAdminOperationsClass;
}
