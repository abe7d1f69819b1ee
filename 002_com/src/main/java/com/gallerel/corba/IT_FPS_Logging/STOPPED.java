/*
 * Exposes one int constant, 40, as the interface field value.
 */
package com.gallerel.corba.IT_FPS_Logging;

public interface STOPPED {
    int value = 40;
}
