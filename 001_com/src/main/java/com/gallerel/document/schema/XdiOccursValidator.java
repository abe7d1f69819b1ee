package com.gallerel.document.schema;

/**
 * XdiOccursValidator is an interface for the class to validate an 
 * occurs control.
 *
 **/

public interface XdiOccursValidator {

    /** 
     * Implement validate to perform any validation on valid occurs clauses.
     *
     * @param ctxt    XdiOccursContext (details on the verb and the operands)
     * @param msg     string specifying the validation mismatch
     * @exception XdiSchemaException
     *                Thrown when the verb and/or the operands are invalid.
     */
    public void validate(XdiOccursContext ctxt,
                         String msg) throws XdiSchemaException;

} // interface XdiOccursValidator
