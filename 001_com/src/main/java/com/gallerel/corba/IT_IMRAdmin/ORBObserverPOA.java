/*
 * Dispatches incoming CORBA requests for the ORBObserver interface by operation name. A static
 * table, filled once when the class loads, maps add_notify, remove_notify and modify_notify each
 * to a static skeleton method. _invoke looks up the requested name and calls that skeleton
 * reflectively with the request stream, the response handler and this servant. Each skeleton
 * unmarshals its argument, calls the matching abstract notify method that a subclass implements,
 * and returns an empty reply because all three operations return nothing.
 */
package com.gallerel.corba.IT_IMRAdmin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ORBObserverPOA extends Servant implements InvokeHandler,
        ORBObserverOperations {

    // Method table: operation name -> static skeleton method
    private static HashMap _ORBObserver_hashtable = new HashMap();
    static {
        try {
            // Runs before any request can reach _invoke. If a method lookup throws BAD_OPERATION,
            // filling stops at that entry and the stack trace is printed; every later operation
            // stays out of the table, so _invoke rejects it. A NoClassDefFoundError from
            // classForName is an Error, so it escapes this catch and class initialization fails.
            _ORBObserver_init_hash(_ORBObserver_hashtable);
        } catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    // Hash table initialization 
    public static void _ORBObserver_init_hash(HashMap _hash) {
        // Args for method hash load 
        Class[] params = new Class[] {
                (inputStreamClass != null) ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")),
                (responseHandlerClass != null) ? responseHandlerClass
                        : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")),
                (observerOperationsClass != null) ? observerOperationsClass
                        : (observerOperationsClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBObserverOperations"))
        };

        // getDeclaredMethod matches parameter types exactly, so every skeleton must keep the
        // (InputStream, ResponseHandler, ORBObserverOperations) signature held in params, or its
        // lookup fails here.
        try {
            _hash.put("add_notify", (((observerPOAClass != null) ? observerPOAClass
                    : (observerPOAClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBObserverPOA"))
            ).getDeclaredMethod("_add_notify_static", params)));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put("remove_notify", (((observerPOAClass != null) ? observerPOAClass
                    : (observerPOAClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBObserverPOA"))
            ).getDeclaredMethod("_remove_notify_static", params)));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put("modify_notify", (((observerPOAClass != null) ? observerPOAClass
                    : (observerPOAClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBObserverPOA"))
            ).getDeclaredMethod("_modify_notify_static", params)));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
    }
    /**
     * Lazily filled class caches used by the ternaries above. They have no initializers, so
     * declaring them after the static block that first sets them does not reset them to null.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class observerOperationsClass;
    static Class observerPOAClass;

    // Skeleton for add_notify
    public static OutputStream _add_notify_static(InputStream _input, ResponseHandler handler,
            ORBObserverOperations _obj) {
        OutputStream _output = null;
        // Read input parameters 
        ORB new_orb;
        // The argument is this package's ORB type, read with ORBHelper; it is not
        // org.omg.CORBA.ORB.
        new_orb = ORBHelper.read(_input);
        // Call target method 
        _obj.add_notify(new_orb);
        // Write output parameters 
        _output = handler.createReply();
        // The reply has no body because add_notify returns void; an exception from add_notify
        // skips this and propagates through _invoke.
        return _output;
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        String[] __ids = { "IDL:iona.com/IT_IMRAdmin/ORBObserver:1.0" };

        return __ids;
    }

    /**
     * invoke ignores the receiver because the skeletons are static; passing this as the third
     * argument routes the call into this servant's own methods. For example, opName
     * "remove_notify" selects _remove_notify_static, which reads one string and calls
     * remove_notify on this.
     */
    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
        // Method parameters 
        Object[] _params = {
                input, handler, this };

        // Get the reflected method from the method table 
        Method _meth = (Method) _ORBObserver_hashtable.get(opName);
        if (_meth == null) {
            throw new BAD_OPERATION();
        }

        // Invoke the class's static method.  
        Object return_value = null;
        try {
            return_value = _meth.invoke(this, _params);
        } catch (InvocationTargetException ite) {
            // Rethrows the exception raised inside the skeleton rather than the reflection
            // wrapper, so the ORB sees the original runtime exception.
            throw (RuntimeException) ite.getTargetException();
        } catch (IllegalAccessException e) {
            throw new BAD_OPERATION();
        }

        return (OutputStream) return_value;
    }

    // Skeleton for modify_notify
    public static OutputStream _modify_notify_static(InputStream _input, ResponseHandler handler,
            ORBObserverOperations _obj) {
        OutputStream _output = null;
        // Read input parameters 
        ORB new_info;
        new_info = ORBHelper.read(_input);
        // Call target method 
        _obj.modify_notify(new_info);
        // Write output parameters 
        _output = handler.createReply();
        return _output;
    }

    // Skeleton for remove_notify
    public static OutputStream _remove_notify_static(InputStream _input, ResponseHandler handler,
            ORBObserverOperations _obj) {
        OutputStream _output = null;
        // Read input parameters 
        String name;
        // Unlike add and modify, which carry a whole ORB reference, removal identifies the ORB by
        // name alone.
        name = _input.read_string();
        // Call target method 
        _obj.remove_notify(name);
        // Write output parameters 
        _output = handler.createReply();
        return _output;
    }

    /**
     * Narrows this servant's object reference to the typed ORBObserver interface; the overload
     * below does the same against a given ORB.
     */
    public ORBObserver _this() {
        return ORBObserverHelper.narrow(_this_object());
    }

    public ORBObserver _this(org.omg.CORBA.ORB orb) {
        return ORBObserverHelper.narrow(_this_object(orb));
    }

    /**
     * Will be called when new orb is registered.
     */
    public abstract void add_notify(ORB new_orb);

    /**
     * Converts a missing class into an unchecked error, so the array and field expressions above
     * need no checked-exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException forName) {
            throw new NoClassDefFoundError(forName.getMessage());
        }
    }

    /**
     * Will be called when orb's metadata changed.
     */
    public abstract void modify_notify(ORB new_info);

    /**
     * Will be called when orb is unregistered.
     */
    public abstract void remove_notify(String name);
}
