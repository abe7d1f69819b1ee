package com.gallerel.corba.atli2.ip;

import static org.junit.Assert.assertArrayEquals;

import java.net.InetAddress;

import org.junit.Test;

public class IPAddressUtilityTest
{
    @Test
    public void ipv6LiteralsGiveTheirAddressAndBack() throws Exception
    {
        // The loopback, a link-local address, one with a "::" gap in the middle, and one with no
        // gap.
        String[] literals = { "::1", "fe80::1", "2001:db8::ff00:42:8329",
                              "1:2:3:4:5:6:7:8" };
        // Each literal is checked both ways against the JDK parser. octetify must give the same 16
        // bytes as getByName, and the text from stringify must parse back to those bytes, whatever
        // compressed form it uses.
        for (int i = 0; i < literals.length; i++) {
            byte[] octets = InetAddress.getByName(literals[i]).getAddress();
            assertArrayEquals(literals[i], octets,
                              IPAddressUtility.octetify_ipv6_literal(literals[i]));
            String text = IPAddressUtility.stringify_ipv6_octets(octets);
            assertArrayEquals(text, octets, InetAddress.getByName(text).getAddress());
        }
    }
}
