/*
 * Abstract server skeleton for AdminPropertiesAdmin; subclasses implement get_admin and set_admin.
 * The ORB calls _invoke with an operation name and an argument stream. A static table, filled when
 * the class loads, maps each operation name to a static handler found by reflection. The handler
 * unmarshals the arguments, calls the servant, and writes either a normal reply or an exception
 * reply through the ResponseHandler. _this turns the servant's activated reference into the typed
 * interface.
 */
package org.omg.CosNotification;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
* Generated from IDL interface "AdminPropertiesAdmin"
*/
public abstract class AdminPropertiesAdminPOA extends Servant
	implements InvokeHandler, AdminPropertiesAdminOperations
{

	public AdminPropertiesAdmin _this() 
	{
		return AdminPropertiesAdminHelper.narrow(_this_object());
	}

  	public AdminPropertiesAdmin _this(org.omg.CORBA.ORB orb) 
	{
		return AdminPropertiesAdminHelper.narrow(_this_object(orb));
	}

  	/**
  	 * Maps operation names to handler Methods; filled once in the static block below.
  	 */
  	private static HashMap _AdminPropertiesAdmin_hashtable;
  	static {
		// If filling the table fails, the exception is only printed, and operations left out of
		// the map later fail with BAD_OPERATION.
		try {
			_AdminPropertiesAdmin_hashtable = new HashMap();
			_AdminPropertiesAdmin_init_hash(_AdminPropertiesAdmin_hashtable);
		}
		catch(Exception excep) {
			excep.printStackTrace();
		}
	} /* initializing of static block */

	public org.omg.CORBA.portable.OutputStream _invoke(String opName, org.omg.CORBA.portable.InputStream input, ResponseHandler handler)
	{
		// The order must match the parameter types registered in _AdminPropertiesAdmin_init_hash:
		// stream, handler, then servant.
		Object _params[] = {input, handler, this};
		Method _meth = (Method) _AdminPropertiesAdmin_hashtable.get(opName);
		if (_meth == null) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		Object return_value = null;
		try {
			// The handlers are static, so Method.invoke ignores this first argument.
			return_value = _meth.invoke(this, _params);
		}
		catch(InvocationTargetException ite) {
            // Runtime exceptions, including CORBA system exceptions, are rethrown unchanged. Any
            // other throwable is wrapped in a RuntimeException whose message is its stack trace.
            if (ite.getTargetException() instanceof RuntimeException)
            {
                throw (RuntimeException)ite.getTargetException();
            }
            else 
			{
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ite.getTargetException().printStackTrace(pw);
                throw new RuntimeException(sw.toString());
            }
		}
		catch(IllegalAccessException iae) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		return (org.omg.CORBA.portable.OutputStream)return_value;
	}

	public static org.omg.CORBA.portable.OutputStream _get_admin_static
			(org.omg.CORBA.portable.InputStream _input, ResponseHandler handler, AdminPropertiesAdminOperations _obj) 
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		// get_admin takes no arguments, so _input is left unread; the result goes out as the
		// AdminProperties sequence.
		Property[] _result = _obj.get_admin();
		_output = handler.createReply();
		AdminPropertiesHelper.write(_output,_result);

		return _output;
	}

	public static org.omg.CORBA.portable.OutputStream _set_admin_static
			(org.omg.CORBA.portable.InputStream _input, ResponseHandler handler, AdminPropertiesAdminOperations _obj) 
	{
		org.omg.CORBA.portable.OutputStream _output = null;
		try {

			// The argument is fully read before the servant runs.
			Property[] admin = AdminPropertiesHelper.read(_input);
			_obj.set_admin(admin);
			// The reply is created only after set_admin returns, so the catch below can open an
			// exception reply instead.
			_output = handler.createReply();

		} catch(UnsupportedAdmin _exception0) {
			_output = handler.createExceptionReply();
			UnsupportedAdminHelper.write(_output, _exception0);
		} 
		return _output;
	}

	/**
	 * Returns only this interface's repository id; poa and objectId are not used.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		String[] __ids = { "IDL:omg.org/CosNotification/AdminPropertiesAdmin:1.0"};
		return __ids;
	}

  /**
   * Resolves the three parameter types shared by both handlers, caching each Class in a static
   * field. Each handler is then registered under its IDL operation name. If a handler method
   * cannot be found, BAD_OPERATION is thrown.
   */
  public static void _AdminPropertiesAdmin_init_hash(HashMap _hash)
	{
		Class[] params = { class$org$omg$CORBA$portable$InputStream == null?
							(class$org$omg$CORBA$portable$InputStream = 
								class$("org.omg.CORBA.portable.InputStream")) : class$org$omg$CORBA$portable$InputStream,
			class$org$omg$CORBA$portable$ResponseHandler == null?
							(class$org$omg$CORBA$portable$ResponseHandler = 
								class$("org.omg.CORBA.portable.ResponseHandler")) : class$org$omg$CORBA$portable$ResponseHandler,
			class$org$omg$CosNotification$AdminPropertiesAdminOperations == null?
						(class$org$omg$CosNotification$AdminPropertiesAdminOperations =
							class$("org.omg.CosNotification.AdminPropertiesAdminOperations"))
								: class$org$omg$CosNotification$AdminPropertiesAdminOperations};
		
		try {
			_hash.put("get_admin", (class$org$omg$CosNotification$AdminPropertiesAdminPOA == null?
									(class$org$omg$CosNotification$AdminPropertiesAdminPOA =
										class$("org.omg.CosNotification.AdminPropertiesAdminPOA") )
									: class$org$omg$CosNotification$AdminPropertiesAdminPOA).getDeclaredMethod("_get_admin_static", params));
		}
		catch(NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}

		try {
			_hash.put("set_admin", (class$org$omg$CosNotification$AdminPropertiesAdminPOA == null?
									(class$org$omg$CosNotification$AdminPropertiesAdminPOA =
										class$("org.omg.CosNotification.AdminPropertiesAdminPOA") )
									: class$org$omg$CosNotification$AdminPropertiesAdminPOA).getDeclaredMethod("_set_admin_static", params));
		}
		catch(NoSuchMethodException nsme) {
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}
    
    /**
     * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError.
     */
    static Class class$(String className) 
	{
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

  /**
   * Class caches that _AdminPropertiesAdmin_init_hash fills on first use.
   */
  static Class class$org$omg$CORBA$portable$InputStream;
	static Class class$org$omg$CORBA$portable$ResponseHandler;
	static Class class$org$omg$CosNotification$AdminPropertiesAdminOperations;
	static Class class$org$omg$CosNotification$AdminPropertiesAdminPOA;
}
