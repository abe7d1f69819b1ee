package com.gallerel.corba.IT_OTS;

/**
 * Local interface ProxyTransaction: a Coordinator standing in for a transaction known only
 * through its propagation context.
 */
public interface ProxyTransaction extends org.omg.CosTransactions.Coordinator,
                                          org.omg.CosTransactions.Control
{
}
