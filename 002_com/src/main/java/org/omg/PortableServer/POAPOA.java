/*
 * Server-side dispatch skeleton for the POA interface. An incoming request names an operation, and
 * _invoke looks that name up in a static table of reflected Method objects. It then calls the
 * matching static handler with the request stream, the reply factory and this servant as the
 * target. Each handler unmarshals its arguments in wire order, calls the POAOperations method that
 * a subclass provides, and marshals either a normal reply or a declared user exception. The table
 * is filled once during class initialization by _POA_init_hash, which resolves each handler by
 * name against one shared three-type parameter signature cached in static Class fields.
 */
package org.omg.PortableServer;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.OctetSeqHelper;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyListHelper;
import org.omg.CORBA.RepositoryIdHelper;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExists;
import org.omg.PortableServer.POAPackage.AdapterAlreadyExistsHelper;
import org.omg.PortableServer.POAPackage.AdapterNonExistent;
import org.omg.PortableServer.POAPackage.AdapterNonExistentHelper;
import org.omg.PortableServer.POAPackage.InvalidPolicy;
import org.omg.PortableServer.POAPackage.InvalidPolicyHelper;
import org.omg.PortableServer.POAPackage.NoServant;
import org.omg.PortableServer.POAPackage.NoServantHelper;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActiveHelper;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ObjectNotActiveHelper;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActiveHelper;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.ServantNotActiveHelper;
import org.omg.PortableServer.POAPackage.WrongAdapter;
import org.omg.PortableServer.POAPackage.WrongAdapterHelper;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.POAPackage.WrongPolicyHelper;

/**
 * Abstract because the POAOperations methods are left to a subclass; the ORB reaches this servant
 * through the InvokeHandler._invoke callback below.
 */
public abstract class POAPOA extends org.omg.PortableServer.Servant
 implements org.omg.CORBA.portable.InvokeHandler, POAOperations
{


    /**
     * Returns this servant's object reference typed as POA; _this_object() is inherited from
     * Servant and the result is narrowed through POAHelper.
     */
    public POA _this() 
  {
    return POAHelper.narrow(_this_object());
  }


    /**
     * Same as _this(), but passes the given ORB to Servant._this_object(orb) before narrowing.
     */
    public POA _this(org.omg.CORBA.ORB orb) 
  {
    return POAHelper.narrow(_this_object(orb));
  }

       
  /**
   * Generic entry point for every request: it resolves the operation name to a static handler and
   * returns the reply stream that handler built, so adding an operation means adding both a
   * handler and a table entry.
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler)
  {
    // The array matches the (InputStream, ResponseHandler, POAOperations) signature each table
    // entry was resolved with; slot 2 passes this servant as the target whose POAOperations
    // methods the handler calls.
    Object obj[] = new Object[3];
    obj[0] = in;
    obj[1] = handler;
    obj[2] = this;
    // Keys are GIOP operation names: plain names for operations and _get_/_set_ prefixes for
    // attribute access, e.g. reading the_name arrives as "_get_the_name".
    Method method = (Method)_POA_hashtable.get(opName);
    // Unknown names, and names whose registration failed during class initialization, map to null
    // and are reported to the client as BAD_OPERATION.
    if(method == null) throw new org.omg.CORBA.BAD_OPERATION();
    org.omg.CORBA.portable.OutputStream outStream = null;
    try
    {
      // Every handler is static, so Method.invoke ignores the receiver argument; the target object
      // reaches the handler only through slot 2 of the array.
      outStream = (org.omg.CORBA.portable.OutputStream)method.invoke(this, obj);
    }
    catch(InvocationTargetException ite)
    {
      // CORBA system exceptions extend RuntimeException, so they pass through unwrapped for the
      // ORB to turn into system exception replies. The handlers declare no checked exceptions, so
      // what reaches the fallback below is in practice an Error.
      if(ite.getTargetException() instanceof RuntimeException)
        throw (RuntimeException)ite.getTargetException(); 
      // Any other throwable is flattened into a RuntimeException whose message is the full stack
      // trace text; the original throwable is not attached as a cause.
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      ite.getTargetException().printStackTrace(pw);
      throw new RuntimeException(sw.toString());
    }
    catch(IllegalAccessException _e)
    {
      // Raised if reflection refuses access to the handler; the handlers are public, so this path
      // is not expected in normal dispatch.
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    // On a normal return each handler has assigned the stream from createReply or
    // createExceptionReply, so this is the reply the ORB sends back.
    return outStream;
  }


  //Methods for POA
  public static org.omg.CORBA.portable.OutputStream _create_POA_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    // Pattern shared by the handlers below: read arguments in the order the client marshalled
    // them, call the target, and only after it returns create the normal reply and write the
    // result. A declared user exception from the target yields an exception reply carrying that
    // exception instead. For create_POA the wire order is adapter name, POAManager, policy list.
    POA poaresult = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    try
    {
      // The tmp/a_ copies are plain aliases. The reads must stay in this exact order, or later
      // fields are decoded from the wrong bytes.
      String tmpadapterName = in.read_string();
      String adapterName = tmpadapterName;
      POAManager a_POAManager = POAManagerHelper.read(in);
      POAManager aPOAManager = a_POAManager;
      Policy policies[] = PolicyListHelper.read(in);
      poaresult = target.create_POA(adapterName, aPOAManager, policies);
      // createReply is reached only if create_POA returned. If it threw, no normal reply has been
      // opened and the catch opens an exception reply instead.
      outStream = handler.createReply();
      POAHelper.write(outStream, poaresult);
    }
    catch(AdapterAlreadyExists _ex)
    {
      // AdapterAlreadyExists and InvalidPolicy are the only user exceptions mapped here; anything
      // else thrown by the target propagates to _invoke.
      outStream = handler.createExceptionReply();
      AdapterAlreadyExistsHelper.write(outStream, _ex);
    }
    catch(InvalidPolicy _ex)
    {
      outStream = handler.createExceptionReply();
      InvalidPolicyHelper.write(outStream, _ex);
    }
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _find_POA_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    // Arguments arrive as the adapter name followed by the activate flag; AdapterNonExistent is
    // the only user exception turned into an exception reply.
    POA poaresult = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    try
    {
      String tmpadapterName = in.read_string();
      String adapterName = tmpadapterName;
      boolean activate = in.read_boolean();
      poaresult = target.find_POA(adapterName, activate);
      outStream = handler.createReply();
      POAHelper.write(outStream, poaresult);
    }
    catch(AdapterNonExistent _ex)
    {
      outStream = handler.createExceptionReply();
      AdapterNonExistentHelper.write(outStream, _ex);
    }
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _destroy_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    org.omg.CORBA.portable.OutputStream outStream = null;
    // The flags are read in declaration order, etherealize_objects first. Both are booleans, so
    // swapping these reads would silently swap their meanings instead of failing.
    boolean etherealize_objects = in.read_boolean();
    boolean wait_for_completion = in.read_boolean();
    target.destroy(etherealize_objects, wait_for_completion);
    // destroy returns nothing, so the reply carries no body, and it is not started until the
    // target's destroy call has returned.
    outStream = handler.createReply();
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _create_thread_policy_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    // The seven policy factory handlers share one shape: read the IDL enum value with its helper,
    // call the matching create_*_policy on the target, and write the returned policy with the
    // policy helper. They catch nothing, so any exception from the target goes straight back to
    // _invoke.
    ThreadPolicy policyresult = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    ThreadPolicyValue a_value = ThreadPolicyValueHelper.read(in);
    ThreadPolicyValue value = a_value;
    policyresult = target.create_thread_policy(value);
    outStream = handler.createReply();
    ThreadPolicyHelper.write(outStream, policyresult);
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _create_lifespan_policy_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    LifespanPolicy policyresult = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    // Same shape as the thread policy handler; only the value and policy helper types differ.
    LifespanPolicyValue a_value = LifespanPolicyValueHelper.read(in);
    LifespanPolicyValue value = a_value;
    policyresult = target.create_lifespan_policy(value);
    outStream = handler.createReply();
    LifespanPolicyHelper.write(outStream, policyresult);
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _create_id_uniqueness_policy_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    IdUniquenessPolicy policyresult = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    IdUniquenessPolicyValue a_value = IdUniquenessPolicyValueHelper.read(in);
    IdUniquenessPolicyValue value = a_value;
    policyresult = target.create_id_uniqueness_policy(value);
    outStream = handler.createReply();
    IdUniquenessPolicyHelper.write(outStream, policyresult);
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _create_id_assignment_policy_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    IdAssignmentPolicy policyresult = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    IdAssignmentPolicyValue a_value = IdAssignmentPolicyValueHelper.read(in);
    IdAssignmentPolicyValue value = a_value;
    policyresult = target.create_id_assignment_policy(value);
    outStream = handler.createReply();
    IdAssignmentPolicyHelper.write(outStream, policyresult);
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _create_implicit_activation_policy_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    ImplicitActivationPolicy policyresult = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    ImplicitActivationPolicyValue a_value = ImplicitActivationPolicyValueHelper.read(in);
    ImplicitActivationPolicyValue value = a_value;
    policyresult = target.create_implicit_activation_policy(value);
    outStream = handler.createReply();
    ImplicitActivationPolicyHelper.write(outStream, policyresult);
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _create_servant_retention_policy_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    ServantRetentionPolicy policyresult = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    ServantRetentionPolicyValue a_value = ServantRetentionPolicyValueHelper.read(in);
    ServantRetentionPolicyValue value = a_value;
    policyresult = target.create_servant_retention_policy(value);
    outStream = handler.createReply();
    ServantRetentionPolicyHelper.write(outStream, policyresult);
    return outStream;
  }


  /**
   * Last of the policy factories. Each of them must be registered in _POA_init_hash under its
   * create_<kind>_policy name, or _invoke rejects that operation.
   */
  public static org.omg.CORBA.portable.OutputStream _create_request_processing_policy_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    RequestProcessingPolicy policyresult = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    RequestProcessingPolicyValue a_value = RequestProcessingPolicyValueHelper.read(in);
    RequestProcessingPolicyValue value = a_value;
    policyresult = target.create_request_processing_policy(value);
    outStream = handler.createReply();
    RequestProcessingPolicyHelper.write(outStream, policyresult);
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream __get_the_name_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    // Attribute readers: the request body is empty, so in is never read, and the reply holds only
    // the attribute value.
    String result = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    result = target.the_name();
    outStream = handler.createReply();
    outStream.write_string(result);
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream __get_the_parent_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    POA result = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    result = target.the_parent();
    outStream = handler.createReply();
    POAHelper.write(outStream, result);
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream __get_the_POAManager_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    POAManager result = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    // The manager is written through POAManagerHelper as an object reference, not by value.
    result = target.the_POAManager();
    outStream = handler.createReply();
    POAManagerHelper.write(outStream, result);
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream __get_the_children_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    POA result[] = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    result = target.the_children();
    outStream = handler.createReply();
    // POAListHelper writes the whole array as one sequence, so the client receives all children in
    // a single reply.
    POAListHelper.write(outStream, result);
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream __get_the_activator_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    // the_activator is the only attribute here with both a _get_ and a _set_ handler; the_name,
    // the_parent, the_POAManager, the_children and id have readers only.
    AdapterActivator result = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    result = target.the_activator();
    outStream = handler.createReply();
    AdapterActivatorHelper.write(outStream, result);
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream __set_the_activator_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    org.omg.CORBA.portable.OutputStream outStream = null;
    // The new activator is the sole argument and the reply is empty; this setter and the getter
    // above are registered in one shared try block in _POA_init_hash.
    AdapterActivator value = AdapterActivatorHelper.read(in);
    target.the_activator(value);
    outStream = handler.createReply();
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _get_servant_manager_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    ServantManager result = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    try
    {
      // get_servant_manager takes no arguments; WrongPolicy is its only mapped user exception.
      result = target.get_servant_manager();
      outStream = handler.createReply();
      ServantManagerHelper.write(outStream, result);
    }
    catch(WrongPolicy _ex)
    {
      outStream = handler.createExceptionReply();
      WrongPolicyHelper.write(outStream, _ex);
    }
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _set_servant_manager_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    org.omg.CORBA.portable.OutputStream outStream = null;
    try
    {
      // The manager is read inside the try, but only the target call is expected to raise
      // WrongPolicy; a decoding failure is a system exception that passes to _invoke.
      ServantManager imgr = ServantManagerHelper.read(in);
      ServantManager mgr = imgr;
      target.set_servant_manager(mgr);
      outStream = handler.createReply();
    }
    catch(WrongPolicy _ex)
    {
      outStream = handler.createExceptionReply();
      WrongPolicyHelper.write(outStream, _ex);
    }
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _get_servant_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    Servant result = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    try
    {
      // Takes no arguments; NoServant and WrongPolicy from the target each produce their own
      // exception reply.
      result = target.get_servant();
      outStream = handler.createReply();
    }
    catch(NoServant _ex)
    {
      outStream = handler.createExceptionReply();
      NoServantHelper.write(outStream, _ex);
    }
    catch(WrongPolicy _ex)
    {
      outStream = handler.createExceptionReply();
      WrongPolicyHelper.write(outStream, _ex);
    }
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _set_servant_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    org.omg.CORBA.portable.OutputStream outStream = null;
    try
    {
      // The servant argument is decoded by ServantHelper before the target sees it; only
      // WrongPolicy is mapped.
      Servant iP_servant = ServantHelper.read(in);
      Servant p_servant = iP_servant;
      target.set_servant(p_servant);
      outStream = handler.createReply();
    }
    catch(WrongPolicy _ex)
    {
      outStream = handler.createExceptionReply();
      WrongPolicyHelper.write(outStream, _ex);
    }
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _activate_object_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    byte result[] = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    try
    {
      Servant iP_servant = ServantHelper.read(in);
      Servant p_servant = iP_servant;
      // On success the new object id is written with ObjectIdHelper as the reply body.
      result = target.activate_object(p_servant);
      outStream = handler.createReply();
      ObjectIdHelper.write(outStream, result);
    }
    catch(ServantAlreadyActive _ex)
    {
      outStream = handler.createExceptionReply();
      ServantAlreadyActiveHelper.write(outStream, _ex);
    }
    catch(WrongPolicy _ex)
    {
      outStream = handler.createExceptionReply();
      WrongPolicyHelper.write(outStream, _ex);
    }
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _activate_object_with_id_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    org.omg.CORBA.portable.OutputStream outStream = null;
    try
    {
      // Wire order is object id, then servant. Two distinct "already active" conditions, one for
      // the servant and one for the id, each get their own exception reply.
      byte iId[] = ObjectIdHelper.read(in);
      byte id[] = iId;
      Servant iP_servant = ServantHelper.read(in);
      Servant p_servant = iP_servant;
      target.activate_object_with_id(id, p_servant);
      outStream = handler.createReply();
    }
    catch(ServantAlreadyActive _ex)
    {
      outStream = handler.createExceptionReply();
      ServantAlreadyActiveHelper.write(outStream, _ex);
    }
    catch(ObjectAlreadyActive _ex)
    {
      outStream = handler.createExceptionReply();
      ObjectAlreadyActiveHelper.write(outStream, _ex);
    }
    catch(WrongPolicy _ex)
    {
      outStream = handler.createExceptionReply();
      WrongPolicyHelper.write(outStream, _ex);
    }
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _deactivate_object_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    org.omg.CORBA.portable.OutputStream outStream = null;
    try
    {
      // Takes only the object id; ObjectNotActive and WrongPolicy are mapped.
      byte iOid[] = ObjectIdHelper.read(in);
      byte oid[] = iOid;
      target.deactivate_object(oid);
      outStream = handler.createReply();
    }
    catch(ObjectNotActive _ex)
    {
      outStream = handler.createExceptionReply();
      ObjectNotActiveHelper.write(outStream, _ex);
    }
    catch(WrongPolicy _ex)
    {
      outStream = handler.createExceptionReply();
      WrongPolicyHelper.write(outStream, _ex);
    }
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _create_reference_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    org.omg.CORBA.Object result = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    try
    {
      // The interface argument is a repository id string read through RepositoryIdHelper; the
      // resulting reference is written with the generic write_Object rather than a typed helper.
      String tmpintf = RepositoryIdHelper.read(in);
      String intf = tmpintf;
      result = target.create_reference(intf);
      outStream = handler.createReply();
      outStream.write_Object(result);
    }
    catch(WrongPolicy _ex)
    {
      outStream = handler.createExceptionReply();
      WrongPolicyHelper.write(outStream, _ex);
    }
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _create_reference_with_id_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    org.omg.CORBA.Object result = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    // Unlike create_reference, this handler has no try block, so nothing the target throws becomes
    // a user-exception reply here; it all propagates to _invoke. Wire order is object id, then
    // repository id.
    byte iOid[] = ObjectIdHelper.read(in);
    byte oid[] = iOid;
    String tmpintf = RepositoryIdHelper.read(in);
    String intf = tmpintf;
    result = target.create_reference_with_id(oid, intf);
    outStream = handler.createReply();
    outStream.write_Object(result);
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _servant_to_id_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    byte result[] = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    try
    {
      Servant iP_servant = ServantHelper.read(in);
      Servant p_servant = iP_servant;
      // Maps ServantNotActive and WrongPolicy; on success the id is returned through
      // ObjectIdHelper.
      result = target.servant_to_id(p_servant);
      outStream = handler.createReply();
      ObjectIdHelper.write(outStream, result);
    }
    catch(ServantNotActive _ex)
    {
      outStream = handler.createExceptionReply();
      ServantNotActiveHelper.write(outStream, _ex);
    }
    catch(WrongPolicy _ex)
    {
      outStream = handler.createExceptionReply();
      WrongPolicyHelper.write(outStream, _ex);
    }
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _servant_to_reference_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    org.omg.CORBA.Object result = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    try
    {
      Servant iP_servant = ServantHelper.read(in);
      Servant p_servant = iP_servant;
      // Same input and mapped exceptions as servant_to_id, but the reply carries an object
      // reference written by write_Object.
      result = target.servant_to_reference(p_servant);
      outStream = handler.createReply();
      outStream.write_Object(result);
    }
    catch(ServantNotActive _ex)
    {
      outStream = handler.createExceptionReply();
      ServantNotActiveHelper.write(outStream, _ex);
    }
    catch(WrongPolicy _ex)
    {
      outStream = handler.createExceptionReply();
      WrongPolicyHelper.write(outStream, _ex);
    }
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _reference_to_servant_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    Servant result = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    try
    {
      // The reference argument is read generically with read_Object. WrongAdapter, ObjectNotActive
      // and WrongPolicy are mapped, in that catch order.
      org.omg.CORBA.Object reference = in.read_Object();
      result = target.reference_to_servant(reference);
      outStream = handler.createReply();
    }
    catch(WrongAdapter _ex)
    {
      outStream = handler.createExceptionReply();
      WrongAdapterHelper.write(outStream, _ex);
    }
    catch(ObjectNotActive _ex)
    {
      outStream = handler.createExceptionReply();
      ObjectNotActiveHelper.write(outStream, _ex);
    }
    catch(WrongPolicy _ex)
    {
      outStream = handler.createExceptionReply();
      WrongPolicyHelper.write(outStream, _ex);
    }
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _reference_to_id_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    byte result[] = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    try
    {
      // WrongAdapter is mapped here as in reference_to_servant's handler, which also maps
      // ObjectNotActive.
      org.omg.CORBA.Object reference = in.read_Object();
      // On success the id is written with ObjectIdHelper; WrongPolicy is the other mapped
      // exception.
      result = target.reference_to_id(reference);
      outStream = handler.createReply();
      ObjectIdHelper.write(outStream, result);
    }
    catch(WrongAdapter _ex)
    {
      outStream = handler.createExceptionReply();
      WrongAdapterHelper.write(outStream, _ex);
    }
    catch(WrongPolicy _ex)
    {
      outStream = handler.createExceptionReply();
      WrongPolicyHelper.write(outStream, _ex);
    }
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _id_to_servant_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    Servant result = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    try
    {
      byte iOid[] = ObjectIdHelper.read(in);
      byte oid[] = iOid;
      // The reverse direction of servant_to_id: an object id comes in and the target looks up its
      // servant; ObjectNotActive and WrongPolicy each become exception replies.
      result = target.id_to_servant(oid);
      outStream = handler.createReply();
    }
    catch(ObjectNotActive _ex)
    {
      outStream = handler.createExceptionReply();
      ObjectNotActiveHelper.write(outStream, _ex);
    }
    catch(WrongPolicy _ex)
    {
      outStream = handler.createExceptionReply();
      WrongPolicyHelper.write(outStream, _ex);
    }
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream _id_to_reference_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    org.omg.CORBA.Object result = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    try
    {
      byte iOid[] = ObjectIdHelper.read(in);
      byte oid[] = iOid;
      // Same input and mapped exceptions as id_to_servant, but the reply carries a reference
      // written by write_Object.
      result = target.id_to_reference(oid);
      outStream = handler.createReply();
      outStream.write_Object(result);
    }
    catch(ObjectNotActive _ex)
    {
      outStream = handler.createExceptionReply();
      ObjectNotActiveHelper.write(outStream, _ex);
    }
    catch(WrongPolicy _ex)
    {
      outStream = handler.createExceptionReply();
      WrongPolicyHelper.write(outStream, _ex);
    }
    return outStream;
  }


  public static org.omg.CORBA.portable.OutputStream __get_id_static(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler, POAOperations target)
  {
    byte result[] = null;
    org.omg.CORBA.portable.OutputStream outStream = null;
    // id is an attribute, so it arrives as "_get_id"; its value is written as a plain octet
    // sequence through OctetSeqHelper rather than ObjectIdHelper.
    result = target.id();
    outStream = handler.createReply();
    OctetSeqHelper.write(outStream, result);
    return outStream;
  }


    public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Both arguments are ignored, so every servant of this class reports exactly one repository
    // id, that of the POA interface.
    return new String[] {
      "IDL:omg.org/PortableServer/POA:1.0"
    };
  }

  /**
   * Maps operation name to handler Method. It must be declared before the static block: static
   * initializers run in textual order, and moving this below the block would hand null to
   * _POA_init_hash. It is written during class initialization and only read afterwards, by
   * _invoke.
   */
  private static HashMap _POA_hashtable = new HashMap();
  /**
   * Cached Class objects, null until the first conditional expression in _POA_init_hash fills them
   * through classOf; later uses reuse the cached value.
   */
  static Class inputStreamClass;
  static Class responseHandlerClass;
  static Class poaOperationsClass;
  static Class poaPOAClass;

  static 
    {
  try{
      // A BAD_OPERATION from a missing handler is caught here and only printed, so the class still
      // loads with the entries registered before the failure, and the rest fail at dispatch with
      // BAD_OPERATION. NoClassDefFoundError from classOf is an Error, not an Exception, so it
      // escapes this catch and class initialization fails.
      _POA_init_hash(_POA_hashtable);
  } catch(Exception ex)
    {
      // Printed to standard error only; nothing records that the table may be incomplete.
      ex.printStackTrace();
    }
    
  }
  /**
   * Public and static, so it fills whatever map is passed in; the parameter shadows the static
   * field of the same name. Each put resolves a handler with getDeclaredMethod, which finds it
   * only if its parameter list exactly matches parameterTypes.
   */
  public static void _POA_init_hash(HashMap _POA_hashtable)
  {
    // Every handler shares this (InputStream, ResponseHandler, POAOperations) signature, which is
    // also the shape of the argument array built in _invoke.
    Class parameterTypes[] = {
      inputStreamClass == null ? (inputStreamClass = classOf("org.omg.CORBA.portable.InputStream")) : inputStreamClass ,
      responseHandlerClass == null ? (responseHandlerClass = classOf("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass ,
      poaOperationsClass == null ? (poaOperationsClass = classOf("org.omg.PortableServer.POAOperations")) : poaOperationsClass
    };
    try
    {
      // poaPOAClass is loaded by name on first use and reused after that. A missing handler throws
      // BAD_OPERATION, which ends the whole method, so every entry after the failing one is left
      // unregistered.
      _POA_hashtable.put("create_POA", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_create_POA_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("find_POA", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_find_POA_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("destroy", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_destroy_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("create_thread_policy", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_create_thread_policy_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("create_lifespan_policy", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_create_lifespan_policy_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("create_id_uniqueness_policy", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_create_id_uniqueness_policy_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("create_id_assignment_policy", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_create_id_assignment_policy_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("create_implicit_activation_policy", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_create_implicit_activation_policy_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("create_servant_retention_policy", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_create_servant_retention_policy_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("create_request_processing_policy", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_create_request_processing_policy_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      // Attribute accessors are keyed with the _get_ prefix, and their handler names add a leading
      // underscore, e.g. key "_get_the_name" maps to "__get_the_name_static".
      _POA_hashtable.put("_get_the_name", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("__get_the_name_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("_get_the_parent", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("__get_the_parent_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("_get_the_POAManager", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("__get_the_POAManager_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("_get_the_children", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("__get_the_children_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      // Getter and setter share one try, so if the getter lookup fails the setter is skipped as
      // well.
      _POA_hashtable.put("_get_the_activator", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("__get_the_activator_static", parameterTypes));
      _POA_hashtable.put("_set_the_activator", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("__set_the_activator_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      // From here on, keys equal the IDL operation names and handler names are "_" + name +
      // "_static".
      _POA_hashtable.put("get_servant_manager", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_get_servant_manager_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("set_servant_manager", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_set_servant_manager_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("get_servant", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_get_servant_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("set_servant", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_set_servant_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("activate_object", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_activate_object_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("activate_object_with_id", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_activate_object_with_id_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("deactivate_object", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_deactivate_object_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("create_reference", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_create_reference_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("create_reference_with_id", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_create_reference_with_id_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("servant_to_id", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_servant_to_id_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("servant_to_reference", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_servant_to_reference_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("reference_to_servant", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_reference_to_servant_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("reference_to_id", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_reference_to_id_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("id_to_servant", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_id_to_servant_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      _POA_hashtable.put("id_to_reference", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("_id_to_reference_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    try
    {
      // Last entry; id has a reader only, so just the _get_ key is registered.
      _POA_hashtable.put("_get_id", (poaPOAClass == null ? (poaPOAClass = classOf("org.omg.PortableServer.POAPOA")) : poaPOAClass).getDeclaredMethod("__get_id_static", parameterTypes));
    }
    catch(NoSuchMethodException _e)
    {
      throw new org.omg.CORBA.BAD_OPERATION();
    }
  }
  
  /**
   * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError carrying the
   * original message, so a missing class surfaces as an unchecked Error that callers need not
   * declare.
   */
  static Class classOf(String clName)
  {
    Class cl = null;
    try
     {
       // Class.forName with one argument uses the class loader that loaded POAPOA.
       cl = Class.forName(clName);
     }
    catch (ClassNotFoundException e)
     { 
       throw new NoClassDefFoundError(e.getMessage());
     }
    return cl;
  }
}
