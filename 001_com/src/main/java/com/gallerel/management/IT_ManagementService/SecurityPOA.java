/*
 * Server-side CORBA skeleton for the Security interface: it receives login and user-administration
 * requests, decodes their string arguments and forwards them to a subclass's SecurityOperations
 * methods. When the class loads, the static block records each wire operation name together with
 * the static method that handles it. _invoke then finds that method by name and runs it
 * reflectively with the request stream, the reply handler and this servant. Each handler returns
 * the reply stream it filled, which carries either the result or a marshalled ManagementException.
 * A successful perform_login replies with a SecurityControl object reference plus a credential
 * string.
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

public abstract class SecurityPOA extends Servant implements InvokeHandler, SecurityOperations {

    /**
     * Gives the typed Security reference for this servant by narrowing what _this_object()
     * returns; the ORB overload below does the same with an explicit ORB.
     */
    public Security _this() {
        return SecurityHelper.narrow(_this_object());
    }

    public Security _this(ORB orb) {
        return SecurityHelper.narrow(_this_object(orb));
    }
    

	// Maps operation names to their static dispatch methods
	private static HashMap methodTable;

	static {
 		// Registration errors that are Exceptions are only printed, so the class still loads;
 		// names registered before the failure keep working, and any name registered after it gets
 		// BAD_OPERATION from _invoke.
 		try {
			methodTable = new HashMap();
        		_Security_init_hash(methodTable);
		} catch (Exception excep) {
			excep.printStackTrace();
		}
	}

	public OutputStream _invoke(String opName, InputStream input, ResponseHandler handler) {
		// Element order mirrors the params array in _Security_init_hash: input stream, reply
		// handler, then this servant as the SecurityOperations target.
		Object[] _params = { input, handler, this };
		Method _meth = (Method)methodTable.get(opName);

		// An operation name with no table entry is rejected with a CORBA BAD_OPERATION system
		// exception.
		if (_meth == null) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		Object return_value = null;

		try {     
			// Every handler is static, so the receiver given to Method.invoke is ignored.
			return_value = _meth.invoke(this, _params);
		} catch (InvocationTargetException ite) {
			// Rethrows the handler's own exception rather than the reflection wrapper, so CORBA
			// system exceptions raised by the operation reach the ORB unchanged.
			throw (RuntimeException)ite.getTargetException();
		} catch (IllegalAccessException iae) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		return (OutputStream)return_value;
	}

	public static OutputStream _prior_login_static(InputStream _input, ResponseHandler handler, SecurityOperations _obj) {
		OutputStream _output = null;
		// prior_login takes no arguments, so the request stream is not read; the boolean answer is
		// the entire reply.
		boolean _result = _obj.prior_login();
		_output = handler.createReply();
		_output.write_boolean(_result);
		return _output;
	}

	public static OutputStream _perform_login_static(InputStream _input, ResponseHandler handler, SecurityOperations _obj) {
		OutputStream _output = null;
		try {
			String username = _input.read_string();
			String password = _input.read_string();
			// The holder receives the operation's out parameter; its value starts as null, and the
			// implementation fills it in.
			org.omg.CORBA.StringHolder credential = new org.omg.CORBA.StringHolder();
			SecurityControl _result = _obj.perform_login(username, password, credential);
			_output = handler.createReply();
			// CORBA replies carry the return value first and then the out parameters, so the
			// SecurityControl reference is written before the credential string.
			SecurityControlHelper.write(_output, _result);
			_output.write_string(credential.value);
		} catch (ManagementException _exception0) {
			// The normal reply is only created after the operation returns, so a thrown
			// ManagementException leaves no partial result; the exception reply carries only the
			// marshalled exception.
			_output = handler.createExceptionReply();
			ManagementExceptionHelper.write(_output, _exception0);
		}
		return _output;
	}

	public static OutputStream _add_user_static(InputStream _input, ResponseHandler handler, SecurityOperations _obj) {
		OutputStream _output = null;
		try {
			// Three strings are read in IDL order (user, password, root password); the client must
			// marshal them in the same order.
			String user = _input.read_string();
			String password = _input.read_string();
			String root_password = _input.read_string();
			boolean _result = _obj.add_user(user, password, root_password);
			_output = handler.createReply();
			_output.write_boolean(_result);
		} catch (ManagementException _exception0) {
			_output = handler.createExceptionReply();
			ManagementExceptionHelper.write(_output, _exception0);
		}
		return _output;
	}

	public static OutputStream _remove_user_static(InputStream _input, ResponseHandler handler, SecurityOperations _obj) {
		OutputStream _output = null;
		try {
			// Only two strings are read here: the user to remove, then the root password.
			String user = _input.read_string();
			String root_password = _input.read_string();
			boolean _result = _obj.remove_user(user, root_password);
			_output = handler.createReply();
			_output.write_boolean(_result);
		} catch (ManagementException _exception0) {
			_output = handler.createExceptionReply();
			ManagementExceptionHelper.write(_output, _exception0);
		}
		return _output;
	}

	public static OutputStream _change_password_static(InputStream _input, ResponseHandler handler, SecurityOperations _obj) {
		OutputStream _output = null;
		try {
			// This is the same three-string layout as add_user, but the second and third strings
			// are the current and new password; swapping the reads would pass them the wrong way
			// round.
			String user = _input.read_string();
			String current_password = _input.read_string();
			String new_password = _input.read_string();
			boolean _result = _obj.change_password(user, current_password, new_password);
			_output = handler.createReply();
			_output.write_boolean(_result);
		} catch (ManagementException _exception0) {
			_output = handler.createExceptionReply();
			ManagementExceptionHelper.write(_output, _exception0);
		}
		return _output;
	}

	public static OutputStream _reset_password_static(InputStream _input, ResponseHandler handler, SecurityOperations _obj) {
		OutputStream _output = null;
		try {
			// Like add_user, the root password is the last of the three strings, after the user's
			// new password.
			String user = _input.read_string();
			String users_new_password = _input.read_string();
			String root_password = _input.read_string();
			boolean _result = _obj.reset_password(user, users_new_password, root_password);
			_output = handler.createReply();
			_output.write_boolean(_result);
		} catch (ManagementException _exception0) {
			_output = handler.createExceptionReply();
			ManagementExceptionHelper.write(_output, _exception0);
		}
		return _output;
	}

	public static OutputStream _get_all_users_static(InputStream _input, ResponseHandler handler, SecurityOperations _obj) {
		OutputStream _output = null;
		try {
			String root_password = _input.read_string();
			// The array of user names returned by the operation is marshalled with UserListHelper.
			String[] _result = _obj.get_all_users(root_password);
			_output = handler.createReply();
			UserListHelper.write(_output, _result);
		} catch (ManagementException _exception0) {
			_output = handler.createExceptionReply();
			ManagementExceptionHelper.write(_output, _exception0);
		}
		return _output;
	}

    // Type strings for this class and its superclases
    private static final String _type_ids[] = {
        "IDL:IT_ManagementService/Security:1.0"
    };

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        // Returns a copy so that callers cannot alter the shared repository id array.
        return (String[])_type_ids.clone();
    }

	/**
	 * Class objects are looked up lazily by _Security_init_hash and reused afterwards; null means
	 * the class has not been looked up yet.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class securityOperationsClass;
	static Class securityPOAClass;

        public static void _Security_init_hash(HashMap _hash) {
		// This is the exact signature that every handler declares; getDeclaredMethod matches it
		// strictly, so a handler declared with different parameter types raises
		// NoSuchMethodException, which becomes BAD_OPERATION.
		Class[] params = {
			(inputStreamClass == null ? inputStreamClass = classForName("org.omg.CORBA.portable.InputStream") : inputStreamClass), 
			(responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass),
			(securityOperationsClass == null ? (securityOperationsClass = classForName("com.gallerel.management.IT_ManagementService.SecurityOperations")) : securityOperationsClass) 
		};

		try {
			// Keys are the operation names as sent on the wire, and each value is the static
			// handler found by name and signature.
			_hash.put("prior_login", ( (securityPOAClass == null ? (securityPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityPOA")) : securityPOAClass)).getDeclaredMethod("_prior_login_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try {
			_hash.put("perform_login", ( (securityPOAClass == null ? (securityPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityPOA")) : securityPOAClass)).getDeclaredMethod("_perform_login_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try {
			_hash.put("add_user", ( (securityPOAClass == null ? (securityPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityPOA")) : securityPOAClass)).getDeclaredMethod("_add_user_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try {
			_hash.put("remove_user", ( (securityPOAClass == null ? (securityPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityPOA")) : securityPOAClass)).getDeclaredMethod("_remove_user_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try {
			_hash.put("change_password",  ((securityPOAClass == null ? (securityPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityPOA")) : securityPOAClass)).getDeclaredMethod("_change_password_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try {
			_hash.put("reset_password", ( (securityPOAClass == null ? (securityPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityPOA")) : securityPOAClass)).getDeclaredMethod("_reset_password_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try {
			_hash.put("get_all_users", ( (securityPOAClass == null ? (securityPOAClass = classForName("com.gallerel.management.IT_ManagementService.SecurityPOA")) : securityPOAClass)).getDeclaredMethod("_get_all_users_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

	}

  /**
   * Converts the checked ClassNotFoundException into NoClassDefFoundError so the lookup can be
   * used inside the conditional expressions above; the static block's catch of Exception does not
   * catch it.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
