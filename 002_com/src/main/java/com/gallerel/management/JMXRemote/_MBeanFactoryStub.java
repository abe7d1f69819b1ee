/*
 * Client-side proxy that sends each MBeanFactory and MBean call either directly to a servant in
 * the same process or across the ORB as a request. Every method first asks _is_local(). On the
 * local path it brackets the servant call with _servant_preinvoke and _servant_postinvoke. On the
 * remote path it writes the arguments in a fixed order, invokes, reads the reply and releases it
 * in a finally. A RemarshalException restarts the whole call through recursion. An
 * ApplicationException becomes ManagementException when its repository id matches, and CORBA
 * UNKNOWN otherwise. The static _opsClass and _interfaces are shared by all instances and set
 * once, when the class is initialized.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Implements both MBeanFactory and MBean, so a reference typed as either interface can be this
 * stub. ObjectImpl supplies the request, invoke, reply-release and servant-lookup primitives, and
 * every method below is built from them.
 */
public class _MBeanFactoryStub extends ObjectImpl implements MBeanFactory, MBean {

    // Operations interface a co-located servant must implement
    public static final Class _opsClass = _MBeanFactoryStub.mBeanFactoryOperationsClass == null ? (_MBeanFactoryStub.mBeanFactoryOperationsClass = classForName("com.gallerel.management.JMXRemote.MBeanFactoryOperations")) : _MBeanFactoryStub.mBeanFactoryOperationsClass;
    /**
     * Repository ids returned by _ids(). The most derived interface, MBeanFactory, comes first,
     * followed by its base MBean, so the stub reports both types.
     */
    public static final String _interfaces[] = { "IDL:com.sun.javax.management/JMXRemote/MBeanFactory:1.0", "IDL:com.sun.javax.management/JMXRemote/MBean:1.0" };

    /**
     * Read-only attribute. The remote path requests _get_class_name, following the IDL
     * attribute-getter naming, and the reply holds a single string.
     */
    public String class_name() {
        if(_is_local())
        {
            // When this returns non-null, the ServantObject must go back to _servant_postinvoke.
            // The finally below does that even if the servant throws.
            ServantObject so = _servant_preinvoke("class_name", _opsClass);
            // no servant available: start over, the object may no longer be local
            if(so == null)
                return class_name();
            // The cast uses the same operations interface that was passed to _servant_preinvoke as
            // the expected type.
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                String result = self.class_name();
                return result;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            // in stays null if _request or _invoke throws before a reply exists; the finally
            // passes whatever value it holds to _releaseReply.
            org.omg.CORBA.portable.InputStream in = null;
            try {
                // The argument true asks for a response, which this getter needs because it reads
                // the string from the reply.
                OutputStream out = _request("_get_class_name", true);
                in = _invoke(out);
                return in.read_string();
            }
            catch(RemarshalException _ex) {
                // RemarshalException tells the stub to send the request again. The method calls
                // itself, so a fresh request is built and the local or remote choice is made anew;
                // there is no retry limit.
                return class_name();
            }
            catch(ApplicationException _ex) {
                // This attribute declares no user exceptions, so any ApplicationException id here
                // is unexpected and is turned into the system exception UNKNOWN, with the id in
                // the message.
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected UserException : " + _id);
            }
            finally {
                // Releases the reply stream on every exit path, including the recursive retry and
                // the UNKNOWN throw.
                _releaseReply(in);
            }
        }
    }

    /**
     * Same local/remote split as class_name, for the domain attribute, which travels as
     * _get_domain.
     */
    public String domain() {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("domain", _opsClass);
            // A null ServantObject leads to a recursive retry, and each retry repeats the
            // _is_local test.
            if(so == null)
                return domain();
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                String result = self.domain();
                return result;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = _request("_get_domain", true);
                in = _invoke(out);
                // The attribute value is the only thing in the reply, so one read_string consumes
                // it.
                return in.read_string();
            }
            catch(RemarshalException _ex) {
                return domain();
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected UserException : " + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Identity attribute. Same structure as domain, with the reply read as a plain string.
     */
    public String identity() {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("identity", _opsClass);
            if(so == null)
                return identity();
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                String result = self.identity();
                return result;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                // Attribute getters send no arguments, so invoke follows the request immediately.
                OutputStream out = _request("_get_identity", true);
                in = _invoke(out);
                return in.read_string();
            }
            catch(RemarshalException _ex) {
                return identity();
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected UserException : " + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Plain operation rather than attribute, so it keeps the name destroy on the wire and may
     * raise ManagementException.
     */
    public void destroy()
        throws ManagementException
    {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("destroy", _opsClass);
            // A void method cannot return the recursive call, so it calls destroy() and then
            // returns explicitly.
            if(so == null) {
                destroy();
                return;
            }
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                // On the local path a ManagementException from the servant reaches the caller
                // directly, without any marshalling.
                self.destroy();
                return;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                // A reply is still requested even though the operation returns nothing, so that a
                // ManagementException raised on the server can come back.
                OutputStream out = _request("destroy", true);
                in = _invoke(out);
                return;
            }
            catch(RemarshalException _ex) {
                destroy();
                return;
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                // When the id matches, ManagementExceptionHelper.read unmarshals the exception
                // body from the ApplicationException's stream and it is rethrown as the typed
                // exception. Any other id becomes UNKNOWN.
                if(_id.equals(ManagementExceptionHelper.id()))
                    throw ManagementExceptionHelper.read(_ex.getInputStream());
                throw new UNKNOWN("Unexpected User Exception;" + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Compares this MBean with another through the servant or the server. The result is whatever
     * the remote or local implementation reports, not Java reference identity.
     */
    public boolean _equals(MBean other)
        throws ManagementException
    {
        if(_is_local())
        {
            // The local lookup uses the operation name _equals.
            ServantObject so = _servant_preinvoke("_equals", _opsClass);
            if(so == null)
                return _equals(other);
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                boolean result = self._equals(other);
                return result;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                // The request uses the operation name equals, which differs from the string given
                // to _servant_preinvoke at the top of this method.
                OutputStream out = _request("equals", true);
                // other is the only in-argument and is marshalled as an MBean object reference. On
                // the local path it is handed to the servant as is.
                MBeanHelper.write(out, other);
                in = _invoke(out);
                // The server's answer is a single boolean.
                return in.read_boolean();
            }
            catch(RemarshalException _ex) {
                return _equals(other);
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                if(_id.equals(ManagementExceptionHelper.id()))
                    throw ManagementExceptionHelper.read(_ex.getInputStream());
                throw new UNKNOWN("Unexpected User Exception;" + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Attribute returning an object reference, read as _get_broadcaster.
     */
    public NotificationBroadcaster broadcaster() {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("broadcaster", _opsClass);
            if(so == null)
                return broadcaster();
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                NotificationBroadcaster result = self.broadcaster();
                return result;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = _request("_get_broadcaster", true);
                in = _invoke(out);
                // NotificationBroadcasterHelper.read unmarshals the returned reference as a
                // NotificationBroadcaster.
                return NotificationBroadcasterHelper.read(in);
            }
            catch(RemarshalException _ex) {
                return broadcaster();
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected UserException : " + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Attribute getter for the listener reference. It follows the same pattern as broadcaster and
     * uses its own helper to read the reply.
     */
    public NotificationListener listener() {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("listener", _opsClass);
            if(so == null)
                return listener();
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                NotificationListener result = self.listener();
                return result;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = _request("_get_listener", true);
                in = _invoke(out);
                // NotificationListenerHelper.read turns the reference in the reply into a
                // NotificationListener.
                return NotificationListenerHelper.read(in);
            }
            catch(RemarshalException _ex) {
                return listener();
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected UserException : " + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Attribute getter for the filter reference, read as _get_filter.
     */
    public NotificationFilter filter() {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("filter", _opsClass);
            if(so == null)
                return filter();
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                NotificationFilter result = self.filter();
                return result;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = _request("_get_filter", true);
                in = _invoke(out);
                // The reply holds one object reference, unmarshalled by NotificationFilterHelper.
                return NotificationFilterHelper.read(in);
            }
            catch(RemarshalException _ex) {
                return filter();
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected UserException : " + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * An operation rather than an attribute: it uses its plain name on the wire and may raise
     * ManagementException.
     */
    public String get_XML_description()
        throws ManagementException
    {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("get_XML_description", _opsClass);
            if(so == null)
                return get_XML_description();
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                String result = self.get_XML_description();
                return result;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = _request("get_XML_description", true);
                in = _invoke(out);
                // The result is read with XMLstringHelper rather than read_string, so any change
                // to that IDL type is handled inside the helper.
                return XMLstringHelper.read(in);
            }
            catch(RemarshalException _ex) {
                return get_XML_description();
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                if(_id.equals(ManagementExceptionHelper.id()))
                    throw ManagementExceptionHelper.read(_ex.getInputStream());
                throw new UNKNOWN("Unexpected User Exception;" + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Attribute returning a sequence of strings.
     */
    public String[] attribute_list() {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("attribute_list", _opsClass);
            if(so == null)
                return attribute_list();
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                String result[] = self.attribute_list();
                return result;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = _request("_get_attribute_list", true);
                in = _invoke(out);
                // seq_stringHelper reads a CDR sequence, which holds a count followed by the
                // elements. A count of zero gives an empty array.
                return seq_stringHelper.read(in);
            }
            catch(RemarshalException _ex) {
                return attribute_list();
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected UserException : " + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Attribute returning all managed attributes as NameAttrValue entries.
     */
    public NameAttrValue[] managed_attributes() {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("managed_attributes", _opsClass);
            if(so == null)
                return managed_attributes();
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                NameAttrValue result[] = self.managed_attributes();
                return result;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = _request("_get_managed_attributes", true);
                in = _invoke(out);
                // NAVListHelper is the same sequence helper that get_attribute_properties and
                // invoke_method use for NameAttrValue arrays.
                return NAVListHelper.read(in);
            }
            catch(RemarshalException _ex) {
                return managed_attributes();
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected UserException : " + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Looks up one attribute by name and may raise ManagementException, for example when the
     * server rejects the name.
     */
    public AttributeType get_managed_attribute(String name)
        throws ManagementException
    {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("get_managed_attribute", _opsClass);
            if(so == null)
                return get_managed_attribute(name);
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                AttributeType result = self.get_managed_attribute(name);
                return result;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = _request("get_managed_attribute", true);
                // name is the only in-argument, written before invoke so that it lands in the
                // request body.
                out.write_string(name);
                in = _invoke(out);
                return AttributeTypeHelper.read(in);
            }
            catch(RemarshalException _ex) {
                return get_managed_attribute(name);
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                if(_id.equals(ManagementExceptionHelper.id()))
                    throw ManagementExceptionHelper.read(_ex.getInputStream());
                throw new UNKNOWN("Unexpected User Exception;" + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Writes one attribute. Nothing comes back but a possible ManagementException.
     */
    public void set_managed_attribute(String name, AttributeType value)
        throws ManagementException
    {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("set_managed_attribute", _opsClass);
            if(so == null) {
                set_managed_attribute(name, value);
                return;
            }
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                // The local call passes name and value to the servant unchanged.
                self.set_managed_attribute(name, value);
                return;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = _request("set_managed_attribute", true);
                // Arguments go on the wire in IDL parameter order, name then value. The receiving
                // side reads them in that order, so swapping the two writes would garble the
                // request.
                out.write_string(name);
                AttributeTypeHelper.write(out, value);
                in = _invoke(out);
                return;
            }
            catch(RemarshalException _ex) {
                set_managed_attribute(name, value);
                return;
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                if(_id.equals(ManagementExceptionHelper.id()))
                    throw ManagementExceptionHelper.read(_ex.getInputStream());
                throw new UNKNOWN("Unexpected User Exception;" + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Returns the property list for one named attribute, carried as a NameAttrValue sequence.
     */
    public NameAttrValue[] get_attribute_properties(String name)
        throws ManagementException
    {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("get_attribute_properties", _opsClass);
            if(so == null)
                return get_attribute_properties(name);
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                NameAttrValue result[] = self.get_attribute_properties(name);
                return result;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = _request("get_attribute_properties", true);
                // The attribute name is written as a CDR string before invoking.
                out.write_string(name);
                in = _invoke(out);
                return NAVListHelper.read(in);
            }
            catch(RemarshalException _ex) {
                return get_attribute_properties(name);
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                if(_id.equals(ManagementExceptionHelper.id()))
                    throw ManagementExceptionHelper.read(_ex.getInputStream());
                throw new UNKNOWN("Unexpected User Exception;" + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * name and arguments are in-parameters, and outvals is an out-parameter delivered through its
     * holder. On the local path the holder object itself is given to the servant.
     */
    public AttributeType invoke_method(String name, NameAttrValue arguments[], NAVListHolder outvals)
        throws ManagementException
    {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("invoke_method", _opsClass);
            if(so == null)
                return invoke_method(name, arguments, outvals);
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                AttributeType result = self.invoke_method(name, arguments, outvals);
                return result;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            AttributeType result = null;
            try {
                OutputStream out = _request("invoke_method", true);
                out.write_string(name);
                // Arguments are marshalled in declaration order: name first, then the arguments
                // sequence.
                NAVListHelper.write(out, arguments);
                in = _invoke(out);
                // The reply holds the return value first and the out-list second, so result must
                // be read before outvals.value.
                result = AttributeTypeHelper.read(in);
                // On the remote path outvals must be non-null, because its value field is assigned
                // here.
                outvals.value = NAVListHelper.read(in);
                return result;
            }
            catch(RemarshalException _ex) {
                return invoke_method(name, arguments, outvals);
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                if(_id.equals(ManagementExceptionHelper.id()))
                    throw ManagementExceptionHelper.read(_ex.getInputStream());
                throw new UNKNOWN("Unexpected User Exception;" + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Returns an untyped org.omg.CORBA.Object; no helper narrowing is done in this method.
     */
    public org.omg.CORBA.Object get_named_interface(String info_str)
        throws ManagementException
    {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("get_named_interface", _opsClass);
            if(so == null)
                return get_named_interface(info_str);
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                org.omg.CORBA.Object obj = self.get_named_interface(info_str);
                return obj;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = _request("get_named_interface", true);
                // info_str is the single in-argument, sent as a string.
                out.write_string(info_str);
                in = _invoke(out);
                // read_Object unmarshals a generic object reference from the reply.
                return in.read_Object();
            }
            catch(RemarshalException _ex) {
                return get_named_interface(info_str);
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                if(_id.equals(ManagementExceptionHelper.id()))
                    throw ManagementExceptionHelper.read(_ex.getInputStream());
                throw new UNKNOWN("Unexpected User Exception;" + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Attribute getters for the factory references follow the same pattern, each with its own
     * helper to read the reply; this one is sent as _get_ref_factory.
     */
    public RefFactory ref_factory() {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("ref_factory", _opsClass);
            if(so == null)
                return ref_factory();
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                RefFactory result = self.ref_factory();
                return result;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = _request("_get_ref_factory", true);
                in = _invoke(out);
                // RefFactoryHelper.read unmarshals the reference from the reply.
                return RefFactoryHelper.read(in);
            }
            catch(RemarshalException _ex) {
                return ref_factory();
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected UserException : " + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Map factory attribute, sent as _get_map_factory.
     */
    public MapFactory map_factory() {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("map_factory", _opsClass);
            if(so == null)
                return map_factory();
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                MapFactory result = self.map_factory();
                return result;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = _request("_get_map_factory", true);
                in = _invoke(out);
                // The reply holds one reference, read by MapFactoryHelper.
                return MapFactoryHelper.read(in);
            }
            catch(RemarshalException _ex) {
                return map_factory();
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected UserException : " + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Set factory attribute, sent as _get_set_factory.
     */
    public SetFactory set_factory() {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("set_factory", _opsClass);
            if(so == null)
                return set_factory();
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                SetFactory result = self.set_factory();
                return result;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = _request("_get_set_factory", true);
                in = _invoke(out);
                // SetFactoryHelper.read converts the reply into a SetFactory.
                return SetFactoryHelper.read(in);
            }
            catch(RemarshalException _ex) {
                return set_factory();
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected UserException : " + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Enumerated factory attribute. The Java method name enum_factory matches the operation name
     * passed to _servant_preinvoke.
     */
    public EnumeratedFactory enum_factory() {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("enum_factory", _opsClass);
            if(so == null)
                return enum_factory();
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                EnumeratedFactory result = self.enum_factory();
                return result;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = _request("_get_enum_factory", true);
                in = _invoke(out);
                // EnumeratedFactoryHelper.read unmarshals the returned reference.
                return EnumeratedFactoryHelper.read(in);
            }
            catch(RemarshalException _ex) {
                return enum_factory();
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected UserException : " + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * List factory attribute, sent as _get_list_factory.
     */
    public ListFactory list_factory() {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("list_factory", _opsClass);
            if(so == null)
                return list_factory();
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                ListFactory result = self.list_factory();
                return result;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = _request("_get_list_factory", true);
                in = _invoke(out);
                // ListFactoryHelper.read is the only read from this reply.
                return ListFactoryHelper.read(in);
            }
            catch(RemarshalException _ex) {
                return list_factory();
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected UserException : " + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Asks the factory for a new MBean and may raise ManagementException. The remote result is an
     * MBean reference read by MBeanHelper; the local result is whatever the servant returns.
     */
    public MBean create(String classID, String intID, String moduleID, NameAttrValue dynvals[])
        throws ManagementException
    {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("create", _opsClass);
            if(so == null)
                return create(classID, intID, moduleID, dynvals);
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                MBean mbean = self.create(classID, intID, moduleID, dynvals);
                return mbean;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = _request("create", true);
                // Four in-arguments are marshalled in order: classID, intID and moduleID as
                // strings, then the dynvals sequence. The order must match the IDL signature.
                out.write_string(classID);
                out.write_string(intID);
                out.write_string(moduleID);
                NAVListHelper.write(out, dynvals);
                in = _invoke(out);
                // The reply holds a single MBean reference.
                return MBeanHelper.read(in);
            }
            catch(RemarshalException _ex) {
                return create(classID, intID, moduleID, dynvals);
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                if(_id.equals(ManagementExceptionHelper.id()))
                    throw ManagementExceptionHelper.read(_ex.getInputStream());
                throw new UNKNOWN("Unexpected User Exception;" + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Like create, but filename and loadername take the place of moduleID, which makes five
     * arguments in all.
     */
    public MBean create_from_loader(String classID, String intID, String filename, String loadername, NameAttrValue dynvals[])
        throws ManagementException
    {
        if(_is_local())
        {
            ServantObject so = _servant_preinvoke("create_from_loader", _opsClass);
            if(so == null)
                return create_from_loader(classID, intID, filename, loadername, dynvals);
            MBeanFactoryOperations self = (MBeanFactoryOperations)so.servant;
            try {
                MBean mbean = self.create_from_loader(classID, intID, filename, loadername, dynvals);
                return mbean;
            }
            finally {
                _servant_postinvoke(so);
            }
        }
        else
        {
            org.omg.CORBA.portable.InputStream in = null;
            try {
                OutputStream out = _request("create_from_loader", true);
                // The argument order is classID, intID, filename, loadername, dynvals. Reordering
                // these writes would shift every field the server reads.
                out.write_string(classID);
                out.write_string(intID);
                out.write_string(filename);
                out.write_string(loadername);
                NAVListHelper.write(out, dynvals);
                in = _invoke(out);
                return MBeanHelper.read(in);
            }
            catch(RemarshalException _ex) {
                return create_from_loader(classID, intID, filename, loadername, dynvals);
            }
            catch(ApplicationException _ex) {
                String _id = _ex.getId();
                if(_id.equals(ManagementExceptionHelper.id()))
                    throw ManagementExceptionHelper.read(_ex.getInputStream());
                throw new UNKNOWN("Unexpected User Exception;" + _id);
            }
            finally {
                _releaseReply(in);
            }
        }
    }

    /**
     * Returns the shared static array itself rather than a copy, so every stub reports the same
     * list.
     */
    public String[] _ids() {
        return _interfaces;
    }

    /**
     * Static field initializers cannot throw checked exceptions, so ClassNotFoundException is
     * rethrown as NoClassDefFoundError, keeping the original message.
     */
    static Class classForName(String cls) {
        try {
            return Class.forName(cls);
        }
        catch(ClassNotFoundException _ex) {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

    /**
     * Left at its default null until the _opsClass initializer assigns it. After static
     * initialization it refers to the same Class as _opsClass.
     */
    static Class mBeanFactoryOperationsClass;

}
