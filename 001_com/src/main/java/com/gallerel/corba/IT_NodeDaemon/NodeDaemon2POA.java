/*
 * Server-side dispatch for NodeDaemon2, which adds ping_with_name to the NodeDaemon operations.
 * Its static map is filled first by NodeDaemonPOA._NodeDaemon_init_hash and then with
 * ping_with_name. _invoke then treats base and derived operation names alike. Each request is
 * routed by name to a static method that gets the request stream, the response handler and this
 * servant. Because the servant implements both operations interfaces, it fits either parameter
 * type.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessDynamicState;
import com.gallerel.corba.IT_PersistentServer.ProcessExist;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;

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

public abstract class NodeDaemon2POA extends Servant
    implements InvokeHandler, NodeDaemon2Operations, NodeDaemonOperations
{
    /**
     * Holds whatever NodeDaemonPOA._NodeDaemon_init_hash puts in, plus "ping_with_name". It is
     * filled only in the static block.
     */
    private static HashMap _NodeDaemon2_hashtable; // shared by all instances of this class

    public NodeDaemon2 _this()
    {
        return NodeDaemon2Helper.narrow(_this_object());
    }

    public NodeDaemon2 _this(ORB orb)
    {
        return NodeDaemon2Helper.narrow(_this_object(orb));
    }

    public abstract String host();

    public abstract String user();

    public abstract String group();

    public abstract String domain_name();

    public abstract String name();

    public abstract long start_time();

    public abstract void ping();

    /**
     * prototype_ior is an out parameter, returned to the caller through the ObjectHolder alongside
     * the short result.
     */
    public abstract short find_endpoint_replica(EndpointReplicaId endpoint_replica, String node_daemon_name, StartUpInformation start_up_information, boolean invalid_ior_is_ok, org.omg.CORBA.ObjectHolder prototype_ior) throws CreateProcessFailed, StartProcessFailed;

    public abstract void shutdown(boolean wait_for_completion);

    public abstract void shutdown_complete();

    public abstract ProcessRegistry process_registry();

    public abstract ORBStateRegistry orb_state_registry();

    public abstract EndpointRegistry endpoint_registry();

    /**
     * Five holders carry out parameters back to the caller. Five user exceptions are declared.
     */
    public abstract void register_process(String orb_name, String process_name, ProcessDynamicState pds, short category, org.omg.CORBA.StringHolder orb_id, org.omg.CORBA.StringHolder process_id, org.omg.CORBA.StringHolder dynamic_process_id, DynamicStateRegistryHolder dynamic_state_registry, org.omg.CORBA.ShortHolder server_category) throws OrbNameNotExist, ProcessNotExist, ProcessInWrongNodeDaemon, ProcessExist, OrbNameExist;

    public abstract void ping_with_name(String name);

    /**
     * Runs once, at class load. A printed Exception leaves later operations missing from the map,
     * and those are rejected with BAD_OPERATION.
     */
    static
    {
        try
        {   _NodeDaemon2_hashtable = new HashMap();
            // register the operation->Method associations
            NodeDaemonPOA._NodeDaemon_init_hash(_NodeDaemon2_hashtable);   // include any inherited operations.
            // This runs after the base entries, so HashMap.put would let a NodeDaemon2 entry
            // replace a base entry of the same name.
            _NodeDaemon2_init_hash(_NodeDaemon2_hashtable);
        }
        catch(Exception e){ e.printStackTrace();}
    }

    /**
     * The ORB calls this for every request, base or derived. The lookup does not tell the two
     * apart.
     */
    public OutputStream _invoke(java.lang.String opName, InputStream inStream, ResponseHandler rh)
    {
        // Same argument order as the lookup's parameter list. this fills both the
        // NodeDaemon2Operations and the NodeDaemonOperations parameters.
        Object[] args = {inStream, rh, this}; // the servant is passed as the operations argument

        Method method = (Method) _NodeDaemon2_hashtable.get(opName);
        if (method == null)  //      opName is not found in the hashtable
            throw new BAD_OPERATION();

        OutputStream _out = null;

        try
        {
            // Every method in the map is static, so the receiver passed here is ignored.
            _out = (OutputStream) method.invoke(this, args);
        }
        catch(InvocationTargetException e)
        {   // get Target Exception and throw it because it could be CORBA system or user exception
            // Unwraps the reflective wrapper so that system exceptions keep their own type when
            // they reach the ORB.
            throw (RuntimeException)e.getTargetException();
        }
        catch(IllegalAccessException e) { throw new BAD_OPERATION(); }

        return _out;
    }

    /**
     * Cached InputStream Class. It is set on first use in _NodeDaemon2_init_hash.
     */
    static Class inputStreamClass;
    /**
     * Reads a single string argument and passes it to the servant. The operation has no result or
     * out parameters, so the reply is created but left with no body.
     */
    public static OutputStream _ping_with_name_static(InputStream input, ResponseHandler handler, NodeDaemon2Operations server)
    {

        // 2. Parse in parameters
        java.lang.String name = input.read_string();

// 3. Call server
        server.ping_with_name(name);
        // 4. Create output stream
        OutputStream $output = handler.createReply();
        return $output;
    }

    // Repository ids of the interfaces this servant supports.
    public java.lang.String[] _all_interfaces( POA poa, byte[] oid )
    {
        // Lists the derived id first and then the base id, so the servant reports support for
        // NodeDaemon as well as NodeDaemon2.
        return new String[]{ "IDL:IT_NodeDaemon/NodeDaemon2:1.0"
            , "IDL:IT_NodeDaemon/NodeDaemon:1.0"
        };
    }
    /**
     * Registers only ping_with_name; the base operations come from NodeDaemonPOA. A missing static
     * method raises BAD_OPERATION, which the static block catches.
     */
    public static void _NodeDaemon2_init_hash(HashMap hashtable)
    {
//operation 'ping_with_name' taking 1 parameters
        Class[] argsList = new Class[] { inputStreamClass == null ? inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"): inputStreamClass, responseHandlerClass == null ? responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"): responseHandlerClass, nodeDaemon2OperationsClass == null ? nodeDaemon2OperationsClass = loadClass("com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations"): nodeDaemon2OperationsClass };
        try
        {
            hashtable.put("ping_with_name", (nodeDaemon2POAClass == null ? nodeDaemon2POAClass = loadClass("com.gallerel.corba.IT_NodeDaemon.NodeDaemon2POA"): nodeDaemon2POAClass).getDeclaredMethod("_ping_with_name_static", argsList));
        }
        catch(NoSuchMethodException ex)
        {
            throw new BAD_OPERATION();
        }
    }

    /**
     * A ClassNotFoundException becomes NoClassDefFoundError, which is not an Exception and so
     * escapes the static block.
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
     * Cached Class objects, filled the first time the ternaries in _NodeDaemon2_init_hash need
     * them.
     */
    static Class responseHandlerClass;
    static Class nodeDaemon2OperationsClass;
    static Class nodeDaemon2POAClass;
}
