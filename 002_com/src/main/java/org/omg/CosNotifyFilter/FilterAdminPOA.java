/*
 * Server-side skeleton that takes remote requests for five filter-administration operations and
 * hands each one to a servant's FilterAdminOperations methods. A static initializer runs once per
 * class load and fills a shared map from operation name to a static handler Method. Each handler
 * takes the parameters (InputStream, ResponseHandler, FilterAdminOperations). When a request
 * arrives, _invoke looks up its name, calls the matching handler reflectively with the servant as
 * the third argument, and returns the reply stream the handler built. Each handler reads its
 * arguments from the request, calls the servant, and writes either a normal reply or a
 * FilterNotFound exception reply.
 */
package org.omg.CosNotifyFilter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class FilterAdminPOA extends Servant
	implements org.omg.CORBA.portable.InvokeHandler, FilterAdminOperations {

    /**
     * Gets this servant's object reference and converts it to the typed FilterAdmin interface
     * through the helper's narrow.
     */
    public FilterAdmin _this() {
	    return FilterAdminHelper.narrow(_this_object());
    }

    /**
     * Same as the no-argument form, but the reference is obtained through the given ORB.
     */
    public FilterAdmin _this(ORB orb) {
	    return FilterAdminHelper.narrow(_this_object(orb));
    }

    /**
     * Shared by every instance. Keys are operation names such as "add_filter" and values are the
     * static handler Methods. The static initializer fills it, and after that it is only read.
     */
    private static java.util.HashMap _FilterAdmin_hashtable = null;

    public OutputStream _invoke(String opName, InputStream input,
				ResponseHandler handler) {
	    // The argument order must match the handler signatures registered in
	    // _FilterAdmin_init_hash: the stream, then the response handler, then this servant as
	    // FilterAdminOperations.
	    Object[] _params = new Object[3];
	    _params[0] = input;
	    _params[1] = handler;
	    _params[2] = this;

	    Method _meth = (Method) _FilterAdmin_hashtable.get(opName);
	    // An operation name that has no entry, such as a misspelled request, goes back to the
	    // caller as the CORBA system exception BAD_OPERATION.
	    if (_meth == null) // opName not found
		throw new BAD_OPERATION();
	    
	    Object return_value = null;
	    try {
		// The handlers are static, so Method.invoke ignores the receiver, and the servant reaches
		// the handler only through _params[2].
		return_value = _meth.invoke(this, _params);
	    } catch(InvocationTargetException ite) {
		// A RuntimeException from the handler, which includes CORBA system exceptions, is rethrown
		// unchanged. Any other throwable is wrapped in a new RuntimeException whose message is
		// that throwable's full stack trace.
		if (ite.getTargetException() instanceof RuntimeException)
		    throw (RuntimeException)ite.getTargetException();

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ite.getTargetException().printStackTrace(pw);
		throw new RuntimeException(sw.toString());
	    } catch(IllegalAccessException iae) {
		throw new BAD_OPERATION();
	    }

	    // This is the reply stream that the handler made with createReply or createExceptionReply.
	    return (OutputStream) return_value;
    }

    /**
     * Reads the Filter reference from the request and passes it to the servant. The reply carries
     * the returned FilterID, written as a 32-bit IDL long.
     */
    public static OutputStream _add_filter_static(InputStream _input, ResponseHandler handler, FilterAdminOperations _obj) {
	    OutputStream _output = null;
	    Filter new_filter = FilterHelper.read(_input);
	    int _result = _obj.add_filter(new_filter);
	    _output = handler.createReply();
	    org.omg.CosNotifyFilter.FilterIDHelper.write(_output, _result);
	    return _output;
    }

    public static OutputStream _remove_filter_static(InputStream _input, ResponseHandler handler, FilterAdminOperations _obj) {
	    OutputStream _output = null;
	    try {
			int filter = org.omg.CosNotifyFilter.FilterIDHelper.read(_input);
		_obj.remove_filter(filter);
		_output = handler.createReply();

	    } catch (org.omg.CosNotifyFilter.FilterNotFound _exception0) {
		_output = handler.createExceptionReply();
		org.omg.CosNotifyFilter.FilterNotFoundHelper.write(_output, _exception0);
	    }
	    return _output;
    }

    /**
     * Replies with the Filter reference stored under the given id. If the servant throws
     * FilterNotFound, it sends that exception reply instead.
     */
    public static OutputStream _get_filter_static(InputStream _input, ResponseHandler handler, FilterAdminOperations _obj) {
	    OutputStream _output = null;
	    try {
			int filter = org.omg.CosNotifyFilter.FilterIDHelper.read(_input);
		Filter _result = _obj.get_filter(filter);
		_output = handler.createReply();
		FilterHelper.write(_output, _result);
	    } catch (org.omg.CosNotifyFilter.FilterNotFound _exception0) {
		_output = handler.createExceptionReply();
		org.omg.CosNotifyFilter.FilterNotFoundHelper.write(_output, _exception0);
	    }
	    return _output;
    }

    /**
     * The request has no arguments, so _input is never read. The reply holds the ids as a
     * length-prefixed sequence; for example, {3, 7} is written as 2, then 3, then 7.
     */
    public static OutputStream _get_all_filters_static(InputStream _input, ResponseHandler handler, FilterAdminOperations _obj) {
	    OutputStream _output = null;
	    int[] _result = _obj.get_all_filters();
	    _output = handler.createReply();
	    org.omg.CosNotifyFilter.FilterIDSeqHelper.write(_output, _result);
	    return _output;
    }

    /**
     * Sends an empty normal reply once the servant call returns.
     */
    public static OutputStream _remove_all_filters_static(InputStream _input, ResponseHandler handler, FilterAdminOperations _obj) {
	    OutputStream _output = null;
	    _obj.remove_all_filters();
	    _output = handler.createReply();
	    return _output;
    }

    /**
     * Lists the single repository id this servant supports. The poa and objectId arguments are not
     * consulted.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId) {
	    String[] __ids = {
		"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
	    };

	    return __ids;
    }

    static {
	    try {
		    // An exception thrown during registration is printed rather than propagated, so class
		    // loading carries on.
		    _FilterAdmin_hashtable = new java.util.HashMap();
		    _FilterAdmin_init_hash(_FilterAdmin_hashtable);
	    } catch (Exception excep) {
		    excep.printStackTrace();
	    }
    }

    /**
     * These Class objects are resolved by classForName on first use and reused by each later
     * lookup.
     */
    static Class classInputStream;
    static Class classResponseHandler;
    static Class classFilterAdminOperations;
    static Class classFilterAdminPOA;

    public static void _FilterAdmin_init_hash(java.util.HashMap _hash) {
	    // These are the parameter types every handler must declare, because getDeclaredMethod
	    // below matches them exactly.
	    Class[] params = 
		{ (classInputStream == null ? 
	    (classInputStream = classForName("org.omg.CORBA.portable.InputStream")) : classInputStream), 
		(classResponseHandler == null ? 
		 (classResponseHandler = classForName("org.omg.CORBA.portable.ResponseHandler")) : classResponseHandler), 
		(classFilterAdminOperations == null ? 
		 (classFilterAdminOperations = classForName("org.omg.CosNotifyFilter.FilterAdminOperations")) : classFilterAdminOperations) };
	    try{
		// If a handler method is missing from this class, NoSuchMethodException is turned into
		// BAD_OPERATION. Each operation below is registered the same way.
		_hash.put("add_filter", (classFilterAdminPOA == null ? (classFilterAdminPOA = classForName("org.omg.CosNotifyFilter.FilterAdminPOA")) : classFilterAdminPOA).getDeclaredMethod("_add_filter_static", params));
	    }catch (NoSuchMethodException nsme) {
		throw new BAD_OPERATION();
	    }
	    try{
		_hash.put("remove_filter", (classFilterAdminPOA == null ? (classFilterAdminPOA = classForName("org.omg.CosNotifyFilter.FilterAdminPOA")) : classFilterAdminPOA).getDeclaredMethod("_remove_filter_static", params));
	    }catch (NoSuchMethodException nsme) {
		throw new BAD_OPERATION();
	    }
	    try{
		_hash.put("get_filter", (classFilterAdminPOA == null ? (classFilterAdminPOA = classForName("org.omg.CosNotifyFilter.FilterAdminPOA")) : classFilterAdminPOA).getDeclaredMethod("_get_filter_static", params));
	    }catch (NoSuchMethodException nsme) {
		throw new BAD_OPERATION();
	    }
	    try{
		_hash.put("get_all_filters", (classFilterAdminPOA == null ? (classFilterAdminPOA = classForName("org.omg.CosNotifyFilter.FilterAdminPOA")) : classFilterAdminPOA).getDeclaredMethod("_get_all_filters_static", params));
	    }catch (NoSuchMethodException nsme) {
		throw new BAD_OPERATION();
	    }
	    try{
		_hash.put("remove_all_filters", (classFilterAdminPOA == null ? (classFilterAdminPOA = classForName("org.omg.CosNotifyFilter.FilterAdminPOA")) : classFilterAdminPOA).getDeclaredMethod("_remove_all_filters_static", params));
	    }catch (NoSuchMethodException nsme) {
		throw new BAD_OPERATION();
	    }
    }

    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * method can be called inside the inline expressions above.
     */
    static Class classForName(String className) {
	    try {
		    return Class.forName(className);
	    } catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	    } 
    } 
}
