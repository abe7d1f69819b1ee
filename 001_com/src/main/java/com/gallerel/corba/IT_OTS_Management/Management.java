/*
 * Declares the callbacks a management object receives: manage hands it a TransactionService, and
 * the other four operations report events for a transaction identified by its otid_t.
 */
package com.gallerel.corba.IT_OTS_Management;

import com.gallerel.corba.IT_OTS_TransactionService.TransactionService;

import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.otid_t;

public interface Management 
    extends  org.omg.CORBA.Object
{

    public abstract void manage (TransactionService ts, boolean manageResources) ;
    public abstract void transactionCreation (otid_t tid) ;
    public abstract void transactionCompletion (otid_t tid, Status stat) ;
    public abstract void resourceFailure (otid_t tid, Resource res, int rft, int ro) ;
    public abstract void heuristicOutcome (otid_t tid, int oty) ;

    /**
     * The constants fall into three disjoint groups: 1 to 5, multiples of 16 from 16 to 128, and
     * multiples of 256 from 256 to 1024. A value alone therefore tells which group it belongs to.
     */
    static public final int RESOURCE_PREPARE = 1;
    static public final int RESOURCE_COMMIT = 2;
    static public final int RESOURCE_ROLLBACK = 3;
    static public final int RESOURCE_FORGET = 4;
    static public final int RESOURCE_COMMIT1PC = 5;
    static public final int RESOURCE_HEURISTIC_COMMIT = 16;
    static public final int RESOURCE_HEURISTIC_HAZARD = 32;
    static public final int RESOURCE_HEURISTIC_MIXED = 48;
    static public final int RESOURCE_HEURISTIC_ROLLBACK = 64;
    static public final int RESOURCE_SYSTEM_EXCEPTION = 80;
    static public final int RESOURCE_UNKNOWN_EXCEPTION = 96;
    static public final int RESOURCE_OBJECT_NOT_EXIST = 112;
    static public final int RESOURCE_NOT_PREPARED = 128;
    static public final int OUTCOME_HEURISTIC_COMMIT = 256;
    static public final int OUTCOME_HEURISTIC_HAZARD = 512;
    static public final int OUTCOME_HEURISTIC_MIXED = 768;
    static public final int OUTCOME_HEURISTIC_ROLLBACK = 1024;
}
