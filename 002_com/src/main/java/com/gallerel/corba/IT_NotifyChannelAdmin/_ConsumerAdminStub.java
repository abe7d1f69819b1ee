package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Client-side proxy for ConsumerAdmin: each call goes over the ORB when the target is remote, or straight
 * to the servant when the ORB reports it as local. Out parameters are read back into their holders.
 */
public class _ConsumerAdminStub extends org.omg.CORBA.portable.ObjectImpl implements ConsumerAdmin
{
    /**
     * Repository ids of ConsumerAdmin and of every interface it inherits, the most derived first.
     */
    public static final String[] _interfaces = {
        com.gallerel.corba.IT_NotifyChannelAdmin.ConsumerAdminHelper.id (),
        org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.id (),
        org.omg.CosNotification.QoSAdminHelper.id (),
        org.omg.CosNotifyComm.NotifySubscribeHelper.id (),
        org.omg.CosNotifyFilter.FilterAdminHelper.id (),
        org.omg.CosEventChannelAdmin.ConsumerAdminHelper.id ()
    };

    /**
     * Returns the shared _interfaces array itself, not a copy, so callers must leave its entries
     * unchanged.
     */
    public String[] _ids ()
    {
        return _interfaces;
    }

    /**
     * Passed to _servant_preinvoke so that a colocated servant is used only through
     * ConsumerAdminOperations; every local path casts to this type.
     */
    public static final Class _opsClass = ConsumerAdminOperations.class;

    /**
     * Reads the MyChannel attribute. Attribute reads go out under the "_get_" prefix. All methods
     * below follow this same retry, remote and local shape.
     */
    public org.omg.CosNotifyChannelAdmin.EventChannel MyChannel ()
    {
        // This is a retry loop. A RemarshalException, or a null servant from _servant_preinvoke,
        // restarts the whole call, including the choice between the local and the remote path.
        while (true)
        {
            // The check runs again on every pass, so a retry can switch between the remote path
            // and the colocated path.
            if (!_is_local ())
            {
                // Declared outside the try so that finally can release it. It stays null if
                // _request or _invoke throws before it is assigned.
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // The true flag asks for a reply. The request is built afresh on every pass,
                    // because a remarshal drops the previous one.
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_MyChannel", true);
                    // Blocks until the reply arrives. A user exception in the reply comes back as
                    // ApplicationException; a system exception is thrown as it is.
                    $in = _invoke ($out);
                    // For this call the reply body holds only the result, which is read with the
                    // helper for its type.
                    org.omg.CosNotifyChannelAdmin.EventChannel $result = org.omg.CosNotifyChannelAdmin.EventChannelHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    // Repository id of the user exception that the server raised.
                    String $id = $ex.getId ();
                    // MyChannel declares no user exceptions, so any id is turned into UNKNOWN,
                    // with the id appended to help diagnosis.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    // The ORB wants the request sent again, so the loop rebuilds it from the
                    // start.
                    continue;
                }
                finally
                {
                    // Runs on return, on throw and on continue alike, so each pass releases its
                    // reply exactly once.
                    _releaseReply ($in);
                }
            }
            else
            {
                // Asks the ORB for the colocated servant, using the same operation name that the
                // remote path sends.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_MyChannel", _opsClass);
                // Null means the servant cannot be used locally right now, so loop and check
                // _is_local again.
                if ($so == null)
                    continue;
                // The cast relies on _opsClass having been passed to the preinvoke.
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    // Called directly, with no marshalling. Any exception the servant throws
                    // reaches the caller unchanged.
                    return $self.MyChannel ();
                }
                finally
                {
                    // Must pair with every successful preinvoke, even when the servant throws.
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Reads the MyID attribute.
     */
    public int MyID ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // Attribute read, so the name carries the "_get_" prefix.
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_MyID", true);
                    $in = _invoke ($out);
                    // An IDL long maps to a 32-bit Java int.
                    int $result = $in.read_long ();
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_MyID", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    return $self.MyID ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Reads the MyOperator attribute, an IDL enum.
     */
    public org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator MyOperator ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_MyOperator", true);
                    $in = _invoke ($out);
                    // The enum arrives as its ordinal, and the helper maps it to the Java
                    // constant.
                    org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator $result = org.omg.CosNotifyChannelAdmin.InterFilterGroupOperatorHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_MyOperator", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    return $self.MyOperator ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * An operation rather than an attribute, so the plain IDL name is sent.
     */
    public int add_filter (org.omg.CosNotifyFilter.Filter arg0)
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("add_filter", true);
                    // Arguments are written after _request and before _invoke, in declaration
                    // order.
                    org.omg.CosNotifyFilter.FilterHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    int $result = $in.read_long ();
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("add_filter", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    return $self.add_filter (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * An operation, unlike the pull_suppliers attribute, so no prefix is added.
     */
    public int[] bridge_pull_suppliers ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("bridge_pull_suppliers", true);
                    $in = _invoke ($out);
                    // A sequence of IDL longs. An empty reply sequence reads as a zero-length
                    // array.
                    int[] $result = org.omg.CosNotifyChannelAdmin.ChannelIDSeqHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("bridge_pull_suppliers", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    return $self.bridge_pull_suppliers ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    public int[] bridge_push_suppliers ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("bridge_push_suppliers", true);
                    $in = _invoke ($out);
                    int[] $result = org.omg.CosNotifyChannelAdmin.ChannelIDSeqHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("bridge_push_suppliers", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    return $self.bridge_push_suppliers ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * A void operation with no user exceptions.
     */
    public void destroy ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("destroy", true);
                    // A void operation reads nothing from the reply, but finally still releases
                    // it.
                    $in = _invoke ($out);
                    return;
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("destroy", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    // The local path returns only after the servant has finished.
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
     * Returns the ids of the filters attached to this admin.
     */
    public int[] get_all_filters ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_all_filters", true);
                    $in = _invoke ($out);
                    // Filter ids use the same sequence-of-long layout, so ChannelIDSeqHelper reads
                    // them.
                    int[] $result = org.omg.CosNotifyChannelAdmin.ChannelIDSeqHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_all_filters", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    return $self.get_all_filters ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Declares ProxyNotFound, so that one user exception is passed through to the caller.
     */
    public com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxySupplier get_bridge_proxy_supplier (int arg0) throws org.omg.CosNotifyChannelAdmin.ProxyNotFound
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_bridge_proxy_supplier", true);
                    // The int argument is sent as an IDL long.
                    $out.write_long (arg0);
                    $in = _invoke ($out);
                    com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxySupplier $result = com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxySupplierHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // A ProxyNotFound reply is rebuilt from the exception stream and rethrown.
                    // Every other id becomes UNKNOWN.
                    if ($id.equals (org.omg.CosNotifyChannelAdmin.ProxyNotFoundHelper.id ()))
                        throw org.omg.CosNotifyChannelAdmin.ProxyNotFoundHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_bridge_proxy_supplier", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    // On the local path, a ProxyNotFound thrown by the servant reaches the caller
                    // directly.
                    return $self.get_bridge_proxy_supplier (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Same mapping as above, applied to FilterNotFound.
     */
    public org.omg.CosNotifyFilter.Filter get_filter (int arg0) throws org.omg.CosNotifyFilter.FilterNotFound
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_filter", true);
                    $out.write_long (arg0);
                    $in = _invoke ($out);
                    org.omg.CosNotifyFilter.Filter $result = org.omg.CosNotifyFilter.FilterHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Only FilterNotFound is rebuilt; any other user exception id becomes UNKNOWN.
                    if ($id.equals (org.omg.CosNotifyFilter.FilterNotFoundHelper.id ()))
                        throw org.omg.CosNotifyFilter.FilterNotFoundHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_filter", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    return $self.get_filter (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns the standard ProxySupplier type, whereas get_bridge_proxy_supplier reads
     * IT_ProxySupplier.
     */
    public org.omg.CosNotifyChannelAdmin.ProxySupplier get_proxy_supplier (int arg0) throws org.omg.CosNotifyChannelAdmin.ProxyNotFound
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_proxy_supplier", true);
                    $out.write_long (arg0);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.ProxySupplier $result = org.omg.CosNotifyChannelAdmin.ProxySupplierHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // The same ProxyNotFound mapping as in get_bridge_proxy_supplier.
                    if ($id.equals (org.omg.CosNotifyChannelAdmin.ProxyNotFoundHelper.id ()))
                        throw org.omg.CosNotifyChannelAdmin.ProxyNotFoundHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_proxy_supplier", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    return $self.get_proxy_supplier (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * QoS properties arrive as an array of Property structs.
     */
    public org.omg.CosNotification.Property[] get_qos ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_qos", true);
                    $in = _invoke ($out);
                    org.omg.CosNotification.Property[] $result = org.omg.CosNotification.QoSPropertiesHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_qos", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    return $self.get_qos ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Java overload that writes the lifetime_filter attribute.
     */
    public void lifetime_filter (org.omg.CosNotifyFilter.MappingFilter arg0)
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // Writes use the "_set_" name and reads use "_get_". The two overloads share a
                    // Java name, but their wire names must differ.
                    org.omg.CORBA.portable.OutputStream $out = _request ("_set_lifetime_filter", true);
                    org.omg.CosNotifyFilter.MappingFilterHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    // An attribute write has no result, so nothing is read from the reply.
                    return;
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
                // The local path uses the same "_set_" name when it asks for the servant.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_set_lifetime_filter", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    $self.lifetime_filter (arg0);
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
     * Getter overload of the same attribute.
     */
    public org.omg.CosNotifyFilter.MappingFilter lifetime_filter ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_lifetime_filter", true);
                    $in = _invoke ($out);
                    org.omg.CosNotifyFilter.MappingFilter $result = org.omg.CosNotifyFilter.MappingFilterHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_lifetime_filter", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    return $self.lifetime_filter ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * arg1 is an out parameter, so its incoming value is never sent.
     */
    public org.omg.CosNotifyChannelAdmin.ProxySupplier obtain_notification_pull_supplier (org.omg.CosNotifyChannelAdmin.ClientType arg0, org.omg.CORBA.IntHolder arg1) throws org.omg.CosNotifyChannelAdmin.AdminLimitExceeded
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("obtain_notification_pull_supplier", true);
                    // Only arg0 goes into the request.
                    org.omg.CosNotifyChannelAdmin.ClientTypeHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    // The return value comes first in the reply and the out value after it, so
                    // this read order must stay.
                    org.omg.CosNotifyChannelAdmin.ProxySupplier $result = org.omg.CosNotifyChannelAdmin.ProxySupplierHelper.read ($in);
                    // Fills the caller's holder in place.
                    arg1._read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Only AdminLimitExceeded is passed through; any other id becomes UNKNOWN.
                    if ($id.equals (org.omg.CosNotifyChannelAdmin.AdminLimitExceededHelper.id ()))
                        throw org.omg.CosNotifyChannelAdmin.AdminLimitExceededHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("obtain_notification_pull_supplier", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    // On the local path, the servant sets arg1 itself.
                    return $self.obtain_notification_pull_supplier (arg0, arg1);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Same shape as the pull variant: a ClientType goes in, the out value returns in arg1.
     */
    public org.omg.CosNotifyChannelAdmin.ProxySupplier obtain_notification_push_supplier (org.omg.CosNotifyChannelAdmin.ClientType arg0, org.omg.CORBA.IntHolder arg1) throws org.omg.CosNotifyChannelAdmin.AdminLimitExceeded
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("obtain_notification_push_supplier", true);
                    org.omg.CosNotifyChannelAdmin.ClientTypeHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.ProxySupplier $result = org.omg.CosNotifyChannelAdmin.ProxySupplierHelper.read ($in);
                    // Read after the result, in the same order as the pull variant.
                    arg1._read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (org.omg.CosNotifyChannelAdmin.AdminLimitExceededHelper.id ()))
                        throw org.omg.CosNotifyChannelAdmin.AdminLimitExceededHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("obtain_notification_push_supplier", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    return $self.obtain_notification_push_supplier (arg0, arg1);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Inherited from the event service admin. It takes no arguments and declares no user
     * exceptions.
     */
    public org.omg.CosEventChannelAdmin.ProxyPullSupplier obtain_pull_supplier ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("obtain_pull_supplier", true);
                    $in = _invoke ($out);
                    org.omg.CosEventChannelAdmin.ProxyPullSupplier $result = org.omg.CosEventChannelAdmin.ProxyPullSupplierHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("obtain_pull_supplier", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    return $self.obtain_pull_supplier ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Push counterpart of obtain_pull_supplier, with the same shape.
     */
    public org.omg.CosEventChannelAdmin.ProxyPushSupplier obtain_push_supplier ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("obtain_push_supplier", true);
                    $in = _invoke ($out);
                    org.omg.CosEventChannelAdmin.ProxyPushSupplier $result = org.omg.CosEventChannelAdmin.ProxyPushSupplierHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("obtain_push_supplier", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    return $self.obtain_push_supplier ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns the event types subscribed to at this admin.
     */
    public org.omg.CosNotification.EventType[] obtain_subscription_types_for_admin ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("obtain_subscription_types_for_admin", true);
                    $in = _invoke ($out);
                    // Read as a sequence of EventType structs.
                    org.omg.CosNotification.EventType[] $result = org.omg.CosNotification.EventTypeSeqHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("obtain_subscription_types_for_admin", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    return $self.obtain_subscription_types_for_admin ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Getter overload of the priority_filter attribute.
     */
    public org.omg.CosNotifyFilter.MappingFilter priority_filter ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // The "_get_" name pairs with "_set_priority_filter" in the setter overload
                    // below.
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_priority_filter", true);
                    $in = _invoke ($out);
                    org.omg.CosNotifyFilter.MappingFilter $result = org.omg.CosNotifyFilter.MappingFilterHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_priority_filter", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    return $self.priority_filter ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Setter overload of the priority_filter attribute.
     */
    public void priority_filter (org.omg.CosNotifyFilter.MappingFilter arg0)
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // An attribute write, hence the "_set_" prefix.
                    org.omg.CORBA.portable.OutputStream $out = _request ("_set_priority_filter", true);
                    org.omg.CosNotifyFilter.MappingFilterHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    return;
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_set_priority_filter", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    $self.priority_filter (arg0);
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
     * An attribute read, so "_get_" is sent, unlike the bridge_pull_suppliers operation.
     */
    public int[] pull_suppliers ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_pull_suppliers", true);
                    $in = _invoke ($out);
                    int[] $result = org.omg.CosNotifyChannelAdmin.ChannelIDSeqHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_pull_suppliers", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    return $self.pull_suppliers ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * An attribute read, like pull_suppliers.
     */
    public int[] push_suppliers ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_push_suppliers", true);
                    $in = _invoke ($out);
                    int[] $result = org.omg.CosNotifyChannelAdmin.ChannelIDSeqHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_push_suppliers", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    return $self.push_suppliers ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * A void operation with no arguments and no user exceptions.
     */
    public void remove_all_filters ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("remove_all_filters", true);
                    $in = _invoke ($out);
                    return;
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("remove_all_filters", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    $self.remove_all_filters ();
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
     * Declares FilterNotFound, which comes back as a user exception.
     */
    public void remove_filter (int arg0) throws org.omg.CosNotifyFilter.FilterNotFound
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("remove_filter", true);
                    // The filter id is sent as an IDL long.
                    $out.write_long (arg0);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // FilterNotFound is rebuilt from the reply; any other id becomes UNKNOWN.
                    if ($id.equals (org.omg.CosNotifyFilter.FilterNotFoundHelper.id ()))
                        throw org.omg.CosNotifyFilter.FilterNotFoundHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("remove_filter", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    $self.remove_filter (arg0);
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
     * Declares UnsupportedQoS, which is passed through to the caller.
     */
    public void set_qos (org.omg.CosNotification.Property[] arg0) throws org.omg.CosNotification.UnsupportedQoS
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("set_qos", true);
                    // The whole Property array is written as one QoS sequence.
                    org.omg.CosNotification.QoSPropertiesHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Only UnsupportedQoS is rebuilt; any other id becomes UNKNOWN.
                    if ($id.equals (org.omg.CosNotification.UnsupportedQoSHelper.id ()))
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("set_qos", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    $self.set_qos (arg0);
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
     * Takes two event type sequences and declares InvalidEventType.
     */
    public void subscription_change (org.omg.CosNotification.EventType[] arg0, org.omg.CosNotification.EventType[] arg1) throws org.omg.CosNotifyComm.InvalidEventType
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("subscription_change", true);
                    // arg0 is written before arg1, and the server reads them in that order.
                    org.omg.CosNotification.EventTypeSeqHelper.write ($out, arg0);
                    org.omg.CosNotification.EventTypeSeqHelper.write ($out, arg1);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Only InvalidEventType is rebuilt; any other id becomes UNKNOWN.
                    if ($id.equals (org.omg.CosNotifyComm.InvalidEventTypeHelper.id ()))
                        throw org.omg.CosNotifyComm.InvalidEventTypeHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("subscription_change", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    $self.subscription_change (arg0, arg1);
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
     * arg0 is an input; arg1 is an out holder whose incoming value is never sent.
     */
    public void validate_qos (org.omg.CosNotification.Property[] arg0, org.omg.CosNotification.NamedPropertyRangeSeqHolder arg1) throws org.omg.CosNotification.UnsupportedQoS
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("validate_qos", true);
                    // Only arg0 goes into the request.
                    org.omg.CosNotification.QoSPropertiesHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    // With no return value, the reply holds only the out sequence.
                    arg1._read ($in);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (org.omg.CosNotification.UnsupportedQoSHelper.id ()))
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("validate_qos", _opsClass);
                if ($so == null)
                    continue;
                ConsumerAdminOperations $self = (ConsumerAdminOperations) $so.servant;
                try
                {
                    // On the local path, the servant fills arg1 directly.
                    $self.validate_qos (arg0, arg1);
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
