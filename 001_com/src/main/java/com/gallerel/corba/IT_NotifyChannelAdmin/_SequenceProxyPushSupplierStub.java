/*
 * Client-side proxy for a supplier object that pushes event sequences, working whether the target
 * is remote or in the same process. Every public method runs the same retry loop. When the target
 * is not co-located, the method marshals its arguments into a two-way request, sends it,
 * unmarshals the reply and releases the reply stream. Otherwise it fetches the co-located servant
 * and calls it directly through the operations interface. Declared user exceptions are matched by
 * repository id and rethrown as typed exceptions, and any other user exception becomes a CORBA
 * UNKNOWN. The only shared state is the two static fields, and the methods need no particular call
 * order.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosEventChannelAdmin.TypeErrorHelper;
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
import org.omg.CosNotifyComm.SequencePushConsumer;
import org.omg.CosNotifyComm.SequencePushConsumerHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * The stub implements the package's own interfaces and the standard CosNotifyChannelAdmin
 * interface, so one reference can be typed as either. All transport work goes through the
 * ObjectImpl delegate methods used in each loop below.
 */
public class _SequenceProxyPushSupplierStub extends ObjectImpl
	implements SequenceProxyPushSupplier, NotifyProxySupplier, org.omg.CosNotifyChannelAdmin.SequenceProxyPushSupplier
{
	/**
	 * Cache for the operations interface's Class object. Static fields initialize in order, so
	 * this is still null when _opsClass is initialized, and the lookup runs exactly once when the
	 * class loads.
	 */
	static Class sequenceProxyPushSupplierOperationsClass;
	/**
	 * Passed to _servant_preinvoke as the type the co-located servant is expected to have. If the
	 * class cannot be loaded, classForName throws NoClassDefFoundError and this class fails to
	 * initialize.
	 */
	public static final Class _opsClass = sequenceProxyPushSupplierOperationsClass != null ? sequenceProxyPushSupplierOperationsClass : (sequenceProxyPushSupplierOperationsClass = classForName("com.gallerel.corba.IT_NotifyChannelAdmin.SequenceProxyPushSupplierOperations"));
	/**
	 * Repository ids for this interface and each interface it inherits, most-derived first. _ids
	 * returns them for type checks such as _is_a, so their spelling and order must match what the
	 * server uses.
	 */
	public static final String _interfaces[] = {
		"IDL:iona.com/IT_NotifyChannelAdmin/SequenceProxyPushSupplier:1.0", "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0", "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxySupplier:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyChannelAdmin/SequenceProxyPushSupplier:1.0", 
		"IDL:omg.org/CosNotifyComm/SequencePushSupplier:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0", "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
	};

	/**
	 * Reads the attribute naming the owning consumer admin. On the wire the operation carries the
	 * _get_ prefix, while the co-located path passes the bare name.
	 */
	public org.omg.CosNotifyChannelAdmin.ConsumerAdmin MyAdmin()
	{
		// The loop ends only by return or throw. Each pass re-checks _is_local, so a retry can
		// switch between the remote and the co-located path.
		while(true)
		{
			// Not co-located, so the call goes through the ORB as a full request and reply
			// exchange.
			if(!_is_local())
			{
				// Declared outside the try so the finally block can reach it. It stays null if
				// _invoke throws before assigning it.
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					// The true flag makes this a two-way call, so _invoke waits for the reply and
					// returns its input stream.
					org.omg.CORBA.portable.OutputStream _output = _request("_get_MyAdmin", true);
					_input = _invoke(_output);
					org.omg.CosNotifyChannelAdmin.ConsumerAdmin _result = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read(_input);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					// This attribute declares no user exceptions, so whatever id the server
					// reports is wrapped in a system UNKNOWN whose message carries that id.
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					// The ORB has asked for the request to be rebuilt, for example after a
					// location forward. Continuing builds a fresh request instead of reusing the
					// old stream.
					continue;
				}
				finally
				{
					// Runs on every exit from the try, including the continue after a remarshal,
					// so each reply stream is handed back before the next attempt starts.
					_releaseReply(_input);
				}
			}
			// Co-located path: the ORB is asked for the servant for this operation. A null result
			// means a direct call is not possible now, so the loop goes round again and may take
			// the remote path.
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("MyAdmin", _opsClass);
			if(_so == null)
				continue;
			// The cast relies on _opsClass having been given to _servant_preinvoke as the expected
			// servant type.
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				// A plain Java call with no marshalling, so the caller receives exactly what the
				// servant returns.
				org.omg.CosNotifyChannelAdmin.ConsumerAdmin consumeradmin = _self.MyAdmin();
				return consumeradmin;
			}
			finally
			{
				// Pairs with the successful _servant_preinvoke above and runs even if the servant
				// throws. Every preinvoke that returned a servant must reach this call.
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Same loop as MyAdmin, but reads the standard CosNotifyChannelAdmin ProxyType enum from the
	 * reply through its helper.
	 */
	public ProxyType MyType()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("_get_MyType", true);
					_input = _invoke(_output);
					// The fully qualified helper is used here because the unqualified
					// ProxyTypeHelper in this package reads a short instead, as proxy_type shows.
					ProxyType _result = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_input);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("MyType", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				ProxyType proxytype = _self.MyType();
				return proxytype;
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Returns the shared static array itself, so every call yields the same instance.
	 */
	public String[] _ids()
	{
		return _interfaces;
	}

	/**
	 * Sends the filter reference and returns the numeric id the server assigns to it. get_filter
	 * and remove_filter later take that id.
	 */
	public int add_filter(Filter new_filter)
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("add_filter", true);
					// Arguments go into the stream after _request has written the header and
					// before _invoke sends it, in the declared parameter order.
					FilterHelper.write(_output, new_filter);
					_input = _invoke(_output);
					int _result = FilterIDHelper.read(_input);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					// No user exceptions are declared for this operation. The message wording
					// differs from the attribute accessors, so any code that reads UNKNOWN
					// messages must allow for both forms.
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				int filterId = _self.add_filter(new_filter);
				return filterId;
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, keeping
	 * only the message, so the lookup can run inside a static field initializer.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Registers the given consumer with this supplier. AlreadyConnected and TypeError are the two
	 * user exceptions a caller can receive, each rebuilt from the reply.
	 */
	public void connect_sequence_push_consumer(SequencePushConsumer push_consumer)
		throws AlreadyConnected, TypeError
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("connect_sequence_push_consumer", true);
					SequencePushConsumerHelper.write(_output, push_consumer);
					// This void operation has no result to read. Success just means the reply
					// arrived without an exception.
					_input = _invoke(_output);
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					// Ids are compared one after another. The exception body is read from the
					// exception's own stream, not from _input, which is still null because _invoke
					// threw.
					if(_exception_id.equals(AlreadyConnectedHelper.id()))
						throw AlreadyConnectedHelper.read(_exception.getInputStream());
					if(_exception_id.equals(TypeErrorHelper.id()))
						throw TypeErrorHelper.read(_exception.getInputStream());
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
				// Reached only after a normal reply. A remarshal continues the loop before getting
				// here, and every other failure has already thrown.
				return;
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("connect_sequence_push_consumer", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				_self.connect_sequence_push_consumer(push_consumer);
			}
			finally
			{
				_servant_postinvoke(_so);
			}
			// Returns after the direct call. A servant exception instead propagates once
			// postinvoke has run.
			return;
		}
	}

	/**
	 * Asks the supplier to disconnect. No user exceptions are declared, so any the server reports
	 * surfaces as UNKNOWN.
	 */
	public void disconnect_sequence_push_supplier()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("disconnect_sequence_push_supplier", true);
					_input = _invoke(_output);
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
				return;
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("disconnect_sequence_push_supplier", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				_self.disconnect_sequence_push_supplier();
			}
			finally
			{
				_servant_postinvoke(_so);
			}
			return;
		}
	}

	/**
	 * Returns the ids of every attached filter, read from the reply as a sequence of ints. These
	 * are the same ids that add_filter returns.
	 */
	public int[] get_all_filters()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("get_all_filters", true);
					_input = _invoke(_output);
					int _result[] = FilterIDSeqHelper.read(_input);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_all_filters", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				int filters[] = _self.get_all_filters();
				return filters;
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Looks up a filter by the id that add_filter returned. An id the server does not know comes
	 * back as FilterNotFound.
	 */
	public Filter get_filter(int filter)
		throws FilterNotFound
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("get_filter", true);
					FilterIDHelper.write(_output, filter);
					_input = _invoke(_output);
					Filter _result = FilterHelper.read(_input);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					// FilterNotFound is the only declared exception. Any other id falls through to
					// UNKNOWN.
					if(_exception_id.equals(FilterNotFoundHelper.id()))
						throw FilterNotFoundHelper.read(_exception.getInputStream());
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				Filter filter1 = _self.get_filter(filter);
				return filter1;
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Reads the current QoS settings as a property sequence. No arguments are sent and no user
	 * exceptions are declared.
	 */
	public Property[] get_qos()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("get_qos", true);
					_input = _invoke(_output);
					Property _result[] = QoSPropertiesHelper.read(_input);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				Property properties[] = _self.get_qos();
				return properties;
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Getter for the lifetime mapping filter attribute. The wire name is _get_lifetime_filter, and
	 * the reply carries a MappingFilter reference.
	 */
	public MappingFilter lifetime_filter()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("_get_lifetime_filter", true);
					_input = _invoke(_output);
					MappingFilter _result = MappingFilterHelper.read(_input);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
			}
			// The getter and the setter both pass the bare name lifetime_filter on the co-located
			// path. Only their wire names differ.
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("lifetime_filter", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				MappingFilter mappingfilter = _self.lifetime_filter();
				return mappingfilter;
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Setter for the same attribute. It writes the new filter into a _set_lifetime_filter request
	 * and reads nothing back beyond the reply itself.
	 */
	public void lifetime_filter(MappingFilter _val)
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("_set_lifetime_filter", true);
					MappingFilterHelper.write(_output, _val);
					_input = _invoke(_output);
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
				// Reached only after a normal reply, as in the other void methods. Remarshal loops
				// back to resend the value.
				return;
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("lifetime_filter", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				_self.lifetime_filter(_val);
			}
			finally
			{
				_servant_postinvoke(_so);
			}
			return;
		}
	}

	/**
	 * Sends the ObtainInfoMode argument and returns the event type sequence from the reply. The
	 * co-located path passes the same mode to the servant.
	 */
	public EventType[] obtain_offered_types(ObtainInfoMode mode)
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("obtain_offered_types", true);
					ObtainInfoModeHelper.write(_output, mode);
					_input = _invoke(_output);
					EventType _result[] = EventTypeSeqHelper.read(_input);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
			}
			// An empty event type sequence from the servant is returned as is, since the stub adds
			// no checks of its own.
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_offered_types", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				EventType types[] = _self.obtain_offered_types(mode);
				return types;
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends no arguments and returns the event type sequence read from the reply. It declares no
	 * user exceptions.
	 */
	public EventType[] obtain_subscription_types_for_proxy()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("obtain_subscription_types_for_proxy", true);
					_input = _invoke(_output);
					EventType _result[] = EventTypeSeqHelper.read(_input);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_subscription_types_for_proxy", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				EventType types[] = _self.obtain_subscription_types_for_proxy();
				return types;
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Getter for the priority mapping filter, following the same pattern as the lifetime filter
	 * getter with the _get_priority_filter wire name.
	 */
	public MappingFilter priority_filter()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("_get_priority_filter", true);
					_input = _invoke(_output);
					MappingFilter _result = MappingFilterHelper.read(_input);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("priority_filter", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				MappingFilter mappingfilter = _self.priority_filter();
				return mappingfilter;
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Setter for the priority mapping filter, sent as _set_priority_filter. The co-located path
	 * shares the bare name with the getter.
	 */
	public void priority_filter(MappingFilter _val)
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("_set_priority_filter", true);
					MappingFilterHelper.write(_output, _val);
					_input = _invoke(_output);
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
				return;
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("priority_filter", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				_self.priority_filter(_val);
			}
			finally
			{
				_servant_postinvoke(_so);
			}
			return;
		}
	}

	/**
	 * Reads an info structure through the ProxySupplierInfoHelper from this package. The wire name
	 * is _get_proxy_info.
	 */
	public ProxySupplierInfo proxy_info()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("_get_proxy_info", true);
					_input = _invoke(_output);
					ProxySupplierInfo _result = ProxySupplierInfoHelper.read(_input);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("proxy_info", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				ProxySupplierInfo proxysupplierinfo = _self.proxy_info();
				return proxysupplierinfo;
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Attribute getter for the proxy's name.
	 */
	public String proxy_name()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("_get_proxy_name", true);
					_input = _invoke(_output);
					// A plain IDL string needs no helper, so the result is read directly with
					// read_string.
					String _result = _input.read_string();
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("proxy_name", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				String name = _self.proxy_name();
				return name;
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Unlike MyType, this returns a short read by this package's ProxyTypeHelper rather than the
	 * standard enum. Keep the two helpers apart when editing either method.
	 */
	public short proxy_type()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("_get_proxy_type", true);
					_input = _invoke(_output);
					short _result = ProxyTypeHelper.read(_input);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("proxy_type", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				short type = _self.proxy_type();
				return type;
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Asks the server to drop every attached filter. No arguments are sent, no result is read and
	 * no user exceptions are declared.
	 */
	public void remove_all_filters()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("remove_all_filters", true);
					_input = _invoke(_output);
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
				return;
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_all_filters", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				_self.remove_all_filters();
			}
			finally
			{
				_servant_postinvoke(_so);
			}
			return;
		}
	}

	/**
	 * Removes one filter by id. An id the server does not know is reported as FilterNotFound,
	 * rebuilt from the exception stream.
	 */
	public void remove_filter(int filter)
		throws FilterNotFound
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("remove_filter", true);
					FilterIDHelper.write(_output, filter);
					_input = _invoke(_output);
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					if(_exception_id.equals(FilterNotFoundHelper.id()))
						throw FilterNotFoundHelper.read(_exception.getInputStream());
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
				return;
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				_self.remove_filter(filter);
			}
			finally
			{
				_servant_postinvoke(_so);
			}
			return;
		}
	}

	/**
	 * Resumes a suspended connection. The NotConnected and ConnectionAlreadyActive ids are checked
	 * in that order before the fallback to UNKNOWN.
	 */
	public void resume_connection()
		throws NotConnected, ConnectionAlreadyActive
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("resume_connection", true);
					_input = _invoke(_output);
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					if(_exception_id.equals(NotConnectedHelper.id()))
						throw NotConnectedHelper.read(_exception.getInputStream());
					if(_exception_id.equals(ConnectionAlreadyActiveHelper.id()))
						throw ConnectionAlreadyActiveHelper.read(_exception.getInputStream());
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
				return;
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("resume_connection", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				_self.resume_connection();
			}
			finally
			{
				_servant_postinvoke(_so);
			}
			return;
		}
	}

	/**
	 * Marshals the property sequence as the only argument. A setting the server rejects comes back
	 * as UnsupportedQoS.
	 */
	public void set_qos(Property qos[])
		throws UnsupportedQoS
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("set_qos", true);
					QoSPropertiesHelper.write(_output, qos);
					_input = _invoke(_output);
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					if(_exception_id.equals(UnsupportedQoSHelper.id()))
						throw UnsupportedQoSHelper.read(_exception.getInputStream());
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
				return;
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				_self.set_qos(qos);
			}
			finally
			{
				_servant_postinvoke(_so);
			}
			return;
		}
	}

	/**
	 * Reports a change in subscribed event types as two sequences, added first and removed second.
	 */
	public void subscription_change(EventType added[], EventType removed[])
		throws InvalidEventType
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("subscription_change", true);
					// The server reads the two sequences by position, so swapping these writes
					// would swap their meaning.
					EventTypeSeqHelper.write(_output, added);
					EventTypeSeqHelper.write(_output, removed);
					_input = _invoke(_output);
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					if(_exception_id.equals(InvalidEventTypeHelper.id()))
						throw InvalidEventTypeHelper.read(_exception.getInputStream());
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
				return;
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("subscription_change", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				_self.subscription_change(added, removed);
			}
			finally
			{
				_servant_postinvoke(_so);
			}
			return;
		}
	}

	/**
	 * Suspends the connection. It mirrors resume_connection, but the second declared exception is
	 * ConnectionAlreadyInactive.
	 */
	public void suspend_connection()
		throws NotConnected, ConnectionAlreadyInactive
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("suspend_connection", true);
					_input = _invoke(_output);
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					if(_exception_id.equals(NotConnectedHelper.id()))
						throw NotConnectedHelper.read(_exception.getInputStream());
					if(_exception_id.equals(ConnectionAlreadyInactiveHelper.id()))
						throw ConnectionAlreadyInactiveHelper.read(_exception.getInputStream());
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
				return;
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("suspend_connection", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				_self.suspend_connection();
			}
			finally
			{
				_servant_postinvoke(_so);
			}
			return;
		}
	}

	/**
	 * Sent as an operation named update_mode rather than as an attribute get, so the name has no
	 * _get_ prefix. The ObtainInfoMode value is read from the reply.
	 */
	public ObtainInfoMode update_mode()
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("update_mode", true);
					_input = _invoke(_output);
					ObtainInfoMode _result = ObtainInfoModeHelper.read(_input);
					return _result;
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("update_mode", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				ObtainInfoMode obtaininfomode = _self.update_mode();
				return obtaininfomode;
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * available_qos is an out parameter. The remote path stores the reply sequence in the holder's
	 * value field, while the co-located path hands the same holder to the servant to fill.
	 */
	public void validate_event_qos(Property required_qos[], NamedPropertyRangeSeqHolder available_qos)
		throws UnsupportedQoS
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("validate_event_qos", true);
					QoSPropertiesHelper.write(_output, required_qos);
					_input = _invoke(_output);
					// The holder is written only after a normal reply. On UnsupportedQoS or a
					// remarshal, this code leaves its value unchanged.
					available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					if(_exception_id.equals(UnsupportedQoSHelper.id()))
						throw UnsupportedQoSHelper.read(_exception.getInputStream());
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
				return;
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("validate_event_qos", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				// The holder object goes to the servant as is, so anything the servant stores in
				// it is visible to the caller afterwards.
				_self.validate_event_qos(required_qos, available_qos);
			}
			finally
			{
				_servant_postinvoke(_so);
			}
			return;
		}
	}

	/**
	 * Same out-parameter pattern as validate_event_qos, under the validate_qos operation name.
	 * Required properties go out and the available ranges come back in the holder.
	 */
	public void validate_qos(Property required_qos[], NamedPropertyRangeSeqHolder available_qos)
		throws UnsupportedQoS
	{
		while(true)
		{
			if(!_is_local())
			{
				org.omg.CORBA.portable.InputStream _input = null;
				try
				{
					org.omg.CORBA.portable.OutputStream _output = _request("validate_qos", true);
					QoSPropertiesHelper.write(_output, required_qos);
					_input = _invoke(_output);
					// Filled only when the reply is normal. If UnsupportedQoS is raised, the
					// caller's holder keeps whatever value it held before the call.
					available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
				}
				catch(org.omg.CORBA.portable.ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					if(_exception_id.equals(UnsupportedQoSHelper.id()))
						throw UnsupportedQoSHelper.read(_exception.getInputStream());
					throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
				}
				catch(org.omg.CORBA.portable.RemarshalException _exception)
				{
					continue;
				}
				finally
				{
					_releaseReply(_input);
				}
				return;
			}
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
			if(_so == null)
				continue;
			SequenceProxyPushSupplierOperations _self = (SequenceProxyPushSupplierOperations)_so.servant;
			try
			{
				_self.validate_qos(required_qos, available_qos);
			}
			finally
			{
				_servant_postinvoke(_so);
			}
			return;
		}
	}
}
