/*
 * Concrete JMS extensor base that reports extensor type 15; JMSAddressExtensor extends it.
 */
package com.gallerel.webservices.wsdl.ext.jms;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.Extensor;

public class JMSExtensor extends Extensor {

    public static final short JMS_ADDRESS = 1;

    public JMSExtensor(QName type) {
        super(type);
    }

    public short getExtensorType() {
        return 15;
    }
}
