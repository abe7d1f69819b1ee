package com.gallerel.webservices.wsdl.ext.tagged;

import com.gallerel.common.util.QName;

/**
 * Model object which corresponds to a tagged binding extensor appearing
 * in a WSDL document.  TaggedBinding extensors may occur as extensors of
 * tagged WSDL bindings.
 *
 */

public class TaggedBinding extends TaggedCommonExtensor {

	/**
	 * Creates a TaggedBinding with the given WSL qualified name.  Generally,
	 * the WSL qualified name will be the binding element of the tagged namespace.
	 */
  public TaggedBinding(QName qname) {
    super(qname);
  }

	/**
	 * Retrieves the tagged extensor type for this object.
   *
   * @return the type
	 */
  public short getTaggedExtensorType() {
    // The TAGGED_BINDING code lets callers that hold only a TaggedExtensor tell this kind apart
    // without an instanceof test.
    return TAGGED_BINDING;
  }

}
