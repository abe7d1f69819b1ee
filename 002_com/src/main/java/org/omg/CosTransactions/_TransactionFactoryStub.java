/*
 * Client-side proxy for the transaction factory. create and recreate each run in a retry loop that
 * either marshals the call through the ORB or, when the target is in the same process, calls the
 * servant directly through _servant_preinvoke. Both return a Control read by ControlHelper. The
 * local path needs _opsClass, which the static initializer resolves by name.
 */
package org.omg.CosTransactions;

public class _TransactionFactoryStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.CosTransactions.TransactionFactory
{
	public org.omg.CosTransactions.Control create(int p_timeout)
	{
		// The loop exits only by returning or throwing; a RemarshalException and a null local
		// servant both start another pass.
		for (;;)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("create",true);
					// The int's 32 bits go out as an unsigned long, so a negative timeout arrives
					// as a large unsigned value.
					_output.write_ulong(p_timeout);
					_input = _invoke(_output);
					org.omg.CosTransactions.Control _result = ControlHelper.read(_input);
					return _result;
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _id = _exception.getId();
					// The Java signature declares no user exceptions, so any application exception
					// is reported as UNKNOWN carrying its repository id.
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				finally
				{    
					// Runs on every exit from the remote branch, including when _input is still
					// null because _invoke was never reached.
					_releaseReply(_input);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create",_opsClass);
				if (_so == null)
				{
					// No local servant was obtained, so the loop checks _is_local again and
					// retries.
					continue;
				}
				org.omg.CosTransactions.TransactionFactoryOperations _self = (org.omg.CosTransactions.TransactionFactoryOperations) _so.servant;
				try
				{
					return _self.create(p_timeout);
				}
				finally
				{
					// Pairs with _servant_preinvoke and runs even when the servant throws.
					_servant_postinvoke(_so);
				}
			}
		}
	}
	
	public org.omg.CosTransactions.Control recreate(org.omg.CosTransactions.PropagationContext p_ctx)
	{
		for (;;)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("recreate",true);
					PropagationContextHelper.write(_output,p_ctx);
					_input = _invoke(_output);
					org.omg.CosTransactions.Control _result = ControlHelper.read(_input);
					return _result;
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				finally
				{    
					_releaseReply(_input);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("recreate",_opsClass);
				if (_so == null)
				{
					continue;
				}
				org.omg.CosTransactions.TransactionFactoryOperations _self = (org.omg.CosTransactions.TransactionFactoryOperations) _so.servant;
				try
				{        
					return _self.recreate(p_ctx);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
	// Type-specific CORBA::Object operations
	public static final String[] _interfaces =
		{
			"IDL:omg.org/CosTransactions/TransactionFactory:1.0"            };
	public String[] _ids()
	{
		return _interfaces;
	}
	// Resolves a class by name for the _opsClass lookup
	static Class class$(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	static Class class$org$omg$CosTransactions$TransactionFactoryOperations = null;
	/**
	 * While the class initializes, the cache field is still null, so class$ always runs here; a
	 * missing Operations class surfaces as NoClassDefFoundError.
	 */
	public static final Class _opsClass = (class$org$omg$CosTransactions$TransactionFactoryOperations == null) ? (class$org$omg$CosTransactions$TransactionFactoryOperations = class$("org.omg.CosTransactions.TransactionFactoryOperations"))
		: class$org$omg$CosTransactions$TransactionFactoryOperations;
	
}
