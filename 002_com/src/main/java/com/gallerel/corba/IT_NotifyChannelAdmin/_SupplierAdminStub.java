package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Client-side proxy for SupplierAdmin: each call goes over the ORB when the target is remote, or straight
 * to the servant when the ORB reports it as local. Out parameters are read back into their holders.
 */
public class _SupplierAdminStub extends org.omg.CORBA.portable.ObjectImpl implements SupplierAdmin
{
    /**
     * Repository ids this stub reports as its types, most derived first: this module's
     * SupplierAdmin, then the standard interfaces it extends. Keep the first entry in step with
     * SupplierAdminHelper.id().
     */
    public static final String[] _interfaces = {
        com.gallerel.corba.IT_NotifyChannelAdmin.SupplierAdminHelper.id (),
        org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.id (),
        org.omg.CosNotification.QoSAdminHelper.id (),
        org.omg.CosNotifyComm.NotifyPublishHelper.id (),
        org.omg.CosNotifyFilter.FilterAdminHelper.id (),
        org.omg.CosEventChannelAdmin.SupplierAdminHelper.id ()
    };

    /**
     * Returns the shared static array itself, not a copy. Callers must not modify it, because
     * every instance of this stub sees the same array.
     */
    public String[] _ids ()
    {
        return _interfaces;
    }

    /**
     * Passed to every _servant_preinvoke call, so the ORB only hands back a local servant that
     * implements SupplierAdminOperations. The cast in each local branch relies on this check.
     */
    public static final Class _opsClass = SupplierAdminOperations.class;

    /**
     * Reads the MyChannel attribute. IDL attribute reads travel under the operation name "_get_"
     * plus the attribute name, so the string must match what the server dispatches on. The same
     * name is used on the local path.
     */
    public org.omg.CosNotifyChannelAdmin.EventChannel MyChannel ()
    {
        // The loop repeats only when the ORB asks for a resend or refuses a local servant. Every
        // other path returns or throws, so one call may be marshalled more than once.
        while (true)
        {
            // This is asked again on each pass, so a retry can move between the remote path and
            // the in-process path.
            if (!_is_local ())
            {
                // Declared outside the try so the finally block can reach it. It stays null when
                // _request or _invoke throws before a reply arrives.
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // true means a reply is expected, so _invoke waits until the server answers or
                    // the call fails.
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_MyChannel", true);
                    // A user exception in the reply arrives here as ApplicationException, and a
                    // resend request as RemarshalException. System exceptions pass straight
                    // through to the caller.
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.EventChannel $result = org.omg.CosNotifyChannelAdmin.EventChannelHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    // This attribute declares no user exceptions, so any id the server sends is
                    // unexpected.
                    String $id = $ex.getId ();
                    // The repository id goes after the semicolon so the unexpected exception can
                    // still be identified from the message.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    // Starts over from _request: the old request is dropped and all arguments are
                    // written again. The finally block below runs before the next pass.
                    continue;
                }
                finally
                {
                    // Runs on every exit, including return, throw and continue, so the reply is
                    // handed back to the ORB before any retry starts.
                    _releaseReply ($in);
                }
            }
            else
            {
                // Returns null when the ORB will not run this call in-process, for example when
                // the servant is not of _opsClass. The loop then tries again.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_MyChannel", _opsClass);
                // A null here restarts the loop without calling _servant_postinvoke, which is only
                // paired with a non-null result.
                if ($so == null)
                    continue;
                // The cast holds because the ORB already checked the servant against _opsClass.
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
                try
                {
                    // No marshalling takes place here. Arguments and results pass by reference,
                    // and the servant's exceptions, checked or not, reach the caller unchanged.
                    return $self.MyChannel ();
                }
                finally
                {
                    // Must follow every non-null _servant_preinvoke, even when the servant throws,
                    // so the ORB can close the local invocation.
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Reads the MyID attribute through "_get_MyID". An IDL long is 32 bits on the wire and maps to
     * a Java int. It declares no user exceptions, so any user exception becomes UNKNOWN.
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
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_MyID", true);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_MyID", _opsClass);
                if ($so == null)
                    continue;
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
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
     * Reads the MyOperator attribute through "_get_MyOperator" and decodes it with its helper. It
     * uses the same retry, release and local-servant steps as MyChannel.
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
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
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
     * The filter reference is written into the request before _invoke. After a resend it is
     * written again into a fresh request. The int result is read from the reply as an IDL long. On
     * the local path the same reference object goes to the servant. Any user exception becomes
     * UNKNOWN.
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
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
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
     * This is a plain operation, not an attribute, so its name has no "_get_" prefix, unlike
     * pull_consumers. The result is decoded as a ChannelIDSeq into an int[].
     */
    public int[] bridge_pull_consumers ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("bridge_pull_consumers", true);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("bridge_pull_consumers", _opsClass);
                if ($so == null)
                    continue;
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
                try
                {
                    return $self.bridge_pull_consumers ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * This is a plain operation without the "_get_" prefix, unlike push_consumers. The result is
     * decoded as a ChannelIDSeq.
     */
    public int[] bridge_push_consumers ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("bridge_push_consumers", true);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("bridge_push_consumers", _opsClass);
                if ($so == null)
                    continue;
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
                try
                {
                    return $self.bridge_push_consumers ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Nothing is read back, but the call still waits for the reply, so a normal return means the
     * server has finished with it. The reply is still released in the finally block.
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
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
                try
                {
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
     * Sends no arguments. The reply is decoded with ChannelIDSeqHelper into an int[]. Any user
     * exception becomes UNKNOWN.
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
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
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
     * arg0 goes out as a 32-bit IDL long. ProxyNotFound is the only user exception rebuilt as a
     * checked exception; any other id becomes UNKNOWN.
     */
    public com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxyConsumer get_bridge_proxy_consumer (int arg0) throws org.omg.CosNotifyChannelAdmin.ProxyNotFound
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_bridge_proxy_consumer", true);
                    $out.write_long (arg0);
                    $in = _invoke ($out);
                    com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxyConsumer $result = com.gallerel.corba.IT_NotifyChannelAdmin.IT_ProxyConsumerHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Only a reply whose repository id matches the declared exception is decoded
                    // from the exception stream and rethrown with its own type.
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_bridge_proxy_consumer", _opsClass);
                if ($so == null)
                    continue;
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
                try
                {
                    return $self.get_bridge_proxy_consumer (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * arg0 goes out as a 32-bit IDL long. FilterNotFound is the only user exception rebuilt from
     * the reply; other ids become UNKNOWN.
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
                    // The id comparison decides whether the caller sees the checked FilterNotFound
                    // or an UNKNOWN system exception.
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
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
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
     * This follows the same pattern as get_bridge_proxy_consumer, but decodes the result as the
     * standard ProxyConsumer type. ProxyNotFound is again the only exception passed through.
     */
    public org.omg.CosNotifyChannelAdmin.ProxyConsumer get_proxy_consumer (int arg0) throws org.omg.CosNotifyChannelAdmin.ProxyNotFound
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_proxy_consumer", true);
                    $out.write_long (arg0);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.ProxyConsumer $result = org.omg.CosNotifyChannelAdmin.ProxyConsumerHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Matching on the repository id keeps ProxyNotFound a checked exception for
                    // the caller.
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_proxy_consumer", _opsClass);
                if ($so == null)
                    continue;
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
                try
                {
                    return $self.get_proxy_consumer (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Reads the admin's QoS properties as a QoSProperties sequence. It declares no user
     * exceptions, so any user exception becomes UNKNOWN.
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
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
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
     * arg1 is an out parameter. Its incoming value is never sent. On the remote path it is filled
     * from the reply; on the local path the servant sets it directly. The holder must not be null,
     * because the remote path calls arg1._read on it.
     */
    public org.omg.CosNotifyChannelAdmin.ProxyConsumer obtain_notification_pull_consumer (org.omg.CosNotifyChannelAdmin.ClientType arg0, org.omg.CORBA.IntHolder arg1) throws org.omg.CosNotifyChannelAdmin.AdminLimitExceeded
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("obtain_notification_pull_consumer", true);
                    // Only the ClientType is marshalled; the holder contributes nothing to the
                    // request.
                    org.omg.CosNotifyChannelAdmin.ClientTypeHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.ProxyConsumer $result = org.omg.CosNotifyChannelAdmin.ProxyConsumerHelper.read ($in);
                    // The out value follows the return value on the wire, so it has to be read
                    // after the result. Swapping the two reads would decode the wrong bytes.
                    arg1._read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // AdminLimitExceeded is the only declared user exception. Any other id from
                    // the server becomes UNKNOWN.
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("obtain_notification_pull_consumer", _opsClass);
                if ($so == null)
                    continue;
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
                try
                {
                    return $self.obtain_notification_pull_consumer (arg0, arg1);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * This mirrors obtain_notification_pull_consumer under the push operation name. arg1 is an out
     * parameter and must be a non-null holder.
     */
    public org.omg.CosNotifyChannelAdmin.ProxyConsumer obtain_notification_push_consumer (org.omg.CosNotifyChannelAdmin.ClientType arg0, org.omg.CORBA.IntHolder arg1) throws org.omg.CosNotifyChannelAdmin.AdminLimitExceeded
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("obtain_notification_push_consumer", true);
                    org.omg.CosNotifyChannelAdmin.ClientTypeHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.ProxyConsumer $result = org.omg.CosNotifyChannelAdmin.ProxyConsumerHelper.read ($in);
                    // This read also follows the result, in wire order, as in the pull variant.
                    arg1._read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Only AdminLimitExceeded passes through as a checked exception.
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("obtain_notification_push_consumer", _opsClass);
                if ($so == null)
                    continue;
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
                try
                {
                    return $self.obtain_notification_push_consumer (arg0, arg1);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Sends no arguments and decodes an EventTypeSeq from the reply. Any user exception becomes
     * UNKNOWN.
     */
    public org.omg.CosNotification.EventType[] obtain_offered_types_for_admin ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("obtain_offered_types_for_admin", true);
                    $in = _invoke ($out);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("obtain_offered_types_for_admin", _opsClass);
                if ($so == null)
                    continue;
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
                try
                {
                    return $self.obtain_offered_types_for_admin ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * This operation comes from the CosEventChannelAdmin base interface, so the result is decoded
     * as the event-service ProxyPullConsumer, not the notification ProxyConsumer.
     */
    public org.omg.CosEventChannelAdmin.ProxyPullConsumer obtain_pull_consumer ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("obtain_pull_consumer", true);
                    $in = _invoke ($out);
                    org.omg.CosEventChannelAdmin.ProxyPullConsumer $result = org.omg.CosEventChannelAdmin.ProxyPullConsumerHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("obtain_pull_consumer", _opsClass);
                if ($so == null)
                    continue;
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
                try
                {
                    return $self.obtain_pull_consumer ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * This also comes from the CosEventChannelAdmin base interface; the result is decoded as
     * ProxyPushConsumer.
     */
    public org.omg.CosEventChannelAdmin.ProxyPushConsumer obtain_push_consumer ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("obtain_push_consumer", true);
                    $in = _invoke ($out);
                    org.omg.CosEventChannelAdmin.ProxyPushConsumer $result = org.omg.CosEventChannelAdmin.ProxyPushConsumerHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("obtain_push_consumer", _opsClass);
                if ($so == null)
                    continue;
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
                try
                {
                    return $self.obtain_push_consumer ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Both sequences are written in parameter order, arg0 then arg1. The server reads them in that
     * same order, so the two writes must not be swapped.
     */
    public void offer_change (org.omg.CosNotification.EventType[] arg0, org.omg.CosNotification.EventType[] arg1) throws org.omg.CosNotifyComm.InvalidEventType
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("offer_change", true);
                    org.omg.CosNotification.EventTypeSeqHelper.write ($out, arg0);
                    org.omg.CosNotification.EventTypeSeqHelper.write ($out, arg1);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // InvalidEventType is the only user exception rebuilt; other ids become
                    // UNKNOWN.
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("offer_change", _opsClass);
                if ($so == null)
                    continue;
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
                try
                {
                    // On the local path both arrays go to the servant as the same objects, without
                    // copying.
                    $self.offer_change (arg0, arg1);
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
     * This is an attribute read, so "_get_pull_consumers" is used as the operation name on both
     * the remote and the local path.
     */
    public int[] pull_consumers ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_pull_consumers", true);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_pull_consumers", _opsClass);
                if ($so == null)
                    continue;
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
                try
                {
                    return $self.pull_consumers ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * This is an attribute read, so "_get_push_consumers" is used on both paths. It differs from
     * bridge_push_consumers, which is a plain operation.
     */
    public int[] push_consumers ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_push_consumers", true);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_push_consumers", _opsClass);
                if ($so == null)
                    continue;
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
                try
                {
                    return $self.push_consumers ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Sends no arguments and reads nothing back, but it still waits for the reply before
     * returning. Any user exception becomes UNKNOWN.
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
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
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
     * arg0 goes out as a 32-bit IDL long. FilterNotFound is the only user exception rebuilt; other
     * ids become UNKNOWN.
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
                    $out.write_long (arg0);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // A match on this id is rethrown as the checked FilterNotFound.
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
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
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
     * The properties are written as a QoSProperties sequence. UnsupportedQoS is the only user
     * exception rebuilt; other ids become UNKNOWN.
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
                    org.omg.CosNotification.QoSPropertiesHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Only UnsupportedQoS is decoded from the exception stream and rethrown with
                    // its own type.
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
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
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
     * This operation has no return value. arg1 is an out parameter filled from the reply on the
     * remote path and by the servant on the local path, so the holder must not be null.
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
                    org.omg.CosNotification.QoSPropertiesHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    // The holder is the only value in the reply, so it is read straight after
                    // _invoke.
                    arg1._read ($in);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Only UnsupportedQoS passes through as a checked exception. If it is thrown,
                    // arg1 is left untouched on the remote path.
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
                SupplierAdminOperations $self = (SupplierAdminOperations) $so.servant;
                try
                {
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
