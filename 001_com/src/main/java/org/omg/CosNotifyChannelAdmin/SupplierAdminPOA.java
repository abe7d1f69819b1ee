/*
 * Serves as the server-side skeleton base for a CORBA SupplierAdmin servant: the ORB calls _invoke
 * with an operation name, which is looked up in a static map from names to reflective Method
 * objects for static dispatch helpers. Each helper reads any arguments from the request stream,
 * calls the abstract operation on the servant passed to it, and writes either a normal reply or a
 * user-exception reply through the ResponseHandler. The map is filled once in the static
 * initializer by the skeletons of the inherited interfaces and by this class, in that order, so a
 * later put for the same name replaces an earlier one. Concrete subclasses supply every operation.
 */
package org.omg.CosNotifyChannelAdmin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.OutputStream;

public abstract class SupplierAdminPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, org.omg.CosNotifyChannelAdmin.SupplierAdminOperations, org.omg.CosNotification.QoSAdminOperations, org.omg.CosNotifyComm.NotifyPublishOperations, org.omg.CosNotifyFilter.FilterAdminOperations, org.omg.CosEventChannelAdmin.SupplierAdminOperations
{

  /**
   * Shared by all instances and keyed by the operation name as it arrives in the request, for
   * example "_get_MyID" for reading the MyID attribute; values are the Method objects _invoke
   * calls.
   */
  private static HashMap _SupplierAdmin_hashtable = new HashMap();
  /**
   * Cached Class objects, loaded on first use by loadClass; together they form the parameter
   * signature that every helper looked up in _SupplierAdmin_init_hash must have.
   */
  static java.lang.Class inputStreamClass, responseHandlerClass, supplierAdminOperationsClass ;
  static 
  {
    // An exception during registration is printed and the class still loads, with only the entries
    // put before the failure, so the remaining operations end in BAD_OPERATION from _invoke.
    try{
      org.omg.CosNotification.QoSAdminPOA._QoSAdmin_init_hash(_SupplierAdmin_hashtable);
      _SupplierAdmin_init_hash(_SupplierAdmin_hashtable);
      org.omg.CosEventChannelAdmin.SupplierAdminPOA._SupplierAdmin_init_hash(_SupplierAdmin_hashtable);
      org.omg.CosNotifyComm.NotifyPublishPOA._NotifyPublish_init_hash(_SupplierAdmin_hashtable);
      org.omg.CosNotifyFilter.FilterAdminPOA._FilterAdmin_init_hash(_SupplierAdmin_hashtable);

    } catch (Exception excep)
    {
       excep.printStackTrace();
    }
  }

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:omg.org/CosNotifyChannelAdmin/SupplierAdmin:1.0", 
    "IDL:omg.org/CosNotification/QoSAdmin:1.0", 
    "IDL:omg.org/CosEventChannelAdmin/SupplierAdmin:1.0", 
    "IDL:omg.org/CosNotifyComm/NotifyPublish:1.0", 
    "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"};

  /**
   * Being public and static, this can fill any map passed to it, as the static initializer does
   * with the shared one; each entry binds a request name to a helper found with the same
   * three-parameter signature, and a missing helper raises BAD_OPERATION.
   */
  public static void _SupplierAdmin_init_hash(HashMap _hash)
  {
     // Each conditional loads its class only while the cached field is still null, so the first
     // call pays for the loads and later calls reuse them.
     Class[] params = {
      inputStreamClass != null ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")),
      responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")),
      supplierAdminOperationsClass != null ? supplierAdminOperationsClass : (supplierAdminOperationsClass = loadClass("org.omg.CosNotifyChannelAdmin.SupplierAdminOperations"))};
    try
    {
       // Names beginning with "_get_" follow the CORBA convention for attribute reads, so a client
       // reading MyID sends "_get_MyID".
       _hash.put("_get_MyID", SupplierAdminPOA.class.getDeclaredMethod("__get_MyID_static",params)); 
    }
    catch(NoSuchMethodException e)
    { throw new BAD_OPERATION(); }
    try
    {
       _hash.put("_get_MyChannel", SupplierAdminPOA.class.getDeclaredMethod("__get_MyChannel_static",params)); 
    }
    catch(NoSuchMethodException e)
    { throw new BAD_OPERATION(); }
    try
    {
       _hash.put("_get_MyOperator", SupplierAdminPOA.class.getDeclaredMethod("__get_MyOperator_static",params)); 
    }
    catch(NoSuchMethodException e)
    { throw new BAD_OPERATION(); }
    try
    {
       _hash.put("_get_pull_consumers", SupplierAdminPOA.class.getDeclaredMethod("__get_pull_consumers_static",params)); 
    }
    catch(NoSuchMethodException e)
    { throw new BAD_OPERATION(); }
    try
    {
       _hash.put("_get_push_consumers", SupplierAdminPOA.class.getDeclaredMethod("__get_push_consumers_static",params)); 
    }
    catch(NoSuchMethodException e)
    { throw new BAD_OPERATION(); }
    try
    {
       _hash.put("get_proxy_consumer", SupplierAdminPOA.class.getDeclaredMethod("_get_proxy_consumer_static",params)); 
    }
    catch(NoSuchMethodException e)
    { throw new BAD_OPERATION(); }
    try
    {
       _hash.put("obtain_notification_pull_consumer", SupplierAdminPOA.class.getDeclaredMethod("_obtain_notification_pull_consumer_static",params)); 
    }
    catch(NoSuchMethodException e)
    { throw new BAD_OPERATION(); }
    try
    {
       _hash.put("obtain_notification_push_consumer", SupplierAdminPOA.class.getDeclaredMethod("_obtain_notification_push_consumer_static",params)); 
    }
    catch(NoSuchMethodException e)
    { throw new BAD_OPERATION(); }
    try
    {
       _hash.put("destroy", SupplierAdminPOA.class.getDeclaredMethod("_destroy_static",params)); 
    }
    catch(NoSuchMethodException e)
    { throw new BAD_OPERATION(); }
  }
  /**
   * Attribute helpers read nothing from _input because getters take no arguments; the reply is
   * created only after the getter returns, so a thrown exception leaves no half-built reply.
   */
  public static org.omg.CORBA.portable.OutputStream __get_MyChannel_static(
      org.omg.CORBA.portable.InputStream _input , 
      org.omg.CORBA.portable.ResponseHandler handler,
      org.omg.CosNotifyChannelAdmin.SupplierAdminOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    org.omg.CosNotifyChannelAdmin.EventChannel _result = _obj.MyChannel();
    _output = handler.createReply();
    org.omg.CosNotifyChannelAdmin.EventChannelHelper.write(_output, _result);
    return _output;
  }
  public static org.omg.CORBA.portable.OutputStream __get_MyID_static(
      org.omg.CORBA.portable.InputStream _input , 
      org.omg.CORBA.portable.ResponseHandler handler,
      org.omg.CosNotifyChannelAdmin.SupplierAdminOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    int _result = _obj.MyID();
    _output = handler.createReply();
    // AdminIDHelper marshals the int result, so the reply carries a single admin id.
    org.omg.CosNotifyChannelAdmin.AdminIDHelper.write(_output, _result);
    return _output;
  }
  public static org.omg.CORBA.portable.OutputStream __get_MyOperator_static(
      org.omg.CORBA.portable.InputStream _input , 
      org.omg.CORBA.portable.ResponseHandler handler,
      org.omg.CosNotifyChannelAdmin.SupplierAdminOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator _result = _obj.MyOperator();
    _output = handler.createReply();
    org.omg.CosNotifyChannelAdmin.InterFilterGroupOperatorHelper.write(_output, _result);
    return _output;
  }
  public static org.omg.CORBA.portable.OutputStream __get_pull_consumers_static(
      org.omg.CORBA.portable.InputStream _input , 
      org.omg.CORBA.portable.ResponseHandler handler,
      org.omg.CosNotifyChannelAdmin.SupplierAdminOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    int[] _result = _obj.pull_consumers();
    _output = handler.createReply();
    // The int array is written as a sequence of proxy ids, length first, so an empty array gives a
    // reply with a zero length.
    org.omg.CosNotifyChannelAdmin.ProxyIDSeqHelper.write(_output, _result);
    return _output;
  }
  public static org.omg.CORBA.portable.OutputStream __get_push_consumers_static(
      org.omg.CORBA.portable.InputStream _input , 
      org.omg.CORBA.portable.ResponseHandler handler,
      org.omg.CosNotifyChannelAdmin.SupplierAdminOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    int[] _result = _obj.push_consumers();
    _output = handler.createReply();
    org.omg.CosNotifyChannelAdmin.ProxyIDSeqHelper.write(_output, _result);
    return _output;
  }
  /**
   * Returns a copy, so a caller that changes the array cannot alter the shared list; the first id
   * is the most derived interface, followed by the inherited ones.
   */
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return __ids.clone();
  }

  /**
   * After destroy returns, an empty normal reply is sent; if destroy throws, no reply is created
   * here and the exception travels back through _invoke.
   */
  public static org.omg.CORBA.portable.OutputStream _destroy_static(
      org.omg.CORBA.portable.InputStream _input , 
      org.omg.CORBA.portable.ResponseHandler handler,
      org.omg.CosNotifyChannelAdmin.SupplierAdminOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    _obj.destroy();
    _output = handler.createReply();
    return _output;
  }
  /**
   * Reads the proxy id, asks the servant for that proxy and writes its reference; when the servant
   * throws ProxyNotFound, an exception reply carrying that exception is written instead.
   */
  public static org.omg.CORBA.portable.OutputStream _get_proxy_consumer_static(
      org.omg.CORBA.portable.InputStream _input , 
      org.omg.CORBA.portable.ResponseHandler handler,
      org.omg.CosNotifyChannelAdmin.SupplierAdminOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
        try {
          int proxy_id = org.omg.CosNotifyChannelAdmin.ProxyIDHelper.read(_input);
          org.omg.CosNotifyChannelAdmin.ProxyConsumer _result = _obj.get_proxy_consumer(proxy_id);
          _output = handler.createReply();
          org.omg.CosNotifyChannelAdmin.ProxyConsumerHelper.write(_output, _result);
          // Returning inside the try keeps the normal path from reaching the exception handler
          // once the reply has been written.
          return _output;
        } catch (org.omg.CosNotifyChannelAdmin.ProxyNotFound _exception0) {
          _output = handler.createExceptionReply();
          org.omg.CosNotifyChannelAdmin.ProxyNotFoundHelper.write(_output, _exception0);
          return _output;
        }
  }
  /**
   * Both forms narrow the servant's object reference to the SupplierAdmin interface; the second
   * obtains the reference through the given ORB.
   */
  public SupplierAdmin _this() { return SupplierAdminHelper.narrow(_this_object()); }
  public SupplierAdmin _this(org.omg.CORBA.ORB orb) { return SupplierAdminHelper.narrow(_this_object(orb)); }
  /**
   * Abstract attribute getters and operations are implemented by the concrete servant; dispatch
   * helpers call them on the servant passed as _obj.
   */
  public abstract org.omg.CosNotifyChannelAdmin.EventChannel MyChannel() ;
  public abstract int MyID() ;
  public abstract org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator MyOperator() ;
  public OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler)
  {
     // The order input, handler, servant must match the params signature used in
     // _SupplierAdmin_init_hash, or the reflective call fails.
     Object _params[] = {input, handler, this};
     // A name not in the map gives null and falls through to BAD_OPERATION.
     Method _meth  = (Method)_SupplierAdmin_hashtable.get(opName);
     if(_meth != null)
     {
         Object return_value = null;
	     try
	     {
        	// The helpers are static, so the receiver passed to invoke is ignored and the servant
        	// reaches them as the third argument.
        	return_value = _meth.invoke(this,_params);
	     } 
	     catch (InvocationTargetException ite)
	     {
	         // Unwraps the exception the helper threw, so the ORB sees the original exception,
	         // such as a CORBA system exception, rather than the reflection wrapper.
	         throw (RuntimeException)ite.getTargetException();
	     } 
         catch (IllegalAccessException e)
	     {
              // Reflection that cannot access the helper is reported to the client as
              // BAD_OPERATION.
              throw new BAD_OPERATION();
	     }
	     return (OutputStream)return_value;
     }
     throw new BAD_OPERATION();
  }


  /**
   * Reads the ClientType, hands the servant an IntHolder for the out parameter, then writes the
   * return value followed by the out value, the order CORBA replies use; if the servant sets
   * proxy_id.value to 7, the reply holds the proxy reference and then 7.
   */
  public static org.omg.CORBA.portable.OutputStream _obtain_notification_pull_consumer_static(
      org.omg.CORBA.portable.InputStream _input , 
      org.omg.CORBA.portable.ResponseHandler handler,
      org.omg.CosNotifyChannelAdmin.SupplierAdminOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
        try {
          org.omg.CosNotifyChannelAdmin.ClientType ctype = org.omg.CosNotifyChannelAdmin.ClientTypeHelper.read(_input);
          org.omg.CORBA.IntHolder proxy_id = new org.omg.CORBA.IntHolder();
          org.omg.CosNotifyChannelAdmin.ProxyConsumer _result = _obj.obtain_notification_pull_consumer(ctype, proxy_id);
          _output = handler.createReply();
          org.omg.CosNotifyChannelAdmin.ProxyConsumerHelper.write(_output, _result);
          org.omg.CosNotifyChannelAdmin.ProxyIDHelper.write(_output, proxy_id.value);
          return _output;
        } catch (org.omg.CosNotifyChannelAdmin.AdminLimitExceeded _exception0) {
          _output = handler.createExceptionReply();
          org.omg.CosNotifyChannelAdmin.AdminLimitExceededHelper.write(_output, _exception0);
          return _output;
        }
  }
  /**
   * Works the same way as the pull variant, with the servant's push-consumer operation; the
   * ClientType is read before the holder is created, and the proxy id follows the proxy reference
   * in the reply.
   */
  public static org.omg.CORBA.portable.OutputStream _obtain_notification_push_consumer_static(
      org.omg.CORBA.portable.InputStream _input , 
      org.omg.CORBA.portable.ResponseHandler handler,
      org.omg.CosNotifyChannelAdmin.SupplierAdminOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
        try {
          org.omg.CosNotifyChannelAdmin.ClientType ctype = org.omg.CosNotifyChannelAdmin.ClientTypeHelper.read(_input);
          org.omg.CORBA.IntHolder proxy_id = new org.omg.CORBA.IntHolder();
          org.omg.CosNotifyChannelAdmin.ProxyConsumer _result = _obj.obtain_notification_push_consumer(ctype, proxy_id);
          _output = handler.createReply();
          org.omg.CosNotifyChannelAdmin.ProxyConsumerHelper.write(_output, _result);
          org.omg.CosNotifyChannelAdmin.ProxyIDHelper.write(_output, proxy_id.value);
          return _output;
        } catch (org.omg.CosNotifyChannelAdmin.AdminLimitExceeded _exception0) {
          _output = handler.createExceptionReply();
          org.omg.CosNotifyChannelAdmin.AdminLimitExceededHelper.write(_output, _exception0);
          return _output;
        }
  }
  public abstract void offer_change(org.omg.CosNotification.EventType[] a_added, org.omg.CosNotification.EventType[] a_removed) throws org.omg.CosNotifyComm.InvalidEventType ;
  public abstract int add_filter(org.omg.CosNotifyFilter.Filter arg0) ;
  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, an Error that the static initializer's
   * catch of Exception does not intercept, so a missing class stops class initialization.
   */
  static java.lang.Class loadClass(String arg0)
  {
    try
    {
        return java.lang.Class.forName(arg0);
    }
    catch(ClassNotFoundException ex)
    {
        throw new NoClassDefFoundError( ex.getMessage() );
    }
  }
  /**
   * destroy is reached through _destroy_static, which calls it before creating the empty reply.
   */
  public abstract void destroy() ;
  public abstract int[] get_all_filters() ;
  public abstract org.omg.CosNotifyFilter.Filter get_filter(int arg0) throws org.omg.CosNotifyFilter.FilterNotFound ;
  /**
   * get_proxy_consumer signals an unknown id by throwing ProxyNotFound, which
   * _get_proxy_consumer_static turns into an exception reply.
   */
  public abstract org.omg.CosNotifyChannelAdmin.ProxyConsumer get_proxy_consumer(int proxy_id) throws org.omg.CosNotifyChannelAdmin.ProxyNotFound ;
  public abstract org.omg.CosNotification.Property[] get_qos() ;
  /**
   * Implementations return the new proxy and store its id in proxy_id.value, which the dispatch
   * helper writes after the reference.
   */
  public abstract org.omg.CosNotifyChannelAdmin.ProxyConsumer obtain_notification_pull_consumer(org.omg.CosNotifyChannelAdmin.ClientType ctype, org.omg.CORBA.IntHolder proxy_id) throws org.omg.CosNotifyChannelAdmin.AdminLimitExceeded ;
  public abstract org.omg.CosNotifyChannelAdmin.ProxyConsumer obtain_notification_push_consumer(org.omg.CosNotifyChannelAdmin.ClientType ctype, org.omg.CORBA.IntHolder proxy_id) throws org.omg.CosNotifyChannelAdmin.AdminLimitExceeded ;
  public abstract org.omg.CosEventChannelAdmin.ProxyPullConsumer obtain_pull_consumer() ;
  public abstract org.omg.CosEventChannelAdmin.ProxyPushConsumer obtain_push_consumer() ;
  public abstract int[] pull_consumers() ;
  public abstract int[] push_consumers() ;
  public abstract void remove_all_filters() ;
  public abstract void remove_filter(int arg0) throws org.omg.CosNotifyFilter.FilterNotFound ;
  public abstract void set_qos(org.omg.CosNotification.Property[] arg0) throws org.omg.CosNotification.UnsupportedQoS ;
  public abstract void validate_qos(org.omg.CosNotification.Property[] arg0, org.omg.CosNotification.NamedPropertyRangeSeqHolder arg1) throws org.omg.CosNotification.UnsupportedQoS ;
} // class SupplierAdminPOA
