/*
 * Client-side proxy that forwards each remote operation of a structured pull-supplier proxy either
 * over the ORB or straight to a servant in the same process. Each operation runs the same loop.
 * When the target is remote, it marshals the operation name and arguments into a request, invokes
 * it and unmarshals the reply. When the target is local, it asks the ORB for the servant, calls it
 * directly and then hands it back. A RemarshalException, or a null servant on the local path,
 * sends control round the loop to choose a path again. Declared user exceptions are rebuilt from
 * the reply, any other one becomes a CORBA UNKNOWN, and the static _opsClass, resolved once
 * through classForName, tells the local path which operations interface the servant must
 * implement.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CosNotifyComm.StructuredPullSupplier;

/**
 * Extends ObjectImpl, so the delegate the ORB installs supplies _request, _invoke, _is_local and
 * the servant hooks used below; the three interfaces let one reference be used as a proxy
 * supplier, a structured pull supplier, or both.
 */
public class _StructuredProxyPullSupplierStub
        extends ObjectImpl
        implements StructuredProxyPullSupplier, ProxySupplier, StructuredPullSupplier {

    /**
     * Reads the MyAdmin attribute; on the wire an IDL attribute read is the operation
     * "_get_MyAdmin", while the local path asks for the servant under the plain name "MyAdmin".
     */
    public org.omg.CosNotifyChannelAdmin.ConsumerAdmin MyAdmin() {
        // Only a return or a throw leaves this loop, so every RemarshalException or null servant
        // leads to another full attempt rather than an error.
        while (true) {
            // _is_local is checked again on each pass, so a retry can switch between the remote
            // and the collocated path.
            if (!_is_local()) {
                // Both streams start null so the finally block has a defined value to pass to
                // _releaseReply when a failure comes before _invoke returns.
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    // The second argument marks the request as expecting a reply, which this
                    // getter needs in order to obtain the admin reference.
                    $out = _request("_get_MyAdmin", true);
                    // _invoke sends the request and waits for the reply; a declared user exception
                    // arrives as ApplicationException, and a request to resend arrives as
                    // RemarshalException.
                    $in = _invoke($out);
                    // The reply body is just an object reference, decoded by its helper into a
                    // ConsumerAdmin.
                    return org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read($in);
                } catch (RemarshalException $e) {
                    // RemarshalException means the ORB wants the request sent again, for example
                    // after a location forward, so the loop restarts and builds a fresh request.
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    // This attribute declares no user exceptions, so any id reaching here is
                    // reported as UNKNOWN with that repository id appended.
                    String _id = $e.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                    // Runs after the return value has been read, so the reply stream is released
                    // only once the result is fully unmarshalled.
                    _releaseReply($in);
                }
            } else {
                // Returns null when the servant cannot be used directly for this call; the loop
                // then repeats instead of falling out of the method.
                ServantObject $so = _servant_preinvoke("MyAdmin", _opsClass);
                if ($so != null) {
                    // The cast relies on _opsClass: the servant was requested as an implementation
                    // of that operations interface.
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        return _self.MyAdmin();
                    } finally {
                        // In finally so the ORB learns the local call is over even when the
                        // servant throws; each non-null preinvoke must be paired with this call.
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Same scheme as MyAdmin for the MyType attribute, sent as "_get_MyType"; the reply holds one
     * ProxyType enum value read by ProxyTypeHelper.
     */
    public org.omg.CosNotifyChannelAdmin.ProxyType MyType() {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("_get_MyType", true);
                    $in = _invoke($out);
                    return org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read($in);
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply($in);
                }
            } else {
                ServantObject $so = _servant_preinvoke("MyType", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        return _self.MyType();
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }
    /**
     * Computed once at class initialization: if the cache field is still null, classForName loads
     * the operations interface and the result is stored there too, so afterwards both fields refer
     * to the same Class. On first load the cache is null, the conditional takes its right branch,
     * and both end up holding StructuredProxyPullSupplierOperations. Because the cache field has
     * no initializer, declaring it after this line does not reset it to null.
     */
    public final static java.lang.Class _opsClass = ((((org.omg.CosNotifyChannelAdmin._StructuredProxyPullSupplierStub.structuredProxyPullSupplierOperationsClass) != null)) ? (org.omg.CosNotifyChannelAdmin._StructuredProxyPullSupplierStub.structuredProxyPullSupplierOperationsClass) : (org.omg.CosNotifyChannelAdmin._StructuredProxyPullSupplierStub.structuredProxyPullSupplierOperationsClass = _StructuredProxyPullSupplierStub.classForName("org.omg.CosNotifyChannelAdmin.StructuredProxyPullSupplierOperations")));

    // cached operations interface class, resolved on first use
    static Class structuredProxyPullSupplierOperationsClass;

    /**
     * Answers the ORB's type queries with the repository ids listed below; it returns the same
     * static array on every call rather than a copy.
     */
    public String[] _ids() {
        return (_interfaces);
    }
    /**
     * Repository ids of the IDL interfaces this stub answers for, one per entry; the ORB can
     * consult them when checking whether the reference supports a given type.
     */
    public final static String[] _interfaces = {
            "IDL:omg.org/CosNotification/QoSAdmin:1.0",
            "IDL:omg.org/CosNotifyChannelAdmin/StructuredProxyPullSupplier:1.0",
            "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0",
            "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0",
            "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0",
            "IDL:omg.org/CosNotifyComm/StructuredPullSupplier:1.0"
    };

    /**
     * Sends the filter reference as the only argument and returns the FilterID the target assigns;
     * if the target answers 7, the int 7 is returned and can later be passed to get_filter or
     * remove_filter.
     */
    public int add_filter(org.omg.CosNotifyFilter.Filter new_filter) {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("add_filter", true);
                    // Arguments must be written after _request and before _invoke, in IDL
                    // parameter order, or the target would decode a different message.
                    org.omg.CosNotifyFilter.FilterHelper.write($out, new_filter);
                    $in = _invoke($out);
                    return org.omg.CosNotifyFilter.FilterIDHelper.read($in);
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    // add_filter declares no user exceptions, so any ApplicationException becomes
                    // UNKNOWN with its id appended.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply($in);
                }
            } else {
                ServantObject $so = _servant_preinvoke("add_filter", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        // The filter object reaches the servant as is, with no marshalling.
                        return _self.add_filter(new_filter);
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Loads a class by name through Class.forName and turns a missing class into
     * NoClassDefFoundError. Since that is an Error, a failure while _opsClass is being initialized
     * propagates as this error rather than wrapped in ExceptionInInitializerError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Registers the pull consumer with the proxy; the consumer reference is the only argument and
     * the reply has no body, so success is simply a normal return.
     */
    public void connect_structured_pull_consumer(org.omg.CosNotifyComm.StructuredPullConsumer pull_consumer) throws org.omg.CosEventChannelAdmin.AlreadyConnected {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("connect_structured_pull_consumer", true);
                    org.omg.CosNotifyComm.StructuredPullConsumerHelper.write($out, pull_consumer);
                    $in = _invoke($out);
                    // Nothing to read, because a void operation's reply carries no result and
                    // reaching this line means no exception came back.
                    return;
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    // AlreadyConnected is the only declared exception: an id equal to
                    // AlreadyConnectedHelper.id() is rebuilt as that type, while any other id
                    // becomes UNKNOWN.
                    if (_id.equals(org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.id())) {
                        // The exception's fields are decoded from the ApplicationException's own
                        // stream, not from $in, which stays null because _invoke threw before
                        // assigning it.
                        throw org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.read($e.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } finally {
                    _releaseReply($in);
                }
            } else {
                ServantObject $so = _servant_preinvoke("connect_structured_pull_consumer", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        // The explicit return after the call matters, since without it the finally
                        // block would finish and the loop would call the servant again.
                        _self.connect_structured_pull_consumer(pull_consumer);
                        return;
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Tells the proxy to disconnect this supplier; it takes no arguments, returns nothing and
     * declares no user exceptions.
     */
    public void disconnect_structured_pull_supplier() {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("disconnect_structured_pull_supplier", true);
                    $in = _invoke($out);
                    return;
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply($in);
                }
            } else {
                ServantObject $so = _servant_preinvoke("disconnect_structured_pull_supplier", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        _self.disconnect_structured_pull_supplier();
                        return;
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Returns the FilterIDs known to the target as one int sequence, such as ids handed out
     * earlier by add_filter.
     */
    public int[] get_all_filters() {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("get_all_filters", true);
                    $in = _invoke($out);
                    return org.omg.CosNotifyFilter.FilterIDSeqHelper.read($in);
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply($in);
                }
            } else {
                ServantObject $so = _servant_preinvoke("get_all_filters", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        return _self.get_all_filters();
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Looks up one filter by its FilterID; the int is written through FilterIDHelper so it matches
     * the IDL typedef on the wire.
     */
    public org.omg.CosNotifyFilter.Filter get_filter(int filter) throws org.omg.CosNotifyFilter.FilterNotFound {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("get_filter", true);
                    org.omg.CosNotifyFilter.FilterIDHelper.write($out, filter);
                    $in = _invoke($out);
                    return org.omg.CosNotifyFilter.FilterHelper.read($in);
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    // A reply whose id equals FilterNotFoundHelper.id() is rebuilt as
                    // FilterNotFound for the caller, and every other user exception id is turned
                    // into UNKNOWN.
                    if (_id.equals(org.omg.CosNotifyFilter.FilterNotFoundHelper.id())) {
                        throw org.omg.CosNotifyFilter.FilterNotFoundHelper.read($e.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } finally {
                    _releaseReply($in);
                }
            } else {
                ServantObject $so = _servant_preinvoke("get_filter", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        return _self.get_filter(filter);
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Fetches the proxy's QoS settings as an array of Property entries decoded by
     * QoSPropertiesHelper.
     */
    public org.omg.CosNotification.Property[] get_qos() {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("get_qos", true);
                    $in = _invoke($out);
                    return org.omg.CosNotification.QoSPropertiesHelper.read($in);
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply($in);
                }
            } else {
                ServantObject $so = _servant_preinvoke("get_qos", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        return _self.get_qos();
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Reads the lifetime_filter attribute; the Java getter and setter share one name, and only the
     * wire names _get_lifetime_filter and _set_lifetime_filter tell them apart.
     */
    public org.omg.CosNotifyFilter.MappingFilter lifetime_filter() {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("_get_lifetime_filter", true);
                    $in = _invoke($out);
                    return org.omg.CosNotifyFilter.MappingFilterHelper.read($in);
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply($in);
                }
            } else {
                // The local path asks for the servant under the plain attribute name, which the
                // getter and the setter both use.
                ServantObject $so = _servant_preinvoke("lifetime_filter", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        return _self.lifetime_filter();
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Writes the lifetime_filter attribute: the new MappingFilter is the only argument and the
     * reply carries nothing.
     */
    public void lifetime_filter(org.omg.CosNotifyFilter.MappingFilter _val) {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("_set_lifetime_filter", true);
                    org.omg.CosNotifyFilter.MappingFilterHelper.write($out, _val);
                    $in = _invoke($out);
                    return;
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply($in);
                }
            } else {
                ServantObject $so = _servant_preinvoke("lifetime_filter", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        _self.lifetime_filter(_val);
                        return;
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Queries the event types offered; the ObtainInfoMode enum is written as the single argument,
     * and an EventType array is decoded from the reply.
     */
    public org.omg.CosNotification.EventType[] obtain_offered_types(org.omg.CosNotifyChannelAdmin.ObtainInfoMode mode) {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("obtain_offered_types", true);
                    org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper.write($out, mode);
                    $in = _invoke($out);
                    return org.omg.CosNotification.EventTypeSeqHelper.read($in);
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply($in);
                }
            } else {
                ServantObject $so = _servant_preinvoke("obtain_offered_types", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        return _self.obtain_offered_types(mode);
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Same scheme as the lifetime_filter getter, applied to the priority_filter attribute and sent
     * as "_get_priority_filter".
     */
    public org.omg.CosNotifyFilter.MappingFilter priority_filter() {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("_get_priority_filter", true);
                    $in = _invoke($out);
                    return org.omg.CosNotifyFilter.MappingFilterHelper.read($in);
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply($in);
                }
            } else {
                ServantObject $so = _servant_preinvoke("priority_filter", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        return _self.priority_filter();
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Same scheme as the lifetime_filter setter, applied to priority_filter and sent as
     * "_set_priority_filter".
     */
    public void priority_filter(org.omg.CosNotifyFilter.MappingFilter _val) {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("_set_priority_filter", true);
                    org.omg.CosNotifyFilter.MappingFilterHelper.write($out, _val);
                    $in = _invoke($out);
                    return;
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _id);
                } finally {
                    _releaseReply($in);
                }
            } else {
                ServantObject $so = _servant_preinvoke("priority_filter", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        _self.priority_filter(_val);
                        return;
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Pulls a structured event and returns it once the reply arrives; the stub sets no timeout of
     * its own, so how long the call waits depends on the target and the ORB.
     */
    public org.omg.CosNotification.StructuredEvent pull_structured_event() throws org.omg.CosEventComm.Disconnected {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("pull_structured_event", true);
                    $in = _invoke($out);
                    return org.omg.CosNotification.StructuredEventHelper.read($in);
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    // Disconnected is the only declared exception and is rebuilt from the
                    // exception stream; other ids become UNKNOWN.
                    if (_id.equals(org.omg.CosEventComm.DisconnectedHelper.id())) {
                        throw org.omg.CosEventComm.DisconnectedHelper.read($e.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } finally {
                    _releaseReply($in);
                }
            } else {
                ServantObject $so = _servant_preinvoke("pull_structured_event", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        return _self.pull_structured_event();
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Clears the target's filters; it takes no arguments, returns no result and declares no user
     * exceptions.
     */
    public void remove_all_filters() {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("remove_all_filters", true);
                    $in = _invoke($out);
                    return;
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                } finally {
                    _releaseReply($in);
                }
            } else {
                ServantObject $so = _servant_preinvoke("remove_all_filters", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        _self.remove_all_filters();
                        return;
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Removes the filter with the given FilterID; passing 7, as returned by add_filter, writes 7
     * and expects an empty reply, while a FilterNotFound reply is rethrown as that type.
     */
    public void remove_filter(int filter) throws org.omg.CosNotifyFilter.FilterNotFound {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("remove_filter", true);
                    org.omg.CosNotifyFilter.FilterIDHelper.write($out, filter);
                    $in = _invoke($out);
                    return;
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    if (_id.equals(org.omg.CosNotifyFilter.FilterNotFoundHelper.id())) {
                        throw org.omg.CosNotifyFilter.FilterNotFoundHelper.read($e.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } finally {
                    _releaseReply($in);
                }
            } else {
                ServantObject $so = _servant_preinvoke("remove_filter", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        _self.remove_filter(filter);
                        return;
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Sends the requested QoS properties; a rejection declared as UnsupportedQoS is rethrown as
     * that type, and any other user exception becomes UNKNOWN.
     */
    public void set_qos(org.omg.CosNotification.Property[] qos) throws org.omg.CosNotification.UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("set_qos", true);
                    org.omg.CosNotification.QoSPropertiesHelper.write($out, qos);
                    $in = _invoke($out);
                    return;
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    if (_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id())) {
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read($e.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } finally {
                    _releaseReply($in);
                }
            } else {
                // The QoS array is passed to the local servant directly, without marshalling.
                ServantObject $so = _servant_preinvoke("set_qos", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        _self.set_qos(qos);
                        return;
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Sends two EventType sequences, added then removed; the writes must stay in that order
     * because the receiver reads them by position.
     */
    public void subscription_change(org.omg.CosNotification.EventType[] added, org.omg.CosNotification.EventType[] removed) throws org.omg.CosNotifyComm.InvalidEventType {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("subscription_change", true);
                    org.omg.CosNotification.EventTypeSeqHelper.write($out, added);
                    org.omg.CosNotification.EventTypeSeqHelper.write($out, removed);
                    $in = _invoke($out);
                    return;
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    if (_id.equals(org.omg.CosNotifyComm.InvalidEventTypeHelper.id())) {
                        throw org.omg.CosNotifyComm.InvalidEventTypeHelper.read($e.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } finally {
                    _releaseReply($in);
                }
            } else {
                ServantObject $so = _servant_preinvoke("subscription_change", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        _self.subscription_change(added, removed);
                        return;
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Variant of pull_structured_event whose reply also carries a boolean out parameter, which is
     * stored in has_event for the caller to check before using the event.
     */
    public org.omg.CosNotification.StructuredEvent try_pull_structured_event(org.omg.CORBA.BooleanHolder has_event) throws org.omg.CosEventComm.Disconnected {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("try_pull_structured_event", true);
                    $in = _invoke($out);
                    // The return value is read before the out parameter because the reply encodes
                    // the result first and out parameters after it; swapping these reads would
                    // misparse the stream.
                    org.omg.CosNotification.StructuredEvent $result = org.omg.CosNotification.StructuredEventHelper.read($in);
                    // has_event must not be null, or this line throws NullPointerException after
                    // the event has already been read; the stub fills the holder's value and keeps
                    // the same holder.
                    has_event.value = $in.read_boolean();
                    return $result;
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    if (_id.equals(org.omg.CosEventComm.DisconnectedHelper.id())) {
                        throw org.omg.CosEventComm.DisconnectedHelper.read($e.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } finally {
                    _releaseReply($in);
                }
            } else {
                ServantObject $so = _servant_preinvoke("try_pull_structured_event", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        // Locally the holder itself is passed on, so the servant sets
                        // has_event.value directly.
                        return _self.try_pull_structured_event(has_event);
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Checks required_qos against the target; required_qos travels as an in parameter and the
     * available ranges come back through the available_qos holder.
     */
    public void validate_event_qos(org.omg.CosNotification.Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws org.omg.CosNotification.UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("validate_event_qos", true);
                    org.omg.CosNotification.QoSPropertiesHelper.write($out, required_qos);
                    $in = _invoke($out);
                    // The reply body holds only the out parameter, so it is read straight into the
                    // caller's holder, which therefore must not be null.
                    available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read($in);
                    return;
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    if (_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id())) {
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read($e.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } finally {
                    _releaseReply($in);
                }
            } else {
                ServantObject $so = _servant_preinvoke("validate_event_qos", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        // The caller's holder is handed to the servant, which fills available_qos
                        // itself on the local path.
                        _self.validate_event_qos(required_qos, available_qos);
                        return;
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

    /**
     * Same exchange as validate_event_qos under the operation name validate_qos: QoS properties go
     * out, a NamedPropertyRange sequence comes back into available_qos, and UnsupportedQoS is
     * rethrown when declared.
     */
    public void validate_qos(org.omg.CosNotification.Property[] required_qos, org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws org.omg.CosNotification.UnsupportedQoS {
        while (true) {
            if (!_is_local()) {
                OutputStream $out = null;
                InputStream $in = null;
                try {
                    $out = _request("validate_qos", true);
                    org.omg.CosNotification.QoSPropertiesHelper.write($out, required_qos);
                    $in = _invoke($out);
                    available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read($in);
                    return;
                } catch (RemarshalException $e) {
                    continue;
                } catch (org.omg.CORBA.portable.ApplicationException $e) {
                    String _id = $e.getId();
                    if (_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id())) {
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read($e.getInputStream());
                    } else {
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                    }
                } finally {
                    _releaseReply($in);
                }
            } else {
                ServantObject $so = _servant_preinvoke("validate_qos", _opsClass);
                if ($so != null) {
                    StructuredProxyPullSupplierOperations _self = (StructuredProxyPullSupplierOperations) $so.servant;
                    try {
                        _self.validate_qos(required_qos, available_qos);
                        return;
                    } finally {
                        _servant_postinvoke($so);
                    }
                }
            }
        }
    }

}
