package com.gallerel.webservices.handlers;

import java.util.Properties;

import com.gallerel.webservices.container.xar.XarFile;

/**
 * The endpoint a message arrived at: the properties of its source (the service's
 * properties.xml entries) and the service it belongs to.
 */
public class EndpointInfo {

    private final Properties _source;
    private final Service _service;

    public EndpointInfo(Properties source, Service service) {
        // Kept by reference: the container passes the archive's own properties, so later changes
        // to them are seen here.
        _source = source;
        _service = service;
    }

    public Properties getSource() {
        return _source;
    }

    public Service getService() {
        return _service;
    }

    /** A deployed service, with the archive it was deployed from. */
    public static class Service {
        /**
         * Lets a service reach the archive's resources and its other services.
         */
        private final XarFile _xarFile;

        public Service(XarFile xarFile) {
            _xarFile = xarFile;
        }

        public XarFile getXarFile() {
            return _xarFile;
        }
    }
}
