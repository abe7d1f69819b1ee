package com.gallerel.isf.service.provider;

import java.util.ResourceBundle;

/**
 * An <code>ErrorManager</code> object is responsible for creating
 * ISF exceptions based on the system wide error codes and message
 * bundles.
 **/
public interface ErrorManager
{
    /**
     * An empty Object array.
     **/
    public static final Object[] EMPTY_PARAMS = new Object[0];

    /**
     * Adds a set of error codes to the ErrorManager.
     *
     * @param error_factory_clazz The class used to convert the numeric code to the exception class.
     * @param code_message_bundle A resource bundle object that maps error code
     *         value to a string message which need to get formatted..
     *
     **/
    public void registerErrorCodes(Class error_factory_clazz, ResourceBundle code_message_bundle);

    /**
     * Adds a single error code to the ErrorManager.
     *
     * @param error_code The numeric code for of the exception.
     *
     * @param code_message_bundle A resource bundle object that maps error code
     *         value to a string message which need to get formatted..
     *
     **/
    public void registerErrorCode(int error_code, ResourceBundle code_message_bundle);

    /**
     * Creates an exception object.
     *
     * @param error_factory_clazz The class used to convert the numeric code to the exception class.
     * @param error_code The numeric code for of the exception.
     * @param parms The token values use as replacement parameters for the exception message.
     *
     * @return The exception created from the specified error code.
     **/
    public com.gallerel.isf.types.Exception createException(Class error_factory_clazz, int error_code, Object[] parms);

}
