/*
 * Abstract server-side skeleton that turns an incoming request, named by its operation, into a
 * call on the subclass's POARegistryOperations methods. When the class loads, a static map is
 * filled from operation name to a static handler found by reflection. _invoke looks the name up;
 * each handler reads the arguments from the request stream, calls the operation, asks the
 * ResponseHandler for a reply stream and writes the result into it. Subclasses such as
 * POARegistryPOATie supply the eight abstract operations, and _this narrows the servant's
 * reference.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class POARegistryPOA
    extends org.omg.PortableServer.Servant
    implements InvokeHandler , POARegistryOperations
{
    /**
     * Shared by all instances. Keys are wire operation names and values are Method objects of
     * static handlers.
     */
    private static HashMap _POARegistry_hashtable;
    /**
     * An Exception here, such as BAD_OPERATION for a missing handler, is printed and leaves the
     * map empty or partly filled, so later requests for the absent names fail with BAD_OPERATION
     * in _invoke. NoClassDefFoundError from loadClass is an Error and is not caught.
     */
    static
    {
        try
        {
            _POARegistry_hashtable = new HashMap();
            _POARegistry_init_hash(_POARegistry_hashtable);
        }
        catch (Exception excep)
        {
            excep.printStackTrace();
        }
    }

    /**
     * Every handler has the signature (InputStream, ResponseHandler, POARegistryOperations), so
     * one parameterTypes array serves all eight getDeclaredMethod lookups. Adding an operation
     * means adding a static method with that signature and one more put here.
     */
    public static void _POARegistry_init_hash(HashMap _hash)
    {
        // The Class objects are cached in static fields and loaded by name only when the field is
        // still null.
        Class parameterTypes[] = new Class[3];
        parameterTypes[0] = (inputStreamClass != null) ?
            inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"));
        parameterTypes[1] = (responseHandlerClass != null) ? responseHandlerClass :
            (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"));
        parameterTypes[2] = (registryOperationsClass != null) ? registryOperationsClass :
            (registryOperationsClass = loadClass("com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations"));

        try
        {
            // The read-only root_namespace attribute arrives as the operation name
            // _get_root_namespace, following the CORBA rule for attribute getters; its handler
            // name starts with two underscores.
            _hash.put("_get_root_namespace", (registryPoaClass != null ? registryPoaClass :
                (registryPoaClass = loadClass("com.gallerel.corba.IT_POAIMRAdmin.POARegistryPOA")) )
                .getDeclaredMethod("__get_root_namespace_static", parameterTypes));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("register_observer", (registryPoaClass != null ? registryPoaClass :
                (registryPoaClass = loadClass("com.gallerel.corba.IT_POAIMRAdmin.POARegistryPOA")) )
                .getDeclaredMethod("_register_observer_static", parameterTypes));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("unregister_observer", (registryPoaClass != null ? registryPoaClass :
                (registryPoaClass = loadClass("com.gallerel.corba.IT_POAIMRAdmin.POARegistryPOA")) )
                .getDeclaredMethod("_unregister_observer_static", parameterTypes));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("find", (registryPoaClass != null ? registryPoaClass :
                (registryPoaClass = loadClass("com.gallerel.corba.IT_POAIMRAdmin.POARegistryPOA")) )
                .getDeclaredMethod("_find_static", parameterTypes));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("list_in_process", (registryPoaClass != null ? registryPoaClass :
                (registryPoaClass = loadClass("com.gallerel.corba.IT_POAIMRAdmin.POARegistryPOA")) )
                .getDeclaredMethod("_list_in_process_static", parameterTypes));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("list_entries_in_process", (registryPoaClass != null ? registryPoaClass :
                (registryPoaClass = loadClass("com.gallerel.corba.IT_POAIMRAdmin.POARegistryPOA")) )
                .getDeclaredMethod("_list_entries_in_process_static", parameterTypes));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("list_in_orb_name", (registryPoaClass != null ? registryPoaClass :
                (registryPoaClass = loadClass("com.gallerel.corba.IT_POAIMRAdmin.POARegistryPOA")) )
                .getDeclaredMethod("_list_in_orb_name_static", parameterTypes));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            _hash.put("list_entries_in_orb_name", (registryPoaClass != null ? registryPoaClass :
                (registryPoaClass = loadClass("com.gallerel.corba.IT_POAIMRAdmin.POARegistryPOA")) )
                .getDeclaredMethod("_list_entries_in_orb_name_static", parameterTypes));
        }
        catch (NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }

    }

    /**
     * The operation runs before createReply, so an exception from it propagates before any reply
     * stream exists; every handler keeps this order.
     */
    public static OutputStream __get_root_namespace_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            POARegistryOperations _obj)
            {
            OutputStream _output = null;

            POA _result = _obj.root_namespace ();
            _output = handler.createReply();
            POAHelper.write (_output, _result);

            return _output;

        }

    // Methods
    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
    {
        // Returns the single repository id whatever the poa and objectId, matching
        // POARegistryHelper.id().
        String [] __ids = { "IDL:iona.com/IT_POAIMRAdmin/POARegistry:1.0" };
        return __ids;
    }

    public static OutputStream _find_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            POARegistryOperations _obj)
            {
            OutputStream _output = null;

            // The name path arrives as a FullyQualifiedName sequence and is passed to find as a
            // String array.
            String name[] = com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.read (_input);

            POA _result = _obj.find (name);
            _output = handler.createReply();
            POAHelper.write (_output, _result);

            return _output;

        }

    /**
     * Example: opName find maps to _find_static, which reads the path, calls find on this servant
     * and returns the reply stream holding the POA. An unknown name such as foo has no entry and
     * raises BAD_OPERATION.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String opName,
        org.omg.CORBA.portable.InputStream input,
        org.omg.CORBA.portable.ResponseHandler handler)
    {

        // this fills the POARegistryOperations slot, so handlers dispatch to the subclass's
        // implementation.
        Object _params[] = {
            input,
            handler,
            this
        };

        Method _meth = (Method)_POARegistry_hashtable.get( opName );

        if (null == _meth)
            throw new BAD_OPERATION();

        Object return_value = null;

        try
        {
            // Handlers are static, so Method.invoke ignores the this receiver and uses only
            // _params.
            return_value = _meth.invoke( this, _params );
        }
        catch (InvocationTargetException ite)
        {
            // Unwraps the handler's exception so that a CORBA system exception thrown by an
            // operation reaches the ORB as itself rather than wrapped.
            throw (RuntimeException)ite.getTargetException();
        }

        catch (IllegalAccessException e)
        {
            throw new BAD_OPERATION();
        }

        // The handler's stream already holds the reply, normal or exception, and is handed back to
        // the ORB.
        return (org.omg.CORBA.portable.OutputStream)return_value;

    }  // _invoke

    public static OutputStream _list_entries_in_orb_name_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            POARegistryOperations _obj)
            {
            OutputStream _output = null;

            // Each list handler reads one string argument, the ORB name or the process, before
            // calling its operation.
            String orb_name = _input.read_string ();

            POAEntry _result[] = _obj.list_entries_in_orb_name (orb_name);
            _output = handler.createReply();
            // Entries and POA references use different sequence helpers: POAEntryListHelper here,
            // POAListHelper in the list_in handlers.
            POAEntryListHelper.write (_output, _result);

            return _output;

        }

    public static OutputStream _list_entries_in_process_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            POARegistryOperations _obj)
            {
            OutputStream _output = null;

            String target_process = _input.read_string ();

            POAEntry _result[] = _obj.list_entries_in_process (target_process);
            _output = handler.createReply();
            POAEntryListHelper.write (_output, _result);

            return _output;

        }

    public static OutputStream _list_in_orb_name_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            POARegistryOperations _obj)
            {
            OutputStream _output = null;

            String orb_name = _input.read_string ();

            POA _result[] = _obj.list_in_orb_name (orb_name);
            _output = handler.createReply();
            POAListHelper.write (_output, _result);

            return _output;

        }

    public static OutputStream _list_in_process_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            POARegistryOperations _obj)
            {
            OutputStream _output = null;

            String target_process = _input.read_string ();

            POA _result[] = _obj.list_in_process (target_process);
            _output = handler.createReply();
            POAListHelper.write (_output, _result);

            return _output;

        }

    public static OutputStream _register_observer_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            POARegistryOperations _obj)
            {
            OutputStream _output = null;

            // The observer reference is narrowed by ObserverHelper, and the int returned by
            // register_observer goes back encoded by ObserverIdHelper, the same type the
            // unregister handler reads.
            Observer new_observer = com.gallerel.corba.IT_POAIMRAdmin.ObserverHelper.read (_input);

            int _result = _obj.register_observer (new_observer);
            _output = handler.createReply();
            com.gallerel.corba.IT_POAIMRAdmin.ObserverIdHelper.write (_output, _result);

            return _output;

        }

    /**
     * Both forms get this servant's object reference through _this_object, the second with an
     * explicit ORB, and narrow it with POARegistryHelper.
     */
    public POARegistry _this()
    {
        return POARegistryHelper.narrow(_this_object());
    }
    public POARegistry _this( ORB orb )
    {
        return POARegistryHelper.narrow(_this_object( orb ));
    }

    /**
     * The only handler with a user exception. ObserverNotRegistered becomes an exception reply
     * that carries it, while any other exception propagates to _invoke.
     */
    public static OutputStream _unregister_observer_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            POARegistryOperations _obj)
            {
            OutputStream _output = null;
            try
            {
                int id = com.gallerel.corba.IT_POAIMRAdmin.ObserverIdHelper.read (_input);

                _obj.unregister_observer (id);
                _output = handler.createReply();

            }
            catch (com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage.ObserverNotRegistered notRegistered)
            {
                // The exception is written into the stream that createExceptionReply returns, so
                // this call must come first.
                _output = handler.createExceptionReply();
                com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage.ObserverNotRegisteredHelper.write (_output, notRegistered);

            }

            return _output;

        }

    public abstract POA find (java.lang.String[] name_path);
    public abstract POAEntry[] list_entries_in_orb_name (java.lang.String orb_name);
    public abstract POAEntry[] list_entries_in_process (java.lang.String target_process);
    public abstract POA[] list_in_orb_name (java.lang.String orb_name);
    public abstract POA[] list_in_process (java.lang.String target_process);
    public abstract int register_observer (com.gallerel.corba.IT_POAIMRAdmin.Observer new_observer);
    public abstract POA root_namespace ();
    public abstract void unregister_observer (int id) throws com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage.ObserverNotRegistered;
    /**
     * Filled on demand by _POARegistry_init_hash, which the static block calls.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class registryOperationsClass;
    static Class registryPoaClass;

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError with the same message, so callers
     * need not handle a checked exception.
     */
    static Class loadClass (String className)
    {
        try
        {
            return Class.forName (className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError (e.getMessage());

        }

    }

}
