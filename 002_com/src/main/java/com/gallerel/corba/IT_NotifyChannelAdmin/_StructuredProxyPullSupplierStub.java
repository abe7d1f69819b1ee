/*
 * Client-side proxy that lets a caller use a structured pull-supplier proxy object through plain
 * Java calls, whether that object lives in another process or in this one. Every public method
 * follows the same loop: when _is_local() is false it marshals the operation name and in-arguments
 * into a request, sends it with _invoke, and unmarshals the result and out-arguments from the
 * reply. When the object is collocated it gets the servant from _servant_preinvoke, checked
 * against _opsClass, calls it directly, and always ends with _servant_postinvoke. A
 * RemarshalException, or a null servant, restarts the loop. User exceptions whose repository id
 * matches the method's declared exception are rebuilt and rethrown, and any other id becomes an
 * UNKNOWN system exception.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.StructuredEvent;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.StructuredPullConsumer;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterNotFound;

/**
 * The stub implements both the IT_NotifyChannelAdmin interfaces and the standard
 * CosNotifyChannelAdmin.StructuredProxyPullSupplier, so one reference can be passed to code
 * written against either; it holds no state of its own beyond what ObjectImpl keeps.
 */
public class _StructuredProxyPullSupplierStub
	extends ObjectImpl
	implements 	StructuredProxyPullSupplier
		,  NotifyProxySupplier
		, org.omg.CosNotifyChannelAdmin.StructuredProxyPullSupplier
{

	/**
	 * Reads the proxy_type attribute; on the wire an IDL attribute read is the operation name
	 * prefixed with "_get_", which is why the request name differs from the Java method name.
	 */
	public short proxy_type()
	{
		// The loop has no exit condition; it ends only by a return or a throw, and goes round
		// again only after a RemarshalException or when no local servant is handed out.
		while (true)
		{
		  // The choice between the remote and the local path is made again on every pass, so a
		  // retry can take the other branch.
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  // The second argument true asks for a reply, so _invoke waits for the answer instead
			  // of sending one-way.
			  _output = _request("_get_proxy_type",true);

			  // _invoke reports a user exception raised by the server as ApplicationException, and
			  // asks for the request to be sent again by throwing RemarshalException, which the
			  // empty catch below turns into another loop pass.
			  _input = _invoke(_output);

			  
			  // The reply body holds only the short value, decoded by ProxyTypeHelper; no
			  // out-arguments follow it.
			  short _result = ProxyTypeHelper.read(_input);

			  return _result;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  // proxy_type declares no user exceptions, so every repository id that arrives here,
			  // whatever it is, is reported as the system exception UNKNOWN carrying that id in
			  // its message.
			  String _id = _ax.getId();
			  throw new UNKNOWN("Unexpected UserException : " + _id);
			} finally {
			  // Runs on the return, on either throw, and on the RemarshalException path before the
			  // loop repeats, so each reply stream is handed back once; _input is still null if
			  // the failure came before _invoke returned.
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			// The operation name and the expected servant class go to the ORB; the servant
			// returned must be usable as _opsClass.
			_so = _servant_preinvoke("proxy_type",_opsClass);

			// A null result means no collocated servant can take the call now, so the loop
			// restarts and _is_local() is checked afresh.
			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    // The cast depends on _opsClass having been passed to _servant_preinvoke; changing one
		    // without the other would fail here with ClassCastException.
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				// On this path nothing is marshalled and any exception the servant throws reaches
				// the caller unchanged, not wrapped in UNKNOWN.
				short _result = _self.proxy_type(
				);
				return _result;
			}
			finally
			{
				// Every non-null ServantObject from _servant_preinvoke must be paired with one
				// _servant_postinvoke, including when the servant throws.
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	proxy_type

	/**
	 * Reads the proxy_name attribute using the same remote-or-local pattern as proxy_type.
	 */
	public String proxy_name()
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("_get_proxy_name",true);

			  _input = _invoke(_output);

			  
			  // The reply body is a single IDL string.
			  String _result = _input.read_string();

			  return _result;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
			  throw new UNKNOWN("Unexpected UserException : " + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("proxy_name",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				String _result = _self.proxy_name(
				);
				return _result;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	proxy_name

	/**
	 * Reads the proxy_info attribute; the returned structure is built by ProxySupplierInfoHelper
	 * from the reply.
	 */
	public ProxySupplierInfo proxy_info()
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("_get_proxy_info",true);

			  _input = _invoke(_output);

			  
			  // ProxySupplierInfoHelper decodes the whole structure in field order from the reply
			  // stream.
			  ProxySupplierInfo _result = ProxySupplierInfoHelper.read(_input);

			  return _result;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
			  throw new UNKNOWN("Unexpected UserException : " + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("proxy_info",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				ProxySupplierInfo _result = _self.proxy_info(
				);
				return _result;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	proxy_info

	/**
	 * get_qos is an IDL operation rather than an attribute, so the request name carries no "_get_"
	 * prefix.
	 */
	public Property[] get_qos()
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("get_qos",true);

			  _input = _invoke(_output);

			  
			  // The QoS property sequence is decoded as a length followed by that many Property
			  // entries.
			  Property[] _result = org.omg.CosNotification.QoSPropertiesHelper.read(_input);

			  return _result;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
			  throw new UNKNOWN("Unexpected User Exception;" + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("get_qos",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				Property[] _result = _self.get_qos(
				);
				return _result;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	get_qos

	/**
	 * Sends a new set of QoS properties; the only user exception passed back to the caller as
	 * itself is UnsupportedQoS.
	 */
	public void set_qos(Property[] qos) throws UnsupportedQoS
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("set_qos",true);

			  // In-arguments must be written after _request and before _invoke, in the order the
			  // interface declares them.
			  org.omg.CosNotification.QoSPropertiesHelper.write(_output, qos);
			
			  _input = _invoke(_output);

			  
			  return;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
				// A matching repository id means the exception body is still unread in the
				// ApplicationException's stream, and UnsupportedQoSHelper rebuilds the typed
				// exception from it.
				if (_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id())){
				  throw org.omg.CosNotification.UnsupportedQoSHelper.read(_ax.getInputStream());
				}
			  // Any other user exception id is turned into UNKNOWN, so callers never see an
			  // exception this method does not declare.
			  throw new UNKNOWN("Unexpected User Exception;" + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("set_qos",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				// A collocated servant receives the caller's array itself, so it sees the same
				// object the caller passed in rather than a marshalled copy.
				_self.set_qos(
				qos);
				return;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	set_qos

	/**
	 * Takes required_qos as an in-argument and fills available_qos as an out-argument through its
	 * holder.
	 */
	public void validate_qos(Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("validate_qos",true);

			  // Only the in-argument is marshalled; the out holder's current value is never sent.
			  org.omg.CosNotification.QoSPropertiesHelper.write(_output, required_qos);
			
			  _input = _invoke(_output);

			  
			  // The holder's value is replaced with the sequence from the reply, so available_qos
			  // must not be null or this line throws NullPointerException after the server has
			  // already done the work.
			  available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read(_input);

			  return;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
				if (_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id())){
				  throw org.omg.CosNotification.UnsupportedQoSHelper.read(_ax.getInputStream());
				}
			  throw new UNKNOWN("Unexpected User Exception;" + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("validate_qos",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				// Locally the servant receives the same holder object and is responsible for
				// setting its value.
				_self.validate_qos(
				required_qos, 
				available_qos);
				return;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	validate_qos

	/**
	 * Registers a filter with this proxy and returns the int filter id the server assigns to it.
	 */
	public int add_filter(Filter new_filter)
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("add_filter",true);

			  // FilterHelper writes the filter as an object reference, not by value.
			  org.omg.CosNotifyFilter.FilterHelper.write(_output, new_filter);
			
			  _input = _invoke(_output);

			  
			  // The id comes back as the FilterID typedef, which maps to a Java int.
			  int _result = org.omg.CosNotifyFilter.FilterIDHelper.read(_input);

			  return _result;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
			  throw new UNKNOWN("Unexpected User Exception;" + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("add_filter",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				int _result = _self.add_filter(
				new_filter);
				return _result;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	add_filter

	/**
	 * Removes one filter by id; an unknown id comes back as FilterNotFound.
	 */
	public void remove_filter(int filter) throws FilterNotFound
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("remove_filter",true);

			  // The id is written with FilterIDHelper so its encoding matches the one add_filter
			  // read.
			  org.omg.CosNotifyFilter.FilterIDHelper.write(_output, filter);
			
			  _input = _invoke(_output);

			  
			  return;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
				// FilterNotFound is the only user exception rebuilt from the reply; others become
				// UNKNOWN.
				if (_id.equals(org.omg.CosNotifyFilter.FilterNotFoundHelper.id())){
				  throw org.omg.CosNotifyFilter.FilterNotFoundHelper.read(_ax.getInputStream());
				}
			  throw new UNKNOWN("Unexpected User Exception;" + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("remove_filter",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				_self.remove_filter(
				filter);
				return;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	remove_filter

	/**
	 * Looks up a filter reference by id; the remote path and the local path raise FilterNotFound
	 * in the same way for an unknown id.
	 */
	public Filter get_filter(int filter) throws FilterNotFound
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("get_filter",true);

			  org.omg.CosNotifyFilter.FilterIDHelper.write(_output, filter);
			
			  _input = _invoke(_output);

			  
			  // The reply holds an object reference that FilterHelper turns into a Filter stub.
			  Filter _result = org.omg.CosNotifyFilter.FilterHelper.read(_input);

			  return _result;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
				if (_id.equals(org.omg.CosNotifyFilter.FilterNotFoundHelper.id())){
				  throw org.omg.CosNotifyFilter.FilterNotFoundHelper.read(_ax.getInputStream());
				}
			  throw new UNKNOWN("Unexpected User Exception;" + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("get_filter",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				Filter _result = _self.get_filter(
				filter);
				return _result;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	get_filter

	/**
	 * Returns the ids of every filter attached to this proxy as an int array; the array may be
	 * empty.
	 */
	public int[] get_all_filters()
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("get_all_filters",true);

			  _input = _invoke(_output);

			  
			  // FilterIDSeqHelper reads a length-prefixed sequence of ints.
			  int[] _result = org.omg.CosNotifyFilter.FilterIDSeqHelper.read(_input);

			  return _result;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
			  throw new UNKNOWN("Unexpected User Exception;" + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("get_all_filters",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				int[] _result = _self.get_all_filters(
				);
				return _result;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	get_all_filters

	/**
	 * Takes no arguments and returns nothing, but the request still asks for a reply, so the call
	 * waits until the server answers or reports an exception.
	 */
	public void remove_all_filters()
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("remove_all_filters",true);

			  
			  _input = _invoke(_output);

			  
			  return;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
			  throw new UNKNOWN("Unexpected User Exception;" + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("remove_all_filters",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				_self.remove_all_filters(
				);
				return;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	remove_all_filters

	/**
	 * Reads the MyType attribute, which returns the standard ProxyType enum object, unlike
	 * proxy_type, which returns a short.
	 */
	public org.omg.CosNotifyChannelAdmin.ProxyType MyType()
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("_get_MyType",true);

			  _input = _invoke(_output);

			  
			  // The enum is decoded by the CosNotifyChannelAdmin helper, not by the
			  // ProxyTypeHelper in this package that proxy_type uses.
			  org.omg.CosNotifyChannelAdmin.ProxyType _result = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_input);

			  return _result;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
			  throw new UNKNOWN("Unexpected UserException : " + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("MyType",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				org.omg.CosNotifyChannelAdmin.ProxyType _result = _self.MyType(
				);
				return _result;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	MyType

	/**
	 * Reads the MyAdmin attribute; the result is a reference to the consumer admin that this proxy
	 * belongs to.
	 */
	public org.omg.CosNotifyChannelAdmin.ConsumerAdmin MyAdmin()
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("_get_MyAdmin",true);

			  _input = _invoke(_output);

			  
			  // ConsumerAdminHelper narrows the received reference into a ConsumerAdmin stub.
			  org.omg.CosNotifyChannelAdmin.ConsumerAdmin _result = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read(_input);

			  return _result;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
			  throw new UNKNOWN("Unexpected UserException : " + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("MyAdmin",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				org.omg.CosNotifyChannelAdmin.ConsumerAdmin _result = _self.MyAdmin(
				);
				return _result;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	MyAdmin

	/**
	 * Reads the priority_filter attribute; the reply holds a MappingFilter reference.
	 */
	public org.omg.CosNotifyFilter.MappingFilter priority_filter()
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("_get_priority_filter",true);

			  _input = _invoke(_output);

			  
			  org.omg.CosNotifyFilter.MappingFilter _result = org.omg.CosNotifyFilter.MappingFilterHelper.read(_input);

			  return _result;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
			  throw new UNKNOWN("Unexpected UserException : " + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("priority_filter",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				org.omg.CosNotifyFilter.MappingFilter _result = _self.priority_filter(
				);
				return _result;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	priority_filter

	/**
	 * Writes the priority_filter attribute; the IDL attribute setter maps to a Java overload
	 * taking the new value, and on the wire it is "_set_priority_filter".
	 */
	public void priority_filter(org.omg.CosNotifyFilter.MappingFilter _val)
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("_set_priority_filter",true);

			  // The new value is the only argument, written as an object reference.
			  org.omg.CosNotifyFilter.MappingFilterHelper.write(_output, _val);
			
			  _input = _invoke(_output);

			  
			  return;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
			  throw new UNKNOWN("Unexpected UserException : " + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("priority_filter",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				_self.priority_filter(
				_val);
				return;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	priority_filter

	/**
	 * Reads the lifetime_filter attribute, following the same pattern as the priority_filter
	 * getter.
	 */
	public org.omg.CosNotifyFilter.MappingFilter lifetime_filter()
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("_get_lifetime_filter",true);

			  _input = _invoke(_output);

			  
			  org.omg.CosNotifyFilter.MappingFilter _result = org.omg.CosNotifyFilter.MappingFilterHelper.read(_input);

			  return _result;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
			  throw new UNKNOWN("Unexpected UserException : " + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("lifetime_filter",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				org.omg.CosNotifyFilter.MappingFilter _result = _self.lifetime_filter(
				);
				return _result;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	lifetime_filter

	/**
	 * Writes the lifetime_filter attribute; the request name uses the "_set_" prefix for attribute
	 * writes.
	 */
	public void lifetime_filter(org.omg.CosNotifyFilter.MappingFilter _val)
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("_set_lifetime_filter",true);

			  org.omg.CosNotifyFilter.MappingFilterHelper.write(_output, _val);
			
			  _input = _invoke(_output);

			  
			  return;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
			  throw new UNKNOWN("Unexpected UserException : " + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("lifetime_filter",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				_self.lifetime_filter(
				_val);
				return;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	lifetime_filter

	/**
	 * Asks for the event types offered to this proxy; mode selects how that request is handled,
	 * and the result is a sequence of event types.
	 */
	public org.omg.CosNotification.EventType[] obtain_offered_types(org.omg.CosNotifyChannelAdmin.ObtainInfoMode mode)
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("obtain_offered_types",true);

			  // ObtainInfoModeHelper writes the enum as its integer value.
			  org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper.write(_output, mode);
			
			  _input = _invoke(_output);

			  
			  // The result is a length-prefixed sequence of EventType structures.
			  org.omg.CosNotification.EventType[] _result = org.omg.CosNotification.EventTypeSeqHelper.read(_input);

			  return _result;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
			  throw new UNKNOWN("Unexpected User Exception;" + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("obtain_offered_types",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				org.omg.CosNotification.EventType[] _result = _self.obtain_offered_types(
				mode);
				return _result;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	obtain_offered_types

	/**
	 * Same shape as validate_qos, with the same holder rules: required_qos is sent, and
	 * available_qos.value is replaced by the reply.
	 */
	public void validate_event_qos(Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("validate_event_qos",true);

			  org.omg.CosNotification.QoSPropertiesHelper.write(_output, required_qos);
			
			  _input = _invoke(_output);

			  
			  // As in validate_qos, a null holder fails here only after the server has answered.
			  available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read(_input);

			  return;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
				if (_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id())){
				  throw org.omg.CosNotification.UnsupportedQoSHelper.read(_ax.getInputStream());
				}
			  throw new UNKNOWN("Unexpected User Exception;" + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("validate_event_qos",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				_self.validate_event_qos(
				required_qos, 
				available_qos);
				return;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	validate_event_qos

	/**
	 * Returns the event types subscribed through this proxy; the request has no arguments.
	 */
	public org.omg.CosNotification.EventType[] obtain_subscription_types_for_proxy()
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("obtain_subscription_types_for_proxy",true);

			  _input = _invoke(_output);

			  
			  org.omg.CosNotification.EventType[] _result = org.omg.CosNotification.EventTypeSeqHelper.read(_input);

			  return _result;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
			  throw new UNKNOWN("Unexpected User Exception;" + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("obtain_subscription_types_for_proxy",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				org.omg.CosNotification.EventType[] _result = _self.obtain_subscription_types_for_proxy(
				);
				return _result;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	obtain_subscription_types_for_proxy

	/**
	 * Takes no arguments and sends the request name "update_mode" unchanged, with no "_get_"
	 * prefix; the reply holds an ObtainInfoMode enum.
	 */
	public org.omg.CosNotifyChannelAdmin.ObtainInfoMode update_mode()
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("update_mode",true);

			  _input = _invoke(_output);

			  
			  org.omg.CosNotifyChannelAdmin.ObtainInfoMode _result = org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper.read(_input);

			  return _result;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
			  throw new UNKNOWN("Unexpected User Exception;" + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("update_mode",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				org.omg.CosNotifyChannelAdmin.ObtainInfoMode _result = _self.update_mode(
				);
				return _result;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	update_mode

	/**
	 * Reports subscription changes as two sequences, event types added and event types removed;
	 * InvalidEventType is the only user exception passed through as itself.
	 */
	public void subscription_change(org.omg.CosNotification.EventType[] added, org.omg.CosNotification.EventType[] removed) throws InvalidEventType
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("subscription_change",true);

			  // added must be written before removed, because the server reads the arguments by
			  // position.
			  org.omg.CosNotification.EventTypeSeqHelper.write(_output, added);
			
			  org.omg.CosNotification.EventTypeSeqHelper.write(_output, removed);
			
			  _input = _invoke(_output);

			  
			  return;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
				// The InvalidEventType body is decoded from the exception stream only when its id
				// matches.
				if (_id.equals(org.omg.CosNotifyComm.InvalidEventTypeHelper.id())){
				  throw org.omg.CosNotifyComm.InvalidEventTypeHelper.read(_ax.getInputStream());
				}
			  throw new UNKNOWN("Unexpected User Exception;" + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("subscription_change",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				_self.subscription_change(
				added, 
				removed);
				return;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	subscription_change

	/**
	 * Pulls one structured event; the remote path waits for the reply, and Disconnected from the
	 * server is rethrown as a typed exception.
	 */
	public StructuredEvent pull_structured_event() throws org.omg.CosEventComm.Disconnected
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("pull_structured_event",true);

			  _input = _invoke(_output);

			  
			  // The event structure is decoded from the reply by StructuredEventHelper.
			  StructuredEvent _result = org.omg.CosNotification.StructuredEventHelper.read(_input);

			  return _result;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
				// org.omg.CosEventComm.Disconnected is the only declared exception; any other user
				// exception id becomes UNKNOWN.
				if (_id.equals(org.omg.CosEventComm.DisconnectedHelper.id())){
				  throw org.omg.CosEventComm.DisconnectedHelper.read(_ax.getInputStream());
				}
			  throw new UNKNOWN("Unexpected User Exception;" + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("pull_structured_event",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				StructuredEvent _result = _self.pull_structured_event(
				);
				return _result;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	pull_structured_event

	/**
	 * Pulls an event without waiting for one; has_event is an out-argument telling the caller
	 * whether the returned event is meaningful.
	 */
	public StructuredEvent try_pull_structured_event(BooleanHolder has_event) throws org.omg.CosEventComm.Disconnected
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("try_pull_structured_event",true);

			  _input = _invoke(_output);

			  
			  // The return value precedes the out-arguments in the reply, so the event must be
			  // read before the boolean.
			  StructuredEvent _result = org.omg.CosNotification.StructuredEventHelper.read(_input);

			  // has_event must not be null, since its value is assigned directly from the reply.
			  has_event.value = _input.read_boolean();
			  return _result;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
				if (_id.equals(org.omg.CosEventComm.DisconnectedHelper.id())){
				  throw org.omg.CosEventComm.DisconnectedHelper.read(_ax.getInputStream());
				}
			  throw new UNKNOWN("Unexpected User Exception;" + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("try_pull_structured_event",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				// Locally the servant sets has_event.value itself on the caller's holder.
				StructuredEvent _result = _self.try_pull_structured_event(
				has_event);
				return _result;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	try_pull_structured_event

	/**
	 * Asks the proxy to disconnect; the request has no arguments and declares no user exceptions,
	 * so any such reply becomes UNKNOWN.
	 */
	public void disconnect_structured_pull_supplier()
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("disconnect_structured_pull_supplier",true);

			  
			  _input = _invoke(_output);

			  
			  return;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
			  throw new UNKNOWN("Unexpected User Exception;" + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("disconnect_structured_pull_supplier",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				_self.disconnect_structured_pull_supplier(
				);
				return;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	disconnect_structured_pull_supplier

	/**
	 * Connects a pull consumer to this proxy; AlreadyConnected is rethrown as itself when the
	 * reply carries its repository id.
	 */
	public void connect_structured_pull_consumer(StructuredPullConsumer pull_consumer) throws AlreadyConnected
	{
		while (true)
		{
		  if (!_is_local())
		  {
			OutputStream _output = null;
			InputStream _input = null;
			try
			{
			  _output = _request("connect_structured_pull_consumer",true);

			  // The consumer is sent as an object reference, so the server can call back on it.
			  org.omg.CosNotifyComm.StructuredPullConsumerHelper.write(_output, pull_consumer);
			
			  _input = _invoke(_output);

			  
			  return;
      		} catch(RemarshalException _rx) {  
			} catch(ApplicationException _ax) { 
			  String _id = _ax.getId();
				// AlreadyConnectedHelper rebuilds the typed exception from the exception body.
				if (_id.equals(org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.id())){
				  throw org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.read(_ax.getInputStream());
				}
			  throw new UNKNOWN("Unexpected User Exception;" + _id);
			} finally {
			  _releaseReply(_input);
			}
		  }
		  else
		  {
			ServantObject _so;
			_so = _servant_preinvoke("connect_structured_pull_consumer",_opsClass);

			if(_so == null)
				continue;

			StructuredProxyPullSupplierOperations _self;
		    _self = (StructuredProxyPullSupplierOperations) _so.servant;
			try
			{
				
				_self.connect_structured_pull_consumer(
				pull_consumer);
				return;
			}
			finally
			{
				_servant_postinvoke(_so);
			}

		  } // end local

		}
	} // end of 	connect_structured_pull_consumer

	/**
	 * Servant type that every _servant_preinvoke call checks against, and that the local-path
	 * casts depend on.
	 */
	public final static Class _opsClass = StructuredProxyPullSupplierOperations.class;	

	/**
	 * Repository ids of this interface and of the interfaces it inherits from; the first entry
	 * names this stub's own interface.
	 */
	public final static String[] _interfaces = { 
		"IDL:iona.com/IT_NotifyChannelAdmin/StructuredProxyPullSupplier:1.0",
		"IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxySupplier:1.0",
		"IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0",
		"IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0",
		"IDL:omg.org/CosNotification/QoSAdmin:1.0",
		"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0",
		"IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPullSupplier:1.0",
		"IDL:omg.org/CosNotifyComm/StructuredPullSupplier:1.0",
		"IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0"};

	/**
	 * Returns the shared static array itself, not a copy, so changing its contents would change
	 * the ids reported by every instance.
	 */
	public String[] _ids() { return _interfaces; }
}
