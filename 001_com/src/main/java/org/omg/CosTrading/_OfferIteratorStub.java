/*
 * Client-side proxy for a remote offer iterator, exposing the three operations destroy, max_left
 * and next_n. Each operation repeats a loop until it ends. When the target is not in this process,
 * it marshals a request, invokes it and decodes the reply. When the target is local, it calls the
 * servant directly between _servant_preinvoke and _servant_postinvoke. The static _opsClass,
 * resolved once when the class loads, is what local dispatch checks the servant against, and _ids
 * reports _interfaces.
 */
package org.omg.CosTrading;

import org.omg.CORBA.UNKNOWN;

public class _OfferIteratorStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements OfferIterator
{

	public String[] _ids()
	{
		return _interfaces;
	}

	public void destroy()
	{
		// The loop ends only by break, return or throw; a remarshal request or an unavailable
		// local servant restarts it, re-checking _is_local each time.
		while(true)
			if(!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _os = null;
				org.omg.CORBA.portable.InputStream _is = null;
				try
				{
					_os = _request("destroy", true);
					_is = _invoke(_os);
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx)
				{
					// The ORB asks for the request to be sent again, so continue builds a fresh
					// request from scratch.
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ax)
				{
					String _id = _ax.getId();
					// destroy declares no user exceptions, so any application exception becomes
					// UNKNOWN carrying its repository id.
					throw new UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_id).toString());
				}
				finally
				{
					// Runs on every exit, including when _invoke never returned and _is is still
					// null.
					_releaseReply(_is);
				}
				break;
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy", _opsClass);
				// No local servant could be obtained this time, so the loop tries again, possibly
				// over the remote path.
				if(_so == null)
					continue;
				OfferIteratorOperations _self = (OfferIteratorOperations)_so.servant;
				try
				{
					_self.destroy();
					break;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}

	}

	public int max_left()
		throws UnknownMaxLeft
	{
		int _result;
		while(true)
			if(!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _os = null;
				org.omg.CORBA.portable.InputStream _is = null;
				try
				{
					_os = _request("max_left", true);
					_is = _invoke(_os);
					// The unsigned long is read into a signed int, so values above 2147483647 come
					// back negative.
					_result = _is.read_ulong();
					return _result;
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx)
				{
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ax)
				{
					String _id = _ax.getId();
					// Only an UnknownMaxLeft reply is decoded from the reply stream and rethrown
					// as that typed exception; any other id becomes UNKNOWN.
					if(_id.equals(UnknownMaxLeftHelper.id()))
						throw UnknownMaxLeftHelper.read(_ax.getInputStream());
					throw new UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_id).toString());
				}
				finally
				{
					_releaseReply(_is);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("max_left", _opsClass);
				if(_so == null)
					continue;
				OfferIteratorOperations _self = (OfferIteratorOperations)_so.servant;
				try
				{
					return _self.max_left();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}

	}

	public boolean next_n(int how_many, OfferSeqHolder offers)
	{
		boolean _result;
		while(true)
			if(!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _os = null;
				org.omg.CORBA.portable.InputStream _is = null;
				try
				{
					_os = _request("next_n", true);
					_os.write_ulong(how_many);
					_is = _invoke(_os);
					// The return value precedes the out parameter in the reply, so the boolean
					// must be read before the offer sequence.
					_result = _is.read_boolean();
					offers.value = OfferSeqHelper.read(_is);
					return _result;
				}
				catch(org.omg.CORBA.portable.RemarshalException _rx)
				{
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ax)
				{
					String _id = _ax.getId();
					throw new UNKNOWN((new StringBuffer("Unexpected User Exception;")).append(_id).toString());
				}
				finally
				{
					_releaseReply(_is);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("next_n", _opsClass);
				if(_so == null)
					continue;
				OfferIteratorOperations _self = (OfferIteratorOperations)_so.servant;
				try
				{
					// Locally the servant fills the holder itself, so offers must be a non-null
					// holder on both paths.
					return _self.next_n(how_many, offers);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}

	}

	static Class class$(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			// A missing operations class is rethrown as an error, so the class fails to initialise
			// rather than run without _opsClass.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	public static final Class _opsClass;
	public static final String[] _interfaces = {
		"IDL:omg.org/CosTrading/OfferIterator:1.0"
	};
	static Class class$org$omg$CosTrading$OfferIteratorOperations;
	static 
	{
		_opsClass = class$org$omg$CosTrading$OfferIteratorOperations == null ? (class$org$omg$CosTrading$OfferIteratorOperations = class$("org.omg.CosTrading.OfferIteratorOperations")) : class$org$omg$CosTrading$OfferIteratorOperations;
	}
}
