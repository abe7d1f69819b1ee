/*
 * Client proxy for PullSupplier. Its three operations each loop between a remote path, which
 * marshals a request, invokes it and unmarshals the reply, and a co-located path, which calls the
 * servant directly. pull and try_pull return an any and may raise Disconnected. try_pull also
 * fills the caller's BooleanHolder from the reply. A RemarshalException, or a null ServantObject,
 * sends the loop round again.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
* Client stub for the IDL interface "PullSupplier"
*/

public class _PullSupplierStub
        extends org.omg.CORBA.portable.ObjectImpl
        implements org.omg.CosEventComm.PullSupplier
{
    /**
     * Resolved once at class load; _servant_preinvoke uses it to check that a co-located servant
     * implements PullSupplierOperations.
     */
    public static final Class _opsClass = _PullSupplierStub.pullSupplierOperationsClass == null ? (_PullSupplierStub.pullSupplierOperationsClass = classForName("org.omg.CosEventComm.PullSupplierOperations")) : _PullSupplierStub.pullSupplierOperationsClass;
    public static final String[] _interfaces =
            {
                    "IDL:omg.org/CosEventComm/PullSupplier:1.0"
            };

    public org.omg.CORBA.Any pull()
            throws org.omg.CosEventComm.Disconnected
    {
        // The loop has no break: every pass returns, throws, or falls through to retry. An empty
        // RemarshalException handler therefore rebuilds the request on the next pass.
        while(true)
            {
                if(!_is_local())
                {
                    OutputStream _output = null;
                    InputStream _input = null;
                    try
                    {
                        // pull has no arguments, so the request is sent right after it is created.
                        _output = _request("pull",true);
                        _input = _invoke(_output);
                        // The reply body holds only the returned any.
                        org.omg.CORBA.Any _result = _input.read_any();
                        return _result;
                    }
                    catch(RemarshalException _exception)
                    {
                    }
                    catch(ApplicationException _exception)
                    {
                        String _exception_id = _exception.getId();
                        // Disconnected is the only user exception pull declares. It is rebuilt
                        // from the reply stream and thrown to the caller, and any other id becomes
                        // UNKNOWN.
                        if(_exception_id.equals(org.omg.CosEventComm.DisconnectedHelper.id()))
                        {
                            throw org.omg.CosEventComm.DisconnectedHelper.read(_exception.getInputStream());
                        }
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id );
                    }
                    finally
                    {
                        // Releases the reply on every exit from the try, including the return
                        // above; _input is null if _invoke failed.
                        _releaseReply(_input);
                    }
                }
                else
                {
                    ServantObject _so = _servant_preinvoke("pull",_opsClass);
                    // A null servant object means direct dispatch is not possible right now, so
                    // the call is retried.
                    if(_so == null)
                        continue;
                    PullSupplierOperations _self = (PullSupplierOperations)_so.servant;
                    try
                    {
                        // The servant's own return value and exceptions reach the caller directly,
                        // with no marshalling.
                        return _self.pull();
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
            }
    }

    public org.omg.CORBA.Any try_pull(org.omg.CORBA.BooleanHolder has_event)
            throws org.omg.CosEventComm.Disconnected
    {
        while(true)
            {
                if(!_is_local())
                {
                    OutputStream _output = null;
                    InputStream _input = null;
                    try
                    {
                        _output = _request("try_pull",true);
                        _input = _invoke(_output);
                        // The return value is unmarshalled before the out parameter because the
                        // reply stores them in that order. For example, a reply carrying an event
                        // and true sets has_event.value to true after the any is read.
                        org.omg.CORBA.Any _result = _input.read_any();
                        has_event.value = _input.read_boolean();
                        return _result;
                    }
                    catch(RemarshalException _exception)
                    {
                    }
                    catch(ApplicationException _exception)
                    {
                        String _exception_id = _exception.getId();
                        if(_exception_id.equals(org.omg.CosEventComm.DisconnectedHelper.id()))
                        {
                            throw org.omg.CosEventComm.DisconnectedHelper.read(_exception.getInputStream());
                        }
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id );
                    }
                    finally
                    {
                        _releaseReply(_input);
                    }
                }
                else
                {
                    // On this path the servant itself writes has_event.value.
                    ServantObject _so = _servant_preinvoke("try_pull",_opsClass);
                    if(_so == null)
                        continue;
                    PullSupplierOperations _self = (PullSupplierOperations)_so.servant;
                    try
                    {
                        return _self.try_pull(has_event);
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
            }
    }

    /**
     * Same remote/local retry scheme as pull, but there is no result. Because the operation
     * declares no user exceptions, every ApplicationException becomes UNKNOWN.
     */
    public void disconnect_pull_supplier()
    {
        while(true)
            {
                if(!_is_local())
                {
                    OutputStream _output = null;
                    InputStream _input = null;
                    try
                    {
                        _output = _request("disconnect_pull_supplier",true);
                        _input = _invoke(_output);
                        return;
                    }
                    catch(RemarshalException _exception)
                    {
                        // Retry with a freshly built request.
                        continue;
                    }
                    catch(ApplicationException _exception)
                    {
                        String _exception_id = _exception.getId();
                        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id );
                    }
                    finally
                    {
                        _releaseReply(_input);
                    }
                }
                else
                {
                    ServantObject _so = _servant_preinvoke("disconnect_pull_supplier",_opsClass);
                    if(_so == null)
                        continue;
                    PullSupplierOperations _self = (PullSupplierOperations)_so.servant;
                    try
                    {
                        // Invoked in the caller's thread. Runtime exceptions from the servant
                        // propagate after postinvoke.
                        _self.disconnect_pull_supplier();
                    }
                    finally
                    {
                        _servant_postinvoke(_so);
                    }
                }
                // Leaves the loop after the local call completes; the remote path returns instead.
                break;
            }
    }

    public String[] _ids() { return _interfaces; }

    static Class pullSupplierOperationsClass;

    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException _ex)
        {
            // Turns a missing class into an Error, which the static field initializers can throw.
            throw new NoClassDefFoundError(_ex.getMessage());
        }
    }

}
