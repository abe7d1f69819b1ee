/*
 * Declares the write side of a trader service type repository: adding, removing, masking and
 * unmasking service types by name. add_type also takes the interface name, property definitions
 * and super type names, and returns an IncarnationNumber for the added type. Failures are reported
 * through the declared CosTrading and CosTradingRepos exceptions rather than through return codes.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;

public interface ServiceTypeRepositoryWriteOperations 
{

  /**
   * Declares eight checked exceptions. These cover illegal or unknown type names, an existing
   * type, a mismatched interface, illegal or duplicate property names, and a redefined value type.
   */
  IncarnationNumber add_type (String name, String if_name, PropStruct[] props, String[] super_types) throws org.omg.CosTrading.IllegalServiceType, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch, org.omg.CosTrading.IllegalPropertyName, org.omg.CosTrading.DuplicatePropertyName, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition, org.omg.CosTrading.UnknownServiceType, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName;
  /**
   * The three remaining operations identify the type by name only and share IllegalServiceType and
   * UnknownServiceType. Each adds one exception of its own: AlreadyMasked, HasSubTypes or
   * NotMasked.
   */
  void mask_type (String name) throws org.omg.CosTrading.IllegalServiceType, org.omg.CosTrading.UnknownServiceType, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked;
  void remove_type (String name) throws org.omg.CosTrading.IllegalServiceType, org.omg.CosTrading.UnknownServiceType, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes;
  void unmask_type (String name) throws org.omg.CosTrading.IllegalServiceType, org.omg.CosTrading.UnknownServiceType, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked;
} // interface ServiceTypeRepositoryWriteOperations
