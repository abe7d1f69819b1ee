/*
 * Marker interface that extends the JAXR BusinessQueryManager and adds no methods of its own.
 */
package com.gallerel.uddi.v2.xml.registry.businessquerymanager;

import javax.xml.registry.BusinessQueryManager;

public interface BusinessQueryManagerInternal extends BusinessQueryManager {
}
