/*
 * Local policy interface giving read-only access to attribute service settings, including naming
 * mechanisms as byte arrays and privilege authority configurations.
 */
package com.gallerel.corba.IT_CSI;

import org.omg.CORBA.Policy;
import org.omg.CSIIOP.ServiceConfiguration;

public interface AttributeServicePolicy extends Policy {
    short support();
    byte[][] supported_naming_mechanisms();
    int supported_identity_types();
    boolean backward_trust_enabled();
    ServiceConfiguration[] privilege_authorities();
}
