/*
 * Client-side proxy for the four read-only attributes of a trader's support settings: three
 * boolean flags and a type repository reference. Each accessor repeats a loop until it ends,
 * either marshalling a request to a remote object or calling a local servant directly. On the
 * remote path the operation name is the attribute name prefixed with "_get_", and no arguments are
 * written. On the local path the plain attribute name is passed to _servant_preinvoke together
 * with _opsClass. No accessor declares user exceptions, so any application exception in a reply is
 * turned into UNKNOWN.
 */
package org.omg.CosTrading;

import org.omg.CORBA.UNKNOWN;

public class _SupportAttributesStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements SupportAttributes
{

	public String[] _ids()
	{
		return _interfaces;
	}

	public boolean supports_dynamic_properties()
	{
		boolean _result;
		// Leaves only through return or throw; a remarshal request or a null servant restarts the
		// attempt.
		while(true)
			if(!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _os = null;
				org.omg.CORBA.portable.InputStream _is = null;
				try
				{
					// An attribute read travels as the operation
					// "_get_supports_dynamic_properties" with an empty request body, and the reply
					// holds only the boolean.
					_os = _request("_get_supports_dynamic_properties", true);
					_is = _invoke(_os);
					_result = _is.read_boolean();
					return _result;
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx)
				{
					// The ORB wants the request resent, so the loop builds a new one.
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ax)
				{
					String _id = _ax.getId();
					// The repository id of the unexpected exception is appended after "Unexpected
					// UserException : ".
					throw new UNKNOWN((new StringBuffer("Unexpected UserException : ")).append(_id).toString());
				}
				finally
				{
					// Releases the reply on every exit, even when _is was never assigned.
					_releaseReply(_is);
				}
			}
			else
			{
				// Local dispatch uses the bare attribute name, unlike the "_get_" name sent on the
				// wire.
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("supports_dynamic_properties", _opsClass);
				// No servant was granted, so the loop starts over and re-checks locality.
				if(_so == null)
					continue;
				SupportAttributesOperations _self = (SupportAttributesOperations)_so.servant;
				try
				{
					return _self.supports_dynamic_properties();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}

	}

	public boolean supports_modifiable_properties()
	{
		boolean _result;
		while(true)
			if(!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _os = null;
				org.omg.CORBA.portable.InputStream _is = null;
				try
				{
					// Same request pattern as the other boolean attributes; only the operation
					// name differs.
					_os = _request("_get_supports_modifiable_properties", true);
					_is = _invoke(_os);
					_result = _is.read_boolean();
					return _result;
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx)
				{
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ax)
				{
					String _id = _ax.getId();
					throw new UNKNOWN((new StringBuffer("Unexpected UserException : ")).append(_id).toString());
				}
				finally
				{
					_releaseReply(_is);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("supports_modifiable_properties", _opsClass);
				if(_so == null)
					continue;
				SupportAttributesOperations _self = (SupportAttributesOperations)_so.servant;
				try
				{
					return _self.supports_modifiable_properties();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}

	}

	public boolean supports_proxy_offers()
	{
		boolean _result;
		while(true)
			if(!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _os = null;
				org.omg.CORBA.portable.InputStream _is = null;
				try
				{
					_os = _request("_get_supports_proxy_offers", true);
					_is = _invoke(_os);
					_result = _is.read_boolean();
					return _result;
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx)
				{
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ax)
				{
					String _id = _ax.getId();
					throw new UNKNOWN((new StringBuffer("Unexpected UserException : ")).append(_id).toString());
				}
				finally
				{
					_releaseReply(_is);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("supports_proxy_offers", _opsClass);
				if(_so == null)
					continue;
				SupportAttributesOperations _self = (SupportAttributesOperations)_so.servant;
				try
				{
					return _self.supports_proxy_offers();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}

	}

	public org.omg.CORBA.Object type_repos()
	{
		org.omg.CORBA.Object _result;
		while(true)
			if(!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _os = null;
				org.omg.CORBA.portable.InputStream _is = null;
				try
				{
					_os = _request("_get_type_repos", true);
					_is = _invoke(_os);
					// The reference is decoded through TypeRepositoryHelper but returned as a
					// plain CORBA Object.
					_result = TypeRepositoryHelper.read(_is);
					return _result;
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx)
				{
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ax)
				{
					String _id = _ax.getId();
					throw new UNKNOWN((new StringBuffer("Unexpected UserException : ")).append(_id).toString());
				}
				finally
				{
					_releaseReply(_is);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("type_repos", _opsClass);
				// A null result means the local call cannot proceed now, so the whole attempt
				// repeats.
				if(_so == null)
					continue;
				SupportAttributesOperations _self = (SupportAttributesOperations)_so.servant;
				try
				{
					return _self.type_repos();
				}
				finally
				{
					// Always pairs with the successful preinvoke, whether the servant returned or
					// threw.
					_servant_postinvoke(_so);
				}
			}

	}

	static Class class$(String s)
	{
		try
		{
			// Loads the named class, turning ClassNotFoundException into NoClassDefFoundError so
			// the failure surfaces while the class initialises.
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	public static final Class _opsClass;
	/**
	 * The single repository id this stub reports through _ids.
	 */
	public static final String[] _interfaces = {
		"IDL:omg.org/CosTrading/SupportAttributes:1.0"
	};
	static Class class$org$omg$CosTrading$SupportAttributesOperations;
	static 
	{
		// Resolved once during static initialisation; the field is only loaded when it is still
		// null.
		_opsClass = class$org$omg$CosTrading$SupportAttributesOperations == null ? (class$org$omg$CosTrading$SupportAttributesOperations = class$("org.omg.CosTrading.SupportAttributesOperations")) : class$org$omg$CosTrading$SupportAttributesOperations;
	}
}
