/*
 * Server-side skeleton that turns incoming CORBA requests for the ORB registry interface into
 * calls on abstract operations that a subclass supplies. A static initializer fills a shared map
 * from operation name to a static handler method, found once by reflection. _invoke looks up the
 * handler by operation name and passes it the request stream, the response handler and this
 * servant, then returns the reply stream the handler built. Each handler reads its arguments in
 * order from the stream and calls the operation. It then writes either a normal reply or, for the
 * declared user exceptions, an exception reply.
 */
package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ORBAlreadyExists;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ORBAlreadyExistsHelper;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_IMRAdmin.ORBRegistryPackage.ObserverNotRegisteredHelper;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExistHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ORBRegistryPOA extends Servant implements InvokeHandler, ORBRegistryOperations {
    // Constructor
    public ORBRegistryPOA() {
    }

    /**
     * Filled once by the static initializer, then only read by _invoke on each request; shared by
     * every instance of every subclass.
     */
    private static HashMap _ORBRegistry_methods;

    static {
        // Exceptions raised while building the map are printed rather than rethrown, so class
        // loading still completes; any operation whose entry was not added then makes _invoke
        // throw BAD_OPERATION.
        try {
            _ORBRegistry_methods = new HashMap();
            _ORBRegistry_init_hash(_ORBRegistry_methods);
        } catch( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Registers nine operation names. Every handler has the same three-parameter signature
     * (InputStream, ResponseHandler, ORBRegistryOperations), so one params array serves each
     * getDeclaredMethod lookup. A handler that cannot be found stops registration at that point
     * with BAD_OPERATION, leaving the names after it unregistered.
     */
    public static void _ORBRegistry_init_hash( HashMap hash ) {
        java.lang.Class[] params;
        params = new java.lang.Class[3];
        // Each Class is resolved by name on first use and cached in a static field, so later
        // lookups reuse it.
        params[0] = inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName( "org.omg.CORBA.portable.InputStream" ) );
        params[1] = responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = classForName( "org.omg.CORBA.portable.ResponseHandler" ) );
        params[2] = orbRegistryOperationsClass != null ? orbRegistryOperationsClass : (orbRegistryOperationsClass = classForName( "com.gallerel.corba.IT_IMRAdmin.ORBRegistryOperations" ) );
        try {
            // The key is the IDL operation name as received in a request; the value is the
            // matching static handler declared on this class.
            hash.put("register_observer", (orbRegistryPoaClass != null ? orbRegistryPoaClass : (orbRegistryPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA"))).getDeclaredMethod("_register_observer_static", params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hash.put("unregister_observer", (orbRegistryPoaClass != null ? orbRegistryPoaClass : (orbRegistryPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA"))).getDeclaredMethod("_unregister_observer_static", params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hash.put("add", (orbRegistryPoaClass != null ? orbRegistryPoaClass : (orbRegistryPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA"))).getDeclaredMethod("_add_static", params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hash.put("find", (orbRegistryPoaClass != null ? orbRegistryPoaClass : (orbRegistryPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA"))).getDeclaredMethod("_find_static", params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hash.put("number_of_entries", (orbRegistryPoaClass != null ? orbRegistryPoaClass : (orbRegistryPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA"))).getDeclaredMethod("_number_of_entries_static", params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hash.put("list", (orbRegistryPoaClass != null ? orbRegistryPoaClass : (orbRegistryPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA"))).getDeclaredMethod("_list_static", params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hash.put("list_by_process", (orbRegistryPoaClass != null ? orbRegistryPoaClass : (orbRegistryPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA"))).getDeclaredMethod("_list_by_process_static", params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hash.put("list_entries", (orbRegistryPoaClass != null ? orbRegistryPoaClass : (orbRegistryPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA"))).getDeclaredMethod("_list_entries_static", params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            hash.put("list_entries_by_process", (orbRegistryPoaClass != null ? orbRegistryPoaClass : (orbRegistryPoaClass = classForName("com.gallerel.corba.IT_IMRAdmin.ORBRegistryPOA"))).getDeclaredMethod("_list_entries_by_process_static", params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    /**
     * Unmarshals the name and then the process reference, in the order the caller wrote them.
     * ORBAlreadyExists and ProcessNotExist become exception replies; any other exception
     * propagates out through _invoke.
     */
    public static OutputStream _add_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, ORBRegistryOperations obj) {
        OutputStream out = null;
        try {
            String name = (String)in.read_string();
            Process target_process = ProcessHelper.read(in);
            ORB _result = (ORB)obj.add(name, target_process);
            // The normal reply is created only after add returns, so a thrown user exception never
            // leaves a partly written normal reply behind.
            out = rh.createReply();
            ORBHelper.write(out, _result);
        } catch (ORBAlreadyExists e) {
            out = rh.createExceptionReply();
            ORBAlreadyExistsHelper.write(out, e);
        } catch (ProcessNotExist e) {
            out = rh.createExceptionReply();
            ProcessNotExistHelper.write(out, e);
        }
        return out;
    }

    /**
     * Reports the single repository ID this servant supports; a clone is returned so callers
     * cannot alter the shared static array.
     */
    public String[] _all_interfaces(POA poa, byte[] objId) {
        String[] ids = (String[])__ids.clone();
        return ids;
    }
    private static String[] __ids = {
        "IDL:iona.com/IT_IMRAdmin/ORBRegistry:1.0"
    };

    /**
     * Declares no user exceptions, so anything find throws propagates unchanged to _invoke.
     */
    public static OutputStream _find_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, ORBRegistryOperations obj) {
        OutputStream out = null;
        String name = (String)in.read_string();
        ORB _result = (ORB)obj.find(name);
        out = rh.createReply();
        ORBHelper.write(out, _result);
        return out;
    }

    /**
     * Entry point the POA calls for each request. Example: opName "find" maps to _find_static,
     * which is static, so Method.invoke ignores the this target. The handler gets in, rh and this
     * as the operations object, so the subclass's find runs.
     */
    public OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh) {
        Object[] params = { in, rh, this };
        Method method = (Method)_ORBRegistry_methods.get ( opName );
        // An operation name with no map entry is answered with BAD_OPERATION.
        if (method == null) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        Object return_value = null;
        try {
            return_value = method.invoke( this, params );
        } catch (InvocationTargetException ite) {
            // Unwraps the exception the handler threw so the ORB sees the original exception; the
            // cast relies on each handler catching its declared checked exceptions itself.
            throw (RuntimeException) ite.getTargetException();
        } catch (IllegalAccessException e) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
        return (OutputStream) return_value;
    }

    /**
     * Reads one process reference and replies with the matching ORBs as a sequence.
     */
    public static OutputStream _list_by_process_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, ORBRegistryOperations obj) {
        OutputStream out = null;
        Process target_process = ProcessHelper.read(in);
        ORB[] _result = (ORB[])obj.list_by_process(target_process);
        out = rh.createReply();
        ORBListHelper.write(out, _result);
        return out;
    }

    public static OutputStream _list_entries_by_process_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, ORBRegistryOperations obj) {
        OutputStream out = null;
        Process target_process = ProcessHelper.read(in);
        ORBEntry[] _result = (ORBEntry[])obj.list_entries_by_process(target_process);
        out = rh.createReply();
        ORBEntryListHelper.write(out, _result);
        return out;
    }

    /**
     * Takes no arguments, so nothing is read from the stream before the reply is built.
     */
    public static OutputStream _list_entries_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, ORBRegistryOperations obj) {
        OutputStream out = null;
        ORBEntry[] _result = (ORBEntry[])obj.list_entries();
        out = rh.createReply();
        ORBEntryListHelper.write(out, _result);
        return out;
    }

    public static OutputStream _list_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, ORBRegistryOperations obj) {
        OutputStream out = null;
        ORB[] _result = (ORB[])obj.list();
        out = rh.createReply();
        ORBListHelper.write(out, _result);
        return out;
    }

    /**
     * The count goes out as an IDL unsigned long; a Java int carries the same 32 bits, so a peer
     * reading it as unsigned sees negative ints as values above Integer.MAX_VALUE.
     */
    public static OutputStream _number_of_entries_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, ORBRegistryOperations obj) {
        OutputStream out = null;
        int _result = (int)obj.number_of_entries();
        out = rh.createReply();
        out.write_ulong(_result);
        return out;
    }

    /**
     * Replies with the identifier assigned to the new observer, marshalled through
     * ObserverIdHelper as an unsigned long.
     */
    public static OutputStream _register_observer_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, ORBRegistryOperations obj) {
        OutputStream out = null;
        ORBObserver new_observer = ORBObserverHelper.read(in);
        int _result = (int)obj.register_observer(new_observer);
        out = rh.createReply();
        ObserverIdHelper.write(out, _result);
        return out;
    }

    /**
     * Gets the object reference for this servant from the POA machinery and narrows it to the
     * typed registry interface.
     */
    public ORBRegistry _this() {
        return ORBRegistryHelper.narrow(_this_object());
    }

    /**
     * Same as above, but with the reference obtained in the context of the given ORB.
     */
    public ORBRegistry _this(org.omg.CORBA.ORB orb) {
        return ORBRegistryHelper.narrow(_this_object(orb));
    }

    /**
     * The id is read as an unsigned long. On success the reply carries no body;
     * ObserverNotRegistered becomes an exception reply.
     */
    public static OutputStream _unregister_observer_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, ORBRegistryOperations obj) {
        OutputStream out = null;
        try {
            int id = (int)ObserverIdHelper.read(in);
            obj.unregister_observer(id);
            out = rh.createReply();
        } catch (ObserverNotRegistered e) {
            out = rh.createExceptionReply();
            ObserverNotRegisteredHelper.write(out, e);
        }
        return out;
    }

    public abstract ORB add(String name, Process target_process) throws ORBAlreadyExists, ProcessNotExist;

    /**
     * Lazily filled Class caches used by _ORBRegistry_init_hash; static and package-visible.
     */
    static Class orbRegistryPoaClass;

    public abstract ORB find(String name);

    static Class responseHandlerClass;

    static Class inputStreamClass;

    static Class orbRegistryOperationsClass;

    public abstract ORB[] list_by_process(Process target_process);

    public abstract ORBEntry[] list_entries();

    public abstract int number_of_entries();

    /**
     * Turns a missing class into NoClassDefFoundError, an Error that the static initializer's
     * catch of Exception does not intercept, so class initialization fails.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public abstract int register_observer(ORBObserver new_observer);

    public abstract ORBEntry[] list_entries_by_process(Process target_process);

    public abstract ORB[] list();

    public abstract void unregister_observer(int id) throws ObserverNotRegistered;
}
