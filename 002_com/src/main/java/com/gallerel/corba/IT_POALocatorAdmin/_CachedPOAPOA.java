/*
 * Server-side skeleton for CachedPOA: a concrete subclass implements _CachedPOAOperations, and the
 * ORB calls _invoke with an operation name and the request stream. _invoke looks the name up in a
 * static map from operation name to a static dispatcher method, filled once by the class
 * initializer. It then calls that method reflectively with the stream, the response handler and
 * this servant. Each dispatcher reads any arguments, calls the operation, then creates the reply
 * and marshals the result into it. Attribute reads arrive under the operation names _get_fqpn and
 * _get_replicas.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

public abstract class _CachedPOAPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler,
                                 _CachedPOAOperations
{
    /**
     * Shared by all servants of this class and only written during static initialization.
     */
    static private java.util.HashMap __CachedPOA_hashtable = new java.util.HashMap();
    static
    {
        try {
            __CachedPOA_init_hash(__CachedPOA_hashtable);
        }
        catch(Exception e) {
            // A failure is only printed: the map keeps the entries added before it, and requests
            // for the rest get BAD_OPERATION from _invoke.
            e.printStackTrace ();
        }
    }

    public com.gallerel.corba.IT_POALocatorAdmin._CachedPOA _this () {
        // Gets this servant's object reference from the POA machinery and narrows it to
        // _CachedPOA.
        return com.gallerel.corba.IT_POALocatorAdmin._CachedPOAHelper.narrow (_this_object ());
    }

    public com.gallerel.corba.IT_POALocatorAdmin._CachedPOA _this (org.omg.CORBA.ORB orb) {
        return com.gallerel.corba.IT_POALocatorAdmin._CachedPOAHelper.narrow (_this_object (orb));
    }

    public org.omg.CORBA.portable.OutputStream _invoke (final String m, final org.omg.CORBA.portable.InputStream in ,
                                                        final org.omg.CORBA.portable.ResponseHandler rh)
    {
        // The element order must match the parameter types p in __CachedPOA_init_hash: stream,
        // handler, operations.
        final Object _methods[] = {
            in,
            rh,
            (_CachedPOAOperations)this};

        final java.lang.reflect.Method _m = (java.lang.reflect.Method)__CachedPOA_hashtable.get(m);
        // An operation name not in the map raises BAD_OPERATION.
        if (_m == null) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }

        org.omg.CORBA.portable.OutputStream result = null;
        try {
            // The dispatchers are static, so the receiver is ignored; the servant reaches them as
            // the third argument instead.
            result =  (org.omg.CORBA.portable.OutputStream)_m.invoke (this, _methods);
        }
        catch (java.lang.reflect.InvocationTargetException e) {
            // Runtime exceptions, CORBA system exceptions among them, are rethrown unchanged; any
            // other exception is wrapped in a RuntimeException whose message is its printed stack
            // trace.
            if ( e.getTargetException() instanceof java.lang.RuntimeException ) {
                throw (java.lang.RuntimeException)e.getTargetException();
            } else {
                java.io.StringWriter sw = new java.io.StringWriter();
                java.io.PrintWriter pw = new java.io.PrintWriter(sw);
                e.getTargetException().printStackTrace(pw);
                throw new RuntimeException(sw.toString());
            }
        }
        catch (java.lang.IllegalAccessException e) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }

        return result;
    } // _invoke

    public static org.omg.CORBA.portable.OutputStream _refresh_static(final org.omg.CORBA.portable.InputStream in,
                                                                      final org.omg.CORBA.portable.ResponseHandler rh,
                                                                      final com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations _self) {
        // returns void
        _self.refresh();

        // The operation returns void, so the reply stays empty; it is created only after refresh
        // returns normally.
        return rh.createReply();
    }
    public static org.omg.CORBA.portable.OutputStream __get_fqpn_static(final org.omg.CORBA.portable.InputStream in,
                                                                        final org.omg.CORBA.portable.ResponseHandler rh,
                                                                        final com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations _self) {
        org.omg.CORBA.portable.OutputStream _out = null;

        // returns fqpn
        String[]result = _self.fqpn();

        _out = rh.createReply();
        com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.write (_out,result);
        return _out;
    }
    public static org.omg.CORBA.portable.OutputStream __get_replicas_static(final org.omg.CORBA.portable.InputStream in,
                                                                            final org.omg.CORBA.portable.ResponseHandler rh,
                                                                            final com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations _self) {
        org.omg.CORBA.portable.OutputStream _out = null;

        // returns replicas
        com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.Replica[]result = _self.replicas();

        _out = rh.createReply();
        com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.ReplicaListHelper.write (_out,result);
        return _out;
    }

    public static org.omg.CORBA.portable.OutputStream _replica_references_static(final org.omg.CORBA.portable.InputStream in,
                                                                                 final org.omg.CORBA.portable.ResponseHandler rh,
                                                                                 final com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations _self) {
        org.omg.CORBA.portable.OutputStream _out = null;
        // The single in-argument is read before the operation is called; arguments must be read in
        // their declared order.
        org.omg.CORBA.Object caller = in.read_Object();  // read in our parameter
        org.omg.CORBA.Object[] replicas_ref = _self.replica_references(caller);
        _out = rh.createReply();
        com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.ReplicaRefListHelper.write(_out, replicas_ref);
        return _out;
    }

    public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
    {
        // Reports the one repository id, whatever poa and objectId are.
        return new String[] { "IDL:iona.com/IT_POALocatorAdmin/CachedPOA:1.0"};
    }

    public static void __CachedPOA_init_hash(final java.util.HashMap _h)
    {
        // Every dispatcher shares this signature, and getDeclaredMethod looks each one up by name
        // and these exact types.
        final Class p[] = { org.omg.CORBA.portable.InputStream.class ,
            org.omg.CORBA.portable.ResponseHandler.class ,
            com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations.class };
        try
        {
            _h.put ("refresh",_CachedPOAPOA.class.getDeclaredMethod
                    ("_refresh_static", p));
        }
        catch (java.lang.NoSuchMethodException e) {
            // A missing dispatcher stops the fill at this point with BAD_OPERATION, which the
            // static initializer catches.
            throw new org.omg.CORBA.BAD_OPERATION ();
        }

        try
        {
            _h.put ("_get_fqpn",_CachedPOAPOA.class.getDeclaredMethod
                    ("__get_fqpn_static", p));
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }

        try
        {
            _h.put ("_get_replicas",_CachedPOAPOA.class.getDeclaredMethod
                    ("__get_replicas_static", p));
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }

        try
        {
            _h.put ("replica_references",_CachedPOAPOA.class.getDeclaredMethod
                    ("_replica_references_static", p));
        }
        catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION ();
        }

    } // __CachedPOA_init_hash
} // class _CachedPOAPOA
