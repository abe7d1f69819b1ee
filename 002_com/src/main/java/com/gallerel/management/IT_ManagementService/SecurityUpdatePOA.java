/*
 * Dispatches CORBA requests for the SecurityUpdate interface. A static map from operation name to
 * a reflected static method is filled when the class initialises. _invoke consults it and calls
 * the method with the request stream, the response handler and this servant. Both operations read
 * one string, call the servant and send an empty normal reply.
 */
package com.gallerel.management.IT_ManagementService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;

public abstract class SecurityUpdatePOA extends org.omg.PortableServer.Servant implements InvokeHandler, com.gallerel.management.IT_ManagementService.SecurityUpdateOperations {
    
	/**
	 * Shared by all instances, and it holds two entries after a successful initialisation.
	 */
	static private HashMap _SecurityUpdate_hashtable = new HashMap();
	static {
	    // A failure is printed rather than rethrown, so later lookups of names left out raise
	    // BAD_OPERATION.
	    try{
	        // hash of methods
		    _SecurityUpdate_init_hash(_SecurityUpdate_hashtable);
	    }catch(Exception excep){
	        excep.printStackTrace();
	    }
    }

    public com.gallerel.management.IT_ManagementService.SecurityUpdate _this() {
    	return com.gallerel.management.IT_ManagementService.SecurityUpdateHelper.narrow(_this_object());
    }

    public com.gallerel.management.IT_ManagementService.SecurityUpdate _this(org.omg.CORBA.ORB orb) {
    	return com.gallerel.management.IT_ManagementService.SecurityUpdateHelper.narrow(_this_object(orb));
    }

    /**
     * Unknown names raise BAD_OPERATION. Runtime exceptions from the operation pass through
     * unchanged, and other causes become a RuntimeException carrying their printed stack trace.
     */
    public org.omg.CORBA.portable.OutputStream _invoke(java.lang.String opName, org.omg.CORBA.portable.InputStream input, ResponseHandler handler) {
    	java.lang.Object[] _params = {input, handler, this};

    	java.lang.Object _meth = _SecurityUpdate_hashtable.get(opName);
    	if(_meth == null) throw new org.omg.CORBA.BAD_OPERATION();

    	java.lang.Object return_value = null;
    	// Reflection ignores the receiver because the skeletons are static.
    	try { return_value = ((Method)_meth).invoke(this, _params); }
    	catch(InvocationTargetException ite) {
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
    	return (org.omg.CORBA.portable.OutputStream)return_value;
    }

    /**
     * Reads the role name, calls update_role and returns a reply with no body; no exception is
     * caught here.
     */
    public static org.omg.CORBA.portable.OutputStream _update_role_static(org.omg.CORBA.portable.InputStream input, ResponseHandler handler, com.gallerel.management.IT_ManagementService.SecurityUpdateOperations obj) {
        org.omg.CORBA.portable.OutputStream output = null;
    	java.lang.String rolename = input.read_string();
    	obj.update_role(rolename);
    	output = handler.createReply();
        return output;
    }

    /**
     * Same shape as _update_role_static, but for a resource name.
     */
    public static org.omg.CORBA.portable.OutputStream _update_resource_permissions_static(org.omg.CORBA.portable.InputStream input, ResponseHandler handler, com.gallerel.management.IT_ManagementService.SecurityUpdateOperations obj) {
        org.omg.CORBA.portable.OutputStream output = null;
    	java.lang.String resource = input.read_string();
    	obj.update_resource_permissions(resource);
    	output = handler.createReply();
        return output;
    }

    /**
     * Returns one repository id whatever the POA or object id.
     */
    public String[] _all_interfaces(POA poa, byte[] objectId) {
    	String[] ids = {"IDL:IT_ManagementService/SecurityUpdate:1.0" };
    	return ids;
    }

    /**
     * Looks up each skeleton by name with the three-type signature; a failed lookup throws
     * BAD_OPERATION and skips the entry after it.
     */
    public static void _SecurityUpdate_init_hash(HashMap hash) {
    	Class[] params = {
            inputStreamClass == null ? inputStreamClass = classForName("org.omg.CORBA.portable.InputStream") : inputStreamClass, 
            responseHandlerClass == null ? responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass,
            securityUpdateOperationsClass == null ? securityUpdateOperationsClass = classForName("com.gallerel.management.IT_ManagementService.SecurityUpdateOperations") : securityUpdateOperationsClass
        };

        try{
            hash.put("update_role", (securityUpdatePOAClass == null ? securityUpdatePOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityUpdatePOA") : securityUpdatePOAClass).getDeclaredMethod("_update_role_static", params));
    	}catch(NoSuchMethodException nsme){
    	    throw new org.omg.CORBA.BAD_OPERATION();
    	}

    	try{
    	    hash.put("update_resource_permissions", (securityUpdatePOAClass == null ? securityUpdatePOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityUpdatePOA") : securityUpdatePOAClass).getDeclaredMethod("_update_resource_permissions_static", params));
        }catch(NoSuchMethodException nsme){
	        throw new org.omg.CORBA.BAD_OPERATION();
	    }
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, an Error that the static block's catch
     * does not intercept.
     */
    static Class classForName(String className) {
    	try {
    	    return Class.forName(className);
        }
        catch(ClassNotFoundException e) {
    	    throw new NoClassDefFoundError(e.getMessage());
    	}
    }
    
	/**
	 * Class caches with no initialisers, so values written while the static block runs are kept.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class securityUpdateOperationsClass;
	static Class securityUpdatePOAClass;
}
