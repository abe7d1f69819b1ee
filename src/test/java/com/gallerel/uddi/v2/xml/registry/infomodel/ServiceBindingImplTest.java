package com.gallerel.uddi.v2.xml.registry.infomodel;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The registry model's service binding and its specification links. */
public class ServiceBindingImplTest {

    /** A specification link added to a binding is returned by its index. */
    @Test
    public void specificationLinkAtIndex() throws Exception {
        ServiceBindingImpl binding = new ServiceBindingImpl();
        SpecificationLinkImpl link = new SpecificationLinkImpl();
        binding.addSpecificationLink(link);
        assertSame(link, binding.getSpecificationLinkAt(0));
    }
}
