package com.gallerel.corba.egmiop_component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.gallerel.corba.IT_Binding.BindingManagerHelper;
import com.gallerel.corba.IT_EGMIOP_Component.EGMIOPComponent;
import com.gallerel.corba.IT_EGMIOP_Component.EGMIOPComponentHelper;
import com.gallerel.corba.IT_EGMIOP_Component.TAG_IONA_EGMIOP;
import com.gallerel.corba.IT_EGMIOP_Component.TAG_IONA_MULTICAST_RELIABITY_PROTOCOL;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.IORManager;
import com.gallerel.corba.IT_IOR.IORManagerHelper;
import com.gallerel.corba.IT_IOR.MCProfileFactoryHelper;
import com.gallerel.corba.IT_IOR.StandardProfile;
import com.gallerel.corba.IT_URL.RegistryHelper;
import com.gallerel.corba.art.binding.IORProxy;

import java.lang.reflect.Field;

import org.junit.Test;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * The egmiop_component plug-in (ORB name demos.egmiop_component) turns corbaloc:egmiop URLs into
 * references and decodes the egmiop components of references. It is licensed ("Multicast"):
 * unlicensed it registers nothing. The group address is only written into the reference, never
 * contacted.
 */
public class EGMIOPComponentTest
{
    /** An object key of this ORB: the ":>" marker, then the segments "poa" and "obj". */
    private static final String URL = "corbaloc:egmiop:1.0@239.255.0.1:23050/%3a%3e%03poa%03obj";

    /** Args: an object URL, then ORB arguments; prints the components of its first profile. */
    public static void main(String[] args)
    {
        ORB orb = ORB.init(args, null);
        try
        {
            for (Component c : components(orb.string_to_object(args[0])))
                System.out.println(c);
        }
        catch (BAD_PARAM ex)
        {
            System.out.println("refused: " + ex.getMessage());
        }
        orb.shutdown(true);
    }

    private static Component[] components(org.omg.CORBA.Object obj)
    {
        // This cast requires a reference built by this ORB. Its delegate is the IORProxy that
        // holds the decoded IOR.
        IORProxy proxy = (IORProxy)((ObjectImpl)obj)._get_delegate();
        // Only the first profile is read. The cast throws ClassCastException if that profile is
        // not a StandardProfile.
        return ((StandardProfile)proxy.get_ior().profiles()[0]).components();
    }

    private static void set(Object state, String field, Object value) throws Exception
    {
        // The field names must match the declared fields of the state class. A rename shows up
        // here as NoSuchFieldException rather than a compile error.
        Field f = EGMIOPComponentPerORBStateImpl.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(state, value);
    }

    @Test
    public void urlGivesReferenceWhoseComponentsDecode() throws Exception
    {
        ORB orb = ORB.init(new String[] { "-ORBname", "demos.egmiop_component" }, null);
        try
        {
            try
            {
                // While unlicensed, no egmiop protocol is registered, so the URL must be refused
                // with BAD_PARAM.
                orb.string_to_object(URL);
                fail("unlicensed plug-in took the egmiop URL");
            }
            catch (BAD_PARAM expected) {}

            // Behind the licence check: what the licensed per-ORB state builds and registers.
            EGMIOPComponentPerORBStateImpl state = new EGMIOPComponentPerORBStateImpl(orb);
            // These reflective sets fill the fields that the licensed start-up would fill. The
            // calls below read them back through the state, so they must come first.
            IORManager iors = IORManagerHelper.narrow(orb.resolve_initial_references("IT_IORManager"));
            set(state, "m_binding_manager",
                BindingManagerHelper.narrow(orb.resolve_initial_references("IT_BindingManager")));
            set(state, "m_ior_manager", iors);
            set(state, "m_egmiop_component_factory", new EGMIOPComponentFactoryImpl(orb));
            set(state, "m_multi_component_profile_factory",
                MCProfileFactoryHelper.narrow(iors.find_profile_factory(1)));
            MulticastReliabilityProtocolComponentFactoryImpl reliability =
                new MulticastReliabilityProtocolComponentFactoryImpl(orb);
            // This reads the factory set above. Registering it makes references carrying the
            // egmiop tag decodable.
            iors.register_component_factory(TAG_IONA_EGMIOP.value, state.egmiop_component_factory());
            // Registered here so that find_component_factory below returns this same factory
            // instance.
            iors.register_component_factory(TAG_IONA_MULTICAST_RELIABITY_PROTOCOL.value, reliability);
            // The protocol is added last, once the state it is given has all its fields set.
            RegistryHelper.narrow(orb.resolve_initial_references("IT_URLRegistry"))
                .add_protocol(EGMIOPURLProtocolImpl.PROTOCOL_STRING, new EGMIOPURLProtocolImpl(state));

            // This round trip goes through a stringified IOR, so the components checked below are
            // decoded from octets.
            String ior = orb.object_to_string(orb.string_to_object(URL));
            // The egmiop component is expected to come first in the profile.
            EGMIOPComponent egmiop = EGMIOPComponentHelper.narrow(components(orb.string_to_object(ior))[0]);
            // The host and port come from the URL. The group address is only written into the
            // reference and never contacted.
            assertEquals("239.255.0.1", egmiop.address());
            assertEquals(23050, egmiop.port());

            // Decoded from its octets, a component is the factory's one instance for its value.
            Component mrp = reliability.get_multicast_reliability_protocol_component("PGMP".toCharArray());
            // Decoding this component's own octets must give back the cached instance, not an
            // equal copy.
            assertSame(mrp, iors.find_component_factory(TAG_IONA_MULTICAST_RELIABITY_PROTOCOL.value)
                .get_component(TAG_IONA_MULTICAST_RELIABITY_PROTOCOL.value, mrp.octets()));
        }
        finally
        {
            orb.shutdown(true);
        }
    }
}
