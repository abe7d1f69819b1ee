/*
 * Client-side proxy that forwards every pull, filter-admin, QoS and attribute call to an
 * event-channel proxy supplier. The target may be reached through the ORB or may be a servant in
 * the same process. Each public method runs the same loop. When _is_local() is false, it marshals
 * the arguments into a request, invokes it, decodes the result and any out parameters, and turns
 * declared user exceptions back into their Java types. Otherwise it gets the colocated servant
 * through _servant_preinvoke and calls it directly. The loop ends only by returning or throwing,
 * and all instances share the static _opsClass and the _interfaces list of repository IDs.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Client stub for a ProxyPullSupplier: the supplier side of an event channel
 * through which events can be pulled.
 */

public class _ProxyPullSupplierStub extends org.omg.CORBA.portable.ObjectImpl
                    implements com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplier,
                               com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplier, org.omg.CosNotifyChannelAdmin.ProxyPullSupplier
{

    /**
     * Connect a pull consumer to the event channels.
     * A PullSupplier is setup using a proxy supplier.
     * @param pull_consumer A object implementing the org::omg::CosEventComm::PullConsumer interface. The
     *	                     proxy supplier will use this interface to call. on the suplier back
     */

    public void connect_any_pull_consumer(org.omg.CosEventComm.PullConsumer pull_consumer) throws org.omg.CosEventChannelAdmin.AlreadyConnected {
        // Each pass of this loop picks the remote or the local path afresh. A resend request or an
        // unusable servant sends control back here, so _is_local() is checked again before the
        // next attempt. The only ways out are a return or a thrown exception.
        while (true) {
            // _is_local() is true when the ORB reports the target servant in the same process. In
            // that case the call skips marshaling and goes straight to the servant object.
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // The second argument, true, asks for a reply, so this is a two-way call. The
                    // operation name is the string the server dispatches on, so it must match the
                    // IDL operation exactly.
                    _output = _request("connect_any_pull_consumer", true);
                    // The consumer reference is the whole request body. PullConsumerHelper writes
                    // it as an object reference, and the server reads the arguments back in the
                    // same order they are written.
                    org.omg.CosEventComm.PullConsumerHelper.write(_output, pull_consumer);
                    // _invoke sends the request and blocks until the reply arrives. A user
                    // exception raised by the server comes back as ApplicationException, and an
                    // ORB request to resend comes back as RemarshalException.
                    _input = _invoke(_output);
                    // The operation is void, so the reply body is not read. Returning here still
                    // runs the finally block, which releases the reply.
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException remarshaledIt) {
                    // A RemarshalException means the ORB wants the request sent again, for example
                    // after a location forward. The continue builds a brand-new request on the
                    // next pass rather than reusing _output.
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    // getId() gives the repository ID of the user exception the server raised.
                    // Matching on this string is how the stub tells the declared exception apart
                    // from anything else.
                    String _id = ex.getId();
                    // AlreadyConnected is the only user exception this operation declares, so only
                    // it is decoded from the reply stream and rethrown with its own type. Any
                    // other ID is wrapped in CORBA UNKNOWN, which carries the ID in its message.
                    if (_id.equals(org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.id()))
                        throw org.omg.CosEventChannelAdmin.AlreadyConnectedHelper.read(ex.getInputStream());
                    else
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally {
                    // The finally runs on every exit: return, continue and each throw. If _invoke
                    // never produced a reply, _input is still null when it is passed here.
                    _releaseReply(_input);
                }
            }
            else {
                // _servant_preinvoke asks for the colocated servant and checks it against
                // _opsClass. The servant must therefore implement the ProxyPullSupplierOperations
                // interface that _opsClass names.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("connect_any_pull_consumer", _opsClass);
                // A null result means the servant cannot be called directly on this pass. Going
                // round the loop re-tests _is_local(), so the call may take the remote path
                // instead.
                if (_so == null)
                    continue;
                // The servant field is typed as Object, so it is cast to the interface that
                // _opsClass names. That interface was checked in the preinvoke step.
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    // This is a plain Java call with no marshaling. The servant receives the same
                    // consumer reference the caller passed, and an AlreadyConnected it throws
                    // reaches the caller unchanged.
                    _self.connect_any_pull_consumer(pull_consumer);
                    return;
                }
                finally {
                    // Every non-null preinvoke must be paired with a postinvoke so the ORB can
                    // release the servant. Putting it in finally keeps the pairing when the
                    // servant throws.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Disconnect the pull consumer.
     */

    public void disconnect_pull_supplier() {
        // This operation takes no arguments and declares no user exceptions. Its loop therefore
        // has no branch that rebuilds a typed exception.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // With no arguments, the request holds only its header. It is sent as soon as
                    // it is created.
                    _output = _request("disconnect_pull_supplier", true);
                    _input = _invoke(_output);
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException remarshaledIt) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    // No user exception is declared here, so every ApplicationException becomes
                    // UNKNOWN. The message is "Unexpected User Exception;" with the repository ID
                    // appended directly, with no space between them.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // The local path uses the same operation name as the remote request. It is checked
                // against the shared _opsClass, as every operation in this class is.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("disconnect_pull_supplier", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    // The servant carries out the disconnect directly. No reply stream exists on
                    // this path, so nothing is released apart from the postinvoke in finally.
                    _self.disconnect_pull_supplier();
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * While the class is being initialised, opsOperationsClass still holds its default null. The
     * conditional therefore calls loadClass once and stores the Class in both fields. If the
     * lookup fails, the NoClassDefFoundError surfaces during class initialisation, before any stub
     * can be used.
     */
    public static final Class _opsClass = _ProxyPullSupplierStub.opsOperationsClass != null ? _ProxyPullSupplierStub.opsOperationsClass : (_ProxyPullSupplierStub.opsOperationsClass = loadClass("com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations"));
    /**
     * These are the repository IDs of every IDL interface this stub stands for, starting with the
     * most derived one. _ids() returns this array, and it is what type checks and narrowing
     * compare against.
     */
    public static final String _interfaces[] = {
        "IDL:iona.com/IT_NotifyChannelAdmin/ProxyPullSupplier:1.0", "IDL:omg.org/CosNotifyComm/PullSupplier:1.0", "IDL:iona.com/IT_NotifyChannelAdmin/IT_ProxySupplier:1.0", "IDL:iona.com/IT_NotifyChannelAdmin/NotifyProxySupplier:1.0", "IDL:omg.org/CosNotification/QoSAdmin:1.0", "IDL:omg.org/CosEventComm/PullSupplier:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxySupplier:1.0", "IDL:omg.org/CosNotifyChannelAdmin/ProxyPullSupplier:1.0", "IDL:omg.org/CosNotifyComm/NotifySubscribe:1.0", "IDL:omg.org/CosNotifyFilter/FilterAdmin:1.0"
    };
    /**
     * This is a package-private cache of the operations Class. Only the _opsClass initializer
     * writes it.
     */
    static Class opsOperationsClass;

    /**
     * The ObjectImpl machinery calls this to learn which interfaces the reference supports. It
     * returns the shared static array itself, so changing the returned array would change it for
     * every instance.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * MyAdmin is an attribute read. It follows the same remote-or-local loop as the operations,
     * but the request name sent over the wire is different.
     */
    public org.omg.CosNotifyChannelAdmin.ConsumerAdmin MyAdmin() {
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // An attribute getter goes over the wire as "_get_" followed by the attribute
                    // name. The local path below passes the plain name "MyAdmin" to
                    // _servant_preinvoke instead.
                    _output = _request("_get_MyAdmin", true);
                    _input = _invoke(_output);
                    // The admin reference has to be decoded here, before finally releases the
                    // reply stream. ConsumerAdminHelper turns the object reference in the reply
                    // into the ConsumerAdmin type.
                    org.omg.CosNotifyChannelAdmin.ConsumerAdmin _ret = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read(_input);
                    return _ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException _remarshal) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    // The attribute accessors build their message as "Unexpected UserException : "
                    // plus the ID. This differs from the text used by the operation methods, so
                    // anything that matches on these messages has to allow for both forms.
                    throw new org.omg.CORBA.UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // On the local path the attribute is named without the "_get_" prefix. The servant
                // is reached through the same _opsClass check as for every other call.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("MyAdmin", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    // The servant's MyAdmin() result is handed back as it is. No helper decoding
                    // is involved.
                    org.omg.CosNotifyChannelAdmin.ConsumerAdmin _ret = _self.MyAdmin();
                    return _ret;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * MyType is another attribute read. It returns the channel-admin proxy type enum, not the
     * short value that proxy_type() returns.
     */
    public org.omg.CosNotifyChannelAdmin.ProxyType MyType() {
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // This is a getter request named with the "_get_" prefix. Its body is empty.
                    _output = _request("_get_MyType", true);
                    _input = _invoke(_output);
                    // This uses the ProxyTypeHelper from the CosNotifyChannelAdmin package, which
                    // decodes an enum value. A different ProxyTypeHelper in this stub's own
                    // package is used by proxy_type() and reads a short.
                    org.omg.CosNotifyChannelAdmin.ProxyType _ret = org.omg.CosNotifyChannelAdmin.ProxyTypeHelper.read(_input);
                    return _ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException _remarshal) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // As with MyAdmin, the local path passes the unprefixed attribute name "MyType".
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("MyType", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    // The enum object comes straight from the servant with no conversion.
                    org.omg.CosNotifyChannelAdmin.ProxyType _ret = _self.MyType();
                    return _ret;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Adds a filter to this object
     * @return The filterId.
     * @param new_filter A object holding a filter.
     */

    public int add_filter(org.omg.CosNotifyFilter.Filter new_filter) {
        // This registers a filter and gets back the ID the target assigns to it. That ID is what
        // get_filter and remove_filter expect later.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("add_filter", true);
                    // The filter goes out as an object reference, so the target receives a
                    // reference to it rather than a copy of its state.
                    org.omg.CosNotifyFilter.FilterHelper.write(_output, new_filter);
                    _input = _invoke(_output);
                    // The reply body is a single FilterID. FilterIDHelper reads it as a Java int.
                    int _ret = org.omg.CosNotifyFilter.FilterIDHelper.read(_input);
                    return _ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException remarshaledIt) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // On the local path the same filter reference is handed to the servant, and the
                // servant's ID is returned unchanged.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("add_filter", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    // The int ID comes directly from the servant.
                    int _ret = _self.add_filter(new_filter);
                    return _ret;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * This operation returns a list of all filter ids associated with this object.
     * @return An sequence of filterids
     * @see org::omg::CosNotifyFilter::FilterID
     */

    public int[] get_all_filters() {
        // This call sends no arguments and reads back one sequence of filter IDs.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // The request has no body.
                    _output = _request("get_all_filters", true);
                    _input = _invoke(_output);
                    // FilterIDSeqHelper decodes the sequence of IDs into an int array. The array
                    // must be fully read before finally releases the reply.
                    int _ret[] = org.omg.CosNotifyFilter.FilterIDSeqHelper.read(_input);
                    return _ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException remarshaledIt) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // The local path gets the array from the servant and passes it through unchanged.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_all_filters", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    // No helper is involved here, so the caller receives the very array the
                    // servant returned.
                    int _ret[] = _self.get_all_filters();
                    return _ret;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Given an identifier this operations returns the filter.
     * @return The filter associated with the given filter id.
     * @param filter a valid filter id
     * @exception FilterNotFound raised if the filter was not found
     * @see org::omg::CosNotifyFilter::FilterID
     */

    public org.omg.CosNotifyFilter.Filter get_filter(int filter) throws org.omg.CosNotifyFilter.FilterNotFound {
        // This looks up a filter by the int ID that add_filter returned. It can fail with
        // FilterNotFound.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("get_filter", true);
                    // The ID is the whole request body, written with FilterIDHelper as an int.
                    org.omg.CosNotifyFilter.FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    // The filter object reference is decoded from the reply before the stream is
                    // released.
                    org.omg.CosNotifyFilter.Filter _ret = org.omg.CosNotifyFilter.FilterHelper.read(_input);
                    return _ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException remarshaledIt) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    // FilterNotFound is the only declared user exception, so only it is rebuilt
                    // and rethrown with its own type. Any other ID becomes UNKNOWN.
                    if (_id.equals(org.omg.CosNotifyFilter.FilterNotFoundHelper.id()))
                        throw org.omg.CosNotifyFilter.FilterNotFoundHelper.read(ex.getInputStream());
                    else
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // A FilterNotFound thrown by a colocated servant passes straight through to the
                // caller, because this path has no catch clause.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_filter", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    // The filter reference comes back from the servant directly.
                    org.omg.CosNotifyFilter.Filter _ret = _self.get_filter(filter);
                    return _ret;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * This operation can be used to obtain the QoS properties currently in effect for a proxy object.
     *     @return A sequence of properties
     * @see org::omg::CosNotification::QoSAdmin
     * @see  org::omg::CosNotification::Property
     */

    public org.omg.CosNotification.Property[] get_qos() {
        // This reads the QoS properties currently in effect. It sends no arguments and declares no
        // user exceptions.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // The request has no body.
                    _output = _request("get_qos", true);
                    _input = _invoke(_output);
                    // QoSPropertiesHelper decodes a sequence of Property entries from the reply,
                    // each a name with an Any value.
                    org.omg.CosNotification.Property _ret[] = org.omg.CosNotification.QoSPropertiesHelper.read(_input);
                    return _ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException remarshaledIt) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // On the local path the servant's property array is returned without being
                // decoded.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("get_qos", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    // The array reference is the one the servant returned.
                    org.omg.CosNotification.Property _ret[] = _self.get_qos();
                    return _ret;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Accessor for the life time filter.
     * @return The value of the lifetime_filter attribute
     */

    public org.omg.CosNotifyFilter.MappingFilter lifetime_filter() {
        // This is the getter of the lifetime_filter attribute. The setter below shares its Java
        // name and is told apart by its parameter.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // The getter goes over the wire as "_get_lifetime_filter". The setter uses the
                    // "_set_" form.
                    _output = _request("_get_lifetime_filter", true);
                    _input = _invoke(_output);
                    // MappingFilterHelper reads the filter reference from the reply body.
                    org.omg.CosNotifyFilter.MappingFilter _ret = org.omg.CosNotifyFilter.MappingFilterHelper.read(_input);
                    return _ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException _remarshal) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // Locally, both the getter and the setter pass the same name "lifetime_filter" to
                // preinvoke. Which one runs is decided by the Java overload called below.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("lifetime_filter", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    // Calling with no argument selects the servant's getter overload.
                    org.omg.CosNotifyFilter.MappingFilter _ret = _self.lifetime_filter();
                    return _ret;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Accessor for the life time filter.
     * @param _val The value of the new lifetime_filter attribute
     */

    public void lifetime_filter(org.omg.CosNotifyFilter.MappingFilter _val) {
        // This is the setter of the lifetime_filter attribute. It sends the new filter and expects
        // a reply with no body.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // An attribute write is named "_set_" followed by the attribute name. The new
                    // value is the only thing marshaled after the header.
                    _output = _request("_set_lifetime_filter", true);
                    org.omg.CosNotifyFilter.MappingFilterHelper.write(_output, _val);
                    // The setter returns nothing, so once _invoke returns, the only work left is
                    // releasing the reply.
                    _input = _invoke(_output);
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException _remarshal) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // This is the same preinvoke name as the getter, because on the local path the two
                // are distinguished only by the overload.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("lifetime_filter", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    // Calling with one argument selects the servant's setter overload.
                    _self.lifetime_filter(_val);
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * This operation obtains a list of event types that are offered by the supplier.
     * @param mode The type of information to obtain.
     * @return The event types were supplied
     * @see org::omg::CosNotifyComm::NotifyPublish
     * @see org::omg::CosNotifyChannelAdmin::ObtainInfoMode
     * @see org::omg::CosNotification::EventType
     */

    public org.omg.CosNotification.EventType[] obtain_offered_types(org.omg.CosNotifyChannelAdmin.ObtainInfoMode mode) {
        // This sends a mode value that controls which offered event types come back.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("obtain_offered_types", true);
                    // The mode is an IDL enum, written through ObtainInfoModeHelper as the
                    // request's only argument.
                    org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper.write(_output, mode);
                    _input = _invoke(_output);
                    // The reply holds a sequence of EventType structs, which EventTypeSeqHelper
                    // decodes into an array.
                    org.omg.CosNotification.EventType _ret[] = org.omg.CosNotification.EventTypeSeqHelper.read(_input);
                    return _ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException remarshaledIt) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // The local path passes the same mode object to the servant.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_offered_types", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    // The array is taken straight from the servant.
                    org.omg.CosNotification.EventType _ret[] = _self.obtain_offered_types(mode);
                    return _ret;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * This operation obtains the event types subscribed to for this proxy.
     * @return The event subscriptions for this proxy.
     * @see org::omg::CosNotification::EventType
     */

    public org.omg.CosNotification.EventType[] obtain_subscription_types_for_proxy() {
        // This asks for the event types subscribed to through this proxy. It takes no arguments.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // The request has no body.
                    _output = _request("obtain_subscription_types_for_proxy", true);
                    _input = _invoke(_output);
                    // The same EventTypeSeqHelper decodes the result, so the result has the same
                    // array form as obtain_offered_types.
                    org.omg.CosNotification.EventType _ret[] = org.omg.CosNotification.EventTypeSeqHelper.read(_input);
                    return _ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException remarshaledIt) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // The operation name on the local path matches the one in the request.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_subscription_types_for_proxy", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    org.omg.CosNotification.EventType _ret[] = _self.obtain_subscription_types_for_proxy();
                    return _ret;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Accessor for the priority fiter.
     * @return The priority filter
     */

    public org.omg.CosNotifyFilter.MappingFilter priority_filter() {
        // This is the getter of the priority_filter attribute. It is overloaded with the setter
        // that follows.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // The getter is sent as "_get_priority_filter".
                    _output = _request("_get_priority_filter", true);
                    _input = _invoke(_output);
                    // The mapping filter reference is read before finally releases the stream.
                    org.omg.CosNotifyFilter.MappingFilter _ret = org.omg.CosNotifyFilter.MappingFilterHelper.read(_input);
                    return _ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException _remarshal) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // Getter and setter both use the plain name "priority_filter" on the local path.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("priority_filter", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    // The call with no argument picks the servant's getter.
                    org.omg.CosNotifyFilter.MappingFilter _ret = _self.priority_filter();
                    return _ret;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Accessor for the priority fiter.
     * @param _val The value of the new priority filter
     */

    public void priority_filter(org.omg.CosNotifyFilter.MappingFilter _val) {
        // This is the setter of the priority_filter attribute. No user exceptions are declared for
        // it.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // The attribute write is named "_set_priority_filter".
                    _output = _request("_set_priority_filter", true);
                    // The replacement filter reference is the only argument in the body.
                    org.omg.CosNotifyFilter.MappingFilterHelper.write(_output, _val);
                    _input = _invoke(_output);
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException _remarshal) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // This shares its preinvoke name with the getter, and the overload decides which
                // servant method runs.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("priority_filter", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    // The call with one argument picks the servant's setter.
                    _self.priority_filter(_val);
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * This operation allows discovery of the configuration of a proxy.
     * @return The configuration of the proxy
     */

    public com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfo proxy_info() {
        // This reads the proxy_info attribute, which returns a struct defined in this package.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // This is an attribute read, so the request carries the "_get_" prefix.
                    _output = _request("_get_proxy_info", true);
                    _input = _invoke(_output);
                    // ProxySupplierInfoHelper from this package decodes the struct fields from the
                    // reply in their declared order.
                    com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfo _ret = com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfoHelper.read(_input);
                    return _ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException _remarshal) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // The local path uses the unprefixed attribute name.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("proxy_info", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    com.gallerel.corba.IT_NotifyChannelAdmin.ProxySupplierInfo _ret = _self.proxy_info();
                    return _ret;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * This operation returns the name of the proxy.
     * @return The name of the proxy
     */

    public String proxy_name() {
        // This reads the proxy_name attribute.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // The getter request has no body.
                    _output = _request("_get_proxy_name", true);
                    _input = _invoke(_output);
                    // An IDL string maps to a Java String, so it is read straight off the stream
                    // with no helper.
                    String _ret = _input.read_string();
                    return _ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException _remarshal) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // The local path passes the plain attribute name "proxy_name".
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("proxy_name", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    String _ret = _self.proxy_name();
                    return _ret;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * This operations determines the type of proxy the proxy object
     * is.
     * @return The proxy type
     */

    public short proxy_type() {
        // This reads the proxy_type attribute as a short, unlike MyType(), which returns the
        // channel-admin enum.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // The getter is sent with the "_get_" prefix.
                    _output = _request("_get_proxy_type", true);
                    _input = _invoke(_output);
                    // This uses the ProxyTypeHelper from this stub's own package, which yields a
                    // short.
                    short _ret = com.gallerel.corba.IT_NotifyChannelAdmin.ProxyTypeHelper.read(_input);
                    return _ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException _remarshal) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN((new StringBuilder()).append("Unexpected UserException : ").append(_id).toString());
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // The local path passes the unprefixed name "proxy_type".
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("proxy_type", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    short _ret = _self.proxy_type();
                    return _ret;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Pull on the event channel.
     * If there are no events on the channel this operation will block untill there is an event available
     * @return An any event
     */

    public org.omg.CORBA.Any pull() throws org.omg.CosEventComm.Disconnected {
        // This is the blocking pull. In the remote case the calling thread waits inside _invoke
        // until the server replies with an event or an exception.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // The pull request carries no arguments.
                    _output = _request("pull", true);
                    _input = _invoke(_output);
                    // The event comes back as a single Any, read directly from the reply stream.
                    org.omg.CORBA.Any _ret = _input.read_any();
                    return _ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException remarshaledIt) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    // Disconnected is the declared user exception, so it is rebuilt and rethrown
                    // with its own type. Other IDs become UNKNOWN.
                    if (_id.equals(org.omg.CosEventComm.DisconnectedHelper.id()))
                        throw org.omg.CosEventComm.DisconnectedHelper.read(ex.getInputStream());
                    else
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // On the local path the wait happens inside the servant's own pull().
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("pull", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    // A Disconnected thrown locally reaches the caller unchanged.
                    org.omg.CORBA.Any _ret = _self.pull();
                    return _ret;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Removes all filters from this object
     */

    public void remove_all_filters() {
        // This removes every filter attached to the target. It takes no arguments and returns
        // nothing.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // The request has only a header.
                    _output = _request("remove_all_filters", true);
                    _input = _invoke(_output);
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException remarshaledIt) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // The local path calls the servant's remove_all_filters directly.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_all_filters", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    _self.remove_all_filters();
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Removes the filter from this object
     * @param          filter A filter id previously obtained from add_filter
     * @exception      FilterNotFound raised if the filter can not be found
     */

    public void remove_filter(int filter) throws org.omg.CosNotifyFilter.FilterNotFound {
        // This removes one filter by the ID that add_filter returned.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("remove_filter", true);
                    // The ID is the only argument and is written as an int through FilterIDHelper.
                    org.omg.CosNotifyFilter.FilterIDHelper.write(_output, filter);
                    _input = _invoke(_output);
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException remarshaledIt) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    // FilterNotFound is rebuilt and rethrown with its own type, and any other ID
                    // becomes UNKNOWN. This matches get_filter.
                    if (_id.equals(org.omg.CosNotifyFilter.FilterNotFoundHelper.id()))
                        throw org.omg.CosNotifyFilter.FilterNotFoundHelper.read(ex.getInputStream());
                    else
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // The local path passes the same int ID to the servant.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("remove_filter", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    _self.remove_filter(filter);
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Sets QoS properties
     *   @param      qos A sequence of properties
     *   @exception  UnsupportedQoS Raised if the property set
     *               is not supported.
     * @see  org::omg::CosNotification::Property
     * @see org::omg::CosNotification::QoSAdmin
     */

    public void set_qos(org.omg.CosNotification.Property qos[]) throws org.omg.CosNotification.UnsupportedQoS {
        // This sends a new set of QoS properties, which the target may reject with UnsupportedQoS.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("set_qos", true);
                    // The property array is written as a QoS property sequence, the same encoding
                    // that get_qos reads.
                    org.omg.CosNotification.QoSPropertiesHelper.write(_output, qos);
                    _input = _invoke(_output);
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException remarshaledIt) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    // UnsupportedQoS is the only declared user exception, so it is decoded and
                    // rethrown with its own type. Others become UNKNOWN.
                    if (_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id()))
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read(ex.getInputStream());
                    else
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // The local path hands the same array to the servant.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("set_qos", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    _self.set_qos(qos);
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * This operation tells a proxy supplier that its subscription has changed.
     *     @param      added  A sequence of added types
     *             removed A sequence of removed types
     *    @exception  InvalidEventType Raised if the event type is
     * not supported by the event channel
     * @see org::omg::CosNotifyComm::NotifySubscribe
     * @see org::omg::CosNotification::EventType
     */

    public void subscription_change(org.omg.CosNotification.EventType added[], org.omg.CosNotification.EventType removed[]) throws org.omg.CosNotifyComm.InvalidEventType {
        // This sends two event-type arrays: types being added and types being removed.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("subscription_change", true);
                    // The added types are written first.
                    org.omg.CosNotification.EventTypeSeqHelper.write(_output, added);
                    // The removed types are written second. The server reads the arguments in this
                    // order, so swapping these two lines would swap their meaning.
                    org.omg.CosNotification.EventTypeSeqHelper.write(_output, removed);
                    _input = _invoke(_output);
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException remarshaledIt) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    // InvalidEventType is the only declared user exception, so it is rebuilt and
                    // rethrown with its own type. Others become UNKNOWN.
                    if (_id.equals(org.omg.CosNotifyComm.InvalidEventTypeHelper.id()))
                        throw org.omg.CosNotifyComm.InvalidEventTypeHelper.read(ex.getInputStream());
                    else
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("subscription_change", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    // The local path passes both arrays, in the same order as the request.
                    _self.subscription_change(added, removed);
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Try and pull an event.
     * This operation is non blocking. has_event tells whether an event was returned.
     * @param has_event Holds if the call returned an event
     * @return An any event
     */

    public org.omg.CORBA.Any try_pull(org.omg.CORBA.BooleanHolder has_event) throws org.omg.CosEventComm.Disconnected {
        // This is the non-blocking pull. It returns an Any and reports through the holder whether
        // that Any really is an event.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // The request has no body. The holder is an out parameter, so nothing is sent
                    // for it.
                    _output = _request("try_pull", true);
                    _input = _invoke(_output);
                    // In the reply the return value comes before the out parameters, so the Any
                    // must be read first.
                    org.omg.CORBA.Any _ret = _input.read_any();
                    // The boolean out value is read second and stored in the caller's holder. If
                    // the holder is null, a NullPointerException is thrown here after the server
                    // has already run the pull.
                    has_event.value = _input.read_boolean();
                    return _ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException remarshaledIt) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    // Disconnected is handled the same way as in pull().
                    if (_id.equals(org.omg.CosEventComm.DisconnectedHelper.id()))
                        throw org.omg.CosEventComm.DisconnectedHelper.read(ex.getInputStream());
                    else
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("try_pull", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    // The local path passes the holder object itself, so the servant sets
                    // has_event.value directly.
                    org.omg.CORBA.Any _ret = _self.try_pull(has_event);
                    return _ret;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * This operation returns the update mode of this proxy.
     * @return The update mode for this proxy
     */

    public org.omg.CosNotifyChannelAdmin.ObtainInfoMode update_mode() {
        // This returns the update mode as an ObtainInfoMode enum.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // This request is sent as "update_mode", without the "_get_" prefix, so the
                    // server dispatches it by that operation name.
                    _output = _request("update_mode", true);
                    _input = _invoke(_output);
                    // ObtainInfoModeHelper decodes the enum value from the reply.
                    org.omg.CosNotifyChannelAdmin.ObtainInfoMode _ret = org.omg.CosNotifyChannelAdmin.ObtainInfoModeHelper.read(_input);
                    return _ret;
                }
                catch(org.omg.CORBA.portable.RemarshalException remarshaledIt) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                // The local path uses the same name, "update_mode".
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("update_mode", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    org.omg.CosNotifyChannelAdmin.ObtainInfoMode _ret = _self.update_mode();
                    return _ret;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Validates that the given event QoS property set is supported.
     * @param   required_qos The sequence of properties
     * @param   available_qos The normalized set accepted
     * @exception UnsupportedQoS Raised if the property set is not
     * supported.
     * @see org::omg::CosNotification::Property
     * @see org::omg::CosNotification::PropertyRange
     */

    public void validate_event_qos(org.omg.CosNotification.Property required_qos[], org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws org.omg.CosNotification.UnsupportedQoS {
        // This checks a required set of event QoS properties. The accepted ranges come back
        // through the available_qos holder.
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("validate_event_qos", true);
                    // Only the required properties are marshaled. available_qos is out-only, so
                    // nothing is sent for it.
                    org.omg.CosNotification.QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // The named property ranges are read from the reply into the caller's holder.
                    // A null holder fails here with a NullPointerException after the server has
                    // replied.
                    available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read(_input);
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException remarshaledIt) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    // UnsupportedQoS is decoded and rethrown with its own type. Other IDs become
                    // UNKNOWN.
                    if (_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id()))
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read(ex.getInputStream());
                    else
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("validate_event_qos", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    // The servant fills the caller's holder directly, with no stream in between.
                    _self.validate_event_qos(required_qos, available_qos);
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Validate a set of QoS properties
     *   @param       required_qos  The QoS properties to be validated
     *                available_qos The valid ranges for the QoS properties
     *   @exception   UnsupportedQoS The required QoS is not supported
     * @see org::omg::CosNotification::Property
     * @see org::omg::CosNotification::PropertyRange
     */

    public void validate_qos(org.omg.CosNotification.Property required_qos[], org.omg.CosNotification.NamedPropertyRangeSeqHolder available_qos) throws org.omg.CosNotification.UnsupportedQoS {
        // This follows the same request and reply layout as validate_event_qos, but under the
        // operation name "validate_qos".
        while (true) {
            if (!_is_local()) {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("validate_qos", true);
                    // The required properties form the only part of the request body.
                    org.omg.CosNotification.QoSPropertiesHelper.write(_output, required_qos);
                    _input = _invoke(_output);
                    // The out sequence of property ranges is decoded into the holder. On success,
                    // that holder value is the call's only result.
                    available_qos.value = org.omg.CosNotification.NamedPropertyRangeSeqHelper.read(_input);
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException remarshaledIt) {
                    continue;
                }
                catch(org.omg.CORBA.portable.ApplicationException ex) {
                    String _id = ex.getId();
                    // UnsupportedQoS is decoded and rethrown with its own type. Other IDs become
                    // UNKNOWN.
                    if (_id.equals(org.omg.CosNotification.UnsupportedQoSHelper.id()))
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read(ex.getInputStream());
                    else
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally {
                    _releaseReply(_input);
                }
            }
            else {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("validate_qos", _opsClass);
                if (_so == null)
                    continue;
                com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations _self = (com.gallerel.corba.IT_NotifyChannelAdmin.ProxyPullSupplierOperations) _so.servant;
                try
                {
                    // The holder object is shared with the servant, which writes its value itself.
                    _self.validate_qos(required_qos, available_qos);
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * This loads a class by name for the static _opsClass initializer. A static field initializer
     * cannot throw a checked exception, so a missing class becomes an unchecked error.
     */
    static Class loadClass(String className) {
        try {
            // Class.forName resolves the name through the class loader of this stub class and
            // initialises the class it finds.
            return Class.forName(className);
        }
        catch(ClassNotFoundException ex) {
            // NoClassDefFoundError is an Error, so it can escape class initialisation. It keeps
            // the ClassNotFoundException message, which normally names the missing class.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
