package com.gallerel.common.management;

/**
   This exception is thrown whenever an attempt is made to change
   the name or type of a wrapped MBean operation parameter, but
   an invalid value is supplied.
*/

public class InvalidParameterSettingException extends Exception {
    /**
     * Takes a ready-made message, so the caller is responsible for giving the detail.
     */
    public InvalidParameterSettingException(String message) {
        super(message);
    }
}
