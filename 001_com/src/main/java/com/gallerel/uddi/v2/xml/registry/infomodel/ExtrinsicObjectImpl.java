/*
 * Holds an extrinsic object's MIME type, opacity flag, content URI and repository item as plain
 * fields, with no checks on the MIME type.
 */
package com.gallerel.uddi.v2.xml.registry.infomodel;

import javax.activation.DataHandler;
import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.ExtrinsicObject;

/**
 * Implementation class for the javax.xml.registry.infomodel.ExtrinsicObject interface.
 */
public class ExtrinsicObjectImpl
    extends RegistryEntryImpl
    implements ExtrinsicObject {

    String mimeType;
    boolean opaque;
    /**
     * This field has only a getter, so getContentURI returns null unless code in this package sets
     * it.
     */
    String contentURI;
    DataHandler repositoryItem;

    public String getMimeType() throws JAXRException {
        return mimeType;
    }
    public void setMimeType(String mimeType) throws JAXRException {
        this.mimeType = mimeType;
    }
    public boolean isOpaque() throws JAXRException {
        return opaque;
    }
    public void setOpaque(boolean opaque) throws JAXRException {
        this.opaque = opaque;
    }

    public String getContentURI() throws JAXRException {
        return contentURI;
    }

    public DataHandler getRepositoryItem() throws JAXRException {
        return repositoryItem;
    }

    public void setRepositoryItem(DataHandler repositoryItem)
        throws JAXRException {
        // The DataHandler reference is kept as given, and null is accepted.
        this.repositoryItem = repositoryItem;
    }

}
