/*
 * Server-side skeleton for NodeDaemon2 objects. The static initializer fills one shared map from
 * operation name to a static reflective handler, with entries from NodeDaemonPOA and from this
 * class's own init method. _invoke looks up the incoming operation name in that map. It then calls
 * the handler with the request stream, the reply handler and this servant, so the servant must
 * implement both operation interfaces. Each handler unmarshals its arguments, calls the servant
 * and returns the reply stream that the ORB sends back.
 */
package com.gallerel.corba.IT_NodeDaemon;

public abstract class NodeDaemon2POA extends org.omg.PortableServer.Servant
        implements org.omg.CORBA.portable.InvokeHandler, NodeDaemon2Operations, NodeDaemonOperations
{
    /**
     * Filled once by the static block and only read by _invoke afterwards; keys are IDL operation
     * names.
     */
    static private java.util.HashMap _NodeDaemon2_hashtable = new java.util.HashMap ();

    static
    {
        try {
        NodeDaemonPOA._NodeDaemon_init_hash (_NodeDaemon2_hashtable);
        // An Exception here, such as BAD_OPERATION from a missing handler, is printed and ignored.
        // The map then lacks those entries, so calls to them fail with BAD_OPERATION at dispatch.
        _NodeDaemon2_init_hash (_NodeDaemon2_hashtable);
        } catch (Exception ex) {
            ex.printStackTrace ();
        }
    }

    public NodeDaemon2 _this()
    {
        return NodeDaemon2Helper.narrow(super._this_object());
    }

    public NodeDaemon2 _this(org.omg.CORBA.ORB orb)
    {
        return NodeDaemon2Helper.narrow(super._this_object(orb));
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
            (java.lang.reflect.Method) _NodeDaemon2_hashtable.get(method);

        // An unknown operation name is rejected before any argument is read from the request
        // stream.
        if (dispatcher == null)
            throw new org.omg.CORBA.BAD_OPERATION();

        Object result = null;
        try {
            // The handlers are static, so the receiver argument is ignored. The servant reaches
            // each handler as parameters[2], matching the Operations type in the handler's
            // signature.
            result = dispatcher.invoke(this, parameters);
        } catch (java.lang.reflect.InvocationTargetException ee) {
            final Throwable ex = ee.getTargetException();
            // CORBA system exceptions extend RuntimeException and pass through unchanged for the
            // ORB to marshal. Any other failure is turned into a RuntimeException whose message is
            // the printed stack trace.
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
    _ping_with_name_static(org.omg.CORBA.portable.InputStream _input,
                           org.omg.CORBA.portable.ResponseHandler _handler,
                           NodeDaemon2Operations _target)
    {
        final Object args[] = { };

        final org.omg.CORBA.portable.InputStream _in = _input;
        // Arguments must be read in IDL order; ping_with_name takes a single string.
        final String name = _in.read_string ();          // 'name' ParameterMode.PARAM_IN

        _target.ping_with_name (name);

        // The reply has no body because the operation returns nothing and has no out parameters.
        org.omg.CORBA.portable.OutputStream _out = _handler.createReply();

        return _out;
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte [] objectId)
    {
        // The most derived repository ID comes first, followed by the base interface.
        return new String[] {
            "IDL:IT_NodeDaemon/NodeDaemon2:1.0",
            "IDL:IT_NodeDaemon/NodeDaemon:1.0",
        };
    }

    /**
     * Class objects are cached on first use by the init method, so later lookups skip
     * Class.forName.
     */
    static java.lang.Class inputStreamClass;
    static java.lang.Class responseHandlerClass;
    static java.lang.Class nodeDaemon2OperationsClass;
    static java.lang.Class nodeDaemon2POAClass;

    static public void _NodeDaemon2_init_hash (java.util.HashMap hash_table)
    {
        // These types must match the handler's declared parameters exactly. Otherwise
        // getDeclaredMethod throws NoSuchMethodException, which is reported as BAD_OPERATION.
        java.lang.Class parameters [] = new java.lang.Class [] {
            inputStreamClass     == null ? (inputStreamClass     = classForName ("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
            responseHandlerClass == null ? (responseHandlerClass = classForName ("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
            nodeDaemon2OperationsClass  == null ? (nodeDaemon2OperationsClass  = classForName ("com.gallerel.corba.IT_NodeDaemon.NodeDaemon2Operations")) : nodeDaemon2OperationsClass,
            };
        try {
            hash_table.put ("ping_with_name", (nodeDaemon2POAClass == null ? (nodeDaemon2POAClass  = classForName ("com.gallerel.corba.IT_NodeDaemon.NodeDaemon2POA")) : nodeDaemon2POAClass).getDeclaredMethod ("_ping_with_name_static", parameters));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    static java.lang.Class classForName (String name) {
        try {
            return java.lang.Class.forName (name);
        } catch (ClassNotFoundException ex) {
            // A missing class becomes an Error rather than an Exception. It therefore escapes the
            // static block's catch, and class initialization fails instead of continuing silently.
            throw new java.lang.NoClassDefFoundError (ex.getMessage());
        }
    }
}
