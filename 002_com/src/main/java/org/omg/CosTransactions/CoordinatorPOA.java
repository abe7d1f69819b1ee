package org.omg.CosTransactions;

/**
 * Skeleton for Coordinator servants: requests are dispatched by operation name to the static _*_static
 * methods, looked up through reflection; base interface operations come from the base skeletons.
 */
public abstract class CoordinatorPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, CoordinatorOperations
{
    /**
     * Maps operation names to static dispatch methods: seventeen entries, filled once at class
     * load.
     */
    private static java.util.HashMap _Coordinator_hashtable = new java.util.HashMap ();
    static
    {
        // Registration stops at the first failed lookup. The error is printed and swallowed, so
        // later operations answer BAD_OPERATION while the ones put earlier still work.
        try {
            _Coordinator_init_hash (_Coordinator_hashtable);
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    /**
     * Narrows the reference for this servant to Coordinator; the ORB overload obtains it through
     * the given ORB.
     */
    public Coordinator _this ()
    {
        return CoordinatorHelper.narrow (_this_object ());
    }

    public Coordinator _this (org.omg.CORBA.ORB orb)
    {
        return CoordinatorHelper.narrow (_this_object (orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Must line up with params in _Coordinator_init_hash: the input stream, the response
        // handler, then the servant as CoordinatorOperations.
        java.lang.Object[] args = {_input, handler, this};
        java.lang.reflect.Method m = (java.lang.reflect.Method) _Coordinator_hashtable.get (method);
        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION ();
        try {
            // The receiver argument is ignored because every dispatch method is static; the
            // servant reaches the operation only as target.
            return (org.omg.CORBA.portable.OutputStream) m.invoke (this, args);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            // CORBA system exceptions extend RuntimeException and reach the ORB unchanged; any
            // other checked exception becomes UNKNOWN carrying its text.
            if (ex.getTargetException () instanceof RuntimeException)
                throw (RuntimeException) ex.getTargetException ();
            throw new org.omg.CORBA.UNKNOWN (ex.getTargetException ().toString ());
        } catch (IllegalAccessException ex) {
            // Reflection refusing access is reported in the same way as an unknown operation.
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    /**
     * Reports only the Coordinator repository id; poa and obj_id are ignored.
     */
    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        return new String[] {
            org.omg.CosTransactions.CoordinatorHelper.id ()
        };
    }

    /**
     * No arguments are read. Each of the two user exceptions gets an exception reply whose body is
     * written by the matching helper.
     */
    public static org.omg.CORBA.portable.OutputStream _create_subtransaction_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, CoordinatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            org.omg.CosTransactions.Control _result = target.create_subtransaction ();
            // createReply comes after the target call, so a thrown user exception never leaves a
            // normal reply started.
            ostr = handler.createReply ();
            org.omg.CosTransactions.ControlHelper.write (ostr, _result);
        } catch (org.omg.CosTransactions.SubtransactionsUnavailable ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.SubtransactionsUnavailableHelper.write (ostr, ex);
        } catch (org.omg.CosTransactions.Inactive ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.InactiveHelper.write (ostr, ex);
        }
        return ostr;
    }

    /**
     * No user exceptions are declared here, so anything the servant throws leaves through _invoke
     * rather than as a reply from this method.
     */
    public static org.omg.CORBA.portable.OutputStream _get_parent_status_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, CoordinatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        org.omg.CosTransactions.Status _result = target.get_parent_status ();
        ostr = handler.createReply ();
        org.omg.CosTransactions.StatusHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _get_status_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, CoordinatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        org.omg.CosTransactions.Status _result = target.get_status ();
        ostr = handler.createReply ();
        org.omg.CosTransactions.StatusHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _get_top_level_status_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, CoordinatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        org.omg.CosTransactions.Status _result = target.get_top_level_status ();
        ostr = handler.createReply ();
        org.omg.CosTransactions.StatusHelper.write (ostr, _result);
        return ostr;
    }

    /**
     * The name goes out as an IDL string through write_string, not as a wide string.
     */
    public static org.omg.CORBA.portable.OutputStream _get_transaction_name_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, CoordinatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        java.lang.String _result = target.get_transaction_name ();
        ostr = handler.createReply ();
        ostr.write_string (_result);
        return ostr;
    }

    /**
     * Unavailable is the only user exception; on success the propagation context is written whole
     * by its helper.
     */
    public static org.omg.CORBA.portable.OutputStream _get_txcontext_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, CoordinatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            org.omg.CosTransactions.PropagationContext _result = target.get_txcontext ();
            ostr = handler.createReply ();
            org.omg.CosTransactions.PropagationContextHelper.write (ostr, _result);
        } catch (org.omg.CosTransactions.Unavailable ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.UnavailableHelper.write (ostr, ex);
        }
        return ostr;
    }

    /**
     * The int result goes out through write_long, an IDL long of 32 bits, so no value is narrowed.
     */
    public static org.omg.CORBA.portable.OutputStream _hash_top_level_tran_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, CoordinatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        int _result = target.hash_top_level_tran ();
        ostr = handler.createReply ();
        ostr.write_long (_result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _hash_transaction_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, CoordinatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        int _result = target.hash_transaction ();
        ostr = handler.createReply ();
        ostr.write_long (_result);
        return ostr;
    }

    /**
     * The Coordinator argument is read outside any try, because this operation declares no user
     * exception.
     */
    public static org.omg.CORBA.portable.OutputStream _is_ancestor_transaction_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, CoordinatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        org.omg.CosTransactions.Coordinator arg0 = org.omg.CosTransactions.CoordinatorHelper.read (_input);
        boolean _result = target.is_ancestor_transaction (arg0);
        ostr = handler.createReply ();
        ostr.write_boolean (_result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _is_descendant_transaction_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, CoordinatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        org.omg.CosTransactions.Coordinator arg0 = org.omg.CosTransactions.CoordinatorHelper.read (_input);
        boolean _result = target.is_descendant_transaction (arg0);
        ostr = handler.createReply ();
        ostr.write_boolean (_result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _is_related_transaction_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, CoordinatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        org.omg.CosTransactions.Coordinator arg0 = org.omg.CosTransactions.CoordinatorHelper.read (_input);
        boolean _result = target.is_related_transaction (arg0);
        ostr = handler.createReply ();
        ostr.write_boolean (_result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _is_same_transaction_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, CoordinatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        org.omg.CosTransactions.Coordinator arg0 = org.omg.CosTransactions.CoordinatorHelper.read (_input);
        boolean _result = target.is_same_transaction (arg0);
        ostr = handler.createReply ();
        ostr.write_boolean (_result);
        return ostr;
    }

    /**
     * Takes no arguments; the boolean result is the whole reply body.
     */
    public static org.omg.CORBA.portable.OutputStream _is_top_level_transaction_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, CoordinatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        boolean _result = target.is_top_level_transaction ();
        ostr = handler.createReply ();
        ostr.write_boolean (_result);
        return ostr;
    }

    /**
     * Reads the Resource first. Only Inactive is mapped to an exception reply; on success the
     * returned RecoveryCoordinator is written.
     */
    public static org.omg.CORBA.portable.OutputStream _register_resource_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, CoordinatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            org.omg.CosTransactions.Resource arg0 = org.omg.CosTransactions.ResourceHelper.read (_input);
            org.omg.CosTransactions.RecoveryCoordinator _result = target.register_resource (arg0);
            ostr = handler.createReply ();
            org.omg.CosTransactions.RecoveryCoordinatorHelper.write (ostr, _result);
        } catch (org.omg.CosTransactions.Inactive ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.InactiveHelper.write (ostr, ex);
        }
        return ostr;
    }

    /**
     * A void operation, so a successful reply has an empty body; each of the two user exceptions
     * gets its own exception reply.
     */
    public static org.omg.CORBA.portable.OutputStream _register_subtran_aware_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, CoordinatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            org.omg.CosTransactions.SubtransactionAwareResource arg0 = org.omg.CosTransactions.SubtransactionAwareResourceHelper.read (_input);
            target.register_subtran_aware (arg0);
            ostr = handler.createReply ();
        } catch (org.omg.CosTransactions.NotSubtransaction ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.NotSubtransactionHelper.write (ostr, ex);
        } catch (org.omg.CosTransactions.Inactive ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.InactiveHelper.write (ostr, ex);
        }
        return ostr;
    }

    /**
     * Same shape as above: SynchronizationUnavailable and Inactive are each written by their own
     * helper into an exception reply.
     */
    public static org.omg.CORBA.portable.OutputStream _register_synchronization_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, CoordinatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            org.omg.CosTransactions.Synchronization arg0 = org.omg.CosTransactions.SynchronizationHelper.read (_input);
            target.register_synchronization (arg0);
            ostr = handler.createReply ();
        } catch (org.omg.CosTransactions.SynchronizationUnavailable ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.SynchronizationUnavailableHelper.write (ostr, ex);
        } catch (org.omg.CosTransactions.Inactive ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.InactiveHelper.write (ostr, ex);
        }
        return ostr;
    }

    /**
     * Void and takes no arguments; only Inactive is turned into an exception reply.
     */
    public static org.omg.CORBA.portable.OutputStream _rollback_only_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, CoordinatorOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            target.rollback_only ();
            ostr = handler.createReply ();
        } catch (org.omg.CosTransactions.Inactive ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.InactiveHelper.write (ostr, ex);
        }
        return ostr;
    }

    /**
     * Registers this interface's own operations; derived skeletons call it to fill their tables.
     */
    public static void _Coordinator_init_hash (java.util.HashMap hash)
    {
        Class[] params = {org.omg.CORBA.portable.InputStream.class, org.omg.CORBA.portable.ResponseHandler.class, CoordinatorOperations.class};
        try {
            // Keys are the IDL operation names as they arrive in requests. Each second argument
            // must name a static method declared in this class, or getDeclaredMethod throws
            // NoSuchMethodException.
            hash.put ("create_subtransaction", CoordinatorPOA.class.getDeclaredMethod ("_create_subtransaction_static", params));
            hash.put ("get_parent_status", CoordinatorPOA.class.getDeclaredMethod ("_get_parent_status_static", params));
            hash.put ("get_status", CoordinatorPOA.class.getDeclaredMethod ("_get_status_static", params));
            hash.put ("get_top_level_status", CoordinatorPOA.class.getDeclaredMethod ("_get_top_level_status_static", params));
            hash.put ("get_transaction_name", CoordinatorPOA.class.getDeclaredMethod ("_get_transaction_name_static", params));
            hash.put ("get_txcontext", CoordinatorPOA.class.getDeclaredMethod ("_get_txcontext_static", params));
            hash.put ("hash_top_level_tran", CoordinatorPOA.class.getDeclaredMethod ("_hash_top_level_tran_static", params));
            hash.put ("hash_transaction", CoordinatorPOA.class.getDeclaredMethod ("_hash_transaction_static", params));
            hash.put ("is_ancestor_transaction", CoordinatorPOA.class.getDeclaredMethod ("_is_ancestor_transaction_static", params));
            hash.put ("is_descendant_transaction", CoordinatorPOA.class.getDeclaredMethod ("_is_descendant_transaction_static", params));
            hash.put ("is_related_transaction", CoordinatorPOA.class.getDeclaredMethod ("_is_related_transaction_static", params));
            hash.put ("is_same_transaction", CoordinatorPOA.class.getDeclaredMethod ("_is_same_transaction_static", params));
            hash.put ("is_top_level_transaction", CoordinatorPOA.class.getDeclaredMethod ("_is_top_level_transaction_static", params));
            hash.put ("register_resource", CoordinatorPOA.class.getDeclaredMethod ("_register_resource_static", params));
            hash.put ("register_subtran_aware", CoordinatorPOA.class.getDeclaredMethod ("_register_subtran_aware_static", params));
            hash.put ("register_synchronization", CoordinatorPOA.class.getDeclaredMethod ("_register_synchronization_static", params));
            hash.put ("rollback_only", CoordinatorPOA.class.getDeclaredMethod ("_rollback_only_static", params));
        } catch (NoSuchMethodException ex) {
            // Throwing here skips the remaining puts; the static initializer catches it.
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }
}
