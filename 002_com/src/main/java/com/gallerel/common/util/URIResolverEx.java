package com.gallerel.common.util;

import com.gallerel.common.transform.Source;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
*  A class that may be used instead of <code>URIResolver</code>.
*  <code>URIResolverEx</code> reflects the same properties, only that
*  it will directly return a <code>com.gallerel.common.transform.Source</code>, rather
*  than a JAXP <code>Source</code>, and details the potential of throwing
*  an exception.
**/
public interface URIResolverEx {

  /**
   *  Allows user to set the stacked <code>URIResolverEx</code> instance.
   **/
  void setURIResolverEx(URIResolverEx resolverEx);

  /**
   *  Allows the user to retrieve the stacked <code>URIResolverEx</code> instance.
   **/
  URIResolverEx getURIResolverEx();

    /**
   * Allow the application to resolve external URIs.
   *
   * @param href An href attribute, which may be relative or absolute.
   * @param base The base URI in effect when the href attribute
   * was encountered.
   * @return A Source object, or null if the
   * href should be resolved by the XSLT processor.
   *
   * @throws SAXException Thrown if some error occurs.
   * @throws IOException Thrown if I/O errors occur.
   */
    Source resolveEx(String href, String base) throws SAXException, IOException;

}
