/*
 * Dispatches the six remote operations of the query interface by looking up each request name in a
 * static map of reflected handler methods. The map is filled once by the static initializer before
 * any request is handled. Each handler reads its arguments from the request stream in declaration
 * order and calls the subclass's QueryOperations implementation. It then writes either a normal
 * reply with the result or, when the implementation throws ManagementException, an exception reply
 * carrying it.
 */
package com.gallerel.management.JMXRemote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class QueryPOA extends Servant
	implements InvokeHandler, QueryOperations
{
// Maps operation names to their static dispatch methods
private static HashMap _Query_hashtable;
static{
	try{	
		_Query_hashtable = new HashMap();
		
// A BAD_OPERATION from a failed lookup is caught and printed, so entries registered before it stay
// in the map. A NoClassDefFoundError from loadClass is an Error and escapes this catch, failing
// class initialization.
_Query_init_hash(_Query_hashtable);	}
	catch(Exception e){e.printStackTrace();}
	}

  // Type-specific CORBA::Object operations
 	  public Query _this() { 
		return QueryHelper.narrow(_this_object());
	}
 	  public Query _this(ORB orb) { 
		return QueryHelper.narrow(_this_object(orb));
	}

public OutputStream _invoke(String method,
	  InputStream in,
	  ResponseHandler rh)
{
	// The handlers are static, so Method.invoke ignores the this receiver. The servant is passed
	// as the third argument, where each handler expects QueryOperations.
	Object[] args = {in,rh,this};
	OutputStream out = null;
	Method __myMethod = (Method)_Query_hashtable.get(method);
	if(__myMethod != null){
		try {
			out = (OutputStream)__myMethod.invoke(this,args);
		}
		catch (InvocationTargetException ex) {
			// Unwraps the handler's own exception so the caller sees it instead of the reflection
			// wrapper.
			throw (RuntimeException)ex.getTargetException();
		} 
		catch (IllegalAccessException ex) {
			throw new BAD_OPERATION(); 		}
	}
	else{
		// A name missing from the map, such as an operation this interface does not define, is
		// rejected with a CORBA system exception.
		throw new BAD_OPERATION();
	}
 	
	return out;
}

public static OutputStream _destroy_static(InputStream in, ResponseHandler rh,
	QueryOperations obj){
	OutputStream out = null;
	try{
		obj.destroy();
		// The reply is created only after destroy returns, so a failed call yields an exception
		// reply instead of a half-started normal one.
		out = rh.createReply();
	}
	catch (ManagementException e){
        out = rh.createExceptionReply();
		ManagementExceptionHelper.write(out, e);
    } 
	
	return out;
}

public static OutputStream _query_mbean_static(InputStream in, ResponseHandler rh,
	QueryOperations obj){
	OutputStream out = null;
	MBeanCollectionI _result;	
	try{ 
		// Java evaluates arguments left to right, so the two strings and the ulong are consumed in
		// exactly the order the client wrote them.
		_result = obj.query_mbean(in.read_string(), in.read_string(), in.read_ulong());
		out = rh.createReply();
		MBeanCollectionIHelper.write(out, _result);	}
	catch (ManagementException e){
        out = rh.createExceptionReply();
		ManagementExceptionHelper.write(out, e);
    } 
	return out;
}

public static OutputStream _query_names_static(InputStream in, ResponseHandler rh,
	QueryOperations obj){
	OutputStream out = null;
	String _result[];	
	try{ 
		_result = obj.query_names(in.read_string(), in.read_string());
		out = rh.createReply();
		// The name array is sent as a string sequence, with its count first.
		seq_stringHelper.write(out, _result);	}
	catch (ManagementException e){
        out = rh.createExceptionReply();
		ManagementExceptionHelper.write(out, e);
    } 
	return out;
}

public static OutputStream _is_registered_static(InputStream in, ResponseHandler rh,
	QueryOperations obj){
	OutputStream out = null;
	boolean _result;	
	try{ 
		_result = obj.is_registered(in.read_string());
		out = rh.createReply();
		// The boolean is written directly, with no helper, as a single octet.
		out.write_boolean(_result); 
	} 
	catch (ManagementException e){
        out = rh.createExceptionReply();
		ManagementExceptionHelper.write(out, e);
    } 
	return out;
}

public static OutputStream _get_mbean_static(InputStream in, ResponseHandler rh,
	QueryOperations obj){
	OutputStream out = null;
	MBean _result;	
	try{ 
		_result = obj.get_mbean(in.read_string(), in.read_string());
		out = rh.createReply();
		MBeanHelper.write(out, _result);	}
	catch (ManagementException e){
        out = rh.createExceptionReply();
		ManagementExceptionHelper.write(out, e);
    } 
	return out;
}

public static OutputStream _get_named_interface_static(InputStream in, ResponseHandler rh,
	QueryOperations obj){
	OutputStream out = null;
	org.omg.CORBA.Object _result;	
	try{ 
		_result = obj.get_named_interface(in.read_string());
		out = rh.createReply();
		// write_Object sends an object reference, which the client can narrow to the interface it
		// expects.
		out.write_Object(_result);	}
	catch (ManagementException e){
        out = rh.createExceptionReply();
		ManagementExceptionHelper.write(out, e);
    } 
	return out;
}

public String[] _all_interfaces(POA poa,byte[] objid){
					// Lists only this servant's repository ID, which the POA uses to answer type
					// queries such as _is_a.
					return new String[] {"IDL:com.sun.javax.management/JMXRemote/Query:1.0"};}

public static void _Query_init_hash(HashMap hash){
	Method __myMethod = null;
	Class inC = inputStreamClass;
	if(inC == null) inC = inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream");
	Class rhC = responseHandlerClass;
	if(rhC == null) rhC = responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler");
	Class opC = queryOperationsClass;
	if(opC == null) opC = queryOperationsClass = loadClass("com.gallerel.management.JMXRemote.QueryOperations");

	Class [] sig = {inC,rhC,opC};
	Class poaC = queryPOAClass;
	if(poaC == null) poaC = queryPOAClass = loadClass("com.gallerel.management.JMXRemote.QueryPOA");
	try{
		__myMethod = poaC.getDeclaredMethod("_destroy_static", sig);
		hash.put("destroy",__myMethod);
	}
	catch(NoSuchMethodException e){throw new BAD_OPERATION();}

	// By now the class is cached and non-null, so this and the later checks never load it again.
	poaC = queryPOAClass;
	if(poaC == null) poaC = queryPOAClass = loadClass("com.gallerel.management.JMXRemote.QueryPOA");
	try{
		__myMethod = poaC.getDeclaredMethod("_query_mbean_static", sig);
		hash.put("query_mbean",__myMethod);
	}
	catch(NoSuchMethodException e){throw new BAD_OPERATION();}

	poaC = queryPOAClass;
	if(poaC == null) poaC = queryPOAClass = loadClass("com.gallerel.management.JMXRemote.QueryPOA");
	try{
		__myMethod = poaC.getDeclaredMethod("_query_names_static", sig);
		hash.put("query_names",__myMethod);
	}
	catch(NoSuchMethodException e){throw new BAD_OPERATION();}

	poaC = queryPOAClass;
	if(poaC == null) poaC = queryPOAClass = loadClass("com.gallerel.management.JMXRemote.QueryPOA");
	try{
		__myMethod = poaC.getDeclaredMethod("_is_registered_static", sig);
		hash.put("is_registered",__myMethod);
	}
	catch(NoSuchMethodException e){throw new BAD_OPERATION();}

	poaC = queryPOAClass;
	if(poaC == null) poaC = queryPOAClass = loadClass("com.gallerel.management.JMXRemote.QueryPOA");
	try{
		__myMethod = poaC.getDeclaredMethod("_get_mbean_static", sig);
		hash.put("get_mbean",__myMethod);
	}
	catch(NoSuchMethodException e){throw new BAD_OPERATION();}

	poaC = queryPOAClass;
	if(poaC == null) poaC = queryPOAClass = loadClass("com.gallerel.management.JMXRemote.QueryPOA");
	try{
		__myMethod = poaC.getDeclaredMethod("_get_named_interface_static", sig);
		hash.put("get_named_interface",__myMethod);
	}
	catch(NoSuchMethodException e){throw new BAD_OPERATION();}

}

/**
 * These caches of the reflected classes are filled on first use by the init method and reused by
 * every later lookup.
 */
static Class inputStreamClass;
static Class responseHandlerClass;
static Class queryOperationsClass;
static Class queryPOAClass;
/**
 * Turns a missing class into NoClassDefFoundError, an Error that the static initializer's catch of
 * Exception does not intercept.
 */
static Class loadClass(String className) {
	try {
		return Class.forName (className);
    } 
	catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError (e.getMessage());
	}
}
}
