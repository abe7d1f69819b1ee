package com.gallerel.servlet.defaultwebapp;

import com.gallerel.corba.IT_Binding.ServerLocateRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.container.WebApplicationContainer;

import java.io.File;
import java.io.PrintStream;

import org.omg.CORBA.LocalObject;

// Server request interceptor that deploys a web application from the
// activator's web-app directory when a request arrives for its context.
public class WebAppActivatorServerRequestInterceptor extends LocalObject
                implements ServerRequestInterceptor
{
   /**
    Instance Variables
   **/
   protected WebAppActivatorPerORBState
           m_perOrbState;
   
   protected ServerRequestInterceptor
           m_nextInterceptor;
   
   /**
    Constructor
   **/
   public WebAppActivatorServerRequestInterceptor( WebAppActivatorPerORBState perOrbState,
                                                   ServerRequestInterceptor nextInterceptor )
   {
      m_perOrbState = perOrbState;
      m_nextInterceptor = nextInterceptor;
   }
   
   /**
    This method returns the name of this interceptor.  <p>
   **/
   public String name()
   {
      return "it_web_app_activator";
   }

   /**
    This method intercepts the current invocation.  If the first path segment
     of the URL names a directory or .war file in the web-app directory, that
     application is deployed and the client is redirected to the same URL;
     otherwise the request is passed to the next interceptor.
   **/
   public void invoke( ServerRequestData request,
                       ServerRequestCallback callback )
   {
      if( request instanceof URLBindingRequest) {
          try {
              URLBindingRequest urlRequest = (URLBindingRequest)request;
              String urlString = urlRequest.URL();
              // An empty URL skips activation and falls through to the next interceptor.
              if (urlString.length() > 0) {
                  if (urlString.charAt(0) == '/') {
                      urlString = urlString.substring(1); // strip '/'
                  }
                  String contextName = urlString;
                  // Only the first path segment names the context, so "/shop/cart" yields "shop".
                  if (urlString.indexOf('/') != -1) {
                      contextName = urlString.substring(0, urlString.indexOf('/'));
                  }
                  File backWebAppDir = m_perOrbState.getWepAddDir();
                  
                  // A directory with the context name is preferred; the ".war" file is tried only
                  // when no such directory exists.
                  File dir = new File(backWebAppDir, contextName);
                  if (!dir.exists()) {
                      dir = new File(backWebAppDir, contextName+".war");
                  }
                  // Rejects ".", "..", and names holding a separator, so a request cannot deploy
                  // an entry outside the web-app directory.
                  if (isPlainName(contextName) && dir.exists()) {
                      try {
                          WebApplicationContainer newContainer = 
                              new WebApplicationContainer(m_perOrbState.getORB(), "/"+contextName, 
                                                          dir, m_perOrbState.getReload(), true, false);
                          newContainer.deploy();
                          
                          // Redirecting to the original URL makes the client repeat the request,
                          // which the newly deployed context then serves.
                          urlRequest.getServletResponse().sendRedirect(urlRequest.URL());
                          callback.write_outputs(null);
                          callback.complete();
                          return;
                      } catch (Exception e) {
                          e.printStackTrace();
                          // On failure the exception is recorded and a generic message is written
                          // to the servlet response, and the request is completed here rather than
                          // forwarded.
                          urlRequest.set_exception(e);
                          new PrintStream(urlRequest.getServletResponse().getOutputStream()).print("Internal Server Error");
                          urlRequest.write_outputs(null);
                          urlRequest.complete();
                          return;
                      }
                  }
              } 

              // Reached for an empty URL, a non-plain name, or when neither the directory nor the
              // .war exists.
              next_interceptor().invoke(urlRequest, callback);
          } catch (Exception t) {
              t.printStackTrace();
          }
      } else {
          next_interceptor().invoke(request, callback);
      }     
   }

   /**
    This method completes locate requests without forwarding them.
   **/
   public void locate( ServerLocateRequestData request,
                       ServerRequestCallback callback )
   {
      // Locate requests are answered directly and never reach the next interceptor.
      callback.write_outputs(null);
      callback.complete();
   }
   
   public ServerRequestInterceptor next_interceptor()
   {
      return m_nextInterceptor;
   }

   /**
    Returns true if the name denotes a single entry directly within a folder.
   **/
   private static boolean isPlainName( String name )
   {
      // The final getName check catches any name that File would reduce to something different.
      return !".".equals(name)
          && !"..".equals(name)
          && name.indexOf('/') == -1
          && name.indexOf(File.separatorChar) == -1
          && new File(name).getName().equals(name);
   }
}
