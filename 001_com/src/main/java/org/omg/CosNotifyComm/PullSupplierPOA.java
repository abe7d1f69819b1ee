/*
 * Dispatches pull-supplier requests on the server side. When the class loads, one static map from
 * operation name to reflected method is filled by three init methods in turn. _invoke dispatches
 * each request through that map with the stream, handler and servant as arguments. A subclass
 * implements subscription_change, disconnect_pull_supplier, pull and try_pull.
 */
package org.omg.CosNotifyComm;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class PullSupplierPOA extends Servant implements InvokeHandler, PullSupplierOperations, NotifySubscribeOperations, org.omg.CosEventComm.PullSupplierOperations 
{
  private static java.util.HashMap _PullSupplier_hashtable = new java.util.HashMap ();
  static
  {
    try
    {
      // Order matters because HashMap.put replaces an existing key, so a later init method wins on
      // a shared name. NotifySubscribePOA adds subscription_change after the event-service
      // entries. An exception in any step skips the steps after it.
      org.omg.CosEventComm.PullSupplierPOA._PullSupplier_init_hash(_PullSupplier_hashtable);
      NotifySubscribePOA._NotifySubscribe_init_hash(_PullSupplier_hashtable);
      _PullSupplier_init_hash(_PullSupplier_hashtable);
    }
    catch (Exception excep)
    {
      excep.printStackTrace();
    }
  }
           /**
            * Parameter classes are loaded on first need and kept for reuse.
            */
           static java.lang.Class inputStreamClass;
           static java.lang.Class responseHandlerClass;
           static java.lang.Class pullSupplierOperationsClass;

  public static void _PullSupplier_init_hash(java.util.HashMap _hash) {
java.lang.Class [] params = {
       (inputStreamClass != null) ? inputStreamClass : (inputStreamClass=loadClass("org.omg.CORBA.portable.InputStream")),
       (responseHandlerClass != null) ? responseHandlerClass : (responseHandlerClass=loadClass("org.omg.CORBA.portable.ResponseHandler")),
       (pullSupplierOperationsClass != null) ? pullSupplierOperationsClass : (pullSupplierOperationsClass=loadClass("org.omg.CosNotifyComm.PullSupplierOperations"))
  };

}
  public String[] _all_interfaces(POA poa, byte[] objectId) {
// Repository ids this servant claims, which the ORB consults for type checks on the servant.
String[] __ids = {"IDL:omg.org/CosNotifyComm/PullSupplier:1.0","IDL:omg.org/CosEventComm/PullSupplier:1.0","IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0"};
    return __ids;
  }
  public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
    // Every registered method takes this triple, and the servant in the last slot is the object
    // the static method calls back into.
    Object[] _params = new Object[3] ;
  
    _params[0] = input;
    _params[1] = handler;
    _params[2] = this;
    java.lang.reflect.Method _meth = (java.lang.reflect.Method)_PullSupplier_hashtable.get(opName);
    if (_meth == null) {
      // Names absent from the map, including any whose registration failed, end here.
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    Object return_value = null;
    try {
      return_value = _meth.invoke(this,_params);
    }
    catch (java.lang.reflect.InvocationTargetException ite) {
      // The operation's own exception is unwrapped and rethrown to the ORB.
      throw (java.lang.RuntimeException)ite.getTargetException();
    }
    catch (IllegalAccessException e) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    return (OutputStream)return_value;
  }
  public PullSupplier _this() 
  {
    // Narrows the servant's reference to the typed interface through PullSupplierHelper.
    return PullSupplierHelper.narrow(_this_object());
  }
  public PullSupplier _this(ORB orb) 
  {
    return PullSupplierHelper.narrow(_this_object(orb));
  }
  /**
   * A missing class becomes NoClassDefFoundError, an Error that the static block's catch of
   * Exception does not catch.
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
  public abstract void subscription_change (org.omg.CosNotification.EventType[] added, org.omg.CosNotification.EventType[] removed) throws org.omg.CosNotifyComm.InvalidEventType;
  public abstract void disconnect_pull_supplier ();
  public abstract org.omg.CORBA.Any pull () throws org.omg.CosEventComm.Disconnected;
  public abstract org.omg.CORBA.Any try_pull (org.omg.CORBA.BooleanHolder has_event) throws org.omg.CosEventComm.Disconnected;
} // class PullSupplierPOA
