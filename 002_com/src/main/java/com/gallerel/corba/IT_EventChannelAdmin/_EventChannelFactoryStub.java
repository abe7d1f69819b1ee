/*
 * Client-side proxy for the event channel factory, also typed as a Manager. When the target is
 * remote, each operation marshals a request, sends it through _invoke and decodes the reply. When
 * the target is collocated, it calls the servant directly between _servant_preinvoke and
 * _servant_postinvoke. Every method loops so that a RemarshalException or a null servant retries
 * the call. Declared user exceptions are rebuilt from the reply by their helpers, and any other
 * user exception id becomes CORBA UNKNOWN.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

import com.gallerel.corba.IT_MessagingAdmin.Manager;

public class _EventChannelFactoryStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements EventChannelFactory,
		   Manager
{
  /**
   * Passed to _servant_preinvoke so that a collocated servant is offered only as this operations
   * interface, which the local branches then cast to.
   */
  @SuppressWarnings("unchecked")
  public static final java.lang.Class _opsClass = EventChannelFactoryOperations.class;
	/**
	 * Repository ids reported by _ids, one per implemented interface: the factory first, then
	 * Manager.
	 */
	public final static String[] _interfaces = { 
    "IDL:iona.com/IT_EventChannelAdmin/EventChannelFactory:1.0",
    "IDL:iona.com/IT_MessagingAdmin/Manager:1.0" 
  };

	@SuppressWarnings("unchecked")
	public String
	name()
	{
		// Repeats until a call returns or throws; a RemarshalException on the remote path or a
		// null servant on the local path falls through to another pass.
		while(true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream out_ = null;
				org.omg.CORBA.portable.InputStream in_ = null;
				try
				{
					// The attribute is fetched with the "_get_" operation name, and true asks for
					// a reply, which is needed to read the string result.
					out_ = this._request(
          "_get_name",
          true);
					in_ = _invoke(
          out_);
          String result =
          in_.read_string();
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException e)
				{
          // Attribute reads declare no user exceptions, so any ApplicationException is turned into
          // UNKNOWN that keeps its repository id in the message.
          String id = e.getId();
          throw new org.omg.CORBA.UNKNOWN(
            "Unexpected UserException : " + id);
				}
				catch (org.omg.CORBA.portable.RemarshalException e_)
				{
				}
				finally
				{
					// Runs on every exit, including a retry, so each pass releases its reply; in_
					// is still null here if _request or _invoke threw.
					this._releaseReply(
          in_);
				}
			}
			else
			{
				// The local path names the plain operation "name", not the "_get_name" form used
				// on the wire.
				org.omg.CORBA.portable.ServantObject so = 
          _servant_preinvoke(
            "name",
            _opsClass);
				if (so == null)
				{
					// With no usable servant, the loop tests _is_local again and may take the
					// remote path on the next pass.
					continue;
				}
				EventChannelFactoryOperations self = 
            (EventChannelFactoryOperations)so.servant;
				try
				{
					return self.name();
				}
				finally
				{
					// Paired with the preinvoke above and run even if the servant throws.
					_servant_postinvoke(
            so);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public String
	host()
	{
		while(true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream out_ = null;
				org.omg.CORBA.portable.InputStream in_ = null;
				try
				{
					// Same request pattern as name(), asking for the host attribute with
					// "_get_host".
					out_ = this._request(
          "_get_host",
          true);
					in_ = _invoke(
          out_);
          String result =
          in_.read_string();
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException e)
				{
          String id = e.getId();
          throw new org.omg.CORBA.UNKNOWN(
            "Unexpected UserException : " + id);
				}
				catch (org.omg.CORBA.portable.RemarshalException e_)
				{
				}
				finally
				{
					this._releaseReply(
          in_);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = 
          _servant_preinvoke(
            "host",
            _opsClass);
				if (so == null)
				{
					continue;
				}
				EventChannelFactoryOperations self = 
            (EventChannelFactoryOperations)so.servant;
				try
				{
					return self.host();
				}
				finally
				{
					_servant_postinvoke(
            so);
				}
			}
		}
	}


	@SuppressWarnings("unchecked")
	public void
	shutdown()
	{
		while(true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream out_ = null;
				org.omg.CORBA.portable.InputStream in_ = null;
				try
				{
					// No arguments are written and no result is read; the reply is still awaited,
					// so a failure on the server reaches the caller before shutdown returns.
					out_ = this._request(
          "shutdown",
          true);
					in_ = _invoke(
          out_);
					return;
				}
				catch (org.omg.CORBA.portable.ApplicationException e)
				{
          String id = e.getId();
          throw new org.omg.CORBA.UNKNOWN(
            "Unexpected User Exception;" + id);
				}
				catch (org.omg.CORBA.portable.RemarshalException e_)
				{
				}
				finally
				{
					this._releaseReply(
          in_);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = 
          _servant_preinvoke(
            "shutdown",
            _opsClass);
				if (so == null)
				{
					continue;
				}
				EventChannelFactoryOperations self = 
            (EventChannelFactoryOperations)so.servant;
				try
				{
					// The collocated call runs the servant's shutdown in this thread before
					// returning.
					self.shutdown();
					return;
				}
				finally
				{
					_servant_postinvoke(
            so);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public org.omg.CosEventChannelAdmin.EventChannel
	create_channel(
		String name_, 
    org.omg.CORBA.IntHolder id_)
		throws com.gallerel.corba.IT_EventChannelAdmin.ChannelAlreadyExists
	{
		while(true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream out_ = null;
				org.omg.CORBA.portable.InputStream in_ = null;
				try
				{
					out_ = this._request(
          "create_channel",
          true);
          // The name is the only in argument; the channel id comes back later as an out value.
          out_.write_string(
            name_);
					in_ = _invoke(
          out_);
          // The reply holds the channel reference first and then the channel id, and both must be
          // read in that order; the id goes into the caller's IntHolder.
          org.omg.CosEventChannelAdmin.EventChannel 
              result =
          org.omg.CosEventChannelAdmin.EventChannelHelper.read(
            in_);
          id_.value =
            com.gallerel.corba.IT_EventChannelAdmin.ChannelIDHelper.read(
              in_);
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException e)
				{
                                  String id = e.getId();
                                  // ChannelAlreadyExists is the only declared exception, so its id
                                  // is matched before its body is decoded from the exception
                                  // stream; any other id becomes UNKNOWN.
                                  if (id.equals(
                                    com.gallerel.corba.IT_EventChannelAdmin.
                                    ChannelAlreadyExistsHelper.id()))
                                  {
                                    throw 
                                      com.gallerel.corba.IT_EventChannelAdmin.
                                        ChannelAlreadyExistsHelper.read(
                                          e.getInputStream());
                                  }
                                  throw new org.omg.CORBA.UNKNOWN(
                                    "Unexpected User Exception;" + id);
				}
				catch (org.omg.CORBA.portable.RemarshalException e_)
				{
				}
				finally
				{
					this._releaseReply(
          in_);
				}

			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = 
          _servant_preinvoke(
            "create_channel",
            _opsClass);
				if (so == null)
				{
					continue;
				}
        	EventChannelFactoryOperations self = 
            (EventChannelFactoryOperations)so.servant;
				try
				{
					// The holder is passed straight to the servant, which fills id_ itself instead
					// of it being decoded from a reply.
					return self.create_channel(
          name_,
          id_);
				}
				finally
				{
					_servant_postinvoke(
            so);
				}

			}
		}
	}

	@SuppressWarnings("unchecked")
	public org.omg.CosEventChannelAdmin.EventChannel
	find_channel(
		String name_, 
    org.omg.CORBA.IntHolder id_)
		throws com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFound
	{
		while(true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream out_ = null;
				org.omg.CORBA.portable.InputStream in_ = null;
				try
				{
					out_ = this._request(
          "find_channel",
          true);
          // Encoded like create_channel: the name goes out, and the reference and then the id come
          // back.
          out_.write_string(
            name_);
					in_ = _invoke(
          out_);
          org.omg.CosEventChannelAdmin.EventChannel 
              result =
          org.omg.CosEventChannelAdmin.EventChannelHelper.read(
            in_);
          id_.value =
            com.gallerel.corba.IT_EventChannelAdmin.ChannelIDHelper.read(
              in_);
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException e)
				{
          String id = e.getId();
                                  // ChannelNotFound is the only declared exception here; it is
                                  // decoded from the reply body, and any other id becomes UNKNOWN.
                                  if (id.equals(
                                    com.gallerel.corba.IT_EventChannelAdmin.
                                    ChannelNotFoundHelper.id()))
                                  {
                                    throw 
                                      com.gallerel.corba.IT_EventChannelAdmin.
                                        ChannelNotFoundHelper.read(
                                          e.getInputStream());
                                  }
                                  throw new org.omg.CORBA.UNKNOWN(
                                    "Unexpected User Exception;" + id);
				}
				catch (org.omg.CORBA.portable.RemarshalException e_)
				{
				}
				finally
				{
					this._releaseReply(
          in_);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = 
          _servant_preinvoke(
            "find_channel",
            _opsClass);
				if (so == null)
				{
					continue;
				}
				EventChannelFactoryOperations self = 
            (EventChannelFactoryOperations)so.servant;
				try
				{
					return self.find_channel(
          name_,
          id_);
				}
				finally
				{
					_servant_postinvoke(
            so);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public org.omg.CosEventChannelAdmin.EventChannel
	find_channel_by_id(
		int id_,
    org.omg.CORBA.StringHolder name_)
		throws com.gallerel.corba.IT_EventChannelAdmin.ChannelNotFound
	{
		while(true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream out_ = null;
				org.omg.CORBA.portable.InputStream in_ = null;
				try
				{
					out_ = this._request(
          "find_channel_by_id",
          true);
          // This lookup runs the other way from find_channel: the id goes out through
          // ChannelIDHelper, and the name returns in the StringHolder after the channel reference.
          com.gallerel.corba.IT_EventChannelAdmin.ChannelIDHelper.write(
            out_,
            id_);
					in_ = _invoke(
          out_);
          org.omg.CosEventChannelAdmin.EventChannel 
              result =
          org.omg.CosEventChannelAdmin.EventChannelHelper.read(
            in_);
          name_.value =
            in_.read_string();
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException e)
				{
          String id = e.getId();
                                  // Matches ChannelNotFound the same way as find_channel, without
                                  // the fully qualified helper name.
                                  if (id.equals(
                                    ChannelNotFoundHelper.id()))
                                  {
                                    throw 
                                      ChannelNotFoundHelper.read(
                                          e.getInputStream());
                                  }
                                  throw new org.omg.CORBA.UNKNOWN(
                                    "Unexpected User Exception;" + id);
				}
				catch (org.omg.CORBA.portable.RemarshalException e_)
				{
				}
				finally
				{
					this._releaseReply(
          in_);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = 
          _servant_preinvoke(
            "find_channel_by_id",
            _opsClass);
				if (so == null)
				{
					continue;
				}
				EventChannelFactoryOperations self = 
                (EventChannelFactoryOperations)so.servant;
				try
				{
					// On the local path the StringHolder is handed to the servant, which fills it
					// in.
					return self.find_channel_by_id(
          id_,
          name_);
				}
				finally
				{
					_servant_postinvoke(
            so);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfo[]
	list_channels()
	{
		while(true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream out_ = null;
				org.omg.CORBA.portable.InputStream in_ = null;
				try
				{
					out_ = this._request(
          "list_channels",
          true);
					in_ = _invoke(
          out_);
          // Decoded as a count followed by that many EventChannelInfo entries, so an empty list
          // arrives as a zero-length array rather than null.
          EventChannelInfo[] result =
          com.gallerel.corba.IT_EventChannelAdmin.EventChannelInfoListHelper.read(
            in_);
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException e)
				{
          // list_channels declares no user exceptions, so every ApplicationException is reported
          // as UNKNOWN.
          String id = e.getId();
          throw new org.omg.CORBA.UNKNOWN(
            "Unexpected User Exception;" + id);
				}
				catch (org.omg.CORBA.portable.RemarshalException e_)
				{
				}
				finally
				{
					this._releaseReply(
          in_);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject so = 
          _servant_preinvoke(
            "list_channels",
            _opsClass);
				if (so == null)
				{
					continue;
				}
				EventChannelFactoryOperations self = 
                (EventChannelFactoryOperations)so.servant;
				try
				{
					return self.list_channels();
				}
				finally
				{
					_servant_postinvoke(
            so);
				}
			}
		}
	}

	// Type-specific: CORBA::Object::_ids
	public String[]
	_ids()
	{
		// ObjectImpl uses these ids in type checks such as _is_a, so this reference matches either
		// interface's id.
		return _interfaces;
	}
}
