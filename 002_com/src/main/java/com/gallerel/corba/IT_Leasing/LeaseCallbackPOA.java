/*
 * Server-side skeleton base for the LeaseCallback interface. The ORB hands each incoming request
 * to _invoke, which looks up the operation name in a static map of reflective Method handles and
 * calls the matching static skeleton with three arguments: the request stream, the response
 * handler and this servant as target. Each skeleton unmarshals any lease id argument through
 * LeaseIDHelper and calls the abstract operation supplied by a subclass or tie. It then builds
 * either a normal reply or a user-exception reply. The map is filled once in the static
 * initializer before any dispatch, and the Class objects used to build its lookup signature are
 * cached in static fields on first use.
 */
package com.gallerel.corba.IT_Leasing;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class LeaseCallbackPOA
	extends Servant
	implements InvokeHandler, LeaseCallbackOperations
{

    /**
     * Builds a typed reference by narrowing the generic object reference that the servant obtains
     * in its current ORB and POA context.
     */
    public LeaseCallback _this()
        {
            return LeaseCallbackHelper.narrow(_this_object());
    }

    /**
     * Same narrowing as the no-argument form, but the underlying reference is obtained through the
     * given ORB.
     */
    public LeaseCallback _this(ORB orb)
        {
            return LeaseCallbackHelper.narrow(_this_object(orb));
    }


    // Dispatches the operation through the static skeleton registered for its name
    public OutputStream _invoke (String opName, InputStream _in, ResponseHandler handler) {
        OutputStream _out = null;
        // The array order must match the (InputStream, ResponseHandler, LeaseCallbackOperations)
        // signature registered in _LeaseCallback_init_hash; passing this as the third argument
        // works because the servant implements LeaseCallbackOperations.
        Object[] argv =
            new Object[3];
        argv[0] = _in;
        argv[1] = handler;
        argv[2] = this;
        Method method =
            (Method) _LeaseCallback_hashtable.get(opName);
        // An operation name with no map entry, for example a misspelled one, is rejected with
        // BAD_OPERATION before any reflection happens.
        if (method == null)
            {
                throw new BAD_OPERATION();
            }
        try
            {
                // The skeletons are static, so Method.invoke ignores its first argument here.
                _out = (OutputStream) method.invoke(this, argv);
            }
        catch (InvocationTargetException _exception)
            {
                // Runtime exceptions from the skeleton or the operation, including CORBA system
                // exceptions, are rethrown unchanged so the ORB can report them to the caller.
                if (_exception.getTargetException() instanceof RuntimeException)
                    {
                        RuntimeException _rex = (RuntimeException) _exception.getTargetException();
                        throw _rex;
                    }
                else
                    {
                        // Any other throwable is wrapped in a RuntimeException whose message is
                        // its full stack trace text; declared user exceptions never reach this
                        // point because the skeletons already turn them into exception replies.
                        StringWriter _stringWriter =
                            new StringWriter();
                        PrintWriter printWriter =
                            new PrintWriter(_stringWriter);
                        _exception.getTargetException().printStackTrace(printWriter);
                        RuntimeException _rex =
                            new RuntimeException(_stringWriter.toString());
                        throw _rex;
                    }
            }
        catch (IllegalAccessException _ex)
            {
                // Raised when reflection is refused access to the static skeleton.
                throw new BAD_OPERATION();
            }
        return _out;
    }

    /**
     * acquire_lease takes no arguments, so the input stream is not read. The reply stream is
     * created only after the operation returns, so a CouldNotAcquireLease never leaves a
     * half-built normal reply; on success the lease id is written as a LeaseID string.
     */
    public static OutputStream _acquire_lease_static (InputStream _input, ResponseHandler handler, LeaseCallbackOperations _target) {
        OutputStream _out = null;
        String __result = null;;
        try
            {
                __result = _target.acquire_lease();
                _out = handler.createReply();
                LeaseIDHelper.write (_out,__result);
            }
        catch (com.gallerel.corba.IT_Leasing.CouldNotAcquireLease _exception)
            {
                _out = handler.createExceptionReply();
                com.gallerel.corba.IT_Leasing.CouldNotAcquireLeaseHelper.write(_out, _exception);
            }
        return _out;
    }

    /**
     * Reads one lease id, notifies the target and returns an empty reply. No user exception is
     * declared, so anything thrown propagates to _invoke.
     */
    public static OutputStream _lease_expired_static (InputStream _input, ResponseHandler _rh, LeaseCallbackOperations _target) {
        OutputStream _out = null;
        String what = null;;
        what = LeaseIDHelper.read(_input);
        _target.lease_expired(what);
        _out = _rh.createReply();
        return _out;
    }

    /**
     * Same shape as the lease_expired skeleton: one lease id in, an empty reply out.
     */
    public static OutputStream _lease_released_static (InputStream _input, ResponseHandler _rh, LeaseCallbackOperations _target) {
        OutputStream _out = null;
        String what = null;;
        what = LeaseIDHelper.read(_input);
        _target.lease_released(what);
        _out = _rh.createReply();
        return _out;
    }

    public static OutputStream _renew_lease_static (InputStream _input, ResponseHandler _rh, LeaseCallbackOperations _target) {
        OutputStream _out = null;
        String what = null;;
        // The id is read outside the try, so a marshalling failure propagates as a system
        // exception rather than a LeaseHasExpired reply.
        what = LeaseIDHelper.read(_input);
        try
            {
                _target.renew_lease(what);
                _out = _rh.createReply();
            }
        catch (com.gallerel.corba.IT_Leasing.LeaseHasExpired _exception)
            {
                _out = _rh.createExceptionReply();
                com.gallerel.corba.IT_Leasing.LeaseHasExpiredHelper.write(_out, _exception);
            }
        return _out;
    }

    // Type-specific CORBA::Object operations
    public String[] _all_interfaces(POA poa, byte[] objectId)
        {
            // Ignores poa and objectId, so every servant of this class reports the same single
            // repository id.
            final String[] _ob_ids =
                {
                    "IDL:iona.com/IT_Leasing/LeaseCallback:1.0",
                }
                ;
            return _ob_ids;
    }

    /**
     * Registers four entries, one per operation, all with the same parameter signature.
     * getDeclaredMethod matches the static skeletons by exact name and parameter types, so
     * renaming a skeleton or changing its parameters without editing the matching lookup here
     * makes this method throw BAD_OPERATION.
     */
    public static void _LeaseCallback_init_hash(HashMap _LeaseCallback_h)
        {
            // Each ternary loads its Class by name only while the cache field is still null, then
            // reuses the stored value.
            Class[] _argv =
                {
                    inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
                    responseHandlerClass == null? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
                    leaseCallbackOperationsClass == null? (leaseCallbackOperationsClass = loadClass("com.gallerel.corba.IT_Leasing.LeaseCallbackOperations")) : leaseCallbackOperationsClass,
                };

            try
                {
                    _LeaseCallback_h.put("acquire_lease", (leaseCallbackPOAClass == null ? (leaseCallbackPOAClass = loadClass("com.gallerel.corba.IT_Leasing.LeaseCallbackPOA")) : leaseCallbackPOAClass).getDeclaredMethod("_acquire_lease_static", _argv));
                }
            catch (NoSuchMethodException _ex)
                {
                    throw new BAD_OPERATION();
                }

            try
                {
                    _LeaseCallback_h.put("lease_expired", (leaseCallbackPOAClass == null ? (leaseCallbackPOAClass = loadClass("com.gallerel.corba.IT_Leasing.LeaseCallbackPOA")) : leaseCallbackPOAClass).getDeclaredMethod("_lease_expired_static", _argv));
                }
            catch (NoSuchMethodException _ex)
                {
                    throw new BAD_OPERATION();
                }

            try
                {
                    _LeaseCallback_h.put("lease_released", (leaseCallbackPOAClass == null ? (leaseCallbackPOAClass = loadClass("com.gallerel.corba.IT_Leasing.LeaseCallbackPOA")) : leaseCallbackPOAClass).getDeclaredMethod("_lease_released_static", _argv));
                }
            catch (NoSuchMethodException _ex)
                {
                    throw new BAD_OPERATION();
                }

            try
                {
                    _LeaseCallback_h.put("renew_lease", (leaseCallbackPOAClass == null ? (leaseCallbackPOAClass = loadClass("com.gallerel.corba.IT_Leasing.LeaseCallbackPOA")) : leaseCallbackPOAClass).getDeclaredMethod("_renew_lease_static", _argv));
                }
            catch (NoSuchMethodException _ex)
                {
                    throw new BAD_OPERATION();
                }
    }

    /**
     * Resolves a class through Class.forName, turning ClassNotFoundException into
     * NoClassDefFoundError so callers need not handle a checked exception.
     */
    static Class loadClass(String className)
        {
            try
                {
                    return Class.forName(className);
                }
            catch (ClassNotFoundException ex)
                {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
    }

    /**
     * Lazily filled caches, shared by all lookups in _LeaseCallback_init_hash.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class leaseCallbackOperationsClass;
    static Class leaseCallbackPOAClass;

    /**
     * Operation name to skeleton Method; it is written only during class initialization and
     * afterwards only read by _invoke.
     */
    private static HashMap _LeaseCallback_hashtable;

    /**
     * Runs once when the class initializes, so the table exists before any servant can dispatch.
     * An exception during setup is printed and not rethrown, and names left unregistered then fail
     * in _invoke with BAD_OPERATION.
     */
    static
        {
            try
                {
                    _LeaseCallback_hashtable =
                        new HashMap();
                    _LeaseCallback_init_hash(_LeaseCallback_hashtable);
                }
            catch(Exception _e)
                {
                    _e.printStackTrace();
                }
        }
}
