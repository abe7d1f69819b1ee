/*
 * Declares the four write operations on service types, each of which names a type and can fail
 * with IllegalServiceType. add_type also takes an interface name, properties and super types and
 * returns an IncarnationNumber, while the other three return nothing. RepositoryServant_R
 * implements it by delegating to a ReplicaSet.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists;

interface RepositoryWrite
{

    /**
     * Besides illegal or unknown names, add_type can fail on an existing type, an interface
     * mismatch, a bad or duplicate property name, or a value type redefinition.
     */
    IncarnationNumber add_type (final String name, final String if_name,
                                final PropStruct [] props, final String [] super_types)
        throws IllegalServiceType, ServiceTypeExists, InterfaceTypeMismatch,
               org.omg.CosTrading.IllegalPropertyName, org.omg.CosTrading.DuplicatePropertyName,
               org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition, 
               org.omg.CosTrading.UnknownServiceType, 
               org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName;
    
    /**
     * Each of these three adds one failure beyond an illegal or unknown name: HasSubTypes,
     * AlreadyMasked and NotMasked, respectively.
     */
    void remove_type (final String name)
        throws IllegalServiceType, UnknownServiceType, HasSubTypes;

    void mask_type (final String name)
        throws IllegalServiceType, UnknownServiceType, AlreadyMasked;

    void unmask_type (final String name)
        throws IllegalServiceType, UnknownServiceType, NotMasked;

}
