/*
 * Local policy exposing a single AttributeServiceProtocolClient setting.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.Policy;

public interface AttributeServiceProtocolClientPolicy extends Policy {
    AttributeServiceProtocolClient attribute_service_protocol_client();
}
