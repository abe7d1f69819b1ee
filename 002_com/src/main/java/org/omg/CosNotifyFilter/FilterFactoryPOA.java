/*
 * Server-side skeleton for the two filter-creation operations, and it works the same way as the
 * admin skeleton. A static initializer maps "create_filter" and "create_mapping_filter" to static
 * handler Methods, and _invoke looks up the request name and calls the handler reflectively with
 * this servant. Each handler reads the constraint grammar string, plus a default Any for mapping
 * filters, then calls the servant and writes the new reference into the reply. An InvalidGrammar
 * exception from the servant becomes an exception reply.
 */
package org.omg.CosNotifyFilter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class FilterFactoryPOA extends Servant
	implements org.omg.CORBA.portable.InvokeHandler, FilterFactoryOperations {

    public FilterFactory _this() {
	    return FilterFactoryHelper.narrow(_this_object());
    }

    public FilterFactory _this(ORB orb) {
	    return FilterFactoryHelper.narrow(_this_object(orb));
    }

    private static java.util.HashMap _FilterFactory_hashtable = null;

    /**
     * The stream, the response handler and this servant are passed in the order every registered
     * handler declares.
     */
    public OutputStream _invoke(String opName, InputStream input,
				ResponseHandler handler) {
	    Object[] _params = new Object[3];
	    _params[0] = input;
	    _params[1] = handler;
	    _params[2] = this;

	    Method _meth = (Method) _FilterFactory_hashtable.get(opName);
	    // An unregistered operation name goes back to the caller as BAD_OPERATION.
	    if (_meth == null) // opName not found
		throw new BAD_OPERATION();
	    
	    Object return_value = null;
	    try {
		return_value = _meth.invoke(this, _params);
	    } catch(InvocationTargetException ite) {
		// Runtime exceptions from the handler propagate unchanged. Checked throwables are
		// rewrapped as RuntimeException, with their stack trace as the message.
		if (ite.getTargetException() instanceof RuntimeException)
		    throw (RuntimeException)ite.getTargetException();

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ite.getTargetException().printStackTrace(pw);
		throw new RuntimeException(sw.toString());
	    } catch(IllegalAccessException iae) {
		throw new BAD_OPERATION();
	    }

	    return (OutputStream) return_value;
    }

    /**
     * Returns a normal reply carrying the created Filter reference. If the servant rejects the
     * grammar, it returns an InvalidGrammar exception reply instead.
     */
    public static OutputStream _create_filter_static(InputStream _input, ResponseHandler handler, FilterFactoryOperations _obj) {
	    OutputStream _output = null;
	    try {
		String constraint_grammar = _input.read_string();
		Filter _result = _obj.create_filter(constraint_grammar);
		_output = handler.createReply();
		FilterHelper.write(_output, _result);
	    } catch (org.omg.CosNotifyFilter.InvalidGrammar _exception0) {
		_output = handler.createExceptionReply();
		InvalidGrammarHelper.write(_output, _exception0);
	    }
	    return _output;
    }

    public static OutputStream _create_mapping_filter_static(InputStream _input, ResponseHandler handler, FilterFactoryOperations _obj) {
	    OutputStream _output = null;
	    try {
		// The arguments must be read in request order: first the grammar string, then the default
		// value Any.
		String constraint_grammar = _input.read_string();
		Any default_value = _input.read_any();
		MappingFilter _result = _obj.create_mapping_filter(constraint_grammar, default_value);
		_output = handler.createReply();
		MappingFilterHelper.write(_output, _result);
	    } catch (org.omg.CosNotifyFilter.InvalidGrammar _exception0) {
		_output = handler.createExceptionReply();
		InvalidGrammarHelper.write(_output, _exception0);
	    }
	    return _output;
    }

    /**
     * Reports the single repository id of this interface and ignores both arguments.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId) {
	    String[] __ids = {
		"IDL:omg.org/CosNotifyFilter/FilterFactory:1.0"
	    };

	    return __ids;
    }

    static {
	    try {
		    _FilterFactory_hashtable = new java.util.HashMap();
		    _FilterFactory_init_hash(_FilterFactory_hashtable);
	    } catch (Exception excep) {
		    // Errors during registration are printed, not rethrown, so the class still finishes
		    // loading.
		    excep.printStackTrace();
	    }
    }

    static Class classInputStream;
    static Class classResponseHandler;
    static Class classFilterFactoryOperations;
    static Class classFilterFactoryPOA;

    /**
     * Resolves the three parameter types once, then registers each operation. A missing handler
     * method is reported as BAD_OPERATION.
     */
    public static void _FilterFactory_init_hash(java.util.HashMap _hash) {
	    Class[] params = 
		{ (classInputStream == null ? 
	    (classInputStream = classForName("org.omg.CORBA.portable.InputStream")) : classInputStream), 
		(classResponseHandler == null ? 
		 (classResponseHandler = classForName("org.omg.CORBA.portable.ResponseHandler")) : classResponseHandler), 
		(classFilterFactoryOperations == null ? 
		 (classFilterFactoryOperations = classForName("org.omg.CosNotifyFilter.FilterFactoryOperations")) : classFilterFactoryOperations) };
	    try{
		_hash.put("create_filter", (classFilterFactoryPOA == null ? (classFilterFactoryPOA = classForName("org.omg.CosNotifyFilter.FilterFactoryPOA")) : classFilterFactoryPOA).getDeclaredMethod("_create_filter_static", params));
	    }catch (NoSuchMethodException nsme) {
		throw new BAD_OPERATION();
	    }
	    try{
		_hash.put("create_mapping_filter", (classFilterFactoryPOA == null ? (classFilterFactoryPOA = classForName("org.omg.CosNotifyFilter.FilterFactoryPOA")) : classFilterFactoryPOA).getDeclaredMethod("_create_mapping_filter_static", params));
	    }catch (NoSuchMethodException nsme) {
		throw new BAD_OPERATION();
	    }
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so the caller does not have to handle a
     * checked exception.
     */
    static Class classForName(String className) {
	    try {
		    return Class.forName(className);
	    } catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	    } 
    } 
}
