package com.gallerel.cfg.deploy;

import com.gallerel.cfg.dd.DomainEntry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds the set of deployment entities and their values.
 */
public interface EntityAdapter
{

    /**
     * Updates the value of an entity associated with the specified DomainEntry:
     * DomainEntry provides information about existing entity names and values
     * 
     * @param entry
     *            DomainEntry containing information about entity name and
     *            value;
     * 
     */
    void update(DomainEntry entry);

    /**
     * Updates an entity value.
     * 
     * @param entityName
     *            The entity name.
     * @param entityValue
     *            The new entity value.
     */
    void setEntity(String entityName, String entityValue);

    /**
     * Defines an entity value.
     * 
     * @param entityName
     *            The entity name.
     * @param entityValue
     *            The new entity value.
     */
    void defineEntity(String entityName, String entityValue);

    /**
     * Updates an parameter entity value.
     * 
     * @param entityName
     *            The entity name.
     * @param entityValue
     *            The new entity value.
     */
    void setParameterEntity(String entityName, String entityValue);

    /**
     * Defines a parameter entity.
     * 
     * @param entityName
     *            The entity name.
     * @param entityValue
     *            The entity value.
     */
    void defineParameterEntity(String entityName, String entityValue);

    /**
     * Gets the value for the specified entity name
     * 
     * @param entityName
     *            The entity name to resolve
     * @return The entity value
     */
    String resolveEntity(String entityName);

    /**
     * Returns an InputStream containing an XML representation of the current
     * set of deployment entities.
     * 
     * @return the input stream for the serialised data
     * 
     */
    InputStream deserialise();

    /**
     * Writes the XML representation of the current set of deployment entities
     * to the specified OutputStream.
     * 
     * @param out
     *            the data output stream
     * @exception IOException
     *                exception raised on failure to write to output stream
     * 
     */
    void serialise(OutputStream out) throws IOException;

    /**
     * Writes the XML representation of the current set of deployment
     * entities to the specified file.
     * 
     * @param filename
     *            the file to write to.
     */
    void serialise(String filename);
}
