package com.gallerel.webservices.art.container;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.webservices.container.xar.XarFile;
import com.gallerel.webservices.handlers.EndpointInfo;
import com.gallerel.webservices.soap.server.SoapHttpEndpoint;

import java.util.Iterator;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;

/**
 * The web-service container of an ORB for one archive: deploy serves each service of the archive
 * as SOAP over HTTP at its endpoint path, on the ORB's HTTP address
 * (policies:well_known_addressing_policy:http:listen_addr and :port; 127.0.0.1 and a free port
 * when they are not set). Each call runs in a message context on the ORB, whose endpoint
 * information holds the archive and its settings.
 */
public class XARContainer
{
    static final String LISTEN_ADDR = "policies:well_known_addressing_policy:http:listen_addr";
    static final String PORT = "policies:well_known_addressing_policy:http:port";

    private final String _name;
    private final XarFile _xar;
    private final ORB _orb;

    public XARContainer(String name, XarFile xar, ORB orb)
    {
        _name = name;
        _xar = xar;
        _orb = orb;
    }

    /**
     * Creates the archive's service objects and starts serving them.
     */
    public void deploy() throws Exception
    {
        // resolve_initial_references throws InvalidName when the ORB has no configuration, and
        // deploy passes it on.
        Configuration config = ConfigurationHelper.narrow(_orb.resolve_initial_references("IT_Configuration"));
        String host = setting(config, LISTEN_ADDR, "127.0.0.1");
        // Port 0 lets the system pick a free port; a setting that is not a number throws
        // NumberFormatException before anything is served.
        int port = Integer.parseInt(setting(config, PORT, "0"));

        SoapHttpEndpoint endpoint = new SoapHttpEndpoint(_orb, host, port);
        EndpointInfo.Service service = new EndpointInfo.Service(_xar);
        // Every service class is loaded and built before start, so a class that fails to load or
        // has no accessible no-argument constructor leaves nothing served.
        for (Iterator it = _xar.getServices().iterator(); it.hasNext();)
        {
            XarFile.Service s = (XarFile.Service) it.next();
            Object impl = Class.forName(s.getClassName(), true, getClass().getClassLoader())
                .getDeclaredConstructor().newInstance();
            // All services share one EndpointInfo.Service and the archive's own properties, each
            // wrapped in its own EndpointInfo.
            endpoint.addService(s.getEndpoint(), impl, new EndpointInfo(_xar.getProperties(), service));
        }
        endpoint.start();

        // Printed after start, so the host and port shown are those of the started endpoint, for
        // example the one picked for port 0.
        for (Iterator it = _xar.getServices().iterator(); it.hasNext();)
        {
            XarFile.Service s = (XarFile.Service) it.next();
            System.out.println(_name + ": serving " + s.getName() + " (" + s.getClassName() + ") at http://"
                               + endpoint.getHost() + ":" + endpoint.getPort() + s.getEndpoint());
        }
    }

    private static String setting(Configuration config, String key, String otherwise) throws Exception
    {
        StringHolder holder = new StringHolder();
        // get_string fills the holder and returns true only when the key is set.
        return config.get_string(key, holder) ? holder.value : otherwise;
    }
}
