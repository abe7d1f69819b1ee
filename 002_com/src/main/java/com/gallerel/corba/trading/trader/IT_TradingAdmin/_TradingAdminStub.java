/*
 * Client proxy for a TradingAdmin reference. shutdown either sends a remote request or, when the
 * target is in the same process, calls the servant directly. Both paths sit in one loop that
 * starts over when the ORB asks for a remarshal or the local servant cannot be obtained.
 */
package com.gallerel.corba.trading.trader.IT_TradingAdmin;

public class _TradingAdminStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdmin
{
	/**
	 * Resolved once when the class loads and passed to _servant_preinvoke as the type the local
	 * servant is expected to implement.
	 */
	public static final java.lang.Class _opsClass = _TradingAdminStub.tradingAdminOperationsClass == null
		? (_TradingAdminStub.tradingAdminOperationsClass = classForName("com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminOperations")) : _TradingAdminStub.tradingAdminOperationsClass;
	public String[] _ids()
	{
		return _interfaces;
	}
	public static final String _interfaces[] =
		{ "IDL:iona.com/IT_TradingAdmin/TradingAdmin:1.0" };
	public void shutdown()
	{
		com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminOperations _self;
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					// Passing true asks for a reply, so _invoke waits for the call to finish; the
					// finally block releases the reply stream on every exit.
					_output = this._request("shutdown", true);
					_input = this._invoke(_output);
					return;
				}
				catch (org.omg.CORBA.portable.RemarshalException _exception)
				{
					// Fall through to continue
				}
				catch (org.omg.CORBA.portable.ApplicationException _exception)
				{
					// shutdown declares no user exceptions, so any that arrive are reported as
					// UNKNOWN carrying their repository id.
					String _exception_id = _exception.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("shutdown", _opsClass);
				// A null ServantObject means the local call cannot go ahead, so the loop starts
				// over and checks _is_local again.
				if (_so == null)
				{
					continue;
				}
				_self = (com.gallerel.corba.trading.trader.IT_TradingAdmin.TradingAdminOperations) _so.servant;
				try
				{
					_self.shutdown();
					return;
				}
				finally
				{
					// Paired with _servant_preinvoke so the ORB learns the local call has ended
					// even when shutdown throws.
					_servant_postinvoke(_so);
				}
			}
		}
	}
	static Class tradingAdminOperationsClass;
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
