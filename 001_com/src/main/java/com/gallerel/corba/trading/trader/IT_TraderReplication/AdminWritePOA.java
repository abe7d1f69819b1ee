/*
 * Serves the AdminWrite operations on the server side by turning each incoming request into a call
 * on an AdminWriteOperations implementation. The static initializer builds a table that maps each
 * operation name to a static helper method. For each request, _invoke looks up the operation name
 * in that table and calls the matching helper through reflection. The helper unmarshals the single
 * argument from the request stream, calls the setter of the same name on the servant, and marshals
 * the setter's return value into a reply created by the ResponseHandler. Concrete servants extend
 * this class and supply the setters, either directly or by delegation as AdminWritePOATie does.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CosTrading.AdminPackage.OctetSeqHelper;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.FollowOptionHelper;
import org.omg.CosTrading.TypeRepositoryHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Abstract because the AdminWriteOperations setters are left to subclasses. _invoke is the
 * InvokeHandler entry point that the ORB calls once per request.
 */
public abstract class AdminWritePOA extends Servant implements org.omg.CORBA.portable.InvokeHandler, AdminWriteOperations {
    /**
     * Maps each operation name, for example "set_max_list", to the static helper Method that
     * handles it. It is filled once in the static block and afterwards only read, by _invoke.
     */
    private static java.util.HashMap _AdminWrite_hashtable;
    /**
     * Class handles are resolved lazily inside _AdminWrite_init_hash. Each starts as null, and the
     * ternaries there reuse it once set instead of calling classForName again.
     */
    static java.lang.Class inputStreamClass;
    static java.lang.Class responseHandlerClass;
    static java.lang.Class adminWriteOperationsClass;
    static java.lang.Class adminWritePOAClass;

    static {
        // Exceptions raised while filling the table, including BAD_OPERATION, are printed and
        // swallowed, so the class still loads. Any operation missing from the table then fails in
        // _invoke with BAD_OPERATION.
        try {
            _AdminWrite_hashtable = new java.util.HashMap();
             _AdminWrite_init_hash(_AdminWrite_hashtable);
        } catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    /**
     * Adds seventeen entries to the given map. Each pairs a wire operation name with the helper
     * named _<name>_static, which getDeclaredMethod finds on AdminWritePOA using the parameter
     * types in funcArgs. _invoke looks keys up verbatim, so a key must match the operation name
     * exactly as clients send it. If one lookup fails, the entries after it are never added.
     */
    public static void _AdminWrite_init_hash(java.util.HashMap _hash) 
    {
        // Every helper must declare exactly these parameter types in this order: request stream,
        // response handler, operations object. getDeclaredMethod matches the types exactly, so a
        // helper whose signature differs is not found.
        Class funcArgs[] = new Class [] { 
            ((inputStreamClass != null) ? 
                inputStreamClass : 
                (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))),
            ((responseHandlerClass != null) ? 
                responseHandlerClass : 
                (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"))),
            ((adminWriteOperationsClass != null) ? 
                adminWriteOperationsClass : 
                (adminWriteOperationsClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWriteOperations"))) };
        try
        {
            // If a helper is renamed or its signature changes, NoSuchMethodException surfaces here
            // as BAD_OPERATION and the method returns immediately.
            _hash.put("set_def_search_card", ((adminWritePOAClass != null) ? 
                adminWritePOAClass : 
                (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))).getDeclaredMethod("_set_def_search_card_static", funcArgs));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            _hash.put("set_max_search_card", ((adminWritePOAClass != null) ? 
                adminWritePOAClass : 
                (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))).getDeclaredMethod("_set_max_search_card_static", funcArgs));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            _hash.put("set_def_match_card", ((adminWritePOAClass != null) ? 
                adminWritePOAClass : 
                (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))).getDeclaredMethod("_set_def_match_card_static", funcArgs));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            _hash.put("set_max_match_card", ((adminWritePOAClass != null) ? 
                adminWritePOAClass : 
                (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))).getDeclaredMethod("_set_max_match_card_static", funcArgs));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            _hash.put("set_def_return_card", ((adminWritePOAClass != null) ? 
                adminWritePOAClass : 
                (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))).getDeclaredMethod("_set_def_return_card_static", funcArgs));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            _hash.put("set_max_return_card", ((adminWritePOAClass != null) ? 
                adminWritePOAClass : 
                (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))).getDeclaredMethod("_set_max_return_card_static", funcArgs));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            _hash.put("set_max_list", ((adminWritePOAClass != null) ? 
                adminWritePOAClass : 
                (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))).getDeclaredMethod("_set_max_list_static", funcArgs));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            _hash.put("set_supports_modifiable_properties", ((adminWritePOAClass != null) ? 
                adminWritePOAClass : 
                (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))).getDeclaredMethod("_set_supports_modifiable_properties_static", funcArgs));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            _hash.put("set_supports_dynamic_properties", ((adminWritePOAClass != null) ? 
                adminWritePOAClass : 
                (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))).getDeclaredMethod("_set_supports_dynamic_properties_static", funcArgs));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            _hash.put("set_supports_proxy_offers", ((adminWritePOAClass != null) ? 
                adminWritePOAClass : 
                (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))).getDeclaredMethod("_set_supports_proxy_offers_static", funcArgs));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            _hash.put("set_def_hop_count", ((adminWritePOAClass != null) ? 
                adminWritePOAClass : 
                (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))).getDeclaredMethod("_set_def_hop_count_static", funcArgs));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            _hash.put("set_max_hop_count", ((adminWritePOAClass != null) ? 
                adminWritePOAClass : 
                (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))).getDeclaredMethod("_set_max_hop_count_static", funcArgs));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            _hash.put("set_def_follow_policy", ((adminWritePOAClass != null) ? 
                adminWritePOAClass : 
                (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))).getDeclaredMethod("_set_def_follow_policy_static", funcArgs));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            _hash.put("set_max_follow_policy", ((adminWritePOAClass != null) ? 
                adminWritePOAClass : 
                (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))).getDeclaredMethod("_set_max_follow_policy_static", funcArgs));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            _hash.put("set_max_link_follow_policy", ((adminWritePOAClass != null) ? 
                adminWritePOAClass : 
                (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))).getDeclaredMethod("_set_max_link_follow_policy_static", funcArgs));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            // The object-reference and octet-sequence operations are registered the same way as
            // the numeric ones. Only their helpers differ, in how they marshal.
            _hash.put("set_type_repos", ((adminWritePOAClass != null) ? 
                adminWritePOAClass : 
                (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))).getDeclaredMethod("_set_type_repos_static", funcArgs));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try
        {
            _hash.put("set_request_id_stem", ((adminWritePOAClass != null) ? 
                adminWritePOAClass : 
                (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))).getDeclaredMethod("_set_request_id_stem_static", funcArgs));
        }
        catch (java.lang.NoSuchMethodException e)
        {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }
    /**
     * Returns the single repository ID this servant implements, whatever POA or object ID is
     * passed in.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        String[] __ids =
            {"IDL:iona.com/IT_TraderReplication/AdminWrite:1.0"};
        return __ids;
    }
    /**
     * Reflection calls the helpers, but they are static, so Method.invoke ignores its first
     * argument. The servant actually reaches the helper as the third element of _params, in the
     * AdminWriteOperations parameter slot.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler)
    {
        // The order of these values must match funcArgs in _AdminWrite_init_hash, or the
        // reflective call fails on argument types.
        Object _params[] = new Object [] { input, handler, this };
        java.lang.reflect.Method _meth = (java.lang.reflect.Method)_AdminWrite_hashtable.get(opName);

        // A name with no entry, such as an operation this interface does not register, raises
        // BAD_OPERATION to the caller.
        if (_meth == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        Object return_value = null;
        try {
            return_value = _meth.invoke(this, _params);
        } catch (java.lang.reflect.InvocationTargetException ite) {
            // Unwraps the exception thrown inside the helper or the servant's setter. The caller
            // then sees that exception, such as a CORBA system exception, rather than the
            // reflection wrapper.
            throw (RuntimeException)ite.getTargetException();
        } catch (java.lang.IllegalAccessException e) { 
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        // Every registered helper returns the reply stream it filled, so the cast holds for any
        // entry in the table.
        return (org.omg.CORBA.portable.OutputStream)return_value;
    }

    /**
     * Reads one FollowOption from the request, passes it to the servant, and writes whatever the
     * servant returns into the reply. The reply is created only after the setter returns, so an
     * exception from the setter is thrown before any reply stream exists.
     */
    public static org.omg.CORBA.portable.OutputStream _set_def_follow_policy_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AdminWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        FollowOption policy = FollowOptionHelper.read(_input);
        FollowOption _result = _obj.set_def_follow_policy(policy);
        _output = handler.createReply();
        FollowOptionHelper.write(_output, _result);
        return _output;
    }
    /**
     * A ulong argument and result travel as a Java int that keeps the 32-bit pattern. A wire value
     * of 4294967295 therefore reads as -1, is passed to the servant as -1, and is written back as
     * 4294967295.
     */
    public static org.omg.CORBA.portable.OutputStream _set_def_hop_count_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AdminWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        int value = _input.read_ulong();
        int _result = _obj.set_def_hop_count(value);
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }
    /**
     * Same read, call, reply sequence as the hop count helper, using an unsigned 32-bit value.
     */
    public static org.omg.CORBA.portable.OutputStream _set_def_match_card_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AdminWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        int value = _input.read_ulong();
        int _result = _obj.set_def_match_card(value);
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }
    /**
     * Same as the other ulong helpers, routed to set_def_return_card.
     */
    public static org.omg.CORBA.portable.OutputStream _set_def_return_card_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AdminWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        int value = _input.read_ulong();
        int _result = _obj.set_def_return_card(value);
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }
    public static org.omg.CORBA.portable.OutputStream _set_def_search_card_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AdminWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        int value = _input.read_ulong();
        int _result = _obj.set_def_search_card(value);
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }
    /**
     * Routed to set_max_follow_policy. The value written back is the servant's return value, which
     * need not equal the one read.
     */
    public static org.omg.CORBA.portable.OutputStream _set_max_follow_policy_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AdminWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        FollowOption policy = FollowOptionHelper.read(_input);
        FollowOption _result = _obj.set_max_follow_policy(policy);
        _output = handler.createReply();
        FollowOptionHelper.write(_output, _result);
        return _output;
    }
    /**
     * Same ulong handling as the default hop count helper, routed to set_max_hop_count.
     */
    public static org.omg.CORBA.portable.OutputStream _set_max_hop_count_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AdminWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        int value = _input.read_ulong();
        int _result = _obj.set_max_hop_count(value);
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }
    /**
     * Same FollowOption marshalling as the other two policy helpers, routed to
     * set_max_link_follow_policy.
     */
    public static org.omg.CORBA.portable.OutputStream _set_max_link_follow_policy_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AdminWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        FollowOption policy = FollowOptionHelper.read(_input);
        FollowOption _result = _obj.set_max_link_follow_policy(policy);
        _output = handler.createReply();
        FollowOptionHelper.write(_output, _result);
        return _output;
    }
    /**
     * Same ulong handling as the other numeric helpers, routed to set_max_list.
     */
    public static org.omg.CORBA.portable.OutputStream _set_max_list_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AdminWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        int value = _input.read_ulong();
        int _result = _obj.set_max_list(value);
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }
    public static org.omg.CORBA.portable.OutputStream _set_max_match_card_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AdminWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        int value = _input.read_ulong();
        int _result = _obj.set_max_match_card(value);
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }
    public static org.omg.CORBA.portable.OutputStream _set_max_return_card_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AdminWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        int value = _input.read_ulong();
        int _result = _obj.set_max_return_card(value);
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }
    public static org.omg.CORBA.portable.OutputStream _set_max_search_card_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AdminWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        int value = _input.read_ulong();
        int _result = _obj.set_max_search_card(value);
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }
    /**
     * The stem travels as a length-prefixed octet sequence. A zero-length sequence reaches the
     * servant as an empty byte array, and the returned array is written back the same way.
     */
    public static org.omg.CORBA.portable.OutputStream _set_request_id_stem_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AdminWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        byte[] stem = OctetSeqHelper.read(_input);
        byte[] _result = _obj.set_request_id_stem(stem);
        _output = handler.createReply();
        OctetSeqHelper.write(_output, _result);
        return _output;
    }
    /**
     * A boolean is read as a single CORBA boolean, passed to the servant, and the servant's
     * boolean result is written into the reply. The other two boolean helpers follow the same
     * pattern.
     */
    public static org.omg.CORBA.portable.OutputStream _set_supports_dynamic_properties_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AdminWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        boolean value = _input.read_boolean();
        boolean _result = _obj.set_supports_dynamic_properties(value);
        _output = handler.createReply();
        _output.write_boolean(_result);
        return _output;
    }
    public static org.omg.CORBA.portable.OutputStream _set_supports_modifiable_properties_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AdminWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        boolean value = _input.read_boolean();
        boolean _result = _obj.set_supports_modifiable_properties(value);
        _output = handler.createReply();
        _output.write_boolean(_result);
        return _output;
    }
    public static org.omg.CORBA.portable.OutputStream _set_supports_proxy_offers_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AdminWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        boolean value = _input.read_boolean();
        boolean _result = _obj.set_supports_proxy_offers(value);
        _output = handler.createReply();
        _output.write_boolean(_result);
        return _output;
    }
    /**
     * The repository is read as a plain object reference. In the standard Java mapping, a nil
     * reference on the wire reaches the servant as null.
     */
    public static org.omg.CORBA.portable.OutputStream _set_type_repos_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, AdminWriteOperations _obj)
    {
        org.omg.CORBA.portable.OutputStream _output = null;
        org.omg.CORBA.Object repository = TypeRepositoryHelper.read(_input);
        org.omg.CORBA.Object _result = _obj.set_type_repos(repository);
        _output = handler.createReply();
        TypeRepositoryHelper.write(_output, _result);
        return _output;
    }

    /**
     * Obtains an object reference for this servant from Servant._this_object and narrows it to
     * AdminWrite.
     */
    public AdminWrite _this() 
    {
        return AdminWriteHelper.narrow(_this_object());
    }

    /**
     * Variant that first associates this servant with the given ORB, for use outside a request on
     * this servant.
     */
    public AdminWrite _this(org.omg.CORBA.ORB orb) 
    {
        return AdminWriteHelper.narrow(_this_object(orb));
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError. Because that is an Error, it escapes
     * the static block's catch of Exception and fails class initialization.
     */
    static java.lang.Class classForName(String className) 
    {
        try {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException iie) {
            throw new java.lang.NoClassDefFoundError(iie.getMessage());            
        }
    }
}
