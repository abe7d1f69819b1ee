/*
 * Server-side dispatch for the Registration interface. The CORBA runtime calls _invoke with an
 * operation name, which is looked up in a static table of reflected static handler methods. Each
 * handler reads the operation's arguments from the request stream in order, calls the matching
 * abstract method that a subclass implements, and writes either the result or a
 * ManagementException into a reply created from the response handler. The table is filled once in
 * the static initializer, so every handler must keep the exact (InputStream, ResponseHandler,
 * RegistrationOperations) signature.
 */
package com.gallerel.management.IT_ManagementRegistration;

import com.gallerel.management.JMXRemote.Agent;
import com.gallerel.management.JMXRemote.AgentHelper;
import com.gallerel.management.JMXRemote.Listener;
import com.gallerel.management.JMXRemote.ListenerHelper;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.ManagementExceptionHelper;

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
  implements InvokeHandler, RegistrationOperations
{
  /**
   * The static block fills this table. Exceptions thrown while filling it are only printed, so the
   * class still loads with whatever entries were added before the failure.
   */
  private static HashMap registrationHashtable;
  /**
   * These Class objects are cached on first load, so the table builder resolves each name only
   * once.
   */
  static Class inputStreamClass, responseHandlerClass, registrationOperationsClass, registrationPOAClass;
  static
  {
    try
    {
      registrationHashtable = new HashMap();
      _Registration_init_hash(registrationHashtable);
    }
    catch (Exception excep)
    {
      excep.printStackTrace();
    }
  }

  /**
   * Narrows this servant's object reference to Registration; the overload below passes an explicit
   * ORB.
   */
  public Registration _this() 
  {
    return RegistrationHelper.narrow(_this_object());
  }

  public Registration _this(ORB orb) 
  {
    return RegistrationHelper.narrow(_this_object(orb));
  }

  public OutputStream _invoke(String opName, InputStream in, ResponseHandler handler) 
  {
    // The handlers are static, so the servant travels as the third argument; Method.invoke ignores
    // its target argument for static methods.
    Object[] params = new Object[3];
    params[0] = in;
    params[1] = handler;
    params[2] = this;
    Method operationMethod = (Method)registrationHashtable.get(opName);
    // An operation name that is not in the table is answered with BAD_OPERATION.
    if (operationMethod == null)
      throw new BAD_OPERATION();
    Object returnValue = null;
    try
    {
      returnValue = operationMethod.invoke(this, params);
    }
    catch (InvocationTargetException ite)
    {
      // Rethrows the handler's own exception, such as a CORBA system exception, in place of the
      // reflection wrapper.
      throw (RuntimeException)ite.getTargetException();
    }
    catch (IllegalAccessException iae)
    {
      throw new BAD_OPERATION();
    }    
    return (OutputStream)returnValue;
  }

  /**
   * The two leading underscores come from the table key _get_event_listener, the getter name for
   * the event_listener attribute. No arguments are read.
   */
  public static OutputStream __get_event_listener_static(InputStream in, ResponseHandler handler, RegistrationOperations obj)
  {
    OutputStream out                     = null;
    Listener result = obj.event_listener();
    out                                  = handler.createReply();
    ListenerHelper.write(out, result);
    return out;
  }

  /**
   * Arguments are read in IDL order: the agent, then the ORB name. A ManagementException from the
   * implementation becomes an exception reply rather than propagating.
   */
  public static OutputStream _register_agent_static(InputStream in, ResponseHandler handler, RegistrationOperations obj)
  {
    OutputStream out                     = null;
    try
    {
      Agent agent = AgentHelper.read(in);
      String primary_managed_orbname = in.read_string();
      obj.register_agent(agent, primary_managed_orbname);
      out                              = handler.createReply();
      return out;
    }
    catch(ManagementException exception)
    {
      out = handler.createExceptionReply();
      ManagementExceptionHelper.write(out, exception);
      return out;
    }
  }

  public static OutputStream _unregister_agent_static(InputStream in, ResponseHandler handler, RegistrationOperations obj)
  {
    OutputStream out                     = null;
    try
    {
      String primary_managed_orbname = in.read_string();
      obj.unregister_agent(primary_managed_orbname);
      out                              = handler.createReply();
      return out;
    }
    catch(ManagementException exception)
    {
      out = handler.createExceptionReply();
      ManagementExceptionHelper.write(out, exception);
      return out;
    }
  }

  public static OutputStream _is_registered_static(InputStream in, ResponseHandler handler, RegistrationOperations obj)
  {
    OutputStream out                     = null;
    String object_name = in.read_string();
    boolean result = obj.is_registered(object_name);
    out                                  = handler.createReply();
    out.write_boolean(result);
    return out;
  }

  public static OutputStream _create_server_mbean_static(InputStream in, ResponseHandler handler, RegistrationOperations obj)
  {
    OutputStream out                     = null;
    String server_name = in.read_string();
    String result = obj.create_server_mbean(server_name);
    out                                  = handler.createReply();
    out.write_string(result);
    return out;
  }

  /**
   * child_names is read as an ObjectNames sequence, so its length comes from the stream.
   */
  public static OutputStream _add_cascaded_objects_static(InputStream in, ResponseHandler handler, RegistrationOperations obj)
  {
    OutputStream out                     = null;
    String adaptor_id = in.read_string();
    String parent_name = in.read_string();
    String[] child_names = ObjectNamesHelper.read(in);
    boolean result = obj.add_cascaded_objects(adaptor_id, parent_name, child_names);
    out                                  = handler.createReply();
    out.write_boolean(result);
    return out;
  }

  /**
   * Reports the one repository id this servant supports, whatever POA or object id is given.
   */
  public String[] _all_interfaces (POA poa, byte[] objectId) 
  {
    String[] ids = { "IDL:IT_ManagementRegistration/Registration:1.0" };
    return ids;
  }

  /**
   * Maps each operation name to its static handler, found by method name and the shared
   * three-class parameter list. If a handler is renamed or its signature changes,
   * getDeclaredMethod fails, BAD_OPERATION is thrown, and no later entries are added.
   */
  public static void _Registration_init_hash(HashMap _hash)
  {
    Class[] params = new Class[3];
    if (inputStreamClass == null)
      inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream");
    params[0] = inputStreamClass;
    if (responseHandlerClass == null)
      responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler");
    params[1] = responseHandlerClass;
    if (registrationOperationsClass == null)
      registrationOperationsClass = loadClass("com.gallerel.management.IT_ManagementRegistration.RegistrationOperations");
    params[2] = registrationOperationsClass;
    try
    {
      // The first block resolves registrationPOAClass, and the later blocks reuse it.
      Class clazz = registrationPOAClass == null ? (registrationPOAClass = loadClass("com.gallerel.management.IT_ManagementRegistration.RegistrationPOA")) : registrationPOAClass;
      _hash.put("_get_event_listener", clazz.getDeclaredMethod("__get_event_listener_static", params));
    }
    catch (NoSuchMethodException nsme)
    {
      throw new BAD_OPERATION();
    }
    try
    {
      Class clazz = registrationPOAClass == null ? (registrationPOAClass = loadClass("com.gallerel.management.IT_ManagementRegistration.RegistrationPOA")) : registrationPOAClass;
      _hash.put("register_agent", clazz.getDeclaredMethod("_register_agent_static", params));
    }
    catch (NoSuchMethodException nsme)
    {
      throw new BAD_OPERATION();
    }
    try
    {
      Class clazz = registrationPOAClass == null ? (registrationPOAClass = loadClass("com.gallerel.management.IT_ManagementRegistration.RegistrationPOA")) : registrationPOAClass;
      _hash.put("unregister_agent", clazz.getDeclaredMethod("_unregister_agent_static", params));
    }
    catch (NoSuchMethodException nsme)
    {
      throw new BAD_OPERATION();
    }
    try
    {
      Class clazz = registrationPOAClass == null ? (registrationPOAClass = loadClass("com.gallerel.management.IT_ManagementRegistration.RegistrationPOA")) : registrationPOAClass;
      _hash.put("is_registered", clazz.getDeclaredMethod("_is_registered_static", params));
    }
    catch (NoSuchMethodException nsme)
    {
      throw new BAD_OPERATION();
    }
    try
    {
      Class clazz = registrationPOAClass == null ? (registrationPOAClass = loadClass("com.gallerel.management.IT_ManagementRegistration.RegistrationPOA")) : registrationPOAClass;
      _hash.put("create_server_mbean", clazz.getDeclaredMethod("_create_server_mbean_static", params));
    }
    catch (NoSuchMethodException nsme)
    {
      throw new BAD_OPERATION();
    }
    try
    {
      Class clazz = registrationPOAClass == null ? (registrationPOAClass = loadClass("com.gallerel.management.IT_ManagementRegistration.RegistrationPOA")) : registrationPOAClass;
      _hash.put("add_cascaded_objects", clazz.getDeclaredMethod("_add_cascaded_objects_static", params));
    }
    catch (NoSuchMethodException nsme)
    {
      throw new BAD_OPERATION();
    }
  }

  /**
   * A missing class becomes NoClassDefFoundError, which is an Error, so the static block's catch
   * of Exception does not catch it.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * The concrete servant implements these; each static handler above delegates to one of them.
   */
  public abstract Listener event_listener();
  public abstract void register_agent(Agent enterprise_agent, String primary_managed_orbname) throws ManagementException;
  public abstract void unregister_agent(String primary_managed_orbname) throws ManagementException;
  public abstract boolean is_registered(String object_name);
  public abstract String create_server_mbean(String server_name);
  public abstract boolean add_cascaded_objects(String adaptor_id, String parent_name, String[] child_names);

}
