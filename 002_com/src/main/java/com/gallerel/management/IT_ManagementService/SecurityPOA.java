/*
 * Dispatches incoming CORBA requests for the Security interface to a servant's SecurityOperations
 * methods. A static block fills a map from operation name to a reflected static skeleton method.
 * _invoke looks up the request's operation name and calls that skeleton with the request stream,
 * the response handler and this servant, then returns the reply stream the skeleton builds. Each
 * skeleton reads its arguments from the stream in a fixed order and calls the matching operation.
 * It then writes either a normal reply or, for ManagementException, an exception reply. Subclasses
 * supply the operations themselves.
 */
package com.gallerel.management.IT_ManagementService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;

public abstract class SecurityPOA extends org.omg.PortableServer.Servant implements InvokeHandler, com.gallerel.management.IT_ManagementService.SecurityOperations {
    
	/**
	 * Maps operation name to java.lang.reflect.Method and is shared by every instance; it is
	 * filled once when the class initialises and after that is only read by _invoke.
	 */
	private static HashMap _Security_hashtable = new HashMap();
	
	static {
	    // If building the table throws an Exception, the stack trace is printed and class loading
	    // continues with whatever entries were added before the failure, so a request for any name
	    // left out ends in BAD_OPERATION.
	    try{
	        // hash of methods
		    _Security_init_hash(_Security_hashtable);
	    }catch(Exception excep){
	        excep.printStackTrace();
	    }
    }
    
	
    /**
     * _this_object gives the generic object reference for this servant, and SecurityHelper.narrow
     * turns it into the Security type.
     */
    public com.gallerel.management.IT_ManagementService.Security _this() {
	    return com.gallerel.management.IT_ManagementService.SecurityHelper.narrow(_this_object());
    }

    /**
     * Same as _this(), but the ORB is passed so that _this_object can implicitly activate the
     * servant under that ORB's root POA when it is not yet active.
     */
    public com.gallerel.management.IT_ManagementService.Security _this(org.omg.CORBA.ORB orb) {
	    return com.gallerel.management.IT_ManagementService.SecurityHelper.narrow(_this_object(orb));
    }

    /**
     * Called by the ORB once per request; opName is the IDL operation name, such as perform_login,
     * and input is positioned at the first argument.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(java.lang.String opName, org.omg.CORBA.portable.InputStream input, ResponseHandler handler) {
	    // The argument order must match the parameter types registered in _Security_init_hash:
	    // InputStream, ResponseHandler, SecurityOperations.
	    java.lang.Object[] _params = {input, handler, this};

	    java.lang.Object _meth = _Security_hashtable.get(opName);
	    // Names not in the table are rejected with BAD_OPERATION before any argument is read.
	    if(_meth == null) throw new org.omg.CORBA.BAD_OPERATION();

	    java.lang.Object return_value = null;
	    // The skeletons are static, so reflection ignores the receiver passed here; the servant
	    // reaches the skeleton only as the third argument.
	    try { return_value = ((Method)_meth).invoke(this, _params); }
	    catch(InvocationTargetException ite) {
	        // Runtime exceptions, which include CORBA system exceptions, are rethrown unchanged so
	        // the ORB can report them; any other cause, an Error included, is replaced by a
	        // RuntimeException whose message is the cause's printed stack trace.
	        if(ite.getTargetException() instanceof RuntimeException)
		        throw (RuntimeException)ite.getTargetException();
	        else {
		        java.io.StringWriter sw = new java.io.StringWriter();
		        java.io.PrintWriter pw = new java.io.PrintWriter(sw);
		        ite.getTargetException().printStackTrace(pw);
		        throw new RuntimeException(sw.toString());
	        }
	    }
        catch(IllegalAccessException iae) { throw new org.omg.CORBA.BAD_OPERATION(); }
    	// The cast holds because every registered skeleton returns an OutputStream.
    	return (org.omg.CORBA.portable.OutputStream)return_value;
    }

    /**
     * Reads nothing from the stream and catches nothing, so any exception from prior_login leaves
     * through _invoke; the reply body is a single boolean.
     */
    public static org.omg.CORBA.portable.OutputStream _prior_login_static(org.omg.CORBA.portable.InputStream input, ResponseHandler handler, com.gallerel.management.IT_ManagementService.SecurityOperations obj) {
        org.omg.CORBA.portable.OutputStream output = null;
        boolean result = obj.prior_login();
        output = handler.createReply();
        output.write_boolean(result);
    	return output;
    }

    /**
     * Reads username then password, calls perform_login with a fresh StringHolder for the out
     * parameter, and replies with the SecurityControl value followed by the credential string; a
     * ManagementException yields an exception reply instead.
     */
    public static org.omg.CORBA.portable.OutputStream _perform_login_static(org.omg.CORBA.portable.InputStream input, ResponseHandler handler, com.gallerel.management.IT_ManagementService.SecurityOperations obj) {
        org.omg.CORBA.portable.OutputStream output = null;
        try {
	    java.lang.String username = input.read_string();
	    java.lang.String password = input.read_string();
	        org.omg.CORBA.StringHolder credential = new org.omg.CORBA.StringHolder();
	    com.gallerel.management.IT_ManagementService.SecurityControl result = obj.perform_login(username, password, credential);
	        output = handler.createReply();
	        com.gallerel.management.IT_ManagementService.SecurityControlHelper.write(output, result);
	        // credential.value is whatever perform_login left in the holder, and it is still null
	        // if the operation never set it.
	        output.write_string(credential.value);
	        return output;
	    } catch(com.gallerel.management.JMXRemote.ManagementException exception){
    	    // output is only created after the call returns, so the exception path never has a
    	    // half-written normal reply to discard.
    	    output = handler.createExceptionReply();
	        com.gallerel.management.JMXRemote.ManagementExceptionHelper.write(output, exception);
	        return output;
	    }
    }

    /**
     * Reads user, password and root_password in that order, which must match the order the caller
     * marshalled them in; the reply is the boolean from add_user.
     */
    public static org.omg.CORBA.portable.OutputStream _add_user_static(org.omg.CORBA.portable.InputStream input, ResponseHandler handler, com.gallerel.management.IT_ManagementService.SecurityOperations obj) {
        org.omg.CORBA.portable.OutputStream output = null;
        try {
	    java.lang.String user = input.read_string();
	    java.lang.String password = input.read_string();
	    java.lang.String root_password = input.read_string();
	    boolean result = obj.add_user(user, password, root_password);
	    output = handler.createReply();
	    output.write_boolean(result);
	    return output;
	} catch(com.gallerel.management.JMXRemote.ManagementException exception){
	    output = handler.createExceptionReply();
	    com.gallerel.management.JMXRemote.ManagementExceptionHelper.write(output, exception);
	    return output;
	}
    }

    /**
     * Reads two strings, user then root_password.
     */
    public static org.omg.CORBA.portable.OutputStream _remove_user_static(org.omg.CORBA.portable.InputStream input, ResponseHandler handler, com.gallerel.management.IT_ManagementService.SecurityOperations obj) {
        org.omg.CORBA.portable.OutputStream output = null;
        try {
	    java.lang.String user = input.read_string();
	    java.lang.String root_password = input.read_string();
	    boolean result = obj.remove_user(user, root_password);
	    output = handler.createReply();
	    output.write_boolean(result);
	    return output;
	} catch(com.gallerel.management.JMXRemote.ManagementException exception){
	    output = handler.createExceptionReply();
	    com.gallerel.management.JMXRemote.ManagementExceptionHelper.write(output, exception);
	    return output;
	}
    }

    /**
     * Reads the arguments as user, current_password, new_password.
     */
    public static org.omg.CORBA.portable.OutputStream _change_password_static(org.omg.CORBA.portable.InputStream input, ResponseHandler handler, com.gallerel.management.IT_ManagementService.SecurityOperations obj) {
        org.omg.CORBA.portable.OutputStream output = null;
        try {
	    java.lang.String user = input.read_string();
	    java.lang.String current_password = input.read_string();
	    java.lang.String new_password = input.read_string();
	    boolean result = obj.change_password(user, current_password, new_password);
	    output = handler.createReply();
	    output.write_boolean(result);
	    return output;
	} catch(com.gallerel.management.JMXRemote.ManagementException exception){
	    output = handler.createExceptionReply();
	    com.gallerel.management.JMXRemote.ManagementExceptionHelper.write(output, exception);
	    return output;
	}
    }

    /**
     * Reads the arguments as user, users_new_password, root_password; root_password comes last
     * here.
     */
    public static org.omg.CORBA.portable.OutputStream _reset_password_static(org.omg.CORBA.portable.InputStream input, ResponseHandler handler, com.gallerel.management.IT_ManagementService.SecurityOperations obj) {
        org.omg.CORBA.portable.OutputStream output = null;
        try {
	    java.lang.String user = input.read_string();
	    java.lang.String users_new_password = input.read_string();
	    java.lang.String root_password = input.read_string();
	    boolean result = obj.reset_password(user, users_new_password, root_password);
	    output = handler.createReply();
	    output.write_boolean(result);
	    return output;
	} catch(com.gallerel.management.JMXRemote.ManagementException exception){
	    output = handler.createExceptionReply();
	    com.gallerel.management.JMXRemote.ManagementExceptionHelper.write(output, exception);
	    return output;
	}
    }

    /**
     * Reads a single string; the returned name array is written with UserListHelper, and a
     * ManagementException yields an exception reply.
     */
    public static org.omg.CORBA.portable.OutputStream _get_all_users_static(org.omg.CORBA.portable.InputStream input, ResponseHandler handler, com.gallerel.management.IT_ManagementService.SecurityOperations obj) {
        org.omg.CORBA.portable.OutputStream output = null;
        try {
	    java.lang.String root_password = input.read_string();
	    java.lang.String[] result = obj.get_all_users(root_password);
	    output = handler.createReply();
	    UserListHelper.write(output, result);
	    return output;
	} catch(com.gallerel.management.JMXRemote.ManagementException exception){
	    output = handler.createExceptionReply();
	    com.gallerel.management.JMXRemote.ManagementExceptionHelper.write(output, exception);
	    return output;
	    }
    }

    /**
     * Returns the repository ids this servant supports; the same one-element list comes back
     * whatever the POA or object id.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId) {
    	String[] ids = {"IDL:IT_ManagementService/Security:1.0" };
    	return ids;
    }

    /**
     * Registers one entry for each of the seven IDL operations, each found by getDeclaredMethod
     * with the shared three-type signature. If a skeleton is renamed or its parameters change
     * without this table changing, the lookup throws BAD_OPERATION for that entry and the entries
     * after it are never added.
     */
    public static void _Security_init_hash(HashMap hash) {
	    // Each Class object is looked up once and cached in the static fields below; each ternary
	    // assigns on first use and reuses the cached value afterwards.
	    Class[] params = {
	        inputStreamClass == null ? inputStreamClass = classForName("org.omg.CORBA.portable.InputStream") : inputStreamClass, 
	        responseHandlerClass == null ? responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass,
	        securityOperationsClass == null ? securityOperationsClass = classForName("com.gallerel.management.IT_ManagementService.SecurityOperations") : securityOperationsClass
	    };

	    try{
	        // The key is the operation name the client sends, and the value is the matching static
	        // skeleton of this class.
	        hash.put("prior_login", (securityPOAClass == null ? securityPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityPOA") : securityPOAClass).getDeclaredMethod("_prior_login_static", params));
	    }catch(NoSuchMethodException nsme){
	        throw new org.omg.CORBA.BAD_OPERATION();
	    }
    	
	    try{
	        hash.put("perform_login", (securityPOAClass == null ? securityPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityPOA") : securityPOAClass).getDeclaredMethod("_perform_login_static", params));
	    }catch(NoSuchMethodException nsme){
    	    throw new org.omg.CORBA.BAD_OPERATION();
	    }
    	
	    try{
	        hash.put("add_user", (securityPOAClass == null ? securityPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityPOA") : securityPOAClass).getDeclaredMethod("_add_user_static", params));
	    }catch(NoSuchMethodException nsme){
	        throw new org.omg.CORBA.BAD_OPERATION();
	    }
    	
	    try{
	        hash.put("remove_user", (securityPOAClass == null ? securityPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityPOA") : securityPOAClass).getDeclaredMethod("_remove_user_static", params));
	    }catch(NoSuchMethodException nsme){
	        throw new org.omg.CORBA.BAD_OPERATION();
	    }
    	
	    try{
	        hash.put("change_password", (securityPOAClass == null ? securityPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityPOA") : securityPOAClass).getDeclaredMethod("_change_password_static", params));
	    }catch(NoSuchMethodException nsme){
	        throw new org.omg.CORBA.BAD_OPERATION();
	    }
    	
	    try{
	        hash.put("reset_password", (securityPOAClass == null ? securityPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityPOA") : securityPOAClass).getDeclaredMethod("_reset_password_static", params));
	    }catch(NoSuchMethodException nsme){
	        throw new org.omg.CORBA.BAD_OPERATION();
    	}
    	
	    try{
	        hash.put("get_all_users", (securityPOAClass == null ? securityPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityPOA") : securityPOAClass).getDeclaredMethod("_get_all_users_static", params));
	    }catch(NoSuchMethodException nsme){
    	    throw new org.omg.CORBA.BAD_OPERATION();
    	}
    }

    /**
     * Loads a class by name and turns a missing class into NoClassDefFoundError, so callers need
     * not handle the checked exception.
     */
    static Class classForName(String className) {
	    try {
	        return Class.forName(className);
	    }
	    catch(ClassNotFoundException e) {
	        // NoClassDefFoundError is an Error, not an Exception, so the static block's catch does
	        // not stop it and class initialisation fails.
	        throw new NoClassDefFoundError(e.getMessage());
	    }
    }
    
    /**
     * Caches filled by _Security_init_hash; they have no initialisers, so values set while the
     * static block runs are not reset when these declarations are reached.
     */
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class securityOperationsClass;
    static Class securityPOAClass;
    
}
