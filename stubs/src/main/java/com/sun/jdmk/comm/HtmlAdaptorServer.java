// Stand-in for the HTML adaptor of Sun's Java Dynamic Management Kit (com.sun.jdmk.comm), which
// no registry serves. Own code, written from the JMS broker's calls: registered as an MBean, it
// serves on its port a plain HTML page listing the MBeans of the server it is registered in.
package com.sun.jdmk.comm;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;
import java.util.TreeSet;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

public class HtmlAdaptorServer implements HtmlAdaptorServerMBean, MBeanRegistration, Runnable
{
    private final int port;
    private MBeanServer server;
    private ServerSocket socket;
    private Thread thread;

    public HtmlAdaptorServer(int port)
    {
        this.port = port;
    }

    public int getPort()
    {
        return port;
    }

    public synchronized boolean isActive()
    {
        return socket != null;
    }

    public synchronized void start()
    {
        if (socket != null)
            return;
        try {
            socket = new ServerSocket(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port + ": " + e.getMessage());
        }
        thread = new Thread(this, "HtmlAdaptorServer:" + port);
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop()
    {
        if (socket == null)
            return;
        try {
            socket.close();
        } catch (IOException e) {
            // closing is all that is wanted
        }
        socket = null;
    }

    public void run()
    {
        ServerSocket s = socket;
        while (s != null && !s.isClosed()) {
            try (Socket client = s.accept()) {
                // the request line and headers are not needed: every request gets the MBean list
                client.getInputStream().read(new byte[4096]);
                byte[] body = page().getBytes("UTF-8");
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.0 200 OK\r\nContent-Type: text/html; charset=UTF-8\r\nContent-Length: "
                           + body.length + "\r\n\r\n").getBytes("US-ASCII"));
                out.write(body);
                out.flush();
            } catch (IOException e) {
                // a closed socket ends the loop; a failed client is dropped
            }
        }
    }

    /**
     * Lists only MBean names, unlike the JDMK adaptor, whose pages also show and set MBean
     * attributes and invoke operations.
     */
    private String page()
    {
        StringBuffer html = new StringBuffer("<html><head><title>Agent View</title></head><body><h1>MBeans</h1><ul>");
        if (server != null) {
            Iterator it = new TreeSet(server.queryNames(null, null)).iterator();
            while (it.hasNext())
                html.append("<li>").append(escape(it.next().toString())).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private static String escape(String s)
    {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public ObjectName preRegister(MBeanServer server, ObjectName name)
    {
        this.server = server;
        return name;
    }

    public void postRegister(Boolean registrationDone) {}

    public void preDeregister() {}

    public void postDeregister()
    {
        stop();
        server = null;
    }
}
