/*
 * Client-side proxy for a notification-channel proxy supplier that either forwards each call
 * through the ORB or, when the target servant lives in the same process, calls that servant
 * directly. Every public operation runs the same loop: when _is_local() is false it marshals the
 * arguments into a request, invokes it, reads the reply and returns. Otherwise it asks
 * _servant_preinvoke for the servant, casts it to the Operations interface held in _opsClass and
 * calls the matching Java method. A RemarshalException, or a null servant object from preinvoke,
 * sends the loop round again, so the local-or-remote choice is made afresh on each pass. User
 * exceptions in a remote reply are matched by repository id and rethrown as their typed Java
 * exceptions, and any other id becomes CORBA UNKNOWN.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumer;
import com.gallerel.corba.IT_NotifyComm.GroupStructuredPushConsumerHelper;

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
import org.omg.CosNotifyComm.StructuredPushConsumer;
import org.omg.CosNotifyComm.StructuredPushConsumerHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterHelper;
import org.omg.CosNotifyFilter.FilterIDHelper;
import org.omg.CosNotifyFilter.FilterIDSeqHelper;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.FilterNotFoundHelper;
import org.omg.CosNotifyFilter.MappingFilter;
import org.omg.CosNotifyFilter.MappingFilterHelper;

/**
 * Implements both the group interface and the plain structured one, so one instance can be handed
 * to code expecting either. Besides the delegate inherited from ObjectImpl it holds no
 * per-instance state, only two static tables. The no-argument constructor leaves that delegate
 * unset, and every call below reaches the ORB through it (_is_local, _request, _invoke,
 * _servant_preinvoke), so _set_delegate must be called before any operation is used.
 */
public class _GroupStructuredProxyPushSupplierStub
    extends ObjectImpl
    implements GroupStructuredProxyPushSupplier, StructuredProxyPushSupplier
{

    /**
     * Reads the MyAdmin attribute. On the wire the request is named _get_MyAdmin, while the local
     * path asks for the servant under the plain attribute name. No user exceptions are declared
     * for it, so every ApplicationException ends as UNKNOWN.
     */
    public org.omg.CosNotifyChannelAdmin.ConsumerAdmin MyAdmin()
    {
        org.omg.CosNotifyChannelAdmin.ConsumerAdmin _result = null;

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            // Tested again on every pass of the loop, so a retry after remarshalling, or after a
            // failed servant lookup, can take the other branch from the first attempt.
            if (!_is_local())
            {

                // Declared outside the try so the finally block can reach it; it stays null when
                // _request or _invoke throws before any reply stream exists.
                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    // The second argument true marks the request as expecting a reply, so _invoke
                    // waits for the answer or an exception instead of returning at once.
                    _output = this._request("_get_MyAdmin", true);
                    // _invoke sends the request. A RemarshalException asks for the request to be
                    // rebuilt and sent again. An ApplicationException means the server raised a
                    // user exception; it carries that exception's repository id and a stream
                    // holding its body.
                    _input = this._invoke( _output );
                    // The result is decoded inside the try so it is taken from the stream before
                    // the finally block releases that stream.
                    _result = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read( _input );
                    return(_result);
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    // With no user exceptions declared, every id reaching this point is
                    // unexpected. For example, an id "X" produces the message "Unexpected
                    // UserException : X".
                    String name  = appEx.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + name);
                }
                finally
                {
                    // Runs on each way out of the try: after the result has been read on success,
                    // before the retry after remarshalling, and before an UNKNOWN or other
                    // exception leaves the method.
                    this._releaseReply(_input);
                }
                // Reached only when a RemarshalException was caught. It returns to the top of the
                // loop, where the request is built again from nothing rather than resent.
                continue;
            }


            // Passing _opsClass tells the ORB which type the in-process servant must have for a
            // direct call. A null result means a direct call cannot be made on this pass.
            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("MyAdmin", _opsClass);
            // When null, the block is skipped and the loop restarts. _is_local() is then asked
            // again, so the call may end up going over the wire after all.
            if (_sobj != null)
            {
                // The cast targets the same Operations interface that was passed to preinvoke as
                // _opsClass.
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    // A plain Java call with no marshalling, so the servant receives the caller's
                    // own argument objects. Any exception it throws, user exceptions included,
                    // reaches the caller as is, with none of the repository-id matching done on
                    // the remote branch.
                    _result = _self.MyAdmin();
                    return(_result);
                }
                finally
                {
                    // Each _servant_preinvoke that returned a servant object is paired with
                    // exactly one _servant_postinvoke. Placing it in finally keeps the pair intact
                    // when the servant throws.
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // _get_MyAdmin

    /**
     * Reads the MyType attribute, sent as _get_MyType and looked up locally as MyType, and returns
     * the standard ProxyType enum.
     */
    public ProxyType MyType()
    {
        ProxyType                           _result = null;

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("_get_MyType", true);
                    _input = this._invoke( _output );
                    // The fully qualified name selects the standard helper, which decodes the enum
                    // value from the reply. Compare proxy_type below, where an unqualified helper
                    // of the same simple name is used instead.
                    _result = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read( _input );
                    return(_result);
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            // As in every attribute accessor here, the local name is the attribute name without
            // the _get_ prefix used on the wire.
            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("MyType", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _result = _self.MyType();
                    return(_result);
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // _get_MyType

    // Constructors
    public _GroupStructuredProxyPushSupplierStub()
    {
    }

    /**
     * Returns the shared static array itself rather than a copy, so changing one of its elements
     * would change the answer for every stub of this class.
     */
    public String[] _ids()
    {
        return _interfaces;
    } // _ids

    /**
     * The ten repository ids this stub reports as supported interfaces. They cover the group and
     * plain structured proxy suppliers together with their bases: QoS administration, filter
     * administration, subscription notification and the structured push supplier. ObjectImpl uses
     * _ids() when deciding whether the object supports a given interface id.
     */
    public static final String[]     _interfaces = {
		"IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0",
        "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxySupplier:1.0",
        "IDL:omg.org/CosNotification/QoSAdmin:1.0",
        "IDL:iona.com/IT_NotifyChannelAdmin/GroupStructuredProxyPushSupplier:1.0",
        "IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPushSupplier:1.0",
        "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0",
        "IDL:omg.org/CosNotifyComm/StructuredPushSupplier:1.0",
        "IDL:iona.com/IT_NotifyChannelAdmin/StructuredProxyPushSupplier:1.0",
        "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
        "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
	};

    /**
     * Sends a filter reference and reads back the int id the server assigned to it; that id is
     * what get_filter and remove_filter take later. No user exception is declared, so any
     * ApplicationException ends as UNKNOWN.
     */
    public int add_filter(Filter new_filter)
    {
        int                                 _result = 0;

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("add_filter", true);
                    // The argument is written into the request body before _invoke. On a retry the
                    // whole request, argument included, is written again into a new output stream.
                    FilterHelper.write(_output, new_filter);
                    _input = this._invoke( _output );
                    // The id is decoded as a plain int. It is the same representation
                    // FilterIDHelper.write produces in get_filter and remove_filter, so the value
                    // can be passed straight back to them.
                    _result = FilterIDHelper.read( _input );
                    return(_result);
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    // Operations use this message form, while attribute accessors use "Unexpected
                    // UserException : "; code that matches on the text has to allow for both.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            // A filter reference passed on this path goes to the servant without marshalling, and
            // the id it returns comes back unchanged.
            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("add_filter", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _result = _self.add_filter(new_filter);
                    return(_result);
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // add_filter

    /**
     * Resolved once, when this stub class is initialized. Every local call hands it to
     * _servant_preinvoke as the type the servant must implement.
     */
    public static final Class        _opsClass = classForName("com.gallerel.corba.IT_NotifyChannelAdmin.GroupStructuredProxyPushSupplierOperations");

    /**
     * Wraps Class.forName so it can be used in a static field initializer. A missing class becomes
     * NoClassDefFoundError, and because that is an Error the class initializer rethrows it as is
     * rather than wrapping it, so the stub class itself fails to initialize.
     */
    static Class classForName(String className)
    {
        try
        {
            // The one-argument Class.forName resolves the name with the class loader that loaded
            // this stub.
            return Class.forName(className) ;
        }
        catch (ClassNotFoundException ex)
        {
            // Only the message of the ClassNotFoundException is carried over; the exception itself
            // is not attached as a cause.
            throw new NoClassDefFoundError(ex.getMessage()) ;
        }
    } // classForName

    /**
     * Connects a group push consumer. The request carries only the consumer reference, and the
     * reply has no body, so success is simply a normal return. Two declared user exceptions are
     * mapped to their Java types.
     */
    public void connect_group_structured_push_consumer(GroupStructuredPushConsumer group_push_consumer)
        throws AlreadyConnected, TypeError
    {

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("connect_group_structured_push_consumer", true);
                    // The consumer reference is written with the group consumer's own helper,
                    // which is what distinguishes this request body from
                    // connect_structured_push_consumer.
                    GroupStructuredPushConsumerHelper.write(_output, group_push_consumer);
                    _input = this._invoke( _output );
                    // The reply has no result to decode; _input is assigned only so the finally
                    // block can release it.
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    // Each declared user exception is tested by repository id in turn. The first
                    // match reads that exception's body and throws it, and an id matching neither
                    // becomes UNKNOWN. For example, a reply whose id is
                    // AlreadyConnectedHelper.id() reaches the caller as a checked
                    // AlreadyConnected, not as a system exception.
                    if (name.equals(AlreadyConnectedHelper.id()))
                    {
                        // The body is read from the ApplicationException's own stream, not from
                        // _input, which is never assigned when _invoke throws.
                        throw AlreadyConnectedHelper.read(appEx.getInputStream());
                    }  // endif
                    if (name.equals(TypeErrorHelper.id()))
                    {
                        throw TypeErrorHelper.read(appEx.getInputStream());
                    }  // endif
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            // On the local path the declared exceptions come straight from the servant's method,
            // since no id matching takes place there.
            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("connect_group_structured_push_consumer", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _self.connect_group_structured_push_consumer(group_push_consumer);
                    return;
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // connect_group_structured_push_consumer

    /**
     * Connects a plain structured push consumer. The protocol is identical to the group variant:
     * one reference argument, an empty reply, and the same two user exceptions mapped in the same
     * order.
     */
    public void connect_structured_push_consumer(StructuredPushConsumer push_consumer)
        throws AlreadyConnected, TypeError
    {

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("connect_structured_push_consumer", true);
                    // The reference is written with StructuredPushConsumerHelper, the standard
                    // structured consumer type.
                    StructuredPushConsumerHelper.write(_output, push_consumer);
                    _input = this._invoke( _output );
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    // Repository ids are compared with String.equals. Each id can equal at most
                    // one helper's id, so the order of the two tests does not change which
                    // exception is thrown.
                    if (name.equals(AlreadyConnectedHelper.id()))
                    {
                        throw AlreadyConnectedHelper.read(appEx.getInputStream());
                    }  // endif
                    if (name.equals(TypeErrorHelper.id()))
                    {
                        throw TypeErrorHelper.read(appEx.getInputStream());
                    }  // endif
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("connect_structured_push_consumer", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _self.connect_structured_push_consumer(push_consumer);
                    return;
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // connect_structured_push_consumer

    /**
     * Takes no arguments, returns nothing and declares no user exceptions. Only the operation name
     * is sent, and any ApplicationException becomes UNKNOWN.
     */
    public void disconnect_structured_push_supplier()
    {

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("disconnect_structured_push_supplier", true);
                    // Success is simply the arrival of a normal reply; nothing is decoded from it.
                    _input = this._invoke( _output );
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("disconnect_structured_push_supplier", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    // The local call goes straight to the servant's disconnect method, with
                    // postinvoke still run in finally if it throws.
                    _self.disconnect_structured_push_supplier();
                    return;
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // disconnect_structured_push_supplier

    /**
     * Returns the ids of every filter attached to this proxy, as an int array decoded from a
     * sequence of filter ids. An empty sequence in the reply decodes to a zero-length array.
     */
    public int[] get_all_filters()
    {
        int[]                               _result = null;

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("get_all_filters", true);
                    _input = this._invoke( _output );
                    // FilterIDSeqHelper reads the sequence length first and then that many ids.
                    _result = FilterIDSeqHelper.read( _input );
                    return(_result);
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("get_all_filters", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _result = _self.get_all_filters();
                    return(_result);
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // get_all_filters

    /**
     * Fetches a filter by the id that add_filter returned. FilterNotFound is the only user
     * exception mapped; any other id becomes UNKNOWN.
     */
    public Filter get_filter(int filter)
        throws FilterNotFound
    {
        Filter                              _result = null;

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("get_filter", true);
                    // The filter id is written with FilterIDHelper, the same encoding add_filter
                    // reads its result with.
                    FilterIDHelper.write(_output, filter);
                    _input = this._invoke( _output );
                    _result = FilterHelper.read( _input );
                    return(_result);
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    // An id the server does not recognise comes back under FilterNotFound's
                    // repository id and is rethrown here as the checked exception.
                    if (name.equals(FilterNotFoundHelper.id()))
                    {
                        throw FilterNotFoundHelper.read(appEx.getInputStream());
                    }  // endif
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("get_filter", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _result = _self.get_filter(filter);
                    return(_result);
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // get_filter

    /**
     * Reads the current QoS settings. The reply is a sequence of Property entries decoded by
     * QoSPropertiesHelper, the same helper set_qos uses to write them.
     */
    public Property[] get_qos()
    {
        Property[]                          _result = null;

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("get_qos", true);
                    _input = this._invoke( _output );
                    // Read inside the try so the whole sequence is decoded before the reply stream
                    // is released.
                    _result = QoSPropertiesHelper.read( _input );
                    return(_result);
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("get_qos", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _result = _self.get_qos();
                    return(_result);
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // get_qos

    /**
     * Getter half of the lifetime_filter attribute. On the wire it is _get_lifetime_filter, but on
     * the local path getter and setter share the name lifetime_filter and differ only by which
     * Java overload is called on the servant.
     */
    public MappingFilter lifetime_filter()
    {
        MappingFilter                       _result = null;

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("_get_lifetime_filter", true);
                    _input = this._invoke( _output );
                    // The reply holds a single MappingFilter object reference, decoded by its
                    // helper.
                    _result = MappingFilterHelper.read( _input );
                    return(_result);
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            // The same preinvoke name as the setter below, so on the local path the ORB sees no
            // difference between a read and a write of this attribute.
            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("lifetime_filter", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _result = _self.lifetime_filter();
                    return(_result);
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // _get_lifetime_filter

    /**
     * Setter half of lifetime_filter. It writes the MappingFilter reference into a
     * _set_lifetime_filter request and expects a reply with no body.
     */
    public void lifetime_filter(MappingFilter _val)
    {

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("_set_lifetime_filter", true);
                    // The new value is the only thing in the request body; a RemarshalException
                    // causes it to be written again on the next pass.
                    MappingFilterHelper.write(_output, _val);
                    _input = this._invoke( _output );
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("lifetime_filter", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _self.lifetime_filter(_val);
                    return;
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // _set_lifetime_filter

    /**
     * Sends the ObtainInfoMode enum as the single argument and returns the sequence of EventType
     * structures decoded from the reply. No user exceptions are declared.
     */
    public EventType[] obtain_offered_types(ObtainInfoMode mode)
    {
        EventType[]                         _result = null;

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("obtain_offered_types", true);
                    // The enum is written before _invoke because request arguments must be
                    // complete before the request is sent.
                    ObtainInfoModeHelper.write(_output, mode);
                    _input = this._invoke( _output );
                    _result = EventTypeSeqHelper.read( _input );
                    return(_result);
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("obtain_offered_types", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _result = _self.obtain_offered_types(mode);
                    return(_result);
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // obtain_offered_types

    /**
     * Takes no arguments and returns a sequence of EventType structures, decoded the same way as
     * obtain_offered_types.
     */
    public EventType[] obtain_subscription_types_for_proxy()
    {
        EventType[]                         _result = null;

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("obtain_subscription_types_for_proxy", true);
                    _input = this._invoke( _output );
                    _result = EventTypeSeqHelper.read( _input );
                    return(_result);
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("obtain_subscription_types_for_proxy", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _result = _self.obtain_subscription_types_for_proxy();
                    return(_result);
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // obtain_subscription_types_for_proxy

    /**
     * Getter half of priority_filter. It follows the lifetime_filter getter exactly: _get_ prefix
     * on the wire, bare name on the local path, and a MappingFilter result.
     */
    public MappingFilter priority_filter()
    {
        MappingFilter                       _result = null;

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("_get_priority_filter", true);
                    _input = this._invoke( _output );
                    _result = MappingFilterHelper.read( _input );
                    return(_result);
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("priority_filter", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _result = _self.priority_filter();
                    return(_result);
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // _get_priority_filter

    /**
     * Setter half of priority_filter: a _set_priority_filter request carrying one MappingFilter
     * reference, with an empty reply.
     */
    public void priority_filter(MappingFilter _val)
    {

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("_set_priority_filter", true);
                    MappingFilterHelper.write(_output, _val);
                    _input = this._invoke( _output );
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            // The local name matches the getter's, as for lifetime_filter, so only the Java
            // overload chosen below separates the two calls.
            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("priority_filter", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _self.priority_filter(_val);
                    return;
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // _set_priority_filter

    /**
     * Reads the proxy_info attribute. ProxySupplierInfo and ProxySupplierInfoHelper are not
     * imported, so both resolve to classes in this stub's own package.
     */
    public ProxySupplierInfo proxy_info()
    {
        ProxySupplierInfo                   _result = null;

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("_get_proxy_info", true);
                    _input = this._invoke( _output );
                    // The helper decodes the whole ProxySupplierInfo value from the reply in one
                    // call.
                    _result = ProxySupplierInfoHelper.read( _input );
                    return(_result);
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("proxy_info", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _result = _self.proxy_info();
                    return(_result);
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // _get_proxy_info

    /**
     * Reads the proxy_name attribute, an IDL string, directly with read_string, so no helper class
     * is involved.
     */
    public String proxy_name()
    {
        String                              _result = null;

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("_get_proxy_name", true);
                    _input = this._invoke( _output );
                    // read_string decodes a single string value from the reply.
                    _result = _input.read_string();
                    return(_result);
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("proxy_name", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _result = _self.proxy_name();
                    return(_result);
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // _get_proxy_name

    /**
     * Returns a short rather than the enum that MyType returns. Only the standard ProxyType class
     * is imported, not its helper, so the unqualified ProxyTypeHelper here is the class in this
     * package, and its read result is assigned to a short.
     */
    public short proxy_type()
    {
        // Starts at zero only to satisfy definite assignment; both return statements follow an
        // assignment, so this value is never returned.
        short                               _result = (short)0;

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("_get_proxy_type", true);
                    _input = this._invoke( _output );
                    _result = ProxyTypeHelper.read( _input );
                    return(_result);
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("proxy_type", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _result = _self.proxy_type();
                    return(_result);
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // _get_proxy_type

    /**
     * Removes every filter from the proxy. Only the operation name is sent, and no user exception
     * is declared, so even a reply carrying a user exception surfaces as UNKNOWN.
     */
    public void remove_all_filters()
    {

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("remove_all_filters", true);
                    _input = this._invoke( _output );
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("remove_all_filters", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _self.remove_all_filters();
                    return;
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // remove_all_filters

    /**
     * Removes one filter by its int id. The id is written with FilterIDHelper, and an unknown id
     * is reported as FilterNotFound, the only user exception mapped.
     */
    public void remove_filter(int filter)
        throws FilterNotFound
    {

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("remove_filter", true);
                    // Same id encoding as get_filter, so an id read from get_all_filters can be
                    // passed here unchanged.
                    FilterIDHelper.write(_output, filter);
                    _input = this._invoke( _output );
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    if (name.equals(FilterNotFoundHelper.id()))
                    {
                        throw FilterNotFoundHelper.read(appEx.getInputStream());
                    }  // endif
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("remove_filter", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _self.remove_filter(filter);
                    return;
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // remove_filter

    /**
     * Resumes delivery on a connection. Two user exceptions are mapped, NotConnected and
     * ConnectionAlreadyActive; any other id becomes UNKNOWN.
     */
    public void resume_connection()
        throws NotConnected, ConnectionAlreadyActive
    {

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("resume_connection", true);
                    _input = this._invoke( _output );
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    if (name.equals(NotConnectedHelper.id()))
                    {
                        throw NotConnectedHelper.read(appEx.getInputStream());
                    }  // endif
                    // ConnectionAlreadyActive is specific to this method; suspend_connection maps
                    // ConnectionAlreadyInactive in the same position.
                    if (name.equals(ConnectionAlreadyActiveHelper.id()))
                    {
                        throw ConnectionAlreadyActiveHelper.read(appEx.getInputStream());
                    }  // endif
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("resume_connection", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _self.resume_connection();
                    return;
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // resume_connection

    /**
     * Replaces QoS settings with the given Property sequence. UnsupportedQoS is the only user
     * exception mapped back from the reply.
     */
    public void set_qos(Property[] qos)
        throws UnsupportedQoS
    {

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("set_qos", true);
                    // The whole array is written as one sequence. On a retry it is written again
                    // from the same caller-supplied array.
                    QoSPropertiesHelper.write(_output, qos);
                    _input = this._invoke( _output );
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    if (name.equals(UnsupportedQoSHelper.id()))
                    {
                        throw UnsupportedQoSHelper.read(appEx.getInputStream());
                    }  // endif
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("set_qos", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _self.set_qos(qos);
                    return;
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // set_qos

    /**
     * Sends two EventType sequences in one request. Added is written before removed, and the
     * receiver decodes them by position, so swapping the two writes would swap their meaning.
     * InvalidEventType is the only user exception mapped.
     */
    public void subscription_change(EventType[] added, EventType[] removed)
        throws InvalidEventType
    {

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("subscription_change", true);
                    EventTypeSeqHelper.write(_output, added);
                    // Each sequence is written as a separate value, so an empty added array and a
                    // non-empty removed array can be sent together.
                    EventTypeSeqHelper.write(_output, removed);
                    _input = this._invoke( _output );
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    if (name.equals(InvalidEventTypeHelper.id()))
                    {
                        throw InvalidEventTypeHelper.read(appEx.getInputStream());
                    }  // endif
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("subscription_change", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    // The local path hands both caller arrays to the servant in the same order,
                    // without marshalling.
                    _self.subscription_change(added, removed);
                    return;
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // subscription_change

    /**
     * Mirrors resume_connection, mapping NotConnected and ConnectionAlreadyInactive in that order;
     * any other id becomes UNKNOWN.
     */
    public void suspend_connection()
        throws NotConnected, ConnectionAlreadyInactive
    {

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("suspend_connection", true);
                    _input = this._invoke( _output );
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    if (name.equals(NotConnectedHelper.id()))
                    {
                        throw NotConnectedHelper.read(appEx.getInputStream());
                    }  // endif
                    if (name.equals(ConnectionAlreadyInactiveHelper.id()))
                    {
                        // As with every mapped exception, the helper reads the exception body from
                        // the ApplicationException stream and the result is thrown at once.
                        throw ConnectionAlreadyInactiveHelper.read(appEx.getInputStream());
                    }  // endif
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("suspend_connection", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _self.suspend_connection();
                    return;
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // suspend_connection

    /**
     * Named like an attribute, but the request is sent as update_mode without a _get_ prefix, as
     * an ordinary zero-argument operation returning an ObtainInfoMode.
     */
    public ObtainInfoMode update_mode()
    {
        ObtainInfoMode                      _result = null;

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("update_mode", true);
                    _input = this._invoke( _output );
                    // The enum is decoded by the same helper that writes the mode argument in
                    // obtain_offered_types.
                    _result = ObtainInfoModeHelper.read( _input );
                    return(_result);
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("update_mode", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    _result = _self.update_mode();
                    return(_result);
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // update_mode

    /**
     * required_qos is an input parameter and available_qos an output one. Only the first is
     * written to the request, and the holder's value is replaced from the reply. UnsupportedQoS is
     * the only user exception mapped.
     */
    public void validate_event_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos)
        throws UnsupportedQoS
    {

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("validate_event_qos", true);
                    // The holder is not marshalled; nothing from available_qos goes into the
                    // request.
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = this._invoke( _output );
                    // Assigns into the holder after the reply arrives, so available_qos must be
                    // non-null. A null holder fails with NullPointerException only after the
                    // request has already been sent and answered.
                    available_qos.value = NamedPropertyRangeSeqHelper.read( _input );
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    if (name.equals(UnsupportedQoSHelper.id()))
                    {
                        throw UnsupportedQoSHelper.read(appEx.getInputStream());
                    }  // endif
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("validate_event_qos", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    // Locally the caller's holder object itself is handed to the servant, which
                    // sets its value without any reply stream involved.
                    _self.validate_event_qos(required_qos, available_qos);
                    return;
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // validate_event_qos

    /**
     * Same input/output layout as validate_event_qos, sent as validate_qos. It writes
     * required_qos, fills available_qos from the reply, and maps only UnsupportedQoS.
     */
    public void validate_qos(Property[] required_qos, NamedPropertyRangeSeqHolder available_qos)
        throws UnsupportedQoS
    {

        // if we have local servants, we do not need to marshall.
        while (true)
        {
            if (!_is_local())
            {

                org.omg.CORBA.portable.InputStream  _input  = null;
                org.omg.CORBA.portable.OutputStream _output = null;
                try
                {
                    _output = this._request("validate_qos", true);
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = this._invoke( _output );
                    // As in validate_event_qos, the decoded sequence replaces whatever value the
                    // holder held before, and a null holder fails here after the reply has
                    // arrived.
                    available_qos.value = NamedPropertyRangeSeqHelper.read( _input );
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException remarshalEx)
                {
                    // the reply is released below; retry the request
                }
                catch (org.omg.CORBA.portable.ApplicationException appEx)
                {
                    String name  = appEx.getId();
                    if (name.equals(UnsupportedQoSHelper.id()))
                    {
                        throw UnsupportedQoSHelper.read(appEx.getInputStream());
                    }  // endif
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + name);
                }
                finally
                {
                    this._releaseReply(_input);
                }
                continue;
            }


            org.omg.CORBA.portable.ServantObject _sobj = _servant_preinvoke("validate_qos", _opsClass);
            if (_sobj != null)
            {
                GroupStructuredProxyPushSupplierOperations _self = (GroupStructuredProxyPushSupplierOperations) _sobj.servant;
                try
                {
                    // The servant receives the same holder and is responsible for filling it; this
                    // stub does not touch its value on the local path.
                    _self.validate_qos(required_qos, available_qos);
                    return;
                }
                finally
                {
                    _servant_postinvoke(_sobj);
                } // end of try
            }
        } // end of while(true)
    } // validate_qos

}
