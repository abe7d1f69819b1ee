package com.gallerel.corba.IT_NotifyChannelAdminInternal;

/**
 * Client-side proxy for EventChannel: each call goes over the ORB when the target is remote, or straight
 * to the servant when the ORB reports it as local. Out parameters are read back into their holders.
 */
public class _EventChannelStub extends org.omg.CORBA.portable.ObjectImpl implements EventChannel
{
    /**
     * Repository IDs, most derived first. Besides the three EventChannel levels, the list covers
     * QoSAdmin, AdminPropertiesAdmin and the plain CosEventChannelAdmin EventChannel. A reference
     * held by this stub narrows locally to any of the six.
     */
    public static final String[] _interfaces = {
        com.gallerel.corba.IT_NotifyChannelAdminInternal.EventChannelHelper.id (),
        com.gallerel.corba.IT_NotifyChannelAdmin.EventChannelHelper.id (),
        org.omg.CosNotifyChannelAdmin.EventChannelHelper.id (),
        org.omg.CosNotification.QoSAdminHelper.id (),
        org.omg.CosNotification.AdminPropertiesAdminHelper.id (),
        org.omg.CosEventChannelAdmin.EventChannelHelper.id ()
    };

    /**
     * Returns the shared static array itself, so every caller sees the same instance.
     */
    public String[] _ids ()
    {
        return _interfaces;
    }

    /**
     * Passed to _servant_preinvoke as the type a local servant must have. The casts of $so.servant
     * below rely on it.
     */
    public static final Class _opsClass = EventChannelOperations.class;

    /**
     * Reads the MyFactory attribute. The wire name is "_get_MyFactory", including the capitals,
     * because operation names are matched exactly as given.
     */
    public org.omg.CosNotifyChannelAdmin.EventChannelFactory MyFactory ()
    {
        // The loop restarts the call from scratch after a RemarshalException or a declined local
        // call.
        while (true)
        {
            if (!_is_local ())
            {
                // Declared outside the try so the finally block can release it. It is still null
                // if _invoke threw.
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // The true flag asks for a reply, which the result is read from.
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_MyFactory", true);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.EventChannelFactory $result = org.omg.CosNotifyChannelAdmin.EventChannelFactoryHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // No user exceptions are declared, so any ApplicationException is reported as
                    // UNKNOWN, with its ID kept in the message.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    // The ORB asked for the request to be sent again. The next pass builds a new
                    // one.
                    continue;
                }
                finally
                {
                    // Runs on every exit path, so the ORB can reclaim the reply stream.
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_MyFactory", _opsClass);
                // Null means no direct call is allowed this time. The loop re-tests _is_local and
                // may go remote.
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    return $self.MyFactory ();
                }
                finally
                {
                    // Must follow every successful _servant_preinvoke, even when the servant
                    // throws.
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Takes no arguments and returns nothing, yet still waits for a reply, so failures from the
     * target are reported to the caller.
     */
    public void compact_db ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("compact_db", true);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("compact_db", _opsClass);
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    $self.compact_db ();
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
     * Attribute read, sent as "_get_default_consumer_admin" on both paths.
     */
    public org.omg.CosNotifyChannelAdmin.ConsumerAdmin default_consumer_admin ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_default_consumer_admin", true);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.ConsumerAdmin $result = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_default_consumer_admin", _opsClass);
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    return $self.default_consumer_admin ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Attribute read, sent as "_get_default_filter_factory" on both paths. It declares no user
     * exceptions.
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
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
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
     * Attribute read, sent as "_get_default_supplier_admin" on both paths.
     */
    public org.omg.CosNotifyChannelAdmin.SupplierAdmin default_supplier_admin ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_default_supplier_admin", true);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.SupplierAdmin $result = org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_default_supplier_admin", _opsClass);
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    return $self.default_supplier_admin ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns nothing, but the reply is awaited, so errors raised while the target destroys the
     * channel surface here.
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
                    // No reply body exists. $in is kept only so the finally block releases it.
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
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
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
     * Attribute read, sent as "_get_event_info". The result is decoded with EventInfoHelper.
     */
    public com.gallerel.corba.IT_NotifyChannelAdmin.EventInfo event_info ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_event_info", true);
                    $in = _invoke ($out);
                    com.gallerel.corba.IT_NotifyChannelAdmin.EventInfo $result = com.gallerel.corba.IT_NotifyChannelAdmin.EventInfoHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_event_info", _opsClass);
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    return $self.event_info ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns the plain CosEventChannelAdmin ConsumerAdmin rather than the CosNotifyChannelAdmin
     * one. The helper that reads it must match that type.
     */
    public org.omg.CosEventChannelAdmin.ConsumerAdmin for_consumers ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("for_consumers", true);
                    $in = _invoke ($out);
                    org.omg.CosEventChannelAdmin.ConsumerAdmin $result = org.omg.CosEventChannelAdmin.ConsumerAdminHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("for_consumers", _opsClass);
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    return $self.for_consumers ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns the plain CosEventChannelAdmin SupplierAdmin. It is read with that module's helper,
     * not the CosNotifyChannelAdmin one.
     */
    public org.omg.CosEventChannelAdmin.SupplierAdmin for_suppliers ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("for_suppliers", true);
                    $in = _invoke ($out);
                    org.omg.CosEventChannelAdmin.SupplierAdmin $result = org.omg.CosEventChannelAdmin.SupplierAdminHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("for_suppliers", _opsClass);
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    return $self.for_suppliers ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Admin properties travel in the same Property-sequence form as QoS, so QoSPropertiesHelper
     * decodes them.
     */
    public org.omg.CosNotification.Property[] get_admin ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_admin", true);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_admin", _opsClass);
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    return $self.get_admin ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Admin IDs are decoded with ChannelIDSeqHelper, which yields an int array. An empty reply
     * gives a zero-length array.
     */
    public int[] get_all_consumeradmins ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_all_consumeradmins", true);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_all_consumeradmins", _opsClass);
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    return $self.get_all_consumeradmins ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Decoded with ChannelIDSeqHelper, the same as get_all_consumeradmins.
     */
    public int[] get_all_supplieradmins ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_all_supplieradmins", true);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_all_supplieradmins", _opsClass);
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    return $self.get_all_supplieradmins ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * arg0 goes out as a CORBA long. AdminNotFound is the only user exception rebuilt from the
     * reply.
     */
    public org.omg.CosNotifyChannelAdmin.ConsumerAdmin get_consumeradmin (int arg0) throws org.omg.CosNotifyChannelAdmin.AdminNotFound
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_consumeradmin", true);
                    $out.write_long (arg0);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.ConsumerAdmin $result = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (org.omg.CosNotifyChannelAdmin.AdminNotFoundHelper.id ()))
                        throw org.omg.CosNotifyChannelAdmin.AdminNotFoundHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_consumeradmin", _opsClass);
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    return $self.get_consumeradmin (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns the current QoS as a Property sequence. No user exceptions are declared.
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
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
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
     * arg0 goes out as a CORBA long. AdminNotFound is the only declared user exception.
     */
    public org.omg.CosNotifyChannelAdmin.SupplierAdmin get_supplieradmin (int arg0) throws org.omg.CosNotifyChannelAdmin.AdminNotFound
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_supplieradmin", true);
                    $out.write_long (arg0);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.SupplierAdmin $result = org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (org.omg.CosNotifyChannelAdmin.AdminNotFoundHelper.id ()))
                        throw org.omg.CosNotifyChannelAdmin.AdminNotFoundHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_supplieradmin", _opsClass);
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    return $self.get_supplieradmin (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Only arg0 is sent. arg1 is an out parameter, read after the returned admin because the reply
     * puts the return value first.
     */
    public org.omg.CosNotifyChannelAdmin.ConsumerAdmin new_for_consumers (org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator arg0, org.omg.CORBA.IntHolder arg1)
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("new_for_consumers", true);
                    org.omg.CosNotifyChannelAdmin.InterFilterGroupOperatorHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.ConsumerAdmin $result = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read ($in);
                    arg1._read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("new_for_consumers", _opsClass);
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    return $self.new_for_consumers (arg0, arg1);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * arg2 is written straight after arg0 because the out parameter arg1 takes no space in the
     * request. arg1 is filled after the result is read.
     */
    public org.omg.CosNotifyChannelAdmin.ConsumerAdmin new_for_consumers_delegate (org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator arg0, org.omg.CORBA.IntHolder arg1, org.omg.CosNotifyChannelAdmin.ConsumerAdmin arg2)
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("new_for_consumers_delegate", true);
                    org.omg.CosNotifyChannelAdmin.InterFilterGroupOperatorHelper.write ($out, arg0);
                    org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.write ($out, arg2);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.ConsumerAdmin $result = org.omg.CosNotifyChannelAdmin.ConsumerAdminHelper.read ($in);
                    arg1._read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("new_for_consumers_delegate", _opsClass);
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    return $self.new_for_consumers_delegate (arg0, arg1, arg2);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Only arg0 is sent. arg1 receives the out int after the returned admin has been read.
     */
    public org.omg.CosNotifyChannelAdmin.SupplierAdmin new_for_suppliers (org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator arg0, org.omg.CORBA.IntHolder arg1)
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("new_for_suppliers", true);
                    org.omg.CosNotifyChannelAdmin.InterFilterGroupOperatorHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.SupplierAdmin $result = org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.read ($in);
                    arg1._read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("new_for_suppliers", _opsClass);
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    return $self.new_for_suppliers (arg0, arg1);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * arg2 follows arg0 in the request because arg1 is out-only. The reply gives the result first,
     * then arg1.
     */
    public org.omg.CosNotifyChannelAdmin.SupplierAdmin new_for_suppliers_delegate (org.omg.CosNotifyChannelAdmin.InterFilterGroupOperator arg0, org.omg.CORBA.IntHolder arg1, org.omg.CosNotifyChannelAdmin.SupplierAdmin arg2)
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("new_for_suppliers_delegate", true);
                    org.omg.CosNotifyChannelAdmin.InterFilterGroupOperatorHelper.write ($out, arg0);
                    org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.write ($out, arg2);
                    $in = _invoke ($out);
                    org.omg.CosNotifyChannelAdmin.SupplierAdmin $result = org.omg.CosNotifyChannelAdmin.SupplierAdminHelper.read ($in);
                    arg1._read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("new_for_suppliers_delegate", _opsClass);
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    return $self.new_for_suppliers_delegate (arg0, arg1, arg2);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns an EventType sequence. An empty one arrives as a zero-length array.
     */
    public org.omg.CosNotification.EventType[] obtain_offered_types ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("obtain_offered_types", true);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("obtain_offered_types", _opsClass);
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    return $self.obtain_offered_types ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns an EventType sequence. An empty one arrives as a zero-length array.
     */
    public org.omg.CosNotification.EventType[] obtain_subscribed_types ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("obtain_subscribed_types", true);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("obtain_subscribed_types", _opsClass);
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    return $self.obtain_subscribed_types ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Sends the property list and waits for the reply. UnsupportedAdmin is the only exception
     * rebuilt with its fields; any other user exception becomes UNKNOWN.
     */
    public void set_admin (org.omg.CosNotification.Property[] arg0) throws org.omg.CosNotification.UnsupportedAdmin
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("set_admin", true);
                    org.omg.CosNotification.QoSPropertiesHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("set_admin", _opsClass);
                if ($so == null)
                    continue;
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
                try
                {
                    $self.set_admin (arg0);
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
     * Sends the property list and waits for the reply. UnsupportedQoS is the only declared user
     * exception.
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
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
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
     * Has no return value, but arg1 is an out holder. The servant fills it directly, or it is read
     * from the reply.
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
                    // With no return value, arg1 is the whole reply body, so it is read first and
                    // alone.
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
                EventChannelOperations $self = (EventChannelOperations) $so.servant;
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
