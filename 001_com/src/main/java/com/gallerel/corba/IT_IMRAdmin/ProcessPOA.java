/*
 * Server-side skeleton that turns incoming requests for the Process interface into calls on an
 * abstract servant. When the class loads, a static table maps each wire operation name to a static
 * handler found by reflection. Attribute accessors use _get_/_set_ names and plain operations use
 * their own name. _invoke looks the name up and calls that handler with the request stream, the
 * reply handler and this servant. Each handler reads its arguments, calls the matching abstract
 * method, and writes either the result or a declared user exception into a reply stream obtained
 * from the handler.
 */
package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupMode;
import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupModeHelper;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.DestroyType;
import com.gallerel.corba.IT_LocationCommon.DestroyTypeHelper;
import com.gallerel.corba.IT_LocationCommon.HasReferences;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;
import com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper;

import java.util.HashMap;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.POA;

// class ProcessPOA
public abstract class ProcessPOA extends org.omg.PortableServer.Servant
		implements InvokeHandler, ProcessOperations {
	/**
	 * Class caches used in the reflective lookups; each one is loaded through loadClass on first
	 * use and reused for every later lookup.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class processOperationsClass;
	static Class processPOAClass;
	/**
	 * Maps an operation name to its handler Method. This initializer sits above the static block,
	 * so the map exists before the block fills it; below the block, the fill would receive null.
	 */
	private static HashMap _Process_hashtable = new java.util.HashMap();

	static {
		// A failure while filling the table is only printed, so the class still loads. Entries put
		// before the failure stay, later ones are absent, and _invoke then rejects those
		// operations with BAD_OPERATION. A missing class from loadClass is an Error and is not
		// caught here.
		try {
			_Process_init_hash(_Process_hashtable);
		} catch (Exception excep) {
			excep.printStackTrace();
		}
	}

	/**
	 * Fills the given map with the dispatch entries. Calling it again on the same map overwrites
	 * the same keys with equal Methods.
	 */
	public static void _Process_init_hash(HashMap _hash) {
		// Every handler has the same signature (InputStream, ResponseHandler, ProcessOperations),
		// so this one array serves for all getDeclaredMethod lookups and matches the three-element
		// argument array built in _invoke.
		Class[] params = {
				((inputStreamClass != null) ? inputStreamClass
						: (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream"))),
				((responseHandlerClass != null) ? responseHandlerClass
						: (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler"))),
				((processOperationsClass != null) ? processOperationsClass
						: (processOperationsClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessOperations"))) };

		try {
			// Attribute accessors map to handlers with a double leading underscore, e.g.
			// "_get_monitored_by" to __get_monitored_by_static.
			_hash
					.put(
							"_get_monitored_by",
							((processPOAClass != null) ? processPOAClass
									: (processPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessPOA")))
									.getDeclaredMethod(
											"__get_monitored_by_static",
											params));
			_hash
					.put(
							"_set_monitored_by",
							((processPOAClass != null) ? processPOAClass
									: (processPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessPOA")))
									.getDeclaredMethod(
											"__set_monitored_by_static",
											params));
		} catch (java.lang.NoSuchMethodException nsme) {
			// A missing handler ends the whole fill: the throw leaves this method, so every later
			// group is skipped.
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			// host is registered with a getter only, so a "_set_host" request finds no entry and
			// _invoke rejects it.
			_hash
					.put(
							"_get_host",
							((processPOAClass != null) ? processPOAClass
									: (processPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessPOA")))
									.getDeclaredMethod("__get_host_static",
											params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash
					.put(
							"_get_startup_info",
							((processPOAClass != null) ? processPOAClass
									: (processPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessPOA")))
									.getDeclaredMethod(
											"__get_startup_info_static", params));
			_hash
					.put(
							"_set_startup_info",
							((processPOAClass != null) ? processPOAClass
									: (processPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessPOA")))
									.getDeclaredMethod(
											"__set_startup_info_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash
					.put(
							"_get_name",
							((processPOAClass != null) ? processPOAClass
									: (processPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessPOA")))
									.getDeclaredMethod("__get_name_static",
											params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash
					.put(
							"_get_description",
							((processPOAClass != null) ? processPOAClass
									: (processPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessPOA")))
									.getDeclaredMethod(
											"__get_description_static", params));
			_hash
					.put(
							"_set_description",
							((processPOAClass != null) ? processPOAClass
									: (processPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessPOA")))
									.getDeclaredMethod(
											"__set_description_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash
					.put(
							"_get_startup_mode",
							((processPOAClass != null) ? processPOAClass
									: (processPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessPOA")))
									.getDeclaredMethod(
											"__get_startup_mode_static", params));
			_hash
					.put(
							"_set_startup_mode",
							((processPOAClass != null) ? processPOAClass
									: (processPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessPOA")))
									.getDeclaredMethod(
											"__set_startup_mode_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			// Plain operations use their own name as key and map to a handler with one leading
			// underscore, e.g. "start" to _start_static.
			_hash
					.put(
							"list_orbs",
							((processPOAClass != null) ? processPOAClass
									: (processPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessPOA")))
									.getDeclaredMethod("_list_orbs_static",
											params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash
					.put(
							"start",
							((processPOAClass != null) ? processPOAClass
									: (processPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessPOA")))
									.getDeclaredMethod("_start_static", params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		try {
			_hash
					.put(
							"destroy",
							((processPOAClass != null) ? processPOAClass
									: (processPOAClass = loadClass("com.gallerel.corba.IT_IMRAdmin.ProcessPOA")))
									.getDeclaredMethod("_destroy_static",
											params));
		} catch (java.lang.NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}

	public static org.omg.CORBA.portable.OutputStream __get_description_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			ProcessOperations _obj) {

		org.omg.CORBA.portable.OutputStream _output = null;
		try {

			// The request carries no arguments to read. The servant is called before createReply,
			// so an unchecked exception from it leaves through _invoke before any normal reply is
			// begun.
			java.lang.String _result = _obj.description();
			_output = handler.createReply();
			_output.write_string(_result);

			return _output;
		} finally {

		}
	}

	public static org.omg.CORBA.portable.OutputStream __get_host_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			ProcessOperations _obj) {

		org.omg.CORBA.portable.OutputStream _output = null;
		try {

			java.lang.String _result = _obj.host();
			_output = handler.createReply();
			_output.write_string(_result);

			return _output;
		} finally {

		}
	}

	public static org.omg.CORBA.portable.OutputStream __get_monitored_by_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			ProcessOperations _obj) {

		org.omg.CORBA.portable.OutputStream _output = null;
		try {

			java.lang.String _result = _obj.monitored_by();
			_output = handler.createReply();
			_output.write_string(_result);

			return _output;
		} finally {

		}
	}

	public static org.omg.CORBA.portable.OutputStream __get_name_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			ProcessOperations _obj) {

		org.omg.CORBA.portable.OutputStream _output = null;
		try {

			java.lang.String _result = _obj.name();
			_output = handler.createReply();
			_output.write_string(_result);

			return _output;
		} finally {

		}
	}

	public static org.omg.CORBA.portable.OutputStream __get_startup_info_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			ProcessOperations _obj) {

		org.omg.CORBA.portable.OutputStream _output = null;
		try {

			// A structured result is marshalled by its generated helper rather than a primitive
			// write call; the setter handler decodes it with the matching read.
			StartUpInformation _result = _obj.startup_info();
			_output = handler.createReply();
			StartUpInformationHelper.write(_output, _result);

			return _output;
		} finally {

		}
	}

	public static org.omg.CORBA.portable.OutputStream __get_startup_mode_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			ProcessOperations _obj) {

		org.omg.CORBA.portable.OutputStream _output = null;
		try {

			// The enum value is written through StartupModeHelper, and __set_startup_mode_static
			// reads it back the same way.
			StartupMode _result = _obj.startup_mode();
			_output = handler.createReply();
			StartupModeHelper.write(_output, _result);

			return _output;
		} finally {

		}
	}

	public static org.omg.CORBA.portable.OutputStream __set_description_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			ProcessOperations _obj) {

		org.omg.CORBA.portable.OutputStream _output = null;
		try {
			// Setters read the one new value from the request, pass it to the servant, and return
			// a reply with no body because the attribute write returns nothing.
			java.lang.String description = _input.read_string();

			_obj.description(description);
			_output = handler.createReply();

			return _output;
		} finally {

		}
	}

	public static org.omg.CORBA.portable.OutputStream __set_monitored_by_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			ProcessOperations _obj) {

		org.omg.CORBA.portable.OutputStream _output = null;
		try {
			java.lang.String monitored_by = _input.read_string();

			_obj.monitored_by(monitored_by);
			_output = handler.createReply();

			return _output;
		} finally {

		}
	}

	public static org.omg.CORBA.portable.OutputStream __set_startup_info_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			ProcessOperations _obj) {

		org.omg.CORBA.portable.OutputStream _output = null;
		try {
			StartUpInformation startup_info = StartUpInformationHelper
					.read(_input);

			_obj.startup_info(startup_info);
			_output = handler.createReply();

			return _output;
		} finally {

		}
	}

	public static org.omg.CORBA.portable.OutputStream __set_startup_mode_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			ProcessOperations _obj) {

		org.omg.CORBA.portable.OutputStream _output = null;
		try {
			StartupMode startup_mode = StartupModeHelper.read(_input);

			_obj.startup_mode(startup_mode);
			_output = handler.createReply();

			return _output;
		} finally {

		}
	}

	/**
	 * Operations a subclass must supply; each static handler reaches them through its
	 * ProcessOperations argument, which _invoke sets to this servant.
	 */
	public abstract String description();

	public abstract void description(String _val);

	public abstract void destroy(DestroyType type_)
			throws HasReferences;

	public abstract String host();

	public abstract ORB[] list_orbs();

	public abstract String monitored_by();

	public abstract void monitored_by(String _val);

	public abstract String name();

	public abstract void start() throws CreateProcessFailed,
			StartProcessFailed;

	public abstract StartUpInformation startup_info();

	public abstract void startup_info(StartUpInformation _val);

	public abstract StartupMode startup_mode();

	public abstract void startup_mode(StartupMode _val);

	/**
	 * Returns the same single repository id, ignoring both the POA and the object id.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId) {
		String[] __ids = { "IDL:iona.com/IT_IMRAdmin/Process:1.0", };
		return __ids;
	}

	public static org.omg.CORBA.portable.OutputStream _destroy_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			ProcessOperations _obj) {

		org.omg.CORBA.portable.OutputStream _output = null;
		try {
			// The destroy kind is decoded before the call. If the servant throws HasReferences,
			// the catch turns it into an exception reply, so the caller receives the declared user
			// exception instead of a failed request.
			final DestroyType type_ = DestroyTypeHelper.read(_input);

			_obj.destroy(type_);
			_output = handler.createReply();

			return _output;
		} catch (com.gallerel.corba.IT_LocationCommon.HasReferences _exception0) {
			_output = handler.createExceptionReply();
			com.gallerel.corba.IT_LocationCommon.HasReferencesHelper.write(_output,
					_exception0);

			return _output;
		} finally {

		}
	}

	public org.omg.CORBA.portable.OutputStream _invoke(java.lang.String opName,
			org.omg.CORBA.portable.InputStream input,
			org.omg.CORBA.portable.ResponseHandler handler) {
		// The order must match the params array in _Process_init_hash: request stream, reply
		// handler, then this servant as the ProcessOperations target.
		Object[] _params = new Object[3];
		_params[0] = input;
		_params[1] = handler;
		_params[2] = this;
		java.lang.reflect.Method _meth = (java.lang.reflect.Method) _Process_hashtable
				.get(opName);
		// Names absent from the table get BAD_OPERATION; this includes unknown names and setters
		// of attributes registered with a getter only.
		if (_meth == null) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		Object return_value = null;
		try {
			// The handlers are static, so reflection ignores the receiver passed here; the servant
			// reaches them only through _params[2].
			return_value = _meth.invoke(this, _params);
		} catch (java.lang.reflect.InvocationTargetException ite) {
			// The handler's own exception is unwrapped and rethrown, so the ORB sees the servant's
			// exception rather than the reflection wrapper.
			throw ((RuntimeException) (ite.getTargetException()));
		} catch (java.lang.IllegalAccessException e) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return (org.omg.CORBA.portable.OutputStream) return_value;
	}

	public static org.omg.CORBA.portable.OutputStream _list_orbs_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			ProcessOperations _obj) {

		org.omg.CORBA.portable.OutputStream _output = null;
		try {

			// The whole array is marshalled by ORBListHelper after the reply stream is created.
			ORB[] _result = _obj.list_orbs();
			_output = handler.createReply();
			ORBListHelper.write(_output, _result);

			return _output;
		} finally {

		}
	}

	public static org.omg.CORBA.portable.OutputStream _start_static(
			org.omg.CORBA.portable.InputStream _input,
			org.omg.CORBA.portable.ResponseHandler handler,
			ProcessOperations _obj) {

		org.omg.CORBA.portable.OutputStream _output = null;
		try {

			// start takes no arguments. Each of its two declared exceptions gets its own exception
			// reply, written by that exception's helper, so the client can tell them apart.
			_obj.start();
			_output = handler.createReply();

			return _output;
		} catch (com.gallerel.corba.IT_LocationCommon.CreateProcessFailed _exception0) {
			_output = handler.createExceptionReply();
			com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.write(
					_output, _exception0);

			return _output;
		} catch (com.gallerel.corba.IT_LocationCommon.StartProcessFailed _exception0) {
			_output = handler.createExceptionReply();
			com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.write(
					_output, _exception0);

			return _output;
		} finally {

		}
	}

	/**
	 * Gets this servant's object reference through the inherited _this_object() and narrows it to
	 * the Process type with ProcessHelper.
	 */
	public Process _this() {
		return ProcessHelper.narrow(_this_object());

	}

	/**
	 * Same as _this(), but the reference is obtained through the _this_object(ORB) variant with
	 * the given ORB.
	 */
	public Process _this(org.omg.CORBA.ORB orb) {
		return ProcessHelper.narrow(_this_object(orb));

	}

	/**
	 * Turns a missing class into NoClassDefFoundError. That is an Error, so the static block's
	 * catch of Exception does not catch it and class initialization fails.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException forName) {
			throw new NoClassDefFoundError(forName.getMessage());
		}
	}
}
