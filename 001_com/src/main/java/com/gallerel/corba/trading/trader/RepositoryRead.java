/*
 * Read-only half of the service type repository operations, with signatures matching the
 * CosTradingRepos ServiceTypeRepository read methods; RepositoryServant_R implements it by
 * delegating to a ReplicaSet.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;

interface RepositoryRead {
  TypeStruct describe_type(
    String                         name
  ) throws IllegalServiceType, UnknownServiceType;

  TypeStruct  fully_describe_type(
    String                          name
  ) throws  IllegalServiceType, UnknownServiceType;

  IncarnationNumber  incarnation();

  String[]  list_types(
    SpecifiedServiceTypes                 which_types
  );
}
