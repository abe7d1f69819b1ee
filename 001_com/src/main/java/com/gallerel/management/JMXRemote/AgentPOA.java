/*
 * Server-side skeleton for the JMXRemote Agent interface: a subclass supplies the operations
 * through the abstract methods, and this class turns incoming ORB requests into calls on them.
 * _invoke looks up the operation name in a static HashMap. The static initializer fills that map
 * once through _Agent_init_hash, finding each handler by reflection with the signature
 * (InputStream, ResponseHandler, AgentOperations). Each handler reads its arguments from the
 * request stream in declaration order and calls the target. It then writes a normal reply, or, for
 * handlers that catch ManagementException, an exception reply. _this narrows the servant's object
 * reference to Agent.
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

/**
 * The Agent operations are abstract here; _invoke passes this servant as the target, so every
 * handler reaches the subclass's implementations.
 */
public abstract class AgentPOA extends Servant implements InvokeHandler, AgentOperations
{

public static OutputStream _new_query_context_static
(InputStream in, ResponseHandler rh, AgentOperations target)
{
	Object result = null;
	try {

		// The operation takes no arguments, so nothing is read from in before the call.
		Query _q           = target.new_query_context(

		);
		OutputStream _out   = rh.createReply();
		QueryHelper.write(_out, _q);
		return _out;
	} catch (ManagementException merr) {
		OutputStream _out   = rh.createExceptionReply ();
		ManagementExceptionHelper.write( _out, merr);
		return _out;
	} 
}

public static OutputStream _get_XML_description_static
(InputStream in, ResponseHandler rh, AgentOperations target)
{
	Object result = null;
	try {
		// Arguments must be read in the order the client wrote them; here the single string is the
		// name passed to get_XML_description.
		String a_name = in.read_string ();
		String _result = target.get_XML_description(

			a_name
		);
		OutputStream _out = rh.createReply();
		// The result is written through XMLstringHelper, the helper for the declared XMLstring
		// return type.
		XMLstringHelper.write(_out, _result);
		return _out;
	} catch (ManagementException merr) {
		OutputStream _out   = rh.createExceptionReply ();
		ManagementExceptionHelper.write( _out, merr);
		return _out;
	} 
}

public Agent _this() 
	{
    // Narrows the object reference obtained from the servant to the Agent type so callers get a
    // typed reference.
    return AgentHelper.narrow(
    super._this_object());
	}
    public Agent _this(ORB orb) 
    {
    // Same as the no-argument form but obtains the reference using the supplied ORB.
    return AgentHelper.narrow(
    super._this_object(orb));
	}

// Dispatch an incoming request to the static handler registered for the operation
public OutputStream _invoke(String method, InputStream in, ResponseHandler rh)
{
	// Every handler is static, so m.invoke ignores its receiver; the servant travels as the third
	// argument and becomes the target.
	Object[] args = {in, rh, this};
	Method m = (Method) _Agent_hashtable.get(method);
	// An operation name absent from the table, including one whose registration failed during
	// static initialization, is rejected with BAD_OPERATION.
	if (m == null) {
		throw new BAD_OPERATION();
	}
	try {
		return (OutputStream) m.invoke(this, args);
	} catch (InvocationTargetException e) {
		// Unwraps the handler's own exception so the ORB sees it rather than the reflection
		// wrapper.
		throw (RuntimeException) e.getTargetException();
	} catch (IllegalAccessException e) {
		throw new BAD_OPERATION();
	}
}

// Handle input and output streams for Read/Write  methods

public static OutputStream __get_mbean_factory_static (
InputStream in, 
ResponseHandler rh, 
AgentOperations target) 
{
	Object result = null;
	
	// Attribute getters declare no user exceptions, so unlike the operation handlers there is no
	// exception reply path here.
	MBeanFactory _r     = target.mbean_factory(
	);
	OutputStream _out   = rh.createReply();
	MBeanFactoryHelper.write( _out, _r);
	return _out;
}

public static OutputStream __get_default_domain_static (
InputStream in, 
ResponseHandler rh, 
AgentOperations target) 
{
	Object result = null;
	
	String _r           = target.default_domain(
	);
	OutputStream _out   = rh.createReply();
	_out.write_string( _r);
	return _out;
}

public static OutputStream __get_mbean_count_static (
InputStream in, 
ResponseHandler rh, 
AgentOperations target) 
{
	Object result = null;
	
	int    _r           = target.mbean_count(
	);
	OutputStream _out   = rh.createReply();
	// write_long emits a 32-bit CORBA long, matching the Java int count.
	_out.write_long( _r);
	return _out;
}

// handle input and output for Operations

public static OutputStream _shutdown_static (
InputStream in, 
ResponseHandler rh, 
AgentOperations target) 
{
	Object result = null;
	try {
		// a_now is the only argument; if shutdown throws ManagementException the client still gets
		// an exception reply.
		boolean a_now = in.read_boolean ();
		target.shutdown(

			a_now
		);
		// A void operation still needs a reply stream so the client's waiting invocation
		// completes.
		OutputStream _out   = rh.createReply();
		// void return, nothing to do
		return _out;
	} catch (ManagementException merr) {
		OutputStream _out   = rh.createExceptionReply ();
		ManagementExceptionHelper.write( _out, merr);
		return _out;
	} 
}

public static OutputStream _new_remote_notification_broadcaster_static
(InputStream in, ResponseHandler rh, AgentOperations target)
{
	Object result = null;
	try {
		// The listener is read before the filter sequence because that is the order the arguments
		// arrive on the wire; swapping the reads would misparse the request.
		Listener a_listener = (Listener) 	ListenerHelper.read (
			in
		);
			
		RemoteNotificationFilter[] a_remote_filters = (RemoteNotificationFilter[]) 	RemoteNotificationFilterListHelper.read (
			in
		);
			
		RemoteNotificationBroadcaster _result = target.new_remote_notification_broadcaster(

			a_listener,   
			
			a_remote_filters
		);
		OutputStream _out = rh.createReply();
		RemoteNotificationBroadcasterHelper.write(_out, _result);
		return _out;
	} catch (ManagementException merr) {
		OutputStream _out   = rh.createExceptionReply ();
		ManagementExceptionHelper.write( _out, merr);
		return _out;
	} 
}

public static OutputStream _get_read_lock_static (
InputStream in, 
ResponseHandler rh, 
AgentOperations target) 
{
	Object result = null;
	try {
		// The lock name precedes the timeout on the wire, and the string returned by get_read_lock
		// is written back unchanged.
		String a_name = in.read_string ();
		LockTimeout a_timeout = (LockTimeout) 	LockTimeoutHelper.read (
			in
		);
			
		String _r           = target.get_read_lock(
			a_name,
			a_timeout
		);
		OutputStream _out   = rh.createReply();
		_out.write_string( _r);
		return _out;
	} catch (ManagementException merr) {
		OutputStream _out   = rh.createExceptionReply ();
		ManagementExceptionHelper.write( _out, merr);
		return _out;
	} 
}

public static OutputStream _get_write_lock_static (
InputStream in, 
ResponseHandler rh, 
AgentOperations target) 
{
	Object result = null;
	try {
		// Same marshalling as _get_read_lock_static; only the target method differs.
		String a_name = in.read_string ();
		LockTimeout a_timeout = (LockTimeout) 	LockTimeoutHelper.read (
			in
		);
			
		String _r           = target.get_write_lock(
			a_name,
			a_timeout
		);
		OutputStream _out   = rh.createReply();
		_out.write_string( _r);
		return _out;
	} catch (ManagementException merr) {
		OutputStream _out   = rh.createExceptionReply ();
		ManagementExceptionHelper.write( _out, merr);
		return _out;
	} 
}

public static OutputStream _renew_lock_static (
InputStream in, 
ResponseHandler rh, 
AgentOperations target) 
{
	Object result = null;
	try {
		String a_lock = in.read_string ();
		target.renew_lock(

			a_lock
		);
		OutputStream _out   = rh.createReply();
		// void return, nothing to do
		return _out;
	} catch (ManagementException merr) {
		OutputStream _out   = rh.createExceptionReply ();
		ManagementExceptionHelper.write( _out, merr);
		return _out;
	} 
}

public static OutputStream _return_lock_static (
InputStream in, 
ResponseHandler rh, 
AgentOperations target) 
{
	Object result = null;
	try {
		String a_lock = in.read_string ();
		target.return_lock(

			a_lock
		);
		OutputStream _out   = rh.createReply();
		// void return, nothing to do
		return _out;
	} catch (ManagementException merr) {
		OutputStream _out   = rh.createExceptionReply ();
		ManagementExceptionHelper.write( _out, merr);
		return _out;
	} 
}

public static OutputStream _get_named_interface_static
(InputStream in, ResponseHandler rh, AgentOperations target)
{
	Object result = null;
	try {
		String a_name = in.read_string ();
		org.omg.CORBA.Object _result = target.get_named_interface(

			a_name
		);
		OutputStream _out = rh.createReply();
		// write_Object marshals an object reference, so the client receives a reference rather
		// than a copied value.
		_out.write_Object( _result);
		return _out;
	} catch (ManagementException merr) {
		OutputStream _out   = rh.createExceptionReply ();
		ManagementExceptionHelper.write( _out, merr);
		return _out;
	} 
}

public static OutputStream _get_cascaded_objects_static
(InputStream in, ResponseHandler rh, AgentOperations target)
{
	Object result = null;
	try {
		CascadedObjectPair[] _result = target.get_cascaded_objects(

		);
		OutputStream _out = rh.createReply();
		// The sequence helper writes the whole array of pairs into the reply.
		CascadedObjectPairSeqHelper.write(_out, _result);
		return _out;
	} catch (ManagementException merr) {
		OutputStream _out   = rh.createExceptionReply ();
		ManagementExceptionHelper.write( _out, merr);
		return _out;
	} 
}

	public String[] _all_interfaces(
	POA poa, byte[] objectId)
	{
	    // Builds a new single-element array on every call; the POA and object id arguments are not
	    // consulted.
	    return new String[] { "IDL:com.sun.javax.management/JMXRemote/Agent:1.0"};
	}

/**
 * Class references filled in lazily by _Agent_init_hash and reused for every later lookup in the
 * same run.
 */
static Class inputStreamClass           = null;
static Class responseHandlerClass       = null;
static Class agentOperationsClass       = null;
static Class agentPOAClass              = null;

/**
 * Maps operation names as they arrive on the wire to handler Methods; filled during class
 * initialization and afterwards read by _invoke.
 */
private static HashMap _Agent_hashtable = new HashMap();

static {

	// Any Exception is printed and swallowed, so class initialization continues, entries already
	// added remain, and any operation left unregistered later fails in _invoke with BAD_OPERATION.
	try {
		_Agent_init_hash(_Agent_hashtable);
	}
	catch (Exception e) {
		e.printStackTrace();}
}

public static void _Agent_init_hash ( HashMap h) {
	
	// Parameter types shared by every handler lookup; getDeclaredMethod finds a handler only when
	// its parameters are exactly (InputStream, ResponseHandler, AgentOperations).
	Class classArray[]  = new Class[]{
		(inputStreamClass == null ?
			inputStreamClass =
			AgentPOA.loadClass("org.omg.CORBA.portable.InputStream") :
			inputStreamClass ),

		(responseHandlerClass == null ?
			responseHandlerClass =
			AgentPOA.loadClass("org.omg.CORBA.portable.ResponseHandler") :
			responseHandlerClass ),

		(agentOperationsClass == null ?
			agentOperationsClass =
			AgentPOA.loadClass("com.gallerel.management.JMXRemote.AgentOperations") :
			agentOperationsClass )            
	};
	// read/write methods

	try {
	// Attribute reads are keyed by their _get_ prefixed wire names and map to handlers with a
	// doubled underscore, e.g. key _get_mbean_count finds __get_mbean_count_static.
	h.put(
	"_get_mbean_factory",
	(agentPOAClass== null ?
	AgentPOA.agentPOAClass = 
	AgentPOA.loadClass("com.gallerel.management.JMXRemote.AgentPOA") :
	AgentPOA.agentPOAClass).getDeclaredMethod(
	"__get_mbean_factory_static", classArray));
	}
	catch (java.lang.NoSuchMethodException nme) {
		// A missing handler aborts registration here; BAD_OPERATION leaves the method and is
		// caught by the static initializer.
		throw new BAD_OPERATION();
	}

	try {
	h.put(
		"_get_default_domain",
		(agentPOAClass== null ?
		AgentPOA.agentPOAClass = 
		AgentPOA.loadClass("com.gallerel.management.JMXRemote.AgentPOA") :
		AgentPOA.agentPOAClass).getDeclaredMethod(
		"__get_default_domain_static", classArray));
		}
		catch (java.lang.NoSuchMethodException nme) {
			throw new BAD_OPERATION();
		}

		try {
	h.put(
		"_get_mbean_count",
		(agentPOAClass== null ?
		AgentPOA.agentPOAClass = 
		AgentPOA.loadClass("com.gallerel.management.JMXRemote.AgentPOA") :
		AgentPOA.agentPOAClass).getDeclaredMethod(
		"__get_mbean_count_static", classArray));
		}
		catch (java.lang.NoSuchMethodException nme) {
			throw new BAD_OPERATION();
		}

	// operations

		try {
			// Operations are keyed by their plain names, so the key shutdown maps to
			// _shutdown_static.
			h.put(
				"shutdown",
				(agentPOAClass== null ?
				AgentPOA.agentPOAClass = 
				AgentPOA.loadClass("com.gallerel.management.JMXRemote.AgentPOA") :
				AgentPOA.agentPOAClass).getDeclaredMethod(
				"_shutdown_static", classArray));
				}
				catch (java.lang.NoSuchMethodException nme) {
					throw new BAD_OPERATION();
				}
		
		
		try {
			h.put(
				"new_remote_notification_broadcaster",
				(agentPOAClass== null ?
				AgentPOA.agentPOAClass = 
				AgentPOA.loadClass("com.gallerel.management.JMXRemote.AgentPOA") :
				AgentPOA.agentPOAClass).getDeclaredMethod(
				"_new_remote_notification_broadcaster_static", classArray));
				}
				catch (java.lang.NoSuchMethodException nme) {
					throw new BAD_OPERATION();
				}
		
				try {
			h.put(
				"new_query_context",
				(agentPOAClass== null ?
				AgentPOA.agentPOAClass = 
				AgentPOA.loadClass("com.gallerel.management.JMXRemote.AgentPOA") :
				AgentPOA.agentPOAClass).getDeclaredMethod(
				"_new_query_context_static", classArray));
				}
				catch (java.lang.NoSuchMethodException nme) {
					throw new BAD_OPERATION();
				}

			try {
			h.put(
				"get_XML_description",
				(agentPOAClass== null ?
				AgentPOA.agentPOAClass = 
				AgentPOA.loadClass("com.gallerel.management.JMXRemote.AgentPOA") :
				AgentPOA.agentPOAClass).getDeclaredMethod(
				"_get_XML_description_static", classArray));
				}
				catch (java.lang.NoSuchMethodException nme) {
					throw new BAD_OPERATION();
				}

	
	// other methods

			try {
			h.put(
				"get_read_lock",
				(agentPOAClass== null ?
				AgentPOA.agentPOAClass = 
				AgentPOA.loadClass("com.gallerel.management.JMXRemote.AgentPOA") :
				AgentPOA.agentPOAClass).getDeclaredMethod(
				"_get_read_lock_static", classArray));
				}
				catch (java.lang.NoSuchMethodException nme) {
					throw new BAD_OPERATION();
				}

				try {
			h.put(
				"get_write_lock",
				(agentPOAClass== null ?
				AgentPOA.agentPOAClass = 
				AgentPOA.loadClass("com.gallerel.management.JMXRemote.AgentPOA") :
				AgentPOA.agentPOAClass).getDeclaredMethod(
				"_get_write_lock_static", classArray));
				}
				catch (java.lang.NoSuchMethodException nme) {
					throw new BAD_OPERATION();
				}

				try {
					h.put(
						"renew_lock",
						(agentPOAClass== null ?
						AgentPOA.agentPOAClass = 
						AgentPOA.loadClass("com.gallerel.management.JMXRemote.AgentPOA") :
						AgentPOA.agentPOAClass).getDeclaredMethod(
						"_renew_lock_static", classArray));
						}
						catch (java.lang.NoSuchMethodException nme) {
							throw new BAD_OPERATION();
						}
				try {
					h.put(
						"return_lock",
						(agentPOAClass== null ?
						AgentPOA.agentPOAClass = 
						AgentPOA.loadClass("com.gallerel.management.JMXRemote.AgentPOA") :
						AgentPOA.agentPOAClass).getDeclaredMethod(
						"_return_lock_static", classArray));
						}
						catch (java.lang.NoSuchMethodException nme) {
							throw new BAD_OPERATION();
						}

			try {
			h.put(
				"get_named_interface",
				(agentPOAClass== null ?
				AgentPOA.agentPOAClass = 
				AgentPOA.loadClass("com.gallerel.management.JMXRemote.AgentPOA") :
				AgentPOA.agentPOAClass).getDeclaredMethod(
				"_get_named_interface_static", classArray));
				}
				catch (java.lang.NoSuchMethodException nme) {
					throw new BAD_OPERATION();
				}

			try {
			h.put(
				"get_cascaded_objects",
				(agentPOAClass== null ?
				AgentPOA.agentPOAClass = 
				AgentPOA.loadClass("com.gallerel.management.JMXRemote.AgentPOA") :
				AgentPOA.agentPOAClass).getDeclaredMethod(
				"_get_cascaded_objects_static", classArray));
				}
				catch (java.lang.NoSuchMethodException nme) {
					throw new BAD_OPERATION();
				}

}

/**
 * These abstract operations are what the handlers call on the target that _invoke passes in.
 */
public abstract void renew_lock(String a_lock)
throws ManagementException;

public abstract void return_lock(String a_lock)
throws ManagementException;

public abstract org.omg.CORBA.Object get_named_interface(String a_name)
throws ManagementException;

public abstract CascadedObjectPair[] get_cascaded_objects()
throws ManagementException;

public abstract String get_read_lock(String a_name, LockTimeout a_timeout)
throws ManagementException;

public abstract String get_write_lock(String a_name, LockTimeout a_timeout)
throws ManagementException;

public abstract String get_XML_description(String a_name)
throws ManagementException;

public abstract Query new_query_context()
throws ManagementException;

public abstract RemoteNotificationBroadcaster new_remote_notification_broadcaster(Listener the_listener, RemoteNotificationFilter[] a_remote_filters)
throws ManagementException;

public abstract void shutdown(boolean a_now)
throws ManagementException;

/**
 * Attribute accessors declare no ManagementException, which is why their handlers have no
 * exception reply.
 */
public abstract int mbean_count();

public abstract String default_domain();

public abstract MBeanFactory mbean_factory();

static Class loadClass(String className) {
try {
// A missing class becomes NoClassDefFoundError, an Error that the static initializer's catch of
// Exception does not intercept, so it propagates out of class initialization.
return Class.forName(className);
}
catch (ClassNotFoundException e) {
throw new NoClassDefFoundError(e.getMessage());
}
}

}
