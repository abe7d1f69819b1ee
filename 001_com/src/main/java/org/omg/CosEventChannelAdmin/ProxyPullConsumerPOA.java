/*
 * Server-side skeleton base for the event channel's proxy pull consumer. An incoming request's
 * operation name is looked up in a static map of reflected Method objects. The matching static
 * dispatcher unmarshals the arguments, calls the abstract operation on the servant and builds the
 * reply. The map is filled once during class initialization, with this class's own entry followed
 * by whatever PullConsumerPOA._PullConsumer_init_hash adds, so _invoke relies on that
 * initialization. Subclasses supply connect_pull_supplier and disconnect_pull_consumer, and _this
 * narrows the activated servant's reference to a ProxyPullConsumer.
 */
package org.omg.CosEventChannelAdmin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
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

public abstract class ProxyPullConsumerPOA extends Servant
	implements InvokeHandler, ProxyPullConsumerOperations, PullConsumerOperations
{ 
	/**
	 * Runs once at class load. A caught exception is only printed, which can leave the map partly
	 * filled. NoClassDefFoundError from classForName is an Error rather than an Exception, so it
	 * escapes this catch and fails class initialization.
	 */
	static
	{
		try
		{
			_ProxyPullConsumer_hashtable = new HashMap();
			_ProxyPullConsumer_init_hash(ProxyPullConsumerPOA._ProxyPullConsumer_hashtable);
			PullConsumerPOA._PullConsumer_init_hash(ProxyPullConsumerPOA._ProxyPullConsumer_hashtable);
		}
		catch(Exception excep)
		{
			excep.printStackTrace();
		}
	}

	/**
	 * Assigned in the static block above. It has no initializer of its own because static
	 * initializers run in textual order, so one here would run after that block and replace the
	 * filled map.
	 */
	private static HashMap _ProxyPullConsumer_hashtable;

	/**
	 * Maps the operation name to _connect_pull_supplier_static, found by its exact parameter types
	 * (InputStream, ResponseHandler, ProxyPullConsumerOperations), which is also the order of
	 * _invoke's argument array. Class objects are resolved once and cached in the static fields
	 * below. A missing method is reported as BAD_OPERATION.
	 */
	public static void _ProxyPullConsumer_init_hash(HashMap _hash)
	{
        Class[] params = new Class[] {
          ((inputStreamClass != null) ? inputStreamClass :
           (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))),
          ((responseHandlerClass != null) ? responseHandlerClass :
           (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"))),
          ((proxyPullConsumerOperationsClass != null) ? proxyPullConsumerOperationsClass :
           (proxyPullConsumerOperationsClass = classForName("org.omg.CosEventChannelAdmin.ProxyPullConsumerOperations"))) };

		try
		{
			_hash.put(
				"connect_pull_supplier",
                            (((proxyPullConsumerPOAClass != null) ? proxyPullConsumerPOAClass :
                              (proxyPullConsumerPOAClass = classForName("org.omg.CosEventChannelAdmin.ProxyPullConsumerPOA")))
                             .getDeclaredMethod("_connect_pull_supplier_static", params)));
		}
		catch(NoSuchMethodException e)
		{
			throw new BAD_OPERATION();
		}
	}
  /**
   * Cache filled on first use by _ProxyPullConsumer_init_hash; null means the class has not been
   * resolved yet.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class proxyPullConsumerOperationsClass;
  static Class proxyPullConsumerPOAClass;

	/**
	 * Lists the repository ids with the most derived first; the POA and object id arguments are
	 * not consulted.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		String[] __ids = { 
			"IDL:omg.org/CosEventChannelAdmin/ProxyPullConsumer:1.0",
			"IDL:omg.org/CosEventComm/PullConsumer:1.0"
		};

		return __ids;
	}

	/**
	 * Reads the supplier reference from the request, hands it to the servant, and returns a normal
	 * reply with no body. AlreadyConnected and TypeError become exception replies carrying the
	 * marshalled exception, and any other exception propagates up to _invoke.
	 */
	public static OutputStream _connect_pull_supplier_static(InputStream _input, ResponseHandler handler,  ProxyPullConsumerOperations _obj)
	{
		AlreadyConnected already_connected_ex = null;
		TypeError type_error_ex = null;
		OutputStream _output = null;
		PullSupplier pull_supplier = null;

		try
		{
			pull_supplier = PullSupplierHelper.read(_input);
			_obj.connect_pull_supplier(pull_supplier);
			_output = handler.createReply();
		}
		catch(AlreadyConnected alreadyConnected)
		{
			already_connected_ex = alreadyConnected;
			_output = handler.createExceptionReply();
			AlreadyConnectedHelper.write(_output, already_connected_ex);
		}
		catch(TypeError typeError)
		{
			type_error_ex = typeError;
			_output = handler.createExceptionReply();
			TypeErrorHelper.write(_output, type_error_ex);
		}

		return _output;
	}

	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
	{
		// The order must match the params array used in getDeclaredMethod. The registered methods
		// are static, so invoke ignores its receiver and the servant reaches them as the third
		// argument.
		Object[] _params = new Object[] { input, handler, this };
		Method _meth = (Method)_ProxyPullConsumer_hashtable.get(opName);
		if (_meth == null) throw new BAD_OPERATION();

		Object return_value = null;

		try
		{
			return_value = _meth.invoke(this, _params);
		}
		catch (InvocationTargetException ite)
		{
            // Rethrow the exception raised inside the invoked method.
            throw (RuntimeException)ite.getTargetException();
		}
		catch(IllegalAccessException e)
		{
			throw new BAD_OPERATION();
		}

		return (OutputStream)return_value;
	}

	public abstract void connect_pull_supplier(PullSupplier pull_supplier) throws AlreadyConnected, TypeError;

	public abstract void disconnect_pull_consumer();

	public ProxyPullConsumer _this()
	{
		return ProxyPullConsumerHelper.narrow(_this_object());
	}

	public ProxyPullConsumer _this(ORB orb)
	{
		return ProxyPullConsumerHelper.narrow(_this_object(orb));
	}

  /**
   * Converts the checked ClassNotFoundException into NoClassDefFoundError with the same message,
   * so the lookup can sit inside the conditional expressions above.
   */
  static Class classForName(String className) {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException forName)
    {
      throw new NoClassDefFoundError(forName.getMessage());
    }
  }
}
