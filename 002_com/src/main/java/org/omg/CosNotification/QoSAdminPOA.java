package org.omg.CosNotification;

/**
 * Skeleton for QoSAdmin servants: requests are dispatched by operation name to the static _*_static
 * methods, looked up through reflection; base interface operations come from the base skeletons.
 */
public abstract class QoSAdminPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, QoSAdminOperations
{
    /**
     * Maps IDL operation names to the static dispatch methods; filled once when the class loads
     * and only read afterwards.
     */
    private static java.util.HashMap _QoSAdmin_hashtable = new java.util.HashMap ();
    static
    {
        // If a lookup fails, the error is printed and swallowed, and only the entries put before
        // it remain; any other name then gets BAD_OPERATION from _invoke.
        try {
            _QoSAdmin_init_hash (_QoSAdmin_hashtable);
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    public QoSAdmin _this ()
    {
        return QoSAdminHelper.narrow (_this_object ());
    }

    public QoSAdmin _this (org.omg.CORBA.ORB orb)
    {
        return QoSAdminHelper.narrow (_this_object (orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Order must match the params array in _QoSAdmin_init_hash. The servant itself goes in as
        // the target, and invoke ignores the receiver because the methods are static.
        java.lang.Object[] args = {_input, handler, this};
        java.lang.reflect.Method m = (java.lang.reflect.Method) _QoSAdmin_hashtable.get (method);
        if (m == null)
            throw new org.omg.CORBA.BAD_OPERATION ();
        try {
            return (org.omg.CORBA.portable.OutputStream) m.invoke (this, args);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            // Runtime exceptions, which include CORBA system exceptions, propagate unchanged; any
            // other failure from the target becomes UNKNOWN carrying its text.
            if (ex.getTargetException () instanceof RuntimeException)
                throw (RuntimeException) ex.getTargetException ();
            throw new org.omg.CORBA.UNKNOWN (ex.getTargetException ().toString ());
        } catch (IllegalAccessException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }

    /**
     * Lists only this interface's repository id; poa and obj_id are not consulted.
     */
    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        return new String[] {
            org.omg.CosNotification.QoSAdminHelper.id ()
        };
    }

    public static org.omg.CORBA.portable.OutputStream _get_qos_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, QoSAdminOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        org.omg.CosNotification.Property[] _result = target.get_qos ();
        ostr = handler.createReply ();
        org.omg.CosNotification.QoSPropertiesHelper.write (ostr, _result);
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _set_qos_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, QoSAdminOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            org.omg.CosNotification.Property[] arg0 = org.omg.CosNotification.QoSPropertiesHelper.read (_input);
            target.set_qos (arg0);
            // The reply is created only after set_qos returns, so an UnsupportedQoS can produce an
            // exception reply instead.
            ostr = handler.createReply ();
        } catch (org.omg.CosNotification.UnsupportedQoS ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosNotification.UnsupportedQoSHelper.write (ostr, ex);
        }
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _validate_qos_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, QoSAdminOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            org.omg.CosNotification.Property[] arg0 = org.omg.CosNotification.QoSPropertiesHelper.read (_input);
            // This is an out parameter: nothing is read for it from the request. The servant fills
            // the holder, and it is written after the reply is created.
            org.omg.CosNotification.NamedPropertyRangeSeqHolder arg1 = new org.omg.CosNotification.NamedPropertyRangeSeqHolder ();
            target.validate_qos (arg0, arg1);
            ostr = handler.createReply ();
            arg1._write (ostr);
        } catch (org.omg.CosNotification.UnsupportedQoS ex) {
            ostr = handler.createExceptionReply ();
            org.omg.CosNotification.UnsupportedQoSHelper.write (ostr, ex);
        }
        return ostr;
    }

    /**
     * Registers this interface's own operations; derived skeletons call it to fill their tables.
     */
    public static void _QoSAdmin_init_hash (java.util.HashMap hash)
    {
        Class[] params = {org.omg.CORBA.portable.InputStream.class, org.omg.CORBA.portable.ResponseHandler.class, QoSAdminOperations.class};
        try {
            hash.put ("get_qos", QoSAdminPOA.class.getDeclaredMethod ("_get_qos_static", params));
            hash.put ("set_qos", QoSAdminPOA.class.getDeclaredMethod ("_set_qos_static", params));
            hash.put ("validate_qos", QoSAdminPOA.class.getDeclaredMethod ("_validate_qos_static", params));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }
}
