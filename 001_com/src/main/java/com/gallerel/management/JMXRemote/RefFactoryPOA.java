/*
 * Dispatches the reference factory's one remote operation, create, through a static map from
 * request name to a reflected static handler. The static initializer registers the handler before
 * any request arrives. _invoke looks the name up, passes the request stream, the reply handler and
 * this servant, and returns the reply stream. The handler decodes five arguments in wire order,
 * calls the subclass's create, and answers with the new Ref or, on ManagementException, with an
 * exception reply.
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

public abstract class RefFactoryPOA extends Servant
	implements InvokeHandler, RefFactoryOperations
{
// Maps operation names to their static dispatch methods
private static HashMap _RefFactory_hashtable;
static{
	try{	
		_RefFactory_hashtable = new HashMap();
		
// A BAD_OPERATION from the lookup is only printed, leaving the map empty. A NoClassDefFoundError
// from loadClass is an Error, so it escapes and fails class initialization.
_RefFactory_init_hash(_RefFactory_hashtable);	}
	catch(Exception e){e.printStackTrace();}
	}

  // Type-specific CORBA::Object operations
 	  public RefFactory _this() { 
		return RefFactoryHelper.narrow(_this_object());
	}
 	  public RefFactory _this(ORB orb) { 
		return RefFactoryHelper.narrow(_this_object(orb));
	}

public OutputStream _invoke(String method,
	  InputStream in,
	  ResponseHandler rh)
{
	// The handler is static, so the this receiver is ignored by Method.invoke, and the servant
	// arrives as the third argument.
	Object[] args = {in,rh,this};
	OutputStream out = null;
	Method __myMethod = (Method)_RefFactory_hashtable.get(method);
	if(__myMethod != null){
		try {
			out = (OutputStream)__myMethod.invoke(this,args);
		}
		catch (InvocationTargetException ex) {
			// Unwraps the handler's own exception so the caller sees it rather than the reflection
			// wrapper.
			throw (RuntimeException)ex.getTargetException();
		} 
		catch (IllegalAccessException ex) {
			throw new BAD_OPERATION(); 		}
	}
	else{
		// Any name other than create is rejected with a CORBA system exception.
		throw new BAD_OPERATION();
	}
 	
	return out;
}

public static OutputStream _create_static(InputStream in, ResponseHandler rh,
	RefFactoryOperations obj){
	OutputStream out = null;
	Ref _result;	
	try{ 
		// The arguments are read left to right: two strings, an MBean, a constructed attribute
		// type, then another MBean. This must match the order in which the client marshalled them.
		_result = obj.create(in.read_string(), in.read_string(), MBeanHelper.read(in), ConstructedAttributeTypeHelper.read(in), MBeanHelper.read(in));
		out = rh.createReply();
		RefHelper.write(out, _result);	}
	catch (ManagementException e){
        out = rh.createExceptionReply();
		ManagementExceptionHelper.write(out, e);
    } 
	return out;
}

public String[] _all_interfaces(POA poa,byte[] objid){
					// Lists only this servant's repository ID, which the POA uses to answer type
					// queries.
					return new String[] {"IDL:com.sun.javax.management/JMXRemote/RefFactory:1.0"};}

public static void _RefFactory_init_hash(HashMap hash){
	Method __myMethod = null;
	Class inC = inputStreamClass;
	if(inC == null) inC = inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream");
	Class rhC = responseHandlerClass;
	if(rhC == null) rhC = responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler");
	Class opC = refFactoryOperationsClass;
	if(opC == null) opC = refFactoryOperationsClass = loadClass("com.gallerel.management.JMXRemote.RefFactoryOperations");

	Class [] sig = {inC,rhC,opC};
	Class poaC = refFactoryPOAClass;
	if(poaC == null) poaC = refFactoryPOAClass = loadClass("com.gallerel.management.JMXRemote.RefFactoryPOA");
	try{
		// getDeclaredMethod finds the handler only with this exact parameter list of InputStream,
		// ResponseHandler and RefFactoryOperations. A changed signature makes the lookup throw
		// BAD_OPERATION.
		__myMethod = poaC.getDeclaredMethod("_create_static", sig);
		hash.put("create",__myMethod);
	}
	catch(NoSuchMethodException e){throw new BAD_OPERATION();}

}

static Class inputStreamClass;
static Class responseHandlerClass;
static Class refFactoryOperationsClass;
static Class refFactoryPOAClass;
static Class loadClass(String className) {
	try {
		return Class.forName (className);
    } 
	catch (ClassNotFoundException e) {
        // The Error replaces the checked exception, so a missing class aborts class initialization
        // instead of being printed and ignored.
        throw new NoClassDefFoundError (e.getMessage());
	}
}
}
