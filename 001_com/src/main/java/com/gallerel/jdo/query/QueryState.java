/*
 * Combines the query interface with State; the factory casts its proxy to this type.
 */
package com.gallerel.jdo.query;

import com.gallerel.jdo.util.State;

public interface QueryState extends QueryInternal, State {
}
