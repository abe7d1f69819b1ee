package com.gallerel.corba.trading.trader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.trading.console.offer.OfferController;
import com.gallerel.corba.trading.console.type.TypeController;
import com.gallerel.corba.trading.console.util.Connection;
import com.gallerel.corba.trading.console.util.TraderModel;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.TCKind;
import org.omg.CosTrading.IllegalConstraint;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.LookupPackage.SpecifiedProps;
import org.omg.CosTrading.OfferIteratorHolder;
import org.omg.CosTrading.OfferSeqHolder;
import org.omg.CosTrading.PolicyNameSeqHolder;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.Register;
import org.omg.CosTradingRepos.ServiceTypeRepository;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyMode;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.IdUniquenessPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.RequestProcessingPolicyValue;
import org.omg.PortableServer.ServantRetentionPolicyValue;

/**
 * The trader's start stops at its licence check (no licence is installed). Behind the check the
 * trader's parts are built as TradingService_R.run builds them once the licence is granted (a
 * memory store, no IFR, nil references allowed), on a trader POA with transient ids, and used
 * through their references, by a client and by the trading console's model.
 */
public class TraderTest
{
    private static ORB orb;
    private static ServiceTypeRepository repos;
    private static Register register;
    private static Lookup lookup;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void buildTraderBehindLicence() throws Exception
    {
        orb = ORB.init(new String[] { "-ORBname", "iona_services.trader" }, null);
        EventLog log = EventLogHelper.narrow(orb.resolve_initial_references("IT_EventLog"));
        POA root = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        Policy[] policies = {
            root.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID),
            root.create_id_uniqueness_policy(IdUniquenessPolicyValue.UNIQUE_ID),
            root.create_servant_retention_policy(ServantRetentionPolicyValue.RETAIN),
            root.create_request_processing_policy(RequestProcessingPolicyValue.USE_ACTIVE_OBJECT_MAP_ONLY),
            root.create_lifespan_policy(LifespanPolicyValue.TRANSIENT) };
        POA poa = root.create_POA("TradingServicePOA", root.the_POAManager(), policies);

        DBManager db = new DBManager_impl(orb, null, 1);
        Repository_impl reposImpl = new Repository_impl(orb, log, poa, db, false);
        poa.activate_object_with_id(Repository_impl.get_object_id_string().getBytes(), reposImpl);
        repos = reposImpl._this();

        TradingAdmin_impl itAdmin = new TradingAdmin_impl(poa, new TradingService_R());
        Register_impl reg = new Register_impl(orb, log, poa, db, false, true, 0, null);
        Lookup_impl look = new Lookup_impl(orb, log, poa, db, itAdmin);
        Proxy_impl proxy = new Proxy_impl(orb, log, poa, db, 0);
        Link_impl link = new Link_impl(orb, log, poa, db);
        Admin_impl admin = new Admin_impl(orb, log, poa, repos, reg, look, proxy, link, db);
        reg.setAdmin(admin);
        look.setAdmin(admin);
        proxy.setAdmin(admin);
        link.setAdmin(admin);
        poa.activate_object_with_id(TradingAdmin_impl.get_object_id_string().getBytes(), itAdmin);
        poa.activate_object_with_id(Register_impl.get_object_id_string().getBytes(), reg);
        poa.activate_object_with_id(Lookup_impl.get_object_id_string().getBytes(), look);
        poa.activate_object_with_id(Proxy_impl.get_object_id_string().getBytes(), proxy);
        poa.activate_object_with_id(Link_impl.get_object_id_string().getBytes(), link);
        poa.activate_object_with_id(Admin_impl.get_object_id_string().getBytes(), admin);
        root.the_POAManager().activate();
        Thread run = new ORBRun(orb);
        run.setDaemon(true);
        run.start();
        register = reg._this();
        lookup = look._this();
    }

    @AfterClass
    public static void stop()
    {
        if (orb != null)
            orb.shutdown(false);
    }

    @Test
    public void startStopsAtTheLicenceCheck() throws Exception
    {
        File out = dir.newFile("trader.log");
        File refs = new File(dir.getRoot(), "trader.ref");
        Process trader = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            TradingService_R.class.getName(), "prepare", "-publish_to_file=" + refs.getPath())
            .redirectErrorStream(true).redirectOutput(out).start();
        assertTrue("trader did not end", trader.waitFor(60, TimeUnit.SECONDS));
        String text = Files.readString(out.toPath());
        assertTrue(text, text.contains("Failed to acquire license for EnterpriseServices/Trader"));
        assertFalse(text, refs.exists() && Files.readString(refs.toPath()).contains("IOR:"));
    }

    @Test
    public void lookupReturnsTheMatchingOffersInPreferenceOrder() throws Exception
    {
        repos.add_type("Printer", "IDL:Printer:1.0", new PropStruct[] {
            new PropStruct("name", orb.get_primitive_tc(TCKind.tk_string), PropertyMode.PROP_MANDATORY),
            new PropStruct("ppm", orb.get_primitive_tc(TCKind.tk_long), PropertyMode.PROP_NORMAL),
            new PropStruct("cost", orb.get_primitive_tc(TCKind.tk_double), PropertyMode.PROP_NORMAL) },
            new String[0]);
        export("laser", 20, 1.5);
        export("inkjet", 8, 0.5);
        export("colour", 30, 3.0);

        assertArrayEquals(new String[] { "colour", "laser" },
                          names(query("ppm > 10 and name ~ 'r'", "max ppm")));
        assertArrayEquals(new String[] { "inkjet", "laser" },
                          names(query("cost < 2.0", "min cost")));

        try {
            query("ppm >", "first");
            fail("a constraint that does not parse is accepted");
        } catch (IllegalConstraint expected) {
            assertEquals("ppm >", expected.constr);
        }
    }

    @Test
    public void tradingConsoleListsTheTradersTypesAndOffers() throws Exception
    {
        repos.add_type("Fax", "IDL:Fax:1.0", new PropStruct[] {
            new PropStruct("name", orb.get_primitive_tc(TCKind.tk_string), PropertyMode.PROP_MANDATORY) },
            new String[0]);
        Any n = orb.create_any();
        n.insert_string("office");
        String id = register.export(lookup, "Fax", new Property[] { new Property("name", n) });

        // the console's model and lists, as its window builds them on a connection to the trader
        TraderModel model = new TraderModel(null);
        model.setConnection(new Connection(lookup));
        TypeController types = new TypeController(null, model);
        types.refresh();
        OfferController offers = new OfferController(null, model);
        offers.refresh();

        assertNotNull(types.findItem("Fax"));
        assertNotNull(offers.findItem(id));
        assertNull(offers.findItem("Fax~999~0"));
    }

    @Test
    public void unsignedLongLongComparesInSixtyFourBits()
    {
        Any big = orb.create_any();
        big.insert_ulonglong(1L << 32);
        assertTrue(new Value((short) 1).lessThan(new Value(orb, big)));
    }

    @Test
    public void generatedRequestIdsAreEachNew()
    {
        RequestHistory history = new RequestHistory();
        for (int i = 0; i < 200; i++)
            assertTrue("request " + i, history.add(history.generateRequestId("stem".getBytes())));
    }

    private static void export(String name, int ppm, double cost) throws Exception
    {
        Any n = orb.create_any();
        n.insert_string(name);
        Any p = orb.create_any();
        p.insert_long(ppm);
        Any c = orb.create_any();
        c.insert_double(cost);
        register.export(lookup, "Printer",
                        new Property[] { new Property("name", n), new Property("ppm", p),
                                         new Property("cost", c) });
    }

    private static Property[][] query(String constraint, String preference) throws Exception
    {
        SpecifiedProps all = new SpecifiedProps();
        all.__default(org.omg.CosTrading.LookupPackage.HowManyProps.all);
        OfferSeqHolder offers = new OfferSeqHolder();
        OfferIteratorHolder itr = new OfferIteratorHolder();
        lookup.query("Printer", constraint, preference, new org.omg.CosTrading.Policy[0], all, 10,
                     offers, itr, new PolicyNameSeqHolder());
        assertNull(itr.value);
        Property[][] result = new Property[offers.value.length][];
        for (int i = 0; i < result.length; i++)
            result[i] = offers.value[i].properties;
        return result;
    }

    private static String[] names(Property[][] offers)
    {
        String[] result = new String[offers.length];
        for (int i = 0; i < offers.length; i++)
            for (Property p : offers[i])
                if (p.name.equals("name"))
                    result[i] = p.value.extract_string();
        return result;
    }
}
