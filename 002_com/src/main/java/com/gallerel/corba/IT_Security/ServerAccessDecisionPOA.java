package com.gallerel.corba.IT_Security;

/**
 * Skeleton for ServerAccessDecision servants: requests are dispatched by operation name to the static _*_static
 * methods, looked up through reflection; base interface operations come from the base skeletons.
 */
public abstract class ServerAccessDecisionPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, ServerAccessDecisionOperations
{
    /**
     * Maps operation names to the static dispatch methods. It is filled once in the static block
     * and only read after that.
     */
    private static java.util.HashMap _ServerAccessDecision_hashtable = new java.util.HashMap ();
    static
    {
        try {
            // Base operations go in first, then this interface's own, so a name in both keeps this
            // interface's entry.
            com.gallerel.corba.IT_ISF.ServiceObjectPOA._ServiceObject_init_hash (_ServerAccessDecision_hashtable);
            _ServerAccessDecision_init_hash (_ServerAccessDecision_hashtable);
        } catch (Exception e) {
            // A failure here is only printed. Operations left out of the table then raise
            // BAD_OPERATION when called.
            e.printStackTrace ();
        }
    }

    public ServerAccessDecision _this ()
    {
        return ServerAccessDecisionHelper.narrow (_this_object ());
    }

    public ServerAccessDecision _this (org.omg.CORBA.ORB orb)
    {
        return ServerAccessDecisionHelper.narrow (_this_object (orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The servant goes in as the target argument because the dispatch methods are static.
        java.lang.Object[] args = {_input, handler, this};
        java.lang.reflect.Method m = (java.lang.reflect.Method) _ServerAccessDecision_hashtable.get (method);
        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION ();
        try {
            return (org.omg.CORBA.portable.OutputStream) m.invoke (this, args);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            // Runtime exceptions from the servant pass through unchanged; any other exception
            // becomes UNKNOWN carrying its text.
            if (ex.getTargetException () instanceof RuntimeException)
                throw (RuntimeException) ex.getTargetException ();
            throw new org.omg.CORBA.UNKNOWN (ex.getTargetException ().toString ());
        } catch (IllegalAccessException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        // Most derived id first, then the base interface.
        return new String[] {
            com.gallerel.corba.IT_Security.ServerAccessDecisionHelper.id (),
            com.gallerel.corba.IT_ISF.ServiceObjectHelper.id ()
        };
    }

    public static org.omg.CORBA.portable.OutputStream _decision_allowed_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ServerAccessDecisionOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        // Arguments are read in declaration order, the same order the caller marshalled them.
        java.lang.String arg0 = _input.read_string ();
        java.lang.String arg1 = _input.read_string ();
        java.lang.String arg2 = _input.read_string ();
        com.gallerel.corba.IT_SecurityXtras.Action arg3 = com.gallerel.corba.IT_SecurityXtras.ActionHelper.read (_input);
        boolean _result = target.decision_allowed (arg0, arg1, arg2, arg3);
        // The reply is created only after the servant returns, so an exception from it never
        // leaves a half-written reply.
        ostr = handler.createReply ();
        ostr.write_boolean (_result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _get_acl_policy_data_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ServerAccessDecisionOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            java.lang.String arg0 = _input.read_string ();
            java.lang.String arg1 = _input.read_string ();
            java.lang.String arg2 = _input.read_string ();
            java.lang.String arg3 = _input.read_string ();
            // Out parameters start empty; the servant fills them, and they follow the boolean
            // result in the reply.
            org.omg.CORBA.StringHolder arg4 = new org.omg.CORBA.StringHolder ();
            org.omg.CORBA.StringHolder arg5 = new org.omg.CORBA.StringHolder ();
            boolean _result = target.get_acl_policy_data (arg0, arg1, arg2, arg3, arg4, arg5);
            ostr = handler.createReply ();
            ostr.write_boolean (_result);
            arg4._write (ostr);
            arg5._write (ostr);
        } catch (com.gallerel.corba.IT_Security.SecAuthorizationException ex) {
            ostr = handler.createExceptionReply ();
            com.gallerel.corba.IT_Security.SecAuthorizationExceptionHelper.write (ostr, ex);
        }
        return ostr;
    }

    /**
     * Registers this interface's own operations; derived skeletons call it to fill their tables.
     */
    public static void _ServerAccessDecision_init_hash (java.util.HashMap hash)
    {
        // Every dispatch method must take exactly these parameters, or getDeclaredMethod fails and
        // BAD_OPERATION is thrown.
        Class[] params = {org.omg.CORBA.portable.InputStream.class, org.omg.CORBA.portable.ResponseHandler.class, ServerAccessDecisionOperations.class};
        try {
            hash.put ("decision_allowed", ServerAccessDecisionPOA.class.getDeclaredMethod ("_decision_allowed_static", params));
            hash.put ("get_acl_policy_data", ServerAccessDecisionPOA.class.getDeclaredMethod ("_get_acl_policy_data_static", params));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }
}
