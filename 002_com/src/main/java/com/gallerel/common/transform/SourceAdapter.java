package com.gallerel.common.transform;

/**
 * Utility function for converting a JAXP Source to a document
 * transform Source
 */
public class SourceAdapter
{
   /**
    * Only the JAXP stream and DOM sources are converted; any other JAXP Source type, or null,
    * yields null, so callers must check the result.
    */
   public static Source getTransformSource(javax.xml.transform.Source source){
     if (source instanceof javax.xml.transform.stream.StreamSource) {
       return new StreamSource((javax.xml.transform.stream.StreamSource)source);
     }
     else if (source instanceof javax.xml.transform.dom.DOMSource) {
       return new DOMSource((javax.xml.transform.dom.DOMSource)source);
     }
     else {
       return null;
     }

   }

}
