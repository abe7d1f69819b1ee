package com.gallerel.corba.security.csi;

import org.omg.CORBA.Any;

// package scope class accessed internally only.

class ExtendedAttributeImpl
{
    /**
     * Package-visible so ExtendedAttributesImpl can overwrite an entry in place.
     */
    int m_any_type;
    Any m_any_val;

    ExtendedAttributeImpl(int any_type, Any any_val)
    {
       m_any_type = any_type;
       m_any_val = any_val;
    }
}
