package com.gallerel.common.util;

import javax.xml.transform.URIResolver;

import org.xml.sax.EntityResolver;

/**
 *  Base class carrying both a <code>URIResolver</code> and an
 *  <code>EntityResolver</code>, so that resolver unit objects can
 *  be stacked by inheritance or composition.
 **/
public abstract class ResourceResolverUnitBase extends URIResolverUnitBase implements EntityResolverUnit {
  /** Optional stacked entity resolver. **/
  protected EntityResolver entityResolver;

  /** Empty constructor for extended classes. **/
  protected ResourceResolverUnitBase() {
    entityResolver = null;
  }

  /** Stacks an <code>EntityResolverUnit</code> to this entity resolver unit. **/
  protected ResourceResolverUnitBase(EntityResolverUnit euResolver) {
    // The unit is stored only as an EntityResolver, so getEntityResolver returns it under that
    // narrower type.
    entityResolver = euResolver;
  }

  /** Stacks a <code>URIResolver</code> to this entity resolver unit. **/
  protected ResourceResolverUnitBase(URIResolver unitResolver) {
    super(unitResolver);
    // The URI resolver goes to the superclass; the entity resolver stays null until set.
    entityResolver = null;
  }

  /** Stacks an <code>EntityResolverUnit</code> and <code>URIResolver</code> instance to this
      entity resolver unit. **/
  protected ResourceResolverUnitBase(EntityResolverUnit euResolver, URIResolver unitResolver) {
    super(unitResolver);
    entityResolver = euResolver;
  }


  //
  // Methods inherited from EntityResolverUnit
  //

  /**
   *  Allows a user to set the underlying <code>EntityResolver</code> instance.
   **/
  public void setEntityResolver(EntityResolver resolver) {
    // Replaces any resolver given to the constructor; null removes the stacked resolver.
    entityResolver = resolver;
  }

  /**
   *  Allows a user to get the underlying <code>EntityResolver</code> instance.
   **/
  public EntityResolver getEntityResolver() {
    return entityResolver;
  }
}
