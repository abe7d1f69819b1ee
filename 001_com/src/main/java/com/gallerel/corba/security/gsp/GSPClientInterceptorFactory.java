package com.gallerel.corba.security.gsp;

import com.gallerel.corba.IT_Binding.ClientInterceptor;
import com.gallerel.corba.IT_Binding.ClientInterceptorFactory;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_GSP_Component.GSPComponent;
import com.gallerel.corba.IT_GSP_Component.GSPComponentHelper;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.StandardProfile;
import com.gallerel.corba.IT_IOR.StandardProfileHelper;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestInterceptorHelper;

import java.util.Hashtable;

import org.omg.CORBA.AnyHolder;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.IntHolder;
import org.omg.TimeBase.UtcT;

//
// ClientInterceptorFactory that constructs the GSP client interceptor
// for profiles carrying a GSP component.
//
class GSPClientInterceptorFactory extends org.omg.CORBA.LocalObject implements ClientInterceptorFactory
{
  private static final String m_client_factory_name = "GSP";

  private GSPPerORBState m_orb_state;
  private Hashtable m_client_request_interceptor_table;
  private boolean m_shutdown;

  GSPClientInterceptorFactory(GSPPerORBState orb_state)
  {
    m_orb_state = orb_state;
    m_shutdown = false;
  }

  public ClientInterceptor
       get_interceptor(Profile           profile,
                       IOR               ior,
                       int               profile_index,
                       boolean           forwarded,
                       EffectivePolicySet policies,
                       UtcT               binding_end_time,
                       ClientInterceptor  next_interceptor,
                       IntHolder         preferred_transient_minor_code,
		       AnyHolder         preferred_peristent_exception)
    throws LocationForward
  {
     // Once shutdown has been called no new interceptors are created; the flag is set under the
     // factory lock but read here without it.
     if (m_shutdown) return null;

    // Without a next interceptor to delegate to there is nothing to wrap, so this profile gets no
    // GSP interceptor.
    if (next_interceptor == null)
      return null;

      // Only standard profiles carry a component list; any other profile kind is skipped.
      StandardProfile std_prof = StandardProfileHelper.narrow(profile);
      if (std_prof == null)
         return null;

      // Scan the components of the IOR profile looking
      //   for one that we "understand".
      //
      // If the ORB does not support the tag of any component
      //   in the list, it should just skip that component.
      //
      Component components[] = std_prof.components();
      GSPComponent gsp_component = null;
      if (components != null)
      {
        // The first component that narrows to a GSP component wins; later ones are not examined.
        for (int i = 0; i < components.length; i++)
        {
          try
          {
            gsp_component = GSPComponentHelper.narrow(components[i]);
            if (gsp_component != null)
              break;
          }
          catch (Exception e)
          {
            // Do nothing: component in profile has
            //   unrecognised tag.
          }
        }
      }
      // A profile with no GSP component, or with none at all, is left to other factories.
      if (gsp_component == null)
        return null;

      // The result is discarded; the call only touches the component before the interceptor is
      // built.
      gsp_component.is_secure();

      ClientInterceptor new_interceptor = null;
      try
      {
        // The next interceptor must be a stream request interceptor; if it cannot be narrowed, the
        // catch blocks below return null instead of propagating.
        new_interceptor =
	  new GSPClientInterceptor(
           ClientStreamRequestInterceptorHelper.narrow(next_interceptor),
           m_orb_state);
        return new_interceptor;
     }
    catch (org.omg.CORBA.SystemException ex)
    {
      return null;
    }
    catch (Exception ex)
    {
      // The next interceptor could not be used as a stream
      //   request interceptor, so no interceptor is created.
      //
      return null;
    }
  }

  /**
   * The same fixed name is returned for every instance.
   */
  public String name() { return m_client_factory_name; }

  /**
   * Only marks the factory as shut down; interceptors already handed out keep working.
   */
  public synchronized void shutdown(boolean final_shutdown)
  {
    m_shutdown = true;
  }

  /**
   * Every policy is accepted; satisfied_policies is never filled in.
   */
  public boolean
  validate_policies(Profile           profile,
                    IOR               ior,
                    EffectivePolicySet policies,
                    BooleanSeqHolder  satisfied_policies,
		    AnyHolder         preferred_peristent_exception)
  {
    // For now indicate success for all policies
    //
    return true;
  }

  public boolean
  validate_policies(Profile           profile,
                    EffectivePolicySet policies,
                    BooleanSeqHolder  satisfied_policies,
		    AnyHolder         preferred_peristent_exception)
  {
    // For now indicate success for all policies
    //
    return true;
  }
}
