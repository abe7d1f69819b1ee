/*
 * Server-side dispatch base for the NodeSetup CORBA interface. The ORB hands each incoming request
 * to _invoke, which looks up the operation name in a static map of reflective Method objects and
 * calls the matching static routine. The static initializer fills that map once through
 * _NodeSetup_init_hash, which resolves classes through classForName and caches them in static
 * Class fields. Each routine reads its arguments from the request stream, calls the
 * NodeSetupOperations method that a subclass implements, and writes any result into a reply stream
 * taken from the ResponseHandler.
 */
package com.gallerel.management.IT_ManagementService;

public abstract class NodeSetupPOA extends org.omg.PortableServer.Servant implements NodeSetupOperations, org.omg.CORBA.portable.InvokeHandler
{
    /**
     * Narrows the reference from _this_object() through NodeSetupHelper, so the caller gets a
     * typed NodeSetup.
     */
    public NodeSetup _this() 
    {
        return NodeSetupHelper.narrow(_this_object());
    }

    /**
     * Same as _this(), except that _this_object(orb) first ties this servant to the given ORB.
     */
    public NodeSetup _this(org.omg.CORBA.ORB orb) 
    {
        return NodeSetupHelper.narrow(_this_object(orb));
    }

    /**
     * Maps each IDL operation name to its static dispatch Method. Names that are not in the map
     * make _invoke throw BAD_OPERATION.
     */
    private static java.util.HashMap _NodeSetup_hashtable = new java.util.HashMap();
    static 
    {
        try 
        {
            // Any Exception is printed and swallowed, including the BAD_OPERATION thrown for a
            // missing method, so the map can end up partial and the affected operations later fail
            // with BAD_OPERATION. A NoClassDefFoundError from classForName is an Error, so it
            // escapes as ExceptionInInitializerError.
            _NodeSetup_init_hash(_NodeSetup_hashtable);
        } 
        catch(Exception e) 
        {
            e.printStackTrace();
        }
    }

    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _handler) 
    {
        // The order must match every static routine's parameter list (InputStream,
        // ResponseHandler, NodeSetupOperations). Passing this makes the servant's own operations
        // the target.
        final Object _params[] = {
            _input,
            _handler,
            this
            };
        final java.lang.reflect.Method _meth = (java.lang.reflect.Method)_NodeSetup_hashtable.get(opName);
        if (_meth == null) 
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Object _o = null;
        try 
        {
            // The mapped Methods are static, so the receiver argument is ignored and the work runs
            // on the NodeSetupOperations in _params.
            _o = _meth.invoke(this, _params);
        } 
        catch (java.lang.reflect.InvocationTargetException t) 
        {
            // RuntimeExceptions, which include CORBA system exceptions, are rethrown unchanged so
            // the ORB can report them to the caller. Checked exceptions are wrapped in a
            // RuntimeException whose message is the target's printed stack trace.
            if (t.getTargetException() instanceof RuntimeException)
            {
                throw (RuntimeException)t.getTargetException();
            }
            else 
            {
                java.io.StringWriter sw = new java.io.StringWriter();
                java.io.PrintWriter pw  = new java.io.PrintWriter(sw);
                t.getTargetException().printStackTrace(pw);
                throw new RuntimeException(sw.toString());
            }
        } 
        catch (IllegalAccessException e) 
        {
            // If reflection cannot call the method, the client sees BAD_OPERATION, the same as for
            // an unknown name.
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        // Every mapped routine returns the stream from createReply, so this cast holds for each
        // registered operation.
        return (org.omg.CORBA.portable.OutputStream)_o;
    }

    /**
     * Reads node_name and then node_port, the same order the caller writes them. The reply carries
     * only the boolean result.
     */
    public static org.omg.CORBA.portable.OutputStream _add_node_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _handler, NodeSetupOperations _obj) 
    {
        org.omg.CORBA.portable.OutputStream _output;
        String node_name = _input.read_string();
        String node_port = _input.read_string();
        boolean _result = _obj.add_node( node_name, node_port);
        // The reply is created after the call, so if add_node throws, no reply is built and the
        // exception leaves through _invoke.
        _output = _handler.createReply();
        _output.write_boolean( _result );
        return _output;
    }

    public static org.omg.CORBA.portable.OutputStream _remove_node_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _handler, NodeSetupOperations _obj) 
    {
        org.omg.CORBA.portable.OutputStream _output;
        String node_name = _input.read_string();
        boolean _result = _obj.remove_node( node_name);
        _output = _handler.createReply();
        _output.write_boolean( _result );
        return _output;
    }

    /**
     * This operation has no arguments and returns void, so nothing is read and the reply body
     * stays empty.
     */
    public static org.omg.CORBA.portable.OutputStream _notify_nodes_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _handler, NodeSetupOperations _obj) 
    {
        org.omg.CORBA.portable.OutputStream _output;
        _obj.notify_nodes();
        _output = _handler.createReply();
        return _output;
    }

    /**
     * There are no arguments to read, and the reply holds the boolean from
     * register_with_local_node.
     */
    public static org.omg.CORBA.portable.OutputStream _register_with_local_node_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler _handler, NodeSetupOperations _obj) 
    {
        org.omg.CORBA.portable.OutputStream _output;
        boolean _result = _obj.register_with_local_node();
        _output = _handler.createReply();
        _output.write_boolean( _result );
        return _output;
    }

    /**
     * Lists the repository IDs this servant supports, which the POA uses for type checks such as
     * _is_a. Only the NodeSetup ID is listed.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) 
    {
        String[] __ids = {
            "IDL:IT_ManagementService/NodeSetup:1.0"
        };
        return __ids;
    }

    /**
     * Registers all four operations. params is the signature every static routine must have;
     * otherwise getDeclaredMethod throws NoSuchMethodException, which becomes BAD_OPERATION.
     */
    public static void _NodeSetup_init_hash(java.util.HashMap _hash) {
        // Each Class is looked up once and cached in its static field, since the conditional calls
        // classForName only while the field is still null.
        Class params[] = {
            ( inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass), 
            (responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : 
                responseHandlerClass), 
            (nodeSetupOperationsClass == null ? (nodeSetupOperationsClass = classForName("com.gallerel.management.IT_ManagementService.NodeSetupOperations")) : 
                nodeSetupOperationsClass)
        };
        try 
        {
            _hash.put(
                "add_node",
                (nodeSetupPOAClass == null ? (nodeSetupPOAClass = classForName("com.gallerel.management.IT_ManagementService.NodeSetupPOA")) : 
                    nodeSetupPOAClass).getDeclaredMethod("_add_node_static", params));
        } 
        catch (NoSuchMethodException nsme) 
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try 
        {
            _hash.put(
                "remove_node",
                (nodeSetupPOAClass == null ? (nodeSetupPOAClass = classForName("com.gallerel.management.IT_ManagementService.NodeSetupPOA")) : 
                    nodeSetupPOAClass).getDeclaredMethod("_remove_node_static", params));
        } 
        catch (NoSuchMethodException nsme) 
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try 
        {
            _hash.put(
                "notify_nodes",
                (nodeSetupPOAClass == null ? (nodeSetupPOAClass = classForName("com.gallerel.management.IT_ManagementService.NodeSetupPOA")) : 
                    nodeSetupPOAClass).getDeclaredMethod("_notify_nodes_static", params));
        } 
        catch (NoSuchMethodException nsme) 
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try 
        {
            _hash.put(
                "register_with_local_node",
                (nodeSetupPOAClass == null ? (nodeSetupPOAClass = classForName("com.gallerel.management.IT_ManagementService.NodeSetupPOA")) : 
                    nodeSetupPOAClass).getDeclaredMethod("_register_with_local_node_static", params));
        } 
        catch (NoSuchMethodException nsme) 
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    /**
     * These cache fields have no initializers. So, although they are declared after the static
     * block, class initialization does not reset the values that block stored in them.
     */
    static Class inputStreamClass;

    static Class responseHandlerClass;

    static Class nodeSetupOperationsClass;

    static Class nodeSetupPOAClass;

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the
     * conditionals above need no try block.
     */
    static Class classForName(String className) 
    {
        try 
        {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException e) 
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
