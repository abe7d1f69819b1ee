/*
 * Client-side proxy for a notification event channel: each public method either sends a request to
 * a remote object through the ORB or, when the servant is colocated, calls it directly. Every
 * method runs the same loop. _is_local() picks the path. The remote path builds a request with
 * _request, writes any in-arguments, calls _invoke, reads the return value and then any
 * out-parameters, and releases the reply. The local path wraps a direct servant call in
 * _servant_preinvoke and _servant_postinvoke. A RemarshalException or a null ServantObject
 * restarts the loop, and user exceptions come back as ApplicationException, which is rethrown as
 * the declared exception when its repository id matches and as UNKNOWN otherwise.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CosNotification.AdminPropertiesHelper;
import org.omg.CosNotification.EventTypeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHelper;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.QoSPropertiesHelper;
import org.omg.CosNotification.UnsupportedAdmin;
import org.omg.CosNotification.UnsupportedAdminHelper;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotification.UnsupportedQoSHelper;
import org.omg.CosNotifyChannelAdmin.AdminIDHelper;
import org.omg.CosNotifyChannelAdmin.AdminIDSeqHelper;
import org.omg.CosNotifyChannelAdmin.AdminNotFound;
import org.omg.CosNotifyChannelAdmin.AdminNotFoundHelper;
import org.omg.CosNotifyChannelAdmin.ConsumerAdmin;
import org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper;
import org.omg.CosNotifyChannelAdmin.EventChannelFactory;
import org.omg.CosNotifyChannelAdmin.EventChannelFactoryHelper;
import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator;
import org.omg.CosNotifyChannelAdmin.InterFilterGroupOperatorHelper;
import org.omg.CosNotifyChannelAdmin.SupplierAdmin;
import org.omg.CosNotifyChannelAdmin.SupplierAdminHelper;
import org.omg.CosNotifyFilter.FilterFactory;
import org.omg.CosNotifyFilter.FilterFactoryHelper;

/**
 * Extends ObjectImpl, which supplies the delegate-backed _request, _invoke, _releaseReply and
 * _servant_preinvoke calls used below. It implements both this package's EventChannel and the
 * standard CosNotifyChannelAdmin EventChannel, so one reference can be handed to code expecting
 * either type.
 */
public class _EventChannelStub extends org.omg.CORBA.portable.ObjectImpl
	implements EventChannel, org.omg.CosNotifyChannelAdmin.EventChannel
{

	/**
	 * Cache slot for the operations class. It has no initializer, so it is still null when the
	 * static block runs, and loadClass is therefore called exactly once, during class
	 * initialisation.
	 */
	static Class eventChannelOperationsClass;
    /**
     * Expected servant type passed to every _servant_preinvoke call. A colocated servant is used
     * directly only if it matches this type, and it is then cast to EventChannelOperations.
     */
    public final static java.lang.Class _opsClass;
    static {
        // Resolves the operations interface by name while the class initialises. If that class
        // cannot be found, loadClass throws NoClassDefFoundError and the stub class itself fails
        // to initialise, so no method here can be reached.
        _opsClass = eventChannelOperationsClass != null ? eventChannelOperationsClass : (eventChannelOperationsClass = loadClass("com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelOperations"));
    }

    /**
     * Reads the channel's MyFactory attribute, a reference to the EventChannelFactory, through the
     * shared remote or local loop.
     */
    public EventChannelFactory MyFactory() {
        // The loop ends only by return or by a throw. Each continue re-checks _is_local(), so a
        // retry can take the other path if the reference's location has changed.
        for (;;) {
            // False means the servant is not reachable in this process, so the call goes over the
            // wire as a request.
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    // Attribute reads travel under the operation name _get_ followed by the
                    // attribute name. The second argument asks for a reply, because a result is
                    // needed.
                    _output = _request("_get_MyFactory", true);
                    // Sends the request and blocks until the reply arrives. The returned stream is
                    // positioned at the marshalled result.
                    _input = _invoke(_output);
                    // Decodes the object reference with the helper for its IDL type. This must be
                    // the only read, since the attribute has no out-parameters.
                    EventChannelFactory _return = EventChannelFactoryHelper.read(_input);
                    return _return;
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    // The attribute declares no user exceptions, so any ApplicationException is
                    // unexpected. The repository id is kept only to build the message.
                    String _exception_id = ex.getId();
                    // UNKNOWN is an unchecked CORBA system exception, which lets this method throw
                    // without a throws clause.
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
                } finally {
                    // Runs on every exit from the try, including after the return value has been
                    // read, so the reply stream always goes back to the ORB.
                    _releaseReply(_input);
                }
            }
            // Colocated path. The name given here is the plain attribute name, not the _get_ form
            // used on the wire. A null result means direct dispatch is refused, and the loop
            // retries.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("MyFactory", _opsClass);
            if (_so == null)
                continue;
            // The cast relies on preinvoke having checked the servant against _opsClass.
            EventChannelOperations _self = (EventChannelOperations)_so.servant;
            try {
                // Direct Java call with no marshalling. Any exception the servant throws reaches
                // the caller unchanged, after the finally block has run.
                EventChannelFactory _return = _self.MyFactory();
                return _return;
            } finally {
                // Always paired with the preinvoke above, even when the servant throws, so
                // whatever preinvoke set up is released.
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Repository ids of the five IDL interfaces this reference answers to: this package's
     * EventChannel plus the standard QoSAdmin, AdminPropertiesAdmin, CosEventChannelAdmin
     * EventChannel and CosNotifyChannelAdmin EventChannel.
     */
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_NotifyChannelAdmin/EventChannel:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosNotification/AdminPropertiesAdmin:1.0", "IDL:omg.org/CosEventChannelAdmin/EventChannel:1.0", "IDL:omg.org/CosNotifyChannelAdmin/EventChannel:1.0"
    };

    /**
     * Supplies the repository ids that ObjectImpl reports for this reference.
     */
    public String[] _ids()
    {
        // Returns the shared static array itself, not a copy.
        return _interfaces;
    }

    /**
     * Helper for the static initialiser. It turns a missing class into an Error because a static
     * block cannot throw the checked ClassNotFoundException.
     */
    static Class loadClass(String className)
    {
        java.lang.Class clazz;
        try {
            // Class.forName with a single argument uses the loader of this stub class and also
            // initialises the named class.
            clazz = java.lang.Class.forName(className);
        } catch(ClassNotFoundException e) {
            // Keeps only the message of the original exception. The new Error does not carry it as
            // a cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
        return clazz;
    }

    /**
     * Reads the default_consumer_admin attribute, the notification ConsumerAdmin the channel
     * creates by default. It follows the same loop as MyFactory, and only the operation name, the
     * helper and the servant call differ.
     */
    public ConsumerAdmin default_consumer_admin()
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    // Attribute read on the wire. The name after _get_ must match the name the
                    // server dispatches on exactly.
                    _output = _request("_get_default_consumer_admin", true);
                    _input = _invoke(_output);
                    // Uses the CosNotifyChannelAdmin helper, so the result is the
                    // notification-level ConsumerAdmin rather than the plain event-service one
                    // returned by for_consumers.
                    ConsumerAdmin _return = ConsumerAdminHelper.read(_input);
                    return _return;
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            // Local dispatch uses the bare attribute name, matching the method called on the
            // servant below.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("default_consumer_admin", _opsClass);
            if (_so == null)
                continue;
            EventChannelOperations _self = (EventChannelOperations)_so.servant;
            try {
                ConsumerAdmin _return = _self.default_consumer_admin();
                return _return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the default_filter_factory attribute, the channel's FilterFactory reference, through
     * the same remote or local loop.
     */
    public FilterFactory default_filter_factory()
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    // No in-arguments follow, so the request is sent right after it is created.
                    _output = _request("_get_default_filter_factory", true);
                    _input = _invoke(_output);
                    // FilterFactoryHelper decodes the reference from the CosNotifyFilter module.
                    FilterFactory _return = FilterFactoryHelper.read(_input);
                    return _return;
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            // A null ServantObject sends control back to the loop head instead of falling through
            // to a cast on null.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("default_filter_factory", _opsClass);
            if (_so == null)
                continue;
            EventChannelOperations _self = (EventChannelOperations)_so.servant;
            try {
                FilterFactory _return = _self.default_filter_factory();
                return _return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Reads the default_supplier_admin attribute, the notification SupplierAdmin the channel
     * creates by default.
     */
    public SupplierAdmin default_supplier_admin()
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = _request("_get_default_supplier_admin", true);
                    _input = _invoke(_output);
                    // Decoded with the CosNotifyChannelAdmin SupplierAdminHelper, unlike
                    // for_suppliers, which uses the event-service helper.
                    SupplierAdmin _return = SupplierAdminHelper.read(_input);
                    return _return;
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            // The local name is the attribute name without the _get_ prefix.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("default_supplier_admin", _opsClass);
            if (_so == null)
                continue;
            EventChannelOperations _self = (EventChannelOperations)_so.servant;
            try {
                SupplierAdmin _return = _self.default_supplier_admin();
                return _return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Void operation. The remote and local paths sit in an if/else, and both fall through to the
     * break, the only normal way out of the loop. A continue from either path skips the break and
     * retries.
     */
    public void destroy()
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    // An operation rather than an attribute, so it has no _get_ prefix. A reply is
                    // still requested, so a failure on the server reaches the caller here instead
                    // of being lost.
                    _output = _request("destroy", true);
                    // The reply carries no result. _input is kept only so that finally can release
                    // it.
                    _input = _invoke(_output);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    // destroy declares no user exceptions, so every ApplicationException becomes
                    // UNKNOWN with the repository id appended to the message.
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            } else {
                // Reached only when _is_local() is true. After a successful servant call, control
                // drops to the break below.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy", _opsClass);
                if (_so == null)
                    continue;
                EventChannelOperations _self = (EventChannelOperations)_so.servant;
                try {
                    _self.destroy();
                } finally {
                    _servant_postinvoke(_so);
                }
            }
            // Ends the loop after either path has completed without a continue or a throw.
            break;
        }
    }

    /**
     * Reads the event_info attribute, whose type and helper come from this package rather than the
     * standard modules.
     */
    public EventInfo event_info()
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    // Sent as an attribute read, _get_event_info. The server must expose the
                    // attribute under that exact name.
                    _output = _request("_get_event_info", true);
                    _input = _invoke(_output);
                    // EventInfoHelper reads the structure in the order the server wrote it, and it
                    // is the only value in the reply.
                    EventInfo _return = EventInfoHelper.read(_input);
                    return _return;
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            // Local dispatch name without the _get_ prefix.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("event_info", _opsClass);
            if (_so == null)
                continue;
            EventChannelOperations _self = (EventChannelOperations)_so.servant;
            try {
                EventInfo _return = _self.event_info();
                return _return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Operation inherited from the base event-service EventChannel. It returns that module's
     * ConsumerAdmin type, so both the helper and the return type are the CosEventChannelAdmin
     * versions, not the notification ones.
     */
    public org.omg.CosEventChannelAdmin.ConsumerAdmin for_consumers()
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = _request("for_consumers", true);
                    _input = _invoke(_output);
                    // Decoded with the CosEventChannelAdmin helper. The caller receives the plain
                    // event-service interface.
                    org.omg.CosEventChannelAdmin.ConsumerAdmin _return = org.omg.CosEventChannelAdmin.ConsumerAdminHelper.read(_input);
                    return _return;
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            // Colocated call. The servant's for_consumers result is returned without conversion.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("for_consumers", _opsClass);
            if (_so == null)
                continue;
            EventChannelOperations _self = (EventChannelOperations)_so.servant;
            try {
                org.omg.CosEventChannelAdmin.ConsumerAdmin _return = _self.for_consumers();
                return _return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Event-service counterpart of default_supplier_admin. It returns the CosEventChannelAdmin
     * SupplierAdmin type.
     */
    public org.omg.CosEventChannelAdmin.SupplierAdmin for_suppliers()
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = _request("for_suppliers", true);
                    _input = _invoke(_output);
                    // Decoded with the event-service SupplierAdminHelper, matching the declared
                    // return type.
                    org.omg.CosEventChannelAdmin.SupplierAdmin _return = org.omg.CosEventChannelAdmin.SupplierAdminHelper.read(_input);
                    return _return;
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("for_suppliers", _opsClass);
            if (_so == null)
                continue;
            EventChannelOperations _self = (EventChannelOperations)_so.servant;
            try {
                org.omg.CosEventChannelAdmin.SupplierAdmin _return = _self.for_suppliers();
                return _return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Fetches the channel's administrative properties as an array of name and value Property
     * pairs.
     */
    public org.omg.CosNotification.Property[] get_admin()
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = _request("get_admin", true);
                    _input = _invoke(_output);
                    // AdminPropertiesHelper decodes the IDL sequence into a Java array, one
                    // element per property.
                    org.omg.CosNotification.Property _return[] = AdminPropertiesHelper.read(_input);
                    return _return;
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            // Local path returns the servant's array as is.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_admin", _opsClass);
            if (_so == null)
                continue;
            EventChannelOperations _self = (EventChannelOperations)_so.servant;
            try {
                org.omg.CosNotification.Property _return[] = _self.get_admin();
                return _return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Lists the ids of every consumer admin on the channel. The ids are the same ints that
     * get_consumeradmin accepts and that new_for_consumers hands out.
     */
    public int[] get_all_consumeradmins()
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = _request("get_all_consumeradmins", true);
                    _input = _invoke(_output);
                    // AdminIDSeqHelper decodes the IDL sequence of AdminID values into an int
                    // array, with one element per id in the order the server sent them.
                    int _return[] = AdminIDSeqHelper.read(_input);
                    return _return;
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            // Direct servant call when colocated.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_all_consumeradmins", _opsClass);
            if (_so == null)
                continue;
            EventChannelOperations _self = (EventChannelOperations)_so.servant;
            try {
                int _return[] = _self.get_all_consumeradmins();
                return _return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Supplier-side twin of get_all_consumeradmins, listing the ids that get_supplieradmin
     * accepts.
     */
    public int[] get_all_supplieradmins()
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = _request("get_all_supplieradmins", true);
                    _input = _invoke(_output);
                    // Same sequence helper as the consumer list, because both are sequences of
                    // AdminID.
                    int _return[] = AdminIDSeqHelper.read(_input);
                    return _return;
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_all_supplieradmins", _opsClass);
            if (_so == null)
                continue;
            EventChannelOperations _self = (EventChannelOperations)_so.servant;
            try {
                int _return[] = _self.get_all_supplieradmins();
                return _return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Looks up one consumer admin by its numeric id. An unknown id is reported as the checked
     * AdminNotFound, not as a null result.
     */
    public ConsumerAdmin get_consumeradmin(int id)
        throws AdminNotFound
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = _request("get_consumeradmin", true);
                    // The in-argument is written after the request header and before _invoke.
                    // Arguments must be written in IDL signature order, and here there is just
                    // this one.
                    AdminIDHelper.write(_output, id);
                    _input = _invoke(_output);
                    ConsumerAdmin _return = ConsumerAdminHelper.read(_input);
                    return _return;
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    // Compares the reply's repository id with AdminNotFound's. On a match, the
                    // exception body is decoded from the exception stream and thrown as the
                    // checked type the method declares.
                    if (_exception_id.equals(AdminNotFoundHelper.id()))
                        throw AdminNotFoundHelper.read(ex.getInputStream());
                    // Any other user exception id falls through to UNKNOWN.
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_consumeradmin", _opsClass);
            if (_so == null)
                continue;
            EventChannelOperations _self = (EventChannelOperations)_so.servant;
            try {
                // Locally, AdminNotFound from the servant propagates directly without a repository
                // id check.
                ConsumerAdmin _return = _self.get_consumeradmin(id);
                return _return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    public org.omg.CosNotification.Property[] get_qos()
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = _request("get_qos", true);
                    _input = _invoke(_output);
                    org.omg.CosNotification.Property _return[] = QoSPropertiesHelper.read(_input);
                    return _return;
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
            if (_so == null)
                continue;
            EventChannelOperations _self = (EventChannelOperations)_so.servant;
            try {
                org.omg.CosNotification.Property _return[] = _self.get_qos();
                return _return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Supplier-side lookup by id. It mirrors get_consumeradmin, including the AdminNotFound
     * mapping.
     */
    public SupplierAdmin get_supplieradmin(int id)
        throws AdminNotFound
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = _request("get_supplieradmin", true);
                    // Sends the admin id as the single in-argument.
                    AdminIDHelper.write(_output, id);
                    _input = _invoke(_output);
                    SupplierAdmin _return = SupplierAdminHelper.read(_input);
                    return _return;
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    // Only AdminNotFound is turned back into a checked exception. Every other id
                    // becomes UNKNOWN.
                    if (_exception_id.equals(AdminNotFoundHelper.id()))
                        throw AdminNotFoundHelper.read(ex.getInputStream());
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_supplieradmin", _opsClass);
            if (_so == null)
                continue;
            EventChannelOperations _self = (EventChannelOperations)_so.servant;
            try {
                SupplierAdmin _return = _self.get_supplieradmin(id);
                return _return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Creates a new consumer admin using the given InterFilterGroupOperator. The admin is returned
     * as the result, and its id comes back through the out holder.
     */
    public ConsumerAdmin new_for_consumers(InterFilterGroupOperator op, IntHolder id)
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = _request("new_for_consumers", true);
                    // op is the only in-argument. id is an out parameter, so its current value is
                    // never sent.
                    InterFilterGroupOperatorHelper.write(_output, op);
                    _input = _invoke(_output);
                    // The reply holds the return value first and the out parameter after it. These
                    // two reads must stay in this order, or the id would be decoded from the bytes
                    // of the reference.
                    ConsumerAdmin _return = ConsumerAdminHelper.read(_input);
                    // Assigns into the caller's holder, so id must be non-null. After the call,
                    // id.value holds the new admin's id for later get_consumeradmin lookups.
                    id.value = AdminIDHelper.read(_input);
                    return _return;
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("new_for_consumers", _opsClass);
            if (_so == null)
                continue;
            EventChannelOperations _self = (EventChannelOperations)_so.servant;
            try {
                // The same holder object goes to the servant, which sets id.value itself.
                ConsumerAdmin _return = _self.new_for_consumers(op, id);
                return _return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Supplier-side twin of new_for_consumers: it creates a supplier admin and returns its id
     * through the holder.
     */
    public SupplierAdmin new_for_suppliers(InterFilterGroupOperator op, IntHolder id)
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = _request("new_for_suppliers", true);
                    InterFilterGroupOperatorHelper.write(_output, op);
                    _input = _invoke(_output);
                    // Result first, then the out id, in reply order.
                    SupplierAdmin _return = SupplierAdminHelper.read(_input);
                    // The holder must be non-null, since its value field is written here.
                    id.value = AdminIDHelper.read(_input);
                    return _return;
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("new_for_suppliers", _opsClass);
            if (_so == null)
                continue;
            EventChannelOperations _self = (EventChannelOperations)_so.servant;
            try {
                // Colocated servant fills the caller's holder directly.
                SupplierAdmin _return = _self.new_for_suppliers(op, id);
                return _return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the event types the channel reports as offered, as an array of EventType.
     */
    public org.omg.CosNotification.EventType[] obtain_offered_types()
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = _request("obtain_offered_types", true);
                    _input = _invoke(_output);
                    // EventTypeSeqHelper decodes the sequence. An empty sequence yields a
                    // zero-length array.
                    org.omg.CosNotification.EventType _return[] = EventTypeSeqHelper.read(_input);
                    return _return;
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            // Direct servant call when colocated.
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_offered_types", _opsClass);
            if (_so == null)
                continue;
            EventChannelOperations _self = (EventChannelOperations)_so.servant;
            try {
                org.omg.CosNotification.EventType _return[] = _self.obtain_offered_types();
                return _return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Returns the event types the channel reports as subscribed. It shares the decoding with
     * obtain_offered_types and differs only in operation name.
     */
    public org.omg.CosNotification.EventType[] obtain_subscribed_types()
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = _request("obtain_subscribed_types", true);
                    _input = _invoke(_output);
                    // Same EventType sequence helper as the offered list.
                    org.omg.CosNotification.EventType _return[] = EventTypeSeqHelper.read(_input);
                    return _return;
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            }
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_subscribed_types", _opsClass);
            if (_so == null)
                continue;
            EventChannelOperations _self = (EventChannelOperations)_so.servant;
            try {
                org.omg.CosNotification.EventType _return[] = _self.obtain_subscribed_types();
                return _return;
            } finally {
                _servant_postinvoke(_so);
            }
        }
    }

    /**
     * Sends new administrative properties. The only user exception it maps back is
     * UnsupportedAdmin. Like destroy, it exits through the break after either path.
     */
    public void set_admin(org.omg.CosNotification.Property admin[])
        throws UnsupportedAdmin
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = _request("set_admin", true);
                    // Writes the whole array as one IDL sequence of properties. This must happen
                    // before _invoke sends the request.
                    AdminPropertiesHelper.write(_output, admin);
                    _input = _invoke(_output);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    // A matching id is decoded into the checked UnsupportedAdmin, so the caller
                    // can see which settings were refused.
                    if (_exception_id.equals(UnsupportedAdminHelper.id()))
                        throw UnsupportedAdminHelper.read(ex.getInputStream());
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            } else {
                // Colocated branch. The servant's UnsupportedAdmin passes straight up to the
                // caller.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_admin", _opsClass);
                if (_so == null)
                    continue;
                EventChannelOperations _self = (EventChannelOperations)_so.servant;
                try {
                    _self.set_admin(admin);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
            // Normal exit after a completed remote or local call.
            break;
        }
    }

    /**
     * Sends QoS properties. It uses the same if/else and break shape as set_admin, with
     * UnsupportedQoS as the declared exception.
     */
    public void set_qos(org.omg.CosNotification.Property qos[])
        throws UnsupportedQoS
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = _request("set_qos", true);
                    // QoSPropertiesHelper writes the same Property layout as AdminPropertiesHelper
                    // but under the QoS sequence type.
                    QoSPropertiesHelper.write(_output, qos);
                    _input = _invoke(_output);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    // Only UnsupportedQoS is rebuilt from the exception stream. Anything else
                    // becomes UNKNOWN.
                    if (_exception_id.equals(UnsupportedQoSHelper.id()))
                        throw UnsupportedQoSHelper.read(ex.getInputStream());
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            } else {
                // Local path calls the servant's set_qos directly.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
                if (_so == null)
                    continue;
                EventChannelOperations _self = (EventChannelOperations)_so.servant;
                try {
                    _self.set_qos(qos);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
            break;
        }
    }

    /**
     * Checks required_qos without applying it. available_qos is an out holder for the ranges the
     * channel could support, and it must be non-null.
     */
    public void validate_qos(org.omg.CosNotification.Property required_qos[], NamedPropertyRangeSeqHolder available_qos)
        throws UnsupportedQoS
    {
        for (;;) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try {
                    _output = _request("validate_qos", true);
                    // Only required_qos is marshalled. The holder is out-only, so its prior value
                    // never leaves the client.
                    QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // Reached only on a normal reply. If UnsupportedQoS comes back, _invoke throws
                    // before this line and available_qos keeps its earlier value.
                    available_qos.value = NamedPropertyRangeSeqHelper.read(_input);
                } catch(org.omg.CORBA.portable.RemarshalException ex) {
                    continue;
                } catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _exception_id = ex.getId();
                    if (_exception_id.equals(UnsupportedQoSHelper.id()))
                        throw UnsupportedQoSHelper.read(ex.getInputStream());
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                } finally {
                    _releaseReply(_input);
                }
            } else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
                if (_so == null)
                    continue;
                EventChannelOperations _self = (EventChannelOperations)_so.servant;
                try {
                    // Colocated servant writes into the caller's holder itself.
                    _self.validate_qos(required_qos, available_qos);
                } finally {
                    _servant_postinvoke(_so);
                }
            }
            // Leaves the loop once validation has completed on either path.
            break;
        }
    }
}
