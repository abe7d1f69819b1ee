/*
 * Query type that the state classes cast the machine to when they repeat a call.
 */
package com.gallerel.jdo.query;

import javax.jdo.Query;

public interface QueryInternal extends Query {
}
