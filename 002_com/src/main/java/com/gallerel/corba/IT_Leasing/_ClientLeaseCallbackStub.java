/*
 * A client-side proxy for the ClientLeaseCallback interface, whose three operations each send a
 * client ID and a lease ID and return nothing. Every method loops until one attempt completes. On
 * each pass it either marshals a request through the ORB delegate when the target is remote, or
 * calls the servant directly when _is_local() says it is in the same process. The static
 * _opsClass, loaded once through classForName, is what the local path passes to
 * _servant_preinvoke. _ids() reports the single repository ID the stub claims.
 */
package com.gallerel.corba.IT_Leasing;

public class _ClientLeaseCallbackStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements ClientLeaseCallback
{
    /**
     * Resolved during class initialisation. The ternary stores the loaded Class in
     * clientLeaseCallbackOperationsClass as well, so both fields hold the same object. A missing
     * operations class surfaces as NoClassDefFoundError from classForName.
     */
    public static final Class _opsClass =
        (_ClientLeaseCallbackStub.clientLeaseCallbackOperationsClass == null)
            ? (_ClientLeaseCallbackStub.clientLeaseCallbackOperationsClass = classForName(
                    "com.gallerel.corba.IT_Leasing.ClientLeaseCallbackOperations"))
            : _ClientLeaseCallbackStub.clientLeaseCallbackOperationsClass;
    /**
     * The repository ID list returned by _ids(); callers get this shared array itself.
     */
    public static final java.lang.String[] _interfaces = { "IDL:iona.com/IT_Leasing/ClientLeaseCallback:1.0" };

    public void
    lease_started(java.lang.String client_id,
                  java.lang.String lease_id)
    {
        // Each pass either returns, throws, or hits one of two retry cases and goes round again: a
        // RemarshalException, or a null result from _servant_preinvoke. There is no retry count.
        while (true)
        {
            // _is_local() is checked again on every pass, so a retry can switch between the remote
            // and local paths.
            if (!_is_local())
            {
                org.omg.CORBA.portable.InputStream _input = null;
                org.omg.CORBA.portable.OutputStream _output = null;

                try
                {
                    // The true flag asks for a reply, so _invoke waits for the server's answer
                    // even though the operation has no result. The arguments are then written in
                    // IDL order, client_id before lease_id.
                    _output = _request(
                                                                               "lease_started", true);
                    _output.write_string(client_id);
                    _output.write_string(lease_id);
                    // The reply stream is kept only so the finally block can hand it to
                    // _releaseReply; there are no out values to read.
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
                    // This operation declares no user exceptions, so any user exception in the
                    // reply is wrapped as a CORBA UNKNOWN whose message carries the exception's
                    // ID.
                    String _id = _axx.getId();
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally
                {
                    // Runs on success, on retry and on failure. _input is still null if _request
                    // or _invoke threw before a reply arrived.
                    _releaseReply(_input);
                }
            }
            else
            {
                // The local path passes the operations class so the returned servant can be cast
                // to ClientLeaseCallbackOperations. A null result sends the loop back to check
                // locality again.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
                        "lease_started", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                ClientLeaseCallbackOperations l_obj =
                    (ClientLeaseCallbackOperations)_so.servant;
                try
                {
                    l_obj.lease_started(client_id, lease_id);
                }
                finally
                {
                    // Pairs with every non-null _servant_preinvoke result, including when the
                    // servant throws.
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    /**
     * Same two-string marshalling and retry loop as lease_started, under the operation name
     * lease_renewal_failed.
     */
    public void
    lease_renewal_failed(java.lang.String client_id,
                         java.lang.String lease_id)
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
                                                                               "lease_renewal_failed", true);
                    _output.write_string(client_id);
                    _output.write_string(lease_id);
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
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
                        "lease_renewal_failed", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                ClientLeaseCallbackOperations l_obj =
                    (ClientLeaseCallbackOperations)_so.servant;
                try
                {
                    l_obj.lease_renewal_failed(client_id, lease_id);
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
     * Same two-string marshalling and retry loop as lease_started, under the operation name
     * lease_stopped.
     */
    public void
    lease_stopped(java.lang.String client_id,
                  java.lang.String lease_id)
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
                                                                               "lease_stopped", true);
                    _output.write_string(client_id);
                    _output.write_string(lease_id);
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
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _id);
                }
                finally
                {
                    _releaseReply(_input);
                }
            }
            else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
                        "lease_stopped", _opsClass);
                if (_so == null)
                {
                    continue;
                }
                ClientLeaseCallbackOperations l_obj =
                    (ClientLeaseCallbackOperations)_so.servant;
                try
                {
                    l_obj.lease_stopped(client_id, lease_id);
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
                return;
            }
        }
    }

    public java.lang.String[]
    _ids()
    {
        return _interfaces;
    }

    /**
     * Holds the loaded operations class. The _opsClass initialiser fills it, and it has no
     * initialiser of its own that could reset it.
     */
    static Class clientLeaseCallbackOperationsClass;

    /**
     * Wraps Class.forName so the checked ClassNotFoundException becomes an unchecked
     * NoClassDefFoundError with the same message, which a static field initialiser can use.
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
