/*
 * Declares the RecoveryCoordinatorLocator object type: given an otid_t it returns a
 * RecoveryCoordinator, or reports UnrecognisedTid or Unavailable as checked exceptions.
 */
package com.gallerel.corba.IT_CosTransactions;

import com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.Unavailable;
import com.gallerel.corba.IT_CosTransactions.RecoveryCoordinatorLocatorPackage.UnrecognisedTid;

public interface RecoveryCoordinatorLocator 
extends org.omg.CORBA.Object
{
	//  methods 
	org.omg.CosTransactions.RecoveryCoordinator
		 locate_recovery_coordinator(org.omg.CosTransactions.otid_t otid)
			throws UnrecognisedTid, Unavailable;
} // end interface RecoveryCoordinatorLocator
