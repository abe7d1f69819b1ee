/*
 * Server-side skeleton that dispatches incoming requests by operation name. A static map, filled
 * when the class loads, maps each name to the reflective Method of a static adapter. _invoke calls
 * that adapter with the request stream, the response handler and this servant. The adapter
 * unmarshals the arguments, calls the operation a subclass implements, and returns a normal or
 * exception reply to the ORB.
 */
package com.gallerel.corba.IT_NodeDaemon;

public abstract class ProcessRegistryForceKillPOA extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillOperations, com.gallerel.corba.IT_NodeDaemon.ProcessRegistryOperations
{
    public ProcessRegistryForceKillPOA ()
    {
    }

    private static java.util.HashMap _ProcessRegistryForceKill_hashtable = new java.util.HashMap();
    static
    {
        // Force-kill entries go in before the base registry's, so on a duplicate name the base
        // entry would win. An Exception is only printed, which leaves a partial map, and names
        // missing from it later end in BAD_OPERATION.
        try
        {
            _ProcessRegistryForceKill_init_hash(_ProcessRegistryForceKill_hashtable);
            com.gallerel.corba.IT_NodeDaemon.ProcessRegistryPOA._ProcessRegistry_init_hash(_ProcessRegistryForceKill_hashtable);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public ProcessRegistryForceKill _this()
    {
        return com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillHelper.narrow(_this_object());
    }

    public ProcessRegistryForceKill _this(org.omg.CORBA.ORB orb)
    {
        return com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillHelper.narrow(_this_object(orb));

    }

    public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The slots follow paramTypes in _ProcessRegistryForceKill_init_hash; this fills the third
        // slot because the skeleton implements ProcessRegistryForceKillOperations.
        Object parameters[] = new Object[3];
        parameters[0] = _input;
        parameters[1] = handler;
        parameters[2] = this;

        org.omg.CORBA.portable.OutputStream result;

        java.lang.reflect.Method _adapterMethod = (java.lang.reflect.Method)_ProcessRegistryForceKill_hashtable.get(method);

        // A name with no entry, whether unknown or lost during static setup, ends in
        // BAD_OPERATION.
        if (_adapterMethod != null)
            try
            {
                // The adapters are static, so Method.invoke ignores the receiver and uses only the
                // array.
                Object returnValue = _adapterMethod.invoke(this, parameters);

                result = (org.omg.CORBA.portable.OutputStream)returnValue;

            } catch ( java.lang.reflect.InvocationTargetException ite ) {
                // Unchecked exceptions, CORBA system exceptions included, pass through unchanged;
                // anything else, such as an Error, becomes a RuntimeException whose message is the
                // stack trace text.
                if (ite.getTargetException() instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException)ite.getTargetException();


                                java.io.StringWriter stringWriter = new java.io.StringWriter();
                java.io.PrintWriter printWriter = new java.io.PrintWriter( stringWriter );
                ite.getTargetException().printStackTrace( printWriter );
                throw new java.lang.RuntimeException( stringWriter.toString() );                


            } catch ( IllegalAccessException iae ) {
                throw new org.omg.CORBA.BAD_OPERATION();

            }
        else
            throw new org.omg.CORBA.BAD_OPERATION();

        return result;
    }

    /**
     * Reads the string and then the long in signature order, matching the order the caller wrote
     * them. Success gives an empty reply, ProcessNotExist gives an exception reply carrying it,
     * and other exceptions propagate to _invoke.
     */
    public static org.omg.CORBA.portable.OutputStream _killWithForce_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler handler, ProcessRegistryForceKillOperations obj)
    {
        org.omg.CORBA.portable.OutputStream out = null;


        try
        {
            java.lang.String proc_name = _in.read_string ();
            int sig = _in.read_long ();
            obj.killWithForce(proc_name, sig);
            out = handler.createReply();

        }
        catch (com.gallerel.corba.IT_PersistentServer.ProcessNotExist processNotExistEx)
        {
            out = handler.createExceptionReply();
            com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper.write(out, processNotExistEx);
        }

    return out;
  }

    /**
     * The ORB answers type queries on this servant's references from this list, which runs from
     * most derived to base.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return new String[] {"IDL:IT_NodeDaemon/ProcessRegistryForceKill:1.0", "IDL:IT_NodeDaemon/ProcessRegistry:1.0"};
    }

    public static void _ProcessRegistryForceKill_init_hash(java.util.HashMap target)
    {
        // getDeclaredMethod needs these exact types; any mismatch becomes BAD_OPERATION and
        // reaches the static block's catch.
        Class paramTypes[] =
        {

            inputStreamClass != null?inputStreamClass:(inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")),

            responseHandlerClass != null?responseHandlerClass:(responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")),

            forceKillOperationsClass != null?forceKillOperationsClass:(forceKillOperationsClass = classForName("com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillOperations"))
        };

        try
        {
            target.put("killWithForce", (forceKillPoaClass != null?forceKillPoaClass:(forceKillPoaClass = classForName("com.gallerel.corba.IT_NodeDaemon.ProcessRegistryForceKillPOA"))).getDeclaredMethod("_killWithForce_static", paramTypes));

        }
        catch (java.lang.NoSuchMethodException nsme)
        {
            throw new org.omg.CORBA.BAD_OPERATION();

        }
    }
    static Class inputStreamClass, responseHandlerClass, forceKillOperationsClass, forceKillPoaClass;

    /**
     * A missing class becomes NoClassDefFoundError, which is not an Exception, so the static
     * block's catch misses it and class initialization fails.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
