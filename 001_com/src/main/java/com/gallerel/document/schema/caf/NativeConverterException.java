package com.gallerel.document.schema.caf;

import com.gallerel.common.transform.TransformerException;

/**
 * Data-format-specific processing exception.
 */
class NativeConverterException extends TransformerException {

    /**
     * Stays -1 only if a subclass bypasses this constructor.
     */
    private int m_code = -1;

    /**
     * Constructor for NativeConverterException with code, message and
     * underlying exception.
     *
     * @param code Processor-specific code for this exception.
     * @param msg Message for NativeConverterException.
     * @param nested Underlying exception for a NativeConverterException error.
     */
    NativeConverterException(int code, String msg, Throwable nested) {
        // The nested exception is kept as the cause, and its code is copied to this exception in
        // the bridge callbacks.
        super(msg, nested);
        m_code = code;
    }

    /**
     * Get the processor-specific code for this exception.
     *
     * @return An implementation-specific code for this exception.
     */
    int getCode() {
        return m_code;
    }
}
