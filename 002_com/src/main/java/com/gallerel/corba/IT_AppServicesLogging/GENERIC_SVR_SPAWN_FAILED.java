/*
 * Holds a single int constant, 37, read through the interface field.
 */
package com.gallerel.corba.IT_AppServicesLogging;

public interface GENERIC_SVR_SPAWN_FAILED {

	int value = 37;
}
