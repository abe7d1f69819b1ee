package org.omg.CosTransactions;

/**
 * Skeleton for TransactionFactory servants: requests are dispatched by operation name to the static _*_static
 * methods, looked up through reflection; base interface operations come from the base skeletons.
 */
public abstract class TransactionFactoryPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, TransactionFactoryOperations
{
    /**
     * Filled once at class load; _invoke only reads it.
     */
    private static java.util.HashMap _TransactionFactory_hashtable = new java.util.HashMap ();
    static
    {
        // A registration failure is only printed, so unregistered operations fail later with
        // BAD_OPERATION.
        try {
            _TransactionFactory_init_hash (_TransactionFactory_hashtable);
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    public TransactionFactory _this ()
    {
        return TransactionFactoryHelper.narrow (_this_object ());
    }

    public TransactionFactory _this (org.omg.CORBA.ORB orb)
    {
        return TransactionFactoryHelper.narrow (_this_object (orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The order must match the params array in _TransactionFactory_init_hash.
        java.lang.Object[] args = {_input, handler, this};
        java.lang.reflect.Method m = (java.lang.reflect.Method) _TransactionFactory_hashtable.get (method);
        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION ();
        try {
            // The static target ignores the receiver and gets the servant as its third argument.
            return (org.omg.CORBA.portable.OutputStream) m.invoke (this, args);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            // Runtime exceptions pass through unchanged; any other throwable becomes UNKNOWN with
            // its text.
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
            org.omg.CosTransactions.TransactionFactoryHelper.id ()
        };
    }

    public static org.omg.CORBA.portable.OutputStream _create_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, TransactionFactoryOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        // An IDL long maps to a Java int, so read_long yields a 32-bit value.
        int arg0 = _input.read_long ();
        // create declares no user exceptions, so any exception escapes to _invoke and no exception
        // reply is built.
        org.omg.CosTransactions.Control _result = target.create (arg0);
        ostr = handler.createReply ();
        org.omg.CosTransactions.ControlHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _recreate_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, TransactionFactoryOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        // The whole context is unmarshalled before recreate runs; a malformed body fails here, not
        // in the servant.
        org.omg.CosTransactions.PropagationContext arg0 = org.omg.CosTransactions.PropagationContextHelper.read (_input);
        org.omg.CosTransactions.Control _result = target.recreate (arg0);
        ostr = handler.createReply ();
        org.omg.CosTransactions.ControlHelper.write (ostr, _result);
        return ostr;
    }

    /**
     * Registers this interface's own operations; derived skeletons call it to fill their tables.
     */
    public static void _TransactionFactory_init_hash (java.util.HashMap hash)
    {
        // Both entries depend on these exact parameter types.
        Class[] params = {org.omg.CORBA.portable.InputStream.class, org.omg.CORBA.portable.ResponseHandler.class, TransactionFactoryOperations.class};
        try {
            hash.put ("create", TransactionFactoryPOA.class.getDeclaredMethod ("_create_static", params));
            hash.put ("recreate", TransactionFactoryPOA.class.getDeclaredMethod ("_recreate_static", params));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }
}
