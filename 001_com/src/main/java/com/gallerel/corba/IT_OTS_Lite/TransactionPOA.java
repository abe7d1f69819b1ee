/*
 * Abstract base for a Transaction servant. It routes each incoming request by operation name to a
 * static dispatcher, which unmarshals the arguments, calls the servant's TransactionOperations
 * method and marshals the reply. One class-wide map from operation name to reflective Method is
 * filled when the class loads, first from the four CosTransactions POA bases and then with this
 * class's own three operations.
 */
package com.gallerel.corba.IT_OTS_Lite;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 *	Generated from IDL interface "Transaction"
 */

public abstract class TransactionPOA
	extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler,TransactionOperations,org.omg.CosTransactions.ControlOperations,org.omg.CosTransactions.CoordinatorOperations,org.omg.CosTransactions.TerminatorOperations,org.omg.CosTransactions.RecoveryCoordinatorOperations
{
	/**
	 * Shared by all servants and written only during class initialization; keys are IDL operation
	 * names, and values are static methods taking an InputStream, a ResponseHandler and an
	 * operations object.
	 */
	static private final java.util.HashMap _Transaction_hashtable = new java.util.HashMap();
	static
	{
		// Inherited tables go in first and this interface's own entries last, so a repeated name
		// keeps the later entry. An exception is only printed, which leaves the remaining names
		// unregistered, so _invoke answers them with BAD_OPERATION.
		try {
			org.omg.CosTransactions.RecoveryCoordinatorPOA._RecoveryCoordinator_init_hash(_Transaction_hashtable);
			org.omg.CosTransactions.TerminatorPOA._Terminator_init_hash(_Transaction_hashtable);
			org.omg.CosTransactions.CoordinatorPOA._Coordinator_init_hash(_Transaction_hashtable);
			org.omg.CosTransactions.ControlPOA._Control_init_hash(_Transaction_hashtable);
			_Transaction_init_hash(_Transaction_hashtable);
		} catch (Exception excep) {
			excep.printStackTrace();
		}
	}
	/**
	 * Lists the supported repository ids, most derived first; poa and objectId are not consulted,
	 * so every instance reports the same list.
	 */
	public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
	{
		String [] __ids = { "IDL:iona.com/IT_OTS_Lite/Transaction:1.0", "IDL:omg.org/CosTransactions/RecoveryCoordinator:1.0", "IDL:omg.org/CosTransactions/Terminator:1.0", "IDL:omg.org/CosTransactions/Coordinator:1.0", "IDL:omg.org/CosTransactions/Control:1.0" };
		return __ids;
	}

	public static org.omg.CORBA.portable.OutputStream
	_get_resource_info_static(org.omg.CORBA.portable.InputStream _input,
					 org.omg.CORBA.portable.ResponseHandler handler,
					 com.gallerel.corba.IT_OTS_Lite.TransactionOperations _obj)
	{
		// Both IDL parameters are outputs, so nothing is read from _input. The servant fills the
		// two holders, and the reply carries the Resource reference followed by the status as an
		// unsigned long.
		org.omg.CORBA.portable.OutputStream _output = null;
		org.omg.CosTransactions.ResourceHolder resource = new org.omg.CosTransactions.ResourceHolder();
		int resource_status = 0;

		org.omg.CORBA.IntHolder tmp_resource_status= new org.omg.CORBA.IntHolder();
		_obj.get_resource_info( resource, tmp_resource_status);
		resource_status = tmp_resource_status.value;

		_output = handler.createReply();
		org.omg.CosTransactions.ResourceHelper.write(_output,resource.value);
		_output.write_ulong( resource_status);

		return _output;
	}

	public static org.omg.CORBA.portable.OutputStream
	_get_timeout_static(org.omg.CORBA.portable.InputStream _input,
					 org.omg.CORBA.portable.ResponseHandler handler,
					 com.gallerel.corba.IT_OTS_Lite.TransactionOperations _obj)
	{
		// The request has no arguments to read; the reply holds only the timeout, written as an
		// unsigned long.
		org.omg.CORBA.portable.OutputStream _output = null;
		int _result = 0;
		_result = _obj.get_timeout();

		_output = handler.createReply();
		_output.write_ulong( _result);

		return _output;
	}

	public org.omg.CORBA.portable.OutputStream
	_invoke(String opName,
				org.omg.CORBA.portable.InputStream input,
				org.omg.CORBA.portable.ResponseHandler handler)
	{
		// Every dispatcher gets the request stream, the reply factory and this servant as its
		// TransactionOperations target; because the dispatchers are static, the first argument to
		// invoke is ignored.
		final Object[] _params ={ (org.omg.CORBA.portable.InputStream)input, handler, this };
		java.lang.reflect.Method _meth= (java.lang.reflect.Method)_Transaction_hashtable.get( (java.lang.Object)opName);
		if (_meth == null)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		Object return_value = null;
		try
		{
			return_value= _meth.invoke( this, _params);
		}
		catch(java.lang.reflect.InvocationTargetException ite)
		{
			throw (java.lang.RuntimeException)ite.getTargetException();
		}
		catch(java.lang.IllegalAccessException iae)
		{
			throw new org.omg.CORBA.BAD_OPERATION();
		}
		return (org.omg.CORBA.portable.OutputStream)return_value;
	}

	public static void _Transaction_init_hash(java.util.HashMap _hash)
	{
		// The three parameter classes are loaded once and cached in the static fields at the end
		// of the class. They must match the dispatcher signatures exactly, or getDeclaredMethod
		// fails and BAD_OPERATION is thrown.
		final Class[] params={
			(inputStreamClass != null) ? inputStreamClass :
					(inputStreamClass = classForName( "org.omg.CORBA.portable.InputStream")),
			(responseHandlerClass != null) ? responseHandlerClass :
					(responseHandlerClass = classForName( "org.omg.CORBA.portable.ResponseHandler")),
			(transactionOperationsClass != null) ? transactionOperationsClass :
					(transactionOperationsClass = classForName( "com.gallerel.corba.IT_OTS_Lite.TransactionOperations"))
		};
		try
		{
			_hash.put("get_timeout", (transactionPOAClass != null ? transactionPOAClass :
					(transactionPOAClass = classForName("com.gallerel.corba.IT_OTS_Lite.TransactionPOA"))).getDeclaredMethod( "_get_timeout_static", params));
			}
			catch( java.lang.NoSuchMethodException e)
			{
				throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
			_hash.put("get_resource_info", (transactionPOAClass != null ? transactionPOAClass :
					(transactionPOAClass = classForName("com.gallerel.corba.IT_OTS_Lite.TransactionPOA"))).getDeclaredMethod( "_get_resource_info_static", params));
			}
			catch( java.lang.NoSuchMethodException e)
			{
				throw new org.omg.CORBA.BAD_OPERATION();
		}
		try
		{
			_hash.put("remove_resource", (transactionPOAClass != null ? transactionPOAClass :
					(transactionPOAClass = classForName("com.gallerel.corba.IT_OTS_Lite.TransactionPOA"))).getDeclaredMethod( "_remove_resource_static", params));
			}
			catch( java.lang.NoSuchMethodException e)
			{
				throw new org.omg.CORBA.BAD_OPERATION();
		}
	}

	public static OutputStream
	_remove_resource_static(InputStream _input,
					 ResponseHandler handler,
					 TransactionOperations _obj)
	{
		OutputStream _output = null;
		// The single in parameter is read before the servant call, and the reply holds only the
		// boolean result.
		org.omg.CosTransactions.Resource resource = org.omg.CosTransactions.ResourceHelper.read(_input);
		boolean _result = false;
		_result = _obj.remove_resource( resource);

		_output = handler.createReply();
		_output.write_boolean( _result);

		return _output;
	}

	/**
	 * Both variants turn the servant's object reference into a Transaction through
	 * TransactionHelper.narrow; the second passes an explicit ORB to _this_object.
	 */
	public Transaction _this()
	{
		return TransactionHelper.narrow(_this_object());
	}
	public Transaction _this(org.omg.CORBA.ORB orb)
	{
		return TransactionHelper.narrow(_this_object(orb));
	}
	// loads a class by name, turning a missing class into NoClassDefFoundError
	static Class classForName(String className)
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException forName) {
			throw new NoClassDefFoundError(forName.getMessage());
		}
	}

	/**
	 * These fields are filled on first use in _Transaction_init_hash and reused afterwards; null
	 * means the class is not yet loaded.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class transactionOperationsClass;
	static Class transactionPOAClass;

}
