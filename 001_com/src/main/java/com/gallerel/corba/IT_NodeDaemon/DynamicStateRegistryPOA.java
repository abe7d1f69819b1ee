/*
 * Server-side skeleton for the DynamicStateRegistry interface: a concrete subclass supplies the
 * five operations, and this class turns incoming requests into calls on them. A static initializer
 * fills a shared map from each operation name to a static skeleton method, found by reflection.
 * _invoke looks the name up and calls that method with the input stream, the response handler and
 * the servant itself. Each skeleton reads its arguments in declaration order, calls the operation,
 * and writes either a normal reply with any out values or an exception reply holding the caught
 * user exception.
 */
package com.gallerel.corba.IT_NodeDaemon;

import com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowed;
import com.gallerel.corba.IT_PersistentServer.DynamicRegistrationNotAllowedHelper;
import com.gallerel.corba.IT_PersistentServer.EndpointReplica;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaHelper;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaId;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaIdHelper;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegistered;
import com.gallerel.corba.IT_PersistentServer.EndpointReplicaNotRegisteredHelper;
import com.gallerel.corba.IT_PersistentServer.InvalidOrbName;
import com.gallerel.corba.IT_PersistentServer.InvalidOrbNameHelper;
import com.gallerel.corba.IT_PersistentServer.OrbInWrongProcess;
import com.gallerel.corba.IT_PersistentServer.OrbInWrongProcessHelper;
import com.gallerel.corba.IT_PersistentServer.OrbNameExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameExistHelper;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExist;
import com.gallerel.corba.IT_PersistentServer.OrbNameNotExistHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemon;
import com.gallerel.corba.IT_PersistentServer.ProcessInWrongNodeDaemonHelper;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExist;
import com.gallerel.corba.IT_PersistentServer.ProcessNotExistHelper;
import com.gallerel.corba.IT_PersistentServer.PrototypeIORHelper;
import com.gallerel.corba.IT_PersistentServer.WrongType;
import com.gallerel.corba.IT_PersistentServer.WrongTypeHelper;

import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class DynamicStateRegistryPOA
  extends Servant
  implements InvokeHandler, DynamicStateRegistryOperations
{
  /**
   * Shared by every instance and filled once when the class loads; its keys are the operation
   * names the ORB passes to _invoke.
   */
  private static HashMap _DynamicStateRegistry_hashtable;
  static
  {
    try {
      _DynamicStateRegistry_hashtable = new HashMap();
      // An Exception thrown while filling the map is printed rather than propagated, so class
      // loading still completes.
      _DynamicStateRegistry_init_hash(_DynamicStateRegistry_hashtable);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  
  /**
   * Narrows the reference for this servant, as activated by its POA, to the DynamicStateRegistry
   * interface.
   */
  public DynamicStateRegistry _this() { return DynamicStateRegistryHelper.narrow(_this_object()); }
  
  /**
   * Same as above, but first associates the servant with the given ORB.
   */
  public DynamicStateRegistry _this(ORB orb) { return DynamicStateRegistryHelper.narrow(_this_object(orb)); }
  
  public OutputStream _invoke(String opName, InputStream _in, ResponseHandler response)
  {
    // These three arguments match the parameter types every skeleton method is looked up with in
    // _DynamicStateRegistry_init_hash.
    java.lang.Object[] args = { _in, response, this };
    java.lang.Object _result = null;
    java.lang.reflect.Method _method = (java.lang.reflect.Method)(_DynamicStateRegistry_hashtable).get(opName);
    // An operation name with no entry in the map is reported to the client as BAD_OPERATION.
    if (_method == null) throw new BAD_OPERATION();
    // The skeletons are static, so reflection ignores the this target. An exception thrown inside
    // a skeleton is unwrapped and rethrown as a RuntimeException, so CORBA system exceptions reach
    // the ORB.
    try { _result = (java.lang.Object)_method.invoke(this, args); } 
    catch (java.lang.reflect.InvocationTargetException ex) { throw (RuntimeException)ex.getTargetException(); }
    catch (java.lang.IllegalAccessException ex) { throw new BAD_OPERATION(); }
    // The stream returned here is the reply the skeleton built, either normal or exception.
    return (OutputStream)_result;
  }
  
  /**
   * These Class objects are cached lazily, so each name is resolved through classForName at most
   * once.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class operationsClass;
  static Class servantClass;
  
  // Maps each operation name to the static skeleton method that handles it.
  public static void _DynamicStateRegistry_init_hash(HashMap map)
  {
    // The parameter types InputStream, ResponseHandler and DynamicStateRegistryOperations must
    // exactly match the skeleton signatures for getDeclaredMethod to find them.
    Class[] sc = {
      (inputStreamClass == null ? 
        (inputStreamClass=classForName("org.omg.CORBA.portable.InputStream")): 
        inputStreamClass), 
      (responseHandlerClass == null ? 
        (responseHandlerClass=classForName("org.omg.CORBA.portable.ResponseHandler")): 
        responseHandlerClass), 
      (operationsClass == null ? 
      (operationsClass=classForName("com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryOperations")): 
      operationsClass)
    };
    
    // A missing skeleton method stops map building with BAD_OPERATION, which the static
    // initializer catches and prints, and the entries after it are not added.
    try { map.put("register_endpoint_replica", ((servantClass == null ? (servantClass=classForName("com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryPOA") ) : servantClass).getDeclaredMethod("_register_endpoint_replica_static", sc  ))); } catch (java.lang.NoSuchMethodException ex) { throw new BAD_OPERATION(); }
    try { map.put("unregister_endpoint_replica", ((servantClass == null ? (servantClass=classForName("com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryPOA") ) : servantClass).getDeclaredMethod("_unregister_endpoint_replica_static", sc  ))); } catch (java.lang.NoSuchMethodException ex) { throw new BAD_OPERATION(); }
    try { map.put("register_orb", ((servantClass == null ? (servantClass=classForName("com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryPOA") ) : servantClass).getDeclaredMethod("_register_orb_static", sc  ))); } catch (java.lang.NoSuchMethodException ex) { throw new BAD_OPERATION(); }
    try { map.put("unregister_orb", ((servantClass == null ? (servantClass=classForName("com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryPOA") ) : servantClass).getDeclaredMethod("_unregister_orb_static", sc  ))); } catch (java.lang.NoSuchMethodException ex) { throw new BAD_OPERATION(); }
    try { map.put("orb_can_activate", ((servantClass == null ? (servantClass=classForName("com.gallerel.corba.IT_NodeDaemon.DynamicStateRegistryPOA") ) : servantClass).getDeclaredMethod("_orb_can_activate_static", sc  ))); } catch (java.lang.NoSuchMethodException ex) { throw new BAD_OPERATION(); }
  }
  
  /**
   * Reads an EndpointReplica and passes two holders for the out values. On success it replies with
   * the prototype IOR followed by the status as an unsigned long. Each of the seven declared user
   * exceptions is written as an exception reply instead, and any other exception propagates to
   * _invoke.
   */
  public static OutputStream _register_endpoint_replica_static(InputStream _in, ResponseHandler response, DynamicStateRegistryOperations _self)
  {
    OutputStream _out = null;
    try {
      EndpointReplica replica = EndpointReplicaHelper.read(_in);
      org.omg.CORBA.ObjectHolder prototype_IOR = new org.omg.CORBA.ObjectHolder();
      org.omg.CORBA.IntHolder status = new org.omg.CORBA.IntHolder();
      _self.register_endpoint_replica(replica, prototype_IOR, status);
      // The reply is created only after the operation returns, so a thrown exception never leaves
      // a half-written normal reply.
      _out = response.createReply();
      PrototypeIORHelper.write(_out, prototype_IOR.value);
      // write_ulong sends the int's 32 bits unchanged, so a status of -1 is read as 4294967295 by
      // an unsigned reader.
      _out.write_ulong(status.value);
    } catch (DynamicRegistrationNotAllowed _exception) {
      _out = response.createExceptionReply();
      DynamicRegistrationNotAllowedHelper.write(_out, _exception);
    } catch (WrongType _exception) {
      _out = response.createExceptionReply();
      WrongTypeHelper.write(_out, _exception);
    } catch (InvalidOrbName _exception) {
      _out = response.createExceptionReply();
      InvalidOrbNameHelper.write(_out, _exception);
    } catch (OrbNameNotExist _exception) {
      _out = response.createExceptionReply();
      OrbNameNotExistHelper.write(_out, _exception);
    } catch (OrbInWrongProcess _exception) {
      _out = response.createExceptionReply();
      OrbInWrongProcessHelper.write(_out, _exception);
    } catch (ProcessNotExist _exception) {
      _out = response.createExceptionReply();
      ProcessNotExistHelper.write(_out, _exception);
    } catch (ProcessInWrongNodeDaemon _exception) {
      _out = response.createExceptionReply();
      ProcessInWrongNodeDaemonHelper.write(_out, _exception);
    }
    return _out;
  }
  
  /**
   * Reads the replica id and sends an empty reply body on success; EndpointReplicaNotRegistered
   * becomes an exception reply.
   */
  public static OutputStream _unregister_endpoint_replica_static(InputStream _in, ResponseHandler response, DynamicStateRegistryOperations _self)
  {
    OutputStream _out = null;
    try {
      EndpointReplicaId replica_id = EndpointReplicaIdHelper.read(_in);
      _self.unregister_endpoint_replica(replica_id);
      _out = response.createReply();
    } catch (EndpointReplicaNotRegistered _exception) {
      _out = response.createExceptionReply();
      EndpointReplicaNotRegisteredHelper.write(_out, _exception);
    }
    return _out;
  }
  
  /**
   * Reads one string as the ORB name. A normal reply has no body, and OrbNameExist from the
   * operation becomes an exception reply.
   */
  public static OutputStream _register_orb_static(InputStream _in, ResponseHandler response, DynamicStateRegistryOperations _self)
  {
    OutputStream _out = null;
    try {
      String orb_name = _in.read_string();
      _self.register_orb(orb_name);
      _out = response.createReply();
    } catch (OrbNameExist _exception) {
      _out = response.createExceptionReply();
      OrbNameExistHelper.write(_out, _exception);
    }
    return _out;
  }
  
  /**
   * Works like register_orb: one string in and an empty reply out, with OrbNameNotExist written as
   * an exception reply.
   */
  public static OutputStream _unregister_orb_static(InputStream _in, ResponseHandler response, DynamicStateRegistryOperations _self)
  {
    OutputStream _out = null;
    try {
      String orb_name = _in.read_string();
      _self.unregister_orb(orb_name);
      _out = response.createReply();
    } catch (OrbNameNotExist _exception) {
      _out = response.createExceptionReply();
      OrbNameNotExistHelper.write(_out, _exception);
    }
    return _out;
  }
  
  public static OutputStream _orb_can_activate_static(InputStream _in, ResponseHandler response, DynamicStateRegistryOperations _self)
  {
    OutputStream _out = null;
    try {
      // Arguments are read in declaration order, name first and then the flag; swapping the two
      // reads would misparse the request.
      String orb_name = _in.read_string();
      boolean can_activate = _in.read_boolean();
      _self.orb_can_activate(orb_name, can_activate);
      _out = response.createReply();
    } catch (OrbNameNotExist _exception) {
      _out = response.createExceptionReply();
      OrbNameNotExistHelper.write(_out, _exception);
    }
    return _out;
  }
  
  /**
   * Reports the single repository id this servant implements, whatever the POA or object id.
   */
  public String[] _all_interfaces(POA poa, byte[] objid)
  {
    return new String[] { "IDL:IT_NodeDaemon/DynamicStateRegistry:1.0" };
  }
  
  /**
   * Turns a missing class into NoClassDefFoundError, which is an Error and so escapes the static
   * initializer's catch of Exception and fails class loading.
   */
  static Class classForName(String nm)
  {
    try { return Class.forName(nm); } 
    catch(ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
  }
}
