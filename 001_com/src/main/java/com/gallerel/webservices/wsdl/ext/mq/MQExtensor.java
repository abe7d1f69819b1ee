package com.gallerel.webservices.wsdl.ext.mq;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.Extensor;

/*
 * Class to contain information about MQExtensors and to introduce
 * a type that can be used for all MQExtensors that are appended to
 * a Port
 */
public abstract class MQExtensor extends Extensor 
{
    /**
     * Subtype codes that MQServer and MQClient return from getMQExtensorType.
     */
    public static final short MQ_SERVER = 1;
    public static final short MQ_CLIENT = 2;

    /*
     * Sole Constructor
     * param type
     */
    public MQExtensor(QName type) 
    {
        super(type);
    }

    /*
     * gets the type of the extensor
     */
    public short getExtensorType() 
    {
        // Every MQ extensor reports 8 as its extensor type, whatever its subtype.
        return 8;
    }

    /*
     * gets the actual mq subtype: 1 == server, 2 == client
     */
    public abstract short getMQExtensorType();

}
