/*
 * Maps DTD system IDs named in deployment descriptors to local classpath resources, using a table
 * loaded from dtds.properties next to this class. The constructor fills the table for each
 * instance. resolveEntity then looks up the system ID and opens the mapped resource, and returns
 * null when there is no mapping or no resource, so that the SAX parser falls back to its usual
 * handling of the system ID.
 */
package com.gallerel.common.j2ee.dd;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public final class J2EEEntityResolver implements EntityResolver
{
        private static final String DTD_PROPERTIES_FILE_NAME = "dtds.properties";
        /**
         * Keys are system IDs and values are resource names. The table stays empty if
         * dtds.properties is absent or cannot be read, and then nothing is resolved locally.
         */
        final Properties props = new Properties();
        // lazily loaded class used for resource lookup
        static Class resolverClass;

        public J2EEEntityResolver()
        {
                InputStream dtdsStream = null;
                try
                {
                        if (resolverClass == null)
                        {
                                resolverClass = loadClass("com.gallerel.common.j2ee.dd.J2EEEntityResolver");
                        }
                        // A relative resource name is resolved against this class's package.
                        dtdsStream = resolverClass.getResourceAsStream(DTD_PROPERTIES_FILE_NAME);
                        if (dtdsStream != null  )
                        {
                                props.load(dtdsStream);
                        }
                }
                catch (IOException ignore)
                {
                }
        }

        /**
         * Resolves an external System DTD to a local resource. Local resources map given in
         * "dtds.properties" file. Via properties it's possible to establish local J2EE
         * deployment descriptor DTDs resolving.
         *
         * @return input source  instance or null if local resource for System ID is not found.
         */
        public InputSource resolveEntity(String pPublic, String pSystem)
        {
                // The public ID is not consulted; the lookup uses the exact system ID string.
                String resourceName = props.getProperty(pSystem);
                if (resourceName == null)
                {
                        return null;
                }
                try
                {
                        InputStream dtdStream = null;
                        if (resolverClass == null)
                        {
                                resolverClass = loadClass("com.gallerel.common.j2ee.dd.J2EEEntityResolver");
                        }
                        dtdStream = resolverClass.getResourceAsStream(resourceName);
                        if (dtdStream != null)
                        {
                                return new InputSource(dtdStream);
                        }
                }
                catch (Throwable ignore)
                {
                }
                return null;
        }

        /**
         * A Class.forName failure is rethrown as NoClassDefFoundError, an Error, which the
         * constructor's IOException catch does not intercept.
         */
        static Class loadClass(java.lang.String pName)
        {
                try
                {
                        return Class.forName(pName);
                }
                catch (ClassNotFoundException e)
                {
                        throw new NoClassDefFoundError(e.getMessage());
                }
        }
}
