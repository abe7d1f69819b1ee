/*
 * Combines the SubtransactionAwareResource operations with the Resource interface.
 */
package org.omg.CosTransactions;

public interface SubtransactionAwareResource extends
        SubtransactionAwareResourceOperations, Resource {
}
