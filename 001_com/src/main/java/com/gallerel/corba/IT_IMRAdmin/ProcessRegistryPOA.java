/*
 * Server-side dispatch for the ProcessRegistry CORBA interface. A static table, built once when
 * the class loads, maps each operation name to a static handler method found by reflection.
 * _invoke looks up the incoming operation name and calls the matching handler, passing the input
 * stream, the response handler and this servant. Each handler reads its arguments in declared
 * order, calls the abstract operation that a subclass implements, and writes either the result or
 * a declared user exception into a reply obtained from the handler. The Class caches at the bottom
 * are filled lazily through loadClass and shared by the table-building routine.
 */
package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupMode;
import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupModeHelper;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegisteredHelper;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExistsHelper;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper;

public abstract class ProcessRegistryPOA extends org.omg.PortableServer.Servant
 implements ProcessRegistryOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Maps operation names to Method objects and is consulted by _invoke. It is static, so every
   * servant instance shares one table, filled by the static block below.
   */
  private static java.util.HashMap _ProcessRegistry_hashtable = new java.util.HashMap();
  static
  {
    try
    {
      _ProcessRegistry_hashtable = new java.util.HashMap();
      // Filling the table at class load makes each dispatch a plain map lookup. A BAD_OPERATION
      // from a missing handler is caught here and only printed, and the entries added before it
      // remain. An Error from loadClass is not an Exception, so it escapes this block.
      _ProcessRegistry_init_hash(_ProcessRegistry_hashtable);
    }
    catch(Exception excep)
    {
      excep.printStackTrace();
    }
  }

  /**
   * Registers eight operation names. Each one maps to a static method whose parameter list is
   * (InputStream, ResponseHandler, ProcessRegistryOperations), which matches the three-element
   * argument array that _invoke builds. Each Class reference is read from its cache field and
   * loaded through loadClass only while that field is still null.
   */
  public static void _ProcessRegistry_init_hash(java.util.HashMap _hash)
  {
    java.lang.Class _in_clazz = (inputStreamClass != null
                        ? inputStreamClass
                        : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")));
        
    java.lang.Class _resp_clazz = (responseHandlerClass != null
                        ? responseHandlerClass
                        : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")));
    java.lang.Class _servant_clazz = (processRegistryOperationsClass != null
                        ? processRegistryOperationsClass
                        : (processRegistryOperationsClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessRegistryOperations")));
                        
    // getDeclaredMethod matches exactly these three parameter types in this order. A handler
    // declared with a different signature is not found, and BAD_OPERATION is thrown.
    java.lang.Class[] _argtypes = {_in_clazz, _resp_clazz, _servant_clazz};

    try
    {
      java.lang.Class _poa_class = (processRegistryPOAClass != null
                           ? processRegistryPOAClass
                           : (processRegistryPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPOA")));
      // The key must equal the operation name sent on the wire. For example, a request named
      // "register_observer" resolves to _register_observer_static.
      _hash.put("register_observer", _poa_class.getDeclaredMethod("_register_observer_static", _argtypes));
    }
    catch(NoSuchMethodException _excep)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      java.lang.Class _poa_class = (processRegistryPOAClass != null
                           ? processRegistryPOAClass
                           : (processRegistryPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPOA")));
      _hash.put("unregister_observer", _poa_class.getDeclaredMethod("_unregister_observer_static", _argtypes));
    }
    catch(NoSuchMethodException _excep)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      java.lang.Class _poa_class = (processRegistryPOAClass != null
                           ? processRegistryPOAClass
                           : (processRegistryPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPOA")));
      _hash.put("add", _poa_class.getDeclaredMethod("_add_static", _argtypes));
    }
    catch(NoSuchMethodException _excep)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      java.lang.Class _poa_class = (processRegistryPOAClass != null
                           ? processRegistryPOAClass
                           : (processRegistryPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPOA")));
      _hash.put("find", _poa_class.getDeclaredMethod("_find_static", _argtypes));
    }
    catch(NoSuchMethodException _excep)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      java.lang.Class _poa_class = (processRegistryPOAClass != null
                           ? processRegistryPOAClass
                           : (processRegistryPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPOA")));
      _hash.put("number_of_entries", _poa_class.getDeclaredMethod("_number_of_entries_static", _argtypes));
    }
    catch(NoSuchMethodException _excep)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      java.lang.Class _poa_class = (processRegistryPOAClass != null
                           ? processRegistryPOAClass
                           : (processRegistryPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPOA")));
      _hash.put("list", _poa_class.getDeclaredMethod("_list_static", _argtypes));
    }
    catch(NoSuchMethodException _excep)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      java.lang.Class _poa_class = (processRegistryPOAClass != null
                           ? processRegistryPOAClass
                           : (processRegistryPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPOA")));
      _hash.put("list_entries", _poa_class.getDeclaredMethod("_list_entries_static", _argtypes));
    }
    catch(NoSuchMethodException _excep)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      java.lang.Class _poa_class = (processRegistryPOAClass != null
                           ? processRegistryPOAClass
                           : (processRegistryPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPOA")));
      _hash.put("start_transient_process", _poa_class.getDeclaredMethod("_start_transient_process_static", _argtypes));
    }
    catch(NoSuchMethodException _excep)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
  }

  public ProcessRegistryPOA()
  {
  }

  /**
   * Reads the five arguments in declared order: name, description, startup mode, monitored_by and
   * startup info. The stream carries no field names, so this order must match how the caller wrote
   * them. A ProcessAlreadyExists from the implementation becomes an exception reply, and any other
   * exception propagates out of this method.
   */
  public static org.omg.CORBA.portable.OutputStream _add_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ProcessRegistryOperations _obj) 
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    try
    {
      String name = _input.read_string();
      String description = _input.read_string();
      StartupMode start_mode = StartupModeHelper.read(_input);
      String monitored_by = _input.read_string();
      StartUpInformation startup_info = StartUpInformationHelper.read(_input);

      Process _result = _obj.add(name, description, start_mode, monitored_by, startup_info);
              
      // The reply is created only after add returns, so a thrown exception never leaves a
      // half-written normal reply.
      _output = handler.createReply();
      ProcessHelper.write(_output, _result);
    }
    catch(ProcessAlreadyExists _examptype)
    {
      _output = handler.createExceptionReply();
      ProcessAlreadyExistsHelper.write(_output, _examptype);
    }
    return _output;
  }

  /**
   * Returns one repository id whatever poa and objectId are passed. It is the only interface this
   * servant reports.
   */
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    String[] __ids = {"IDL:iona.com/IT_IMRAdmin/ProcessRegistry:1.0"};
    return __ids;
  }

  /**
   * find declares no user exception, so there is no exception-reply path here. Whatever find
   * returns is written as a normal reply.
   */
  public static org.omg.CORBA.portable.OutputStream _find_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ProcessRegistryOperations _obj) 
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    String name = _input.read_string();

    Process _result = _obj.find(name);
              
    _output = handler.createReply();
    ProcessHelper.write(_output, _result);
    return _output;
  }

  /**
   * Entry point for dispatch. The request's operation name selects a Method from the shared table.
   * The argument array supplies the input, the handler, and this servant, which the static handler
   * calls back into.
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, org.omg.CORBA.portable.ResponseHandler handler)
  {
    Object[] _params = new Object[3];
    _params[0] = input;
    _params[1] = handler;
    _params[2] = this;
    java.lang.reflect.Method _meth = (java.lang.reflect.Method)_ProcessRegistry_hashtable.get(opName);
    // An unknown operation name gets BAD_OPERATION before any argument is read from the stream.
    if(_meth == null)
      throw new org.omg.CORBA.BAD_OPERATION();
    Object return_value = null;
    try
    {
      // The handlers are static, so reflection ignores the receiver passed here and only _params
      // matters.
      return_value = _meth.invoke(this, _params);
    }
    catch(java.lang.reflect.InvocationTargetException ite)
    {
      // Unwraps the exception thrown inside the handler, so the caller sees the original runtime
      // exception, such as a CORBA system exception, rather than the reflection wrapper.
      throw (java.lang.RuntimeException)ite.getTargetException();
    }
    catch(IllegalAccessException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    return (org.omg.CORBA.portable.OutputStream)return_value;
  }

  /**
   * list_entries and list take no arguments, so the input stream is left unread. The returned
   * array is written through its list helper.
   */
  public static org.omg.CORBA.portable.OutputStream _list_entries_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ProcessRegistryOperations _obj) 
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    ProcessEntry[] _result = _obj.list_entries();
              
    _output = handler.createReply();
    ProcessEntryListHelper.write(_output, _result);
    return _output;
  }

  public static org.omg.CORBA.portable.OutputStream _list_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ProcessRegistryOperations _obj) 
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    Process[] _result = _obj.list();
              
    _output = handler.createReply();
    ProcessListHelper.write(_output, _result);
    return _output;
  }

  public static org.omg.CORBA.portable.OutputStream _number_of_entries_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ProcessRegistryOperations _obj) 
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    int _result = _obj.number_of_entries();
              
    _output = handler.createReply();
    // The Java int is written as an IDL unsigned long, bit for bit.
    _output.write_ulong(_result);
    return _output;
  }

  public abstract Process add(String name, String description, StartupMode start_mode, String monitored_by, StartUpInformation startup_info)
    throws ProcessAlreadyExists
  ;

  public abstract Process find(String name)
  ;

  static java.lang.Class inputStreamClass;

  /**
   * Used to fill the Class caches. A missing class becomes a NoClassDefFoundError that carries the
   * original message.
   */
  static java.lang.Class loadClass(java.lang.String className)
  {
    try
    {
      return java.lang.Class.forName(className);
    }
    catch(java.lang.ClassNotFoundException forName)
    {
      throw new java.lang.NoClassDefFoundError(forName.getMessage());
    }
  }

  public abstract Process[] list()
  ;

  public abstract ProcessEntry[] list_entries()
  ;

  public abstract int number_of_entries()
  ;

  /**
   * Obtains this servant's object reference from the ORB and narrows it to the typed
   * ProcessRegistry interface.
   */
  public ProcessRegistry _this()
  {
    return ProcessRegistryHelper.narrow(_this_object());
  }

  public ProcessRegistry _this(org.omg.CORBA.ORB orb)
  {
    return ProcessRegistryHelper.narrow(_this_object(orb));
  }

  /**
   * Reads an observer reference and lets the implementation register it. It then replies with the
   * integer id written via ObserverIdHelper, and a later unregister_observer call must send that
   * same id back.
   */
  public static org.omg.CORBA.portable.OutputStream _register_observer_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ProcessRegistryOperations _obj) 
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    ProcessObserver new_observer = ProcessObserverHelper.read(_input);

    int _result = _obj.register_observer(new_observer);
              
    _output = handler.createReply();
    ObserverIdHelper.write(_output, _result);
    return _output;
  }

  public abstract int register_observer(ProcessObserver new_observer)
  ;

  /**
   * Reads the process name, startup info and node daemon name, in that order. A successful call
   * sends a reply with an empty body. Each of the two declared failure exceptions gets its own
   * exception reply, written with its own helper.
   */
  public static org.omg.CORBA.portable.OutputStream _start_transient_process_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ProcessRegistryOperations _obj) 
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    try
    {
      String process_name = _input.read_string();
      StartUpInformation info = StartUpInformationHelper.read(_input);
      String node_daemon_name = _input.read_string();

      _obj.start_transient_process(process_name, info, node_daemon_name);
              
      _output = handler.createReply();
    }
    catch(com.gallerel.corba.IT_LocationCommon.CreateProcessFailed _examptype)
    {
      _output = handler.createExceptionReply();
      com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.write(_output, _examptype);
    }
    catch(com.gallerel.corba.IT_LocationCommon.StartProcessFailed _examptype)
    {
      _output = handler.createExceptionReply();
      com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.write(_output, _examptype);
    }
    return _output;
  }

  public abstract void start_transient_process(String process_name, StartUpInformation info, String node_daemon_name)
    throws com.gallerel.corba.IT_LocationCommon.CreateProcessFailed
	   , com.gallerel.corba.IT_LocationCommon.StartProcessFailed
  ;

  /**
   * An id the implementation does not recognise surfaces as ObserverNotRegistered and is
   * marshalled into an exception reply.
   */
  public static org.omg.CORBA.portable.OutputStream _unregister_observer_static(org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler, ProcessRegistryOperations _obj) 
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    try
    {
      int id = ObserverIdHelper.read(_input);

      _obj.unregister_observer(id);
              
      _output = handler.createReply();
    }
    catch(ObserverNotRegistered _examptype)
    {
      _output = handler.createExceptionReply();
      ObserverNotRegisteredHelper.write(_output, _examptype);
    }
    return _output;
  }

  public abstract void unregister_observer(int id)
    throws ObserverNotRegistered
  ;

  /**
   * Class caches used by _ProcessRegistry_init_hash. They stay null until first needed.
   */
  static java.lang.Class processRegistryOperationsClass;
  static java.lang.Class processRegistryPOAClass;
  static java.lang.Class responseHandlerClass; 
}
