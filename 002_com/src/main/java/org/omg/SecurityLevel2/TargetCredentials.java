package org.omg.SecurityLevel2;

/**
 * Object reference type of the IDL interface TargetCredentials.
 */
public interface TargetCredentials extends TargetCredentialsOperations, Credentials {
}
