package com.gallerel.corba.security.authorization;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ActionMapImporterTest
{
    @Test
    public void wildCardPatternMatchesFromTheStart()
    {
        assertTrue(ActionMapImporter.isWildCarded("get_balance", "get*", "*"));
        assertFalse(ActionMapImporter.isWildCarded("forget_balance", "get*", "*"));
    }
}
