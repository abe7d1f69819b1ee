package com.gallerel.jdo.sql.iterator;

import com.gallerel.jdo.util.State;

/**
 * IteratorState
 */
public interface IteratorState
    extends IteratorInternal, State 
{
}
