/*
 * Exposes one String constant as the interface field value.
 */
package com.gallerel.corba.IT_FPS_Logging;

public interface SUBSYSTEM {
    String value = "IT_FPS";
}
