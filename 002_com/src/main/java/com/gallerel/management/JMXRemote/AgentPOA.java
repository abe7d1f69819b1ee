/*
 * Serves incoming Agent requests: _invoke looks the operation name up in a static table of
 * reflected static handler methods, and each handler unmarshals its arguments from the request
 * stream, calls the matching AgentOperations method on this servant, and marshals the result or a
 * ManagementException into a reply obtained from the ResponseHandler. The table is filled once
 * while the class initializes, by _Agent_init_hash, which finds each handler by name with the
 * shared three-parameter signature. Subclasses supply the operations themselves, either directly
 * or by forwarding as AgentPOATie does.
 */
package com.gallerel.management.JMXRemote;

public abstract class AgentPOA extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, AgentOperations
{
    /**
     * Maps each wire operation name to its static handler Method; the static block below fills it
     * and _invoke only reads it afterwards.
     */
    static private java.util.HashMap _Agent_hashtable;
    static
    {
        // If building the table throws an Exception, its stack trace is printed and class
        // initialization still completes, with every operation after the failing one left out, so
        // requests for those fail in _invoke with BAD_OPERATION. Errors such as the
        // NoClassDefFoundError from loadClass are not Exceptions and still abort initialization.
        try
        {
            _Agent_hashtable = new java.util.HashMap();
            _Agent_init_hash (_Agent_hashtable);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Gets this servant's object reference from Servant._this_object and narrows it through
     * AgentHelper so the caller receives a typed Agent.
     */
    public Agent _this()
    {
        return AgentHelper.narrow(_this_object());
    }

    /**
     * Same as _this(), but the reference is obtained for the given ORB.
     */
    public Agent _this(org.omg.CORBA.ORB orb)
    {
        return AgentHelper.narrow(_this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler ro)
    {
        // The array matches the (InputStream, ResponseHandler, AgentOperations) signature every
        // handler is looked up with; passing this as the third argument makes the handler call
        // this servant's own operations.
        Object[] _paramArr = new Object[3];
        _paramArr[0] = in;
        _paramArr[1] = ro;
        _paramArr[2] = this;
        // Keys are the on-wire operation names, so attribute reads arrive with a _get_ prefix, for
        // example _get_mbean_count.
        java.lang.reflect.Method m = (java.lang.reflect.Method) _Agent_hashtable.get(opName);
        // A name with no table entry, such as one not in this interface, becomes a BAD_OPERATION
        // system exception before any argument is read.
        if (m == null)
            throw (new org.omg.CORBA.BAD_OPERATION());
        Object result = null;
        try
        {
            // The handlers are static, so Method.invoke ignores the receiver given here; the
            // handler's reply stream becomes the result.
            result = m.invoke(this, _paramArr);
        }
        catch (java.lang.reflect.InvocationTargetException e)
        {
            // Unchecked exceptions from a handler, including CORBA system exceptions, are rethrown
            // unchanged so the ORB can report them; a ManagementException does not arrive here
            // because the handlers turn it into an exception reply.
            if (e.getTargetException() instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)e.getTargetException();
            // Convert checked exception to runtime exception
            java.io.StringWriter sw = new java.io.StringWriter();
            // Anything else, such as an Error, is rethrown as a RuntimeException whose message is
            // the printed stack trace, so the original type and trace survive only as text.
            java.io.PrintWriter pw = new java.io.PrintWriter(sw);
            e.getTargetException().printStackTrace(pw);
            throw (new java.lang.RuntimeException(sw.toString()));
        }
        catch (IllegalAccessException e)
        {
            throw (new org.omg.CORBA.BAD_OPERATION());
        }
        // Each table entry returns an OutputStream, so this cast holds for every handler the table
        // can reach.
        return (org.omg.CORBA.portable.OutputStream) result;
    }

    /**
     * Handles the mbean_factory attribute read: nothing is read from the request, the reply is
     * created only after the getter returns, and the factory reference is written with
     * MBeanFactoryHelper; any exception from the getter goes up to _invoke because this attribute
     * declares none.
     */
    public static org.omg.CORBA.portable.OutputStream __get_mbean_factory_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.management.JMXRemote.AgentOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        com.gallerel.management.JMXRemote.MBeanFactory result = target.mbean_factory();
        out = handler.createReply();
        com.gallerel.management.JMXRemote.MBeanFactoryHelper.write (out,result);
        return out;
    }

    /**
     * Same shape as the mbean_factory handler, but the domain string is written directly with
     * write_string.
     */
    public static org.omg.CORBA.portable.OutputStream __get_default_domain_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.management.JMXRemote.AgentOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.String result = target.default_domain();
        out = handler.createReply();
        out.write_string ( result);
        return out;
    }

    public static org.omg.CORBA.portable.OutputStream __get_mbean_count_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.management.JMXRemote.AgentOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        int result = target.mbean_count();
        out = handler.createReply();
        // A Java int maps to a 32-bit CORBA long, so write_long is the matching encoding for
        // clients that read four bytes.
        out.write_long (result);
        return out;
    }

    /**
     * Handles shutdown: reads the force_close flag, calls the operation, and sends an empty reply
     * on a normal return or an exception reply carrying the ManagementException otherwise.
     */
    public static org.omg.CORBA.portable.OutputStream _shutdown_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.management.JMXRemote.AgentOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        // Arguments are read before the call and in declared order, because the stream must be
        // consumed in the order the client marshalled them.
        boolean _arg0 = in.read_boolean();
        try
        {
            target.shutdown (_arg0);
            out = handler.createReply();
        }
        catch (com.gallerel.management.JMXRemote.ManagementException ex0)
        {
            // createExceptionReply marks the reply as a user exception, so the client raises
            // ManagementException instead of reading a return value.
            out = handler.createExceptionReply();
            com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (out,ex0);
        }
        return out;
    }

    /**
     * Reads the listener reference and then the filter sequence, in that order, before creating
     * the broadcaster; the broadcaster reference is written only when creation succeeds.
     */
    public static org.omg.CORBA.portable.OutputStream _new_remote_notification_broadcaster_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.management.JMXRemote.AgentOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        com.gallerel.management.JMXRemote.Listener _arg0 = com.gallerel.management.JMXRemote.ListenerHelper.read(in);
        com.gallerel.management.JMXRemote.RemoteNotificationFilter[] _arg1 = com.gallerel.management.JMXRemote.RemoteNotificationFilterListHelper.read(in);
        try
        {
            com.gallerel.management.JMXRemote.RemoteNotificationBroadcaster result = target.new_remote_notification_broadcaster (_arg0, _arg1);
            out = handler.createReply();
            com.gallerel.management.JMXRemote.RemoteNotificationBroadcasterHelper.write (out,result);
        }
        catch (com.gallerel.management.JMXRemote.ManagementException ex0)
        {
            out = handler.createExceptionReply();
            com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (out,ex0);
        }
        return out;
    }

    /**
     * Takes no arguments; a ManagementException from new_query_context leaves only the exception
     * reply, since the normal reply is created after the call.
     */
    public static org.omg.CORBA.portable.OutputStream _new_query_context_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.management.JMXRemote.AgentOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        try
        {
            com.gallerel.management.JMXRemote.Query result = target.new_query_context();
            out = handler.createReply();
            com.gallerel.management.JMXRemote.QueryHelper.write (out,result);
        }
        catch (com.gallerel.management.JMXRemote.ManagementException ex0)
        {
            out = handler.createExceptionReply();
            com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (out,ex0);
        }
        return out;
    }

    /**
     * The result is written through XMLstringHelper rather than write_string, so its wire form
     * follows that helper's type.
     */
    public static org.omg.CORBA.portable.OutputStream _get_XML_description_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.management.JMXRemote.AgentOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        String _arg0 = in.read_string();
        try
        {
            String result = target.get_XML_description (_arg0);
            out = handler.createReply();
            com.gallerel.management.JMXRemote.XMLstringHelper.write (out,result);
        }
        catch (com.gallerel.management.JMXRemote.ManagementException ex0)
        {
            out = handler.createExceptionReply();
            com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (out,ex0);
        }
        return out;
    }

    /**
     * Reads the name and then the LockTimeout through its helper; the returned string goes back as
     * a plain string.
     */
    public static org.omg.CORBA.portable.OutputStream _get_read_lock_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.management.JMXRemote.AgentOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.String _arg0 = in.read_string();
        com.gallerel.management.JMXRemote.LockTimeout _arg1 = com.gallerel.management.JMXRemote.LockTimeoutHelper.read(in);
        try
        {
            java.lang.String result = target.get_read_lock (_arg0, _arg1);
            out = handler.createReply();
            out.write_string ( result);
        }
        catch (com.gallerel.management.JMXRemote.ManagementException ex0)
        {
            out = handler.createExceptionReply();
            com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (out,ex0);
        }
        return out;
    }

    /**
     * Same layout as the read-lock handler, but calls get_write_lock.
     */
    public static org.omg.CORBA.portable.OutputStream _get_write_lock_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.management.JMXRemote.AgentOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.String _arg0 = in.read_string();
        com.gallerel.management.JMXRemote.LockTimeout _arg1 = com.gallerel.management.JMXRemote.LockTimeoutHelper.read(in);
        try
        {
            java.lang.String result = target.get_write_lock (_arg0, _arg1);
            out = handler.createReply();
            out.write_string ( result);
        }
        catch (com.gallerel.management.JMXRemote.ManagementException ex0)
        {
            out = handler.createExceptionReply();
            com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (out,ex0);
        }
        return out;
    }

    /**
     * Reads one key string and sends an empty reply on success.
     */
    public static org.omg.CORBA.portable.OutputStream _renew_lock_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.management.JMXRemote.AgentOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.String _arg0 = in.read_string();
        try
        {
            target.renew_lock (_arg0);
            out = handler.createReply();
        }
        catch (com.gallerel.management.JMXRemote.ManagementException ex0)
        {
            out = handler.createExceptionReply();
            com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (out,ex0);
        }
        return out;
    }

    /**
     * Same as the renew_lock handler, but calls return_lock.
     */
    public static org.omg.CORBA.portable.OutputStream _return_lock_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.management.JMXRemote.AgentOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.String _arg0 = in.read_string();
        try
        {
            target.return_lock (_arg0);
            out = handler.createReply();
        }
        catch (com.gallerel.management.JMXRemote.ManagementException ex0)
        {
            out = handler.createExceptionReply();
            com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (out,ex0);
        }
        return out;
    }

    public static org.omg.CORBA.portable.OutputStream _get_named_interface_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.management.JMXRemote.AgentOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.String _arg0 = in.read_string();
        try
        {
            org.omg.CORBA.Object result = target.get_named_interface (_arg0);
            out = handler.createReply();
            // The reference is written as a generic CORBA object, so the client receives it
            // untyped and narrows it itself.
            out.write_Object ( result);
        }
        catch (com.gallerel.management.JMXRemote.ManagementException ex0)
        {
            out = handler.createExceptionReply();
            com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (out,ex0);
        }
        return out;
    }

    /**
     * The whole result array goes out as one sequence through CascadedObjectPairSeqHelper.
     */
    public static org.omg.CORBA.portable.OutputStream _get_cascaded_objects_static (org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, com.gallerel.management.JMXRemote.AgentOperations target)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        try
        {
            com.gallerel.management.JMXRemote.CascadedObjectPair[] result = target.get_cascaded_objects();
            out = handler.createReply();
            com.gallerel.management.JMXRemote.CascadedObjectPairSeqHelper.write (out,result);
        }
        catch (com.gallerel.management.JMXRemote.ManagementException ex0)
        {
            out = handler.createExceptionReply();
            com.gallerel.management.JMXRemote.ManagementExceptionHelper.write (out,ex0);
        }
        return out;
    }

    /**
     * Reports the single repository id this servant supports, the same string AgentHelper.id()
     * returns; the POA and objectId are not consulted.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        return new String[]{
                "IDL:com.sun.javax.management/JMXRemote/Agent:1.0"
        };
    }

    /**
     * Adds thirteen entries, one per AgentOperations method, each mapping a wire name to a handler
     * found with getDeclaredMethod on AgentPOA. A handler name that does not match raises
     * BAD_OPERATION and stops filling the table at that point.
     */
    public static void _Agent_init_hash(java.util.HashMap _Agent_hashtable)
    {
        // The three parameter classes are loaded by name and cached in the static fields below;
        // each handler must declare exactly these types in this order or getDeclaredMethod finds
        // nothing.
        java.lang.Class[] argv = new java.lang.Class[] {
                inputStreamClass == null ? (inputStreamClass = loadClass ("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
                responseHandlerClass == null ? (responseHandlerClass = loadClass ("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
                agentOperationsClass == null ? (agentOperationsClass = loadClass ("com.gallerel.management.JMXRemote.AgentOperations")) : agentOperationsClass
        };
        try
        {
            // The attribute getters use wire names with a _get_ prefix and handlers named with a
            // double underscore; the other operations use their plain names.
            _Agent_hashtable.put ("_get_mbean_factory", (agentPOAClass == null ? (agentPOAClass = loadClass ("com.gallerel.management.JMXRemote.AgentPOA")) : agentPOAClass).getDeclaredMethod ("__get_mbean_factory_static", argv));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw (new org.omg.CORBA.BAD_OPERATION());
        }
        try
        {
            _Agent_hashtable.put ("_get_default_domain", (agentPOAClass == null ? (agentPOAClass = loadClass ("com.gallerel.management.JMXRemote.AgentPOA")) : agentPOAClass).getDeclaredMethod ("__get_default_domain_static", argv));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw (new org.omg.CORBA.BAD_OPERATION());
        }
        try
        {
            _Agent_hashtable.put ("_get_mbean_count", (agentPOAClass == null ? (agentPOAClass = loadClass ("com.gallerel.management.JMXRemote.AgentPOA")) : agentPOAClass).getDeclaredMethod ("__get_mbean_count_static", argv));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw (new org.omg.CORBA.BAD_OPERATION());
        }
        try
        {
            _Agent_hashtable.put ("shutdown", (agentPOAClass == null ? (agentPOAClass = loadClass ("com.gallerel.management.JMXRemote.AgentPOA")) : agentPOAClass).getDeclaredMethod ("_shutdown_static", argv));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw (new org.omg.CORBA.BAD_OPERATION());
        }
        try
        {
            _Agent_hashtable.put ("new_remote_notification_broadcaster", (agentPOAClass == null ? (agentPOAClass = loadClass ("com.gallerel.management.JMXRemote.AgentPOA")) : agentPOAClass).getDeclaredMethod ("_new_remote_notification_broadcaster_static", argv));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw (new org.omg.CORBA.BAD_OPERATION());
        }
        try
        {
            _Agent_hashtable.put ("new_query_context", (agentPOAClass == null ? (agentPOAClass = loadClass ("com.gallerel.management.JMXRemote.AgentPOA")) : agentPOAClass).getDeclaredMethod ("_new_query_context_static", argv));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw (new org.omg.CORBA.BAD_OPERATION());
        }
        try
        {
            _Agent_hashtable.put ("get_XML_description", (agentPOAClass == null ? (agentPOAClass = loadClass ("com.gallerel.management.JMXRemote.AgentPOA")) : agentPOAClass).getDeclaredMethod ("_get_XML_description_static", argv));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw (new org.omg.CORBA.BAD_OPERATION());
        }
        try
        {
            _Agent_hashtable.put ("get_read_lock", (agentPOAClass == null ? (agentPOAClass = loadClass ("com.gallerel.management.JMXRemote.AgentPOA")) : agentPOAClass).getDeclaredMethod ("_get_read_lock_static", argv));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw (new org.omg.CORBA.BAD_OPERATION());
        }
        try
        {
            _Agent_hashtable.put ("get_write_lock", (agentPOAClass == null ? (agentPOAClass = loadClass ("com.gallerel.management.JMXRemote.AgentPOA")) : agentPOAClass).getDeclaredMethod ("_get_write_lock_static", argv));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw (new org.omg.CORBA.BAD_OPERATION());
        }
        try
        {
            _Agent_hashtable.put ("renew_lock", (agentPOAClass == null ? (agentPOAClass = loadClass ("com.gallerel.management.JMXRemote.AgentPOA")) : agentPOAClass).getDeclaredMethod ("_renew_lock_static", argv));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw (new org.omg.CORBA.BAD_OPERATION());
        }
        try
        {
            _Agent_hashtable.put ("return_lock", (agentPOAClass == null ? (agentPOAClass = loadClass ("com.gallerel.management.JMXRemote.AgentPOA")) : agentPOAClass).getDeclaredMethod ("_return_lock_static", argv));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw (new org.omg.CORBA.BAD_OPERATION());
        }
        try
        {
            _Agent_hashtable.put ("get_named_interface", (agentPOAClass == null ? (agentPOAClass = loadClass ("com.gallerel.management.JMXRemote.AgentPOA")) : agentPOAClass).getDeclaredMethod ("_get_named_interface_static", argv));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw (new org.omg.CORBA.BAD_OPERATION());
        }
        try
        {
            _Agent_hashtable.put ("get_cascaded_objects", (agentPOAClass == null ? (agentPOAClass = loadClass ("com.gallerel.management.JMXRemote.AgentPOA")) : agentPOAClass).getDeclaredMethod ("_get_cascaded_objects_static", argv));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw (new org.omg.CORBA.BAD_OPERATION());
        }
    } // _init_hash

    /**
     * Resolves a class by its fully qualified name through Class.forName, which also initializes
     * it.
     */
    static java.lang.Class loadClass (String className)
    {
        try
        {
            return java.lang.Class.forName (className);
        }
        catch (java.lang.ClassNotFoundException e)
        {
            // A missing class is reported as NoClassDefFoundError carrying the original message,
            // so callers need no checked-exception handling.
            throw (new java.lang.NoClassDefFoundError (e.getMessage()));
        }
    }
    /**
     * These explicit null initializers run after the static block above, in textual order, so the
     * classes cached while the table is built are cleared once initialization ends; any later
     * lookup loads them again through loadClass.
     */
    static java.lang.Class agentOperationsClass = null;

    static java.lang.Class responseHandlerClass = null;

    static java.lang.Class inputStreamClass = null;

    static java.lang.Class agentPOAClass = null;

} // class AgentPOA
