/*
 * Server-side dispatch skeleton for a proxy pull supplier. A static table filled at class load
 * maps operation names to static marshalling methods. _invoke looks up the requested name and
 * calls that method with the request stream, the reply handler and this servant, then returns the
 * reply stream it built. Subclasses implement connect_pull_consumer and the PullSupplier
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
import org.omg.CosEventComm.PullConsumer;
import org.omg.CosEventComm.PullConsumerHelper;
import org.omg.CosEventComm.PullSupplierOperations;
import org.omg.CosEventComm.PullSupplierPOA;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Default "skeleton" java implementation of the proxypullsupplier servant
 */
public abstract class ProxyPullSupplierPOA 
	extends Servant
	implements InvokeHandler, ProxyPullSupplierOperations, PullSupplierOperations {

	/**
	 * Shared by every instance and written only during class initialization. _invoke reads it on
	 * each request.
	 */
	private static HashMap _ProxyPullSupplier_hashtable = new HashMap();

	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class proxyPullSupplierOperationsClass;
	static Class proxyPullSupplierPOAClass;

	static {
		// Static block to fill in the hash table
		try {

			// PullSupplierPOA's initializer runs first, so if it registers a name this class also
			// uses, the entry put by _ProxyPullSupplier_init_hash below replaces it.
			PullSupplierPOA._PullSupplier_init_hash(_ProxyPullSupplier_hashtable);

			_ProxyPullSupplier_init_hash(_ProxyPullSupplier_hashtable);

		} catch (Exception excep) {
			// The exception is only printed, so the class still loads and any name left
			// unregistered fails later with BAD_OPERATION.
			excep.printStackTrace();
		}
	}
  
  /**
   * The interface which should be implemented by the implementation
   * class is ProxyPullSupplierOperations
   */
	public ProxyPullSupplier _this() {
		// The helper returns the reference unchanged if it is already a ProxyPullSupplier.
		// Otherwise it checks the repository id and wraps the delegate in a stub.
		return ProxyPullSupplierHelper.narrow(_this_object());
	}
  /**
   * The interface which should be implemented by the implementation
   * class is ProxyPullSupplierOperations
   */
	public ProxyPullSupplier _this(org.omg.CORBA.ORB orb) {
		return ProxyPullSupplierHelper.narrow(_this_object(orb));
	}
	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
		// The entries match the static handlers' (InputStream, ResponseHandler, operations)
		// parameters. This servant becomes _obj, and the static methods ignore the receiver passed
		// to invoke.
		Object[] _params = new Object[] { input, handler, this };
		Method _meth = (Method) _ProxyPullSupplier_hashtable.get(opName);
    if (_meth == null)
      throw new BAD_OPERATION();
		Object return_value = null;
		try {
			return_value = _meth.invoke(this, _params);
		} catch (InvocationTargetException ite) {
			// Runtime exceptions, which include CORBA system exceptions, are rethrown unchanged. A
			// checked exception becomes a RuntimeException carrying its stack trace text.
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

	public static OutputStream _connect_pull_consumer_static(InputStream _input, ResponseHandler handler, ProxyPullSupplierOperations _obj) {
		OutputStream _output = null;
		PullConsumer pull_consumer;
		try {
			pull_consumer = PullConsumerHelper.read(_input);
			_obj.connect_pull_consumer(pull_consumer);
			// The reply is created only after connect_pull_consumer returns. AlreadyConnected is
			// the only exception turned into an exception reply; any other exception propagates to
			// _invoke.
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
  "IDL:omg.org/CosEventChannelAdmin/ProxyPullSupplier:1.0",
  "IDL:omg.org/CosEventComm/PullSupplier:1.0"}; 
      return __ids;
  }

	public static void _ProxyPullSupplier_init_hash(HashMap _hash) {

		Class params[];

		// Each Class is looked up once and cached in its static field. The three types must
		// exactly match the handler's declared parameters.
		params = new Class[]{inputStreamClass==null ? (inputStreamClass=classForName("org.omg.CORBA.portable.InputStream")):inputStreamClass,
	responseHandlerClass==null ? (responseHandlerClass=classForName("org.omg.CORBA.portable.ResponseHandler")):responseHandlerClass,
	proxyPullSupplierOperationsClass==null ? (proxyPullSupplierOperationsClass=classForName("org.omg.CosEventChannelAdmin.ProxyPullSupplierOperations")):proxyPullSupplierOperationsClass};
		try {
			_hash.put("connect_pull_consumer", ((proxyPullSupplierPOAClass==null ?
						 (proxyPullSupplierPOAClass=classForName("org.omg.CosEventChannelAdmin.ProxyPullSupplierPOA")):proxyPullSupplierPOAClass)).getDeclaredMethod("_connect_pull_consumer_static",params));
			return;
		} catch (NoSuchMethodException nsme) {
			throw new BAD_OPERATION();
		}
	}
  /**
   * Converts the checked lookup failure into an Error, which the static block's catch of Exception
   * does not intercept.
   */
  static Class classForName(String className) {
      try {
          return Class.forName(className);
      } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }
  }
}
