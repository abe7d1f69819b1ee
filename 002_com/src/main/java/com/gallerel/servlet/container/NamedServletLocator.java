package com.gallerel.servlet.container;

import com.gallerel.servlet.binding.URLBindingRequestCurrent;
import com.gallerel.servlet.msgs.ServletMessages;

import java.util.Collections;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.ORB;

/**
 *  ServletLocator to host servlets requested by named servlet URLs.
 *   <p>The URL convention for named servlet:
 *       bindingPath/servletName
 *   <ul>servletName is mandatory, and must be one of the declared
 *     servlet names.
 */

public class NamedServletLocator extends BaseServletLocator {

    // the map of infos of named servlets
    protected final Map m_named_servlets_info;


    // ----------------------------------------------------------------------
    // Public methods
    // ----------------------------------------------------------------------

    /**
     *  Construct locator with configuration information of named servlets.
     *  @param named_servlets_info Map of named servlet infos.
     */

    public NamedServletLocator(ORB in_orb, Map named_servlets_info,
                               boolean is_lazy ) {
        super(in_orb, is_lazy);

        // The map is wrapped read-only, but changes to the caller's map stay visible through it.
        this.m_named_servlets_info =
            Collections.unmodifiableMap(named_servlets_info);

        // Execute 'init_complete' to perform the servlet_init(),
        // must be done after 'm_named_servlets_info' has been set, so that
        // the three utility methods implemented below return the proper
        // values.
        init_complete();
    }


    // ----------------------------------------------------------------------
    // Class and Instance methods
    // ----------------------------------------------------------------------

    protected void create_servlet_provider() throws Exception {
        m_servlet_provider = 
            new NamedServletProvider(
                getORB(),
                m_named_servlets_info,
                new NamedServletProvider.Callback() {
                    public ServletProvider create_embedded_servlet_provider(
                        ServletInfo servlet_info)
                    throws Exception {
                        if (is_single_thread_model(servlet_info)) {
                            // SingleThreadModel servlets get a pooled provider with 10 and 10 as
                            // its sizing arguments; other servlets share one instance.
                            return new SingleThreadModelServletProvider(
                                servlet_info, 10, 10);
                        } else {
                            return new SingleServletProvider(servlet_info);
                        }
                    }
                });
    }


    protected String get_servlet_name() {
        URLBindingRequestCurrent binding_current =
            URLBindingRequestCurrent.currentContext(getORB());
        HttpServletRequest servlet_request =
            (HttpServletRequest)binding_current.getURLBindingRequest().getServletRequest();

        // The servlet name is the path info without its leading '/'.
        String path_info = servlet_request.getPathInfo();

        // A missing or empty path info means no servlet name was given.
        if (path_info == null  ||  "".equals(path_info)) {
            throw new OBJECT_NOT_EXIST(
                ServletMessages.
                    NAMED_SERVLET_LOCATOR_INVALID_SERVLET_NAME.
                    getLocalMessage());
        } else {
            // Drops the leading '/': a path info of "/Hello" gives "Hello".
            return path_info.substring(1);
        }
    }


    protected ServletInfo get_servlet_info(String servlet_name) {
        // Returns null for an undeclared name.
        return (ServletInfo)this.m_named_servlets_info.get(servlet_name);
    }

}
