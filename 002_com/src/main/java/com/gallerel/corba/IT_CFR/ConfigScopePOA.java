/*
 * Skeleton that turns incoming CORBA requests for ConfigScope into calls on ConfigScopeOperations.
 * A static map from operation name to reflected static handler is filled once, when the class
 * loads. _invoke looks up the requested name and calls that handler with the request stream, the
 * response handler and this servant. Each handler decodes arguments in wire order, calls the
 * operation, and then either creates a normal reply and encodes the result, or, on CFRException,
 * creates an exception reply carrying it. Attribute reads arrive under names prefixed with _get_
 * and map to the __get_..._static handlers.
 */
package com.gallerel.corba.IT_CFR;

/**
 *	Generated from IDL interface "ConfigScope"
 */

public abstract class ConfigScopePOA extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, ConfigScopeOperations
{
    /**
     * _this_object returns an object reference for this servant from the POA machinery, and narrow
     * casts it to the ConfigScope interface type.
     */
    public ConfigScope _this()
    {
        return ConfigScopeHelper.narrow(super._this_object());
    }

    /**
     * Same as _this(), but obtains the reference through the given ORB.
     */
    public ConfigScope _this(org.omg.CORBA.ORB orb)
    {
        return ConfigScopeHelper.narrow(super._this_object(orb));
    }


    /**
     * Must stay above the static block below, because static initializers run in textual order;
     * placed after it, the block would pass a null map and fill nothing. The static block fills it
     * once, and afterwards _invoke only reads it.
     */
    private static java.util.HashMap _ConfigScope_hashtable = new java.util.HashMap();
    /**
     * BAD_OPERATION and any other Exception raised while filling the map is printed and swallowed,
     * so class loading continues with whatever entries were added before the failure. A
     * NoClassDefFoundError from classForName is an Error and is not caught here.
     */
    static
    {
  try{
       _ConfigScope_init_hash(_ConfigScope_hashtable);
       } catch (Exception e) {e.printStackTrace();}
    }

    public org.omg.CORBA.portable.OutputStream _invoke(
        java.lang.String opName, org.omg.CORBA.portable.InputStream in,
        org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The order matches the parameter list of every registered handler: request stream,
        // response handler, then this servant as the target the handler calls.
        java.lang.Object[] args = new java.lang.Object[] {in, handler, this };
        // A name that was never registered, including one whose lookup failed during class
        // initialization, gives null and is answered with BAD_OPERATION.
        java.lang.reflect.Method method = (java.lang.reflect.Method)_ConfigScope_hashtable.get(opName);
        if(method == null)
           throw new org.omg.CORBA.BAD_OPERATION();
        java.lang.Object result = null;
        try
        {
            // The handlers are static, so invoke ignores the receiver; the servant reaches them
            // only through args.
            result = method.invoke(this, args);
        } catch(java.lang.reflect.InvocationTargetException ex) {
        // Runtime exceptions, which include CORBA system exceptions, are rethrown unchanged so the
        // ORB can report them. A checked exception is flattened into a RuntimeException whose
        // message is its printed stack trace. CFRException does not arrive here from the handlers
        // shown, since each one that can receive it catches it itself.
        if (ex.getTargetException() instanceof java.lang.RuntimeException) {
            throw (java.lang.RuntimeException)ex.getTargetException();
        } else {
            java.io.StringWriter str = new java.io.StringWriter();
            java.io.PrintWriter pw = new java.io.PrintWriter(str);
            ex.getTargetException().printStackTrace(pw);
            throw new java.lang.RuntimeException(str.toString());}
        } catch(java.lang.IllegalAccessException ex) {
            // If reflection refuses access to a registered handler, the client is told
            // BAD_OPERATION.
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        // Each handler returns the OutputStream holding its reply, so this cast holds for every
        // registered entry.
        return (org.omg.CORBA.portable.OutputStream) result;
    }
    public static org.omg.CORBA.portable.OutputStream _get_subscope_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, ConfigScopeOperations target)
    {
        org.omg.CORBA.portable.OutputStream result = null;
        try
        {
            // Arguments must be read in the order the IDL declares them; here the single compound
            // name is the only in-argument.
            java.lang.String[] name = CompoundNameHelper.read(in);
            ConfigScope _result = target.get_subscope(name);
            // The reply is created only after the call returns, so a CFRException thrown above
            // leaves room for createExceptionReply instead of a half-built normal reply.
            result = handler.createReply();
            ConfigScopeHelper.write(result,_result);
        }
        catch(CFRException ex)
        {
            // CFRException is the only exception turned into an exception reply; anything else
            // escapes to _invoke.
            result = handler.createExceptionReply();
            CFRExceptionHelper.write(result,ex);
        }
        return result;
    }

    /**
     * Same flow as _get_subscope_static, with create_subscope as the target call.
     */
    public static org.omg.CORBA.portable.OutputStream _create_subscope_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, ConfigScopeOperations target)
    {
        org.omg.CORBA.portable.OutputStream result = null;
        try
        {
            java.lang.String[] name = CompoundNameHelper.read(in);
            ConfigScope _result = target.create_subscope(name);
            result = handler.createReply();
            ConfigScopeHelper.write(result,_result);
        }
        catch(CFRException ex)
        {
            result = handler.createExceptionReply();
            CFRExceptionHelper.write(result,ex);
        }
        return result;
    }

    public static org.omg.CORBA.portable.OutputStream _destroy_subscope_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, ConfigScopeOperations target)
    {
        org.omg.CORBA.portable.OutputStream result = null;
        try
        {
            java.lang.String[] name = CompoundNameHelper.read(in);
            target.destroy_subscope(name);
            // The operation returns void, so the normal reply carries no body and just signals
            // success.
            result = handler.createReply();
        }
        catch(CFRException ex)
        {
            result = handler.createExceptionReply();
            CFRExceptionHelper.write(result,ex);
        }
        return result;
    }

    public static org.omg.CORBA.portable.OutputStream _scope_lookup_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, ConfigScopeOperations target)
    {
        org.omg.CORBA.portable.OutputStream result = null;
        try
        {
            // The first compound name read becomes the first argument of scope_lookup and the
            // second becomes the second, so swapping these two reads would swap the arguments.
            java.lang.String[] search = CompoundNameHelper.read(in);
            java.lang.String[] names = CompoundNameHelper.read(in);
            // A new BooleanHolder starts false, and the implementation sets it as an out
            // parameter.
            org.omg.CORBA.BooleanHolder found = new org.omg.CORBA.BooleanHolder();
            org.omg.CORBA.Any _result = target.scope_lookup(search, names, found);
            result = handler.createReply();
            // The return value is encoded before the out parameter, so the Any goes out ahead of
            // the found flag and the client reads them in that order.
            CFRObjectHelper.write(result,_result);
            result.write_boolean(found.value);
        }
        catch(CFRException ex)
        {
            result = handler.createExceptionReply();
            CFRExceptionHelper.write(result,ex);
        }
        return result;
    }

    /**
     * Attribute getters declare no user exception, so there is no exception-reply branch, and
     * anything thrown propagates to _invoke.
     */
    public static org.omg.CORBA.portable.OutputStream __get_root_namespace_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, ConfigScopeOperations target)
    {
        org.omg.CORBA.portable.OutputStream result = null;
        Namespace _result = target.root_namespace();
        result = handler.createReply();
        NamespaceHelper.write(result,_result);
        return result;
    }

    public static org.omg.CORBA.portable.OutputStream __get_parent_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, ConfigScopeOperations target)
    {
        org.omg.CORBA.portable.OutputStream result = null;
        // Same shape as the other getters: call the attribute, create the reply, encode the single
        // reference.
        ConfigScope _result = target.parent();
        result = handler.createReply();
        ConfigScopeHelper.write(result,_result);
        return result;
    }

    public static org.omg.CORBA.portable.OutputStream __get_subscopes_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, ConfigScopeOperations target)
    {
        org.omg.CORBA.portable.OutputStream result = null;
        // This result must not be null, because ConfigScopeListHelper.write reads its length to
        // emit the element count.
        ConfigScope[] _result = target.subscopes();
        result = handler.createReply();
        ConfigScopeListHelper.write(result,_result);
        return result;
    }

    public static org.omg.CORBA.portable.OutputStream __get_name_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, ConfigScopeOperations target)
    {
        org.omg.CORBA.portable.OutputStream result = null;
        // The name is sent as a plain CORBA string, with no helper involved.
        java.lang.String _result = target.name();
        result = handler.createReply();
        result.write_string(_result);
        return result;
    }

    public static org.omg.CORBA.portable.OutputStream __get_repository_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, ConfigScopeOperations target)
    {
        org.omg.CORBA.portable.OutputStream result = null;
        // Encoded through ConfigRepositoryHelper as the only body of the reply.
        ConfigRepository _result = target.repository();
        result = handler.createReply();
        ConfigRepositoryHelper.write(result,_result);
        return result;
    }

    /**
     * Return an array of strings, where each member represents the Repository ID
     * for one interface that this CORBA Object supports.
     */
    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        // Reports a single repository ID, so only ConfigScope is advertised for this servant.
        return new String[] {
            "IDL:iona.com/IT_CFR/ConfigScope:1.0"
        };
    }

    /**
     * Registers each of the nine operation and attribute names against its static handler. Each
     * handler is found with getDeclaredMethod on ConfigScopePOA, using the three-parameter
     * signature. The Class objects are resolved lazily through the static cache fields, so each
     * class is looked up once and then reused. If a handler cannot be found, BAD_OPERATION is
     * raised and the remaining registrations are skipped.
     */
    public static void _ConfigScope_init_hash(java.util.HashMap _ConfigScope_hashtable)
    {
        {
            java.lang.Class[] parameterTypes = new java.lang.Class[] {inputStreamClass == null ? inputStreamClass = classForName("org.omg.CORBA.portable.InputStream") : inputStreamClass, responseHandlerClass == null ? responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass, configScopeOperationsClass == null ? configScopeOperationsClass = classForName("com.gallerel.corba.IT_CFR.ConfigScopeOperations") : configScopeOperationsClass }; try{
            _ConfigScope_hashtable.put("get_subscope", (configScopePOAClass == null ? configScopePOAClass = classForName("com.gallerel.corba.IT_CFR.ConfigScopePOA") :configScopePOAClass ).getDeclaredMethod("_get_subscope_static", parameterTypes));} catch (NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();        }
        }
        {
            java.lang.Class[] parameterTypes = new java.lang.Class[] {inputStreamClass == null ? inputStreamClass = classForName("org.omg.CORBA.portable.InputStream") : inputStreamClass, responseHandlerClass == null ? responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass, configScopeOperationsClass == null ? configScopeOperationsClass = classForName("com.gallerel.corba.IT_CFR.ConfigScopeOperations") : configScopeOperationsClass }; try{
            _ConfigScope_hashtable.put("create_subscope", (configScopePOAClass == null ? configScopePOAClass = classForName("com.gallerel.corba.IT_CFR.ConfigScopePOA") :configScopePOAClass ).getDeclaredMethod("_create_subscope_static", parameterTypes));} catch (NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();        }
        }
        {
            java.lang.Class[] parameterTypes = new java.lang.Class[] {inputStreamClass == null ? inputStreamClass = classForName("org.omg.CORBA.portable.InputStream") : inputStreamClass, responseHandlerClass == null ? responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass, configScopeOperationsClass == null ? configScopeOperationsClass = classForName("com.gallerel.corba.IT_CFR.ConfigScopeOperations") : configScopeOperationsClass }; try{
            _ConfigScope_hashtable.put("destroy_subscope", (configScopePOAClass == null ? configScopePOAClass = classForName("com.gallerel.corba.IT_CFR.ConfigScopePOA") :configScopePOAClass ).getDeclaredMethod("_destroy_subscope_static", parameterTypes));} catch (NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();        }
        }
        {
            java.lang.Class[] parameterTypes = new java.lang.Class[] {inputStreamClass == null ? inputStreamClass = classForName("org.omg.CORBA.portable.InputStream") : inputStreamClass, responseHandlerClass == null ? responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass, configScopeOperationsClass == null ? configScopeOperationsClass = classForName("com.gallerel.corba.IT_CFR.ConfigScopeOperations") : configScopeOperationsClass }; try{
            _ConfigScope_hashtable.put("scope_lookup", (configScopePOAClass == null ? configScopePOAClass = classForName("com.gallerel.corba.IT_CFR.ConfigScopePOA") :configScopePOAClass ).getDeclaredMethod("_scope_lookup_static", parameterTypes));} catch (NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();        }
        }
        {
            java.lang.Class[] parameterTypes = new java.lang.Class[] {inputStreamClass == null ? inputStreamClass = classForName("org.omg.CORBA.portable.InputStream") : inputStreamClass, responseHandlerClass == null ? responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass, configScopeOperationsClass == null ? configScopeOperationsClass = classForName("com.gallerel.corba.IT_CFR.ConfigScopeOperations") : configScopeOperationsClass }; try{
            // Attribute reads arrive as the attribute name prefixed with _get_, and the handler
            // name adds one more leading underscore to that.
            _ConfigScope_hashtable.put("_get_root_namespace", (configScopePOAClass == null ? configScopePOAClass = classForName("com.gallerel.corba.IT_CFR.ConfigScopePOA") :configScopePOAClass ).getDeclaredMethod("__get_root_namespace_static", parameterTypes));} catch (NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();        }
        }
        {
            java.lang.Class[] parameterTypes = new java.lang.Class[] {inputStreamClass == null ? inputStreamClass = classForName("org.omg.CORBA.portable.InputStream") : inputStreamClass, responseHandlerClass == null ? responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass, configScopeOperationsClass == null ? configScopeOperationsClass = classForName("com.gallerel.corba.IT_CFR.ConfigScopeOperations") : configScopeOperationsClass }; try{
            _ConfigScope_hashtable.put("_get_parent", (configScopePOAClass == null ? configScopePOAClass = classForName("com.gallerel.corba.IT_CFR.ConfigScopePOA") :configScopePOAClass ).getDeclaredMethod("__get_parent_static", parameterTypes));} catch (NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();        }
        }
        {
            java.lang.Class[] parameterTypes = new java.lang.Class[] {inputStreamClass == null ? inputStreamClass = classForName("org.omg.CORBA.portable.InputStream") : inputStreamClass, responseHandlerClass == null ? responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass, configScopeOperationsClass == null ? configScopeOperationsClass = classForName("com.gallerel.corba.IT_CFR.ConfigScopeOperations") : configScopeOperationsClass }; try{
            _ConfigScope_hashtable.put("_get_subscopes", (configScopePOAClass == null ? configScopePOAClass = classForName("com.gallerel.corba.IT_CFR.ConfigScopePOA") :configScopePOAClass ).getDeclaredMethod("__get_subscopes_static", parameterTypes));} catch (NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();        }
        }
        {
            java.lang.Class[] parameterTypes = new java.lang.Class[] {inputStreamClass == null ? inputStreamClass = classForName("org.omg.CORBA.portable.InputStream") : inputStreamClass, responseHandlerClass == null ? responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass, configScopeOperationsClass == null ? configScopeOperationsClass = classForName("com.gallerel.corba.IT_CFR.ConfigScopeOperations") : configScopeOperationsClass }; try{
            _ConfigScope_hashtable.put("_get_name", (configScopePOAClass == null ? configScopePOAClass = classForName("com.gallerel.corba.IT_CFR.ConfigScopePOA") :configScopePOAClass ).getDeclaredMethod("__get_name_static", parameterTypes));} catch (NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();        }
        }
        {
            java.lang.Class[] parameterTypes = new java.lang.Class[] {inputStreamClass == null ? inputStreamClass = classForName("org.omg.CORBA.portable.InputStream") : inputStreamClass, responseHandlerClass == null ? responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass, configScopeOperationsClass == null ? configScopeOperationsClass = classForName("com.gallerel.corba.IT_CFR.ConfigScopeOperations") : configScopeOperationsClass }; try{
            _ConfigScope_hashtable.put("_get_repository", (configScopePOAClass == null ? configScopePOAClass = classForName("com.gallerel.corba.IT_CFR.ConfigScopePOA") :configScopePOAClass ).getDeclaredMethod("__get_repository_static", parameterTypes));} catch (NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();        }
        }
    }
   /* Class resolver functions */
    static java.lang.Class classForName(java.lang.String name)
    {
        try {
            // Class.forName with one argument uses the class loader of the caller, here the loader
            // that defined ConfigScopePOA.
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            // The checked ClassNotFoundException becomes the unchecked NoClassDefFoundError, with
            // the original kept as cause, so the ternary expressions in _ConfigScope_init_hash can
            // call this without try blocks.
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause( e );
        }
    }
/**
 * Class caches stay null until _ConfigScope_init_hash first resolves them. They carry no
 * initializer: one would run after the earlier static block and reset the values that block
 * stored.
 */
static java.lang.Class configScopePOAClass;
static java.lang.Class inputStreamClass;
static java.lang.Class responseHandlerClass;
static java.lang.Class configScopeOperationsClass;
}
