/*
 * Receives CORBA requests for RemoteNotificationBroadcaster and turns each into a call on this
 * servant's own operations. A shared static map from operation name to a static handler is filled
 * once when the class loads: first with the MBean handlers, then with the four filter handlers.
 * _invoke looks up the incoming name and calls the handler reflectively, passing the request
 * stream, the response handler and this servant. The filter handlers read their arguments, call
 * the operation, and write either a normal reply or a ManagementException reply.
 */
package com.gallerel.management.JMXRemote;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class RemoteNotificationBroadcasterPOA
	extends Servant
	implements InvokeHandler, RemoteNotificationBroadcasterOperations, MBeanOperations
{
  /**
   * Narrows this servant's object reference from _this_object() to the broadcaster type.
   */
  public RemoteNotificationBroadcaster _this() {
    return RemoteNotificationBroadcasterHelper.narrow(_this_object());
  }
  public RemoteNotificationBroadcaster _this(org.omg.CORBA.ORB orb) {
    return RemoteNotificationBroadcasterHelper.narrow(_this_object(orb));
  }
  /**
   * Dispatches one request by operation name. An unknown name raises BAD_OPERATION; otherwise the
   * handler's reply stream goes back to the ORB.
   */
  public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh) {
    OutputStream out = null;
    java.lang.Object[] args = {in,rh,this};
    java.lang.reflect.Method resolved_method = (java.lang.reflect.Method) _RemoteNotificationBroadcaster_hashtable.get(method);
    if (resolved_method == null)
      throw new BAD_OPERATION();
    try {
      // The handlers are static, so the receiver is ignored. The servant reaches them as the third
      // element of args, typed as RemoteNotificationBroadcasterOperations.
      out = (OutputStream) resolved_method.invoke(this,args);
    }
    catch(InvocationTargetException ite) {
      Throwable ex = ite.getTargetException ();
      // System exceptions are RuntimeExceptions and propagate unchanged. Any other failure is
      // rethrown as a RuntimeException whose message is the printed stack trace.
      if (ex instanceof RuntimeException)
        throw (RuntimeException)ex;
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      ite.getTargetException ().printStackTrace(pw);
      throw new RuntimeException(sw.toString());
    }
    catch(IllegalAccessException iae) {
      // Raised when reflection is not allowed to call the handler.
      throw new BAD_OPERATION();
    }
    return out;
  }
  // ----------------------------------------------------------------------
  // hashtable specific to RemoteNotificationBroadcaster
  // ----------------------------------------------------------------------
  private static java.util.HashMap _RemoteNotificationBroadcaster_hashtable = new java.util.HashMap ();
  // ----------------------------------------------------------------------
  // Static Block
  // ----------------------------------------------------------------------
  static{
    // MBean entries go in first. A broadcaster entry with the same name would replace one of them,
    // since HashMap.put overwrites.
    try{
      MBeanPOA._MBean_init_hash (_RemoteNotificationBroadcaster_hashtable);
      _RemoteNotificationBroadcaster_init_hash (_RemoteNotificationBroadcaster_hashtable);
    }
    catch(Exception e){
      // Only Exception is caught, so a BAD_OPERATION from a missing handler is printed here. A
      // NoClassDefFoundError from loadClass escapes class initialisation.
      e.printStackTrace();
    }
  }
  // ----------------------------------------------------------------------
  // get_new_filter_id Static Method Implementation
  // ----------------------------------------------------------------------
  public static OutputStream _get_new_filter_id_static(org.omg.CORBA.portable.InputStream in,
                                                   org.omg.CORBA.portable.ResponseHandler rh,RemoteNotificationBroadcasterOperations targetThis){
    OutputStream _out = null;
    // Nothing is read from the request because the operation has no arguments.
    int ret_val = targetThis.get_new_filter_id();
    _out = rh.createReply();
    // The int goes out as an IDL unsigned long with the same 32 bits, so a returned -1 reads as
    // 4294967295 on an unsigned receiver.
    _out.write_ulong( ret_val );;
    return _out;
  }
  // ----------------------------------------------------------------------
  // add_filter Static Method Implementation
  // ----------------------------------------------------------------------
  public static OutputStream _add_filter_static(org.omg.CORBA.portable.InputStream in,
                                                   org.omg.CORBA.portable.ResponseHandler rh,RemoteNotificationBroadcasterOperations targetThis){
    OutputStream _out = null;
    try{
      // The filter struct is unmarshalled by its helper before add_filter runs. Only
      // ManagementException is caught below; anything else reaches _invoke.
      RemoteNotificationFilter _rf = (com.gallerel.management.JMXRemote.RemoteNotificationFilterHelper.read( in ) );
      targetThis.add_filter( _rf  );
      // A plain reply is created only when add_filter returns normally. A ManagementException
      // switches to an exception reply that carries it.
      _out = rh.createReply();
      
    }
    catch(ManagementException uex){
      _out = rh.createExceptionReply();
      ManagementExceptionHelper.write(_out,uex);
    }
    return _out;
  }
  // ----------------------------------------------------------------------
  // remove_filter Static Method Implementation
  // ----------------------------------------------------------------------
  public static OutputStream _remove_filter_static(org.omg.CORBA.portable.InputStream in,
                                                   org.omg.CORBA.portable.ResponseHandler rh,RemoteNotificationBroadcasterOperations targetThis){
    OutputStream _out = null;
    try{
      // An unsigned long above 2147483647 arrives as a negative int; for example, 4294967295
      // becomes -1.
      int _id = ( in.read_ulong() );
      targetThis.remove_filter( _id  );
      _out = rh.createReply();
      
    }
    catch(ManagementException uex){
      _out = rh.createExceptionReply();
      ManagementExceptionHelper.write(_out,uex);
    }
    return _out;
  }
  // ----------------------------------------------------------------------
  // list_filters Static Method Implementation
  // ----------------------------------------------------------------------
  public static OutputStream _list_filters_static(org.omg.CORBA.portable.InputStream in,
                                                   org.omg.CORBA.portable.ResponseHandler rh,RemoteNotificationBroadcasterOperations targetThis){
    OutputStream _out = null;
    try{
      RemoteNotificationFilter[] ret_val = targetThis.list_filters(  );
      // The reply is created before the filter array is written into it. A ManagementException
      // from list_filters means no normal reply is started.
      _out = rh.createReply();
      RemoteNotificationFilterListHelper.write(_out,ret_val);
    }
    catch(ManagementException uex){
      _out = rh.createExceptionReply();
      ManagementExceptionHelper.write(_out,uex);
    }
    return _out;
  }

  //get the interfaces implemented
  public String[] _all_interfaces(POA poa, byte[] objid) {
    // Repository ids this servant answers to, the most derived interface first.
    String[] ids = {
        "IDL:com.sun.javax.management/JMXRemote/RemoteNotificationBroadcaster:1.0",
        "IDL:com.sun.javax.management/JMXRemote/MBean:1.0"        };
    return ids;
  }
  // ----------------------------------------------------------------------
  // Inserting information relative to this class into the hash_table
  // ----------------------------------------------------------------------
  static Class inputStreamClass;
  /**
   * Class objects are resolved on first use and reused by later calls to the init method.
   */
  static Class responseHandlerClass;
  static Class remoteNotificationBroadcasterOperationsClass;
  static Class remoteNotificationBroadcasterPOAClass;
  public static void _RemoteNotificationBroadcaster_init_hash (java.util.HashMap hashtable){
    // These types must exactly match the handler signatures for getDeclaredMethod to find them.
    java.lang.Class[] tcs = new java.lang.Class[3];
    tcs[0] = (inputStreamClass == null) ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass;
    tcs[1] = (responseHandlerClass == null) ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass;
    tcs[2] = (remoteNotificationBroadcasterOperationsClass == null) ? (remoteNotificationBroadcasterOperationsClass = loadClass("com.gallerel.management.JMXRemote.RemoteNotificationBroadcasterOperations")) : remoteNotificationBroadcasterOperationsClass;
    try{
      // Each key is the operation name a client sends; the value is the matching static handler in
      // this class.
      hashtable.put("get_new_filter_id",(remoteNotificationBroadcasterPOAClass == null ? (remoteNotificationBroadcasterPOAClass = loadClass("com.gallerel.management.JMXRemote.RemoteNotificationBroadcasterPOA")) : remoteNotificationBroadcasterPOAClass).getDeclaredMethod("_get_new_filter_id_static",tcs));
    }
    catch(NoSuchMethodException e){
      throw new BAD_OPERATION();
    }
    try{
      hashtable.put("add_filter",(remoteNotificationBroadcasterPOAClass == null ? (remoteNotificationBroadcasterPOAClass = loadClass("com.gallerel.management.JMXRemote.RemoteNotificationBroadcasterPOA")) : remoteNotificationBroadcasterPOAClass).getDeclaredMethod("_add_filter_static",tcs));
    }
    catch(NoSuchMethodException e){
      throw new BAD_OPERATION();
    }
    try{
      hashtable.put("remove_filter",(remoteNotificationBroadcasterPOAClass == null ? (remoteNotificationBroadcasterPOAClass = loadClass("com.gallerel.management.JMXRemote.RemoteNotificationBroadcasterPOA")) : remoteNotificationBroadcasterPOAClass).getDeclaredMethod("_remove_filter_static",tcs));
    }
    catch(NoSuchMethodException e){
      throw new BAD_OPERATION();
    }
    try{
      hashtable.put("list_filters",(remoteNotificationBroadcasterPOAClass == null ? (remoteNotificationBroadcasterPOAClass = loadClass("com.gallerel.management.JMXRemote.RemoteNotificationBroadcasterPOA")) : remoteNotificationBroadcasterPOAClass).getDeclaredMethod("_list_filters_static",tcs));
    }
    catch(NoSuchMethodException e){
      throw new BAD_OPERATION();
    }
  }
  // ----------------------------------------------------------------------
  // Loads a class by name
  // ----------------------------------------------------------------------
  static java.lang.Class loadClass(String cname){
    java.lang.Class theClass = null;
    try{
      // A missing class is reported as NoClassDefFoundError with the original message.
      theClass = java.lang.Class.forName(cname);
    }
    catch(ClassNotFoundException e){
      throw new NoClassDefFoundError(e.getMessage());
    }
    return theClass;
  }
};
