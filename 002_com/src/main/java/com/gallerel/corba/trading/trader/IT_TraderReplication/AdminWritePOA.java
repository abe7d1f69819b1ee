/*
 * Server-side skeleton that dispatches incoming AdminWrite requests to a servant by operation
 * name. A static table, filled when the class loads, maps each IDL operation name to a static
 * dispatcher method found by reflection. _invoke looks up the name, calls that dispatcher with the
 * request stream, the response handler and this servant, and returns the reply stream. Each
 * dispatcher reads its single argument, calls the matching AdminWriteOperations method on the
 * servant, and only then creates the reply and writes the result into it. Concrete subclasses
 * supply the seventeen operations.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosTrading.AdminPackage.OctetSeqHelper;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.FollowOptionHelper;
import org.omg.CosTrading.TypeRepositoryHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class AdminWritePOA
        extends Servant
        implements InvokeHandler, AdminWriteOperations {

    /**
     * Maps operation names to Method objects and is shared by all servants of this class; it is
     * written only during class initialisation and only read afterwards, by _invoke.
     */
    private static HashMap _AdminWrite_hashtable = new HashMap();
    /**
     * A missing dispatcher becomes BAD_OPERATION, which is a RuntimeException, so it is printed
     * and swallowed here; the table then keeps only the entries added before the failure, and
     * _invoke rejects the rest with BAD_OPERATION. A NoClassDefFoundError from classForName is an
     * Error, not an Exception, so it escapes this catch and class initialisation fails.
     */
    static
    {
        try {
            _AdminWrite_init_hash(_AdminWrite_hashtable);
        }
        catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    /**
     * Gets this servant's object reference from Servant._this_object and narrows it to the
     * AdminWrite type through the helper.
     */
    public AdminWrite _this() {
        return AdminWriteHelper.narrow(_this_object());
    }

    /**
     * Same as _this(), but hands orb to Servant._this_object so the reference is made through that
     * ORB.
     */
    public AdminWrite _this(ORB orb) {
        return AdminWriteHelper.narrow(_this_object(orb));
    }

    /**
     * Example: a request named set_max_list finds _set_max_list_static, which is invoked with the
     * three values built below; because the target is static, the receiver passed to Method.invoke
     * is ignored. An unknown opName gives BAD_OPERATION before any input is read.
     */
    public OutputStream _invoke(String opName, InputStream _input, ResponseHandler handler) {
        // The order must match the Class array built in _AdminWrite_init_hash: InputStream,
        // ResponseHandler, then the servant typed as AdminWriteOperations.
        Object _params[] = new Object[] { _input, handler, this, };

        Method _meth = (Method) _AdminWrite_hashtable.get(opName);
        if (_meth == null)
            throw new BAD_OPERATION();
        Object return_value = null;
        try {
            return_value = _meth.invoke(this, _params);
        }
        catch (InvocationTargetException ite) {
            // Exceptions thrown by the dispatcher or the servant arrive wrapped. Runtime ones,
            // which include CORBA system exceptions, are rethrown unchanged so the ORB can report
            // them to the caller.
            if (ite.getTargetException() instanceof RuntimeException) {
                throw (RuntimeException) ite.getTargetException();
            }
            else {
                // Any checked exception is flattened into a RuntimeException whose message is its
                // printed stack trace, so its original type is lost.
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ite.getTargetException().printStackTrace(pw);
                throw new RuntimeException(sw.toString());
            }
        }
        catch (IllegalAccessException iae) {
            // A reflection access failure is reported to the client as BAD_OPERATION, the same as
            // an unknown operation.
            throw new BAD_OPERATION();
        }
        // The reply stream was created by the dispatcher through the response handler and goes
        // back to the ORB for sending.
        return (OutputStream) return_value;
    }

    /**
     * Reads one ulong, passes it to the servant, and writes the returned ulong into a fresh reply.
     * The reply is created only after the servant returns, so an exception from the servant leaves
     * no half-built reply and simply propagates through _invoke.
     */
    public static OutputStream _set_def_search_card_static(InputStream _input,
            ResponseHandler handler, AdminWriteOperations _obj) {
        OutputStream _output = null;
        int set_def_search_card_param = _input.read_ulong();
        int _result = _obj.set_def_search_card(set_def_search_card_param);
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }

    public static OutputStream _set_max_search_card_static(InputStream _input,
            ResponseHandler handler, AdminWriteOperations _obj) {
        OutputStream _output = null;
        // The argument must be taken from the stream before anything else, because the input is
        // positional; read_ulong consumes the next four bytes after alignment.
        int set_max_search_card_param = _input.read_ulong();
        int _result = _obj.set_max_search_card(set_max_search_card_param);
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }

    public static OutputStream _set_def_match_card_static(InputStream _input,
            ResponseHandler handler, AdminWriteOperations _obj) {
        OutputStream _output = null;
        int set_def_match_card_param = _input.read_ulong();
        int _result = _obj.set_def_match_card(set_def_match_card_param);
        _output = handler.createReply();
        // The servant's return value goes to the client as it is; this layer neither compares it
        // with the argument nor checks it.
        _output.write_ulong(_result);
        return _output;
    }

    public static OutputStream _set_max_match_card_static(InputStream _input,
            ResponseHandler handler, AdminWriteOperations _obj) {
        OutputStream _output = null;
        int set_max_match_card_param = _input.read_ulong();
        int _result = _obj.set_max_match_card(set_max_match_card_param);
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }

    public static OutputStream _set_def_return_card_static(InputStream _input,
            ResponseHandler handler, AdminWriteOperations _obj) {
        OutputStream _output = null;
        int set_def_return_card_param = _input.read_ulong();
        int _result = _obj.set_def_return_card(set_def_return_card_param);
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }

    public static OutputStream _set_max_return_card_static(InputStream _input,
            ResponseHandler handler, AdminWriteOperations _obj) {
        OutputStream _output = null;
        // No range check happens in the skeleton, so any ulong, including 0, reaches the servant
        // unchanged.
        int set_max_return_card_param = _input.read_ulong();
        int _result = _obj.set_max_return_card(set_max_return_card_param);
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }

    public static OutputStream _set_max_list_static(InputStream _input, ResponseHandler handler,
            AdminWriteOperations _obj) {
        OutputStream _output = null;
        int set_max_list_param = _input.read_ulong();
        int _result = _obj.set_max_list(set_max_list_param);
        // createReply starts a normal reply; none of the dispatchers here uses
        // createExceptionReply, so failures can only leave as runtime exceptions.
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }

    public static OutputStream _set_supports_modifiable_properties_static(InputStream _input,
            ResponseHandler handler, AdminWriteOperations _obj) {
        OutputStream _output = null;
        // read_boolean consumes one octet, where 0 means false and 1 means true.
        boolean set_supports_modifiable_properties_param = _input.read_boolean();
        boolean _result = _obj
                .set_supports_modifiable_properties(set_supports_modifiable_properties_param);
        _output = handler.createReply();
        _output.write_boolean(_result);
        return _output;
    }

    public static OutputStream _set_supports_dynamic_properties_static(InputStream _input,
            ResponseHandler handler, AdminWriteOperations _obj) {
        OutputStream _output = null;
        boolean set_supports_dynamic_properties_param = _input.read_boolean();
        boolean _result = _obj
                .set_supports_dynamic_properties(set_supports_dynamic_properties_param);
        _output = handler.createReply();
        _output.write_boolean(_result);
        return _output;
    }

    public static OutputStream _set_supports_proxy_offers_static(InputStream _input,
            ResponseHandler handler, AdminWriteOperations _obj) {
        OutputStream _output = null;
        boolean set_supports_proxy_offers_param = _input.read_boolean();
        // The boolean result is written back with write_boolean as a single octet, mirroring how
        // the argument was read.
        boolean _result = _obj.set_supports_proxy_offers(set_supports_proxy_offers_param);
        _output = handler.createReply();
        _output.write_boolean(_result);
        return _output;
    }

    public static OutputStream _set_def_hop_count_static(InputStream _input,
            ResponseHandler handler, AdminWriteOperations _obj) {
        OutputStream _output = null;
        // Hop counts use the same ulong read and write as the cardinalities.
        int set_def_hop_count_param = _input.read_ulong();
        int _result = _obj.set_def_hop_count(set_def_hop_count_param);
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }

    public static OutputStream _set_max_hop_count_static(InputStream _input,
            ResponseHandler handler, AdminWriteOperations _obj) {
        OutputStream _output = null;
        int set_max_hop_count_param = _input.read_ulong();
        int _result = _obj.set_max_hop_count(set_max_hop_count_param);
        _output = handler.createReply();
        _output.write_ulong(_result);
        return _output;
    }

    public static OutputStream _set_def_follow_policy_static(InputStream _input,
            ResponseHandler handler, AdminWriteOperations _obj) {
        OutputStream _output = null;
        // FollowOptionHelper reads the enum value from the stream and maps it to a FollowOption
        // constant; the servant's returned constant is written back the same way.
        FollowOption set_def_follow_policy_param = FollowOptionHelper.read(_input);
        FollowOption _result = _obj.set_def_follow_policy(set_def_follow_policy_param);
        _output = handler.createReply();
        FollowOptionHelper.write(_output, _result);
        return _output;
    }

    public static OutputStream _set_max_follow_policy_static(InputStream _input,
            ResponseHandler handler, AdminWriteOperations _obj) {
        OutputStream _output = null;
        FollowOption set_max_follow_policy_param = FollowOptionHelper.read(_input);
        FollowOption _result = _obj.set_max_follow_policy(set_max_follow_policy_param);
        _output = handler.createReply();
        FollowOptionHelper.write(_output, _result);
        return _output;
    }

    public static OutputStream _set_max_link_follow_policy_static(InputStream _input,
            ResponseHandler handler, AdminWriteOperations _obj) {
        OutputStream _output = null;
        FollowOption set_max_link_follow_policy_param = FollowOptionHelper.read(_input);
        FollowOption _result = _obj.set_max_link_follow_policy(set_max_link_follow_policy_param);
        _output = handler.createReply();
        FollowOptionHelper.write(_output, _result);
        return _output;
    }

    public static OutputStream _set_type_repos_static(InputStream _input,
            ResponseHandler handler, AdminWriteOperations _obj) {
        OutputStream _output = null;
        // TypeRepositoryHelper reads an object reference, but the value is kept as
        // org.omg.CORBA.Object, so the servant receives an untyped reference and must narrow it
        // itself if it needs the repository interface.
        org.omg.CORBA.Object set_type_repos_param = TypeRepositoryHelper.read(_input);
        org.omg.CORBA.Object _result = _obj.set_type_repos(set_type_repos_param);
        _output = handler.createReply();
        // The returned reference, typed only as org.omg.CORBA.Object, is marshalled back through
        // the same helper.
        TypeRepositoryHelper.write(_output, _result);
        return _output;
    }

    public static OutputStream _set_request_id_stem_static(InputStream _input,
            ResponseHandler handler, AdminWriteOperations _obj) {
        OutputStream _output = null;
        // OctetSeqHelper reads a length-prefixed octet sequence into a byte array before the
        // servant is called.
        byte set_request_id_stem_param[] = OctetSeqHelper.read(_input);
        byte _result[] = _obj.set_request_id_stem(set_request_id_stem_param);
        _output = handler.createReply();
        // The returned array is written with its own length prefix, so its size need not match the
        // argument's.
        OctetSeqHelper.write(_output, _result);
        return _output;
    }

    /**
     * Reports the single repository id this servant supports, the same string
     * AdminWriteHelper.id() returns; poa and objectId are not consulted.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId) {
        String[] __ids = {"IDL:iona.com/IT_TraderReplication/AdminWrite:1.0"};
        return __ids;
    }

    /**
     * Registers each of the 17 operations under its IDL name by looking up the static dispatcher
     * with the exact (InputStream, ResponseHandler, AdminWriteOperations) signature. Renaming a
     * dispatcher or changing its parameters makes getDeclaredMethod fail, which is turned into
     * BAD_OPERATION and stops registration at that entry.
     */
    public static void _AdminWrite_init_hash(HashMap _hash) {
        Class params[] = new Class[3];
        // Each Class is loaded by name the first time it is needed and cached in the static fields
        // below; the conditional reuses the cached value afterwards.
        params[0] = inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))
                : inputStreamClass;
        params[1] = responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"))
                : responseHandlerClass;
        params[2] = adminWriteOperationsClass == null ? (adminWriteOperationsClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWriteOperations"))
                : adminWriteOperationsClass;
        try {
            // Keys must equal the operation names clients send, since _invoke looks them up
            // exactly as given; a misspelt key leaves that operation answering BAD_OPERATION.
            _hash.put(
                    "set_def_search_card",
                    (adminWritePOAClass == null ? (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))
                            : adminWritePOAClass).getDeclaredMethod("_set_def_search_card_static",
                            params));
        }
        catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            // The AdminWritePOA class is resolved by name on first use and then reused for this
            // and every later entry.
            _hash.put(
                    "set_max_search_card",
                    (adminWritePOAClass == null ? (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))
                            : adminWritePOAClass).getDeclaredMethod(
                            "_set_max_search_card_static", params));
        }
        catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put(
                    "set_def_match_card",
                    (adminWritePOAClass == null ? (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))
                            : adminWritePOAClass).getDeclaredMethod("_set_def_match_card_static",
                            params));
        }
        catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put(
                    "set_max_match_card",
                    (adminWritePOAClass == null ? (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))
                            : adminWritePOAClass).getDeclaredMethod("_set_max_match_card_static",
                            params));
        }
        catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put(
                    "set_def_return_card",
                    (adminWritePOAClass == null ? (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))
                            : adminWritePOAClass).getDeclaredMethod("_set_def_return_card_static",
                            params));
        }
        catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put(
                    "set_max_return_card",
                    (adminWritePOAClass == null ? (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))
                            : adminWritePOAClass).getDeclaredMethod("_set_max_return_card_static",
                            params));
        }
        catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put(
                    "set_max_list",
                    (adminWritePOAClass == null ? (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))
                            : adminWritePOAClass)
                            .getDeclaredMethod("_set_max_list_static", params));
        }
        catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put(
                    "set_supports_modifiable_properties",
                    (adminWritePOAClass == null ? (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))
                            : adminWritePOAClass).getDeclaredMethod(
                            "_set_supports_modifiable_properties_static", params));
        }
        catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put(
                    "set_supports_dynamic_properties",
                    (adminWritePOAClass == null ? (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))
                            : adminWritePOAClass).getDeclaredMethod(
                            "_set_supports_dynamic_properties_static", params));
        }
        catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put(
                    "set_supports_proxy_offers",
                    (adminWritePOAClass == null ? (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))
                            : adminWritePOAClass).getDeclaredMethod(
                            "_set_supports_proxy_offers_static", params));
        }
        catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put(
                    "set_def_hop_count",
                    (adminWritePOAClass == null ? (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))
                            : adminWritePOAClass).getDeclaredMethod("_set_def_hop_count_static",
                            params));
        }
        catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put(
                    "set_max_hop_count",
                    (adminWritePOAClass == null ? (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))
                            : adminWritePOAClass).getDeclaredMethod("_set_max_hop_count_static",
                            params));
        }
        catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put(
                    "set_def_follow_policy",
                    (adminWritePOAClass == null ? (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))
                            : adminWritePOAClass).getDeclaredMethod("_set_def_follow_policy_static",
                            params));
        }
        catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put(
                    "set_max_follow_policy",
                    (adminWritePOAClass == null ? (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))
                            : adminWritePOAClass).getDeclaredMethod("_set_max_follow_policy_static",
                            params));
        }
        catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        // getDeclaredMethod searches only this class, so dispatchers must stay declared here and
        // not in a superclass.
        try {
            _hash.put(
                    "set_max_link_follow_policy",
                    (adminWritePOAClass == null ? (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))
                            : adminWritePOAClass)
                            .getDeclaredMethod("_set_max_link_follow_policy_static", params));
        }
        catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put(
                    "set_type_repos",
                    (adminWritePOAClass == null ? (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))
                            : adminWritePOAClass).getDeclaredMethod("_set_type_repos_static",
                            params));
        }
        catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
        try {
            // This is the last entry, and with it the table covers every method of
            // AdminWriteOperations.
            _hash.put(
                    "set_request_id_stem",
                    (adminWritePOAClass == null ? (adminWritePOAClass = classForName("com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWritePOA"))
                            : adminWritePOAClass).getDeclaredMethod("_set_request_id_stem_static",
                            params));
        }
        catch (NoSuchMethodException nsme) {
            throw new BAD_OPERATION();
        }
    }

    /**
     * Cached Class objects for the reflection lookups; they stay null until _AdminWrite_init_hash
     * first fills them.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class adminWriteOperationsClass;
    static Class adminWritePOAClass;

    /**
     * Loads a class by name and turns a missing class into a NoClassDefFoundError that carries the
     * original message; as an Error, callers that catch Exception do not intercept it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
