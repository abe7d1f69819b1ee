package com.gallerel.corba.IT_Security;

/**
 * Skeleton for ReplicatedServer servants: requests are dispatched by operation name to the static _*_static
 * methods, looked up through reflection; base interface operations come from the base skeletons.
 */
public abstract class ReplicatedServerPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, ReplicatedServerOperations
{
    private static java.util.HashMap _ReplicatedServer_hashtable = new java.util.HashMap ();
    static
    {
        try {
            // Base ServiceObject operations are registered first, then this interface's own. A
            // name present in both keeps this interface's entry.
            com.gallerel.corba.IT_ISF.ServiceObjectPOA._ServiceObject_init_hash (_ReplicatedServer_hashtable);
            _ReplicatedServer_init_hash (_ReplicatedServer_hashtable);
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    public ReplicatedServer _this ()
    {
        return ReplicatedServerHelper.narrow (_this_object ());
    }

    public ReplicatedServer _this (org.omg.CORBA.ORB orb)
    {
        return ReplicatedServerHelper.narrow (_this_object (orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // Order must match the params arrays of both init_hash methods: stream, handler, servant.
        java.lang.Object[] args = {_input, handler, this};
        java.lang.reflect.Method m = (java.lang.reflect.Method) _ReplicatedServer_hashtable.get (method);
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
     * The most derived id comes first, followed by the base ServiceObject id.
     */
    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] obj_id)
    {
        return new String[] {
            com.gallerel.corba.IT_Security.ReplicatedServerHelper.id (),
            com.gallerel.corba.IT_ISF.ServiceObjectHelper.id ()
        };
    }

    public static org.omg.CORBA.portable.OutputStream _bulk_replicate_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ReplicatedServerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            // A length of 2^31 or more raises MARSHAL here, before bulk_replicate is called. That
            // exception is not caught below.
            byte[] arg0 = com.gallerel.corba.IT_Security.CompressedDocumentsHelper.read (_input);
            target.bulk_replicate (arg0);
            // The normal reply is created only after the call succeeds. A SecReplicationException
            // switches to an exception reply.
            ostr = handler.createReply ();
        } catch (com.gallerel.corba.IT_Security.SecReplicationException ex) {
            ostr = handler.createExceptionReply ();
            com.gallerel.corba.IT_Security.SecReplicationExceptionHelper.write (ostr, ex);
        }
        return ostr;
    }

    public static org.omg.CORBA.portable.OutputStream _replicate_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ReplicatedServerOperations target)
    {
        org.omg.CORBA.portable.OutputStream ostr = null;
        try {
            // The single string argument is read before the servant is called.
            java.lang.String arg0 = _input.read_string ();
            target.replicate (arg0);
            ostr = handler.createReply ();
        } catch (com.gallerel.corba.IT_Security.SecReplicationException ex) {
            ostr = handler.createExceptionReply ();
            com.gallerel.corba.IT_Security.SecReplicationExceptionHelper.write (ostr, ex);
        }
        return ostr;
    }

    /**
     * Registers this interface's own operations; derived skeletons call it to fill their tables.
     */
    public static void _ReplicatedServer_init_hash (java.util.HashMap hash)
    {
        // Every registered method must have exactly this signature. If one lookup fails, the names
        // after it are not registered.
        Class[] params = {org.omg.CORBA.portable.InputStream.class, org.omg.CORBA.portable.ResponseHandler.class, ReplicatedServerOperations.class};
        try {
            hash.put ("bulk_replicate", ReplicatedServerPOA.class.getDeclaredMethod ("_bulk_replicate_static", params));
            hash.put ("replicate", ReplicatedServerPOA.class.getDeclaredMethod ("_replicate_static", params));
        } catch (NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }
    }
}
