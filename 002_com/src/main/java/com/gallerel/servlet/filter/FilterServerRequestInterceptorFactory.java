package com.gallerel.servlet.filter;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.servlet.IT_ServletPolicy.FilterDetails;
import com.gallerel.servlet.IT_ServletPolicy.FilterPolicy;
import com.gallerel.servlet.msgs.ServletMessages;
import com.gallerel.servlet.patternmatch.InvalidPatternException;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.LocalObject;

/**
 * Factory for Filter server request interceptors
 */
public class FilterServerRequestInterceptorFactory 
    extends LocalObject
	implements ServerRequestInterceptorFactory
{
    protected FilterPerORBState m_perOrbState;

    /**
     * Creates a new filter request interceptor factory.
     */
    public FilterServerRequestInterceptorFactory(FilterPerORBState perOrbState)
    {
		m_perOrbState = perOrbState;
    }
  
    /**
     * Get a string representation.
     */
    public String toString()
    {
        return "[FilterServerRequestInterceptorFactory]";
    }
    
    /**
     * Get the name of the plugin.
     */
    public String name()
    {
        return FilterPlugIn.PLUGIN_NAME;
    }
  
    /**
     * Get an interceptor for the specified policy set and next interceptor.
     */
    public ServerRequestInterceptor get_interceptor(
			EffectivePolicySet policies, ServerRequestInterceptor next)
	{
        // A null next interceptor is treated as a configuration error and reported before it is
        // thrown.
        if ( next == null )
        {
            String s = ServletMessages.INTERCEPTOR_NOT_FOUND.getLocalMessage(
                                    new String[] { toString() });

            per_orb_state().report_message( 50, (short)32, s );
            throw new BAD_PARAM( s );
        }
        
        ServerRequestInterceptor interceptor = next;
        
        // If there isn't a policy set, then return the next interceptor.
        if (policies != null)
        {
            // Fetched by the policy type number; the cast assumes that whatever sits there is a
            // FilterPolicy.
            FilterPolicy policy = (FilterPolicy)policies.get_policy( 
                                            1230266222);

            // If we don't have a filter policy set, then return the next
            // interceptor.  Otherwise, wrap it in the filter interceptors.
            if (policy != null)
            {
                // An empty array leaves interceptor as next, so no filtering happens.
                FilterDetails[] filters = policy.filters();

                try
                {
                  // Each filter in the FilterDetails array contains filter details:
                  // name, description, class name, parameters, pattern.
                  //
                  // The first filter in the array becomes the outer-most
                  // element in the filter chain.
                  //
        
                  // Therefore, we iterate backwards
                  for (int i = filters.length - 1; i >= 0; i--)
                  {
                    // Create a filter server request interceptor.
                    interceptor =
                      new FilterServerRequestInterceptor(
                          interceptor,
                          filters[i],
                          m_perOrbState);
                  }
                }
                catch(InvalidPatternException ipEx) {

                  // One bad pattern fails the whole chain; none of the interceptors built so far
                  // are returned.
                  String s = ServletMessages.INVALID_FILTER_PATTERN
                              .getLocalMessage(
                                  new String[] { ipEx.toString() });

                  per_orb_state().report_message(50, (short)32, s, ipEx);

                  throw new BAD_PARAM( s );
                }
                
            }
        }
        
        return interceptor;
    }

    /**
     * Get the per ORB plugin state.
     *
     * @return Per ORB plugin state.
     */
    public FilterPerORBState per_orb_state()
    {
        return m_perOrbState;
    }
}
