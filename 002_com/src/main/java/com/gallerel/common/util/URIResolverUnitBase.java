package com.gallerel.common.util;

import javax.xml.transform.URIResolver;

/**
 *  Base class carrying a <code>URIResolver</code> instance so that
 *  resolver unit objects can be stacked by inheritance or composition.
 * @see URIResolverUnit
 * @see ResourceResolverUnitBase
 **/
public abstract class URIResolverUnitBase implements URIResolverUnit {
  /** Optional stacked URI resolver. **/
  protected URIResolver uriResolver;

  /** Empty constructor for extended classes. **/
  protected URIResolverUnitBase() {
    uriResolver = null;
  }

  /** Stacks a <code>URIResolver</code> to this uri resolver unit. **/
  protected URIResolverUnitBase(URIResolver unitResolver) {
    // A null argument leaves the unit with no stacked resolver, the same as the empty constructor.
    uriResolver = unitResolver;
  }


  //
  // Methods inherited from URIResolverUnit
  //

    /**
   *  Allows user to set the stacked <code>URIResolver</code> instance.
   **/
  public void setURIResolver(URIResolver resolver) {
    // Replaces any resolver given to the constructor.
    uriResolver = resolver;
  }

  /**
   *  Allows the user to retrieve the <code>URIResolver</code> instance
   *  given in <code>setURIResolver</code>
   **/
  public URIResolver getURIResolver() {
    return uriResolver;
  }
}
