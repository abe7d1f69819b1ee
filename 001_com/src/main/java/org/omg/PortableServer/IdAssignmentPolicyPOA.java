/*
 * Skeleton base for IdAssignmentPolicy servants that dispatches incoming requests by reflection.
 * When the class loads, a static map from operation name to static Method is filled with this
 * type's _get_value entry and then with the Policy entries from PolicyPOA. _invoke looks up the
 * name and calls the method with the input stream, the response handler and this servant. Each
 * such method calls the abstract operation and writes the reply. Subclasses or the Tie implement
 * value and the Policy operations.
 */
package org.omg.PortableServer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyOperations;
import org.omg.CORBA.PolicyPOA;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class IdAssignmentPolicyPOA extends Servant
	implements InvokeHandler, IdAssignmentPolicyOperations, PolicyOperations
{
	/**
	 * Filled once by the static block; _invoke only reads it.
	 */
	private static HashMap _IdAssignmentPolicy_hashtable;
	/**
	 * This and the next three Class fields are loaded by classForName the first time the hash
	 * setup needs them, then reused.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class idAssignmentPolicyOperationsClass;
	static Class idAssignmentPolicyPOAClass;

	public IdAssignmentPolicyPOA()
	{
	}

	public IdAssignmentPolicy _this()
	{
		return IdAssignmentPolicyHelper.narrow(_this_object());
	}

	public IdAssignmentPolicy _this(ORB orb)
	{
		return IdAssignmentPolicyHelper.narrow(_this_object(orb));
	}

	public OutputStream _invoke(String opName, InputStream in, ResponseHandler rh)
	{
		Object args[] = {
			in, rh, this
		};
		Method _invT = (Method)_IdAssignmentPolicy_hashtable.get(opName);
		// An operation name absent from the map, such as a misspelled one, ends as BAD_OPERATION
		// before anything is read from the stream.
		if (_invT == null)
			throw new BAD_OPERATION();
		Object ret = null;
		OutputStream result;
		try
		{
			// The target is static, so Method.invoke ignores the receiver; the servant the target
			// works on is the third element of args.
			ret = _invT.invoke(this, args);
			result = (OutputStream)ret;
		}
		catch(InvocationTargetException e)
		{
			// Unwraps the exception thrown inside the dispatched method so the caller sees it, for
			// example a CORBA system exception from value(), rather than the reflection wrapper.
			throw (RuntimeException)e.getTargetException();
		}
		catch(IllegalAccessException e)
		{
			throw new BAD_OPERATION();
		}
		return result;
	}

	public static OutputStream __get_value_static(InputStream in, ResponseHandler rh, IdAssignmentPolicyOperations self)
	{
		Object args[] = null;
		// The attribute takes no arguments, so nothing is read from the input stream; the reply
		// carries the enum as an unsigned long.
		IdAssignmentPolicyValue _result = self.value();
		OutputStream out = rh.createReply();
		IdAssignmentPolicyValueHelper.write(out, _result);
		return out;
	}

	public String[] _all_interfaces(POA poa, byte objectId[])
	{
		return (new String[] {
			"IDL:omg.org/PortableServer/IdAssignmentPolicy:1.0", "IDL:omg.org/CORBA/Policy:1.0"
		});
	}

	// maps operation names to their static dispatch methods
	public static void _IdAssignmentPolicy_init_hash(HashMap table)
	{
		// The parameter types must match each static dispatch method's signature exactly, or
		// getDeclaredMethod throws NoSuchMethodException, which is turned into BAD_OPERATION.
		Class params[] = {
			inputStreamClass == null ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass, responseHandlerClass == null ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass, idAssignmentPolicyOperationsClass == null ? (idAssignmentPolicyOperationsClass = classForName("org.omg.PortableServer.IdAssignmentPolicyOperations")) : idAssignmentPolicyOperationsClass
		};
		try
		{
			table.put("_get_value", (idAssignmentPolicyPOAClass == null ? (idAssignmentPolicyPOAClass = classForName("org.omg.PortableServer.IdAssignmentPolicyPOA")) : idAssignmentPolicyPOAClass).getDeclaredMethod("__get_value_static", params));
		}
		catch(NoSuchMethodException e)
		{
			throw new BAD_OPERATION();
		}
	}

	public abstract IdAssignmentPolicyValue value();

	public abstract void destroy();

	public abstract Policy copy();

	public abstract int policy_type();

	static Class classForName(String pClassName)
	{
		try
		{
			return Class.forName(pClassName);
		}
		catch(ClassNotFoundException _ex)
		{
			// Rethrown as an Error because the callers, including the static initializer, declare
			// no checked exceptions.
			throw new NoClassDefFoundError(_ex.getMessage());
		}
	}

	static
	{
		try
		{
			_IdAssignmentPolicy_hashtable = new HashMap();
			_IdAssignmentPolicy_init_hash(_IdAssignmentPolicy_hashtable);
			// Policy operations are added after this type's own entry, so if a name were shared,
			// the later put would replace the earlier one.
			PolicyPOA._Policy_init_hash(_IdAssignmentPolicy_hashtable);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
