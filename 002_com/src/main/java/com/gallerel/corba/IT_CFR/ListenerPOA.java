/*
 * Server-side skeleton for Listener: the ORB calls _invoke with an operation name, which is looked
 * up in a static table filled once when the class loads and mapped to a static unmarshalling
 * method. That method reads the arguments, calls the servant's push and returns the reply stream.
 * _this narrows the servant's reference through ListenerHelper.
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

public abstract class ListenerPOA extends Servant
	implements InvokeHandler, ListenerOperations
{
	private static HashMap _Listener_hashtable = null;

	public Listener _this()
	{
		return ListenerHelper.narrow(_this_object());
	}

	public Listener _this(org.omg.CORBA.ORB orb)
	{
		return ListenerHelper.narrow(_this_object(orb));
	}

	public OutputStream _invoke(String method, InputStream _input, ResponseHandler handler)
	{
		// The static handler takes stream, reply handler and servant, so the servant itself goes
		// in as the third argument; the invoke receiver is ignored for a static method.
		Object args[] = {_input, handler, this};
		Object ret = null;

		final Method my_method = (Method)_Listener_hashtable.get(method);
		if (my_method == null)
			throw new BAD_OPERATION();

		try
		{
			ret = my_method.invoke(this, args);
		}
		catch(InvocationTargetException _ex)
		{
			// Runtime exceptions, CORBA system exceptions among them, propagate unchanged; a
			// checked exception is wrapped in a RuntimeException carrying its stack trace as text.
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

	public static OutputStream _push_static(InputStream _input, ResponseHandler handler,ListenerOperations obj)
	{
		// The event arrives as a single Any and is read before push runs; nothing is written to
		// the reply stream.
		org.omg.CORBA.Any _sub = _input.read_any();
		obj.push(_sub);
		return handler.createReply();
	}

	public String[] _all_interfaces(POA poa, byte[] obj_id)
	{
		String[] _ob_ids_ = {"IDL:iona.com/IT_CFR/Listener:1.0"};
		return _ob_ids_.clone();
	}

	public static void _Listener_init_hash(HashMap _my_hash)
	{
		Class params[] =
		{
			loadClass("org.omg.CORBA.portable.InputStream"),
			loadClass("org.omg.CORBA.portable.ResponseHandler"),
			loadClass("com.gallerel.corba.IT_CFR.ListenerOperations")
		};
		try
		{
			// Only push is registered, so any other operation name makes _invoke throw
			// BAD_OPERATION.
			_my_hash.put("push", loadClass("com.gallerel.corba.IT_CFR.ListenerPOA").getDeclaredMethod("_push_static", params));
		}
		catch (NoSuchMethodException ex)
		{
			throw new BAD_OPERATION();
		}
	}

	static {
		try	{
			_Listener_hashtable = new HashMap();
			_Listener_init_hash(_Listener_hashtable);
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
      // rethrow throws t itself; its RuntimeException return type only lets this line compile as a
      // throw.
      throw rethrow(t);
      }
      
   }

   /**
    * Rethrows any throwable without having to declare it.
    */   
   private static<T extends Throwable> RuntimeException rethrow( Throwable t ) throws T
   {
   	throw (T)t;
   }

}
