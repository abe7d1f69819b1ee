package com.gallerel.webservices.wsdl.ext.http;

import com.gallerel.common.util.QName;

/** 
 * <code>HTTPOperation</code> extends <code>HTTPExtensor</code>
 * to implement the HTTP operation extensor described in the HTTP binding
 * Specification.  <code>HTTPOperation</code>
 * extends <code>HTTPExtensor</code> in order to abstract
 * the HTTP operation extensor.  This extensor specifies the HTTP-specific
 * operation location information.
 * <p>
 * The location attribute contains a relative URL that is combined
 * with the base URL from the port definition to form the HTTP URL
 * for that operation.
 * 
 *
 * <strong>Example:</strong>
 *     &lt;binding name='Pets' type='ns:Pets'&gt;
 *       &lt;http:binding verb='GET'/&gt;
 *       &lt;operation name='GetPet'&gt;
 *         &lt;http:operation location='GetPet'&gt;
 *         &lt;input&gt;...&lt;/input&gt;
 *         &lt;output&gt;...&lt;/output&gt;
 *       &lt;/operation&gt;
 *     &lt;/binding&gt;
 *
 * combining the operation's location with the service endpoint URL (http://petstore.example/store/)
 * yields the absolute URL for the GetPet operation (http://petstore.example/store/GetPet).
 */
public class HTTPOperation extends HTTPExtensor {

   /**
    * Construct a new HTTPOperation with <code>name</code>.
    *
    * @param name 
    */
   public HTTPOperation(QName name) {
       super(name);
   }
   
    /**
       * Get the short integer encoding of this node type.
       */
    public short getHTTPExtensorType() {
       return HTTP_OPERATION;
    }
    
    /**
     * Sets the request location for the operation
     * to <code>location</code>.
     *
     * @param location The service location
     */
    public void setLocation(String location) {
      // Like HTTPAddress, this keeps the value only under the "location" property.
      setProperty("location", location);
    }

    /**
     * Gets the request location for the operation.
     *
     * @return The service location
     */
    public String getLocation() {
      // The relative location is returned unchanged; it is not combined with the base address
      // here.
      return getProperty("location");
    }
}
