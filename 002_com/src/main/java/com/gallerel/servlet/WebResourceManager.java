package com.gallerel.servlet;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;

/**
 * Defines the interface that must be implemented to integrate the 
 * WebManager with the servlet resource manager.
 */
public interface WebResourceManager {
    /**
     * Return a set of resource paths for the given path
     *
     * @param path Path string
     * @return Set of resource paths
     */
    public Set getResourcePaths(String path);

    /**
     * Get the resource specified by the given path
     *
     * @param path Path to resource
     * @return URL of resource
     */
    public URL getResource(String path) throws MalformedURLException;

    /**
     * Get the resource specified by the given path as an 
     * InputStream
     *
     * @param path Path of resource
     * @return InputStream
     */
    public InputStream getResourceAsStream(String path);
}
