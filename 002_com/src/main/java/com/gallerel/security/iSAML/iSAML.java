package com.gallerel.security.iSAML;

/**
 * The iSAML factory class which lets the iSAML developer create the
 * iSAMLRequest and iSAMLResponse messages.
 */
public class iSAML
{
    // Members
    // None

    /**
     * This is an empty constructor.
     */
    public iSAML(){}

    /**
     * createRequest() returns a new iSAMLRequest object.
     */
    public iSAMLRequest createRequest()
    {
        // Each call returns a separate new object; the factory keeps no state.
        return new iSAMLRequest();
    }

    /**
     * createResponse() returns a new iSAMLResponse object.
     */
    public iSAMLResponse createResponse()
    {
        return new iSAMLResponse();
    }
}
