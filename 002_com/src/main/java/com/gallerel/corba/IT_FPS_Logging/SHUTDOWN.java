/*
 * Exposes one int constant, 45, as the interface field value.
 */
package com.gallerel.corba.IT_FPS_Logging;

public interface SHUTDOWN {
    int value = 45;
}
