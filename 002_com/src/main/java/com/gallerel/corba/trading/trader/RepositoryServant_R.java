/*
 * Exposes the CORBA ServiceTypeRepository interface for a replica set. Every read and write call
 * goes unchanged to the ReplicaSet given at construction, and its results and exceptions pass
 * straight back. Because the class also implements RepositoryRead and RepositoryWrite, other code
 * can use the same object through those plain Java interfaces. It holds only the set and its POA,
 * so it adds no checks or locking of its own.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPOA;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;

class RepositoryServant_R
    extends ServiceTypeRepositoryPOA
    implements RepositoryRead, RepositoryWrite
{
    private org.omg.PortableServer.POA m_poa;
    private ReplicaSet m_replica_set;

    /**
     * Package-private; it takes the set first and the POA second, the reverse of the argument
     * order in ReposWrite_impl's constructor.
     */
    RepositoryServant_R (ReplicaSet rs, org.omg.PortableServer.POA poa)
    {
        m_replica_set = rs;
        m_poa = poa;
    }

    /**
     * _this() on this servant uses the POA returned here rather than the root POA.
     */
    public org.omg.PortableServer.POA _default_POA()
    {
        return m_poa;
    }

    /**
     * Nothing is cached here, so each read reflects the set's state at the time of the call.
     */
    public IncarnationNumber incarnation()
    {
        return m_replica_set.incarnation();
    }

    public String[] list_types(final SpecifiedServiceTypes which_types)
    {
        return m_replica_set.list_types(which_types);
    }

    public TypeStruct describe_type(final String name)
        throws org.omg.CosTrading.IllegalServiceType, 
            org.omg.CosTrading.UnknownServiceType
    {
        return m_replica_set.describe_type(name);
    }

    public TypeStruct fully_describe_type(final String name)
        throws org.omg.CosTrading.IllegalServiceType, 
            org.omg.CosTrading.UnknownServiceType
    {
        return m_replica_set.fully_describe_type(name);
    }

    public IncarnationNumber add_type (final String name, final String if_name, final PropStruct [] props, final String [] super_types)
        throws IllegalServiceType, ServiceTypeExists, InterfaceTypeMismatch,
               org.omg.CosTrading.IllegalPropertyName,
               org.omg.CosTrading.DuplicatePropertyName,
               org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition,
               org.omg.CosTrading.UnknownServiceType, 
               org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName
    {
        // The IncarnationNumber from the set is returned as is.
        return m_replica_set.add_type(name, if_name, props, super_types);
    }

    public void remove_type (final String name)
        throws IllegalServiceType, UnknownServiceType, HasSubTypes
    {
        // Removing, masking and unmasking all go through the set, which raises HasSubTypes,
        // AlreadyMasked or NotMasked unchanged to the caller.
        m_replica_set.remove_type(name);
    }

    public void mask_type (final String name)
        throws IllegalServiceType, UnknownServiceType, AlreadyMasked
    {
        m_replica_set.mask_type(name);
    }

    public void unmask_type (final String name)
        throws IllegalServiceType, UnknownServiceType, NotMasked
    {
        m_replica_set.unmask_type(name);
    }

}
