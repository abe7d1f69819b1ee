package com.gallerel.corba.art.dynany;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Decimal text of a fixed value as DynFixed.set_value reads it.
 */
public class fixed_decTest
{
    @Test
    public void keepsTheZerosOfAWholeNumber() throws Exception
    {
        // A number without a dot keeps its trailing zeros: "100" stays "100" with 3 integer
        // digits, not "1".
        fixed_dec whole = new fixed_dec("100");
        assertEquals("100", whole.get_fixed_string());
        assertEquals(3, whole.integer_digits());
        // after a dot, trailing zeros still go
        assertEquals("-12.34", new fixed_dec("  -0012.3400D").get_fixed_string());
    }
}
