/*
 * Server-side skeleton for ProxyPushSupplier. _invoke looks up the incoming operation name in a
 * shared static table of reflected skeleton methods and calls the matching one. That method
 * unmarshals the arguments, calls the concrete servant through ProxyPushSupplierOperations and
 * builds the reply. The table is filled once when the class initializes, from this class and from
 * PushSupplierPOA.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosEventComm.PushConsumer;
import org.omg.CosEventComm.PushConsumerHelper;
import org.omg.CosEventComm.PushSupplierOperations;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

abstract public class ProxyPushSupplierPOA extends Servant
        implements InvokeHandler, ProxyPushSupplierOperations, PushSupplierOperations {
	// operation name -> static skeleton method, including the inherited PushSupplier operations
	private static java.util.HashMap _ProxyPushSupplier_hashtable;
	static {
		// Entries are added for this class first, then for PushSupplierPOA, and a later put under
		// the same name replaces the earlier one. Exceptions are printed but not rethrown. The
		// NoClassDefFoundError from loadClass is an Error, so this catch does not stop it.
		try {
			_ProxyPushSupplier_hashtable = new java.util.HashMap();
			_ProxyPushSupplier_init_hash(_ProxyPushSupplier_hashtable);
			org.omg.CosEventComm.PushSupplierPOA._PushSupplier_init_hash(_ProxyPushSupplier_hashtable);
		} catch (Exception excep) {
			excep.printStackTrace();
		}
	}

	public ProxyPushSupplier _this() {
		return ProxyPushSupplierHelper.narrow(_this_object());
	}

	public ProxyPushSupplier _this(ORB orb) {
		return ProxyPushSupplierHelper.narrow(_this_object(orb));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
		// This order must match the skeleton signature of InputStream, ResponseHandler and
		// operations object. The skeleton is static, so the receiver given to invoke is ignored.
		Object[] _params = { input, handler, this };
		java.lang.reflect.Method _meth = (java.lang.reflect.Method) _ProxyPushSupplier_hashtable.get(opName);
		if (_meth == null) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		org.omg.CORBA.portable.OutputStream return_value = null;
		try {
			return_value = (org.omg.CORBA.portable.OutputStream) _meth.invoke(this, _params);
		} catch (java.lang.reflect.InvocationTargetException ite) {
			// Runtime exceptions, CORBA system exceptions among them, go up unchanged so the ORB
			// can marshal them. A checked exception is wrapped with its stack trace as the message
			// text.
			if (ite.getTargetException() instanceof java.lang.RuntimeException) {
				throw (java.lang.RuntimeException) ite.getTargetException();
			} else {
				java.io.StringWriter sw = new java.io.StringWriter();
				java.io.PrintWriter pw = new java.io.PrintWriter(sw);
				ite.getTargetException().printStackTrace(pw);
				throw new java.lang.RuntimeException(sw.toString());
			}
		} catch (java.lang.IllegalAccessException iae) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return return_value;
	}

	public static org.omg.CORBA.portable.OutputStream _connect_push_consumer_static(
			org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler,
			ProxyPushSupplierOperations _obj) {
		org.omg.CORBA.portable.OutputStream _output = null;
		try {
			// On success the reply is empty. AlreadyConnected and TypeError become exception
			// replies whose bodies their helpers write. Any other exception leaves this method.
			PushConsumer push_consumer = PushConsumerHelper.read(_input);
			_obj.connect_push_consumer(push_consumer);
			_output = handler.createReply();
			return _output;
		} catch (org.omg.CosEventChannelAdmin.AlreadyConnected _exception) {
			_output = handler.createExceptionReply();
			AlreadyConnectedHelper.write(_output, _exception);
			return _output;
		} catch (org.omg.CosEventChannelAdmin.TypeError _exception) {
			_output = handler.createExceptionReply();
			TypeErrorHelper.write(_output, _exception);
			return _output;
		}
	}

	public String[] _all_interfaces(POA poa, byte[] objectId) {
		String[] __ids = { "IDL:omg.org/CosEventChannelAdmin/ProxyPushSupplier:1.0",
				"IDL:omg.org/CosEventComm/PushSupplier:1.0" };
		return __ids;
	}

	public static void _ProxyPushSupplier_init_hash(java.util.HashMap _hash) {
		// The parameter types are resolved once and cached in the static fields below. They are
		// then used to find the skeleton on this class by its exact signature. A missing method
		// becomes BAD_OPERATION.
		Class[] params = { inputStreamClass == null
				? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))
				: inputStreamClass,
				responseHandlerClass == null
						? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"))
						: responseHandlerClass,
				proxyPushSupplierOperationsClass == null
						? (proxyPushSupplierOperationsClass = loadClass(
								"org.omg.CosEventChannelAdmin.ProxyPushSupplierOperations"))
						: proxyPushSupplierOperationsClass };
		try {
			_hash.put("connect_push_consumer",
					(proxyPushSupplierPOAClass == null
							? (proxyPushSupplierPOAClass = loadClass(
									"org.omg.CosEventChannelAdmin.ProxyPushSupplierPOA"))
							: proxyPushSupplierPOAClass).getDeclaredMethod("_connect_push_consumer_static",
									params));
		} catch (NoSuchMethodException nsme) {
			throw new BAD_OPERATION();
		}
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class proxyPushSupplierOperationsClass;
	static Class proxyPushSupplierPOAClass;

}
