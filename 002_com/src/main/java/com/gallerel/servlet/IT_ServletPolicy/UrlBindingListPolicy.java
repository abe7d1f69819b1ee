package com.gallerel.servlet.IT_ServletPolicy;

/**
 * Policy that carries URL patterns plus a rule for merging them with the existing bindings.
 */
public interface UrlBindingListPolicy extends org.omg.CORBA.Policy
{

    // A collection of UrlBindingCandidates.
    String[] url_binding_list ( );

    // Specifies the behaviour to apply to the current set of URL bindings
    com.gallerel.servlet.IT_ServletPolicy.UrlBindingBehaviour url_binding_behaviour ( );
}
