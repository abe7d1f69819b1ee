/*
 * Declares the read side of the service type repository: the current incarnation number, the type
 * names selected by a SpecifiedServiceTypes filter, and plain or full type descriptions, which
 * fail for an illegal or unknown name.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;

interface RepositoryRead
{

    IncarnationNumber incarnation ();

    String [] list_types (final SpecifiedServiceTypes which_types);

    TypeStruct describe_type (final String name) throws org.omg.CosTrading.IllegalServiceType, org.omg.CosTrading.UnknownServiceType;
    TypeStruct fully_describe_type (final String name) throws org.omg.CosTrading.IllegalServiceType, org.omg.CosTrading.UnknownServiceType;
}
