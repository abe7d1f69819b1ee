package com.gallerel.management.tetris.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.gallerel.management.gencfggui.ConfigExplorer;

import java.net.URL;
import java.util.Properties;

import org.junit.Test;

/**
 * The configuration explorer's console definition, as ConsoleMain finds it through
 * resources/iaconsolemain.properties: validated against its DTD, it yields the explorer
 * application with its menus and the actions the explorer enables and disables.
 */
public class ConsoleAppCfgMgrTest {

    @Test
    public void shippedConsoleDefinitionBuildsTheExplorer() throws Exception {
        Properties props = new Properties();
        // Resources come from the system class loader; a missing file gives null here and a
        // NullPointerException.
        props.load(ClassLoader.getSystemResource("resources/iaconsolemain.properties").openStream());
        // configFile names the resource path of the console definition that ConsoleMain loads.
        URL config = ClassLoader.getSystemResource(props.getProperty("configFile"));

        ConsoleAppCfgMgr mgr = new ConsoleAppCfgMgr();
        mgr.init(config);
        assertEquals(1, mgr.getConsoleAppCfgs().size());
        ExtendedConsoleAppCfg cfg = (ExtendedConsoleAppCfg) mgr.getConsoleAppCfgs().get(0);
        assertEquals("Configuration", cfg.getTitle());
        assertTrue(cfg.getMainLine() instanceof ConfigExplorer);
        // These counts follow the shipped definition; changing its menus or popup items changes
        // them.
        assertEquals(3, cfg.getMainMenu().getMenuCount());
        assertNotNull(cfg.getMainToolBar());
        // The names must match the action ids in the definition, since the explorer looks them up
        // by these names.
        for (String action : new String[] {"edit.new.scope", "edit.new.context", "edit.new.variable", "edit.delete"}) {
            assertNotNull(action, cfg.getAction(action));
        }
        assertEquals(5, cfg.getPopupMenu("PopupEditMenu").getComponentCount());
    }
}
