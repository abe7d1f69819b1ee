/*
 * Skeleton base for Resource servants that dispatches requests reflectively by operation name. Its
 * dispatch table is built once in a static initializer, first by the CosTransactions ResourcePOA
 * init method and then by this class's own, which adds nothing, so every operation it can route
 * comes from the former. _invoke looks up the name, calls the static dispatcher with the stream,
 * response handler and this servant, and returns the reply stream; _all_interfaces advertises both
 * the IT_CosTransactions and CosTransactions Resource ids.
 */
package com.gallerel.corba.IT_CosTransactions;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public abstract class ResourcePOA extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, ResourceOperations, org.omg.CosTransactions.ResourceOperations
{
	private static java.util.HashMap _Resource_hashtable;

	static {
		try {
			_Resource_hashtable = new java.util.HashMap();
			// Runs before this class's own init so the shared table holds the base interface's
			// dispatchers; an Exception from either is only printed, keeping whatever entries were
			// added.
			org.omg.CosTransactions.ResourcePOA._Resource_init_hash(_Resource_hashtable);
			_Resource_init_hash(_Resource_hashtable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public Resource _this()
	{
		return ResourceHelper.narrow(_this_object());
	}

	public Resource _this(org.omg.CORBA.ORB orb)
	{
		return ResourceHelper.narrow(_this_object(orb));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh)
	{
		Object[] args = new Object[3];
		args[0] = in;
		args[1] = rh;
		args[2] = this;

		// Any name without an entry, including one whose registration failed at startup, is
		// rejected with BAD_OPERATION.
		Method o = (Method)_Resource_hashtable.get(opName);
		if (o == null) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		org.omg.CORBA.portable.OutputStream out = null;
		try {
			out = (org.omg.CORBA.portable.OutputStream)o.invoke(this, args);
		}
		catch (InvocationTargetException ex) {
			// Runtime exceptions, which include CORBA system exceptions, propagate unchanged; any
			// other throwable becomes a RuntimeException carrying its stack trace as text.
			if (ex.getTargetException() instanceof RuntimeException) {
			        throw (RuntimeException)ex.getTargetException();
			}
			else {
			        StringWriter buf = new StringWriter();
			        PrintWriter print = new PrintWriter(buf);
			        ex.getTargetException().printStackTrace(print);
			        throw new RuntimeException(buf.toString());
			}
		}
		catch (IllegalAccessException ex) {
			     throw new org.omg.CORBA.BAD_OPERATION();
		}

		return out;
	}

	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
	{
		return new String[] {
			"IDL:iona.com/IT_CosTransactions/Resource:1.0",
			"IDL:omg.org/CosTransactions/Resource:1.0"
		};
	}


	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class operationsClass;

  public static void _Resource_init_hash(HashMap _Resource_hashtable)
{
    // no operations of its own; only the parameter classes are loaded
    Class[] paramTypes = {
        inputStreamClass == null
            ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))
            : inputStreamClass,
        responseHandlerClass == null
            ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"))
            : responseHandlerClass,
        operationsClass == null
            ? (operationsClass = loadClass("com.gallerel.corba.IT_CosTransactions.ResourceOperations"))
            : operationsClass};
}

  

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

} // end class ResourcePOA
