/*
 * Server-side skeleton for the login service. _invoke looks up the requested operation name in a
 * static table of reflected static handlers and calls the match with the request stream, the reply
 * handler and this servant. The table is filled once at class initialization, with the three login
 * operations first and ServiceObjectPOA's entries second. Each handler reads its arguments, calls
 * the abstract operation supplied by a subclass or tie, and writes a Token, an empty reply or a
 * LoginException reply. Unknown operation names and failed lookups end in BAD_OPERATION.
 */
package com.gallerel.corba.IT_ISF;

public abstract class LoginServicePOA extends org.omg.PortableServer.Servant
  implements org.omg.CORBA.portable.InvokeHandler, LoginServiceOperations, com.gallerel.corba.IT_ISF.ServiceObjectOperations{
  /**
   * Maps each operation name to its handler Method and is shared by every instance; requests only
   * read it, after the static initializer has filled it.
   */
  private static java.util.HashMap _LoginService_hashtable = null;
  static{
    try{
      _LoginService_hashtable = new java.util.HashMap();
      // Own entries go in first and ServiceObjectPOA's second, and HashMap.put keeps the last
      // value, so a ServiceObjectPOA entry with the same name would replace one put here.
      _LoginService_init_hash(_LoginService_hashtable);
      ServiceObjectPOA._ServiceObject_init_hash(_LoginService_hashtable);
    }
    catch(Exception e){
      // A failure is printed and not rethrown; _invoke then refuses any operation left out of the
      // table.
      e.printStackTrace();
    }
  }
  /**
   * Obtains the object reference for this servant from the POA machinery and narrows it to
   * LoginService.
   */
  public LoginService _this(){
    return LoginServiceHelper.narrow(_this_object ());
  }
  public LoginService _this(org.omg.CORBA.ORB orb){
    return LoginServiceHelper.narrow(_this_object (orb));
  }
  public org.omg.CORBA.portable.OutputStream _invoke(java.lang.String op, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh){
    // The argument order must match the handler parameters; the receiver passed to invoke is
    // ignored because the handlers are static.
    Object[] args=new Object[3];
    args[0]=in;
    args[1]=rh;
    args[2]=this;
    java.lang.reflect.Method m=
      (java.lang.reflect.Method)_LoginService_hashtable.get(op);
    if(m == null){
      throw new org.omg.CORBA.BAD_OPERATION();
    }
    org.omg.CORBA.portable.OutputStream result=null;
    try{
      result=(org.omg.CORBA.portable.OutputStream)m.invoke(this,args);
    }
    catch (java.lang.reflect.InvocationTargetException ivkt){
      // System exceptions are runtime exceptions and pass through unchanged; checked failures are
      // wrapped, with their stack trace as the message.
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
  public static org.omg.CORBA.portable.OutputStream _login_username_password_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _rh, LoginServiceOperations _servant){
    org.omg.CORBA.portable.OutputStream _out = null;
    // The three strings are read in declaration order, matching how the caller writes them; the
    // password arrives as a plain string in the request.
    String username = _in.read_string();
    String password = _in.read_string();
    String supp_info = _in.read_string();
    try{
      Token result = _servant.login_username_password(username, password, supp_info);
         _out = _rh.createReply();
         TokenHelper.write(_out, result);
      }catch(com.gallerel.corba.IT_ISF.LoginException e){
         // A LoginException becomes a user-exception reply carrying its repository id, reason and
         // message; anything else propagates to _invoke.
         _out = _rh.createExceptionReply();
        LoginExceptionHelper.write(_out, e);
    }
    return _out;
  }
  public static org.omg.CORBA.portable.OutputStream _login_tls_client_auth_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _rh, LoginServiceOperations _servant){
    org.omg.CORBA.portable.OutputStream _out = null;
    String user_id = _in.read_string();
    try{
      Token result = _servant.login_tls_client_auth(user_id);
         _out = _rh.createReply();
         TokenHelper.write(_out, result);
      }catch(com.gallerel.corba.IT_ISF.LoginException e){
         _out = _rh.createExceptionReply();
        LoginExceptionHelper.write(_out, e);
    }
    return _out;
  }
  public static org.omg.CORBA.portable.OutputStream _logout_static(org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _rh, LoginServiceOperations _servant){
    org.omg.CORBA.portable.OutputStream _out = null;
    // The token is read before the try, so a malformed token fails before the servant is called.
    Token token = TokenHelper.read(_in);
    try{
      _servant.logout(token);
         // logout returns nothing, so the normal reply carries no body.
         _out = _rh.createReply();
      }catch(com.gallerel.corba.IT_ISF.LoginException e){
         _out = _rh.createExceptionReply();
        LoginExceptionHelper.write(_out, e);
    }
    return _out;
  }
  /**
   * Method to return array of repo ids of interfaces supported by this object.
   * This is needed for _is_a query for ex.
   */
 public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
      // The Servant's _is_a consults these repository ids; listing ServiceObject lets clients
      // narrow to the base interface as well.
      return new String[] {"IDL:iona.com/IT_ISF/LoginService:1.0","IDL:iona.com/IT_ISF/ServiceObject:1.0"};
   }
static Class inputStreamClass = null;
static Class responseHandlerClass = null;
static Class loginServiceOperationsClass = null;
static Class loginServicePOAClass = null;
/**
 * Registers the three handlers, each in its own try so that the names are resolved one by one. The
 * Class fields are cached after the first lookup. Each parameter list must equal the handler
 * signature, or BAD_OPERATION is thrown.
 */
public static void _LoginService_init_hash(java.util.HashMap table){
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
      (loginServiceOperationsClass == null)?
      (loginServiceOperationsClass = 
        classForName("com.gallerel.corba.IT_ISF.LoginServiceOperations")):
      loginServiceOperationsClass};
    table.put("login_username_password",
              ((loginServicePOAClass == null)?
      (loginServicePOAClass = 
         classForName("com.gallerel.corba.IT_ISF.LoginServicePOA")):
      loginServicePOAClass).getDeclaredMethod("_login_username_password_static", args));
    }
    catch(NoSuchMethodException e){
      throw new org.omg.CORBA.BAD_OPERATION();
    }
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
      (loginServiceOperationsClass == null)?
      (loginServiceOperationsClass = 
        classForName("com.gallerel.corba.IT_ISF.LoginServiceOperations")):
      loginServiceOperationsClass};
    table.put("login_tls_client_auth",
              ((loginServicePOAClass == null)?
      (loginServicePOAClass = 
         classForName("com.gallerel.corba.IT_ISF.LoginServicePOA")):
      loginServicePOAClass).getDeclaredMethod("_login_tls_client_auth_static", args));
    }
    catch(NoSuchMethodException e){
      throw new org.omg.CORBA.BAD_OPERATION();
    }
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
      (loginServiceOperationsClass == null)?
      (loginServiceOperationsClass = 
        classForName("com.gallerel.corba.IT_ISF.LoginServiceOperations")):
      loginServiceOperationsClass};
    table.put("logout",
              ((loginServicePOAClass == null)?
      (loginServicePOAClass = 
         classForName("com.gallerel.corba.IT_ISF.LoginServicePOA")):
      loginServicePOAClass).getDeclaredMethod("_logout_static", args));
    }
    catch(NoSuchMethodException e){
      throw new org.omg.CORBA.BAD_OPERATION();
    }
  }
  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError, which needs no declaration, so it can be
   * used inside the array initializers.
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
