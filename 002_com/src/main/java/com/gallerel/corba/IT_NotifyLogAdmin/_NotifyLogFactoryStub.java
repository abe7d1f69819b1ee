/*
 * Client-side proxy for a notification log factory, where each public method either sends the call
 * to a remote object or calls a servant in the same process. On the remote path, arguments are
 * written into a request, the request is sent, and the reply is decoded. On the local path, the
 * call goes straight to a servant obtained through _servant_preinvoke and typed by the operations
 * class. Both paths sit inside an endless loop, so a RemarshalException or a null ServantObject
 * sends control round again to re-check locality and retry. Declared user exceptions are matched
 * by repository id and rethrown as typed exceptions, while any other id becomes a CORBA UNKNOWN.
 * The static operations class and repository id list are shared by every instance.
 */
package com.gallerel.corba.IT_NotifyLogAdmin;

import com.gallerel.corba.IT_MessagingAdmin.Manager;
import com.gallerel.corba.IT_MessagingAdmin.ManagerHelper;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosEventChannelAdmin.ProxyPullSupplier;
import org.omg.CosEventChannelAdmin.ProxyPullSupplierHelper;
import org.omg.CosEventChannelAdmin.ProxyPushSupplier;
import org.omg.CosEventChannelAdmin.ProxyPushSupplierHelper;
import org.omg.CosNotification.AdminPropertiesHelper;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedAdmin;
import org.omg.CosNotification.UnsupportedAdminHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyChannelAdmin.AdminIDHelper;
import org.omg.CosNotifyChannelAdmin.AdminLimitExceeded;
import org.omg.CosNotifyChannelAdmin.AdminLimitExceededHelper;
import org.omg.CosNotifyChannelAdmin.ClientType;
import org.omg.CosNotifyChannelAdmin.ClientTypeHelper;
import org.omg.CosNotifyChannelAdmin.EventChannel;
import org.omg.CosNotifyChannelAdmin.EventChannelHelper;
import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator;
import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperatorHelper;
import org.omg.CosNotifyChannelAdmin.ProxyIDHelper;
import org.omg.CosNotifyChannelAdmin.ProxyIDSeqHelper;
import org.omg.CosNotifyChannelAdmin.ProxyNotFound;
import org.omg.CosNotifyChannelAdmin.ProxyNotFoundHelper;
import org.omg.CosNotifyChannelAdmin.ProxySupplier;
import org.omg.CosNotifyChannelAdmin.ProxySupplierHelper;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.InvalidEventTypeHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterFactory;
import org.omg.CosNotifyFilter.FilterFactoryHelper;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;
import org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper;
import org.omg.DsLogAdmin.InvalidLogFullAction;
import org.omg.DsLogAdmin.InvalidLogFullActionHelper;
import org.omg.DsLogAdmin.InvalidThreshold;
import org.omg.DsLogAdmin.InvalidThresholdHelper;
import org.omg.DsLogAdmin.Log;
import org.omg.DsLogAdmin.LogFullActionTypeHelper;
import org.omg.DsLogAdmin.LogHelper;
import org.omg.DsLogAdmin.LogIdAlreadyExists;
import org.omg.DsLogAdmin.LogIdAlreadyExistsHelper;
import org.omg.DsLogAdmin.LogIdHelper;
import org.omg.DsLogAdmin.LogIdListHelper;
import org.omg.DsLogAdmin.LogListHelper;

/**
 * Implements both the package's own NotifyLogFactory and the standard DsNotifyLogAdmin
 * NotifyLogFactory, so one stub can be handed to code expecting either. All calls are forwarded
 * through the ObjectImpl delegate, so a delegate must be set on the stub before any method here is
 * used.
 */
public class _NotifyLogFactoryStub extends ObjectImpl implements NotifyLogFactory, org.omg.DsNotifyLogAdmin.NotifyLogFactory {
	/**
	 * Fetches every log the factory manages; no arguments are sent, and LogListHelper decodes the
	 * reply body into a Log array. No user exceptions are declared, so any ApplicationException
	 * ends in UNKNOWN.
	 */
	public Log[] list_logs()
    {
    	// The loop ends only by return or throw; a RemarshalException and a refused local dispatch
    	// both come back here for another attempt.
    	while ( true )
    	{
    		// _is_local is asked again on every pass, so a retry can switch between remote and
    		// colocated dispatch.
    		if ( !_is_local())
    		{
    			// Declared before the try so the finally block can see them; _input stays null if
    			// the call fails before a reply arrives.
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				// The true flag asks for a reply, making this a two-way call; _invoke then
    				// waits for that reply and returns its stream.
    				_output = this._request("list_logs", true);
    				_input = this._invoke(_output);
    				Log[] _result = LogListHelper.read(_input);
    				return _result;
    			} catch (RemarshalException _exception)
    			{
    				// The ORB asks for the request to be rebuilt, for instance after a location
    				// forward, so the loop starts over with a fresh request.
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				// The id is the repository id of the user exception the server raised; with
    				// none declared for this operation, every id is reported as UNKNOWN.
    				String _exception_id = _exception.getId();
	                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    			} finally {
    				// Runs on every exit, whether return, retry or throw, so the reply stream goes
    				// back to the ORB even when control jumps back to the loop.
    				this._releaseReply(_input);
    			}
    		}
    		else
    		{
    			// Requests the colocated servant, checked against the operations class; a null
    			// result means local dispatch is not possible right now, and control falls to the
    			// end of the loop and tries again.
    			ServantObject _so = _servant_preinvoke("list_logs", _opsClass);
    			if (_so != null)
    			{
    			    // The servant must implement the operations interface, or this cast throws
    			    // ClassCastException.
    			    NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations)_so.servant;
    			    try
    			    {
    			        return _self.list_logs();
    			    } finally
    			    {
    			        // Matches the preinvoke above and runs whether the servant call returned
    			        // or threw.
    			        _servant_postinvoke(_so);
    			    }
    			}
    		}
    	}
    }

    /**
     * Looks up one log by its numeric id; the id is written with LogIdHelper and the reply is
     * decoded as a single Log reference. Retry and dispatch work as in list_logs.
     */
    public Log find_log(int id)
    {
    	while ( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("find_log", true);
    				// Arguments must be written after _request and before _invoke, in the order
    				// the operation declares them.
    				LogIdHelper.write(_output, id);
    				_input = this._invoke(_output);
    				Log _result = LogHelper.read(_input);
    				return _result;
    			} catch (RemarshalException _exception)
    			{
    				// Retrying rebuilds the request, so id is written again into the new stream.
    				continue;	
    			} catch ( ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
	                throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    			} finally {
    				this._releaseReply(_input);
    			}
    		}
    		else
    		{
    			ServantObject _so = _servant_preinvoke("find_log", _opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					// On the colocated path, id goes to the servant directly, with no
    					// marshalling.
    					return _self.find_log(id);
    				} finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Returns only the numeric ids of the managed logs, decoded by LogIdListHelper into an int
     * array, rather than the Log references that list_logs returns.
     */
    public int[] list_logs_by_id()
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("list_logs_by_id", true);
    				_input = this._invoke(_output);
    				// The array length comes from the sequence length in the reply, so an empty
    				// sequence yields a zero-length array.
    				int[] _result = LogIdListHelper.read(_input);
    				return _result;
    			} catch (RemarshalException _exception)
    			{
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    			} finally {
    				this._releaseReply(_input);
    			}
    		}
    		else
    		{
    			ServantObject _so = _servant_preinvoke("list_logs_by_id", _opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					// The servant's array is returned as the servant produced it; no decoding
    					// step sits in between on this path.
    					return _self.list_logs_by_id();
    				} finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Reads the factory's current QoS settings as a Property array through QoSPropertiesHelper;
     * the request has no body.
     */
    public Property[] get_qos()
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("get_qos", true);
    				_input = this._invoke(_output);
    				// The same helper type is used for reading QoS here and for writing it in
    				// set_qos and validate_qos, so both directions share one wire layout.
    				Property[] _result = QoSPropertiesHelper.read(_input);
    				return _result;
    			} catch (RemarshalException _exception)
    			{
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    			} finally {
    				this._releaseReply(_input);
    			}
    		}
    		else
    		{
    			ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					return _self.get_qos();
    				} finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Sends new QoS settings. UnsupportedQoS is the one user exception mapped back to its own
     * type; any other id becomes UNKNOWN.
     */
    public void set_qos(Property[] qos) throws UnsupportedQoS
    {
    	while ( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("set_qos", true);
    				// The Property array is the whole request body.
    				QoSPropertiesHelper.write(_output, qos);
    				_input = this._invoke(_output);
    				// A void operation still waits for the reply, so server-side exceptions reach
    				// the caller; nothing is read from _input.
    				return;
    			} catch (RemarshalException _exception)
    			{
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				// Compares the reported repository id with UnsupportedQoS's own. When they
    				// match, the exception and its fields are decoded from the exception's stream
    				// and thrown typed; for example, a server rejecting a property yields
    				// UnsupportedQoS here, not UNKNOWN.
    				if ( _exception_id.equals(UnsupportedQoSHelper.id()))
    				{
    					throw UnsupportedQoSHelper.read(_exception.getInputStream());
    				}
    				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    			} finally {
    				this._releaseReply(_input);
    			}
    		} 
    		else
    		{
    			ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					// The servant may throw UnsupportedQoS directly; the finally block still
    					// releases the servant before the exception leaves.
    					_self.set_qos(qos);
    					return;
    				}  finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Checks the required QoS without applying it. The required array goes out, and the available
     * ranges come back through the holder, whose value is replaced only after a successful reply.
     */
    public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS
    {
    	while ( true )
    	{
    	  if ( !_is_local() )
    	  {
    		  OutputStream _output = null;
    		  InputStream _input = null;
    		  try
    		  {
    			  _output = this._request("validate_qos", true);
    			  // Only the in argument is marshalled; the holder's current value is not sent.
    			  QoSPropertiesHelper.write(_output, required_qos);
    			  _input = this._invoke(_output);
    			  // The out value is the whole reply body, since the operation returns nothing.
    			  // available_qos must be non-null, or this assignment throws
    			  // NullPointerException.
    			  available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
    			  return;
    		  } catch (RemarshalException _exception)
    		  {
    			  continue;
    		  } catch (ApplicationException _exception)
    		  {
    			  String _exception_id = _exception.getId();
    			  // UnsupportedQoS is the single declared user exception; the holder is left
    			  // untouched when it is thrown.
    			  if ( _exception_id.equals(UnsupportedQoSHelper.id()))
    			  {
    				  throw UnsupportedQoSHelper.read(_exception.getInputStream());
    			  }
    			  throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    	      } finally {
    			  this._releaseReply(_input);
    		  }
    	  }
    	  else
    	  {
    		  ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
    		  if ( _so != null )
    		  {
    			  NotifyLogFactoryOperations _self = ( NotifyLogFactoryOperations)_so.servant;
    			  try
    			  {
    				  // The colocated servant fills the same holder object itself.
    				  _self.validate_qos(required_qos, available_qos);
    				  return;
    			  } finally
    			  {
    				  _servant_postinvoke(_so);
    			  }
    		  }
    	  }
    	}
    }

    /**
     * Sends two event type sequences in one call. InvalidEventType is the one mapped user
     * exception.
     */
    public void subscription_change(EventType[] added, EventType[] removed) throws InvalidEventType
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("subscription_change", true);
    				// The order is fixed: the added sequence is written first, then the removed
    				// one, and the server tells them apart only by position.
    				EventTypeSeqHelper.write(_output, added);
    				EventTypeSeqHelper.write(_output, removed);
    				_input = this._invoke(_output);
    				return;
    			} catch (RemarshalException _exception)
    			{
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				// When the id matches InvalidEventType, the typed exception is rebuilt from
    				// the exception's stream; any other id falls through to UNKNOWN.
    				if ( _exception_id.equals(InvalidEventTypeHelper.id()))
    				{
    					throw InvalidEventTypeHelper.read(_exception.getInputStream());
    				}
    				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    			} finally {
    				this._releaseReply(_input);
    			}
    		}
    		else
    		{
    		    ServantObject _so = _servant_preinvoke("subscription_change", _opsClass);
    		    if (_so != null) 
    		    {
    		        NotifyLogFactoryOperations _self = ( NotifyLogFactoryOperations)_so.servant;
    		        try
    		        {
    		            // Locally the two arrays are passed in the same order, unchanged.
    		            _self.subscription_change(added, removed);
    		            return;
    		        }  finally
    		        {
    		            _servant_postinvoke(_so);
    		        }
    		    }
    		}
    	}
    }

    /**
     * Attaches a filter reference and returns the numeric filter id read back from the reply; that
     * id is the key used by get_filter and remove_filter.
     */
    public int add_filter(Filter new_filter)
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("add_filter", true);
    				// FilterHelper writes the object reference, not the filter's state.
    				FilterHelper.write(_output, new_filter);
    				_input = this._invoke(_output);
    				// FilterIDHelper decodes the id the server assigned.
    				int _result = FilterIDHelper.read(_input);
    				return _result;
    			} catch (RemarshalException _exception)
    			{
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    			} finally {
    				this._releaseReply(_input);
    			}
    		}
    		else
    		{
    		    ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
    		    if (_so != null) 
    		    {
    		        NotifyLogFactoryOperations _self = ( NotifyLogFactoryOperations)_so.servant;
    		        try
    		        {
    		            return _self.add_filter(new_filter);
    		        } finally
    		        {
    		            _servant_postinvoke(_so);
    		        }
    		    }
    		}
    	}
    }

    /**
     * Detaches the filter with the given id; an id the server does not know comes back as
     * FilterNotFound.
     */
    public void remove_filter(int filter) throws FilterNotFound
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("remove_filter", true);
    				FilterIDHelper.write(_output, filter);
    				_input = this._invoke(_output);
    				return;
    			} catch (RemarshalException _exception)
    			{
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				// FilterNotFound is checked by repository id before the UNKNOWN fallback.
    				if ( _exception_id.equals(FilterNotFoundHelper.id()))
    				{
    					throw FilterNotFoundHelper.read(_exception.getInputStream());
    				}
    				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    			} finally {
    				this._releaseReply(_input);
    			}
    		}
    		else
    		{
    			ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = ( NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					_self.remove_filter(filter);
    					return;
    				} finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Resolves a filter id back to its Filter reference, using the same FilterNotFound mapping as
     * remove_filter.
     */
    public Filter get_filter(int filter) throws FilterNotFound
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("get_filter", true);
    				FilterIDHelper.write(_output, filter);
    				_input = this._invoke(_output);
    				// The reference is decoded only on a normal reply; an exception reply goes to
    				// the catch blocks instead.
    				Filter _result = FilterHelper.read(_input);
    				return _result;
    			} catch (RemarshalException _exception)
    			{
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				if ( _exception_id.equals(FilterNotFoundHelper.id()))
    				{
    					throw FilterNotFoundHelper.read(_exception.getInputStream());
    				}
    				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    			} finally {
    				this._releaseReply(_input);
    			}
    		}
    		else
    		{
    			ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = ( NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					return _self.get_filter(filter);
    				} finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Returns the ids of all attached filters, decoded by FilterIDSeqHelper; each can be passed to
     * get_filter or remove_filter.
     */
    public int[] get_all_filters()
    {
    	while( true )
    	{
    		if ( !_is_local())
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("get_all_filters",true);
    				_input = this._invoke(_output);
    				int[] _result = FilterIDSeqHelper.read(_input);
    				return _result;
    			} catch (RemarshalException _exception)
    			{
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    			} finally {
    				this._releaseReply(_input);
    			}
    		}
    		else
    		{
    			ServantObject _so = _servant_preinvoke("get_all_filters",_opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = ( NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					return _self.get_all_filters();
    				} finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Detaches every filter in one call; it has no arguments, no result and no declared user
     * exceptions.
     */
    public void remove_all_filters()
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("remove_all_filters",true);
    				// The reply is awaited even though it has no body, so any server-side failure
    				// is raised here.
    				_input = this._invoke(_output);
    				return;
    			} catch (RemarshalException _exception)
    			{
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    			} finally {
    			  	this._releaseReply(_input);
    			}
    		}
    		else
    		{
    		    ServantObject _so = _servant_preinvoke("remove_all_filters",_opsClass);
    		    if (_so != null)
    		    {
    		        NotifyLogFactoryOperations _self = ( NotifyLogFactoryOperations)_so.servant;
    		        try
    		        {
    		            _self.remove_all_filters();
    		            return;
    		        } finally
    		        {
    		            _servant_postinvoke(_so);
    		        }
    		    }
    		}
    	}
    }

    /**
     * Obtains a plain event-service push supplier proxy; no arguments are sent, and
     * ProxyPushSupplierHelper decodes the reference.
     */
    public ProxyPushSupplier obtain_push_supplier()
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("obtain_push_supplier", true);
    				_input = this._invoke(_output);
    				ProxyPushSupplier _result = ProxyPushSupplierHelper.read(_input);
    				return _result;
    			} catch (RemarshalException _exception)
    			{
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    			} finally {
    			  	this._releaseReply(_input);
    			}
    		}
    		else
    		{
    			ServantObject _so = _servant_preinvoke("obtain_push_supplier",_opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = ( NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					return _self.obtain_push_supplier();
    				} finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Pull counterpart of obtain_push_supplier, decoded by ProxyPullSupplierHelper.
     */
    public ProxyPullSupplier obtain_pull_supplier()
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("obtain_pull_supplier", true);
    				_input = this._invoke(_output);
    				ProxyPullSupplier _result = ProxyPullSupplierHelper.read(_input);
    				return _result;
    			} catch (RemarshalException _exception)
    			{
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    			} finally {
    			  	this._releaseReply(_input);
    			}
    		}
    		else
    		{
    			ServantObject _so = _servant_preinvoke("obtain_pull_supplier",_opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = ( NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					return _self.obtain_pull_supplier();
    				} finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Reads an attribute: on the wire the operation is named _get_MyID, the CORBA naming for
     * attribute getters, and AdminIDHelper decodes the value as an int.
     */
    public int MyID()
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				// The wire operation name carries the _get_ prefix, while the name passed to
    				// _servant_preinvoke below does not.
    				_output = this._request("_get_MyID", true);
        			_input = this._invoke(_output);
        			int _result = AdminIDHelper.read(_input);
        			return _result;
        		} catch (RemarshalException _exception)
        		{
        			continue;
        		} catch (ApplicationException _exception)
        		{
        			String _exception_id = _exception.getId();
        			throw new UNKNOWN("Unexpected UserException : " + _exception_id);
        		} finally {
        		  	this._releaseReply(_input);
        		}
    		}
    		else
    		{
    		    ServantObject _so = _servant_preinvoke("MyID",_opsClass);
    		    if ( _so != null )
    		    {
    		        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations)_so.servant;
    		        try
    		        {
    		            return _self.MyID();
    		        } finally
    		        {
    		            _servant_postinvoke(_so);
    		        }
    		    }
    		}
    	}
    }
	
    /**
     * Reads the MyChannel attribute through a _get_MyChannel request and decodes it with
     * EventChannelHelper.
     */
    public EventChannel MyChannel()
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("_get_MyChannel", true);
    				_input = this._invoke(_output);
    				EventChannel _result = EventChannelHelper.read(_input);
    				return _result;
    			} catch (RemarshalException _exception)
    			{
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				throw new UNKNOWN("Unexpected UserException : " + _exception_id);
    			} finally {
    				this._releaseReply(_input);
    			}
    		}
    		else
    		{
    			ServantObject _so = _servant_preinvoke("MyChannel",_opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					return _self.MyChannel();
    				} finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Reads the MyOperator attribute through _get_MyOperator; the value is decoded by
     * InterFilterGroupOperatorHelper.
     */
    public InterFilterGroupOperator MyOperator()
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("_get_MyOperator", true);
    				_input = this._invoke(_output);
    				InterFilterGroupOperator _result = InterFilterGroupOperatorHelper.read(_input);
    				return _result;
    			} catch (RemarshalException _exception)
    			{
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				throw new UNKNOWN("Unexpected UserException : " + _exception_id);
    			} finally {
    				this._releaseReply(_input);
    			}
    		}
    		else
    		{
    			ServantObject _so = _servant_preinvoke("MyOperator",_opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					return _self.MyOperator();
    				} finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Getter for the priority_filter attribute. It shares its Java name with the setter below, and
     * the two differ only in the argument.
     */
    public MappingFilter priority_filter()
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				// Attribute getters take no arguments, so the request is sent with an empty
    				// body.
    				_output = this._request("_get_priority_filter", true);
    				_input = this._invoke(_output);
    				MappingFilter _result = MappingFilterHelper.read(_input);
    				return _result;
    			} catch ( RemarshalException _exception)
    			{
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				throw new UNKNOWN("Unexpected UserException : " + _exception_id);
    			} finally {
    				this._releaseReply(_input);
    			}
    		}
    		else
    		{
    		    ServantObject _so = _servant_preinvoke("priority_filter",_opsClass);
    		    if ( _so != null )
    		    {
    		        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations)_so.servant;
    		        try
    		        {
    		            return _self.priority_filter();
    		        } finally
    		        {
    		            _servant_postinvoke(_so);
    		        }
    		    }
    		}
    	}
    }

    /**
     * Setter for priority_filter, sent as _set_priority_filter with the new MappingFilter
     * reference as its only argument.
     */
    public void priority_filter(MappingFilter _val)
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("_set_priority_filter", true);
					MappingFilterHelper.write(_output, _val);
					_input = this._invoke(_output);
					// No value comes back for an attribute write; returning here only confirms the
					// reply arrived without an exception.
					return;
				} catch (RemarshalException _exception)
				{
					continue;
				} catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
    		}
    		else
    		{
    		    ServantObject _so = _servant_preinvoke("priority_filter",_opsClass);
    		    if ( _so != null )
    		    {
    		        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations)_so.servant;
    		        try
    		        {
    		            _self.priority_filter(_val);
    		            return;
    		        } finally
    		        {
    		            _servant_postinvoke(_so);
    		        }
    		    }
    		}
    	}
    }

    /**
     * Getter for the lifetime_filter attribute, built the same way as the priority_filter getter.
     */
    public MappingFilter lifetime_filter()
    {
    	while( true )
    	{
    		if ( !_is_local())
    		{
    			OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("_get_lifetime_filter", true);
					_input = this._invoke(_output);
					MappingFilter _result = MappingFilterHelper.read(_input);
					return _result;
				} catch (RemarshalException _exception)
				{
					continue;
				} catch ( ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
    		}
    		else
    		{
    		    ServantObject _so = _servant_preinvoke("lifetime_filter",_opsClass);
    		    if ( _so != null )
    		    {
    		        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations)_so.servant;
    		        try
    		        {
    		            return _self.lifetime_filter();
    		        }finally
    		        {
    		            _servant_postinvoke(_so);
    		        }
    		    }
    		}
    	}
    }

    /**
     * Setter for lifetime_filter, sent as _set_lifetime_filter; on the local path the servant's
     * own setter overload is called.
     */
    public void lifetime_filter(MappingFilter _val)
	{
		while( true )
		{
			if ( !_is_local() )
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("_set_lifetime_filter",true);
					MappingFilterHelper.write(_output, _val);
					_input = this._invoke(_output);
					return;
				} catch (RemarshalException _exception)
				{
					continue;
				} catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			}
			else
			{
			    ServantObject _so = _servant_preinvoke("lifetime_filter",_opsClass);
			    if ( _so != null )
			    {
			        NotifyLogFactoryOperations _self = ( NotifyLogFactoryOperations)_so.servant;
			        try
			        {
			            _self.lifetime_filter(_val);
			            return;
			        } finally
			        {
			            _servant_postinvoke(_so);
			        }
			    }
			}
		}
	}

    /**
     * Returns the ids of the pull-style proxy suppliers as a ProxyID sequence; these ids can be
     * passed to get_proxy_supplier.
     */
    public int[] pull_suppliers()
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("_get_pull_suppliers",true);
    				_input = this._invoke(_output);
    				int[] _result = ProxyIDSeqHelper.read(_input);
    				return _result;
    			} catch (RemarshalException _exception)
    			{
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				throw new UNKNOWN("Unexpected UserException : " + _exception_id);
    			} finally {
    			  this._releaseReply(_input);
    			}
    		}
    		else
    		{
    			ServantObject _so = _servant_preinvoke("pull_suppliers",_opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					return _self.pull_suppliers();
    				} finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Push-style counterpart of pull_suppliers, with the same ProxyID sequence decoding.
     */
    public int[] push_suppliers()
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("_get_push_suppliers",true);
					_input = this._invoke(_output);
					int[] _result = ProxyIDSeqHelper.read(_input);
					return _result;
				} catch ( RemarshalException _exception)
				{
					continue;
				} catch ( ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
    		}
    		else
    		{
    			ServantObject _so = _servant_preinvoke("push_suppliers",_opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = ( NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					return _self.push_suppliers();
    				}finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Resolves a proxy id to its ProxySupplier reference; an unknown id is reported as
     * ProxyNotFound.
     */
    public ProxySupplier get_proxy_supplier(int proxy_id) throws ProxyNotFound
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("get_proxy_supplier",true);
					// The id is written with ProxyIDHelper, the same helper type used for the ids
					// returned by pull_suppliers and push_suppliers.
					ProxyIDHelper.write(_output, proxy_id);
					_input = this._invoke(_output);
					ProxySupplier _result = ProxySupplierHelper.read(_input);
					return _result;
				} catch ( RemarshalException _exception)
				{
					continue;
				} catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					// ProxyNotFound is the one declared user exception for this call.
					if ( _exception_id.equals(ProxyNotFoundHelper.id()))
					{
						throw ProxyNotFoundHelper.read(_exception.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally{
					this._releaseReply(_input);
				}
    		}
    		else
    		{
    			ServantObject _so = _servant_preinvoke("get_proxy_supplier",_opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = ( NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					return _self.get_proxy_supplier(proxy_id);
    				} finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Creates a new proxy supplier of the requested client type and hands back both the reference
     * and its numeric id. The id arrives through the holder because the return value is already
     * taken by the reference.
     */
    public ProxySupplier obtain_notification_pull_supplier(ClientType ctype, IntHolder proxy_id) throws AdminLimitExceeded
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("obtain_notification_pull_supplier",true);
    				// Only ctype is sent; proxy_id is out-only, so its current value is ignored.
    				ClientTypeHelper.write(_output, ctype);
    				_input = this._invoke(_output);
    				ProxySupplier _result = ProxySupplierHelper.read(_input);
    				// The reply holds the return value first and then the out parameter, so this
    				// read must follow the reference read. For example, a reply carrying reference
    				// P and id 7 decodes P, stores 7 in proxy_id.value and returns P.
    				proxy_id.value = ProxyIDHelper.read(_input);
    				return _result;
    			} catch (RemarshalException _exception)
    			{
    				continue;
    			} catch ( ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				// AdminLimitExceeded is mapped back to its own type; in that case proxy_id
    				// keeps whatever value it had before.
    				if ( _exception_id.equals(AdminLimitExceededHelper.id()))
    				{
    					throw AdminLimitExceededHelper.read(_exception.getInputStream());
    				}
    				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    			} finally {
    				this._releaseReply(_input);
    			}
    		}
    		else
    		{
    			ServantObject _so = _servant_preinvoke("obtain_notification_pull_supplier",_opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					return _self.obtain_notification_pull_supplier(ctype, proxy_id);
    				} finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Push-style twin of obtain_notification_pull_supplier, with the same argument layout, reply
     * order and AdminLimitExceeded mapping.
     */
    public ProxySupplier obtain_notification_push_supplier(ClientType ctype, IntHolder proxy_id) throws AdminLimitExceeded
    {
    	while( true )
    	{
    		if ( !_is_local())
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("obtain_notification_push_supplier",true);
    				ClientTypeHelper.write(_output, ctype);
    				_input = this._invoke(_output);
    				ProxySupplier _result = ProxySupplierHelper.read(_input);
    				// As in the pull variant, the id is read only after the proxy reference.
    				proxy_id.value = ProxyIDHelper.read(_input);
    				return _result;
    			} catch ( RemarshalException _exception)
    			{
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				if ( _exception_id.equals(AdminLimitExceededHelper.id()))
    				{
    					throw AdminLimitExceededHelper.read(_exception.getInputStream());
    				}
    				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    			} finally {
    				this._releaseReply(_input);
    			}
    		}
    		else
    		{
    			ServantObject _so = _servant_preinvoke("obtain_notification_push_supplier",_opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = ( NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					return _self.obtain_notification_push_supplier(ctype, proxy_id);
    				} finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Asks the target to destroy itself; the reply has no body and no user exceptions are
     * declared.
     */
    public void destroy()
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("destroy",true);
    				_input = this._invoke(_output);
    				return;
    			} catch (RemarshalException _exception)
    			{
    				continue;
    			} catch ( ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    			} finally {
    				this._releaseReply(_input);
    			}
    		}
    		else
    		{
    		    ServantObject _so = _servant_preinvoke("destroy",_opsClass);
    		    if ( _so != null )
    		    {
    		        NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations)_so.servant;
    		        try
    		        {
    		            _self.destroy();
    		            return;
    		        } finally
    		        {
    		            _servant_postinvoke(_so);
    		        }
    		    }
    		}
    	}
    }

    /**
     * Creates a notify log. The full action, maximum size, alarm thresholds, initial QoS and
     * initial admin properties go out in that order, and the reply carries the new log followed by
     * its assigned id, which is stored into the id holder.
     */
    public org.omg.DsNotifyLogAdmin.NotifyLog create(short full_action,
    		long max_size,
    		short[] thresholds,
    		Property[] initial_qos,
    		Property[] initial_admin,
    		IntHolder id) throws InvalidLogFullAction, InvalidThreshold, UnsupportedQoS, UnsupportedAdmin
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("create",true);
    				// The write order below must match the declared parameter order exactly, since
    				// the server reads the fields by position.
    				LogFullActionTypeHelper.write(_output, full_action);
    				// max_size is written as an unsigned 64-bit value, so a negative Java long
    				// reaches the server as a large unsigned number; for example, -1 arrives as
    				// 18446744073709551615.
    				_output.write_ulonglong(max_size);
    				// Thresholds are short values written as a sequence by
    				// CapacityAlarmThresholdListHelper.
    				CapacityAlarmThresholdListHelper.write(_output, thresholds);
    				QoSPropertiesHelper.write(_output, initial_qos);
    				AdminPropertiesHelper.write(_output, initial_admin);
    				_input = this._invoke(_output);
    				org.omg.DsNotifyLogAdmin.NotifyLog _result = org.omg.DsNotifyLogAdmin.NotifyLogHelper.read(_input);
    				// The id follows the returned reference in the reply, so the holder is written
    				// only when both reads succeed.
    				id.value = LogIdHelper.read(_input);
    				return _result;
    			} catch (RemarshalException _exception)
    			{
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				// Four declared user exceptions are checked in turn. Each match reads the
    				// typed exception from the exception's own stream, and an id matching none of
    				// them becomes UNKNOWN.
    				String _exception_id = _exception.getId();
    				if ( _exception_id.equals(InvalidLogFullActionHelper.id()))
    				{
    					throw InvalidLogFullActionHelper.read(_exception.getInputStream());
    				}
    				if ( _exception_id.equals(InvalidThresholdHelper.id()))
    				{
    					throw InvalidThresholdHelper.read(_exception.getInputStream());
    				}
    				if ( _exception_id.equals(UnsupportedQoSHelper.id()))
    				{
    					throw UnsupportedQoSHelper.read(_exception.getInputStream());
    				}
    				if ( _exception_id.equals(UnsupportedAdminHelper.id()))
    				{
    					throw UnsupportedAdminHelper.read(_exception.getInputStream());
    				}
    				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    			} finally {
    				this._releaseReply(_input);
    			}
    		}
    		else
    		{
    			ServantObject _so = _servant_preinvoke("create",_opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					// The local call passes the same holder, so the servant sets the id
    					// itself.
    					return _self.create(full_action, max_size, thresholds, initial_qos, initial_admin, id);
    				} finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Like create, except the caller chooses the log id, which is written first. Nothing comes
     * back but the log reference, and an id already in use raises LogIdAlreadyExists.
     */
    public org.omg.DsNotifyLogAdmin.NotifyLog create_with_id(int id,
    		short full_action,
    		long max_size,
    		short[] thresholds,
    		Property[] initial_qos,
    		Property[] initial_admin) throws LogIdAlreadyExists, InvalidLogFullAction, InvalidThreshold, UnsupportedQoS, UnsupportedAdmin
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("create_with_id",true);
    				// The caller's id precedes the same five fields that create sends, so this
    				// request is create's layout with one leading field.
    				LogIdHelper.write(_output, id);
    				LogFullActionTypeHelper.write(_output,full_action);
    				// Same unsigned 64-bit encoding of max_size as in create.
    				_output.write_ulonglong(max_size);
    				CapacityAlarmThresholdListHelper.write(_output,thresholds);
    				QoSPropertiesHelper.write(_output,initial_qos);
    				AdminPropertiesHelper.write(_output,initial_admin);
    				_input = this._invoke(_output);
    				org.omg.DsNotifyLogAdmin.NotifyLog _result = org.omg.DsNotifyLogAdmin.NotifyLogHelper.read(_input);
    				return _result;
    			} catch (RemarshalException _exception)
    			{
    				continue;
    			} catch (ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				// LogIdAlreadyExists is checked before the four exceptions shared with create;
    				// since each test compares exact ids, the order only decides which comparison
    				// runs first.
    				if ( _exception_id.equals(LogIdAlreadyExistsHelper.id()))
    				{
    					throw LogIdAlreadyExistsHelper.read(_exception.getInputStream());
    				}
    				if ( _exception_id.equals(InvalidLogFullActionHelper.id()))
    				{
    					throw InvalidLogFullActionHelper.read(_exception.getInputStream());
    				}
    				if ( _exception_id.equals(InvalidThresholdHelper.id()))
    				{
    					throw InvalidThresholdHelper.read(_exception.getInputStream());
    				}
    				if ( _exception_id.equals(UnsupportedQoSHelper.id()))
    				{
    					throw UnsupportedQoSHelper.read(_exception.getInputStream());
    				}
    				if ( _exception_id.equals(UnsupportedAdminHelper.id()))
    				{
    					throw UnsupportedAdminHelper.read(_exception.getInputStream());
    				}
    				throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
    			} finally{
    				this._releaseReply(_input);
    			}
    		}
    		else
    		{
    			ServantObject _so = _servant_preinvoke("create_with_id",_opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = ( NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					return _self.create_with_id(id, full_action, max_size, thresholds, initial_qos, initial_admin);
    				} finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Reads the default_filter_factory attribute through _get_default_filter_factory and decodes a
     * FilterFactory reference.
     */
    public FilterFactory default_filter_factory()
    {
    	while( true )
    	{
    		if ( !_is_local() )
    		{
    			OutputStream _output = null;
    			InputStream _input = null;
    			try
    			{
    				_output = this._request("_get_default_filter_factory",true);
    				_input = this._invoke(_output);
    				FilterFactory _result = FilterFactoryHelper.read(_input);
    				return _result;
    			} catch ( RemarshalException _exception)
    			{
    				continue;
    			} catch ( ApplicationException _exception)
    			{
    				String _exception_id = _exception.getId();
    				throw new UNKNOWN("Unexpected UserException : " + _exception_id);
    			} finally {
    				this._releaseReply(_input);
    			}
    		}
    		else
    		{
    			ServantObject _so = _servant_preinvoke("default_filter_factory",_opsClass);
    			if ( _so != null )
    			{
    				NotifyLogFactoryOperations _self = (NotifyLogFactoryOperations)_so.servant;
    				try
    				{
    					return _self.default_filter_factory();
    				} finally
    				{
    					_servant_postinvoke(_so);
    				}
    			}
    		}
    	}
    }

    /**
     * Reads the manager attribute through _get_manager; ManagerHelper decodes the reference into
     * the Manager type from the messaging admin package.
     */
    public Manager manager()
	{
		while( true )
		{
			if ( !_is_local() )
			{
				OutputStream _output = null;
				InputStream _input = null;
				try
				{
					_output = this._request("_get_manager",true);
					_input = this._invoke(_output);
					Manager _result  = ManagerHelper.read(_input);
					return _result;
				} catch (RemarshalException _exception)
				{
					continue;
				} catch (ApplicationException _exception)
				{
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			}
			else
			{
				ServantObject _so = _servant_preinvoke("manager",_opsClass);
				if ( _so != null )
				{
					NotifyLogFactoryOperations _self = ( NotifyLogFactoryOperations)_so.servant;
					try
					{
						return _self.manager();
					} finally
					{
						_servant_postinvoke(_so);
					}
				}
			}
		}
	}
	/**
	 * Returns the repository ids this stub claims: the first names the package's own factory
	 * interface and the rest the standard interfaces it also answers to. The shared static array
	 * is returned itself, not a copy.
	 */
	public String[]  _ids()
	{
	    return _interfaces;
	}

	/**
	 * Computed once during class initialisation. notifyLogFactoryOperationsClass has no
	 * initialiser and is still null at this point, so classForName runs and its result is also
	 * stored in that field. Every local dispatch passes this class to _servant_preinvoke as the
	 * expected servant type.
	 */
	public final static Class _opsClass = _NotifyLogFactoryStub.notifyLogFactoryOperationsClass == null ? (_NotifyLogFactoryStub.notifyLogFactoryOperationsClass = _NotifyLogFactoryStub.classForName("com.gallerel.corba.IT_NotifyLogAdmin.NotifyLogFactoryOperations")) : _NotifyLogFactoryStub.notifyLogFactoryOperationsClass;
	/**
	 * Repository ids reported by _ids, most specific first, followed by the inherited interfaces.
	 */
	static public final String[] _interfaces = {
	    "IDL:iona.com/IT_NotifyLogAdmin/NotifyLogFactory:1.0",
	    "IDL:omg.org/DsNotifyLogAdmin/NotifyLogFactory:1.0",
	    "IDL:omg.org/DsLogAdmin/LogMgr:1.0",
	    "IDL:omg.org/CosNotifyChannelAdmin/ConsumerAdmin:1.0",
	    "IDL:omg.org/CosNotification/QoSAdmin:1.0",
	    "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
	    "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0",
	    "IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0"
	};
	/**
	 * Cache for the loaded operations class; in the code shown it is written only by the _opsClass
	 * initialiser.
	 */
	static Class notifyLogFactoryOperationsClass;
    /**
     * Loads a class by name and turns a missing class into NoClassDefFoundError. Since this is an
     * Error, a failure during static initialisation stops the stub class from initialising at all
     * rather than leaving _opsClass null.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
