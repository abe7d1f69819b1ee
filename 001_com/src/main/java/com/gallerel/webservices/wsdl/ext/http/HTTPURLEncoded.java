package com.gallerel.webservices.wsdl.ext.http;

import com.gallerel.common.util.QName;

/** 
 * <code>HTTPURLEncoded</code> extends <code>HTTPExtensor</code>
 * to implement the HTTP URL encoded extensor described in the HTTP binding
 * Specification.  <code>HTTPURLEncoded</code>
 * extends <code>HTTPExtensor</code> in order to abstract
 * the HTTP operation extensor.
 *
 * <p/> When this extension is present, the content-type 
 * header must be application/x-www-form-urlencoded.  Each
 * message part is encoded as a name/value pair in the
 * request.   The name is defined by the message part and the
 * value is the part value in the message.  This is standard
 * URL encoding rules, which were copied by HTML forms as follows:
 *
 * <ul>
 *   <li>Control names and values are escaped.  Space characters
 * ( ) are replaced by `+', and then reserved characters are
 * escaped: non-alphanumeric characters are replaced by '%HH', a percent
 * sign and two hexadecimal digits representing the ASCII code
 * of the character.  Line breaks are represented as
 * "CR LF" pairs (i.e., ``%0D%0A'').
 * <li>The control names/values are listed in the order they appear
 *	in the document.  The name is separated from the value by
 *	'=' and name/value pairs are separated from each other by
 *	'&amp;'.
 * </ul>
 *
 *
 * <strong>Example:</strong>
 *     <operation name='SetFullName'>
 *       <http:operation location='SetFullName'/>
 *       <input>
 *         <http:urlEncoded/>
 *         <mime:content type='application/x-www-form-urlencoded'/>
 *       </input>
 *       ...
 *     </operation>
 *
 * The message [ firstName='Jane', lastName='Doe' ] is then sent
 * as 'firstName=Jane&amp;lastName=Doe'.
 */
public class HTTPURLEncoded extends HTTPExtensor {

   /**
    * Construct a new HTTPURLEncoded with <code>name</code>.
    *
    * @param name 
    */
   public HTTPURLEncoded(QName name) {
       super(name);
   }
   
    /**
       * Get the short integer encoding of this node type.
       */
    public short getHTTPExtensorType() {
       // This type carries no properties; its presence alone marks the form-encoded input.
       return HTTP_URL_ENCODED;
    }

}
