/*
 * Serves the subscription-change operation on the server side. When the class loads, a static map
 * from operation name to reflected static method is filled once. For each request, _invoke looks
 * up the operation name in that map and calls the method reflectively with the request stream, the
 * reply handler and this servant. That static method reads two event-type sequences, calls the
 * abstract subscription_change that a subclass implements, and builds either a normal reply or an
 * exception reply. The init method is public and fills whatever map it is given, so other
 * skeletons can merge this operation into their own tables.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class NotifySubscribePOA extends Servant implements InvokeHandler, NotifySubscribeOperations {
  /**
   * Shared by every instance. Keys are operation names and values are Method objects whose
   * parameters are (InputStream, ResponseHandler, NotifySubscribeOperations).
   */
  private static java.util.HashMap _NotifySubscribe_hashtable = new java.util.HashMap();
  static {
    try {
      _NotifySubscribe_init_hash(_NotifySubscribe_hashtable);
    }
    catch (Exception excep) {
      // A failure here is only printed, which leaves the map without the entry, so each later
      // request for subscription_change ends in BAD_OPERATION from _invoke.
      excep.printStackTrace();
    }
  }
  /**
   * Class objects are cached after the first load, so later calls to the init method reuse them
   * instead of calling loadClass again.
   */
  static java.lang.Class inputStreamClass;
  static java.lang.Class responseHandlerClass;
  static java.lang.Class notifySubscribeOperationsClass;
  static java.lang.Class notifySubscribePOAClass;

  public static void _NotifySubscribe_init_hash(java.util.HashMap _hash) {
    // The order here must match the parameter list of _subscription_change_static exactly, or
    // getDeclaredMethod will not find it.
    java.lang.Class[] params = {
      (inputStreamClass != null) ? inputStreamClass : (inputStreamClass=loadClass("org.omg.CORBA.portable.InputStream")),
      (responseHandlerClass != null) ? responseHandlerClass : (responseHandlerClass=loadClass("org.omg.CORBA.portable.ResponseHandler")),
      (notifySubscribeOperationsClass != null) ? notifySubscribeOperationsClass : (notifySubscribeOperationsClass=loadClass("org.omg.CosNotifyComm.NotifySubscribeOperations"))
    };

    try {
      _hash.put("subscription_change", (notifySubscribePOAClass != null ? notifySubscribePOAClass : (notifySubscribePOAClass=loadClass("org.omg.CosNotifyComm.NotifySubscribePOA"))).
        getDeclaredMethod("_subscription_change_static", params));
    }
    catch (NoSuchMethodException e) {
      // A missing method is reported as a CORBA system exception rather than a reflection
      // exception.
      throw new org.omg.CORBA.BAD_OPERATION();
    }
  }
  public String[] _all_interfaces(POA poa, byte[] objectId) {
    String[] __ids = {"IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0"};
    return __ids;
  }
  public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
    // These three values fill the parameters of every registered static method. Passing the
    // servant as the third argument makes the static method call back into this object's
    // implementation.
    Object[] _params = new Object[3] ;
    _params[0] = input;
    _params[1] = handler;
    _params[2] = this;

    java.lang.reflect.Method _meth = (java.lang.reflect.Method) _NotifySubscribe_hashtable.get(opName);
    if (_meth == null)
      throw new org.omg.CORBA.BAD_OPERATION();
    Object return_value = null;
    try {
      // The registered methods are static, so reflection ignores the target object passed here and
      // only the argument array matters.
      return_value = _meth.invoke(this, _params);
    }
    catch (java.lang.reflect.InvocationTargetException ite) {
      // Reflection wraps whatever the operation throws, so the cause is unwrapped and rethrown for
      // the ORB to turn into a system-exception reply.
      throw (java.lang.RuntimeException)ite.getTargetException();
    }
    catch (IllegalAccessException e) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    return (OutputStream)return_value;
  }
  public NotifySubscribe _this() {
    // Activates or looks up this servant through the default ORB machinery and narrows the
    // resulting reference to the typed interface.
    return NotifySubscribeHelper.narrow(_this_object());
  }
  public NotifySubscribe _this(ORB orb) {
    return NotifySubscribeHelper.narrow(_this_object(orb));
  }
// Methods
  public abstract void subscription_change(EventType[] added, EventType[] removed) throws InvalidEventType;
  /**
   * Reads added before removed, matching the order in which the caller marshalled them. On success
   * the reply has no body because the operation returns void. InvalidEventType becomes an
   * exception reply carrying the exception, and any other exception propagates to _invoke.
   */
  public static OutputStream _subscription_change_static(InputStream _input, ResponseHandler handler, NotifySubscribeOperations _obj) {
    OutputStream _output = null;
    try {
      EventType[] added = EventTypeSeqHelper.read(_input);
      EventType[] removed = EventTypeSeqHelper.read(_input);
      _obj.subscription_change(added,removed);
      _output = handler.createReply();
    }
    catch (InvalidEventType _exception0) {
      _output = handler.createExceptionReply();
      InvalidEventTypeHelper.write(_output, _exception0);
      return _output;
    }
    return _output;
  }

  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError. That is an Error, not an Exception, so
   * the static block's catch does not stop it and class initialization fails.
   */
  static java.lang.Class loadClass(java.lang.String className) {
    try {
      return java.lang.Class.forName(className);
    }
    catch (java.lang.ClassNotFoundException forName) {
      throw new java.lang.NoClassDefFoundError(forName.getMessage());
    }
}
}
