/*
 * Server-side skeleton for notification listeners. The ORB hands each request to _invoke, which
 * looks up the operation name in a static map and reflectively calls the matching static skeleton
 * method with the request stream, the response handler and this servant. The map is filled once in
 * the static initializer, where reflection finds each skeleton method by its parameter types and
 * the cached Class fields are set on first use. Subclasses supply owner(), which the skeleton
 * calls and marshals into the reply.
 */
package com.gallerel.management.JMXRemote;

import java.io.PrintWriter;
import java.io.StringWriter;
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

public abstract class NotificationListenerPOA
	extends Servant
	implements InvokeHandler, NotificationListenerOperations
{
    public NotificationListener _this()
    {
	// _this_object yields a reference for this servant through its POA, and narrow gives that
	// reference the listener type.
	return NotificationListenerHelper.narrow(_this_object());
    }

    public NotificationListener _this(ORB orb)
    {
	return NotificationListenerHelper.narrow(_this_object(orb));
    }

    // supported operations

    public OutputStream _invoke(String opName,
	InputStream in,
	ResponseHandler rh)
    {
	// The order here must match the parameter classes used to find the skeleton methods: input
	// stream, response handler, operations object.
	final Object[] params = new Object[]{in, rh, this};
	Method method = (Method) _NotificationListener_hashtable.get(opName);
	// Only _get_owner is ever put in the map, so any other operation name is rejected with
	// BAD_OPERATION.
	if (method == null)
	    throw new BAD_OPERATION();
	else
	    try
	    {
		// The skeleton methods are static, so Method.invoke ignores the receiver; the servant
		// reaches them as the third element of params.
		return (OutputStream) method.invoke(this, params);
	    }
	    catch (IllegalAccessException _ex)
	    {
		throw new BAD_OPERATION();
	    }
	catch (InvocationTargetException _ex)
	   {
               // Runtime exceptions, CORBA system exceptions among them, propagate unchanged. A
               // checked exception is turned into a RuntimeException whose message is its stack
               // trace text.
               if (_ex.getTargetException() instanceof RuntimeException)
                   throw (RuntimeException) _ex.getTargetException();
               else
                   {
                 StringWriter _sw = new StringWriter();
                 PrintWriter _pw = new PrintWriter(_sw);
                 _ex.getTargetException().printStackTrace(_pw);
                 throw new RuntimeException(_sw.toString());
                   }
           }
   }

    /**
     * Maps an operation name to its static skeleton Method; it is filled in the static initializer
     * and then only read.
     */
    private static HashMap _NotificationListener_hashtable;

    /**
     * Gets the owner from the servant, asks the response handler for a normal reply stream, writes
     * the MBean into it, and hands that stream back for the ORB to send.
     */
    public static OutputStream __get_owner_static(InputStream _in,
	ResponseHandler _context,
	NotificationListenerOperations obj)
    {
	// Reply message
	OutputStream _rh$out = null;

	// Invoke the operation
	MBean _result = obj.owner();

	// Send reply message
	_rh$out = _context.createReply();

	// Write results
	MBeanHelper.write(_rh$out, _result);

	return _rh$out;
    }

    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
	// Gives the single repository id this servant supports, whatever POA or object id is asked
	// about.
	return new String[]{"IDL:com.sun.javax.management/JMXRemote/NotificationListener:1.0"};
    }

    /**
     * Finds __get_owner_static by its exact parameter types and registers it under _get_owner, the
     * operation name CORBA uses for reading the owner attribute.
     */
    public static void _NotificationListener_init_hash(HashMap m)
    {
	// Parameter types of the static skeleton methods
	final Class[] _c = new Class[]
	{
	    inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass,
	    responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass,
	    notificationListenerOperationsClass == null ? (notificationListenerOperationsClass = classForName("com.gallerel.management.JMXRemote.NotificationListenerOperations")) : notificationListenerOperationsClass
	};
	try
	{
	    m.put("_get_owner", (notificationListenerPOAClass == null ? (notificationListenerPOAClass = classForName("com.gallerel.management.JMXRemote.NotificationListenerPOA")) : notificationListenerPOAClass).getDeclaredMethod("__get_owner_static", _c));
	}
	catch (NoSuchMethodException _ex)
	{
	    // The static initializer catches this BAD_OPERATION and prints it, which leaves the map
	    // empty.
	    throw new BAD_OPERATION();
	}
    }

    // Loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class classForName(String className)
    {
	try
	{
	    return Class.forName(className);
	}
	catch (ClassNotFoundException _ex)
	{
	    // An Error escapes the static initializer's catch of Exception, so a missing class makes
	    // initialization of this class fail.
	    throw new NoClassDefFoundError(_ex.getMessage());
	}
    }

    // Cached class objects
    static Class inputStreamClass;

    static Class responseHandlerClass;

    static Class notificationListenerOperationsClass;

    static Class notificationListenerPOAClass;

    static
    {
	try
	{
	    // Operation name to skeleton method
	    _NotificationListener_hashtable = new HashMap();
	    // The map is assigned before it is filled, so if filling fails _invoke finds an empty map
	    // rather than null.
	    _NotificationListener_init_hash(_NotificationListener_hashtable);
	} catch (Exception _ex) { _ex.printStackTrace(); }
    }

}
