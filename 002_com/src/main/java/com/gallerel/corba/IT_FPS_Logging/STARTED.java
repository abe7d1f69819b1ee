/*
 * Exposes one int constant, 10, as the interface field value.
 */
package com.gallerel.corba.IT_FPS_Logging;

public interface STARTED {
    int value = 10;
}
