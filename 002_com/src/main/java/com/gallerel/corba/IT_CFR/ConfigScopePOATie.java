/*
 * Servant that forwards each ConfigScope operation and attribute read to a separate
 * ConfigScopeOperations object, so an implementation need not extend ConfigScopePOA. Requests
 * reach it through the inherited _invoke dispatch. Each method here passes its arguments straight
 * through and returns the delegate's result or lets its exception propagate.
 */
package com.gallerel.corba.IT_CFR;

import org.omg.PortableServer.POA;

/**
 *	Generated from IDL interface "ConfigScope"
 */

public class ConfigScopePOATie extends ConfigScopePOA
{
    /**
     * Can be replaced at any time through _delegate(ConfigScopeOperations). Calls made while it is
     * null throw NullPointerException.
     */
    private ConfigScopeOperations _delegate;

    /**
     * Null unless the two-argument constructor supplied a POA.
     */
    private POA _poa;
    public ConfigScopePOATie(ConfigScopeOperations delegate)
    {
        this._delegate = delegate;
    }
    public ConfigScopePOATie(ConfigScopeOperations delegate, POA poa)
    {
        this._delegate = delegate;
        this._poa = poa;
    }
    public ConfigScopeOperations _delegate()
    {
        return this._delegate;
    }
    public void _delegate(ConfigScopeOperations delegate)
    {
        this._delegate = delegate;
    }
    public POA _default_POA()
    {
        // A POA given at construction takes precedence; otherwise the inherited default POA is
        // used.
        if(_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }
    public ConfigScope get_subscope(String[] name)
        throws CFRException
    {
        return _delegate.get_subscope(name);
    }

    public ConfigScope create_subscope(String[] name)
        throws CFRException
    {
        return _delegate.create_subscope(name);
    }

    public void destroy_subscope(String[] name)
        throws CFRException
    {
        _delegate.destroy_subscope(name);
    }

    public org.omg.CORBA.Any scope_lookup(String[] search, String[] names, org.omg.CORBA.BooleanHolder found)
        throws CFRException
    {
        // found is the caller's holder, and the delegate fills it.
        return _delegate.scope_lookup(search, names, found);
    }

    public Namespace root_namespace()
    {
        return _delegate.root_namespace();
    }
    public ConfigScope parent()
    {
        return _delegate.parent();
    }
    public ConfigScope[] subscopes()
    {
        return _delegate.subscopes();
    }
    public java.lang.String name()
    {
        return _delegate.name();
    }
    public ConfigRepository repository()
    {
        return _delegate.repository();
    }
}
