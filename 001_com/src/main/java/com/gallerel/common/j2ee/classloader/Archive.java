/*
 * Abstract base for archives that holds the type and URL set by subclasses, with toString giving
 * the URL. Subclasses supply descriptor parsing and resource lookup, while configure and refresh
 * do nothing unless overridden.
 */
package com.gallerel.common.j2ee.classloader;

import com.gallerel.common.i18n.ProductException;
import com.gallerel.common.j2ee.classloader.provider.ArchiveType;
import com.gallerel.common.j2ee.dd.ArchiveDD;

import java.io.InputStream;
import java.net.URL;

/**
 * base class for all archive types
 */
public abstract class Archive implements ArchiveType {
    /**
     * Set by subclasses during construction and returned unchanged by getType.
     */
    protected String type;
    protected String url;

    /**
     * configure the Archive
     */
    public void configure(InputStream ins) {
    }

    /**
     * @see com.gallerel.common.j2ee.classloader.provider.ArchiveType#getType()
     */
    public String getType() {
        return type;
    }

    /**
     * @see com.gallerel.common.j2ee.classloader.provider.ArchiveType#getURL()
     */
    public String getURL() {
        return url;
    }

    public String toString() {
        // May return null if a subclass never set url.
        return url;
    }

    /**
     * Package-private, so only classes in this package can trigger descriptor parsing.
     */
    abstract void initDD() throws ProductException;

    public abstract ArchiveDD getDeploymentDescriptor() throws ProductException;

    public abstract InputStream getDeploymentDescriptorAsStream()
            throws ProductException;

    public abstract InputStream getResourceAsStream(String name);

    public abstract URL getResourceURL(String name);

    /**
     * refresh this archive
     */
    public void refresh() throws ProductException {
    }
}
// vim: sw=4:et
