/*
 * Implements the Replicator servant skeleton but only answers _default_POA, with the POA it was
 * constructed with. Each interface accessor and push throws CORBA NO_IMPLEMENT, so remote callers
 * get that system exception for any replication request.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorPOA;

import org.omg.PortableServer.POA;

/**
 * Placeholder Replicator servant that raises NO_IMPLEMENT for all of its
 * operations.
 */
final class ReplicatorPrepareDummy extends ReplicatorPOA
{
    /**
     * ctor
     */
    ReplicatorPrepareDummy( POA poa )
    {
        // The POA given here is the only state this servant keeps.
        m_poa = poa;
    }

    public POA _default_POA()
    {
        // Returning the stored POA makes servant operations that rely on the default POA use it
        // instead of the ORB's root POA.
        return m_poa;
    }

    public com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite link_write_if()
    {
        // None of the five accessors returns a sub-interface reference.
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }
    public com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWrite admin_write_if()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }
    public com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWrite repos_write_if()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }
    public com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePush slave_push_if()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }
    public com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPull master_pull_if()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    //
    // push...
    //
    public void push( org.omg.CORBA.Any repl_item )
    {
        // Any replication item pushed to this servant is rejected, whatever its content.
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    //
    // data...
    //
    private POA m_poa;
}
