/*
 * JNDI object factory for the iona URL scheme; it returns an ionaURLContext over the supplied
 * environment and rejects argument types it does not expect.
 */
package com.gallerel.jms.naming.iona;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

public class ionaURLContextFactory implements ObjectFactory {
    /**
     * Only a null object yields a context; URL strings are accepted but not
     * resolved here
     */
    public Object getObjectInstance(Object p_object, Name p_name, Context p_context,
            Hashtable p_environment) throws Exception {
        ionaURLContext result = null;

        if (p_object == null) {
            result = new ionaURLContext(p_environment);
        } else {
            if ((p_object instanceof java.lang.String) || (p_object instanceof String[])) {
            } else {
                // Any non-null object other than a String or String array is a caller error,
                // reported as IllegalArgumentException naming the object.
                throw new IllegalArgumentException(
                        "object of unexpected type: " + p_object);
            }

        }

        return result;
    }
}
