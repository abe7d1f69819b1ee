/*
 * Client-side CORBA stub for an event log factory that also exposes the log-manager and
 * consumer-admin operations listed in `_interfaces`. Every method runs the same retry loop. When
 * the target is remote, it marshals the arguments into a request, invokes it, and unmarshals the
 * reply in the order the operation defines. When the target is colocated, it borrows the servant
 * through `_servant_preinvoke` and calls it directly, then always releases it with
 * `_servant_postinvoke`. The only shared state is the statically cached operations class, which
 * the local path uses to type-check the servant.
 */
package org.omg.DsEventLogAdmin;

import org.omg.CORBA.UNKNOWN;

public class _EventLogFactoryStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.DsEventLogAdmin.EventLogFactory, org.omg.DsLogAdmin.LogMgr, org.omg.CosEventChannelAdmin.ConsumerAdmin
{

    //  Constructors 

    public _EventLogFactoryStub()
    {
        super();
    }

    public final static java.lang.Class _opsClass = org.omg.DsEventLogAdmin._EventLogFactoryStub.eventLogFactoryOperationsClass != null ? org.omg.DsEventLogAdmin._EventLogFactoryStub.eventLogFactoryOperationsClass : (org.omg.DsEventLogAdmin._EventLogFactoryStub.eventLogFactoryOperationsClass = org.omg.DsEventLogAdmin._EventLogFactoryStub.classForName("org.omg.DsEventLogAdmin.EventLogFactoryOperations"));
    /**
     * Repository ids this stub claims to support, one per implemented IDL interface; `_ids()`
     * hands back this same array object without copying it.
     */
    public final static java.lang.String _interfaces[] = {
        "IDL:omg.org/CosEventChannelAdmin/ConsumerAdmin:1.0", "IDL:omg.org/DsEventLogAdmin/EventLogFactory:1.0", "IDL:omg.org/DsLogAdmin/LogMgr:1.0"
    };

    public java.lang.String[] _ids()
    {
        return _interfaces;
    }

    static java.lang.Class eventLogFactoryOperationsClass;

    /**
     * Turns the checked `ClassNotFoundException` into an Error so it can be thrown from a static
     * initializer. Being an Error already, it propagates as a `NoClassDefFoundError` rather than
     * being wrapped in `ExceptionInInitializerError`.
     */
    static java.lang.Class classForName(java.lang.String className)
    {
        try
        {
            return java.lang.Class.forName(className);
        }
        catch(java.lang.ClassNotFoundException e)
        {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Returns the new log, and reports its id through the holder `id`, which must be non-null.
     * `max_size` is sent as an unsigned 64-bit value, so a negative Java long travels as a size
     * above 2^63.
     */
    public org.omg.DsEventLogAdmin.EventLog create(short full_action, long max_size, short thresh_alarm[], org.omg.CORBA.IntHolder id)
        throws org.omg.DsLogAdmin.InvalidLogFullAction, org.omg.DsLogAdmin.InvalidThreshold
    {
        // The loop exits only by return or throw; a `RemarshalException` or a refused local call
        // sends control back here to try again.
        do
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    // `true` marks the request as expecting a reply, which is needed because a
                    // result and an out parameter come back.
                    _output = _request("create", true);
                    // Argument order must match the operation signature exactly: action, size,
                    // then the threshold list.
                    org.omg.DsLogAdmin.LogFullActionTypeHelper.write(_output, full_action);
                    _output.write_ulonglong(max_size);
                    org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper.write(_output, thresh_alarm);
                    // Sends the request and blocks for the reply. User exceptions arrive as
                    // `ApplicationException`, and a request the ORB wants resent arrives as
                    // `RemarshalException`, which is swallowed so the loop repeats.
                    _input = _invoke(_output);
                    org.omg.DsEventLogAdmin.EventLog _result = org.omg.DsEventLogAdmin.EventLogHelper.read(_input);
                    // The out parameter follows the return value in the reply stream, so it must
                    // be read after the `EventLog`.
                    id.value = org.omg.DsLogAdmin.LogIdHelper.read(_input);
                    org.omg.DsEventLogAdmin.EventLog event_log1 = _result;
                    return event_log1;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    // The repository id picks which declared exception to unmarshal from the
                    // exception stream; any id not declared by this operation becomes a CORBA
                    // `UNKNOWN` carrying that id.
                    java.lang.String _exception_id = _exception.getId();
                    if(_exception_id.equals(org.omg.DsLogAdmin.InvalidLogFullActionHelper.id()))
                        throw org.omg.DsLogAdmin.InvalidLogFullActionHelper.read(_exception.getInputStream());
                    if(_exception_id.equals(org.omg.DsLogAdmin.InvalidThresholdHelper.id()))
                        throw org.omg.DsLogAdmin.InvalidThresholdHelper.read(_exception.getInputStream());
                    else
                        throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    // Runs on success, on exception and before a retry, so the reply is always
                    // handed back. `_input` is still null when `_invoke` itself threw.
                    _releaseReply(_input);
                }
            } else
            {
                // Colocated path. A null result means the servant cannot be used locally right
                // now, and `continue` restarts the loop, which tests `_is_local()` again.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create", _opsClass);
                if(_so == null)
                    continue;
                // The cast is consistent with `_opsClass`, which was passed to
                // `_servant_preinvoke` as the expected type.
                org.omg.DsEventLogAdmin.EventLogFactoryOperations _self = (org.omg.DsEventLogAdmin.EventLogFactoryOperations)_so.servant;
                try
                {
                    // Arguments, including the holder, go to the servant unmarshalled, so the
                    // servant fills `id` directly.
                    org.omg.DsEventLogAdmin.EventLog event_log = _self.create(full_action, max_size, thresh_alarm, id);
                    return event_log;
                }
                finally
                {
                    // Must pair with the successful preinvoke and run even if the servant throws,
                    // otherwise the borrowed servant is never released.
                    _servant_postinvoke(_so);
                }
            }
        while(true);
    }

    /**
     * Same flow as `create`, but the caller supplies the log id and nothing comes back through a
     * holder.
     */
    public org.omg.DsEventLogAdmin.EventLog create_with_id(int id, short full_action, long max_size, short thresh_alarm[])
        throws org.omg.DsLogAdmin.LogIdAlreadyExists, org.omg.DsLogAdmin.InvalidLogFullAction, org.omg.DsLogAdmin.InvalidThreshold
    {
        do
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("create_with_id", true);
                    // The caller-chosen id is marshalled first, ahead of the same three arguments
                    // that `create` sends.
                    org.omg.DsLogAdmin.LogIdHelper.write(_output, id);
                    org.omg.DsLogAdmin.LogFullActionTypeHelper.write(_output, full_action);
                    _output.write_ulonglong(max_size);
                    org.omg.DsLogAdmin.CapacityAlarmThresholdListHelper.write(_output, thresh_alarm);
                    _input = _invoke(_output);
                    // Only the return value is read, because this operation has no out parameters.
                    org.omg.DsEventLogAdmin.EventLog _result = org.omg.DsEventLogAdmin.EventLogHelper.read(_input);
                    org.omg.DsEventLogAdmin.EventLog event_log1 = _result;
                    return event_log1;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    java.lang.String _exception_id = _exception.getId();
                    // Checked first among three declared user exceptions; any other id ends as
                    // `UNKNOWN`.
                    if(_exception_id.equals(org.omg.DsLogAdmin.LogIdAlreadyExistsHelper.id()))
                        throw org.omg.DsLogAdmin.LogIdAlreadyExistsHelper.read(_exception.getInputStream());
                    if(_exception_id.equals(org.omg.DsLogAdmin.InvalidLogFullActionHelper.id()))
                        throw org.omg.DsLogAdmin.InvalidLogFullActionHelper.read(_exception.getInputStream());
                    if(_exception_id.equals(org.omg.DsLogAdmin.InvalidThresholdHelper.id()))
                        throw org.omg.DsLogAdmin.InvalidThresholdHelper.read(_exception.getInputStream());
                    else
                        throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    // Releases the reply before a retry or exit, exactly as in `create`.
                    _releaseReply(_input);
                }
            } else
            {
                // A null servant object sends the loop back to retry instead of failing.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("create_with_id", _opsClass);
                if(_so == null)
                    continue;
                org.omg.DsEventLogAdmin.EventLogFactoryOperations _self = (org.omg.DsEventLogAdmin.EventLogFactoryOperations)_so.servant;
                try
                {
                    // The local call passes the same four arguments, in the same order, that the
                    // remote path marshals.
                    org.omg.DsEventLogAdmin.EventLog event_log = _self.create_with_id(id, full_action, max_size, thresh_alarm);
                    return event_log;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        while(true);
    }

    /**
     * Looks up a log by its id with a single in-argument and no out parameters.
     */
    public org.omg.DsLogAdmin.Log find_log(int logid)
    {
        do
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("find_log", true);
                    // The id is written with the `LogId` helper so its wire type matches what
                    // `create` reads back.
                    org.omg.DsLogAdmin.LogIdHelper.write(_output, logid);
                    _input = _invoke(_output);
                    org.omg.DsLogAdmin.Log _result = org.omg.DsLogAdmin.LogHelper.read(_input);
                    org.omg.DsLogAdmin.Log log2 = _result;
                    return log2;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    java.lang.String _exception_id = _exception.getId();
                    // `find_log` declares no user exceptions, so every `ApplicationException` here
                    // is reported as `UNKNOWN` with its repository id.
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    // Reply release happens whether the lookup returns, throws or is retried.
                    _releaseReply(_input);
                }
            } else
            {
                // Null means the local servant is unavailable; the loop retries and re-checks
                // locality.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("find_log", _opsClass);
                if(_so == null)
                    continue;
                org.omg.DsEventLogAdmin.EventLogFactoryOperations _self = (org.omg.DsEventLogAdmin.EventLogFactoryOperations)_so.servant;
                try
                {
                    // The servant's answer is returned as is, with no marshalling on this path.
                    org.omg.DsLogAdmin.Log log = _self.find_log(logid);
                    return log;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        while(true);
    }

    /**
     * Fetches every log object from the target; the request carries no arguments at all.
     */
    public org.omg.DsLogAdmin.Log[] list_logs()
    {
        do
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("list_logs", true);
                    _input = _invoke(_output);
                    // The whole reply is a single sequence decoded by `LogListHelper`, so an empty
                    // list arrives as a zero-length array.
                    org.omg.DsLogAdmin.Log _result[] = org.omg.DsLogAdmin.LogListHelper.read(_input);
                    org.omg.DsLogAdmin.Log alog[] = _result;
                    return alog;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    java.lang.String _exception_id = _exception.getId();
                    // No declared user exceptions, so any `ApplicationException` becomes
                    // `UNKNOWN`.
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    // Frees the reply stream before returning, throwing or retrying.
                    _releaseReply(_input);
                }
            } else
            {
                // Retries through the loop when the colocated servant is refused.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_logs", _opsClass);
                if(_so == null)
                    continue;
                org.omg.DsEventLogAdmin.EventLogFactoryOperations _self = (org.omg.DsEventLogAdmin.EventLogFactoryOperations)_so.servant;
                try
                {
                    // The array comes straight from the servant, not from a decoded reply.
                    org.omg.DsLogAdmin.Log alog[] = _self.list_logs();
                    return alog;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        while(true);
    }

    /**
     * Like `list_logs`, but the reply is a sequence of numeric log ids rather than object
     * references.
     */
    public int[] list_logs_by_id()
    {
        do
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("list_logs_by_id", true);
                    _input = _invoke(_output);
                    // Decoded with the same id type that `find_log` and `create_with_id` send.
                    int _result[] = org.omg.DsLogAdmin.LogIdListHelper.read(_input);
                    int ai1[] = _result;
                    return ai1;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    java.lang.String _exception_id = _exception.getId();
                    // All user exceptions are unexpected for this operation and surface as
                    // `UNKNOWN`.
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    // The reply is released on every exit path from the remote branch.
                    _releaseReply(_input);
                }
            } else
            {
                // A refused preinvoke leads to another pass of the loop.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("list_logs_by_id", _opsClass);
                if(_so == null)
                    continue;
                org.omg.DsEventLogAdmin.EventLogFactoryOperations _self = (org.omg.DsEventLogAdmin.EventLogFactoryOperations)_so.servant;
                try
                {
                    // The local servant supplies the ids directly.
                    int ai[] = _self.list_logs_by_id();
                    return ai;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        while(true);
    }

    /**
     * A consumer-admin operation reached through this factory. It takes no arguments and returns a
     * pull-style proxy supplier reference.
     */
    public org.omg.CosEventChannelAdmin.ProxyPullSupplier obtain_pull_supplier()
    {
        do
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("obtain_pull_supplier", true);
                    _input = _invoke(_output);
                    // The only value in the reply is the proxy reference, read with its own
                    // helper.
                    org.omg.CosEventChannelAdmin.ProxyPullSupplier _result = org.omg.CosEventChannelAdmin.ProxyPullSupplierHelper.read(_input);
                    org.omg.CosEventChannelAdmin.ProxyPullSupplier proxypullsupplier1 = _result;
                    return proxypullsupplier1;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    java.lang.String _exception_id = _exception.getId();
                    // No declared user exceptions, so any `ApplicationException` maps to `UNKNOWN`
                    // with the id appended.
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    // The reply is released even if reading the reference failed.
                    _releaseReply(_input);
                }
            } else
            {
                // Retries via the loop if the servant cannot be used locally.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_pull_supplier", _opsClass);
                if(_so == null)
                    continue;
                org.omg.DsEventLogAdmin.EventLogFactoryOperations _self = (org.omg.DsEventLogAdmin.EventLogFactoryOperations)_so.servant;
                try
                {
                    // Compiles only because `EventLogFactoryOperations` also carries the
                    // consumer-admin operations, so the same cast serves every method.
                    org.omg.CosEventChannelAdmin.ProxyPullSupplier proxypullsupplier = _self.obtain_pull_supplier();
                    return proxypullsupplier;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        while(true);
    }

    /**
     * Push-style counterpart of `obtain_pull_supplier`, with the same request shape and the same
     * error handling.
     */
    public org.omg.CosEventChannelAdmin.ProxyPushSupplier obtain_push_supplier()
    {
        do
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _output = null;
                org.omg.CORBA.portable.InputStream _input = null;
                try
                {
                    _output = _request("obtain_push_supplier", true);
                    _input = _invoke(_output);
                    // The reply holds one proxy push supplier reference and nothing else.
                    org.omg.CosEventChannelAdmin.ProxyPushSupplier _result = org.omg.CosEventChannelAdmin.ProxyPushSupplierHelper.read(_input);
                    org.omg.CosEventChannelAdmin.ProxyPushSupplier proxypushsupplier1 = _result;
                    return proxypushsupplier1;
                }
                catch(org.omg.CORBA.portable.RemarshalException _exception) { }
                catch(org.omg.CORBA.portable.ApplicationException _exception)
                {
                    java.lang.String _exception_id = _exception.getId();
                    // Any user exception is unexpected here and is raised as `UNKNOWN`.
                    throw new UNKNOWN((new StringBuilder()).append("Unexpected User Exception;").append(_exception_id).toString());
                }
                finally
                {
                    // Releases the reply on every path out of the remote branch.
                    _releaseReply(_input);
                }
            } else
            {
                // A null servant object restarts the loop rather than failing the call.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("obtain_push_supplier", _opsClass);
                if(_so == null)
                    continue;
                org.omg.DsEventLogAdmin.EventLogFactoryOperations _self = (org.omg.DsEventLogAdmin.EventLogFactoryOperations)_so.servant;
                try
                {
                    // The local call returns the servant's proxy without any marshalling.
                    org.omg.CosEventChannelAdmin.ProxyPushSupplier proxypushsupplier = _self.obtain_push_supplier();
                    return proxypushsupplier;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        while(true);
    }
}
