/*
 * Identifies a proxy by ORB name together with endpoint id, for use as a hash key: equality
 * compares the name and the array contents, and the hash is computed once at construction.
 */
package com.gallerel.corba.fps.impl;

import java.io.Serializable;
import java.util.Arrays;

public class ProxyKey implements Serializable
{
    private String m_orb_name;
    private byte[] m_endpoint_id;
    private int m_hash_code;

    ProxyKey(String orb_name, byte[] endpoint_id)
    {
        m_orb_name = orb_name;
        m_endpoint_id = endpoint_id;
        // Equal names and equal array contents give the same concatenated string and therefore the
        // same hash; the array is stored without a copy, so changing it later leaves the stored
        // hash out of step.
        String str = new StringBuffer(String.valueOf(orb_name)).append(new String(endpoint_id)).toString();
        m_hash_code = str.hashCode();
    }

    public boolean equals(Object o)
    {
        if (o instanceof ProxyKey) 
        {
            ProxyKey key = (ProxyKey)o;

            // ORB names must match
            if (!m_orb_name.equals(key.m_orb_name)) return false;

            // Endpoint ids must match
            if (!Arrays.equals(m_endpoint_id, key.m_endpoint_id)) return false;

            return true;
        }
        return false;
    }

    public int hashCode()
    {
        return m_hash_code;
    }

    public String toString()
    {
        return "ProxyKey";
    }
}
