package com.gallerel.corba.IT_Security;

/**
 * Skeleton for Admin servants: requests are dispatched by operation name to the static _*_static
 * methods, looked up through reflection; base interface operations come from the base skeletons.
 */
public abstract class AdminPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, AdminOperations
{
    /**
     * Maps operation names to the static dispatch methods. It is filled once, when the class
     * loads.
     */
    private static java.util.HashMap _Admin_hashtable = new java.util.HashMap ();
    static
    {
        // A registration failure is only printed. Operations left out of the table then raise
        // BAD_OPERATION when called.
        try {
            _Admin_init_hash (_Admin_hashtable);
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    public Admin _this ()
    {
        return AdminHelper.narrow (_this_object ());
    }

    public Admin _this (org.omg.CORBA.ORB orb)
    {
        return AdminHelper.narrow (_this_object (orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Order must match the params array in _Admin_init_hash: stream, handler, servant.
        java.lang.Object[] args = {_input, handler, this};
        java.lang.reflect.Method m = (java.lang.reflect.Method) _Admin_hashtable.get (method);
        // Operation names not in the table are refused.
        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION ();
        try {
            return (org.omg.CORBA.portable.OutputStream) m.invoke (this, args);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            // Runtime exceptions, CORBA system exceptions among them, pass through unchanged.
            // Checked ones become UNKNOWN carrying their text.
            if (ex.getTargetException () instanceof RuntimeException)
                throw (RuntimeException) ex.getTargetException ();
            throw new org.omg.CORBA.UNKNOWN (ex.getTargetException ().toString ());
        } catch (IllegalAccessException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    /**
     * Only Admin's own id is listed, since Admin extends no other IDL interface.
     */
    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        return new String[] {
            com.gallerel.corba.IT_Security.AdminHelper.id ()
        };
    }

    public static org.omg.CORBA.portable.OutputStream _shutdown_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AdminOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        target.shutdown ();
        // The reply is created only after shutdown returns. An exception from shutdown therefore
        // leaves no normal reply.
        ostr = handler.createReply ();
        return ostr;
    }

    /**
     * Registers this interface's own operations; derived skeletons call it to fill their tables.
     */
    public static void _Admin_init_hash (java.util.HashMap hash)
    {
        // Every registered method must have exactly this signature, or getDeclaredMethod fails.
        Class[] params = {org.omg.CORBA.portable.InputStream.class, org.omg.CORBA.portable.ResponseHandler.class, AdminOperations.class};
        try {
            hash.put ("shutdown", AdminPOA.class.getDeclaredMethod ("_shutdown_static", params));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }
}
