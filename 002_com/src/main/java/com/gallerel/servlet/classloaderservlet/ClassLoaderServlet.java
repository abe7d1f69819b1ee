/*
 * Renders HTML pages for browsing the class loader chains of deployed applications, modules and
 * ORB plug-in classloader environments. doGet writes the page frame and picks a page from the
 * "mode" request parameter. The first page offers three selection forms, and each form carries a
 * hidden mode that routes its submission to the matching handler. Each handler finds a starting
 * loader, may swap it for a loader named in the request, and builds a small parameter map.
 * displayClassLoaderInformation then prints the chain, runs any requested class or resource load,
 * and repeats that map in every link and form so that follow-up requests return to the same page.
 */
package com.gallerel.servlet.classloaderservlet;

import com.gallerel.common.j2ee.classloader.Application;
import com.gallerel.common.j2ee.classloader.Module;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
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
 * Holds no per-request fields, only constant names and values, so everything a page needs must
 * arrive in the request parameters.
 */
public class ClassLoaderServlet extends HttpServlet {

    /**
     * Name of the parameter that selects the page; the four values below route to the detail
     * pages, and any other value, or none, shows the selection page.
     */
    private static final String MODE = "mode";
    private static final String MODE_GO_APPLICATION = "go_app";
    private static final String MODE_GO_MODULE_FROM_APP = "go_appmod";
    private static final String MODE_GO_MODULE = "go_mod";
    private static final String MODE_GO_PLUGIN = "go_plugin";

    /**
     * Parameter names that carry the user's choices from one page to the next.
     */
    private static final String PARM_APPLICATION = "appname";
    private static final String PARM_MODULE = "modname";
    private static final String PARM_PLUGIN = "plugin";
    /**
     * Parameter naming one loader of a displayed chain; when present, findClassLoader shows that
     * loader in place of the selected item's own loader.
     */
    private static final String LOADER = "loader";

    /**
     * The page header is written before dispatch and the footer after it, so each handler writes
     * only body markup to the same response writer.
     */
    protected void doGet(HttpServletRequest req, HttpServletResponse resp)
        throws IOException, ServletException {

        resp.setContentType("text/html");

        PrintWriter writer = resp.getWriter();
        writer.println("<HTML>");
        writer.println("<TITLE>Classloading Information</TITLE>");

        // Calling equals on the constant keeps a missing mode parameter from throwing; a null
        // simply falls through to selectTop.
        if (MODE_GO_APPLICATION.equals(req.getParameter(MODE))) {
            selectModule(req, resp);

        } else if (MODE_GO_MODULE.equals(req.getParameter(MODE))) {
            handleModule(req, resp);

        } else if (MODE_GO_MODULE_FROM_APP.equals(req.getParameter(MODE))) {
            handleModuleFromApp(req, resp);        

        } else if (MODE_GO_PLUGIN.equals(req.getParameter(MODE))) {
            handlePlugin(req, resp);
            
        } else {
            selectTop(req, resp);

        }

        writer.println("<HR><I>Progress Servlet Engine</I></HTML>");  
        writer.flush();
    }

    /**
     * Builds three independent GET forms, one each for applications, modules and plug-in
     * environments. For example, choosing application X submits mode=go_app&appname=X, which doGet
     * sends to selectModule.
     */
    private void selectTop(HttpServletRequest req, HttpServletResponse resp)
        throws IOException {

        PrintWriter writer = resp.getWriter();

        writer.println("<H1>ClassLoader Information: "
                       + "Select Application or Module</H1>");

        // application selection form
        writer.println("<FORM METHOD=GET>");
        writer.println("<P><H3>Available applications</H3>");
        writer.println(
                "<INPUT TYPE=HIDDEN NAME=" + MODE + " VALUE="
                + MODE_GO_APPLICATION + ">");
        writer.println("<SELECT NAME=" + PARM_APPLICATION + " SIZE=1>");

        // Option text is written as returned, and an empty array leaves an empty drop-down.
        final String[] appNames = Application.getApplicationNames();
        for (int ii = 0; ii < appNames.length; ++ii) {
            writer.println("<OPTION>" + appNames[ii] + "</OPTION>");
        }        

        writer.println("</SELECT>");
        writer.println("<INPUT TYPE=SUBMIT VALUE=Go>");
        writer.println("</FORM>");

        // module selection form
        writer.println("<FORM METHOD=GET>");
        writer.println("<P><H3>Available modules</H3>");
        writer.println("<INPUT TYPE=HIDDEN NAME=" + MODE + " VALUE="
                       + MODE_GO_MODULE + ">");
        writer.println("<SELECT NAME=" + PARM_MODULE + " SIZE=1>");

        final String[] modNames = Module.getModuleNames();
        for (int ii = 0; ii < modNames.length; ++ii) {
            writer.println("<OPTION>" + modNames[ii] + "</OPTION>");
        }        

        writer.println("</SELECT>");
        writer.println("<INPUT TYPE=SUBMIT VALUE=Go>");
        writer.println("</FORM>");

        // CE plugin selection form
        writer.println("<FORM METHOD=GET>");
        writer.println("<P><H3>ORB Plugin ClassLoader Environments</H3>");
        writer.println("<INPUT TYPE=HIDDEN NAME=" + MODE + " VALUE="
                       + MODE_GO_PLUGIN + ">");
        writer.println("<SELECT NAME=" + PARM_PLUGIN + " SIZE=1>");

        // Plug-in environment names come from the plug-in manager's classloader-environment
        // manager rather than from Application or Module.
        String[] plugInNames = PlugInManagerImpl.instance().get_ce_manager().
                                 list_ce_names();
        for (int ii = 0; ii < plugInNames.length; ++ii) {
            writer.println("<OPTION>" + plugInNames[ii] + "</OPTION>");
        }        

        writer.println("</SELECT>");
        writer.println("<INPUT TYPE=SUBMIT VALUE=Go>");
        writer.println("</FORM>");
    }

    /**
     * Second step of the application path: lists the chosen application's modules in a form that
     * submits mode=go_appmod to handleModuleFromApp.
     */
    private void selectModule(HttpServletRequest req, HttpServletResponse resp)
        throws IOException {

        PrintWriter writer = resp.getWriter();
        writer.println("<H1>ClassLoader Information: Select Module</H1>");
        writer.println("<B>Select a module from application: "
                       + escapeHtml(req.getParameter(PARM_APPLICATION)) + "</B>");
        writer.println("<FORM METHOD=GET>");
        writer.println("<P><H3>Available modules</H3>");
        writer.println("<INPUT TYPE=HIDDEN NAME=" + MODE + " VALUE="
                       + MODE_GO_MODULE_FROM_APP + ">");
        // The application name is sent again in a hidden field because handleModuleFromApp needs
        // both the application and the module name to find the module.
        writer.println("<INPUT TYPE=HIDDEN NAME=" + PARM_APPLICATION 
                       + " VALUE=\"" + escapeHtml(req.getParameter(PARM_APPLICATION))
                       + "\">");
        writer.println("<SELECT NAME=" + PARM_MODULE + " SIZE=1>");

        final Application app = 
          Application.getApplication(req.getParameter(PARM_APPLICATION));

        // An unknown application name still produces the form, but with no options to choose.
        if (app != null) {
            String[] modNames = app.getModules();
            for (int ii = 0; ii < modNames.length; ++ii) {
                writer.println("<OPTION>" + modNames[ii] + "</OPTION>");
            }        
        }

        writer.println("</SELECT>");
        writer.println("<INPUT TYPE=SUBMIT VALUE=Go>");
        writer.println("</FORM>");
    }

    /**
     * Finds the module inside the named application; if either lookup returns null, the page holds
     * only the heading lines.
     */
    private void handleModuleFromApp(HttpServletRequest req, 
                                     HttpServletResponse resp)
        throws IOException {

        PrintWriter writer = resp.getWriter();
        writer.println("<H1>ClassLoader Information</H1>");
        writer.println("<B>ClassLoader of the module: "
                       + escapeHtml(req.getParameter(PARM_MODULE)) + "<BR>");
        writer.println("Coming from application: "
                       + escapeHtml(req.getParameter(PARM_APPLICATION)) + "</B><P>");

        final Application app =
            Application.getApplication(req.getParameter(PARM_APPLICATION));
        if (app != null) {
            final Module mod =
                app.getModule(req.getParameter(PARM_MODULE));
            if (mod != null) {
                final ClassLoader loader =
                    findClassLoader(req, mod.getClassLoader());
                // The three entries recreate this same request, so links in the displayed chain
                // come back here with an added loader parameter.
                final Map dataMap = 
                  new HashMap(3);
                dataMap.put(MODE, MODE_GO_MODULE_FROM_APP);
                dataMap.put(PARM_APPLICATION, req.getParameter(PARM_APPLICATION));
                dataMap.put(PARM_MODULE, req.getParameter(PARM_MODULE));
                // Any exception from reading the configuration or printing it goes to
                // printStackTrace, and the page ends with whatever was already written.
                try {
                    ClassLoaderConfig config = ClassLoaderUtil.getClassLoaderConfig(loader);
    
                    displayClassLoaderInformation(req, resp, config, loader, dataMap);
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Looks the module up by name alone, without an application, and otherwise follows the same
     * steps as handleModuleFromApp.
     */
    private void handleModule(HttpServletRequest req,
                              HttpServletResponse resp) 
        throws IOException {

        PrintWriter writer = resp.getWriter();
        writer.println("<H1>ClassLoader Information</H1>");
        writer.println("<B>ClassLoader of the module: "
                       + escapeHtml(req.getParameter(PARM_MODULE)) + "</B><P>");

        final Module mod = Module.getModule(req.getParameter(PARM_MODULE));
        if (mod != null) {
            
            final ClassLoader loader = findClassLoader(req, mod.getClassLoader());
            final Map dataMap = new HashMap(2);
            dataMap.put(MODE, MODE_GO_MODULE);
            dataMap.put(PARM_MODULE, req.getParameter(PARM_MODULE));
            try {
                ClassLoaderConfig config = ClassLoaderUtil.getClassLoaderConfig(loader);

                displayClassLoaderInformation(req, resp, config, loader, dataMap);
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the environment manager for the named environment's loader; a null loader leaves only
     * the heading on the page.
     */
    private void handlePlugin(HttpServletRequest req,
                              HttpServletResponse resp) 
        throws IOException {

        PrintWriter writer = resp.getWriter();
        writer.println("<H1>ClassLoader Information</H1>");
        writer.println("<B>ClassLoader Environment: "
                       + escapeHtml(req.getParameter(PARM_PLUGIN)) + "</B><P>");

        final ClassLoader loader0 = 
          PlugInManagerImpl.instance().get_ce_manager().get_classloader(
                                                          req.getParameter(PARM_PLUGIN)
                                                        );
        if (loader0 != null) {
            
            final ClassLoader loader =
                findClassLoader(req, loader0);
            final Map dataMap =
                new HashMap(2);
            dataMap.put(MODE, MODE_GO_PLUGIN);
            dataMap.put(PARM_PLUGIN, req.getParameter(PARM_PLUGIN));
            try {
                final ClassLoaderConfig config =
                    ClassLoaderUtil.getClassLoaderConfig(loader);

                displayClassLoaderInformation(req, resp, config, loader, dataMap);
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With no loader parameter the default is returned unchanged. Otherwise the default loader and
     * the identity go to ClassLoaderUtil.findClassLoader, and a null result falls back to the
     * default, so an unmatched identity shows the default loader's chain.
     */
    private ClassLoader findClassLoader(HttpServletRequest req, 
                                        ClassLoader defaultLoader) {

        ClassLoader loader = defaultLoader;

        // If loader identity passed in search for it, else return default.
        String loaderIdentity = req.getParameter(LOADER);
        if (loaderIdentity != null) {
            loader = ClassLoaderUtil.findClassLoader(defaultLoader, loaderIdentity);
            if (loader == null) {
                loader = defaultLoader;
            }
        }    

        return loader;
    }

    /**
     * Prints the chain under a fixed root line for the JVM built-in loader, in the order of
     * config's data array. Each entry links back to this page with loader set to its identity, so
     * clicking one re-renders the page for that loader. After the chain it runs any class or
     * resource load the request asked for, then prints the form for the next load.
     */
    private void displayClassLoaderInformation(HttpServletRequest req, 
                                               HttpServletResponse resp, 
                                               ClassLoaderConfig config,
                                               ClassLoader topLoader,
                                               Map dataMap)
        throws IOException {

        PrintWriter writer = resp.getWriter();

        // Encoded once and reused in every link of the chain and of the delegate lists.
        String delimiteredDataMap = dataMapToURLData(dataMap);

        writer.println("JVM Built-in classloader (the <I>null</I> classloader)<BR>");
        writer.println("&nbsp;&nbsp;&nbsp;|<BR>\r\n");

        ClassLoaderData[] clDatas = config.getClassLoaderData();
        for (int ii = 0; ii < clDatas.length; ++ii) {
            writer.println(
              "<A HREF=\"" + escapeHtml(req.getRequestURI()) + "?" + LOADER + "="
                + clDatas[ii].getIdentity() + "&" + delimiteredDataMap + "\">"
                + clDatas[ii].getIdentity() + "</A><BR>");
            writer.print(clDatas[ii].getType());

            if (clDatas[ii].getCEName() != null) {
                writer.print(
                    " (<I>CE name: <B>" + clDatas[ii].getCEName() + "</B></I>)");
            }
            writer.println("<BR>");

            // Entries before the last get only a connector line; only the last entry gets a detail
            // block.
            if (ii < clDatas.length-1) {
                writer.println("&nbsp;&nbsp;&nbsp;|<BR>\r\n");

            } else if (clDatas[ii] instanceof FireWallClassLoaderData) {
                printFWCLDetails((FireWallClassLoaderData)clDatas[ii], writer);

            } else if (clDatas[ii] instanceof ReloadingWrapperClassLoaderData) {
                printReloadingWCLDetails(
                  req, (ReloadingWrapperClassLoaderData)clDatas[ii], writer, delimiteredDataMap);

            } else if (clDatas[ii] instanceof BytesProviderPreferenceDelegationClassLoaderData) {
                printBPPDCLDetails(
                  req, (BytesProviderPreferenceDelegationClassLoaderData)clDatas[ii],
                  writer, delimiteredDataMap);

            } else if (clDatas[ii] instanceof BytesProviderDelegationClassLoaderData) {
                printBPDelCLDetails(
                  req, (BytesProviderDelegationClassLoaderData)clDatas[ii], writer,
                  delimiteredDataMap);

            } else if (clDatas[ii] instanceof BytesProviderClassLoaderData) {
                printBPCLDetails(
                  (BytesProviderClassLoaderData)clDatas[ii], writer);

            } else if (clDatas[ii] instanceof URLClassLoaderCEData) {
                printURLCECLDetails(
                  req, (URLClassLoaderCEData)clDatas[ii], writer, delimiteredDataMap);

            } else if (clDatas[ii] instanceof URLClassLoaderData) {
                printURLCLDetails((URLClassLoaderData)clDatas[ii], writer);
            }
        }

        // Missing names become empty strings, so the form's text boxes and the messages below
        // never show null.
        String clName = req.getParameter("requestedClass");
        String resName = req.getParameter("requestedResource");
        if (clName == null)
            clName = "";
        if (resName == null)
            resName = "";

        // LoadClass and LoadResource are the names of the two submit buttons, so each is present
        // only when its button was pressed.
        if (req.getParameter("LoadClass") != null) {
            writer.println("<P><H3>Loading class '" + escapeHtml(clName)
                           + "' using classloader " + topLoader + "</H3>");

            try {
                Class cloadCls = topLoader.loadClass(clName);
                writer.println(
                    indent(2) + "Succeeded. Retrieved: " + cloadCls + "<BR>");
                // Concatenating a null loader gives the string "null", which is how a class from
                // the JVM built-in loader is recognised and relabelled.
                String clId = cloadCls.getClassLoader() + "";
                if ("null".equals(clId)) {
                    clId = "JVM built-in classloader (null loader)";
                }
                writer.println(
                    indent(2) + "Obtained through classloader: " + clId);

            } catch (Exception ex) {
                writer.println("Class Not Found: " + escapeHtml(ex.getMessage()));
            }
        }

        if (req.getParameter("LoadResource") != null) {
            writer.println("<P><H3>Loading resource '" + escapeHtml(resName) 
                           + "' using classloader " + topLoader 
                           + "</H3>");
            // getResource returns null when no loader in the delegation finds the name, which the
            // else branch reports.
            URL res = topLoader.getResource(resName);
            if (res != null) {
                writer.println(
                    indent(2) + "Found at: " + res.toString() + "<BR>");
            } else {
                writer.println(
                    indent(2) + "Not found.<BR>");
            }
        }

        // FORM FOR LOADING A CLASS AND RESOURCE
        writer.println("<P><FORM METHOD=GET>"
                + "<B>Load class using this classloader:</B>");
        // The top loader's string form is sent back as the loader parameter, so the next
        // submission passes through findClassLoader with it.
        writer.println("<INPUT TYPE=HIDDEN NAME=" + LOADER
                + " VALUE=\"" + topLoader + "\">");
        // The hidden fields repeat mode and the selected names so the submission reaches the same
        // handler and selection.
        writer.println(dataMapToHiddenFields(dataMap));
        writer.println("<INPUT TYPE=TEXT NAME=requestedClass VALUE=\"" 
                + escapeHtml(clName) + "\">");
        writer.println("<INPUT TYPE=SUBMIT NAME=LoadClass VALUE=Load>");
        writer.println("<BR><B>Load resource using this classloader:</B>");
        writer.println("<INPUT TYPE=TEXT NAME=requestedResource VALUE=\"" 
                + escapeHtml(resName) + "\">");
        writer.println("<INPUT TYPE=SUBMIT NAME=LoadResource VALUE=Load>");
        writer.println("</FORM>");
    }

    /**
     * Joins the entries as key=value pairs separated by '&'. Keys are the constant parameter names
     * and are written as they are; values are URL-encoded. For example, {mode=go_mod, modname="a
     * b"} yields mode=go_mod&modname=a+b, with the pair order set by HashMap iteration.
     */
    private String dataMapToURLData(Map dataMap) {
        StringBuffer buf = new StringBuffer();
        Iterator iter = dataMap.entrySet().iterator();
        while (iter.hasNext()) {
            // The separator goes in only before the second and later pairs, so the result has no
            // leading or trailing '&'.
            if (buf.length() > 0) {
                buf.append("&");
            }
            Map.Entry entry = (Map.Entry)iter.next();
            buf.append(entry.getKey());
            buf.append('=');
            buf.append(encodeURLComponent(String.valueOf(entry.getValue())));
        }

        return buf.toString();
    }

    /**
     * Every Java platform supports UTF-8, so the checked exception is not expected; it is rethrown
     * unchecked to keep callers simple.
     */
    private String encodeURLComponent(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    /**
     * The form counterpart of dataMapToURLData: one hidden input per entry, with values
     * HTML-escaped for the quoted VALUE attribute.
     */
    private String dataMapToHiddenFields(Map dataMap) {
        StringBuffer buf = new StringBuffer();
        Iterator iter = dataMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            buf.append("<INPUT TYPE=HIDDEN NAME=");
            buf.append(entry.getKey());
            buf.append(" VALUE=\"");
            buf.append(escapeHtml(String.valueOf(entry.getValue())));
            buf.append("\">");
        }

        return buf.toString();
    }

    // Escapes request-supplied text before it is written into the page.
    private String escapeHtml(String text) {
        // A null input gives the literal text "null", so callers can pass a missing request
        // parameter directly.
        if (text == null) {
            return "null";
        }
        // Sized to the input length; each replaced character grows the buffer, so "a<b" becomes
        // "a&lt;b".
        StringBuffer buf = new StringBuffer(text.length());
        for (int ii = 0; ii < text.length(); ++ii) {
            char ch = text.charAt(ii);
            switch (ch) {
            case '<':
                buf.append("&lt;");
                break;
            case '>':
                buf.append("&gt;");
                break;
            case '&':
                buf.append("&amp;");
                break;
            case '"':
                buf.append("&quot;");
                break;
            case '\'':
                buf.append("&#39;");
                break;
            default:
                buf.append(ch);
            }
        }
        return buf.toString();
    }

    /**
     * Lists the loader's filters and then its negative filters, one per line, under separate
     * headings; an empty array prints just its heading.
     */
    private void printFWCLDetails(FireWallClassLoaderData clData, PrintWriter writer) {
        writer.println("<BR>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Filters:<BR>");
        String[] filters = clData.getFilters();
        for (int ii = 0; ii < filters.length; ++ii) {
            writer.println("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                           + filters[ii] + "<BR>");
        }

        writer.println("<BR>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Negative filters:<BR>");
        String[] negFilters = clData.getNegativeFilters();
        for (int ii = 0; ii < negFilters.length; ++ii) {
            writer.println("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" 
                           + negFilters[ii] + "<BR>");
        }
    }

    /**
     * Prints the wrapper's single delegate as a link, with its locations, through
     * printDelegateLinkData.
     */
    private void printReloadingWCLDetails(HttpServletRequest req, 
                                          ReloadingWrapperClassLoaderData clData,
                                          PrintWriter writer,
                                          String delimiteredDataMap) {
        writer.println(indent(8) + "Delegate: " + "<BR>");

        // delegate data
        printDelegateLinkData(req, clData.getDelegateData(), writer, delimiteredDataMap);
    }

    /**
     * The header method writes nothing, so the output is only the location list.
     */
    private void printBPCLDetails(BytesProviderClassLoaderData clData, PrintWriter writer) {
        printBPCLHeader(clData, writer);
        printBPCLSubDetails(clData, writer);
    }

    // prints no header
    private void printBPCLHeader(BytesProviderClassLoaderData clData, PrintWriter writer) {
    }

    /**
     * getURL returns one string of locations separated by ';'. StringTokenizer skips empty tokens,
     * so "a.jar;;b.jar" prints two lines.
     */
    private void printBPCLSubDetails(BytesProviderClassLoaderData clData, PrintWriter writer) {
        // print url
        writer.println(indent(8) + "URL: " + "<BR>");
        String locations = clData.getURL();
        StringTokenizer tokenizer = new StringTokenizer(locations, ";");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            writer.println(indent(10) + token + "<BR>");
        }
    }

    /**
     * Prints the loader's own locations, then its delegates.
     */
    private void printBPDelCLDetails(HttpServletRequest req, 
                                     BytesProviderDelegationClassLoaderData clData,
                                     PrintWriter writer,
                                     String delimiteredDataMap) {
        printBPCLDetails(clData, writer);
        printBPDelCLSubDetails(req, clData, writer, delimiteredDataMap);
    }

    /**
     * Each delegate gets a link back to this page plus its locations where printDelegateLinkData
     * can find them.
     */
    private void printBPDelCLSubDetails(HttpServletRequest req, 
                                        BytesProviderDelegationClassLoaderData clData,
                                        PrintWriter writer,
                                        String delimiteredDataMap) {
        // delegates

        writer.println(indent(8) + "Delegates:<BR>");
        ClassLoaderData[] dels = clData.getDelegateData();
        for (int ii = 0; ii < dels.length; ++ii) {
            printDelegateLinkData(req, dels[ii], writer, delimiteredDataMap);
        }
    }

    /**
     * The page order is preference delegates, then the loader's own locations, then its ordinary
     * delegates.
     */
    private void printBPPDCLDetails(HttpServletRequest req, 
                                    BytesProviderPreferenceDelegationClassLoaderData clData,
                                    PrintWriter writer,
                                    String delimiteredDataMap) {
        printBPCLHeader(clData, writer);

        // prefered delegates
        writer.println(indent(8) + "Preference Delegates:<BR>");
        ClassLoaderData[] prefDels = clData.getPreferenceDelegateData();
        for (int ii = 0; ii < prefDels.length; ++ii) {
            printDelegateLinkData(req, prefDels[ii], writer, delimiteredDataMap);
        }

        printBPCLSubDetails(clData, writer);
        printBPDelCLSubDetails(req, clData, writer, delimiteredDataMap);
    }

    /**
     * Writes a link that re-renders the current page for this delegate. It then lists locations
     * for bytes-provider and URL loaders; any other loader type gets only the link.
     */
    private void printDelegateLinkData(HttpServletRequest req, 
                                       ClassLoaderData clData, 
                                       PrintWriter writer,
                                       String delimiteredDataMap) {

        String loaderName = clData.getIdentity();
        writer.println(indent(10) + "--- "
            + "<A HREF=\"" + escapeHtml(req.getRequestURI()) + "?" + LOADER + "=" + loaderName
            + "&" + delimiteredDataMap + "\">" + loaderName + "</A><BR>");

        // The bytes-provider form stores its locations in one ';'-separated string, while the URL
        // form returns an array, hence the two ways of listing them.
        if (clData instanceof BytesProviderClassLoaderData) {
            String locations = 
              ((BytesProviderClassLoaderData)clData).getURL();
            StringTokenizer tokenizer = new StringTokenizer(locations, ";");
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                writer.println(indent(18) + token + "<BR>");
            }
        } else if (clData instanceof URLClassLoaderData) {
            String[]  urls = 
              ((URLClassLoaderData)clData).getURLs();
            for (int ii = 0; ii < urls.length; ii++) {
                writer.println(indent(18) + urls[ii] + "<BR>");
            }
        }
    } 

    /**
     * Prints the loader's URLs, then links to its delegates, with the "delegates" heading only
     * when there is at least one.
     */
    private void printURLCECLDetails(HttpServletRequest req, 
                                     URLClassLoaderCEData clData,
                                     PrintWriter writer,
                                     String delimiteredDataMap) {

        printURLCLDetails(clData, writer);

        // delegates
        ClassLoaderData[] delegateData = clData.getDelegateData();
        if (delegateData.length > 0) {
            writer.println(indent(8) + "delegates:<BR>");
        }

        for (int ii = 0; ii < delegateData.length; ++ii) {
            String loaderName = delegateData[ii].getIdentity();
            writer.println(indent(10) + "--- "
                + "<A HREF=\"" + escapeHtml(req.getRequestURI()) + "?" + LOADER + "=" + loaderName
                + "&" + delimiteredDataMap + "\">" + loaderName + "</A><BR>");

            // Only delegates of the URL type have their URLs listed here; other delegate types get
            // just the link.
            if (delegateData[ii] instanceof URLClassLoaderData) {
                String[] urls = 
                  ((URLClassLoaderData)delegateData[ii]).getURLs();
                for (int jj = 0; jj < urls.length; ++jj) {
                    writer.println(indent(18) + urls[jj] + "<BR>");
                }
            }
        }
    }

    /**
     * Lists the loader's URLs one per line under a "URLs" heading.
     */
    private void printURLCLDetails(URLClassLoaderData clData, PrintWriter writer) {
        // url data
        writer.println(indent(8) + "URLs:<BR>");
        String[] urls = clData.getURLs();
        for (int ii = 0; ii < urls.length; ++ii) {
            writer.println(indent(10) + urls[ii] + "<BR>");
        }
    }

    /**
     * Returns offset copies of "&nbsp;", six characters each, which matches the initial capacity.
     * For example, indent(2) is "&nbsp;&nbsp;", and zero or a negative offset gives an empty
     * string.
     */
    private String indent(int offset) {
        StringBuffer s = new StringBuffer(offset*6);
        for (int ii = 0; ii < offset; ++ii) {
            s.append("&nbsp;");
        }
        return s.toString();
    }
}
