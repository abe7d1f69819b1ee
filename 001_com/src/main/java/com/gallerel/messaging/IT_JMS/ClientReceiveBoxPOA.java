/*
 * Server skeleton that turns incoming ClientReceiveBox requests into calls on a subclass's
 * receiveEnvelope and receiveMessage. When the class loads, a static table maps each operation
 * name to a static method. _invoke looks up the name and calls that method reflectively with the
 * request stream, the reply handler and this servant. Each static method unmarshals its arguments
 * and calls the operation, then returns either a normal reply or an exception reply carrying the
 * JMSException.
 */
package com.gallerel.messaging.IT_JMS;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.jms.JMSException;
import javax.jms.JMSExceptionHelper;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ClientReceiveBoxPOA extends Servant
  implements InvokeHandler, ClientReceiveBoxOperations
{
  public ClientReceiveBox _this() { return ClientReceiveBoxHelper.narrow(_this_object()); }
  public ClientReceiveBox _this(ORB orb) { return ClientReceiveBoxHelper.narrow(_this_object(orb)); }

  /**
   * Maps each operation name to its static dispatch Method. It is filled once in the static
   * initializer and only read after that.
   */
  private static HashMap _ClientReceiveBox_hashtable;
  static Class inputStreamClass, responseHandlerClass, operationsClass, servantClass;

  static {
    // BAD_OPERATION from _ClientReceiveBox_init_hash is printed here rather than thrown, so class
    // loading completes and unregistered names later fail in _invoke.
    try {
      _ClientReceiveBox_hashtable = new HashMap();
      _ClientReceiveBox_init_hash(_ClientReceiveBox_hashtable);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public OutputStream _invoke (String method, InputStream _input, ResponseHandler _handler) {
    // The order must match the signature registered in _ClientReceiveBox_init_hash: stream,
    // handler, then this servant as the operations object.
    Object args[] = {_input, _handler, this};
    Method m = (Method)_ClientReceiveBox_hashtable.get(method);

    if (m == null) { throw new BAD_OPERATION (); }
    Object output;
    try {
      // The target methods are static, so the receiver passed here is ignored.
      output = m.invoke(this, args);
    } catch (InvocationTargetException e) {
      // Rethrows the exception raised inside the operation instead of the reflection wrapper.
      throw (RuntimeException)(e.getTargetException());
    } catch (IllegalAccessException e) {
      throw new BAD_OPERATION ();
    }
    return (OutputStream)output;
  }


  public static OutputStream _receiveEnvelope_static (InputStream _input, ResponseHandler _handler, ClientReceiveBoxOperations obj)
  {
    OutputStream output = null;
    try {
      com.gallerel.messaging.IT_JMS.EnvelopMember arg0_msgs[] = MessageEnvelopeHelper.read(_input);
      obj.receiveEnvelope(arg0_msgs);
      // Created only after the call returns, so a JMSException produces only the exception reply.
      output = _handler.createReply();
    } catch (JMSException e) {
      output = _handler.createExceptionReply();
      JMSExceptionHelper.write(output,e);
    }
    return output;
  }

  public static OutputStream _receiveMessage_static (InputStream _input, ResponseHandler _handler, ClientReceiveBoxOperations obj)
  {
    OutputStream output = null;
    try {
      byte[] arg0_msg = MessageDataHelper.read(_input);
      // Read after the byte sequence, matching the order in which the arguments arrive.
      long arg1_requestId = JavaLongHelper.read(_input);
      obj.receiveMessage(arg0_msg,arg1_requestId);
      output = _handler.createReply();
    } catch (JMSException e) {
      output = _handler.createExceptionReply();
      JMSExceptionHelper.write(output,e);
    }
    return output;
  }

  public String[] _all_interfaces (POA poa, byte[] objectId)
  {
    return new String[] {"IDL:iona.com/IT_JMS/ClientReceiveBox:1.0"};
  }

  /**
   * Methods are found by exact name and three-parameter signature; a mismatch makes
   * getDeclaredMethod fail, and that failure is reported as BAD_OPERATION.
   */
  public static void _ClientReceiveBox_init_hash(HashMap _hashtable) {
    Class _InvokeOn[] = new Class[]{
        (inputStreamClass == null ? inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream") : inputStreamClass),
        (responseHandlerClass == null ? responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass) ,
        (operationsClass == null ? operationsClass = loadClass("com.gallerel.messaging.IT_JMS.ClientReceiveBoxOperations") : operationsClass) };
    try {
      _hashtable.put("receiveEnvelope", (servantClass == null ? servantClass = loadClass("com.gallerel.messaging.IT_JMS.ClientReceiveBoxPOA") : servantClass).getDeclaredMethod("_receiveEnvelope_static",_InvokeOn));
    } catch (NoSuchMethodException e) {
      throw new BAD_OPERATION();
    }
    try {
      _hashtable.put("receiveMessage", (servantClass == null ? servantClass = loadClass("com.gallerel.messaging.IT_JMS.ClientReceiveBoxPOA") : servantClass).getDeclaredMethod("_receiveMessage_static",_InvokeOn));
    } catch (NoSuchMethodException e) {
      throw new BAD_OPERATION();
    }
  }

  public abstract void receiveMessage(byte[] msg, long requestId) throws JMSException;
  public abstract void receiveEnvelope(EnvelopMember[] msgs) throws JMSException;


  /**
   * Reports a missing class as NoClassDefFoundError, which the static initializer's catch of
   * Exception does not intercept.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
} // class ClientReceiveBoxPOA
