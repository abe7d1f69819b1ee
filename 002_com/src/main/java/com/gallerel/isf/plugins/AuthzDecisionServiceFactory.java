package com.gallerel.isf.plugins;

import com.gallerel.isf.service.provider.Service;
import com.gallerel.isf.service.provider.ServiceFactory;

import java.util.Map;

/** This is the main entry point for this plugin.
  * 
  */
public class AuthzDecisionServiceFactory implements ServiceFactory {
   /**
    * Each call builds a new service from the given argument map; nothing is cached here.
    */
   public final Service createService(Map args) {
      return new AuthzDecisionServiceImpl(args);
   }
}
