package com.gallerel.corba.atli2.tls.keytool;

import com.gallerel.corba.IT_TLS.CertChainErrorCode;

/**
 * Maps a JSSL error id to a CORBA TLS certificate chain error code.
 */
class ErrorMapping{
  private int m_jssl_error_id ;
  private CertChainErrorCode m_it_error_id ;

  /**
   * Holds one pair of a JSSL error id and the matching certificate chain error code; both are
   * fixed once built.
   */
  ErrorMapping(int jssl_error_id, CertChainErrorCode it_error_id) {
	m_jssl_error_id	= jssl_error_id ;
	m_it_error_id	= it_error_id ;
  }
	
  int getJSSLErrorId(){
	return m_jssl_error_id ;
  }

  CertChainErrorCode getTLSErrorId(){
	return m_it_error_id ;
  }
} // end of class
