// Stand-in for the management interface of the HTML adaptor of Sun's Java Dynamic Management Kit
// (com.sun.jdmk.comm), which no registry serves. Own code, written from the JMS broker's calls.
package com.sun.jdmk.comm;

public interface HtmlAdaptorServerMBean
{
    int getPort();

    boolean isActive();

    void start();

    void stop();
}
