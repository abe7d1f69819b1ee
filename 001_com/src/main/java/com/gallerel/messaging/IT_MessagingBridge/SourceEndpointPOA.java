/*
 * Server skeleton base for source endpoints: a subclass implements the abstract operations, and
 * the ORB routes each request through _invoke, which finds a reflective Method by operation name
 * in a static table and calls it with the request stream, response handler and servant. The table
 * is built once during class initialization, with EndpointPOA's entries first and then start,
 * suspend and stop. Each of these three maps to a static skeleton that runs the operation and then
 * creates a reply with no body written.
 */
package com.gallerel.messaging.IT_MessagingBridge;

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

public abstract class SourceEndpointPOA extends Servant implements InvokeHandler, SourceEndpointOperations, EndpointOperations {
    public SourceEndpoint _this() {
        return SourceEndpointHelper.narrow(_this_object());
    }

    public SourceEndpoint _this(ORB orb) {
        return SourceEndpointHelper.narrow(_this_object(orb));
    }

    /**
     * Shared by all instances; a later put under the same name replaces an earlier one, so the
     * order in the static block decides any conflict.
     */
    private static HashMap _SourceEndpoint_hashtable = new HashMap();

    /**
     * Cached on the first getDeclaredMethod lookup in _SourceEndpoint_init_hash.
     */
    static Class sourceEndpointPOAClass;

    static Class sourceEndpointOperationsClass;

    static Class responseHandlerClass;

    static Class inputStreamClass;

    static {
        try {
            EndpointPOA._Endpoint_init_hash(_SourceEndpoint_hashtable);
            _SourceEndpoint_init_hash(_SourceEndpoint_hashtable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public abstract EndpointAdmin admin();

    public abstract short type();

    public abstract java.lang.String name();

    public abstract Endpoint peer();

    public abstract void stop();

    public abstract void start();

    public abstract void suspend();

    public abstract void connect(Endpoint endpoint_ref) throws InvalidEndpoint, EndpointAlreadyConnected;

    public abstract java.lang.String bridge_name();

    public abstract boolean connected();

    public abstract void destroy();

    public OutputStream _invoke(String method, InputStream _input, ResponseHandler handler) {
        Object[] args;
        Object[] tmpObject = null;
        Object _result;
        OutputStream _output;
        // Unknown operation names yield BAD_OPERATION.
        Method m = (Method) _SourceEndpoint_hashtable.get(method);
        if (m == null)
            throw new BAD_OPERATION();

        // Matches the skeleton signature; the receiver passed to invoke is ignored because the
        // skeletons are static.
        args = new Object[] { _input, handler, this };
        try {
            _result = m.invoke(this, args);
        } catch (InvocationTargetException ite) {
            // Rethrows the operation's own unchecked exception rather than the reflection wrapper.
            throw (RuntimeException) ite.getTargetException();
        } catch (IllegalAccessException ex) {
            throw new BAD_OPERATION();
        }
        _output = (OutputStream) _result;
        return _output;
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        return new String[] { "IDL:iona.com/IT_MessagingBridge/SourceEndpoint:1.0",
                "IDL:iona.com/IT_MessagingBridge/Endpoint:1.0", };
    }

    public static void _SourceEndpoint_init_hash(HashMap _mapTable) {
        Class[] argumentypes = null;
        // A set inputStreamClass means an earlier call resolved the types; otherwise all three are
        // loaded by name, and a missing class ends in NoClassDefFoundError.
        if (inputStreamClass != null)
            argumentypes = new Class[] { inputStreamClass, responseHandlerClass, sourceEndpointOperationsClass, };
        else {
            inputStreamClass = classForName("org.omg.CORBA.portable.InputStream");
            responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler");
            sourceEndpointOperationsClass = classForName("com.gallerel.messaging.IT_MessagingBridge.SourceEndpointOperations");
            argumentypes = new Class[] { inputStreamClass, responseHandlerClass, sourceEndpointOperationsClass, };
        }
        try {
            // Resolves and caches SourceEndpointPOA on first need, then looks up the static
            // skeleton with the three-type signature; getDeclaredMethod searches only this class,
            // not inherited methods.
            _mapTable.put("start", SourceEndpointPOA.sourceEndpointPOAClass == null ? (SourceEndpointPOA.sourceEndpointPOAClass = classForName("com.gallerel.messaging.IT_MessagingBridge.SourceEndpointPOA"))
                    .getDeclaredMethod("_start_static", argumentypes)
                    : SourceEndpointPOA.sourceEndpointPOAClass.getDeclaredMethod("_start_static", argumentypes));
        } catch (NoSuchMethodException ex) {
            // Caught and printed by the static block, so when one lookup fails, the operations
            // after it are not registered.
            throw new BAD_OPERATION();
        }
        try {
            _mapTable.put("suspend", SourceEndpointPOA.sourceEndpointPOAClass == null ? (SourceEndpointPOA.sourceEndpointPOAClass = classForName("com.gallerel.messaging.IT_MessagingBridge.SourceEndpointPOA"))
                    .getDeclaredMethod("_suspend_static", argumentypes)
                    : SourceEndpointPOA.sourceEndpointPOAClass.getDeclaredMethod("_suspend_static", argumentypes));
        } catch (NoSuchMethodException ex) {
            throw new BAD_OPERATION();
        }
        try {
            _mapTable.put("stop", SourceEndpointPOA.sourceEndpointPOAClass == null ? (SourceEndpointPOA.sourceEndpointPOAClass = classForName("com.gallerel.messaging.IT_MessagingBridge.SourceEndpointPOA"))
                    .getDeclaredMethod("_stop_static", argumentypes)
                    : SourceEndpointPOA.sourceEndpointPOAClass.getDeclaredMethod("_stop_static", argumentypes));
        } catch (NoSuchMethodException ex) {
            throw new BAD_OPERATION();
        }
    }

    public static OutputStream _start_static(InputStream _input, ResponseHandler handler,
            SourceEndpointOperations object) {
        OutputStream _output = null;
        // The operation runs before the reply is created, so an exception from start propagates
        // before any reply stream exists; _input stays unread because the operation takes no
        // arguments.
        object.start();
        _output = handler.createReply();
        return _output;
    }

    public static OutputStream _suspend_static(InputStream _input, ResponseHandler handler,
            SourceEndpointOperations object) {
        OutputStream _output = null;
        // Same shape as _start_static: operation first, then a reply with no body.
        object.suspend();
        _output = handler.createReply();
        return _output;
    }

    public static OutputStream _stop_static(InputStream _input, ResponseHandler handler, SourceEndpointOperations object) {
        OutputStream _output = null;
        // Same shape again, for stop.
        object.stop();
        _output = handler.createReply();
        return _output;
    }

    /**
     * Reports a missing class as NoClassDefFoundError, which the static block's catch of Exception
     * does not intercept.
     */
    static Class classForName(java.lang.String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
