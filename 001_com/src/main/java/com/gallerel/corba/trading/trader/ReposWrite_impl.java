/*
 * Servant for the replication repository-write interface. Each of its four operations forwards its
 * arguments unchanged to the Replica given at construction and returns that replica's result. The
 * declared exceptions come from the replica and pass straight through to the CORBA caller, since
 * this class adds no checks of its own.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWritePOA;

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
import org.omg.PortableServer.POA;

final class ReposWrite_impl extends ServiceTypeRepositoryWritePOA {

  /**
   * The replica does the actual type changes, and this servant keeps no repository state.
   */
  private Replica 	m_replica;
  private POA		m_poa;

  public 
  ReposWrite_impl(POA p, Replica r) {
      m_poa = p;
      m_replica = r;
  }

  /**
   * Returns the constructor's POA; Replicator_impl activates this servant in that POA under the id
   * "ReposWrite".
   */
  public POA
  _default_POA() {
      return m_poa;
  }

  /**
   * The IncarnationNumber is the one Replica.add_type returns, passed back as is.
   */
  public IncarnationNumber
  add_type(
    	String 			name, 
	String 			if_name, 
	PropStruct[] 		props, 
	String[] 		super_types
  ) throws	IllegalServiceType, ServiceTypeExists, InterfaceTypeMismatch, 
	IllegalPropertyName, DuplicatePropertyName, ValueTypeRedefinition,
	UnknownServiceType, DuplicateServiceTypeName { 
      return m_replica.add_type(name, if_name, props, super_types);
  }

  public void
  mask_type(
	String			which_type
  ) throws IllegalServiceType, UnknownServiceType, AlreadyMasked {
      m_replica.mask_type(which_type);
  }

  public void
  remove_type(
	String			name
  ) throws IllegalServiceType, UnknownServiceType, HasSubTypes {
      m_replica.remove_type(name);
  }

  public void
  unmask_type(
	String			which_type
  ) throws IllegalServiceType, UnknownServiceType, NotMasked {
      m_replica.unmask_type(which_type);
  }
}
