package com.gallerel.servlet.IT_ServletAdapter;

/**
 * Client-side proxy for ServletRetentionPolicy: each call goes over the ORB when the target is remote, or straight
 * to the servant when the ORB reports it as local. Out parameters are read back into their holders.
 */
public class _ServletRetentionPolicyStub extends org.omg.CORBA.portable.ObjectImpl implements ServletRetentionPolicy
{
    /**
     * The repository IDs this proxy claims, most derived first, followed by the inherited Policy
     * interface.
     */
    public static final String[] _interfaces = {
        com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyHelper.id (),
        org.omg.CORBA.PolicyHelper.id ()
    };

    public String[] _ids ()
    {
        return _interfaces;
    }

    /**
     * Passed to _servant_preinvoke, so a co-located servant is checked against the operations
     * interface.
     */
    public static final Class _opsClass = ServletRetentionPolicyOperations.class;

    public org.omg.CORBA.Policy copy ()
    {
        // The loop exists for retries. A RemarshalException asks for the request to be sent again,
        // and a null ServantObject means the local path is not usable now. Either way _is_local is
        // checked afresh.
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // true requests a reply, so results and errors come back to this call.
                    org.omg.CORBA.portable.OutputStream $out = _request ("copy", true);
                    $in = _invoke ($out);
                    org.omg.CORBA.Policy $result = org.omg.CORBA.PolicyHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    // copy declares no user exceptions, so any ApplicationException becomes
                    // UNKNOWN carrying its repository ID.
                    String $id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    continue;
                }
                finally
                {
                    // The reply stream is released on every exit, including the return above.
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("copy", _opsClass);
                // No usable servant right now; loop and re-check whether the target is still
                // local.
                if ($so == null)
                    continue;
                ServletRetentionPolicyOperations $self = (ServletRetentionPolicyOperations) $so.servant;
                try
                {
                    return $self.copy ();
                }
                finally
                {
                    // Always pairs with _servant_preinvoke, even when the servant throws.
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    public void destroy ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // The request is two-way although nothing is returned, so failures on the
                    // server still reach the caller.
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
                ServletRetentionPolicyOperations $self = (ServletRetentionPolicyOperations) $so.servant;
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

    public int policy_type ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // The getter of the IDL attribute policy_type travels as "_get_policy_type".
                    // The local path below passes the same name.
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_policy_type", true);
                    $in = _invoke ($out);
                    // The policy type is an IDL long.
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_policy_type", _opsClass);
                if ($so == null)
                    continue;
                ServletRetentionPolicyOperations $self = (ServletRetentionPolicyOperations) $so.servant;
                try
                {
                    return $self.policy_type ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    public com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue value ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // The getter of the IDL attribute value travels as "_get_value".
                    org.omg.CORBA.portable.OutputStream $out = _request ("_get_value", true);
                    $in = _invoke ($out);
                    com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValue $result = com.gallerel.servlet.IT_ServletAdapter.ServletRetentionPolicyValueHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_value", _opsClass);
                if ($so == null)
                    continue;
                ServletRetentionPolicyOperations $self = (ServletRetentionPolicyOperations) $so.servant;
                try
                {
                    return $self.value ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }
}
