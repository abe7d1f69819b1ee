/*
 * Turns the encapsulated data of a code-sets tagged component into a CodeSetComponentImpl that is
 * shared through a FlyweightMap. Both entry points wrap their input in an InStreamImpl, read a
 * CodeSetComponentInfo through the generated helper, reject trailing bytes, and then look the info
 * up in the map, which was given this factory as its creator. One CodeSetComponentKey is reused
 * for every lookup and is touched only while the map's lock is held. create builds the new
 * component from that key's info and hash.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_IOR.CodeSetComponent;
import com.gallerel.corba.IT_IOR.CodeSetComponentFactory;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.cdr.InStreamImpl;

import org.omg.CONV_FRAME.CodeSetComponentInfo;
import org.omg.CONV_FRAME.CodeSetComponentInfoHelper;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INV_OBJREF;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * Implementation of CodeSetComponentFactory.
 */

public class CodeSetComponentFactoryImpl
    extends LocalObject
    implements CodeSetComponentFactory, FlyweightFactory
{

    // This implementation first extracts the codeset data then
    // attempts to build the codeset component.

    public CodeSetComponentFactoryImpl(ORB orb) {
        m_orb = orb;
        m_key = new CodeSetComponentKey();
        m_component_table = new FlyweightMap(this);
    }

    public String toString() {
        return "CodeSetComponentFactoryImpl";
    }

    // CodeSetComponentFactory methods

    // Return the codeset component read from the supplied stream.
    public Component demarshal_component(int tag, InStream in) {
        // The tag argument is not consulted, so whatever tag the caller passes, the stream is read
        // as code-set data.
        return read_component_data(new InStreamImpl(in));
    }

    public Component get_component(int tag, byte[] data) {
        return read_component_data(new InStreamImpl(m_orb, data));
    }

    private final CodeSetComponent read_component_data(InStreamImpl in) {

        CodeSetComponentInfo info =
            CodeSetComponentInfoHelper.read(in);
        
        // The encapsulation must end right after the info. Only then is the stream finished and
        // the component looked up; any leftover bytes raise INV_OBJREF with COMPLETED_NO before
        // anything is cached.
        if (in.empty()) {
            in.finished();
            return get_codeset_component(info);
        } else {
            throw new INV_OBJREF(
                                 CoreExceptionMessages.TRAILING_DATA_IN_TAG_CODE_SETS_MSG,
                                 1230242049,
                                 CompletionStatus.COMPLETED_NO);
        }
    }

    public CodeSetComponent get_codeset_component(CodeSetComponentInfo data) {
        CodeSetComponentImpl ref = null;
        // Setting the shared key and looking it up must happen under the same lock, or another
        // thread could overwrite the key between set and get.
        synchronized(m_component_table) {
            m_key.set(data);
            ref = (CodeSetComponentImpl) m_component_table.get(m_key);
        }
        return ref;
    }

    // Private member fields

    private ORB                       m_orb;
    private CodeSetComponentKey       m_key;
    private FlyweightMap              m_component_table;

    // FlyweightFactory method
    public Object create(Object key) {
        CodeSetComponentKey k = (CodeSetComponentKey) key;
        // Hands over the key's own info object and its hash, so the component's hashCode equals
        // the hash the key reported during the lookup.
        return new CodeSetComponentImpl(k.codesets(), k.hashCode(), m_orb);
    }

    // Helper class for codeset flyweight map

    private static class CodeSetComponentKey {
        private CodeSetComponentInfo m_codesets;
        private int m_hash;

        public void set(CodeSetComponentInfo codesets)
        {
            m_codesets = codesets;
            // Each step adds one code set value and then shifts the running value left by four
            // bits.
            m_hash = m_codesets.ForCharData.native_code_set;
            m_hash = (m_hash << 4);
            for(int i = 0; i < m_codesets.ForCharData.conversion_code_sets.length;i++) {
                m_hash = m_hash + m_codesets.ForCharData.conversion_code_sets[i];
                m_hash = (m_hash << 4);
            }
            // The value kept from here on is built from the wchar data alone. With native 0x10 and
            // conversions [0x1, 0x2] it goes 0x100, 0x101, 0x1010, 0x1012, then 0x10120.
            m_hash = m_codesets.ForWcharData.native_code_set ;
            m_hash = (m_hash << 4);
            for(int i = 0; i < m_codesets.ForWcharData.conversion_code_sets.length; i++) {
                m_hash = m_hash + m_codesets.ForWcharData.conversion_code_sets[i];
                m_hash = (m_hash << 4);
            }
        }

        public int hashCode() {
            return m_hash;
        }
        
        /**
         * Matches only CodeSetComponentImpl instances, which are what the map stores, and compares
         * the char and wchar sets of each side. Any other object, including another key, is
         * unequal.
         */
        public boolean equals(Object obj) {

            boolean result = false;
            if(obj instanceof CodeSetComponentImpl) {
                CodeSetComponentImpl other = (CodeSetComponentImpl) obj;    
                result = (compare_codesets(m_codesets.ForCharData, 
                                           other.codesets().ForCharData) &&
                          compare_codesets(m_codesets.ForWcharData, 
                                           other.codesets().ForWcharData));
            }
            return result;
        }

        // Locals

        final CodeSetComponentInfo codesets() {
            return m_codesets;
        }

        /**
         * Two sets are equal only when the native sets match, the conversion lists have the same
         * length, and the loop reaches the end without a mismatch. Order therefore matters: [1, 2]
         * and [2, 1] differ.
         */
        private final boolean compare_codesets(org.omg.CONV_FRAME.CodeSetComponent thiscodeset,org.omg.CONV_FRAME.CodeSetComponent thatcodeset) {
            boolean result = false;
            if(thiscodeset.native_code_set == thatcodeset.native_code_set &&
               thiscodeset.conversion_code_sets.length == thatcodeset.conversion_code_sets.length) {
                int i;
                for(i = 0; 
                    i < thiscodeset.conversion_code_sets.length; 
                    i++) {
                    if(thiscodeset.conversion_code_sets[i] != 
                       thatcodeset.conversion_code_sets[i]) break;
                }
                result = i == thiscodeset.conversion_code_sets.length;
            }
            return result;
        }
    }
}
