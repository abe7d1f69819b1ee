package com.gallerel.corba.IT_BiDirPolicy;

/**
 *  Policy controlling bidirectional GEN3 accepting.
 */
public interface BidirectionalGen3AcceptPolicy extends org.omg.CORBA.Policy {
    /**
     * Returned value is a protocol-defined unsigned short carried in a Java short.
     */
    public short value();

}
