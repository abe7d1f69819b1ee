package com.gallerel.corba.IT_TLS;

import com.gallerel.corba.IT_GenericSecurityToolkit.ContextData;

/**
 * Interface TLSContextData
 *
 */
public interface TLSContextData
    extends TLSContextDataOperations, ContextData
{
}
