/*
 * Loads a Properties object from a URL, or from a resource name that ResourceHelper resolves
 * through the system class loader, and turns any IOException into a MedicResourceError that names
 * the URL.
 */
package com.gallerel.imedic.util;

import com.gallerel.imedic.exception.MedicResourceError;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * Helper for dealing with java.util.Properties files.
 */
public class PropertiesHelper
{
    public static Properties getProperties(URL resourceUrl)
    {
        Properties properties = new Properties();

        InputStream is = null;

        try
        {
            is = resourceUrl.openStream(); // is not null
            properties.load(is);

        } catch (IOException e)
        {
            throw new MedicResourceError("Cannot load properties from : " + resourceUrl, e);
        } finally
        {
            // Runs on success and on failure; if openStream threw, is is still null, which the
            // close helper ignores.
            IOHelper.closeInputStreamIgnoreErrors(is);
        }

        return properties;
    }

    public static Properties getProperties(String resource)
    {
        return getProperties(ResourceHelper.getResourceAsUrl(resource));
    }

}
