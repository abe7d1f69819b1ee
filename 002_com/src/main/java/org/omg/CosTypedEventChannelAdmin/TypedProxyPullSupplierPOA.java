/*
 * Skeleton for the typed proxy pull supplier. Its static dispatch table is filled at class
 * initialisation by the init methods of several POA classes: PullSupplier, this interface,
 * ProxyPullSupplier and TypedPullSupplier. _invoke looks up each request's operation name there
 * and calls the matching static skeleton with the stream, the handler and this servant. Subclasses
 * implement all of the inherited operation interfaces.
 */
package org.omg.CosTypedEventChannelAdmin;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public abstract class TypedProxyPullSupplierPOA extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, TypedProxyPullSupplierOperations, org.omg.CosEventChannelAdmin.ProxyPullSupplierOperations, org.omg.CosTypedEventComm.TypedPullSupplierOperations
{

	/**
	 * Shared across instances; every operation this servant answers must have an entry here, or
	 * _invoke rejects it.
	 */
	private static java.util.HashMap _TypedProxyPullSupplier_hashtable;
	// Builds the operation-name to skeleton-method dispatch table
	static {
		try{
			_TypedProxyPullSupplier_hashtable = new java.util.HashMap();
			// The calls run in sequence into one map, so if two of them register the same name,
			// the later put replaces the earlier method.
			org.omg.CosEventComm.PullSupplierPOA._PullSupplier_init_hash(_TypedProxyPullSupplier_hashtable);
			_TypedProxyPullSupplier_init_hash(_TypedProxyPullSupplier_hashtable);
			org.omg.CosEventChannelAdmin.ProxyPullSupplierPOA._ProxyPullSupplier_init_hash(_TypedProxyPullSupplier_hashtable);
			org.omg.CosTypedEventComm.TypedPullSupplierPOA._TypedPullSupplier_init_hash(_TypedProxyPullSupplier_hashtable);
		}catch(Exception excep){
			excep.printStackTrace();
		}
	}
	public TypedProxyPullSupplier _this(){
		return TypedProxyPullSupplierHelper.narrow(_this_object());
	}

	public TypedProxyPullSupplier _this(org.omg.CORBA.ORB orb){
		return TypedProxyPullSupplierHelper.narrow(_this_object(orb));
	}
	public org.omg.CORBA.portable.OutputStream _invoke(String opName,org.omg.CORBA.portable.InputStream input,org.omg.CORBA.portable.ResponseHandler handler){
		// The servant is the third argument, so each inherited static skeleton receives it as its
		// operations target.
		Object [] _params = new Object[]{input,handler,this};
		Method _meth = (Method)_TypedProxyPullSupplier_hashtable.get(opName);
		if(_meth==null)
			throw new org.omg.CORBA.BAD_OPERATION();
		Object return_value = null;
		try{
			return_value = _meth.invoke(this,_params);
		}catch(InvocationTargetException ite) {
			// CORBA system exceptions and other runtime exceptions reach the ORB unchanged;
			// anything else is wrapped with its stack trace as the message.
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

	public String[] _all_interfaces(org.omg.PortableServer.POA poa,byte[] objectId){
		// Four ids, one for each interface whose init method contributes entries to the dispatch
		// table.
		String [] __ids = {"IDL:omg.org/CosTypedEventChannelAdmin/TypedProxyPullSupplier:1.0","IDL:omg.org/CosEventComm/PullSupplier:1.0","IDL:omg.org/CosEventChannelAdmin/ProxyPullSupplier:1.0","IDL:omg.org/CosTypedEventComm/TypedPullSupplier:1.0"};
		return __ids;
	}
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class typedProxyPullSupplierOperationsClass;
	public static void _TypedProxyPullSupplier_init_hash(HashMap _hash){
		// Resolves and caches the three Class objects of the skeleton signature.
		Class [] params = new Class[]{inputStreamClass==null?(inputStreamClass=loadClass("org.omg.CORBA.portable.InputStream")):inputStreamClass,responseHandlerClass==null?(responseHandlerClass=loadClass("org.omg.CORBA.portable.ResponseHandler")):responseHandlerClass,typedProxyPullSupplierOperationsClass==null?(typedProxyPullSupplierOperationsClass=loadClass("org.omg.CosTypedEventChannelAdmin.TypedProxyPullSupplierOperations")):typedProxyPullSupplierOperationsClass};
	}
	/**
	 * Maps a missing class to NoClassDefFoundError so the caching expressions need no try block.
	 */
	static Class loadClass(String className){
		try{
			return Class.forName(className);
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
} // class TypedProxyPullSupplierPOA
