package com.gallerel.corba.iiop;

import com.gallerel.corba.IT_IIOP_Profile.CSIComponentHelper;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponentHelper;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponent;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponentFactory;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponentFactoryHelper;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponentHelper;
import com.gallerel.corba.IT_IOR.Component;

import org.omg.CORBA.BAD_PARAM;

/**
 * Static helpers that read the security components of an IOR.
 */
public class SecureComponentUtility
{
    // ==========
    // Interface
    // ==========

    private SecureComponentUtility()
    {
    } // end of private constructor

    public String toString()
    {
        return ("SecureComponentUtility");
    } // end of toString()

    //-----------------------------------------------------------------------
    // Check if insecure transport in IOR blocked
    //-----------------------------------------------------------------------

    static boolean insecure_transports_disabled(
            IIOPPerORBState   per_orb_state,
            Component []      components)
    {
        // The first SSL or TLS component that can be read decides the result; any later components
        // are not looked at.
        for (int p = 0; p<components.length; p++) {
            int tag  = components[p].tag();

            // SSL component: insecure transports are disabled unless the
            // target supports no protection.
            if ((tag == 20) ||
                (tag == 1230266177)
            )
            {
                try
                {
                    SSLComponent ssl_component =
                        SSLComponentHelper.narrow(components[p]);

                    if (ssl_component != null)
                    {
                        // Bit 1 of target_supports marks support for no protection; when it is
                        // clear, the target has no insecure option.
                        return ((ssl_component.target_supports() &
                            1) == 0);
                    }
                }
                catch (BAD_PARAM e)
                {
                    // Not an SSL component; go on with the next one.
                }
            } // end of SSL tag

            // Check the CSI mechanism list for a TLS component
            if (tag == 33)
            {
                // Only the first CSI mechanism is read; an empty mechanism list would throw here.
                byte [] tx_comp_data =
                    CSIComponentHelper.narrow(components[p]).
                    mechanism_list().mechanism_list[0].
                    transport_mech.component_data;

                TLSComponentFactory tlscompfactory =
                    TLSComponentFactoryHelper.narrow
                    (per_orb_state.ior_manager().find_component_factory
                        (36));

                // Empty transport data means no TLS component, and the loop moves on to the next
                // component.
                if (tx_comp_data != null && tx_comp_data.length > 0)
                {
                    TLSComponent tlscomp = TLSComponentHelper.narrow
                        (tlscompfactory.get_component
                            (36, tx_comp_data));

                    if (tlscomp != null)
                    {
                        // Insecure transports are disabled if the target
                        // requires any protection.
                        return (tlscomp.target_requires() != 0);
                    }
                }
            }
        }

        // No SSL or TLS components in IOR found,
        // so insecure transport is allowed.
        return false;
    } // end of insecure_transports_disabled()

} // end of class SecureComponentUtility
