/*
 * Entity resolver that can be chained onto an upstream entity resolver.
 */
package com.gallerel.common.util;

import org.xml.sax.EntityResolver;

public interface EntityResolverUnit extends EntityResolver {
       void setEntityResolver(EntityResolver parent);
       EntityResolver getEntityResolver();
}
