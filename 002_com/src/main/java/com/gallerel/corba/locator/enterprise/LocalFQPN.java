/*
 * FQPN subclass that id2FQPN builds over one object-key segment.
 */
package com.gallerel.corba.locator.enterprise;

import com.gallerel.corba.poa.FQPN;

class LocalFQPN extends FQPN {
	
	LocalFQPN(byte []key, int offset, int length) {
		super(key, offset, length);
	}
}
