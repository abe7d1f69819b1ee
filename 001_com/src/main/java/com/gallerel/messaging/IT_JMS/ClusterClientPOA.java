/*
 * Server skeleton that turns incoming setReferences requests into calls on a subclass. A static
 * table built when the class loads maps the operation name to a static method, which _invoke calls
 * reflectively with the request stream, the reply handler and this servant. That method reads a
 * broker and a server context, calls setReferences, then creates a normal reply.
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

public abstract class ClusterClientPOA extends Servant
  implements InvokeHandler, ClusterClientOperations
{
  public ClusterClient _this() { return ClusterClientHelper.narrow(_this_object()); }
  public ClusterClient _this(ORB orb) { return ClusterClientHelper.narrow(_this_object(orb)); }

  /**
   * Holds one entry, setReferences, once the static initializer succeeds.
   */
  private static HashMap _ClusterClient_hashtable;
  static Class inputStreamClass, responseHandlerClass, operationsClass, servantClass;

  static {
    // Failures from _ClusterClient_init_hash are printed, so the class still loads and unmatched
    // names fail later in _invoke.
    try {
      _ClusterClient_hashtable = new HashMap();
      _ClusterClient_init_hash(_ClusterClient_hashtable);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public OutputStream _invoke (String method, InputStream _input, ResponseHandler _handler) {
    Object args[] = {_input, _handler, this};
    // Any name other than setReferences yields null and then BAD_OPERATION.
    Method m = (Method)_ClusterClient_hashtable.get(method);

    if (m == null) { throw new BAD_OPERATION (); }
    Object output;
    try {
      output = m.invoke(this, args);
    } catch (InvocationTargetException e) {
      // Rethrows the operation's own exception rather than the reflection wrapper.
      throw (RuntimeException)(e.getTargetException());
    } catch (IllegalAccessException e) {
      throw new BAD_OPERATION ();
    }
    return (OutputStream)output;
  }


  public static OutputStream _setReferences_static (InputStream _input, ResponseHandler _handler, ClusterClientOperations obj)
  {
    OutputStream output = null;
    com.gallerel.messaging.IT_JMS.MessageBroker arg0_broker = MessageBrokerHelper.read(_input);
    // Read after the broker, matching the argument order on the wire.
    com.gallerel.messaging.IT_JMS.ServerContext arg1_serverCtxt = ServerContextHelper.read(_input);
    obj.setReferences(arg0_broker,arg1_serverCtxt);
    // Created only after setReferences returns without throwing.
    output = _handler.createReply();
    return output;
  }

  public String[] _all_interfaces (POA poa, byte[] objectId)
  {
    return new String[] {"IDL:iona.com/IT_JMS/ClusterClient:1.0"};
  }

  public static void _ClusterClient_init_hash(HashMap _hashtable) {
    Class _InvokeOn[] = new Class[]{
        (inputStreamClass == null ? inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream") : inputStreamClass),
        (responseHandlerClass == null ? responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass) ,
        (operationsClass == null ? operationsClass = loadClass("com.gallerel.messaging.IT_JMS.ClusterClientOperations") : operationsClass) };
    try {
      // Requires a declared static method with exactly the _InvokeOn parameter types; otherwise
      // BAD_OPERATION is thrown.
      _hashtable.put("setReferences", (servantClass == null ? servantClass = loadClass("com.gallerel.messaging.IT_JMS.ClusterClientPOA") : servantClass).getDeclaredMethod("_setReferences_static",_InvokeOn));
    } catch (NoSuchMethodException e) {
      throw new BAD_OPERATION();
    }
  }

  public abstract void setReferences(MessageBroker broker, ServerContext serverCtxt);


  /**
   * Converts ClassNotFoundException into NoClassDefFoundError, which escapes the static
   * initializer's catch of Exception.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
} // class ClusterClientPOA
