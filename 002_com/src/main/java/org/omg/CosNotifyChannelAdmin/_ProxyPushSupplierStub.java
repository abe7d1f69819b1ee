/*
 * Client-side proxy for a ProxyPushSupplier of a notification channel, through which a consumer
 * connects, sets QoS, manages filters, reads its admin and type, and suspends or resumes delivery.
 * Every operation runs the same loop. If the reference is not collocated, the stub writes the
 * arguments into a request, invokes it, reads the result from the reply and turns the declared
 * user exceptions back into typed Java exceptions. If it is collocated, the stub asks the ORB for
 * the servant and calls the operations interface directly. A RemarshalException or a null servant
 * sends control around the loop again, which repeats both the locality check and the whole call.
 * The static _interfaces and _opsClass are shared by all instances and are read by _ids and by the
 * local path.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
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
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.PushSupplier;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * Extends ObjectImpl, so every request, reply and servant lookup goes through the inherited
 * delegate methods; the class declares no instance fields of its own.
 */
public class _ProxyPushSupplierStub extends ObjectImpl implements ProxyPushSupplier, ProxySupplier, PushSupplier
{
	/**
	 * Repository ids returned by _ids: the most derived interface first, then each inherited one,
	 * including both the CosNotifyComm and the CosEventComm PushSupplier; editing these strings
	 * changes which interfaces this reference claims to support.
	 */
	public static final String[] _interfaces = { "IDL:omg.org/CosNotifyChannelAdmin/ProxyPushSupplier:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0", "IDL:omg.org/CosNotifyComm/PushSupplier:1.0", "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0", "IDL:omg.org/CosEventComm/PushSupplier:1.0" };
	/**
	 * Package-private cache for the operations interface class; it is filled during class
	 * initialization by the _opsClass initializer below.
	 */
	static Class proxyPushSupplierOperationsClass;
	/**
	 * During class initialization the cache field is still null, so the interface is looked up by
	 * name once and stored in both fields; the local path passes it to _servant_preinvoke as the
	 * expected servant type, and a failed lookup stops the stub class from loading.
	 */
	public static final Class _opsClass = proxyPushSupplierOperationsClass != null ? proxyPushSupplierOperationsClass : (proxyPushSupplierOperationsClass = classForName("org.omg.CosNotifyChannelAdmin.ProxyPushSupplierOperations"));

	/**
	 * Reads the QoS property sequence: remotely as an argument-free get_qos request whose reply is
	 * decoded by QoSPropertiesHelper, locally as a direct call on the servant; no user exception
	 * is declared, so any ApplicationException ends as UNKNOWN.
	 */
	public Property[] get_qos()
	{
		// The loop ends only by return or throw; the empty RemarshalException catch and a null
		// servant both fall through to another pass, so a retry can switch between the remote and
		// the local path.
		while (true)
		{
			// Chosen anew on each pass, so the decision follows the reference's current binding
			// rather than the one seen on the first attempt.
			if (!this._is_local())
			{
				// Declared outside the try so the finally block can release whatever reply stream
				// exists, including none when the request failed before a reply arrived.
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					// The second argument asks for a response, so _invoke returns the reply stream
					// that the result is read from.
					_output = this._request("get_qos", true);
					_input = this._invoke(_output);
					Property[] _result = QoSPropertiesHelper.read(_input);
					return _result;
				}
				catch (ApplicationException _exception)
				{
					// The id is the repository id of the user exception the server raised; because
					// get_qos declares none, every id is wrapped into UNKNOWN with the id appended
					// to the message.
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					// Runs on return, on throw and on the remarshal retry alike, so the reply
					// stream is handed back before the next pass builds a fresh request.
					this._releaseReply(_input);
				}
			}
			else
			{
				// Hands out the servant only when a collocated call is possible now; null means it
				// is not, and the loop starts over with the locality test.
				ServantObject _so = this._servant_preinvoke("get_qos", _opsClass);
				if (_so == null)
					continue;
				// The cast holds because _opsClass, the operations interface, was given as the
				// expected type in the preinvoke call.
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					return _self.get_qos();
				}
				finally
				{
					// Paired with the preinvoke on every exit, including exceptions thrown by the
					// servant, which reach the caller unchanged rather than as UNKNOWN.
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Writes the property array as the only argument; an UnsupportedQoS reply is decoded and
	 * rethrown typed, every other user exception id becomes UNKNOWN, and the local path hands the
	 * caller's array to the servant as is.
	 */
	public void set_qos(Property[] qos) throws UnsupportedQoS
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("set_qos", true);
					QoSPropertiesHelper.write(_output, qos);
					_input = this._invoke(_output);
					// Nothing is read from the reply for a void operation; the return still passes
					// through the finally that releases it.
					return;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					// Compares the reply id with the helper's repository id; the helper then reads
					// the exception body from the exception's own stream, not from _input, which
					// is still null here because _invoke threw.
					if (_exception_id.equals(UnsupportedQoSHelper.id()))
						throw UnsupportedQoSHelper.read(_exception.getInputStream());
					else
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("set_qos", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					_self.set_qos(qos);
					return;
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Sends only required_qos; available_qos is an out-parameter. The remote path assigns its
	 * value from the reply, so a null holder fails with NullPointerException after the server has
	 * already answered, while the local path passes the holder for the servant to fill.
	 */
	public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("validate_qos", true);
					QoSPropertiesHelper.write(_output, required_qos);
					_input = this._invoke(_output);
					available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
					return;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					if (_exception_id.equals(UnsupportedQoSHelper.id()))
						throw UnsupportedQoSHelper.read(_exception.getInputStream());
					else
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("validate_qos", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					_self.validate_qos(required_qos, available_qos);
					return;
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Sends the filter reference and returns the int id read back with FilterIDHelper; that id is
	 * the key later given to get_filter and remove_filter.
	 */
	public int add_filter(Filter new_filter)
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("add_filter", true);
					FilterHelper.write(_output, new_filter);
					_input = this._invoke(_output);
					int _result = FilterIDHelper.read(_input);
					return _result;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("add_filter", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					return _self.add_filter(new_filter);
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Sends an id obtained from add_filter, encoded with the same FilterIDHelper; a FilterNotFound
	 * reply is rebuilt and rethrown typed.
	 */
	public void remove_filter(int filter) throws FilterNotFound
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("remove_filter", true);
					FilterIDHelper.write(_output, filter);
					_input = this._invoke(_output);
					return;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					if (_exception_id.equals(FilterNotFoundHelper.id()))
						throw FilterNotFoundHelper.read(_exception.getInputStream());
					else
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("remove_filter", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					_self.remove_filter(filter);
					return;
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Same id encoding and FilterNotFound mapping as remove_filter, but returns the filter
	 * reference decoded by FilterHelper.
	 */
	public Filter get_filter(int filter) throws FilterNotFound
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("get_filter", true);
					FilterIDHelper.write(_output, filter);
					_input = this._invoke(_output);
					Filter _result = FilterHelper.read(_input);
					return _result;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					if (_exception_id.equals(FilterNotFoundHelper.id()))
						throw FilterNotFoundHelper.read(_exception.getInputStream());
					else
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("get_filter", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					return _self.get_filter(filter);
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Returns the ids of the attached filters as an int array read with FilterIDSeqHelper; takes
	 * no arguments and declares no user exceptions.
	 */
	public int[] get_all_filters()
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("get_all_filters", true);
					_input = this._invoke(_output);
					int[] _result = FilterIDSeqHelper.read(_input);
					return _result;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("get_all_filters", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					return _self.get_all_filters();
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * No arguments and no result, so only system exceptions, or UNKNOWN for an unexpected user
	 * exception, can come back.
	 */
	public void remove_all_filters()
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("remove_all_filters", true);
					_input = this._invoke(_output);
					return;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("remove_all_filters", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					_self.remove_all_filters();
					return;
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Reads the read-only attribute MyType: the remote operation name carries the _get_ prefix
	 * used for IDL attribute accessors, while the local path gives the bare attribute name to
	 * _servant_preinvoke.
	 */
	public ProxyType MyType()
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("_get_MyType", true);
					_input = this._invoke(_output);
					ProxyType _result = ProxyTypeHelper.read(_input);
					return _result;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					// The attribute accessors build the UNKNOWN message with a different separator
					// than the operations do, so code matching on that text has to accept both
					// forms.
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("MyType", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					return _self.MyType();
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Same attribute pattern as MyType, remotely as _get_MyAdmin, with the result decoded as a
	 * ConsumerAdmin reference.
	 */
	public ConsumerAdmin MyAdmin()
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("_get_MyAdmin", true);
					_input = this._invoke(_output);
					ConsumerAdmin _result = ConsumerAdminHelper.read(_input);
					return _result;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("MyAdmin", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					return _self.MyAdmin();
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Getter of the read-write priority_filter attribute, sent remotely as _get_priority_filter
	 * and decoded with MappingFilterHelper.
	 */
	public MappingFilter priority_filter()
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("_get_priority_filter", true);
					_input = this._invoke(_output);
					MappingFilter _result = MappingFilterHelper.read(_input);
					return _result;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				// The getter and the setter both pass priority_filter to _servant_preinvoke; only
				// the overload called on the servant tells them apart.
				ServantObject _so = this._servant_preinvoke("priority_filter", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					return _self.priority_filter();
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Setter of priority_filter, sent remotely as _set_priority_filter with the new MappingFilter
	 * as its only argument; it returns nothing.
	 */
	public void priority_filter(MappingFilter _val)
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("_set_priority_filter", true);
					MappingFilterHelper.write(_output, _val);
					_input = this._invoke(_output);
					return;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("priority_filter", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					_self.priority_filter(_val);
					return;
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Getter of the lifetime_filter attribute, with the same prefixed remote name and
	 * MappingFilterHelper decoding as the priority_filter getter.
	 */
	public MappingFilter lifetime_filter()
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("_get_lifetime_filter", true);
					_input = this._invoke(_output);
					MappingFilter _result = MappingFilterHelper.read(_input);
					return _result;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("lifetime_filter", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					return _self.lifetime_filter();
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Setter of lifetime_filter, sent remotely as _set_lifetime_filter; locally it shares the
	 * preinvoke name with the getter, as with priority_filter.
	 */
	public void lifetime_filter(MappingFilter _val)
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("_set_lifetime_filter", true);
					MappingFilterHelper.write(_output, _val);
					_input = this._invoke(_output);
					return;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("lifetime_filter", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					_self.lifetime_filter(_val);
					return;
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Writes the mode enum with ObtainInfoModeHelper and returns the event types decoded with
	 * EventTypeSeqHelper; declares no user exceptions.
	 */
	public EventType[] obtain_offered_types(ObtainInfoMode mode)
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("obtain_offered_types", true);
					ObtainInfoModeHelper.write(_output, mode);
					_input = this._invoke(_output);
					EventType[] _result = EventTypeSeqHelper.read(_input);
					return _result;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("obtain_offered_types", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					return _self.obtain_offered_types(mode);
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Marshals exactly like validate_qos under another operation name; the same out-parameter rule
	 * applies, so available_qos must be a non-null holder.
	 */
	public void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("validate_event_qos", true);
					QoSPropertiesHelper.write(_output, required_qos);
					_input = this._invoke(_output);
					available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
					return;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					if (_exception_id.equals(UnsupportedQoSHelper.id()))
						throw UnsupportedQoSHelper.read(_exception.getInputStream());
					else
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("validate_event_qos", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					_self.validate_event_qos(required_qos, available_qos);
					return;
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Writes added before removed; the receiver reads the two sequences by position, so swapping
	 * the writes would swap their meaning. An InvalidEventType reply is rethrown typed.
	 */
	public void subscription_change(EventType[] added, EventType[] removed) throws InvalidEventType
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("subscription_change", true);
					EventTypeSeqHelper.write(_output, added);
					EventTypeSeqHelper.write(_output, removed);
					_input = this._invoke(_output);
					return;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					if (_exception_id.equals(InvalidEventTypeHelper.id()))
						throw InvalidEventTypeHelper.read(_exception.getInputStream());
					else
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("subscription_change", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					_self.subscription_change(added, removed);
					return;
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Argument-free void call; only UNKNOWN or system exceptions can come back.
	 */
	public void disconnect_push_supplier()
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("disconnect_push_supplier", true);
					_input = this._invoke(_output);
					return;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("disconnect_push_supplier", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					_self.disconnect_push_supplier();
					return;
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Writes the consumer reference; the reply id is checked first against AlreadyConnected, then
	 * against TypeError, and any other id becomes UNKNOWN.
	 */
	public void connect_any_push_consumer(PushConsumer push_consumer) throws AlreadyConnected, TypeError
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("connect_any_push_consumer", true);
					PushConsumerHelper.write(_output, push_consumer);
					_input = this._invoke(_output);
					return;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					if (_exception_id.equals(AlreadyConnectedHelper.id()))
						throw AlreadyConnectedHelper.read(_exception.getInputStream());
					else if (_exception_id.equals(TypeErrorHelper.id()))
						throw TypeErrorHelper.read(_exception.getInputStream());
					else
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("connect_any_push_consumer", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					_self.connect_any_push_consumer(push_consumer);
					return;
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Argument-free; maps NotConnected and ConnectionAlreadyInactive from the reply id, in that
	 * order, before falling back to UNKNOWN.
	 */
	public void suspend_connection() throws NotConnected, ConnectionAlreadyInactive
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("suspend_connection", true);
					_input = this._invoke(_output);
					return;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					if (_exception_id.equals(NotConnectedHelper.id()))
						throw NotConnectedHelper.read(_exception.getInputStream());
					else if (_exception_id.equals(ConnectionAlreadyInactiveHelper.id()))
						throw ConnectionAlreadyInactiveHelper.read(_exception.getInputStream());
					else
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("suspend_connection", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					_self.suspend_connection();
					return;
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Counterpart of suspend_connection with the same shape, mapping NotConnected and
	 * ConnectionAlreadyActive.
	 */
	public void resume_connection() throws NotConnected, ConnectionAlreadyActive
	{
		while (true)
		{
			if (!this._is_local())
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("resume_connection", true);
					_input = this._invoke(_output);
					return;
				}
				catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					if (_exception_id.equals(NotConnectedHelper.id()))
						throw NotConnectedHelper.read(_exception.getInputStream());
					else if (_exception_id.equals(ConnectionAlreadyActiveHelper.id()))
						throw ConnectionAlreadyActiveHelper.read(_exception.getInputStream());
					else
						throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				}
				catch (RemarshalException _exception)
				{
				}
				finally
				{
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = this._servant_preinvoke("resume_connection", _opsClass);
				if (_so == null)
					continue;
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations) _so.servant;
				try
				{
					_self.resume_connection();
					return;
				}
				finally
				{
					this._servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Returns the shared static array itself, not a copy, so every instance reports the same ids
	 * in the order declared above.
	 */
	public String[] _ids()
	{
		return _interfaces;
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
	 * the lookup can run inside the static initializer of _opsClass, where a checked exception
	 * cannot be thrown.
	 */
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
