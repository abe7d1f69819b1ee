/*
 * Tie servant that forwards every ServantRetentionPolicy and Policy operation to a held delegate,
 * with an optional POA that overrides the inherited default. Requests dispatched by the parent
 * skeleton arrive at value, copy, destroy or policy_type here, and each one calls the delegate.
 */
package org.omg.PortableServer;

public class ServantRetentionPolicyPOATie extends org.omg.PortableServer.ServantRetentionPolicyPOA
{
    private org.omg.PortableServer.ServantRetentionPolicyOperations _delegate;
    private org.omg.PortableServer.POA _poa;
    public ServantRetentionPolicyPOATie(org.omg.PortableServer.ServantRetentionPolicyOperations delegate)
    {
        _delegate = delegate;
    }

    /**
     * With a POA supplied here, _default_POA returns it instead of the base class choice.
     */
    public ServantRetentionPolicyPOATie(org.omg.PortableServer.ServantRetentionPolicyOperations delegate, org.omg.PortableServer.POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }

    public org.omg.PortableServer.ServantRetentionPolicyOperations _delegate()
    {
        return _delegate;
    }

    public void _delegate(org.omg.PortableServer.ServantRetentionPolicyOperations delegate)
    {
        // Swapping the delegate redirects all later forwarded calls. Each forwarding method
        // dereferences _delegate, so it must be non-null before any request arrives.
        _delegate = delegate;
    }

    public org.omg.PortableServer.POA _default_POA()
    {
        if (_poa != null)
        {
            return _poa;
        }
        else
        {
            return super._default_POA();
        }
    }

    public int policy_type()
    {
        return _delegate.policy_type();
    }

    public org.omg.CORBA.Policy copy()
    {
        return _delegate.copy();
    }

    public void destroy()
    {
        _delegate.destroy();
    }

    public org.omg.PortableServer.ServantRetentionPolicyValue value()
    {
        return _delegate.value();
    }

}
