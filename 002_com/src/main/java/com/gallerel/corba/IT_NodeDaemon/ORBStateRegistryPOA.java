/*
 * Serves ORBStateRegistry requests: the ORB hands each one to _invoke, which looks up the
 * operation name in a static table of reflected methods. It calls the matching static handler with
 * the request stream, the response handler and this servant. Each handler reads the in arguments
 * in order and calls the operation. It then writes a normal reply, or an exception reply for a
 * declared user exception. The table is filled once when the class loads.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_PersistentServer.ORBHelper;
import com.gallerel.corba.IT_PersistentServer.ORBNameListHelper;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Skeleton for ORBStateRegistry servants. Incoming operations are dispatched
 * by reflection through a table from operation name to static handler method.
 */
public abstract class ORBStateRegistryPOA extends Servant
	implements ORBStateRegistryOperations, InvokeHandler
{

  /**
   * Keys are IDL operation names exactly as they arrive in requests, such as "get_orb_state";
   * values are the static handler Methods.
   */
  private static java.util.HashMap _ORBStateRegistry_hashtable = new java.util.HashMap ();
  static
  {
    // If filling the table throws, the stack trace is printed and loading continues, so any
    // operation left out is later answered with BAD_OPERATION by _invoke.
    try{
    _ORBStateRegistry_init_hash (_ORBStateRegistry_hashtable);
    }catch(Exception ex){
      ex.printStackTrace();
    }
  }
  public ORBStateRegistry _this()
  {
    return ORBStateRegistryHelper.narrow(super._this_object());
  }

  public ORBStateRegistry _this(org.omg.CORBA.ORB orb)
  {
    return ORBStateRegistryHelper.narrow(super._this_object(orb));
  }

  public OutputStream _invoke (String opName, InputStream _input, ResponseHandler handler){
    OutputStream _output = null;

    // The handlers are static, so the receiver given to invoke is ignored, and this servant
    // reaches each handler as its third argument, the target.
    Object[] _args   = { _input, handler, this };
    Object   _result = null;

    java.lang.reflect.Method m = (Method)_ORBStateRegistry_hashtable.get(opName);

    // An unknown operation name raises BAD_OPERATION before anything is read from the stream.
    if(m == null)   
      throw new BAD_OPERATION(); 

    try
    {
      _result = m.invoke(this, _args);
    }
    catch (java.lang.reflect.InvocationTargetException ex)
    {
      // Runtime exceptions, CORBA system exceptions among them, propagate unchanged; any other
      // exception is wrapped in a RuntimeException whose message is its printed stack trace.
      if (ex.getTargetException() instanceof RuntimeException)
        throw (RuntimeException) (ex.getTargetException());
      else
      {
        StringWriter sw = new StringWriter();
        PrintWriter  pw = new PrintWriter(sw);

        ex.getTargetException().printStackTrace(pw);
        StringBuffer sb = sw.getBuffer();
        throw new RuntimeException(sb.toString());
      }
    }
    catch (IllegalAccessException ex)
    {
      throw new BAD_OPERATION();
    }
    _output = (OutputStream) _result;


    return _output;
  }

/**
 * Reads the name, asks the target, and replies with a single boolean; a request for "orbA" that
 * the target knows yields a reply holding true.
 */
public static OutputStream _find_static(InputStream _input, ResponseHandler handler, ORBStateRegistryOperations target)
{
    OutputStream _output = null;
    boolean _result = false; 

    // read the in/inout arguments
    String name = _input.read_string();





    _result = target.find(name);
    _output = handler.createReply();
    _output.write_boolean(_result);
    return _output;
}

/**
 * list_names has no in arguments, so nothing is read from _input; the returned names are written
 * as an ORBNameList sequence.
 */
public static OutputStream _list_names_static(InputStream _input, ResponseHandler handler, ORBStateRegistryOperations target)
{
    OutputStream _output = null;
    String[] _result = null; 





    _result = target.list_names();
    _output = handler.createReply();
    ORBNameListHelper.write (_output, _result);
    return _output;
}

public static OutputStream _get_orb_state_static(InputStream _input, ResponseHandler handler, ORBStateRegistryOperations target)
{
    OutputStream _output = null;
    com.gallerel.corba.IT_PersistentServer.ORB _result = null; 

    // read the in/inout arguments
    String name_ = _input.read_string();

    try
    {
      _result = target.get_orb_state(name_);
      // The normal reply is created only after get_orb_state returns; if OrbNameNotExist is
      // thrown, an exception reply is created instead and the exception is written with its
      // helper.
      _output = handler.createReply();
      ORBHelper.write (_output, _result);
    }
    catch (OrbNameNotExist ex)
    {
      _output = handler.createExceptionReply();
      OrbNameNotExistHelper.write (_output, ex);
    }
    return _output;
}

public static OutputStream _list_names_in_process_static(InputStream _input, ResponseHandler handler, ORBStateRegistryOperations target)
{
    OutputStream _output = null;
    String[] _result = null; 

    // read the in/inout arguments
    String process_name = _input.read_string();

    try
    {
      // Same pattern as get_orb_state, with ProcessNotExist as the one user exception turned into
      // an exception reply.
      _result = target.list_names_in_process(process_name);
      _output = handler.createReply();
      ORBNameListHelper.write (_output, _result);
    }
    catch (ProcessNotExist ex)
    {
      _output = handler.createExceptionReply();
      ProcessNotExistHelper.write (_output, ex);
    }
    return _output;
}

  public String[] _all_interfaces (POA poa, byte[] objectId)
  {
    return new String[]{"IDL:IT_NodeDaemon/ORBStateRegistry:1.0"};
  }

  public static void _ORBStateRegistry_init_hash( java.util.HashMap _hash )
  {
    // Every handler takes the same parameters (InputStream, ResponseHandler,
    // ORBStateRegistryOperations); the classes are loaded on first need and cached in the static
    // fields below.
    Class[] types = { inputStreamClass != null? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")), 
     responseHandlerClass != null? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")), 
     operationsClass != null? operationsClass : (operationsClass = loadClass("com.gallerel.corba.IT_NodeDaemon.ORBStateRegistryOperations"))
 };
    try
    {
      // A handler not found under its expected name throws BAD_OPERATION, which stops the
      // remaining entries from being added.
      _hash.put("find", (poaClass != null? poaClass : (poaClass = loadClass("com.gallerel.corba.IT_NodeDaemon.ORBStateRegistryPOA"))).getDeclaredMethod("_find_static", types));
    }
    catch (java.lang.NoSuchMethodException ex)
    {
      throw new BAD_OPERATION();
    }   
    try
    {
      _hash.put("list_names", (poaClass != null? poaClass : (poaClass = loadClass("com.gallerel.corba.IT_NodeDaemon.ORBStateRegistryPOA"))).getDeclaredMethod("_list_names_static", types));
    }
    catch (java.lang.NoSuchMethodException ex)
    {
      throw new BAD_OPERATION();
    }   
    try
    {
      _hash.put("get_orb_state", (poaClass != null? poaClass : (poaClass = loadClass("com.gallerel.corba.IT_NodeDaemon.ORBStateRegistryPOA"))).getDeclaredMethod("_get_orb_state_static", types));
    }
    catch (java.lang.NoSuchMethodException ex)
    {
      throw new BAD_OPERATION();
    }   
    try
    {
      _hash.put("list_names_in_process", (poaClass != null? poaClass : (poaClass = loadClass("com.gallerel.corba.IT_NodeDaemon.ORBStateRegistryPOA"))).getDeclaredMethod("_list_names_in_process_static", types));
    }
    catch (java.lang.NoSuchMethodException ex)
    {
      throw new BAD_OPERATION();
    }   
  }

  static Class inputStreamClass;
     static Class responseHandlerClass;
     static Class operationsClass;
     static Class poaClass;


    /**
     * Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError, so
     * callers handle no checked exception.
     */
    static Class loadClass(String className)
    {
      try
      {
        return Class.forName(className);
      }
      catch (ClassNotFoundException ex)
      {
        throw new NoClassDefFoundError(ex.getMessage());
      }
    }
} // class ORBStateRegistryPOA
