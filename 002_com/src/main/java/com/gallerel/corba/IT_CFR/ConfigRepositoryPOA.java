/*
 * Server-side skeleton that turns incoming requests for the configuration-repository interface
 * into calls on a ConfigRepositoryOperations implementation. When the class loads, a static block
 * fills a name-to-Method map with eight reflective handles to the static skeleton methods. The ORB
 * calls _invoke with the operation name. _invoke looks up the handle and calls it with the request
 * stream, the response handler and this servant. The chosen method calls the matching operation,
 * asks the handler for a reply stream and marshals the result into it, while a concrete subclass
 * such as the tie class supplies the operations themselves.
 */
package com.gallerel.corba.IT_CFR;

public abstract class ConfigRepositoryPOA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler,
    com.gallerel.corba.IT_CFR.ConfigRepositoryOperations
{
    // Maps operation names to the static skeleton methods that handle them
    private static java.util.HashMap _ConfigRepository_hashtable;
    /**
     * Lazily filled caches of the Class objects used to look up the skeleton methods;
     * _ConfigRepository_init_hash loads each one once and reuses it for the later lookups.
     */
    static java.lang.Class inputStreamClass;
    static java.lang.Class responseHandlerClass;
    static java.lang.Class configRepositoryOperationsClass;
    static java.lang.Class configRepositoryPOAClass;
    /**
     * Runs once at class load, so the map is filled before any request can reach _invoke; an
     * Exception thrown during setup, including BAD_OPERATION for a missing skeleton, is printed
     * rather than rethrown, and names not yet added are later refused by _invoke.
     */
    static
    {
        try {
            _ConfigRepository_hashtable = new java.util.HashMap();
            _ConfigRepository_init_hash(_ConfigRepository_hashtable);
        }
        catch (java.lang.Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gives callers a typed ConfigRepository reference for this servant by narrowing the generic
     * reference that Servant._this_object() returns.
     */
    public com.gallerel.corba.IT_CFR.ConfigRepository _this()
    {
        return com.gallerel.corba.IT_CFR.ConfigRepositoryHelper.narrow(_this_object());
    }

    /**
     * Same narrowing, with the reference obtained through the given ORB.
     */
    public com.gallerel.corba.IT_CFR.ConfigRepository _this(org.omg.CORBA.ORB orb)
    {
        return com.gallerel.corba.IT_CFR.ConfigRepositoryHelper.narrow(_this_object(orb));
    }

    /**
     * Dispatch entry point the ORB calls for each request: the operation name selects a reflective
     * Method from the static map, and that static method receives the request stream, the response
     * handler and this servant in the order its parameter types were registered.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(java.lang.String opName, final org.omg.CORBA.portable.InputStream in_stream, org.omg.CORBA.portable.ResponseHandler responsehandler)
    {
        // Slots follow the skeleton signature: 0 is the request stream, 1 the response handler, 2
        // the operations object whose method is called.
        final java.lang.Object args[] = new java.lang.Object[3];
        args[0] = in_stream;
        args[1] = responsehandler;
        final java.lang.Object method = _ConfigRepository_hashtable.get(opName);
        // An unregistered name, for example an operation the client misspelled, ends here as a
        // CORBA BAD_OPERATION system exception.
        if(method == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        args[2] = this;
        try {
            // The handles point to static methods, so reflection ignores the receiver passed here;
            // the returned stream is the reply the ORB sends back.
            return (org.omg.CORBA.portable.OutputStream)((java.lang.reflect.Method)method).invoke(this, args);
        }
        catch(final java.lang.reflect.InvocationTargetException ex) {
            // Unchecked exceptions, which include CORBA system exceptions, are rethrown unchanged
            // so the ORB can report them to the client.
            if(ex.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException)ex.getTargetException();
            }
            // _invoke declares no checked exceptions, so any other failure is wrapped in a
            // RuntimeException whose message is the original stack trace text.
            final java.io.StringWriter sw = new java.io.StringWriter();
            final java.io.PrintWriter pw = new java.io.PrintWriter(sw);
            ex.getTargetException().printStackTrace(pw);
            throw new RuntimeException(sw.toString());
        }
        catch(final IllegalAccessException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    /**
     * Skeleton for get_root_scope: the operation runs before createReply, so an exception from it
     * propagates before any reply stream exists; the scope is marshalled by ConfigScopeHelper as
     * an object reference.
     */
    public static org.omg.CORBA.portable.OutputStream _get_root_scope_static(final org.omg.CORBA.portable.InputStream in_stream, final org.omg.CORBA.portable.ResponseHandler responseHandler, final com.gallerel.corba.IT_CFR.ConfigRepositoryOperations _obj)
    {
        final com.gallerel.corba.IT_CFR.ConfigScope _result = _obj.get_root_scope();
        final org.omg.CORBA.portable.OutputStream out_stream = responseHandler.createReply();
        com.gallerel.corba.IT_CFR.ConfigScopeHelper.write(out_stream, _result);
        return out_stream;
    }

    /**
     * Registered under "_get_name", the standard wire name for reading an IDL attribute called
     * name; the string goes straight into the reply.
     */
    public static org.omg.CORBA.portable.OutputStream __get_name_static(final org.omg.CORBA.portable.InputStream in_stream, final org.omg.CORBA.portable.ResponseHandler responseHandler, final com.gallerel.corba.IT_CFR.ConfigRepositoryOperations _obj)
    {
        final java.lang.String _result = _obj.name();
        final org.omg.CORBA.portable.OutputStream out_stream = responseHandler.createReply();
        out_stream.write_string(_result);
        return out_stream;
    }

    public static org.omg.CORBA.portable.OutputStream __get_host_static(final org.omg.CORBA.portable.InputStream in_stream, final org.omg.CORBA.portable.ResponseHandler responseHandler, final com.gallerel.corba.IT_CFR.ConfigRepositoryOperations _obj)
    {
        final java.lang.String _result = _obj.host();
        final org.omg.CORBA.portable.OutputStream out_stream = responseHandler.createReply();
        out_stream.write_string(_result);
        return out_stream;
    }

    /**
     * The long result is marshalled through the TimeBase TimeT helper rather than as a plain long,
     * so the wire type matches the IDL time type.
     */
    public static org.omg.CORBA.portable.OutputStream __get_start_time_static(final org.omg.CORBA.portable.InputStream in_stream, final org.omg.CORBA.portable.ResponseHandler responseHandler, final com.gallerel.corba.IT_CFR.ConfigRepositoryOperations _obj)
    {
        final long _result = _obj.start_time();
        final org.omg.CORBA.portable.OutputStream out_stream = responseHandler.createReply();
        org.omg.TimeBase.TimeTHelper.write(out_stream, _result);
        return out_stream;
    }

    public static org.omg.CORBA.portable.OutputStream __get_last_sync_time_static(final org.omg.CORBA.portable.InputStream in_stream, final org.omg.CORBA.portable.ResponseHandler responseHandler, final com.gallerel.corba.IT_CFR.ConfigRepositoryOperations _obj)
    {
        final long _result = _obj.last_sync_time();
        final org.omg.CORBA.portable.OutputStream out_stream = responseHandler.createReply();
        org.omg.TimeBase.TimeTHelper.write(out_stream, _result);
        return out_stream;
    }

    public static org.omg.CORBA.portable.OutputStream __get_is_master_static(final org.omg.CORBA.portable.InputStream in_stream, final org.omg.CORBA.portable.ResponseHandler responseHandler, final com.gallerel.corba.IT_CFR.ConfigRepositoryOperations _obj)
    {
        final boolean _result = _obj.is_master();
        final org.omg.CORBA.portable.OutputStream out_stream = responseHandler.createReply();
        out_stream.write_boolean(_result);
        return out_stream;
    }

    /**
     * force_sync returns nothing, so the empty stream from createReply is the whole answer.
     */
    public static org.omg.CORBA.portable.OutputStream _force_sync_static(final org.omg.CORBA.portable.InputStream in_stream, final org.omg.CORBA.portable.ResponseHandler responseHandler, final com.gallerel.corba.IT_CFR.ConfigRepositoryOperations _obj)
    {
        _obj.force_sync();
        return responseHandler.createReply();
    }

    /**
     * The reply is created only after shutdown returns normally, so the client gets an answer only
     * if the operation completes without throwing.
     */
    public static org.omg.CORBA.portable.OutputStream _shutdown_static(final org.omg.CORBA.portable.InputStream in_stream, final org.omg.CORBA.portable.ResponseHandler responseHandler, final com.gallerel.corba.IT_CFR.ConfigRepositoryOperations _obj)
    {
        _obj.shutdown();
        return responseHandler.createReply();
    }

    /**
     * Lists one repository ID, which the POA uses for type checks such as _is_a on references to
     * this servant.
     */
    public java.lang.String[] _all_interfaces(final org.omg.PortableServer.POA poa, final byte[] objectId)
    {
        return new java.lang.String[] {
            "IDL:iona.com/IT_CFR/ConfigRepository:1.0"
        };
    }

    /**
     * Adds one entry per operation, keyed by its wire name; because it is public, static and fills
     * a map it is given, any skeleton can merge these entries into its own map.
     */
    public static void _ConfigRepository_init_hash(final java.util.HashMap hash)
    {
        // Parameter types every static skeleton declares, in the order _invoke fills its args
        // array; getDeclaredMethod needs this exact list, and any mismatch raises
        // NoSuchMethodException.
        final java.lang.Class array[] = new java.lang.Class[3];
        array[0] = (ConfigRepositoryPOA.inputStreamClass == null) ? (ConfigRepositoryPOA.inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : ConfigRepositoryPOA.inputStreamClass;
        array[1] = (ConfigRepositoryPOA.responseHandlerClass == null) ? (ConfigRepositoryPOA.responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : ConfigRepositoryPOA.responseHandlerClass;
        array[2] = (ConfigRepositoryPOA.configRepositoryOperationsClass == null) ? (ConfigRepositoryPOA.configRepositoryOperationsClass = loadClass("com.gallerel.corba.IT_CFR.ConfigRepositoryOperations")) : ConfigRepositoryPOA.configRepositoryOperationsClass;
        try {
            final java.lang.Class objClass = (ConfigRepositoryPOA.configRepositoryPOAClass == null) ? (ConfigRepositoryPOA.configRepositoryPOAClass = loadClass("com.gallerel.corba.IT_CFR.ConfigRepositoryPOA")) : ConfigRepositoryPOA.configRepositoryPOAClass;
            hash.put("get_root_scope", objClass.getDeclaredMethod("_get_root_scope_static", array));
        }
        catch (final java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            final java.lang.Class objClass = (ConfigRepositoryPOA.configRepositoryPOAClass == null) ? (ConfigRepositoryPOA.configRepositoryPOAClass = loadClass("com.gallerel.corba.IT_CFR.ConfigRepositoryPOA")) : ConfigRepositoryPOA.configRepositoryPOAClass;
            hash.put("_get_name", objClass.getDeclaredMethod("__get_name_static", array));
        }
        catch (final java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            final java.lang.Class objClass = (ConfigRepositoryPOA.configRepositoryPOAClass == null) ? (ConfigRepositoryPOA.configRepositoryPOAClass = loadClass("com.gallerel.corba.IT_CFR.ConfigRepositoryPOA")) : ConfigRepositoryPOA.configRepositoryPOAClass;
            hash.put("_get_host", objClass.getDeclaredMethod("__get_host_static", array));
        }
        catch (final java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            final java.lang.Class objClass = (ConfigRepositoryPOA.configRepositoryPOAClass == null) ? (ConfigRepositoryPOA.configRepositoryPOAClass = loadClass("com.gallerel.corba.IT_CFR.ConfigRepositoryPOA")) : ConfigRepositoryPOA.configRepositoryPOAClass;
            hash.put("_get_start_time", objClass.getDeclaredMethod("__get_start_time_static", array));
        }
        catch (final java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            final java.lang.Class objClass = (ConfigRepositoryPOA.configRepositoryPOAClass == null) ? (ConfigRepositoryPOA.configRepositoryPOAClass = loadClass("com.gallerel.corba.IT_CFR.ConfigRepositoryPOA")) : ConfigRepositoryPOA.configRepositoryPOAClass;
            hash.put("_get_last_sync_time", objClass.getDeclaredMethod("__get_last_sync_time_static", array));
        }
        catch (final java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            final java.lang.Class objClass = (ConfigRepositoryPOA.configRepositoryPOAClass == null) ? (ConfigRepositoryPOA.configRepositoryPOAClass = loadClass("com.gallerel.corba.IT_CFR.ConfigRepositoryPOA")) : ConfigRepositoryPOA.configRepositoryPOAClass;
            hash.put("_get_is_master", objClass.getDeclaredMethod("__get_is_master_static", array));
        }
        catch (final java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            final java.lang.Class objClass = (ConfigRepositoryPOA.configRepositoryPOAClass == null) ? (ConfigRepositoryPOA.configRepositoryPOAClass = loadClass("com.gallerel.corba.IT_CFR.ConfigRepositoryPOA")) : ConfigRepositoryPOA.configRepositoryPOAClass;
            hash.put("force_sync", objClass.getDeclaredMethod("_force_sync_static", array));
        }
        catch (final java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            final java.lang.Class objClass = (ConfigRepositoryPOA.configRepositoryPOAClass == null) ? (ConfigRepositoryPOA.configRepositoryPOAClass = loadClass("com.gallerel.corba.IT_CFR.ConfigRepositoryPOA")) : ConfigRepositoryPOA.configRepositoryPOAClass;
            hash.put("shutdown", objClass.getDeclaredMethod("_shutdown_static", array));
        }
        catch (final java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    /**
     * A ClassNotFoundException becomes NoClassDefFoundError with the original as its cause, an
     * Error that the static block's catch of Exception does not intercept.
     */
    static java.lang.Class loadClass(final java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        }
        catch (final java.lang.ClassNotFoundException ex) {
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(ex);
        }
    }
}
