/*
 * Extends the completion listener with an afterBegin callback, which Active calls on entry.
 */
package com.gallerel.jdo.transaction;

import javax.transaction.Synchronization;

public interface SynchronizationInternal extends Synchronization {
    void afterBegin();
}
