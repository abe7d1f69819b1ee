package com.gallerel.corba.iiop;

import com.gallerel.corba.IT_IIOP_Profile.AlternateAddrComponent;
import com.gallerel.corba.IT_IIOP_Profile.AlternateAddrComponentHelper;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_0;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_0Helper;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_1;
import com.gallerel.corba.IT_IIOP_Profile.Profile_1_1Helper;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.atli_protocol.ip.TCPConnectionAttemptData;

import java.util.Iterator;

import org.omg.CORBA.BAD_PARAM;

/**
 * Class to interact with IIOP profile data and return
 * {@link com.gallerel.corba.atli_protocol.ip.TCPConnectionAttemptData}
 * used to establish client connections.<p>
 *
 */
final class IIOPProfileIterator
    implements Iterator
{
    /**
     * Set once in the constructor and never null. It is either a 1.1 or 1.0 profile iterator or
     * EMPTY_ITERATOR.
     */
    private Iterator m_concrete_iterator;


    // An empty Iterator implementation to use if Profile data can't be recognized.
    private static final Iterator EMPTY_ITERATOR = new Iterator ()
    {
                                                       public boolean hasNext ()
                                                       {
                                                           return false;
                                                       }
                                                       // Returns null instead of throwing
                                                       // NoSuchElementException, to match the concrete
                                                       // iterators.
                                                       public Object next ()
                                                       {
                                                           return null;
                                                       }
                                                       public void remove ()
                                                       {
                                                           throw new UnsupportedOperationException ();
                                                       }
                                                   };


    IIOPProfileIterator (IIOPPerORBState per_orb_state,
                         Profile              profile)
    {
        // Attempt to determine the concrete IIOP Profile type.

        try
        {
            // Try to use IIOP 1.1 iteration.
            Profile_1_1 narrowed_profile
                = Profile_1_1Helper.narrow (profile);

            // The 1.1 narrow is tried first. A profile that is not 1.1 raises BAD_PARAM and falls
            // back to 1.0.
            m_concrete_iterator = new IIOP11ProfileIterator (per_orb_state,
                                                             narrowed_profile);
        }
        catch (BAD_PARAM ex)
        {
            try
            {
                // We can use IIOP 1.0 here.
                Profile_1_0 narrowed_profile
                    = Profile_1_0Helper.narrow (profile);

                m_concrete_iterator
                    = new IIOP10ProfileIterator (narrowed_profile);
            }
            catch (BAD_PARAM ex2)
            {
                // Failure to determine a suitable IIOP profile - return empty Iterator.
                per_orb_state.log_message (18,
                                           (short) 32,
                                           IIOPEventMessages.INVALID_IIOP_PROFILE_MSG,
                                           IIOPEventMessages.PROFILE_IS_UNSUPPORTED_MSG);
                // An unsupported profile yields no connection attempts instead of failing
                // construction; the failure is only logged.
                m_concrete_iterator = EMPTY_ITERATOR;
            }
        }
    }


    public boolean hasNext ()
    {
        return m_concrete_iterator.hasNext ();
    }


    public Object next ()
    {
        return m_concrete_iterator.next ();
    }


    public void remove ()
    {
        throw new UnsupportedOperationException ();
    }


    /**
     * Class to allow iteration over an IIOP 1.0 Profile.
     */
    private static final class IIOP10ProfileIterator
        implements Iterator
    {
        //
        // Private member data.
        //

        private Profile_1_0 m_profile;
        private boolean m_tried_profile_data;


        IIOP10ProfileIterator (Profile_1_0 profile)
        {
            m_profile          = profile;
            m_tried_profile_data = false;
        }


        public String toString ()
        {
            return "IIOP10ProfileIterator";
        }


        public boolean hasNext ()
        {
            return ! m_tried_profile_data;
        }


        public Object next ()
        {
            TCPConnectionAttemptData next = null;

            // Produces exactly one attempt, to the profile's host and port. Later calls return
            // null.
            if (! m_tried_profile_data)
            {
                m_tried_profile_data = true;

                next = new TCPConnectionAttemptData (m_profile.host (),
                                                     m_profile.port ());
            }

            return next;
        }


        public void remove ()
        {
            throw new UnsupportedOperationException ();
        }
    }


    /**
     * Class to allow iteration over an IIOP 1.1 Profile.
     */
    private static final class IIOP11ProfileIterator
        implements Iterator
    {
        //
        // Private member data.
        //

        private Profile_1_1         m_profile;
        private boolean             m_tried_profile_data;
        private Component[]         m_components;
        private int                 m_component_index;
        private IIOPPerORBState m_per_orb_state;
        private Object              m_next;

        // Boolean to determine whether insecure transports have been disabled
        // for these IIOP 1.1 IOR Profile Components.
        private boolean             m_insecure_transports_disabled;


        public IIOP11ProfileIterator (final IIOPPerORBState per_orb_state,
                                      final Profile_1_1     profile)
        {
            m_profile            = profile;
            m_tried_profile_data = false;

            // Holds the components array as returned by components(); it is used as-is.
            m_components          = m_profile.components ();
            m_component_index     = 0;
            m_next               = null;
            m_per_orb_state       = per_orb_state;

            // Determine whether insecure transports are allowed for the IOR Profile Components.
            m_insecure_transports_disabled
                = SecureComponentUtility.insecure_transports_disabled
                      (m_per_orb_state, m_components);
        }


        public String toString ()
        {
            return "IIOP11ProfileIterator";
        }


        /**
         * hasNext() does the work and prepares m_next, and next() only hands it over. Calling
         * next() without hasNext() returns null. Calling hasNext() twice before next() skips
         * nothing, because a pending m_next stays in place.
         */
        public boolean hasNext ()
        {
            // Loop until we exhaust the IOR Profile Components or can send a valid IOR Profile Component.

            if (m_next != null)
            {
                return true;
            }

            if (! m_insecure_transports_disabled)
            {
                // We are allowed to send information to profile address - if the Profile has not already
                // been tried.

                if (m_tried_profile_data == true)
                {
                    // Attempt to search all or part of the IOR's Profile Components for the next
                    // destination endpoint to send a connection attempt to.

                    while (m_component_index < m_components.length)
                    {
                        // Components whose tag is not 3, or that fail to narrow, are skipped
                        // without any log.
                        Component next_component = m_components[m_component_index];

                        // Try an Alternate Address profile component (tag 3).
                        if (next_component.tag () == 3)
                        {
                            AlternateAddrComponent alt_addr_component = null;

                            try
                            {
                                alt_addr_component
                                    = AlternateAddrComponentHelper.narrow (next_component);
                            }
                            catch (BAD_PARAM ex)
                            {
                                // Catch this and continue.
                            }

                            if (alt_addr_component != null)
                            {
                                m_next
                                    = new TCPConnectionAttemptData (alt_addr_component.host (),
                                                                    alt_addr_component.port ());

                                // The break leaves m_component_index on the matching component.
                                // The increment below moves past it so the next search starts
                                // after it.
                                break;
                            }
                        }

                        // Update the Component index if the break has not been called before.
                        m_component_index++;
                    }

                    // m_next is non-null here only if the loop just found an alternate address,
                    // because next() clears it. Otherwise the index is already past the end.
                    if (m_next != null)
                    {
                        // Must update the component index here so the Iterator knows *when* it has truly
                        // been exhausted.
                        m_component_index++;
                    }
                }
                else
                {
                    // First attempt is to try the default IIOP address.
                    m_tried_profile_data = true;

                    // The main host and port are always tried first, before any alternate address.
                    m_next = new TCPConnectionAttemptData (m_profile.host (),
                                                           m_profile.port ());
                }
            }

            return m_next != null;
        }


        public Object next ()
        {
            final Object next = m_next;
            // Clearing m_next makes the next hasNext() call search again.
            m_next = null;

            return next;
        }


        public void remove ()
        {
            throw new UnsupportedOperationException ();
        }
    }
}
