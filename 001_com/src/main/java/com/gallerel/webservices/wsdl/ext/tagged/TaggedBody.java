package com.gallerel.webservices.wsdl.ext.tagged;

import com.gallerel.common.util.QName;

import java.util.List;

/**
 * Model object which corresponds to a tagged body extensor appearing in a 
 * WSDL document.  TaggedBody extensors may appear as extensors of tagged WSDL
 * bindings.
 */

public class TaggedBody extends TaggedCommonExtensor {

  /**
   * Creates a TaggedBody with the given WSL qualified name.  Generally,
   * the WSL qualified name will be the body element of the tagged namespace.
   *
   * @param qname the qualified name
   */
  public TaggedBody(QName qname) {
    super(qname);
  }
  
    /**
     * Retrieves the tagged extensor type for this object.
     *
     * @return the type
     */
  public short getTaggedExtensorType() {
    return TAGGED_BODY;
  }
  
  /**
   * Adds a tagged part to this body.  Tagged parts repesent the part and
   * message child elements of tagged bodies.
   *
   * @param taggedPart the tagged part to add
   */
  public void addTaggedPart(TaggedPart taggedPart) {
    // Parts are stored as plain child extensors, so this list and getTaggedParts read the same
    // store.
    addExtensor(taggedPart);
  }
  
  /**
   * Retrieves the tagged parts in this body.  Tagged parts are represented
   * by the part and message child elements of tagged bodies.  If no tagged
   * parts exist, the empty list is returned.
   *
   * @return the tagged parts in this body
   */
  public List getTaggedParts() {
    // The list holds whatever addExtensor has stored, in the order the parent keeps; no cast to
    // TaggedPart is made here.
    return getExtensorsAsList();
  }

  /**
   * Removes the given tagged part from this body.
   *
   * @param taggedPart the tagged part to remove
   */
  public void removeTaggedPart(TaggedPart taggedPart) {
    removeExtensor(taggedPart);
  }

}
