/*
 * Keeps one ServiceContext with id 1 for each pair of char and wchar code set ids, in a
 * FlyweightMap that uses this object as its factory. get_codeset_service_context looks up a reused
 * key under the table's lock. create encodes the two ids as unsigned longs into the context data
 * of a new entry.
 */
package com.gallerel.corba.giop;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CONV_FRAME.CodeSetContext;
import org.omg.CORBA.ORB;
import org.omg.IOP.ServiceContext;

class GIOPCodeSetServiceContextFactory
    implements FlyweightFactory
{
    /**
     * Internal class to build flyweight key:
     */
    private static class CodeSetServiceContext
    {
        CodeSetServiceContext() {}

        CodeSetServiceContext(ServiceContext service_context, CodeSetContext codeset_context)
        {
            m_service_context = service_context;
            m_codeset_context = codeset_context;
            // The hash is the sum of the two ids and matches equals, which compares both ids; (1,
            // 2) and (2, 1) share a hash but are not equal. On overflow the sum only wraps.
            m_hash += m_codeset_context.char_data + m_codeset_context.wchar_data;
        }

        void set(CodeSetContext codeset_context)
        {
            m_codeset_context = codeset_context;
            m_hash = m_codeset_context.char_data + m_codeset_context.wchar_data;
        }

        public int hashCode()
        {
            return m_hash;
        }

        public boolean equals(Object o)
        {
            boolean equal = false;
            if (o instanceof CodeSetServiceContext)
                {
                    CodeSetServiceContext context = (CodeSetServiceContext)o;
                    equal =
                        ( (context.codeset_context().char_data == m_codeset_context.char_data) &&
                          (context.codeset_context().wchar_data == m_codeset_context.wchar_data) );
                }
            return equal;
        }

        final CodeSetContext codeset_context()
        {
            return m_codeset_context;
        }

        final ServiceContext service_context()
        {
            return m_service_context;
        }

        private ServiceContext m_service_context;
        private CodeSetContext m_codeset_context;
        private int m_hash;
    }


    /**
     * GIOPCodeSetServiceContextFactory():
     */
    GIOPCodeSetServiceContextFactory(ORB orb)
    {
        m_orb = orb;
        // One mutable key serves every lookup, so a lookup allocates no key.
        m_key = new CodeSetServiceContext();
        m_context_table = new FlyweightMap(this);
    }


    /**
     * toString():
     */
    public String toString()
    {
        return "GIOPCodeSetServiceContextFactory";
    }


    /**
     * get_codeset_service_context():
     */
    ServiceContext get_codeset_service_context(CodeSetContext codeset_context)
    {
        ServiceContext ctx = null;
        synchronized(m_context_table)
            {
                // m_key is shared, so setting it and the lookup must stay in one block locked on
                // the table; otherwise another thread could replace the ids between the set and
                // the get.
                m_key.set(codeset_context);
                ctx = ((CodeSetServiceContext)m_context_table.get(m_key)).service_context();
            }
        return ctx;
    }


    /**
     * create():
     */
    public Object create(Object key_object)
    {
        CodeSetServiceContext key = (CodeSetServiceContext)key_object;

        // A new entry is built rather than keeping the key passed in, because that key may be the
        // shared m_key, which the next lookup overwrites.
        OutStreamImpl out = new OutStreamImpl(m_orb,true,12);
        // The char id is written first, then the wchar id.
        out.write_ulong(key.codeset_context().char_data);
        out.write_ulong(key.codeset_context().wchar_data);

        // context id 1: code sets service context
        return new CodeSetServiceContext(new ServiceContext(1,out.octets()),
                                         key.codeset_context());
    }


    // Data members:
    private ORB m_orb;
    private CodeSetServiceContext m_key;
    private FlyweightMap m_context_table;
}
