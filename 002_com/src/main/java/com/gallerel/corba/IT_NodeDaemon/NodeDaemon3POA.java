/*
 * Server-side skeleton for NodeDaemon3 objects, dispatching by operation name through one shared
 * map of static reflective handlers. The static initializer fills that map with NodeDaemonPOA's
 * entries, this class's register_process_observer handler and NodeDaemon2POA's ping_with_name
 * handler. As a result, one servant answers all three interface levels. _invoke passes the request
 * stream, the reply handler and this servant to the handler found for the name. Each handler
 * unmarshals its arguments, calls the servant and returns the reply stream.
 */
package com.gallerel.corba.IT_NodeDaemon;

public abstract class NodeDaemon3POA extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler, NodeDaemon3Operations, NodeDaemon2Operations
{
    static private java.util.HashMap _NodeDaemon3_hashtable = new java.util.HashMap ();

    static
    {
        try {
        NodeDaemonPOA._NodeDaemon_init_hash (_NodeDaemon3_hashtable);
        _NodeDaemon3_init_hash (_NodeDaemon3_hashtable);
        // Calling into NodeDaemon2POA first runs that class's own static initializer. Its handler
        // takes NodeDaemon2Operations, which this servant also implements, so the reflective call
        // accepts this servant.
        NodeDaemon2POA._NodeDaemon2_init_hash (_NodeDaemon3_hashtable);
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
    }

    public NodeDaemon3 _this()
    {
        return NodeDaemon3Helper.narrow(super._this_object());
    }

    public NodeDaemon3 _this(org.omg.CORBA.ORB orb)
    {
        return NodeDaemon3Helper.narrow(super._this_object(orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String method,
                                                        org.omg.CORBA.portable.InputStream _input,
                                                        org.omg.CORBA.portable.ResponseHandler handler)
    {
        final Object parameters[] = {
            _input,                 // index 0
            handler,                // index 1
            this,                   // index 2
        };

        // Look up the static skeleton method registered for this operation
        java.lang.reflect.Method dispatcher =
            (java.lang.reflect.Method) _NodeDaemon3_hashtable.get(method);

        // Unknown names are rejected before anything is read from the request.
        if (dispatcher == null)
            throw new org.omg.CORBA.BAD_OPERATION();

        Object result = null;
        try {
            // Static handlers ignore the receiver; the servant reaches each one as its third
            // argument.
            result = dispatcher.invoke(this, parameters);
        } catch (java.lang.reflect.InvocationTargetException ee) {
            final Throwable ex = ee.getTargetException();
            // System exceptions pass through for the ORB to marshal. Checked failures become a
            // RuntimeException whose message is the printed stack trace.
            if (ex instanceof java.lang.RuntimeException)
                throw (java.lang.RuntimeException)ex;
            java.io.StringWriter caught = new java.io.StringWriter();
            ee.getTargetException().printStackTrace(new java.io.PrintWriter(caught));
            throw new java.lang.RuntimeException(caught.toString());
        } catch (IllegalAccessException ee) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return (org.omg.CORBA.portable.OutputStream) result;
    }

    static public org.omg.CORBA.portable.OutputStream
    _register_process_observer_static(org.omg.CORBA.portable.InputStream _input,
                           org.omg.CORBA.portable.ResponseHandler _handler,
                           NodeDaemon3Operations _target)
    {
        final Object args[] = { };

        final org.omg.CORBA.portable.InputStream _in = _input;
        // The single in argument is an object reference, read through its helper.
        final com.gallerel.corba.IT_Observers.ProcessObserver observer =com.gallerel.corba.IT_Observers.ProcessObserverHelper.read(_in);          // 'observer' ParameterMode.PARAM_IN

        _target.register_process_observer (observer);

        // The reply is empty because the operation returns nothing and has no out parameters.
        org.omg.CORBA.portable.OutputStream _out = _handler.createReply();

        return _out;
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte [] objectId)
    {
        // The most derived ID comes first, and both base interfaces follow.
        return new String[] {
            "IDL:IT_NodeDaemon/NodeDaemon3:1.0",
            "IDL:IT_NodeDaemon/NodeDaemon:1.0",
            "IDL:IT_NodeDaemon/NodeDaemon2:1.0",
        };
    }

    static java.lang.Class inputStreamClass;
    static java.lang.Class responseHandlerClass;
    static java.lang.Class nodeDaemon3OperationsClass;
    static java.lang.Class nodeDaemon3POAClass;

    static public void _NodeDaemon3_init_hash (java.util.HashMap hash_table)
    {
        java.lang.Class parameters [] = new java.lang.Class [] {
            inputStreamClass     == null ? (inputStreamClass     = classForName ("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
            responseHandlerClass == null ? (responseHandlerClass = classForName ("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
            nodeDaemon3OperationsClass  == null ? (nodeDaemon3OperationsClass  = classForName ("com.gallerel.corba.IT_NodeDaemon.NodeDaemon3Operations")) : nodeDaemon3OperationsClass,
            };
        try {
            // The handler lookup uses the exact parameter types above. A mismatch surfaces as
            // BAD_OPERATION, which the static block prints and ignores, leaving
            // register_process_observer without a dispatch entry.
            hash_table.put ("register_process_observer", (nodeDaemon3POAClass == null ? (nodeDaemon3POAClass  = classForName ("com.gallerel.corba.IT_NodeDaemon.NodeDaemon3POA")) : nodeDaemon3POAClass).getDeclaredMethod ("_register_process_observer_static", parameters));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    static java.lang.Class classForName (String name) {
        try {
            return java.lang.Class.forName (name);
        } catch (ClassNotFoundException ex) {
            // This is an Error rather than an Exception, so the static block does not swallow it
            // and class initialization fails instead.
            throw new java.lang.NoClassDefFoundError (ex.getMessage());
        }
    }
}
