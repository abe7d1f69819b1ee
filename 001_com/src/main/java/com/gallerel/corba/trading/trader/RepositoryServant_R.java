/*
 * Serves the standard CosTradingRepos ServiceTypeRepository interface by passing every call, read
 * or write, to one ReplicaSet and returning its result or exception unchanged. Because it also
 * implements RepositoryRead and RepositoryWrite, code in this package can use it through either
 * narrower interface. Unlike ReposWrite_impl, which forwards to a single Replica, this servant
 * goes through the replica set.
 */
package com.gallerel.corba.trading.trader;

import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPOA;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition;
import org.omg.PortableServer.POA;

class RepositoryServant_R extends ServiceTypeRepositoryPOA 
  implements RepositoryRead, RepositoryWrite {

  /**
   * All eight repository operations go to this set, and the servant keeps no copy of any type
   * data.
   */
  private ReplicaSet	m_replica_set;
  private POA		m_poa;

  /**
   * The constructor is package-private, so only classes in this package can create the servant;
   * the POA given here is the one _default_POA reports.
   */
  RepositoryServant_R(
    	ReplicaSet rs, 
	POA poa
  ) {
    m_replica_set = rs;
    m_poa = poa;
  }

  public POA _default_POA() {
    return m_poa;
  }

  /**
   * Returns the IncarnationNumber the replica set produced for the new type.
   */
  public IncarnationNumber add_type(
    String                          name,
    String                          if_name,
    PropStruct[]                    props,
    String[]                    super_types
  ) throws IllegalServiceType, ServiceTypeExists, InterfaceTypeMismatch,
              IllegalPropertyName, DuplicatePropertyName, ValueTypeRedefinition,
              UnknownServiceType, DuplicateServiceTypeName
  { 
    return m_replica_set.add_type(name, if_name, props, super_types);
  }

  public TypeStruct describe_type(
    String                          name
  ) throws IllegalServiceType, UnknownServiceType
  { 
    return m_replica_set.describe_type(name);
  }

  public TypeStruct  fully_describe_type(
    String                          name
  ) throws  IllegalServiceType, UnknownServiceType
  { 
    return m_replica_set.fully_describe_type(name);
  }

  public IncarnationNumber  incarnation()
  { 
    return m_replica_set.incarnation();
  }

  /**
   * which_types is passed as is, so any filtering by kind happens in the replica set.
   */
  public String[]  list_types(
    SpecifiedServiceTypes                 which_types
  )
  { 
    return m_replica_set.list_types(which_types);
  }

  public void  mask_type(
    String                          which_type
  ) throws IllegalServiceType, UnknownServiceType, AlreadyMasked
  { 
    m_replica_set.mask_type(which_type);
  }

  public void remove_type(
    String                          name
  ) throws IllegalServiceType, UnknownServiceType, HasSubTypes
  { 
    m_replica_set.remove_type(name);
  }

  public void  unmask_type(
    String                          which_type
  ) throws IllegalServiceType, UnknownServiceType, NotMasked
  { 
    m_replica_set.unmask_type(which_type);
  }

}
