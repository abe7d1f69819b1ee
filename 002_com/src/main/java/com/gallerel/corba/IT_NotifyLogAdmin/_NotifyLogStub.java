package com.gallerel.corba.IT_NotifyLogAdmin;

/**
 * Client-side proxy for NotifyLog: each call goes over the ORB when the target is remote, or straight
 * to the servant when the ORB reports it as local. Out parameters are read back into their holders.
 */
public class _NotifyLogStub extends org.omg.CORBA.portable.ObjectImpl implements NotifyLog
{
    /**
     * Repository ids of every IDL interface this reference claims to support, most derived first.
     * _ids() hands out this list, so each inherited interface must stay listed or checks for that
     * interface will not match this stub.
     */
    public static final String[] _interfaces = {
        com.gallerel.corba.IT_NotifyLogAdmin.NotifyLogHelper.id (),
        org.omg.DsNotifyLogAdmin.NotifyLogHelper.id (),
        org.omg.DsEventLogAdmin.EventLogHelper.id (),
        org.omg.CosNotifyChannelAdmin.EventChannelHelper.id (),
        org.omg.DsLogAdmin.LogHelper.id (),
        org.omg.CosEventChannelAdmin.EventChannelHelper.id (),
        org.omg.CosNotification.QoSAdminHelper.id (),
        org.omg.CosNotification.AdminPropertiesAdminHelper.id ()
    };

    /**
     * Returns the static array itself rather than a copy, so every instance of this stub shares
     * it. Callers must treat the result as read-only.
     */
    public String[] _ids ()
    {
        return _interfaces;
    }

    /**
     * Passed to every _servant_preinvoke call so the ORB hands out a collocated servant only for
     * this operations interface. Each local branch casts $so.servant to NotifyLogOperations on the
     * strength of that check.
     */
    public static final Class _opsClass = NotifyLogOperations.class;

    /**
     * Reads the MyFactory attribute of the notification event channel, which yields an
     * EventChannelFactory. It is a different call from my_factory, which is sent as an operation
     * and yields the LogMgr; the two are not interchangeable.
     */
    public org.omg.CosNotifyChannelAdmin.EventChannelFactory MyFactory ()
    {
        // Each pass either finishes the call or starts it over. A restart comes from a
        // RemarshalException on the remote path or a null ServantObject on the local path. Nothing
        // caps the number of passes, so a condition that keeps repeating keeps the caller in this
        // loop.
        while (true)
        {
            // Locality is tested again on every pass, so a retried call can move from the remote
            // path to the local one or back.
            if (!_is_local ())
            {
                // Stays null until _invoke returns. The finally block therefore also runs for a
                // request whose reply never arrived, and then passes null.
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // Attribute reads travel under "_get_" plus the attribute name, e.g. "_get_" +
                    // "MyFactory" gives "_get_MyFactory". The string must match the server's
                    // dispatch name exactly. The true flag asks for a reply, and every call in
                    // this class asks for one.
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_MyFactory", true);
                    // Sends the request and blocks until the reply arrives. A declared or
                    // undeclared user exception comes back as ApplicationException, and a request
                    // to resend comes back as RemarshalException.
                    $in = _invoke ($out);
                    // Values are read in the exact order the server wrote them, with the return
                    // value always first. Reading in any other order misparses the reply.
                    org.omg.CosNotifyChannelAdmin.EventChannelFactory $result = org.omg.CosNotifyChannelAdmin.EventChannelFactoryHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    // Repository id of the user exception the server raised. Matching is done on
                    // this string, not on a Java type.
                    String $id = $ex.getId ();
                    // This attribute declares no user exceptions, so any id is reported as a
                    // system exception. The message is the fixed prefix with the id appended, e.g.
                    // "Unexpected User Exception;" followed by the id, so the id can still be read
                    // from it.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    // The ORB wants the request rebuilt. The loop starts over, and on the remote
                    // path every argument is written again into a fresh output stream.
                    continue;
                }
                finally
                {
                    // Runs on every way out of the try, including the continue for a retry. Each
                    // reply stream is thus handed back to the ORB before the next request is
                    // built.
                    _releaseReply ($in);
                }
            }
            else
            {
                // Asks the ORB for an in-process servant for this operation. A non-null result
                // must always be balanced by _servant_postinvoke.
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_MyFactory", _opsClass);
                // Null means the servant cannot be used in-process right now. The loop runs again,
                // which re-tests _is_local and may send the call over the wire instead.
                if ($so == null)
                    continue;
                // The cast depends on _opsClass having been passed to _servant_preinvoke above.
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    // Called directly: nothing is marshalled, arguments are passed as the caller's
                    // own references, and any exception from the servant reaches the caller
                    // unchanged instead of being mapped to UNKNOWN.
                    return $self.MyFactory ();
                }
                finally
                {
                    // Paired with the successful _servant_preinvoke above. The null case leaves
                    // through continue before this try is entered, so postinvoke is never made
                    // without a servant.
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Copies the log. The new log comes back as the return value, and an int comes back through
     * the holder arg0. The holder is out-only, so its current value is never sent.
     */
    public org.omg.DsLogAdmin.Log copy (org.omg.CORBA.IntHolder arg0)
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // No argument is written. arg0 only receives a value from the reply.
                    org.omg.CORBA.portable.OutputStream $out = _request ("copy", true);
                    $in = _invoke ($out);
                    org.omg.DsLogAdmin.Log $result = org.omg.DsLogAdmin.LogHelper.read ($in);
                    // The out value follows the return value in the reply. This read must stay
                    // after LogHelper.read, or both values are misparsed.
                    arg0._read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("copy", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    // The servant receives the caller's own holder and sets its value directly.
                    // Both paths therefore leave the result in the same holder object.
                    return $self.copy (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Copies the log under an id chosen by the caller. An id the server reports as taken surfaces
     * as LogIdAlreadyExists, on the remote path decoded from the reply.
     */
    public org.omg.DsLogAdmin.Log copy_with_id (int arg0) throws org.omg.DsLogAdmin.LogIdAlreadyExists
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("copy_with_id", true);
                    // Sent as a 32-bit IDL long, so the full Java int range goes over the wire
                    // unchanged.
                    $out.write_long (arg0);
                    $in = _invoke ($out);
                    org.omg.DsLogAdmin.Log $result = org.omg.DsLogAdmin.LogHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Only the declared exception id is decoded from the exception's own stream
                    // and rethrown as its Java type. Every other id becomes UNKNOWN below.
                    if ($id.equals (org.omg.DsLogAdmin.LogIdAlreadyExistsHelper.id ()))
                        throw org.omg.DsLogAdmin.LogIdAlreadyExistsHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("copy_with_id", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.copy_with_id (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Attribute read under "_get_default_consumer_admin". The result is typed as the notification
     * ConsumerAdmin, unlike for_consumers, which returns the event-service ConsumerAdmin.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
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
     * Attribute read under "_get_default_filter_factory". The result is decoded by
     * FilterFactoryHelper into a FilterFactory reference.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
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
     * Attribute read under "_get_default_supplier_admin". The result is typed as the notification
     * SupplierAdmin, unlike for_suppliers, which returns the event-service SupplierAdmin.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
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
     * Deletes the records selected by a grammar name and a constraint string, sent as arg0 then
     * arg1 in that order. The int result is read as a 32-bit IDL long.
     */
    public int delete_records (java.lang.String arg0, java.lang.String arg1) throws org.omg.DsLogAdmin.InvalidGrammar, org.omg.DsLogAdmin.InvalidConstraint
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("delete_records", true);
                    // The two strings must go out in parameter order. Swapping these writes would
                    // send the constraint as the grammar.
                    $out.write_string (arg0);
                    $out.write_string (arg1);
                    $in = _invoke ($out);
                    int $result = $in.read_long ();
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Each repository id matches at most one branch, so the order of these two
                    // checks does not change which exception is thrown.
                    if ($id.equals (org.omg.DsLogAdmin.InvalidGrammarHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidGrammarHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.DsLogAdmin.InvalidConstraintHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidConstraintHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("delete_records", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.delete_records (arg0, arg1);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Deletes records by id. The whole long[] is written as one sequence by RecordIdListHelper,
     * and the int result is read as a 32-bit IDL long.
     */
    public int delete_records_by_id (long[] arg0)
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("delete_records_by_id", true);
                    org.omg.DsLogAdmin.RecordIdListHelper.write ($out, arg0);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("delete_records_by_id", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.delete_records_by_id (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns nothing but is still a two-way call. The stub waits for the reply, so a failure
     * reported by the server reaches the caller here instead of being lost.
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
                    // The reply carries no data. $in is still assigned so that the finally block
                    // releases the reply.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    // On the local path the servant's own exceptions propagate as they are. The
                    // return below only runs after destroy completes normally.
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
     * Flushes the log. The only user exception decoded here is the DsLogAdmin UnsupportedQoS, not
     * the CosNotification exception of the same simple name.
     */
    public void flush () throws org.omg.DsLogAdmin.UnsupportedQoS
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("flush", true);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Checks against the DsLogAdmin repository id. An UnsupportedQoS from the
                    // CosNotification module has a different id and would fall through to UNKNOWN.
                    if ($id.equals (org.omg.DsLogAdmin.UnsupportedQoSHelper.id ()))
                        throw org.omg.DsLogAdmin.UnsupportedQoSHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("flush", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    $self.flush ();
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
     * Event-service operation, sent as the operation "for_consumers" rather than as an attribute
     * read. It returns the CosEventChannelAdmin ConsumerAdmin type.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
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
     * Event-service operation, sent as the operation "for_suppliers". It returns the
     * CosEventChannelAdmin SupplierAdmin type, not the notification one.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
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
     * Returns the admin properties as a Property array. The reply is decoded with
     * QoSPropertiesHelper, and set_admin encodes its argument with the same helper, so both
     * directions use one encoding.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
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
     * Returns the administrative state as the enum type decoded by AdministrativeStateHelper.
     */
    public org.omg.DsLogAdmin.AdministrativeState get_administrative_state ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_administrative_state", true);
                    $in = _invoke ($out);
                    org.omg.DsLogAdmin.AdministrativeState $result = org.omg.DsLogAdmin.AdministrativeStateHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_administrative_state", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.get_administrative_state ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns the ids of all consumer admins as 32-bit values. Each id can be passed back to
     * get_consumeradmin.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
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
     * Returns the ids of all supplier admins as 32-bit values. Each id can be passed back to
     * get_supplieradmin.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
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
     * Returns the availability status as the struct decoded by AvailabilityStatusHelper.
     */
    public org.omg.DsLogAdmin.AvailabilityStatus get_availability_status ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_availability_status", true);
                    $in = _invoke ($out);
                    org.omg.DsLogAdmin.AvailabilityStatus $result = org.omg.DsLogAdmin.AvailabilityStatusHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_availability_status", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.get_availability_status ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns the capacity alarm thresholds as a short array. set_capacity_alarm_thresholds writes
     * the same list type.
     */
    public short[] get_capacity_alarm_thresholds ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_capacity_alarm_thresholds", true);
                    $in = _invoke ($out);
                    short[] $result = org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_capacity_alarm_thresholds", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.get_capacity_alarm_thresholds ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Looks up a consumer admin by a 32-bit id. An id the server does not know comes back as
     * AdminNotFound rather than as a null reference from this stub.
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
                    // AdminNotFound is the only user exception decoded for this lookup. Any other
                    // id is reported as UNKNOWN.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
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
     * The size is read as a signed 64-bit value. The Java long holds every bit pattern of it, but
     * values with the top bit set appear negative.
     */
    public long get_current_size ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_current_size", true);
                    $in = _invoke ($out);
                    long $result = $in.read_longlong ();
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_current_size", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.get_current_size ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns the log's filter as a Filter reference decoded by FilterHelper. set_filter writes
     * the same type.
     */
    public org.omg.CosNotifyFilter.Filter get_filter ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_filter", true);
                    $in = _invoke ($out);
                    org.omg.CosNotifyFilter.Filter $result = org.omg.CosNotifyFilter.FilterHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_filter", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.get_filter ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns the forwarding state as the enum decoded by ForwardingStateHelper.
     * set_forwarding_state writes the same type.
     */
    public org.omg.DsLogAdmin.ForwardingState get_forwarding_state ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_forwarding_state", true);
                    $in = _invoke ($out);
                    org.omg.DsLogAdmin.ForwardingState $result = org.omg.DsLogAdmin.ForwardingStateHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_forwarding_state", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.get_forwarding_state ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns the time interval as the struct decoded by TimeIntervalHelper. set_interval writes
     * the same struct.
     */
    public org.omg.DsLogAdmin.TimeInterval get_interval ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_interval", true);
                    $in = _invoke ($out);
                    org.omg.DsLogAdmin.TimeInterval $result = org.omg.DsLogAdmin.TimeIntervalHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_interval", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.get_interval ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * The log-full action is read as a 16-bit IDL short. set_log_full_action sends it back in the
     * same width.
     */
    public short get_log_full_action ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_log_full_action", true);
                    $in = _invoke ($out);
                    short $result = $in.read_short ();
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_log_full_action", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.get_log_full_action ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns the log QoS as a short array. The reply is read with
     * CapacityAlarmThresholdListHelper, and set_log_qos writes its argument with the same helper.
     */
    public short[] get_log_qos ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_log_qos", true);
                    $in = _invoke ($out);
                    short[] $result = org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_log_qos", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.get_log_qos ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * The maximum record life is read as a 32-bit IDL long. set_max_record_life writes the same
     * width.
     */
    public int get_max_record_life ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_max_record_life", true);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_max_record_life", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.get_max_record_life ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * The maximum size is read as a signed 64-bit value. set_max_size writes it back as a 64-bit
     * value.
     */
    public long get_max_size ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_max_size", true);
                    $in = _invoke ($out);
                    long $result = $in.read_longlong ();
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_max_size", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.get_max_size ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * The record count is read as a signed 64-bit value. A count past Long.MAX_VALUE would appear
     * negative in Java.
     */
    public long get_n_records ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_n_records", true);
                    $in = _invoke ($out);
                    long $result = $in.read_longlong ();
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_n_records", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.get_n_records ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns the operational state as the enum decoded by OperationalStateHelper.
     */
    public org.omg.DsLogAdmin.OperationalState get_operational_state ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_operational_state", true);
                    $in = _invoke ($out);
                    org.omg.DsLogAdmin.OperationalState $result = org.omg.DsLogAdmin.OperationalStateHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_operational_state", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.get_operational_state ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Returns the QoS properties, decoded with the same helper that set_qos and validate_qos use
     * for their arguments.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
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
     * Reads the attributes of one record. The record id is sent as a 64-bit value, and an id the
     * server does not recognise comes back as InvalidRecordId.
     */
    public org.omg.DsLogAdmin.NVPair[] get_record_attribute (long arg0) throws org.omg.DsLogAdmin.InvalidRecordId
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_record_attribute", true);
                    // Record ids are 64-bit on the wire. Narrowing one to an int anywhere along
                    // the path would lose the upper 32 bits.
                    $out.write_longlong (arg0);
                    $in = _invoke ($out);
                    org.omg.DsLogAdmin.NVPair[] $result = org.omg.DsLogAdmin.NVListHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (org.omg.DsLogAdmin.InvalidRecordIdHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidRecordIdHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_record_attribute", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.get_record_attribute (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Looks up a supplier admin by a 32-bit id. An id the server does not know comes back as
     * AdminNotFound.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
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
     * Returns the week mask as a WeekMaskItem array. set_week_mask writes the same list type.
     */
    public org.omg.DsLogAdmin.WeekMaskItem[] get_week_mask ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("get_week_mask", true);
                    $in = _invoke ($out);
                    org.omg.DsLogAdmin.WeekMaskItem[] $result = org.omg.DsLogAdmin.WeekMaskHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("get_week_mask", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.get_week_mask ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Sent as the operation "id", with no "_get_" prefix, and returns the log's 32-bit id. It is
     * unrelated to the static Helper.id() methods used elsewhere in this class, which return
     * repository id strings.
     */
    public int id ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("id", true);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("id", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.id ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Counts the records matching a grammar name and a constraint string, sent in that order. The
     * int result is read as a 32-bit IDL long.
     */
    public int match (java.lang.String arg0, java.lang.String arg1) throws org.omg.DsLogAdmin.InvalidGrammar, org.omg.DsLogAdmin.InvalidConstraint
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("match", true);
                    $out.write_string (arg0);
                    $out.write_string (arg1);
                    $in = _invoke ($out);
                    int $result = $in.read_long ();
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // InvalidGrammar and InvalidConstraint are the only user exceptions decoded
                    // here. Any other id is reported as UNKNOWN.
                    if ($id.equals (org.omg.DsLogAdmin.InvalidGrammarHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidGrammarHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.DsLogAdmin.InvalidConstraintHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidConstraintHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("match", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.match (arg0, arg1);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Sent as the operation "my_factory" and returns the LogMgr. The attribute read MyFactory
     * returns an EventChannelFactory instead.
     */
    public org.omg.DsLogAdmin.LogMgr my_factory ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("my_factory", true);
                    $in = _invoke ($out);
                    org.omg.DsLogAdmin.LogMgr $result = org.omg.DsLogAdmin.LogMgrHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("my_factory", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.my_factory ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Creates a consumer admin. arg0 is the only value sent, and the new admin's id comes back
     * through the out-only holder arg1.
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
                    // The holder is read after the admin reference because the server writes the
                    // return value first.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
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
     * Creates a supplier admin. arg0 is the only value sent, and the new admin's id comes back
     * through the out-only holder arg1.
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
                    // The holder value follows the return value in the reply. Reading it first
                    // would misparse both.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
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
     * Returns the offered event types as an EventType array decoded by EventTypeSeqHelper.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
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
     * Returns the subscribed event types as an EventType array decoded by EventTypeSeqHelper.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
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
     * Queries records by a grammar name and a constraint string. The first batch of records is the
     * return value, and an iterator reference comes back through the out-only holder arg2.
     */
    public org.omg.DsLogAdmin.LogRecord[] query (java.lang.String arg0, java.lang.String arg1, org.omg.DsLogAdmin.IteratorHolder arg2) throws org.omg.DsLogAdmin.InvalidGrammar, org.omg.DsLogAdmin.InvalidConstraint
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("query", true);
                    $out.write_string (arg0);
                    $out.write_string (arg1);
                    $in = _invoke ($out);
                    org.omg.DsLogAdmin.LogRecord[] $result = org.omg.DsLogAdmin.RecordListHelper.read ($in);
                    // The iterator is read after the record list, in the order the server writes
                    // them. The holder's current value is never sent.
                    arg2._read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Each id matches at most one branch. Only these two declared exceptions are
                    // decoded, and any other id becomes UNKNOWN.
                    if ($id.equals (org.omg.DsLogAdmin.InvalidGrammarHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidGrammarHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.DsLogAdmin.InvalidConstraintHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidConstraintHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("query", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.query (arg0, arg1, arg2);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Retrieves records starting from a 64-bit value (arg0), with a 32-bit count (arg1). Records
     * are returned and an iterator comes back through holder arg2. No user exceptions are
     * declared, so every ApplicationException becomes UNKNOWN.
     */
    public org.omg.DsLogAdmin.LogRecord[] retrieve (long arg0, int arg1, org.omg.DsLogAdmin.IteratorHolder arg2)
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("retrieve", true);
                    // Argument widths are fixed by the wire format: arg0 takes 8 bytes and arg1
                    // takes 4, written in this order. Swapping the two writes breaks decoding on
                    // the server.
                    $out.write_longlong (arg0);
                    $out.write_long (arg1);
                    $in = _invoke ($out);
                    org.omg.DsLogAdmin.LogRecord[] $result = org.omg.DsLogAdmin.RecordListHelper.read ($in);
                    // The iterator follows the record list in the reply. It must be read after
                    // RecordListHelper.read.
                    arg2._read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("retrieve", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.retrieve (arg0, arg1, arg2);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Sets the admin properties. The array is written with QoSPropertiesHelper, and a refusal
     * comes back as the CosNotification UnsupportedAdmin.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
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
     * Sets the administrative state. The enum is written with AdministrativeStateHelper, and no
     * user exceptions are declared.
     */
    public void set_administrative_state (org.omg.DsLogAdmin.AdministrativeState arg0)
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("set_administrative_state", true);
                    org.omg.DsLogAdmin.AdministrativeStateHelper.write ($out, arg0);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("set_administrative_state", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    $self.set_administrative_state (arg0);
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
     * Sets the capacity alarm thresholds. The list is written with
     * CapacityAlarmThresholdListHelper, and a rejected list comes back as InvalidThreshold.
     */
    public void set_capacity_alarm_thresholds (short[] arg0) throws org.omg.DsLogAdmin.InvalidThreshold
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("set_capacity_alarm_thresholds", true);
                    org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (org.omg.DsLogAdmin.InvalidThresholdHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidThresholdHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("set_capacity_alarm_thresholds", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    $self.set_capacity_alarm_thresholds (arg0);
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
     * Replaces the log's filter with arg0, written as a Filter reference. No user exceptions are
     * declared.
     */
    public void set_filter (org.omg.CosNotifyFilter.Filter arg0)
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("set_filter", true);
                    org.omg.CosNotifyFilter.FilterHelper.write ($out, arg0);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("set_filter", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    $self.set_filter (arg0);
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
     * Sets the forwarding state. The enum is written with ForwardingStateHelper, and no user
     * exceptions are declared.
     */
    public void set_forwarding_state (org.omg.DsLogAdmin.ForwardingState arg0)
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("set_forwarding_state", true);
                    org.omg.DsLogAdmin.ForwardingStateHelper.write ($out, arg0);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("set_forwarding_state", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    $self.set_forwarding_state (arg0);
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
     * Sets the log's time interval. The server can reject it with InvalidTime or
     * InvalidTimeInterval, each matched by its own repository id.
     */
    public void set_interval (org.omg.DsLogAdmin.TimeInterval arg0) throws org.omg.DsLogAdmin.InvalidTime, org.omg.DsLogAdmin.InvalidTimeInterval
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("set_interval", true);
                    org.omg.DsLogAdmin.TimeIntervalHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Each repository id matches at most one branch. Ids other than these two
                    // become UNKNOWN.
                    if ($id.equals (org.omg.DsLogAdmin.InvalidTimeHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidTimeHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.DsLogAdmin.InvalidTimeIntervalHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidTimeIntervalHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("set_interval", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    $self.set_interval (arg0);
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
     * The action is written as a 16-bit IDL short. A value the server rejects comes back as
     * InvalidLogFullAction.
     */
    public void set_log_full_action (short arg0) throws org.omg.DsLogAdmin.InvalidLogFullAction
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("set_log_full_action", true);
                    $out.write_short (arg0);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (org.omg.DsLogAdmin.InvalidLogFullActionHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidLogFullActionHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("set_log_full_action", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    $self.set_log_full_action (arg0);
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
     * The QoS list is written with CapacityAlarmThresholdListHelper. A refusal comes back as the
     * DsLogAdmin UnsupportedQoS, not the CosNotification one.
     */
    public void set_log_qos (short[] arg0) throws org.omg.DsLogAdmin.UnsupportedQoS
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("set_log_qos", true);
                    org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (org.omg.DsLogAdmin.UnsupportedQoSHelper.id ()))
                        throw org.omg.DsLogAdmin.UnsupportedQoSHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("set_log_qos", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    $self.set_log_qos (arg0);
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
     * The record life is written as a 32-bit IDL long. No user exceptions are declared, so every
     * server-side rejection arrives as UNKNOWN or as a system exception.
     */
    public void set_max_record_life (int arg0)
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("set_max_record_life", true);
                    $out.write_long (arg0);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("set_max_record_life", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    $self.set_max_record_life (arg0);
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
     * The size is written as a 64-bit value. A value the server rejects comes back as
     * InvalidParam.
     */
    public void set_max_size (long arg0) throws org.omg.DsLogAdmin.InvalidParam
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("set_max_size", true);
                    $out.write_longlong (arg0);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    if ($id.equals (org.omg.DsLogAdmin.InvalidParamHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidParamHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("set_max_size", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    $self.set_max_size (arg0);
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
     * Sets the notification QoS. A refusal comes back as the CosNotification UnsupportedQoS, a
     * different type and repository id from the DsLogAdmin UnsupportedQoS thrown by flush and
     * set_log_qos.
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
                    // Checks against the CosNotification repository id. The DsLogAdmin exception
                    // of the same simple name would not match here.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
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
     * Sets the attributes of one record. The 64-bit record id is written first and the attribute
     * list second, and the server can reject either with its own exception.
     */
    public void set_record_attribute (long arg0, org.omg.DsLogAdmin.NVPair[] arg1) throws org.omg.DsLogAdmin.InvalidRecordId, org.omg.DsLogAdmin.InvalidAttribute
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("set_record_attribute", true);
                    // The record id must precede the attribute list on the wire, in parameter
                    // order.
                    $out.write_longlong (arg0);
                    org.omg.DsLogAdmin.NVListHelper.write ($out, arg1);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // InvalidRecordId and InvalidAttribute are the only ids decoded. Any other id
                    // becomes UNKNOWN.
                    if ($id.equals (org.omg.DsLogAdmin.InvalidRecordIdHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidRecordIdHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.DsLogAdmin.InvalidAttributeHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidAttributeHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("set_record_attribute", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    $self.set_record_attribute (arg0, arg1);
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
     * Sets attributes on every record matching a grammar name and a constraint string. The int
     * result is read as a 32-bit IDL long.
     */
    public int set_records_attribute (java.lang.String arg0, java.lang.String arg1, org.omg.DsLogAdmin.NVPair[] arg2) throws org.omg.DsLogAdmin.InvalidGrammar, org.omg.DsLogAdmin.InvalidConstraint, org.omg.DsLogAdmin.InvalidAttribute
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("set_records_attribute", true);
                    // The grammar, the constraint and the attribute list are written in parameter
                    // order. The server decodes them positionally.
                    $out.write_string (arg0);
                    $out.write_string (arg1);
                    org.omg.DsLogAdmin.NVListHelper.write ($out, arg2);
                    $in = _invoke ($out);
                    int $result = $in.read_long ();
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Three declared exceptions are matched, each by its own repository id, so
                    // their order does not change which one is thrown.
                    if ($id.equals (org.omg.DsLogAdmin.InvalidGrammarHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidGrammarHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.DsLogAdmin.InvalidConstraintHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidConstraintHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.DsLogAdmin.InvalidAttributeHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidAttributeHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("set_records_attribute", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    return $self.set_records_attribute (arg0, arg1, arg2);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    /**
     * Sets the week mask. The server can reject it with InvalidTime, InvalidTimeInterval or
     * InvalidMask, each matched by repository id.
     */
    public void set_week_mask (org.omg.DsLogAdmin.WeekMaskItem[] arg0) throws org.omg.DsLogAdmin.InvalidTime, org.omg.DsLogAdmin.InvalidTimeInterval, org.omg.DsLogAdmin.InvalidMask
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("set_week_mask", true);
                    org.omg.DsLogAdmin.WeekMaskHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Only these three ids are decoded. Any other id becomes UNKNOWN.
                    if ($id.equals (org.omg.DsLogAdmin.InvalidTimeHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidTimeHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.DsLogAdmin.InvalidTimeIntervalHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidTimeIntervalHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.DsLogAdmin.InvalidMaskHelper.id ()))
                        throw org.omg.DsLogAdmin.InvalidMaskHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("set_week_mask", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    $self.set_week_mask (arg0);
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
     * Checks the proposed QoS without applying it. Nothing is returned, but the named ranges come
     * back through the out-only holder arg1.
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
                    // The call returns void, yet the reply still carries the holder value.
                    // Removing this read would leave arg1 unset on the remote path.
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
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    // On the local path the servant fills the caller's holder itself. Both paths
                    // leave the ranges in arg1.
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

    /**
     * Writes already-built LogRecord values. The server can refuse with LogFull, LogOffDuty,
     * LogLocked or LogDisabled, each rethrown as its own Java type.
     */
    public void write_recordlist (org.omg.DsLogAdmin.LogRecord[] arg0) throws org.omg.DsLogAdmin.LogFull, org.omg.DsLogAdmin.LogOffDuty, org.omg.DsLogAdmin.LogLocked, org.omg.DsLogAdmin.LogDisabled
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("write_recordlist", true);
                    org.omg.DsLogAdmin.RecordListHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // Four declared exceptions are matched by repository id. Any other id becomes
                    // UNKNOWN.
                    if ($id.equals (org.omg.DsLogAdmin.LogFullHelper.id ()))
                        throw org.omg.DsLogAdmin.LogFullHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.DsLogAdmin.LogOffDutyHelper.id ()))
                        throw org.omg.DsLogAdmin.LogOffDutyHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.DsLogAdmin.LogLockedHelper.id ()))
                        throw org.omg.DsLogAdmin.LogLockedHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.DsLogAdmin.LogDisabledHelper.id ()))
                        throw org.omg.DsLogAdmin.LogDisabledHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("write_recordlist", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    $self.write_recordlist (arg0);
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
     * Writes records supplied as Any values, encoded by AnysHelper. The same four log exceptions
     * as write_recordlist can come back.
     */
    public void write_records (org.omg.CORBA.Any[] arg0) throws org.omg.DsLogAdmin.LogFull, org.omg.DsLogAdmin.LogOffDuty, org.omg.DsLogAdmin.LogLocked, org.omg.DsLogAdmin.LogDisabled
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("write_records", true);
                    org.omg.DsLogAdmin.AnysHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    return;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // The same four ids are matched as in write_recordlist, and any other id
                    // becomes UNKNOWN.
                    if ($id.equals (org.omg.DsLogAdmin.LogFullHelper.id ()))
                        throw org.omg.DsLogAdmin.LogFullHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.DsLogAdmin.LogOffDutyHelper.id ()))
                        throw org.omg.DsLogAdmin.LogOffDutyHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.DsLogAdmin.LogLockedHelper.id ()))
                        throw org.omg.DsLogAdmin.LogLockedHelper.read ($ex.getInputStream ());
                    if ($id.equals (org.omg.DsLogAdmin.LogDisabledHelper.id ()))
                        throw org.omg.DsLogAdmin.LogDisabledHelper.read ($ex.getInputStream ());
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("write_records", _opsClass);
                if ($so == null)
                    continue;
                NotifyLogOperations $self = (NotifyLogOperations) $so.servant;
                try
                {
                    $self.write_records (arg0);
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
