/*
 * Write half of the service type repository operations, declared with the same signatures and
 * exceptions as the CosTradingRepos ServiceTypeRepository write methods. Because of this,
 * RepositoryServant_R meets both this interface and the CORBA skeleton with one method each. Every
 * declared exception is checked, so callers through this interface must handle each one.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition;

interface RepositoryWrite {

  /**
   * Returns an IncarnationNumber for the added type; in RepositoryServant_R it is the value from
   * ReplicaSet.add_type.
   */
  IncarnationNumber add_type(
    String                          name,
    String                          if_name,
    PropStruct[]                    props,
    String[]                    super_types
  ) throws IllegalServiceType, ServiceTypeExists, InterfaceTypeMismatch,
              IllegalPropertyName, DuplicatePropertyName, ValueTypeRedefinition,
              UnknownServiceType, DuplicateServiceTypeName;

  void  mask_type(
    String                          which_type
  ) throws IllegalServiceType, UnknownServiceType, AlreadyMasked;

  /**
   * Takes only the type name, and unlike the masking methods it declares HasSubTypes.
   */
  void remove_type(
    String                          name
  ) throws IllegalServiceType, UnknownServiceType, HasSubTypes;

  void  unmask_type(
    String                          which_type
  ) throws IllegalServiceType, UnknownServiceType, NotMasked;

}
