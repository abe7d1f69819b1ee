package com.gallerel.common.j2ee.classloader;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.j2ee.classloader.provider.ArchiveType;
import com.gallerel.common.j2ee.dd.ArchiveDD;

import java.io.InputStream;
import java.net.URL;

/**
 * Super class from which we can derive applications and modules
 *
 */
public abstract class Archive implements ArchiveType {

    // ------------------------------------------------------------------------
    // Variables
    // ------------------------------------------------------------------------
    protected String type;
    /**
     * Set by subclasses, for example by Application from its bytes provider during construction.
     */
    protected String url;

    // ------------------------------------------------------------------------
    // Abstract methods
    // ------------------------------------------------------------------------
    /**
     * Initialize the deployment descriptor.  This will
     * refresh it from disk.
     */
    abstract void initDD()
        throws ProductException;

    /**
     * Obtain the deployment descriptor for this module.
     * @return DD for this module/application
     */
    public abstract ArchiveDD getDeploymentDescriptor()
        throws ProductException;

    /**
     * Return the deployment descriptor as a stream
     * @return InputStream to the deployment descriptor, or
     *         null if no deployment descriptor is available.
     */
    public abstract InputStream getDeploymentDescriptorAsStream() throws ProductException;

    /**
     * Get a stream to a resource within the archive.
     * @param resourceName Name of resource to retrieve
     * @return stream to requested resource, or null if resource unavailable
     */
    public abstract InputStream getResourceAsStream(String resourceName);

    /**
     * Get a URL to a resource within the archive.
     * @param resourceName Name of resource to retrieve
     * @return URL of requested resource, or null if resource unavailable
     */
    public abstract URL getResourceURL(String resourceName);

    // ------------------------------------------------------------------------
    // Public methods
    // ------------------------------------------------------------------------
    /**
     * Redeploy this archive from disk.
     */
    public void refresh()
        throws ProductException
    {
    }

    /**
     * Obtain the "type" of this archive.
     * This could be J2EE or one of the propriety iPAS types
     * @return type of archive (J2EE, WAR, EJB, etc...)
     */
    public String getType() {
        return type;
    }

    /**
     * Obtain the url for this archive
     * @return URL for this archive
     */
    public String getURL() {
        return url;
    }

    /**
     * Textual representation of this object.
     * @return Text representation of this object
     */
    public String toString() {
        return url;
    }

    /**
     * Remove all bytesproviders that have been loaded into the BytesProvider
     * cache
     */
    public void unCache() {
    }

    /**
     * Configure this archive from the stream passed in
     */
    public void configure(InputStream configStream) {
    }
}
