package com.gallerel.webservices.wsdl.ext.http;

import com.gallerel.common.util.QName;

/** 
 * <code>HTTPAddress</code> extends <code>HTTPExtensor</code>
 * to implement the HTTP address extensor described in the HTTP Binding
 * Specification. This extensor contains the destination 
 * URL for the invocation.
 *
 * <pre>
 * <strong>Example:</strong>
 *     &lt;http:address location="http://www.example.com/service" /&gt;
 * where the port element contains the address.
 * </pre>
 */
public class HTTPAddress extends HTTPExtensor {

   /**
    * Construct a new HTTPAddress with <code>name</code>.
    *
    * @param name 
    */
   public HTTPAddress(QName name) {
       // The location starts unset; getLocation returns whatever getProperty gives back for a
       // missing key.
       super(name);
   }
   
    /**
       * Get the short integer encoding of this node type.
       */
    public short getHTTPExtensorType() {
       return HTTP_ADDRESS;
    }
    
    /**
     * Sets the destination URL for an invocation
     * to <code>location</code>.
     *
     * @param location The service location
     */
    public void setLocation(String location) {
      // The URL is kept only as the "location" property; there is no field to keep in step.
      setProperty("location", location);
    }

    /**
     * Gets the destination URL for an invocation.
     *
     * @return The service location
     */
    public String getLocation() {
      // The result is read back from the property map, so it always reflects the latest
      // setLocation.
      return getProperty("location");
    }
}
