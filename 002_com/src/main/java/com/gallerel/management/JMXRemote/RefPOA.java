/*
 * Receives CORBA requests for the Ref interface and turns each into a call on this servant's own
 * operations. A shared static map from operation name to a static handler is filled once when the
 * class loads: first with the ConstructedAttributeType handlers, then with Ref's two handlers.
 * _invoke looks up the incoming name in that map and calls the handler reflectively, passing the
 * request stream, the response handler and this servant. Ref's two handlers read their arguments,
 * call the operation, and write either a normal reply or a ManagementException reply.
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

public abstract class RefPOA
	extends Servant
	implements InvokeHandler, RefOperations, ConstructedAttributeTypeOperations
{
  /**
   * Returns this servant's object reference, narrowed from _this_object() to the Ref type.
   */
  public Ref _this() {
    return RefHelper.narrow(_this_object());
  }
  public Ref _this(org.omg.CORBA.ORB orb) {
    return RefHelper.narrow(_this_object(orb));
  }
  /**
   * Dispatches one request. An unknown operation name raises BAD_OPERATION; otherwise the
   * handler's reply stream goes back to the ORB.
   */
  public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh) {
    OutputStream out = null;
    java.lang.Object[] args = {in,rh,this};
    java.lang.reflect.Method resolved_method = (java.lang.reflect.Method) _Ref_hashtable.get(method);
    if (resolved_method == null)
      throw new BAD_OPERATION();
    try {
      // The handlers are static, so the receiver passed here is ignored and the servant reaches
      // them as the third argument.
      out = (OutputStream) resolved_method.invoke(this,args);
    }
    catch(InvocationTargetException ite) {
      Throwable ex = ite.getTargetException ();
      // CORBA system exceptions are RuntimeExceptions, so they pass through unchanged. Any other
      // failure is rethrown with its printed stack trace as the message.
      if (ex instanceof RuntimeException)
        throw (RuntimeException)ex;
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      ite.getTargetException ().printStackTrace(pw);
      throw new RuntimeException(sw.toString());
    }
    catch(IllegalAccessException iae) {
      throw new BAD_OPERATION();
    }
    return out;
  }
  // ----------------------------------------------------------------------
  // hashtable specific to Ref
  // ----------------------------------------------------------------------
  private static java.util.HashMap _Ref_hashtable = new java.util.HashMap ();
  // ----------------------------------------------------------------------
  // Static Block
  // ----------------------------------------------------------------------
  static{
    // Inherited entries go in first. A Ref entry with the same name would replace one of them,
    // since HashMap.put overwrites.
    try{
      ConstructedAttributeTypePOA._ConstructedAttributeType_init_hash (_Ref_hashtable);
      _Ref_init_hash (_Ref_hashtable);
    }
    catch(Exception e){
      // Catching Exception covers the BAD_OPERATION thrown by the init methods. It does not cover
      // the NoClassDefFoundError from loadClass, which is an Error.
      e.printStackTrace();
    }
  }
  // ----------------------------------------------------------------------
  // get_the_mbean Static Method Implementation
  // ----------------------------------------------------------------------
  public static OutputStream __get_the_mbean_static(org.omg.CORBA.portable.InputStream in,
                                                   org.omg.CORBA.portable.ResponseHandler rh,RefOperations targetThis){
    OutputStream _out = null;
    // the_mbean takes no arguments, so nothing is read from the request stream.
    MBean ret_val = targetThis.the_mbean();
    // The reply stream is created first, then the MBean reference is marshalled into it.
    _out = rh.createReply();
    MBeanHelper.write(_out,ret_val);
    return _out;
  }
  // ----------------------------------------------------------------------
  // set_value Static Method Implementation
  // ----------------------------------------------------------------------
  public static OutputStream _set_value_static (org.omg.CORBA.portable.InputStream in,
                                                org.omg.CORBA.portable.ResponseHandler rh,
                                                RefOperations targetThis)
  {
    OutputStream _out = null;
    MBean value = null;
    try
    {
        // The argument is read before the call. Any exception other than ManagementException
        // leaves this handler and reaches _invoke.
        value = MBeanHelper.read (in);
        targetThis.set_value (value);
        // A reply with no body is created only after set_value returns without throwing.
        _out = rh.createReply(); ;
    }
    catch (ManagementException uex)
    {

        // The exception reply carries the ManagementException so the client side can raise it
        // again.
        _out = rh.createExceptionReply ();
        ManagementExceptionHelper.write (_out, uex);
    }
    return _out;
  }

  //get the interfaces implemented
  public String[] _all_interfaces(POA poa, byte[] objid) {
    // Repository ids this servant answers to, the most derived interface first.
    String[] ids = {
        "IDL:com.sun.javax.management/JMXRemote/Ref:1.0",
        "IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0"        };
    return ids;
  }
  // ----------------------------------------------------------------------
  // Inserting information relative to this class into the hash_table
  // ----------------------------------------------------------------------
  static Class inputStreamClass;
  /**
   * Class objects are looked up on first use and kept in these static fields for later calls.
   */
  static Class responseHandlerClass;
  static Class refOperationsClass;
  static Class refPOAClass;
  public static void _Ref_init_hash (java.util.HashMap hashtable){
    // The types must match the handler signatures exactly, because getDeclaredMethod matches by
    // exact parameter types.
    java.lang.Class[] tcs = new java.lang.Class[3];
    tcs[0] = (inputStreamClass == null) ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass;
    tcs[1] = (responseHandlerClass == null) ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass;
    tcs[2] = (refOperationsClass == null) ? (refOperationsClass = loadClass("com.gallerel.management.JMXRemote.RefOperations")) : refOperationsClass;
    try{
      // _get_the_mbean is the operation name a client sends to read the the_mbean attribute.
      hashtable.put("_get_the_mbean",(refPOAClass == null ? (refPOAClass = loadClass("com.gallerel.management.JMXRemote.RefPOA")) : refPOAClass).getDeclaredMethod("__get_the_mbean_static",tcs));
    }
    catch(NoSuchMethodException e){
      throw new BAD_OPERATION();
    }
    try{
      hashtable.put("set_value",(refPOAClass == null ? (refPOAClass = loadClass("com.gallerel.management.JMXRemote.RefPOA")) : refPOAClass).getDeclaredMethod("_set_value_static",tcs));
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
      // A missing class becomes NoClassDefFoundError carrying the original message.
      theClass = java.lang.Class.forName(cname);
    }
    catch(ClassNotFoundException e){
      throw new NoClassDefFoundError(e.getMessage());
    }
    return theClass;
  }
};
