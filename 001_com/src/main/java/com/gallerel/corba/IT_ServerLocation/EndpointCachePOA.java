/*
 * Server-side skeleton for the EndpointCache interface: a concrete subclass implements add, remove
 * and remove_daemon_entries, and incoming requests reach them through _invoke. At class load a
 * static block fills a shared map from each operation name to a static handler found by
 * reflection. _invoke looks the name up and calls the handler, which unmarshals the arguments from
 * the request stream in order, calls the servant, and returns an empty reply stream from the
 * response handler.
 */
package com.gallerel.corba.IT_ServerLocation;

import com.gallerel.corba.IT_PersistentServer.EndpointReplica;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;

/**
   *
   *	IT_ServerLocation::EndpointCache interface
   */
public abstract class EndpointCachePOA extends org.omg.PortableServer.Servant
 implements com.gallerel.corba.IT_ServerLocation.EndpointCacheOperations, org.omg.CORBA.portable.InvokeHandler
{
  /**
   * Shared by all servants of this class; keys are operation names as they arrive in _invoke,
   * values are the reflective Method of the matching static handler.
   */
  private static java.util.HashMap _EndpointCache_hashtable = new java.util.HashMap ();
  /**
   * A failed method lookup is printed and swallowed, leaving that operation and any registered
   * after it out of the map, so requests for them get BAD_OPERATION; a missing class raises
   * NoClassDefFoundError, which this catch does not cover, so class loading itself fails.
   */
  static
  {
    try{
      com.gallerel.corba.IT_ServerLocation.EndpointCachePOA._EndpointCache_init_hash(com.gallerel.corba.IT_ServerLocation.EndpointCachePOA._EndpointCache_hashtable);
    } catch(java.lang.Exception exception) {
       exception.printStackTrace();
       }
  }

  /**
   * Class objects filled lazily by _EndpointCache_init_hash through lookupClass and reused for
   * each handler lookup.
   */
  static java.lang.Class inputStreamClass;
  static java.lang.Class responseHandlerClass;
  static java.lang.Class endpointCacheOperationsClass;
  static java.lang.Class endpointCachePOAClass;

  public EndpointCache _this()
  {
    return EndpointCacheHelper.narrow(
    super._this_object());
  }

  public EndpointCache _this(org.omg.CORBA.ORB orb)
  {
    return EndpointCacheHelper.narrow(
    super._this_object(orb));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    // Argument order matches every handler's parameter list: request stream, response handler,
    // then this servant as the operations object.
    Object args[] = {in, $rh, this};
    org.omg.CORBA.portable.OutputStream result = null;
    java.lang.reflect.Method m = (java.lang.reflect.Method) com.gallerel.corba.IT_ServerLocation.EndpointCachePOA._EndpointCache_hashtable.get ($method);

    // An operation name with no registered handler is answered with BAD_OPERATION.
    if (m == null)
      throw new org.omg.CORBA.BAD_OPERATION ();

    result = null;

    try {
      // The handlers are static, so reflection ignores the this receiver; the servant reaches them
      // only as the third argument.
      result = (org.omg.CORBA.portable.OutputStream) m.invoke (this, args);
      }
    catch (java.lang.reflect.InvocationTargetException invokeException) {
      // Unwraps the reflection wrapper so the handler's own runtime exception, such as a CORBA
      // system exception, propagates to the caller.
      throw (RuntimeException) invokeException.getTargetException ();
      }
    catch (java.lang.IllegalAccessException illegalAccessException) {
      throw new org.omg.CORBA.BAD_OPERATION ();
      }

    return result;
  }

  public static org.omg.CORBA.portable.OutputStream _add_static (org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh,
                                com.gallerel.corba.IT_ServerLocation.EndpointCacheOperations $obj)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    EndpointReplica replica = null;
    // Arguments are read in declaration order, the replica first and then the daemon location
    // string.
    replica = com.gallerel.corba.IT_PersistentServer.EndpointReplicaHelper.read (in);
    java.lang.String daemon_location = in.read_string();
    $obj.add (replica, daemon_location);
    // add returns nothing, so the reply carries no body.
    out = $rh.createReply();
    return out;
  }

  public static org.omg.CORBA.portable.OutputStream _remove_static (org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh,
                                com.gallerel.corba.IT_ServerLocation.EndpointCacheOperations $obj)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    EndpointReplicaId replica_ids[] = null;
    // The whole id list is unmarshalled before remove is called once with the array.
    replica_ids = com.gallerel.corba.IT_PersistentServer.EndpointReplicaIdListHelper.read (in);
    $obj.remove (replica_ids);
    out = $rh.createReply();
    return out;
  }

  public static org.omg.CORBA.portable.OutputStream _remove_daemon_entries_static (org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh,
                                com.gallerel.corba.IT_ServerLocation.EndpointCacheOperations $obj)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.String daemon_location = null;
    daemon_location = in.read_string();
    $obj.remove_daemon_entries (daemon_location);
    out = $rh.createReply();
    return out;
  }

  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return new String[] {"IDL:IT_ServerLocation/EndpointCache:1.0"};
  }

  public static void _EndpointCache_init_hash(java.util.HashMap _EndpointCache_hashtable)
  {
    // Every handler shares the one three-parameter signature, so the array is built once and
    // reused for each getDeclaredMethod call.
    java.lang.Class[] _params = new java.lang.Class[3];
    _params[0] = inputStreamClass == null ? inputStreamClass = lookupClass("org.omg.CORBA.portable.InputStream") : inputStreamClass;
    _params[1] = responseHandlerClass == null ? responseHandlerClass = lookupClass("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass;
    _params[2] = endpointCacheOperationsClass == null ? endpointCacheOperationsClass = lookupClass("com.gallerel.corba.IT_ServerLocation.EndpointCacheOperations") : endpointCacheOperationsClass;
    try {
      _EndpointCache_hashtable.put ("add",
      (endpointCachePOAClass == null ? endpointCachePOAClass = lookupClass("com.gallerel.corba.IT_ServerLocation.EndpointCachePOA") : endpointCachePOAClass).getDeclaredMethod ("_add_static", _params));
    }
    catch (java.lang.NoSuchMethodException e) {
      // A handler missing from this class stops registration here, and the static block's catch
      // reports it.
      throw new org.omg.CORBA.BAD_OPERATION ();
      }
    try {
      _EndpointCache_hashtable.put ("remove",
      (endpointCachePOAClass == null ? endpointCachePOAClass = lookupClass("com.gallerel.corba.IT_ServerLocation.EndpointCachePOA") : endpointCachePOAClass).getDeclaredMethod ("_remove_static", _params));
    }
    catch (java.lang.NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION ();
      }
    try {
      _EndpointCache_hashtable.put ("remove_daemon_entries",
      (endpointCachePOAClass == null ? endpointCachePOAClass = lookupClass("com.gallerel.corba.IT_ServerLocation.EndpointCachePOA") : endpointCachePOAClass).getDeclaredMethod ("_remove_daemon_entries_static", _params));
    }
    catch (java.lang.NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION ();
      }
  }

  /**
   * Implemented by the concrete servant and called from the matching static handler with already
   * unmarshalled arguments.
   */
  public abstract void remove_daemon_entries (String daemon_location);

  public abstract void remove (EndpointReplicaId[] replica_ids);

  public abstract void add (EndpointReplica replica, String daemon_location);

  static java.lang.Class lookupClass(String className)
  {
    try {
    return java.lang.Class.forName(className);
  }
catch (java.lang.ClassNotFoundException e){
      // Converts the checked lookup failure into an Error carrying the same message.
      throw new NoClassDefFoundError(e.getMessage());
   }
  }

} // class EndpointCachePOA
