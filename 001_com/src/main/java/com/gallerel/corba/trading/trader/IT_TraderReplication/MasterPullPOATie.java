/*
 * Tie servant that forwards every pull to a separate MasterPullOperations object, so an
 * implementation need not extend MasterPullPOA. An optional POA passed at construction replaces
 * the inherited default.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public class MasterPullPOATie extends MasterPullPOA
{
    private MasterPullOperations _delegate;

    private org.omg.PortableServer.POA _poa;
    public MasterPullPOATie(MasterPullOperations delegate)
    {
        // With this constructor _poa stays null, and _default_POA falls back to the superclass.
        _delegate = delegate;
    }
    public MasterPullPOATie(MasterPullOperations delegate, org.omg.PortableServer.POA poa)
    {
        _delegate = delegate;
        _poa = poa;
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
    public MasterPullOperations _delegate()
    {
        return _delegate;
    }
    /**
     * The delegate can be swapped at runtime; calls that arrive after the swap go to the new
     * object.
     */
    public void _delegate(MasterPullOperations delegate)
    {
        _delegate = delegate;
    }
    public void pull(long timestamp, com.gallerel.corba.trading.trader.IT_TraderReplication.AdminInfoSeqHolder admin_info_seq, com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkSeqHolder add_link_seq, com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkSeqHolder remove_link_seq, com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeSeqHolder add_type_seq, com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeSeqHolder mask_type_seq, com.gallerel.corba.trading.trader.IT_TraderReplication.UnmaskTypeSeqHolder unmask_type_seq, com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveTypeSeqHolder remove_type_seq)
    {
        // The holders are passed through unchanged, so whatever the delegate stores in them is
        // what _pull_static marshals into the reply.
        _delegate.pull( timestamp, admin_info_seq, add_link_seq, remove_link_seq, add_type_seq, mask_type_seq, unmask_type_seq, remove_type_seq);
    }
}
