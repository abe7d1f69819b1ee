/*
 * Lets an object that only implements RegistryOperations act as a Registry servant. The inherited
 * skeleton dispatches requests to register_proxy and unregister_proxy here, and both forward
 * unchanged to the held delegate. A POA given at construction replaces the default POA.
 */
package com.gallerel.corba.IT_FPS_Registration;

import com.gallerel.corba.IT_FPS_Agent.ServerCallback;

import org.omg.PortableServer.POA;

public class RegistryPOATie extends RegistryPOA {
    private RegistryOperations _delegate;
    private POA _poa;

    /**
     * With no POA given, _poa stays null and _default_POA falls back to the inherited behaviour.
     */
    public RegistryPOATie(RegistryOperations delegate) {
        this._delegate = delegate;
    }

    public RegistryPOATie(RegistryOperations delegate, POA poa) {
        this._delegate = delegate;
        this._poa = poa;
    }

    public RegistryOperations _delegate() {
        return _delegate;
    }

    /**
     * Replacing the delegate affects every later call; if the delegate is null, the forwarding
     * methods throw NullPointerException.
     */
    public void _delegate(RegistryOperations delegate) {
        this._delegate = delegate;
    }

    public POA _default_POA() {
        if (_poa != null) {
            return _poa;
        }
        return super._default_POA();
    }

    public ProxyInfo register_proxy(boolean is_strictly_trusted, ServerInfo server_info, ServerCallback agent_callback) {
        return _delegate.register_proxy(is_strictly_trusted, server_info, agent_callback);
    }

    public boolean unregister_proxy(ProxyInfo proxy_info) {
        return _delegate.unregister_proxy(proxy_info);
    }
}
