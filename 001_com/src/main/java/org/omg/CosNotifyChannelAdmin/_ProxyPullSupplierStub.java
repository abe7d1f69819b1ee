/*
 * Acts as the client-side proxy for a notification proxy pull supplier: each public method
 * forwards one operation either over the ORB or straight to a servant in the same process. Every
 * method runs the same loop. When _is_local() is false it marshals the arguments into a request,
 * invokes it and unmarshals the reply, turning declared user exceptions back into typed exceptions
 * and any other user exception into CORBA UNKNOWN. When the object is local it fetches the servant
 * with _servant_preinvoke, checked against _opsClass, calls the matching
 * ProxyPullSupplierOperations method directly and releases it with _servant_postinvoke. A
 * RemarshalException or a null servant restarts the loop, so the remote or local path is chosen
 * again on each retry.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CosEventChannelAdmin.AlreadyConnectedHelper;
import org.omg.CosEventComm.DisconnectedHelper;
import org.omg.CosEventComm.PullConsumer;
import org.omg.CosEventComm.PullConsumerHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyComm.PullSupplier;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * All transport work (_request, _invoke, _is_local, servant lookup) goes through the delegate that
 * ObjectImpl holds, so a stub must have a delegate attached before any of these methods is called.
 */
public class _ProxyPullSupplierStub extends ObjectImpl implements
		ProxyPullSupplier, ProxySupplier, PullSupplier
{
	/**
	 * Repository IDs of every interface this reference supports, both the proxy interface and the
	 * interfaces it inherits; this array is what _ids() reports.
	 */
	public static final String[] _interfaces = { "IDL:omg.org/CosNotification/QoSAdmin:1.0",
			"IDL:omg.org/CosEventComm/PullSupplier:1.0",
			"IDL:omg.org/CosNotifyChannelAdmin/ProxyPullSupplier:1.0",
			"IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
			"IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0",
			"IDL:omg.org/CosNotifyComm/PullSupplier:1.0",
			"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0" };

	// Constructor
	public _ProxyPullSupplierStub()
	{
		// No delegate is set here; the ORB or a narrowing helper must attach one through
		// _set_delegate before the stub is usable.
		super();
	}

	// Type-specific CORBA::Object operations
	public String[] _ids()
	{
		// Returns the shared static array itself, not a copy, so every stub instance hands out the
		// same array object.
		return _interfaces;
	}

	/**
	 * Reads the MyType attribute; its loop is the template that every other method in this class
	 * repeats with a different operation name, arguments and exception list.
	 */
	public ProxyType MyType()
	{
		// The loop ends only through a return or a thrown exception; retries caused by
		// remarshalling or a missing local servant go back to the top.
		while (true)
		{
			// _is_local() is checked again on every pass, so a retry can switch between the remote
			// path and the local path.
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					// Attribute reads travel as operations named with a _get_ prefix; the true
					// flag asks for a reply, which this read needs in order to get the value.
					_out = _request("_get_MyType", true);
					// _invoke sends the request and waits for the reply, and the result is read
					// from the stream it returns.
					_in = _invoke(_out);
					ProxyType _result = ProxyTypeHelper.read(_in);
					return _result;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					// MyType declares no user exceptions, so any user exception id in the reply is
					// reported as a CORBA UNKNOWN system exception that carries the id.
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					// A RemarshalException means the request has to be built and sent again, for
					// example after the ORB forwards the reference, so the loop retries from the
					// start.
					continue;
				}
				finally
				{
					// Runs on every exit path, including exceptions; _in is still null when
					// _request or _invoke failed before a reply arrived.
					_releaseReply(_in);
				}
			}
			else
			{
				// Asks the delegate for the colocated servant, and _opsClass tells it which type
				// the servant must have for a direct call.
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"MyType", _opsClass);
				if (_so == null)
				{
					// A null ServantObject means a direct call is not possible right now, so the
					// loop tries again and re-checks _is_local().
					continue;
				}
				// The cast holds because _servant_preinvoke was given _opsClass, the
				// ProxyPullSupplierOperations type.
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					return _self.MyType();
				}
				finally
				{
					// Every successful _servant_preinvoke must be paired with this call, so it
					// sits in a finally block and runs even when the servant throws.
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Phương thức getter cho lớp quản trị (ConsumerAdmin) của đối tượng cung
	 * cấp (ProxySupplier) liên kết với đối tượng tiêu dùng (Consumer) tương ứng
	 * của nó.
	 * 
	 * @return ConsumerAdmin về lớp quản trị phía tiêu dùng quản lý nó.
	 * */
	public ConsumerAdmin MyAdmin()
	{
		// Reads the MyAdmin attribute with the same remote-or-local loop as MyType; the reply
		// holds a single ConsumerAdmin reference.
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					_out = _request("_get_MyAdmin", true);
					_in = _invoke(_out);
					ConsumerAdmin _result = ConsumerAdminHelper.read(_in);
					return _result;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					// Like MyType, MyAdmin declares no user exceptions, so any user exception
					// becomes UNKNOWN.
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"MyAdmin", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					return _self.MyAdmin();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public int add_filter(Filter new_filter)
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					// Arguments are written after _request and before _invoke, in the order the
					// operation declares them; here the single argument is the filter object
					// reference.
					_out = _request("add_filter", true);
					FilterHelper.write(_out, new_filter);
					_in = _invoke(_out);
					// The reply body is the new filter's identifier, unmarshalled by
					// FilterIDHelper as a plain int.
					int _result = FilterIDHelper.read(_in);
					return _result;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"add_filter", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					return _self.add_filter(new_filter);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Cache for the operations class; it has no initializer, so it is still null when _opsClass is
	 * initialised.
	 */
	static Class proxyPullSupplierOperationsClass;

	/**
	 * Resolves a class by name for the static initializer of _opsClass.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException cnfe)
		{
			// Converts the checked ClassNotFoundException into an unchecked Error, which a static
			// field initializer is allowed to throw.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	/**
	 * Because proxyPullSupplierOperationsClass is still null at this point of class
	 * initialisation, loadClass runs and fills both fields with the ProxyPullSupplierOperations
	 * class. Each local-path call passes this value to _servant_preinvoke.
	 */
	public static final Class _opsClass = proxyPullSupplierOperationsClass != null ? proxyPullSupplierOperationsClass
			: (proxyPullSupplierOperationsClass = loadClass("org.omg.CosNotifyChannelAdmin.ProxyPullSupplierOperations"));

	public void connect_any_pull_consumer(PullConsumer pull_consumer)
			throws org.omg.CosEventChannelAdmin.AlreadyConnected
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					// Sends the pull consumer reference so the remote side can link this proxy to
					// it.
					_out = _request("connect_any_pull_consumer", true);
					PullConsumerHelper.write(_out, pull_consumer);
					_in = _invoke(_out);
					// The operation has no return value, so the reply is only waited for; the
					// finally block still releases it.
					return;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					// AlreadyConnected is the only user exception this operation declares, and its
					// fields are read back from the reply stream and rethrown as the typed
					// exception. Any other id becomes UNKNOWN.
					if (_id.equals(AlreadyConnectedHelper.id()))
						throw AlreadyConnectedHelper.read(_ex.getInputStream());
					else
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"connect_any_pull_consumer", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					_self.connect_any_pull_consumer(pull_consumer);
					return;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public void disconnect_pull_supplier()
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					// The operation takes no arguments and returns nothing, yet it still asks for
					// a reply, so the call blocks until the other side has processed it and any
					// exception it raises reaches the caller.
					_out = _request("disconnect_pull_supplier", true);
					_in = _invoke(_out);
					return;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"disconnect_pull_supplier", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					_self.disconnect_pull_supplier();
					return;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public int[] get_all_filters()
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					_out = _request("get_all_filters", true);
					_in = _invoke(_out);
					// The reply is a sequence of filter identifiers decoded as an int array.
					int[] _result = FilterIDSeqHelper.read(_in);
					return _result;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"get_all_filters", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					return _self.get_all_filters();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public Filter get_filter(int filter)
			throws org.omg.CosNotifyFilter.FilterNotFound
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					_out = _request("get_filter", true);
					// The filter identifier is sent as the only argument, in the same int form
					// that add_filter returned.
					FilterIDHelper.write(_out, filter);
					_in = _invoke(_out);
					Filter _result = FilterHelper.read(_in);
					return _result;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					// FilterNotFound is decoded and rethrown as the typed exception, so callers
					// can tell an unknown identifier apart from other failures.
					if (_id.equals(FilterNotFoundHelper.id()))
						throw FilterNotFoundHelper.read(_ex.getInputStream());
					else
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"get_filter", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					return _self.get_filter(filter);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public Property[] get_qos()
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					_out = _request("get_qos", true);
					_in = _invoke(_out);
					// The reply is a QoS property sequence, decoded into a Property array.
					Property[] _result = QoSPropertiesHelper.read(_in);
					return _result;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"get_qos", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					return _self.get_qos();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Thuộc tính tạo cơ chế lọc dựa trên thời gian tồn tại sự kiện
	 * */
	public MappingFilter lifetime_filter()
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					// Reads the lifetime_filter attribute through the _get_ operation name; the
					// reply is a MappingFilter reference.
					_out = _request("_get_lifetime_filter", true);
					_in = _invoke(_out);
					MappingFilter _result = org.omg.CosNotifyFilter.MappingFilterHelper
							.read(_in);
					return _result;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"lifetime_filter", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					return _self.lifetime_filter();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Thuộc tính tạo cơ chế lọc dựa trên thời gian tồn tại sự kiện
	 * */
	public void lifetime_filter(MappingFilter _val)
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					// Writing an attribute uses the _set_ operation name, with the new value as
					// the only argument.
					_out = _request("_set_lifetime_filter", true);
					MappingFilterHelper.write(_out, _val);
					_in = _invoke(_out);
					return;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"lifetime_filter", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					_self.lifetime_filter(_val);
					return;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public EventType[] obtain_offered_types(ObtainInfoMode mode)
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					_out = _request("obtain_offered_types", true);
					// The ObtainInfoMode value is marshalled through its helper before the request
					// is sent.
					ObtainInfoModeHelper.write(_out, mode);
					_in = _invoke(_out);
					// The reply is the sequence of offered event types, decoded into an EventType
					// array.
					EventType[] _result = EventTypeSeqHelper.read(_in);
					return _result;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"obtain_offered_types", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					return _self.obtain_offered_types(mode);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Thuộc tính tạo cơ chế lọc dựa trên độ ưu tiên sự kiện.
	 * */
	public MappingFilter priority_filter()
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					// Works exactly like the lifetime_filter getter, but reads the priority_filter
					// attribute.
					_out = _request("_get_priority_filter", true);
					_in = _invoke(_out);
					MappingFilter _result = org.omg.CosNotifyFilter.MappingFilterHelper
							.read(_in);
					return _result;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"priority_filter", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					return _self.priority_filter();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Thuộc tính tạo cơ chế lọc dựa trên độ ưu tiên sự kiện.
	 * */
	public void priority_filter(MappingFilter _val)
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					// Works exactly like the lifetime_filter setter, but writes the
					// priority_filter attribute.
					_out = _request("_set_priority_filter", true);
					MappingFilterHelper.write(_out, _val);
					_in = _invoke(_out);
					return;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"priority_filter", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					_self.priority_filter(_val);
					return;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public Any pull() throws org.omg.CosEventComm.Disconnected
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					// pull sends no arguments, and because _invoke waits for the reply, the call
					// returns only when the other side answers with an event or an exception.
					_out = _request("pull", true);
					_in = _invoke(_out);
					// The event comes back as a CORBA Any, read directly from the stream without a
					// helper.
					Any _result = _in.read_any();
					return _result;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					// A Disconnected reply is rethrown as the typed exception; any other user
					// exception id becomes UNKNOWN.
					if (_id.equals(DisconnectedHelper.id()))
						throw DisconnectedHelper.read(_ex.getInputStream());
					else
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"pull", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					return _self.pull();
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public void remove_all_filters()
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					_out = _request("remove_all_filters", true);
					// There are no arguments and no result; the reply is awaited only so that
					// completion and system exceptions reach the caller.
					_in = _invoke(_out);
					return;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"remove_all_filters", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					_self.remove_all_filters();
					return;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public void remove_filter(int filter)
			throws org.omg.CosNotifyFilter.FilterNotFound
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					_out = _request("remove_filter", true);
					// The identifier of the filter to remove is sent as the only argument.
					FilterIDHelper.write(_out, filter);
					_in = _invoke(_out);
					return;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					// As in get_filter, an unknown identifier comes back as FilterNotFound and is
					// rethrown with its fields read from the reply.
					if (_id.equals(FilterNotFoundHelper.id()))
						throw FilterNotFoundHelper.read(_ex.getInputStream());
					else
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"remove_filter", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					_self.remove_filter(filter);
					return;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public void set_qos(Property[] qos)
			throws UnsupportedQoS
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					_out = _request("set_qos", true);
					// The requested QoS properties are marshalled as a single sequence argument.
					QoSPropertiesHelper.write(_out, qos);
					_in = _invoke(_out);
					return;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					// UnsupportedQoS is decoded from the reply and rethrown, so the caller gets
					// the exception's own fields rather than UNKNOWN.
					if (_id.equals(UnsupportedQoSHelper.id()))
						throw UnsupportedQoSHelper.read(_ex.getInputStream());
					else
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"set_qos", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					_self.set_qos(qos);
					return;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public void subscription_change(EventType[] added, EventType[] removed)
			throws org.omg.CosNotifyComm.InvalidEventType
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					_out = _request("subscription_change", true);
					// The added list is written before the removed list; this order must match the
					// operation's parameter order, or the receiver reads the two lists the wrong
					// way round.
					EventTypeSeqHelper.write(_out, added);
					EventTypeSeqHelper.write(_out, removed);
					_in = _invoke(_out);
					return;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					// InvalidEventType is the only declared user exception here and is rethrown as
					// the typed exception.
					if (_id.equals(InvalidEventTypeHelper.id()))
						throw InvalidEventTypeHelper.read(_ex.getInputStream());
					else
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"subscription_change", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					_self.subscription_change(added, removed);
					return;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public Any try_pull(BooleanHolder has_event)
			throws org.omg.CosEventComm.Disconnected
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					_out = _request("try_pull", true);
					_in = _invoke(_out);
					// In a reply, the return value comes before any out parameters, so the Any
					// must be read before the boolean flag.
					Any _result = _in.read_any();
					// On the remote path the out flag is copied into the caller's holder only
					// after a successful reply; on the local path the servant fills the same
					// holder directly.
					has_event.value = _in.read_boolean();
					return _result;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					// try_pull reports a disconnected supplier the same way pull does, through a
					// typed Disconnected exception.
					if (_id.equals(DisconnectedHelper.id()))
						throw DisconnectedHelper.read(_ex.getInputStream());
					else
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"try_pull", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					return _self.try_pull(has_event);
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public void validate_event_qos(Property[] required_qos,
			NamedPropertyRangeSeqHolder available_qos)
			throws UnsupportedQoS
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					_out = _request("validate_event_qos", true);
					// Only the required properties are sent; available_qos is an out parameter, so
					// nothing is written for it.
					QoSPropertiesHelper.write(_out, required_qos);
					_in = _invoke(_out);
					// The operation has no return value, so the reply body holds just the out
					// sequence, which is stored in the caller's holder.
					available_qos.value = NamedPropertyRangeSeqHelper.read(_in);
					return;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					// UnsupportedQoS is rethrown as the typed exception; in that case the holder
					// is left untouched by this path.
					if (_id.equals(UnsupportedQoSHelper.id()))
						throw UnsupportedQoSHelper.read(_ex.getInputStream());
					else
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"validate_event_qos", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					// On the local path the servant receives the caller's own holder and fills it
					// itself.
					_self.validate_event_qos(required_qos, available_qos);
					return;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}

	public void validate_qos(Property[] required_qos,
			NamedPropertyRangeSeqHolder available_qos)
			throws UnsupportedQoS
	{
		while (true)
		{
			if (!_is_local())
			{
				org.omg.CORBA.portable.OutputStream _out = null;
				org.omg.CORBA.portable.InputStream _in = null;
				try
				{
					_out = _request("validate_qos", true);
					// Same marshalling as validate_event_qos but sent as the validate_qos
					// operation: the required properties go out, and the available ranges come
					// back through the holder.
					QoSPropertiesHelper.write(_out, required_qos);
					_in = _invoke(_out);
					available_qos.value = NamedPropertyRangeSeqHelper.read(_in);
					return;
				}
				catch (org.omg.CORBA.portable.ApplicationException _ex)
				{
					String _id = _ex.getId();
					// As in validate_event_qos, only UnsupportedQoS is decoded; any other user
					// exception id is turned into UNKNOWN.
					if (_id.equals(UnsupportedQoSHelper.id()))
						throw UnsupportedQoSHelper.read(_ex.getInputStream());
					else
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
				}
				catch (org.omg.CORBA.portable.RemarshalException _rm)
				{
					continue;
				}
				finally
				{
					_releaseReply(_in);
				}
			}
			else
			{
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"validate_qos", _opsClass);
				if (_so == null)
				{
					continue;
				}
				ProxyPullSupplierOperations _self = (ProxyPullSupplierOperations) _so.servant;
				try
				{
					_self.validate_qos(required_qos, available_qos);
					return;
				}
				finally
				{
					_servant_postinvoke(_so);
				}
			}
		}
	}
} // class _ProxyPullSupplierStub
