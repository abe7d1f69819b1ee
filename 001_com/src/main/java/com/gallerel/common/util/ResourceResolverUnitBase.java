package com.gallerel.common.util;

import java.io.IOException;

import javax.xml.transform.URIResolver;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * ResourceResolverUnitBase defines a base implementation of the URIResolverUnit and
 * EntityResolverUnit interfaces.  It serves as a helper so that classes don't need to implement
 * the entire interface.
 */
public abstract class ResourceResolverUnitBase extends URIResolverUnitBase implements
		EntityResolverUnit {

	/**
	 * Typed as the general EntityResolver, so the setter accepts any resolver, not only an
	 * EntityResolverUnit.
	 */
	protected EntityResolver entityResolver;

	protected ResourceResolverUnitBase() {
	}

	/**
	 * The URIResolver stays null when this constructor is used.
	 */
	protected ResourceResolverUnitBase(EntityResolverUnit entityResolver) {

		this.entityResolver = entityResolver;
	}

	protected ResourceResolverUnitBase(URIResolver uriResolver) {

		super(uriResolver);
	}

	protected ResourceResolverUnitBase(
			EntityResolverUnit entityResolver, URIResolver uriResolver) {

		super(uriResolver);
		this.entityResolver = entityResolver;
	}

	public void setEntityResolver(EntityResolver entityResolver) {

		this.entityResolver = entityResolver;

	}

	public EntityResolver getEntityResolver() {

		return entityResolver;
	}

	/**
	 * Subclasses supply entity resolution; entityResolver is only stored here, and this class
	 * never calls it.
	 */
	public abstract InputSource resolveEntity(String publicId,
			String systemId) throws SAXException, IOException;
}
