/*
 * Server-side skeleton that dispatches incoming FilterFactory requests by operation name. When the
 * class loads, a static map is filled that links each operation name to a static unmarshalling
 * method found by reflection. _invoke looks up the name, calls that method with the input stream,
 * the response handler and this servant, and returns the reply stream it built. Subclasses supply
 * create_filter and create_mapping_filter, which the static methods call after reading the
 * arguments.
 */
package org.omg.CosNotifyFilter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.OutputStream;

public abstract class FilterFactoryPOA extends org.omg.PortableServer.Servant
    implements org.omg.CORBA.portable.InvokeHandler, org.omg.CosNotifyFilter.FilterFactoryOperations
{

    public FilterFactoryPOA() {
        ;
    }
    /**
     * Maps the names "create_filter" and "create_mapping_filter" to Method objects; _invoke reads
     * this map on every request.
     */
    private static java.util.HashMap _FilterFactory_hashtable = new java.util.HashMap();

    static {
        // Exceptions thrown while filling the map are printed and not rethrown, so class loading
        // still succeeds; any operation missing from the map later gets BAD_OPERATION from
        // _invoke.
        try {
             _FilterFactory_hashtable = new java.util.HashMap();
             _FilterFactory_init_hash(_FilterFactory_hashtable);
        } catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    /**
     * Every dispatch method must take exactly (InputStream, ResponseHandler,
     * FilterFactoryOperations) in that order, because getDeclaredMethod matches this parameter
     * list and _invoke passes its arguments in the same order. A method that is not found raises
     * BAD_OPERATION. Each Class is looked up once and then kept in its static field.
     */
    static public void _FilterFactory_init_hash(java.util.HashMap _hash) {
        Class[] params = new Class[] {
            (inputStreamClass != null
                 ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))),
            (responseHandlerClass != null
                 ? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"))),
            (filterFactoryOperationsClass != null
                 ? filterFactoryOperationsClass : (filterFactoryOperationsClass = classForName("org.omg.CosNotifyFilter.FilterFactoryOperations")))
        };
        try {
            _hash.put("create_filter",  
                    (filterFactoryPOAClass != null
                         ? filterFactoryPOAClass : (filterFactoryPOAClass = classForName("org.omg.CosNotifyFilter.FilterFactoryPOA"))).getDeclaredMethod("_create_filter_static", params));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
        try {
            _hash.put("create_mapping_filter",  
                    (filterFactoryPOAClass != null
                         ? filterFactoryPOAClass : (filterFactoryPOAClass = classForName("org.omg.CosNotifyFilter.FilterFactoryPOA"))).getDeclaredMethod("_create_mapping_filter_static", params));
        } catch (NoSuchMethodException e) {
            throw new BAD_OPERATION();
        }
    }

    /**
     * Returns the single repository id this servant supports, the same string as
     * FilterFactoryHelper.id(); the POA and object id are not consulted.
     */
    public java.lang.String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
        String[] __ids = {"IDL:omg.org/CosNotifyFilter/FilterFactory:1.0"};
        return __ids;
    }


    /**
     * Reads the grammar name, calls the servant, and writes the resulting Filter reference into a
     * normal reply. If the servant throws InvalidGrammar, an exception reply carrying it is
     * written instead; any other exception propagates to _invoke.
     */
    static public OutputStream _create_filter_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyFilter.FilterFactoryOperations _obj) {
        OutputStream _output = null;
        try {
            String constraint_grammar = _input.read_string();
            org.omg.CosNotifyFilter.Filter _result = _obj.create_filter(constraint_grammar);
            // The reply is created only after create_filter returns, so a thrown InvalidGrammar
            // never leaves a normal reply partly written.
            _output = handler.createReply();
            org.omg.CosNotifyFilter.FilterHelper.write(_output,_result);
        } catch (org.omg.CosNotifyFilter.InvalidGrammar _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosNotifyFilter.InvalidGrammarHelper.write(_output, _exception0);
        }
        return _output;
    }

    /**
     * Arguments are read in declaration order, the grammar string first and then the default value
     * Any, which is the order in which they are marshalled.
     */
    static public OutputStream _create_mapping_filter_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyFilter.FilterFactoryOperations _obj) {
        OutputStream _output = null;
        try {
            String constraint_grammar = _input.read_string();
            org.omg.CORBA.Any default_value = _input.read_any();
            org.omg.CosNotifyFilter.MappingFilter _result = _obj.create_mapping_filter(constraint_grammar,default_value);
            _output = handler.createReply();
            org.omg.CosNotifyFilter.MappingFilterHelper.write(_output,_result);
        } catch (org.omg.CosNotifyFilter.InvalidGrammar _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosNotifyFilter.InvalidGrammarHelper.write(_output, _exception0);
        }
        return _output;
    }

    /**
     * this is passed both as the invocation target, which Method.invoke ignores for static
     * methods, and as the third argument, the operations object that the static method calls. An
     * unknown operation name throws BAD_OPERATION.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler) {
        Object[] _params = new Object[] {input, handler, this};
        Method _meth = (Method)_FilterFactory_hashtable.get(opName);
        if (_meth == null) {
            throw new org.omg.CORBA.BAD_OPERATION();
        } else {
            Object return_value = null;
            try {
                return_value = _meth.invoke(this, _params);
            } catch (InvocationTargetException ite) {
                // Unwraps the exception the dispatch method threw, so a CORBA system exception
                // reaches the ORB in its own form instead of inside the reflection wrapper.
                throw (RuntimeException) ite.getTargetException();
            } catch (IllegalAccessException e) {
                throw new org.omg.CORBA.BAD_OPERATION();
            }
            return (OutputStream)return_value;
        }
    }

    /**
     * Obtains this servant's reference through its POA and narrows it to FilterFactory.
     */
    public org.omg.CosNotifyFilter.FilterFactory _this() {
        return FilterFactoryHelper.narrow(_this_object());
    }

    public org.omg.CosNotifyFilter.FilterFactory _this(org.omg.CORBA.ORB orb) {
        return FilterFactoryHelper.narrow(_this_object(orb));
    }


    /**
     * A missing class becomes NoClassDefFoundError, which is an Error, so the static initializer's
     * catch of Exception does not absorb it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class filterFactoryOperationsClass;
    static Class filterFactoryPOAClass;
}
