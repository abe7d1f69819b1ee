package org.omg.CORBA;

/**
 * Skeleton for Contained servants: requests are dispatched by operation name to the static _*_static
 * methods, looked up through reflection; base interface operations come from the base skeletons.
 */
public abstract class ContainedPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, ContainedOperations
{
    /**
     * Maps each wire operation name to its static dispatch method. It is filled once in the static
     * block and only read after that.
     */
    private static java.util.HashMap _Contained_hashtable = new java.util.HashMap ();
    static
    {
        try {
            // The IRObject operations go in first, then this interface's own. A later put with the
            // same name replaces an earlier one.
            org.omg.CORBA.IRObjectPOA._IRObject_init_hash (_Contained_hashtable);
            _Contained_init_hash (_Contained_hashtable);
        } catch (Exception e) {
            // A failure here is only printed. The table may then be partly filled, and the missing
            // operations fail later with BAD_OPERATION.
            e.printStackTrace ();
        }
    }

    public Contained _this ()
    {
        return ContainedHelper.narrow (_this_object ());
    }

    public Contained _this (org.omg.CORBA.ORB orb)
    {
        return ContainedHelper.narrow (_this_object (orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The order must match the params array in _Contained_init_hash: stream, then handler,
        // then this servant as the target.
        java.lang.Object[] args = {_input, handler, this};
        java.lang.reflect.Method m = (java.lang.reflect.Method) _Contained_hashtable.get (method);
        // Names not in the table fail with BAD_OPERATION, including names that belong to other
        // interfaces.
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
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        // The most derived repository id comes first, followed by the base IRObject.
        return new String[] {
            org.omg.CORBA.ContainedHelper.id (),
            org.omg.CORBA.IRObjectHelper.id ()
        };
    }

    public static org.omg.CORBA.portable.OutputStream __get_absolute_name_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainedOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String _result = target.absolute_name ();
        // The reply is created only after the target returns, so an exception from the target is
        // raised instead of sending a reply.
        ostr = handler.createReply ();
        ostr.write_string (_result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream __get_containing_repository_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainedOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        org.omg.CORBA.Repository _result = target.containing_repository ();
        ostr = handler.createReply ();
        org.omg.CORBA.RepositoryHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream __get_defined_in_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainedOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        org.omg.CORBA.Container _result = target.defined_in ();
        ostr = handler.createReply ();
        org.omg.CORBA.ContainerHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _describe_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainedOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        org.omg.CORBA.ContainedPackage.Description _result = target.describe ();
        ostr = handler.createReply ();
        org.omg.CORBA.ContainedPackage.DescriptionHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream __get_id_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainedOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String _result = target.id ();
        ostr = handler.createReply ();
        ostr.write_string (_result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream __set_id_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainedOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        // Arguments carry no names on the stream. Reads must follow the IDL parameter order, or
        // values are decoded into the wrong slots.
        java.lang.String arg0 = _input.read_string ();
        target.id (arg0);
        ostr = handler.createReply ();
        // Void operations still create a reply, which has no body.
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _move_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainedOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        // Read in IDL order: the new container, then two strings. A swap of the two strings would
        // not be detected.
        org.omg.CORBA.Container arg0 = org.omg.CORBA.ContainerHelper.read (_input);
        java.lang.String arg1 = _input.read_string ();
        java.lang.String arg2 = _input.read_string ();
        target.move (arg0, arg1, arg2);
        ostr = handler.createReply ();
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream __get_name_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainedOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String _result = target.name ();
        ostr = handler.createReply ();
        ostr.write_string (_result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream __set_name_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainedOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        target.name (arg0);
        ostr = handler.createReply ();
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream __get_version_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainedOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String _result = target.version ();
        ostr = handler.createReply ();
        ostr.write_string (_result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream __set_version_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ContainedOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String arg0 = _input.read_string ();
        target.version (arg0);
        ostr = handler.createReply ();
        return ostr;
    }

    /**
     * Registers this interface's own operations; derived skeletons call it to fill their tables.
     */
    public static void _Contained_init_hash (java.util.HashMap hash)
    {
        // Every dispatch method must take exactly these three parameter types, or
        // getDeclaredMethod throws.
        Class[] params = {org.omg.CORBA.portable.InputStream.class, org.omg.CORBA.portable.ResponseHandler.class, ContainedOperations.class};
        try {
            // Keys are the operation names as sent: _get_ and _set_ plus the name for attributes.
            // Read-only attributes have only a _get_ entry.
            hash.put ("_get_absolute_name", ContainedPOA.class.getDeclaredMethod ("__get_absolute_name_static", params));
            hash.put ("_get_containing_repository", ContainedPOA.class.getDeclaredMethod ("__get_containing_repository_static", params));
            hash.put ("_get_defined_in", ContainedPOA.class.getDeclaredMethod ("__get_defined_in_static", params));
            hash.put ("describe", ContainedPOA.class.getDeclaredMethod ("_describe_static", params));
            hash.put ("_get_id", ContainedPOA.class.getDeclaredMethod ("__get_id_static", params));
            hash.put ("_set_id", ContainedPOA.class.getDeclaredMethod ("__set_id_static", params));
            hash.put ("move", ContainedPOA.class.getDeclaredMethod ("_move_static", params));
            hash.put ("_get_name", ContainedPOA.class.getDeclaredMethod ("__get_name_static", params));
            hash.put ("_set_name", ContainedPOA.class.getDeclaredMethod ("__set_name_static", params));
            hash.put ("_get_version", ContainedPOA.class.getDeclaredMethod ("__get_version_static", params));
            hash.put ("_set_version", ContainedPOA.class.getDeclaredMethod ("__set_version_static", params));
        } catch (NoSuchMethodException ex) {
            // The checked exception becomes BAD_OPERATION, which the static block catches and
            // prints.
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }
}
