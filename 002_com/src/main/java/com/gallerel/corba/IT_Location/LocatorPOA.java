/*
 * Server-side skeleton for Locator: a subclass supplies the LocatorOperations methods, and the ORB
 * calls _invoke with an operation name, the request stream and a response handler. _invoke looks
 * the name up in a static map, which the static initializer fills through _Locator_init_hash with
 * reflected static methods. It then calls the matching method, which reads any arguments, calls
 * the servant and writes the reply. Attribute reads arrive under names with a "_get_" prefix.
 * Every dispatch method takes the stream, the handler and the servant in that order.
 */
package com.gallerel.corba.IT_Location;

public abstract class LocatorPOA extends org.omg.PortableServer.Servant
  implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.corba.IT_Location.LocatorOperations
{
  // Maps operation names to the static dispatch methods below.
  private static java.util.HashMap _Locator_hashtable = new java.util.HashMap();

  /**
   * Runs once when the class loads, so the map is filled before any _invoke. Exceptions raised
   * while filling it are printed and not rethrown. Operations that were not yet added then fail in
   * _invoke with BAD_OPERATION.
   */
  static
  {
    try {
      _Locator_init_hash(_Locator_hashtable);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Gets the object reference for this servant and narrows it through LocatorHelper, so callers
   * get a typed Locator.
   */
  public com.gallerel.corba.IT_Location.Locator _this()
  {
    return com.gallerel.corba.IT_Location.LocatorHelper.narrow(_this_object());
  }

  /**
   * Same as the no-argument form, but the reference is obtained with the given ORB.
   */
  public com.gallerel.corba.IT_Location.Locator _this(org.omg.CORBA.ORB orb)
  {
    return com.gallerel.corba.IT_Location.LocatorHelper.narrow(_this_object(orb));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (
    String opName,
    org.omg.CORBA.portable.InputStream in,
    org.omg.CORBA.portable.ResponseHandler rh)
  {
    // The array order must match the parameter types registered in _Locator_init_hash: request
    // stream, response handler, then this servant as the LocatorOperations target.
    java.lang.Object[] args = new java.lang.Object[3];
    args[0] = in;
    args[1] = rh;
    args[2] = this;

    // A name missing from the map, such as "list_service" instead of "list_services", gives null
    // and is rejected with BAD_OPERATION.
    java.lang.reflect.Method method = (java.lang.reflect.Method)_Locator_hashtable.get(opName);
    if (method == null) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }

    org.omg.CORBA.portable.OutputStream out = null;
    try {
      // The dispatch methods are static, so the receiver passed here is ignored and the servant
      // reaches them through args[2].
      out = (org.omg.CORBA.portable.OutputStream)method.invoke(this, args);
    }
    catch (java.lang.IllegalAccessException ex) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    catch (java.lang.reflect.InvocationTargetException ex) {
      // Runtime exceptions from the servant, which include CORBA system exceptions, are rethrown
      // unchanged. Declared user exceptions such as InvalidName are already turned into replies
      // inside the dispatch method. Any other checked throwable is wrapped in a RuntimeException
      // whose message is its stack trace text.
      if (ex.getTargetException() instanceof RuntimeException) {
        throw (RuntimeException)ex.getTargetException();
      }
      else {
        java.io.StringWriter sw = new java.io.StringWriter();
        java.io.PrintWriter pw = new java.io.PrintWriter(sw);
        ex.getTargetException().printStackTrace(pw);
        throw new RuntimeException(sw.toString());
      }
    }
    return out;
  }

  /**
   * Attribute getter that reads nothing from the request stream.
   */
  public static org.omg.CORBA.portable.OutputStream __get_domain_name_static (
    org.omg.CORBA.portable.InputStream in,
    org.omg.CORBA.portable.ResponseHandler rh,
    com.gallerel.corba.IT_Location.LocatorOperations obj)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    String _result = null;
    _result = obj.domain_name();
    // The reply is created only after the servant returns. An exception from domain_name therefore
    // propagates through _invoke with no reply started.
    out = rh.createReply();
    out.write_string(_result);
    return out;
  }


  public static org.omg.CORBA.portable.OutputStream __get_name_static (
    org.omg.CORBA.portable.InputStream in,
    org.omg.CORBA.portable.ResponseHandler rh,
    com.gallerel.corba.IT_Location.LocatorOperations obj)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    String _result = null;
    _result = obj.name();
    out = rh.createReply();
    out.write_string(_result);
    return out;
  }


  public static org.omg.CORBA.portable.OutputStream __get_host_static (
    org.omg.CORBA.portable.InputStream in,
    org.omg.CORBA.portable.ResponseHandler rh,
    com.gallerel.corba.IT_Location.LocatorOperations obj)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    String _result = null;
    _result = obj.host();
    out = rh.createReply();
    out.write_string(_result);
    return out;
  }


  /**
   * The string array is written by ServiceNameListHelper, so its wire form is that sequence type
   * rather than separate strings.
   */
  public static org.omg.CORBA.portable.OutputStream _list_services_static (
    org.omg.CORBA.portable.InputStream in,
    org.omg.CORBA.portable.ResponseHandler rh,
    com.gallerel.corba.IT_Location.LocatorOperations obj)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    String[] _result = null;
    _result = obj.list_services();
    out = rh.createReply();
    com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameListHelper.write(out,_result);
    return out;
  }


  public static org.omg.CORBA.portable.OutputStream _resolve_service_static (
    org.omg.CORBA.portable.InputStream in,
    org.omg.CORBA.portable.ResponseHandler rh,
    com.gallerel.corba.IT_Location.LocatorOperations obj)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    org.omg.CORBA.Object _result = null;
    try {
      // The service name is unmarshalled before the servant call, and the normal reply is created
      // only if resolve_service returns.
      String service_name = com.gallerel.corba.IT_Location.LocatorPackage.ServiceNameHelper.read(in);
      _result = obj.resolve_service(service_name);
      out = rh.createReply();
      out.write_Object(_result);
    }
    catch (com.gallerel.corba.IT_Location.LocatorPackage.InvalidName ex) {
      // InvalidName becomes a user-exception reply encoded by InvalidNameHelper instead of
      // propagating to _invoke.
      out = rh.createExceptionReply();
      com.gallerel.corba.IT_Location.LocatorPackage.InvalidNameHelper.write(out,ex);
      return out;
    }
    return out;
  }


  public static org.omg.CORBA.portable.OutputStream _shutdown_complete_static (
    org.omg.CORBA.portable.InputStream in,
    org.omg.CORBA.portable.ResponseHandler rh,
    com.gallerel.corba.IT_Location.LocatorOperations obj)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // The one boolean argument is read before the call. The reply has no body because the
    // operation is void.
    boolean is_exiting = in.read_boolean();
    obj.shutdown_complete(is_exiting);
    out = rh.createReply();
    return out;
  }


  public static org.omg.CORBA.portable.OutputStream _heartbeat_daemons_static (
    org.omg.CORBA.portable.InputStream in,
    org.omg.CORBA.portable.ResponseHandler rh,
    com.gallerel.corba.IT_Location.LocatorOperations obj)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // Has no arguments and no result, so the reply stream stays empty.
    obj.heartbeat_daemons();
    out = rh.createReply();
    return out;
  }


  public static org.omg.CORBA.portable.OutputStream __get_is_master_static (
    org.omg.CORBA.portable.InputStream in,
    org.omg.CORBA.portable.ResponseHandler rh,
    com.gallerel.corba.IT_Location.LocatorOperations obj)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    boolean _result = false;
    _result = obj.is_master();
    out = rh.createReply();
    out.write_boolean(_result);
    return out;
  }


  public static org.omg.CORBA.portable.OutputStream __get_last_sync_time_static (
    org.omg.CORBA.portable.InputStream in,
    org.omg.CORBA.portable.ResponseHandler rh,
    com.gallerel.corba.IT_Location.LocatorOperations obj)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    long _result = ((long)0);
    _result = obj.last_sync_time();
    out = rh.createReply();
    // The long result is written through TimeTHelper, so it goes on the wire as the TimeBase TimeT
    // type, not as a plain long.
    org.omg.TimeBase.TimeTHelper.write(out,_result);
    return out;
  }


  public static org.omg.CORBA.portable.OutputStream __get_start_time_static (
    org.omg.CORBA.portable.InputStream in,
    org.omg.CORBA.portable.ResponseHandler rh,
    com.gallerel.corba.IT_Location.LocatorOperations obj)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    long _result = ((long)0);
    _result = obj.start_time();
    out = rh.createReply();
    // Uses the same TimeT encoding as last_sync_time.
    org.omg.TimeBase.TimeTHelper.write(out,_result);
    return out;
  }

  // Repository ids of the interfaces supported by this servant.
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Has a single entry, equal to LocatorHelper.id(), which is the id that narrow checks with
    // _is_a.
    return new String[] {"IDL:iona.com/IT_Location/Locator:1.0"};
  }

  /**
   * These Class fields are set by _Locator_init_hash: the three dispatch parameter types and the
   * class searched for dispatch methods.
   */
  static java.lang.Class inputStreamClass;
  static java.lang.Class responseHandlerClass;
  static java.lang.Class locatorOperationsClass;
  static java.lang.Class locatorPoaClass;

  public static void _Locator_init_hash(java.util.HashMap hashtable)
  {
    // One parameter list is shared by every lookup, so each dispatch method must be static with
    // exactly the parameters (InputStream, ResponseHandler, LocatorOperations).
    java.lang.Class[] params = new java.lang.Class[3];
    java.lang.reflect.Method method;
    inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream");
    params[0] = inputStreamClass;
    responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler");
    params[1] = responseHandlerClass;
    locatorOperationsClass = loadClass("com.gallerel.corba.IT_Location.LocatorOperations");
    params[2] = locatorOperationsClass;

    try {
      // Each block registers one method under its wire operation name. For example,
      // "_get_domain_name" maps to __get_domain_name_static and "list_services" maps to
      // _list_services_static. A missing method throws BAD_OPERATION, which skips all later
      // entries.
      locatorPoaClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA");
      method = locatorPoaClass.getDeclaredMethod("__get_domain_name_static", params);
      hashtable.put("_get_domain_name", method);
    }
    catch (NoSuchMethodException ex) {
       throw new org.omg.CORBA.BAD_OPERATION();
    }
    try {
      locatorPoaClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA");
      method = locatorPoaClass.getDeclaredMethod("__get_name_static", params);
      hashtable.put("_get_name", method);
    }
    catch (NoSuchMethodException ex) {
       throw new org.omg.CORBA.BAD_OPERATION();
    }
    try {
      locatorPoaClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA");
      method = locatorPoaClass.getDeclaredMethod("__get_host_static", params);
      hashtable.put("_get_host", method);
    }
    catch (NoSuchMethodException ex) {
       throw new org.omg.CORBA.BAD_OPERATION();
    }
    try {
      locatorPoaClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA");
      method = locatorPoaClass.getDeclaredMethod("_list_services_static", params);
      hashtable.put("list_services", method);
    }
    catch (NoSuchMethodException ex) {
       throw new org.omg.CORBA.BAD_OPERATION();
    }
    try {
      locatorPoaClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA");
      method = locatorPoaClass.getDeclaredMethod("_resolve_service_static", params);
      hashtable.put("resolve_service", method);
    }
    catch (NoSuchMethodException ex) {
       throw new org.omg.CORBA.BAD_OPERATION();
    }
    try {
      locatorPoaClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA");
      method = locatorPoaClass.getDeclaredMethod("_shutdown_complete_static", params);
      hashtable.put("shutdown_complete", method);
    }
    catch (NoSuchMethodException ex) {
       throw new org.omg.CORBA.BAD_OPERATION();
    }
    try {
      locatorPoaClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA");
      method = locatorPoaClass.getDeclaredMethod("_heartbeat_daemons_static", params);
      hashtable.put("heartbeat_daemons", method);
    }
    catch (NoSuchMethodException ex) {
       throw new org.omg.CORBA.BAD_OPERATION();
    }
    try {
      locatorPoaClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA");
      method = locatorPoaClass.getDeclaredMethod("__get_is_master_static", params);
      hashtable.put("_get_is_master", method);
    }
    catch (NoSuchMethodException ex) {
       throw new org.omg.CORBA.BAD_OPERATION();
    }
    try {
      locatorPoaClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA");
      method = locatorPoaClass.getDeclaredMethod("__get_last_sync_time_static", params);
      hashtable.put("_get_last_sync_time", method);
    }
    catch (NoSuchMethodException ex) {
       throw new org.omg.CORBA.BAD_OPERATION();
    }
    try {
      locatorPoaClass = loadClass("com.gallerel.corba.IT_Location.LocatorPOA");
      method = locatorPoaClass.getDeclaredMethod("__get_start_time_static", params);
      hashtable.put("_get_start_time", method);
    }
    catch (NoSuchMethodException ex) {
       throw new org.omg.CORBA.BAD_OPERATION();
    }
  }

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError. That is an Error, so the static
   * initializer's catch of Exception does not stop it and initialization of the class fails.
   */
  static java.lang.Class loadClass(java.lang.String className)
  {
    try {
      return java.lang.Class.forName(className);
    }
    catch (java.lang.ClassNotFoundException e) {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }

}
