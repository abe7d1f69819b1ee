/*
 * Server-side dispatch for the ProcessRegistry CORBA interface. The ORB calls _invoke with an
 * operation name, which looks up a reflective Method in a static map built when the class loads.
 * That Method is one of the static handlers, called with the request stream, the response handler
 * and this servant as the operations target. Each handler reads the arguments in IDL order, calls
 * the abstract operation a subclass supplies, and writes either a normal reply or an exception
 * reply for the operation's declared user exceptions. The _this methods narrow the servant's
 * activated reference to ProcessRegistry.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessExist;
import com.gallerel.corba.IT_PersistentServer.ProcessExistHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ProcessRegistryPOA extends Servant implements InvokeHandler, ProcessRegistryOperations {
  /**
   * Maps each IDL operation name, such as "kill", to its static handler Method. It is filled once
   * in the static block and only read afterwards by _invoke.
   */
  private static java.util.HashMap _ProcessRegistry_hashtable;
  /**
   * These Class objects are resolved lazily through classForName and then reused, so each name is
   * looked up at most once across all six registrations.
   */
  static java.lang.Class inputStreamClass;
  static java.lang.Class responseHandlerClass;
  static java.lang.Class operationsClass;
  static java.lang.Class registryPOAClass;
  
  static {
    try {
  // The table is built at class load, so it exists before any request can be dispatched; an
  // exception thrown during registration is printed and not rethrown.
  _ProcessRegistry_hashtable = new java.util.HashMap();
  _ProcessRegistry_init_hash(_ProcessRegistry_hashtable);
} catch (java.lang.Exception e) {
  e.printStackTrace();
  
}
  }

  /**
   * Returns this servant's object reference, obtained from _this_object and narrowed through the
   * helper to the typed interface.
   */
  public ProcessRegistry _this() {
  return ProcessRegistryHelper.narrow(_this_object());
}

  /**
   * Same as _this(), but the reference comes from the given ORB.
   */
  public ProcessRegistry _this(ORB $orb) {
  return ProcessRegistryHelper.narrow(_this_object($orb));
}

  /**
   * Dispatches a request by name. An unknown name gives BAD_OPERATION, and otherwise the result is
   * the handler's reply stream.
   */
  public OutputStream _invoke(String $method, InputStream input, ResponseHandler handler) {
  // Element order must match the handlers' parameter list (InputStream, ResponseHandler,
  // ProcessRegistryOperations), because reflection binds arguments by position.
  Object[] $args = { input, handler, this };
  Method $reflect_method = (Method) _ProcessRegistry_hashtable.get($method);
  if ($reflect_method == null) {
    throw new BAD_OPERATION();
    
  }
  else {
    Object _value = null;
    try {
      // The handlers are static, so the receiver is ignored and the servant reaches the handler
      // only as the third array element.
      _value = $reflect_method.invoke(this, $args);
      
    }
    catch (InvocationTargetException _ex) {
      // CORBA system exceptions extend RuntimeException, so they are rethrown unchanged for the
      // ORB to report to the client.
      java.lang.Throwable _inner = _ex.getTargetException();
      if (_inner instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException)_inner;
        
      }
      else {
        // Any other throwable becomes a RuntimeException whose message holds its full stack trace
        // text.
        java.io.StringWriter strWriter = new java.io.StringWriter();
        java.io.PrintWriter pWriter = new java.io.PrintWriter(strWriter);
        _inner.printStackTrace(pWriter);
        throw new java.lang.RuntimeException(strWriter.toString());
        
      }
      
    }
    catch (IllegalAccessException _ex) {
      throw new BAD_OPERATION();
      
    }
    return (OutputStream) _value;
    
  }
  
}

  /**
   * Reads one string name, calls find, and marshals the returned Process. ProcessNotExist becomes
   * an exception reply instead of a normal one.
   */
  public static OutputStream _find_static(InputStream _input, ResponseHandler _handler, ProcessRegistryOperations _self) {
  OutputStream _output = null;
  try {
    java.lang.String _arg0 = _input.read_string();
    Process ret = _self.find(_arg0);
    // The normal reply is created only after find returns, so a thrown ProcessNotExist never
    // leaves a half-written normal reply.
    _output = _handler.createReply();
    ProcessHelper.write(_output, ret);
    
  }
  catch (ProcessNotExist _ex) {
    _output = _handler.createExceptionReply();
    ProcessNotExistHelper.write(_output, _ex);
    
  }
  return _output;
  
}

  /**
   * Takes no arguments, so the input stream is not read; the name array is written through its
   * sequence helper.
   */
  public static OutputStream _list_names_static(InputStream _input, ResponseHandler _handler, ProcessRegistryOperations _self) {
  OutputStream _output = null;
  java.lang.String[] ret = _self.list_names();
  _output = _handler.createReply();
  ProcessNameListHelper.write(_output, ret);
  return _output;
  
}

  /**
   * Like list_names, but returns the full Process records.
   */
  public static OutputStream _list_static(InputStream _input, ResponseHandler _handler, ProcessRegistryOperations _self) {
  OutputStream _output = null;
  Process ret[] = _self.list();
  _output = _handler.createReply();
  ProcessListHelper.write(_output, ret);
  return _output;
  
}

  /**
   * Reads the server name, then the StartUpInformation struct, then the boolean, matching the
   * order the client wrote them. Each of the three declared exceptions gets its own exception
   * reply.
   */
  public static OutputStream _start_process_static(InputStream _input, ResponseHandler _handler, ProcessRegistryOperations _self) {
  OutputStream _output = null;
  try {
    java.lang.String _arg0 = _input.read_string();
    StartUpInformation _arg1 = StartUpInformationHelper.read(_input);
    boolean _arg2 = _input.read_boolean();
    _self.start_process(_arg0, _arg1, _arg2);
    _output = _handler.createReply();
    
  }
  catch (ProcessExist _ex) {
    _output = _handler.createExceptionReply();
    ProcessExistHelper.write(_output, _ex);
    
  }
  catch (CreateProcessFailed _ex) {
    _output = _handler.createExceptionReply();
    CreateProcessFailedHelper.write(_output, _ex);
    
  }
  catch (StartProcessFailed _ex) {
    _output = _handler.createExceptionReply();
    StartProcessFailedHelper.write(_output, _ex);
    
  }
  return _output;
  
}

  public static OutputStream _kill_static(InputStream _input, ResponseHandler _handler, ProcessRegistryOperations _self) {
  OutputStream _output = null;
  try {
    java.lang.String _arg0 = _input.read_string();
    // IDL long is 32 bits, which is why read_long yields a Java int for the wait time.
    int _arg1 = _input.read_long();
    _self.kill(_arg0, _arg1);
    _output = _handler.createReply();
    
  }
  catch (ProcessNotExist _ex) {
    _output = _handler.createExceptionReply();
    ProcessNotExistHelper.write(_output, _ex);
    
  }
  return _output;
  
}

  /**
   * Handles the two declared failures, an unknown process and NotConnected, as separate exception
   * replies.
   */
  public static OutputStream _shutdown_static(InputStream _input, ResponseHandler _handler, ProcessRegistryOperations _self) {
  OutputStream _output = null;
  try {
    java.lang.String _arg0 = _input.read_string();
    _self.shutdown(_arg0);
    _output = _handler.createReply();
    
  }
  catch (ProcessNotExist _ex) {
    _output = _handler.createExceptionReply();
    ProcessNotExistHelper.write(_output, _ex);
    
  }
  catch (NotConnected _ex) {
    _output = _handler.createExceptionReply();
    NotConnectedHelper.write(_output, _ex);
    
  }
  return _output;
  
}

  /**
   * Reports the same single repository id whatever POA or object id is given.
   */
  public java.lang.String[] _all_interfaces(POA poa, byte[] objectId) {
  return new java.lang.String[] { "IDL:IT_NodeDaemon/ProcessRegistry:1.0" };
  
}

  /**
   * Registers each operation's handler under its IDL name, using the shared three-parameter
   * signature. A NoSuchMethodException becomes BAD_OPERATION, which ends registration at that
   * entry.
   */
  public static void _ProcessRegistry_init_hash(java.util.HashMap hash) {
  java.lang.Class[] args = {
    inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
    responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
    operationsClass == null ? (operationsClass = classForName("com.gallerel.corba.IT_NodeDaemon.ProcessRegistryOperations")) : operationsClass
    
  };
  try {
    hash.put("find", (registryPOAClass == null ? (registryPOAClass = classForName("com.gallerel.corba.IT_NodeDaemon.ProcessRegistryPOA")) : registryPOAClass).getDeclaredMethod("_find_static", args));
    
  }
  catch (java.lang.NoSuchMethodException e) {
    throw new BAD_OPERATION();
    
  }
  try {
    hash.put("list_names", (registryPOAClass == null ? (registryPOAClass = classForName("com.gallerel.corba.IT_NodeDaemon.ProcessRegistryPOA")) : registryPOAClass).getDeclaredMethod("_list_names_static", args));
    
  }
  catch (java.lang.NoSuchMethodException e) {
    throw new BAD_OPERATION();
    
  }
  try {
    hash.put("list", (registryPOAClass == null ? (registryPOAClass = classForName("com.gallerel.corba.IT_NodeDaemon.ProcessRegistryPOA")) : registryPOAClass).getDeclaredMethod("_list_static", args));
    
  }
  catch (java.lang.NoSuchMethodException e) {
    throw new BAD_OPERATION();
    
  }
  try {
    hash.put("start_process", (registryPOAClass == null ? (registryPOAClass = classForName("com.gallerel.corba.IT_NodeDaemon.ProcessRegistryPOA")) : registryPOAClass).getDeclaredMethod("_start_process_static", args));
    
  }
  catch (java.lang.NoSuchMethodException e) {
    throw new BAD_OPERATION();
    
  }
  try {
    hash.put("kill", (registryPOAClass == null ? (registryPOAClass = classForName("com.gallerel.corba.IT_NodeDaemon.ProcessRegistryPOA")) : registryPOAClass).getDeclaredMethod("_kill_static", args));
    
  }
  catch (java.lang.NoSuchMethodException e) {
    throw new BAD_OPERATION();
    
  }
  try {
    hash.put("shutdown", (registryPOAClass == null ? (registryPOAClass = classForName("com.gallerel.corba.IT_NodeDaemon.ProcessRegistryPOA")) : registryPOAClass).getDeclaredMethod("_shutdown_static", args));
    
  }
  catch (java.lang.NoSuchMethodException e) {
    throw new BAD_OPERATION();
    
  }
  
}

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so the lazy field
   * initialisers need no try block.
   */
  static java.lang.Class classForName(java.lang.String s) {
  try {
    return java.lang.Class.forName(s);
    
  }
  catch (java.lang.ClassNotFoundException e) {
    throw new java.lang.NoClassDefFoundError(e.getMessage());
    
  }
  
}
  
}
