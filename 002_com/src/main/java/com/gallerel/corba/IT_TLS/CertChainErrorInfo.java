/*
 * Carries the details of a failed certificate-chain check as a plain mutable struct with public
 * fields and no validation. CertChainErrorInfoHelper reads and writes the fields in the order they
 * are declared here. error_reason must be set before marshalling, because the helper calls value()
 * on it, and the no-argument constructor leaves it null.
 */
package com.gallerel.corba.IT_TLS;

import org.omg.CORBA.portable.IDLEntity;

public final class CertChainErrorInfo
    implements IDLEntity
{
    public CertChainErrorInfo()
    {
    }

    public CertChainErrorInfo(short error_depth, String error_message, CertChainErrorCode error_reason, boolean external_error_set, short external_error_depth, int external_error, String external_error_string)
    {
        this.error_depth = error_depth;
        this.error_message = error_message;
        this.error_reason = error_reason;
        this.external_error_set = external_error_set;
        this.external_error_depth = external_error_depth;
        this.external_error = external_error;
        this.external_error_string = external_error_string;
    }

    public short error_depth;
    public String error_message;
    public CertChainErrorCode error_reason;
    public boolean external_error_set;
    public short external_error_depth;
    public int external_error;
    public String external_error_string;
}
