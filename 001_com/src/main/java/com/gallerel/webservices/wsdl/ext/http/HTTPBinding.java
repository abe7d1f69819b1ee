package com.gallerel.webservices.wsdl.ext.http;

import com.gallerel.common.util.QName;

/** 
 * <code>HTTPBinding</code> extends <code>HTTPExtensor</code>
 * to implement the HTTP binding extensor described in the HTTP
 * Binding specification.  <code>HTTPBinding</code>
 * extends {@link HTTPExtensor HTTPExtensor} in order to abstract
 * the HTTP binding extensor.  This
 * extensor specifies the HTTP protocol for accessing a
 * port.  The verb attribute specifies the request method to
 * use.  Common values include "GET" and "POST".
 *
 * <pre>
 * <strong>Example:</strong>
 *     &lt;http:binding verb="POST"/&gt;
 * </pre>
 */
public class HTTPBinding extends HTTPExtensor {

   /**
    * Construct a new HTTPBinding with <code>name</code>.
    *
    * @param name 
    */
   public HTTPBinding(QName name) {
       // The verb starts unset, and nothing here gives it a default such as GET.
       super(name);
   }
   
    /**
       * Get the short integer encoding of this node type.
       */
    public short getHTTPExtensorType() {
       return HTTP_BINDING;
    }
    
    /**
     * Sets the request method to use for HTTP messages
     * to <code>verb</code>.
     *
     * @param verb The request method
     */
    public void setVerb(String verb) {
        // Any string is accepted, and its case and validity are not checked.
        setProperty("verb", verb);
    }

    /**
     * Gets the request method to use for HTTP messages
     * (e.g. GET or POST).
     *
     * @return The request method
     */
    public String getVerb() {
        // This returns the stored "verb" property or whatever getProperty gives back when it is
        // absent.
        return getProperty("verb");
    }
}
