/*
 * Marks an operation with the TibRv operation code and holds no settings of its own.
 */
package com.gallerel.webservices.wsdl.ext.tibrv;

import com.gallerel.common.util.QName;

public class TibRvOperation extends TibRvExtensor {
    public TibRvOperation(QName qname) {
        super(qname);
    }

    public short getTibRvExtensorType() {
	return TIBRV_OPERATION;
    }
}
