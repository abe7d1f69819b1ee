/*
 * Server-side dispatch for the EndpointRegistry interface: a subclass supplies find, list_ids and
 * list, and the ORB delivers each request through _invoke with the operation name. A static map
 * built once at class load links each name to a static marshalling method found by reflection.
 * _invoke calls that method with the request stream, the response handler and the servant itself.
 * The method reads any in arguments, calls the servant, and writes either a normal reply or a
 * user-exception reply. The map and the cached Class objects are static, so every servant of this
 * class shares them.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_PersistentServer.EndpointIdListHelper;
import com.gallerel.corba.IT_PersistentServer.EndpointReplica;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaIdHelper;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaListHelper;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegistered;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegisteredHelper;
import com.gallerel.corba.IT_PersistentServer.PrototypeIORHelper;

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

public abstract class EndpointRegistryPOA extends Servant
    implements InvokeHandler, EndpointRegistryOperations
{
    /**
     * Keys are "list", "list_ids" and "find"; each value is the matching static _xxx_static
     * Method. It is written only by the static initializer and afterwards only read by _invoke.
     */
    private static HashMap _EndpointRegistry_hashtable; // shared by all instances of this class

    public EndpointRegistry _this()
    {
        // Narrows the servant's object reference to the EndpointRegistry type through the helper.
        return EndpointRegistryHelper.narrow(_this_object());
    }

    public EndpointRegistry _this(ORB orb)
    {
        // Same as _this(), but obtains the reference in the context of the given ORB.
        return EndpointRegistryHelper.narrow(_this_object(orb));
    }

    /**
     * A thrown EndpointReplicaNotRegistered is sent back as a user-exception reply by
     * _find_static, not as a normal result.
     */
    public abstract org.omg.CORBA.Object find(EndpointReplicaId endpoint_replica) throws EndpointReplicaNotRegistered;

    public abstract byte[][] list_ids();

    public abstract EndpointReplica[] list();

    /**
     * Runs once, when the class is loaded. An Exception here is only printed, so any operation
     * that never reached the map is later rejected by _invoke with BAD_OPERATION.
     */
    static
    {
        try
        {   _EndpointRegistry_hashtable = new HashMap();
            // register the operation->Method associations
            _EndpointRegistry_init_hash(_EndpointRegistry_hashtable);
        }
        catch(Exception e){ e.printStackTrace();}
    }

    /**
     * Called by the ORB for each incoming request on this servant. It returns the reply stream
     * produced by the selected static method.
     */
    public OutputStream _invoke(java.lang.String opName, InputStream inStream, ResponseHandler rh)
    {
        // The order must match the (InputStream, ResponseHandler, EndpointRegistryOperations)
        // parameter list used when the methods were looked up. The servant fills the operations
        // slot.
        Object[] args = {inStream, rh, this}; // the servant is passed as the operations argument

        Method method = (Method) _EndpointRegistry_hashtable.get(opName);
        // Any name missing from the map gets BAD_OPERATION, for example an operation of a derived
        // interface that this map does not hold.
        if (method == null)  //      opName is not found in the hashtable
            throw new BAD_OPERATION();

        OutputStream _out = null;

        try
        {
            // The looked-up methods are static, so Method.invoke ignores the `this` receiver and
            // uses only args.
            _out = (OutputStream) method.invoke(this, args);
        }
        catch(InvocationTargetException e)
        {   // get Target Exception and throw it because it could be CORBA system or user exception
            // Rethrows the exception raised inside the static method itself rather than the
            // reflective wrapper, so CORBA system exceptions reach the ORB in their own type.
            throw (RuntimeException)e.getTargetException();
        }
        catch(IllegalAccessException e) { throw new BAD_OPERATION(); }

        return _out;
    }

    /**
     * Cached Class for InputStream. It is null until _EndpointRegistry_init_hash first needs it,
     * then it is set and reused.
     */
    static Class inputStreamClass;
    /**
     * The list operation has no in parameters, so input is never read. The reply carries only the
     * array returned by the servant, marshalled by EndpointReplicaListHelper.
     */
    public static OutputStream _list_static(InputStream input, ResponseHandler handler, EndpointRegistryOperations server)
    {

        EndpointReplica[] $return;
// 3. Call server
        $return = server.list();
        // 4. Create output stream
        OutputStream $output = handler.createReply();
        // 5. Put the return value or out or inout parameters into the output stream
        {
            if(true)
            {
                EndpointReplicaListHelper.write($output, $return);
            }
        }

        return $output;
    }

    /**
     * Like _list_static, this reads nothing from input. It writes the servant's byte[][] result
     * with EndpointIdListHelper.
     */
    public static OutputStream _list_ids_static(InputStream input, ResponseHandler handler, EndpointRegistryOperations server)
    {

        byte[][] $return;
// 3. Call server
        $return = server.list_ids();
        // 4. Create output stream
        OutputStream $output = handler.createReply();
        // 5. Put the return value or out or inout parameters into the output stream
        {
            if(true)
            {
                EndpointIdListHelper.write($output, $return);
            }
        }

        return $output;
    }

    /**
     * The only operation here with an in argument and a user exception. It reads the id, calls the
     * servant, then writes either the object reference or the exception.
     */
    public static OutputStream _find_static(InputStream input, ResponseHandler handler, EndpointRegistryOperations server)
    {

        org.omg.CORBA.Object $return;
        // 2. Parse in parameters
        EndpointReplicaId endpoint_replica = EndpointReplicaIdHelper.read(input);

        // 3. Call server
        try
        {
            $return = server.find(endpoint_replica);
        }
        catch(EndpointReplicaNotRegistered e)
        { // 6. Put the exception into output stream
            // Only EndpointReplicaNotRegistered is turned into an exception reply. Any other
            // exception leaves this method and propagates through _invoke.
            OutputStream $output = handler.createExceptionReply();
            EndpointReplicaNotRegisteredHelper.write($output, e);
            return $output;
        }

        // 4. Create output stream
        OutputStream $output = handler.createReply();
        // 5. Put the return value or out or inout parameters into the output stream
        {
            if(true)
            {
                // The returned object reference is marshalled with PrototypeIORHelper.
                PrototypeIORHelper.write($output, $return);
            }
        }

        return $output;
    }

    // Repository ids of the interfaces this servant supports.
    public java.lang.String[] _all_interfaces( POA poa, byte[] oid )
    {
        // Only one repository id is returned, so the servant reports support for EndpointRegistry
        // alone.
        return new String[]{ "IDL:IT_NodeDaemon/EndpointRegistry:1.0"
        };
    }
    /**
     * For each of the three operations, it builds the same three-entry parameter list and looks up
     * the static method by name on EndpointRegistryPOA. A missing method raises BAD_OPERATION,
     * which the static block catches and prints.
     */
    public static void _EndpointRegistry_init_hash(HashMap hashtable)
    {
//operation 'list' taking no param
        Class[] argsList = new Class[] { inputStreamClass == null ? inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"): inputStreamClass, responseHandlerClass == null ? responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"): responseHandlerClass, endpointRegistryOperationsClass == null ? endpointRegistryOperationsClass = loadClass("com.gallerel.corba.IT_NodeDaemon.EndpointRegistryOperations"): endpointRegistryOperationsClass };
        try
        {
            // The ternary loads the class only on first use and stores it in
            // endpointRegistryPOAClass, so later entries reuse it.
            hashtable.put("list", (endpointRegistryPOAClass == null ? endpointRegistryPOAClass = loadClass("com.gallerel.corba.IT_NodeDaemon.EndpointRegistryPOA"): endpointRegistryPOAClass).getDeclaredMethod("_list_static", argsList));
        }
        catch(NoSuchMethodException ex)
        {
            throw new BAD_OPERATION();
        }
//operation 'list_ids' taking no param
        Class[] argsList$1 = new Class[] { inputStreamClass == null ? inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"): inputStreamClass, responseHandlerClass == null ? responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"): responseHandlerClass, endpointRegistryOperationsClass == null ? endpointRegistryOperationsClass = loadClass("com.gallerel.corba.IT_NodeDaemon.EndpointRegistryOperations"): endpointRegistryOperationsClass };
        try
        {
            hashtable.put("list_ids", (endpointRegistryPOAClass == null ? endpointRegistryPOAClass = loadClass("com.gallerel.corba.IT_NodeDaemon.EndpointRegistryPOA"): endpointRegistryPOAClass).getDeclaredMethod("_list_ids_static", argsList$1));
        }
        catch(NoSuchMethodException ex)
        {
            throw new BAD_OPERATION();
        }
//operation 'find' taking 1 parameters
        Class[] argsList$2 = new Class[] { inputStreamClass == null ? inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"): inputStreamClass, responseHandlerClass == null ? responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"): responseHandlerClass, endpointRegistryOperationsClass == null ? endpointRegistryOperationsClass = loadClass("com.gallerel.corba.IT_NodeDaemon.EndpointRegistryOperations"): endpointRegistryOperationsClass };
        try
        {
            hashtable.put("find", (endpointRegistryPOAClass == null ? endpointRegistryPOAClass = loadClass("com.gallerel.corba.IT_NodeDaemon.EndpointRegistryPOA"): endpointRegistryPOAClass).getDeclaredMethod("_find_static", argsList$2));
        }
        catch(NoSuchMethodException ex)
        {
            throw new BAD_OPERATION();
        }
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError. That is an Error, so the static
     * block's catch of Exception does not stop it.
     */
    static Class loadClass(String className)
    {
        try
        {
            return java.lang.Class.forName(className);
        }
        catch(ClassNotFoundException cfe)
        {
            throw new NoClassDefFoundError(cfe.getMessage());
        }
    }

    /**
     * Like inputStreamClass, these stay null until loaded once by the ternaries in
     * _EndpointRegistry_init_hash.
     */
    static Class responseHandlerClass;
    static Class endpointRegistryOperationsClass;
    static Class endpointRegistryPOAClass;
}
