/*
 * Server-side skeleton for ServiceObject, whose only operation reads the service_id attribute.
 * When the class loads, a static block maps the wire name "_get_service_id" to the reflective
 * Method for __get_service_id_static. _invoke looks up the incoming operation name and calls that
 * static method with the request stream, reply handler and this servant. It returns the reply
 * stream. Subclasses implement service_id(), and _this narrows the activated servant to a
 * ServiceObject reference.
 */
package com.gallerel.corba.IT_ISF;

//  Skeleton class for interface ServiceObject

public abstract class ServiceObjectPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, ServiceObjectOperations
{
    /**
     * Shared by all servants of this class; it holds a single entry keyed by the attribute
     * getter's wire name.
     */
    private static java.util.HashMap _ServiceObject_hashtable = new java.util.HashMap();

    // Operation/attribute name to method mapping

    static
    {
        try
        {
            _ServiceObject_init_hash(_ServiceObject_hashtable);
        }
        catch (java.lang.Exception e)
        {
            // A failure while filling the map is only printed, so requests for "_get_service_id"
            // may then fail with BAD_OPERATION.
            e.printStackTrace();
        }
    }

    public ServiceObject _this()
    {
        return ServiceObjectHelper.narrow(_this_object());
    }

    public ServiceObject _this(org.omg.CORBA.ORB orb)
    {
        return ServiceObjectHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(java.lang.String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The argument order must match the Class array registered in _ServiceObject_init_hash.
        java.lang.Object[] args = new java.lang.Object[3];
        args[0] = in;
        args[1] = handler;
        args[2] = (java.lang.Object) this;
        java.lang.reflect.Method m = (java.lang.reflect.Method) _ServiceObject_hashtable.get(opName);
        // Unknown operation names are answered with BAD_OPERATION.
        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION();
        java.lang.Object result = null;
        try
        {
           // invoke calls a static method, so the receiver argument has no effect; the target
           // travels in args[2].
           result = m.invoke(this, args);
        }
        catch (java.lang.reflect.InvocationTargetException ite)
        {
           // RuntimeExceptions, including CORBA system exceptions, are rethrown as they are; other
           // exceptions become a RuntimeException whose message holds the stack trace text.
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
    // Operation _get_service_id

    public static org.omg.CORBA.portable.OutputStream __get_service_id_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, ServiceObjectOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        // The attribute read takes no arguments, so nothing is read from the request stream, and
        // no user exception can occur here.
        java.lang.String _result = target.service_id();
        out = handler.createReply();
        out.write_string(_result);
        return out;
    }

    /**
     * Returns the single repository id, which matches ServiceObjectHelper.id().
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] oid)
    {
        return new String[]
        {
            "IDL:iona.com/IT_ISF/ServiceObject:1.0"
        };
    }

    // _init hashTable initialization
    public static void _ServiceObject_init_hash(java.util.HashMap table)
    {
        // Signature of __get_service_id_static, with each class loaded by name once and cached in
        // the static fields below.
        java.lang.Class[] __get_service_id_ids = new java.lang.Class[]
        {
            inputStreamClass == null ? inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream") : inputStreamClass,
            responseHandlerClass == null ? responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass,
            serviceObjectOperationsClass == null ? serviceObjectOperationsClass = loadClass("com.gallerel.corba.IT_ISF.ServiceObjectOperations") : serviceObjectOperationsClass
        };
        try
        {
            // A signature mismatch makes getDeclaredMethod fail, and the failure is thrown as
            // BAD_OPERATION.
            table.put("_get_service_id", (serviceObjectPoaClass == null ? serviceObjectPoaClass =  loadClass("com.gallerel.corba.IT_ISF.ServiceObjectPOA") : serviceObjectPoaClass).getDeclaredMethod("__get_service_id_static", __get_service_id_ids));
        }
        catch (java.lang.NoSuchMethodException nsme)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    // Class initialization variables
    static java.lang.Class inputStreamClass;
    static java.lang.Class responseHandlerClass;
    static java.lang.Class serviceObjectOperationsClass;
    static java.lang.Class serviceObjectPoaClass;
    /**
     * A missing class becomes NoClassDefFoundError, which the static block's catch of Exception
     * does not handle.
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
} // class ServiceObjectPOA
