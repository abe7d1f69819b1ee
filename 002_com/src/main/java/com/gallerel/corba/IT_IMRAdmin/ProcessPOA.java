/*
 * Server-side skeleton for the Process interface. The ORB calls _invoke with an operation name,
 * which is looked up in a static map built once when the class loads. That map ties each wire name
 * to one static handler method. Each handler unmarshals its arguments from the request stream,
 * calls the matching ProcessOperations method on the target, and marshals either the result or a
 * declared user exception into a reply obtained from the ResponseHandler. Subclasses supply the
 * operations themselves; ProcessPOATie is one that forwards them to a delegate.
 */
package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupMode;
import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupModeHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;

/**
 * IT_IMRAdmin/Process:1.0
 */
public abstract class ProcessPOA extends org.omg.PortableServer.Servant implements org.omg.CORBA.portable.InvokeHandler,ProcessOperations
{
	/**
	 * Gets a reference for this servant through the base Servant machinery and narrows it to
	 * Process with ProcessHelper.
	 */
	public Process _this()
	{
		return ProcessHelper.narrow(super._this_object());
	}
	/**
	 * Same as _this(), but works against the given ORB.
	 */
	public Process _this(org.omg.CORBA.ORB orb)
	{
		return ProcessHelper.narrow(super._this_object(orb));
	}
	/**
	 * Dispatches a request by its operation name. For example, "_get_host" yields
	 * __get_host_static from the map, which is then invoked reflectively with (_in, handler,
	 * this), so this servant becomes the target.
	 */
	public org.omg.CORBA.portable.OutputStream _invoke(String method,org.omg.CORBA.portable.InputStream _in,org.omg.CORBA.portable.ResponseHandler handler)
	{
		// The order here must match the three-parameter signature that every handler is looked up
		// with in _Process_init_hash.
		Object[] args = new Object[]{_in,handler,this};
		Method m = (Method)_Process_hashtable.get(method);
		// An operation name that is not in the map ends in BAD_OPERATION before any argument is
		// read.
		if (m == null)
		{
			throw new BAD_OPERATION();
		}
		Object out = null;
		try
		{
			// The handlers are static, so Method.invoke ignores its first argument; the servant
			// reaches the handler as the third element of args.
			out = m.invoke(this,args);
		}
		catch (java.lang.reflect.InvocationTargetException e)
		{
			// Declared user exceptions never get here, because the handlers catch them and turn
			// them into exception replies. Runtime exceptions, including CORBA system exceptions,
			// propagate unchanged, and anything else is flattened into a RuntimeException whose
			// message is the stack trace text.
			if (e.getTargetException() instanceof RuntimeException)
			{
				throw (RuntimeException)e.getTargetException();
			}
			else
			{
				StringWriter s = new StringWriter();
				PrintWriter pw = new PrintWriter(s);
				e.getTargetException().printStackTrace(pw);
				throw new RuntimeException(s.toString());
			}
		}
		catch (IllegalAccessException e)
		{
			// A reflective access failure is reported to the caller as an unknown operation.
			throw new BAD_OPERATION();
		}
		// Every mapped handler returns an OutputStream, so this cast holds for any method taken
		// from the map.
		return (org.omg.CORBA.portable.OutputStream)out;
	}
	/**
	 * Attribute getter handler: it reads nothing from _in, takes the attribute from the target and
	 * writes it as a string into a normal reply.
	 */
	public static org.omg.CORBA.portable.OutputStream __get_monitored_by_static(org.omg.CORBA.portable.InputStream _in,org.omg.CORBA.portable.ResponseHandler handler,ProcessOperations target)
	{
		String ret = target.monitored_by();
		org.omg.CORBA.portable.OutputStream out = handler.createReply();
		out.write_string(ret);
		return out;
	}
	/**
	 * Setter handler: the new value is read from the stream before the target is called, and the
	 * reply carries an empty body.
	 */
	public static org.omg.CORBA.portable.OutputStream __set_monitored_by_static(org.omg.CORBA.portable.InputStream _in,org.omg.CORBA.portable.ResponseHandler handler,ProcessOperations target)
	{
		String val = _in.read_string();
		target.monitored_by(val);
		org.omg.CORBA.portable.OutputStream out = handler.createReply();
		return out;
	}
	/**
	 * host has only a getter handler and the map has no "_set_host" entry, so a write request for
	 * it fails in _invoke with BAD_OPERATION; name is handled the same way.
	 */
	public static org.omg.CORBA.portable.OutputStream __get_host_static(org.omg.CORBA.portable.InputStream _in,org.omg.CORBA.portable.ResponseHandler handler,ProcessOperations target)
	{
		String ret = target.host();
		org.omg.CORBA.portable.OutputStream out = handler.createReply();
		out.write_string(ret);
		return out;
	}
	/**
	 * Struct attributes are marshalled through StartUpInformationHelper in both directions rather
	 * than with a primitive stream call.
	 */
	public static org.omg.CORBA.portable.OutputStream __get_startup_info_static(org.omg.CORBA.portable.InputStream _in,org.omg.CORBA.portable.ResponseHandler handler,ProcessOperations target)
	{
		com.gallerel.corba.IT_LocationCommon.StartUpInformation ret = target.startup_info();
		org.omg.CORBA.portable.OutputStream out = handler.createReply();
		com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper.write(out,ret);
		return out;
	}
	public static org.omg.CORBA.portable.OutputStream __set_startup_info_static(org.omg.CORBA.portable.InputStream _in,org.omg.CORBA.portable.ResponseHandler handler,ProcessOperations target)
	{
		com.gallerel.corba.IT_LocationCommon.StartUpInformation val = com.gallerel.corba.IT_LocationCommon.StartUpInformationHelper.read(_in);
		target.startup_info(val);
		org.omg.CORBA.portable.OutputStream out = handler.createReply();
		return out;
	}
	public static org.omg.CORBA.portable.OutputStream __get_name_static(org.omg.CORBA.portable.InputStream _in,org.omg.CORBA.portable.ResponseHandler handler,ProcessOperations target)
	{
		String ret = target.name();
		org.omg.CORBA.portable.OutputStream out = handler.createReply();
		out.write_string(ret);
		return out;
	}
	public static org.omg.CORBA.portable.OutputStream __get_description_static(org.omg.CORBA.portable.InputStream _in,org.omg.CORBA.portable.ResponseHandler handler,ProcessOperations target)
	{
		String ret = target.description();
		org.omg.CORBA.portable.OutputStream out = handler.createReply();
		out.write_string(ret);
		return out;
	}
	public static org.omg.CORBA.portable.OutputStream __set_description_static(org.omg.CORBA.portable.InputStream _in,org.omg.CORBA.portable.ResponseHandler handler,ProcessOperations target)
	{
		String val = _in.read_string();
		target.description(val);
		org.omg.CORBA.portable.OutputStream out = handler.createReply();
		return out;
	}
	/**
	 * The enum travels through StartupModeHelper for both reading and writing.
	 */
	public static org.omg.CORBA.portable.OutputStream __get_startup_mode_static(org.omg.CORBA.portable.InputStream _in,org.omg.CORBA.portable.ResponseHandler handler,ProcessOperations target)
	{
		StartupMode ret = target.startup_mode();
		org.omg.CORBA.portable.OutputStream out = handler.createReply();
		StartupModeHelper.write(out,ret);
		return out;
	}
	public static org.omg.CORBA.portable.OutputStream __set_startup_mode_static(org.omg.CORBA.portable.InputStream _in,org.omg.CORBA.portable.ResponseHandler handler,ProcessOperations target)
	{
		StartupMode val = StartupModeHelper.read(_in);
		target.startup_mode(val);
		org.omg.CORBA.portable.OutputStream out = handler.createReply();
		return out;
	}
	/**
	 * The whole ORB array goes out as one value written by ORBListHelper.
	 */
	public static org.omg.CORBA.portable.OutputStream _list_orbs_static(org.omg.CORBA.portable.InputStream _in,org.omg.CORBA.portable.ResponseHandler handler,ProcessOperations target)
	{
		ORB[] ret = target.list_orbs();
		org.omg.CORBA.portable.OutputStream out = handler.createReply();
		com.gallerel.corba.IT_IMRAdmin.ORBListHelper.write(out,ret);
		return out;
	}
	/**
	 * For operations with raises clauses, each declared exception is caught and written with its
	 * own helper into a reply from createExceptionReply, so the client receives it as that user
	 * exception instead of a normal reply.
	 */
	public static org.omg.CORBA.portable.OutputStream _start_static(org.omg.CORBA.portable.InputStream _in,org.omg.CORBA.portable.ResponseHandler handler,ProcessOperations target)
	{
		try
		{
			target.start();
			org.omg.CORBA.portable.OutputStream out = handler.createReply();
			return out;
		}
		catch (com.gallerel.corba.IT_LocationCommon.CreateProcessFailed ex)
		{
			org.omg.CORBA.portable.OutputStream out = handler.createExceptionReply();
			com.gallerel.corba.IT_LocationCommon.CreateProcessFailedHelper.write(out,ex);
			return out;
		}
		catch (com.gallerel.corba.IT_LocationCommon.StartProcessFailed ex)
		{
			org.omg.CORBA.portable.OutputStream out = handler.createExceptionReply();
			com.gallerel.corba.IT_LocationCommon.StartProcessFailedHelper.write(out,ex);
			return out;
		}
	}
	/**
	 * The DestroyType argument is read inside the try block, but only HasReferences from the
	 * target becomes an exception reply; an unmarshalling error propagates to _invoke.
	 */
	public static org.omg.CORBA.portable.OutputStream _destroy_static(org.omg.CORBA.portable.InputStream _in,org.omg.CORBA.portable.ResponseHandler handler,ProcessOperations target)
	{
		try
		{
			com.gallerel.corba.IT_LocationCommon.DestroyType val = com.gallerel.corba.IT_LocationCommon.DestroyTypeHelper.read(_in);
			target.destroy(val);
			org.omg.CORBA.portable.OutputStream out = handler.createReply();
			return out;
		}
		catch (com.gallerel.corba.IT_LocationCommon.HasReferences ex)
		{
			org.omg.CORBA.portable.OutputStream out = handler.createExceptionReply();
			com.gallerel.corba.IT_LocationCommon.HasReferencesHelper.write(out,ex);
			return out;
		}
	}
	/**
	 * Reports the single Process repository id, whatever POA and object id are passed in.
	 */
	public String[] _all_interfaces(org.omg.PortableServer.POA poa,byte[] objectId)
	{
		return new String[]{
			"IDL:iona.com/IT_IMRAdmin/Process:1.0"
			};
	}
	/**
	 * Fills the map with one reflective Method per wire operation name. Attribute keys carry the
	 * _get_ or _set_ prefix, so "_get_monitored_by" maps to __get_monitored_by_static, while plain
	 * operations such as "start" map to _start_static. Every lookup uses the same three-class
	 * parameter list built below.
	 */
	public static void _Process_init_hash(HashMap hashtable)
	{
		// Each Class is resolved on first use and cached in its static field, so Class.forName
		// runs only while that field is still null.
		Class args[] = new Class[]{
			inputStreamClass != null ? inputStreamClass : (inputStreamClass = ProcessPOA.classForName("org.omg.CORBA.portable.InputStream"))
			,
			responseHandlerClass != null ? responseHandlerClass : (responseHandlerClass = ProcessPOA.classForName("org.omg.CORBA.portable.ResponseHandler"))
			,
			processOperationsClass != null ? processOperationsClass : (processOperationsClass = ProcessPOA.classForName("com.gallerel.corba.IT_IMRAdmin.ProcessOperations"))
			};
		try
		{
			// If a handler is renamed or its signature changes, getDeclaredMethod throws and the
			// surrounding catch converts the failure into BAD_OPERATION, which stops filling the
			// map at that point.
			hashtable.put("_get_monitored_by",(processPoaClass != null ? processPoaClass : (processPoaClass = ProcessPOA.classForName("com.gallerel.corba.IT_IMRAdmin.ProcessPOA"))).getDeclaredMethod("__get_monitored_by_static",args));
			hashtable.put("_set_monitored_by",(processPoaClass != null ? processPoaClass : (processPoaClass = ProcessPOA.classForName("com.gallerel.corba.IT_IMRAdmin.ProcessPOA"))).getDeclaredMethod("__set_monitored_by_static",args));
		}
		catch (NoSuchMethodException ex)
		{
			throw new BAD_OPERATION();
		}
		try
		{
			hashtable.put("_get_host",(processPoaClass != null ? processPoaClass : (processPoaClass = ProcessPOA.classForName("com.gallerel.corba.IT_IMRAdmin.ProcessPOA"))).getDeclaredMethod("__get_host_static",args));
		}
		catch (NoSuchMethodException ex)
		{
			throw new BAD_OPERATION();
		}
		try
		{
			hashtable.put("_get_startup_info",(processPoaClass != null ? processPoaClass : (processPoaClass = ProcessPOA.classForName("com.gallerel.corba.IT_IMRAdmin.ProcessPOA"))).getDeclaredMethod("__get_startup_info_static",args));
			hashtable.put("_set_startup_info",(processPoaClass != null ? processPoaClass : (processPoaClass = ProcessPOA.classForName("com.gallerel.corba.IT_IMRAdmin.ProcessPOA"))).getDeclaredMethod("__set_startup_info_static",args));
		}
		catch (NoSuchMethodException ex)
		{
			throw new BAD_OPERATION();
		}
		try
		{
			hashtable.put("_get_name",(processPoaClass != null ? processPoaClass : (processPoaClass = ProcessPOA.classForName("com.gallerel.corba.IT_IMRAdmin.ProcessPOA"))).getDeclaredMethod("__get_name_static",args));
		}
		catch (NoSuchMethodException ex)
		{
			throw new BAD_OPERATION();
		}
		try
		{
			hashtable.put("_get_description",(processPoaClass != null ? processPoaClass : (processPoaClass = ProcessPOA.classForName("com.gallerel.corba.IT_IMRAdmin.ProcessPOA"))).getDeclaredMethod("__get_description_static",args));
			hashtable.put("_set_description",(processPoaClass != null ? processPoaClass : (processPoaClass = ProcessPOA.classForName("com.gallerel.corba.IT_IMRAdmin.ProcessPOA"))).getDeclaredMethod("__set_description_static",args));
		}
		catch (NoSuchMethodException ex)
		{
			throw new BAD_OPERATION();
		}
		try
		{
			hashtable.put("_get_startup_mode",(processPoaClass != null ? processPoaClass : (processPoaClass = ProcessPOA.classForName("com.gallerel.corba.IT_IMRAdmin.ProcessPOA"))).getDeclaredMethod("__get_startup_mode_static",args));
			hashtable.put("_set_startup_mode",(processPoaClass != null ? processPoaClass : (processPoaClass = ProcessPOA.classForName("com.gallerel.corba.IT_IMRAdmin.ProcessPOA"))).getDeclaredMethod("__set_startup_mode_static",args));
		}
		catch (NoSuchMethodException ex)
		{
			throw new BAD_OPERATION();
		}
		try
		{
			hashtable.put("list_orbs",(processPoaClass != null ? processPoaClass : (processPoaClass = ProcessPOA.classForName("com.gallerel.corba.IT_IMRAdmin.ProcessPOA"))).getDeclaredMethod("_list_orbs_static",args));
		}
		catch (NoSuchMethodException ex)
		{
			throw new BAD_OPERATION();
		}
		try
		{
			hashtable.put("start",(processPoaClass != null ? processPoaClass : (processPoaClass = ProcessPOA.classForName("com.gallerel.corba.IT_IMRAdmin.ProcessPOA"))).getDeclaredMethod("_start_static",args));
		}
		catch (NoSuchMethodException ex)
		{
			throw new BAD_OPERATION();
		}
		try
		{
			hashtable.put("destroy",(processPoaClass != null ? processPoaClass : (processPoaClass = ProcessPOA.classForName("com.gallerel.corba.IT_IMRAdmin.ProcessPOA"))).getDeclaredMethod("_destroy_static",args));
		}
		catch (NoSuchMethodException ex)
		{
			throw new BAD_OPERATION();
		}
	}
	/**
	 * Shared by all instances; after static initialization _invoke only calls get on it.
	 */
	private static HashMap _Process_hashtable;
	/**
	 * Builds the table when the class is initialized. An Exception, including BAD_OPERATION from
	 * _Process_init_hash, is printed and swallowed, so the class still loads and requests for
	 * names that never got mapped fail in _invoke. An Error such as the NoClassDefFoundError from
	 * classForName is not caught here and fails class initialization.
	 */
	static
	{
		try
		{
			_Process_hashtable = new HashMap();
			ProcessPOA._Process_init_hash(_Process_hashtable);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Lazily filled caches of the Class objects used in _Process_init_hash; each stays null until
	 * its first lookup.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class processOperationsClass;
	static Class processPoaClass;
	/**
	 * Converts a missing class into NoClassDefFoundError, an unchecked Error, so the inline
	 * lookups in _Process_init_hash need no checked-exception handling.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
