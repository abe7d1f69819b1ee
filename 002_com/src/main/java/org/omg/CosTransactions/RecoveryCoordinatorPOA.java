package org.omg.CosTransactions;

/**
 * Skeleton for RecoveryCoordinator servants: requests are dispatched by operation name to the static _*_static
 * methods, looked up through reflection; base interface operations come from the base skeletons.
 */
public abstract class RecoveryCoordinatorPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, RecoveryCoordinatorOperations
{
    /**
     * Holds one entry, replay_completion; any other operation name gets BAD_OPERATION from
     * _invoke.
     */
    private static java.util.HashMap _RecoveryCoordinator_hashtable = new java.util.HashMap ();
    static
    {
        // If the lookup fails, the error is printed and the table stays empty, so every request
        // answers BAD_OPERATION.
        try {
            _RecoveryCoordinator_init_hash (_RecoveryCoordinator_hashtable);
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    public RecoveryCoordinator _this ()
    {
        return RecoveryCoordinatorHelper.narrow (_this_object ());
    }

    public RecoveryCoordinator _this (org.omg.CORBA.ORB orb)
    {
        return RecoveryCoordinatorHelper.narrow (_this_object (orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Matches params in _RecoveryCoordinator_init_hash. The servant goes in as the target, and
        // invoke ignores the receiver because this method is static.
        java.lang.Object[] args = {_input, handler, this};
        java.lang.reflect.Method m = (java.lang.reflect.Method) _RecoveryCoordinator_hashtable.get (method);
        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION ();
        try {
            return (org.omg.CORBA.portable.OutputStream) m.invoke (this, args);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            // System exceptions pass through unchanged; other checked failures become UNKNOWN with
            // their text.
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
            org.omg.CosTransactions.RecoveryCoordinatorHelper.id ()
        };
    }

    public static org.omg.CORBA.portable.OutputStream _replay_completion_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, RecoveryCoordinatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            // The Resource is read inside the try, but only NotPrepared becomes an exception
            // reply; on success the Status result follows a normal reply.
            org.omg.CosTransactions.Resource arg0 = org.omg.CosTransactions.ResourceHelper.read (_input);
            org.omg.CosTransactions.Status _result = target.replay_completion (arg0);
            ostr = handler.createReply ();
            org.omg.CosTransactions.StatusHelper.write (ostr, _result);
        } catch (org.omg.CosTransactions.NotPrepared ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.NotPreparedHelper.write (ostr, ex);
        }
        return ostr;
    }

    /**
     * Registers this interface's own operations; derived skeletons call it to fill their tables.
     */
    public static void _RecoveryCoordinator_init_hash (java.util.HashMap hash)
    {
        Class[] params = {org.omg.CORBA.portable.InputStream.class, org.omg.CORBA.portable.ResponseHandler.class, RecoveryCoordinatorOperations.class};
        try {
            hash.put ("replay_completion", RecoveryCoordinatorPOA.class.getDeclaredMethod ("_replay_completion_static", params));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }
}
