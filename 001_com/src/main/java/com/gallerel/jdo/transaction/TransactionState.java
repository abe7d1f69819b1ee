/*
 * Joins the transaction interface with State so that one proxy type serves as both.
 */
package com.gallerel.jdo.transaction;

import com.gallerel.jdo.util.State;

public interface TransactionState extends TransactionInternal, State {}
