/*
 * Server-side skeleton for POAActiveORB servants. Requests arrive at _invoke, which looks up the
 * operation name in a static table of reflected Method objects. It then calls the matching static
 * handler with the input stream, the response handler and this servant. The table is filled once,
 * at class load: first with the entries ActiveORBPOA supplies, then with the two operations added
 * here, so if a name appears in both, this class's handler replaces the earlier one. Each handler
 * unmarshals its arguments, calls the abstract operation that a subclass or tie supplies, and
 * writes any result into the reply stream.
 */
package com.gallerel.corba.IT_POALocatorAdmin;

import com.gallerel.corba.IT_LocatorAdmin.ActiveORBOperations;
import com.gallerel.corba.IT_LocatorAdmin.ActiveORBPOA;
import com.gallerel.corba.IT_LocatorAdmin.ActiveProcess;
import com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper;

import java.util.HashMap;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class POAActiveORBPOA extends Servant implements InvokeHandler,
		POAActiveORBOperations, ActiveORBOperations {

	/**
	 * Maps request operation names to Method objects. It is shared by all instances, and _invoke
	 * only reads it.
	 */
	private static HashMap _POAActiveORB_hashtable;
	static {
		// An Exception raised here is printed and class loading continues. Errors are not caught
		// by this block.
		try {
			_POAActiveORB_hashtable = new HashMap();
			// The inherited ActiveORB operations go in first, so that entries added by this class
			// overwrite any with the same name.
			ActiveORBPOA._ActiveORB_init_hash(_POAActiveORB_hashtable);
			_POAActiveORB_init_hash(_POAActiveORB_hashtable);
		} catch(Exception excep) {
		    excep.printStackTrace();
		    }
	}

	/** _POAActiveORB_init_hash():
     *   This function inserts methods owned by POAActiveORB into the hash table
     */
    public static void _POAActiveORB_init_hash(HashMap _hash) {
    	
		// Every handler takes the same three parameter types, in the order _invoke passes its
		// arguments. These cache fields are declared later without initializers, so the values
		// stored here during the static block are not reset afterwards.
		Class[] params = new Class[]{
				inputStreamClass != null ? inputStreamClass
						: (inputStreamClass =
								classForName("org.omg.CORBA.portable.InputStream")),
				responseHandlerClass != null ? responseHandlerClass
						: (responseHandlerClass =
								classForName("org.omg.CORBA.portable.ResponseHandler")),
				poaActiveORBOperationsClass != null ? poaActiveORBOperationsClass
						: (poaActiveORBOperationsClass =
								classForName("com.gallerel.corba.IT_POALocatorAdmin.POAActiveORBOperations")) };

		try {
			// The key is the request name for reading the poa_list attribute, which carries a
			// _get_ prefix. It maps to the handler whose name therefore starts with two
			// underscores.
			_hash
					.put(
							"_get_poa_list",
							(poaActiveORBPOAClass != null ? poaActiveORBPOAClass
									: (poaActiveORBPOAClass = classForName("com.gallerel.corba.IT_POALocatorAdmin.POAActiveORBPOA")))
									.getDeclaredMethod("__get_poa_list_static",
										params));
	    } catch (NoSuchMethodException e) {
			 /* This should not occur, as the method is in the same class */ 
			 throw new org.omg.CORBA.BAD_OPERATION();
		} 
		try {
			// remove_active_poa is an ordinary operation, so its request name is used unchanged.
			_hash
					.put(
								"remove_active_poa",
							(poaActiveORBPOAClass != null ? poaActiveORBPOAClass
									: (poaActiveORBPOAClass = classForName("com.gallerel.corba.IT_POALocatorAdmin.POAActiveORBPOA")))
									.getDeclaredMethod("_remove_active_poa_static",
									params));
		} catch (NoSuchMethodException e) {
			 /* This should not occur, as the method is in the same class */ 
			 throw new org.omg.CORBA.BAD_OPERATION();
		} 
    }

	/**
	 * Reads nothing from the input stream. The reply body is the servant's list, written with
	 * ActivePOAListHelper.
	 */
	public static OutputStream __get_poa_list_static(InputStream _input,
			ResponseHandler handler, POAActiveORBOperations _obj) {
		OutputStream _output = null;
		ActivePOAEntry[] _result;

		_result = _obj.poa_list();
		// The reply is created only after poa_list returns, so an exception from the servant
		// propagates before any reply is started.
		_output = handler.createReply();
		ActivePOAListHelper.write(_output, _result);
		return _output;
	}

	// Returns repository IDs of all IDL interfaces implemented by this POA

	public String[] _all_interfaces(POA poa, byte[] objId) {
		// This interface comes first and the inherited ActiveORB interface second.
		String[] __ids = {
				"IDL:iona.com/IT_POALocatorAdmin/POAActiveORB:1.0",
				"IDL:iona.com/IT_LocatorAdmin/ActiveORB:1.0"
		};
		return __ids;
	}

    public OutputStream _invoke(String opName, InputStream input,
            ResponseHandler handler) {
        // The order input, handler, servant matches the params array that was used when each
        // Method was looked up.
        Object[] _params = { input, handler, this };
		java.lang.reflect.Method _meth = 
			(java.lang.reflect.Method) _POAActiveORB_hashtable.get(opName);

		// A name missing from the table, including one that neither interface defines, is answered
		// with BAD_OPERATION.
		if(_meth == null) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		java.lang.Object return_value = null;

		try {
			// The handlers are static, so Method.invoke ignores the receiver argument. The servant
			// reaches the handler as the third parameter instead.
			return_value = _meth.invoke(this, _params);
		} catch(java.lang.reflect.InvocationTargetException ite) {
			// Unwraps the exception the handler raised, so the ORB sees it rather than the
			// reflection wrapper.
			throw (java.lang.RuntimeException) ite.getTargetException();
		} catch(java.lang.IllegalAccessException e) {
			 /* This should not occur, as the method is in the same class */ 
			 throw new org.omg.CORBA.BAD_OPERATION();
		} 
		return (OutputStream) return_value;
	}

	/**
	 * This field and the three after it cache Class objects that _POAActiveORB_init_hash resolves
	 * through classForName.
	 */
	static Class inputStreamClass;

	static Class responseHandlerClass;

	static Class poaActiveORBOperationsClass;

	static Class poaActiveORBPOAClass;

	public static OutputStream _remove_active_poa_static(InputStream _input,
			ResponseHandler handler, POAActiveORBOperations _obj) {
		OutputStream _output = null;
		String[] full_name;

		// The single argument is a fully qualified name, read as a string array. The reply is
		// created empty because the operation returns nothing.
		full_name = FullyQualifiedNameHelper.read(_input);
		_obj.remove_active_poa(full_name);
		_output = handler.createReply();
		return _output;
	}

	public POAActiveORB _this() {
		// Gets this servant's object reference through its POA and narrows it with
		// POAActiveORBHelper.
		return POAActiveORBHelper.narrow(_this_object());
	}

	public POAActiveORB _this(org.omg.CORBA.ORB orb) {
		// Same as _this(), but the servant is first associated with the given ORB.
		return POAActiveORBHelper.narrow(_this_object(orb));
	}

	/** classForName():
	  *   Given a classname, this method will find and return the corresponding
	  *   java.lang.Class.
	  */
	static java.lang.Class classForName(java.lang.String className) {
		try {
			return java.lang.Class.forName(className);
		} catch(java.lang.ClassNotFoundException e) {
			// A missing class becomes NoClassDefFoundError, an Error, so it escapes the Exception
			// catch in the static initializer.
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		} 
	}

	/**
	 * These operations are supplied by a subclass such as the tie. Only poa_list and
	 * remove_active_poa have handlers in this class's table.
	 */
	public abstract String name();  

	public abstract ActiveProcess process();  

	public abstract com.gallerel.corba.IT_IMRAdmin.ORB orb_info();  

	public abstract ActivePOAEntry[] poa_list();  

	public abstract void remove_active_poa(String[] full_name);  

	public abstract void destroy();  

}
