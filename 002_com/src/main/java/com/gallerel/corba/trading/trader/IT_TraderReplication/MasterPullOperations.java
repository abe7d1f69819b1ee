/*
 * Declares the single MasterPull operation: given a timestamp, pull fills seven holder parameters,
 * each with one result sequence, and returns nothing directly.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

public interface MasterPullOperations
{

    public abstract void pull(long timestamp, AdminInfoSeqHolder adminInfoSeqHolder, AddLinkSeqHolder addLinkSeqHolder, RemoveLinkSeqHolder removeLinkSeqHolder, AddTypeSeqHolder addTypeSeqHolder, MaskTypeSeqHolder maskTypeSeqHolder, UnmaskTypeSeqHolder unmaskTypeSeqHolder, RemoveTypeSeqHolder removeTypeSeqHolder);
}
