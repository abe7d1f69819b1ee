/*
 * Dispatches incoming send-box requests to a servant. A static table, built when the class loads,
 * maps "send" and "bulkSend" to static methods that unmarshal the argument, call the servant, and
 * return an empty reply or a JMSException reply. _invoke picks the method by operation name.
 */
package com.gallerel.messaging.IT_JMS;

import javax.jms.JMSExceptionHelper;

public abstract class ServerSendBoxPOA extends org.omg.PortableServer.Servant
 implements ServerSendBoxOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Only the static block below fills this table; names that are not in it are rejected in
   * _invoke.
   */
  private static java.util.HashMap _ServerSendBox_hashtable = new java.util.HashMap ();
  static
  {
    try
    {
      _ServerSendBox_init_hash (_ServerSendBox_hashtable);
    }
    catch (Exception ex)
    {
      // A BAD_OPERATION from a missing method is caught and printed here; the entries added before
      // it remain.
      ex.printStackTrace ();
    }
  }

  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class operationsClass;
  static Class sendBoxPoaClass;
  public ServerSendBox _this()
  {
    return ServerSendBoxHelper.narrow(_this_object());
  }

  public ServerSendBox _this(org.omg.CORBA.ORB orb)
  {
    return ServerSendBoxHelper.narrow(_this_object(orb));
  }

  /**
   * Looks up opName, then calls the static method with this servant as the target; an unregistered
   * name or an inaccessible method gives BAD_OPERATION.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String opName, org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler rh)
  {
    java.lang.reflect.Method method = (java.lang.reflect.Method)_ServerSendBox_hashtable.get (opName);
    Object[] params = new Object[3];
    params[0] = _in;
    params[1] = rh;
    params[2] = this;
    Object result = null;
    if (method == null)
      throw new org.omg.CORBA.BAD_OPERATION ();
    try
    {
      result = method.invoke (this, params);
    }
    catch (java.lang.reflect.InvocationTargetException e)
    {
      // Unwraps exceptions the static method let through; a JMSException never reaches here,
      // because the static methods reply with it.
      throw ((RuntimeException)e.getTargetException());
    }
    catch (IllegalAccessException  e)
    {
      throw new org.omg.CORBA.BAD_OPERATION ();
    }
    return (org.omg.CORBA.portable.OutputStream)result;
  }

  // Methods for doing the work.
  public static org.omg.CORBA.portable.OutputStream _send_static (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler rh, ServerSendBoxOperations target)
  {
    try
    {
      // send returns no value, so a successful reply has an empty body.
      target.send (MessageDataHelper.read (_in));
      org.omg.CORBA.portable.OutputStream _out = rh.createReply ();
      return _out;
    }
    catch (javax.jms.JMSException _out_excep)
    {
      // The JMSException is written as a user exception reply, so the client receives it rather
      // than a system error.
      org.omg.CORBA.portable.OutputStream _out = rh.createExceptionReply ();
      JMSExceptionHelper.write (_out, _out_excep);
      return _out;
    }
  }

  public static org.omg.CORBA.portable.OutputStream _bulkSend_static (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler rh, ServerSendBoxOperations target)
  {
    try
    {
      // The whole Messages sequence is unmarshalled before bulkSend is called; on success the
      // reply is empty.
      target.bulkSend (MessagesHelper.read (_in));
      org.omg.CORBA.portable.OutputStream _out = rh.createReply ();
      return _out;
    }
    catch (javax.jms.JMSException _out_excep)
    {
      org.omg.CORBA.portable.OutputStream _out = rh.createExceptionReply ();
      JMSExceptionHelper.write (_out, _out_excep);
      return _out;
    }
  }

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return new String[] {"IDL:iona.com/IT_JMS/ServerSendBox:1.0"};
  }

  // Method table build code.
  public static void _ServerSendBox_init_hash (java.util.HashMap _hash)
  {
    // These types must match the static methods' parameters exactly, or getDeclaredMethod throws
    // NoSuchMethodException.
    Class[] paramStatic = new Class[]
    {
      inputStreamClass == null ? (inputStreamClass = loadClass ("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
      responseHandlerClass == null ? (responseHandlerClass = loadClass ("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
      operationsClass == null ? (operationsClass = loadClass ("com.gallerel.messaging.IT_JMS.ServerSendBoxOperations")) : operationsClass
    };
    try
    {
      // The servant class is loaded once here and reused for the second lookup.
      _hash.put ("send", (sendBoxPoaClass == null ? (sendBoxPoaClass = loadClass ("com.gallerel.messaging.IT_JMS.ServerSendBoxPOA")) : sendBoxPoaClass).getDeclaredMethod ("_send_static", paramStatic));
    }
    catch (NoSuchMethodException ex)
    {
      throw new org.omg.CORBA.BAD_OPERATION ();
    }
    try
    {
      _hash.put ("bulkSend", (sendBoxPoaClass == null ? (sendBoxPoaClass = loadClass ("com.gallerel.messaging.IT_JMS.ServerSendBoxPOA")) : sendBoxPoaClass).getDeclaredMethod ("_bulkSend_static", paramStatic));
    }
    catch (NoSuchMethodException ex)
    {
      throw new org.omg.CORBA.BAD_OPERATION ();
    }
  }

  static Class loadClass(String className)
  {
    try
    {
      return java.lang.Class.forName (className);
    }
    catch (java.lang.ClassNotFoundException e)
    {
      // Being an Error, this escapes the static initializer's catch of Exception.
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }

} // class ServerSendBoxPOA
