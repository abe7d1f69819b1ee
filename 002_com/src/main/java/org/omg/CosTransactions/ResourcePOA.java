package org.omg.CosTransactions;

/**
 * Skeleton for Resource servants: requests are dispatched by operation name to the static _*_static
 * methods, looked up through reflection; base interface operations come from the base skeletons.
 */
public abstract class ResourcePOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, ResourceOperations
{
    /**
     * Shared by every servant of this class; it is filled once in the static initializer below and
     * only read after that.
     */
    private static java.util.HashMap _Resource_hashtable = new java.util.HashMap ();
    static
    {
        // A failure here is only printed, so the table can be left empty or partial, and every
        // unregistered name then ends in BAD_OPERATION from _invoke.
        try {
            _Resource_init_hash (_Resource_hashtable);
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    public Resource _this ()
    {
        return ResourceHelper.narrow (_this_object ());
    }

    public Resource _this (org.omg.CORBA.ORB orb)
    {
        return ResourceHelper.narrow (_this_object (orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The order must match the params array in _Resource_init_hash: the stream, then the
        // handler, then the servant as ResourceOperations.
        java.lang.Object[] args = {_input, handler, this};
        // Lookup is by exact operation name, and a name with no entry is rejected below.
        java.lang.reflect.Method m = (java.lang.reflect.Method) _Resource_hashtable.get (method);
        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION ();
        try {
            // The target methods are static, so the receiver passed to invoke is ignored and the
            // servant reaches them as the third argument.
            return (org.omg.CORBA.portable.OutputStream) m.invoke (this, args);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            // Runtime exceptions, including CORBA system exceptions, pass through unchanged; any
            // other throwable becomes UNKNOWN carrying its text.
            if (ex.getTargetException () instanceof RuntimeException)
                throw (RuntimeException) ex.getTargetException ();
            throw new org.omg.CORBA.UNKNOWN (ex.getTargetException ().toString ());
        } catch (IllegalAccessException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    /**
     * Reports only the Resource repository id; poa and obj_id are not consulted.
     */
    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        return new String[] {
            org.omg.CosTransactions.ResourceHelper.id ()
        };
    }

    /**
     * A normal reply is created only after commit returns, so each declared user exception yields
     * an exception reply instead, and anything else propagates to _invoke.
     */
    public static org.omg.CORBA.portable.OutputStream _commit_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ResourceOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            target.commit ();
            ostr = handler.createReply ();
        } catch (org.omg.CosTransactions.NotPrepared ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.NotPreparedHelper.write (ostr, ex);
        } catch (org.omg.CosTransactions.HeuristicHazard ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.HeuristicHazardHelper.write (ostr, ex);
        } catch (org.omg.CosTransactions.HeuristicMixed ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.HeuristicMixedHelper.write (ostr, ex);
        } catch (org.omg.CosTransactions.HeuristicRollback ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.HeuristicRollbackHelper.write (ostr, ex);
        }
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _commit_one_phase_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ResourceOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            target.commit_one_phase ();
            ostr = handler.createReply ();
        } catch (org.omg.CosTransactions.HeuristicHazard ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.HeuristicHazardHelper.write (ostr, ex);
        }
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _forget_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ResourceOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        // forget declares no user exceptions here, so any exception it throws goes straight to
        // _invoke without a reply.
        target.forget ();
        ostr = handler.createReply ();
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _prepare_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ResourceOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            org.omg.CosTransactions.Vote _result = target.prepare ();
            // The vote is written after createReply, so it becomes the reply body.
            ostr = handler.createReply ();
            org.omg.CosTransactions.VoteHelper.write (ostr, _result);
        } catch (org.omg.CosTransactions.HeuristicHazard ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.HeuristicHazardHelper.write (ostr, ex);
        } catch (org.omg.CosTransactions.HeuristicMixed ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.HeuristicMixedHelper.write (ostr, ex);
        }
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _rollback_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ResourceOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            target.rollback ();
            ostr = handler.createReply ();
        } catch (org.omg.CosTransactions.HeuristicHazard ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.HeuristicHazardHelper.write (ostr, ex);
        } catch (org.omg.CosTransactions.HeuristicMixed ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.HeuristicMixedHelper.write (ostr, ex);
        } catch (org.omg.CosTransactions.HeuristicCommit ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.HeuristicCommitHelper.write (ostr, ex);
        }
        return ostr;
    }

    /**
     * Registers this interface's own operations; derived skeletons call it to fill their tables.
     */
    public static void _Resource_init_hash (java.util.HashMap hash)
    {
        // Every registered method must take exactly these three parameter types, or
        // getDeclaredMethod fails.
        Class[] params = {org.omg.CORBA.portable.InputStream.class, org.omg.CORBA.portable.ResponseHandler.class, ResourceOperations.class};
        try {
            hash.put ("commit", ResourcePOA.class.getDeclaredMethod ("_commit_static", params));
            hash.put ("commit_one_phase", ResourcePOA.class.getDeclaredMethod ("_commit_one_phase_static", params));
            hash.put ("forget", ResourcePOA.class.getDeclaredMethod ("_forget_static", params));
            hash.put ("prepare", ResourcePOA.class.getDeclaredMethod ("_prepare_static", params));
            hash.put ("rollback", ResourcePOA.class.getDeclaredMethod ("_rollback_static", params));
        } catch (NoSuchMethodException ex) {
            // A missing method turns into BAD_OPERATION, which the static initializer only prints.
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }
}
