/*
 * Decides from a binding's effective policies whether to put a servlet-context interceptor in
 * front of the next interceptor, and which kind to use. get_interceptor reads the context policy
 * and resolves its root through the per-ORB ServletContextManager. It then reads the URL mapping
 * policy and passes both to createInterceptor, which picks an interceptor class from the pattern's
 * shape. With no policy set or no context policy, the next interceptor is returned unchanged. A
 * null root, unknown context, missing mapping or unusable pattern is logged and raised as
 * BAD_PARAM or INV_POLICY.
 */
package com.gallerel.servlet.context;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptorFactory;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.servlet.IT_ServletPolicy.ServletContextPolicy;
import com.gallerel.servlet.IT_ServletPolicy.UrlMappingPolicy;
import com.gallerel.servlet.msgs.ServletMessages;

import javax.servlet.ServletContext;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INV_POLICY;
import org.omg.CORBA.LocalObject;

/*
 * This is the Interceptor Factory that is responsible for creating
 * the correct servlet context sensitive interceptor.
 */

public class ServletContextServerRequestInterceptorFactory
  extends LocalObject
  implements ServerRequestInterceptorFactory
{

  public ServletContextServerRequestInterceptorFactory(
    ServletContextPerORBState perORBState
  )
  {
    m_perOrbState = perORBState;
  }

  public String toString()
  {
    return "[ServletContextServerRequestInterceptorFactory]";
  }

  public String name()
  {
    return ServletContextPlugIn.PLUGIN_NAME;
  }

  public ServerRequestInterceptor get_interceptor(
    EffectivePolicySet                  effectivePolicies,
    ServerRequestInterceptor            nextInterceptor
  )
  {
    // A null next interceptor is rejected before any policy is read, even when no servlet
    // interceptor would be added.
    if (nextInterceptor == null) {
      String errorMsg = ServletMessages.INTERCEPTOR_NOT_FOUND.getLocalMessage
          (new String[] {toString() });
      per_orb_state().report_message(
        50,
        (short) 32,
        errorMsg
      );
      throw new BAD_PARAM(errorMsg);
    }

    /*
     * First, retrieve the servlet context name from the requisite policy;
     * without the policy this interceptor is not used, and a null context
     * name is an error.
     */
    if (effectivePolicies != null)
    {
      ServletContextPolicy contextPolicy =
        (ServletContextPolicy)
        effectivePolicies.get_policy(1230266221);

      if (contextPolicy == null) {
        if (per_orb_state().is_reported((short) 1)) {
          per_orb_state().report_message(
            203,
            (short) 1,
            ServletMessages.NOT_USING_SERVLET_CONTEXT_INTERCEPTOR.getLocalMessage()
          );
        }
  
        // With no context policy, the chain is left exactly as it was.
        return nextInterceptor;
      }

      String contextRoot = contextPolicy.servlet_context_root();
      // Unlike a missing policy, a context policy whose root is null is an error.
      if (contextRoot == null)
      {
        String errorMsg = ServletMessages.INVALID_CONTEXT_NAME.getLocalMessage();
        per_orb_state().report_message(
          57,
          (short) 32,
          errorMsg
        );
        throw new INV_POLICY(errorMsg);
      }
  
      /*
       * check to see that this servlet context is known to the context manager
       */
      ServletContext servletContext =
        m_perOrbState.getServletContextManager().getServletContext(contextRoot);
      // The root must name a context already known to the per-ORB manager; an unknown root is
      // logged and refused.
      if (servletContext == null)
      {
        String errorMsg =
          ServletMessages.UNKNOWN_CONTEXT_NAME.getLocalMessage(
            new String[] {contextRoot}
          );
        per_orb_state().report_message(
          50,
          (short) 32,
          errorMsg
        );
        throw new BAD_PARAM(errorMsg);
      }

      /*
       * We understand this context: get the URL pattern for this context, as
       * specified in the policy.
       */
      UrlMappingPolicy urlPolicy =
        (UrlMappingPolicy)
        effectivePolicies.get_policy(1230266224);
  
      // Unlike the context policy, the mapping policy is mandatory once a context policy is
      // present.
      if (urlPolicy == null) {
        per_orb_state().report_message(
          50,
          (short) 32,
          ServletMessages.URL_MAPPING_REQUIRED.getLocalMessage()
        );
        throw new BAD_PARAM(ServletMessages.URL_MAPPING_REQUIRED.getLocalMessage(new Object[] {null}));
      }

      /*
       * We now know the servlet context, the URL pattern and we have a handle to
       * the remainder of the interceptor chain: so create the correct intercepter!
       */
  
      if (per_orb_state().is_reported((short) 1)) {
        per_orb_state().report_message(
          203,
          (short) 1,
          ServletMessages.USING_SERVLET_CONTEXT_INTERCEPTOR.getLocalMessage()
        );
      }

      // The root is passed as given; the interceptor constructor turns "/" or "" into the empty
      // context path.
      ServerRequestInterceptor interceptor =
        createInterceptor(
          contextRoot,
          servletContext,
          urlPolicy.url_pattern(),
          nextInterceptor
        );
  
      return interceptor;
    }
    else
    {
      if (per_orb_state().is_reported((short) 1)) {
        per_orb_state().report_message(
          203,
          (short) 1,
          ServletMessages.NOT_USING_SERVLET_CONTEXT_INTERCEPTOR.getLocalMessage()
        );
      }

      // With no policy set at all, nothing is inserted into the chain.
      return nextInterceptor;
    }
  }

  public ServerRequestInterceptor createInterceptor(
    String contextRoot,
    ServletContext servletContext,
    String urlPattern,
    ServerRequestInterceptor nextInterceptor
  )
  {
    if(urlPattern.charAt(0) == '*')
    {
      return new ExtensionMappingServerRequestInterceptor(
        contextRoot,
        servletContext,
        urlPattern,
        nextInterceptor,
        per_orb_state()
      );
    }

    if(urlPattern.endsWith("/*"))
    {
      return new PathMappingServerRequestInterceptor(
        contextRoot,
        servletContext,
        urlPattern,
        nextInterceptor,
        per_orb_state()
      );
    }

    if(urlPattern.length() == 1 && urlPattern.charAt(0) == '/')
    {
      return new DefaultMappingServerRequestInterceptor(
        contextRoot,
        servletContext,
        urlPattern,
        nextInterceptor,
        per_orb_state()
      );
    }

    if(urlPattern.charAt(0) == '/')
    {
      return new ExactMappingServerRequestInterceptor(
        contextRoot,
        servletContext,
        urlPattern,
        nextInterceptor,
        per_orb_state()
      );
    }

    // A pattern matching no rule, such as "login" without a leading slash, is logged and refused
    // as an invalid policy.
    String errorMsg =
      ServletMessages.INVALID_URL_MAPPING.getLocalMessage(
        new String[] {urlPattern}
      );

    per_orb_state().report_message(
      58,
      (short) 32,
      errorMsg
    );
    throw new INV_POLICY(errorMsg);
  }

  public ServletContextPerORBState per_orb_state()
  {
    return m_perOrbState;
  }

  /**
   * Set once by the constructor; used for logging and for resolving context roots.
   */
  protected ServletContextPerORBState m_perOrbState;
}
