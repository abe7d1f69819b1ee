/*
 * Joins typed pull-supplier operations and the PullSupplier interface into one type.
 */
package org.omg.CosTypedEventComm;

import org.omg.CosEventComm.PullSupplier;

public interface TypedPullSupplier extends TypedPullSupplierOperations, PullSupplier {
}
