/*
 * Exposes one int constant, 90, as the interface field value.
 */
package com.gallerel.corba.IT_FPS_Logging;

public interface ERROR {
    int value = 90;
}
