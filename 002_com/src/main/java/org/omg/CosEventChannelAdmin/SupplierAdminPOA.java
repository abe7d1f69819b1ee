/*
 * Server-side skeleton for SupplierAdmin. A static table maps each operation name to a reflected
 * static skeleton method, and _invoke dispatches through it. Each skeleton calls the servant
 * through SupplierAdminOperations and writes the returned proxy reference into a normal reply. The
 * table is built once when the class initializes.
 */
package org.omg.CosEventChannelAdmin;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

abstract public class SupplierAdminPOA extends Servant implements InvokeHandler, SupplierAdminOperations {
	// operation name -> static skeleton method
	private static java.util.HashMap _SupplierAdmin_hashtable;
	static {
		// Errors are printed and not rethrown. The NoClassDefFoundError from loadClass is not an
		// Exception, so it still aborts class initialization.
		try {
			_SupplierAdmin_hashtable = new java.util.HashMap();
			_SupplierAdmin_init_hash(_SupplierAdmin_hashtable);
		} catch (Exception excep) {
			excep.printStackTrace();
		}
	}

	public SupplierAdmin _this() {
		return SupplierAdminHelper.narrow(_this_object());
	}

	public SupplierAdmin _this(ORB orb) {
		return SupplierAdminHelper.narrow(_this_object(orb));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
		// The element order matches the skeleton parameters. The target is passed as the last
		// argument because the skeletons are static.
		Object[] _params = { input, handler, this };
		java.lang.reflect.Method _meth = (java.lang.reflect.Method) _SupplierAdmin_hashtable.get(opName);
		// A request naming an operation missing from the table ends in BAD_OPERATION.
		if (_meth == null) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		org.omg.CORBA.portable.OutputStream return_value = null;
		try {
			return_value = (org.omg.CORBA.portable.OutputStream) _meth.invoke(this, _params);
		} catch (java.lang.reflect.InvocationTargetException ite) {
			// Unchecked exceptions keep their type so CORBA system exceptions reach the ORB.
			// Checked ones are turned into a RuntimeException holding their stack trace text.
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

	public static org.omg.CORBA.portable.OutputStream _obtain_push_consumer_static(
			org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler,
			SupplierAdminOperations _obj) {
		org.omg.CORBA.portable.OutputStream _output = null;
		// The operation takes no arguments, so _input is never read. Nothing is caught, so any
		// exception from the servant propagates to _invoke.
		ProxyPushConsumer _result = _obj.obtain_push_consumer();
		_output = handler.createReply();
		ProxyPushConsumerHelper.write(_output, _result);
		return _output;
	}

	public static org.omg.CORBA.portable.OutputStream _obtain_pull_consumer_static(
			org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler,
			SupplierAdminOperations _obj) {
		org.omg.CORBA.portable.OutputStream _output = null;
		// Same shape as the push variant, but the ProxyPullConsumer result is written with its own
		// helper.
		ProxyPullConsumer _result = _obj.obtain_pull_consumer();
		_output = handler.createReply();
		ProxyPullConsumerHelper.write(_output, _result);
		return _output;
	}

	public String[] _all_interfaces(POA poa, byte[] objectId) {
		String[] __ids = { "IDL:omg.org/CosEventChannelAdmin/SupplierAdmin:1.0" };
		return __ids;
	}

	public static void _SupplierAdmin_init_hash(java.util.HashMap _hash) {
		// Both lookups share this parameter array and the cached class objects, and each class is
		// loaded only when its field is still null.
		Class[] params = { inputStreamClass == null
				? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))
				: inputStreamClass,
				responseHandlerClass == null
						? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"))
						: responseHandlerClass,
				supplierAdminOperationsClass == null
						? (supplierAdminOperationsClass = loadClass(
								"org.omg.CosEventChannelAdmin.SupplierAdminOperations"))
						: supplierAdminOperationsClass };
		try {
			_hash.put("obtain_push_consumer",
					(supplierAdminPOAClass == null
							? (supplierAdminPOAClass = loadClass("org.omg.CosEventChannelAdmin.SupplierAdminPOA"))
							: supplierAdminPOAClass).getDeclaredMethod("_obtain_push_consumer_static", params));
		} catch (NoSuchMethodException nsme) {
			throw new BAD_OPERATION();
		}
		try {
			_hash.put("obtain_pull_consumer",
					(supplierAdminPOAClass == null
							? (supplierAdminPOAClass = loadClass("org.omg.CosEventChannelAdmin.SupplierAdminPOA"))
							: supplierAdminPOAClass).getDeclaredMethod("_obtain_pull_consumer_static", params));
		} catch (NoSuchMethodException nsme) {
			throw new BAD_OPERATION();
		}
	}

	/**
	 * Lets the lazy class lookups above use a ternary expression without handling a checked
	 * exception.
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
	static Class supplierAdminOperationsClass;
	static Class supplierAdminPOAClass;

}
