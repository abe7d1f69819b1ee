package org.omg.CosTransactions;

/**
 * Skeleton for Control servants: requests are dispatched by operation name to the static _*_static
 * methods, looked up through reflection; base interface operations come from the base skeletons.
 */
public abstract class ControlPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, ControlOperations
{
    /**
     * Maps operation names to static dispatch methods; filled once at class load and read by every
     * request afterwards.
     */
    private static java.util.HashMap _Control_hashtable = new java.util.HashMap ();
    static
    {
        // If getDeclaredMethod fails, the error is printed and swallowed, so the class still
        // loads; names not yet put in the table answer BAD_OPERATION.
        try {
            _Control_init_hash (_Control_hashtable);
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    public Control _this ()
    {
        return ControlHelper.narrow (_this_object ());
    }

    public Control _this (org.omg.CORBA.ORB orb)
    {
        return ControlHelper.narrow (_this_object (orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Same order as params in _Control_init_hash. The servant is the third argument, and
        // invoke ignores the receiver because the methods are static.
        java.lang.Object[] args = {_input, handler, this};
        java.lang.reflect.Method m = (java.lang.reflect.Method) _Control_hashtable.get (method);
        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION ();
        try {
            return (org.omg.CORBA.portable.OutputStream) m.invoke (this, args);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            // CORBA system exceptions are RuntimeExceptions and pass through unchanged; other
            // checked failures become UNKNOWN with their text.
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
            org.omg.CosTransactions.ControlHelper.id ()
        };
    }

    public static org.omg.CORBA.portable.OutputStream _get_coordinator_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ControlOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            org.omg.CosTransactions.Coordinator _result = target.get_coordinator ();
            // The reply is created only after get_coordinator returns, so Unavailable can still
            // produce an exception reply.
            ostr = handler.createReply ();
            org.omg.CosTransactions.CoordinatorHelper.write (ostr, _result);
        } catch (org.omg.CosTransactions.Unavailable ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.UnavailableHelper.write (ostr, ex);
        }
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _get_terminator_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ControlOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            org.omg.CosTransactions.Terminator _result = target.get_terminator ();
            ostr = handler.createReply ();
            org.omg.CosTransactions.TerminatorHelper.write (ostr, _result);
        } catch (org.omg.CosTransactions.Unavailable ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosTransactions.UnavailableHelper.write (ostr, ex);
        }
        return ostr;
    }

    /**
     * Registers this interface's own operations; derived skeletons call it to fill their tables.
     */
    public static void _Control_init_hash (java.util.HashMap hash)
    {
        Class[] params = {org.omg.CORBA.portable.InputStream.class, org.omg.CORBA.portable.ResponseHandler.class, ControlOperations.class};
        try {
            // Keys must equal the operation names in incoming requests; each second argument must
            // match a static method name exactly.
            hash.put ("get_coordinator", ControlPOA.class.getDeclaredMethod ("_get_coordinator_static", params));
            hash.put ("get_terminator", ControlPOA.class.getDeclaredMethod ("_get_terminator_static", params));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }
}
