/*
 * Policy type combining CORBA Policy with the InvocationCredentialsPolicyOperations methods.
 */
package org.omg.SecurityLevel2;

import org.omg.CORBA.Policy;

public interface InvocationCredentialsPolicy extends InvocationCredentialsPolicyOperations, Policy {

}
