/*
 * Server-side skeleton for PushIOR that dispatches incoming requests by reflection. When the class
 * loads, a static table maps each IDL operation name to a static method taking the request stream,
 * the response handler and the implementation object. _invoke looks up the requested operation,
 * calls the mapped method with this servant, and returns the reply stream that method created.
 * Subclasses supply push_ior, which the dispatch method calls after unmarshalling the message
 * string.
 */
package com.gallerel.corba.IT_AppServices;

public abstract class PushIORPOA
extends org.omg.PortableServer.Servant
implements org.omg.CORBA.portable.InvokeHandler, PushIOROperations 
{
    /**
     * Operation name to dispatch Method, filled once during class initialisation and only read
     * afterwards.
     */
    private static java.util.HashMap _PushIOR_hashtable = new java.util.HashMap() ;
    static
    {
        try 
        {
            // If building the table throws an Exception, it is only printed, the map stays empty,
            // and every request later fails with BAD_OPERATION.
            _PushIOR_init_hash(_PushIOR_hashtable);
        } 
        catch(Exception e) 
        {
            e.printStackTrace();
        }
    }

    public com.gallerel.corba.IT_AppServices.PushIOR _this()
    {
        // _this_object yields this servant's reference, and the helper's narrow turns it into a
        // PushIOR.
        return com.gallerel.corba.IT_AppServices.PushIORHelper.narrow(_this_object());
    }

    public com.gallerel.corba.IT_AppServices.PushIOR _this(org.omg.CORBA.ORB orb)
    {
        // This variant associates the servant with the given ORB before obtaining its reference.
        return com.gallerel.corba.IT_AppServices.PushIORHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler rh)
    {

        // The argument order matches the parameter list registered for each dispatch method:
        // stream, response handler, then this servant as the implementation.
        Object args[] = { _is, rh, this };

        // For example, "push_ior" maps to _push_ior_static; any other operation name finds nothing
        // and raises BAD_OPERATION.
        java.lang.reflect.Method m = (java.lang.reflect.Method)_PushIOR_hashtable.get(method);

        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION();

        Object result;
        try
        {
            // The mapped methods are static, so Method.invoke ignores the receiver and uses only
            // args.
            result = m.invoke(this, args);
        }
        catch (java.lang.reflect.InvocationTargetException e)
        {
            // Runtime exceptions, including CORBA system exceptions, are rethrown unchanged so the
            // ORB can report them to the caller.
            if (e.getTargetException() instanceof RuntimeException) 
            {
                throw (RuntimeException) e.getTargetException();
            }
            else 
            {
                // Checked exceptions are flattened into a RuntimeException whose message is the
                // full stack trace text.
                java.io.StringWriter sw = new java.io.StringWriter();
                java.io.PrintWriter pw = new java.io.PrintWriter(sw);

                e.getTargetException().printStackTrace(pw);
                
                throw new RuntimeException(sw.toString());
            }
        }
        catch (IllegalAccessException e)
        {
            // A reflection access failure is reported to the caller as BAD_OPERATION.
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        // The result is the reply stream that the dispatch method obtained from the response
        // handler.
        return (org.omg.CORBA.portable.OutputStream)result;
    }

    public static org.omg.CORBA.portable.OutputStream _push_ior_static(org.omg.CORBA.portable.InputStream _is, org.omg.CORBA.portable.ResponseHandler rh, PushIOROperations obj)
    {
        Object _arg0;
        org.omg.CORBA.portable.OutputStream _out;

        // The message argument must be read before the upcall, and the reply is created only after
        // it returns, so an exception from push_ior propagates instead of producing a normal
        // reply.
        _arg0=_is.read_string();
        obj.push_ior((java.lang.String)_arg0);
        // No results are written to the reply, because push_ior returns nothing.
        _out = rh.createReply();
        return _out;
    }


    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        // The servant advertises exactly one repository id, whatever POA or object id is passed.
        return new String[]{"IDL:iona.com/IT_AppServices/PushIOR:1.0"};
    } // _all_interfaces

    /**
     * These Class objects are resolved on first use and then reused by _PushIOR_init_hash.
     */
    static Class inputStreamClass                       = null;
    static Class responseHandlerClass                   = null;
    static Class pushIOROperationsClass                 = null;
    static Class pushIORPOAClass                        = null;

    public static void _PushIOR_init_hash(java.util.HashMap _methods)
    {

        Class[] parms;

        // These parameter types must match _push_ior_static's signature exactly, or
        // getDeclaredMethod cannot find it.
        parms = new Class[] { ((inputStreamClass == null) ? inputStreamClass = classForName("org.omg.CORBA.portable.InputStream") : inputStreamClass),
                              ((responseHandlerClass == null) ? responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass),
                              ((pushIOROperationsClass == null) ? pushIOROperationsClass = classForName("com.gallerel.corba.IT_AppServices.PushIOROperations") : pushIOROperationsClass) };
        try 
        {
            _methods.put("push_ior",((pushIORPOAClass == null) ? pushIORPOAClass = classForName("com.gallerel.corba.IT_AppServices.PushIORPOA") : pushIORPOAClass).getDeclaredMethod("_push_ior_static",parms));

        }
        catch(NoSuchMethodException e) 
        {
            // A missing dispatch method is reported as BAD_OPERATION, which the static initializer
            // catches and prints.
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    static Class classForName(String className) 
    {
        try 
        {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException e) 
        {
            // Turning ClassNotFoundException into an Error means the static initializer's catch of
            // Exception does not intercept it, so class initialisation fails.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

} // class PushIORPOA
