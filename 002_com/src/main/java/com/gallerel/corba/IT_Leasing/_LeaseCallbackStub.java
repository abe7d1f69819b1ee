/*
 * A client-side proxy for the LeaseCallback interface, covering lease acquisition, renewal,
 * release and expiry. Each method loops until one attempt completes. When the target is remote, it
 * marshals a request, invokes it, and unmarshals the reply or a declared user exception. When the
 * target is local, it gets the servant through _servant_preinvoke with the shared _opsClass and
 * calls it directly. Lease IDs travel through LeaseIDHelper rather than raw string calls.
 * acquire_lease and renew_lease map their one declared user exception back to its Java type; any
 * other user exception becomes CORBA UNKNOWN.
 */
package com.gallerel.corba.IT_Leasing;

public class _LeaseCallbackStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements LeaseCallback
{
    /**
     * Initialised once during class loading. The loaded Class is also stored in
     * leaseCallbackOperationsClass; a missing class raises NoClassDefFoundError.
     */
    public static final Class _opsClass =
        (_LeaseCallbackStub.leaseCallbackOperationsClass == null)
            ? (_LeaseCallbackStub.leaseCallbackOperationsClass = classForName(
                    "com.gallerel.corba.IT_Leasing.LeaseCallbackOperations"))
            : _LeaseCallbackStub.leaseCallbackOperationsClass;

    /**
     * The repository ID list that _ids() returns as this shared array.
     */
    public static final java.lang.String[] _interfaces = { "IDL:iona.com/IT_Leasing/LeaseCallback:1.0" };

    public java.lang.String
    acquire_lease()
        throws CouldNotAcquireLease
    {
        // The loop ends only by returning the lease ID or by throwing. A RemarshalException or a
        // null servant sends it round again.
        while (true)
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;

                try
                {
                    // The operation takes no arguments, so the request stream goes straight to
                    // _invoke. The reply carries only the LeaseID result, read back with
                    // LeaseIDHelper.
                    _input = _invoke(_request(
                                                                                     "acquire_lease", true));
                    java.lang.String _result = LeaseIDHelper.read(
                                                   _input);
                    return _result;
                }
                catch (org.omg.CORBA.portable.RemarshalException _rxx)
                {
                    // retry the request
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException _axx)
                {
                    // The reply's repository ID decides the outcome. An ID equal to
                    // CouldNotAcquireLeaseHelper.id() is unmarshalled from the exception's stream
                    // and rethrown as CouldNotAcquireLease. Any other ID, such as
                    // LeaseHasExpiredHelper's, is not declared here and becomes UNKNOWN.
                    String _id = _axx.getId();
                    if (_id.equals(
                                CouldNotAcquireLeaseHelper.id()))
                    {
                        throw CouldNotAcquireLeaseHelper.read(_axx
                            .
                            getInputStream());
                    }
                    else
                    {
                        throw new org.omg.CORBA.UNKNOWN(
                            "Unexpected User Exception;" + _id);
                    }
                }
                finally
                {
                    // _input is still null here when _invoke threw, because the assignment never
                    // completed.
                    _releaseReply(_input);
                }
            }
            else
            {
                // Local path: a null ServantObject means the servant can't be used directly, so
                // the loop retries and checks _is_local() again.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
                        "acquire_lease", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                LeaseCallbackOperations l_obj =
                    (LeaseCallbackOperations)_so.servant;
                try
                {
                    // The servant's result is returned directly. The finally block still runs
                    // _servant_postinvoke after the value is computed and before the caller
                    // receives it.
                    return l_obj.acquire_lease();
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * A one-argument notification. The lease ID is marshalled with LeaseIDHelper.write and a reply
     * is awaited, but no result is read and no user exception is declared.
     */
    public void
    lease_expired(java.lang.String lease_id)
    {
        while (true)
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;

                try
                {
                    _output = _request(
                                                                               "lease_expired", true);
                    LeaseIDHelper.write(_output, lease_id);
                    _input = _invoke(_output);
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException _rxx)
                {
                    // retry the request
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException _axx)
                {
                    String _id = _axx.getId();
                    // With no declared user exceptions, any exception ID in the reply is reported
                    // as UNKNOWN with that ID appended.
                    throw new org.omg.CORBA.UNKNOWN(
                        "Unexpected User Exception;" + _id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
                        "lease_expired", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                LeaseCallbackOperations l_obj =
                    (LeaseCallbackOperations)_so.servant;
                try
                {
                    // Exceptions from the local servant propagate to the caller unchanged, after
                    // _servant_postinvoke has run.
                    l_obj.lease_expired(lease_id);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Same shape as lease_expired; only the operation name sent and the servant method called
     * differ.
     */
    public void
    lease_released(java.lang.String lease_id)
    {
        while (true)
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;

                try
                {
                    _output = _request(
                                                                               "lease_released", true);
                    LeaseIDHelper.write(_output, lease_id);
                    _input = _invoke(_output);
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException _rxx)
                {
                    // retry the request
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException _axx)
                {
                    String _id = _axx.getId();
                    throw new org.omg.CORBA.UNKNOWN(
                        "Unexpected User Exception;" + _id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
                        "lease_released", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                LeaseCallbackOperations l_obj =
                    (LeaseCallbackOperations)_so.servant;
                try
                {
                    l_obj.lease_released(lease_id);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Returns nothing on success. Its one declared failure, LeaseHasExpired, is recognised by
     * repository ID in the reply and rebuilt from the exception's input stream.
     */
    public void
    renew_lease(java.lang.String lease_id)
        throws LeaseHasExpired
    {
        while (true)
        {
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;

                try
                {
                    _output = _request(
                                                                               "renew_lease", true);
                    LeaseIDHelper.write(_output, lease_id);
                    // The reply has no body to read, so a normal return from _invoke means the
                    // operation finished without a user exception.
                    _input = _invoke(_output);
                    return;
                }
                catch (org.omg.CORBA.portable.RemarshalException _rxx)
                {
                    // retry the request
                    continue;
                }
                catch (org.omg.CORBA.portable.ApplicationException _axx)
                {
                    String _id = _axx.getId();
                    // The match is exact string equality against LeaseHasExpiredHelper.id(); any
                    // other ID string falls through to UNKNOWN.
                    if (_id.equals(
                                LeaseHasExpiredHelper.id()))
                    {
                        throw LeaseHasExpiredHelper.read(_axx
                            .
                            getInputStream());
                    }
                    else
                    {
                        throw new org.omg.CORBA.UNKNOWN(
                            "Unexpected User Exception;" + _id);
                    }
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                // Local path: the servant is cast to LeaseCallbackOperations, which _opsClass
                // names.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
                        "renew_lease", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                LeaseCallbackOperations l_obj =
                    (LeaseCallbackOperations)_so.servant;
                try
                {
                    // On this path a LeaseHasExpired thrown by the servant reaches the caller
                    // directly, with no marshalling, once _servant_postinvoke has run.
                    l_obj.renew_lease(lease_id);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Returns the shared _interfaces array, so changes to it would affect every instance.
     */
    public String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Holds the loaded operations class; the _opsClass initialiser fills it.
     */
    static Class leaseCallbackOperationsClass;

    /**
     * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it can be
     * called from a static field initialiser.
     */
    static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
