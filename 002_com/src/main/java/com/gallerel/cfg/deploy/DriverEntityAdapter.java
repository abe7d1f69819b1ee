/*
 * Resolves one entity value from the entities file by parsing a small generated XML document that
 * contains only a reference to that entity. The parser expands the reference using the entities
 * file, and the text of the dataId element is returned as the value. Every lookup builds and
 * parses a new document, so nothing is cached between calls.
 */
package com.gallerel.cfg.deploy;

import java.io.ByteArrayInputStream;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is for use by DescriptorBuilder to extract entity values from the
 * entities file
 */
public class DriverEntityAdapter
{

    private static Logger logger = Logger
            .getLogger((DriverEntityAdapter.driverEntityAdapterClass == null ? (DriverEntityAdapter.driverEntityAdapterClass = loadClass("com.gallerel.cfg.deploy.DriverEntityAdapter"))
                            : DriverEntityAdapter.driverEntityAdapterClass)
                    .getName());

    /**
     * Both fields are set only at construction; the entities file is handed to every parse.
     */
    private Parser parser;

    private String entitiesFile;

    DriverEntityAdapter(Parser parser, String entitiesFile)
            throws DeployerException
    {
        this.parser = parser;
        this.entitiesFile = entitiesFile;
    }

    String get(String key)
    {
        StringBuffer buf = new StringBuffer();
        buf.append("<?xml version=\"1.0\"?>");
        buf.append("<!DOCTYPE ABDeploy SYSTEM \"ABDeploy.dtd\">");
        buf.append("<ABDeploy>");
        // The key is placed verbatim inside an entity reference, so config.domain.name becomes
        // &config.domain.name; in the generated text.
        buf.append("<service><dataId>&" + key + ";</dataId></service>");
        buf.append("</ABDeploy>");

        String driver = buf.toString();
        ByteArrayInputStream is = new ByteArrayInputStream(driver.getBytes());
        logger.debug("parsing ByteArrayInputStream " + driver);

        Document document = null;
        try
        {
            document = parser.parseInputStream(is, entitiesFile, null);
        }
        catch (DeployerException e)
        {
            // Error code 2 means the entity could not be resolved and gives null; any other
            // failure is passed on to the caller.
            if (DeployerException.PARSE == e.getCode())
            {
                logger.debug("parser exception: " + e.getMessage());
                return null;
            }
            // Any other failure becomes an unchecked exception that keeps the original as its
            // cause, so get needs no throws clause.
            throw new RuntimeException(e.getMessage(), e);
        }

        NodeList nl = document.getElementsByTagName("dataId");
        String value = null;
        // When no dataId element is present, the value stays null.
        if (nl.getLength() > 0)
        {
            Element element = (Element) nl.item(0);
            value = Parser.getElementValue(element);
        }
        logger.debug("entity value: " + value);
        return value;
    }

    static Class driverEntityAdapterClass;

    /**
     * A missing class becomes NoClassDefFoundError; the only use is naming the logger.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
