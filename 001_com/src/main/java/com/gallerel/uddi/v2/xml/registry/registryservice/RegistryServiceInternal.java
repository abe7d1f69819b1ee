/*
 * Extends the JAXR RegistryService with access to the internal connection and to the UDDI inquiry
 * and publishing stubs that the managers use.
 */
package com.gallerel.uddi.v2.xml.registry.registryservice;

import com.gallerel.uddi.v2.stub.UDDIInquirer;
import com.gallerel.uddi.v2.stub.UDDIPublisher;
import com.gallerel.uddi.v2.xml.registry.connection.ConnectionInternal;

import javax.xml.registry.RegistryService;

public interface RegistryServiceInternal extends RegistryService {
    ConnectionInternal getConnectionInternal();
    UDDIInquirer getUDDIInquirer();
    UDDIPublisher getUDDIPublisher();

}
