package com.gallerel.corba.IT_CosTransactions;

/**
 * Client-side proxy for SubordinateTransactionFactory: each call goes over the ORB when the target is remote, or straight
 * to the servant when the ORB reports it as local. Out parameters are read back into their holders.
 */
public class _SubordinateTransactionFactoryStub extends org.omg.CORBA.portable.ObjectImpl implements SubordinateTransactionFactory
{
    /**
     * Repository ids this reference supports, the most derived first. _ids returns this shared
     * array itself.
     */
    public static final String[] _interfaces = {
        com.gallerel.corba.IT_CosTransactions.SubordinateTransactionFactoryHelper.id (),
        org.omg.CosTransactions.TransactionFactoryHelper.id ()
    };

    public String[] _ids ()
    {
        return _interfaces;
    }

    /**
     * Passed to _servant_preinvoke so the ORB can check that a local servant implements these
     * operations.
     */
    public static final Class _opsClass = SubordinateTransactionFactoryOperations.class;

    public org.omg.CosTransactions.Control create (int arg0)
    {
        // The loop repeats the whole call when the ORB asks for remarshalling or when a local
        // servant cannot be had.
        while (true)
        {
            // Remote targets are marshalled into a request; local ones are called directly on the
            // servant.
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // true means a response is expected, so _invoke waits for the reply.
                    org.omg.CORBA.portable.OutputStream $out = _request ("create", true);
                    // Arguments are written in declaration order, and the other side reads them in
                    // that same order.
                    $out.write_long (arg0);
                    $in = _invoke ($out);
                    org.omg.CosTransactions.Control $result = org.omg.CosTransactions.ControlHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    // create declares no user exceptions, so any that arrives is reported as
                    // UNKNOWN carrying its repository id.
                    String $id = $ex.getId ();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception;" + $id);
                }
                catch (org.omg.CORBA.portable.RemarshalException $rm)
                {
                    // The ORB wants the request rebuilt, for example after a location forward, so
                    // the loop starts over.
                    continue;
                }
                finally
                {
                    // This runs on every path, so the reply stream is always released. $in is
                    // still null if _invoke threw.
                    _releaseReply ($in);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("create", _opsClass);
                // A null means the servant cannot be used locally right now. Looping again may
                // take the remote path.
                if ($so == null)
                    continue;
                SubordinateTransactionFactoryOperations $self = (SubordinateTransactionFactoryOperations) $so.servant;
                try
                {
                    return $self.create (arg0);
                }
                finally
                {
                    // postinvoke must follow every preinvoke that succeeded, including when the
                    // servant throws, which is why it sits in finally.
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    public com.gallerel.corba.IT_CosTransactions.SubordinateTransaction create_subordinate (org.omg.CosTransactions.otid_t arg0)
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("create_subordinate", true);
                    // The struct argument is written through its helper, in the same position the
                    // server expects.
                    org.omg.CosTransactions.otid_tHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    com.gallerel.corba.IT_CosTransactions.SubordinateTransaction $result = com.gallerel.corba.IT_CosTransactions.SubordinateTransactionHelper.read ($in);
                    return $result;
                }
                catch (org.omg.CORBA.portable.ApplicationException $ex)
                {
                    String $id = $ex.getId ();
                    // As in create, any user exception is turned into UNKNOWN, keeping its id in
                    // the message.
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("create_subordinate", _opsClass);
                if ($so == null)
                    continue;
                SubordinateTransactionFactoryOperations $self = (SubordinateTransactionFactoryOperations) $so.servant;
                try
                {
                    return $self.create_subordinate (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    public org.omg.CosTransactions.otid_t[] recover_incomplete_subordinate_transactions ()
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    // No arguments, so the request carries nothing beyond what _request writes.
                    org.omg.CORBA.portable.OutputStream $out = _request ("recover_incomplete_subordinate_transactions", true);
                    $in = _invoke ($out);
                    // The result is read with SuperiorTransactionOtidsHelper, matching the
                    // declared otid_t[] return type.
                    org.omg.CosTransactions.otid_t[] $result = com.gallerel.corba.IT_CosTransactions.SuperiorTransactionOtidsHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("recover_incomplete_subordinate_transactions", _opsClass);
                if ($so == null)
                    continue;
                SubordinateTransactionFactoryOperations $self = (SubordinateTransactionFactoryOperations) $so.servant;
                try
                {
                    return $self.recover_incomplete_subordinate_transactions ();
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }

    public org.omg.CosTransactions.Control recreate (org.omg.CosTransactions.PropagationContext arg0)
    {
        while (true)
        {
            if (!_is_local ())
            {
                org.omg.CORBA.portable.InputStream $in = null;
                try
                {
                    org.omg.CORBA.portable.OutputStream $out = _request ("recreate", true);
                    // The whole propagation context is marshalled; the reply is read as a Control,
                    // as in create.
                    org.omg.CosTransactions.PropagationContextHelper.write ($out, arg0);
                    $in = _invoke ($out);
                    org.omg.CosTransactions.Control $result = org.omg.CosTransactions.ControlHelper.read ($in);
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
                org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("recreate", _opsClass);
                if ($so == null)
                    continue;
                SubordinateTransactionFactoryOperations $self = (SubordinateTransactionFactoryOperations) $so.servant;
                try
                {
                    return $self.recreate (arg0);
                }
                finally
                {
                    _servant_postinvoke ($so);
                }
            }
        }
    }
}
