/*
 * Client-side type for the MasterPull object, combining its pull operation with the CORBA object
 * reference contract.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.portable.IDLEntity;

public interface MasterPull
    extends MasterPullOperations, org.omg.CORBA.Object, IDLEntity
{
}
