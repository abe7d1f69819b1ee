/*
 * Provides a Replicator servant that refuses every operation with NO_IMPLEMENT. Its only working
 * method is _default_POA, which returns the POA given to the constructor.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPull;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorPOA;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWrite;
import com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePush;

import org.omg.CORBA.Any;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.PortableServer.POA;

final class ReplicatorPrepareDummy
  extends ReplicatorPOA
{
    /**
     * The stored POA is what _default_POA returns, so implicit activation of this servant uses it
     * instead of the root POA.
     */
    ReplicatorPrepareDummy(POA poa)
    {
        m_poa = poa;
    }
    //
    // Implementation of interface Replicator
    //
    public POA _default_POA()
    {
        return m_poa;
    }
    public com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWrite admin_write_if()
    {
        // The interface accessors and push all raise this system exception rather than returning
        // null or doing nothing.
        throw new NO_IMPLEMENT();
    }
    public com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite link_write_if()
    {
        throw new NO_IMPLEMENT();
    }
    public MasterPull master_pull_if()
    {
        throw new NO_IMPLEMENT();
    }
    public void push(Any repl_item)
    {
        throw new NO_IMPLEMENT();
    }
    public ServiceTypeRepositoryWrite repos_write_if()
    {
        throw new NO_IMPLEMENT();
    }
    public SlavePush slave_push_if()
    {
        throw new NO_IMPLEMENT();
    }
    private POA m_poa;
}
