/*
 * Exposes one int constant, 30, as the interface field value.
 */
package com.gallerel.corba.IT_FPS_Logging;

public interface INIT_FAILED {
    int value = 30;
}
