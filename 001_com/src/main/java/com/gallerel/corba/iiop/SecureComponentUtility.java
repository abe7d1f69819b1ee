/*
 * Decides from an IIOP profile's tagged components whether the target refuses unprotected
 * connections. insecure_transports_disabled scans the components in order. The first one that can
 * decide is either a tag-20 or forward-tag component that narrows to an SSLComponent, or a tag-33
 * CSI component whose transport data yields a TLS component. That component alone sets the answer.
 * The class keeps no state.
 */
package com.gallerel.corba.iiop;

import com.gallerel.corba.IT_IIOP_Profile.CSIComponentHelper;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponent;
import com.gallerel.corba.IT_IIOP_Profile.SSLComponentHelper;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponent;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponentFactoryHelper;
import com.gallerel.corba.IT_IIOP_Profile.TLSComponentHelper;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.ComponentFactory;

import org.omg.CORBA.BAD_PARAM;

/**
* Logic used to detect whether SeureInvocationPolicy has insecure protections, 
* if in use.
*/
public class SecureComponentUtility
{
    /**
     * Private so the class is used only through its static method.
     */
    private SecureComponentUtility()
    {}

    public String toString()
    {
        return "SecureComponentUtility";
    }

    /**
     * Returns true only when the first deciding component shows the target does not accept
     * NoProtection; with no deciding component, including an empty array, it returns false.
     */
    static boolean insecure_transports_disabled( IIOPPerORBState orb_state, 
                                                 Component[] components )
    {
        boolean result = false;
        
        for (int i = 0; i < components.length; i++)
        {
            // SSL component tag or IONA SSL forward tag
            if (components[i].tag() == 20 ||
                components[i].tag() == 1230266177 )
            {
                SSLComponent ssl_component = null;
                try
                {
                    // A tag-20 or forward-tag component that fails to narrow throws BAD_PARAM and
                    // is skipped, so the scan goes on with the next component.
                    ssl_component = SSLComponentHelper.narrow(components[i]);
                }
                catch (BAD_PARAM e)
                {
                    // It wasn't an SSLComponent so probably an IONA proprietary
                    // component indicating that we can forward to an SSL/TLS profile
                    continue;
                }

                if (ssl_component != null)

                {
                    // bit 1 is NoProtection
                    if ((ssl_component.target_supports() & 1) != 0)
                    {
                        result = false;
                        break;
                    }
                    else
                    {
                        result = true;
                        break;
                    }
                }
            }
            else if (components[i].tag() == 33)
            {
                // Only the first mechanism's transport data is read; the component factory
                // registered for tag 36 then decodes those bytes.
                byte[] component_data = CSIComponentHelper.narrow(components[i]).
                          mechanism_list().mechanism_list[0].transport_mech.component_data;

                ComponentFactory factory = TLSComponentFactoryHelper.narrow(orb_state.ior_manager().         
                                                       find_component_factory(36));

                TLSComponent tlscomponent = null;
                // Null or empty transport data leaves this component undecided and the scan moves
                // on.
                if (component_data != null && component_data.length > 0)
                {
                    tlscomponent = TLSComponentHelper.narrow(factory.
                                                        get_component(36, component_data));

                    if (tlscomponent != null)
                    {
                        // Unlike the SSL branch, this tests target_requires rather than
                        // target_supports: zero gives false, any other value true.
                        if (tlscomponent.target_requires() == 0)
                        {
                            result = false;
                            break;
                        }
                        else
                        {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }// for loop

        return result;
    }
}
