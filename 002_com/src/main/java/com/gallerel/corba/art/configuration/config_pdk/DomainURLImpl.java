package com.gallerel.corba.art.configuration.config_pdk;

import com.gallerel.corba.IT_ConfigPDK.DomainURL;

import org.omg.CORBA.LocalObject;

/**
 *
 * API for a Domain URL
 *
 **/

public class DomainURLImpl extends LocalObject
  implements DomainURL
{
    private String      m_drl;
    private String      m_type;
    private String      m_data;
    private String[]    m_orb_args;
 
    public DomainURLImpl(String drl)
    {
        initialize(drl);
    }

    public String[] get_orb_args()
    {
        return m_orb_args;
    }

    public void set_orb_args(String[] args)
    {
        m_orb_args = args;
    }

    public void initialize(String drl)
    {
        m_drl = drl;

        // Positions of "foo:" and "//bar" 
        int type_offset = drl.indexOf(":");
        int data_offset;
 
        // Can't find a type header, so interpret the result as just
        // data for the default provider for this service
        if (type_offset <= 1)
        {
            m_type = null;
            m_data = drl;
            return;
        }

        // Found the type header.
        m_type = drl.substring(0, type_offset);
        m_data = drl.substring(type_offset+1);

        // Searched across the whole string, so a "://" later in the data also cuts m_data there.
        data_offset = drl.indexOf("://");
  
        if (data_offset != -1)
        {
            // The actual data is whatever follows the type header and
            // any following double slashes
            if (data_offset + 3 != drl.length())
            {
                m_data = drl.substring(data_offset + 3);
            } 
            else            // Nothing follows //
            {
                m_data = "";
            }
        }
    }

    public String toString()
    {
        return "DomainURLImpl";
    }

    //
    // Attributes
    //

    public String drl()
    {
        return m_drl;  
    }

    public void drl(String value)
    {
        m_drl = value;
        initialize(value);
    }

    public String type()
    {
        return m_type;
    }

    public String data()
    {
        return m_data;
    }

    public String domain_url()
    {
        return m_drl;
    }
}
