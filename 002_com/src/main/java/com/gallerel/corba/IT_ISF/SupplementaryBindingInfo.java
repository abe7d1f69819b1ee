/*
 * A struct that pairs a string id with an Any of supplementary data; both public fields stay null
 * after the no-argument constructor.
 */
package com.gallerel.corba.IT_ISF;

final public class SupplementaryBindingInfo
    implements org.omg.CORBA.portable.IDLEntity
{
    public java.lang.String id;
    public org.omg.CORBA.Any supplementary_data;

// Constructors

    public SupplementaryBindingInfo()
    {
    }

    public SupplementaryBindingInfo(java.lang.String id, org.omg.CORBA.Any supplementary_data)
    {
        this.id = id;
        this.supplementary_data = supplementary_data;
    }
} // class SupplementaryBindingInfo
