package com.gallerel.messaging.IT_JMS;

//*****************************************************************
// Heart Beat Message
//*****************************************************************

public interface HeartBeat
        extends com.gallerel.messaging.IT_JMS.HeartBeatOperations,
        org.omg.CORBA.Object,
        org.omg.CORBA.portable.IDLEntity {
}
