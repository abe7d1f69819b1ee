package com.gallerel.common.j2ee.dd;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class ConfigurationDDTest {

    @Test
    public void webAppRolePrincipalsComeFromThatWebApp() throws Exception {
        // The role "admin" is defined in both the web-app and the assembly descriptor with
        // different principals. Lookup by web-app display name must return only the web-app's
        // principal.
        String xml = "<configuration><web-app><display-name>shop</display-name><security-role>"
            + "<role-name>admin</role-name><principal>alice</principal></security-role></web-app>"
            + "<assembly-descriptor><security-role><role-name>admin</role-name>"
            + "<principal>bob</principal></security-role></assembly-descriptor></configuration>";
        ConfigurationDD dd = new ConfigurationDD(new ByteArrayInputStream(xml.getBytes("UTF-8")), false);
        assertArrayEquals(new String[] {"alice"}, dd.getWebApp_securityRole_principals("shop", "admin"));
    }
}
