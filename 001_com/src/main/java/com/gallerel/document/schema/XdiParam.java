/*
 * A parameter particle: it adds nothing to XdiParticle, and a finish call counts no components.
 */
package com.gallerel.document.schema;

/**
 * Define a function parameter.
 */

final class XdiParam extends XdiParticle {

	XdiParam() {	
	}
	
	protected XdiParam(XdiParam clone, NodeAssocList nalist) {
		super(clone, nalist);
	}

	XdiNode cloneNode(NodeAssocList nalist) {
		return new XdiParam(this, nalist);
	}

	int finish(NodeAssocList nalist, XdiNode listener) {
		return 0;
	}
	
}
