package com.gallerel.corba.tls;

/** 
<p>
TLSRole is really just an enum (type-safe enum) which holds
mnemonic values that may be used to stamp TLS client and server roles.
*/
  
public class TLSRole {

/**
 * These fields are static but not final, so they can be reassigned at runtime.
 */
public static int TLS_CLIENT = 0;
public static int TLS_SERVER = 1;

private int m_value;

/**
 * Any int is accepted; nothing checks v against TLS_CLIENT or TLS_SERVER.
 */
public TLSRole(int v)
{
	m_value = v;
}

public int value() 
{ 
	return m_value; 
}

}
