/*
 * Server-side dispatch for the receive box. A static table, built once when the class loads, maps
 * each operation name to a static unmarshalling method. _invoke looks up the incoming name, and
 * the chosen method reads the arguments from the request stream in declared order, calls the
 * servant's operation, and writes either the result or a JMSException reply. Concrete servants
 * subclass this class and supply the five operations.
 */
package com.gallerel.messaging.IT_JMS;

import javax.jms.JMSExceptionHelper;

public abstract class ServerReceiveBoxPOA extends org.omg.PortableServer.Servant
 implements ServerReceiveBoxOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Maps an operation name to a reflected static method; only the static block below fills it,
   * through _ServerReceiveBox_init_hash.
   */
  private static java.util.HashMap _ServerReceiveBox_hashtable = new java.util.HashMap ();
  static
  {
    try
    {
      _ServerReceiveBox_init_hash (_ServerReceiveBox_hashtable);
    }
    catch (Exception ex)
    {
      // A BAD_OPERATION from a missing method is caught and printed here, so loading goes on with
      // only the entries added before the failure; names missing from the table then fail in
      // _invoke. An Error, such as the NoClassDefFoundError from loadClass, is not caught here.
      ex.printStackTrace ();
    }
  }

  /**
   * Class objects that loadClass resolves on first use and caches for the table build.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class operationsClass;
  static Class receiveBoxPoaClass;
  /**
   * Returns a typed reference to this servant, narrowed from the reference the POA gives for it.
   */
  public ServerReceiveBox _this()
  {
    return ServerReceiveBoxHelper.narrow(_this_object());
  }

  public ServerReceiveBox _this(org.omg.CORBA.ORB orb)
  {
    return ServerReceiveBoxHelper.narrow(_this_object(orb));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String opName, org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler rh)
  {
    // params follow the static methods' (InputStream, ResponseHandler, operations) order; passing
    // this as the target routes the call to the subclass's implementation.
    java.lang.reflect.Method method = (java.lang.reflect.Method)_ServerReceiveBox_hashtable.get (opName);
    Object[] params = new Object[3];
    params[0] = _in;
    params[1] = rh;
    params[2] = this;
    Object result = null;
    if (method == null)
      throw new org.omg.CORBA.BAD_OPERATION ();
    try
    {
      // The methods in the table are static, so reflection ignores the first argument.
      result = method.invoke (this, params);
    }
    catch (java.lang.reflect.InvocationTargetException e)
    {
      // Exceptions thrown inside the static method, other than JMSException, which it turns into a
      // reply, arrive wrapped and are rethrown unwrapped.
      throw ((RuntimeException)e.getTargetException());
    }
    catch (IllegalAccessException  e)
    {
      throw new org.omg.CORBA.BAD_OPERATION ();
    }
    return (org.omg.CORBA.portable.OutputStream)result;
  }

  // Methods for doing the work.
  public static org.omg.CORBA.portable.OutputStream _receive_static (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler rh, ServerReceiveBoxOperations target)
  {
    try
    {
      // Java evaluates arguments left to right, so the first long read is consumerId and the
      // second is timeout, matching the request layout.
      byte _out_byte[] = target.receive (JavaLongHelper.read (_in), JavaLongHelper.read (_in));
      org.omg.CORBA.portable.OutputStream _out = rh.createReply ();
      MessageDataHelper.write (_out, _out_byte);
      return _out;
    }
    catch (javax.jms.JMSException _out_excep)
    {
      // The JMSException becomes a user exception reply instead of propagating, so the client
      // receives the JMS error.
      org.omg.CORBA.portable.OutputStream _out = rh.createExceptionReply ();
      JMSExceptionHelper.write (_out, _out_excep);
      return _out;
    }
  }

  public static org.omg.CORBA.portable.OutputStream _bulkReceive_static (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler rh, ServerReceiveBoxOperations target)
  {
    try
    {
      // Reads follow the parameter order: consumerId, then maxMessages and maxBytes as 32-bit
      // CORBA longs, then timeout.
      long _out_long = JavaLongHelper.read (_in);
      int _out_int = _in.read_long ();
      int _out2_int = _in.read_long ();
      long _out2_long = JavaLongHelper.read (_in);
      // remaining is an out parameter: a fresh holder is filled by the implementation and its
      // value is written after the messages, so the reply holds the messages followed by one int.
      org.omg.CORBA.IntHolder _out2_int_holder = new org.omg.CORBA.IntHolder ();
      Messages _out_messages = target.bulkReceive (_out_long, _out_int, _out2_int, _out2_long, _out2_int_holder);
      org.omg.CORBA.portable.OutputStream _out = rh.createReply ();
      MessagesHelper.write (_out, _out_messages);
      _out.write_long (_out2_int_holder.value);
      return _out;
    }
    catch (javax.jms.JMSException _out_excep)
    {
      org.omg.CORBA.portable.OutputStream _out = rh.createExceptionReply ();
      JMSExceptionHelper.write (_out, _out_excep);
      return _out;
    }
  }

  public static org.omg.CORBA.portable.OutputStream _acknowledge_static (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler rh, ServerReceiveBoxOperations target)
  {
    try
    {
      // Acknowledgement returns nothing, so a successful reply has no body.
      target.acknowledge (JavaLongHelper.read (_in), JavaLongHelper.read (_in));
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

  public static org.omg.CORBA.portable.OutputStream _bulkAcknowledge_static (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler rh, ServerReceiveBoxOperations target)
  {
    try
    {
      // Reads the consumer ID first, then the sequence of message IDs.
      target.bulkAcknowledge (JavaLongHelper.read (_in), JavaLongsHelper.read (_in));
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

  public static org.omg.CORBA.portable.OutputStream _bulkAcknowledgeSession_static (org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler rh, ServerReceiveBoxOperations target)
  {
    try
    {
      // The whole sequence of per-session acknowledgement records is read before the call.
      target.bulkAcknowledgeSession (SessionAckSeqHelper.read (_in));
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
    // The same repository ID as ServerReceiveBoxHelper.id().
    return new String[] {"IDL:iona.com/IT_JMS/ServerReceiveBox:1.0"};
  }

  // Method table build code.
  public static void _ServerReceiveBox_init_hash (java.util.HashMap _hash)
  {
    // These types must match the static methods' parameters exactly, or getDeclaredMethod will not
    // find them.
    Class[] paramStatic = new Class[]
    {
      inputStreamClass == null ? (inputStreamClass = loadClass ("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
      responseHandlerClass == null ? (responseHandlerClass = loadClass ("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
      operationsClass == null ? (operationsClass = loadClass ("com.gallerel.messaging.IT_JMS.ServerReceiveBoxOperations")) : operationsClass
    };
    try
    {
      // A failed lookup throws BAD_OPERATION out of this method, leaving every later operation
      // unregistered.
      _hash.put ("receive", (receiveBoxPoaClass == null ? (receiveBoxPoaClass = loadClass ("com.gallerel.messaging.IT_JMS.ServerReceiveBoxPOA")) : receiveBoxPoaClass).getDeclaredMethod ("_receive_static", paramStatic));
    }
    catch (NoSuchMethodException ex)
    {
      throw new org.omg.CORBA.BAD_OPERATION ();
    }
    try
    {
      _hash.put ("bulkReceive", (receiveBoxPoaClass == null ? (receiveBoxPoaClass = loadClass ("com.gallerel.messaging.IT_JMS.ServerReceiveBoxPOA")) : receiveBoxPoaClass).getDeclaredMethod ("_bulkReceive_static", paramStatic));
    }
    catch (NoSuchMethodException ex)
    {
      throw new org.omg.CORBA.BAD_OPERATION ();
    }
    try
    {
      _hash.put ("acknowledge", (receiveBoxPoaClass == null ? (receiveBoxPoaClass = loadClass ("com.gallerel.messaging.IT_JMS.ServerReceiveBoxPOA")) : receiveBoxPoaClass).getDeclaredMethod ("_acknowledge_static", paramStatic));
    }
    catch (NoSuchMethodException ex)
    {
      throw new org.omg.CORBA.BAD_OPERATION ();
    }
    try
    {
      _hash.put ("bulkAcknowledge", (receiveBoxPoaClass == null ? (receiveBoxPoaClass = loadClass ("com.gallerel.messaging.IT_JMS.ServerReceiveBoxPOA")) : receiveBoxPoaClass).getDeclaredMethod ("_bulkAcknowledge_static", paramStatic));
    }
    catch (NoSuchMethodException ex)
    {
      throw new org.omg.CORBA.BAD_OPERATION ();
    }
    try
    {
      _hash.put ("bulkAcknowledgeSession", (receiveBoxPoaClass == null ? (receiveBoxPoaClass = loadClass ("com.gallerel.messaging.IT_JMS.ServerReceiveBoxPOA")) : receiveBoxPoaClass).getDeclaredMethod ("_bulkAcknowledgeSession_static", paramStatic));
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
      // Class.forName resolves the name with the class loader of this class.
      return java.lang.Class.forName (className);
    }
    catch (java.lang.ClassNotFoundException e)
    {
      // Turns a missing class into an Error, which the static initializer's catch of Exception
      // does not intercept.
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }

} // class ServerReceiveBoxPOA
