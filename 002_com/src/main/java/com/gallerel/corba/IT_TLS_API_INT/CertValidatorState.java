/*
 * Extends CertValidator with getters and setters for a string array of constraints and for a
 * nested CertValidator.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public interface CertValidatorState extends com.gallerel.corba.IT_TLS.CertValidator
{

    public void set_cert_constraints(final String[] domains );
    public String[] get_cert_constraints();
    public void set_cert_validator( com.gallerel.corba.IT_TLS.CertValidator validator );
    public com.gallerel.corba.IT_TLS.CertValidator get_cert_validator();

}
