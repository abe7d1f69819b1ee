/*
 * Server-side dispatch for the notification Filter interface: a static table, filled once when the
 * class loads and shared by every instance, maps each operation name sent by the ORB to a static
 * method found by reflection. _invoke looks up the incoming name and calls that method with the
 * request stream, the response handler and this servant. Each dispatch method reads its arguments
 * in wire order, calls the matching abstract operation a subclass implements, then writes either a
 * normal reply or, for a declared user exception, an exception reply. FilterPOATie is one such
 * subclass, forwarding every operation to a delegate.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CosNotifyComm.NotifySubscribe;
import org.omg.CosNotifyComm.NotifySubscribeHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
* Standard Servant Class.
*/

public abstract class FilterPOA extends Servant
        implements InvokeHandler, FilterOperations {

    /**
     * Keys are wire operation names and values are Method objects taking (InputStream,
     * ResponseHandler, FilterOperations); a name with no entry makes _invoke throw BAD_OPERATION.
     */
    private static java.util.HashMap _Filter_hashtable = new java.util.HashMap();

    // Lazily resolved classes used to look up the static dispatch methods
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class filterOperationsClass;
    /**
     * Resolved on first use inside _Filter_init_hash and then reused for each of the thirteen
     * getDeclaredMethod lookups there.
     */
    static Class filterPOAClass;

    static {
        // An Exception while filling the table is printed and swallowed, so the class still loads;
        // any operation whose entry was not added then fails in _invoke with BAD_OPERATION. An
        // Error such as the NoClassDefFoundError from classForName is not caught here.
        try {
            _Filter_init_hash(_Filter_hashtable);
        } catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    /**
     * Entries are added one after another, so a NoSuchMethodException turned into BAD_OPERATION
     * stops the method and leaves every later operation unmapped. Each dispatch method must keep
     * exactly the three-parameter signature built below, or its lookup fails.
     */
    public static void _Filter_init_hash(java.util.HashMap _hash) {
        int i = 0;
        // The array order must match the dispatch methods' parameter order, stream then handler
        // then servant, because getDeclaredMethod matches parameter types by position.
        java.lang.Class[] params = new java.lang.Class[3];
        // Defining Parameters
        params[i++] = (inputStreamClass != null) ? inputStreamClass : (inputStreamClass = FilterPOA.classForName("org.omg.CORBA.portable.InputStream"));
        params[i++] = (responseHandlerClass != null) ? responseHandlerClass : (responseHandlerClass = FilterPOA.classForName("org.omg.CORBA.portable.ResponseHandler"));
        params[i++] = (filterOperationsClass != null) ? filterOperationsClass : (filterOperationsClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterOperations"));
        try {
            // The constraint_grammar attribute arrives under the getter name
            // "_get_constraint_grammar" and maps to a method whose name starts with two
            // underscores.
            _hash.put("_get_constraint_grammar", (filterPOAClass != null ? filterPOAClass : (filterPOAClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA"))).getDeclaredMethod("__get_constraint_grammar_static", params));
        } catch (java.lang.NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put("add_constraints", (filterPOAClass != null ? filterPOAClass : (filterPOAClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA"))).getDeclaredMethod("_add_constraints_static", params));
        } catch (java.lang.NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put("modify_constraints", (filterPOAClass != null ? filterPOAClass : (filterPOAClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA"))).getDeclaredMethod("_modify_constraints_static", params));
        } catch (java.lang.NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put("get_constraints", (filterPOAClass != null ? filterPOAClass : (filterPOAClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA"))).getDeclaredMethod("_get_constraints_static", params));
        } catch (java.lang.NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put("get_all_constraints", (filterPOAClass != null ? filterPOAClass : (filterPOAClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA"))).getDeclaredMethod("_get_all_constraints_static", params));
        } catch (java.lang.NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put("remove_all_constraints", (filterPOAClass != null ? filterPOAClass : (filterPOAClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA"))).getDeclaredMethod("_remove_all_constraints_static", params));
        } catch (java.lang.NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put("destroy", (filterPOAClass != null ? filterPOAClass : (filterPOAClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA"))).getDeclaredMethod("_destroy_static", params));
        } catch (java.lang.NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put("match", (filterPOAClass != null ? filterPOAClass : (filterPOAClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA"))).getDeclaredMethod("_match_static", params));
        } catch (java.lang.NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put("match_structured", (filterPOAClass != null ? filterPOAClass : (filterPOAClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA"))).getDeclaredMethod("_match_structured_static", params));
        } catch (java.lang.NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put("match_typed", (filterPOAClass != null ? filterPOAClass : (filterPOAClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA"))).getDeclaredMethod("_match_typed_static", params));
        } catch (java.lang.NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put("attach_callback", (filterPOAClass != null ? filterPOAClass : (filterPOAClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA"))).getDeclaredMethod("_attach_callback_static", params));
        } catch (java.lang.NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put("detach_callback", (filterPOAClass != null ? filterPOAClass : (filterPOAClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA"))).getDeclaredMethod("_detach_callback_static", params));
        } catch (java.lang.NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        try {
            _hash.put("get_callbacks", (filterPOAClass != null ? filterPOAClass : (filterPOAClass = FilterPOA.classForName("org.omg.CosNotifyFilter.FilterPOA"))).getDeclaredMethod("_get_callbacks_static", params));
        } catch (java.lang.NoSuchMethodException ex) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
    }

    /**
     * Reads no arguments from the request; the reply body is just the grammar string returned by
     * the servant.
     */
    public static org.omg.CORBA.portable.OutputStream
    __get_constraint_grammar_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            FilterOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        String _result = _obj.constraint_grammar();
        _output = handler.createReply();
        _output.write_string(_result);
        return _output;
    }

    /**
     * Reads a ConstraintExp sequence, passes it to add_constraints and writes the returned
     * ConstraintInfo sequence. An InvalidConstraint from the servant becomes an exception reply
     * carrying it; any other exception leaves this method and reaches _invoke.
     */
    public static org.omg.CORBA.portable.OutputStream
    _add_constraints_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            FilterOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // read args
        try {
            ConstraintExp[] constraint_list = org.omg.CosNotifyFilter.ConstraintExpSeqHelper.read(_input);
            // call servant
            ConstraintInfo[] _result = _obj.add_constraints(constraint_list);

            _output = handler.createReply();
            org.omg.CosNotifyFilter.ConstraintInfoSeqHelper.write(_output, _result);
        } // user exception
        catch (org.omg.CosNotifyFilter.InvalidConstraint _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosNotifyFilter.InvalidConstraintHelper.write(_output, _exception0);
        }
        return _output;
    }

    /**
     * Returns the single repository id this servant supports, whatever POA and object id are
     * passed.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId) {
        return new String[] {"IDL:omg.org/CosNotifyFilter/Filter:1.0"};
    }

    /**
     * attach_callback declares no user exception, so there is only the normal reply path; the
     * returned int is written as a CallbackID.
     */
    public static org.omg.CORBA.portable.OutputStream
    _attach_callback_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            FilterOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // read args
        NotifySubscribe callback = NotifySubscribeHelper.read(_input);
        // call servant
        int _result = _obj.attach_callback(callback);

        _output = handler.createReply();
        CallbackIDHelper.write(_output, _result);
        return _output;
    }

    /**
     * No arguments are read and the reply has an empty body; the servant's destroy runs before the
     * reply is created.
     */
    public static org.omg.CORBA.portable.OutputStream
    _destroy_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            FilterOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // call servant
        _obj.destroy();

        _output = handler.createReply();
        return _output;
    }

    /**
     * Reads one CallbackID; if the servant throws CallbackNotFound, an exception reply carrying it
     * is written instead of the empty normal reply.
     */
    public static org.omg.CORBA.portable.OutputStream
    _detach_callback_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            FilterOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // read args
        try {
            int callback = CallbackIDHelper.read(_input);
            // call servant
            _obj.detach_callback(callback);

            _output = handler.createReply();
        } // user exception
        catch (org.omg.CosNotifyFilter.CallbackNotFound _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosNotifyFilter.CallbackNotFoundHelper.write(_output, _exception0);
        }
        return _output;
    }

    /**
     * No arguments; the reply holds the full ConstraintInfo sequence from the servant, which may
     * be empty.
     */
    public static org.omg.CORBA.portable.OutputStream
    _get_all_constraints_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            FilterOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // call servant
        ConstraintInfo[] _result = _obj.get_all_constraints();

        _output = handler.createReply();
        org.omg.CosNotifyFilter.ConstraintInfoSeqHelper.write(_output, _result);
        return _output;
    }

    /**
     * No arguments; the reply holds the servant's int array written as a CallbackID sequence.
     */
    public static org.omg.CORBA.portable.OutputStream
    _get_callbacks_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            FilterOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // call servant
        int[] _result = _obj.get_callbacks();

        _output = handler.createReply();
        org.omg.CosNotifyFilter.CallbackIDSeqHelper.write(_output, _result);
        return _output;
    }

    /**
     * Reads a ConstraintID sequence and replies with the matching ConstraintInfo sequence, or with
     * an exception reply when the servant throws ConstraintNotFound.
     */
    public static org.omg.CORBA.portable.OutputStream
    _get_constraints_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            FilterOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // read args
        try {
            int[] id_list = org.omg.CosNotifyFilter.ConstraintIDSeqHelper.read(_input);
            // call servant
            ConstraintInfo[] _result = _obj.get_constraints(id_list);

            _output = handler.createReply();
            org.omg.CosNotifyFilter.ConstraintInfoSeqHelper.write(_output, _result);
        } // user exception
        catch (org.omg.CosNotifyFilter.ConstraintNotFound _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosNotifyFilter.ConstraintNotFoundHelper.write(_output, _exception0);
        }
        return _output;
    }

    /**
     * Called by the ORB for each request on this servant. The result is the stream the chosen
     * dispatch method filled, either a normal reply or a user-exception reply.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(
            String opName,
            org.omg.CORBA.portable.InputStream input,
            org.omg.CORBA.portable.ResponseHandler handler) {
        // Passing this as the third argument lets the static dispatch methods call the subclass's
        // implementation of each operation.
        Object[] _params = new Object[3];
        _params[0] = input;
        _params[1] = handler;
        _params[2] = this;
        // Names are matched exactly, case included; an unlisted name raises BAD_OPERATION before
        // any arguments are read.
        java.lang.reflect.Method _meth = (java.lang.reflect.Method) _Filter_hashtable.get(opName);
        if (_meth == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        Object return_value = null;
        try {
            // The dispatch methods are static, so reflection ignores the receiver passed here and
            // only the argument array matters.
            return_value = _meth.invoke(this, _params);
        } catch (java.lang.reflect.InvocationTargetException ite) {
            // Rethrows what the dispatch method threw, unwrapped from InvocationTargetException,
            // so a CORBA system exception raised while reading arguments or in the servant reaches
            // the ORB as itself.
            java.lang.RuntimeException cause = (java.lang.RuntimeException) ite.getTargetException();
            throw cause;
        } catch (java.lang.IllegalAccessException e) {
            throw new org.omg.CORBA.BAD_OPERATION();
        }
        return (org.omg.CORBA.portable.OutputStream) return_value;
    }

    /**
     * Reads the event as an Any and replies with the servant's boolean match result, or with an
     * UnsupportedFilterableData exception reply.
     */
    public static org.omg.CORBA.portable.OutputStream
    _match_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            FilterOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // read args
        try {
            Any filterable_data = _input.read_any();
            // call servant
            boolean _result = _obj.match(filterable_data);

            _output = handler.createReply();
            _output.write_boolean(_result);
        } // user exception
        catch (org.omg.CosNotifyFilter.UnsupportedFilterableData _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper.write(_output, _exception0);
        }
        return _output;
    }

    /**
     * Same reply pattern as _match_static, but the argument is read as a StructuredEvent.
     */
    public static org.omg.CORBA.portable.OutputStream
    _match_structured_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            FilterOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // read args
        try {
            org.omg.CosNotification.StructuredEvent filterable_data = org.omg.CosNotification.StructuredEventHelper.read(_input);
            // call servant
            boolean _result = _obj.match_structured(filterable_data);

            _output = handler.createReply();
            _output.write_boolean(_result);
        } // user exception
        catch (org.omg.CosNotifyFilter.UnsupportedFilterableData _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper.write(_output, _exception0);
        }
        return _output;
    }

    /**
     * Same reply pattern as _match_static, but the argument is read as a Property sequence.
     */
    public static org.omg.CORBA.portable.OutputStream
    _match_typed_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            FilterOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // read args
        try {
            org.omg.CosNotification.Property[] filterable_data = org.omg.CosNotification.PropertySeqHelper.read(_input);
            // call servant
            boolean _result = _obj.match_typed(filterable_data);

            _output = handler.createReply();
            _output.write_boolean(_result);
        } // user exception
        catch (org.omg.CosNotifyFilter.UnsupportedFilterableData _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosNotifyFilter.UnsupportedFilterableDataHelper.write(_output, _exception0);
        }
        return _output;
    }

    /**
     * Reads the id sequence to delete and then the ConstraintInfo sequence to modify, in that
     * order as they appear on the wire; swapping the two reads would misparse the request. Each of
     * the two declared user exceptions gets its own exception reply, and success replies with an
     * empty body.
     */
    public static org.omg.CORBA.portable.OutputStream
    _modify_constraints_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            FilterOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // read args
        try {
            int[] del_list = org.omg.CosNotifyFilter.ConstraintIDSeqHelper.read(_input);
            ConstraintInfo[] modify_list = org.omg.CosNotifyFilter.ConstraintInfoSeqHelper.read(_input);
            // call servant
            _obj.modify_constraints(del_list, modify_list);

            _output = handler.createReply();
        } // user exception
        catch (org.omg.CosNotifyFilter.InvalidConstraint _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosNotifyFilter.InvalidConstraintHelper.write(_output, _exception0);
        } // user exception
        catch (org.omg.CosNotifyFilter.ConstraintNotFound _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosNotifyFilter.ConstraintNotFoundHelper.write(_output, _exception0);
        }
        return _output;
    }

    /**
     * No arguments; the servant clears its constraints and the reply has an empty body.
     */
    public static org.omg.CORBA.portable.OutputStream
    _remove_all_constraints_static(
            org.omg.CORBA.portable.InputStream _input,
            org.omg.CORBA.portable.ResponseHandler handler,
            FilterOperations _obj) {
        org.omg.CORBA.portable.OutputStream _output = null;
        // call servant
        _obj.remove_all_constraints();

        _output = handler.createReply();
        return _output;
    }

    /**
     * Narrows the object reference that Servant._this_object gives for this servant to the Filter
     * type.
     */
    public Filter _this() {
        return FilterHelper.narrow(
                super._this_object());
    }

    /**
     * Same as _this() but takes the reference through the given ORB.
     */
    public Filter _this(org.omg.CORBA.ORB orb) {
        return FilterHelper.narrow(
                super._this_object(orb));
    }

    /**
     * Operations each subclass implements; the dispatch methods above reach them through the
     * FilterOperations argument, and any user exception they declare is turned into an exception
     * reply there.
     */
    public abstract ConstraintInfo[] add_constraints(org.omg.CosNotifyFilter.ConstraintExp[] constraint_list) throws org.omg.CosNotifyFilter.InvalidConstraint;

    public abstract int attach_callback(org.omg.CosNotifyComm.NotifySubscribe callback);

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so the lookup can sit
     * inside the field expressions of _Filter_init_hash.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public abstract String constraint_grammar();

    public abstract void destroy();

    public abstract void detach_callback(int callback) throws org.omg.CosNotifyFilter.CallbackNotFound;

    public abstract ConstraintInfo[] get_all_constraints();

    public abstract int[] get_callbacks();

    public abstract ConstraintInfo[] get_constraints(int[] id_list) throws org.omg.CosNotifyFilter.ConstraintNotFound;

    public abstract boolean match(org.omg.CORBA.Any filterable_data) throws org.omg.CosNotifyFilter.UnsupportedFilterableData;

    public abstract boolean match_structured(org.omg.CosNotification.StructuredEvent filterable_data) throws org.omg.CosNotifyFilter.UnsupportedFilterableData;

    public abstract boolean match_typed(org.omg.CosNotification.Property[] filterable_data) throws org.omg.CosNotifyFilter.UnsupportedFilterableData;

    public abstract void modify_constraints(int[] del_list, ConstraintInfo[] modify_list) throws org.omg.CosNotifyFilter.InvalidConstraint, org.omg.CosNotifyFilter.ConstraintNotFound;

    public abstract void remove_all_constraints();

}
