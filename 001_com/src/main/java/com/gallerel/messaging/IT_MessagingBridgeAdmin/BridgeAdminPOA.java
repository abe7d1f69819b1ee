/*
 * Server-side skeleton that receives BridgeAdmin requests and sends them to a subclass that
 * implements the four operations. At class load, a static table maps each operation name to one of
 * the static _xxx_static methods. _invoke looks the name up in that table and calls the method by
 * reflection. Each static method reads its arguments from the request stream in declaration order,
 * calls the servant, and writes either a normal reply or an exception reply through the
 * ResponseHandler.
 */
package com.gallerel.messaging.IT_MessagingBridgeAdmin;

abstract public class BridgeAdminPOA extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler, BridgeAdminOperations
{
    /**
     * Maps each operation name to its reflective Method. It is filled once in the static block
     * below and only read after that.
     */
    private static java.util.HashMap _BridgeAdmin_hashtable = new java.util.HashMap();
    /**
     * If filling the table fails, the error is only printed. The table may then be missing
     * entries, and a request for a missing name is answered with BAD_OPERATION.
     */
    static
    {
        try
        {
            _BridgeAdmin_init_hash(_BridgeAdmin_hashtable);
        } 
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Turns the servant's activated reference into a typed BridgeAdmin reference through
     * BridgeAdminHelper.narrow.
     */
    public BridgeAdmin _this()
    {
        return BridgeAdminHelper.narrow(_this_object());
    }

    public BridgeAdmin _this(org.omg.CORBA.ORB orb)
    {
        return BridgeAdminHelper.narrow(_this_object(orb));
    }

    /**
     * The arguments are in, rh and this. This matches the (InputStream, ResponseHandler,
     * BridgeAdminOperations) parameters looked up in _BridgeAdmin_init_hash, so the servant itself
     * is passed as the third argument.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String method, 
            org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh)
    {
        Object[] args = 
        {
            in, rh, this
        };
        // An unknown operation name gives null here and ends in BAD_OPERATION.
        java.lang.reflect.Method mthod = (java.lang.reflect.Method)_BridgeAdmin_hashtable.get(method);
        if(mthod == null)
            throw new org.omg.CORBA.BAD_OPERATION();

        org.omg.CORBA.portable.OutputStream out = null;
        try
        {
            // The target methods are static, so the receiver passed to invoke is ignored.
            out = (org.omg.CORBA.portable.OutputStream)mthod.invoke(this, args);
        }
        catch(java.lang.reflect.InvocationTargetException e)
        {
            // User exceptions are already turned into exception replies inside the static methods.
            // Here the wrapper is removed so that any other exception from the servant is rethrown
            // as itself.
            throw (RuntimeException)e.getTargetException();
        }
        catch(IllegalAccessException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return out;
    }

    /**
     * Reads the bridge name first, then the left endpoint, then the right endpoint. The order must
     * match the order in which the request was written.
     */
    public static org.omg.CORBA.portable.OutputStream _create_bridge_static(
            org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, 
             BridgeAdminOperations servant)
    {
        org.omg.CORBA.portable.OutputStream out;
        Bridge ret = null;
        try
        {
            String bridge_name;
            bridge_name = com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNameHelper.read(in);
            EndpointInfo left;
            left = EndpointInfoHelper.read(in);
            EndpointInfo right;
            right = EndpointInfoHelper.read(in);
            // The reply is created only after the servant returns, so a declared exception can
            // still switch to an exception reply.
            ret = servant.create_bridge(bridge_name, left, right);
            out = rh.createReply();
            BridgeHelper.write(out, ret);
        }
        catch(InvalidEndpoint e)
        {
            // Each declared user exception becomes an exception reply whose body is written by
            // that exception's helper.
            out = rh.createExceptionReply();
            InvalidEndpointHelper.write(out, e);
        }
        catch(BridgeAlreadyExists e)
        {
            out = rh.createExceptionReply();
            BridgeAlreadyExistsHelper.write(out, e);
        }
        catch(BridgeNameAlreadyExists e)
        {
            out = rh.createExceptionReply();
            BridgeNameAlreadyExistsHelper.write(out, e);
        }
        catch(CannotCreateBridge e)
        {
            out = rh.createExceptionReply();
            CannotCreateBridgeHelper.write(out, e);
        }
        return out;
    }

    /**
     * Reads only the bridge name. BridgeNotFound is the one declared failure.
     */
    public static org.omg.CORBA.portable.OutputStream _get_bridge_static(
            org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, 
             BridgeAdminOperations servant)
    {
        org.omg.CORBA.portable.OutputStream out;
        Bridge __result = null;
        try
        {
            String bridge_name;
            bridge_name = com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNameHelper.read(in);
            __result = servant.get_bridge(bridge_name);
            out = rh.createReply();
            BridgeHelper.write(out, __result);
        }
        catch(BridgeNotFound e)
        {
            out = rh.createExceptionReply();
            BridgeNotFoundHelper.write(out, e);
        }
        return out;
    }

    /**
     * The bridge name is an out parameter. The servant fills an empty holder and the value is sent
     * back in the reply.
     */
    public static org.omg.CORBA.portable.OutputStream _find_bridge_static(
            org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, 
             BridgeAdminOperations servant)
    {
        org.omg.CORBA.portable.OutputStream out;
        Bridge __result = null;
        try
        {
            EndpointInfo left;
            left = EndpointInfoHelper.read(in);
            EndpointInfo right;
            right = EndpointInfoHelper.read(in);
            org.omg.CORBA.StringHolder bridge_name = new org.omg.CORBA.StringHolder();
            __result = servant.find_bridge(left, right, bridge_name);
            out = rh.createReply();
            BridgeHelper.write(out, __result);
            // The out name is written after the returned Bridge, so the reply carries the return
            // value first and the name second.
            com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeNameHelper.write(out, bridge_name.value);
        }
        catch(BridgeNotFound e)
        {
            out = rh.createExceptionReply();
            BridgeNotFoundHelper.write(out, e);
        }
        return out;
    }

    /**
     * get_all_bridges declares no user exceptions, so there is no try block and the normal reply
     * is always created.
     */
    public static org.omg.CORBA.portable.OutputStream _get_all_bridges_static(
            org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, 
             BridgeAdminOperations servant)
    {
        String __result[] = null;
        __result = servant.get_all_bridges();
        org.omg.CORBA.portable.OutputStream out = rh.createReply();
        BridgeNameSeqHelper.write(out, __result);
        return out;
    }

    /**
     * Reports a single repository id, the same one as BridgeAdminHelper.id(), for any POA or
     * object id.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte objectId[])
    {
        return new String[]
        {
            "IDL:iona.com/IT_MessagingBridgeAdmin/BridgeAdmin:1.0"
        };
    }
    /**
     * Every entry uses the same three-parameter signature. If one lookup fails, BAD_OPERATION is
     * thrown and the remaining entries are not added.
     */
    public static void _BridgeAdmin_init_hash(java.util.HashMap _BridgeAdmin_hashtable)
    {
        Class params[] = 
        {
            (inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass), (responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass), (bridgeAdminOperationsClass == null ? (bridgeAdminOperationsClass = classForName("com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeAdminOperations")) : bridgeAdminOperationsClass)
        };
        try
        {
            _BridgeAdmin_hashtable.put("create_bridge", (bridgeAdminPOAClass == null ? (bridgeAdminPOAClass = classForName("com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeAdminPOA")) : bridgeAdminPOAClass).getDeclaredMethod("_create_bridge_static", params));
        }
        catch(NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            _BridgeAdmin_hashtable.put("get_bridge", (bridgeAdminPOAClass == null ? (bridgeAdminPOAClass = classForName("com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeAdminPOA")) : bridgeAdminPOAClass).getDeclaredMethod("_get_bridge_static", params));
        }
        catch(NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            _BridgeAdmin_hashtable.put("find_bridge", (bridgeAdminPOAClass == null ? (bridgeAdminPOAClass = classForName("com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeAdminPOA")) : bridgeAdminPOAClass).getDeclaredMethod("_find_bridge_static", params));
        }
        catch(NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            _BridgeAdmin_hashtable.put("get_all_bridges", (bridgeAdminPOAClass == null ? (bridgeAdminPOAClass = classForName("com.gallerel.messaging.IT_MessagingBridgeAdmin.BridgeAdminPOA")) : bridgeAdminPOAClass).getDeclaredMethod("_get_all_bridges_static", params));
        }
        catch(NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    abstract public String[] get_all_bridges();
    abstract public Bridge find_bridge(EndpointInfo left, EndpointInfo right, org.omg.CORBA.StringHolder bridge_name) throws BridgeNotFound;
    abstract public Bridge get_bridge(String bridge_name) throws BridgeNotFound;
    abstract public Bridge create_bridge(String bridge_name, EndpointInfo left, EndpointInfo right) throws InvalidEndpoint, BridgeAlreadyExists, BridgeNameAlreadyExists, CannotCreateBridge;
    /**
     * These Class objects are loaded on demand by the conditional expressions in
     * _BridgeAdmin_init_hash and then reused.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class bridgeAdminOperationsClass;
    static Class bridgeAdminPOAClass;
    static Class classForName(String cname)
    {
        try
        {
            return Class.forName(cname);
        }
        catch(ClassNotFoundException e)
        {
            // A missing class is reported as an unchecked NoClassDefFoundError instead of the
            // checked ClassNotFoundException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
