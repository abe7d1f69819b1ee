/*
 * A schema node with no content of its own. Copying goes through the superclass copy constructor
 * and ignores the association list, and finish does nothing and returns 0.
 */
package com.gallerel.document.schema;

final class XdiVoidNode extends XdiNode
{

  XdiVoidNode()
  {
  }

  protected XdiVoidNode(XdiVoidNode src) 
  {
    super(src);
  }
  
  XdiNode cloneNode(NodeAssocList nodeAssocList)
  {
  	return new XdiVoidNode(this);
  }

  int finish(NodeAssocList assocList, XdiNode listenerNode)
  {
    return 0;
  }
  
}
