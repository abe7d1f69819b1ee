package com.gallerel.common.transform;

/**
 * The marker interface for any serialization result.
 */
public interface Result {

    /**
     * Set the systemId to be associated with this result.
     *
     * @param systemId the systemId as a string.
     */
    public void setSystemId(String systemId);

    /**
     * Get the systemId that was set with setSystemId(String).
     *
     * @return the systemId, or null if the systemId string has not yet been
     *         set or if it has been explicitly set to null.
     */
    public String getSystemId();
}
