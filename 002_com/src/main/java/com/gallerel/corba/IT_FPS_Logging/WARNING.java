/*
 * Exposes one int constant, 100, as the interface field value.
 */
package com.gallerel.corba.IT_FPS_Logging;

public interface WARNING {
    int value = 100;
}
