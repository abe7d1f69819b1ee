/*
 * Tie servant that serves SlavePush requests by forwarding each of the seven operations unchanged
 * to a delegate implementing SlavePushOperations. The implementing class therefore need not extend
 * the skeleton. The delegate can be replaced at run time through _delegate(SlavePushOperations).
 * An optional POA given at construction overrides the default one.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.PortableServer.POA;

public class SlavePushPOATie extends com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePushPOA
{
    /**
     * Every forwarded call goes to this object, and none of the forwarding methods check it for
     * null.
     */
    private SlavePushOperations _delegate;
    private POA _poa;

    public SlavePushPOATie(SlavePushOperations delegate)
    {
        _delegate = delegate;
    }

    public SlavePushPOATie(SlavePushOperations delegate, POA poa)
    {
        _delegate = delegate;
        _poa = poa;
    }

    public void AddLink(AddLinkInfo link_info)
    {
        _delegate.AddLink(link_info);
    }

    public void AddType(AddTypeInfo type_info)
    {
        _delegate.AddType(type_info);
    }

    public void MaskType(MaskTypeInfo type_info)
    {
        _delegate.MaskType(type_info);
    }

    public void PushAdminInfo(AdminInfo admin_info)
    {
        _delegate.PushAdminInfo(admin_info);
    }

    public void RemoveLink(RemoveLinkInfo link_info)
    {
        _delegate.RemoveLink(link_info);
    }

    public void RemoveType(RemoveTypeInfo type_info)
    {
        _delegate.RemoveType(type_info);
    }

    public void UnmaskType(UnmaskTypeInfo type_info)
    {
        _delegate.UnmaskType(type_info);
    }

    /**
     * Returns the POA given to the constructor, or the Servant base default when none was given.
     */
    public POA _default_POA()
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

    public SlavePushOperations _delegate()
    {
        return _delegate;
    }

    public void _delegate(SlavePushOperations delegate)
    {
        _delegate = delegate;
    }
}
