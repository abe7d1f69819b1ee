/*
 * Java signature of the Transaction interface: every operation of Control, Coordinator, Terminator
 * and RecoveryCoordinator, plus three operations of its own.
 */
package com.gallerel.corba.IT_OTS_Lite;

import org.omg.CORBA.IntHolder;
import org.omg.CosTransactions.ControlOperations;
import org.omg.CosTransactions.CoordinatorOperations;
import org.omg.CosTransactions.RecoveryCoordinatorOperations;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.ResourceHolder;
import org.omg.CosTransactions.TerminatorOperations;

public interface TransactionOperations
    extends ControlOperations, CoordinatorOperations, TerminatorOperations, RecoveryCoordinatorOperations
{
    public abstract int get_timeout();

    /**
     * Results come back through the holders: the implementation sets their values, and the
     * skeleton writes them into the reply.
     */
    public abstract void get_resource_info(ResourceHolder resourceholder, IntHolder intholder);

    public abstract boolean remove_resource(Resource resource);
}
