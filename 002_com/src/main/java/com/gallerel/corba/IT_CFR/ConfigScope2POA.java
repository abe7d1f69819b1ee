/*
 * Server-side skeleton for ConfigScope2 that dispatches requests to a ConfigScope2Operations
 * implementation through one name-to-Method map. At class load the map first receives this class's
 * get_scope_contents handler and then ConfigScope's handlers from ConfigScopePOA's registration
 * routine. _invoke can therefore serve both interfaces with a single lookup, passing each handler
 * the request stream, the response handler and this servant.
 */
package com.gallerel.corba.IT_CFR;

public abstract class ConfigScope2POA
    extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler,
    com.gallerel.corba.IT_CFR.ConfigScope2Operations,
    com.gallerel.corba.IT_CFR.ConfigScopeOperations
{
    // Maps operation names (own and inherited from ConfigScope) to static skeleton methods
    private static java.util.HashMap _ConfigScope2_hashtable;
    static java.lang.Class inputStreamClass;
    static java.lang.Class responseHandlerClass;
    static java.lang.Class configScope2OperationsClass;
    static java.lang.Class configScope2POAClass;
    /**
     * Own entry first, inherited ones second, all into one map; an Exception in either step is
     * printed, the remaining entries are not added, and those names later fail in _invoke with
     * BAD_OPERATION.
     */
    static
    {
        try {
            _ConfigScope2_hashtable = new java.util.HashMap();
            _ConfigScope2_init_hash(_ConfigScope2_hashtable);
            com.gallerel.corba.IT_CFR.ConfigScopePOA._ConfigScope_init_hash(_ConfigScope2_hashtable);
        }
        catch (java.lang.Exception ex) {
            ex.printStackTrace();
        }
    }

    public com.gallerel.corba.IT_CFR.ConfigScope2 _this()
    {
        return com.gallerel.corba.IT_CFR.ConfigScope2Helper.narrow(_this_object());
    }

    public com.gallerel.corba.IT_CFR.ConfigScope2 _this(org.omg.CORBA.ORB orb)
    {
        return com.gallerel.corba.IT_CFR.ConfigScope2Helper.narrow(_this_object(orb));
    }

    /**
     * Dispatches like the repository skeleton: unknown names raise BAD_OPERATION, unchecked
     * exceptions from the operation pass through unchanged, and checked ones are wrapped in a
     * RuntimeException carrying their stack trace.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(java.lang.String opName, final org.omg.CORBA.portable.InputStream in_stream, org.omg.CORBA.portable.ResponseHandler responsehandler)
    {
        final java.lang.Object args[] = new java.lang.Object[3];
        args[0] = in_stream;
        args[1] = responsehandler;
        final java.lang.Object method = _ConfigScope2_hashtable.get(opName);
        if(method == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        // Passing the servant also serves the inherited handlers, because this class implements
        // ConfigScopeOperations as well.
        args[2] = this;
        try {
            return (org.omg.CORBA.portable.OutputStream)((java.lang.reflect.Method)method).invoke(this, args);
        }
        catch(final java.lang.reflect.InvocationTargetException ex) {
            if(ex.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException)ex.getTargetException();
            }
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
     * Calls get_scope_contents before creating the reply and marshals the result through
     * ScopeContentsHelper.
     */
    public static org.omg.CORBA.portable.OutputStream _get_scope_contents_static(final org.omg.CORBA.portable.InputStream in_stream, final org.omg.CORBA.portable.ResponseHandler responseHandler, final com.gallerel.corba.IT_CFR.ConfigScope2Operations _obj)
    {
        final com.gallerel.corba.IT_CFR.ScopeContents _result = _obj.get_scope_contents();
        final org.omg.CORBA.portable.OutputStream out_stream = responseHandler.createReply();
        com.gallerel.corba.IT_CFR.ScopeContentsHelper.write(out_stream, _result);
        return out_stream;
    }

    /**
     * Most-derived ID first, then the base interface, so _is_a checks for either type succeed on
     * this servant.
     */
    public java.lang.String[] _all_interfaces(final org.omg.PortableServer.POA poa, final byte[] objectId)
    {
        return new java.lang.String[] {
            "IDL:iona.com/IT_CFR/ConfigScope2:1.0",  "IDL:iona.com/IT_CFR/ConfigScope:1.0"
        };
    }

    /**
     * Registers only this interface's own operation; the third parameter type is
     * ConfigScope2Operations, matching the skeleton's declared signature.
     */
    public static void _ConfigScope2_init_hash(final java.util.HashMap hash)
    {
        final java.lang.Class array[] = new java.lang.Class[3];
        array[0] = (ConfigScope2POA.inputStreamClass == null) ? (ConfigScope2POA.inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : ConfigScope2POA.inputStreamClass;
        array[1] = (ConfigScope2POA.responseHandlerClass == null) ? (ConfigScope2POA.responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : ConfigScope2POA.responseHandlerClass;
        array[2] = (ConfigScope2POA.configScope2OperationsClass == null) ? (ConfigScope2POA.configScope2OperationsClass = loadClass("com.gallerel.corba.IT_CFR.ConfigScope2Operations")) : ConfigScope2POA.configScope2OperationsClass;
        try {
            final java.lang.Class objClass = (ConfigScope2POA.configScope2POAClass == null) ? (ConfigScope2POA.configScope2POAClass = loadClass("com.gallerel.corba.IT_CFR.ConfigScope2POA")) : ConfigScope2POA.configScope2POAClass;
            hash.put("get_scope_contents", objClass.getDeclaredMethod("_get_scope_contents_static", array));
        }
        catch (final java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    /**
     * A missing class surfaces as NoClassDefFoundError, which the static block's Exception handler
     * does not catch.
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
