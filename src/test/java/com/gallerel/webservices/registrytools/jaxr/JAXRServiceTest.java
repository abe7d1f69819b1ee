package com.gallerel.webservices.registrytools.jaxr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.Collections;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Key;
import javax.xml.registry.infomodel.Organization;
import javax.xml.registry.infomodel.Service;

import org.junit.Test;

public class JAXRServiceTest {

    /**
     * Builds a proxy of the interface whose every method returns result, whatever the method or
     * arguments.
     */
    static Object stub(Class type, Object result) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
                (proxy, method, args) -> result);
    }

    @Test
    public void unknownServiceKeyIsMissing() throws Exception {
        // Both callbacks do nothing, so no dialog or wait indicator appears during the test.
        JAXRClientUI ui = new JAXRClientUI() {
            public void showException(Throwable exception, String message) { }
            public void showWait(boolean showWait) { }
        };
        JAXRService jaxrService = new JAXRService(ui, new RegistryDescription("none", "http://localhost:1/q"));
        Key otherKey = (Key) stub(Key.class, "other-key");
        // Only getKey answers; every other Service method returns null.
        Service other = (Service) Proxy.newProxyInstance(Service.class.getClassLoader(),
                new Class[] { Service.class },
                (proxy, method, args) -> "getKey".equals(method.getName()) ? otherKey : null);
        // Every Organization method returns this one-element list, so getServices yields only the
        // service with the other key.
        Organization org = (Organization) stub(Organization.class, Collections.singletonList(other));
        ServiceDescription svcd = new ServiceDescription();
        svcd.key = "wanted-key";
        try {
            jaxrService.provideService(svcd, org);
            fail("a service with another key was returned");
        } catch (JAXRException e) {
            assertEquals("Missing Service", e.getMessage());
        }
    }
}
