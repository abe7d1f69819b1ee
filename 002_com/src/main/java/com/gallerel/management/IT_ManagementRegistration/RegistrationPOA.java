/*
 * Server-side skeleton base for Registration: a subclass supplies the operations, and incoming
 * requests reach it through _invoke. When the class loads, a static table maps each operation name
 * to a static skeleton method found by reflection. _invoke looks up the requested name, calls that
 * method with the request stream, the response handler and this servant, and returns the reply
 * stream it builds. Each skeleton reads its arguments in declaration order, calls the operation,
 * then writes either the result or a ManagementException reply.
 */
package com.gallerel.management.IT_ManagementRegistration;

import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.JMXRemote.AgentHelper;
import com.gallerel.management.JMXRemote.Listener;
import com.gallerel.management.JMXRemote.ListenerHelper;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.ManagementExceptionHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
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

public abstract class RegistrationPOA
  extends Servant
  implements InvokeHandler, RegistrationOperations {

  /**
   * Shared by every instance: the static block fills it once, and after that _invoke only reads
   * it.
   */
  private static HashMap _Registration_hashtable;

  static {
    // A failure while the table is being built is caught and printed instead of stopping class
    // loading. Only the entries added before the failure remain, and requests for the missing
    // names then get BAD_OPERATION.
    try { _Registration_hashtable = new java.util.HashMap(); _Registration_init_hash(_Registration_hashtable); }
    catch(Exception excep) { excep.printStackTrace(); }
  }

  public Registration
        _this()
        {
                // Narrowed through RegistrationHelper so the activated servant is returned as the
                // Registration interface type.
                return RegistrationHelper.narrow(_this_object());
        }

  public Registration
        _this(ORB orb)
        {
                return RegistrationHelper.narrow(_this_object(orb));
        }

  public OutputStream
                _invoke(String opName, InputStream input, ResponseHandler handler) {
    // The argument order matches the params array in _Registration_init_hash: request stream,
    // response handler, then this servant as the operations object.
    Object[] _params = {input,handler,this};

    Method _meth = (Method)_Registration_hashtable.get(opName);

    if (_meth == null) {
      throw new BAD_OPERATION();
    }

    Object return_value = null;
    try {
      // The skeletons are static, so the receiver argument is ignored and the servant reaches them
      // as the third parameter instead.
      return_value = _meth.invoke(this,_params);
    }
    catch (InvocationTargetException ite) {
      // Runtime exceptions from the operation, including CORBA system exceptions, pass through
      // unchanged. Any checked exception is wrapped in a RuntimeException whose message is the
      // full stack trace text.
      if (ite.getTargetException() instanceof RuntimeException) throw (RuntimeException) ite.getTargetException();

      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      ite.getTargetException().printStackTrace(pw);
      throw new RuntimeException(sw.toString());
    }
    catch (IllegalAccessException iae) {
      throw new BAD_OPERATION();
    }

    return (OutputStream) return_value;
  }

  public static OutputStream __get_event_listener_static(InputStream input, ResponseHandler handler, RegistrationOperations _obj) {
    OutputStream _output = null;
    // This reads an attribute, so there are no arguments to unmarshal: the call runs first and the
    // reply is created only after it returns.
    Listener _result = _obj.event_listener();
    _output = handler.createReply();
    ListenerHelper.write(_output,_result);
    return _output;
  }

  public static OutputStream _register_agent_static(InputStream input, ResponseHandler handler, RegistrationOperations _obj) {
    OutputStream _output = null;
    try {
      // Arguments must be read in the order the client wrote them: the agent reference first, then
      // the ORB name.
      Agent a = AgentHelper.read(input);
      String primary_managed_orbname = input.read_string();
      _obj.register_agent(a,primary_managed_orbname);
      _output = handler.createReply();
    }
    catch (ManagementException _exception) {
      // A ManagementException becomes an exception reply that carries the marshaled exception, and
      // other exceptions propagate out to _invoke.
      _output = handler.createExceptionReply();
      ManagementExceptionHelper.write(_output,_exception);
    }
    return _output;
  }

  public static OutputStream _unregister_agent_static(InputStream input, ResponseHandler handler, RegistrationOperations _obj) {
    OutputStream _output = null;
    try {
      String primary_orbname = input.read_string();
      _obj.unregister_agent(primary_orbname);
      _output = handler.createReply();
    }
    catch (ManagementException _exception) {
      _output = handler.createExceptionReply();
      ManagementExceptionHelper.write(_output,_exception);
    }
    return _output;
  }

  public static OutputStream _is_registered_static(InputStream input, ResponseHandler handler, RegistrationOperations _obj) {
    OutputStream _output = null;
    String managed_orb_object_name = input.read_string();
    // No user exception is declared here, so any failure propagates to _invoke before a reply is
    // created.
    boolean _result = _obj.is_registered(managed_orb_object_name);
    _output = handler.createReply();
    _output.write_boolean(_result);
    return _output;
  }

  public static OutputStream _create_server_mbean_static(InputStream input, ResponseHandler handler, RegistrationOperations _obj) {
    OutputStream _output = null;
    String managed_orb_object_name = input.read_string();
    String _result = _obj.create_server_mbean(managed_orb_object_name);
    _output = handler.createReply();
    _output.write_string(_result);
    return _output;
  }

  public static OutputStream _add_cascaded_objects_static(InputStream input, ResponseHandler handler, RegistrationOperations _obj) {
    OutputStream _output = null;
    String orb_name = input.read_string();
    String parent_orb_object_name = input.read_string();
    // Read after the two plain strings, using ObjectNamesHelper's count-then-strings layout.
    String cascaded_object_names[] = ObjectNamesHelper.read(input);
    boolean _result = _obj.add_cascaded_objects(orb_name,parent_orb_object_name,cascaded_object_names);
    _output = handler.createReply();
    _output.write_boolean(_result);
    return _output;
  }

  public String[]   _all_interfaces(
        POA poa, byte[] objectId)
        {
        // The single repository id, the same one RegistrationHelper.id returns, is the only
        // interface this servant reports.
        String[] __ids = { "IDL:IT_ManagementRegistration/Registration:1.0"};

                return __ids;
        }

  public static void _Registration_init_hash(HashMap _hash) {
    // All six skeletons share one signature, so one parameter array serves every lookup. Each
    // class is resolved once and cached in the static fields below.
    Class params[] = new Class[3];
    params[0] = (inputStreamClass == null) ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass;
    params[1] = (responseHandlerClass == null) ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass;
    params[2] = (registrationOperationsClass == null) ? (registrationOperationsClass = classForName("com.gallerel.management.IT_ManagementRegistration.RegistrationOperations")) : registrationOperationsClass;
    try {
      // The key is the wire name for reading the event_listener attribute, which carries a _get_
      // prefix, while the other keys are plain operation names.
      _hash.put("_get_event_listener",((registrationPOAClass == null) ? (registrationPOAClass = classForName("com.gallerel.management.IT_ManagementRegistration.RegistrationPOA")) : registrationPOAClass).getDeclaredMethod("__get_event_listener_static",params));
    }
    catch (NoSuchMethodException nsme) {
      // A missing skeleton stops the remaining entries from being added, and the static block
      // catches this.
      throw new BAD_OPERATION();
    }
    try {
      _hash.put("register_agent",((registrationPOAClass == null) ? (registrationPOAClass = classForName("com.gallerel.management.IT_ManagementRegistration.RegistrationPOA")) : registrationPOAClass).getDeclaredMethod("_register_agent_static",params));
    }
    catch (NoSuchMethodException nsme) {
      throw new BAD_OPERATION();
    }
    try {
      _hash.put("unregister_agent",((registrationPOAClass == null) ? (registrationPOAClass = classForName("com.gallerel.management.IT_ManagementRegistration.RegistrationPOA")) : registrationPOAClass).getDeclaredMethod("_unregister_agent_static",params));
    }
    catch (NoSuchMethodException nsme) {
      throw new BAD_OPERATION();
    }
    try {
      _hash.put("is_registered",((registrationPOAClass == null) ? (registrationPOAClass = classForName("com.gallerel.management.IT_ManagementRegistration.RegistrationPOA")) : registrationPOAClass).getDeclaredMethod("_is_registered_static",params));
    }
    catch (NoSuchMethodException nsme) {
      throw new BAD_OPERATION();
    }
    try {
      _hash.put("create_server_mbean",((registrationPOAClass == null) ? (registrationPOAClass = classForName("com.gallerel.management.IT_ManagementRegistration.RegistrationPOA")) : registrationPOAClass).getDeclaredMethod("_create_server_mbean_static",params));
    }
    catch (NoSuchMethodException nsme) {
      throw new BAD_OPERATION();
    }
    try {
      _hash.put("add_cascaded_objects",((registrationPOAClass == null) ? (registrationPOAClass = classForName("com.gallerel.management.IT_ManagementRegistration.RegistrationPOA")) : registrationPOAClass).getDeclaredMethod("_add_cascaded_objects_static",params));
    }
    catch (NoSuchMethodException nsme) {
      throw new BAD_OPERATION();
    }
  }

  // Lazily resolved classes for the dispatch table
  static Class inputStreamClass;
  /**
   * These fields have no initializers, so the values the earlier static block stores in them are
   * not reset when class initialization reaches them.
   */
  static Class responseHandlerClass;
  static Class registrationOperationsClass;
  static Class registrationPOAClass;
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      // A missing class surfaces as NoClassDefFoundError, an Error that the static block's catch
      // of Exception does not intercept, so class initialization fails.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
