/*
 * Server-side skeleton for POARegistry. Incoming requests reach _invoke, which looks up the
 * operation name in a static map of reflected Method objects. It then calls the matching static
 * dispatcher with the request stream, the response handler and this servant. Each dispatcher
 * unmarshals its arguments, calls the abstract operation a subclass implements, and writes the
 * result into a reply stream. The map is filled once in the static initializer, so every
 * dispatcher must exist with the shared three-parameter signature before requests arrive.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_POAIMRAdmin.POARegistryPackage.ObserverNotRegisteredHelper;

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
import org.omg.PortableServer.Servant;

public abstract class POARegistryPOA extends Servant
    implements InvokeHandler, POARegistryOperations
{

    public POARegistryPOA()
    {
    }

    /**
     * Both _this forms turn the servant's activated reference back into a typed POARegistry
     * through the helper's narrow.
     */
    public POARegistry _this()
    {
        return POARegistryHelper.narrow(_this_object());
    }

    public POARegistry _this(ORB orb)
    {
        return POARegistryHelper.narrow(_this_object(orb));
    }

    public OutputStream _invoke(String opName, InputStream inputstream, ResponseHandler responsehandler)
    {
        // The order must match paramTypes in _POARegistry_init_hash: stream, handler, then the
        // operations object. Passing this works because the skeleton itself implements
        // POARegistryOperations.
        Object args[] = {
            inputstream, responsehandler, this
        };
        // Keys are the names as they arrive on the wire; for example, the attribute read arrives
        // as "_get_root_namespace". An unknown name gives null and becomes BAD_OPERATION.
        Method method = (Method)_POARegistry_hashtable.get(opName);
        if(method == null)
            throw new BAD_OPERATION();
        Object result = null;
        try
        {
            // The dispatchers are static, so reflection ignores the receiver and only args matter.
            result = method.invoke(this, args);
        }
        catch(InvocationTargetException invocationtargetexception)
        {
            // Runtime exceptions from a dispatcher, CORBA system exceptions included, are rethrown
            // unchanged. Checked ones are flattened into a RuntimeException whose message is the
            // printed stack trace.
            if(invocationtargetexception.getTargetException() instanceof RuntimeException)
            {
                throw (RuntimeException)invocationtargetexception.getTargetException();
            } else
            {
                StringWriter stringwriter = new StringWriter();
                PrintWriter printwriter = new PrintWriter(stringwriter);
                invocationtargetexception.getTargetException().printStackTrace(printwriter);
                throw new RuntimeException(stringwriter.toString());
            }
        }
        catch(IllegalAccessException illegalaccessexception)
        {
            throw new BAD_OPERATION();
        }
        // The dispatcher's return value is the reply stream handed back to the ORB.
        return (OutputStream)result;
    }

    public static OutputStream __get_root_namespace_static(InputStream inputstream, ResponseHandler responsehandler, POARegistryOperations poaregistryoperations)
    {
        // The operation runs before createReply, so an exception from the implementation reaches
        // _invoke before any reply has been started.
        POA poa = poaregistryoperations.root_namespace();
        OutputStream outputstream = responsehandler.createReply();
        POAHelper.write(outputstream, poa);
        return outputstream;
    }

    public static OutputStream _register_observer_static(InputStream inputstream, ResponseHandler responsehandler, POARegistryOperations poaregistryoperations)
    {
        // The observer reference is read from the request, and the returned integer id is
        // marshaled back through ObserverIdHelper.
        Observer observer = ObserverHelper.read(inputstream);
        int listener_id = poaregistryoperations.register_observer(observer);
        OutputStream outputstream = responsehandler.createReply();
        ObserverIdHelper.write(outputstream, listener_id);
        return outputstream;
    }

    public static OutputStream _unregister_observer_static(InputStream inputstream, ResponseHandler responsehandler, POARegistryOperations poaregistryoperations)
    {
        try
        {
            // The declared user exception is caught and written into an exception reply. On
            // success the void operation gets an empty normal reply.
            int listener_id = ObserverIdHelper.read(inputstream);
            poaregistryoperations.unregister_observer(listener_id);
            return responsehandler.createReply();
        }
        catch(ObserverNotRegistered observernotregistered)
        {
            OutputStream outputstream = responsehandler.createExceptionReply();
            ObserverNotRegisteredHelper.write(outputstream, observernotregistered);
            return outputstream;
        }
    }

    public static OutputStream _find_static(InputStream inputstream, ResponseHandler responsehandler, POARegistryOperations poaregistryoperations)
    {
        // The name sequence is read as a String[] through FullyQualifiedNameHelper.
        String fully_qualified_name[] = FullyQualifiedNameHelper.read(inputstream);
        POA poa = poaregistryoperations.find(fully_qualified_name);
        OutputStream outputstream = responsehandler.createReply();
        POAHelper.write(outputstream, poa);
        return outputstream;
    }

    public static OutputStream _list_in_process_static(InputStream inputstream, ResponseHandler responsehandler, POARegistryOperations poaregistryoperations)
    {
        // The pid arrives as a plain CORBA string.
        String process_pid = inputstream.read_string();
        POA poas[] = poaregistryoperations.list_in_process(process_pid);
        OutputStream outputstream = responsehandler.createReply();
        POAListHelper.write(outputstream, poas);
        return outputstream;
    }

    public static OutputStream _list_entries_in_process_static(InputStream inputstream, ResponseHandler responsehandler, POARegistryOperations poaregistryoperations)
    {
        // Same input as list_in_process, but the result is an entry array marshaled by
        // POAEntryListHelper.
        String process_pid = inputstream.read_string();
        POAEntry entries[] = poaregistryoperations.list_entries_in_process(process_pid);
        OutputStream outputstream = responsehandler.createReply();
        POAEntryListHelper.write(outputstream, entries);
        return outputstream;
    }

    public static OutputStream _list_in_orb_name_static(InputStream inputstream, ResponseHandler responsehandler, POARegistryOperations poaregistryoperations)
    {
        // The ORB name is read as a plain string; the POA array goes out through POAListHelper.
        String orb_name = inputstream.read_string();
        POA poas[] = poaregistryoperations.list_in_orb_name(orb_name);
        OutputStream outputstream = responsehandler.createReply();
        POAListHelper.write(outputstream, poas);
        return outputstream;
    }

    public static OutputStream _list_entries_in_orb_name_static(InputStream inputstream, ResponseHandler responsehandler, POARegistryOperations poaregistryoperations)
    {
        // Same input as list_in_orb_name, but it returns entries marshaled by POAEntryListHelper.
        String orb_name = inputstream.read_string();
        POAEntry entries[] = poaregistryoperations.list_entries_in_orb_name(orb_name);
        OutputStream outputstream = responsehandler.createReply();
        POAEntryListHelper.write(outputstream, entries);
        return outputstream;
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte objectId[])
    {
        // Reports a single repository id, the same string POARegistryHelper.id() returns.
        return (new String[] {
            "IDL:iona.com/IT_POAIMRAdmin/POARegistry:1.0"
        });
    }

    /**
     * Binds each wire-level operation name to its static dispatcher, all with the (InputStream,
     * ResponseHandler, POARegistryOperations) signature. A dispatcher that cannot be found raises
     * BAD_OPERATION, which stops the remaining entries from being added.
     */
    public static void _POARegistry_init_hash(HashMap hashmap)
    {
        // Each Class is resolved by name the first time and cached in a static field; each ternary
        // reuses the cached value once it is set.
        Class paramTypes[] = {
            inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")), responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")), registryOperationsClass != null ? registryOperationsClass : (registryOperationsClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POARegistryOperations"))
        };
        try
        {
            // The attribute getter is registered under its "_get_" wire name and maps to the
            // dispatcher with the doubled leading underscore.
            hashmap.put("_get_root_namespace", (registryPoaClass != null ? registryPoaClass : (registryPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POARegistryPOA"))).getDeclaredMethod("__get_root_namespace_static", paramTypes));
        }
        catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            hashmap.put("register_observer", (registryPoaClass != null ? registryPoaClass : (registryPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POARegistryPOA"))).getDeclaredMethod("_register_observer_static", paramTypes));
        }
        catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            hashmap.put("unregister_observer", (registryPoaClass != null ? registryPoaClass : (registryPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POARegistryPOA"))).getDeclaredMethod("_unregister_observer_static", paramTypes));
        }
        catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            hashmap.put("find", (registryPoaClass != null ? registryPoaClass : (registryPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POARegistryPOA"))).getDeclaredMethod("_find_static", paramTypes));
        }
        catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            hashmap.put("list_in_process", (registryPoaClass != null ? registryPoaClass : (registryPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POARegistryPOA"))).getDeclaredMethod("_list_in_process_static", paramTypes));
        }
        catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            hashmap.put("list_entries_in_process", (registryPoaClass != null ? registryPoaClass : (registryPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POARegistryPOA"))).getDeclaredMethod("_list_entries_in_process_static", paramTypes));
        }
        catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            hashmap.put("list_in_orb_name", (registryPoaClass != null ? registryPoaClass : (registryPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POARegistryPOA"))).getDeclaredMethod("_list_in_orb_name_static", paramTypes));
        }
        catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
        try
        {
            hashmap.put("list_entries_in_orb_name", (registryPoaClass != null ? registryPoaClass : (registryPoaClass = classForName("com.gallerel.corba.IT_POAIMRAdmin.POARegistryPOA"))).getDeclaredMethod("_list_entries_in_orb_name_static", paramTypes));
        }
        catch(NoSuchMethodException e)
        {
            throw new BAD_OPERATION();
        }
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so a failed lookup
     * surfaces as an Error during class initialization.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Operation name to Method; shared by all instances and only read after the static initializer
     * runs.
     */
    private static HashMap _POARegistry_hashtable;
    /**
     * Caches of the Class objects used as reflection parameter types, filled on first lookup.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class registryOperationsClass;
    static Class registryPoaClass;

    /**
     * Runs once when the class loads. A thrown Exception is printed and the map keeps the entries
     * added before it, so lookups of the names that were not added later raise BAD_OPERATION in
     * _invoke.
     */
    static 
    {
        try
        {
            _POARegistry_hashtable = new HashMap();
            _POARegistry_init_hash(_POARegistry_hashtable);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
