/*
 * Server-side base for the lookup servant: _invoke finds the static dispatcher for the operation
 * name in a map filled once at class load and calls it reflectively. It passes the request stream,
 * the response handler and this servant. The only dispatcher reads the name, calls
 * resolve_to_string on the servant and writes the returned bytes with IdentityHelper.
 */
package com.gallerel.messaging.IT_JMS;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class ServerContextPOA extends Servant
						   implements InvokeHandler, ServerContextOperations
{
	// Maps operation names to their static dispatch methods
	private static HashMap _ServerContext_hashtable = new HashMap();

	static
	{
		try
		{
			_ServerContext_init_hash(_ServerContext_hashtable);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public ServerContext _this()
	{
		return ServerContextHelper.narrow(_this_object());
	}

	public ServerContext _this(ORB orb)
	{
		return ServerContextHelper.narrow(_this_object(orb));
	}

	/**
	 * Packs the stream, the handler and this servant to match the dispatcher signature; an unknown
	 * operation name gets BAD_OPERATION, and the dispatcher's own exception is rethrown unwrapped.
	 */
	public OutputStream _invoke(String s, InputStream inputStream, ResponseHandler responseHandler)
	{
		Object args[] = new Object[3];
		args[0] = inputStream;
		args[1] = responseHandler;
		args[2] = this;

		Method method = (Method) _ServerContext_hashtable.get(s);
		if (method == null)
		throw new BAD_OPERATION();
		OutputStream output = null;
		try
		{
			output = (OutputStream) method.invoke(this, args);
		}
		catch (InvocationTargetException invocationtargetexception)
		{
			throw (RuntimeException) invocationtargetexception.getTargetException();
		}
		catch (IllegalAccessException illegalaccessexception)
		{
			throw new BAD_OPERATION();
		}
		return output;
	}

	
	/**
	 * No exception reply is built here; anything the servant throws leaves through _invoke as
	 * itself.
	 */
	public static OutputStream _resolve_to_string_static(InputStream in, ResponseHandler handler, ServerContextOperations obj)
	{
		OutputStream out = null;
		String value = in.read_string();

		byte[] id = obj.resolve_to_string(value);

		// The reply is created only after the lookup returns, so the result bytes follow the reply
		// header.
		out = handler.createReply();
		IdentityHelper.write(out, id);
		return out;
	}

	/**
	 * A single repository id, since only this interface's operations are registered in the map.
	 */
	public String[] _all_interfaces(POA poa, byte objectId[])
	{
		return (new String[]	{
					"IDL:iona.com/IT_JMS/ServerContext:1.0"
				});
	}

	/**
	 * Maps the request name to its dispatcher. A signature mismatch makes getDeclaredMethod fail,
	 * which becomes BAD_OPERATION and is caught and printed by the static block.
	 */
	public static void _ServerContext_init_hash(HashMap _ht)
	{
		try
		{
			_ht.put("resolve_to_string", ServerContextPOA.class.getDeclaredMethod(
							"_resolve_to_string_static", new Class[]
							{
								org.omg.CORBA.portable.InputStream.class, 
								org.omg.CORBA.portable.ResponseHandler.class,
								ServerContextOperations.class
							}));
		}
		catch (NoSuchMethodException nosuchmethodexception)
			{
			throw new BAD_OPERATION();			
			}
	}

	public abstract byte[] resolve_to_string(String i) ;
}
