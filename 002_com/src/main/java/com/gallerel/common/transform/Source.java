package com.gallerel.common.transform;

/**
 * The marker interface for any deserialized input.
 * Since source objects correspond to incoming information
 * they may contain an assigned systemId.
 */
public interface Source {

    /**
     * Set the systemId to be associated with this source.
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

    /**
     * Set the xml version to be associated with this source.
     *
     * @param version the xml version as a string.
     */
    public void setVersion(String version);

    /**
     * Get the xml version that was set with setVersion(String).
     *
     * @return the xml version, or null if the version string has not yet been
     *         set or if it has been explicitly set to null.
     */
    public String getVersion();
}
