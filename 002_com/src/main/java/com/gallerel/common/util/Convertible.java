/*
 * A Source that can also present itself as a JAXP Source or as a SAX InputSource.
 */
package com.gallerel.common.util;

import com.gallerel.common.transform.Source;

import org.xml.sax.InputSource;

public interface Convertible extends Source {

    // Externally available methods

    javax.xml.transform.Source      toSource();

    InputSource     toInputSource();
} // Convertible
