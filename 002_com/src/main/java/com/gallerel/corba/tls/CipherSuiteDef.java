/*
 * Bundles five values for one cipher suite: the int passed as d_ciphersuite, a numeric id, a
 * string name, an int authentication class and a short of supported association options. The
 * constructor sets them all, and each is read back unchanged through an accessor of the same name;
 * no values are checked or converted.
 */
package com.gallerel.corba.tls;

class CipherSuiteDef {

    int     	m_default_ciphersuite;
    int     	m_ciphersuite_num_id;
    String 	m_ciphersuite_string_name;
    int		m_auth_class;
	
    short m_supported_association_options;
	
    CipherSuiteDef(int d_ciphersuite, 
		   int ciphersuite_num_id, 
		   String ciphersuite_string_name, 
		   int auth_class, 
		   short supported_association_options) {
		
        m_default_ciphersuite = d_ciphersuite;
        m_ciphersuite_num_id = ciphersuite_num_id;
        m_ciphersuite_string_name = ciphersuite_string_name;
        m_auth_class = auth_class;
        m_supported_association_options = supported_association_options;
    }
	
    int default_ciphersuite() {
        return m_default_ciphersuite;
    }
	
    int ciphersuite_num_id() {
        return m_ciphersuite_num_id;
    }
	
    String ciphersuite_string_name() {
        return m_ciphersuite_string_name;
    }
	
    int auth_class() {
        return m_auth_class;
    }
	
    short supported_association_options() {
        return m_supported_association_options;
    }
	
}
