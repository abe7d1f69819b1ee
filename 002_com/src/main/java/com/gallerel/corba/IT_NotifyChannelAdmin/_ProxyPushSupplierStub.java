/*
 * A client-side proxy for a remote notification-channel push supplier, built on the standard CORBA
 * portable stub API. Every operation runs the same retry loop. If the target object is remote, the
 * loop marshals the arguments, sends the request and unmarshals the reply or a declared user
 * exception. If the target is in the same process, it calls the servant directly between a
 * preinvoke and a postinvoke. A remarshal signal or a refused local preinvoke repeats the loop
 * until one of the two paths returns or throws. Apart from the two static tables, the stub keeps
 * no state of its own; the object reference and its delegate come from ObjectImpl.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosEventChannelAdmin.TypeErrorHelper;
import org.omg.CosEventComm.PushConsumer;
import org.omg.CosEventComm.PushConsumerHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActive;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyActiveHelper;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactive;
import org.omg.CosNotifyChannelAdmin.ConnectionAlreadyInactiveHelper;
import org.omg.CosNotifyChannelAdmin.NotConnected;
import org.omg.CosNotifyChannelAdmin.NotConnectedHelper;
import org.omg.CosNotifyChannelAdmin.ObtainInfoMode;
import org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper;
import org.omg.CosNotifyChannelAdmin.ProxyType;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

public class _ProxyPushSupplierStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements ProxyPushSupplier, NotifyProxySupplier, org.omg.CosNotifyChannelAdmin.ProxyPushSupplier
{
	/**
	 * Repository IDs of every interface this stub stands for, from the most derived one to its
	 * bases. The array is handed out as-is by _ids(), so callers must not modify it.
	 */
	public static final String[] _interfaces = {
		"IDL:iona.com/IT_NotifyChannelAdmin/ProxyPushSupplier:1.0",
		"IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxySupplier:1.0",
		"IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0",
		"IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0",
		"IDL:omg.org/CosNotification/QoSAdmin:1.0",
		"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0",
		"IDL:omg.org/CosNotifyChannelAdmin/ProxyPushSupplier:1.0",
		"IDL:omg.org/CosNotifyComm/PushSupplier:1.0",
		"IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
		"IDL:omg.org/CosEventComm/PushSupplier:1.0"
	};

	/**
	 * ObjectImpl asks this method for the type IDs the stub answers for. It returns the shared
	 * static array rather than a copy.
	 */
	public String[] _ids() { return _interfaces; }

	/**
	 * Passed to every _servant_preinvoke call as the type the local servant must implement. This
	 * is why the cast of _so.servant to ProxyPushSupplierOperations below is expected to hold.
	 */
	public final static Class _opsClass = ProxyPushSupplierOperations.class;

	/**
	 * Read-only attribute getter, and the template for every method below. The loop ends only by a
	 * return or a throw. A RemarshalException, or a null from _servant_preinvoke, sends control
	 * back to the top, where _is_local() is checked again. So a call can switch between the remote
	 * and local paths on a retry.
	 */
	public short proxy_type()
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			// The remote path applies whenever the ORB reports that the target is not collocated
			// with this stub.
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					// Remote attribute reads use the IDL wire name with a _get_ prefix. The second
					// argument true means a reply is expected, so _invoke blocks until one
					// arrives.
					_output = this._request( "_get_proxy_type", true );

					// Sends the marshalled request and returns the reply stream. It throws
					// RemarshalException or ApplicationException instead of returning when the
					// reply is a retry signal or a user exception.
					_input = this._invoke( _output );

					// The unqualified ProxyTypeHelper resolves to this package's own helper,
					// because only ProxyType and not its helper is imported from
					// CosNotifyChannelAdmin. It reads the value as a short, unlike MyType below.
					return ProxyTypeHelper.read( _input );

				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					// The operation declares no user exceptions, so any user-exception reply is
					// reported as a CORBA UNKNOWN system exception carrying the received ID.
					String _exception_id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected UserException : " + _exception_id );
				}
				finally
				{
					// Runs on return, on throw and before the retry, so the reply stream of each
					// attempt is handed back to the ORB.
					this._releaseReply( _input );
				}
				// Reached only after the RemarshalException catch, whose empty body falls through
				// to here; the request is rebuilt from scratch on the next pass.
				continue;
			}
			// Local path: the operation name given here is the plain IDL name, not the _get_ form
			// used on the wire.
			_so = _servant_preinvoke( "proxy_type", _opsClass );

			// A null ServantObject means the ORB would not serve the call locally this time, so
			// the loop re-evaluates the remote/local choice.
			if (_so == null) continue;

			// The servant is cast to the operations interface named by _opsClass, the type
			// requested in the preinvoke.
			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				return _localServant.proxy_type();
			} finally {
				// Must pair with every successful _servant_preinvoke, including when the servant
				// throws, so it sits in finally.
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Same pattern as proxy_type, returning the attribute as a string.
	 */
	public String proxy_name()
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "_get_proxy_name", true );

					_input = this._invoke( _output );

					// The reply body holds only the string value, so it is read straight off the
					// stream without a helper.
					return _input.read_string();

				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected UserException : " + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "proxy_name", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				return _localServant.proxy_name();
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * The reply is unmarshalled into a ProxySupplierInfo through its generated helper; the local
	 * path returns whatever object the servant hands back.
	 */
	public ProxySupplierInfo proxy_info()
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "_get_proxy_info", true );

					_input = this._invoke( _output );

					return ProxySupplierInfoHelper.read( _input );

				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected UserException : " + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "proxy_info", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				return _localServant.proxy_info();
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Returns the current QoS properties as an array read by the QoS sequence helper. Like the
	 * attribute getters, it declares no user exceptions.
	 */
	public Property[] get_qos()
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "get_qos", true );

					_input = this._invoke( _output );

					return QoSPropertiesHelper.read( _input );

				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "get_qos", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				return _localServant.get_qos();
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Sends the QoS properties and waits for an empty reply, so the method returns only after the
	 * target has accepted the settings.
	 */
	public void set_qos( Property[] qos )
		throws UnsupportedQoS
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "set_qos", true );
					// The arguments are written after _request and before _invoke, which is the
					// only point at which the output stream accepts them.
					QoSPropertiesHelper.write( _output, qos );

					_input = this._invoke( _output );

					return;
				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					// UnsupportedQoS is the one user exception declared here. Its body is read
					// from the exception's own stream and rethrown as the typed exception; any
					// other ID becomes UNKNOWN.
					if (_exception_id.equals(UnsupportedQoSHelper.id()))
						throw UnsupportedQoSHelper.read( _ex.getInputStream() );
					else
						throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "set_qos", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				_localServant.set_qos( qos );
				return;
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * The QoS list goes in by value; the acceptable ranges come back through the holder's value
	 * field. The holder must therefore be non-null on both paths.
	 */
	public void validate_qos( Property[] required_qos, NamedPropertyRangeSeqHolder available_qos )
		throws UnsupportedQoS
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "validate_qos", true );
					QoSPropertiesHelper.write( _output, required_qos );

					_input = this._invoke( _output );
					// The reply is read only after a successful _invoke, so on an UnsupportedQoS
					// reply the holder is left untouched.
					available_qos.value = NamedPropertyRangeSeqHelper.read( _input );

					return;
				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					if (_exception_id.equals(UnsupportedQoSHelper.id()))
						throw UnsupportedQoSHelper.read( _ex.getInputStream() );
					else
						throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "validate_qos", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				// Locally the same holder object is passed to the servant, which is expected to
				// fill it in directly.
				_localServant.validate_qos( required_qos, available_qos );
				return;
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Marshals the filter object reference and returns the integer filter ID read from the reply.
	 * That ID is what remove_filter and get_filter take.
	 */
	public int add_filter( org.omg.CosNotifyFilter.Filter new_filter )
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "add_filter", true );
					FilterHelper.write( _output, new_filter );

					_input = this._invoke( _output );

					return FilterIDHelper.read( _input );

				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "add_filter", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				return _localServant.add_filter( new_filter );
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Removes the filter with the given ID. An unknown ID arrives as a FilterNotFound reply and is
	 * rethrown as that typed exception.
	 */
	public void remove_filter( int filter )
		throws FilterNotFound
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "remove_filter", true );
					FilterIDHelper.write( _output, filter );

					_input = this._invoke( _output );

					return;
				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					if (_exception_id.equals(FilterNotFoundHelper.id()))
						throw FilterNotFoundHelper.read( _ex.getInputStream() );
					else
						throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "remove_filter", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				_localServant.remove_filter( filter );
				return;
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Looks up a filter by its ID and returns the filter reference read from the reply.
	 * FilterNotFound is mapped the same way as in remove_filter.
	 */
	public org.omg.CosNotifyFilter.Filter get_filter( int filter )
		throws FilterNotFound
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "get_filter", true );
					FilterIDHelper.write( _output, filter );

					_input = this._invoke( _output );

					return FilterHelper.read( _input );

				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					if (_exception_id.equals(FilterNotFoundHelper.id()))
						throw FilterNotFoundHelper.read( _ex.getInputStream() );
					else
						throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "get_filter", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				return _localServant.get_filter( filter );
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Returns the IDs of all attached filters as an int array; an empty reply sequence yields an
	 * empty array.
	 */
	public int[] get_all_filters()
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "get_all_filters", true );

					_input = this._invoke( _output );

					return FilterIDSeqHelper.read( _input );

				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "get_all_filters", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				return _localServant.get_all_filters();
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Takes no arguments and expects an empty reply. Any user exception is reported as UNKNOWN.
	 */
	public void remove_all_filters()
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "remove_all_filters", true );

					_input = this._invoke( _output );

					return;
				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "remove_all_filters", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				_localServant.remove_all_filters();
				return;
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Unlike proxy_type, this attribute is read with the CosNotifyChannelAdmin helper and returned
	 * as the ProxyType type rather than a short.
	 */
	public ProxyType MyType()
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "_get_MyType", true );

					_input = this._invoke( _output );

					// The fully qualified helper is needed because the unqualified ProxyTypeHelper
					// name refers to this package's helper used in proxy_type.
					return org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read( _input );

				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected UserException : " + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "MyType", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				return _localServant.MyType();
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Returns the owning admin object reference, unmarshalled with the CosNotifyChannelAdmin
	 * ConsumerAdmin helper.
	 */
	public org.omg.CosNotifyChannelAdmin.ConsumerAdmin MyAdmin()
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "_get_MyAdmin", true );

					_input = this._invoke( _output );

					return org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read( _input );

				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected UserException : " + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "MyAdmin", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				return _localServant.MyAdmin();
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Getter of a read-write attribute; the setter of the same name follows.
	 */
	public MappingFilter priority_filter()
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "_get_priority_filter", true );

					_input = this._invoke( _output );

					return MappingFilterHelper.read( _input );

				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected UserException : " + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "priority_filter", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				return _localServant.priority_filter();
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Setter for the same attribute. It sends the mapping filter and expects an empty reply.
	 */
	public void priority_filter( MappingFilter _val )
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					// Remote writes use the _set_ prefix on the wire, while the local preinvoke
					// below uses the same plain name as the getter.
					_output = this._request( "_set_priority_filter", true );
					MappingFilterHelper.write( _output, _val );

					_input = this._invoke( _output );

					return;
				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected UserException : " + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "priority_filter", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				_localServant.priority_filter( _val );
				return;
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Getter of the second read-write mapping-filter attribute; it has the same shape as
	 * priority_filter.
	 */
	public MappingFilter lifetime_filter()
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "_get_lifetime_filter", true );

					_input = this._invoke( _output );

					return MappingFilterHelper.read( _input );

				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected UserException : " + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "lifetime_filter", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				return _localServant.lifetime_filter();
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Setter counterpart of lifetime_filter, with _set_ on the wire and the plain name for the
	 * local preinvoke.
	 */
	public void lifetime_filter( MappingFilter _val )
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "_set_lifetime_filter", true );
					MappingFilterHelper.write( _output, _val );

					_input = this._invoke( _output );

					return;
				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected UserException : " + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "lifetime_filter", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				_localServant.lifetime_filter( _val );
				return;
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Sends the requested ObtainInfoMode and returns the sequence of event types read from the
	 * reply.
	 */
	public EventType[] obtain_offered_types( ObtainInfoMode mode )
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "obtain_offered_types", true );
					// The mode enum is marshalled by its helper before the request is sent; a null
					// mode is passed through unchecked.
					ObtainInfoModeHelper.write(_output, mode);

					_input = this._invoke( _output );

					return EventTypeSeqHelper.read( _input );

				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "obtain_offered_types", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				return _localServant.obtain_offered_types(mode);
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Same holder-based out-parameter contract as validate_qos. It is sent under its own operation
	 * name, so the target can answer differently for per-event QoS.
	 */
	public void validate_event_qos( Property[] required_qos, NamedPropertyRangeSeqHolder available_qos )
		throws UnsupportedQoS
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "validate_event_qos", true );
					QoSPropertiesHelper.write( _output, required_qos );

					_input = this._invoke( _output );
					available_qos.value = NamedPropertyRangeSeqHelper.read( _input );

					return;
				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					if (_exception_id.equals(UnsupportedQoSHelper.id()))
						throw UnsupportedQoSHelper.read( _ex.getInputStream() );
					else
						throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "validate_event_qos", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				_localServant.validate_event_qos( required_qos, available_qos );
				return;
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Takes no arguments and returns the event-type sequence read from the reply. It declares no
	 * user exceptions.
	 */
	public EventType[] obtain_subscription_types_for_proxy( )
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "obtain_subscription_types_for_proxy", true );

					_input = this._invoke( _output );

					return EventTypeSeqHelper.read( _input );

				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "obtain_subscription_types_for_proxy", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				return _localServant.obtain_subscription_types_for_proxy();
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Reads an ObtainInfoMode enum value back from the reply through its helper.
	 */
	public ObtainInfoMode update_mode( )
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "update_mode", true );

					_input = this._invoke( _output );

					return ObtainInfoModeHelper.read( _input );

				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "update_mode", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				return _localServant.update_mode();
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Sends two event-type sequences in one request. InvalidEventType is the only user exception
	 * mapped to a typed throw.
	 */
	public void subscription_change( EventType[] added, EventType[] removed )
		throws InvalidEventType
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "subscription_change", true );
					// The added sequence must be written before the removed one, because the
					// receiver reads the arguments in the same order as the IDL signature.
					EventTypeSeqHelper.write(_output, added);
					EventTypeSeqHelper.write(_output, removed);

					_input = this._invoke( _output );

					return;
				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					if (_exception_id.equals(InvalidEventTypeHelper.id()))
						throw InvalidEventTypeHelper.read( _ex.getInputStream() );
					else
						throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "subscription_change", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				_localServant.subscription_change( added, removed );
				return;
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Takes no arguments and waits for the reply, so on return the disconnect has been processed
	 * by the target. Any user exception is reported as UNKNOWN.
	 */
	public void disconnect_push_supplier( )
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "disconnect_push_supplier", true );

					_input = this._invoke( _output );

					return;
				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "disconnect_push_supplier", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				_localServant.disconnect_push_supplier();
				return;
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Marshals the consumer reference and expects an empty reply. The two declared user exceptions
	 * are matched by ID in turn, and any other ID falls through to UNKNOWN.
	 */
	public void connect_any_push_consumer( PushConsumer push_consumer )
		throws AlreadyConnected, TypeError
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "connect_any_push_consumer", true );
					PushConsumerHelper.write( _output, push_consumer );

					_input = this._invoke( _output );

					return;
				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					// Each helper id() is compared against the received ID; only a matching branch
					// reads the exception body from the stream.
					if (_exception_id.equals(AlreadyConnectedHelper.id()))
						throw AlreadyConnectedHelper.read( _ex.getInputStream() );
					else if (_exception_id.equals(TypeErrorHelper.id()))
						throw TypeErrorHelper.read( _ex.getInputStream() );
					else
						throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "connect_any_push_consumer", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				_localServant.connect_any_push_consumer( push_consumer );
				return;
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Has no arguments and no return value. Its two declared exceptions tell apart a proxy with no
	 * connection from one whose connection is already suspended.
	 */
	public void suspend_connection( )
		throws NotConnected, ConnectionAlreadyInactive
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "suspend_connection", true );

					_input = this._invoke( _output );

					return;
				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					// NotConnected is checked first, then ConnectionAlreadyInactive; the order
					// does not matter because the IDs are distinct.
					if (_exception_id.equals(NotConnectedHelper.id()))
						throw NotConnectedHelper.read( _ex.getInputStream() );
					else if (_exception_id.equals(ConnectionAlreadyInactiveHelper.id()))
						throw ConnectionAlreadyInactiveHelper.read( _ex.getInputStream() );
					else
						throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "suspend_connection", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				_localServant.suspend_connection();
				return;
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
	/**
	 * Mirror of suspend_connection: the same retry loop, with ConnectionAlreadyActive in place of
	 * ConnectionAlreadyInactive.
	 */
	public void resume_connection( )
		throws NotConnected, ConnectionAlreadyActive
	{
		ProxyPushSupplierOperations _localServant = null;
		org.omg.CORBA.portable.ServantObject _so = null;
		do
		{
			if (!_is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request( "resume_connection", true );

					_input = this._invoke( _output );

					return;
				}
				catch (RemarshalException _ex)
				{
				}
				catch (ApplicationException _ex)
				{
					String _exception_id = _ex.getId();
					// The mapping keeps the typed exceptions on the remote path; on the local path
					// the servant's own throws pass straight through after postinvoke.
					if (_exception_id.equals(NotConnectedHelper.id()))
						throw NotConnectedHelper.read( _ex.getInputStream() );
					else if (_exception_id.equals(ConnectionAlreadyActiveHelper.id()))
						throw ConnectionAlreadyActiveHelper.read( _ex.getInputStream() );
					else
						throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception;" + _exception_id );
				}
				finally
				{
					this._releaseReply( _input );
				}
				continue;
			}
			_so = _servant_preinvoke( "resume_connection", _opsClass );

			if (_so == null) continue;

			_localServant = ( ProxyPushSupplierOperations ) _so.servant;

			try
			{
				_localServant.resume_connection();
				return;
			} finally {
				_servant_postinvoke( _so );
			}
		}
		while (true);
	}
}
