/*
 * Exposes one int constant, 20, as the interface field value.
 */
package com.gallerel.corba.IT_FPS_Logging;

public interface INIT_SUCCESS {
    int value = 20;
}
