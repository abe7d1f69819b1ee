package com.gallerel.document.schema.caf;

import com.gallerel.common.transform.TransformerConfigurationException;

/**
 * Transformer configuration exception.
 */
class NativeConverterConfigurationException 
    extends TransformerConfigurationException 
{

    /**
     * Constructor for NativeConverterConfigurationException with 
     * message and underlying exception.
     *
     * @param msg Message for NativeConverterConfigurationException.
     * @param nested Underlying exception.
     */
    NativeConverterConfigurationException(String msg, Throwable nested) {
        // Lets a configuration error carry the cause, as for an unsupported encoding.
        super(msg, nested);
    }
}
