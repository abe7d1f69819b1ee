package com.gallerel.servlet.IT_ServletPolicy;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

/**
 * An AuthConstraint inserted into an Any, new or already used, is the one extracted from it.
 */
public class AuthConstraintHelperTest
{
    @Test
    public void insertedConstraintIsExtracted()
    {
        // A fresh ORB for this test only; it is shut down in finally even when an assertion fails.
        ORB orb = ORB.init(new String[0], null);
        try {
            Any any = orb.create_any();
            AuthConstraintHelper.insert(any, new AuthConstraint(new String[] { "admin" }));
            assertArrayEquals(new String[] { "admin" }, AuthConstraintHelper.extract(any).role_names);
            // Inserting into an Any that already holds a value must replace it, so the two-element
            // sequence comes back and not the earlier one.
            AuthConstraintHelper.insert(any, new AuthConstraint(new String[] { "user", "guest" }));
            assertArrayEquals(new String[] { "user", "guest" }, AuthConstraintHelper.extract(any).role_names);
        } finally {
            orb.shutdown(true);
        }
    }
}
