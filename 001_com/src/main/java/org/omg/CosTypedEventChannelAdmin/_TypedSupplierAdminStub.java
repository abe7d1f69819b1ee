/*
 * Client-side proxy that forwards four supplier-admin operations either across the ORB or straight
 * to a servant in the same process. Each operation loops: for a remote target it marshals a named
 * request, invokes it and decodes the proxy reference from the reply. For a local target it
 * obtains the collocated servant, casts it to the operations interface and calls it, bracketed by
 * preinvoke and postinvoke. Every preinvoke is typed by the static _opsClass.
 */
package org.omg.CosTypedEventChannelAdmin;

public class _TypedSupplierAdminStub extends org.omg.CORBA.portable.ObjectImpl implements TypedSupplierAdmin, org.omg.CosEventChannelAdmin.SupplierAdmin
{
	/**
	 * Evaluated at class initialisation, when typedSupplierAdminOperationsClass is still null
	 * because it has no initialiser, so findClass runs and its result is cached in both fields. A
	 * missing operations class makes loading this stub fail with NoClassDefFoundError.
	 */
	public static final java.lang.Class<?> _opsClass = (_TypedSupplierAdminStub.typedSupplierAdminOperationsClass == null ? (typedSupplierAdminOperationsClass = _TypedSupplierAdminStub.findClass("org.omg.CosTypedEventChannelAdmin.TypedSupplierAdminOperations")) : _TypedSupplierAdminStub.typedSupplierAdminOperationsClass); //$NON-NLS-1$

	/**
	 * Repository ids for the typed interface and its base SupplierAdmin, most-derived first.
	 */
	public static final java.lang.String[]	_interfaces	    = { "IDL:omg.org/CosTypedEventChannelAdmin/TypedSupplierAdmin:1.0", "IDL:omg.org/CosEventChannelAdmin/SupplierAdmin:1.0" }; //$NON-NLS-1$ //$NON-NLS-2$
	
	/**
	 * Cached operations class, resolved on first use.
	 */
	static java.lang.Class<?>										      typedSupplierAdminOperationsClass;
	
	/**
	 * Returns the shared array itself, so a caller that writes into it changes the ids seen by
	 * every instance.
	 */
	public java.lang.String[] _ids()
	{
		return _interfaces;
	}
	
	/**
	 * Loads a class by name, reporting a missing class as a NoClassDefFoundError.
	 */
	static java.lang.Class<?> findClass(java.lang.String className)
	{
		try
		{
			return java.lang.Class.forName(className);
		}
		catch(java.lang.ClassNotFoundException _cnfe)
		{
			// Turning the checked exception into an Error lets the static initialiser call this
			// method.
			throw new java.lang.NoClassDefFoundError(_cnfe.getMessage());
		}
	}
	
	/** 
	 * @return a ProxyPullConsumer object
	 */
	@Override
	public org.omg.CosEventChannelAdmin.ProxyPullConsumer obtain_pull_consumer()
	{
		// The loop ends only by returning or throwing; a remarshal request or a null collocated
		// servant sends it round again, re-testing _is_local.
		for(;;)
		{
			if( !_is_local() )
			{
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					_output = _request("obtain_pull_consumer", true); //$NON-NLS-1$

					_input = _invoke(_output);

					org.omg.CosEventChannelAdmin.ProxyPullConsumer _result = org.omg.CosEventChannelAdmin.ProxyPullConsumerHelper.read(_input);

					return _result;
				}
				catch(org.omg.CORBA.portable.RemarshalException _rm)
				{
					// The ORB asked for the request to be sent again; finally releases any reply
					// before the next pass builds a fresh request.
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ax)
				{
					String _id = _ax.getId();

					// This operation declares no user exceptions, so any application exception is
					// reported as CORBA UNKNOWN with its id appended.
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id); //$NON-NLS-1$
				}
				finally
				{
					// Runs on return, retry and throw alike; _input is still null if _invoke
					// failed.
					_releaseReply(_input);
				}
			}
			else
			{
				// Asks the ORB for a collocated servant for this operation, typed by _opsClass.
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_pull_consumer", _opsClass); //$NON-NLS-1$
				// A null result means no local servant was handed out, so the loop tries again.
				if( _so != null )
				{
					final TypedSupplierAdminOperations _self = (TypedSupplierAdminOperations) _so.servant;
					try
					{
						final org.omg.CosEventChannelAdmin.ProxyPullConsumer _result = _self.obtain_pull_consumer();

						return _result;
					}
					finally
					{
						// Paired with the successful preinvoke even when the servant throws.
						_servant_postinvoke(_so);
					}
				}
			}
		}
	}
	
	/** 
	 * @return a ProxyPushConsumer object
	 */
	@Override
	public org.omg.CosEventChannelAdmin.ProxyPushConsumer obtain_push_consumer()
	{
		// Same remote-or-local retry loop as obtain_pull_consumer, differing only in the operation
		// name and the helper that reads the reply.
		for(;;)
		{
			if( !_is_local() )
			{
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					_output = _request("obtain_push_consumer", true); //$NON-NLS-1$

					_input = _invoke(_output);

					org.omg.CosEventChannelAdmin.ProxyPushConsumer _result = org.omg.CosEventChannelAdmin.ProxyPushConsumerHelper.read(_input);

					return _result;
				}
				catch(org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ax)
				{
					String _id = _ax.getId();

					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id); //$NON-NLS-1$
				}
				finally
				{
					_releaseReply(_input);
				}
			}
			else
			{
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_push_consumer", _opsClass); //$NON-NLS-1$
				if( _so != null )
				{
					final TypedSupplierAdminOperations _self = (TypedSupplierAdminOperations) _so.servant;
					try
					{
						final org.omg.CosEventChannelAdmin.ProxyPushConsumer _result = _self.obtain_push_consumer();

						return _result;
					}
					finally
					{
						_servant_postinvoke(_so);
					}
				}
			}
		}
	}
	
	/** 
	 * @param uses_interface a java.lang.String
	 * @return a ProxyPullConsumer object
	 * @throws org.omg.CosTypedEventChannelAdmin.NoSuchImplementation if thrown
	 */
	@Override
	public org.omg.CosEventChannelAdmin.ProxyPullConsumer obtain_typed_pull_consumer(String uses_interface) throws org.omg.CosTypedEventChannelAdmin.NoSuchImplementation
	{
		for(;;)
		{
			if( !_is_local() )
			{
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					_output = _request("obtain_typed_pull_consumer", true); //$NON-NLS-1$

					// The interface name must be marshalled after the request header and before
					// _invoke, or the request would go out without it.
					KeyHelper.write(_output, uses_interface);

					_input = _invoke(_output);

					org.omg.CosEventChannelAdmin.ProxyPullConsumer _result = org.omg.CosEventChannelAdmin.ProxyPullConsumerHelper.read(_input);

					return _result;
				}
				catch(org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ax)
				{
					String _id = _ax.getId();

					// NoSuchImplementation is the only declared user exception: its helper decodes
					// the body from the reply stream and it is rethrown, while any other id
					// becomes UNKNOWN.
					if( _id.equals(org.omg.CosTypedEventChannelAdmin.NoSuchImplementationHelper.id()) )
					{
						throw org.omg.CosTypedEventChannelAdmin.NoSuchImplementationHelper.read(_ax.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id); //$NON-NLS-1$
					}
				}
				finally
				{
					_releaseReply(_input);
				}
			}
			else
			{
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_typed_pull_consumer", _opsClass); //$NON-NLS-1$
				if( _so != null )
				{
					final TypedSupplierAdminOperations _self = (TypedSupplierAdminOperations) _so.servant;
					try
					{
						final org.omg.CosEventChannelAdmin.ProxyPullConsumer _result = _self.obtain_typed_pull_consumer(uses_interface);

						return _result;
					}
					finally
					{
						_servant_postinvoke(_so);
					}
				}
			}
		}
	}
	
	/** 
	 * @param supported_interface a java.lang.String
	 * @return a TypedProxyPushConsumer object
	 * @throws org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported if thrown
	 */
	@Override
	public org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumer obtain_typed_push_consumer(String supported_interface) throws org.omg.CosTypedEventChannelAdmin.InterfaceNotSupported
	{
		// Mirrors obtain_typed_pull_consumer but returns a TypedProxyPushConsumer and maps
		// InterfaceNotSupported instead of NoSuchImplementation.
		for(;;)
		{
			if( !_is_local() )
			{
				org.omg.CORBA.portable.OutputStream _output = null;
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					_output = _request("obtain_typed_push_consumer", true); //$NON-NLS-1$

					KeyHelper.write(_output, supported_interface);

					_input = _invoke(_output);

					org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumer _result = org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumerHelper.read(_input);

					return _result;
				}
				catch(org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				catch(org.omg.CORBA.portable.ApplicationException _ax)
				{
					String _id = _ax.getId();

					// Matching the helper's repository id selects the one declared exception to
					// rebuild from the reply.
					if( _id.equals(org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.id()) )
					{
						throw org.omg.CosTypedEventChannelAdmin.InterfaceNotSupportedHelper.read(_ax.getInputStream());
					}
					else
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id); //$NON-NLS-1$
					}
				}
				finally
				{
					_releaseReply(_input);
				}
			}
			else
			{
				final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_typed_push_consumer", _opsClass); //$NON-NLS-1$
				if( _so != null )
				{
					final TypedSupplierAdminOperations _self = (TypedSupplierAdminOperations) _so.servant;
					try
					{
						final org.omg.CosTypedEventChannelAdmin.TypedProxyPushConsumer _result = _self.obtain_typed_push_consumer(supported_interface);

						return _result;
					}
					finally
					{
						_servant_postinvoke(_so);
					}
				}
			}
		}
	}
}
