package com.gallerel.corba.notify.console;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The console's check of a filter constraint before it goes to the service.
 */
public class ExtendedTclParserTest
{
    @Test
    public void inAndExistNeedAnIdentifierAndANumberNeedsDigits()
    {
        // The right side of "in" and the operand of "exist" must be an identifier, not a number. A
        // lone "-" or "." is not a number, while "-1.5" and ".5" are.
        assertFalse(new ExtendedTclParser("$a in 5").parse());
        assertFalse(new ExtendedTclParser("exist 5").parse());
        assertFalse(new ExtendedTclParser("$a == -").parse());
        assertFalse(new ExtendedTclParser("$a == .").parse());

        assertTrue(new ExtendedTclParser("$a in $.seq").parse());
        assertTrue(new ExtendedTclParser("exist $a").parse());
        assertTrue(new ExtendedTclParser("$a == -1.5").parse());
        assertTrue(new ExtendedTclParser("$a == .5").parse());
    }
}
