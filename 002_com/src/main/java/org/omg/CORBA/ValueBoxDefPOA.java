/*
 * Server-side dispatch for the ValueBoxDef interface. _invoke finds the static handler for an
 * operation name in a map shared by all instances, calls it with the request stream, the response
 * handler and this servant, and returns the reply the handler built. The map is filled while the
 * class initializes, from this class's own original_type_def accessors and by passing it to the
 * init_hash methods of the IDLType, Contained, TypedefDef and IRObject POA classes.
 */
package org.omg.CORBA;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ValueBoxDefPOA extends Servant implements InvokeHandler, org.omg.CORBA.ValueBoxDefOperations, org.omg.CORBA.TypedefDefOperations {

	public ValueBoxDef _this() {
		return ValueBoxDefHelper.narrow(_this_object());
	}

	public ValueBoxDef _this(ORB orb) {
		return ValueBoxDefHelper.narrow(_this_object(orb));
	}

	/**
	 * Unknown names and inaccessible handlers both surface as BAD_OPERATION. Checked exceptions
	 * from a handler are rethrown as a RuntimeException that carries the stack trace text.
	 */
	public OutputStream _invoke(String method, InputStream in, ResponseHandler r) {
		java.lang.Object[] arg = new java.lang.Object[] { in, r, this };
		Method mm = (Method) _ValueBoxDef_hashtable.get(method);
		if (mm == null) {
			throw new BAD_OPERATION();
		}
		java.lang.Object ret_val = null;
		try {
			ret_val = mm.invoke(this, arg);
		} catch (InvocationTargetException e) {
			if (e.getTargetException() instanceof RuntimeException) {
				throw (RuntimeException) e.getTargetException();
			} else {
				StringWriter strw = new StringWriter();
				PrintWriter prtw = new PrintWriter(strw);
				e.getTargetException().printStackTrace(prtw);
				throw new RuntimeException(strw.toString());
			}
		} catch (IllegalAccessException e) {
			throw new BAD_OPERATION();
		}
		return (OutputStream) ret_val;
	}

	/**
	 * The value is marshalled with IDLTypeHelper into the stream returned by r.createReply(); the
	 * request stream is not read.
	 */
	public static OutputStream __get_original_type_def_static(InputStream in, ResponseHandler r, ValueBoxDefOperations self) {
		java.lang.Object ret_val = null;
		org.omg.CORBA.IDLType d = self.original_type_def();
		OutputStream out = r.createReply();
		org.omg.CORBA.IDLTypeHelper.write(out, d);
		return out;
	}

	/**
	 * Reads the new IDLType from the request, passes it to the servant, and answers with an empty
	 * reply.
	 */
	public static OutputStream __set_original_type_def_static(InputStream in, ResponseHandler r, ValueBoxDefOperations self) {
		java.lang.Object ret_val = null;
		org.omg.CORBA.IDLType d = org.omg.CORBA.IDLTypeHelper.read(in);
		self.original_type_def(d);
		OutputStream out = r.createReply();
		return out;
	}

	public String[] _all_interfaces(POA poa, byte[] objectId) {
		// These are the repository IDs this servant reports, ValueBoxDef's own first, followed by
		// the inherited interfaces; the arguments are not used.
		String[] s = new String[5];
		s[0] = "IDL:omg.org/CORBA/ValueBoxDef:1.0";
		s[1] = "IDL:omg.org/CORBA/IDLType:1.0";
		s[2] = "IDL:omg.org/CORBA/Contained:1.0";
		s[3] = "IDL:omg.org/CORBA/TypedefDef:1.0";
		s[4] = "IDL:omg.org/CORBA/IRObject:1.0";
		return s;
	}

	private static HashMap _ValueBoxDef_hashtable = new HashMap();
	static {
		// Calling TypedefDefPOA._TypedefDef_init_hash also initializes TypedefDefPOA, which runs
		// its own static map setup. Exceptions are printed and swallowed, so any entries after the
		// failing call are left unregistered.
		try {
			IDLTypePOA._IDLType_init_hash(_ValueBoxDef_hashtable);
			ContainedPOA._Contained_init_hash(_ValueBoxDef_hashtable);
			_ValueBoxDef_init_hash(_ValueBoxDef_hashtable);
			TypedefDefPOA._TypedefDef_init_hash(_ValueBoxDef_hashtable);
			IRObjectPOA._IRObject_init_hash(_ValueBoxDef_hashtable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void _ValueBoxDef_init_hash(HashMap ht) {
		// Looking up the classes by name caches them in the static fields below on first use. A
		// class that cannot be found raises NoClassDefFoundError, an Error that the static
		// initializer's catch of Exception does not handle.
		Class[] params = new Class[] { inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass, responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass, valueBoxDefOperationsClass == null ? (valueBoxDefOperationsClass = classForName("org.omg.CORBA.ValueBoxDefOperations")) : valueBoxDefOperationsClass };
		try {
			ht.put("_get_original_type_def", (valueBoxDefPOAClass == null ? (valueBoxDefPOAClass = classForName("org.omg.CORBA.ValueBoxDefPOA")) : valueBoxDefPOAClass).getDeclaredMethod("__get_original_type_def_static", params));
			ht.put("_set_original_type_def", (valueBoxDefPOAClass == null ? (valueBoxDefPOAClass = classForName("org.omg.CORBA.ValueBoxDefPOA")) : valueBoxDefPOAClass).getDeclaredMethod("__set_original_type_def_static", params));
		} catch (NoSuchMethodException e) {
			throw new BAD_OPERATION();
		}
	}
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class valueBoxDefOperationsClass;
	static Class valueBoxDefPOAClass;
	static Class classForName(String sclazz) {
		try {
			return Class.forName(sclazz);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
