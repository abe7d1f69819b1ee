/*
 * MQ extensor whose subtype is MQ_CLIENT; all of its properties come from MQCommonExtensor.
 */
package com.gallerel.webservices.wsdl.ext.mq;

import com.gallerel.common.util.QName;

public class MQClient extends MQCommonExtensor 
{
    public MQClient(QName type) 
    {
        super(type);
    }

    public short getMQExtensorType() 
    {
        return MQExtensor.MQ_CLIENT;
    }
}
