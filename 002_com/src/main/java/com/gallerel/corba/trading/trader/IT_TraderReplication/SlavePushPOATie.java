/*
 * Tie servant that forwards each of the seven SlavePush operations to a separate
 * SlavePushOperations object, so an implementation need not extend the skeleton. A request passes
 * through the parent's _invoke, then the static dispatch method, then the forwarding method here,
 * then the delegate.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.PortableServer.POA;

public class SlavePushPOATie
    extends SlavePushPOA
{
    /**
     * With no POA supplied, _default_POA falls back to the Servant default.
     */
    public SlavePushPOATie(SlavePushOperations delegate)
    {
        _delegate = delegate;
    }

    public SlavePushPOATie(SlavePushOperations delegate, POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }

    public SlavePushOperations _delegate()
    {
        return _delegate;
    }

    /**
     * Swaps the target object; requests dispatched after this reach the new delegate.
     */
    public void _delegate(SlavePushOperations delegate)
    {
        _delegate = delegate;
    }

    public POA _default_POA()
    {
        if(_poa != null)
            return _poa;
        else
            return super._default_POA();
    }

    /**
     * Needs a non-null delegate; otherwise the NullPointerException propagates out of _invoke.
     */
    public void PushAdminInfo(AdminInfo new_admin_info)
    {
        _delegate.PushAdminInfo(new_admin_info);
    }

    public void AddLink(AddLinkInfo linkAdd)
    {
        _delegate.AddLink(linkAdd);
    }

    public void RemoveLink(RemoveLinkInfo linkRemove)
    {
        _delegate.RemoveLink(linkRemove);
    }

    public void AddType(AddTypeInfo typeAdd)
    {
        _delegate.AddType(typeAdd);
    }

    public void MaskType(MaskTypeInfo typeMask)
    {
        _delegate.MaskType(typeMask);
    }

    public void UnmaskType(UnmaskTypeInfo typeUnmask)
    {
        _delegate.UnmaskType(typeUnmask);
    }

    public void RemoveType(RemoveTypeInfo typeRemove)
    {
        _delegate.RemoveType(typeRemove);
    }

    private SlavePushOperations _delegate;
    private POA _poa;
}
