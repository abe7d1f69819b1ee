/*
 * Server-side skeleton for the RoleMap CORBA interface. A request reaches _invoke with an
 * operation name, which is looked up in a static map of reflected Method objects built once when
 * the class loads. Each mapped static dispatcher reads its arguments from the request stream,
 * calls the matching RoleMapOperations method on the servant, and writes either a normal reply or
 * a ManagementException reply. Concrete servants subclass it and implement the operations, and
 * _invoke passes the servant itself as the target of each dispatcher.
 */
package com.gallerel.management.IT_ManagementService;

import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.ManagementExceptionHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringSeqHelper;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class RoleMapPOA extends Servant
	implements InvokeHandler, RoleMapOperations 
{
  // Maps operation names to the static methods that dispatch them
  private static java.util.HashMap _RoleMap_hashtable;
  /**
   * Runs once at class load, before any request can reach _invoke. An Exception thrown while
   * filling the map is only printed, so the class still loads with whatever entries were added
   * before the failure, and _invoke rejects the missing ones with BAD_OPERATION.
   */
  static
  {
    try {
      _RoleMap_hashtable = new java.util.HashMap();
      _RoleMap_init_hash(_RoleMap_hashtable);
    } 
    catch( Exception excep ) {
      excep.printStackTrace();
    }
  }

  /**
   * Takes this servant's object reference from _this_object and narrows it to the RoleMap type
   * through RoleMapHelper.
   */
  public RoleMap _this()
  {
    return RoleMapHelper.narrow(_this_object());
  }

  /**
   * Same as above, but passes the given ORB to _this_object.
   */
  public RoleMap _this(ORB orb)
  {
    return RoleMapHelper.narrow(_this_object(orb));
  }

  @Override
  public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler)
  {
    // The order must match the (InputStream, ResponseHandler, RoleMapOperations) parameter list
    // registered in _RoleMap_init_hash; this servant fills the operations slot.
    Object[] _params = {input, handler, this};
    // A name with no map entry comes back null and is rejected with BAD_OPERATION.
    Method _meth = (Method)_RoleMap_hashtable.get(opName);
    if (_meth == null) {
      throw new BAD_OPERATION();
    }
    Object return_value = null;
    try {
      // The dispatchers are static, so reflection ignores the receiver argument; the result is the
      // reply stream the dispatcher built.
      return_value = _meth.invoke(this, _params);
    } 
    catch(InvocationTargetException ite) {
      // Runtime exceptions, CORBA system exceptions included, are rethrown unchanged so the ORB
      // can report them. Any other checked exception is wrapped in a RuntimeException whose
      // message is the target's stack trace text.
      if (ite.getTargetException() instanceof RuntimeException) {
        throw (RuntimeException)ite.getTargetException();
      }
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      ite.getTargetException().printStackTrace(pw);
      throw new RuntimeException(sw.toString());
    } 
    catch(IllegalAccessException iae) {
      throw new BAD_OPERATION();
    } 
    return (OutputStream)return_value;
  }

  /**
   * Reads no arguments and writes the returned names as a CORBA string sequence. The reply stream
   * is created only after the operation returns, so a ManagementException leaves no half-written
   * normal reply and goes out as an exception reply instead; other exceptions propagate to
   * _invoke.
   */
  public static OutputStream _get_all_rolenames_static(InputStream _input, ResponseHandler handler, RoleMapOperations _obj)
  {
    OutputStream _output = null;
    try  {
      String[] _result = _obj.get_all_rolenames();
      _output = handler.createReply();
      StringSeqHelper.write(_output, _result);
    }
    catch(ManagementException _exception0) {
      _output = handler.createExceptionReply();
      ManagementExceptionHelper.write(_output, _exception0);
    }
    return _output;
  }

  public static OutputStream _add_role_static(InputStream _input, ResponseHandler handler, RoleMapOperations _obj)
  {
    OutputStream _output = null;
    try  {
      // Arguments are read in the order the client marshalled them; here that is a single string.
      String rolename = _input.read_string();
      _obj.add_role(rolename);
      _output = handler.createReply();
    }
    catch(ManagementException _exception0) {
      _output = handler.createExceptionReply();
      ManagementExceptionHelper.write(_output, _exception0);
    }
    return _output;
  }

  public static OutputStream _remove_role_static(InputStream _input, ResponseHandler handler, RoleMapOperations _obj)
  {
    OutputStream _output = null;
    try  {
      String rolename = _input.read_string();
      _obj.remove_role(rolename);
      _output = handler.createReply();
    }
    catch(ManagementException _exception0) {
      _output = handler.createExceptionReply();
      ManagementExceptionHelper.write(_output, _exception0);
    }
    return _output;
  }

  public static OutputStream _list_users_in_role_static(InputStream _input, ResponseHandler handler, RoleMapOperations _obj)
  {
    OutputStream _output = null;
    try  {
      String rolename = _input.read_string();
      String[] _result = _obj.list_users_in_role(rolename);
      _output = handler.createReply();
      // Written with UserListHelper, so the reply carries the UserList IDL type rather than a
      // plain string sequence.
      UserListHelper.write(_output, _result);
    }
    catch(ManagementException _exception0) {
      _output = handler.createExceptionReply();
      ManagementExceptionHelper.write(_output, _exception0);
    }
    return _output;
  }

  public static OutputStream _add_user_to_role_static(InputStream _input, ResponseHandler handler, RoleMapOperations _obj)
  {
    OutputStream _output = null;
    try  {
      // username must be read before role to match the IDL parameter order; swapping the two reads
      // would silently swap the values.
      String username = _input.read_string();
      String role = _input.read_string();
      _obj.add_user_to_role(username, role);
      _output = handler.createReply();
    }
    catch(ManagementException _exception0) {
      _output = handler.createExceptionReply();
      ManagementExceptionHelper.write(_output, _exception0);
    }
    return _output;
  }

  public static OutputStream _remove_user_from_role_static(InputStream _input, ResponseHandler handler, RoleMapOperations _obj)
  {
    OutputStream _output = null;
    try  {
      String username = _input.read_string();
      String role = _input.read_string();
      _obj.remove_user_from_role(username, role);
      _output = handler.createReply();
    }
    catch(ManagementException _exception0) {
      _output = handler.createExceptionReply();
      ManagementExceptionHelper.write(_output, _exception0);
    }
    return _output;
  }

  public static OutputStream _is_user_in_role_static(InputStream _input, ResponseHandler handler, RoleMapOperations _obj)
  {
    OutputStream _output = null;
    try  {
      String username = _input.read_string();
      String role = _input.read_string();
      boolean _result = _obj.is_user_in_role(username, role);
      _output = handler.createReply();
      // The reply body is just the one boolean returned by is_user_in_role.
      _output.write_boolean(_result);
    }
    catch(ManagementException _exception0) {
      _output = handler.createExceptionReply();
      ManagementExceptionHelper.write(_output, _exception0);
    }
    return _output;
  }

  public static OutputStream _get_all_roles_static(InputStream _input, ResponseHandler handler, RoleMapOperations _obj)
  {
    OutputStream _output = null;
    try  {
      Role[] _result = _obj.get_all_roles();
      _output = handler.createReply();
      // RoleListHelper writes the Role array as the RoleList IDL type.
      RoleListHelper.write(_output, _result);
    }
    catch(ManagementException _exception0) {
      _output = handler.createExceptionReply();
      ManagementExceptionHelper.write(_output, _exception0);
    }
    return _output;
  }

  /**
   * Reports the single repository id this servant supports, whatever poa and objectId are passed.
   */
  public String[] _all_interfaces(POA poa, byte[] objectId)
  {
    String[] __ids = {
      "IDL:IT_ManagementService/RoleMap:1.0"
	};
    return __ids;
  }

  public static void _RoleMap_init_hash(HashMap _hash)
  {
    // Every dispatcher shares this signature, so getDeclaredMethod finds each one by its name plus
    // these three types. A dispatcher whose parameters differ makes the lookup throw
    // NoSuchMethodException, which is turned into BAD_OPERATION.
    Class[] params = {
      inputStreamClass == null ? inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream") : inputStreamClass, 
		responseHandlerClass == null ? responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass, 
		roleMapOperationsClass == null ? roleMapOperationsClass = loadClass("com.gallerel.management.IT_ManagementService.RoleMapOperations") : roleMapOperationsClass 
    };
    try {
      // Each key must equal the IDL operation name the ORB passes to _invoke. For example, a
      // request named get_all_rolenames resolves to _get_all_rolenames_static.
      _hash.put("get_all_rolenames", (roleMapPOAClass == null ? roleMapPOAClass = loadClass("com.gallerel.management.IT_ManagementService.RoleMapPOA") : roleMapPOAClass).getDeclaredMethod("_get_all_rolenames_static", params));
    } 
    catch(NoSuchMethodException nsme) {
      throw new BAD_OPERATION();
    } 
    try {
      _hash.put("add_role", (roleMapPOAClass == null ? roleMapPOAClass = loadClass("com.gallerel.management.IT_ManagementService.RoleMapPOA") : roleMapPOAClass).getDeclaredMethod("_add_role_static", params));
    } 
    catch(NoSuchMethodException nsme) {
      throw new BAD_OPERATION();
    } 
    try {
      _hash.put("remove_role", (roleMapPOAClass == null ? roleMapPOAClass = loadClass("com.gallerel.management.IT_ManagementService.RoleMapPOA") : roleMapPOAClass).getDeclaredMethod("_remove_role_static", params));
    } 
    catch(NoSuchMethodException nsme) {
      throw new BAD_OPERATION();
    } 
    try {
      _hash.put("list_users_in_role", (roleMapPOAClass == null ? roleMapPOAClass = loadClass("com.gallerel.management.IT_ManagementService.RoleMapPOA") : roleMapPOAClass).getDeclaredMethod("_list_users_in_role_static", params));
    } 
    catch(NoSuchMethodException nsme) {
      throw new BAD_OPERATION();
    } 
    try {
      _hash.put("add_user_to_role", (roleMapPOAClass == null ? roleMapPOAClass = loadClass("com.gallerel.management.IT_ManagementService.RoleMapPOA") : roleMapPOAClass).getDeclaredMethod("_add_user_to_role_static", params));
    } 
    catch(NoSuchMethodException nsme) {
      throw new BAD_OPERATION();
    } 
    try {
      _hash.put("remove_user_from_role", (roleMapPOAClass == null ? roleMapPOAClass = loadClass("com.gallerel.management.IT_ManagementService.RoleMapPOA") : roleMapPOAClass).getDeclaredMethod("_remove_user_from_role_static", params));
    } 
    catch(NoSuchMethodException nsme) {
      throw new BAD_OPERATION();
    } 
    try {
      _hash.put("is_user_in_role", (roleMapPOAClass == null ? roleMapPOAClass = loadClass("com.gallerel.management.IT_ManagementService.RoleMapPOA") : roleMapPOAClass).getDeclaredMethod("_is_user_in_role_static", params));
    } 
    catch(NoSuchMethodException nsme) {
      throw new BAD_OPERATION();
    } 
    try {
      _hash.put("get_all_roles", (roleMapPOAClass == null ? roleMapPOAClass = loadClass("com.gallerel.management.IT_ManagementService.RoleMapPOA") : roleMapPOAClass).getDeclaredMethod("_get_all_roles_static", params));
    } 
    catch(NoSuchMethodException nsme) {
      throw new BAD_OPERATION();
    } 
  }

  /**
   * Class objects cached by the first loadClass call for each name. These fields have no
   * initializers, so values set during the earlier static block are not reset when these
   * declarations are reached.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class roleMapOperationsClass;
  static Class roleMapPOAClass;

  /**
   * Turns a missing class into NoClassDefFoundError. That is an Error, which the static block's
   * Exception handler does not catch, so class initialization fails.
   */
  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    } 
    catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    } 
  }
}
