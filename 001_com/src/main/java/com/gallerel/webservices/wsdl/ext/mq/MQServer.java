/*
 * MQ extensor whose subtype is MQ_SERVER; all of its properties come from MQCommonExtensor.
 */
package com.gallerel.webservices.wsdl.ext.mq;

import com.gallerel.common.util.QName;

public class MQServer extends MQCommonExtensor 
{
    public MQServer(QName type) 
    {
        super(type);
    }

    public short getMQExtensorType() 
    {
        return MQExtensor.MQ_SERVER;
    }
}
