/*
 * Client-side CORBA stub for the RoleMap interface: every operation either passes the call
 * directly to a co-located servant or marshals its arguments into a request, sends it and decodes
 * the reply. All operations share one retry loop. If _is_local() holds, the servant call is
 * bracketed by _servant_preinvoke and _servant_postinvoke. Otherwise a request is built with
 * _request, sent with _invoke, the result is read, and the reply stream is released in a finally
 * block. The loop repeats when the servant is unavailable or the ORB signals a remarshal, and it
 * ends only by a return or a throw. The only state is static: the cached operations class and the
 * repository id array.
 */
package com.gallerel.management.IT_ManagementService;

import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.ManagementExceptionHelper;

import org.omg.CORBA.StringSeqHelper;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Implements RoleMap by forwarding through the delegate kept by ObjectImpl; the stub declares no
 * instance fields of its own, so per-reference state lives in that delegate.
 */
public class _RoleMapStub extends ObjectImpl implements RoleMap {
    /**
     * Cache for the RoleMapOperations class; it has no initializer, so it is null until the
     * _opsClass initializer below fills it.
     */
    static Class roleMapOperationsClass;

    /**
     * Because roleMapOperationsClass is still null when this initializer runs, the class is loaded
     * by name through classForName and stored in both fields; every _servant_preinvoke call passes
     * it as the type the local servant must implement.
     */
    public static final Class _opsClass = roleMapOperationsClass == null ? (roleMapOperationsClass = classForName("com.gallerel.management.IT_ManagementService.RoleMapOperations")) : roleMapOperationsClass;

    /**
     * Returns the names of every role; there are no arguments, so the remote request body is empty
     * and the reply is decoded as a plain string sequence.
     */
    public String[] get_all_rolenames() throws ManagementException {
        // Each pass makes one attempt with fresh streams; continue starts a new attempt, and the
        // loop is left only by a return or a throw.
        while (true) {
            org.omg.CORBA.portable.ServantObject servant = null;
            String[] names = null;
            org.omg.CORBA.portable.OutputStream output = null;
            org.omg.CORBA.portable.InputStream input = null;
            ApplicationException exception = null;
            try {
                // Co-located path: when the target servant lives in this ORB, the call skips
                // marshalling and goes directly to the Java object.
                if (_is_local()) {
                    servant = _servant_preinvoke("get_all_rolenames", _opsClass);
                    // _servant_preinvoke yields null when the servant cannot be used locally right
                    // now; retrying re-evaluates _is_local(), so the next pass can fall through to
                    // the remote path.
                    if (servant == null) {
                        continue;
                    }
                    // The cast holds because _opsClass was given to _servant_preinvoke as the
                    // expected type.
                    RoleMapOperations delegate = (RoleMapOperations) servant.servant;
                    Throwable throwable = null;
                    try {
                        names = delegate.get_all_rolenames();
                    } catch (Throwable error) {
                        throwable = error;
                    } finally {
                        // Every successful preinvoke must be paired with this call, whether the
                        // servant returned or threw.
                        _servant_postinvoke(servant);
                    }
                    if (throwable != null) {
                        throw rethrow(throwable);
                    }
                    return names;
                }
                try {
                    // Passing true asks for a reply, so _invoke waits until the reply or an
                    // exception arrives.
                    output = _request("get_all_rolenames", true);
                    input = _invoke(output);
                    // Decodes the string sequence carried in the reply body; it must happen here,
                    // before the finally block hands the stream back.
                    names = StringSeqHelper.read(input);
                    return names;
                } catch (RemarshalException reRaise) {
                    continue;
                } catch (ApplicationException failure) {
                    exception = failure;
                    // The repository id in the reply tells which user exception was raised;
                    // ManagementException is the only one this operation declares, so it is the
                    // only one decoded and thrown with its own type.
                    String errorId = exception.getId();
                    if (errorId.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(exception.getInputStream());
                    }
                    // Any other user exception id becomes a CORBA UNKNOWN system exception whose
                    // message ends with that id.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + errorId);
                } finally {
                    // Runs whether the reply was read or an exception escaped, returning the reply
                    // stream to the ORB; input is still null if _invoke never returned.
                    _releaseReply(input);
                }
            } catch (Throwable failure) {
                throw rethrow(failure);
            }
        }
    }

    /**
     * Sends a single string argument; the operation has no result, so a normal reply is complete
     * once _invoke returns.
     */
    public void add_role(String rolename) throws ManagementException {
        while (true) {
            org.omg.CORBA.portable.ServantObject servant = null;
            org.omg.CORBA.portable.OutputStream output = null;
            org.omg.CORBA.portable.InputStream input = null;
            ApplicationException exception = null;
            try {
                if (_is_local()) {
                    servant = _servant_preinvoke("add_role", _opsClass);
                    if (servant == null) {
                        continue;
                    }
                    RoleMapOperations delegate = (RoleMapOperations) servant.servant;
                    Throwable throwable = null;
                    try {
                        delegate.add_role(rolename);
                    } catch (Throwable error) {
                        throwable = error;
                    } finally {
                        _servant_postinvoke(servant);
                    }
                    if (throwable != null) {
                        throw rethrow(throwable);
                    }
                    return;
                }
                try {
                    output = _request("add_role", true);
                    // Arguments are written in the order the operation declares them, which is the
                    // order the receiving side reads them.
                    output.write_string(rolename);
                    input = _invoke(output);
                    // No result is read, but _invoke still surfaces a ManagementException or
                    // system exception raised remotely, and the finally block still releases the
                    // reply.
                    return;
                } catch (RemarshalException reRaise) {
                    continue;
                } catch (ApplicationException failure) {
                    exception = failure;
                    String errorId = exception.getId();
                    if (errorId.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(exception.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + errorId);
                } finally {
                    _releaseReply(input);
                }
            } catch (Throwable failure) {
                throw rethrow(failure);
            }
        }
    }

    /**
     * Same shape as add_role, differing only in the operation name sent to the ORB and the servant
     * method called.
     */
    public void remove_role(String rolename) throws ManagementException {
        while (true) {
            org.omg.CORBA.portable.ServantObject servant = null;
            org.omg.CORBA.portable.OutputStream output = null;
            org.omg.CORBA.portable.InputStream input = null;
            ApplicationException exception = null;
            try {
                if (_is_local()) {
                    servant = _servant_preinvoke("remove_role", _opsClass);
                    if (servant == null) {
                        continue;
                    }
                    RoleMapOperations delegate = (RoleMapOperations) servant.servant;
                    Throwable throwable = null;
                    try {
                        delegate.remove_role(rolename);
                    } catch (Throwable error) {
                        throwable = error;
                    } finally {
                        _servant_postinvoke(servant);
                    }
                    if (throwable != null) {
                        throw rethrow(throwable);
                    }
                    return;
                }
                try {
                    output = _request("remove_role", true);
                    output.write_string(rolename);
                    // The empty reply still goes through _invoke so that failures on the server
                    // side reach the caller.
                    input = _invoke(output);
                    return;
                } catch (RemarshalException reRaise) {
                    continue;
                } catch (ApplicationException failure) {
                    exception = failure;
                    String errorId = exception.getId();
                    if (errorId.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(exception.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + errorId);
                } finally {
                    _releaseReply(input);
                }
            } catch (Throwable failure) {
                throw rethrow(failure);
            }
        }
    }

    /**
     * Passes one role name and gets back a sequence of user names; remotely the reply is decoded
     * with UserListHelper rather than StringSeqHelper.
     */
    public String[] list_users_in_role(String rolename) throws ManagementException {
        while (true) {
            org.omg.CORBA.portable.ServantObject servant = null;
            String[] names = null;
            org.omg.CORBA.portable.OutputStream output = null;
            org.omg.CORBA.portable.InputStream input = null;
            ApplicationException exception = null;
            try {
                if (_is_local()) {
                    servant = _servant_preinvoke("list_users_in_role", _opsClass);
                    if (servant == null) {
                        continue;
                    }
                    RoleMapOperations delegate = (RoleMapOperations) servant.servant;
                    Throwable throwable = null;
                    try {
                        names = delegate.list_users_in_role(rolename);
                    } catch (Throwable error) {
                        throwable = error;
                    } finally {
                        _servant_postinvoke(servant);
                    }
                    if (throwable != null) {
                        throw rethrow(throwable);
                    }
                    return names;
                }
                try {
                    output = _request("list_users_in_role", true);
                    output.write_string(rolename);
                    input = _invoke(output);
                    // The user list must be read before _releaseReply runs in the finally block,
                    // since the stream is given back to the ORB there.
                    names = UserListHelper.read(input);
                    return names;
                } catch (RemarshalException reRaise) {
                    continue;
                } catch (ApplicationException failure) {
                    exception = failure;
                    String errorId = exception.getId();
                    if (errorId.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(exception.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + errorId);
                } finally {
                    _releaseReply(input);
                }
            } catch (Throwable failure) {
                throw rethrow(failure);
            }
        }
    }

    /**
     * Marshals two strings, username first and role second; swapping the writes would make the
     * server read them into the wrong parameters.
     */
    public void add_user_to_role(String username, String role) throws ManagementException {
        while (true) {
            org.omg.CORBA.portable.ServantObject servant = null;
            org.omg.CORBA.portable.OutputStream output = null;
            org.omg.CORBA.portable.InputStream input = null;
            ApplicationException exception = null;
            try {
                if (_is_local()) {
                    servant = _servant_preinvoke("add_user_to_role", _opsClass);
                    if (servant == null) {
                        continue;
                    }
                    RoleMapOperations delegate = (RoleMapOperations) servant.servant;
                    Throwable throwable = null;
                    try {
                        delegate.add_user_to_role(username, role);
                    } catch (Throwable error) {
                        throwable = error;
                    } finally {
                        _servant_postinvoke(servant);
                    }
                    if (throwable != null) {
                        throw rethrow(throwable);
                    }
                    return;
                }
                try {
                    output = _request("add_user_to_role", true);
                    output.write_string(username);
                    output.write_string(role);
                    input = _invoke(output);
                    return;
                } catch (RemarshalException reRaise) {
                    continue;
                } catch (ApplicationException failure) {
                    exception = failure;
                    String errorId = exception.getId();
                    if (errorId.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(exception.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + errorId);
                } finally {
                    _releaseReply(input);
                }
            } catch (Throwable failure) {
                throw rethrow(failure);
            }
        }
    }

    /**
     * Mirrors add_user_to_role with the same argument order and error handling, but names the
     * remove_user_from_role operation.
     */
    public void remove_user_from_role(String username, String role) throws ManagementException {
        while (true) {
            org.omg.CORBA.portable.ServantObject servant = null;
            org.omg.CORBA.portable.OutputStream output = null;
            org.omg.CORBA.portable.InputStream input = null;
            ApplicationException exception = null;
            try {
                if (_is_local()) {
                    servant = _servant_preinvoke("remove_user_from_role", _opsClass);
                    if (servant == null) {
                        continue;
                    }
                    RoleMapOperations delegate = (RoleMapOperations) servant.servant;
                    Throwable throwable = null;
                    try {
                        delegate.remove_user_from_role(username, role);
                    } catch (Throwable error) {
                        throwable = error;
                    } finally {
                        _servant_postinvoke(servant);
                    }
                    if (throwable != null) {
                        throw rethrow(throwable);
                    }
                    return;
                }
                try {
                    output = _request("remove_user_from_role", true);
                    output.write_string(username);
                    output.write_string(role);
                    input = _invoke(output);
                    return;
                } catch (RemarshalException reRaise) {
                    continue;
                } catch (ApplicationException failure) {
                    exception = failure;
                    String errorId = exception.getId();
                    if (errorId.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(exception.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + errorId);
                } finally {
                    _releaseReply(input);
                }
            } catch (Throwable failure) {
                throw rethrow(failure);
            }
        }
    }

    /**
     * Returns a membership test result; the local variable starts as false but is returned only
     * after a successful local call or a read from the reply.
     */
    public boolean is_user_in_role(String username, String role) throws ManagementException {
        while (true) {
            org.omg.CORBA.portable.ServantObject servant = null;
            boolean is_user_in_role = false;
            org.omg.CORBA.portable.OutputStream output = null;
            org.omg.CORBA.portable.InputStream input = null;
            ApplicationException exception = null;
            try {
                if (_is_local()) {
                    servant = _servant_preinvoke("is_user_in_role", _opsClass);
                    if (servant == null) {
                        continue;
                    }
                    RoleMapOperations delegate = (RoleMapOperations) servant.servant;
                    Throwable throwable = null;
                    try {
                        is_user_in_role = delegate.is_user_in_role(username, role);
                    } catch (Throwable error) {
                        throwable = error;
                    } finally {
                        _servant_postinvoke(servant);
                    }
                    if (throwable != null) {
                        throw rethrow(throwable);
                    }
                    return is_user_in_role;
                }
                try {
                    output = _request("is_user_in_role", true);
                    output.write_string(username);
                    output.write_string(role);
                    input = _invoke(output);
                    // The reply body holds one boolean, the result of the test.
                    is_user_in_role = input.read_boolean();
                    return is_user_in_role;
                } catch (RemarshalException reRaise) {
                    continue;
                } catch (ApplicationException failure) {
                    exception = failure;
                    String errorId = exception.getId();
                    if (errorId.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(exception.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + errorId);
                } finally {
                    _releaseReply(input);
                }
            } catch (Throwable failure) {
                throw rethrow(failure);
            }
        }
    }

    /**
     * Returns full Role values rather than names; the remote reply is decoded by RoleListHelper.
     */
    public Role[] get_all_roles() throws ManagementException {
        while (true) {
            org.omg.CORBA.portable.ServantObject servant = null;
            Role[] roles = null;
            org.omg.CORBA.portable.OutputStream output = null;
            org.omg.CORBA.portable.InputStream input = null;
            ApplicationException exception = null;
            try {
                if (_is_local()) {
                    servant = _servant_preinvoke("get_all_roles", _opsClass);
                    if (servant == null) {
                        continue;
                    }
                    RoleMapOperations delegate = (RoleMapOperations) servant.servant;
                    Throwable throwable = null;
                    try {
                        roles = delegate.get_all_roles();
                    } catch (Throwable error) {
                        throwable = error;
                    } finally {
                        _servant_postinvoke(servant);
                    }
                    if (throwable != null) {
                        throw rethrow(throwable);
                    }
                    return roles;
                }
                try {
                    output = _request("get_all_roles", true);
                    input = _invoke(output);
                    roles = RoleListHelper.read(input);
                    return roles;
                } catch (RemarshalException reRaise) {
                    continue;
                } catch (ApplicationException failure) {
                    exception = failure;
                    String errorId = exception.getId();
                    if (errorId.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read(exception.getInputStream());
                    }
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + errorId);
                } finally {
                    _releaseReply(input);
                }
            } catch (Throwable failure) {
                throw rethrow(failure);
            }
        }
    }

    /**
     * Repository id of the single IDL interface this reference supports, in the
     * IDL:module/interface:version form.
     */
    public static final String[] _interfaces = {"IDL:IT_ManagementService/RoleMap:1.0"};

    /**
     * Gives the ORB the type ids for this reference; it returns the shared static array itself.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Wraps the checked ClassNotFoundException in an Error so the lookup can run inside a static
     * field initializer; an Error thrown there propagates as is instead of being wrapped in
     * ExceptionInInitializerError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfException) {
            throw new NoClassDefFoundError(cnfException.getMessage());
        }
    }

    // Throws the given throwable unchanged, without the compiler requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call written as throw rethrow(x), T is inferred as RuntimeException and the cast
        // is erased, so the original throwable leaves unchanged; the RuntimeException return type
        // only lets callers write throw, so every such path visibly ends.
        throw (T) thrown;
    }
}
