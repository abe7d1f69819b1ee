/*
 * Server-side skeleton that turns incoming CORBA requests into calls on a
 * SequenceProxyPushSupplierOperations implementation. A static map, filled when the class loads,
 * links each operation name to a static dispatcher method found by reflection. _invoke looks up
 * the name and calls that dispatcher with the request stream, the response handler and this
 * servant, returning the reply stream it built. Each dispatcher unmarshals the arguments, calls
 * the operation and turns its declared user exceptions into exception replies.
 */
package org.omg.CosNotifyChannelAdmin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.portable.OutputStream;

public abstract class SequenceProxyPushSupplierPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierOperations, org.omg.CosNotifyChannelAdmin.ProxySupplierOperations, org.omg.CosNotifyComm.SequencePushSupplierOperations
{

  /**
   * Filled only by the static block below; _invoke only reads it.
   */
  private static java.util.HashMap _SequenceProxyPushSupplier_hashtable = new java.util.HashMap ();
  /**
   * Merges the operation tables of each inherited interface and of this one into the shared map;
   * if two register the same name, the later put wins. Exceptions here are only printed, so a
   * failed registration leaves those operations absent and _invoke answers them with
   * BAD_OPERATION.
   */
  static
  {
    try {
      org.omg.CosNotification.QoSAdminPOA._QoSAdmin_init_hash(_SequenceProxyPushSupplier_hashtable);
      org.omg.CosNotifyComm.SequencePushSupplierPOA._SequencePushSupplier_init_hash(_SequenceProxyPushSupplier_hashtable);
      org.omg.CosNotifyComm.NotifySubscribePOA._NotifySubscribe_init_hash(_SequenceProxyPushSupplier_hashtable);
      org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierPOA._SequenceProxyPushSupplier_init_hash(_SequenceProxyPushSupplier_hashtable);
      org.omg.CosNotifyChannelAdmin.ProxySupplierPOA._ProxySupplier_init_hash(_SequenceProxyPushSupplier_hashtable);
      org.omg.CosNotifyFilter.FilterAdminPOA._FilterAdmin_init_hash(_SequenceProxyPushSupplier_hashtable);
 }catch (Exception excep) {excep.printStackTrace();}
}
  // Maps each operation name to the static dispatch method that handles it
  public static void _SequenceProxyPushSupplier_init_hash (java.util.HashMap _hash)
  {
   // All dispatchers share the signature (InputStream, ResponseHandler,
   // SequenceProxyPushSupplierOperations), so one array serves every lookup; each Class is
   // resolved by name once and cached in the static fields below.
   Class[] params = new Class[]{ (inputStreamClass != null ? inputStreamClass : (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream"))), (responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler"))), (sequenceProxyPushSupplierOperationsClass != null ? sequenceProxyPushSupplierOperationsClass : (sequenceProxyPushSupplierOperationsClass = classForName("org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierOperations")))};
    // getDeclaredMethod only finds methods declared on this exact class, so a renamed dispatcher
    // fails here with BAD_OPERATION.
    try{_hash.put ("connect_sequence_push_consumer", (sequenceProxyPushSupplierPOAClass != null ? sequenceProxyPushSupplierPOAClass : (sequenceProxyPushSupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierPOA"))).getDeclaredMethod("_connect_sequence_push_consumer_static",params));}catch(NoSuchMethodException e){throw new org.omg.CORBA.BAD_OPERATION();}
    try{_hash.put ("suspend_connection", (sequenceProxyPushSupplierPOAClass != null ? sequenceProxyPushSupplierPOAClass : (sequenceProxyPushSupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierPOA"))).getDeclaredMethod("_suspend_connection_static",params));}catch(NoSuchMethodException e){throw new org.omg.CORBA.BAD_OPERATION();}
    try{_hash.put ("resume_connection", (sequenceProxyPushSupplierPOAClass != null ? sequenceProxyPushSupplierPOAClass : (sequenceProxyPushSupplierPOAClass = classForName("org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierPOA"))).getDeclaredMethod("_resume_connection_static",params));}catch(NoSuchMethodException e){throw new org.omg.CORBA.BAD_OPERATION();}
  }

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPushSupplier:1.0", 
    "IDL:omg.org/CosNotification/QoSAdmin:1.0", 
    "IDL:omg.org/CosNotifyComm/SequencePushSupplier:1.0", 
    "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0", 
    "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0", 
    "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"};

  /**
   * Returns a copy so callers cannot change the shared array; this interface's own id comes first,
   * followed by the ids of the interfaces it inherits.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

  /**
   * super._this_object gives the servant's plain object reference; narrowing it through the helper
   * yields the typed reference.
   */
  public SequenceProxyPushSupplier _this()
  {
    return SequenceProxyPushSupplierHelper.narrow(super._this_object());
  }

  public SequenceProxyPushSupplier _this(org.omg.CORBA.ORB orb)
  {
    return SequenceProxyPushSupplierHelper.narrow(super._this_object(orb));
  }


  /**
   * Filled on first use by the inline checks in _SequenceProxyPushSupplier_init_hash and reused
   * after that.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class sequenceProxyPushSupplierOperationsClass;
  static Class sequenceProxyPushSupplierPOAClass;

  /**
   * Reads the consumer reference from the request, connects it and returns an empty normal reply.
   * AlreadyConnected and TypeError become exception replies carrying the marshalled exception;
   * other exceptions propagate to _invoke.
   */
  public static OutputStream _connect_sequence_push_consumer_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierOperations _obj)
    {
      OutputStream _output = null;
      try {
        org.omg.CosNotifyComm.SequencePushConsumer push_consumer;
        push_consumer = org.omg.CosNotifyComm.SequencePushConsumerHelper.read (_input);
        _obj.connect_sequence_push_consumer (push_consumer);
        _output = handler.createReply();
      }
      catch (org.omg.CosEventChannelAdmin.AlreadyConnected _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.write(_output, _exception0);
          }
          catch (org.omg.CosEventChannelAdmin.TypeError _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosEventChannelAdmin.TypeErrorHelper.write(_output, _exception0);
          }
      return _output;
  }

  /**
   * The array order must match the dispatcher signature; since the dispatchers are static,
   * Method.invoke ignores its first argument and the servant reaches them as the third element.
   */
  public OutputStream _invoke (String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler)
  {
    Object[] _params = new Object[] {input, handler, this};
    Method  _meth = (Method) _SequenceProxyPushSupplier_hashtable.get(opName);
    // A name absent from the map, such as one from an interface the static block did not merge,
    // ends in BAD_OPERATION.
    if (_meth == null) {
      throw new org.omg.CORBA.BAD_OPERATION();
}

    Object return_value = null;
    try{
      return_value = _meth.invoke (this, _params);
}
    catch(InvocationTargetException ite){
      // Rethrows the exception raised inside the dispatcher rather than the reflection wrapper
      // around it.
      throw (RuntimeException) ite.getTargetException();
}
    catch(IllegalAccessException e){
      throw new org.omg.CORBA.BAD_OPERATION();
}
    return (org.omg.CORBA.portable.OutputStream) return_value;
  }

  /**
   * Reads nothing from the request; success gives an empty normal reply, while NotConnected or
   * ConnectionAlreadyActive become exception replies.
   */
  public static OutputStream _resume_connection_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierOperations _obj)
    {
      OutputStream _output = null;
      try {
        _obj.resume_connection ();
        _output = handler.createReply();
      }
      catch (org.omg.CosNotifyChannelAdmin.NotConnected _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosNotifyChannelAdmin.NotConnectedHelper.write(_output, _exception0);
          }
          catch (org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActive _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActiveHelper.write(_output, _exception0);
          }
      return _output;
  }

  /**
   * Same shape as _resume_connection_static, with ConnectionAlreadyInactive as the second declared
   * failure.
   */
  public static OutputStream _suspend_connection_static (org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplierOperations _obj)
    {
      OutputStream _output = null;
      try {
        _obj.suspend_connection ();
        _output = handler.createReply();
      }
      catch (org.omg.CosNotifyChannelAdmin.NotConnected _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosNotifyChannelAdmin.NotConnectedHelper.write(_output, _exception0);
          }
          catch (org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactive _exception0) {
            _output = handler.createExceptionReply();
            org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactiveHelper.write(_output, _exception0);
          }
      return _output;
  }
   /**
    * Turns a missing class into the unchecked NoClassDefFoundError, so the inline caching
    * expressions in _SequenceProxyPushSupplier_init_hash need no try block of their own.
    */
   static Class classForName(String name){try { return Class.forName(name);}catch (ClassNotFoundException e){throw new java.lang.NoClassDefFoundError(e.getMessage());}}

} // class SequenceProxyPushSupplierPOA
