/*
 * Server skeleton that turns incoming ClusterActivity requests into calls on a subclass's
 * heartbeat and getReferences. When the class loads, a static table maps each operation name to a
 * static method. _invoke calls the looked-up method reflectively with the request stream, the
 * reply handler and this servant. Neither dispatch method creates a reply: both return null after
 * the call.
 */
package com.gallerel.messaging.IT_JMS;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ClusterActivityPOA extends Servant
  implements InvokeHandler, ClusterActivityOperations
{
  public ClusterActivity _this() { return ClusterActivityHelper.narrow(_this_object()); }
  public ClusterActivity _this(ORB orb) { return ClusterActivityHelper.narrow(_this_object(orb)); }

  /**
   * Name-to-Method table, built once in the static initializer and read-only afterwards.
   */
  private static HashMap _ClusterActivity_hashtable;
  static Class inputStreamClass, responseHandlerClass, operationsClass, servantClass;

  static {
    // Exceptions from _ClusterActivity_init_hash are printed, not thrown, so class loading
    // completes and any name left unregistered fails in _invoke.
    try {
      _ClusterActivity_hashtable = new HashMap();
      _ClusterActivity_init_hash(_ClusterActivity_hashtable);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public OutputStream _invoke (String method, InputStream _input, ResponseHandler _handler) {
    // Element order matches the registered signature: stream, handler, then this servant as the
    // operations object.
    Object args[] = {_input, _handler, this};
    Method m = (Method)_ClusterActivity_hashtable.get(method);

    if (m == null) { throw new BAD_OPERATION (); }
    Object output;
    try {
      // The target is static, so the receiver argument is ignored.
      output = m.invoke(this, args);
    } catch (InvocationTargetException e) {
      // Passes on the exception the operation threw, not the reflection wrapper.
      throw (RuntimeException)(e.getTargetException());
    } catch (IllegalAccessException e) {
      throw new BAD_OPERATION ();
    }
    return (OutputStream)output;
  }


  public static OutputStream _heartbeat_static (InputStream _input, ResponseHandler _handler, ClusterActivityOperations obj)
  {
    OutputStream output = null;
    // Arguments are read in declaration order: long, boolean, broker reference, then string. Any
    // other order misreads the stream.
    int arg0_heartbeatCount = _input.read_long();
    boolean arg1_singleMessage = _input.read_boolean();
    com.gallerel.messaging.IT_JMS.MessageBroker arg2_serverBroker = MessageBrokerHelper.read(_input);
    String arg3_serverName = _input.read_string();
    obj.heartbeat(arg0_heartbeatCount,arg1_singleMessage,arg2_serverBroker,arg3_serverName);
    // Still null here, because the handler is never asked for a reply.
    return output;
  }

  public static OutputStream _getReferences_static (InputStream _input, ResponseHandler _handler, ClusterActivityOperations obj)
  {
    OutputStream output = null;
    com.gallerel.messaging.IT_JMS.ClusterClient arg0_clusterClient = ClusterClientHelper.read(_input);
    // Same pattern: the ClusterClient reference is narrowed by its helper, and no reply is built.
    obj.getReferences(arg0_clusterClient);
    return output;
  }

  public String[] _all_interfaces (POA poa, byte[] objectId)
  {
    return new String[] {"IDL:iona.com/IT_JMS/ClusterActivity:1.0"};
  }

  public static void _ClusterActivity_init_hash(HashMap _hashtable) {
    Class _InvokeOn[] = new Class[]{
        (inputStreamClass == null ? inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream") : inputStreamClass),
        (responseHandlerClass == null ? responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass) ,
        (operationsClass == null ? operationsClass = loadClass("com.gallerel.messaging.IT_JMS.ClusterActivityOperations") : operationsClass) };
    try {
      // getDeclaredMethod needs the exact name and the three parameter types in _InvokeOn; a miss
      // becomes BAD_OPERATION.
      _hashtable.put("heartbeat", (servantClass == null ? servantClass = loadClass("com.gallerel.messaging.IT_JMS.ClusterActivityPOA") : servantClass).getDeclaredMethod("_heartbeat_static",_InvokeOn));
    } catch (NoSuchMethodException e) {
      throw new BAD_OPERATION();
    }
    try {
      _hashtable.put("getReferences", (servantClass == null ? servantClass = loadClass("com.gallerel.messaging.IT_JMS.ClusterActivityPOA") : servantClass).getDeclaredMethod("_getReferences_static",_InvokeOn));
    } catch (NoSuchMethodException e) {
      throw new BAD_OPERATION();
    }
  }

  public abstract void getReferences(ClusterClient clusterClient);
  public abstract void heartbeat(int heartbeatCount, boolean singleMessage, MessageBroker serverBroker, String serverName);


  /**
   * A missing class surfaces as NoClassDefFoundError, an Error that the static initializer does
   * not catch.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
} // class ClusterActivityPOA
