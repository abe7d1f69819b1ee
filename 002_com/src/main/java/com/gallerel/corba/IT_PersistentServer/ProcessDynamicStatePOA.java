/*
 * Server-side skeleton that dispatches incoming CORBA requests for three operations
 * (get_active_state, activate_endpoints and shutdown) to an implementation of
 * ProcessDynamicStateOperations. When the class loads, a static map is filled once; it links each
 * operation name to a static dispatch method. _invoke looks up the requested name and calls the
 * matching method reflectively, passing the request stream, the response handler and this servant.
 * Each dispatch method reads the arguments in wire order, calls the target operation and returns
 * either a normal reply stream or an exception reply stream. Subclasses supply the operations
 * themselves.
 */
package com.gallerel.corba.IT_PersistentServer;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.Servant;

public abstract class ProcessDynamicStatePOA extends Servant
        implements InvokeHandler, ProcessDynamicStateOperations {
    /**
     * Maps each operation name to its static dispatch Method. It is shared by all instances and is
     * only read after the static initializer has filled it.
     */
    private static HashMap _ProcessDynamicState_hashtable;
    /**
     * The Class fields below start as null and are filled lazily by class$ the first time
     * _ProcessDynamicState_init_hash needs them.
     */
    static Class class$org$omg$CORBA$portable$InputStream;
    static Class class$org$omg$CORBA$portable$ResponseHandler;
    static Class class$com$iona$corba$IT_PersistentServer$ProcessDynamicStateOperations;
    static Class class$com$iona$corba$IT_PersistentServer$ProcessDynamicStatePOA;

    static {
        // Any Exception thrown while filling the map is printed, not rethrown, so the class still
        // loads. Operations added before the failure remain dispatchable, and the rest reach
        // BAD_OPERATION in _invoke.
        try {
            _ProcessDynamicState_hashtable = new HashMap();
            ProcessDynamicStatePOA._ProcessDynamicState_init_hash(
                    _ProcessDynamicState_hashtable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ProcessDynamicState _this() {
        // Gets the generic reference for this servant from _this_object and narrows it to the
        // typed interface.
        return ProcessDynamicStateHelper.narrow(_this_object());
    }

    public ProcessDynamicState _this(org.omg.CORBA.ORB orb) {
        // Same as above, but the given ORB is passed to _this_object so the servant can be
        // associated with that ORB first.
        return ProcessDynamicStateHelper.narrow(_this_object(orb));
    }

    public OutputStream _invoke(String string,
            InputStream in,
            ResponseHandler handler) {
        Object object;
        // The argument order must match the parameter types registered in
        // _ProcessDynamicState_init_hash: InputStream, ResponseHandler, then the operations
        // target. Passing this as the target works because the class implements
        // ProcessDynamicStateOperations.
        Object[] objectArray = new Object[3];

        objectArray[0] = in;
        objectArray[1] = handler;
        objectArray[2] = this;
        Method method = (java.lang.reflect.Method) _ProcessDynamicState_hashtable
                .get(string);
        if (method == null) {
            throw new BAD_OPERATION();
        }
        try {
            // The dispatch methods are static, so the receiver passed to invoke is ignored.
            object = method.invoke(this, objectArray);
        } catch (InvocationTargetException ivtex) {
            // Runtime exceptions, including CORBA system exceptions, are rethrown unchanged. Any
            // other thrown exception is wrapped in a RuntimeException whose message is the full
            // stack trace text.
            if (ivtex.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException) ivtex.getTargetException();
            }
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            ivtex.getTargetException().printStackTrace(printWriter);
            throw new RuntimeException(stringWriter.toString());
        } catch (IllegalAccessException iaex) {
            throw new BAD_OPERATION();
        }
        // Every registered dispatch method returns an OutputStream, so this cast holds for any
        // name found in the map.
        return (OutputStream) object;
    }

    /* (non-Java doc)
     * method  _get_active_state
     */
    public static OutputStream _get_active_state_static(final InputStream in,
            final ResponseHandler handler,
            final ProcessDynamicStateOperations target) {
        ORB[] _out_return_value = null;
        // Arguments are read in the order string, string, ushort, which must match the caller's
        // marshalling. The ushort lands in a Java short, so a wire value of 40000 appears as
        // -25536.
        java.lang.String _args_p1 = in.read_string();
        java.lang.String _args_p2 = in.read_string();
        short _args_p3 = in.read_ushort();
        try {
            _out_return_value = target.get_active_state(_args_p1, _args_p2,
                                                                _args_p3);
            // The reply is created only after the call returns normally. If the call throws
            // DaemonMonitoringConnectionNotExist, an exception reply is built instead.
            OutputStream _output_stream = handler.createReply();

            ORBListHelper.write(_output_stream, _out_return_value);
            return _output_stream;
        } catch (DaemonMonitoringConnectionNotExist _exception) {
            OutputStream _exception_output_stream = handler.createExceptionReply();

            DaemonMonitoringConnectionNotExistHelper
                    .write(_exception_output_stream, _exception);
            return _exception_output_stream;
        }

    }

    /* (non-Java doc)
     * method  _activate_endpoints
     */
    public static OutputStream _activate_endpoints_static(final InputStream in,
            final ResponseHandler handler,
            final ProcessDynamicStateOperations target) {
        // The process name is read first, then a sequence of byte-array endpoint ids through
        // EndpointIdListHelper.
        java.lang.String _args_p1 = in.read_string();
        byte[][] _args_p2 = EndpointIdListHelper.read(in);
        try {
            // Each of the three declared user exceptions becomes an exception reply written by its
            // own helper. Any other exception propagates to _invoke.
            target.activate_endpoints(_args_p1, _args_p2);
            OutputStream _output_stream = handler.createReply();

            // The operation returns nothing, so the normal reply carries no body.
            return _output_stream;
        } catch (OrbNameNotExist _exception) {
            OutputStream _exception_output_stream = handler.createExceptionReply();

            OrbNameNotExistHelper.write(_exception_output_stream, _exception);
            return _exception_output_stream;
        } catch (ActivateEndpointsNotFound _exception) {
            OutputStream _exception_output_stream = handler.createExceptionReply();

            ActivateEndpointsNotFoundHelper.write(_exception_output_stream,
                                                  _exception);
            return _exception_output_stream;
        } catch (ActivateEndpointsNoActivatorInORB _exception) {
            OutputStream _exception_output_stream = handler.createExceptionReply();

            ActivateEndpointsNoActivatorInORBHelper
                    .write(_exception_output_stream, _exception);
            return _exception_output_stream;
        }

    }

    /* (non-Java doc)
     * method  shutdown
     */
    public static OutputStream _shutdown_static(final InputStream in,
            final ResponseHandler handler,
            final ProcessDynamicStateOperations target) {
        // shutdown reads no arguments and declares no user exceptions, and the reply is created
        // only after it returns.
        target.shutdown();
        OutputStream _output_stream = handler.createReply();

        return _output_stream;
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa,
            byte[] objectId) {
        // Reports a single repository id whatever POA or object id is given.
        return new String[] {"IDL:IT_PersistentServer/ProcessDynamicState:1.0"};
    }

    /**
     * All three dispatch methods share the same three-parameter signature, so one classArray
     * serves every getDeclaredMethod lookup. A missing method turns into BAD_OPERATION.
     */
    public static void _ProcessDynamicState_init_hash(HashMap hashMap) {
        Class[] classArray = new Class[3];

        classArray[0] = class$org$omg$CORBA$portable$InputStream == null
                ? (class$org$omg$CORBA$portable$InputStream = class$(
                        "org.omg.CORBA.portable.InputStream"))
                : class$org$omg$CORBA$portable$InputStream;
        classArray[1] = class$org$omg$CORBA$portable$ResponseHandler == null
                ? (class$org$omg$CORBA$portable$ResponseHandler = class$(
                        "org.omg.CORBA.portable.ResponseHandler"))
                : class$org$omg$CORBA$portable$ResponseHandler;
        classArray[2] = class$com$iona$corba$IT_PersistentServer$ProcessDynamicStateOperations == null
                ? (class$com$iona$corba$IT_PersistentServer$ProcessDynamicStateOperations = class$(
                        "com.gallerel.corba.IT_PersistentServer.ProcessDynamicStateOperations"))
                : class$com$iona$corba$IT_PersistentServer$ProcessDynamicStateOperations;
        try {
            hashMap.put("get_active_state",
                        (class$com$iona$corba$IT_PersistentServer$ProcessDynamicStatePOA == null
                        ? (class$com$iona$corba$IT_PersistentServer$ProcessDynamicStatePOA = class$(
                                "com.gallerel.corba.IT_PersistentServer.ProcessDynamicStatePOA"))
                        : class$com$iona$corba$IT_PersistentServer$ProcessDynamicStatePOA)
                            .getDeclaredMethod("_get_active_state_static",
                                               classArray));
        } catch (NoSuchMethodException nsmex) {
            throw new BAD_OPERATION();
        }
        try {
            hashMap.put("activate_endpoints",
                        (class$com$iona$corba$IT_PersistentServer$ProcessDynamicStatePOA == null
                        ? (class$com$iona$corba$IT_PersistentServer$ProcessDynamicStatePOA = class$(
                                "com.gallerel.corba.IT_PersistentServer.ProcessDynamicStatePOA"))
                        : class$com$iona$corba$IT_PersistentServer$ProcessDynamicStatePOA)
                            .getDeclaredMethod("_activate_endpoints_static",
                                               classArray));
        } catch (NoSuchMethodException nsmex) {
            throw new BAD_OPERATION();
        }
        try {
            hashMap.put("shutdown",
                        (class$com$iona$corba$IT_PersistentServer$ProcessDynamicStatePOA == null
                        ? (class$com$iona$corba$IT_PersistentServer$ProcessDynamicStatePOA = class$(
                                "com.gallerel.corba.IT_PersistentServer.ProcessDynamicStatePOA"))
                        : class$com$iona$corba$IT_PersistentServer$ProcessDynamicStatePOA)
                            .getDeclaredMethod("_shutdown_static", classArray));
        } catch (NoSuchMethodException nsmex) {
            throw new BAD_OPERATION();
        }
    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, which is unchecked, so callers
     * need no throws clause.
     */
    static Class class$(String string) {
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
