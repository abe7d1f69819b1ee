/*
 * Client-side proxy for Provider. For a remote reference, it_get_typeinfo sends a request and
 * reads the string reply. For a local reference, it calls the servant directly, bracketed by
 * _servant_preinvoke and _servant_postinvoke.
 */
package com.gallerel.corba.IT_TypeInfo;

/**
 * Generated from IDL interface "Provider"
 */


public class _ProviderStub
			extends
				org.omg.CORBA.portable.ObjectImpl
			implements
				Provider
{
	/**
	 * Lets _servant_preinvoke check the local servant's type; resolved once when the class loads.
	 */
	final public static Class _opsClass = 
		_ProviderStub.providerOperationsClass == null
				? (_ProviderStub.providerOperationsClass = classForName("com.gallerel.corba.IT_TypeInfo.ProviderOperations"))
				: _ProviderStub.providerOperationsClass;
	final public static String[] _interfaces =
			{ "IDL:iona.com/IT_TypeInfo/Provider:1.0" };
	
	public String[] _ids ()
	{
		return _interfaces;
	}

	public String it_get_typeinfo()
	{
		boolean _so = _is_local();
		org.omg.CORBA.portable.ServantObject _so_ = null;
		ProviderOperations _localServant = null;

		org.omg.CORBA.portable.InputStream _is = null;
		String _result = null;
		try
		{
			org.omg.CORBA.portable.OutputStream _out = null;

			if (!_so)
			{
				// true asks for a reply, and the result string is read from the returned stream.
				_out = _request ("it_get_typeinfo", true);
				_is = _invoke (_out);
				_result = _is.read_string ();
				return _result;
			} else
			{
				_so_ = _servant_preinvoke ("it_get_typeinfo", _opsClass);
				// A null ServantObject means the direct local call cannot go ahead, so the whole
				// method starts over.
				if (_so_ == null)
				{
					return it_get_typeinfo ();
				}

				_localServant = ( ProviderOperations ) _so_.servant;

				try
				{
					return _localServant.it_get_typeinfo ();

				} finally
				{
					_servant_postinvoke (_so_);
				}

			}

		} catch ( org.omg.CORBA.portable.RemarshalException _e )
		{
			// A RemarshalException means the request must be sent again, so the call is repeated
			// from the start.
			return it_get_typeinfo ();
		} catch ( org.omg.CORBA.portable.ApplicationException _ax )
		{
			// The operation declares no user exceptions, so any that arrives is reported as
			// UNKNOWN with its repository id.
			String _id = _ax.getId ();
			throw new org.omg.CORBA.UNKNOWN ( "Unexpected User Exception;" + _id );
		} finally
		{
			// Runs on every path, including local calls where _is is still null.
			_releaseReply (_is);
		}
	}

	static Class providerOperationsClass;

	static Class classForName(String className)
	{
		try
		{
			return Class.forName (className);
		} catch (ClassNotFoundException ex)
		{
			throw (NoClassDefFoundError) new NoClassDefFoundError ().initCause (ex);
		}
	}


}
