/*
 * Internal type over the JAXR QueryManager; it adds no methods.
 */
package com.gallerel.uddi.v2.xml.registry.querymanager;

import javax.xml.registry.QueryManager;

public interface QueryManagerInternal extends QueryManager {
}
