/*
 * Skeleton for the typed event channel, dispatching for_consumers, for_suppliers and destroy
 * through a static table of reflective methods built once at class initialisation. _invoke looks
 * up the operation name, calls the static skeleton with the request stream, the response handler
 * and this servant, and returns the reply stream it produced. None of these operations takes
 * arguments, so the skeletons never read the input stream; they only call the subclass's
 * implementation and marshal the result.
 */
package org.omg.CosTypedEventChannelAdmin;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public abstract class TypedEventChannelPOA extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, TypedEventChannelOperations
{

	/**
	 * Keys are IDL operation names; values are static skeletons with the signature (InputStream,
	 * ResponseHandler, TypedEventChannelOperations).
	 */
	private static java.util.HashMap _TypedEventChannel_hashtable;
	// Builds the operation-name to skeleton-method dispatch table
	static {
		try{
			_TypedEventChannel_hashtable = new java.util.HashMap();
			// Only this interface's own three entries are registered; no base-interface table is
			// merged in.
			_TypedEventChannel_init_hash(_TypedEventChannel_hashtable);
		}catch(Exception excep){
			excep.printStackTrace();
		}
	}
	public TypedEventChannel _this(){
		return TypedEventChannelHelper.narrow(_this_object());
	}

	public TypedEventChannel _this(org.omg.CORBA.ORB orb){
		return TypedEventChannelHelper.narrow(_this_object(orb));
	}
	public org.omg.CORBA.portable.OutputStream _invoke(String opName,org.omg.CORBA.portable.InputStream input,org.omg.CORBA.portable.ResponseHandler handler){
		// This servant becomes the skeleton's operations argument; static methods ignore the
		// receiver passed to Method.invoke.
		Object [] _params = new Object[]{input,handler,this};
		Method _meth = (Method)_TypedEventChannel_hashtable.get(opName);
		// An operation name with no entry, such as a misspelled one, gives the client a
		// BAD_OPERATION system exception.
		if(_meth==null)
			throw new org.omg.CORBA.BAD_OPERATION();
		Object return_value = null;
		try{
			return_value = _meth.invoke(this,_params);
		}catch(InvocationTargetException ite) {
			// System exceptions pass through as they are; any other throwable becomes a
			// RuntimeException carrying its stack trace as the message.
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
	 * The returned admin is written as an object reference in a normal reply; no user exceptions
	 * are declared, so there is no exception branch.
	 */
	public static org.omg.CORBA.portable.OutputStream _for_consumers_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler,TypedEventChannelOperations _obj){
		org.omg.CORBA.portable.OutputStream _output = null;
		TypedConsumerAdmin _result;
		_result = _obj.for_consumers();
		_output = handler.createReply();
		TypedConsumerAdminHelper.write(_output,_result);
		return _output;
	}
	/**
	 * Mirror of _for_consumers_static for the supplier side, writing a TypedSupplierAdmin
	 * reference.
	 */
	public static org.omg.CORBA.portable.OutputStream _for_suppliers_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler,TypedEventChannelOperations _obj){
		org.omg.CORBA.portable.OutputStream _output = null;
		TypedSupplierAdmin _result;
		_result = _obj.for_suppliers();
		_output = handler.createReply();
		TypedSupplierAdminHelper.write(_output,_result);
		return _output;
	}
	/**
	 * destroy returns nothing, but createReply is still called so that the client receives an
	 * empty normal reply.
	 */
	public static org.omg.CORBA.portable.OutputStream _destroy_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler,TypedEventChannelOperations _obj){
		org.omg.CORBA.portable.OutputStream _output = null;
		_obj.destroy();
		_output = handler.createReply();
		return _output;
	}
	public String[] _all_interfaces(org.omg.PortableServer.POA poa,byte[] objectId){
		// Only the channel's own id is reported, matching the single-interface dispatch table.
		String [] __ids = {"IDL:omg.org/CosTypedEventChannelAdmin/TypedEventChannel:1.0"};
		return __ids;
	}
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class typedEventChannelOperationsClass;
	public static void _TypedEventChannel_init_hash(HashMap _hash){
		// Resolves and caches the shared parameter classes; getDeclaredMethod below needs exactly
		// this signature.
		Class [] params = new Class[]{inputStreamClass==null?(inputStreamClass=loadClass("org.omg.CORBA.portable.InputStream")):inputStreamClass,responseHandlerClass==null?(responseHandlerClass=loadClass("org.omg.CORBA.portable.ResponseHandler")):responseHandlerClass,typedEventChannelOperationsClass==null?(typedEventChannelOperationsClass=loadClass("org.omg.CosTypedEventChannelAdmin.TypedEventChannelOperations")):typedEventChannelOperationsClass};
		try{
			// Each registration is in its own try, and a missing skeleton turns
			// NoSuchMethodException into BAD_OPERATION.
			_hash.put("for_consumers",(typedEventChannelPOAClass==null?(typedEventChannelPOAClass=loadClass("org.omg.CosTypedEventChannelAdmin.TypedEventChannelPOA")):typedEventChannelPOAClass).getDeclaredMethod("_for_consumers_static",params));
		}catch(NoSuchMethodException nsme){
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try{
			_hash.put("for_suppliers",(typedEventChannelPOAClass==null?(typedEventChannelPOAClass=loadClass("org.omg.CosTypedEventChannelAdmin.TypedEventChannelPOA")):typedEventChannelPOAClass).getDeclaredMethod("_for_suppliers_static",params));
		}catch(NoSuchMethodException nsme){
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try{
			_hash.put("destroy",(typedEventChannelPOAClass==null?(typedEventChannelPOAClass=loadClass("org.omg.CosTypedEventChannelAdmin.TypedEventChannelPOA")):typedEventChannelPOAClass).getDeclaredMethod("_destroy_static",params));
		}catch(NoSuchMethodException nsme){
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}
	static Class typedEventChannelPOAClass;
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError so lookups can run inside
	 * expressions.
	 */
	static Class loadClass(String className){
		try{
			return Class.forName(className);
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
} // class TypedEventChannelPOA
