package com.gallerel.uddi.v2.xml.registry.infomodel;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The registry model's service and its bindings. */
public class ServiceImplTest {

    /** A binding added to a service is returned by its index. */
    @Test
    public void serviceBindingAtIndex() throws Exception {
        ServiceImpl service = new ServiceImpl();
        ServiceBindingImpl binding = new ServiceBindingImpl();
        service.addServiceBinding(binding);
        assertSame(binding, service.getServiceBindingAt(0));
    }
}
