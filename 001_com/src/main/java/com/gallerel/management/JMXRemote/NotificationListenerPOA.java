/*
 * Serves the listener's single remote operation, reading its owner attribute, by mapping the
 * request name to a static handler found once by reflection. The static initializer fills the
 * name-to-method map before any request arrives. _invoke then looks up each incoming name and
 * calls the handler with the request stream, the reply handler and this servant, and returns the
 * reply stream the handler built. A concrete subclass supplies owner() through
 * NotificationListenerOperations.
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

public abstract class NotificationListenerPOA extends Servant
	implements InvokeHandler, NotificationListenerOperations
{
// Maps operation names to their static dispatch methods
private static HashMap _NotificationListener_hashtable;
static{
	try{	
		_NotificationListener_hashtable = new HashMap();
		
// A BAD_OPERATION from the lookup is caught and printed here, which leaves the map without that
// entry. A NoClassDefFoundError from loadClass is an Error, not an Exception, so it escapes and
// fails class initialization.
_NotificationListener_init_hash(_NotificationListener_hashtable);	}
	catch(Exception e){e.printStackTrace();}
	}

// Type-specific CORBA::Object operations
public NotificationListener _this() { 
		return NotificationListenerHelper.narrow(_this_object());
	}
public NotificationListener _this(ORB orb) { 
		return NotificationListenerHelper.narrow(_this_object(orb));
	}

public OutputStream _invoke(String method,
	  InputStream in,
	  ResponseHandler rh)
{
	// The handlers are static, so Method.invoke ignores the this receiver. The servant reaches the
	// handler as the third argument, typed as the operations interface.
	Object[] args = {in,rh,this};
	OutputStream out = null;
	Method __myMethod = (Method)_NotificationListener_hashtable.get(method);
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
		// A request name that was never registered in the map is rejected with a CORBA system
		// exception.
		throw new BAD_OPERATION();
	}
 	
	return out;
}

public static OutputStream __get_owner_static(InputStream in, ResponseHandler rh,
	NotificationListenerOperations obj){
	OutputStream out = null;
	MBean _result;	
	// The attribute getter takes no arguments, so nothing is read from in before the reply is
	// built.
	_result = obj.owner(); 
	out = rh.createReply();
	MBeanHelper.write(out, _result);	return out;
}

public String[] _all_interfaces(POA poa,byte[] objid){
					return new String[] {"IDL:com.sun.javax.management/JMXRemote/NotificationListener:1.0"};}

public static void _NotificationListener_init_hash(HashMap hash){
	Method __myMethod = null;
	Class inC = inputStreamClass;
	if(inC == null) inC = inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream");
	Class rhC = responseHandlerClass;
	if(rhC == null) rhC = responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler");
	Class opC = notificationListenerOperationsClass;
	if(opC == null) opC = notificationListenerOperationsClass = loadClass("com.gallerel.management.JMXRemote.NotificationListenerOperations");

	Class [] sig = {inC,rhC,opC};
	Class poaC = notificationListenerPOAClass;
	if(poaC == null) poaC = notificationListenerPOAClass = loadClass("com.gallerel.management.JMXRemote.NotificationListenerPOA");
	try{
		__myMethod = poaC.getDeclaredMethod("__get_owner_static", sig);
		hash.put("_get_owner",__myMethod);
	}
	catch(NoSuchMethodException e){throw new BAD_OPERATION();}
}

static Class inputStreamClass;
static Class responseHandlerClass;
static Class notificationListenerOperationsClass;
static Class notificationListenerPOAClass;
static Class loadClass(String className) {
	try {
		return Class.forName (className);
    } 
	catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError (e.getMessage());
	}
}
}
