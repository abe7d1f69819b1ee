/*
 * Policy whose single accessor returns the AttributeServiceProtocolServer struct it carries.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.Policy;

public interface
    AttributeServiceProtocolServerPolicy
    extends Policy
{
    // Operations and attributes
    AttributeServiceProtocolServer attribute_service_protocol_server();

}
