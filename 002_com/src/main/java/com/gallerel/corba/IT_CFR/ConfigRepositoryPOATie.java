/*
 * Lets an object that implements only ConfigRepositoryOperations serve requests: the skeleton's
 * _invoke calls these methods on the tie, and each forwards unchanged to the held delegate. The
 * delegate can be swapped at run time, and an optional POA overrides the default one.
 */
package com.gallerel.corba.IT_CFR;

public class ConfigRepositoryPOATie
    extends com.gallerel.corba.IT_CFR.ConfigRepositoryPOA
{
    /**
     * Read on every forwarded call without a null check, so it must be set before requests arrive.
     */
    private com.gallerel.corba.IT_CFR.ConfigRepositoryOperations _delegate;
    private org.omg.PortableServer.POA _poa;

    public ConfigRepositoryPOATie(final com.gallerel.corba.IT_CFR.ConfigRepositoryOperations delegate)
    {
        this._delegate = delegate;
    }

    public ConfigRepositoryPOATie(final com.gallerel.corba.IT_CFR.ConfigRepositoryOperations delegate, final org.omg.PortableServer.POA poa)
    {
        this._delegate = delegate;
        this._poa = poa;
    }

    public com.gallerel.corba.IT_CFR.ConfigRepositoryOperations _delegate() {
        return this._delegate;
    }

    public void _delegate(final com.gallerel.corba.IT_CFR.ConfigRepositoryOperations delegate) {
        this._delegate = delegate;
    }

    /**
     * Uses the POA given to the constructor when there is one, otherwise the Servant's inherited
     * default.
     */
    public org.omg.PortableServer.POA _default_POA() {
        if (this._poa != null) {
            return this._poa;
        }
        return super._default_POA();
    }

    public com.gallerel.corba.IT_CFR.ConfigScope get_root_scope() {
        return this._delegate.get_root_scope();
    }

    public java.lang.String name() {
        return this._delegate.name();
    }

    public java.lang.String host() {
        return this._delegate.host();
    }

    public long start_time() {
        return this._delegate.start_time();
    }

    public long last_sync_time() {
        return this._delegate.last_sync_time();
    }

    public boolean is_master() {
        return this._delegate.is_master();
    }

    public void force_sync() {
        this._delegate.force_sync();
    }

    public void shutdown() {
        this._delegate.shutdown();
    }
}
