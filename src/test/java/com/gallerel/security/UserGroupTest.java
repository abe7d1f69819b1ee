package com.gallerel.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A user added to a group carries the group among its principals until it is removed again.
 */
public class UserGroupTest {

    @Test
    public void removedMemberNoLongerHoldsGroup() {
        User user = new User("bob");
        UserGroup group = new UserGroup("staff");
        group.addMember(user);
        assertTrue(user.getPrincipals().contains(group));

        // removeMember reports true for a real member. Removal also has to take the group out of
        // the user's principals, while the user's own principal, equal by name, stays.
        assertTrue(group.removeMember(user));
        assertFalse(group.isMember(user));
        assertFalse(user.getPrincipals().contains(group));
        assertTrue(user.getPrincipals().contains(new UserPrincipal("bob")));
    }
}
