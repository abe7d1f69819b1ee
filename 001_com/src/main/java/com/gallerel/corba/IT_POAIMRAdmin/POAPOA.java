/*
 * Server-side skeleton that turns incoming CORBA requests for a POA administration interface into
 * calls on abstract methods that a subclass implements. When the class loads, a static block
 * builds one shared map. Each key is an operation name, with attribute accessors written as _get_
 * and _set_ names, and each value is a static dispatcher method found by reflection. _invoke looks
 * the requested name up and calls that dispatcher with the request's input stream, the response
 * handler and this servant. Each dispatcher reads the arguments in wire order, calls the matching
 * operation, then asks the handler for a reply stream and writes the result, or a
 * POAAlreadyRegistered exception, into it.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import org.omg.CORBA.StringSeqHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.Servant;

/**
 * Subclasses supply the operation bodies, and the servant itself is handed to every dispatcher as
 * its POAOperations target.
 */
public abstract class POAPOA extends Servant implements InvokeHandler, POAOperations
{
    /**
     * Shared table from operation name to java.lang.reflect.Method, used by all instances. Static
     * initializers run in textual order, so this null assignment runs before the static block
     * further down fills the map. Moving that block above this line would let this null overwrite
     * the filled table.
     */
    private static java.util.HashMap _POA_hashtable = null;

    // no-arg constructor
    public POAPOA()
    {
    }

    /**
     * Class objects cached lazily by the ternaries in _POA_init_hash, so each Class.forName lookup
     * runs once. These fields have no initializer, so the later static block does not reset them.
     */
    static Class poaPOAClass;
    static Class poaOperationsClass;
    static Class inputStreamClass;
    static Class responseHandlerClass;

    /**
     * Registers each operation and attribute accessor in the given map. Every dispatcher has the
     * same signature (InputStream, ResponseHandler, POAOperations), which is why one params array
     * serves every getDeclaredMethod lookup. A missing dispatcher raises BAD_OPERATION, and the
     * entries added before it stay in the map.
     */
    public static void _POA_init_hash(java.util.HashMap _hash)
    {
        // Parameter types for the reflective lookup. Their order must match the dispatcher
        // signatures and the argument array that _invoke builds.
        Class[] params = {
		(POAPOA.inputStreamClass != null
		    ? POAPOA.inputStreamClass
		    : (POAPOA.inputStreamClass = POAPOA.classForName("org.omg.CORBA.portable.InputStream"))),
		(POAPOA.responseHandlerClass != null
		    ? POAPOA.responseHandlerClass
		    : (POAPOA.responseHandlerClass = POAPOA.classForName("org.omg.CORBA.portable.ResponseHandler"))),
		(POAPOA.poaOperationsClass != null
		    ? POAPOA.poaOperationsClass
		    : (POAPOA.poaOperationsClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAOperations")))
        };

        try {
            // The read-only attribute id is registered only under its accessor name _get_id, with
            // no _set_ entry. name, full_name and persistent follow the same pattern.
            _hash.put("_get_id",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("__get_id_static",
                    params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _hash.put("_get_name",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("__get_name_static",
                    params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _hash.put("_get_full_name",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("__get_full_name_static",
                    params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _hash.put("_get_persistent",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("__get_persistent_static",
                    params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            // Read-write attributes register a _get_ and a _set_ entry in one try block. If the
            // setter lookup failed, the getter entry would already be in the map when
            // BAD_OPERATION is thrown.
            _hash.put("_get_allow_dynamic_registration",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("__get_allow_dynamic_registration_static",
                    params));
            _hash.put("_set_allow_dynamic_registration",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("__set_allow_dynamic_registration_static",
                    params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _hash.put("_get_allow_dynamic_replicas",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("__get_allow_dynamic_replicas_static",
                    params));
            _hash.put("_set_allow_dynamic_replicas",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("__set_allow_dynamic_replicas_static",
                    params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _hash.put("_get_load_balancer",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("__get_load_balancer_static",
                    params));
            _hash.put("_set_load_balancer",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("__set_load_balancer_static",
                    params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            // Plain operations (parent, children, lookup, the add variants and destroy) are keyed
            // by their bare names. They map to dispatchers named with one leading underscore plus
            // _static, unlike the double-underscore accessor dispatchers.
            _hash.put("parent",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("_parent_static",
                    params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _hash.put("children",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("_children_static",
                    params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _hash.put("lookup",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("_lookup_static",
                    params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _hash.put("add_transient_child",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("_add_transient_child_static",
                    params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _hash.put("add_persistent_child",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("_add_persistent_child_static",
                    params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _hash.put("_get_replicas",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("__get_replicas_static",
                    params));
            _hash.put("_set_replicas",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("__set_replicas_static",
                    params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _hash.put("add",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("_add_static",
                    params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _hash.put("_get_orb_name",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("__get_orb_name_static",
                    params));
            _hash.put("_set_orb_name",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("__set_orb_name_static",
                    params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

        try {
            _hash.put("destroy",
                (POAPOA.poaPOAClass != null
                    ? POAPOA.poaPOAClass
                    : (POAPOA.poaPOAClass = POAPOA.classForName("com.gallerel.corba.IT_POAIMRAdmin.POAPOA")))
                    .getDeclaredMethod("_destroy_static",
                    params));
        } catch (java.lang.NoSuchMethodException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }

    }

    /**
     * Getter dispatchers ignore _input because attribute reads carry no arguments. The
     * implementation is called before createReply, so if it throws, no reply stream has been
     * opened and the exception passes back out through _invoke.
     */
    public static OutputStream __get_allow_dynamic_registration_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        boolean _result;
        _result = _obj.allow_dynamic_registration();
        _output = handler.createReply();
        _output.write_boolean(_result);
        return _output;
    }

    public static OutputStream __get_allow_dynamic_replicas_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        boolean _result;
        _result = _obj.allow_dynamic_replicas();
        _output = handler.createReply();
        _output.write_boolean(_result);
        return _output;
    }

    public static OutputStream __get_full_name_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        String[] _result;
        _result = _obj.full_name();
        _output = handler.createReply();
        // The String[] is written with FullyQualifiedNameHelper rather than StringSeqHelper, so
        // its encoding follows that helper.
        FullyQualifiedNameHelper.write(_output, _result);
        return _output;
    }

    public static OutputStream __get_id_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        byte[] _result;
        _result = _obj.id();
        _output = handler.createReply();
        // The byte[] id is written through POAIdHelper, not as a raw octet sequence call on the
        // stream.
        POAIdHelper.write(_output, _result);
        return _output;
    }

    public static OutputStream __get_load_balancer_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        String _result;
        _result = _obj.load_balancer();
        _output = handler.createReply();
        _output.write_string(_result);
        return _output;
    }

    public static OutputStream __get_name_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        String _result;
        _result = _obj.name();
        _output = handler.createReply();
        _output.write_string(_result);
        return _output;
    }

    public static OutputStream __get_orb_name_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        String _result;
        _result = _obj.orb_name();
        _output = handler.createReply();
        _output.write_string(_result);
        return _output;
    }

    public static OutputStream __get_persistent_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        boolean _result;
        _result = _obj.persistent();
        _output = handler.createReply();
        _output.write_boolean(_result);
        return _output;
    }

    public static OutputStream __get_replicas_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        String[] _result;
        _result = _obj.replicas();
        _output = handler.createReply();
        StringSeqHelper.write(_output, _result);
        return _output;
    }

    public static OutputStream __set_allow_dynamic_registration_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        // Setter dispatchers read the single new value, apply it, then return a reply with no
        // body, so the caller still gets a completion for the void accessor.
        boolean allow_dynamic_registration = _input.read_boolean();
        _obj.allow_dynamic_registration(allow_dynamic_registration);
        _output = handler.createReply();
        return _output;
    }

    public static OutputStream __set_allow_dynamic_replicas_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        boolean allow_dynamic_replicas = _input.read_boolean();
        _obj.allow_dynamic_replicas(allow_dynamic_replicas);
        _output = handler.createReply();
        return _output;
    }

    public static OutputStream __set_load_balancer_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        String load_balancer = _input.read_string();
        _obj.load_balancer(load_balancer);
        _output = handler.createReply();
        return _output;
    }

    public static OutputStream __set_orb_name_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        String orb_name = _input.read_string();
        _obj.orb_name(orb_name);
        _output = handler.createReply();
        return _output;
    }

    public static OutputStream __set_replicas_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        // Read with StringSeqHelper, the same helper __get_replicas_static uses to write, so a
        // value set and read back uses one encoding.
        String[] replicas = StringSeqHelper.read(_input);
        _obj.replicas(replicas);
        _output = handler.createReply();
        return _output;
    }

    public static OutputStream _add_persistent_child_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        // Only POAAlreadyRegistered becomes an exception reply here. Any other exception from
        // reading or from the implementation leaves this method and is handled by _invoke.
        try {
            POA _result;
            // Arguments are read in parameter order: name, allow_dynamic_creation,
            // allow_dynamic_replicas, orb_replicas, load_balancer. Reading them in another order
            // would misparse the stream. For example, swapping the two boolean reads would pass
            // the caller's replicas flag as the creation flag.
            String name = _input.read_string();
            boolean allow_dynamic_creation = _input.read_boolean();
            boolean allow_dynamic_replicas = _input.read_boolean();
            String[] orb_replicas = StringSeqHelper.read(_input);
            String load_balancer = _input.read_string();
            _result = _obj.add_persistent_child(name, allow_dynamic_creation, allow_dynamic_replicas, orb_replicas, load_balancer);
            _output = handler.createReply();
            POAHelper.write(_output, _result);
        } catch (POAAlreadyRegistered _exception0) {
            // createExceptionReply is used instead of createReply so the client receives a user
            // exception rather than a normal result. The helper then writes the caught exception
            // into that stream.
            _output = handler.createExceptionReply();
            POAAlreadyRegisteredHelper.write(_output, _exception0);
        }
        return _output;
    }

    public static OutputStream _add_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        try {
            POA _result;
            // add reads name, is_persistent, allow_dynamic_creation, orb_name in that order, which
            // differs from both child variants. The client must send exactly this sequence.
            String name = _input.read_string();
            boolean is_persistent = _input.read_boolean();
            boolean allow_dynamic_creation = _input.read_boolean();
            String orb_name = _input.read_string();
            _result = _obj.add(name, is_persistent, allow_dynamic_creation, orb_name);
            _output = handler.createReply();
            POAHelper.write(_output, _result);
        } catch (POAAlreadyRegistered _exception0) {
            _output = handler.createExceptionReply();
            POAAlreadyRegisteredHelper.write(_output, _exception0);
        }
        return _output;
    }

    public static OutputStream _add_transient_child_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        try {
            POA _result;
            String name = _input.read_string();
            boolean allow_dynamic_creation = _input.read_boolean();
            // Only two values are read for a transient child: the name and the dynamic-creation
            // flag.
            _result = _obj.add_transient_child(name, allow_dynamic_creation);
            _output = handler.createReply();
            POAHelper.write(_output, _result);
        } catch (POAAlreadyRegistered _exception0) {
            _output = handler.createExceptionReply();
            POAAlreadyRegisteredHelper.write(_output, _exception0);
        }
        return _output;
    }

    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
    {
        // Single repository ID reported for this servant. A new array is built on each call, so
        // the returned array is not shared between callers.
        String[] __ids = { "IDL:iona.com/IT_POAIMRAdmin/POA:1.0" };
        return __ids;
    }

    public static OutputStream _children_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        POA[] _result;
        _result = _obj.children();
        _output = handler.createReply();
        // The POA[] result is written through POAListHelper as one sequence.
        POAListHelper.write(_output, _result);
        return _output;
    }

    public static OutputStream _destroy_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        // destroy runs before createReply, so the empty reply is produced only after the
        // implementation returns. If destroy throws, no reply stream is created here.
        _obj.destroy();
        _output = handler.createReply();
        return _output;
    }

    /**
     * Called for each request on this servant. The shared table resolves opName to a dispatcher.
     * For example, a client reading the load_balancer attribute arrives as "_get_load_balancer"
     * and resolves to __get_load_balancer_static. A name not in the table raises BAD_OPERATION.
     */
    public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
    {
        // this goes in as the POAOperations argument, so the static dispatchers end up calling the
        // subclass's implementations.
        Object[] _params = { input, handler, this };
        java.lang.reflect.Method _meth = (java.lang.reflect.Method) POAPOA._POA_hashtable.get(opName);
        if (_meth == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Object return_value = null;
        try {
            // The dispatchers are static, so Method.invoke ignores the receiver. Only the three
            // entries of _params matter, and their order must match the params array in
            // _POA_init_hash.
            return_value = _meth.invoke(this, _params);
        } catch (java.lang.reflect.InvocationTargetException ite) {
            // Unwraps the exception thrown inside the dispatcher. A CORBA system exception from
            // the implementation then reaches the caller as itself rather than inside
            // InvocationTargetException.
            throw (java.lang.RuntimeException) ite.getTargetException();
        } catch (java.lang.IllegalAccessException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        // Either a normal reply or an exception reply, depending on which stream the dispatcher
        // created.
        return (OutputStream) return_value;
    }

    /**
     * Reads one string argument and replies with the POA reference that lookup returns, written
     * through POAHelper.
     */
    public static OutputStream _lookup_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        POA _result;
        String name = _input.read_string();
        _result = _obj.lookup(name);
        _output = handler.createReply();
        POAHelper.write(_output, _result);
        return _output;
    }

    public static OutputStream _parent_static(InputStream _input, ResponseHandler handler, POAOperations _obj)
    {
        OutputStream _output = null;
        POA _result;
        // parent takes no arguments, so _input is not read, and the returned reference is written
        // through POAHelper like the other single-POA results.
        _result = _obj.parent();
        _output = handler.createReply();
        POAHelper.write(_output, _result);
        return _output;
    }

    /**
     * Gives a typed reference for this servant by narrowing the generic object reference from
     * _this_object.
     */
    public POA _this()
    {
        return POAHelper.narrow(super._this_object());
    }

    /**
     * Same narrowing, but the object reference is obtained through the supplied ORB.
     */
    public POA _this(org.omg.CORBA.ORB orb)
    {
        return POAHelper.narrow(super._this_object(orb));
    }

    /**
     * Called by _add_static. Throwing POAAlreadyRegistered makes the dispatcher send an exception
     * reply instead of a result.
     */
    public abstract POA add(String name, boolean isPersistent, boolean allowDynamicCreation, String orbName)
	throws com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered;

    /**
     * Called by _add_persistent_child_static with the five values it read from the request.
     */
    public abstract POA add_persistent_child(String name, boolean allowDynamicCreation, boolean allowDynamicReplicas, String[] orbReplicas, String loadBalancer)
	throws com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered;

    public abstract POA add_transient_child(String name, boolean allowDynamicCreation)
	throws com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered;

    /**
     * This getter and the setter overload below serve the _get_allow_dynamic_registration and
     * _set_allow_dynamic_registration entries.
     */
    public abstract boolean allow_dynamic_registration();

    public abstract void allow_dynamic_registration(boolean allowDynamicRegistration);

    public abstract boolean allow_dynamic_replicas();

    public abstract void allow_dynamic_replicas(boolean allowDynamicReplicas);

    public abstract POA[] children();

    /**
     * Resolves a class by name, turning the checked ClassNotFoundException into
     * NoClassDefFoundError. That is an Error, so the static block's catch of Exception does not
     * intercept it, and class initialization fails.
     */
    static Class classForName(String name)
    {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public abstract void destroy();

    public abstract String[] full_name();

    static {
        // Builds the dispatch table when the class loads. BAD_OPERATION from a missing dispatcher
        // is a RuntimeException, so it is caught here and printed. Entries registered before the
        // failure stay in the map, and names not reached make _invoke throw BAD_OPERATION.
        try {
            _POA_hashtable = new java.util.HashMap();
            _POA_init_hash(_POA_hashtable);
        } catch (Exception excep) {
            excep.printStackTrace();
        }
        ;
    }

    /**
     * Supplies the value that __get_id_static writes with POAIdHelper.
     */
    public abstract byte[] id();

    public abstract String load_balancer();

    public abstract void load_balancer(String loadBalancer);

    /**
     * Backs the lookup operation. Its result is written by POAHelper, so what it returns must be
     * something that helper can write.
     */
    public abstract POA lookup(String name);

    public abstract String name();

    public abstract String orb_name();

    public abstract void orb_name(String orbName);

    /**
     * Backs the parent operation, which is registered under the bare name "parent" rather than as
     * a _get_ accessor.
     */
    public abstract POA parent();

    public abstract boolean persistent();

    public abstract String[] replicas();

    /**
     * Receives the sequence decoded by __set_replicas_static. The getter overload above returns
     * what __get_replicas_static sends back.
     */
    public abstract void replicas(String[] replicas);

}
