package com.gallerel.servlet.binding.dynamic;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.servlet.IT_ServletPolicy.UrlBindingBehaviour;
import com.gallerel.servlet.IT_ServletPolicy.UrlBindingListPolicy;
import com.gallerel.servlet.binding.ServletBindery;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INTERNAL;

public class DynamicServletBindery extends ServletBindery 
{

  public DynamicServletBindery(DynamicServletBindingManager parent,
                               String[] interceptorNames) 
  {
    super(parent, interceptorNames);
  }

  /**
   * Combines the URL binding list policy, if present, with the default
   * interceptor chain according to its binding behaviour.
   */
  protected ServerRequestInterceptor get_interceptor_chain(
                                          EffectivePolicySet ps,
                                          ServerRequestInterceptor next_interceptor) 
  {
    // The policy is looked up by its numeric type; a null result means no URL binding list is
    // configured for this set.
    UrlBindingListPolicy policy = (UrlBindingListPolicy)ps.get_policy(
                1230266233);

    // APPEND puts the list bindings after the default chain, PREPEND puts them before it, and
    // OVERRIDE replaces the default chain entirely.
    if (policy == null)
      return super.get_interceptor_chain(ps, next_interceptor); 
    else if (policy.url_binding_behaviour().equals(UrlBindingBehaviour.APPEND))
      return super.get_interceptor_chain(ps,
        buildBindingFromListPolicy(ps, next_interceptor));
    else if (policy.url_binding_behaviour().equals(UrlBindingBehaviour.PREPEND))
      return buildBindingFromListPolicy(ps, 
        super.get_interceptor_chain(ps, next_interceptor));
    else if (policy.url_binding_behaviour().equals(UrlBindingBehaviour.OVERRIDE))
      return buildBindingFromListPolicy(ps, next_interceptor);

    // Reached only for a binding behaviour other than the three handled above.
    throw new org.omg.CORBA.BAD_PARAM();
  }

  /**
   * Attempts to create a ServerRequestInterceptor from the list of URL bindings
   * defined in the URL binding list policy.
   *
   * @param ps The effective policy set to read from.
   *
   * @param next_interceptor The next interceptor in the chain that the new
   * interceptor must point to.
   *
   * @return The first ServerRequestInterceptor from the list that was
   * successfully created.
   *
   * @throws INTERNAL when no suitable interceptor can be created.
   */
  protected ServerRequestInterceptor buildBindingFromListPolicy(
                                              EffectivePolicySet ps,
                                              ServerRequestInterceptor next_interceptor)
  {
    // Called only after a policy was found, so a null result here is not handled.
    UrlBindingListPolicy policy = (UrlBindingListPolicy)ps.get_policy(
                1230266233);

    // Entries are tried in list order and the first candidate that yields an interceptor wins, so
    // list order sets priority.
    for (int idx = 0; idx < policy.url_binding_list().length; idx++) {
      ServerRequestInterceptor candidate = tryBindingCandidate(
        parse_binding(policy.url_binding_list()[idx],
          this.getBindingManager().getInterceptorFactories()),
        ps, next_interceptor);
      if (candidate != null) return candidate;
    }

    // Thrown when the list is empty or every entry failed to produce an interceptor.
    throw new org.omg.CORBA.INTERNAL();
  }
}
