/*
 * Reference type joining SynchronizationOperations with TransactionalObject; it declares no
 * members of its own.
 */
package org.omg.CosTransactions;

public interface Synchronization extends org.omg.CosTransactions.SynchronizationOperations,

org.omg.CosTransactions.TransactionalObject

{/* empty */
}
