package com.gallerel.document.dom;

import com.gallerel.document.schema.XdiSchema;

/**
 * AllAttrNode contains an all of attribute children.
 */
class AllAttrNode extends AllNode {
  protected AllAttrNode(NodeImpl parentNode, int id) {
	super(parentNode, id);
  }

  protected final int computeDefinedChildLength() {
	// Compute the number of children for the schema merely, regardless how many are assigned
	XdiSchema schema = getDocumentSchema();
	// Counts attribute slots declared by the schema, not assigned ones, so the all header layout
	// matches the schema even when attributes are absent.
	int child = schema.getFirstAttribute(nodeId);
	int number = 0;
	while (child != -1) {
	  number++;
	  child = schema.getNextSibling(nodeId, child);
	}

	return number;
  }
}
