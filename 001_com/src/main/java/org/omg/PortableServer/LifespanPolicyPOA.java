/*
 * Server-side skeleton for the lifespan policy object. _invoke looks an incoming operation name up
 * in a static table of reflective Method handles, then calls the matching static skeleton with the
 * request stream, the reply handler and this servant. The table is filled at class initialisation:
 * first with the generic policy operations, then with _get_value, which reads value() and marshals
 * it as an enum. Subclasses, or the tie class, supply the four abstract operations.
 */
package org.omg.PortableServer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.omg.CORBA.PolicyPOA;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class LifespanPolicyPOA extends Servant
	implements InvokeHandler, LifespanPolicyOperations, org.omg.CORBA.PolicyOperations
{

	/**
	 * Maps operation names to static skeleton methods taking (InputStream, ResponseHandler,
	 * LifespanPolicyOperations); shared by every instance.
	 */
	private static java.util.HashMap _LifespanPolicy_hashtable;
	static
	{
		try
		{
			_LifespanPolicy_hashtable = new java.util.HashMap();
			// The generic Policy entries go in first and _get_value is added after, so put would
			// replace an earlier entry of the same name.
			PolicyPOA._Policy_init_hash(_LifespanPolicy_hashtable);
			_LifespanPolicy_init_hash(_LifespanPolicy_hashtable);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
 
	// Methods
	public LifespanPolicy _this()
	{
		return LifespanPolicyHelper.narrow(_this_object());
	}

 
	public LifespanPolicy _this(org.omg.CORBA.ORB orb)
	{
		return LifespanPolicyHelper.narrow(_this_object(orb));
	}

 
	public OutputStream _invoke(String opName, InputStream in, ResponseHandler rh)
	{
		Object[] args = new Object[3];
		args[0] = in;
		args[1] = rh;
		args[2] = this;
		Method m;
		OutputStream out = null;
		m = (Method) _LifespanPolicy_hashtable.get(opName);
		if(m == null)
			throw new org.omg.CORBA.BAD_OPERATION();
		try
		{
			// The skeletons are static, so the receiver is ignored; the servant reaches them as
			// the third argument.
			out = (OutputStream)m.invoke(this, args);  
		}
		catch(InvocationTargetException it)
		{
			// Rethrows the exception the skeleton raised, unwrapped from the reflection wrapper.
			throw (RuntimeException) it.getTargetException();
		}
		catch(IllegalAccessException ie)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return out;
	}

 
	public static OutputStream __get_value_static(InputStream in, ResponseHandler rh, LifespanPolicyOperations obj)
	{
		LifespanPolicyValue r = null;
		r = obj.value();
		OutputStream out = rh.createReply();
		LifespanPolicyValueHelper.write(out, r);
		return out;
	}

 
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		return new String[] {"IDL:omg.org/PortableServer/LifespanPolicy:1.0",
		                    "IDL:omg.org/CORBA/Policy:1.0"};
	}

 public static void _LifespanPolicy_init_hash(java.util.HashMap table)
	{
	  // class[] for each argument
		Class args[] = new Class[3];
		// Parameter types are loaded once and cached in the static fields below; they must match
		// the skeleton signature exactly for getDeclaredMethod to find it.
		args[0] = inputStreamClass == null ? (inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream")) : inputStreamClass;
		args[1] = responseHandlerClass == null ? (responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler")):responseHandlerClass;
		args[2] = lifespanPolicyOperationsClass == null ? (lifespanPolicyOperationsClass = loadClass("org.omg.PortableServer.LifespanPolicyOperations")) : lifespanPolicyOperationsClass;
		try
		{	
			table.put("_get_value", (lifespanPolicyPOAClass == null ? (lifespanPolicyPOAClass =  loadClass("org.omg.PortableServer.LifespanPolicyPOA")) : lifespanPolicyPOAClass).getDeclaredMethod("__get_value_static", args));
		}
		catch(NoSuchMethodException nsme)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
	}
 
	public abstract LifespanPolicyValue value();

	public abstract void destroy();

	public abstract org.omg.CORBA.Policy copy();

	public abstract int policy_type();
    static java.lang.Class inputStreamClass;
    static java.lang.Class responseHandlerClass;
    static java.lang.Class lifespanPolicyOperationsClass;
    static java.lang.Class lifespanPolicyPOAClass;

	
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an Error, which the static block's
	 * catch of Exception does not intercept, so class initialisation fails.
	 */
	static Class loadClass(String cname)
	{
		try
		{
   			return Class.forName(cname);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
