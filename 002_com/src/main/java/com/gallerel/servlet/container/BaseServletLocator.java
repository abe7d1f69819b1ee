package com.gallerel.servlet.container;

import com.gallerel.servlet.IT_ServletAdapter.ForwardRequest;
import com.gallerel.servlet.IT_ServletAdapter.ServletAdapter;
import com.gallerel.servlet.IT_ServletAdapter.ServletLocator;
import com.gallerel.servlet.IT_ServletAdapter.ServletLocatorPackage.CookieHolder;
import com.gallerel.servlet.binding.URLBindingRequestCurrent;
import com.gallerel.servlet.msgs.ServletMessages;
import com.gallerel.servlet.util.ClassloaderThreadContext;

import javax.servlet.Servlet;
import javax.servlet.http.HttpServletRequest;

import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;

/**
 * Base locator that hands out servlet instances through a single servlet provider and reloads them
 * on demand.
 */
public abstract class BaseServletLocator extends LocalObject implements ServletLocator {

    private final boolean m_lazy_init;
    private final ORB m_orb;

    protected boolean m_reloading = false;
    protected ServletProvider m_servlet_provider;
    protected volatile ServletProvider.ServletStatus m_state = ServletProvider.UNKNOWN;


    /**
     *   <ul>ServletLocator provides access to servlet instances
     *   <li> preinvoke is loading class and returns servlet instance
     *   <li> servlet locator has only one servlet provider
     */

    public BaseServletLocator(ORB in_orb, boolean is_lazy) {
        this.m_orb = in_orb;
        this.m_lazy_init = is_lazy;
    }


    public Servlet preinvoke( java.lang.String oid,
                              ServletAdapter adapter,
                              java.lang.String operation,
                              CookieHolder the_cookie )
        throws ForwardRequest
    {
        // Sets the servlet's class loader as the thread context before any servlet code runs.
        new ClassloaderThreadContext(
            m_orb,
            get_servlet_info(get_servlet_name()).getServletClassLoader());

        try {
            // Initialisation is retried on every call until the provider reports Available, so a
            // lazy or failed start is attempted again on the next request.
            if (! (m_state instanceof ServletProvider.Available)) {
                synchronized (this) {
                    if (! (m_state instanceof ServletProvider.Available)) {
                        servlet_init();
                    }
                }
            }

            if (m_state instanceof ServletProvider.Unavailable) {
                return get_unavailable_servlet();
            }

            // Reloading is checked only after the servlet is known to be available.
            if (m_reloading) {
                try_reload();
            }

            return m_servlet_provider.get_servlet(get_servlet_name());
        } catch (Exception ex) {
            // Retrieve the context path from the request, so we can return
            // an exception with a more meaningful text including this
            // information.
            URLBindingRequestCurrent binding_current =
                URLBindingRequestCurrent.currentContext(m_orb);
            // Any failure is turned into OBJECT_NOT_EXIST whose message names the request's
            // context path and the servlet class.
            HttpServletRequest servlet_request =
                (HttpServletRequest)binding_current.getURLBindingRequest().getServletRequest();
            String context_path = servlet_request.getContextPath();

            // TODO: throw proper exception
            throw new OBJECT_NOT_EXIST(
                ServletMessages.FAILURE_INITIALIZING_SERVLET.getLocalMessage(
                    new Object[] { context_path,
                                   get_servlet_info(get_servlet_name()).
                                   getServletClassName(),
                                   ex.toString() }));

        }
    }

    public void postinvoke( java.lang.String oid,
                            ServletAdapter adapter,
                            java.lang.String operation,
                            java.lang.Object the_cookie,
                            Servlet the_servlet )
    {
        // UnavailableServlet instances are made per call and never came from the provider, so they
        // are not handed back to it.
        if (!(the_servlet instanceof UnavailableServlet)) {
            this.m_servlet_provider.release_servlet(
                this.get_servlet_name(),
                the_servlet);
        }
    }

    public void set_reloading(boolean reloading) {
        this.m_reloading = reloading;
    }

    public void destroy() {
        if (this.m_servlet_provider != null) {
            this.m_servlet_provider.destroy_servlets();
            // State is set to DESTROYED only when a provider exists; a locator never initialised
            // keeps its state.
            this.m_state = ServletProvider.DESTROYED;
        }
    }

    /**
     * This method returns the servlet provider of this servlet locator.
     *
     */

    public ServletProvider getServletProvider(){
        return this.m_servlet_provider;
    }

    //
    // INTERNAL TOOLS
    //

    // This needs to be called by the subclass's
    // constructor after initializing the fields used by
    // the methods called by servlet_init.
    protected void init_complete() {
        try {
            // initialize right after construction unless lazy initialization was requested
            if (!m_lazy_init) {
                servlet_init();
            }
        } catch (Exception ex) {
            // TODO: handle the servlet creation exception and throw
            //       reasonable proper exception
            ex.printStackTrace();
            // Creation errors are rethrown as the CORBA INITIALIZE exception so construction
            // fails.
            throw new INITIALIZE(ex.toString());
        }
    }

    /**
     * This method intitializes servlets in servlet locator.
     *
     */

    protected void servlet_init() throws Exception {
        create_servlet_provider();

        this.m_state = this.m_servlet_provider.init_servlets();
    }

    /**
     *  This method checks whether servlet class on disk has been changed
     *  and reinitializes the servlets if it has.
     */

    protected void try_reload() throws Exception {
       ServletInfo servlet_info = get_servlet_info(get_servlet_name());
       Class new_class = servlet_info.
                          getServletClassLoader().
                          loadClass(servlet_info.getServletClassName() );
       // A class loaded again that differs from the class of the current instance means the
       // servlet changed, so the state is reset and the servlets are created anew.
       Servlet current_servlet = this.m_servlet_provider.get_servlet(get_servlet_name());
       Class current_class = current_servlet.getClass();
       this.m_servlet_provider.release_servlet(get_servlet_name(), current_servlet);
       if (!new_class.equals(current_class))  {
          this.m_state = new ServletProvider.Unknown();
          servlet_init();
       }
    }



    /**
     *  This method returns UnavailaleSevlet when servlet state is Unavailable
     *
     *
     */

    protected Servlet get_unavailable_servlet() {
      // -1 is passed when the state carries no unavailability period.
      int seconds = -1;

      if (this.m_state instanceof ServletProvider.Unavailable) {
          seconds = ((ServletProvider.Unavailable)this.m_state).get_seconds();
      }

      Servlet unavailable = new UnavailableServlet(seconds);
      try {
          unavailable.
              init((get_servlet_info(get_servlet_name())).getServletConfig());
      } catch (Exception ex) {
          ex.printStackTrace();
      }
      return unavailable;
    }

    protected abstract void create_servlet_provider() throws Exception;


     /**
     * Abstract method to return a name of servlet.
     *
     */
    protected abstract String get_servlet_name();


    protected abstract ServletInfo get_servlet_info(String name);


    /**
     *  This method checks whether the servlet class implements SingleThreadModel.
     *
     */

    protected static boolean is_single_thread_model(ServletInfo servlet_info)
        throws ClassNotFoundException
    {
        Class loaded_servlet_class =
            servlet_info.
            getServletClassLoader().
            loadClass(servlet_info.getServletClassName());
        return BaseServletLocator.singleThreadModelClass(
            ).isAssignableFrom(loaded_servlet_class);
    }

    /**
     * @return the ORB which was used on creation of the BaseServletLocator
     */
    protected ORB getORB() {
        return this.m_orb; }

    // Class variables

    static Class singleThreadModelClass;

    // Class methods

    private static Class singleThreadModelClass() {
        // Lazily caches the SingleThreadModel class; unsynchronised, so concurrent first calls may
        // each load it, with the same result.
        return BaseServletLocator.singleThreadModelClass == null
             ? BaseServletLocator.singleThreadModelClass =
                 BaseServletLocator.classForName("javax.servlet.SingleThreadModel")
             : BaseServletLocator.singleThreadModelClass; }

    static Class classForName(String aString) {
        try {
            return Class.forName(aString);
        } catch (ClassNotFoundException ex) {
            // A missing class is rethrown as an Error, since the servlet API must be on the class
            // path.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
