package com.gallerel.jdo.sql.resultset;

import com.gallerel.jdo.util.State;

/**
 * ResultSetState
 */
public interface ResultSetState
    extends ResultSetInternal, State
{
}
