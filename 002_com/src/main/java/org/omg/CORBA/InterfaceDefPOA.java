package org.omg.CORBA;

/**
 * Skeleton for InterfaceDef servants: requests are dispatched by operation name to the static _*_static
 * methods, looked up through reflection; base interface operations come from the base skeletons.
 */
public abstract class InterfaceDefPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, InterfaceDefOperations
{
    /**
     * Maps operation names to the static dispatch methods. It is shared by every servant of this
     * class and filled once during class initialization.
     */
    private static java.util.HashMap _InterfaceDef_hashtable = new java.util.HashMap ();
    static
    {
        try {
            // Base tables go in first and this interface's own entries last. HashMap.put replaces,
            // so a name registered twice keeps the last method.
            org.omg.CORBA.IRObjectPOA._IRObject_init_hash (_InterfaceDef_hashtable);
            org.omg.CORBA.ContainerPOA._Container_init_hash (_InterfaceDef_hashtable);
            org.omg.CORBA.ContainedPOA._Contained_init_hash (_InterfaceDef_hashtable);
            org.omg.CORBA.IDLTypePOA._IDLType_init_hash (_InterfaceDef_hashtable);
            _InterfaceDef_init_hash (_InterfaceDef_hashtable);
        } catch (Exception e) {
            // A registration failure is printed and not rethrown; an operation left out of the
            // table fails in _invoke with BAD_OPERATION.
            e.printStackTrace ();
        }
    }

    public InterfaceDef _this ()
    {
        return InterfaceDefHelper.narrow (_this_object ());
    }

    public InterfaceDef _this (org.omg.CORBA.ORB orb)
    {
        return InterfaceDefHelper.narrow (_this_object (orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The order must match params in _InterfaceDef_init_hash. The servant itself is the target
        // because it implements InterfaceDefOperations.
        java.lang.Object[] args = {_input, handler, this};
        java.lang.reflect.Method m = (java.lang.reflect.Method) _InterfaceDef_hashtable.get (method);
        // The operation name is not in the table, so the request cannot be dispatched.
        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION ();
        try {
            // The dispatch methods are static, so the receiver passed to invoke is not used.
            return (org.omg.CORBA.portable.OutputStream) m.invoke (this, args);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            // System exceptions are RuntimeExceptions and reach the ORB unchanged. Checked
            // exceptions become UNKNOWN carrying their text.
            if (ex.getTargetException () instanceof RuntimeException)
                throw (RuntimeException) ex.getTargetException ();
            throw new org.omg.CORBA.UNKNOWN (ex.getTargetException ().toString ());
        } catch (IllegalAccessException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        // These are repository ids, the most derived interface first and then its bases.
        return new String[] {
            org.omg.CORBA.InterfaceDefHelper.id (),
            org.omg.CORBA.ContainerHelper.id (),
            org.omg.CORBA.ContainedHelper.id (),
            org.omg.CORBA.IDLTypeHelper.id (),
            org.omg.CORBA.IRObjectHelper.id ()
        };
    }

    public static org.omg.CORBA.portable.OutputStream __get_base_interfaces_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, InterfaceDefOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        // The target runs before createReply, so an exception it throws goes out instead of a
        // normal reply.
        org.omg.CORBA.InterfaceDef[] _result = target.base_interfaces ();
        ostr = handler.createReply ();
        org.omg.CORBA.InterfaceDefSeqHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream __set_base_interfaces_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, InterfaceDefOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        // Each argument is read in the operation's declared order; changing that order changes how
        // the request body is decoded.
        org.omg.CORBA.InterfaceDef[] arg0 = org.omg.CORBA.InterfaceDefSeqHelper.read (_input);
        target.base_interfaces (arg0);
        ostr = handler.createReply ();
        // A setter's reply has no body.
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _create_attribute_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, InterfaceDefOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        java.lang.String arg1 = _input.read_string ();
        java.lang.String arg2 = _input.read_string ();
        org.omg.CORBA.IDLType arg3 = org.omg.CORBA.IDLTypeHelper.read (_input);
        org.omg.CORBA.AttributeMode arg4 = org.omg.CORBA.AttributeModeHelper.read (_input);
        org.omg.CORBA.AttributeDef _result = target.create_attribute (arg0, arg1, arg2, arg3, arg4);
        ostr = handler.createReply ();
        org.omg.CORBA.AttributeDefHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _create_operation_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, InterfaceDefOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        java.lang.String arg1 = _input.read_string ();
        java.lang.String arg2 = _input.read_string ();
        org.omg.CORBA.IDLType arg3 = org.omg.CORBA.IDLTypeHelper.read (_input);
        org.omg.CORBA.OperationMode arg4 = org.omg.CORBA.OperationModeHelper.read (_input);
        org.omg.CORBA.ParameterDescription[] arg5 = org.omg.CORBA.ParDescriptionSeqHelper.read (_input);
        org.omg.CORBA.ExceptionDef[] arg6 = org.omg.CORBA.ExceptionDefSeqHelper.read (_input);
        java.lang.String[] arg7 = org.omg.CORBA.arg_listHelper.read (_input);
        org.omg.CORBA.OperationDef _result = target.create_operation (arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
        ostr = handler.createReply ();
        org.omg.CORBA.OperationDefHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _describe_interface_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, InterfaceDefOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescription _result = target.describe_interface ();
        ostr = handler.createReply ();
        org.omg.CORBA.InterfaceDefPackage.FullInterfaceDescriptionHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _is_a_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, InterfaceDefOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        boolean _result = target.is_a (arg0);
        ostr = handler.createReply ();
        ostr.write_boolean (_result);
        return ostr;
    }

    /**
     * Registers this interface's own operations; derived skeletons call it to fill their tables.
     */
    public static void _InterfaceDef_init_hash (java.util.HashMap hash)
    {
        // getDeclaredMethod matches these exact parameter types, so every static dispatch method
        // must keep this signature.
        Class[] params = {org.omg.CORBA.portable.InputStream.class, org.omg.CORBA.portable.ResponseHandler.class, InterfaceDefOperations.class};
        try {
            // Attribute accessors are dispatched as _get_ and _set_ plus the attribute name; the
            // Java method names add one more leading underscore.
            hash.put ("_get_base_interfaces", InterfaceDefPOA.class.getDeclaredMethod ("__get_base_interfaces_static", params));
            hash.put ("_set_base_interfaces", InterfaceDefPOA.class.getDeclaredMethod ("__set_base_interfaces_static", params));
            hash.put ("create_attribute", InterfaceDefPOA.class.getDeclaredMethod ("_create_attribute_static", params));
            hash.put ("create_operation", InterfaceDefPOA.class.getDeclaredMethod ("_create_operation_static", params));
            hash.put ("describe_interface", InterfaceDefPOA.class.getDeclaredMethod ("_describe_interface_static", params));
            hash.put ("is_a", InterfaceDefPOA.class.getDeclaredMethod ("_is_a_static", params));
        } catch (NoSuchMethodException ex) {
            // Raised if a named static method does not exist.
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }
}
