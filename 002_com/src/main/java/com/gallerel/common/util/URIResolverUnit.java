package com.gallerel.common.util;

import javax.xml.transform.URIResolver;

/**
 *  Based on JAXP URIResolver interface,
 *  we expose set/get methods on a <code>javax.xml.transform.URIResolver</code>
 *  instance to be stacked onto this one.  These may be stacked or lead
 *  to a chain of <code>URIResolver</code> instances during runtime
 *  execution.
 * @see URIResolver
 **/
public interface URIResolverUnit extends URIResolver {

  /**
   *  Allows user to set the stacked <code>URIResolver</code> instance.
   **/
  void setURIResolver(URIResolver resolver);

  /**
   *  Allows the user to retrieve the stacked <code>URIResolver</code> instance.
   **/
  URIResolver getURIResolver();
}
