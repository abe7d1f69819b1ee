package com.gallerel.security;

/**
 * Names one certificate in a key store: the id it is stored under and a description
 * (the certificate's common name), as the certificate managers list them.
 */
public class CertID implements java.io.Serializable
{
    private String _id;
    private String _desc;

    public CertID(String id)
    {
        this(id, null);
    }

    public CertID(String id, String desc)
    {
        _id = id;
        _desc = desc;
    }

    public String getID()
    {
        return _id;
    }

    public String getDesc()
    {
        return _desc;
    }

    public boolean equals(Object o)
    {
        // Equality and hash go by id alone: equal ids with different descriptions count as the
        // same certificate, and two null ids are equal.
        return (o instanceof CertID) && (_id == null ? ((CertID)o)._id == null : _id.equals(((CertID)o)._id));
    }

    public int hashCode()
    {
        return _id == null ? 0 : _id.hashCode();
    }

    public String toString()
    {
        // Example: id "A1" with description "Test CA" prints "A1 (Test CA)".
        return _desc == null ? _id : _id + " (" + _desc + ")";
    }
}
