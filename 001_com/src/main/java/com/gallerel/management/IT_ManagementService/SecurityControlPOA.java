/*
 * Server-side CORBA skeleton that turns incoming requests for the SecurityControl interface into
 * calls on a subclass's SecurityControlOperations methods. A static block fills a shared table
 * mapping operation names to methods once, when the class loads. _invoke looks up the requested
 * operation name and reflectively calls the matching static dispatch method with the request
 * stream, the reply handler and this servant, then returns the reply stream that method built.
 * Each dispatch method unmarshals its arguments, calls the operation, and marshals either the
 * result or a ManagementException.
 */
package com.gallerel.management.IT_ManagementService;

import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.ManagementExceptionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class SecurityControlPOA extends Servant implements InvokeHandler, SecurityControlOperations {

    /**
     * Returns a typed object reference for this servant by narrowing the generic reference from
     * _this_object(); the ORB overload below does the same with an explicit ORB.
     */
    public SecurityControl _this() {
        return SecurityControlHelper.narrow(_this_object());
    }

    public SecurityControl _this(ORB orb) {
        return SecurityControlHelper.narrow(_this_object(orb));
    }
    

	// Maps operation names to their static dispatch methods
	private static HashMap methodTable;

	static {
 		// Any Exception from registration is only printed, so the class still loads; entries added
 		// before the failure stay in the table, and every later name fails in _invoke with
 		// BAD_OPERATION.
 		try {
			methodTable = new HashMap();
        		_SecurityControl_init_hash(methodTable);
		} catch (Exception excep) {
			excep.printStackTrace();
		}
	}

	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
			// Element order must match the params signature built in _SecurityControl_init_hash;
			// this is passed as the operations object, so calls reach the subclass's
			// implementation.
			Object[] _params = { input, handler, this };

	     	Method _meth = (Method)methodTable.get(opName);
		
		// Names absent from the table, such as a misspelled operation, produce a CORBA
		// BAD_OPERATION system exception instead of a null dereference.
		if (_meth == null) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		Object return_value = null;

		try {     
			// The dispatch methods are static, so Method.invoke ignores the receiver argument.
			return_value = _meth.invoke(this, _params);
		} catch (InvocationTargetException ite) {
			// Unwraps the reflection wrapper so that an exception thrown by the dispatch method
			// reaches the ORB as itself.
			throw (RuntimeException)ite.getTargetException();
		} catch (IllegalAccessException iae) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		return (OutputStream)return_value;
	}

	/**
	 * Handles reads of the security_enabled attribute: nothing is read from the request, and a
	 * single boolean is written to the reply.
	 */
	public static OutputStream __get_security_enabled_static(InputStream _input, ResponseHandler handler, SecurityControlOperations _obj) {
		OutputStream _output = null;
		boolean _result = _obj.security_enabled();
		_output = handler.createReply();
		_output.write_boolean(_result);
		return _output;
	}

	public static OutputStream __get_user_roles_static(InputStream _input, ResponseHandler handler, SecurityControlOperations _obj) {
		OutputStream _output = null;
		RoleMap _result = _obj.user_roles();
		_output = handler.createReply();
		RoleMapHelper.write(_output, _result);
		return _output;
	}

	public static OutputStream _subscribe_to_updates_static(InputStream _input, ResponseHandler handler, SecurityControlOperations _obj) {
		OutputStream _output = null;
		try {
			// Arguments are read in IDL declaration order; reading them in any other order would
			// desynchronise the stream.
			SecurityUpdate sec_update = SecurityUpdateHelper.read(_input);
			String _result = _obj.subscribe_to_updates(sec_update);
			_output = handler.createReply();
			_output.write_string(_result);
		} catch (ManagementException _exception0) {
			// A ManagementException from the operation becomes a user-exception reply instead of a
			// normal reply; any other exception escapes to _invoke.
			_output = handler.createExceptionReply();
			ManagementExceptionHelper.write(_output, _exception0);
		}
		return _output;
	}

	public static OutputStream _unsubscribe_to_updates_static(InputStream _input, ResponseHandler handler, SecurityControlOperations _obj) {
		OutputStream _output = null;
		try {
			// No result is written, because createReply alone signals that a void operation
			// completed.
			String id = _input.read_string();
			_obj.unsubscribe_to_updates(id);
			_output = handler.createReply();
		} catch (ManagementException _exception0) {
			_output = handler.createExceptionReply();
			ManagementExceptionHelper.write(_output, _exception0);
		}
		return _output;
	}

	public static OutputStream _validate_credential_static(InputStream _input, ResponseHandler handler, SecurityControlOperations _obj) {
		OutputStream _output = null;
		try {
			String credential = _input.read_string();
			// For example, a validate_credential request carries one string, and its boolean
			// result is the only value in the reply.
			boolean _result = _obj.validate_credential(credential);
			_output = handler.createReply();
			_output.write_boolean(_result);
		} catch (ManagementException _exception0) {
			_output = handler.createExceptionReply();
			ManagementExceptionHelper.write(_output, _exception0);
		}
		return _output;
	}

	public static OutputStream _invalidate_credential_static(InputStream _input, ResponseHandler handler, SecurityControlOperations _obj) {
		OutputStream _output = null;
		try {
			String credential = _input.read_string();
			_obj.invalidate_credential(credential);
			_output = handler.createReply();
		} catch (ManagementException _exception0) {
			_output = handler.createExceptionReply();
			ManagementExceptionHelper.write(_output, _exception0);
		}
		return _output;
	}

    // Type strings for this class and its superclases
    private static final String _type_ids[] = {
        "IDL:IT_ManagementService/SecurityControl:1.0"
    };

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        // Returns a copy so that callers cannot alter the shared repository id array.
        return (String[])_type_ids.clone();
    }

	/**
	 * Class objects are cached on first use by _SecurityControl_init_hash; null means the class
	 * has not been looked up yet.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class securityControlOperationsClass;
	static Class securityControlPOAClass;

        public static void _SecurityControl_init_hash(HashMap _hash) {
		// These are the three parameter types that every static dispatch method declares;
		// getDeclaredMethod matches them exactly, so a handler with any other signature raises
		// NoSuchMethodException, which is reported as BAD_OPERATION.
		Class[] params = {
			(inputStreamClass == null ? inputStreamClass = classForName("org.omg.CORBA.portable.InputStream") : inputStreamClass), 
			(responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass),
			(securityControlOperationsClass == null ? (securityControlOperationsClass = classForName("com.gallerel.management.IT_ManagementService.SecurityControlOperations")) : securityControlOperationsClass) 
		};

		try {
			// Attribute reads are registered under _get_ plus the attribute name, which is the key
			// the ORB passes to _invoke.
			_hash.put("_get_security_enabled", ( (securityControlPOAClass == null ? (securityControlPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityControlPOA")) : securityControlPOAClass)).getDeclaredMethod("__get_security_enabled_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try {
			_hash.put("_get_user_roles", ( (securityControlPOAClass == null ? (securityControlPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityControlPOA")) : securityControlPOAClass)).getDeclaredMethod("__get_user_roles_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try {
			_hash.put("subscribe_to_updates", ( (securityControlPOAClass == null ? (securityControlPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityControlPOA")) : securityControlPOAClass)).getDeclaredMethod("_subscribe_to_updates_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try {
			_hash.put("unsubscribe_to_updates", ( (securityControlPOAClass == null ? (securityControlPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityControlPOA")) : securityControlPOAClass)).getDeclaredMethod("_unsubscribe_to_updates_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try {
			_hash.put("validate_credential", ( (securityControlPOAClass == null ? (securityControlPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityControlPOA")) : securityControlPOAClass)).getDeclaredMethod("_validate_credential_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try {
			_hash.put("invalidate_credential", ( (securityControlPOAClass == null ? (securityControlPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityControlPOA")) : securityControlPOAClass)).getDeclaredMethod("_invalidate_credential_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

	}

  /**
   * Wraps the checked ClassNotFoundException in NoClassDefFoundError so lookups can sit inside
   * expressions without try blocks; being an Error, it is not caught by the static block's catch
   * of Exception.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }  
}
