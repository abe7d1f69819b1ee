package com.gallerel.management.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;
import com.gallerel.corba.IT_ORBPlugIn.PerORBState;
import com.gallerel.corba.IT_PlugIn.PlugInManagerPackage.AlreadyRegistered;
import com.gallerel.corba.art.artimpl.RemoteCallTest;
import com.gallerel.corba.art.plugin.PlugInManagerImpl;
import com.gallerel.management.logging.collector.CollectorPerORBState;
import com.gallerel.management.logging.collector.CollectorPlugIn;
import com.gallerel.management.logging.collector.MBeanStatsSamplerImpl;
import com.gallerel.management.logging.collector.ManagementStatisticsCollectorImpl;
import com.gallerel.management.logging.log4jappender.TimeBasedRollingFileAppender;
import com.gallerel.management.logging.mbean_monitoring.MBeanStatisticsProviderImpl;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * A server ORB with the response-time logger: a call on it is written as a performance log line
 * (operation, count, response times) through the collector's rolling log4j appender. The MBean
 * sampler queries every provider of the collector.
 */
public class ResponseTimeLoggerTest {

    /** Starts the collector the way CollectorPlugIn does once its licence check has passed. */
    public static class LicensedCollector extends LocalObject implements ORBPlugIn {
        public LicensedCollector() {
            try {
                PlugInManagerImpl.instance().register_plugin(this);
            } catch (AlreadyRegistered e) {
            }
        }

        public short type() {
            return 0;
        }

        public String name() {
            return CollectorPlugIn.PLUGIN_NAME;
        }

        public PerORBState ORB_init(ORB orb) {
            return new CollectorPerORBState(orb);
        }
    }

    @Test
    public void callIsWrittenToThePerformanceLog() throws Exception {
        File dir = Files.createTempDirectory("rtl").toFile();
        File log = new File(dir, "bank.log");
        String cfg;
        try (InputStream in = getClass().getResourceAsStream("/default-domain.cfg")) {
            cfg = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        cfg += "plugins:it_response_time_collector:ClassName = \"" + LicensedCollector.class.getName() + "\";\n"
            + "bank {\n"
            + " orb_plugins = [\"local_log_stream\", \"iiop_profile\", \"giop\", \"iiop\", \"portable_interceptor\","
            + " \"it_response_time_collector\", \"it_response_time_logger\"];\n"
            + " binding:server_binding_list = [\"it_response_time_logger\", \"\"];\n"
            + " plugins:it_response_time_collector:period = \"1\";\n"
            + " plugins:it_response_time_collector:server-id = \"bank\";\n"
            + " plugins:it_response_time_collector:log_properties = [\"log4j.rootCategory=INFO, A1\","
            + " \"log4j.appender.A1=com.gallerel.management.logging.log4jappender.TimeBasedRollingFileAppender\","
            + " \"log4j.appender.A1.File=" + log.getPath() + "\", \"log4j.appender.A1.MaxLogFiles=3\","
            + " \"log4j.appender.A1.layout=org.apache.log4j.PatternLayout\","
            + " \"log4j.appender.A1.layout.ConversionPattern=%d{ISO8601} %m%n\"];\n"
            + "};\n";
        Files.write(new File(dir, "perf.cfg").toPath(), cfg.getBytes(StandardCharsets.UTF_8));

        ORB server = ORB.init(new String[] {"-ORBconfig_domains_dir", dir.getPath(), "-ORBdomain_name", "perf",
                                            "-ORBname", "bank"}, null);
        ORB client = null;
        try {
            POA root = POAHelper.narrow(server.resolve_initial_references("RootPOA"));
            root.the_POAManager().activate();
            String ior = server.object_to_string(root.servant_to_reference(new RemoteCallTest.Adder()));

            client = ORB.init(new String[0], null);
            ObjectImpl adder = (ObjectImpl) client.string_to_object(ior);
            OutputStream request = adder._request("add", true);
            request.write_long(20);
            request.write_long(22);
            adder._invoke(request).read_long();

            String text = "";
            for (int i = 0; i < 100 && !text.contains("operation=add"); i++) {
                Thread.sleep(100);
                text = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
            }
            assertTrue(text, text.matches("(?s).*\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d,\\d+ server=bank \\[ operation=add \\] "
                                          + "count=1 avg=\\d+ max=\\d+ min=\\d+ int=\\d+ oph=\\d+.*"));
        } finally {
            if (client != null) {
                client.shutdown(true);
            }
            server.shutdown(true);
        }
    }

    @Test
    public void rolloverOfARelativeLogPathKeepsMaxLogFiles() throws Exception {
        File dir = Files.createTempDirectory("roll").toFile();
        File log = new File(dir, "perf.log");
        long old = System.currentTimeMillis() - 3 * 3600000L;
        String[] names = {"perf.log.1", "perf.log.2", "perf.log"};
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i]);
            Files.write(f.toPath(), "x\n".getBytes(StandardCharsets.UTF_8));
            f.setLastModified(old + i * 60000L);
        }
        TimeBasedRollingFileAppender appender = new TimeBasedRollingFileAppender();
        appender.setFile(new File("").getAbsoluteFile().toPath().relativize(log.toPath()).toString());
        appender.setSchedule(0);
        appender.setDatePattern("'.'yyyy-MM-dd-HH-mm");
        appender.setMaxLogFiles(1);
        appender.setLayout(new PatternLayout("%m%n"));
        appender.activateOptions();
        appender.doAppend(new LoggingEvent("perf", Logger.getLogger("perf"), Level.INFO, "line", null));
        // the old log was rolled and, of the three rolled files, only the newest one is kept
        assertEquals(2, dir.list().length);
        assertTrue(log.exists() && !new File(dir, "perf.log.1").exists() && !new File(dir, "perf.log.2").exists());
    }

    @Test
    public void providerRegisteredDuringASamplingPassDoesNotEndThePass() {
        final ManagementStatisticsCollectorImpl collector = new ManagementStatisticsCollectorImpl();
        final int[] queried = {0};
        for (int i = 0; i < 2; i++) {
            collector.registerMBeanStatisticsProvider(new MBeanStatisticsProviderImpl("d:n=" + i, "A", "a") {
                public void queryMBean() {
                    queried[0]++;
                    // as another thread registering a provider while the sampler runs
                    collector.registerMBeanStatisticsProvider(new MBeanStatisticsProviderImpl("d:n=x", "A", "a"));
                }
            });
        }
        new MBeanStatsSamplerImpl(collector).sampleStatistics(0);
        assertEquals(2, queried[0]);
    }
}
