/*
 * Client-side CORBA stub that routes each factory and managed-bean operation either to a remote
 * object through the ORB or, when the target is in the same process, straight to a local servant.
 * Every method runs the same loop. If _is_local() is false, it marshals the arguments into a
 * request, invokes it, unmarshals the reply and releases it, and retries when the ORB asks for
 * remarshalling. If it is local, it fetches the servant with _servant_preinvoke, calls it through
 * the operations interface in _opsClass, and always hands it back with _servant_postinvoke. A user
 * exception from the remote side becomes a ManagementException when its repository id matches, and
 * CORBA UNKNOWN otherwise.
 */
package com.gallerel.management.JMXRemote;

/**
 * The ORB plumbing used below (_request, _invoke, _releaseReply, _is_local and the servant calls)
 * comes from ObjectImpl and its delegate. Because the stub implements both MBeanFactory and MBean,
 * one reference serves callers of either interface, and _ids reports both repository ids.
 */
public class _MBeanFactoryStub extends org.omg.CORBA.portable.ObjectImpl
	implements MBeanFactory, MBean
{

	// Constructor
	public _MBeanFactoryStub ()
	{
		// No delegate is attached here. An ORB or a helper's narrow/read must set one before any
		// call below, because ObjectImpl operations that need a delegate fail with BAD_OPERATION
		// until then.
		super();
	}

	// Type-specific CORBA::Object operations
	public static final java.lang.Class _opsClass;

	/**
	 * The wire name "_get_class_name" shows this is an IDL attribute read, not an operation. The
	 * reply carries one string, and no user exception is declared for it. Every other method in
	 * this class follows the same loop; only the wire name, the argument marshalling and the reply
	 * reading change.
	 */
	public String class_name()
	{
		// The loop only ends by return or throw. It repeats when the ORB raises RemarshalException
		// or when _servant_preinvoke declines the local call, and each pass checks locality again.
		while(true)
		{
			// Locality is checked on every pass, so a retry can move from the local path to the
			// remote one, or the other way, if the delegate's answer changes.
			if(!_is_local())
			{
				// The stream starts as null so that the finally block can pass it to _releaseReply
				// even when _request or _invoke throws before a reply exists.
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					// The second argument, true, asks for a reply, so _invoke blocks until the
					// answer or an exception arrives.
					org.omg.CORBA.portable.OutputStream out =  _request("_get_class_name", true);
					in = _invoke(out);
					// The reply body is just the attribute's string value, read in the same order
					// the server wrote it.
					String result = in.read_string();
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					// An attribute read declares no user exceptions, so any ApplicationException
					// here is unexpected. It is surfaced as a CORBA UNKNOWN system exception that
					// carries the repository id the server sent.
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				finally { _releaseReply(in); }
				// This is reached only after a RemarshalException, since every other path returns
				// or throws. The finally block has already released the reply, so the request is
				// built again from scratch.
				continue;
			}
			// The operation name and the expected operations class go to the delegate. A null
			// result means the servant cannot be used in-process for this call, and the loop then
			// retries, possibly over the remote path.
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("class_name", _opsClass);
			// A null servant object must not reach _servant_postinvoke; this continue skips the
			// try block completely.
			if(so == null) continue;
			String _result;
			try
			{
				// The cast checks that the servant implements the factory operations named in
				// _opsClass. It is held as the base MBeanOperations type because class_name is
				// declared there.
				MBeanOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.class_name();
			}
			finally { _servant_postinvoke(so); }
			// The result is returned only after the finally block has run _servant_postinvoke, so
			// the servant is released even when the call itself throws.
			return _result;
		}
		// never reaches here
	}

	/**
	 * This is a read of the domain attribute, following the same remote/local loop as class_name,
	 * with one string in the reply.
	 */
	public String domain()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("_get_domain", true);
					in = _invoke(out);
					String result = in.read_string();
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("domain", _opsClass);
			if(so == null) continue;
			String _result;
			try
			{
				MBeanOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.domain();
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * This is a read of the identity attribute. Any user exception the server raises reaches the
	 * caller as CORBA UNKNOWN.
	 */
	public String identity()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("_get_identity", true);
					in = _invoke(out);
					String result = in.read_string();
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("identity", _opsClass);
			if(so == null) continue;
			String _result;
			try
			{
				MBeanOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.identity();
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * This operation declares ManagementException, so its error branch reads that exception from
	 * the reply stream and rethrows it, instead of turning every user exception into UNKNOWN.
	 */
	public void destroy() throws ManagementException
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("destroy", true);
					in = _invoke(out);
					// The reply for a void operation has no body, so the method returns as soon as
					// _invoke succeeds. The finally block still releases the reply stream.
					return;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					// The repository id in the ApplicationException tells which user exception is
					// in the stream. Only ManagementException's id is known here; any other id
					// becomes UNKNOWN.
					if(_id.equals(ManagementExceptionHelper.id()))
					{
						// The exception's state is unmarshalled from the stream positioned at its
						// body, then thrown to the caller as a checked ManagementException.
						throw ManagementExceptionHelper.read(ex.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
 + _id);
					}
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("destroy", _opsClass);
			if(so == null) continue;
			try
			{
				MBeanOperations _self = (MBeanFactoryOperations) so.servant;
				// On the local path the servant's ManagementException propagates directly, with no
				// marshalling.
				_self.destroy();
			}
			finally { _servant_postinvoke(so); }
			return;
		}
		// never reaches here
	}

	/**
	 * The other bean is sent as a request argument, and the reply carries one boolean. The
	 * underscore in the Java name keeps this method separate from Object.equals, which has a
	 * different signature.
	 */
	public boolean _equals(MBean other) throws ManagementException
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("equals", true);
					// Arguments must be written after _request and before _invoke, in the order
					// the server reads them; here there is only the one reference.
					MBeanHelper.write(out,other);
					in = _invoke(out);
					boolean result = in.read_boolean();
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					if(_id.equals(ManagementExceptionHelper.id()))
					{
						throw ManagementExceptionHelper.read(ex.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
 + _id);
					}
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_equals", _opsClass);
			if(so == null) continue;
			boolean _result;
			try
			{
				MBeanOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self._equals(other);
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * The reply holds an object reference that NotificationBroadcasterHelper unmarshals into a
	 * typed reference.
	 */
	public NotificationBroadcaster broadcaster()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("_get_broadcaster", true);
					in = _invoke(out);
					// The helper returns a typed reference, so the caller needs no further
					// narrowing.
					NotificationBroadcaster result = NotificationBroadcasterHelper.read(in);
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("broadcaster", _opsClass);
			if(so == null) continue;
			NotificationBroadcaster _result;
			try
			{
				MBeanOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.broadcaster();
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * This is a read of the listener attribute. Its reference is unmarshalled by
	 * NotificationListenerHelper and returned unchanged.
	 */
	public NotificationListener listener()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("_get_listener", true);
					in = _invoke(out);
					NotificationListener result = NotificationListenerHelper.read(in);
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("listener", _opsClass);
			if(so == null) continue;
			NotificationListener _result;
			try
			{
				MBeanOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.listener();
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * This is a read of the filter attribute. Its reference is unmarshalled by
	 * NotificationFilterHelper.
	 */
	public NotificationFilter filter()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("_get_filter", true);
					in = _invoke(out);
					NotificationFilter result = NotificationFilterHelper.read(in);
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("filter", _opsClass);
			if(so == null) continue;
			NotificationFilter _result;
			try
			{
				MBeanOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.filter();
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * This is a real operation, not an attribute read, which is why it can raise
	 * ManagementException.
	 */
	public String get_XML_description() throws ManagementException
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("get_XML_description", true);
					in = _invoke(out);
					// The result goes through XMLstringHelper rather than read_string, because the
					// IDL gives it its own named string type.
					String result = XMLstringHelper.read(in);
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					if(_id.equals(ManagementExceptionHelper.id()))
					{
						throw ManagementExceptionHelper.read(ex.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
 + _id);
					}
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("get_XML_description", _opsClass);
			if(so == null) continue;
			String _result;
			try
			{
				MBeanOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.get_XML_description();
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * This is a read of an attribute whose reply is a sequence of strings. On the remote path the
	 * array is newly unmarshalled for each call.
	 */
	public String[] attribute_list()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("_get_attribute_list", true);
					in = _invoke(out);
					// seq_stringHelper reads the sequence length first and then each element, so
					// an empty sequence gives a zero-length array.
					String result[] = seq_stringHelper.read(in);
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("attribute_list", _opsClass);
			if(so == null) continue;
			String _result[];
			try
			{
				MBeanOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.attribute_list();
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * This returns name/value pairs as a NAVList sequence, read by the same helper that
	 * get_attribute_properties and invoke_method use.
	 */
	public NameAttrValue[] managed_attributes()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("_get_managed_attributes", true);
					in = _invoke(out);
					NameAttrValue result[] = NAVListHelper.read(in);
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("managed_attributes", _opsClass);
			if(so == null) continue;
			NameAttrValue _result[];
			try
			{
				MBeanOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.managed_attributes();
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * The attribute name is the only argument. A failure on the server side, such as an unknown
	 * name, can only reach the caller as ManagementException or UNKNOWN.
	 */
	public AttributeType get_managed_attribute(String attr_name) throws ManagementException
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("get_managed_attribute", true);
					// Only the name is marshalled. The typed value comes back through
					// AttributeTypeHelper.
					out.write_string(attr_name);
					in = _invoke(out);
					AttributeType result = AttributeTypeHelper.read(in);
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					if(_id.equals(ManagementExceptionHelper.id()))
					{
						throw ManagementExceptionHelper.read(ex.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
 + _id);
					}
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("get_managed_attribute", _opsClass);
			if(so == null) continue;
			AttributeType _result;
			try
			{
				MBeanOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.get_managed_attribute(attr_name);
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * Two arguments are sent, the name and then the value. The server must read them in exactly
	 * this order.
	 */
	public void set_managed_attribute(String attr_name, AttributeType a) throws ManagementException
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("set_managed_attribute", true);
					out.write_string(attr_name);
					// The value is written after the name. Swapping these two writes would make
					// the server misread the request.
					AttributeTypeHelper.write(out,a);
					in = _invoke(out);
					return;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					if(_id.equals(ManagementExceptionHelper.id()))
					{
						throw ManagementExceptionHelper.read(ex.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
 + _id);
					}
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("set_managed_attribute", _opsClass);
			if(so == null) continue;
			try
			{
				MBeanOperations _self = (MBeanFactoryOperations) so.servant;
				_self.set_managed_attribute(attr_name,a);
			}
			finally { _servant_postinvoke(so); }
			return;
		}
		// never reaches here
	}

	/**
	 * This looks up the properties of one attribute by name and returns them as a NAVList of
	 * name/value pairs.
	 */
	public NameAttrValue[] get_attribute_properties(String attr_name) throws ManagementException
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("get_attribute_properties", true);
					out.write_string(attr_name);
					in = _invoke(out);
					NameAttrValue result[] = NAVListHelper.read(in);
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					if(_id.equals(ManagementExceptionHelper.id()))
					{
						throw ManagementExceptionHelper.read(ex.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
 + _id);
					}
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("get_attribute_properties", _opsClass);
			if(so == null) continue;
			NameAttrValue _result[];
			try
			{
				MBeanOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.get_attribute_properties(attr_name);
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * The result arrives two ways: the return value, and the out parameter results. The caller
	 * must supply a non-null holder, because its value field is written.
	 */
	public AttributeType invoke_method(String method_name, NameAttrValue[] params, NAVListHolder results) throws ManagementException
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("invoke_method", true);
					out.write_string(method_name);
					NAVListHelper.write(out,params);
					in = _invoke(out);
					// The return value is unmarshalled before the out parameter, because that is
					// the order the reply carries them in. Reading the holder first would misalign
					// the stream.
					AttributeType _result = AttributeTypeHelper.read(in);
					// The holder is only filled after a successful reply. If an exception is
					// thrown, results.value keeps whatever it held before the call.
					results.value = NAVListHelper.read(in);
					return _result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					if(_id.equals(ManagementExceptionHelper.id()))
					{
						throw ManagementExceptionHelper.read(ex.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
 + _id);
					}
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("invoke_method", _opsClass);
			if(so == null) continue;
			AttributeType _result;
			try
			{
				MBeanOperations _self = (MBeanFactoryOperations) so.servant;
				// Locally the same holder object is passed to the servant, which fills
				// results.value itself.
				_result = _self.invoke_method(method_name, params, results);
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * The reply is a generic object reference read with read_Object, so a caller that wants a
	 * specific interface must narrow it.
	 */
	public org.omg.CORBA.Object get_named_interface(String name) throws ManagementException
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("get_named_interface", true);
					out.write_string(name);
					in = _invoke(out);
					// The reference may denote any interface. Nothing in this method checks its
					// type against the requested name.
					org.omg.CORBA.Object result = in.read_Object();
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					if(_id.equals(ManagementExceptionHelper.id()))
					{
						throw ManagementExceptionHelper.read(ex.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
 + _id);
					}
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("get_named_interface", _opsClass);
			if(so == null) continue;
			org.omg.CORBA.Object _result;
			try
			{
				MBeanOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.get_named_interface(name);
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * This attribute is declared on the factory interface, so from here on the local path uses
	 * MBeanFactoryOperations directly rather than the base type.
	 */
	public RefFactory ref_factory()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("_get_ref_factory", true);
					in = _invoke(out);
					RefFactory result = RefFactoryHelper.read(in);
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("ref_factory", _opsClass);
			if(so == null) continue;
			RefFactory _result;
			try
			{
				// ref_factory is not part of MBeanOperations, so the servant must be used through
				// the factory operations type.
				MBeanFactoryOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.ref_factory();
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * This is a read of the map factory reference, unmarshalled by MapFactoryHelper.
	 */
	public MapFactory map_factory()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("_get_map_factory", true);
					in = _invoke(out);
					MapFactory result = MapFactoryHelper.read(in);
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("map_factory", _opsClass);
			if(so == null) continue;
			MapFactory _result;
			try
			{
				MBeanFactoryOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.map_factory();
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * This is a read of the set factory reference, unmarshalled by SetFactoryHelper.
	 */
	public SetFactory set_factory()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("_get_set_factory", true);
					in = _invoke(out);
					SetFactory result = SetFactoryHelper.read(in);
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("set_factory", _opsClass);
			if(so == null) continue;
			SetFactory _result;
			try
			{
				MBeanFactoryOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.set_factory();
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * This is a read of the enumerated factory reference, unmarshalled by EnumeratedFactoryHelper.
	 */
	public EnumeratedFactory enum_factory()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("_get_enum_factory", true);
					in = _invoke(out);
					EnumeratedFactory result = EnumeratedFactoryHelper.read(in);
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("enum_factory", _opsClass);
			if(so == null) continue;
			EnumeratedFactory _result;
			try
			{
				MBeanFactoryOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.enum_factory();
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * This is a read of the list factory reference, unmarshalled by ListFactoryHelper.
	 */
	public ListFactory list_factory()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("_get_list_factory", true);
					in = _invoke(out);
					ListFactory result = ListFactoryHelper.read(in);
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("list_factory", _opsClass);
			if(so == null) continue;
			ListFactory _result;
			try
			{
				MBeanFactoryOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.list_factory();
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * Three strings are sent, then the parameter list, and an MBean reference comes back typed by
	 * MBeanHelper. Neither path checks the contents of the strings; only the server interprets
	 * them.
	 */
	public MBean create(String className, String iorString, String obj_name, NameAttrValue[] parameters) throws ManagementException
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("create", true);
					out.write_string(className);
					out.write_string(iorString);
					out.write_string(obj_name);
					// The parameter list is written last to match the IDL argument order. Placing
					// it before the strings would corrupt the request.
					NAVListHelper.write(out,parameters);
					in = _invoke(out);
					MBean result = MBeanHelper.read(in);
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					if(_id.equals(ManagementExceptionHelper.id()))
					{
						throw ManagementExceptionHelper.read(ex.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
 + _id);
					}
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("create", _opsClass);
			if(so == null) continue;
			MBean _result;
			try
			{
				MBeanFactoryOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.create(className, iorString, obj_name, parameters);
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	/**
	 * This works like create, with one extra loader string sent between obj_name and the parameter
	 * list.
	 */
	public MBean create_from_loader(String className, String iorString, String obj_name, String loader, NameAttrValue[] parameters) throws ManagementException
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream in = null;
				try
				{
					org.omg.CORBA.portable.OutputStream out =  _request("create_from_loader", true);
					out.write_string(className);
					out.write_string(iorString);
					out.write_string(obj_name);
					// The loader name is written fourth, so the argument order is className,
					// iorString, obj_name, loader, parameters.
					out.write_string(loader);
					NAVListHelper.write(out,parameters);
					in = _invoke(out);
					MBean result = MBeanHelper.read(in);
					return result;
				}
				catch(org.omg.CORBA.portable.RemarshalException ex){}
				catch(org.omg.CORBA.portable.ApplicationException ex)
				{
					String _id = ex.getId();
					if(_id.equals(ManagementExceptionHelper.id()))
					{
						throw ManagementExceptionHelper.read(ex.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;"
 + _id);
					}
				}
				finally { _releaseReply(in); }
				continue;
			}
			org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("create_from_loader", _opsClass);
			if(so == null) continue;
			MBean _result;
			try
			{
				MBeanFactoryOperations _self = (MBeanFactoryOperations) so.servant;
				_result = _self.create_from_loader(className, iorString, obj_name, loader, parameters);
			}
			finally { _servant_postinvoke(so); }
			return _result;
		}
		// never reaches here
	}

	// CORBA IDL ids
	public static final String _interfaces[] =
	{
		"IDL:com.sun.javax.management/JMXRemote/MBeanFactory:1.0",
		"IDL:com.sun.javax.management/JMXRemote/MBean:1.0"
	};

	/**
	 * Returns the repository ids this stub answers for, factory first and then base MBean. The ORB
	 * machinery uses this list when checking whether the reference supports a type.
	 */
	public String[] _ids()
	{
		return _interfaces;
	}

	/**
	 * ClassNotFoundException is checked and cannot escape a static initializer. Rethrowing it as
	 * NoClassDefFoundError, an Error, makes a missing operations class fail class initialization
	 * instead.
	 */
	static Class classForName (String className)
	{
		try {
			return Class.forName (className);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError (ex.getMessage());
		}
	}

	static {
			// The operations interface is resolved by name once and cached, then stored in
			// _opsClass, which every _servant_preinvoke call uses. The qualified field name is
			// needed because the cache field is declared below this block, and a plain read by
			// simple name would be an illegal forward reference. A failed lookup stops the stub
			// class from initializing at all.
			_opsClass = _MBeanFactoryStub.mbeanFactoryOperationsClass == null
					? (_MBeanFactoryStub.mbeanFactoryOperationsClass = classForName("com.gallerel.management.JMXRemote.MBeanFactoryOperations"))
					: _MBeanFactoryStub.mbeanFactoryOperationsClass;
	   }

	// Cached operations class, resolved once by name
	static java.lang.Class mbeanFactoryOperationsClass;

} // class _MBeanFactoryStub
