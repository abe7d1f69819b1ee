package com.gallerel.webservices.container.xar;

/**
 * A web-service archive: the resources a deployed service was packed with.
 */
public interface XarFile {

    /** The bytes of the named resource, or null if the archive does not hold it. */
    byte[] getResource(String name);
}
