/*
 * Server-side skeleton for the POA manager. _invoke maps an operation name to one of five static
 * skeletons through a table built at class initialisation, and calls it with the request stream,
 * the reply handler and this servant. Each skeleton reads its arguments in IDL order, calls the
 * matching abstract operation on the subclass or tie delegate, and returns the reply stream.
 * AdapterInactive from activate, hold_requests, discard_requests or deactivate becomes an
 * exception reply carrying the marshalled exception; runtime exceptions propagate out of _invoke.
 */
package org.omg.PortableServer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POAManagerPackage.AdapterInactive;
import org.omg.PortableServer.POAManagerPackage.State;

public abstract class POAManagerPOA extends Servant
	implements InvokeHandler, POAManagerOperations
{

	/**
	 * Maps operation names to static skeleton Methods; shared by every instance.
	 */
	private static java.util.HashMap _POAManager_hashtable;
	static
	{
		try
		{
			_POAManager_hashtable = new java.util.HashMap();
			_POAManager_init_hash(_POAManager_hashtable);
		}
		catch(Exception e)
		{
			// Exceptions are printed rather than rethrown; an Error from loadClass still escapes
			// and fails class initialisation.
			e.printStackTrace();
		}
	}

	// Methods
	public POAManager _this()
	{
		return POAManagerHelper.narrow(_this_object());
	}

 
	public POAManager _this(org.omg.CORBA.ORB orb)
	{
		return POAManagerHelper.narrow(_this_object(orb));
	}

 
	public OutputStream _invoke(String opName, InputStream in, ResponseHandler rh)
	{
		Object[] args = new Object[3];
		args[0] = in;
		args[1] = rh;
		args[2] = this;
		Method m;
		OutputStream out = null;
		// A name not in the table, e.g. one this interface does not define, raises BAD_OPERATION.
		m = (Method) _POAManager_hashtable.get(opName);
		if(m == null)
			throw new org.omg.CORBA.BAD_OPERATION();
		try
		{
			// The target is ignored for static methods; the servant reaches the skeleton as its
			// third argument.
			out = (OutputStream)m.invoke(this, args);
		}
		catch(InvocationTargetException it)
		{
			// Unwraps the skeleton's exception so the caller sees it directly.
			throw (RuntimeException) it.getTargetException();
		}
		catch(IllegalAccessException ie)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return out;
	}

	public static OutputStream _activate_static(InputStream in, ResponseHandler rh, POAManagerOperations obj)
	{
		OutputStream out = null;
		try
		{
			obj.activate();
			// createReply is called only after the operation returns normally, so a failure never
			// leaves a normal reply started.
			out = rh.createReply();
			return out;
		}
		catch(AdapterInactive __ex)
		{
			// createExceptionReply starts a user-exception reply, and the helper then writes the
			// exception body into it.
			out = rh.createExceptionReply();
			org.omg.PortableServer.POAManagerPackage.AdapterInactiveHelper.write(out, __ex);
		}
		return out;
	}

 
	public static OutputStream _hold_requests_static(InputStream in, ResponseHandler rh, POAManagerOperations obj)
	{
		OutputStream out = null;
		try
		{
			// The single boolean argument is read before the call, in the order the client
			// marshalled it.
			boolean wait_for_completion = in.read_boolean();
			obj.hold_requests(wait_for_completion);
			out = rh.createReply();
		}
		catch(AdapterInactive __ex)
		{
			out = rh.createExceptionReply();
			org.omg.PortableServer.POAManagerPackage.AdapterInactiveHelper.write(out, __ex);
		}
		return out;
	}

 
	public static OutputStream _discard_requests_static(InputStream in, ResponseHandler rh, POAManagerOperations obj)
	{
		OutputStream out = null;
		try
		{
			boolean wait_for_completion = in.read_boolean();
			obj.discard_requests(wait_for_completion);
			out = rh.createReply();
		}
		catch(AdapterInactive __ex)
		{
			out = rh.createExceptionReply();
			org.omg.PortableServer.POAManagerPackage.AdapterInactiveHelper.write(out, __ex);
		}
		return out;
	}

 
	public static OutputStream _deactivate_static(InputStream in, ResponseHandler rh, POAManagerOperations obj)
	{
		OutputStream out = null;
		try
		{
			// Order matters: etherealize_objects is read first, then wait_for_completion, matching
			// the parameter order; swapping the reads would mix up the two flags.
			boolean etherealize_objects = in.read_boolean();
			boolean wait_for_completion = in.read_boolean();
			obj.deactivate(etherealize_objects, wait_for_completion);
			out = rh.createReply();
		}
		catch(AdapterInactive __ex)
		{
			out = rh.createExceptionReply();
			org.omg.PortableServer.POAManagerPackage.AdapterInactiveHelper.write(out, __ex);
		}
		return out;
	}

 
	public static OutputStream _get_state_static(InputStream in, ResponseHandler rh, POAManagerOperations obj)
	{
		State r = null;
		// get_state declares no user exception, so this skeleton has no exception reply path.
		r = obj.get_state();
		OutputStream out = rh.createReply();
		org.omg.PortableServer.POAManagerPackage.StateHelper.write(out, r);
		return out;
	}

 
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// A single repository id, unlike the lifespan policy skeleton, which also lists Policy.
		return new String[] {"IDL:omg.org/PortableServer/POAManager:1.0" };
	}

 public static void _POAManager_init_hash(java.util.HashMap table)
	{
		// Every skeleton shares this signature (InputStream, ResponseHandler,
		// POAManagerOperations), and getDeclaredMethod finds each one by name and these types.
		Class args[] = new Class[3];
		args[0] = inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass;
		args[1] = responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")):responseHandlerClass;
		args[2] = poaManagerOperationsClass == null ? (poaManagerOperationsClass = loadClass("org.omg.PortableServer.POAManagerOperations")) : poaManagerOperationsClass;
		try
		{
			// Keys are the operation names clients send. A missing method raises BAD_OPERATION
			// during class initialisation, which the static block catches and prints.
			table.put("activate", (poaManagerPOAClass == null ? (poaManagerPOAClass =  loadClass("org.omg.PortableServer.POAManagerPOA")) : poaManagerPOAClass).getDeclaredMethod("_activate_static", args));
		}
		catch(NoSuchMethodException nsme)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
			table.put("hold_requests", (poaManagerPOAClass == null ? (poaManagerPOAClass =  loadClass("org.omg.PortableServer.POAManagerPOA")) : poaManagerPOAClass).getDeclaredMethod("_hold_requests_static", args));
		}
		catch(NoSuchMethodException nsme)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
			table.put("discard_requests", (poaManagerPOAClass == null ? (poaManagerPOAClass =  loadClass("org.omg.PortableServer.POAManagerPOA")) : poaManagerPOAClass).getDeclaredMethod("_discard_requests_static", args));
		}
		catch(NoSuchMethodException nsme)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
			table.put("deactivate", (poaManagerPOAClass == null ? (poaManagerPOAClass =  loadClass("org.omg.PortableServer.POAManagerPOA")) : poaManagerPOAClass).getDeclaredMethod("_deactivate_static", args));
		}
		catch(NoSuchMethodException nsme)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
			table.put("get_state", (poaManagerPOAClass == null ? (poaManagerPOAClass =  loadClass("org.omg.PortableServer.POAManagerPOA")) : poaManagerPOAClass).getDeclaredMethod("_get_state_static", args));
		}
		catch(NoSuchMethodException nsme)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}

	public abstract void activate() throws org.omg.PortableServer.POAManagerPackage.AdapterInactive;

	public abstract void hold_requests(boolean wait_for_completion) throws org.omg.PortableServer.POAManagerPackage.AdapterInactive;

	public abstract void discard_requests(boolean wait_for_completion) throws org.omg.PortableServer.POAManagerPackage.AdapterInactive;

	public abstract void deactivate(boolean etherealize_objects, boolean wait_for_completion) throws org.omg.PortableServer.POAManagerPackage.AdapterInactive;

	public abstract State get_state();
    /**
     * Class objects cached by the init method on first load.
     */
    static java.lang.Class inputStreamClass;
    static java.lang.Class responseHandlerClass;
    static java.lang.Class poaManagerOperationsClass;
    static java.lang.Class poaManagerPOAClass;

	
	/**
	 * ClassNotFoundException becomes NoClassDefFoundError, which the static block's catch of
	 * Exception does not intercept.
	 */
	static Class loadClass(String cname)
	{
		try
		{
   			return Class.forName(cname);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
