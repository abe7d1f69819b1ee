/*
 * Serves incoming requests for the active-process registry by mapping each operation name to a
 * static unmarshalling method found by reflection. The class initializer fills a shared
 * name-to-Method table once. _invoke looks up the requested name and calls the matching static
 * method with the request stream, the reply handler and this servant. Each static method reads its
 * arguments and calls the operation on the ActiveProcessRegistryOperations object it is given. It
 * then writes the result, or a declared exception, into a reply it creates itself; subclasses
 * supply the operations.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public abstract class ActiveProcessRegistryPOA extends org.omg.PortableServer.Servant
    implements com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryOperations, org.omg.CORBA.portable.InvokeHandler
{

  // Construktor
  public ActiveProcessRegistryPOA ()
  {
  }

  /**
   * Shared by all instances and filled once in the static block below. Keys are wire operation
   * names and values are the matching static _..._static methods.
   */
  private static java.util.HashMap _ActiveProcessRegistry_hashtable = new java.util.HashMap ();
  static
  {
    try
      {
        // If a method lookup throws, the exception is printed and class loading goes on with the
        // entries added before the failure. Names that were not added are later rejected by
        // _invoke with BAD_OPERATION.
        _ActiveProcessRegistry_init_hash (_ActiveProcessRegistry_hashtable);
      }
    catch (Exception exception)
      {
        exception.printStackTrace ();
      }
  }

  // Metoda e thirrjes
  public com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistry _this()
  {
    // Narrows the servant's object reference to the typed registry interface; the overload below
    // does the same through the given ORB.
    return ActiveProcessRegistryHelper.narrow(_this_object());
  }

  public com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistry _this(org.omg.CORBA.ORB orb)
  {
    return ActiveProcessRegistryHelper.narrow(_this_object(orb));
  }

  /**
   * Dispatches one request. The argument array holds the stream, the reply handler and this
   * servant, in the same order as the parameterTypes used when the table was built, so the
   * reflective call matches. An unknown operation name yields BAD_OPERATION before anything is
   * read from the stream.
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh)
  {

    // Ngarko parametrin
    Object[] parametersin = new Object[]{in,rh,this};

    org.omg.CORBA.portable.OutputStream parametersout = null;

    // Gjej metoden
    Object method = _ActiveProcessRegistry_hashtable.get(opName);
    if (method == null)
      throw new org.omg.CORBA.BAD_OPERATION();

    // Thirr thirrjen
    try
      {
        // The looked-up methods are static, so the receiver passed to invoke is ignored. This
        // servant reaches the handler as its third argument, the object the operation runs on.
        parametersout = (org.omg.CORBA.portable.OutputStream)(((java.lang.reflect.Method)method).invoke(this, parametersin));
      }
    catch (java.lang.reflect.InvocationTargetException ite)
      {
        // CORBA system exceptions are RuntimeExceptions, so they pass through unchanged for the
        // ORB to report. Any checked exception is flattened into a RuntimeException whose message
        // is its stack trace text.
        if (ite.getTargetException() instanceof RuntimeException)
          throw (RuntimeException)ite.getTargetException();
        else
          {
            java.io.StringWriter writer = new java.io.StringWriter();
            java.io.PrintWriter printWriter = new java.io.PrintWriter(writer);
            ite.getTargetException().printStackTrace(printWriter);
            throw new RuntimeException(writer.toString());
          }
      }
    catch (IllegalAccessException iae)
      {
        // Reflection was denied access to the handler; the caller sees BAD_OPERATION.
        throw new org.omg.CORBA.BAD_OPERATION();
      }
    return parametersout;
  } // _invoke

  /**
   * Reads an observer reference and registers it, then replies with the returned id written as an
   * unsigned 32-bit value through ObserverIdHelper.
   */
  public static org.omg.CORBA.portable.OutputStream _register_observer_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryOperations __obj)
  {
    org.omg.CORBA.portable.OutputStream __result = null;

    int __o_u_t;
    com.gallerel.corba.IT_LocatorAdmin.ActiveProcessObserver observer = ActiveProcessObserverHelper.read (in);
    __o_u_t = __obj.register_observer (observer);
    __result = rh.createReply();
    com.gallerel.corba.IT_LocatorAdmin.ObserverIdHelper.write (__result, __o_u_t);
    return __result;

  } // _register_observer_static

  /**
   * The only handler with a declared user exception: ObserverNotRegistered becomes an exception
   * reply instead of a normal one. The normal reply is created only after the call succeeds, so a
   * failed call never also produces one.
   */
  public static org.omg.CORBA.portable.OutputStream _unregister_observer_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryOperations __obj)
  {
    org.omg.CORBA.portable.OutputStream __result = null;

    int observer_id;
    observer_id = com.gallerel.corba.IT_LocatorAdmin.ObserverIdHelper.read (in);
    try
      {
        __obj.unregister_observer (observer_id);
        __result = rh.createReply();
      }
    catch (com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage.ObserverNotRegistered __ex)
      {
        __result = rh.createExceptionReply();
        com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage.ObserverNotRegisteredHelper.write (__result, __ex);
      }
    return __result;

  } // _unregister_observer_static

  /**
   * Reads one string argument, looks it up through find and marshals the returned ActiveProcess
   * with its helper.
   */
  public static org.omg.CORBA.portable.OutputStream _find_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryOperations __obj)
  {
    org.omg.CORBA.portable.OutputStream __result = null;

    com.gallerel.corba.IT_LocatorAdmin.ActiveProcess __o_u_t;
    String name = null;
    name = in.read_string();
    __o_u_t = __obj.find (name);
    __result = rh.createReply();
    com.gallerel.corba.IT_LocatorAdmin.ActiveProcessHelper.write (__result, __o_u_t);
    return __result;

  } // _find_static

  public static org.omg.CORBA.portable.OutputStream _number_of_entries_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryOperations __obj)
  {
    org.omg.CORBA.portable.OutputStream __result = null;

    int __o_u_t;
    __o_u_t = __obj.number_of_entries();
    __result = rh.createReply();
    // Sent as an IDL unsigned long. A count of 3 goes out as 3, but a Java value of -1 would be
    // read by a peer as 4294967295.
    __result.write_ulong (__o_u_t);
    return __result;

  } // _number_of_entries_static

  /**
   * Takes no arguments, so nothing is read from in; the whole entry array is marshalled by
   * ActiveProcessListHelper.
   */
  public static org.omg.CORBA.portable.OutputStream _list_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryOperations __obj)
  {
    org.omg.CORBA.portable.OutputStream __result = null;

    com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] __o_u_t;
    __o_u_t = __obj.list();
    __result = rh.createReply();
    com.gallerel.corba.IT_LocatorAdmin.ActiveProcessListHelper.write (__result, __o_u_t);
    return __result;

  } // _list_static

  /**
   * Same reply shape as list, selected by the one string argument read from the request.
   */
  public static org.omg.CORBA.portable.OutputStream _list_by_node_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh, com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryOperations __obj)
  {
    org.omg.CORBA.portable.OutputStream __result = null;

    com.gallerel.corba.IT_LocatorAdmin.ActiveProcessEntry[] __o_u_t;
    String process_name = null;
    process_name = in.read_string();
    __o_u_t = __obj.list_by_node (process_name);
    __result = rh.createReply();
    com.gallerel.corba.IT_LocatorAdmin.ActiveProcessListHelper.write (__result, __o_u_t);
    return __result;

  } // _list_by_node_static

  // Lista e te gjitha id-ve
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // The same single repository ID is returned whatever POA and object id are passed.
    String[] interfaces = {"IDL:iona.com/IT_LocatorAdmin/ActiveProcessRegistry:1.0"};

    return interfaces;
  }

  /**
   * Builds the shared dispatch table. Every handler must have exactly the signature (InputStream,
   * ResponseHandler, ActiveProcessRegistryOperations), because getDeclaredMethod looks each one up
   * by name and these three types.
   */
  public static void _ActiveProcessRegistry_init_hash(java.util.HashMap hashtable)
  {
    // Each class reference is loaded by name on first use and cached in the static fields at the
    // bottom of the class.
    java.lang.Class[] parameterTypes = new java.lang.Class[] {inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass,responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass, activeProcessRegistryOperationsClass == null ? (activeProcessRegistryOperationsClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryOperations")) : activeProcessRegistryOperationsClass };

    try
      {
        hashtable.put ("register_observer", (activeProcessRegistryPOAClass == null ? (activeProcessRegistryPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPOA")) : activeProcessRegistryPOAClass).getDeclaredMethod("_register_observer_static", parameterTypes));
      }
    catch (java.lang.NoSuchMethodException exception)
      {
        // A missing handler stops the rest of the table from being built; the static block shows
        // how that surfaces.
        throw new org.omg.CORBA.BAD_OPERATION();
      }

    try
      {
        hashtable.put ("unregister_observer", (activeProcessRegistryPOAClass == null ? (activeProcessRegistryPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPOA")) : activeProcessRegistryPOAClass).getDeclaredMethod("_unregister_observer_static", parameterTypes));
      }
    catch (java.lang.NoSuchMethodException exception)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }

    try
      {
        hashtable.put ("find", (activeProcessRegistryPOAClass == null ? (activeProcessRegistryPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPOA")) : activeProcessRegistryPOAClass).getDeclaredMethod("_find_static", parameterTypes));
      }
    catch (java.lang.NoSuchMethodException exception)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }

    try
      {
        hashtable.put ("number_of_entries", (activeProcessRegistryPOAClass == null ? (activeProcessRegistryPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPOA")) : activeProcessRegistryPOAClass).getDeclaredMethod("_number_of_entries_static", parameterTypes));
      }
    catch (java.lang.NoSuchMethodException exception)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }

    try
      {
        hashtable.put ("list", (activeProcessRegistryPOAClass == null ? (activeProcessRegistryPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPOA")) : activeProcessRegistryPOAClass).getDeclaredMethod("_list_static", parameterTypes));
      }
    catch (java.lang.NoSuchMethodException exception)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }

    try
      {
        hashtable.put ("list_by_node", (activeProcessRegistryPOAClass == null ? (activeProcessRegistryPOAClass = loadClass("com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPOA")) : activeProcessRegistryPOAClass).getDeclaredMethod("_list_by_node_static", parameterTypes));
      }
    catch (java.lang.NoSuchMethodException exception)
      {
        throw new org.omg.CORBA.BAD_OPERATION();
      }
  } // _ActiveProcessRegistry_init_hash

  /**
   * Turns a missing class into NoClassDefFoundError, an Error. The static block's catch
   * (Exception) does not catch it, so class initialisation fails instead.
   */
  static java.lang.Class loadClass(String className)
  {
    try
      {
        return java.lang.Class.forName(className);
      }
    catch (java.lang.ClassNotFoundException e)
      {
        throw new java.lang.NoClassDefFoundError(e.getMessage());
      }
  }

  /**
   * Caches for loadClass, null until first needed.
   */
  static java.lang.Class inputStreamClass;

  static java.lang.Class responseHandlerClass;

  static java.lang.Class activeProcessRegistryOperationsClass;

  static java.lang.Class activeProcessRegistryPOAClass;
} // class ActiveProcessRegistryPOA
