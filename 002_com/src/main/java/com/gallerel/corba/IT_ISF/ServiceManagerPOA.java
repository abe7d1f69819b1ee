/*
 * Server-side skeleton that routes incoming ServiceManager requests to a servant's
 * get_service_object. When the class loads, a static block fills a map from operation name to the
 * reflective Method for _get_service_object_static. _invoke looks up the request's operation name
 * and calls that static method with the request stream, the reply handler and this servant. It
 * returns the reply stream that the method built. Subclasses supply get_service_object, and _this
 * turns the servant into a narrowed ServiceManager reference.
 */
package com.gallerel.corba.IT_ISF;

//  Skeleton class for interface ServiceManager

public abstract class ServiceManagerPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, ServiceManagerOperations
{
    /**
     * Keys are operation names as they arrive on the wire; only "get_service_object" is added. The
     * map is static, so every servant of this class shares it.
     */
    private static java.util.HashMap _ServiceManager_hashtable = new java.util.HashMap();

    // Operation/attribute name to method mapping

    static
    {
        try
        {
            _ServiceManager_init_hash(_ServiceManager_hashtable);
        }
        catch (java.lang.Exception e)
        {
            // If filling the map throws an Exception, it is only printed, and the map may lack the
            // entry, so later requests for that operation end in BAD_OPERATION.
            e.printStackTrace();
        }
    }

    public ServiceManager _this()
    {
        return ServiceManagerHelper.narrow(_this_object());
    }

    public ServiceManager _this(org.omg.CORBA.ORB orb)
    {
        return ServiceManagerHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(java.lang.String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The order must match the parameter types registered in _ServiceManager_init_hash: input
        // stream, then response handler, then the operations target.
        java.lang.Object[] args = new java.lang.Object[3];
        args[0] = in;
        args[1] = handler;
        args[2] = (java.lang.Object) this;
        java.lang.reflect.Method m = (java.lang.reflect.Method) _ServiceManager_hashtable.get(opName);
        // An operation name that is absent from the map is answered with BAD_OPERATION.
        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION();
        java.lang.Object result = null;
        try
        {
           // The target method is static, so invoke ignores the receiver; the servant reaches it
           // through args[2].
           result = m.invoke(this, args);
        }
        catch (java.lang.reflect.InvocationTargetException ite)
        {
           // Runtime exceptions, including CORBA system exceptions, which extend RuntimeException,
           // are rethrown unchanged so the ORB can report them. Any other exception is wrapped in
           // a RuntimeException whose message is its stack trace text.
           if (ite.getTargetException() instanceof java.lang.RuntimeException)
            throw (java.lang.RuntimeException) ite.getTargetException();
        java.io.StringWriter s = new java.io.StringWriter( );
        java.io.PrintWriter p = new java.io.PrintWriter(s);
        ite.getTargetException().printStackTrace(p);
        throw new java.lang.RuntimeException(s.toString());
        }
        catch (java.lang.IllegalAccessException iae)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return (org.omg.CORBA.portable.OutputStream) result;
    }
    // Operation get_service_object

    public static org.omg.CORBA.portable.OutputStream _get_service_object_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, ServiceManagerOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        // The single string in-parameter is read from the request before the servant is called.
        java.lang.String service_id = in.read_string();
        try
        {
            com.gallerel.corba.IT_ISF.ServiceObject _result = target.get_service_object(service_id);
            // The reply is created only after the servant returns normally; if it throws
            // BasicException instead, an exception reply carries that exception, written with
            // BasicExceptionHelper.
            out = handler.createReply();
            ServiceObjectHelper.write(out, _result);
        }
        catch (com.gallerel.corba.IT_ISF.BasicException a)
        {
            out = handler.createExceptionReply();
            BasicExceptionHelper.write(out, a);
        }
        return out;
    }

    /**
     * Returns the one repository id this servant supports, the same string as
     * ServiceManagerHelper.id().
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] oid)
    {
        return new String[]
        {
            "IDL:iona.com/IT_ISF/ServiceManager:1.0"
        };
    }

    // _init hashTable initialization
    public static void _ServiceManager_init_hash(java.util.HashMap table)
    {
        // Parameter types of _get_service_object_static, resolved by name and cached in the static
        // fields below so that each class is loaded only once.
        java.lang.Class[] _get_service_object_ids = new java.lang.Class[]
        {
            inputStreamClass == null ? inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream") : inputStreamClass,
            responseHandlerClass == null ? responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass,
            serviceManagerOperationsClass == null ? serviceManagerOperationsClass = loadClass("com.gallerel.corba.IT_ISF.ServiceManagerOperations") : serviceManagerOperationsClass
        };
        try
        {
            // getDeclaredMethod throws NoSuchMethodException if these types do not match the
            // dispatcher's signature, and that exception is turned into BAD_OPERATION.
            table.put("get_service_object", (serviceManagerPoaClass == null ? serviceManagerPoaClass =  loadClass("com.gallerel.corba.IT_ISF.ServiceManagerPOA") : serviceManagerPoaClass).getDeclaredMethod("_get_service_object_static", _get_service_object_ids));
        }
        catch (java.lang.NoSuchMethodException nsme)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    // Class initialization variables
    static java.lang.Class inputStreamClass;
    static java.lang.Class responseHandlerClass;
    static java.lang.Class serviceManagerOperationsClass;
    static java.lang.Class serviceManagerPoaClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, which is an Error, so the static
     * block's catch of Exception does not catch it.
     */
    static java.lang.Class loadClass(java.lang.String className)
    {
        try
        {
            return java.lang.Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException e)
        {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
} // class ServiceManagerPOA
