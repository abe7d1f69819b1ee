/*
 * Server-side dispatch skeleton for a proxy pull consumer. At class load a static table maps
 * operation names to static marshalling methods. _invoke looks up the incoming name and calls the
 * mapped method with the request stream, the reply handler and this servant, then returns the
 * reply stream that method built. Subclasses supply connect_pull_supplier and the PullConsumer
 * operations.
 */
package org.omg.CosEventChannelAdmin;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosEventComm.PullConsumerOperations;
import org.omg.CosEventComm.PullConsumerPOA;
import org.omg.CosEventComm.PullSupplier;
import org.omg.CosEventComm.PullSupplierHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Default "skeleton" java implementation of the proxypullconsumer servant
 */
public abstract class ProxyPullConsumerPOA 
	extends Servant
	implements InvokeHandler, ProxyPullConsumerOperations, PullConsumerOperations {

	/**
	 * Maps operation names to reflective Methods. The static block fills it once for all
	 * instances, and afterwards _invoke only reads it.
	 */
	private static HashMap _ProxyPullConsumer_hashtable = new HashMap();

	/**
	 * Class objects the init method resolves on first use and keeps for later calls.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class proxyPullConsumerOperationsClass;
	static Class proxyPullConsumerPOAClass;

	static {
		// Static block to fill in the hash table
		try {

			_ProxyPullConsumer_init_hash(_ProxyPullConsumer_hashtable);

			// The same table goes to PullConsumerPOA's initializer, so one lookup serves both
			// interfaces. If a later put uses an equal name, it replaces the earlier entry.
			PullConsumerPOA._PullConsumer_init_hash(_ProxyPullConsumer_hashtable);

		} catch (Exception excep) {
			// A failed registration is only printed, so the class still loads and a request for
			// the missing name later raises BAD_OPERATION in _invoke. A NoClassDefFoundError is an
			// Error, not an Exception, so it escapes this catch.
			excep.printStackTrace();
		}
	}
  
  /**
   * The interface which should be implemented by the implementation
   * class is ProxyPullConsumerOperations
   */
	public ProxyPullConsumer _this() {
		return ProxyPullConsumerHelper.narrow(_this_object());
	}
  /**
   * The interface which should be implemented by the implementation
   * class is ProxyPullConsumerOperations
   */
	public ProxyPullConsumer _this(org.omg.CORBA.ORB orb) {
		return ProxyPullConsumerHelper.narrow(_this_object(orb));
	}
	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
		// The order must match the static methods' (InputStream, ResponseHandler, operations)
		// parameters. For example, "connect_pull_supplier" maps to _connect_pull_supplier_static,
		// which receives this servant as _obj.
		Object[] _params = new Object[] { input, handler, this };
		Method _meth = (Method) _ProxyPullConsumer_hashtable.get(opName);
    if (_meth == null)
      throw new BAD_OPERATION();
		Object return_value = null;
		try {
			// The mapped methods are static, so reflection ignores the receiver argument.
			return_value = _meth.invoke(this, _params);
		} catch (InvocationTargetException ite) {
			// CORBA system exceptions are RuntimeExceptions and pass through unchanged. A checked
			// exception is rewrapped, with its stack trace text as the message.
			if (ite.getTargetException() instanceof RuntimeException) {
				throw (RuntimeException) ite.getTargetException();
			} else {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				ite.getTargetException().printStackTrace(pw);
				throw new RuntimeException(sw.toString());
			}
		} catch (IllegalAccessException iae) {
			throw new BAD_OPERATION();
		}
		return (OutputStream) return_value;
	}

	public static OutputStream _connect_pull_supplier_static(InputStream _input, ResponseHandler handler, ProxyPullConsumerOperations _obj) {
		OutputStream _output = null;
		PullSupplier pull_supplier;
		try {
			pull_supplier = PullSupplierHelper.read(_input);
			_obj.connect_pull_supplier(pull_supplier);
			// The normal reply is created only after the call returns. A declared exception
			// therefore gets an exception reply instead, and any other exception propagates to
			// _invoke.
			_output = handler.createReply();
		} catch(AlreadyConnected _exception) {
			_output = handler.createExceptionReply();
			AlreadyConnectedHelper.write(_output,_exception);
		} catch(TypeError _exception) {
			_output = handler.createExceptionReply();
			TypeErrorHelper.write(_output,_exception);
		}
		return _output;
	}

  public String[] _all_interfaces (POA poa, byte[] objectId) 
  {
      String[] __ids = { 
  "IDL:omg.org/CosEventChannelAdmin/ProxyPullConsumer:1.0",
  "IDL:omg.org/CosEventComm/PullConsumer:1.0"}; 
      return __ids;
  }

	public static void _ProxyPullConsumer_init_hash(HashMap _hash) {

		Class params[];

		// These types must equal the static method's declared parameters exactly, or
		// getDeclaredMethod fails.
		params = new Class[]{inputStreamClass==null ? (inputStreamClass=classForName("org.omg.CORBA.portable.InputStream")):inputStreamClass,
	responseHandlerClass==null ? (responseHandlerClass=classForName("org.omg.CORBA.portable.ResponseHandler")):responseHandlerClass,
	proxyPullConsumerOperationsClass==null ? (proxyPullConsumerOperationsClass=classForName("org.omg.CosEventChannelAdmin.ProxyPullConsumerOperations")):proxyPullConsumerOperationsClass};
		try {
			_hash.put("connect_pull_supplier", ((proxyPullConsumerPOAClass==null ?
						 (proxyPullConsumerPOAClass=classForName("org.omg.CosEventChannelAdmin.ProxyPullConsumerPOA")):proxyPullConsumerPOAClass)).getDeclaredMethod("_connect_pull_supplier_static",params));
			return;
		} catch (NoSuchMethodException nsme) {
			throw new BAD_OPERATION();
		}
	}
  static Class classForName(String className) {
      try {
          return Class.forName(className);
      } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }
  }
}
