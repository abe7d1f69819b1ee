/*
 * Server-side dispatch skeleton for a proxy push consumer. Class loading fills one static table
 * from operation name to static handler. _invoke looks up the request's name and calls that
 * handler with the input stream, the reply handler and this servant, then returns the handler's
 * reply stream. Subclasses supply connect_push_supplier and the PushConsumer operations.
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
import org.omg.CosEventComm.PushConsumerOperations;
import org.omg.CosEventComm.PushConsumerPOA;
import org.omg.CosEventComm.PushSupplier;
import org.omg.CosEventComm.PushSupplierHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Default "skeleton" java implementation of the proxypushconsumer servant
 */
public abstract class ProxyPushConsumerPOA 
	extends Servant
	implements InvokeHandler, ProxyPushConsumerOperations, PushConsumerOperations {

	/**
	 * Filled once by the static block and shared by all instances. _invoke only reads it.
	 */
	private static HashMap _ProxyPushConsumer_hashtable = new HashMap();

	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class proxyPushConsumerOperationsClass;
	static Class proxyPushConsumerPOAClass;

	static {
		// Static block to fill in the hash table
		try {

			_ProxyPushConsumer_init_hash(_ProxyPushConsumer_hashtable);

			// This class's entry goes in first, so an equal name registered by PushConsumerPOA's
			// initializer would replace it.
			PushConsumerPOA._PushConsumer_init_hash(_ProxyPushConsumer_hashtable);

		} catch (Exception excep) {
			// The failure is only printed, so any name never added later fails with BAD_OPERATION
			// when _invoke looks it up.
			excep.printStackTrace();
		}
	}
  
  /**
   * The interface which should be implemented by the implementation
   * class is ProxyPushConsumerOperations
   */
	public ProxyPushConsumer _this() {
		// The helper returns an existing ProxyPushConsumer as is. Otherwise it checks the
		// repository id and builds a stub around the same delegate.
		return ProxyPushConsumerHelper.narrow(_this_object());
	}
  /**
   * The interface which should be implemented by the implementation
   * class is ProxyPushConsumerOperations
   */
	public ProxyPushConsumer _this(org.omg.CORBA.ORB orb) {
		return ProxyPushConsumerHelper.narrow(_this_object(orb));
	}
	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
		// The entries line up with the handlers' (InputStream, ResponseHandler, operations)
		// parameters. For example, "connect_push_supplier" runs _connect_push_supplier_static with
		// this servant as _obj.
		Object[] _params = new Object[] { input, handler, this };
		Method _meth = (Method) _ProxyPushConsumer_hashtable.get(opName);
    if (_meth == null)
      throw new BAD_OPERATION();
		Object return_value = null;
		try {
			return_value = _meth.invoke(this, _params);
		} catch (InvocationTargetException ite) {
			// Runtime exceptions propagate unchanged. A checked exception becomes a
			// RuntimeException with the printed stack trace as its message.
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

	public static OutputStream _connect_push_supplier_static(InputStream _input, ResponseHandler handler, ProxyPushConsumerOperations _obj) {
		OutputStream _output = null;
		PushSupplier push_supplier;
		try {
			push_supplier = PushSupplierHelper.read(_input);
			_obj.connect_push_supplier(push_supplier);
			// The reply starts only after connect_push_supplier succeeds. AlreadyConnected alone
			// becomes an exception reply, and any other exception goes up to _invoke.
			_output = handler.createReply();
		} catch(AlreadyConnected _exception) {
			_output = handler.createExceptionReply();
			AlreadyConnectedHelper.write(_output,_exception);
		}
		return _output;
	}

  public String[] _all_interfaces (POA poa, byte[] objectId) 
  {
      String[] __ids = { 
  "IDL:omg.org/CosEventChannelAdmin/ProxyPushConsumer:1.0",
  "IDL:omg.org/CosEventComm/PushConsumer:1.0"}; 
      return __ids;
  }

	public static void _ProxyPushConsumer_init_hash(HashMap _hash) {

		Class params[];

		// The classes are looked up on first use and cached. They must exactly match the handler's
		// parameter types for getDeclaredMethod to find it.
		params = new Class[]{inputStreamClass==null ? (inputStreamClass=classForName("org.omg.CORBA.portable.InputStream")):inputStreamClass,
	responseHandlerClass==null ? (responseHandlerClass=classForName("org.omg.CORBA.portable.ResponseHandler")):responseHandlerClass,
	proxyPushConsumerOperationsClass==null ? (proxyPushConsumerOperationsClass=classForName("org.omg.CosEventChannelAdmin.ProxyPushConsumerOperations")):proxyPushConsumerOperationsClass};
		try {
			_hash.put("connect_push_supplier", ((proxyPushConsumerPOAClass==null ?
						 (proxyPushConsumerPOAClass=classForName("org.omg.CosEventChannelAdmin.ProxyPushConsumerPOA")):proxyPushConsumerPOAClass)).getDeclaredMethod("_connect_push_supplier_static",params));
			return;
		} catch (NoSuchMethodException nsme) {
			throw new BAD_OPERATION();
		}
	}
  /**
   * Turns ClassNotFoundException into an Error, which the static block's catch of Exception does
   * not handle.
   */
  static Class classForName(String className) {
      try {
          return Class.forName(className);
      } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }
  }
}
