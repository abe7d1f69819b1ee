/*
 * Dispatches pull-consumer requests on the server side. When the class loads, three init methods
 * fill one static map from operation name to reflected method. _invoke dispatches each request
 * through that map, passing the argument triple of request stream, reply handler and this servant.
 * _all_interfaces reports three repository ids, and a subclass implements offer_change and
 * disconnect_pull_consumer.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class PullConsumerPOA extends Servant implements
		InvokeHandler, PullConsumerOperations, NotifyPublishOperations,
		org.omg.CosEventComm.PullConsumerOperations 
{
	private static java.util.HashMap _PullConsumer_hashtable = new java.util.HashMap();
	static
	{
		try
		{
			// The same map goes to all three init methods so that a single lookup in _invoke
			// covers whatever they add. If one of them throws, the remaining ones are skipped and
			// the exception is only printed.
			_PullConsumer_init_hash(_PullConsumer_hashtable);
      NotifyPublishPOA._NotifyPublish_init_hash(_PullConsumer_hashtable);
      org.omg.CosEventComm.PullConsumerPOA._PullConsumer_init_hash(_PullConsumer_hashtable);
		}
		catch (Exception excep)
		{
			excep.printStackTrace();
		}
	}
	/**
	 * Lazily loaded parameter classes, cached so that repeated init calls reuse them.
	 */
	static java.lang.Class inputStreamClass;
	static java.lang.Class responseHandlerClass;
  static java.lang.Class pullConsumerOperationsClass;

  public static void _PullConsumer_init_hash(java.util.HashMap _hash) 
	{
		java.lang.Class[] params =
		{
			(inputStreamClass != null) ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")),
			(responseHandlerClass != null) ? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")),
			(pullConsumerOperationsClass != null) ? pullConsumerOperationsClass : (pullConsumerOperationsClass = loadClass("org.omg.CosNotifyComm.PullConsumerOperations"))
		};

	}

	/**
	 * Lists the repository ids this servant answers to, with the most derived id first. The ORB
	 * uses these for type checks such as _is_a on the servant.
	 */
	public String[] _all_interfaces (POA poa, byte objectId[])
	{
		 String[] __ids = {
		 "IDL:omg.org/CosNotifyComm/PullConsumer:1.0",
		 "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0",
		 "IDL:omg.org/CosEventComm/PullConsumer:1.0"
		 };
		 return __ids;
	}
	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) 
	{
    // The argument triple matches the parameter list of the registered static methods, and the
    // servant is passed as the operations argument.
    Object[] _params = new Object[3] ;
    
		_params[0] = input;
		_params[1] = handler;
		_params[2] = this;
		java.lang.reflect.Method _meth= (java.lang.reflect.Method)_PullConsumer_hashtable.get(opName);
		if (_meth == null)
		{
			// Any operation name that none of the init methods added is rejected here.
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		Object return_value=null;
		try
		{
			return_value = _meth.invoke(this, _params);
		}
    catch (java.lang.reflect.InvocationTargetException ite) 
	{
      // The exception thrown by the operation is unwrapped from its reflection wrapper and
      // rethrown as is.
      throw (java.lang.RuntimeException)ite.getTargetException();
    }
		catch (IllegalAccessException e)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		
    return (OutputStream)return_value;
  }
	public PullConsumer _this() 
  {
    // Narrows the servant's object reference through PullConsumerHelper.
    return PullConsumerHelper.narrow(_this_object());
  }
  public PullConsumer _this(ORB orb) 
  {
    return PullConsumerHelper.narrow(_this_object(orb));
  }
  /**
   * Turns a missing class into an Error, which escapes the static block's catch of Exception.
   */
  static java.lang.Class loadClass(java.lang.String className) {
    try {
        return java.lang.Class.forName(className);
    }
    catch (java.lang.ClassNotFoundException forNameArg0) {
        throw new java.lang.NoClassDefFoundError(forNameArg0.getMessage());
    }
}

// Methods 
	 public abstract void offer_change (
	 org.omg.CosNotification.EventType[] added,
	 org.omg.CosNotification.EventType[] removed)
	 throws org.omg.CosNotifyComm.InvalidEventType;
	
	 public abstract void disconnect_pull_consumer ();
}
