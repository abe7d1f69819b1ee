/*
 * Lets an object that implements MasterPullOperations act as a MasterPull servant without
 * extending MasterPullPOA. The inherited skeleton calls pull here, which forwards to the current
 * delegate. A POA passed to the two-argument constructor overrides the default POA.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.PortableServer.POA;

public class MasterPullPOATie extends MasterPullPOA
{

    /**
     * Target of every pull call; while it is null, pull throws NullPointerException, and the
     * setter below replaces it for later requests.
     */
    private MasterPullOperations _delegate;
    private POA _poa;

    public MasterPullPOATie(MasterPullOperations masterpulloperations)
    {
        _delegate = masterpulloperations;
    }

    public MasterPullPOATie(MasterPullOperations masterpulloperations, POA poa)
    {
        _delegate = masterpulloperations;
        _poa = poa;
    }

    public MasterPullOperations _delegate()
    {
        return _delegate;
    }

    public void _delegate(MasterPullOperations masterpulloperations)
    {
        _delegate = masterpulloperations;
    }

    public POA _default_POA()
    {
        // Without a POA from the two-argument constructor, the inherited default is used.
        if(_poa != null)
        {
            return _poa;
        } else
        {
            return super._default_POA();
        }
    }

    public void pull(long timestamp, AdminInfoSeqHolder admininfoseqholder, AddLinkSeqHolder addlinkseqholder, RemoveLinkSeqHolder removelinkseqholder, AddTypeSeqHolder addtypeseqholder, MaskTypeSeqHolder masktypeseqholder, UnmaskTypeSeqHolder unmasktypeseqholder, RemoveTypeSeqHolder removetypeseqholder)
    {
        _delegate.pull(timestamp, admininfoseqholder, addlinkseqholder, removelinkseqholder, addtypeseqholder, masktypeseqholder, unmasktypeseqholder, removetypeseqholder);
    }
}
