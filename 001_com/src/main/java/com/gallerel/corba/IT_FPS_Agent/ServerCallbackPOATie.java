/*
 * Tie form of the ServerCallback skeleton. It forwards ping to a separately supplied
 * ServerCallbackOperations, so the implementation need not extend the skeleton. An optionally
 * supplied POA overrides the default POA.
 */
package com.gallerel.corba.IT_FPS_Agent;

import org.omg.PortableServer.POA;

/**
 * Generated from IDL interface "ServerCallback".
 */
public class ServerCallbackPOATie extends ServerCallbackPOA
{
    private ServerCallbackOperations _delegate;

    private POA _poa;
    public ServerCallbackPOATie(ServerCallbackOperations delegate)
    {
        _delegate = delegate;
    }
    public ServerCallbackPOATie(ServerCallbackOperations delegate, POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }
    public org.omg.PortableServer.POA _default_POA()
    {
        // A POA given at construction takes precedence; otherwise the inherited default applies.
        if(_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }
    public ServerCallbackOperations _delegate()
    {
        return _delegate;
    }
    public void _delegate(ServerCallbackOperations delegate)
    {
        // Replacing the delegate redirects every later ping to the new object.
        _delegate = delegate;
    }
    public void ping()
    {
        _delegate.ping();
    }
}
