/*
 * Answers authorization-decision requests by passing each one to a named binding element in the
 * inherited registry. The constructor limits that registry to AuthzDecisionBindingElement
 * instances. renderAuthzDecision checks its token, looks up the element by name and hands the
 * decision to it.
 */
package com.gallerel.isf.plugins;

import com.gallerel.isf.binding.AuthzDecisionBindingElement;
import com.gallerel.isf.binding.Token;
import com.gallerel.isf.binding.UnsupportedAuthzData;
import com.gallerel.isf.binding.UnsupportedTokenType;
import com.gallerel.isf.service.AuthzDecisionService;
import com.gallerel.isf.service.BadParam;
import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.isf.service.provider.Service;
import com.gallerel.isf.types.NotFound;

import java.util.Map;

public class AuthzDecisionServiceImpl
   extends BindingElementManagerServiceBase
   implements AuthzDecisionService, Service {
   /** Constructor
     */
   public AuthzDecisionServiceImpl(Map args) {
      // Passing this class as the required element type makes the registry reject any other kind
      // of element, which is what lets the downcast below succeed.
      super(args, (authzDecisionBindingElementClass == null)?(authzDecisionBindingElementClass = loadClass("com.gallerel.isf.binding.AuthzDecisionBindingElement")):authzDecisionBindingElementClass);
   }

   public final String getServiceType() {
      return AuthzDecisionService.SERVICE_TYPE;
   }

   public int getServiceDeployment() {
      return 3;
   }

   public boolean renderAuthzDecision(
      String bindingElementName,
      Token token,
      Object params
   ) throws NotFound,
      BadParam,
      UnsupportedTokenType,
      UnsupportedAuthzData
   {
      // A null token is reported as BadParam naming the parameter, the method and the service
      // interface, before any lookup happens.
      if (token == null)
         throw m_error_mgr.createException((badParamClass == null)?(badParamClass = loadClass("com.gallerel.isf.service.BadParam")):badParamClass,ErrorCodes.ERR_NULL_PARAMETER, new Object[]{"token", "renderAuthzDecision", (authzDecisionServiceClass == null)?(authzDecisionServiceClass = loadClass("com.gallerel.isf.service.AuthzDecisionService")):authzDecisionServiceClass});

      // An unknown name raises NotFound from the lookup; otherwise the element's own answer is
      // returned unchanged.
      return getAuthzDecisionBindingElement(bindingElementName).renderAuthzDecision(token, params);
   }

   //--------------------------------------------------------------------------
   //
   //   PROTECTED METHODS
   //
   //--------------------------------------------------------------------------
   protected AuthzDecisionBindingElement getAuthzDecisionBindingElement(
      String elem_name
   ) throws NotFound {
      return (AuthzDecisionBindingElement) getBindingElement(elem_name);
   }
   /**
    * These statics cache Class objects on first use by the conditional expressions above;
    * loadClass turns a missing class into NoClassDefFoundError.
    */
   static Class authzDecisionBindingElementClass;
   static Class badParamClass;
   static Class authzDecisionServiceClass;
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
