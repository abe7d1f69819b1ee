/*
 * Joins the iterator operations with State so one class can serve both roles.
 */
package com.gallerel.jdo.extent.iterator;

import com.gallerel.jdo.util.State;

public interface IteratorState extends IteratorInternal,State {
}
