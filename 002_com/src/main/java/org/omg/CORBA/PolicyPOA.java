package org.omg.CORBA;

/**
 * Skeleton for Policy servants: requests are dispatched by operation name to the static _*_static
 * methods, looked up through reflection; base interface operations come from the base skeletons.
 */
public abstract class PolicyPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, PolicyOperations
{
    /**
     * Policy has no base interfaces, so only its own operations are registered.
     */
    private static java.util.HashMap _Policy_hashtable = new java.util.HashMap ();
    static
    {
        try {
            _Policy_init_hash (_Policy_hashtable);
        } catch (Exception e) {
            // A registration failure is printed only; an operation left unregistered later fails
            // with BAD_OPERATION.
            e.printStackTrace ();
        }
    }

    public Policy _this ()
    {
        return PolicyHelper.narrow (_this_object ());
    }

    public Policy _this (org.omg.CORBA.ORB orb)
    {
        return PolicyHelper.narrow (_this_object (orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The order must match params in _Policy_init_hash, with the servant as the target.
        java.lang.Object[] args = {_input, handler, this};
        java.lang.reflect.Method m = (java.lang.reflect.Method) _Policy_hashtable.get (method);
        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION ();
        try {
            // The receiver is ignored, because each dispatch method is static.
            return (org.omg.CORBA.portable.OutputStream) m.invoke (this, args);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            // RuntimeExceptions, which include system exceptions, pass through unchanged; checked
            // ones become UNKNOWN with their text.
            if (ex.getTargetException () instanceof RuntimeException)
                throw (RuntimeException) ex.getTargetException ();
            throw new org.omg.CORBA.UNKNOWN (ex.getTargetException ().toString ());
        } catch (IllegalAccessException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        // This is the only repository id, since Policy has no bases.
        return new String[] {
            org.omg.CORBA.PolicyHelper.id ()
        };
    }

    public static org.omg.CORBA.portable.OutputStream _copy_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, PolicyOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        org.omg.CORBA.Policy _result = target.copy ();
        ostr = handler.createReply ();
        org.omg.CORBA.PolicyHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _destroy_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, PolicyOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        // The reply is created only after destroy returns, and it carries no body.
        target.destroy ();
        ostr = handler.createReply ();
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream __get_policy_type_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, PolicyOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        int _result = target.policy_type ();
        ostr = handler.createReply ();
        // The policy type goes out as a 32-bit long.
        ostr.write_long (_result);
        return ostr;
    }

    /**
     * Registers this interface's own operations; derived skeletons call it to fill their tables.
     */
    public static void _Policy_init_hash (java.util.HashMap hash)
    {
        Class[] params = {org.omg.CORBA.portable.InputStream.class, org.omg.CORBA.portable.ResponseHandler.class, PolicyOperations.class};
        try {
            hash.put ("copy", PolicyPOA.class.getDeclaredMethod ("_copy_static", params));
            hash.put ("destroy", PolicyPOA.class.getDeclaredMethod ("_destroy_static", params));
            // Only the getter is registered, so _set_policy_type is not in the table.
            hash.put ("_get_policy_type", PolicyPOA.class.getDeclaredMethod ("__get_policy_type_static", params));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }
}
