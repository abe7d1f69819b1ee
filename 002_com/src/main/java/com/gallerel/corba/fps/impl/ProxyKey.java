/*
 * Identifies a proxy by ORB name plus endpoint bytes for use as a hash key; equality compares both
 * by content, and the hash is cached once.
 */
package com.gallerel.corba.fps.impl;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A class to uniquely identify a proxy based on an orb name and
 * an endpoint id.
 */
public class ProxyKey implements Serializable
{
    private String m_orb_name;
    private byte[] m_endpoint_id;
    private int m_hash_code;

    ProxyKey(String orb_name, byte[] endpoint_id)
    {
	m_orb_name = orb_name;
	m_endpoint_id = endpoint_id;
	// The hash comes from the name followed by the bytes decoded in the default charset, so equal
	// keys hash alike; the array is kept by reference.
	m_hash_code = (new StringBuffer().append(m_orb_name)
		       .append(new String(m_endpoint_id))).toString().hashCode();
    }

    public boolean equals(Object obj)
    {
	if (obj instanceof ProxyKey) {
	    ProxyKey that = (ProxyKey)obj;
	    
	    if(!m_orb_name.equals(that.m_orb_name)) {
		return false;
	    }

	    if(!Arrays.equals(m_endpoint_id, that.m_endpoint_id)) {
		return false;
	    }
	    
	    return true;
	}
	return false;
    }

    public String toString()
    {
	return "ProxyKey";
    }

    public int hashCode()
    {
	return m_hash_code;
    }
}
