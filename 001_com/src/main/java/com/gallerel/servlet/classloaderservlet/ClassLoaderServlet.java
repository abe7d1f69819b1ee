/*
 * Renders HTML pages for browsing the class loaders behind deployed applications, modules and
 * plugin classloader environments, and for trying to load a class or resource through one of them.
 * Every GET goes through doGet, which writes the page frame and dispatches on the mode parameter:
 * the top page lists all three kinds of target, choosing an application leads to a list of its
 * modules, and choosing a module or plugin leads to a view of its loader chain. The handlers find
 * a root loader and let the loader parameter narrow it to one loader reachable from that root.
 * They then pass a map of navigation parameters to displayClassLoaderInformation, which turns it
 * into link query strings and hidden form fields, so each follow-up request returns to the same
 * handler with the same target.
 */
package com.gallerel.servlet.classloaderservlet;

import com.gallerel.common.j2ee.classloader.Application;
import com.gallerel.common.j2ee.classloader.Module;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for viewing application classloaders.
 * <P>
 * Shows the classloaders used by J2EE Applications, Modules and Plugin
 * ClassLoader Environments, and allows loading classes and resources
 * through a selected classloader.
 */
public class ClassLoaderServlet extends HttpServlet {

    /**
     * Name of the request parameter whose value selects which page doGet renders.
     */
    private static final String MODE               = "mode";            

    /**
     * Mode values; each is written as a hidden field by one form and matched in doGet: go_app
     * leads to module selection within an application, go_appmod and go_mod to a module's loader
     * chain, go_plugin to a plugin environment's chain.
     */
    private static final String MODE_GO_APPLICATION = "go_app";           
    private static final String MODE_GO_MODULE_FROM_APP = "go_appmod";   
    private static final String MODE_GO_MODULE           = "go_mod";          
    private static final String MODE_GO_PLUGIN           = "go_plugin";       
    
    /**
     * Request parameter names for the chosen application, module, plugin environment, and the
     * identity of one loader within the shown chain.
     */
    private static final String PARM_APPLICATION   = "appname";         
    private static final String PARM_MODULE        = "modname";         
    private static final String PARM_PLUGIN        = "plugin";          
    private static final String LOADER             = "loader";          
    
    protected void doGet (javax.servlet.http.HttpServletRequest req,
                          HttpServletResponse resp)
        throws IOException, ServletException
    {
        // All handlers write into this same response writer, so the title here and the footer
        // below frame whatever body the chosen handler appends.
        resp.setContentType("text/html");
        PrintWriter pw = resp.getWriter();
        pw.println ("<HTML>");
        pw.println ("<TITLE>Classloading Information</TITLE>");

        // A missing or unrecognised mode, including the first visit, falls through to the top
        // selection page.
        if ( MODE_GO_APPLICATION.equals(req.getParameter(MODE)) ) {
            selectModule (req, resp);
        } else if ( MODE_GO_MODULE.equals(req.getParameter(MODE)) ) {
            handleModule (req, resp);
        } else if ( MODE_GO_MODULE_FROM_APP.equals(req.getParameter(MODE)) ) {
            handleModuleFromApp (req, resp);
        } else if ( MODE_GO_PLUGIN.equals(req.getParameter(MODE)) ) {
            handlePlugin (req, resp);           
        } else {
            selectTop (req, resp);
        }
        
        pw.println ("<HR><I>Acme Servlet Engine</I></HTML>");
        pw.flush ();
    }

    /**
     * Shows a page to choose between applications, modules and plugins.
     * This is to begin navigation.
     */
    private void selectTop (HttpServletRequest req, HttpServletResponse resp)
        throws IOException
    {
        PrintWriter pw = resp.getWriter();
        pw.println ("<H1>ClassLoader Information: Select Application or Module</H1>");
        
        // Three separate forms, each with its own hidden mode and one select, so a submit carries
        // only the mode and choice of that one section.
        pw.println ("<FORM METHOD=GET>");
        
        pw.println ("<P><H3>Available applications</H3>");
        pw.println ("<INPUT TYPE=HIDDEN NAME="+MODE+" VALUE="+MODE_GO_APPLICATION+">");
        pw.println ("<SELECT NAME="+PARM_APPLICATION+" SIZE=1>");
        String[] names = Application.getApplicationNames ();
        for (int i=0 ; i<names.length ; i++) {
            pw.println ("<OPTION>"+names[i]+"</OPTION>");
        }
        pw.println ("</SELECT>");
        pw.println ("<INPUT TYPE=SUBMIT VALUE=Go>");
        
        pw.println ("</FORM>");
        pw.println ("<FORM METHOD=GET>");
        
        pw.println ("<P><H3>Available modules</H3>");
        pw.println ("<INPUT TYPE=HIDDEN NAME="+MODE+" VALUE="+MODE_GO_MODULE+">");
        pw.println ("<SELECT NAME="+PARM_MODULE+" SIZE=1>");
        String[] moduleNames = Module.getModuleNames();
        for (int i=0 ; i<moduleNames.length ; i++) {
            pw.println ("<OPTION>"+moduleNames[i]+"</OPTION>");
        }
        pw.println ("</SELECT>");
        
        pw.println ("<INPUT TYPE=SUBMIT VALUE=Go>");

        pw.println ("</FORM>");
        pw.println ("<FORM METHOD=GET>");

        pw.println ("<P><H3>ORB Plugin ClassLoader Environments</H3>");
        pw.println ("<INPUT TYPE=HIDDEN NAME="+MODE+" VALUE="+MODE_GO_PLUGIN+">");
        pw.println ("<SELECT NAME="+PARM_PLUGIN+" SIZE=1>");
        // Plugin environment names come from the plugin manager's classloader environment manager;
        // the names array is reused for this third list.
        names = PlugInManagerImpl.instance().get_ce_manager().list_ce_names();
        for (int i=0 ; i<names.length ; i++) {
            pw.println ("<OPTION>"+names[i]+"</OPTION>");
        }
        pw.println ("</SELECT>");
        pw.println ("<INPUT TYPE=SUBMIT VALUE=Go>");
        
        pw.println ("</FORM>");

    }

    /**
     * Shows a page allowing selection of a Module from an application.
     * This is to continue navigation.
     */
    private void selectModule (HttpServletRequest req, HttpServletResponse resp)
        throws IOException
    {
        PrintWriter pw = resp.getWriter();
        pw.println ("<H1>ClassLoader Information: Select Module</H1>");
        // The application name is shown as text and also sent back as a hidden field, so the next
        // submit carries it together with the chosen module under mode go_appmod.
        pw.println ("<B>Select a module from application: "+escapeHtml(req.getParameter(PARM_APPLICATION))+"</B>");
        
        pw.println ("<FORM METHOD=GET>");
        
        pw.println ("<P><H3>Available modules</H3>");
        pw.println ("<INPUT TYPE=HIDDEN NAME="+MODE+" VALUE="+MODE_GO_MODULE_FROM_APP+">");
        pw.println ("<INPUT TYPE=HIDDEN NAME="+PARM_APPLICATION+" VALUE=\""+
                    escapeHtml(req.getParameter(PARM_APPLICATION))+"\">");
        pw.println ("<SELECT NAME="+PARM_MODULE+" SIZE=1>");
        
        // An unknown application leaves the select empty instead of failing, and the page still
        // renders.
        Application app = Application.getApplication (req.getParameter(PARM_APPLICATION));
        if (app != null) {
            String[] modules = app.getModules();
            for (int i=0 ; i<modules.length ; i++) {
                pw.println ("<OPTION>"+modules[i]+"</OPTION>");
            }
        }
        
        pw.println ("</SELECT>");
        pw.println ("<INPUT TYPE=SUBMIT VALUE=Go>");

        pw.println ("</FORM>");
    }

    /**
     * Shows the classloader of a module, given both that module and the
     * application that holds that module.
     */
    private void handleModuleFromApp (HttpServletRequest req, HttpServletResponse resp)
        throws IOException
    {
        PrintWriter pw = resp.getWriter();
        pw.println ("<H1>ClassLoader Information</H1>");
        pw.println ("<B>ClassLoader of the module: "+escapeHtml(req.getParameter(PARM_MODULE))+"<BR>");
        pw.println ("Coming from application: "+escapeHtml(req.getParameter(PARM_APPLICATION))+"</B><P>");
        
        // Here the module is looked up within the named application, whereas handleModule looks it
        // up by module name alone. If either lookup returns null, only the headings are shown.
        Application app = Application.getApplication (req.getParameter(PARM_APPLICATION));
        if (app != null) {
            Module module = app.getModule (req.getParameter(PARM_MODULE));
            if (module != null) {
                ClassLoader loader = findClassLoader (req, module.getClassLoader());
                // Holds exactly the parameters needed to come back to this handler: mode,
                // application and module. Its entries become the tail of every loader link and the
                // hidden fields of the load form.
                Map m = new HashMap (3);
                m.put (MODE, MODE_GO_MODULE_FROM_APP);
                m.put (PARM_APPLICATION, req.getParameter(PARM_APPLICATION));
                m.put (PARM_MODULE, req.getParameter(PARM_MODULE));
                try {
                    displayClassLoaderInformation (req, resp, 
                                                   ClassLoaderUtil.getClassLoaderConfig(loader),
                                                   loader, m);
                } catch (Exception ex) {
                    // Any exception from building the config or rendering, IOException included,
                    // is only printed to the server's error stream, and the page simply ends with
                    // what was already written.
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the classloader of a module, given just that module.
     */
    private void handleModule (HttpServletRequest req, HttpServletResponse resp)
        throws IOException
    {
        PrintWriter pw = resp.getWriter();
        pw.println ("<H1>ClassLoader Information</H1>");
        pw.println ("<B>ClassLoader of the module: "+escapeHtml(req.getParameter(PARM_MODULE))+"</B><P>");

        // Looks the module up by name alone, without an application.
        Module module = Module.getModule (req.getParameter(PARM_MODULE));
        if (module != null) {
            ClassLoader loader = findClassLoader (req, module.getClassLoader());
            // Only mode and module are needed to return here, so the map holds two entries.
            Map m = new HashMap (2);
            m.put (MODE, MODE_GO_MODULE);
            m.put (PARM_MODULE, req.getParameter(PARM_MODULE));
            try {
                displayClassLoaderInformation (req, resp, 
                                               ClassLoaderUtil.getClassLoaderConfig(loader),
                                               loader, m);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shows the page with information for a selected plugin ClassLoader Environment.
     */
    private void handlePlugin (HttpServletRequest req, HttpServletResponse resp)
        throws IOException
    {
        PrintWriter pw = resp.getWriter();
        pw.println ("<H1>ClassLoader Information</H1>");
        pw.println ("<B>ClassLoader Environment: "+escapeHtml(req.getParameter(PARM_PLUGIN))+"</B><P>");

        // A null result means no environment by that name, and only the headings are rendered.
        ClassLoader loader = PlugInManagerImpl.instance().get_ce_manager().
            get_classloader (req.getParameter(PARM_PLUGIN));
        
        if (loader != null) {
            // Only the plugin's loader is narrowed by the loader parameter; the environment name
            // in the map keeps later requests on the same root.
            loader = findClassLoader (req, loader);
            Map m = new HashMap (2);
            m.put (MODE, MODE_GO_PLUGIN);
            m.put (PARM_PLUGIN, req.getParameter(PARM_PLUGIN));
            try {
                displayClassLoaderInformation (req, resp, 
                                               ClassLoaderUtil.getClassLoaderConfig(loader),
                                               loader, m);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Chooses the loader a page works with. If the loader parameter is absent, or
     * ClassLoaderUtil.findClassLoader finds nothing for it starting from rootLoader, the root is
     * returned. For example, a link carrying loader=X selects X only when the search from the
     * module's loader finds X.
     */
    private ClassLoader findClassLoader (HttpServletRequest req, ClassLoader rootLoader) {
        String loaderIdentity = req.getParameter(LOADER);
        if (loaderIdentity != null) {
            ClassLoader nextLoader = ClassLoaderUtil.findClassLoader (rootLoader, loaderIdentity);
            if (nextLoader != null) {
                return nextLoader;
            }
        }
        return rootLoader;
    }
    
    /**
     * Writes the loader chain from config top to bottom, then the results of any requested load,
     * then a form for loading through rootLoader. Here rootLoader is the loader already chosen by
     * findClassLoader, not necessarily the module's own.
     */
    private void displayClassLoaderInformation (HttpServletRequest req,
                                                HttpServletResponse resp,
                                                ClassLoaderConfig config,
                                                ClassLoader rootLoader,
                                                Map dataMap)
        throws IOException
    {
        PrintWriter pw = resp.getWriter();
        // The navigation data is encoded once and appended to every link on the page.
        String dataString = dataMapToURLData(dataMap);

        // The chain display always starts with the JVM's built-in loader, shown as the null
        // loader.
        pw.println ("JVM Built-in classloader (the <I>null</I> classloader)<BR>");
        pw.println ("&nbsp;&nbsp;&nbsp;|<BR>\r\n");

        ClassLoaderData[] data = config.getClassLoaderData();
        for (int i=0 ; i<data.length ; i++) {
            // Each entry links back to this page with its identity as the loader parameter plus
            // the navigation data, so clicking re-renders the same target with that loader
            // selected.
            pw.println ("<A HREF=\""+escapeHtml(req.getRequestURI()) + "?" + LOADER + "=" +
                        data[i].getIdentity() + "&" + dataString + "\">" + data[i].getIdentity() +
                        "</A><BR>");
            pw.print (data[i].getType());
            if (data[i].getCEName() != null) {
                pw.print (" (<I>CE name: <B>" + data[i].getCEName() + "</B></I>)");
            }
            
            pw.println ("<BR>");
            
            // Entries before the last are joined by a vertical bar; only the last entry gets
            // type-specific details.
            if (i<data.length-1) {
                pw.println ("&nbsp;&nbsp;&nbsp;|<BR>\r\n");
            } else {
                // Only the first matching branch runs, so subtypes are tested before their
                // supertypes: preference-delegation data is also delegation data, which is also
                // bytes-provider data, and CE data is also URL data. Reordering would show only
                // supertype details. Entries of none of these types get no details.
                if (data[i] instanceof FireWallClassLoaderData) {
                    printFWCLDetails ((FireWallClassLoaderData)data[i], pw);
                } else if (data[i] instanceof ReloadingWrapperClassLoaderData) {
                    printReloadingWCLDetails (req, (ReloadingWrapperClassLoaderData)data[i], pw, dataString);
                } else if (data[i] instanceof BytesProviderPreferenceDelegationClassLoaderData) {
                    printBPPDCLDetails (req, (BytesProviderPreferenceDelegationClassLoaderData)data[i], pw, dataString);
                } else if (data[i] instanceof BytesProviderDelegationClassLoaderData) {
                    printBPDelCLDetails (req, (BytesProviderDelegationClassLoaderData)data[i], pw, dataString);
                } else if (data[i] instanceof BytesProviderClassLoaderData) {
                    printBPCLDetails ((BytesProviderClassLoaderData)data[i], pw);
                } else if (data[i] instanceof URLClassLoaderCEData) {
                    printURLCECLDetails (req, (URLClassLoaderCEData)data[i], pw, dataString);
                } else if (data[i] instanceof URLClassLoaderData) {
                    printURLCLDetails ((URLClassLoaderData)data[i], pw);
                }
            }
        }

        String requestedClass = req.getParameter("requestedClass");
        String requestedResource = req.getParameter("requestedResource");

        // Missing text fields become empty strings, so the form below refills with blanks rather
        // than the text null.
        if (requestedClass == null) {
            requestedClass = "";
        }
        if (requestedResource == null) {
            requestedResource = "";
        }

        // LoadClass and LoadResource are the names of the two submit buttons, so only the button
        // pressed triggers its action, while both text fields are sent every time.
        if (req.getParameter("LoadClass") != null) {
            pw.println ("<P><H3>Loading class '" + escapeHtml(requestedClass) +
                        "' using classloader " + rootLoader + "</H3>");
            try {
                // Loading goes through the selected loader's own delegation, so the line below
                // reports which loader actually defined the class, which may be a parent.
                Class clz = rootLoader.loadClass (requestedClass);
                
                pw.println (indent(2) + "Succeeded. Retrieved: " + clz + "<BR>");
                // Concatenating with an empty string turns a null defining loader into the text
                // null, which is the mark of a class from the built-in loader.
                String clzLoader = clz.getClassLoader() + "";
                if ("null".equals(clzLoader)) {
                    clzLoader = "JVM built-in classloader (null loader)";
                }
                pw.println (indent(2) + "Obtained through classloader: " +
                            clzLoader);
            } catch (Exception ex) {
                // Any failure to load, not only a missing class, is reported under this heading
                // with its escaped message.
                pw.println ("Class Not Found: " + escapeHtml(ex.getMessage()));
            }
        }

        if (req.getParameter("LoadResource") != null) {
            pw.println ("<P><H3>Loading resource '" + escapeHtml(requestedResource) +
                        "' using classloader " + rootLoader + "</H3>");
            // getResource returns null when no loader in the chain finds the name, which is
            // reported as not found.
            URL res = rootLoader.getResource (requestedResource);
            if (res != null) {
                pw.println (indent(2) + "Found at: " + res.toString() + "<BR>");
            } else {
                pw.println (indent(2) + "Not found.<BR>");
            }
        }

        pw.println ("<P><FORM METHOD=GET><B>Load class using this classloader:</B>");
        // This hidden field holds rootLoader's string form, not a config identity; the next
        // request stays on this loader only if ClassLoaderUtil.findClassLoader matches that
        // string, otherwise findClassLoader falls back to the root.
        pw.println ("<INPUT TYPE=HIDDEN NAME="+LOADER+" VALUE=\""+
                    rootLoader + "\">");
        // Replays mode and target as hidden fields so the load request reaches the same handler
        // and root loader.
        pw.println (dataMapToHiddenFields(dataMap));
        pw.println ("<INPUT TYPE=TEXT NAME=requestedClass VALUE=\""+
                    escapeHtml(requestedClass) + "\">");
        pw.println ("<INPUT TYPE=SUBMIT NAME=LoadClass VALUE=Load>");

        pw.println ("<BR><B>Load resource using this classloader:</B>");
        pw.println ("<INPUT TYPE=TEXT NAME=requestedResource VALUE=\""+
                    escapeHtml(requestedResource) + "\">");
        pw.println ("<INPUT TYPE=SUBMIT NAME=LoadResource VALUE=Load>");
        pw.println ("</FORM>");
    }

    /**
     * Builds key=value pairs joined by ampersands, with values URL-encoded as UTF-8 and keys as
     * given. For example, mode=go_mod and modname=a b give mode=go_mod&modname=a+b. Pair order
     * follows HashMap iteration and may vary.
     */
    private String dataMapToURLData (Map dataMap) throws IOException {
        StringBuffer sb = new StringBuffer();
        for (Iterator i=dataMap.entrySet().iterator() ; i.hasNext() ; ) {
            // The ampersand goes only between pairs, so an empty map yields an empty string.
            if (sb.length() > 0) {
                sb.append ("&");
            }
            Map.Entry entry = (Map.Entry) i.next();
            sb.append (entry.getKey());
            sb.append ('=');
            sb.append (URLEncoder.encode (String.valueOf (entry.getValue()), "UTF-8"));
        }
        return sb.toString();
    }
    
    /**
     * Turns the same map into hidden inputs. Values are HTML-escaped for the quoted attribute, and
     * keys are used as they are.
     */
    private String dataMapToHiddenFields (Map dataMap) {
        StringBuffer sb = new StringBuffer();
        for (Iterator i=dataMap.entrySet().iterator() ; i.hasNext() ; ) {
            Map.Entry entry = (Map.Entry) i.next();
            sb.append ("<INPUT TYPE=HIDDEN NAME=");
            sb.append (entry.getKey());
            sb.append (" VALUE=\"");
            sb.append (escapeHtml (entry.getValue()));
            sb.append ("\">");
        }
        return sb.toString();
    }
    
    /**
     * Lists the filter patterns of a firewall loader, then its negative filters, one per line
     * under each heading.
     */
    private void printFWCLDetails (FireWallClassLoaderData data, PrintWriter pw) {
        
        pw.println ("<BR>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Filters:<BR>");
        String[] filters = data.getFilters ();
        for (int i=0 ; i<filters.length ; i++) {
            pw.println ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+filters[i]+"<BR>");
        }
        pw.println ("<BR>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Negative filters:<BR>");
        String[] negative_filters = data.getNegativeFilters ();
        for (int i=0 ; i<negative_filters.length ; i++) {
            pw.println ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+negative_filters[i]+"<BR>");
        }
    }
    
    /**
     * A reloading wrapper has a single delegate, shown as a selectable link with its URLs.
     */
    private void printReloadingWCLDetails (HttpServletRequest req, ReloadingWrapperClassLoaderData data, PrintWriter pw, String dataString) {
        pw.println (indent(8) + "Delegate: " + "<BR>");
        printDelegateLinkData (req, data.getDelegateData(), pw, dataString);
    }
    
    private void printBPCLDetails (BytesProviderClassLoaderData data, PrintWriter pw) {
        printBPCLHeader (data, pw);
        printBPCLSubDetails (data, pw);
    }
    
    private void printBPCLHeader (BytesProviderClassLoaderData data, PrintWriter pw) {
    }
    
    /**
     * The URL value is a semicolon-separated list printed one entry per line; for example,
     * a.jar;b.jar prints two lines, and empty segments are skipped by StringTokenizer.
     */
    private void printBPCLSubDetails (BytesProviderClassLoaderData data, PrintWriter pw) {
        pw.println (indent(8) + "URL: " + "<BR>");
        
        String url = data.getURL ();
        StringTokenizer tok = new StringTokenizer (url, ";");
        while (tok.hasMoreTokens()) {
            pw.println (indent(10) + tok.nextToken() + "<BR>");
        }
    }
    
    /**
     * A delegation loader shows its own URLs first, then links to each of its delegates.
     */
    private void printBPDelCLDetails (HttpServletRequest req, BytesProviderDelegationClassLoaderData data, PrintWriter pw, String dataString) {
        printBPCLDetails (data, pw);
        printBPDelCLSubDetails (req, data, pw, dataString);
    }
    
    private void printBPDelCLSubDetails (HttpServletRequest req, BytesProviderDelegationClassLoaderData data, PrintWriter pw, String dataString) {
        pw.println (indent(8) + "Delegates:" + "<BR>");
        ClassLoaderData[] delegates = data.getDelegateData ();
        for (int i=0 ; i<delegates.length ; i++) {
            printDelegateLinkData (req, delegates[i], pw, dataString);
        }
    }
    
    /**
     * Preference delegates are listed first, then the loader's own URLs, then its ordinary
     * delegates. This reuses the bytes-provider and delegation helpers, which accept this data as
     * their supertypes.
     */
    private void printBPPDCLDetails (HttpServletRequest req, BytesProviderPreferenceDelegationClassLoaderData data, PrintWriter pw, String dataString) {
        printBPCLHeader (data, pw);
        pw.println (indent(8) + "Preference Delegates:" + "<BR>");
        ClassLoaderData[] delegates = data.getPreferenceDelegateData ();
        for (int i=0 ; i<delegates.length ; i++) {
            printDelegateLinkData (req, delegates[i], pw, dataString);
        }
        printBPCLSubDetails (data, pw);
        printBPDelCLSubDetails (req, data, pw, dataString);
    }
    
    /**
     * Writes one delegate as a link that selects it, followed by its URLs indented deeper than the
     * main entry's. Bytes-provider delegates split their semicolon list, URL delegates list
     * getURLs, and any other delegate shows only the link.
     */
    private void printDelegateLinkData (HttpServletRequest req, ClassLoaderData data, PrintWriter pw, String dataString) {
        String identity = data.getIdentity ();
        pw.println (indent(10) + "--- <A HREF=\""+escapeHtml(req.getRequestURI())+"?"+LOADER+"="+identity+
                    "&"+dataString+"\">"+identity+"</A><BR>");
        if (data instanceof BytesProviderClassLoaderData) {
            
            String url = ((BytesProviderClassLoaderData)data).getURL ();
            StringTokenizer tok = new StringTokenizer (url, ";");
            while (tok.hasMoreTokens()) {
                pw.println (indent(18) + tok.nextToken() + "<BR>");
            }
            
        } else if (data instanceof URLClassLoaderData) {
            
            String[] urls = ((URLClassLoaderData)data).getURLs ();
            for (int i=0 ; i<urls.length ; i++) {
                pw.println (indent(18) + urls[i] + "<BR>");
            }
            
        }
    }
    
    /**
     * A CE loader shows its URLs, then a delegates heading only when it has delegates, then each
     * delegate as a link. Unlike printDelegateLinkData, only URL-based delegates have their URLs
     * listed here.
     */
    private void printURLCECLDetails (HttpServletRequest req, URLClassLoaderCEData data, PrintWriter pw, String dataString) {
        printURLCLDetails (data, pw);
        ClassLoaderData[] delegates = data.getDelegateData ();
        
        if (delegates.length > 0) {
            pw.println (indent(8) + "delegates:" + "<BR>");
        }
        for (int i=0 ; i<delegates.length ; i++) {
            
            String identity = delegates[i].getIdentity ();
            pw.println (indent(10) + "--- <A HREF=\""+escapeHtml(req.getRequestURI())+"?"+LOADER+"="+identity+
                        "&"+dataString+"\">"+identity+"</A><BR>");
            
            if (delegates[i] instanceof URLClassLoaderData) {
                String[] urls = ((URLClassLoaderData)delegates[i]).getURLs ();
                for (int j=0 ; j<urls.length ; j++) {
                    pw.println (indent(18) + urls[j] + "<BR>");
                }
            }
        }
    }
    
    private void printURLCLDetails (URLClassLoaderData data, PrintWriter pw) {
        pw.println (indent(8) + "URLs:" + "<BR>");
        String[] urls = data.getURLs ();
        for (int i=0 ; i<urls.length ; i++) {
            pw.println (indent(10) + urls[i] + "<BR>");
        }
    }
    
    /**
     * Returns x non-breaking spaces; the initial capacity of x*6 fits the six characters of each
     * entity. Callers pass only small positive constants.
     */
    private String indent (int x) {
        StringBuffer sb = new StringBuffer(x*6);
        for (int i=0 ; i<x ; i++) {
            sb.append ("&nbsp;");
        }
        return sb.toString();
    }

    /**
     * Escapes a value for safe inclusion in HTML text or quoted attributes.
     * A null value is rendered as "null".
     */
    private static String escapeHtml (Object value) {
        String s = String.valueOf (value);
        StringBuffer sb = new StringBuffer (s.length());
        for (int i=0 ; i<s.length() ; i++) {
            char c = s.charAt (i);
            // Replaces the five characters that are special in HTML text and quoted attributes and
            // copies all others; for example, a<b becomes a&lt;b.
            switch (c) {
                case '<': sb.append ("&lt;"); break;
                case '>': sb.append ("&gt;"); break;
                case '&': sb.append ("&amp;"); break;
                case '"': sb.append ("&quot;"); break;
                case '\'': sb.append ("&#39;"); break;
                default: sb.append (c);
            }
        }
        return sb.toString();
    }
    
}
