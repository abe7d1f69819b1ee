package com.gallerel.corba.IT_BiDir_Gen3_Component;

import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptor;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_IOR.Component;

/**
 * Component carrying the two message interceptors that bound the thread-specific GIOP state for
 * bidirectional connections.
 */
public interface BiDirGen3Component extends Component
{


/*
 * request interceptor.  This is used to control whether or not
 * a TSS data structures active for message delivery can be cleared.
 * 
 */
InMessageInterceptor request_interceptor();


/*
 * reply interceptor.  This is used to control whether or not reply
 * processing is in progress.  During reply processing the connection
 * GIOP identification remains.  After reply processing, the GIOP
 * identification in the TSS is cleared.
 * 
 */
OutMessageInterceptor reply_interceptor();


}
