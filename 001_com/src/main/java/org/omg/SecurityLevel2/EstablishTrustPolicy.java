/*
 * Policy type combining CORBA Policy with the EstablishTrustPolicyOperations methods.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Policy;

public interface EstablishTrustPolicy extends EstablishTrustPolicyOperations, Policy {

}
