/*
 * Server-side skeleton for the cached POA interface: it turns an incoming CORBA request into a
 * call on this servant and returns the marshalled reply. When the class loads, a map is built that
 * links each operation name to a static handler method, found by reflection. `_invoke` looks up
 * the requested name in that map and calls the handler with the request stream, the response
 * handler and this servant. Each handler reads any arguments, calls the matching operation on the
 * servant, creates a reply and writes the result into it. The `Class` objects used for the
 * reflective lookup are loaded on first use and kept in static fields.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class _CachedPOAPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations
{
  /**
   * Maps operation names to handler `Method`s; it is filled once by the static initializer and
   * afterwards only read by `_invoke`.
   */
  private static java.util.HashMap __CachedPOA_hashtable;
  
  /**
   * Runs at class load, so the map is ready before any request reaches `_invoke`. A
   * `BAD_OPERATION` from a missing handler is caught and printed, which leaves the map holding
   * only the entries put before the failure. A class that cannot be loaded raises
   * `NoClassDefFoundError`, an `Error` this catch does not stop.
   */
  static
  {
    try
    {
      _CachedPOAPOA.__CachedPOA_hashtable = new java.util.HashMap();		
      _CachedPOAPOA.__CachedPOA_init_hash(_CachedPOAPOA.__CachedPOA_hashtable);
    }
    catch(Exception excep)
    {
      excep.printStackTrace();
    }
  }
  
  
  /**
   * `getDeclaredMethod` matches on the exact parameter array, so every handler must be declared as
   * `(InputStream, ResponseHandler, _CachedPOAOperations)` with the name given here.
   */
  public static void __CachedPOA_init_hash(java.util.HashMap _hash)
  {
    // Each ternary returns the cached `Class` when it is set; otherwise it loads the class once
    // and stores it.
    Class[] parameters = new Class[] {
      (inputStreamClass != null) ? inputStreamClass : (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")),
      (responseHandlerClass != null) ? responseHandlerClass : (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")),
      (cachedPOAOperationsClass != null) ? cachedPOAOperationsClass : (cachedPOAOperationsClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations"))
      };
    try
    {
      _hash.put(
          "refresh",
          ((cachedPOAPOAClass != null) ? cachedPOAPOAClass : (cachedPOAPOAClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPOA"))).getDeclaredMethod("_refresh_static",
              parameters));
    }
    catch(NoSuchMethodException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    try
    {
      // The `_get_` prefix is the CORBA operation name for reading an attribute, so `fqpn` and
      // `replicas` are attributes and the handlers read no arguments.
      _hash.put(
          "_get_fqpn",
          ((cachedPOAPOAClass != null) ? cachedPOAPOAClass : (cachedPOAPOAClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPOA"))).getDeclaredMethod("__get_fqpn_static",
              parameters));
    }
    catch(NoSuchMethodException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    try
    {
      _hash.put(
          "_get_replicas",
          ((cachedPOAPOAClass != null) ? cachedPOAPOAClass : (cachedPOAPOAClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPOA"))).getDeclaredMethod("__get_replicas_static",
              parameters));
    }
    catch(NoSuchMethodException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    try
    {
      // The only registered operation that takes an argument; its handler reads one object
      // reference from the request.
      _hash.put(
          "replica_references",
          ((cachedPOAPOAClass != null) ? cachedPOAPOAClass : (cachedPOAPOAClass = loadClass("com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPOA"))).getDeclaredMethod("_replica_references_static",
              parameters));
    }
    catch(NoSuchMethodException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
  }
  
  /**
   * These fields start as null and are filled lazily by the ternaries in `__CachedPOA_init_hash`
   * and its callers.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class cachedPOAOperationsClass;
  static Class cachedPOAPOAClass;
  
  /**
   * Handles reads of the `fqpn` attribute: it calls the servant and writes the returned string
   * array as a `FullyQualifiedName`.
   */
  public static org.omg.CORBA.portable.OutputStream __get_fqpn_static(
      final org.omg.CORBA.portable.InputStream _input,
      final org.omg.CORBA.portable.ResponseHandler handler,
      final com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    String[] _result = null;
    _result = _obj.fqpn();
    // The reply is created only after the servant call returns, so an exception from `fqpn()`
    // leaves the handler before any reply exists.
    _output = handler.createReply();
    com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.write(_output,_result);
    return _output;
  }
  
  public static org.omg.CORBA.portable.OutputStream __get_replicas_static(
      final org.omg.CORBA.portable.InputStream _input,
      final org.omg.CORBA.portable.ResponseHandler handler,
      final com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.Replica[] _result = null;
    _result = _obj.replicas();
    _output = handler.createReply();
    com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.ReplicaListHelper.write(_output,_result);
    return _output;
  }
  
  /**
   * Reports a single repository id for any POA and object id.
   */
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    String[] __ids = {
        "IDL:iona.com/IT_POALocatorAdmin/CachedPOA:1.0"};
    return __ids;
  }
  
  /**
   * Dispatches a request: an unknown name gives `BAD_OPERATION`, and otherwise the handler's reply
   * stream is returned.
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String opName,
      org.omg.CORBA.portable.InputStream input,
      org.omg.CORBA.portable.ResponseHandler handler)
  {
    // The order must match the handler parameter types. `this` becomes `_obj`, so the handler
    // calls back into this servant's own operation methods.
    final Object[] _params = new Object[] {input, handler, this};
    final Method _meth = (Method)(_CachedPOAPOA.__CachedPOA_hashtable).get(opName);
    if (_meth == null)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    Object return_value = null;
    try
    {
      // The handlers are static, so the receiver argument passed to `Method.invoke` is ignored.
      return_value = _meth.invoke(this, _params);
    }
    catch(InvocationTargetException ite)
    {
      // Unwraps the exception thrown inside the handler or servant, so a CORBA system exception
      // reaches the ORB as itself and not wrapped.
      throw (RuntimeException) ite.getTargetException();
    }
    catch(IllegalAccessException e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    
    return (org.omg.CORBA.portable.OutputStream)return_value;
  }
  
  /**
   * `refresh` returns nothing, so the reply carries only its header and no body.
   */
  public static org.omg.CORBA.portable.OutputStream _refresh_static(
      final org.omg.CORBA.portable.InputStream _input,
      final org.omg.CORBA.portable.ResponseHandler handler,
      final com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    _obj.refresh();
    _output = handler.createReply();
    return _output;
  }
  
  public static org.omg.CORBA.portable.OutputStream _replica_references_static(
      final org.omg.CORBA.portable.InputStream _input,
      final org.omg.CORBA.portable.ResponseHandler handler,
      final com.gallerel.corba.IT_POALocatorAdmin._CachedPOAOperations _obj)
  {
    org.omg.CORBA.portable.OutputStream _output = null;
    org.omg.CORBA.Object ref_with_objid = null;
    // The argument must be read before the call, in the same order the client wrote it.
    ref_with_objid = _input.read_Object();
    org.omg.CORBA.Object[] _result = null;
    _result = _obj.replica_references(ref_with_objid);
    _output = handler.createReply();
    // The returned references are written as a `ReplicaRefList` sequence.
    com.gallerel.corba.IT_POALocatorAdmin._CachedPOAPackage.ReplicaRefListHelper.write(_output,_result);
    return _output;
  }
  
  // Type-specific CORBA::Object operations
  public _CachedPOA _this()
  {
    // Narrows the generic reference from `_this_object()` to the typed `_CachedPOA` interface.
    return _CachedPOAHelper.narrow(_this_object());
  }
  
  public _CachedPOA _this(org.omg.CORBA.ORB orb)
  {
    return _CachedPOAHelper.narrow(_this_object(orb));
  }

  /**
   * Turns the checked `ClassNotFoundException` into an `Error`, so the class can be loaded inside
   * field expressions without a try block.
   */
  static Class loadClass(String className) throws NoClassDefFoundError
  {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException forName) {
         throw new NoClassDefFoundError(forName.getMessage());
      }
   }

} // class _CachedPOAPOA
