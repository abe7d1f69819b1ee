package org.omg.CORBA;

/**
 * Skeleton for Container servants: requests are dispatched by operation name to the static _*_static
 * methods, looked up through reflection; base interface operations come from the base skeletons.
 */
public abstract class ContainerPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, ContainerOperations
{
    /**
     * Maps each wire operation name to its static dispatch method. It is filled once in the static
     * block and only read after that.
     */
    private static java.util.HashMap _Container_hashtable = new java.util.HashMap ();
    static
    {
        try {
            // The IRObject operations go in first, then this interface's own. Container adds no
            // names that clash with IRObject's.
            org.omg.CORBA.IRObjectPOA._IRObject_init_hash (_Container_hashtable);
            _Container_init_hash (_Container_hashtable);
        } catch (Exception e) {
            // A failure here is only printed. The table may then be partly filled, and the missing
            // operations fail later with BAD_OPERATION.
            e.printStackTrace ();
        }
    }

    public Container _this ()
    {
        // narrow turns the servant's object reference into a Container.
        return ContainerHelper.narrow (_this_object ());
    }

    public Container _this (org.omg.CORBA.ORB orb)
    {
        return ContainerHelper.narrow (_this_object (orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The order must match the params array in _Container_init_hash: stream, then handler,
        // then this servant as the target.
        java.lang.Object[] args = {_input, handler, this};
        java.lang.reflect.Method m = (java.lang.reflect.Method) _Container_hashtable.get (method);
        // Names not in the table fail with BAD_OPERATION, including Contained operations, which
        // this skeleton does not register.
        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION ();
        try {
            // The methods are static, so invoke ignores the receiver. The servant reaches them as
            // the third argument.
            return (org.omg.CORBA.portable.OutputStream) m.invoke (this, args);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            // Runtime exceptions, which include CORBA system exceptions, pass through unchanged.
            // Any other exception becomes UNKNOWN with its text.
            if (ex.getTargetException () instanceof RuntimeException)
                throw (RuntimeException) ex.getTargetException ();
            throw new org.omg.CORBA.UNKNOWN (ex.getTargetException ().toString ());
        } catch (IllegalAccessException ex) {
            // An access failure on the looked-up method is reported as an unknown operation.
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        // The most derived repository id comes first, followed by the base IRObject.
        return new String[] {
            org.omg.CORBA.ContainerHelper.id (),
            org.omg.CORBA.IRObjectHelper.id ()
        };
    }

    public static org.omg.CORBA.portable.OutputStream _contents_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        // A DefinitionKind, then a boolean. The stream has no field names, so the reads must
        // follow this IDL order exactly.
        org.omg.CORBA.DefinitionKind arg0 = org.omg.CORBA.DefinitionKindHelper.read (_input);
        boolean arg1 = _input.read_boolean ();
        org.omg.CORBA.Contained[] _result = target.contents (arg0, arg1);
        // The reply is created only after the target returns, so an exception from the target is
        // raised instead of sending a reply.
        ostr = handler.createReply ();
        org.omg.CORBA.ContainedSeqHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _create_abstract_interface_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        // Every create_ operation starts with three strings in the same order, read before any
        // type-specific argument.
        java.lang.String arg0 = _input.read_string ();
        java.lang.String arg1 = _input.read_string ();
        java.lang.String arg2 = _input.read_string ();
        // This sequence is read only after the three strings; its length comes from the stream.
        org.omg.CORBA.AbstractInterfaceDef[] arg3 = org.omg.CORBA.AbstractInterfaceDefSeqHelper.read (_input);
        org.omg.CORBA.AbstractInterfaceDef _result = target.create_abstract_interface (arg0, arg1, arg2, arg3);
        ostr = handler.createReply ();
        org.omg.CORBA.AbstractInterfaceDefHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _create_alias_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        java.lang.String arg1 = _input.read_string ();
        java.lang.String arg2 = _input.read_string ();
        org.omg.CORBA.IDLType arg3 = org.omg.CORBA.IDLTypeHelper.read (_input);
        org.omg.CORBA.AliasDef _result = target.create_alias (arg0, arg1, arg2, arg3);
        ostr = handler.createReply ();
        org.omg.CORBA.AliasDefHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _create_constant_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        java.lang.String arg1 = _input.read_string ();
        java.lang.String arg2 = _input.read_string ();
        org.omg.CORBA.IDLType arg3 = org.omg.CORBA.IDLTypeHelper.read (_input);
        // The constant's value comes as an Any. Its type is not checked against arg3 here and is
        // left to the target.
        org.omg.CORBA.Any arg4 = _input.read_any ();
        org.omg.CORBA.ConstantDef _result = target.create_constant (arg0, arg1, arg2, arg3, arg4);
        ostr = handler.createReply ();
        org.omg.CORBA.ConstantDefHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _create_enum_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        java.lang.String arg1 = _input.read_string ();
        java.lang.String arg2 = _input.read_string ();
        // The enum members are read as a sequence of strings.
        java.lang.String[] arg3 = org.omg.CORBA.arg_listHelper.read (_input);
        org.omg.CORBA.EnumDef _result = target.create_enum (arg0, arg1, arg2, arg3);
        ostr = handler.createReply ();
        org.omg.CORBA.EnumDefHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _create_exception_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        java.lang.String arg1 = _input.read_string ();
        java.lang.String arg2 = _input.read_string ();
        org.omg.CORBA.StructMember[] arg3 = org.omg.CORBA.StructMemberSeqHelper.read (_input);
        org.omg.CORBA.ExceptionDef _result = target.create_exception (arg0, arg1, arg2, arg3);
        ostr = handler.createReply ();
        org.omg.CORBA.ExceptionDefHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _create_ext_value_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        // Three strings, two booleans, a ValueDef, one more boolean, then three sequences. Any
        // change to this order mis-reads every later field.
        java.lang.String arg0 = _input.read_string ();
        java.lang.String arg1 = _input.read_string ();
        java.lang.String arg2 = _input.read_string ();
        boolean arg3 = _input.read_boolean ();
        boolean arg4 = _input.read_boolean ();
        org.omg.CORBA.ValueDef arg5 = org.omg.CORBA.ValueDefHelper.read (_input);
        boolean arg6 = _input.read_boolean ();
        org.omg.CORBA.ValueDef[] arg7 = org.omg.CORBA.ValueDefSeqHelper.read (_input);
        org.omg.CORBA.InterfaceDef[] arg8 = org.omg.CORBA.InterfaceDefSeqHelper.read (_input);
        // This is the only read that differs from create_value: it uses ExtInitializer, and the
        // result is an ExtValueDef.
        org.omg.CORBA.ExtInitializer[] arg9 = org.omg.CORBA.ExtInitializerSeqHelper.read (_input);
        org.omg.CORBA.ExtValueDef _result = target.create_ext_value (arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
        ostr = handler.createReply ();
        org.omg.CORBA.ExtValueDefHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _create_interface_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        java.lang.String arg1 = _input.read_string ();
        java.lang.String arg2 = _input.read_string ();
        org.omg.CORBA.InterfaceDef[] arg3 = org.omg.CORBA.InterfaceDefSeqHelper.read (_input);
        // Reads the same arguments as create_local_interface, but returns an InterfaceDef rather
        // than a LocalInterfaceDef.
        org.omg.CORBA.InterfaceDef _result = target.create_interface (arg0, arg1, arg2, arg3);
        ostr = handler.createReply ();
        org.omg.CORBA.InterfaceDefHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _create_local_interface_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        java.lang.String arg1 = _input.read_string ();
        java.lang.String arg2 = _input.read_string ();
        org.omg.CORBA.InterfaceDef[] arg3 = org.omg.CORBA.InterfaceDefSeqHelper.read (_input);
        org.omg.CORBA.LocalInterfaceDef _result = target.create_local_interface (arg0, arg1, arg2, arg3);
        ostr = handler.createReply ();
        org.omg.CORBA.LocalInterfaceDefHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _create_module_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        java.lang.String arg1 = _input.read_string ();
        java.lang.String arg2 = _input.read_string ();
        // Modules and natives take only the three leading strings, with no type-specific argument.
        org.omg.CORBA.ModuleDef _result = target.create_module (arg0, arg1, arg2);
        ostr = handler.createReply ();
        org.omg.CORBA.ModuleDefHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _create_native_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        java.lang.String arg1 = _input.read_string ();
        java.lang.String arg2 = _input.read_string ();
        org.omg.CORBA.NativeDef _result = target.create_native (arg0, arg1, arg2);
        ostr = handler.createReply ();
        org.omg.CORBA.NativeDefHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _create_struct_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        java.lang.String arg1 = _input.read_string ();
        java.lang.String arg2 = _input.read_string ();
        org.omg.CORBA.StructMember[] arg3 = org.omg.CORBA.StructMemberSeqHelper.read (_input);
        org.omg.CORBA.StructDef _result = target.create_struct (arg0, arg1, arg2, arg3);
        ostr = handler.createReply ();
        org.omg.CORBA.StructDefHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _create_union_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        java.lang.String arg1 = _input.read_string ();
        java.lang.String arg2 = _input.read_string ();
        org.omg.CORBA.IDLType arg3 = org.omg.CORBA.IDLTypeHelper.read (_input);
        // The discriminator type is read before the member sequence, following the IDL order.
        org.omg.CORBA.UnionMember[] arg4 = org.omg.CORBA.UnionMemberSeqHelper.read (_input);
        org.omg.CORBA.UnionDef _result = target.create_union (arg0, arg1, arg2, arg3, arg4);
        ostr = handler.createReply ();
        org.omg.CORBA.UnionDefHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _create_value_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        java.lang.String arg1 = _input.read_string ();
        java.lang.String arg2 = _input.read_string ();
        boolean arg3 = _input.read_boolean ();
        boolean arg4 = _input.read_boolean ();
        org.omg.CORBA.ValueDef arg5 = org.omg.CORBA.ValueDefHelper.read (_input);
        boolean arg6 = _input.read_boolean ();
        org.omg.CORBA.ValueDef[] arg7 = org.omg.CORBA.ValueDefSeqHelper.read (_input);
        org.omg.CORBA.InterfaceDef[] arg8 = org.omg.CORBA.InterfaceDefSeqHelper.read (_input);
        // Initializer here, where create_ext_value reads ExtInitializer. A client must call the
        // matching operation name.
        org.omg.CORBA.Initializer[] arg9 = org.omg.CORBA.InitializerSeqHelper.read (_input);
        org.omg.CORBA.ValueDef _result = target.create_value (arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
        ostr = handler.createReply ();
        org.omg.CORBA.ValueDefHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _create_value_box_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        java.lang.String arg1 = _input.read_string ();
        java.lang.String arg2 = _input.read_string ();
        org.omg.CORBA.IDLType arg3 = org.omg.CORBA.IDLTypeHelper.read (_input);
        org.omg.CORBA.ValueBoxDef _result = target.create_value_box (arg0, arg1, arg2, arg3);
        ostr = handler.createReply ();
        org.omg.CORBA.ValueBoxDefHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _describe_contents_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        org.omg.CORBA.DefinitionKind arg0 = org.omg.CORBA.DefinitionKindHelper.read (_input);
        boolean arg1 = _input.read_boolean ();
        // An IDL long is read as a 32-bit Java int.
        int arg2 = _input.read_long ();
        org.omg.CORBA.ContainerPackage.Description[] _result = target.describe_contents (arg0, arg1, arg2);
        ostr = handler.createReply ();
        org.omg.CORBA.ContainerPackage.DescriptionSeqHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _lookup_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        org.omg.CORBA.Contained _result = target.lookup (arg0);
        ostr = handler.createReply ();
        org.omg.CORBA.ContainedHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _lookup_name_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        // An IDL long read as a Java int, placed between the search name and the DefinitionKind.
        int arg1 = _input.read_long ();
        org.omg.CORBA.DefinitionKind arg2 = org.omg.CORBA.DefinitionKindHelper.read (_input);
        boolean arg3 = _input.read_boolean ();
        org.omg.CORBA.Contained[] _result = target.lookup_name (arg0, arg1, arg2, arg3);
        ostr = handler.createReply ();
        org.omg.CORBA.ContainedSeqHelper.write (ostr, _result);
        return ostr;
    }

    /**
     * Registers this interface's own operations; derived skeletons call it to fill their tables.
     */
    public static void _Container_init_hash (java.util.HashMap hash)
    {
        // Every dispatch method must take exactly these three parameter types, or
        // getDeclaredMethod throws.
        Class[] params = {org.omg.CORBA.portable.InputStream.class, org.omg.CORBA.portable.ResponseHandler.class, ContainerOperations.class};
        try {
            // All keys are plain operation names. Container registers no attributes here, so there
            // are no _get_ or _set_ entries.
            hash.put ("contents", ContainerPOA.class.getDeclaredMethod ("_contents_static", params));
            hash.put ("create_abstract_interface", ContainerPOA.class.getDeclaredMethod ("_create_abstract_interface_static", params));
            hash.put ("create_alias", ContainerPOA.class.getDeclaredMethod ("_create_alias_static", params));
            hash.put ("create_constant", ContainerPOA.class.getDeclaredMethod ("_create_constant_static", params));
            hash.put ("create_enum", ContainerPOA.class.getDeclaredMethod ("_create_enum_static", params));
            hash.put ("create_exception", ContainerPOA.class.getDeclaredMethod ("_create_exception_static", params));
            hash.put ("create_ext_value", ContainerPOA.class.getDeclaredMethod ("_create_ext_value_static", params));
            hash.put ("create_interface", ContainerPOA.class.getDeclaredMethod ("_create_interface_static", params));
            hash.put ("create_local_interface", ContainerPOA.class.getDeclaredMethod ("_create_local_interface_static", params));
            hash.put ("create_module", ContainerPOA.class.getDeclaredMethod ("_create_module_static", params));
            hash.put ("create_native", ContainerPOA.class.getDeclaredMethod ("_create_native_static", params));
            hash.put ("create_struct", ContainerPOA.class.getDeclaredMethod ("_create_struct_static", params));
            hash.put ("create_union", ContainerPOA.class.getDeclaredMethod ("_create_union_static", params));
            hash.put ("create_value", ContainerPOA.class.getDeclaredMethod ("_create_value_static", params));
            hash.put ("create_value_box", ContainerPOA.class.getDeclaredMethod ("_create_value_box_static", params));
            hash.put ("describe_contents", ContainerPOA.class.getDeclaredMethod ("_describe_contents_static", params));
            hash.put ("lookup", ContainerPOA.class.getDeclaredMethod ("_lookup_static", params));
            hash.put ("lookup_name", ContainerPOA.class.getDeclaredMethod ("_lookup_name_static", params));
        } catch (NoSuchMethodException ex) {
            // The checked exception becomes BAD_OPERATION, which the static block catches and
            // prints.
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }
}
