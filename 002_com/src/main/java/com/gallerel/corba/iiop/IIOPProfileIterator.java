/*
 * Yields connection attempts, as TCPConnectionAttemptData, for one IOR profile by delegating to an
 * iterator picked once in the constructor. The profile is first narrowed as an IIOP 1.1 profile,
 * then as 1.0. If neither works, an unsupported-profile message is logged and an empty iterator is
 * used. The 1.1 iterator yields the profile's own host and port, then one attempt per
 * alternate-address component, unless SecureComponentUtility reports insecure transports disabled,
 * in which case it yields nothing. The 1.0 iterator yields exactly one attempt. remove() is
 * unsupported everywhere.
 */
package com.gallerel.corba.iiop;

import java.util.Iterator;

final class IIOPProfileIterator implements java.util.Iterator
{
    //
    // Private member variables.
    //
    private java.util.Iterator m_concrete_iterator;

    //
    // Constructor.
    //
    IIOPProfileIterator(IIOPPerORBState orb_state,
                        com.gallerel.corba.IT_IOR.Profile profile)
    {
        // Try the profile as IIOP 1.1
        try
        {
            // The 1.1 narrow is tried first, so a profile that narrows as 1.1 never reaches the
            // 1.0 branch.
            com.gallerel.corba.IT_IIOP_Profile.Profile_1_1 profile_1_1 =
                com.gallerel.corba.IT_IIOP_Profile.Profile_1_1Helper.narrow(profile);
            m_concrete_iterator = new IIOP11ProfileIterator(orb_state, profile_1_1);
            return;
        }
        catch (org.omg.CORBA.BAD_PARAM ex)
        {
            // ignore and continue
        }

        // Try the profile as IIOP 1.0
        try
        {
            com.gallerel.corba.IT_IIOP_Profile.Profile_1_0 profile_1_0 =
                com.gallerel.corba.IT_IIOP_Profile.Profile_1_0Helper.narrow(profile);
            m_concrete_iterator = new IIOP10ProfileIterator(profile_1_0);
            return;
        }
        catch (org.omg.CORBA.BAD_PARAM ex)
        {
            // ignore and continue
        }

        // Not a valid IIOP profile.
        orb_state.log_message( 18,
                           (short)32,
                               IIOPEventMessages.INVALID_IIOP_PROFILE_MSG,
                               IIOPEventMessages.PROFILE_IS_UNSUPPORTED_MSG);
        // The constructor still succeeds for an unsupported profile; callers just see hasNext()
        // return false.
        m_concrete_iterator = EMPTY_ITERATOR;
    }

    //
    // Java.util.iterator implementation.
    //
    public boolean hasNext()
    {
        return m_concrete_iterator.hasNext();
    }

    public Object next()
    {
        return m_concrete_iterator.next();
    }

    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    //
    // The empty iterator.
    //
    private static final Iterator EMPTY_ITERATOR =
        new Iterator()
        {
            public boolean hasNext()
            {
                return false;
            }

            // Returns null rather than throwing when exhausted.
            public Object next()
            {
                return null;
            }

            public void remove()
            {
                throw new UnsupportedOperationException();
            }
        };

    //
    // Private class for the IIOP 1.1 profile iterator.
    //
    private static final class IIOP11ProfileIterator implements java.util.Iterator
    {
        //
        // Private member variables.
        //
        private com.gallerel.corba.IT_IIOP_Profile.Profile_1_1 m_profile;
        /**
         * Becomes true once the profile's own host and port have been queued, so later hasNext()
         * calls move on to the components.
         */
        private boolean m_tried_profile_data;
        private com.gallerel.corba.IT_IOR.Component[] m_components;
        private int m_component_index;
        private IIOPPerORBState m_per_orb_state;
        /**
         * Attempt computed by hasNext() and not yet handed out; null means nothing is pending.
         */
        private Object m_next;
        /**
         * Fixed at construction; when true, hasNext() never queues anything.
         */
        private boolean m_insecure_transports_disabled;

        //
        // Constructor.
        //
        public IIOP11ProfileIterator(
            IIOPPerORBState per_orb_state,
            com.gallerel.corba.IT_IIOP_Profile.Profile_1_1 profile
            )
        {
            m_profile = profile;
            m_tried_profile_data = false;
            m_components = m_profile.components();
            m_component_index = 0;
            m_next = null;
            m_per_orb_state = per_orb_state;

            //
            // Work out whether we should return anything based on whether
            // insecure access should be disabled, assuming this is a
            // secure profile.
            //
            m_insecure_transports_disabled =
                SecureComponentUtility.insecure_transports_disabled(m_per_orb_state, m_components);
        }

        //
        // Public methods.
        //
        public String toString()
        {
            return "IIOP11ProfileIterator";
        }

        //
        // java.util.Iterator implementation.
        //
        public boolean hasNext()
        {
            // A pending m_next from an earlier hasNext() stays until next() hands it over.
            if (m_next != null)
            {
                return true;
            }

            // Example: host H, port P, components [code sets, alt A1, alt A2]. The first call
            // queues (H,P). The next call skips index 0, queues A1 at index 1 and leaves the index
            // at 2. The one after queues A2 and leaves 3, and then the loop finds nothing and
            // returns false.
            if (!m_insecure_transports_disabled)
            {
                if (!m_tried_profile_data)
                {
                    m_next = new com.gallerel.corba.atli_protocol.ip.TCPConnectionAttemptData(m_profile.host(), m_profile.port());
                    m_tried_profile_data = true;
                }
                else
                {
                    for (;
                         m_component_index < m_components.length
                         ;
                         ++m_component_index
                        )
                    {
                        // Components with other tags are passed over by the loop increment.
                        if (m_components[m_component_index].tag() ==
                            org.omg.IOP.TAG_Alternate_IIOP_Address.value)
                        {
                            com.gallerel.corba.IT_IIOP_Profile.AlternateAddrComponent alt_addr_comp;
                            try
                            {
                                alt_addr_comp =
                                    com.gallerel.corba.IT_IIOP_Profile.AlternateAddrComponentHelper.narrow(
                                        m_components[m_component_index]
                                    );
                            }
                            catch (org.omg.CORBA.BAD_PARAM ex)
                            {
                                // Not an alternate address component; skip it.
                                continue;
                            }
                            if (alt_addr_comp != null)
                            {
                                // Alternate addresses are built with the extra true argument,
                                // unlike the profile's own address.
                                m_next = new com.gallerel.corba.atli_protocol.ip.TCPConnectionAttemptData(
                                    alt_addr_comp.host(), alt_addr_comp.port(), true);
                                break; // out of the for loop
                            }
                        }
                    }
                    // break skips the loop's own increment, so this advance is needed or the same
                    // alternate address would be returned on every call.
                    if (m_next != null)
                    {
                        ++m_component_index;
                    }
                }
            }
            return m_next != null;
        }

        public Object next()
        {
            // next() does not call hasNext(): without a prior hasNext() it returns null, and it
            // always clears the pending value.
            Object old_next = m_next;
            m_next = null;
            return old_next;
        }

        public void remove()
        {
            throw new UnsupportedOperationException();
        }
    }

    //
    // Private class for the IIOP 1.0 profile iterator.
    //
    private static final class IIOP10ProfileIterator implements java.util.Iterator
    {
        //
        // Private member variables.
        //
        private com.gallerel.corba.IT_IIOP_Profile.Profile_1_0 m_profile;
        private boolean m_tried_profile_data;

        //
        // Constructor.
        //
        IIOP10ProfileIterator(com.gallerel.corba.IT_IIOP_Profile.Profile_1_0 profile)
        {
            m_profile = profile;
            m_tried_profile_data = false;
        }

        //
        // Public methods.
        //
        public String toString()
        {
            return "IIOP10ProfileIterator";
        }

        //
        // java.util.Iterator implementation.
        //
        public boolean hasNext()
        {
            // True only until next() has produced the single address.
            return !m_tried_profile_data;
        }

        public Object next()
        {
            // Calls after the first return null.
            Object next = null;

            if (!m_tried_profile_data)
            {
                next = new com.gallerel.corba.atli_protocol.ip.TCPConnectionAttemptData(m_profile.host(), m_profile.port());
                m_tried_profile_data = true;
            }

            return next;
        }

        public void remove()
        {
            throw new UnsupportedOperationException();
        }
    }
}
