package com.gallerel.management.JMXRemote;

/**
 * Client-side proxy for MBean: each call goes over the ORB when the target is remote, or straight
 * to the servant when the ORB reports it as local. Out parameters are read back into their holders.
 */
public class _MBeanStub extends org.omg.CORBA.portable.ObjectImpl implements MBean
{
    /**
     * These are the repository IDs the stub claims to support. _ids returns this same array rather
     * than a copy, so it must never be modified.
     */
    public static final String[] _interfaces = {
        com.gallerel.management.JMXRemote.MBeanHelper.id ()
    };

    public String[] _ids ()
    {
        return _interfaces;
    }

    /**
     * _servant_preinvoke checks the local servant against this class. The casts to MBeanOperations
     * below depend on that check.
     */
    public static final Class _opsClass = MBeanOperations.class;

    /**
     * Every method follows the same pattern. It takes the remote path or the local path, and
     * repeats until one of them returns or throws.
     */
    public boolean _equals (com.gallerel.management.JMXRemote.MBean arg0) throws com.gallerel.management.JMXRemote.ManagementException
    {
        // The loop ends only by return or throw. It goes round again when the ORB asks for a
        // remarshal or when no local servant can be obtained.
        while (true)
        {
            // This check runs again on every pass, so a retry can switch between the remote and
            // local paths.
            if (!_is_local ())
            {
                // $in starts as null so that the finally block can release it even when the
                // request fails before any reply arrives.
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // The true flag means a reply is expected. The operation name must match the
                    // one the server dispatches on.
                    org.omg.CORBA.portable.OutputStream $out = _request ("_equals", true);
                    // Arguments must be written in the same order the server reads them.
                    com.gallerel.management.JMXRemote.MBeanHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    boolean $result = $in.read_boolean ();
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // ManagementException is the only user exception this operation declares, so
                    // its helper unmarshals it from the reply.
                    if ($id.equals (com.gallerel.management.JMXRemote.ManagementExceptionHelper.id ()))
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read ($ex.getInputStream ());
                    // Any other repository ID becomes a CORBA UNKNOWN that carries the ID.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    // The ORB asked for the request to be sent again, so the loop builds a fresh
                    // request from scratch.
                    continue;
                }
                finally
                {
                    // The reply is released on every exit, including the retry path.
                    _releaseReply ($in);
                }
            }
            else
            {
                // A null result means the servant cannot be used locally right now. The loop then
                // tries again and may take the remote path.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_equals", _opsClass);
                if ($so == null)
                    continue;
                MBeanOperations $self = (MBeanOperations) $so.servant;
                try
                {
                    // The servant is called directly with the caller's argument, with no
                    // marshaling.
                    return $self._equals (arg0);
                }
                finally
                {
                    // Every successful preinvoke is paired with this call, even when the servant
                    // throws.
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Reads the attribute_list attribute. It declares no user exception, so every
     * ApplicationException becomes UNKNOWN.
     */
    public java.lang.String[] attribute_list ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // IDL attribute reads travel as "_get_" plus the attribute name.
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_attribute_list", true);
                    $in = _invoke ($out);
                    // The reply is decoded through the ObjectNamesHelper of IT_ManagementService,
                    // not a helper from this package.
                    java.lang.String[] $result = com.gallerel.management.IT_ManagementService.ObjectNamesHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                // The local path uses the same operation name as the remote request.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_attribute_list", _opsClass);
                if ($so == null)
                    continue;
                MBeanOperations $self = (MBeanOperations) $so.servant;
                try
                {
                    return $self.attribute_list ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Reads the broadcaster attribute. Any user exception becomes UNKNOWN.
     */
    public com.gallerel.management.JMXRemote.NotificationBroadcaster broadcaster ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_broadcaster", true);
                    $in = _invoke ($out);
                    // The reference is read through NotificationBroadcasterHelper, which converts
                    // it to the typed interface.
                    com.gallerel.management.JMXRemote.NotificationBroadcaster $result = com.gallerel.management.JMXRemote.NotificationBroadcasterHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_broadcaster", _opsClass);
                if ($so == null)
                    continue;
                MBeanOperations $self = (MBeanOperations) $so.servant;
                try
                {
                    return $self.broadcaster ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Reads the class_name attribute. Any user exception becomes UNKNOWN.
     */
    public java.lang.String class_name ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_class_name", true);
                    $in = _invoke ($out);
                    java.lang.String $result = $in.read_string ();
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_class_name", _opsClass);
                if ($so == null)
                    continue;
                MBeanOperations $self = (MBeanOperations) $so.servant;
                try
                {
                    return $self.class_name ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * This operation has no result but may raise ManagementException.
     */
    public void destroy () throws com.gallerel.management.JMXRemote.ManagementException
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("destroy", true);
                    // Nothing is read from the reply. Assigning $in still matters, because it lets
                    // the finally block release the reply.
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (com.gallerel.management.JMXRemote.ManagementExceptionHelper.id ()))
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read ($ex.getInputStream ());
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("destroy", _opsClass);
                if ($so == null)
                    continue;
                MBeanOperations $self = (MBeanOperations) $so.servant;
                try
                {
                    // The local path must return explicitly, or the loop would run the operation
                    // again.
                    $self.destroy ();
                    return;
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Reads the domain attribute. Any user exception becomes UNKNOWN.
     */
    public java.lang.String domain ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_domain", true);
                    $in = _invoke ($out);
                    java.lang.String $result = $in.read_string ();
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_domain", _opsClass);
                if ($so == null)
                    continue;
                MBeanOperations $self = (MBeanOperations) $so.servant;
                try
                {
                    return $self.domain ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Reads the filter attribute. Any user exception becomes UNKNOWN.
     */
    public com.gallerel.management.JMXRemote.NotificationFilter filter ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_filter", true);
                    $in = _invoke ($out);
                    com.gallerel.management.JMXRemote.NotificationFilter $result = com.gallerel.management.JMXRemote.NotificationFilterHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_filter", _opsClass);
                if ($so == null)
                    continue;
                MBeanOperations $self = (MBeanOperations) $so.servant;
                try
                {
                    return $self.filter ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * This operation may raise ManagementException. The description comes back as a plain string.
     */
    public java.lang.String get_XML_description () throws com.gallerel.management.JMXRemote.ManagementException
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_XML_description", true);
                    $in = _invoke ($out);
                    java.lang.String $result = $in.read_string ();
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (com.gallerel.management.JMXRemote.ManagementExceptionHelper.id ()))
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read ($ex.getInputStream ());
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_XML_description", _opsClass);
                if ($so == null)
                    continue;
                MBeanOperations $self = (MBeanOperations) $so.servant;
                try
                {
                    return $self.get_XML_description ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * This operation may raise ManagementException. arg0 is written as the only argument.
     */
    public com.gallerel.management.JMXRemote.NameAttrValue[] get_attribute_properties (java.lang.String arg0) throws com.gallerel.management.JMXRemote.ManagementException
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_attribute_properties", true);
                    $out.write_string (arg0);
                    $in = _invoke ($out);
                    // The list is decoded as the NAVList sequence of name and value pairs.
                    com.gallerel.management.JMXRemote.NameAttrValue[] $result = com.gallerel.management.JMXRemote.NAVListHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (com.gallerel.management.JMXRemote.ManagementExceptionHelper.id ()))
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read ($ex.getInputStream ());
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_attribute_properties", _opsClass);
                if ($so == null)
                    continue;
                MBeanOperations $self = (MBeanOperations) $so.servant;
                try
                {
                    return $self.get_attribute_properties (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns the value of the attribute named arg0. It may raise ManagementException.
     */
    public com.gallerel.management.JMXRemote.AttributeType get_managed_attribute (java.lang.String arg0) throws com.gallerel.management.JMXRemote.ManagementException
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_managed_attribute", true);
                    $out.write_string (arg0);
                    $in = _invoke ($out);
                    com.gallerel.management.JMXRemote.AttributeType $result = com.gallerel.management.JMXRemote.AttributeTypeHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (com.gallerel.management.JMXRemote.ManagementExceptionHelper.id ()))
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read ($ex.getInputStream ());
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_managed_attribute", _opsClass);
                if ($so == null)
                    continue;
                MBeanOperations $self = (MBeanOperations) $so.servant;
                try
                {
                    return $self.get_managed_attribute (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns the object reference registered under the name arg0. It may raise
     * ManagementException.
     */
    public org.omg.CORBA.Object get_named_interface (java.lang.String arg0) throws com.gallerel.management.JMXRemote.ManagementException
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_named_interface", true);
                    $out.write_string (arg0);
                    $in = _invoke ($out);
                    // The reply holds an untyped CORBA object reference, so callers must narrow it
                    // themselves.
                    org.omg.CORBA.Object $result = $in.read_Object ();
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (com.gallerel.management.JMXRemote.ManagementExceptionHelper.id ()))
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read ($ex.getInputStream ());
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_named_interface", _opsClass);
                if ($so == null)
                    continue;
                MBeanOperations $self = (MBeanOperations) $so.servant;
                try
                {
                    return $self.get_named_interface (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Reads the identity attribute. Any user exception becomes UNKNOWN.
     */
    public java.lang.String identity ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_identity", true);
                    $in = _invoke ($out);
                    java.lang.String $result = $in.read_string ();
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_identity", _opsClass);
                if ($so == null)
                    continue;
                MBeanOperations $self = (MBeanOperations) $so.servant;
                try
                {
                    return $self.identity ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * arg0 and arg1 are in parameters. arg2 is an out parameter whose holder is filled from the
     * reply.
     */
    public com.gallerel.management.JMXRemote.AttributeType invoke_method (java.lang.String arg0, com.gallerel.management.JMXRemote.NameAttrValue[] arg1, com.gallerel.management.JMXRemote.NAVListHolder arg2) throws com.gallerel.management.JMXRemote.ManagementException
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("invoke_method", true);
                    $out.write_string (arg0);
                    // The method name is written first, then the argument list, matching the
                    // server's read order.
                    com.gallerel.management.JMXRemote.NAVListHelper.write ($out, arg1);
                    $in = _invoke ($out);
                    // The return value comes before the out parameter in the reply, so these two
                    // reads must stay in this order.
                    com.gallerel.management.JMXRemote.AttributeType $result = com.gallerel.management.JMXRemote.AttributeTypeHelper.read ($in);
                    arg2._read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (com.gallerel.management.JMXRemote.ManagementExceptionHelper.id ()))
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read ($ex.getInputStream ());
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("invoke_method", _opsClass);
                if ($so == null)
                    continue;
                MBeanOperations $self = (MBeanOperations) $so.servant;
                try
                {
                    // On the local path the servant fills the holder arg2 itself.
                    return $self.invoke_method (arg0, arg1, arg2);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Reads the listener attribute. Any user exception becomes UNKNOWN.
     */
    public com.gallerel.management.JMXRemote.NotificationListener listener ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_listener", true);
                    $in = _invoke ($out);
                    com.gallerel.management.JMXRemote.NotificationListener $result = com.gallerel.management.JMXRemote.NotificationListenerHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_listener", _opsClass);
                if ($so == null)
                    continue;
                MBeanOperations $self = (MBeanOperations) $so.servant;
                try
                {
                    return $self.listener ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Reads the managed_attributes attribute. Any user exception becomes UNKNOWN.
     */
    public com.gallerel.management.JMXRemote.NameAttrValue[] managed_attributes ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_managed_attributes", true);
                    $in = _invoke ($out);
                    com.gallerel.management.JMXRemote.NameAttrValue[] $result = com.gallerel.management.JMXRemote.NAVListHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_managed_attributes", _opsClass);
                if ($so == null)
                    continue;
                MBeanOperations $self = (MBeanOperations) $so.servant;
                try
                {
                    return $self.managed_attributes ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Sets the attribute named arg0 to the value arg1. It may raise ManagementException.
     */
    public void set_managed_attribute (java.lang.String arg0, com.gallerel.management.JMXRemote.AttributeType arg1) throws com.gallerel.management.JMXRemote.ManagementException
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("set_managed_attribute", true);
                    // The name is written before the value, matching the server's read order.
                    $out.write_string (arg0);
                    com.gallerel.management.JMXRemote.AttributeTypeHelper.write ($out, arg1);
                    // The call still waits for the reply, so a ManagementException from the server
                    // reaches the caller.
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (com.gallerel.management.JMXRemote.ManagementExceptionHelper.id ()))
                        throw com.gallerel.management.JMXRemote.ManagementExceptionHelper.read ($ex.getInputStream ());
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("set_managed_attribute", _opsClass);
                if ($so == null)
                    continue;
                MBeanOperations $self = (MBeanOperations) $so.servant;
                try
                {
                    $self.set_managed_attribute (arg0, arg1);
                    // The explicit return keeps the loop from setting the attribute a second time.
                    return;
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }
}
