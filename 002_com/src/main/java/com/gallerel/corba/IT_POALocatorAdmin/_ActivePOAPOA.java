/*
 * Server-side skeleton for ActivePOA. The static initializer fills a table that maps each IDL
 * operation name to a static method, and _invoke looks up the incoming name and calls that method
 * reflectively with the request stream, the reply handler and this servant. Each static method
 * unmarshals any arguments, calls the matching _ActivePOAOperations method that a subclass
 * supplies, then marshals the result into a reply stream that _invoke returns. Attribute reads
 * arrive under names with a _get_ prefix.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Subclasses must supply all seven operations; _ActivePOAPOATie does so by forwarding to a
 * delegate.
 */
public abstract class _ActivePOAPOA extends org.omg.PortableServer.Servant 
                                  implements org.omg.CORBA.portable.InvokeHandler,
                                             com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations{

  /**
   * Shared by every instance and filled once when the class loads; _invoke only reads from it.
   */
  private static java.util.HashMap __ActivePOA_hashtable = null;
  static 
  {
    // Exceptions from the table setup, including the BAD_OPERATION thrown for a missing method,
    // are printed here rather than rethrown, so the table keeps whatever entries were added first.
    // NoClassDefFoundError from loadClass is an Error and is not caught here.
    try {
      __ActivePOA_hashtable = new java.util.HashMap();
      __ActivePOA_init_hash (__ActivePOA_hashtable);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Narrow implementation.
   */
  public com.gallerel.corba.IT_POALocatorAdmin._ActivePOA _this() {
    // The generic reference from _this_object is narrowed through _ActivePOAHelper, which wraps it
    // in a stub when it is not already an _ActivePOA.
    return _ActivePOAHelper.narrow(_this_object());
  }

  /**
   * Narrow implementation.
   */
  public com.gallerel.corba.IT_POALocatorAdmin._ActivePOA _this(org.omg.CORBA.ORB orb) {
    // Same as above, but passes the given ORB to _this_object.
    return _ActivePOAHelper.narrow(_this_object(orb));
  }

  /**
   * Main invocation method for the POA.  Method invocation is looked up in a hashtable,
   * and the corresponding generated static method is called.  Method will either return
   * a response or throw an exception.
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String opName,
                                                     org.omg.CORBA.portable.InputStream input,
                                                     org.omg.CORBA.portable.ResponseHandler rh) {

    // The order must match the parameter types registered in __ActivePOA_init_hash: input stream,
    // response handler, then this servant as the operations object.
    Object args[] = new Object[3];
    args[0] = input;
    args[1] = rh;
    args[2] = this;

    // Names without an entry raise BAD_OPERATION. For example, an opName of "_get_id" selects
    // __get_id_static, while "id" finds nothing.
    Method method = (Method) __ActivePOA_hashtable.get(opName);
    if (method == null)
      throw new org.omg.CORBA.BAD_OPERATION();

    Object returnObj = null;
    try {
      // The registered methods are static, so the receiver given here is ignored; they reach the
      // servant through args[2].
      returnObj = method.invoke(this, args);
    }
    catch (InvocationTargetException ex) {
      // An exception was thrown by the method; rethrow it to the ORB layer.
      if (ex.getTargetException () instanceof RuntimeException) {
        throw (RuntimeException)(ex.getTargetException());
      }
      else {
        // Checked exceptions and errors are wrapped in a RuntimeException whose message is the
        // full stack trace text.
        java.io.StringWriter stringWriter = new java.io.StringWriter();
        java.io.PrintWriter printWriter = new java.io.PrintWriter (stringWriter);
        ex.getTargetException ().printStackTrace (printWriter);
        throw new RuntimeException (stringWriter.toString());
      }
    }
    catch (IllegalAccessException ex) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }

    // The cast holds because every registered method returns the stream obtained from
    // rh.createReply().
    return (org.omg.CORBA.portable.OutputStream)returnObj;
  }

  /**
   * Method that maps to IDL::_get_id.
   */
  public static org.omg.CORBA.portable.OutputStream __get_id_static(org.omg.CORBA.portable.InputStream input,
                                                                 org.omg.CORBA.portable.ResponseHandler rh,
                                                                 com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations obj) {

    // Attribute read with no arguments to unmarshal; the id bytes are written through POAIdHelper.
    byte[]  result= null;
    
    // Invoke method on delegate.

    result = obj.id();

    // Write the result to the reply stream.
    
    org.omg.CORBA.portable.OutputStream output = rh.createReply();
    
    
    // The result is written into the stream returned by createReply, so createReply must come
    // first.
    com.gallerel.corba.IT_POAIMRAdmin.POAIdHelper.write(output, result);
    
    return output;
  }

  /**
   * Method that maps to IDL::_get_name.
   */
  public static org.omg.CORBA.portable.OutputStream __get_name_static(org.omg.CORBA.portable.InputStream input,
                                                                 org.omg.CORBA.portable.ResponseHandler rh,
                                                                 com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations obj) {

    String  result= null;
    
    // Invoke method on delegate.

    result = obj.name();

    // Write the result to the reply stream.
    
    org.omg.CORBA.portable.OutputStream output = rh.createReply();
    
    
    // The name is written as a plain CORBA string, without a helper.
    output.write_string(result);
    
    return output;
  }

  /**
   * Method that maps to IDL::_get_full_name.
   */
  public static org.omg.CORBA.portable.OutputStream __get_full_name_static(org.omg.CORBA.portable.InputStream input,
                                                                 org.omg.CORBA.portable.ResponseHandler rh,
                                                                 com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations obj) {

    String[]  result= null;
    
    // Invoke method on delegate.

    result = obj.full_name();

    // Write the result to the reply stream.
    
    org.omg.CORBA.portable.OutputStream output = rh.createReply();
    
    
    // Written with the FullyQualifiedName helper from IT_POAIMRAdmin, the same type POACache.find
    // reads.
    com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.write(output, result);
    
    return output;
  }

  /**
   * Method that maps to IDL::_get_poa_info.
   */
  public static org.omg.CORBA.portable.OutputStream __get_poa_info_static(org.omg.CORBA.portable.InputStream input,
                                                                 org.omg.CORBA.portable.ResponseHandler rh,
                                                                 com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations obj) {

    com.gallerel.corba.IT_POAIMRAdmin.POA  result= null;
    
    // Invoke method on delegate.

    result = obj.poa_info();

    // Write the result to the reply stream.
    
    org.omg.CORBA.portable.OutputStream output = rh.createReply();
    
    
    // The POA record is marshalled by POAHelper from IT_POAIMRAdmin.
    com.gallerel.corba.IT_POAIMRAdmin.POAHelper.write(output, result);
    
    return output;
  }

  /**
   * Method that maps to IDL::_get_active_orbs.
   */
  public static org.omg.CORBA.portable.OutputStream __get_active_orbs_static(org.omg.CORBA.portable.InputStream input,
                                                                 org.omg.CORBA.portable.ResponseHandler rh,
                                                                 com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations obj) {

    POAActiveORBEntry[]  result= null;
    
    // Invoke method on delegate.

    result = obj.active_orbs();

    // Write the result to the reply stream.
    
    org.omg.CORBA.portable.OutputStream output = rh.createReply();
    
    
    // The replica entries are written as one sequence by POAActiveORBEntryListHelper.
    com.gallerel.corba.IT_POALocatorAdmin.POAActiveORBEntryListHelper.write(output, result);
    
    return output;
  }

  /**
   * Method that maps to IDL::destroy_replica.
   */
  public static org.omg.CORBA.portable.OutputStream _destroy_replica_static(org.omg.CORBA.portable.InputStream input,
                                                                 org.omg.CORBA.portable.ResponseHandler rh,
                                                                 com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations obj) {

    // Read "in" parameters from stream.
    
    java.lang.String  replica= null;

    // The replica name is the only argument, and it is read before the delegate is called.
    replica=  input.read_string();
    
    // Invoke method on delegate.

    obj.destroy_replica( replica); 

    // The reply is created only after destroy_replica returns. If the call throws, no reply stream
    // is made here and _invoke passes the exception on; on success the reply carries no data.
    org.omg.CORBA.portable.OutputStream output = rh.createReply();
    
    return output;
  }

  /**
   * Method that maps to IDL::destroy.
   */
  public static org.omg.CORBA.portable.OutputStream _destroy_static(org.omg.CORBA.portable.InputStream input,
                                                                 org.omg.CORBA.portable.ResponseHandler rh,
                                                                 com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations obj) {

    // Invoke method on delegate.

    obj.destroy(); 

    // As with destroy_replica, an empty reply signals completion.
    org.omg.CORBA.portable.OutputStream output = rh.createReply();
    
    return output;
  }

  // Automatic code for getting the interface ID.
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] obj_id) {
    // Reports a single repository id, taken from _ActivePOAHelper.id() so that the helper and the
    // servant agree.
    return new String[] {com.gallerel.corba.IT_POALocatorAdmin._ActivePOAHelper.id()};
  }

  /**
   * Generated method to initialize hashtable with operations.
   */
  public static void __ActivePOA_init_hash( java.util.HashMap answer ) {

    // Look up each hashtable entry and store the associated java.lang.reflect.Method
    // which can be used later in _invoke.
    
    // Java classes used for the params.
    
    Class inputCls = null;
    Class handlerCls = null;
    Class poaOptype = null;

    // One array serves every lookup, since all seven dispatch methods share the same three
    // parameter types.
    Class[] params = new Class[3];
    // Each class is loaded on first need and cached in the static fields below; later calls reuse
    // the cached Class.
    if (inputStreamClass == null) inputStreamClass =  loadClass("org.omg.CORBA.portable.InputStream");
    inputCls = inputStreamClass;
    params[0] = inputCls;
    if (responseHandlerClass == null) responseHandlerClass =  loadClass("org.omg.CORBA.portable.ResponseHandler");
    handlerCls = responseHandlerClass;
    params[1] = handlerCls;
    if (activePOAOperationsClass == null) activePOAOperationsClass =  loadClass("com.gallerel.corba.IT_POALocatorAdmin._ActivePOAOperations");
    poaOptype = activePOAOperationsClass;
    params[2] = poaOptype;
    
    
    // Each lookup has its own try block, but a missing method throws BAD_OPERATION out of this
    // method and skips every registration after it.
    try {
      if (activePOAPOAClass == null) activePOAPOAClass =  loadClass("com.gallerel.corba.IT_POALocatorAdmin._ActivePOAPOA");
      // Attributes are keyed with the _get_ prefix, matching the operation name a CORBA attribute
      // read carries to _invoke.
      answer.put("_get_id",
                 activePOAPOAClass.getDeclaredMethod("__get_id_static", params));

    }
    catch (NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION();  
    }
    
    try {
      if (activePOAPOAClass == null) activePOAPOAClass =  loadClass("com.gallerel.corba.IT_POALocatorAdmin._ActivePOAPOA");
      answer.put("_get_name",
                 activePOAPOAClass.getDeclaredMethod("__get_name_static", params));

    }
    catch (NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION();  
    }
    
    try {
      if (activePOAPOAClass == null) activePOAPOAClass =  loadClass("com.gallerel.corba.IT_POALocatorAdmin._ActivePOAPOA");
      answer.put("_get_full_name",
                 activePOAPOAClass.getDeclaredMethod("__get_full_name_static", params));

    }
    catch (NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION();  
    }
    
    try {
      if (activePOAPOAClass == null) activePOAPOAClass =  loadClass("com.gallerel.corba.IT_POALocatorAdmin._ActivePOAPOA");
      answer.put("_get_poa_info",
                 activePOAPOAClass.getDeclaredMethod("__get_poa_info_static", params));

    }
    catch (NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION();  
    }
    
    try {
      if (activePOAPOAClass == null) activePOAPOAClass =  loadClass("com.gallerel.corba.IT_POALocatorAdmin._ActivePOAPOA");
      answer.put("_get_active_orbs",
                 activePOAPOAClass.getDeclaredMethod("__get_active_orbs_static", params));

    }
    catch (NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION();  
    }
    
    try {
      if (activePOAPOAClass == null) activePOAPOAClass =  loadClass("com.gallerel.corba.IT_POALocatorAdmin._ActivePOAPOA");
      // Plain operations are keyed by their bare IDL name.
      answer.put("destroy_replica",
                 activePOAPOAClass.getDeclaredMethod("_destroy_replica_static", params));

    }
    catch (NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION();  
    }
    
    try {
      if (activePOAPOAClass == null) activePOAPOAClass =  loadClass("com.gallerel.corba.IT_POALocatorAdmin._ActivePOAPOA");
      answer.put("destroy",
                 activePOAPOAClass.getDeclaredMethod("_destroy_static", params));

    }
    catch (NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION();  
    }
    

  }

// Cache for dynamically loaded classes.
static Class inputStreamClass;
/**
 * A null field means that class has not been loaded yet.
 */
static Class responseHandlerClass;
static Class activePOAOperationsClass;
static Class activePOAPOAClass;
    
/**
 * Class.forName uses the caller's class loader, and the checked ClassNotFoundException is turned
 * into an unchecked NoClassDefFoundError so that it can leave the initialization code.
 */
static Class loadClass(String className) {
    Class cls = null;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    return cls;
}

}
