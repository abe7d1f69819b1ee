/*
 * Serves the master's repository write interface by forwarding each of its four type operations
 * unchanged to the Replica given at construction. Replicator_impl creates it on a master and
 * activates it under the id ReposWrite. The servant keeps no state besides the replica and the
 * POA, so exceptions raised by Replica pass straight through to the caller.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWritePOA;

import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists;

final class ReposWrite_impl extends ServiceTypeRepositoryWritePOA
{
    private Replica m_replica;
    private org.omg.PortableServer.POA m_poa;

    public ReposWrite_impl (org.omg.PortableServer.POA poa, Replica replica)
    {
        m_poa = poa;
        m_replica = replica;
    }

    /**
     * Returning the constructor's POA makes _this(), as called from
     * Replicator_impl.repos_write_if, refer to this servant under that POA.
     */
    public org.omg.PortableServer.POA _default_POA()
    {
        return m_poa;
    }

    public IncarnationNumber
    add_type (final String name, final String if_name, final PropStruct [] props, final String [] super_types)
        throws IllegalServiceType, ServiceTypeExists, InterfaceTypeMismatch, 
               org.omg.CosTrading.IllegalPropertyName,
               org.omg.CosTrading.DuplicatePropertyName, 
               org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition, 
               org.omg.CosTrading.UnknownServiceType, 
               org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName
    {
        // The IncarnationNumber from Replica is handed back to the caller as is.
        return m_replica.add_type (name, if_name, props, super_types);
    }                           

    public void remove_type (final String name)
        throws IllegalServiceType, UnknownServiceType, HasSubTypes
    {
        m_replica.remove_type (name);
    }

    public void mask_type (final String name)
        throws IllegalServiceType, UnknownServiceType, AlreadyMasked
    {
        m_replica.mask_type (name);
	}

    public void unmask_type (final String name)
        throws IllegalServiceType, UnknownServiceType, NotMasked
    {
		m_replica.unmask_type (name);
	}
}
