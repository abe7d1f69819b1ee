/*
 * A schema node holding only an optional XdiOccurs occurrence constraint. finish does nothing and
 * returns 0, and print writes the constraint, so it needs a non-null occurs.
 */
package com.gallerel.document.schema;

import java.io.PrintStream;

final class XdiValidation extends XdiNode
{  
  private XdiOccurs m_occurs;
  
  XdiValidation()
  {    
  	m_occurs = null;
  }
  
  /**
   * Stores occurs.clone() rather than the source's reference. The association list is not used.
   */
  protected XdiValidation(XdiValidation src, NodeAssocList assocList) 
  {    
    super(src);
    
    XdiOccurs occurs = src.getOccurs();
    if (occurs != null)
    	m_occurs = (XdiOccurs)occurs.clone();
  }  

  XdiNode cloneNode(NodeAssocList nodeAssocList) {
  	 return new XdiValidation(this, nodeAssocList);
  }  

  int finish(NodeAssocList assocList, XdiNode listenerNode) {
  	return 0;
  }
  
  void setOccurs(XdiOccurs occurs) {
  	m_occurs = occurs;
  }
  
  XdiOccurs getOccurs() {
  	return m_occurs;
  }
  
  void print(PrintStream out) 
  {
  	m_occurs.print(out);
  }
}
