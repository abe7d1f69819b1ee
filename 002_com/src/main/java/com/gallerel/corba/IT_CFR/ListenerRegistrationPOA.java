/*
 * Server-side skeleton for ListenerRegistration: _invoke looks up the operation name in a static
 * table, filled once when the class loads, and reflectively calls the matching static handler with
 * the input stream, reply handler and this servant. The handler runs the servant's unregister and
 * returns the reply stream. _this narrows the servant's reference through
 * ListenerRegistrationHelper.
 */
package com.gallerel.corba.IT_CFR;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ListenerRegistrationPOA extends Servant
	implements InvokeHandler, ListenerRegistrationOperations
{
	/**
	 * An exception while filling this table is only printed by the static initializer, leaving it
	 * without the entry so calls then end in BAD_OPERATION.
	 */
	private static HashMap _ListenerRegistration_hashtable = null;

	public ListenerRegistration _this()
	{
		return ListenerRegistrationHelper.narrow(_this_object());
	}

	public ListenerRegistration _this(org.omg.CORBA.ORB orb)
	{
		return ListenerRegistrationHelper.narrow(_this_object(orb));
	}

	public OutputStream _invoke(String method, InputStream _input, ResponseHandler handler)
	{
		Object args[] = {_input, handler, this};
		Object ret = null;

		final Method my_method = (Method)_ListenerRegistration_hashtable.get(method);
		if (my_method == null)
			throw new BAD_OPERATION();

		try
		{
			// Passing this as the receiver has no effect since the target is static; the servant
			// reaches the handler as the third argument instead.
			ret = my_method.invoke(this, args);
		}
		catch(InvocationTargetException _ex)
		{
			// Runtime exceptions, CORBA system exceptions among them, pass through unchanged; a
			// checked one is wrapped with its stack trace as the message text.
			if(_ex.getTargetException() instanceof RuntimeException)
			{
				throw (RuntimeException) _ex.getTargetException();
			}
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			_ex.getTargetException().printStackTrace(pw);
			RuntimeException _runtime_exception = new RuntimeException(sw.toString());
			throw _runtime_exception;
		}
		catch(IllegalAccessException _ex)
		{
			throw new BAD_OPERATION();
		}

		return (OutputStream) ret;

	}

	public static OutputStream _unregister_static(InputStream _input, ResponseHandler handler,ListenerRegistrationOperations obj)
	{
		// unregister takes no arguments, so nothing is read from the input before calling it and
		// nothing is written to the reply.
		obj.unregister();
		return handler.createReply();
	}

	public String[] _all_interfaces(POA poa, byte[] obj_id)
	{
		String[] _ob_ids_ = {"IDL:iona.com/IT_CFR/ListenerRegistration:1.0"};
		return _ob_ids_.clone();
	}

	public static void _ListenerRegistration_init_hash(HashMap _my_hash)
	{
		Class params[] =
		{
			loadClass("org.omg.CORBA.portable.InputStream"),
			loadClass("org.omg.CORBA.portable.ResponseHandler"),
			loadClass("com.gallerel.corba.IT_CFR.ListenerRegistrationOperations")
		};
		try
		{
			_my_hash.put("unregister", loadClass("com.gallerel.corba.IT_CFR.ListenerRegistrationPOA").getDeclaredMethod("_unregister_static", params));
		}
		catch (NoSuchMethodException ex)
		{
			throw new BAD_OPERATION();
		}
	}

	static {
		try	{
			_ListenerRegistration_hashtable = new HashMap();
			_ListenerRegistration_init_hash(_ListenerRegistration_hashtable);
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}

   static Class loadClass( String classname )
   {
      try
      {
          try
          {
             return Class.forName( classname );
          }
          catch ( ClassNotFoundException _ex )
         {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause( _ex );
         }
         
      } catch (Throwable t){
      throw rethrow(t);
      }
      
   }

   /**
    * Rethrows any throwable without having to declare it.
    */   
   private static<T extends Throwable> RuntimeException rethrow( Throwable t ) throws T
   {
   	// The unchecked cast lets a checked Throwable escape without a throws clause.
   	throw (T)t;
   }

}
