/*
 * Represents a component carrying a codebase string that is fixed at construction. Both octets()
 * and marshal_octets() write it as a single string through one private writer: octets() into a new
 * standalone buffer, marshal_octets() onto the caller's stream.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IOR.JavaCodebaseComponent;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class JavaCodebaseComponentImpl
extends LocalObject
implements JavaCodebaseComponent
{

    public JavaCodebaseComponentImpl(String codebases, ORB theOrb)
    {
        m_codebases = codebases;
        m_orb = theOrb;
        // The hash is computed once and cached, so a null codebases string fails here with a
        // NullPointerException.
        m_hash = m_codebases.hashCode();
    }

    public String toString()
    {
        return "JavaCodebaseComponentImpl[codebases=" + m_codebases + "]";
    }

    public int hashCode()
    {
        return m_hash;
    }

    public int tag()
    {
        return 25;
    }

    public byte[] octets()
    {
        OutStreamImpl os = new OutStreamImpl(m_orb, true);
        marshal_component_data(os);
        return os.octets();
    }

    public void marshal_octets(OutStream os)
    {
        // Wraps the caller's stream instead of writing to it directly, so this path and octets()
        // share the same writer and flush.
        marshal_component_data(new OutStreamImpl(os));
    }

    private final void marshal_component_data(OutStreamImpl os)
    {
        os.write_string(m_codebases);
        os.flush();
    }

    public String codebases()
    {
        return m_codebases;
    }

    private String m_codebases;
    private ORB m_orb;
    private int m_hash;
}
