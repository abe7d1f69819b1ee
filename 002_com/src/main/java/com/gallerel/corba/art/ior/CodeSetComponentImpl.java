/*
 * Holds one CodeSetComponentInfo as the code-sets tagged component and encodes it on demand.
 * Instances come from the code-set factory, which passes in the hash it computed for the info so
 * that hashCode agrees with the lookup key. octets and marshal_octets both go through one private
 * writer that encodes the info with the generated helper.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IOR.CodeSetComponent;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CONV_FRAME.CodeSetComponentInfo;
import org.omg.CONV_FRAME.CodeSetComponentInfoHelper;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

/**
 * Implementation of CodeSetComponent.
 */

public class CodeSetComponentImpl 
    extends LocalObject
    implements CodeSetComponent {

    public CodeSetComponentImpl(CodeSetComponentInfo data, int hash, ORB orb) {
        m_codesets = data;
        m_hash     = hash;
        m_orb      = orb;
    }

    public String toString() {

        StringBuffer buff = new StringBuffer();
        buff.append("ForCharData[native_code_set=");
        buff.append(print_hexval(m_codesets.ForCharData.native_code_set));

        buff.append(",conversion_code_sets=[");
        buff.append(print_hexval_list(m_codesets.ForCharData.conversion_code_sets));
        buff.append("]],");
        buff.append("ForWcharData[native_code_set=");
        buff.append(print_hexval(m_codesets.ForWcharData.native_code_set));

        buff.append(",conversion_code_sets=[");
        buff.append(print_hexval_list(m_codesets.ForWcharData.conversion_code_sets));
        buff.append("]]");

        return "CodeSetComponentImpl[codesets=CodeSetComponentInfo["+buff.toString()+"]]";
    }

    // Component methods

    public int hashCode() {
        // Returns the hash given at construction instead of recomputing it from the info.
        return m_hash;
    }

    // TAG_CODE_SETS
    public int tag() {
        return 1;
    }

    public byte[] octets() {
        // Encodes into a fresh stream and returns its bytes, whereas marshal_octets writes into a
        // wrapper around the caller's stream.
        OutStreamImpl out = new OutStreamImpl(m_orb, true);
        marshal_component_data(out);
        return out.octets();
    }

    public void marshal_octets(OutStream out) {
        marshal_component_data(new OutStreamImpl(out));
    }

    private final void marshal_component_data(OutStreamImpl out) {
        CodeSetComponentInfoHelper.write(out, m_codesets);
        // Flushes after the helper has written the info, so the encoded data is pushed to the
        // stream before the method returns.
        out.flush();
    }

    // Locals
    public CodeSetComponentInfo codesets() {
        return m_codesets;
    }
    
    private final String print_hexval(int value)
        {
            return "0x"+Integer.toHexString(value);
        }

    private final String print_hexval_list(int[] list)
        {
            StringBuffer buff = new StringBuffer();
            // Null and empty lists both give an empty string. Otherwise the values are joined with
            // commas and no trailing comma, so [1, 255] gives 0x1,0xff.
            if (list != null && list.length > 0) {
                for (int i=0; i<list.length-1; i++) {
                    buff.append(print_hexval(list[i]));
                    buff.append(",");
                }
                buff.append(print_hexval(list[list.length-1]));
            }
            return buff.toString();
        }

    // Private member fields

    private CodeSetComponentInfo m_codesets;
    private ORB      m_orb;
    private int      m_hash;
}
