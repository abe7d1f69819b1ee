package com.gallerel.corba.IT_NotifyChannelAdminInternal;

/**
 * Client-side proxy for EventChannelFactory: each call goes over the ORB when the target is remote, or straight
 * to the servant when the ORB reports it as local. Out parameters are read back into their holders.
 */
public class _EventChannelFactoryStub extends org.omg.CORBA.portable.ObjectImpl implements EventChannelFactory
{
    /**
     * Repository IDs this stub answers to, most derived first. Client-side _is_a checks and
     * narrowing match against this list. Removing the IT_NotifyChannelAdmin or the standard
     * CosNotifyChannelAdmin entry would stop a reference to this stub from narrowing to that
     * interface without a remote check.
     */
    public static final String[] _interfaces = {
        com.gallerel.corba.IT_NotifyChannelAdminInternal.EventChannelFactoryHelper.id (),
        com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelFactoryHelper.id (),
        org.omg.CosNotifyChannelAdmin.EventChannelFactoryHelper.id ()
    };

    /**
     * Returns the shared static array itself, so every caller sees the same instance.
     */
    public String[] _ids ()
    {
        return _interfaces;
    }

    /**
     * Passed to _servant_preinvoke as the type a local servant must have. The cast of $so.servant
     * in each local branch relies on it.
     */
    public static final Class _opsClass = EventChannelFactoryOperations.class;

    /**
     * Creates a channel from two property lists, arg0 and arg1, both marshalled as QoSProperties.
     * arg2 is an out parameter: it is overwritten from the reply, or by the servant on the local
     * path. Its value on entry is never sent.
     */
    public org.omg.CosNotifyChannelAdmin.EventChannel create_channel (org.omg.CosNotification.Property[] arg0, org.omg.CosNotification.Property[] arg1, org.omg.CORBA.IntHolder arg2) throws org.omg.CosNotification.UnsupportedAdmin, org.omg.CosNotification.UnsupportedQoS
    {
        // The loop rebuilds the call from scratch each time the ORB asks for remarshalling or
        // declines a local call. No half-written request is ever reused.
        while (true)
        {
            if (!_is_local ())
            {
                // Declared outside the try so the finally block can pass it back to the ORB. It is
                // still null if _invoke threw before returning.
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // The true flag asks for a reply. Without one, the result and the out holder
                    // could not be read back.
                    org.omg.CORBA.portable.OutputStream $out = _request ("create_channel", true);
                    // In-parameters are written in the IDL parameter order. The out holder arg2 is
                    // not sent at all.
                    org.omg.CosNotification.QoSPropertiesHelper.write ($out, arg0);
                    org.omg.CosNotification.QoSPropertiesHelper.write ($out, arg1);
                    $in = _invoke ($out);
                    // The reply body holds the return value first, then each out parameter in
                    // order. The result must be read before arg2, or the stream would be
                    // misparsed.
                    org.omg.CosNotifyChannelAdmin.EventChannel $result = org.omg.CosNotifyChannelAdmin.EventChannelHelper.read ($in);
                    arg2._read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    // A user exception arrives as its repository ID plus a stream holding its
                    // fields. Only the exceptions this operation declares are rebuilt and rethrown
                    // as typed exceptions.
                    String $id = $ex.getId ();
                    if ($id.equals (org.omg.CosNotification.UnsupportedAdminHelper.id ()))
                        throw org.omg.CosNotification.UnsupportedAdminHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.CosNotification.UnsupportedQoSHelper.id ()))
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read ($ex.getInputStream ());
                    // An ID this operation does not declare cannot be thrown as a checked
                    // exception. It becomes the system exception UNKNOWN, with the received ID
                    // kept in the message.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    // The ORB wants the request sent again, for example after a location forward.
                    // Looping back rewrites every argument into a fresh request.
                    continue;
                }
                finally
                {
                    // Runs on every exit from the try, whether it returns normally, throws a user
                    // exception, throws UNKNOWN or remarshals, so the ORB can reclaim the reply.
                    _releaseReply ($in);
                }
            }
            else
            {
                // Null means the ORB will not allow a direct call this time. Looping back re-tests
                // _is_local, so the remote path may be taken instead.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("create_channel", _opsClass);
                if ($so == null)
                    continue;
                EventChannelFactoryOperations $self = (EventChannelFactoryOperations) $so.servant;
                try
                {
                    // The servant receives the caller's own arrays and holder, and nothing is
                    // marshalled. Any exception it throws reaches the caller as-is, without the
                    // UNKNOWN mapping used on the remote path.
                    return $self.create_channel (arg0, arg1, arg2);
                }
                finally
                {
                    // Every successful _servant_preinvoke must be matched by this call, whether
                    // the servant returns or throws.
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Creates a channel from a string arg0, two property lists, an EventReceiver arg3 and a
     * channel reference arg5. arg4 is an out parameter and is filled from the reply.
     */
    public org.omg.CosNotifyChannelAdmin.EventChannel create_channel_delegate (java.lang.String arg0, org.omg.CosNotification.Property[] arg1, org.omg.CosNotification.Property[] arg2, com.gallerel.corba.IT_MessagingInternal.EventReceiver arg3, org.omg.CORBA.IntHolder arg4, org.omg.CosNotifyChannelAdmin.EventChannel arg5) throws com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExists, org.omg.CosNotification.UnsupportedQoS, org.omg.CosNotification.UnsupportedAdmin
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("create_channel_delegate", true);
                    $out.write_string (arg0);
                    org.omg.CosNotification.QoSPropertiesHelper.write ($out, arg1);
                    org.omg.CosNotification.QoSPropertiesHelper.write ($out, arg2);
                    com.gallerel.corba.IT_MessagingInternal.EventReceiverHelper.write ($out, arg3);
                    // arg5 follows arg3 directly because the out parameter arg4 takes no space in
                    // the request. The target reads the in-parameters in exactly this sequence.
                    org.omg.CosNotifyChannelAdmin.EventChannelHelper.write ($out, arg5);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.EventChannel $result = org.omg.CosNotifyChannelAdmin.EventChannelHelper.read ($in);
                    // arg4 is read only after the result, matching the reply layout of return
                    // value first, then out parameters.
                    arg4._read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Three user exceptions are declared. Each is matched by its repository ID, so
                    // the order of these tests does not matter.
                    if ($id.equals (com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExistsHelper.id ()))
                        throw com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExistsHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.CosNotification.UnsupportedQoSHelper.id ()))
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.CosNotification.UnsupportedAdminHelper.id ()))
                        throw org.omg.CosNotification.UnsupportedAdminHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("create_channel_delegate", _opsClass);
                if ($so == null)
                    continue;
                EventChannelFactoryOperations $self = (EventChannelFactoryOperations) $so.servant;
                try
                {
                    return $self.create_channel_delegate (arg0, arg1, arg2, arg3, arg4, arg5);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Like create_channel, with an EventReceiver appended after both property lists. arg3 receives
     * the out int.
     */
    public org.omg.CosNotifyChannelAdmin.EventChannel create_channel_with_receiver (org.omg.CosNotification.Property[] arg0, org.omg.CosNotification.Property[] arg1, com.gallerel.corba.IT_MessagingInternal.EventReceiver arg2, org.omg.CORBA.IntHolder arg3) throws org.omg.CosNotification.UnsupportedQoS, org.omg.CosNotification.UnsupportedAdmin
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("create_channel_with_receiver", true);
                    org.omg.CosNotification.QoSPropertiesHelper.write ($out, arg0);
                    org.omg.CosNotification.QoSPropertiesHelper.write ($out, arg1);
                    com.gallerel.corba.IT_MessagingInternal.EventReceiverHelper.write ($out, arg2);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.EventChannel $result = org.omg.CosNotifyChannelAdmin.EventChannelHelper.read ($in);
                    arg3._read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (org.omg.CosNotification.UnsupportedQoSHelper.id ()))
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.CosNotification.UnsupportedAdminHelper.id ()))
                        throw org.omg.CosNotification.UnsupportedAdminHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("create_channel_with_receiver", _opsClass);
                if ($so == null)
                    continue;
                EventChannelFactoryOperations $self = (EventChannelFactoryOperations) $so.servant;
                try
                {
                    return $self.create_channel_with_receiver (arg0, arg1, arg2, arg3);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * arg0 is written first as a CORBA string, then the two property lists. ChannelAlreadyExists
     * is one of three declared user exceptions rebuilt on the remote path. arg3 receives the out
     * int.
     */
    public org.omg.CosNotifyChannelAdmin.EventChannel create_named_channel (java.lang.String arg0, org.omg.CosNotification.Property[] arg1, org.omg.CosNotification.Property[] arg2, org.omg.CORBA.IntHolder arg3) throws com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExists, org.omg.CosNotification.UnsupportedQoS, org.omg.CosNotification.UnsupportedAdmin
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("create_named_channel", true);
                    $out.write_string (arg0);
                    org.omg.CosNotification.QoSPropertiesHelper.write ($out, arg1);
                    org.omg.CosNotification.QoSPropertiesHelper.write ($out, arg2);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.EventChannel $result = org.omg.CosNotifyChannelAdmin.EventChannelHelper.read ($in);
                    arg3._read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExistsHelper.id ()))
                        throw com.gallerel.corba.IT_NotifyChannelAdmin.ChannelAlreadyExistsHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.CosNotification.UnsupportedQoSHelper.id ()))
                        throw org.omg.CosNotification.UnsupportedQoSHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.CosNotification.UnsupportedAdminHelper.id ()))
                        throw org.omg.CosNotification.UnsupportedAdminHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("create_named_channel", _opsClass);
                if ($so == null)
                    continue;
                EventChannelFactoryOperations $self = (EventChannelFactoryOperations) $so.servant;
                try
                {
                    return $self.create_named_channel (arg0, arg1, arg2, arg3);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Attribute read. On the wire and in _servant_preinvoke the operation is named "_get_" plus
     * the attribute name. The attribute declares no user exceptions, so any ApplicationException
     * becomes UNKNOWN.
     */
    public org.omg.CosNotifyFilter.FilterFactory default_filter_factory ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_default_filter_factory", true);
                    $in = _invoke ($out);
                    org.omg.CosNotifyFilter.FilterFactory $result = org.omg.CosNotifyFilter.FilterFactoryHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_default_filter_factory", _opsClass);
                if ($so == null)
                    continue;
                EventChannelFactoryOperations $self = (EventChannelFactoryOperations) $so.servant;
                try
                {
                    return $self.default_filter_factory ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Looks up by the string arg0. ChannelNotFound is the only declared user exception. arg1
     * receives the out int.
     */
    public org.omg.CosNotifyChannelAdmin.EventChannel find_channel (java.lang.String arg0, org.omg.CORBA.IntHolder arg1) throws org.omg.CosNotifyChannelAdmin.ChannelNotFound
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("find_channel", true);
                    $out.write_string (arg0);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.EventChannel $result = org.omg.CosNotifyChannelAdmin.EventChannelHelper.read ($in);
                    arg1._read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (org.omg.CosNotifyChannelAdmin.ChannelNotFoundHelper.id ()))
                        throw org.omg.CosNotifyChannelAdmin.ChannelNotFoundHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("find_channel", _opsClass);
                if ($so == null)
                    continue;
                EventChannelFactoryOperations $self = (EventChannelFactoryOperations) $so.servant;
                try
                {
                    return $self.find_channel (arg0, arg1);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * arg0 goes out as a CORBA long, which is 32 bits and covers the full Java int range. Here the
     * out parameter is a string, delivered into arg1.
     */
    public org.omg.CosNotifyChannelAdmin.EventChannel find_channel_by_id (int arg0, org.omg.CORBA.StringHolder arg1) throws org.omg.CosNotifyChannelAdmin.ChannelNotFound
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("find_channel_by_id", true);
                    $out.write_long (arg0);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.EventChannel $result = org.omg.CosNotifyChannelAdmin.EventChannelHelper.read ($in);
                    arg1._read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (org.omg.CosNotifyChannelAdmin.ChannelNotFoundHelper.id ()))
                        throw org.omg.CosNotifyChannelAdmin.ChannelNotFoundHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("find_channel_by_id", _opsClass);
                if ($so == null)
                    continue;
                EventChannelFactoryOperations $self = (EventChannelFactoryOperations) $so.servant;
                try
                {
                    return $self.find_channel_by_id (arg0, arg1);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Takes no arguments and returns the int sequence read by ChannelIDSeqHelper. An empty
     * sequence arrives as a zero-length array.
     */
    public int[] get_all_channels ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_all_channels", true);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_all_channels", _opsClass);
                if ($so == null)
                    continue;
                EventChannelFactoryOperations $self = (EventChannelFactoryOperations) $so.servant;
                try
                {
                    return $self.get_all_channels ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Sends arg0 as a CORBA long and reads back only the channel reference, with no out parameter.
     * ChannelNotFound is the only declared exception.
     */
    public org.omg.CosNotifyChannelAdmin.EventChannel get_event_channel (int arg0) throws org.omg.CosNotifyChannelAdmin.ChannelNotFound
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_event_channel", true);
                    $out.write_long (arg0);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.EventChannel $result = org.omg.CosNotifyChannelAdmin.EventChannelHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (org.omg.CosNotifyChannelAdmin.ChannelNotFoundHelper.id ()))
                        throw org.omg.CosNotifyChannelAdmin.ChannelNotFoundHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_event_channel", _opsClass);
                if ($so == null)
                    continue;
                EventChannelFactoryOperations $self = (EventChannelFactoryOperations) $so.servant;
                try
                {
                    return $self.get_event_channel (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns the EventChannelInfo sequence. No user exceptions are declared.
     */
    public com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelInfo[] list_channels ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("list_channels", true);
                    $in = _invoke ($out);
                    com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelInfo[] $result = com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelInfoListHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("list_channels", _opsClass);
                if ($so == null)
                    continue;
                EventChannelFactoryOperations $self = (EventChannelFactoryOperations) $so.servant;
                try
                {
                    return $self.list_channels ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Reads the manager attribute via "_get_manager".
     */
    public com.gallerel.corba.IT_NotifyChannelAdmin.Manager manager ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_manager", true);
                    $in = _invoke ($out);
                    com.gallerel.corba.IT_NotifyChannelAdmin.Manager $result = com.gallerel.corba.IT_NotifyChannelAdmin.ManagerHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_manager", _opsClass);
                if ($so == null)
                    continue;
                EventChannelFactoryOperations $self = (EventChannelFactoryOperations) $so.servant;
                try
                {
                    return $self.manager ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns nothing, but the request still expects a reply. The call therefore waits for the
     * target's answer, and failures raised there surface here.
     */
    public void shutdown ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("shutdown", true);
                    // The reply carries no body. $in is kept only so the finally block releases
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("shutdown", _opsClass);
                if ($so == null)
                    continue;
                EventChannelFactoryOperations $self = (EventChannelFactoryOperations) $so.servant;
                try
                {
                    $self.shutdown ();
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
