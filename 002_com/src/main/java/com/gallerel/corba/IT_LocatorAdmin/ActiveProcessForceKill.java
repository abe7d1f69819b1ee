/*
 * Object reference type that combines ActiveProcess with the forced-kill operation.
 */
package com.gallerel.corba.IT_LocatorAdmin;

public interface ActiveProcessForceKill extends ActiveProcessForceKillOperations, com.gallerel.corba.IT_LocatorAdmin.ActiveProcess {
} //interface ActiveProcessForceKill
