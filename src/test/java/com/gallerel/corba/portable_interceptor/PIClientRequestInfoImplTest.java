package com.gallerel.corba.portable_interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.gallerel.corba.IT_Binding.ClientRequest;

import org.junit.Test;
import org.omg.CORBA.BAD_INV_ORDER;

/**
 * Operations of the client request info that are allowed only at some interception points.
 */
public class PIClientRequestInfoImplTest
{
    @Test
    public void receivedExceptionIdIsRefusedInReceiveReply()
    {
        PIClientRequestInfoImpl info = new PIClientRequestInfoImpl(null, (ClientRequest) null, 1);
        info.receive_reply_interception_point();
        try {
            info.received_exception_id();
            fail("received_exception_id allowed in receive_reply");
        } catch (BAD_INV_ORDER e) {
            assertEquals(1330446350, e.minor);
        }
    }
}
