package com.gallerel.services.persistence;

import static org.junit.Assert.assertEquals;

import com.gallerel.services.persistence.catalogue.CatalogueServiceFactory;
import com.gallerel.services.persistence.catalogue.JDBCCatalogueService;
import com.gallerel.services.persistence.tools.RunScript;

import java.io.File;
import java.util.Enumeration;

import org.junit.After;
import org.junit.Test;

/**
 * The catalogue service on the integration server's schema lists the stored trading partners.
 */
public class JDBCCatalogueServiceTest
{
    @After
    public void restore()
    {
        XdiTestDatabase.restore();
    }

    @Test
    public void listsTheTradingPartners() throws Exception
    {
        File root = XdiTestDatabase.root();
        System.setProperty("IONA_DIR", root.getPath());
        RunScript.main(new String[] { XdiTestDatabase.script() });

        JDBCCatalogueService service = (JDBCCatalogueService) CatalogueServiceFactory.getInstance();
        Enumeration partners = service.listTradingPartners();
        int count = 0;
        while (partners.hasMoreElements()) {
            partners.nextElement();
            count++;
        }
        assertEquals(1, count);
    }
}
