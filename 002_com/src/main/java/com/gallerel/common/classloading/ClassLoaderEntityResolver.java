/*
 * Supplies DTD input to a SAX parser reading ClassLoaderEnvironment XML. It first asks the 1.1/2.0
 * reader and then the 1.0 reader whether the public or system ID is known. A match is loaded as a
 * resource relative to this class; any other ID is opened directly as a URL.
 */
package com.gallerel.common.classloading;

import com.gallerel.common.i18n.ProductRuntimeException;

import java.io.IOException;
import java.net.URL;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Resolves the known ClassLoaderEnvironment DTDs from resources next to this class; any other
 * entity is opened from its system ID.
 */
class ClassLoaderEntityResolver implements EntityResolver
{
    private final String packageName;

    /**
     * The package name appears only in the error raised when a DTD resource is not found, for
     * example "com.gallerel.common.classloading".
     */
    ClassLoaderEntityResolver()
    {
        String fullName = getClass().getName();
        int packageEnd = fullName.lastIndexOf('.');
        packageName = fullName.substring(0, packageEnd);
    }

    public InputSource resolveEntity(String publicId, String systemID) throws SAXException, IOException
    {        
        URL dtdURL = null;
                
        new StringBuffer().append(publicId).append(" - ").append(systemID).toString();
        
        String resourceFileName;
        // idMatches returns the resource file name on a match, or null, which moves the lookup on
        // to the next reader.
        if ((resourceFileName = ClassLoaderEnvironmentDTD1_1DTD2_0Reader.idMatches(systemID, publicId)) != null)
        {
            dtdURL = getClass().getResource(resourceFileName);
            // getResource returns null when the resource is absent, so this check stops a
            // NullPointerException from openStream below.
            if (dtdURL == null)
            {
                throw new ProductRuntimeException(ClassLoadingMessages.CANNOT_LOAD_DTD, resourceFileName, packageName);
            }
        }
        else if ((resourceFileName = ClassLoaderEnvironmentDTD1_0Reader.idMatches(systemID, publicId)) != null)
        {
            dtdURL = getClass().getResource(resourceFileName);
            if (dtdURL == null)
            {
                throw new ProductRuntimeException(ClassLoadingMessages.CANNOT_LOAD_DTD, resourceFileName, packageName);
            }
        }
        else
        {
            // A system ID that is not an absolute URL makes this throw MalformedURLException,
            // which is an IOException and so passes out to the parser.
            dtdURL = new URL(systemID);
        }
        
        return new InputSource(dtdURL.openStream());
    }
    
}
