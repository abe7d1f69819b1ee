package com.gallerel.security.util;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

public class StringedPropertiesTest {

    @Test
    public void plainPropertiesKeepOnlyUndottedKeysWithTheirValues() {
        Properties properties = new Properties();
        properties.setProperty("timeout", "30");
        properties.setProperty("file.2.truststore.filename", "trust.jks");

        Properties expected = new Properties();
        expected.setProperty("timeout", "30");
        assertEquals(expected, new StringedProperties(properties).getPlainProperties());
    }
}
