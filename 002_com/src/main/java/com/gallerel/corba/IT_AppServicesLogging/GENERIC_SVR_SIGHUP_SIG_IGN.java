/*
 * Holds a single int constant, 38, read through the interface field.
 */
package com.gallerel.corba.IT_AppServicesLogging;

public interface GENERIC_SVR_SIGHUP_SIG_IGN {

	int value = 38;
}
