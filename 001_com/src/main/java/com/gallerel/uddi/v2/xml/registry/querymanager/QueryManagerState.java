/*
 * Joins QueryManagerInternal with State; it is the type the query proxy is cast to.
 */
package com.gallerel.uddi.v2.xml.registry.querymanager;

import com.gallerel.jdo.util.State;

public interface QueryManagerState extends QueryManagerInternal, State {
}
