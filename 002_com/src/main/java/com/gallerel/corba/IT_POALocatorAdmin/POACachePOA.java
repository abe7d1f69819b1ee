package com.gallerel.corba.IT_POALocatorAdmin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class POACachePOA extends org.omg.PortableServer.Servant 
                                  implements org.omg.CORBA.portable.InvokeHandler,
                                             com.gallerel.corba.IT_POALocatorAdmin.POACacheOperations{

  /**
   * Maps each IDL operation name to the static skeleton method that serves it; it is filled once
   * by the static initializer and only read after that.
   */
  private static java.util.HashMap _POACache_hashtable = null;
  static 
  {
    // If building the table fails, the error is only printed; the map may then be partly filled,
    // and any operation missing from it is rejected later with BAD_OPERATION.
    try {
      _POACache_hashtable = new java.util.HashMap();
      _POACache_init_hash (_POACache_hashtable);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Narrow implementation.
   */
  public com.gallerel.corba.IT_POALocatorAdmin.POACache _this() {
    return POACacheHelper.narrow(_this_object());
  }

  /**
   * Narrow implementation.
   */
  public com.gallerel.corba.IT_POALocatorAdmin.POACache _this(org.omg.CORBA.ORB orb) {
    return POACacheHelper.narrow(_this_object(orb));
  }

  /**
   * Main invocation method for the POA.  Method invocation is looked up in a hashtable,
   * and the corresponding generated static method is called.  Method will either return
   * a response or throw an exception.
   */
  public org.omg.CORBA.portable.OutputStream _invoke(String opName,
                                                     org.omg.CORBA.portable.InputStream input,
                                                     org.omg.CORBA.portable.ResponseHandler rh) {

    // The argument order must match the parameter types registered in _POACache_init_hash: input
    // stream, response handler, then the servant as the operations object.
    Object args[] = new Object[3];
    args[0] = input;
    args[1] = rh;
    args[2] = this;

    // Unknown operation names, including names that differ only in case, find no entry and are
    // rejected with BAD_OPERATION.
    Method method = (Method) _POACache_hashtable.get(opName);
    if (method == null)
      throw new org.omg.CORBA.BAD_OPERATION();

    Object returnObj = null;
    try {
      // The target methods are static, so the receiver passed here is ignored and the servant
      // reaches them only through args[2].
      returnObj = method.invoke(this, args);
    }
    catch (InvocationTargetException ex) {
      // An exception was thrown by the method; rethrow it to the ORB layer.
      if (ex.getTargetException () instanceof RuntimeException) {
        // Runtime exceptions, which include CORBA system exceptions, are rethrown unchanged so the
        // ORB can marshal them as they are.
        throw (RuntimeException)(ex.getTargetException());
      }
      else {
        // Checked exceptions cannot pass through this signature, so they are wrapped in a
        // RuntimeException whose message holds the full stack trace.
        java.io.StringWriter stringWriter = new java.io.StringWriter();
        java.io.PrintWriter printWriter = new java.io.PrintWriter (stringWriter);
        ex.getTargetException ().printStackTrace (printWriter);
        throw new RuntimeException (stringWriter.toString());
      }
    }
    catch (IllegalAccessException ex) {
      throw new org.omg.CORBA.BAD_OPERATION();
    }

    return (org.omg.CORBA.portable.OutputStream)returnObj;
  }

  /**
   * Method that maps to IDL::find.
   */
  public static org.omg.CORBA.portable.OutputStream _find_static(org.omg.CORBA.portable.InputStream input,
                                                                 org.omg.CORBA.portable.ResponseHandler rh,
                                                                 com.gallerel.corba.IT_POALocatorAdmin.POACacheOperations obj) {

    // Skeleton for find: it reads the fully qualified POA name, calls the servant and marshals the
    // _CachedPOA reply.
    _CachedPOA  result= null;
    
    // Read "in" parameters from stream.
    
    String[]  the_poa = null;

    the_poa = com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.read(input);
    
    // Invoke method on delegate.

    result = obj.find(the_poa);

    // Write the result to the reply stream.
    
    org.omg.CORBA.portable.OutputStream output = rh.createReply();
    
    
    com.gallerel.corba.IT_POALocatorAdmin._CachedPOAHelper.write(output, result);
    
    return output;
  }

  /**
   * Method that maps to IDL::list.
   */
  public static org.omg.CORBA.portable.OutputStream _list_static(org.omg.CORBA.portable.InputStream input,
                                                                 org.omg.CORBA.portable.ResponseHandler rh,
                                                                 com.gallerel.corba.IT_POALocatorAdmin.POACacheOperations obj) {

    // Skeleton for list: it takes no in parameters and writes back the entry sequence returned by
    // the servant.
    POACacheEntry[]  result= null;
    
    // Invoke method on delegate.

    result = obj.list();

    // Write the result to the reply stream.
    
    org.omg.CORBA.portable.OutputStream output = rh.createReply();
    
    
    com.gallerel.corba.IT_POALocatorAdmin.POACacheEntryListHelper.write(output, result);
    
    return output;
  }

  // Automatic code for getting the interface ID.
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] obj_id) {
    // The repository id reported for every object this servant incarnates, whatever the POA and
    // object id are.
    return new String[] {"IDL:iona.com/IT_POALocatorAdmin/POACache:1.0"};
  }

  /**
   * Generated method to initialize hashtable with operations.
   */
  public static void _POACache_init_hash( java.util.HashMap answer ) {

    // Look up each hashtable entry and store the associated java.lang.reflect.Method
    // which can be used later in _invoke.
    
    // Java classes used for the params.
    
    Class inputCls = null;
    Class handlerCls = null;
    Class poaOptype = null;

    // Each skeleton method is looked up by this exact signature, so changing a skeleton's
    // parameter list breaks the lookup and _invoke.
    Class[] params = new Class[3];
    if (inputStreamClass == null) inputStreamClass =  loadClass("org.omg.CORBA.portable.InputStream");
    inputCls = inputStreamClass;
    params[0] = inputCls;
    if (responseHandlerClass == null) responseHandlerClass =  loadClass("org.omg.CORBA.portable.ResponseHandler");
    handlerCls = responseHandlerClass;
    params[1] = handlerCls;
    if (poaCacheOperationsClass == null) poaCacheOperationsClass =  loadClass("com.gallerel.corba.IT_POALocatorAdmin.POACacheOperations");
    poaOptype = poaCacheOperationsClass;
    params[2] = poaOptype;
    
    
    try {
      if (poaCachePOAClass == null) poaCachePOAClass =  loadClass("com.gallerel.corba.IT_POALocatorAdmin.POACachePOA");
      // The key must equal the operation name the ORB passes to _invoke.
      answer.put("find",
                 poaCachePOAClass.getDeclaredMethod("_find_static", params));

    }
    catch (NoSuchMethodException e) {
      // A missing skeleton method ends initialization here, so "list" is not registered either.
      throw new org.omg.CORBA.BAD_OPERATION();  
    }
    
    try {
      if (poaCachePOAClass == null) poaCachePOAClass =  loadClass("com.gallerel.corba.IT_POALocatorAdmin.POACachePOA");
      answer.put("list",
                 poaCachePOAClass.getDeclaredMethod("_list_static", params));

    }
    catch (NoSuchMethodException e) {
      throw new org.omg.CORBA.BAD_OPERATION();  
    }
    

  }

// Cache for dynamically loaded classes.
static Class inputStreamClass;
static Class responseHandlerClass;
static Class poaCacheOperationsClass;
static Class poaCachePOAClass;
    
/**
 * Turns a missing class into an Error, which the static initializer's catch of Exception does not
 * intercept, so class initialization fails.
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
