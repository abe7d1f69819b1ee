package com.gallerel.messaging.IT_MessagingBridge;

import java.lang.reflect.Method;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Skeleton for the Endpoint IDL interface: a subclass supplies the abstract operations, and
 * incoming requests are routed to them by operation name through a reflection table.
 */
public abstract class EndpointPOA extends Servant implements InvokeHandler, EndpointOperations
{

  // NOTE: This instance is populated during static initialization
  private static java.util.HashMap _Endpoint_hashtable = new java.util.HashMap();
  /**
   * Runs once at class load; a failure is only printed, which leaves the table partly filled so
   * the missing operations later fail with BAD_OPERATION.
   */
  static
  {
    try{
      _Endpoint_init_hash(_Endpoint_hashtable);
    }catch(Exception e){e.printStackTrace();}
  }

  public Endpoint _this() 
  {
    return EndpointHelper.narrow(_this_object());
  }

  public Endpoint _this(org.omg.CORBA.ORB orb) 
  {
    return EndpointHelper.narrow(_this_object(orb));
  }

  public org.omg.CORBA.portable.OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler reply)
  {
      // Object arg for dynamic invocation
      Object[] args = {_in, reply, this };

      // The key is the wire operation name, so attribute reads arrive with a "_get_" prefix, for
      // example "_get_name".
      Method mtd = (Method) _Endpoint_hashtable.get(method);
      if (mtd == null) 
      {
        // Unknown operation names are reported to the caller as a CORBA system exception.
        throw new BAD_OPERATION();
      }
      // Reflect to the static implementation method
      Object result = null;
      try 
      {
        // The target methods are static, so the receiver is ignored; this servant is passed again
        // as the third argument and used as the EndpointOperations target.
        result = mtd.invoke(this, args);
      }
      catch (java.lang.reflect.InvocationTargetException ite) 
      {
        // Unwraps the exception thrown inside the static method; an Error or checked exception
        // here would fail the cast with ClassCastException.
        throw (RuntimeException) ite.getTargetException();
      }
      catch (IllegalAccessException iae) 
      {
        throw new BAD_OPERATION();
      }
      // Each registered method returns the reply stream it built, or an exception reply for a
      // declared user exception.
      return (org.omg.CORBA.portable.OutputStream) result;
    }

  /* 
   * Implementation of the bridge_name IDL attribute
   */

  public static org.omg.CORBA.portable.OutputStream __get_bridge_name_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _rh, EndpointOperations target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    String bridge_name = null;

    // The attribute value is read before the reply is created, so an exception thrown by the
    // getter leaves no reply started.
    bridge_name = target.bridge_name();

    // create a reply and write return value
    _out = _rh.createReply();
    BridgeNameHelper.write(_out, bridge_name);
    return _out;
  }



  /* 
   * Implementation of the type IDL attribute
   */

  public static org.omg.CORBA.portable.OutputStream __get_type_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _rh, EndpointOperations target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    short type = (short) 0;

    type = target.type();

    // create a reply and write return value
    _out = _rh.createReply();
    EndpointTypeHelper.write(_out, type);
    return _out;
  }



  /* 
   * Implementation of the name IDL attribute
   */

  public static org.omg.CORBA.portable.OutputStream __get_name_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _rh, EndpointOperations target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    String name = null;

    name = target.name();

    // create a reply and write return value
    _out = _rh.createReply();
    EndpointNameHelper.write(_out, name);
    return _out;
  }



  /* 
   * Implementation of the admin IDL attribute
   */

  public static org.omg.CORBA.portable.OutputStream __get_admin_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _rh, EndpointOperations target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    EndpointAdmin admin = null;

    admin = target.admin();

    // create a reply and write return value
    _out = _rh.createReply();
    EndpointAdminHelper.write(_out, admin);
    return _out;
  }



  /* 
   * Implementation of the peer IDL attribute
   */

  public static org.omg.CORBA.portable.OutputStream __get_peer_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _rh, EndpointOperations target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    Endpoint peer = null;

    peer = target.peer();

    // create a reply and write return value
    _out = _rh.createReply();
    EndpointHelper.write(_out, peer);
    return _out;
  }



  /* 
   * Implementation of the connected IDL attribute
   */

  public static org.omg.CORBA.portable.OutputStream __get_connected_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _rh, EndpointOperations target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    boolean connected = false;

    connected = target.connected();

    // create a reply and write return value
    _out = _rh.createReply();
    _out.write_boolean(connected);
    return _out;
  }



  /* 
   * Implementation of the IDL operation connect
   */

  public static org.omg.CORBA.portable.OutputStream _connect_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _rh, EndpointOperations target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    // read arguments
    Endpoint to = EndpointHelper.read(_in);

    // process arguments
    try {
      // Only InvalidEndpoint and EndpointAlreadyConnected become exception replies; any other
      // exception propagates out through _invoke.
      target.connect(to);
    } catch( InvalidEndpoint ex) {
      _out = _rh.createExceptionReply();
      InvalidEndpointHelper.write(_out, ex);
      return _out;
    } catch( EndpointAlreadyConnected ex) {
      _out = _rh.createExceptionReply();
      EndpointAlreadyConnectedHelper.write(_out, ex);
      return _out;
    }
    // A void operation still needs an empty normal reply.
    _out = _rh.createReply();
    return _out;
  }



  /* 
   * Implementation of the IDL operation destroy
   */

  public static org.omg.CORBA.portable.OutputStream _destroy_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _rh, EndpointOperations target)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    target.destroy();
    _out = _rh.createReply();
    return _out;
  }



  // Get an array for this instance's interface repository ids.
  public String[] _all_interfaces (POA poa, byte[] objectId) {
    // The only repository id this servant reports; it has to match EndpointHelper's id for
    // narrowing to succeed.
    return new String[] { "IDL:iona.com/IT_MessagingBridge/Endpoint:1.0" };
  }

  /*
   * Classes for extracting type information for use by reflected operations
   */

  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class endpointOperationsClass;
  static Class endpointPoaClass;

  // dispatch hashtable for reflection
  public static void _Endpoint_init_hash(java.util.HashMap table)
  {
    // Every static dispatch method must have exactly this parameter list, or getDeclaredMethod
    // throws and the entry is not registered.
    Class[] argsTypes ={
      inputStreamClass ==null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
      responseHandlerClass ==null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
      endpointOperationsClass ==null ? (endpointOperationsClass = classForName("com.gallerel.messaging.IT_MessagingBridge.EndpointOperations")) : endpointOperationsClass
    };
    /* 
     * IDL attribute bridge_name resolves in to the following operations
     * readonly attribute bridge_name
     */
    try{
      Method mtd = (endpointPoaClass==null ? (endpointPoaClass = classForName("com.gallerel.messaging.IT_MessagingBridge.EndpointPOA")) : endpointPoaClass).
                      getDeclaredMethod("__get_bridge_name_static", argsTypes);
      // Attribute reads are mapped under the "_get_" prefixed name that arrives on the wire.
      table.put("_get_bridge_name", mtd);
    }catch(NoSuchMethodException e){throw new BAD_OPERATION();}

    /* 
     * IDL attribute type resolves in to the following operations
     * readonly attribute type
     */
    try{
      Method mtd = (endpointPoaClass==null ? (endpointPoaClass = classForName("com.gallerel.messaging.IT_MessagingBridge.EndpointPOA")) : endpointPoaClass).
                      getDeclaredMethod("__get_type_static", argsTypes);
      table.put("_get_type", mtd);
    }catch(NoSuchMethodException e){throw new BAD_OPERATION();}

    /* 
     * IDL attribute name resolves in to the following operations
     * readonly attribute name
     */
    try{
      Method mtd = (endpointPoaClass==null ? (endpointPoaClass = classForName("com.gallerel.messaging.IT_MessagingBridge.EndpointPOA")) : endpointPoaClass).
                      getDeclaredMethod("__get_name_static", argsTypes);
      table.put("_get_name", mtd);
    }catch(NoSuchMethodException e){throw new BAD_OPERATION();}

    /* 
     * IDL attribute admin resolves in to the following operations
     * readonly attribute admin
     */
    try{
      Method mtd = (endpointPoaClass==null ? (endpointPoaClass = classForName("com.gallerel.messaging.IT_MessagingBridge.EndpointPOA")) : endpointPoaClass).
                      getDeclaredMethod("__get_admin_static", argsTypes);
      table.put("_get_admin", mtd);
    }catch(NoSuchMethodException e){throw new BAD_OPERATION();}

    /* 
     * IDL attribute peer resolves in to the following operations
     * readonly attribute peer
     */
    try{
      Method mtd = (endpointPoaClass==null ? (endpointPoaClass = classForName("com.gallerel.messaging.IT_MessagingBridge.EndpointPOA")) : endpointPoaClass).
                      getDeclaredMethod("__get_peer_static", argsTypes);
      table.put("_get_peer", mtd);
    }catch(NoSuchMethodException e){throw new BAD_OPERATION();}

    /* 
     * IDL attribute connected resolves in to the following operations
     * readonly attribute connected
     */
    try{
      Method mtd = (endpointPoaClass==null ? (endpointPoaClass = classForName("com.gallerel.messaging.IT_MessagingBridge.EndpointPOA")) : endpointPoaClass).
                      getDeclaredMethod("__get_connected_static", argsTypes);
      table.put("_get_connected", mtd);
    }catch(NoSuchMethodException e){throw new BAD_OPERATION();}

    /* 
     * Operation connect resolves in to the following operation:
     * connect
     */
    try {
      Method mtd = (endpointPoaClass==null ? (endpointPoaClass = classForName("com.gallerel.messaging.IT_MessagingBridge.EndpointPOA")) : endpointPoaClass).
                     getDeclaredMethod("_connect_static", argsTypes);
      // Operations are mapped under their plain IDL name.
      table.put("connect", mtd);
    } catch (NoSuchMethodException ex) { 
      throw new BAD_OPERATION();
    }

    /* 
     * Operation destroy resolves in to the following operation:
     * destroy
     */
    try {
      Method mtd = (endpointPoaClass==null ? (endpointPoaClass = classForName("com.gallerel.messaging.IT_MessagingBridge.EndpointPOA")) : endpointPoaClass).
                     getDeclaredMethod("_destroy_static", argsTypes);
      table.put("destroy", mtd);
    } catch (NoSuchMethodException ex) { 
      throw new BAD_OPERATION();
    }

  }


  public abstract String bridge_name();

  public abstract short type();

  public abstract String name();

  public abstract EndpointAdmin admin();

  public abstract Endpoint peer();

  public abstract boolean connected();

  public abstract void connect(Endpoint to) throws InvalidEndpoint, EndpointAlreadyConnected;

  public abstract void destroy();

  static  java.lang.Class classForName(String x)
  {
      try{ 
        return java.lang.Class.forName(x);
      }
      catch(java.lang.ClassNotFoundException e) {
        // A missing class is turned into an unchecked error so it can be thrown from inside the
        // field initializer expressions.
        throw new java.lang.NoClassDefFoundError(e.getMessage());
      }
  }
}
