/*
 * Declares a ClientInterceptorFactory variant whose operations take extra state: validating
 * policies against a profile and IOR, producing a ClientInterceptor, and a stateful_cannot_bind
 * callback that receives an Object cookie.
 */
package com.gallerel.corba.IT_Binding;

public interface StatefulClientInterceptorFactory extends com.gallerel.corba.IT_Binding.ClientInterceptorFactory
{
  /**
   * Returns a boolean and reports further results through the three Holder parameters, following
   * the CORBA out-argument convention.
   */
  public boolean stateful_validate_policies (com.gallerel.corba.IT_IOR.Profile profile, com.gallerel.corba.IT_IOR.IOR ior, com.gallerel.corba.IT_Policy.EffectivePolicySet policies, org.omg.CORBA.BooleanSeqHolder applied_components, com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactoryPackage.CookieHolder cookie, org.omg.CORBA.AnyHolder component);
  /**
   * May throw LocationForward instead of returning an interceptor; interceptor_behavior and
   * true_result are out-arguments.
   */
  public com.gallerel.corba.IT_Binding.ClientInterceptor stateful_get_interceptor (com.gallerel.corba.IT_IOR.Profile profile, com.gallerel.corba.IT_IOR.IOR ior, int cur_ior, boolean initialized, com.gallerel.corba.IT_Policy.EffectivePolicySet policies, org.omg.TimeBase.UtcT deadline, com.gallerel.corba.IT_Binding.ClientInterceptor new_next, Object cookie, org.omg.CORBA.IntHolder interceptor_behavior, org.omg.CORBA.AnyHolder true_result) throws com.gallerel.corba.IT_Binding.LocationForward;
  public void stateful_cannot_bind (Object cookie);
} // interface StatefulClientInterceptorFactory
