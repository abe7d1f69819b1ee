package com.gallerel.document.schema;

/**
 * Handle XdiSchemaExceptions.  
 * Classes delegate exception handling to an implementation
 * of this interface.
 */
public interface XdiSchemaErrorHandler
{
    /**
     * Handle an error.
     * @param node the node where the error occurred
     * @param errorID the error code
     * @param params the text substitutions
     * @exception XdiSchemaException when the error is fatal
     */
    public void error(int node, int errorID, String[] params)
        throws XdiSchemaException;
    
    /**
     * Handle an error.
     * @param node the node where the error occurred
     * @param errorID the error code
     * @param params the text substitutions
     * @param throwable an associated exception from a lower level
     * @param contextInfo an associated <code>XdiOccursContext</code>
     * @exception XdiSchemaException when the error is fatal
     */
    public void error(int node, int errorID, int obj, String[] params, Exception throwable,
         XdiOccursContext contextInfo) throws XdiSchemaException;
}
