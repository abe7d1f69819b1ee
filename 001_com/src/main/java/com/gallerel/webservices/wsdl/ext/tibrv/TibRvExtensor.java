/*
 * Base type for the TibRv extensor kinds. Subclasses here inherit a single getExtensorType value
 * and are told apart by the short each returns from getTibRvExtensorType.
 */
package com.gallerel.webservices.wsdl.ext.tibrv;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.Extensor;

public abstract class TibRvExtensor extends Extensor {
    /**
     * Codes returned by getTibRvExtensorType: binding 1, operation 2, input 3, output 4, port 5.
     */
    public static final short TIBRV_BINDING  = 1;    
    public static final short TIBRV_OPERATION= 2;    
    public static final short TIBRV_INPUT    = 3;    	
    public static final short TIBRV_OUTPUT   = 4;   	
    public static final short TIBRV_PORT     = 5;    	


    public TibRvExtensor(QName qname) {
        super(qname);
    }

    public short getExtensorType() {
        return 10;
    }

    public abstract short getTibRvExtensorType();
}
