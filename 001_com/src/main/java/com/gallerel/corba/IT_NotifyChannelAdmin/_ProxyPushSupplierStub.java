/*
 * Client-side proxy for a notification-channel push-supplier proxy object, forwarding each call
 * either over the ORB or straight to a servant in the same process. Every public operation runs
 * the same loop: when _is_local() is false it builds a request, marshals the arguments in
 * declaration order, invokes it and decodes the reply with the matching helper; otherwise it
 * fetches the servant through _servant_preinvoke and calls it directly. A RemarshalException or a
 * null ServantObject restarts the loop, so the choice between remote and local dispatch is made
 * again on each pass. Declared user exceptions are rebuilt from the reply by their helpers, and
 * any other user exception becomes CORBA UNKNOWN. The static _opsClass is what local dispatch
 * checks servants against, and _interfaces supplies the repository ids reported by _ids().
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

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
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * Implements the package's own ProxyPushSupplier and NotifyProxySupplier interfaces as well as the
 * standard CosNotifyChannelAdmin ProxyPushSupplier, so the same stub can be handed to code written
 * against either set of signatures.
 */
public class _ProxyPushSupplierStub
    extends ObjectImpl
    implements ProxyPushSupplier, NotifyProxySupplier, org.omg.CosNotifyChannelAdmin.ProxyPushSupplier
{

    /**
     * Reads the MyAdmin attribute; with no arguments, the remote path only sends the request and
     * decodes a ConsumerAdmin reference with the standard helper.
     */
    public org.omg.CosNotifyChannelAdmin.ConsumerAdmin MyAdmin() {
        
        // The loop ends only through a return or a throw; each pass decides again between remote
        // and colocated dispatch.
        while(true) {
			if(!this._is_local()) {
				// Declared outside the try so the finally block can hand back whatever reply was
				// obtained; _input is still null if _invoke throws before returning a reply.
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					// Attribute reads travel under the IDL accessor name with the _get_ prefix;
					// the true argument asks the ORB to expect a reply.
					_output = this._request("_get_MyAdmin", true);
                
					_input = this._invoke(_output);
					org.omg.CosNotifyChannelAdmin.ConsumerAdmin _result = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read(_input);
					return _result;
                
				} catch(RemarshalException _exception) {
					// RemarshalException means the ORB wants the request sent again, so the next
					// pass builds a fresh request and marshals everything anew instead of reusing
					// _output.
					continue;
				} catch(ApplicationException _exception) {
					// This attribute declares no user exceptions, so any application exception is
					// reported as UNKNOWN, with its repository id appended to the message for
					// diagnosis.
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					// Runs on every exit from the try, including the retry and the throw paths, so
					// each reply stream is returned to the ORB before the loop continues or the
					// method leaves.
					this._releaseReply(_input);
				}
			} else {
				// Colocated path: the ORB is asked for the servant under the Java operation name,
				// and _opsClass tells it which operations interface the servant must support.
				ServantObject _so = _servant_preinvoke("MyAdmin", _opsClass);
				// A null ServantObject means the servant cannot be called locally for this
				// request; looping re-runs the _is_local check and may take the remote path
				// instead.
				if(_so == null) {
					continue;
				}
				// The servant is used through its operations interface, so the call below is an
				// ordinary Java method call with no marshalling.
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					return _self.MyAdmin();
				} finally {
					// Paired with the preceding _servant_preinvoke; placing it in finally keeps
					// the pairing even when the servant throws.
					_servant_postinvoke(_so);
				}
			}
		}
    }

    /**
     * Reads MyType through the standard CosNotifyChannelAdmin ProxyTypeHelper, yielding a
     * ProxyType object, unlike proxy_type() further down, which yields a short.
     */
    public ProxyType MyType() {
        
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					// Same attribute-read convention as MyAdmin: _get_ prefix, no arguments, one
					// decoded result.
					_output = this._request("_get_MyType", true);
                
					_input = this._invoke(_output);
					ProxyType _result = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_input);
					return _result;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("MyType", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					return _self.MyType();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
    }

    /**
     * Returns the shared static array itself rather than a copy, so a caller writing into the
     * returned array changes what every instance of this stub reports.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Registers a filter: the remote path writes the filter reference and reads back an int filter
     * id, the same kind of id that get_filter and remove_filter take.
     */
    public int add_filter(Filter new_filter) {
        
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("add_filter", true);
                
					// The argument is written before _invoke, since the request body must be
					// complete when it is sent; the server reads it in this order.
					FilterHelper.write(_output, new_filter);                
					_input = this._invoke(_output);
					int _result = FilterIDHelper.read(_input);
					return _result;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					// add_filter declares no user exceptions, so every application exception ends
					// here as UNKNOWN.
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					// Locally the filter reference is passed as is and the servant's int result is
					// returned unchanged.
					return _self.add_filter(new_filter);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
    }

    /**
     * Loads a class by name and converts the checked ClassNotFoundException into
     * NoClassDefFoundError, an unchecked Error, so it can be used in static field initializers,
     * which cannot throw checked exceptions; the new error keeps only the original message.
     */
    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Connects a push consumer; unlike most operations here, two user exceptions are declared and
     * mapped back to their Java types.
     */
    public void connect_any_push_consumer(PushConsumer push_consumer) throws AlreadyConnected, TypeError {
            
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("connect_any_push_consumer", true);
                
					// The consumer reference is the only argument, marshalled with the standard
					// PushConsumerHelper.
					PushConsumerHelper.write(_output, push_consumer);                
					_input = this._invoke(_output);
					return;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					// Compares the reply's repository id with each declared exception's id in
					// turn; on a match the helper reads the exception's fields from the stream
					// carried by the ApplicationException and that typed exception is thrown.
					if(_exception_id.equals(AlreadyConnectedHelper.id())) {
						throw AlreadyConnectedHelper.read(_exception.getInputStream());
					}
					if(_exception_id.equals(TypeErrorHelper.id())) {
						throw TypeErrorHelper.read(_exception.getInputStream());
					}
					// Only ids other than AlreadyConnected and TypeError reach this line.
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("connect_any_push_consumer", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					// A servant-thrown AlreadyConnected or TypeError propagates directly to the
					// caller, with no marshalling on the colocated path.
					_self.connect_any_push_consumer(push_consumer);
				} finally {
					_servant_postinvoke(_so);
				}
				// The void local path returns only after the finally block, so postinvoke has
				// already run.
				return;
			}
		}
    }

    /**
     * Disconnects the supplier; no arguments and no result, so the reply only confirms the call
     * completed.
     */
    public void disconnect_push_supplier() {
        
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("disconnect_push_supplier", true);
                
					_input = this._invoke(_output);
					// Nothing is read from the reply; the finally block still releases it.
					return;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("disconnect_push_supplier", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					_self.disconnect_push_supplier();
				} finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
    }

    /**
     * Returns all filter ids as an int array decoded with FilterIDSeqHelper.
     */
    public int[] get_all_filters() {
            
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("get_all_filters", true);
                
					_input = this._invoke(_output);
					// The sequence length comes from the reply, so an empty array is returned when
					// no filters are reported.
					int _result[] = FilterIDSeqHelper.read(_input);
					return _result;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("get_all_filters", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					return _self.get_all_filters();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
    }

    /**
     * Looks up a filter by its int id, as returned by add_filter; an unknown id is meant to come
     * back as FilterNotFound.
     */
    public Filter get_filter(int filter) throws FilterNotFound {
        
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("get_filter", true);
                
					FilterIDHelper.write(_output, filter);                
					_input = this._invoke(_output);
					Filter _result = FilterHelper.read(_input);
					return _result;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					// FilterNotFound is the only user exception rebuilt here; any other id becomes
					// UNKNOWN.
					if(_exception_id.equals(FilterNotFoundHelper.id())) {
						throw FilterNotFoundHelper.read(_exception.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					return _self.get_filter(filter);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
    }

    /**
     * Returns the current QoS settings as a Property array decoded with QoSPropertiesHelper.
     */
    public Property[] get_qos() {
        
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("get_qos", true);
                
					_input = this._invoke(_output);
					Property _result[] = QoSPropertiesHelper.read(_input);
					return _result;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					return _self.get_qos();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
    }

    /**
     * Getter of the lifetime_filter attribute; it shares its Java name with the setter below, and
     * the overloads differ only in their parameters.
     */
    public MappingFilter lifetime_filter() {
            
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					// Remotely the getter and setter use distinct operation names, _get_ and
					// _set_, while both local paths pass the plain name to _servant_preinvoke.
					_output = this._request("_get_lifetime_filter", true);
                
					_input = this._invoke(_output);
					MappingFilter _result = MappingFilterHelper.read(_input);
					return _result;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("lifetime_filter", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					return _self.lifetime_filter();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
    }

    /**
     * Setter of the lifetime_filter attribute: the new MappingFilter reference is the only
     * argument and no result is read.
     */
    public void lifetime_filter(MappingFilter _val) {
        
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("_set_lifetime_filter", true);
                
					// The value goes out with MappingFilterHelper, the same helper the getter uses
					// to read it back.
					MappingFilterHelper.write(_output, _val);                
					_input = this._invoke(_output);
					return;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("lifetime_filter", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					_self.lifetime_filter(_val);
				} finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
    }

    /**
     * Asks for offered event types; the mode is marshalled with ObtainInfoModeHelper and the
     * result decoded as an EventType array.
     */
    public EventType[] obtain_offered_types(ObtainInfoMode mode) {
        
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("obtain_offered_types", true);
                
					ObtainInfoModeHelper.write(_output, mode);                
					_input = this._invoke(_output);
					EventType _result[] = EventTypeSeqHelper.read(_input);
					return _result;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("obtain_offered_types", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					return _self.obtain_offered_types(mode);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
    }

    /**
     * Same shape as obtain_offered_types, but it sends no arguments.
     */
    public EventType[] obtain_subscription_types_for_proxy() {
        
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("obtain_subscription_types_for_proxy", true);
                
					_input = this._invoke(_output);
					EventType _result[] = EventTypeSeqHelper.read(_input);
					return _result;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("obtain_subscription_types_for_proxy", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					return _self.obtain_subscription_types_for_proxy();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
    }

    /**
     * Getter of the priority_filter attribute, built the same way as the lifetime_filter getter.
     */
    public MappingFilter priority_filter() {
            
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("_get_priority_filter", true);
                
					_input = this._invoke(_output);
					MappingFilter _result = MappingFilterHelper.read(_input);
					return _result;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("priority_filter", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					return _self.priority_filter();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
    }

    /**
     * Setter of the priority_filter attribute, with the same _set_ prefix remotely and plain name
     * locally as lifetime_filter.
     */
    public void priority_filter(MappingFilter _val) {
        
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("_set_priority_filter", true);
                
					MappingFilterHelper.write(_output, _val);                
					_input = this._invoke(_output);
					return;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("priority_filter", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					_self.priority_filter(_val);
				} finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
    }

    /**
     * Reads the proxy_info attribute, decoded with this package's ProxySupplierInfoHelper rather
     * than a standard one.
     */
    public ProxySupplierInfo proxy_info() {
            
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
				try {
					_output = this._request("_get_proxy_info", true);                
					_input = this._invoke(_output);
					ProxySupplierInfo _result = ProxySupplierInfoHelper.read(_input);
					return _result;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				// The operation name and _opsClass are the only inputs to the colocated lookup;
				// the arguments are split over lines but identical in meaning to the other
				// methods.
				ServantObject _so = _servant_preinvoke(
					"proxy_info", 
					_opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					return _self.proxy_info();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
    }

    /**
     * Reads the proxy_name attribute; an IDL string maps straight to a Java String, so read_string
     * is used and no helper is involved.
     */
    public String proxy_name() {
        
        while(true) {
			
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("_get_proxy_name", true);
                
					_input = this._invoke(_output);
					String _result = _input.read_string();
					return _result;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("proxy_name", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					return _self.proxy_name();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
    }

    /**
     * Reads proxy_type as a short through this package's ProxyTypeHelper, a different helper from
     * the org.omg one that MyType uses for a ProxyType object.
     */
    public short proxy_type() {
            
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("_get_proxy_type", true);
                
					_input = this._invoke(_output);
					short _result = ProxyTypeHelper.read(_input);
					return _result;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected UserException : " + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("proxy_type", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					return _self.proxy_type();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
    }

    /**
     * Removes every filter; no arguments and no result.
     */
    public void remove_all_filters() {
        
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("remove_all_filters", true);
                
					_input = this._invoke(_output);
					return;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("remove_all_filters", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					_self.remove_all_filters();
				} finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
    }

    /**
     * Removes one filter by int id, mapping FilterNotFound back from the reply.
     */
    public void remove_filter(int filter) throws FilterNotFound {
        
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("remove_filter", true);
                
					// The id is written with FilterIDHelper, the same helper add_filter uses to
					// read ids, so ids round-trip unchanged.
					FilterIDHelper.write(_output, filter);                
					_input = this._invoke(_output);
					return;
                
				} catch(RemarshalException _exception){
					continue;
				} catch(ApplicationException _exception){
					String _exception_id = _exception.getId();
					if(_exception_id.equals(FilterNotFoundHelper.id())) {
						throw FilterNotFoundHelper.read(_exception.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					_self.remove_filter(filter);
				} finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
    }

    /**
     * Resumes a suspended connection; NotConnected is checked before ConnectionAlreadyActive,
     * though each id matches at most one of them.
     */
    public void resume_connection() throws NotConnected, ConnectionAlreadyActive {
        
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("resume_connection", true);
                
					_input = this._invoke(_output);
					return;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					if(_exception_id.equals(NotConnectedHelper.id())) {
						throw NotConnectedHelper.read(_exception.getInputStream());
					}
					if(_exception_id.equals(ConnectionAlreadyActiveHelper.id())) {
						throw ConnectionAlreadyActiveHelper.read(_exception.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("resume_connection", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					_self.resume_connection();
				} finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
    }

    /**
     * Applies new QoS properties; UnsupportedQoS is the only user exception mapped back.
     */
    public void set_qos(Property qos[]) throws UnsupportedQoS {
            
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("set_qos", true);
                
					QoSPropertiesHelper.write(_output, qos);                
					_input = this._invoke(_output);
					return;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					if(_exception_id.equals(UnsupportedQoSHelper.id())) {
						throw UnsupportedQoSHelper.read(_exception.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					// On the colocated path the servant receives the caller's own array object, so
					// changes either side makes to its elements are visible to the other.
					_self.set_qos(qos);
				} finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
    }

    /**
     * Changes the subscription by sending the added and the removed event types.
     */
    public void subscription_change(EventType added[], EventType removed[]) throws InvalidEventType {
        
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("subscription_change", true);
                
					// added is written before removed, and the server reads the two sequences in
					// that order, so swapping these lines would swap their meaning.
					EventTypeSeqHelper.write(_output, added);
					EventTypeSeqHelper.write(_output, removed);                
					_input = this._invoke(_output);
					return;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					if(_exception_id.equals(InvalidEventTypeHelper.id())) {
						throw InvalidEventTypeHelper.read(_exception.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("subscription_change", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					_self.subscription_change(added, removed);
				} finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
    }

    /**
     * Suspends the connection; it mirrors resume_connection but maps ConnectionAlreadyInactive
     * instead of ConnectionAlreadyActive.
     */
    public void suspend_connection() throws NotConnected, ConnectionAlreadyInactive {
        
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("suspend_connection", true);
                
					_input = this._invoke(_output);
					return;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					if(_exception_id.equals(NotConnectedHelper.id())) {
						throw NotConnectedHelper.read(_exception.getInputStream());
					}
					if(_exception_id.equals(ConnectionAlreadyInactiveHelper.id())) {
						throw ConnectionAlreadyInactiveHelper.read(_exception.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("suspend_connection", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					_self.suspend_connection();
				} finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
    }

    /**
     * Returns an ObtainInfoMode; unlike the attribute reads it sends the plain name update_mode,
     * with no _get_ prefix.
     */
    public ObtainInfoMode update_mode() {
            
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("update_mode", true);
                
					_input = this._invoke(_output);
					ObtainInfoMode _result = ObtainInfoModeHelper.read(_input);
					return _result;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("update_mode", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
				try {
					return _self.update_mode();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
    }

    /**
     * Checks QoS for an event; required_qos goes out as an argument and the permitted ranges come
     * back through the holder, whose value field is overwritten.
     */
    public void validate_event_qos(Property required_qos[], NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
            
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("validate_event_qos", true);
                
					QoSPropertiesHelper.write(_output, required_qos);                
					_input = this._invoke(_output);
					// The holder is filled only after a successful reply; with a null holder this
					// line throws NullPointerException after the server has already run the
					// operation.
					available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
					return;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					if(_exception_id.equals(UnsupportedQoSHelper.id())) {
						throw UnsupportedQoSHelper.read(_exception.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("validate_event_qos", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					// Locally the holder object itself is passed, so setting available_qos.value
					// is left to the servant.
					_self.validate_event_qos(required_qos, available_qos);
				} finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
    }

    /**
     * Same request and reply layout as validate_event_qos, sent under the validate_qos operation
     * name.
     */
    public void validate_qos(Property required_qos[], NamedPropertyRangeSeqHolder available_qos) throws UnsupportedQoS {
            
        while(true) {
            if(!this._is_local()) {
				OutputStream _output = null;
				InputStream _input = null;
            
				try {
					_output = this._request("validate_qos", true);
                
					QoSPropertiesHelper.write(_output, required_qos);                
					_input = this._invoke(_output);
					// As above, the out parameter is decoded straight into the caller's holder.
					available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
					return;
                
				} catch(RemarshalException _exception) {
					continue;
				} catch(ApplicationException _exception) {
					String _exception_id = _exception.getId();
					if(_exception_id.equals(UnsupportedQoSHelper.id())) {
						throw UnsupportedQoSHelper.read(_exception.getInputStream());
					}
					throw new UNKNOWN("Unexpected User Exception;" + _exception_id);
				} finally {
					this._releaseReply(_input);
				}
			} else {
				ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
				if(_so == null) {
					continue;
				}
				ProxyPushSupplierOperations _self = (ProxyPushSupplierOperations)_so.servant;
            
				try {
					_self.validate_qos(required_qos, available_qos);
				} finally {
					_servant_postinvoke(_so);
				}
				return;
			}
		}
    }

    /**
     * Operations interface checked by every _servant_preinvoke call; it is loaded when this class
     * initializes, and if it cannot be found the class fails to initialize with
     * NoClassDefFoundError.
     */
    public static final Class _opsClass = classForName("com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPushSupplierOperations");
    /**
     * Repository ids returned by _ids(), naming the stub's own interface and the interfaces it
     * inherits from.
     */
    public static final String _interfaces[] = {
		"IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0", 
		"IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxySupplier:1.0",
		"IDL:omg.org/CosNotification/QoSAdmin:1.0",
		"IDL:omg.org/CosEventComm/PushSupplier:1.0",
		"IDL:omg.org/CosNotifyComm/PushSupplier:1.0",
		"IDL:iona.com/IT_NotifyChannelAdmin/ProxyPushSupplier:1.0",
		"IDL:omg.org/CosNotifyChannelAdmin/ProxyPushSupplier:1.0",
		"IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0", 
		"IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
		"IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
	};
    /**
     * Holds the same operations class as _opsClass, assigned once in the static block below.
     */
    static Class cachedOpsClass;

    static
    {
        // Static initializers run in textual order after _opsClass is set; cachedOpsClass still
        // has its default null here, so classForName is called and its result is stored.
        cachedOpsClass = _ProxyPushSupplierStub.cachedOpsClass !=	null ?
						 _ProxyPushSupplierStub.cachedOpsClass :
						 (_ProxyPushSupplierStub.cachedOpsClass = classForName("com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPushSupplierOperations"));
    }
}
