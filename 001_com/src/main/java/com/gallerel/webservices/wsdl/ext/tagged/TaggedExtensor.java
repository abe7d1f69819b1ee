package com.gallerel.webservices.wsdl.ext.tagged;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.Extensor;

/** 
 * Abstract class representing a tagged WSDL extensor.  This is sub-classed to
 * represent the various tagged extensor elements that may occur in a 
 * WSDL document.
 */

public abstract class TaggedExtensor extends Extensor {
  
  /**
   * These codes are contiguous from 1 to 6, and getTaggedExtensorType promises a value in this
   * range, so a new kind should extend it at the end.
   */
  static public final short TAGGED_BINDING 		= 0x01;
  static public final short TAGGED_OPERATION 	= 0x02;
  static public final short TAGGED_BODY 			= 0x03;
  static public final short TAGGED_PART 			= 0x04;
  static public final short TAGGED_ENUM 			= 0x05;
  static public final short TAGGED_CASE 			= 0x06;
  
  /**
   * Creates a tagged extensor with the given WSL qualified name.
   *
   * @param qname the qulified name
   */
  public TaggedExtensor(QName qname) {
    super(qname);
  }
  
  /**
   * Returns the extensor type for tagged extensors.  To determine the actual
   * tagged extensor type, call getTaggedExtensorType.
   *
   * @return short the extensor type
   */
  public short getExtensorType() {
    // The 14 is the general extensor-kind code shared by all tagged subclasses; the finer kind
    // comes from getTaggedExtensorType.
    return 14;
  }
  
  /**
   * Returns the tagged extensor type for this object.  This will be a value
   * between TAGGED_BINDING and TAGGED_CASE, inclusive.
   *
   * @return short the tagged extensor type
   */
  public abstract short getTaggedExtensorType();


}
