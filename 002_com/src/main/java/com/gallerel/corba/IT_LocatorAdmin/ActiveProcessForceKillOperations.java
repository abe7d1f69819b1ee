/*
 * Adds a forced kill, which takes a termination code, to the process operations.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public interface ActiveProcessForceKillOperations extends ActiveProcessOperations {
    public void killWithForce(int terminationCode);
} //interface ActiveProcessForceKillOperations
