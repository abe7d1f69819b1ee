package com.gallerel.common.classloading;

/**
 * Some methods that we might like all ClassLoaders within CE to have.
 *
 */
public interface ClassLoaderEnvironmentClassLoader
{
    /** Return the name of the ClassLoaderEnvironment that this CL 'belongs to' */
    String getEnvironmentName();

    /** Set the name of the ClassLoaderEnvironment that this CL 'belongs to', for toString() etc */
    void setEnvironmentName(String environmentName);
}
