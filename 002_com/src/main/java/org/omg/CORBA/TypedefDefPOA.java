/*
 * Dispatches incoming requests for the TypedefDef interface on the server side. _invoke looks up
 * the operation name in a static map from names to reflected Method objects. It calls the method
 * it finds with the request stream, the response handler and this servant, and returns the reply
 * stream that method builds. The map is shared by every instance and is filled once, when the
 * class initializes, by passing it in turn to the init_hash methods of several POA classes.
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

public abstract class TypedefDefPOA extends Servant implements InvokeHandler, org.omg.CORBA.TypedefDefOperations, org.omg.CORBA.ContainedOperations, org.omg.CORBA.IDLTypeOperations {

	public TypedefDef _this() {
		return TypedefDefHelper.narrow(_this_object());
	}

	public TypedefDef _this(ORB orb) {
		return TypedefDefHelper.narrow(_this_object(orb));
	}

	/**
	 * An unknown operation name gives BAD_OPERATION. Runtime exceptions thrown by the handler pass
	 * through unchanged; any other exception becomes a RuntimeException whose message is the
	 * handler's stack trace as text.
	 */
	public OutputStream _invoke(String method, InputStream in, ResponseHandler r) {
		java.lang.Object[] arg = new java.lang.Object[] { in, r, this };
		Method mm = (Method) _TypedefDef_hashtable.get(method);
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

	public String[] _all_interfaces(POA poa, byte[] objectId) {
		// These are the repository IDs this servant reports, with TypedefDef's own ID first; poa
		// and objectId are not consulted.
		String[] s = new String[4];
		s[0] = "IDL:omg.org/CORBA/TypedefDef:1.0";
		s[1] = "IDL:omg.org/CORBA/IDLType:1.0";
		s[2] = "IDL:omg.org/CORBA/Contained:1.0";
		s[3] = "IDL:omg.org/CORBA/IRObject:1.0";
		return s;
	}

	private static HashMap _TypedefDef_hashtable = new HashMap();
	static {
		// An Exception thrown here is printed and swallowed, so the class still loads, but later
		// lookups of names not yet added fail with BAD_OPERATION.
		try {
			IDLTypePOA._IDLType_init_hash(_TypedefDef_hashtable);
			ContainedPOA._Contained_init_hash(_TypedefDef_hashtable);
			_TypedefDef_init_hash(_TypedefDef_hashtable);
			IRObjectPOA._IRObject_init_hash(_TypedefDef_hashtable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void _TypedefDef_init_hash(HashMap ht) {
		Class[] params = new Class[] { inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass, responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass, typedefDefOperationsClass == null ? (typedefDefOperationsClass = classForName("org.omg.CORBA.TypedefDefOperations")) : typedefDefOperationsClass };
	}
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class typedefDefOperationsClass;
	/**
	 * Wraps the checked ClassNotFoundException in the unchecked NoClassDefFoundError, so this can
	 * be called inside the conditional expressions that fill the cached Class fields.
	 */
	static Class classForName(String sclazz) {
		try {
			return Class.forName(sclazz);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
