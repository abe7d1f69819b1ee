package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Remote interface whose only operation returns a TLSConnection from IT_ATLI2_TLS.
 */
public interface IIOPTLSMessageInterceptorImpl extends org.omg.CORBA.Object {

    com.gallerel.corba.IT_ATLI2_TLS.TLSConnection get_connection() ;

}
