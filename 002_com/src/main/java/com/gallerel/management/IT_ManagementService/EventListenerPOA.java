/*
 * Base class for EventListener servants. The ORB calls _invoke with an operation name, and _invoke
 * looks up a static dispatcher in a name-to-Method table and calls it reflectively with the
 * request stream, the reply handler and this servant. Each dispatcher reads the arguments, calls
 * the abstract EventListenerOperations method the subclass implements, and builds a normal or
 * exception reply. The static initializer fills the table once through _EventListener_init_hash.
 */
package com.gallerel.management.IT_ManagementService;

import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.ManagementExceptionHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class EventListenerPOA extends Servant implements InvokeHandler, EventListenerOperations {

    // the hash table below indexes the operations as strings
    private static HashMap _EventListener_hashtable = new HashMap();
    static {
        try {
            // An Exception raised while filling the table is printed, not propagated, which can
            // leave entries missing; requests for a missing name then fail in _invoke with
            // BAD_OPERATION.
            _EventListener_init_hash(_EventListener_hashtable);
        } catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    public com.gallerel.management.IT_ManagementService.EventListener _this() {
        // _this_object() returns the CORBA reference for this servant, and narrow turns it into a
        // typed EventListener.
        return EventListenerHelper.narrow(_this_object());
    }

    public com.gallerel.management.IT_ManagementService.EventListener _this(org.omg.CORBA.ORB orb) {
        return EventListenerHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(java.lang.String opName,
            org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler) {
        // The order must match the parameterTypes in _EventListener_init_hash: stream, then
        // handler, then the servant as EventListenerOperations.
        Object[] _params = new Object[] { input, handler, this };
        Method _meth = (Method) _EventListener_hashtable.get(opName);
        if (_meth == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        org.omg.CORBA.portable.OutputStream return_value = null;
        try {
            // The dispatchers are static, so invoke ignores its receiver argument; the servant
            // reaches them through _params.
            return_value = (org.omg.CORBA.portable.OutputStream) _meth.invoke(this, _params);
        } catch (InvocationTargetException ite) {
            // Runtime exceptions from the operation, CORBA system exceptions included, are
            // rethrown unchanged; checked ones become a RuntimeException whose message is their
            // stack trace text.
            if (ite.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException) ite.getTargetException();
            } else {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ite.getTargetException().printStackTrace(pw);
                throw new RuntimeException(sw.toString());
            }
        } catch (IllegalAccessException iae) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        return return_value;
    }

    public static org.omg.CORBA.portable.OutputStream _ping_static(org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler, EventListenerOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;

        // ping has no arguments, so the input stream is not read and the reply has no body.
        _obj.ping();

        _output = handler.createReply();

        return _output;
    }

    public static org.omg.CORBA.portable.OutputStream _push_notification_static(
            org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler,
            EventListenerOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;

        try {
            EventWrapper event_wrapper = EventWrapperHelper.read(_input);

            _obj.push_notification(event_wrapper);

            _output = handler.createReply();

            return _output;
        }

        catch (ManagementException _exception0) {
            // A ManagementException from the servant becomes an exception reply with the exception
            // marshalled into it, so it does not reach _invoke.
            _output = handler.createExceptionReply();

            ManagementExceptionHelper.write(_output, _exception0);

            return _output;
        }
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        String[] __ids = { "IDL:IT_ManagementService/EventListener:1.0" };

        return __ids;

    }

    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class eventListenerOperationsClass;
    static Class eventListenerPOAClass;

    public static void _EventListener_init_hash(HashMap _hash) {
        // Parameter types shared by both dispatchers, in the order _invoke packs _params;
        // getDeclaredMethod needs an exact match.
        Class parameterTypes[] = { inputStreamClass == null
                ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))
                : inputStreamClass,
                responseHandlerClass == null
                        ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"))
                        : responseHandlerClass,
                eventListenerOperationsClass == null
                        ? (eventListenerOperationsClass = loadClass("com.gallerel.management.IT_ManagementService.EventListenerOperations"))
                        : eventListenerOperationsClass };

        try {
            _hash.put(
                    "ping",
                    (eventListenerPOAClass == null ? (eventListenerPOAClass = loadClass(
                            "com.gallerel.management.IT_ManagementService.EventListenerPOA")) : eventListenerPOAClass)
                            .getDeclaredMethod("_ping_static", parameterTypes));
        } catch (NoSuchMethodException nsme) {
            // A missing dispatcher surfaces as BAD_OPERATION, which the static initializer catches
            // and prints.
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _hash.put(
                    "push_notification",
                    (eventListenerPOAClass == null ? (eventListenerPOAClass = loadClass("com.gallerel.management.IT_ManagementService.EventListenerPOA"))
                            : eventListenerPOAClass).getDeclaredMethod("_push_notification_static", parameterTypes));
        } catch (NoSuchMethodException nsme) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    /**
     * A missing class becomes NoClassDefFoundError, an Error that the static initializer's catch
     * of Exception does not intercept.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }
}
