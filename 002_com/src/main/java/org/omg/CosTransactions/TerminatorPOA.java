package org.omg.CosTransactions;

/**
 * Skeleton for Terminator servants: requests are dispatched by operation name to the static _*_static
 * methods, looked up through reflection; base interface operations come from the base skeletons.
 */
public abstract class TerminatorPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, TerminatorOperations
{
    /**
     * Filled once at class load; _invoke only reads it.
     */
    private static java.util.HashMap _Terminator_hashtable = new java.util.HashMap ();
    static
    {
        // A failure here is only printed, so an empty table makes every request end in
        // BAD_OPERATION.
        try {
            _Terminator_init_hash (_Terminator_hashtable);
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    public Terminator _this ()
    {
        return TerminatorHelper.narrow (_this_object ());
    }

    public Terminator _this (org.omg.CORBA.ORB orb)
    {
        return TerminatorHelper.narrow (_this_object (orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The order must match the params array in _Terminator_init_hash.
        java.lang.Object[] args = {_input, handler, this};
        java.lang.reflect.Method m = (java.lang.reflect.Method) _Terminator_hashtable.get (method);
        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION ();
        try {
            // The static target ignores the receiver and gets the servant as its third argument.
            return (org.omg.CORBA.portable.OutputStream) m.invoke (this, args);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            // Runtime exceptions pass through unchanged; any other throwable is reported as
            // UNKNOWN.
            if (ex.getTargetException () instanceof RuntimeException)
                throw (RuntimeException) ex.getTargetException ();
            throw new org.omg.CORBA.UNKNOWN (ex.getTargetException ().toString ());
        } catch (IllegalAccessException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        return new String[] {
            org.omg.CosTransactions.TerminatorHelper.id ()
        };
    }

    public static org.omg.CORBA.portable.OutputStream _commit_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, TerminatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            // The boolean is read before commit runs, so the request body must begin with exactly
            // that value.
            boolean arg0 = _input.read_boolean ();
            target.commit (arg0);
            ostr = handler.createReply ();
        } catch (org.omg.CosTransactions.HeuristicHazard ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.HeuristicHazardHelper.write (ostr, ex);
        } catch (org.omg.CosTransactions.HeuristicMixed ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.HeuristicMixedHelper.write (ostr, ex);
        }
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _rollback_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, TerminatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        // rollback declares no user exceptions here, so any failure propagates to _invoke with no
        // reply created.
        target.rollback ();
        ostr = handler.createReply ();
        return ostr;
    }

    /**
     * Registers this interface's own operations; derived skeletons call it to fill their tables.
     */
    public static void _Terminator_init_hash (java.util.HashMap hash)
    {
        // Both entries depend on these exact parameter types.
        Class[] params = {org.omg.CORBA.portable.InputStream.class, org.omg.CORBA.portable.ResponseHandler.class, TerminatorOperations.class};
        try {
            hash.put ("commit", TerminatorPOA.class.getDeclaredMethod ("_commit_static", params));
            hash.put ("rollback", TerminatorPOA.class.getDeclaredMethod ("_rollback_static", params));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }
}
