/*
 * Client proxy for a constructed attribute type reached through an ORB, with three read-only
 * attributes and a release operation. Each method loops until it returns or throws. Remotely it
 * builds a request, invokes it and unmarshals the reply, retrying on RemarshalException. Locally
 * it fetches the colocated servant through _servant_preinvoke, retrying when none is given, and
 * pairs it with _servant_postinvoke. The container attribute returns another reference of this
 * same type, so a caller can step from one constructed type to the one that holds it.
 */
package com.gallerel.management.JMXRemote;

public class _ConstructedAttributeTypeStub extends org.omg.CORBA.portable.ObjectImpl implements com.gallerel.management.JMXRemote.ConstructedAttributeType {
    /**
     * Loaded once by the static initializer, since opsClassCache is still null at this point in
     * textual order.
     */
    public final static Class _opsClass = (_ConstructedAttributeTypeStub.opsClassCache == null ? (_ConstructedAttributeTypeStub.opsClassCache = loadClass("com.gallerel.management.JMXRemote.ConstructedAttributeTypeOperations")) : _ConstructedAttributeTypeStub.opsClassCache);

    /**
     * Reads the associated attribute name. Attribute getters go on the wire with the _get_ prefix
     * and declare no user exceptions.
     */
    public String associated_attribute_name()	{
        for (;;) {
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("_get_associated_attribute_name",
                                                                        true);
                    $in = _invoke($out);
                    return $in.read_string();
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    // Any user exception id is unexpected for an attribute read and is rethrown as
                    // UNKNOWN, carrying that id.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + $id);
                }
                finally {
                    // Runs on every exit, including the retry path; $in stays null when _invoke
                    // threw before a reply arrived.
                    _releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("associated_attribute_name",
                                                                              _opsClass);
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.ConstructedAttributeTypeOperations $self = (com.gallerel.management.JMXRemote.ConstructedAttributeTypeOperations) $so.servant;
                try {
                    return $self.associated_attribute_name();
                }
                finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }


    /**
     * Returns the MBean reference that MBeanHelper unmarshals from the reply.
     */
    public com.gallerel.management.JMXRemote.MBean associated_mbean()	{
        for (;;) {
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("_get_associated_mbean",
                                                                        true);
                    $in = _invoke($out);
                    return MBeanHelper.read($in);
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + $id);
                }
                finally {
                    _releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("associated_mbean",
                                                                              _opsClass);
                // A null servant sends the call round the loop, which checks _is_local again.
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.ConstructedAttributeTypeOperations $self = (com.gallerel.management.JMXRemote.ConstructedAttributeTypeOperations) $so.servant;
                try {
                    return $self.associated_mbean();
                }
                finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }


    /**
     * Returns the enclosing constructed type as a reference of this same interface, read by
     * ConstructedAttributeTypeHelper.
     */
    public com.gallerel.management.JMXRemote.ConstructedAttributeType container()	{
        for (;;) {
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("_get_container",
                                                                        true);
                    $in = _invoke($out);
                    return com.gallerel.management.JMXRemote.ConstructedAttributeTypeHelper.read($in);
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + $id);
                }
                finally {
                    _releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("container",
                                                                              _opsClass);
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.ConstructedAttributeTypeOperations $self = (com.gallerel.management.JMXRemote.ConstructedAttributeTypeOperations) $so.servant;
                try {
                    return $self.container();
                }
                finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }


    /**
     * release is an operation, not an attribute, so it can raise ManagementException. That
     * exception is matched by repository id and unmarshaled; any other id becomes UNKNOWN.
     */
    public void release()
        throws com.gallerel.management.JMXRemote.ManagementException {
        for (;;) {
            if (! _is_local ()) {
                org.omg.CORBA.portable.InputStream $in = null;
                try {
                    org.omg.CORBA.portable.OutputStream $out = _request("release",
                                                                        true);
                    $in = _invoke($out);
                    // Reaching this line means the server replied with no exception; there is no
                    // result to read.
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException $ex) {
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex) {
                    String $id = $ex.getId();
                    if ($id.equals(ManagementExceptionHelper.id())) {
                        throw ManagementExceptionHelper.read($ex.getInputStream());
                    } else throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + $id);
                }
                finally {
                    _releaseReply($in);
                }
            } else {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("release",
                                                                              _opsClass);
                if ($so == null) continue;
                com.gallerel.management.JMXRemote.ConstructedAttributeTypeOperations $self = (com.gallerel.management.JMXRemote.ConstructedAttributeTypeOperations) $so.servant;
                try {
                    // A servant exception, including ManagementException, leaves directly, and the
                    // finally block still runs postinvoke.
                    $self.release();
                    return;
                }
                finally {
                    _servant_postinvoke($so);
                }
            }
        }
    }


    // Type-specific CORBA::Object operations
    public static final String[] _interfaces = {
        "IDL:com.sun.javax.management/JMXRemote/ConstructedAttributeType:1.0"
    };

    /**
     * Supplies the single repository id for the constructed attribute type interface.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    static Class opsClassCache; // Cached result of loadClass for _opsClass.

    /**
     * ClassNotFoundException becomes NoClassDefFoundError, so a missing operations class stops the
     * stub class from initializing.
     */
    static Class loadClass(String iName)
    {
        try {
            return Class.forName(iName);
        } catch (ClassNotFoundException mErr) {
            throw new java.lang.NoClassDefFoundError(mErr.getMessage());
        }
    }

} // _ConstructedAttributeTypeStub
