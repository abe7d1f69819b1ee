/*
 * Server-side dispatch for the UnionDef interface: each remote attribute read or write arrives in
 * _invoke by operation name, is looked up in a static map of reflected Method objects, and runs
 * one of the static handlers below. Each handler reads any argument from the request stream, calls
 * the matching accessor on the servant passed in as self, and returns a reply stream from
 * r.createReply() with the result written to it. The map is filled once in the static initializer,
 * from this class's own table and from those of the interfaces it inherits.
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

public abstract class UnionDefPOA extends Servant implements InvokeHandler, org.omg.CORBA.UnionDefOperations, org.omg.CORBA.TypedefDefOperations, org.omg.CORBA.ContainerOperations {

	public UnionDef _this() {
		return UnionDefHelper.narrow(_this_object());
	}

	public UnionDef _this(ORB orb) {
		return UnionDefHelper.narrow(_this_object(orb));
	}

	/**
	 * Method.invoke ignores the receiver for static methods, so this reaches the handler as the
	 * third element of arg, its self parameter.
	 */
	public OutputStream _invoke(String method, InputStream in, ResponseHandler r) {
		java.lang.Object[] arg = new java.lang.Object[] { in, r, this };
		Method mm = (Method) _UnionDef_hashtable.get(method);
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
	 * Getter for the discriminator TypeCode; the request stream is not read, because a get carries
	 * no arguments.
	 */
	public static OutputStream __get_discriminator_type_static(InputStream in, ResponseHandler r, UnionDefOperations self) {
		java.lang.Object ret_val = null;
		TypeCode d = self.discriminator_type();
		OutputStream out = r.createReply();
		out.write_TypeCode(d);
		return out;
	}

	public static OutputStream __get_discriminator_type_def_static(InputStream in, ResponseHandler r, UnionDefOperations self) {
		java.lang.Object ret_val = null;
		org.omg.CORBA.IDLType d = self.discriminator_type_def();
		OutputStream out = r.createReply();
		org.omg.CORBA.IDLTypeHelper.write(out, d);
		return out;
	}

	/**
	 * Setter: the new IDLType is read from the request before the servant is changed, and the
	 * reply carries no body.
	 */
	public static OutputStream __set_discriminator_type_def_static(InputStream in, ResponseHandler r, UnionDefOperations self) {
		java.lang.Object ret_val = null;
		org.omg.CORBA.IDLType d = org.omg.CORBA.IDLTypeHelper.read(in);
		self.discriminator_type_def(d);
		OutputStream out = r.createReply();
		return out;
	}

	public static OutputStream __get_members_static(InputStream in, ResponseHandler r, UnionDefOperations self) {
		java.lang.Object ret_val = null;
		org.omg.CORBA.UnionMember[] d = self.members();
		OutputStream out = r.createReply();
		UnionMemberSeqHelper.write(out, d);
		return out;
	}

	public static OutputStream __set_members_static(InputStream in, ResponseHandler r, UnionDefOperations self) {
		java.lang.Object ret_val = null;
		// Decodes a length-prefixed sequence; UnionMemberSeqHelper.read shows how the count is
		// checked.
		org.omg.CORBA.UnionMember[] d = UnionMemberSeqHelper.read(in);
		self.members(d);
		OutputStream out = r.createReply();
		return out;
	}

	public String[] _all_interfaces(POA poa, byte[] objectId) {
		String[] s = new String[6];
		s[0] = "IDL:omg.org/CORBA/UnionDef:1.0";
		s[1] = "IDL:omg.org/CORBA/IDLType:1.0";
		s[2] = "IDL:omg.org/CORBA/Contained:1.0";
		s[3] = "IDL:omg.org/CORBA/Container:1.0";
		s[4] = "IDL:omg.org/CORBA/TypedefDef:1.0";
		s[5] = "IDL:omg.org/CORBA/IRObject:1.0";
		return s;
	}

	private static HashMap _UnionDef_hashtable = new HashMap();
	static {
		// HashMap.put replaces an existing entry, so if two of these tables register the same
		// operation name, the one called later wins. BAD_OPERATION from a missing handler is a
		// RuntimeException and is caught below, which skips every call after the failing one.
		try {
			IDLTypePOA._IDLType_init_hash(_UnionDef_hashtable);
			_UnionDef_init_hash(_UnionDef_hashtable);
			ContainedPOA._Contained_init_hash(_UnionDef_hashtable);
			ContainerPOA._Container_init_hash(_UnionDef_hashtable);
			TypedefDefPOA._TypedefDef_init_hash(_UnionDef_hashtable);
			IRObjectPOA._IRObject_init_hash(_UnionDef_hashtable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void _UnionDef_init_hash(HashMap ht) {
		// These three types must match the handler signatures exactly, because getDeclaredMethod
		// matches on declared parameter types; a handler whose third parameter had a different
		// type would not be found, and BAD_OPERATION would follow.
		Class[] params = new Class[] { inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass, responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass, unionDefOperationsClass == null ? (unionDefOperationsClass = classForName("org.omg.CORBA.UnionDefOperations")) : unionDefOperationsClass };
		try {
			// Keys are the operation names CORBA uses for attribute accessors, _get_ or _set_ plus
			// the attribute name. Each key maps to the handler whose name adds a leading
			// underscore and a _static suffix.
			ht.put("_get_discriminator_type", (unionDefPOAClass == null ? (unionDefPOAClass = classForName("org.omg.CORBA.UnionDefPOA")) : unionDefPOAClass).getDeclaredMethod("__get_discriminator_type_static", params));
		} catch (NoSuchMethodException e) {
			throw new BAD_OPERATION();
		}

		try {
			ht.put("_get_discriminator_type_def", (unionDefPOAClass == null ? (unionDefPOAClass = classForName("org.omg.CORBA.UnionDefPOA")) : unionDefPOAClass).getDeclaredMethod("__get_discriminator_type_def_static", params));
			ht.put("_set_discriminator_type_def", (unionDefPOAClass == null ? (unionDefPOAClass = classForName("org.omg.CORBA.UnionDefPOA")) : unionDefPOAClass).getDeclaredMethod("__set_discriminator_type_def_static", params));
		} catch (NoSuchMethodException e) {
			throw new BAD_OPERATION();
		}

		try {
			ht.put("_get_members", (unionDefPOAClass == null ? (unionDefPOAClass = classForName("org.omg.CORBA.UnionDefPOA")) : unionDefPOAClass).getDeclaredMethod("__get_members_static", params));
			ht.put("_set_members", (unionDefPOAClass == null ? (unionDefPOAClass = classForName("org.omg.CORBA.UnionDefPOA")) : unionDefPOAClass).getDeclaredMethod("__set_members_static", params));
		} catch (NoSuchMethodException e) {
			throw new BAD_OPERATION();
		}
	}
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class unionDefOperationsClass;
	static Class unionDefPOAClass;
	static Class classForName(String sclazz) {
		try {
			return Class.forName(sclazz);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
