package com.gallerel.corba.art.ior;

import com.gallerel.corba.IT_IOR.Profile;

/**
 * This class is used as the key in the Flyweight pattern. It holds
 * the type_id and profiles (it does not make a copy). The held
 * type_id and profiles are replaced each time the IORManagerImpl
 * get_ior method is called, so that this key can be compared against
 * the cached IORImpl instances.
 */
class IORKey
{

    private String m_type_id;
    private Profile[] m_profiles;
    private int m_hashcode;

    public IORKey()
    {
    }

    public void set(String type_id, Profile[] profiles)
    {
        m_type_id = type_id;
        m_profiles = profiles;
        // Computed exactly as IORImpl does so equal contents hash alike.
        m_hashcode = IORImpl.calculate_hashcode(type_id, profiles);
    }

    public String type_id()
    {
        return m_type_id;
    }

    public Profile[] profiles()
    {
        return m_profiles;
    }

    public int hashCode()
    {
        return this.m_hashcode;
    }

    public String toString()
    {
        String str = "";

        if (m_profiles != null && m_profiles.length > 0) {
            for (int i=0; i < m_profiles.length-1; i++) {
                str += m_profiles[i] + ", ";
            }
            str += m_profiles[m_profiles.length-1].toString();
        }

        return "IORKey[type_id=" + m_type_id + ", profiles=[" + str + "]]";
    }

    public boolean equals(Object obj)
    {
        // Cached values are always IORImpl; any other type makes the cast throw
        // ClassCastException.
        if(this == obj)
        {
            return true;
        }

        IORImpl o = (IORImpl)obj;
        Profile[] profiles = o.profiles();

        // Identity comparison, valid only because type ids come from the shared StringFactory and
        // profiles are compared by reference.
        if((this.m_type_id != o.type_id() ) ||
           (this.m_profiles.length != profiles.length))
        {
            return false;
        }

        for(int i=0; i < this.m_profiles.length; i++)
        {
            if(this.m_profiles[i] != profiles[i])
            {
                return false;
            }
        }

        return true;
    }


    public org.omg.CORBA.Object proxy()
    {
        // Instances built from this key always get a null proxy.
        return null;
    }



}
