/*
 * Turns the address part of an egmiop object URL plus an object key into an IOR profile and
 * appends it to the caller's profile sequence. parse reads an optional major.minor@ version prefix
 * and then a host:port or [IPv6]:port address. It then gets the shared EGMIOP component from the
 * per-ORB factory. get_multi_component_profile checks that the key starts with the binding
 * manager's object key magic and splits it into a head and its last segment. It then asks the
 * multi-component profile factory for an endpoint carrying the EGMIOP component and two surrogate
 * components.
 */
package com.gallerel.corba.egmiop_component;

import org.omg.CORBA.CompletionStatus;

public class EGMIOPURLProtocolImpl
        extends org.omg.CORBA.LocalObject
        implements com.gallerel.corba.IT_URL.Protocol {

    private EGMIOPComponentPerORBStateImpl  m_per_orb_state;

    /**
     * The prefix every accepted object key must begin with; the binding manager fills it once in
     * the constructor.
     */
    private byte[]  m_art_object_key_magic;

    static final String PROTOCOL_STRING = "egmiop";

    private final static String         VERSION_SEPARATOR = ".";
    private final static String         ADDRESS_SEPARATOR = "@";
    private final static String         PORT_SEPARATOR = ":";

    private final static String         BEGIN_IPV6_ADDR = "[";
    private final static String         END_IPV6_ADDR = "]";

    private final static byte           DEFAULT_MAJOR_VERSION = 1;
    private final static byte           DEFAULT_MINOR_VERSION = 0;

    private final static byte           LATEST_MAJOR_VERSION = 1;
    private final static byte           LATEST_MINOR_VERSION = 0;

    private final static byte[]         EMPTY_OBJECT_ID_HEAD = {};

    public EGMIOPURLProtocolImpl(EGMIOPComponentPerORBStateImpl per_orb_state) {

        m_per_orb_state = per_orb_state;

        org.omg.CORBA.OctetSeqHolder    object_key_magic_holder = new org.omg.CORBA.OctetSeqHolder();

        m_per_orb_state.binding_manager().begin_object_key(object_key_magic_holder);
        m_art_object_key_magic = object_key_magic_holder.value;
    }

    /**
     * Implementation of java.lang.Object
     */
    public String   toString() {
        return  "EGMIOPURLProtocolImpl";
    }

    /**
     * Implementation of com.gallerel.corba.IT_URL.Protocol interface
     */
    public void parse(String url, byte[] object_key, com.gallerel.corba.IT_IOR.ProfileSeqHolder profile_seq_holder) {
        // Without an @, the URL carries no version and 1.0 is used.
        byte            version_major = DEFAULT_MAJOR_VERSION;
        byte            version_minor = DEFAULT_MINOR_VERSION;
        String          address = null;
        short           port = 0;

        if(url == null || "".equals(url)) {
            throw new org.omg.CORBA.BAD_PARAM("bad Object URL address", 0x4f4d0008, CompletionStatus.COMPLETED_NO);
        }

        int address_index = url.indexOf(ADDRESS_SEPARATOR);

        if(address_index != -1) {

            // Only checked when @ is present; the search covers the whole URL, so the first dot
            // must come before the @.
            int version_index = url.indexOf(VERSION_SEPARATOR);

            if(version_index == -1) {
                throw new org.omg.CORBA.BAD_PARAM("bad Object URL address", 0x4f4d0008, CompletionStatus.COMPLETED_NO);
            }

            // For "1.0@host:5000", version_index is 1 and address_index is 3, so major is parsed
            // from "1" and minor from "0"; non-numeric text throws NumberFormatException from
            // Byte.parseByte.
            version_major = java.lang.Byte.parseByte(url.substring(0, version_index));
            version_minor = java.lang.Byte.parseByte(url.substring(version_index + 1, address_index));

            // Any major version above 1 is refused, while a newer minor such as 1.3 is lowered to
            // 1.0.
            if(version_major > LATEST_MAJOR_VERSION) {
                throw new org.omg.CORBA.BAD_PARAM("bad Object URL address", 0x4f4d0008, CompletionStatus.COMPLETED_NO);
            } else if(version_minor > LATEST_MINOR_VERSION) {

                /* Newer minor versions are downgraded to the latest one understood */
                version_minor = LATEST_MINOR_VERSION;
            }

            // Drops the version and the @, leaving "host:5000" in the example.
            url = url.substring(address_index + 1);
        }

        int port_index = -1;
        // A [ anywhere marks a bracketed IPv6 address; in that case port_index points at the
        // closing ] rather than at a colon, because IPv6 addresses contain colons.
        int ipv6_index = url.indexOf(BEGIN_IPV6_ADDR);
        
        if(ipv6_index != -1) {
            
            port_index = url.indexOf(END_IPV6_ADDR);
        } else {
            
            port_index = url.indexOf(PORT_SEPARATOR);
        }

        if(port_index != -1) {

            if(ipv6_index != -1) {
                
                // For "[::1]:5000", port_index is 4, so the address is "::1" and the port text
                // starts two characters later, skipping "]:"; this assumes the [ is the first
                // character.
                address = url.substring(1, port_index);
                port = com.gallerel.common.misc.UnsignedUtility.unshift_signed_int(java.lang.Integer.parseInt(url.substring(port_index + 2)));
                    
            } else {

                address = url.substring(0, port_index);
                // For "host:5000", port_index is 4, which gives the address "host" and the port
                // text "5000"; the parsed int is turned into the short port through
                // UnsignedUtility.
                port = com.gallerel.common.misc.UnsignedUtility.unshift_signed_int(java.lang.Integer.parseInt(url.substring(port_index + 1)));
            }            
        } else {
            
            // An address with no colon, or a [ with no matching ], is rejected.
            throw new org.omg.CORBA.BAD_PARAM("bad Object URL address", 0x4f4d0008, CompletionStatus.COMPLETED_NO);
        }

        com.gallerel.corba.IT_IOR.Profile   profile = get_multi_component_profile(object_key,
                                                                              m_per_orb_state.egmiop_component_factory().get_egmiop_component(version_major,
                                                                                                                                              version_minor,
                                                                                                                                              address,
                                                                                                                                              port));

        // A null sequence becomes a one-element array; otherwise the profiles are copied into an
        // array one longer, for example two existing profiles plus the new one at index 2.
        if(profile_seq_holder.value == null) {

            profile_seq_holder.value = new com.gallerel.corba.IT_IOR.Profile[1];
            profile_seq_holder.value[0] = profile;

        } else {

            com.gallerel.corba.IT_IOR.Profile[] new_profile = new com.gallerel.corba.IT_IOR.Profile[profile_seq_holder.value.length + 1];
            System.arraycopy(profile_seq_holder.value, 0, new_profile, 0, profile_seq_holder.value.length);
            new_profile[profile_seq_holder.value.length] = profile;
            profile_seq_holder.value = new_profile;
        }
    }

    /**
     * Implementation of private interface members
     */
    private boolean validate_object_key(byte[] full_object_key) {

        // The key must be strictly longer than the magic, so a key made of only the magic fails,
        // and its leading bytes must equal the magic byte for byte.
        if(full_object_key.length > m_art_object_key_magic.length) {

            for(int i = 0; i < m_art_object_key_magic.length; i++) {

                if(full_object_key[i] != m_art_object_key_magic[i]) {

                    return  false;
                }
            }

            return  true;
        }

        return  false;
    }

    private com.gallerel.corba.IT_IOR.Profile get_multi_component_profile(byte[] full_object_key, com.gallerel.corba.IT_IOR.Component egmiop_component) {

        if(validate_object_key(full_object_key) == false) {
            throw new org.omg.CORBA.BAD_PARAM("bad Object URL object key", 0x4f4d0008, CompletionStatus.COMPLETED_NO);
        }

        org.omg.CORBA.IntHolder offset_holder = new org.omg.CORBA.IntHolder();
        org.omg.CORBA.IntHolder segment_size_holder = new org.omg.CORBA.IntHolder();

        /*
         * Find the object key segments
         */
        m_per_orb_state.binding_manager().parse_object_key_segment(full_object_key, 0, offset_holder, segment_size_holder);

        /*
         * This is the position of the start of the object key head
         * minus 1 for the segment length prefix.
         */
        int head_pos = offset_holder.value - 1;

        // Example: take a 20-byte key whose first segment prefix is at 8 with size 4, giving
        // segment_length 5. Since 8+0+5=13 < 20, segments_length becomes 5, and the next segment
        // at 13 has size 6, giving 7. Now 8+5+7=20 ends the loop, leaving a 13-byte head and a
        // 7-byte tail.
        int segments_length = 0;

        int segment_length = segment_size_holder.value + 1; // +1 for the segment size prefix

        /*
         * Collect every segment except the last one into the head; the
         * last segment forms the tail.
         */
        while((head_pos + segments_length + segment_length) < full_object_key.length) {

            segments_length += segment_length;

            // Parses the next segment from its length prefix, which sits right after the segments
            // already counted.
            m_per_orb_state.binding_manager().parse_object_key_segment(full_object_key, head_pos + segments_length, offset_holder, segment_size_holder);

            segment_length = segment_size_holder.value + 1;
        }

        byte[] object_key_head = new byte[head_pos + segments_length];

        /*
         * Get the head
         */
        System.arraycopy(full_object_key, 0, object_key_head, 0, head_pos + segments_length);

        // The tail is copied from the end of the key, which is the last parsed segment when the
        // segments end exactly at the key's end.
        byte[] object_key_tail = new byte[segment_length];

        /*
         * Get the tail
         */
        System.arraycopy(full_object_key,
                         full_object_key.length - object_key_tail.length,
                         object_key_tail,
                         0,
                         object_key_tail.length);

        com.gallerel.corba.IT_IOR.Component[]   components = new com.gallerel.corba.IT_IOR.Component[3];

        components[0] = egmiop_component;
        // The EGMIOP component comes first, followed by surrogates from the IOR manager for
        // component ids 5 and 6.
        components[1] = m_per_orb_state.ior_manager().get_component_surrogate(5);
        components[2] = m_per_orb_state.ior_manager().get_component_surrogate(6);

        // The head goes to the endpoint and the tail to the profile, together with an empty object
        // id head.
        return  m_per_orb_state.multi_component_profile_factory().get_endpoint(object_key_head, components).get_profile(EMPTY_OBJECT_ID_HEAD, object_key_tail);
    }
}
