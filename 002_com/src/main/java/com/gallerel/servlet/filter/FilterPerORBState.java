/*
 * Holds per-ORB filter state: a single FilterManagerFactory, published as an initial reference
 * under its factory name, plus an interceptor factory that is handed this state.
 */
package com.gallerel.servlet.filter;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.servlet.plugin.BasePerORBState;

import org.omg.CORBA.ORB;

public class FilterPerORBState extends BasePerORBState {

  protected FilterManagerFactory m_filterManagerFactory =
    new FilterManagerFactory();

  public FilterPerORBState(ORB orb) {
    super(orb);

    // The registered object is the same instance getFilterManagerFactory returns, so lookups by
    // name and interceptors share one set of managers.
    registerInitialReference(
      FilterManagerFactory.FILTER_MANAGER_FACTORY_NAME,
      m_filterManagerFactory);
  }

  protected ServerRequestInterceptorFactory createInterceptorFactory() {
    return new FilterServerRequestInterceptorFactory(this);
  } 
  
  public FilterManagerFactory getFilterManagerFactory() {
      return m_filterManagerFactory;
  }

}
