/*
 * Declares the callbacks of an inbound message interceptor. recv_message receives a buffer, an int
 * and an outbound interceptor and returns a work item. Other calls report close, protocol and
 * transport errors, unbinding, reaping and endpoint state, plus an operational query.
 */
package com.gallerel.corba.IT_GIOP_Binding;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.IT_WorkQueue.WorkItem;

public interface InMessageInterceptor extends MessageInterceptor
{
    WorkItem recv_message(Buffer _arg0, int _arg1, OutMessageInterceptor _arg2);
    void closed(CloseState _arg0);
    void protocol_error();
    void transport_error(int _arg0);
    void unbind();
    void reap();
    void endpoint_state(EndpointState _arg0);
    boolean operational();
}
