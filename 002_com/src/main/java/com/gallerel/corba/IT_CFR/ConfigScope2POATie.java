/*
 * Serves ConfigScope2 requests with an object that implements ConfigScope2Operations. The
 * skeleton's _invoke calls the methods here, covering both the ConfigScope operations and
 * get_scope_contents. Each method forwards to the delegate with the same arguments, returning its
 * result and letting its CFRException or runtime exception propagate. The delegate can be replaced
 * at run time, and an optional POA overrides the default.
 */
package com.gallerel.corba.IT_CFR;

public class ConfigScope2POATie
    extends com.gallerel.corba.IT_CFR.ConfigScope2POA
{
    /**
     * Read on every call without a null check, so it must be set before requests arrive.
     */
    private com.gallerel.corba.IT_CFR.ConfigScope2Operations _delegate;
    private org.omg.PortableServer.POA _poa;

    public ConfigScope2POATie(final com.gallerel.corba.IT_CFR.ConfigScope2Operations delegate)
    {
        this._delegate = delegate;
    }

    public ConfigScope2POATie(final com.gallerel.corba.IT_CFR.ConfigScope2Operations delegate, final org.omg.PortableServer.POA poa)
    {
        this._delegate = delegate;
        this._poa = poa;
    }

    public com.gallerel.corba.IT_CFR.ConfigScope2Operations _delegate() {
        return this._delegate;
    }

    public void _delegate(final com.gallerel.corba.IT_CFR.ConfigScope2Operations delegate) {
        this._delegate = delegate;
    }

    /**
     * Constructor-supplied POA if any, else the Servant's inherited default.
     */
    public org.omg.PortableServer.POA _default_POA() {
        if (this._poa != null) {
            return this._poa;
        }
        return super._default_POA();
    }

    public com.gallerel.corba.IT_CFR.ConfigScope get_subscope(final java.lang.String[] path) throws com.gallerel.corba.IT_CFR.CFRException {
        return this._delegate.get_subscope(path);
    }

    public com.gallerel.corba.IT_CFR.ConfigScope create_subscope(final java.lang.String[] path) throws com.gallerel.corba.IT_CFR.CFRException {
        return this._delegate.create_subscope(path);
    }

    public void destroy_subscope(final java.lang.String[] path) throws com.gallerel.corba.IT_CFR.CFRException {
        this._delegate.destroy_subscope(path);
    }

    /**
     * is_list is an out-parameter holder that the delegate fills; the tie hands it on unchanged.
     */
    public org.omg.CORBA.Any scope_lookup(final java.lang.String[] name, final java.lang.String[] op_types, final org.omg.CORBA.BooleanHolder is_list) throws com.gallerel.corba.IT_CFR.CFRException {
        return this._delegate.scope_lookup(name, op_types, is_list);
    }

    public com.gallerel.corba.IT_CFR.Namespace root_namespace() {
        return this._delegate.root_namespace();
    }

    public com.gallerel.corba.IT_CFR.ConfigScope parent() {
        return this._delegate.parent();
    }

    public com.gallerel.corba.IT_CFR.ConfigScope[] subscopes() {
        return this._delegate.subscopes();
    }

    public java.lang.String name() {
        return this._delegate.name();
    }

    public com.gallerel.corba.IT_CFR.ConfigRepository repository() {
        return this._delegate.repository();
    }

    public com.gallerel.corba.IT_CFR.ScopeContents get_scope_contents() {
        return this._delegate.get_scope_contents();
    }
}
