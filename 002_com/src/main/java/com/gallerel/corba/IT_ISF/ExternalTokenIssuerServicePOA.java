/*
 * Server-side skeleton for the external token issuer. The ORB hands each request to _invoke, which
 * looks up the operation name in a static table of reflected static handlers. It calls the
 * matching handler with the request stream, the reply handler and this servant. The table is
 * filled once at class initialization, with ServiceObjectPOA's entries first and this class's own
 * second. Each handler reads its arguments, calls the abstract operation supplied by a subclass or
 * tie, and writes either the result or a declared exception into the reply.
 */
package com.gallerel.corba.IT_ISF;

public abstract class ExternalTokenIssuerServicePOA extends org.omg.PortableServer.Servant
  implements org.omg.CORBA.portable.InvokeHandler, ExternalTokenIssuerServiceOperations, com.gallerel.corba.IT_ISF.ServiceObjectOperations{
  /**
   * Maps each operation name to its reflected handler Method; every instance shares it and reads
   * it on each request, so it must be filled before any call arrives.
   */
  private static java.util.HashMap _ExternalTokenIssuerService_hashtable = null;

  static{
    try{
      _ExternalTokenIssuerService_hashtable = new java.util.HashMap();
      ServiceObjectPOA._ServiceObject_init_hash(_ExternalTokenIssuerService_hashtable);
      _ExternalTokenIssuerService_init_hash(_ExternalTokenIssuerService_hashtable);
    }
    catch(Exception e){
      // A failure is printed and not rethrown, so _invoke later refuses any operation left out of
      // the table with BAD_OPERATION.
      e.printStackTrace();
    }
  }
  public ExternalTokenIssuerService _this(){
    return ExternalTokenIssuerServiceHelper.narrow(_this_object ());
  }
  public ExternalTokenIssuerService _this(org.omg.CORBA.ORB orb){
    return ExternalTokenIssuerServiceHelper.narrow(_this_object (orb));
  }
  public org.omg.CORBA.portable.OutputStream _invoke(java.lang.String op, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh){
    // The array order matches the handler signature (InputStream, ResponseHandler, Operations);
    // invoke ignores the receiver because the handlers are static.
    Object[] args=new Object[3];
    args[0]=in;
    args[1]=rh;
    args[2]=this;
    java.lang.reflect.Method m=
      (java.lang.reflect.Method)_ExternalTokenIssuerService_hashtable.get(op);
    if(m == null){
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    org.omg.CORBA.portable.OutputStream result=null;
    try{
      result=(org.omg.CORBA.portable.OutputStream)m.invoke(this,args);
    }
    catch (java.lang.reflect.InvocationTargetException ivkt){
      // Runtime exceptions, which include CORBA system exceptions, are rethrown unchanged so the
      // ORB can report them; any other failure is wrapped in a RuntimeException whose message is
      // its stack trace.
      if (ivkt.getTargetException() instanceof java.lang.RuntimeException){
        throw (java.lang.RuntimeException)ivkt.getTargetException();
      }
      else{
        java.io.StringWriter sw = new java.io.StringWriter();
        java.io.PrintWriter pw = new java.io.PrintWriter(sw);
        ivkt.getTargetException().printStackTrace(pw);
        throw new java.lang.RuntimeException(sw.toString());
      }
    }
    catch(java.lang.IllegalAccessException e){
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    return result;
  }

  public static org.omg.CORBA.portable.OutputStream _issue_externally_authenticated_token_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _rh, ExternalTokenIssuerServiceOperations _servant){

    org.omg.CORBA.portable.OutputStream _out = null;
    // Arguments are read in the order username, token type, supplementary info, which must match
    // the order the caller writes them; a read failure happens outside the try and leaves the
    // handler.
    String username = _in.read_string();
    String token_type = TokenTypeHelper.read(_in);
    SupplementaryBindingInfo[] supp_info = SupplementaryBindingInfoListHelper.read(_in);
    try{
      Token result = _servant.issue_externally_authenticated_token(username, token_type,
                                                                   supp_info);
      _out = _rh.createReply();
      TokenHelper.write(_out, result);
    }
    catch (BasicException e){
      // Only BasicException becomes an exception reply; other exceptions from the servant
      // propagate to _invoke.
      _out = _rh.createExceptionReply();
      BasicExceptionHelper.write(_out, e);
    }
    return _out;
  }

  /**
   * Method to return array of repo ids of interfaces supported by this object.
   * This is needed for _is_a query for ex.
   */
 public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
      // The Servant's _is_a check compares against these repository ids, so a client narrowing to
      // either interface succeeds.
      return new String[] {
          "IDL:iona.com/IT_ISF/ExternalTokenIssuerService:1.0", 
          "IDL:iona.com/IT_ISF/ServiceObject:1.0" };
   }

static Class inputStreamClass = null;
static Class responseHandlerClass = null;
static Class externalTokenIssuerServiceOperationsClass = null;
static Class externalTokenIssuerServicePOAClass = null;
/**
 * Caches the Class objects in static fields on first use and registers the handler under the
 * operation name; the parameter types must match the handler exactly, or getDeclaredMethod fails
 * and BAD_OPERATION is thrown.
 */
public static void _ExternalTokenIssuerService_init_hash(java.util.HashMap table){
  try{
    java.lang.Class[] args = {
      (inputStreamClass == null)?
      (inputStreamClass = 
        classForName("org.omg.CORBA.portable.InputStream")):
      inputStreamClass, 
      (responseHandlerClass == null)?
      (responseHandlerClass = 
        classForName("org.omg.CORBA.portable.ResponseHandler")):
      responseHandlerClass, 
      (externalTokenIssuerServiceOperationsClass == null)?
      (externalTokenIssuerServiceOperationsClass = 
        classForName("com.gallerel.corba.IT_ISF.ExternalTokenIssuerServiceOperations")):
      externalTokenIssuerServiceOperationsClass};
    table.put("issue_externally_authenticated_token",
              ((externalTokenIssuerServicePOAClass == null)?
      (externalTokenIssuerServicePOAClass = 
         classForName("com.gallerel.corba.IT_ISF.ExternalTokenIssuerServicePOA")):
      externalTokenIssuerServicePOAClass).getDeclaredMethod("_issue_externally_authenticated_token_static", args));
    }
    catch(NoSuchMethodException e){
      throw new org.omg.CORBA.BAD_OPERATION();
    }
  }
  /**
   * Turns ClassNotFoundException into an unchecked error, so the lookups can sit inside array
   * initializers without a handler.
   */
  static java.lang.Class classForName(java.lang.String className){
    try{
      return java.lang.Class.forName(className);
    }
    catch(ClassNotFoundException e){
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
