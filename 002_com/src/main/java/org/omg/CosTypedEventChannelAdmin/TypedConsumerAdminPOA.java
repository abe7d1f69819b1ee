/*
 * Server-side skeleton for the typed consumer admin. The ORB calls _invoke with an operation name,
 * which is looked up in a static table of reflective Method objects and invoked with the request
 * stream, the response handler and this servant. The table holds the entries added by
 * ConsumerAdminPOA's init method plus the two typed obtain operations. Each obtain skeleton reads
 * its argument, calls the subclass's implementation and writes either a normal reply or a declared
 * user-exception reply. Subclasses supply the operation bodies, and the shared table is filled
 * once when the class is initialised.
 */
package org.omg.CosTypedEventChannelAdmin;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public abstract class TypedConsumerAdminPOA extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, TypedConsumerAdminOperations, org.omg.CosEventChannelAdmin.ConsumerAdminOperations
{

	/**
	 * Shared by every instance; keys are IDL operation names and values are static skeleton
	 * methods taking (InputStream, ResponseHandler, operations object).
	 */
	private static java.util.HashMap _TypedConsumerAdmin_hashtable;
	// Builds the operation-name to skeleton-method dispatch table
	static {
		try{
			_TypedConsumerAdmin_hashtable = new java.util.HashMap();
			// Base entries go in first and typed entries second, so if a name clashed, HashMap.put
			// would keep the typed skeleton.
			org.omg.CosEventChannelAdmin.ConsumerAdminPOA._ConsumerAdmin_init_hash(_TypedConsumerAdmin_hashtable);
			_TypedConsumerAdmin_init_hash(_TypedConsumerAdmin_hashtable);
		}catch(Exception excep){
			excep.printStackTrace();
		}
	}
	public TypedConsumerAdmin _this(){
		return TypedConsumerAdminHelper.narrow(_this_object());
	}

	public TypedConsumerAdmin _this(org.omg.CORBA.ORB orb){
		return TypedConsumerAdminHelper.narrow(_this_object(orb));
	}
	public org.omg.CORBA.portable.OutputStream _invoke(String opName,org.omg.CORBA.portable.InputStream input,org.omg.CORBA.portable.ResponseHandler handler){
		// The servant is passed as the third argument, so the static skeleton receives it as its
		// operations target; the first argument to Method.invoke is ignored for static methods.
		Object [] _params = new Object[]{input,handler,this};
		Method _meth = (Method)_TypedConsumerAdmin_hashtable.get(opName);
		if(_meth==null)
			throw new org.omg.CORBA.BAD_OPERATION();
		Object return_value = null;
		try{
			return_value = _meth.invoke(this,_params);
		}catch(InvocationTargetException ite) {
			// Runtime exceptions from the skeleton, including CORBA system exceptions, are
			// rethrown unchanged; any other throwable becomes a RuntimeException whose message is
			// its stack trace.
			if(ite.getTargetException() instanceof RuntimeException)
				throw (RuntimeException)ite.getTargetException();
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			ite.getTargetException().printStackTrace(pw);
			throw new RuntimeException(sw.toString());
		}catch(IllegalAccessException iae) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return (org.omg.CORBA.portable.OutputStream)return_value;
	}

	/**
	 * A successful call writes the supplier reference into a normal reply, while
	 * InterfaceNotSupported is caught and written as a user-exception reply rather than
	 * propagating to _invoke.
	 */
	public static org.omg.CORBA.portable.OutputStream _obtain_typed_pull_supplier_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler,TypedConsumerAdminOperations _obj){
		org.omg.CORBA.portable.OutputStream _output = null;
		try {
			// The single in-argument is decoded with KeyHelper, which yields the String naming the
			// requested interface.
			String supported_interface = KeyHelper.read(_input);
			TypedProxyPullSupplier _result=null;
			_result = _obj.obtain_typed_pull_supplier(supported_interface);
			_output = handler.createReply();
			TypedProxyPullSupplierHelper.write(_output,_result);
			return _output;
		} catch(org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported _exception0) {
			_output = handler.createExceptionReply();
			org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.write(_output,_exception0);
			return _output;
		}
	}
	/**
	 * Same shape as the pull case, but the result is a plain ProxyPushSupplier and the declared
	 * failure is NoSuchImplementation.
	 */
	public static org.omg.CORBA.portable.OutputStream _obtain_typed_push_supplier_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler,TypedConsumerAdminOperations _obj){
		org.omg.CORBA.portable.OutputStream _output = null;
		try {
			String uses_interface = KeyHelper.read(_input);
			org.omg.CosEventChannelAdmin.ProxyPushSupplier _result=null;
			_result = _obj.obtain_typed_push_supplier(uses_interface);
			_output = handler.createReply();
			org.omg.CosEventChannelAdmin.ProxyPushSupplierHelper.write(_output,_result);
			return _output;
		} catch(org.omg.CosTypedEventChannelAdmin.NoSuchImplementation _exception0) {
			_output = handler.createExceptionReply();
			org.omg.CosTypedEventChannelAdmin.NoSuchImplementationHelper.write(_output,_exception0);
			return _output;
		}
	}
	public String[] _all_interfaces(org.omg.PortableServer.POA poa,byte[] objectId){
		// Typed interface id first, then the ConsumerAdmin id whose operations are also in the
		// dispatch table.
		String [] __ids = {"IDL:omg.org/CosTypedEventChannelAdmin/TypedConsumerAdmin:1.0","IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0"};
		return __ids;
	}
	/**
	 * Cached Class objects for the skeleton signature, filled on first use so each name goes
	 * through Class.forName at most once.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class typedConsumerAdminOperationsClass;
	public static void _TypedConsumerAdmin_init_hash(HashMap _hash){
		// Every skeleton shares the signature (InputStream, ResponseHandler,
		// TypedConsumerAdminOperations), so getDeclaredMethod must be given exactly these classes
		// or the lookup fails.
		Class [] params = new Class[]{inputStreamClass==null?(inputStreamClass=loadClass("org.omg.CORBA.portable.InputStream")):inputStreamClass,responseHandlerClass==null?(responseHandlerClass=loadClass("org.omg.CORBA.portable.ResponseHandler")):responseHandlerClass,typedConsumerAdminOperationsClass==null?(typedConsumerAdminOperationsClass=loadClass("org.omg.CosTypedEventChannelAdmin.TypedConsumerAdminOperations")):typedConsumerAdminOperationsClass};
		try{
			// A missing skeleton turns NoSuchMethodException into BAD_OPERATION, which leaves this
			// init method before any later entry is added.
			_hash.put("obtain_typed_pull_supplier",(typedConsumerAdminPOAClass==null?(typedConsumerAdminPOAClass=loadClass("org.omg.CosTypedEventChannelAdmin.TypedConsumerAdminPOA")):typedConsumerAdminPOAClass).getDeclaredMethod("_obtain_typed_pull_supplier_static",params));
		}catch(NoSuchMethodException nsme){
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try{
			_hash.put("obtain_typed_push_supplier",(typedConsumerAdminPOAClass==null?(typedConsumerAdminPOAClass=loadClass("org.omg.CosTypedEventChannelAdmin.TypedConsumerAdminPOA")):typedConsumerAdminPOAClass).getDeclaredMethod("_obtain_typed_push_supplier_static",params));
		}catch(NoSuchMethodException nsme){
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}
	static Class typedConsumerAdminPOAClass;
	/**
	 * Converts the checked ClassNotFoundException into NoClassDefFoundError, so callers in field
	 * initialisers need no try block.
	 */
	static Class loadClass(String className){
		try{
			return Class.forName(className);
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
} // class TypedConsumerAdminPOA
