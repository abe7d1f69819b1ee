/*
 * Server-side skeleton that turns CORBA requests on a MapFactory into calls to create. A static
 * initializer fills a HashMap from operation name to the reflected _create_static method. _invoke
 * looks up the request's name and invokes that method with the input stream, the response handler
 * and this servant. _create_static reads domain, name and type, calls create, and returns either a
 * reply holding the Map or an exception reply holding a ManagementException.
 */
package com.gallerel.management.JMXRemote;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class MapFactoryPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, MapFactoryOperations
{

  public MapFactory _this() 
  {
    return MapFactoryHelper.narrow(_this_object());
  }

  public MapFactory _this(org.omg.CORBA.ORB orb) 
  {
    return MapFactoryHelper.narrow(_this_object(orb));
  }

  /**
   * Maps operation names to static dispatch methods; once the static initializer has run it holds
   * the single key "create".
   */
  private static java.util.HashMap _MapFactory_hashtable;
  static
  {
    try
    {
      _MapFactory_hashtable = new java.util.HashMap();
      _MapFactory_init_hash(_MapFactory_hashtable);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public org.omg.CORBA.portable.OutputStream _invoke
  (String method, org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler rh )
  {
    // Object to keep track of parameters (either in or out)
    Object[] params = new Object[3];
    // The array order must match the parameter types registered in _MapFactory_init_hash: input
    // stream, response handler, then the servant as MapFactoryOperations.
    params[0] = _input;
    params[1] = rh;
    params[2] = this;
    Method _method = (Method)_MapFactory_hashtable.get(method);
    org.omg.CORBA.portable.OutputStream _out = null;
    // A name missing from the table, such as a misspelled operation, is answered with
    // BAD_OPERATION.
    if (_method == null) 
      throw new org.omg.CORBA.BAD_OPERATION();
    try
    {
      _out = (org.omg.CORBA.portable.OutputStream) _method.invoke(this, params);
    }
    catch (InvocationTargetException e)
    {
      // Unchecked exceptions from the dispatch method pass through unchanged. Any other is wrapped
      // in a RuntimeException whose message is the target's stack trace text.
      if (e.getTargetException() instanceof RuntimeException)
        throw (RuntimeException)e.getTargetException();
      StringWriter s = new StringWriter();
      PrintWriter p = new PrintWriter(s);  
      e.getTargetException().printStackTrace(p);
      throw new RuntimeException(s.toString());
    }
    catch (IllegalAccessException ee)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    return _out;
  }

  public static org.omg.CORBA.portable.OutputStream _create_static(org.omg.CORBA.portable.InputStream _input, 
                                                                   org.omg.CORBA.portable.ResponseHandler rh, 
                                                                   MapFactoryOperations _self)
  {
    // in parameters
    String domain = null;
    String name = null;
    ConstructedAttributeType type = null;
    // return value if any
    Map _result = null;
    // Arguments must be read in the order the client wrote them; reading type before name would
    // misalign the stream.
    domain = _input.read_string();
    name = _input.read_string();
    type = ConstructedAttributeTypeHelper.read(_input);
    try
    {
      _result = _self.create(domain, name, type);
      org.omg.CORBA.portable.OutputStream _out = rh.createReply();
      MapHelper.write(_out, _result);
      return _out;
    }
    catch (ManagementException _exception)
    {
      // Only ManagementException becomes an exception reply; any other exception leaves this
      // method and reaches _invoke.
      org.omg.CORBA.portable.OutputStream _exception_out = rh.createExceptionReply();
      ManagementExceptionHelper.write(_exception_out, _exception);
      return _exception_out;
    }
  }

  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] obj_id)
  {
    return __ids.clone();
  }

  private static String[] __ids =
                                {
                                  "IDL:com.sun.javax.management/JMXRemote/MapFactory:1.0"
                                };

  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class mapFactoryOperationsClass;
  static Class mapFactoryPOAClass;
  public static void _MapFactory_init_hash(java.util.HashMap _hash)
  {
    Method _method;
    // Each Class is loaded once through loadClass, cached in its static field, and reused on later
    // calls.
    Class[] parameters = new Class[] { 
      inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass, 
        responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass, 
        mapFactoryOperationsClass == null ? (mapFactoryOperationsClass = loadClass("com.gallerel.management.JMXRemote.MapFactoryOperations")) : mapFactoryOperationsClass, };
    try
    {
      _method = 
        (mapFactoryPOAClass == null ? (mapFactoryPOAClass = loadClass("com.gallerel.management.JMXRemote.MapFactoryPOA")) : mapFactoryPOAClass).getDeclaredMethod("_create_static", parameters);
      // The key must equal the operation name the ORB passes to _invoke.
      _hash.put ("create", _method);
    }
    catch (NoSuchMethodException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
  }
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      // A missing class is rethrown as NoClassDefFoundError, an Error, so the static initializer's
      // catch of Exception does not intercept it.
      throw new NoClassDefFoundError(e.getMessage());
    }
  } 
} // class MapFactoryPOA
