/*
 * Client-side CORBA stub for the Replicator interface: each call either marshals a request to a
 * remote object through the ORB or, when `_is_local` reports a collocated object, calls the
 * servant's operations directly. Remote calls write any arguments to an output stream, invoke,
 * read the result with the matching Helper and release the reply. Local calls are bracketed by
 * `_servant_preinvoke` and `_servant_postinvoke`. Every method loops until it returns or throws,
 * retrying on `RemarshalException` or when no local servant is handed out. The static `_opsClass`,
 * loaded during class initialization, tells the ORB which operations interface the local servant
 * must implement.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.UNKNOWN;

public class _ReplicatorStub extends org.omg.CORBA.portable.ObjectImpl
        implements com.gallerel.corba.trading.trader.IT_TraderReplication.Replicator
{

    /**
     * Cache for the loaded operations class; it is still null when the `_opsClass` initializer
     * runs, so `loadClass` is called exactly once, during static initialization.
     */
    static java.lang.Class _replicatorOperationsClass = null;
    //--------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------
    public static final java.lang.Class _opsClass = (_replicatorOperationsClass == null ? (_replicatorOperationsClass = _ReplicatorStub.loadClass("com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations")) : _replicatorOperationsClass);
    /**
     * Repository ID of the single interface this stub supports, returned by `_ids` and used by the
     * ORB for type checks such as `_is_a`.
     */
    public static final java.lang.String _interfaces[] = {"IDL:iona.com/IT_TraderReplication/Replicator:1.0"};

    //--------------------------------------------------------------
    // Methods
    //--------------------------------------------------------------
    public java.lang.String[] _ids()
    {
        return _interfaces;
    }

    /**
     * Sends `repl_item` as a CORBA Any; the operation is void, so the caller learns of failure
     * only through a thrown exception.
     */
    public void push(org.omg.CORBA.Any repl_item)
    {
        // The loop exists only for retries: a `RemarshalException` is swallowed and falls through
        // to the next pass, and a null `ServantObject` restarts it too, re-checking `_is_local`
        // each time.
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    // `true` means a reply is expected, so `_invoke` waits for the server's answer
                    // even though push returns nothing.
                    _os = _request("push", true);
                    // Arguments are marshaled after the request header, in IDL parameter order;
                    // here there is just one.
                    _os.write_any(repl_item);
                    _is = _invoke(_os);
                    // `_is` is never read here; it is kept only so the finally block can release
                    // the reply.
                    return;
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex) { }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    java.lang.String _name = _ax.getId();
                    // No user exceptions are expected by this stub, so any `ApplicationException`
                    // is turned into the system exception `UNKNOWN` with the exception's
                    // repository id appended to the message.
                    throw new UNKNOWN("Unexpected User Exception;" + _name);
                }
                finally
                {
                    // Runs on success, retry and failure alike; `_is` is still null when
                    // `_request` or `_invoke` threw before a reply arrived.
                    _releaseReply(_is);
                }
            } else
            {
                // Asks the ORB for the collocated servant, checked against `_opsClass`; the name
                // passed is the plain IDL name, not the `_get_`-style name used on the remote
                // path.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("push", _opsClass);
                // Null means the servant can't be used locally right now, so the loop starts again
                // and may take the remote path if `_is_local` now answers false.
                if(_so == null)
                    continue;
                // The servant was requested for `_opsClass`, so it is used through the
                // `ReplicatorOperations` interface.
                com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations _self = (com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations)_so.servant;
                try
                {
                    // A plain Java call, so `repl_item` reaches the servant as the same object
                    // rather than being marshaled as on the remote path.
                    _self.push(repl_item);
                    return;
                }
                finally
                {
                    // Pairs with the successful preinvoke and runs even when the servant throws.
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    /**
     * Reads the `master_pull_if` attribute; remotely an IDL attribute read travels as an operation
     * named `_get_` plus the attribute name.
     */
    public com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPull master_pull_if()
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    _os = _request("_get_master_pull_if", true);
                    _is = _invoke(_os);
                    // Unmarshals the object reference in the reply as a `MasterPull` before the
                    // finally block releases the stream.
                    com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPull _result = com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPullHelper.read(_is);
                    return _result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex) { }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    java.lang.String _name = _ax.getId();
                    // Same mapping of unexpected user exceptions to `UNKNOWN` as in push, with a
                    // slightly different message format.
                    throw new UNKNOWN("Unexpected UserException : " + _name);
                }
                finally
                {
                    _releaseReply(_is);
                }
            } else
            {
                // Locally the attribute is read by calling the servant's accessor method, named
                // without the `_get_` prefix.
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("master_pull_if", _opsClass);
                if(_so == null)
                    continue;
                com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations _self = (com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations)_so.servant;
                try
                {
                    com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPull _result = _self.master_pull_if();
                    return _result;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    /**
     * Same pattern as `master_pull_if` for the `slave_push_if` attribute; only the wire name,
     * Helper and result type differ.
     */
    public com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePush slave_push_if()
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    _os = _request("_get_slave_push_if", true);
                    _is = _invoke(_os);
                    // The reply body is the object reference alone, decoded by `SlavePushHelper`.
                    com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePush _result = com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushHelper.read(_is);
                    return _result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex) { }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    java.lang.String _name = _ax.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _name);
                }
                finally
                {
                    _releaseReply(_is);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("slave_push_if", _opsClass);
                if(_so == null)
                    continue;
                com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations _self = (com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations)_so.servant;
                try
                {
                    com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePush _result = _self.slave_push_if();
                    return _result;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    /**
     * Reads the `link_write_if` attribute, remotely as `_get_link_write_if`, locally through the
     * servant's accessor.
     */
    public com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite link_write_if()
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    _os = _request("_get_link_write_if", true);
                    _is = _invoke(_os);
                    // `LinkWriteHelper` turns the returned object reference into a `LinkWrite`.
                    com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite _result = com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWriteHelper.read(_is);
                    return _result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex) { }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    java.lang.String _name = _ax.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _name);
                }
                finally
                {
                    _releaseReply(_is);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("link_write_if", _opsClass);
                if(_so == null)
                    continue;
                com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations _self = (com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations)_so.servant;
                try
                {
                    com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite _result = _self.link_write_if();
                    return _result;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    /**
     * Reads the `admin_write_if` attribute with the same remote and local paths as the other
     * accessors.
     */
    public com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWrite admin_write_if()
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    _os = _request("_get_admin_write_if", true);
                    _is = _invoke(_os);
                    // `AdminWriteHelper` decodes the returned reference as an `AdminWrite`.
                    com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWrite _result = com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWriteHelper.read(_is);
                    return _result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex) { }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    java.lang.String _name = _ax.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _name);
                }
                finally
                {
                    _releaseReply(_is);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("admin_write_if", _opsClass);
                if(_so == null)
                    continue;
                com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations _self = (com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations)_so.servant;
                try
                {
                    com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWrite _result = _self.admin_write_if();
                    return _result;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    /**
     * Reads the `repos_write_if` attribute; the result type is `ServiceTypeRepositoryWrite`.
     */
    public com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWrite repos_write_if()
    {
        do
        {
            if(!_is_local())
            {
                org.omg.CORBA.portable.OutputStream _os = null;
                org.omg.CORBA.portable.InputStream _is = null;
                try
                {
                    _os = _request("_get_repos_write_if", true);
                    _is = _invoke(_os);
                    // `ServiceTypeRepositoryWriteHelper` decodes the reference; the result is
                    // returned before the finally block releases the reply.
                    com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWrite _result = com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWriteHelper.read(_is);
                    return _result;
                }
                catch(org.omg.CORBA.portable.RemarshalException _ex) { }
                catch(org.omg.CORBA.portable.ApplicationException _ax)
                {
                    java.lang.String _name = _ax.getId();
                    throw new UNKNOWN("Unexpected UserException : " + _name);
                }
                finally
                {
                    _releaseReply(_is);
                }
            } else
            {
                org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("repos_write_if", _opsClass);
                if(_so == null)
                    continue;
                com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations _self = (com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorOperations)_so.servant;
                try
                {
                    com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWrite _result = _self.repos_write_if();
                    return _result;
                }
                finally
                {
                    _servant_postinvoke(_so);
                }
            }
        } while(true);
    }

    /**
     * Resolves a class by name via `Class.forName` and turns the checked `ClassNotFoundException`
     * into `NoClassDefFoundError`, an `Error`, so it can be thrown from a static field
     * initializer.
     */
    static java.lang.Class loadClass(java.lang.String className)
    {
        try
        {
            return java.lang.Class.forName(className);
        }
        catch(java.lang.ClassNotFoundException e)
        {
            // Only the message of the original exception is kept; it is not attached as the cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Creates a stub with no delegate; one must be set with `_set_delegate`, normally by the ORB
     * or a Helper, before any method runs, since `_is_local`, `_request` and `_servant_preinvoke`
     * all go through it.
     */
    public _ReplicatorStub()
    {
    }
}
