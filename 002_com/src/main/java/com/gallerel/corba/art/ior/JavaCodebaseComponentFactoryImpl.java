/*
 * Decodes Java codebase components, whose body is a single string, and hands out one
 * JavaCodebaseComponentImpl per distinct codebase string through a flyweight table. Both decoding
 * paths wrap their input in an InStreamImpl, read the string, reject trailing bytes and then look
 * the string up in the table. The table calls create with the reusable key when it needs to build
 * a new component.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.JavaCodebaseComponent;
import com.gallerel.corba.IT_IOR.JavaCodebaseComponentFactory;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.cdr.InStreamImpl;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * Demarshals Java codebase components and shares one instance per
 * codebase string.
 */
public class JavaCodebaseComponentFactoryImpl
    extends LocalObject
    implements JavaCodebaseComponentFactory, FlyweightFactory
{

    /**
     * One key object is reused for all lookups and is only changed while the m_component_table
     * lock is held.
     */
    private JavaCodebaseComponentKey m_key;
    private ORB m_orb;
    private FlyweightMap m_component_table;



    public JavaCodebaseComponentFactoryImpl(ORB orb)
    {
        m_orb   = orb;

        m_key = new JavaCodebaseComponentKey();
        m_component_table = new FlyweightMap(this);
    }


    public String toString()
    {
        return "JavaCodebaseComponentFactoryImpl";
    }


    // Begin public ComponentFactory interface.

    public Component demarshal_component(int tag, InStream profile_in)
    {
        Component result;
        // The tag is not used; only the codebase string is read from the wrapped profile stream.
        InStreamImpl in = new InStreamImpl(profile_in);
        result = read_component_data(in);
        return result;
    }


    public Component get_component(int tag, byte[] bytes)
    {
        Component result;
        // Raw component bytes are decoded by an ORB-bound stream, whereas demarshal_component
        // wraps the stream it was given.
        InStreamImpl in  = new InStreamImpl(m_orb, bytes);
        result = read_component_data(in);
        return result;
    }


    private final JavaCodebaseComponent read_component_data(InStreamImpl in)
    {
        String codebases    = in.read_string();

        // Any byte left after the string makes the component invalid. For example, a body holding
        // a string and one extra byte fails here with INV_OBJREF.
        if (!in.empty()) {
            throw new INV_OBJREF
                (CoreExceptionMessages.TRAILING_DATA_IN_TAG_JAVA_CODEBASE_MSG,
                 1230242049,
                 CompletionStatus.COMPLETED_NO);
        }

        in.finished();
        return this.get_java_codebase_component(codebases);
    }


    public JavaCodebaseComponent get_java_codebase_component
        ( String codebases )
    {
        JavaCodebaseComponentImpl result = null;
        synchronized (m_component_table) {
            // Setting the key and reading the table happen under one lock because the shared key's
            // contents change on every call. A null codebases string fails inside set, which takes
            // its hash code.
            m_key.set(codebases);
            result = (JavaCodebaseComponentImpl)m_component_table.get(m_key);
        }
        return result;
    }


    public Object create(Object key_object)
    {
        JavaCodebaseComponentKey key = (JavaCodebaseComponentKey)key_object;
        // Builds the component from the key's current string.
        return new JavaCodebaseComponentImpl(key.codebases(), m_orb);
    }


    // Begin private members.

    static private class JavaCodebaseComponentKey
    {

        private String m_codebases;
        private int m_hash;

        public void set(String c)
        {
            m_codebases = c;
            m_hash = c.hashCode();
        }


        public int hashCode()
        {
            return m_hash;
        }


        public boolean equals( Object other )
        {
            boolean result = false;

            // The key is compared against cached components rather than against other keys. Only a
            // JavaCodebaseComponentImpl with an equal codebase string matches, and any other
            // object, including another key, gives false.
            if( other instanceof JavaCodebaseComponentImpl ) {
                JavaCodebaseComponentImpl other_component =
                    (JavaCodebaseComponentImpl)other;

                result =
                    this.m_codebases.equals( other_component.codebases() );
            }
            return result;
        }

        final String codebases()
        {
            return m_codebases;
        }
    }
}
