/*
 * Plain data carrier for a timestamp, a name, a Lookup reference and two FollowOption values;
 * CreateLinkHelper marshals the fields in declaration order.
 */
package com.gallerel.corba.trading.trader.IT_Trading;

import org.omg.CORBA.portable.IDLEntity;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.Lookup;

public final class CreateLink implements IDLEntity
{
        /**
         * Marshaled as a CORBA long long, a signed 64-bit value that fits a Java long without
         * loss.
         */
        public long timestamp;
    public String name;
    public Lookup target;
    public FollowOption pass_on_follow;
    public FollowOption limiting_follow;

    public CreateLink ()
    {
    } // ctor

    public CreateLink (long _timestamp, String _name, Lookup _target, FollowOption _pass_on_follow, FollowOption _limiting_follow)
    {
        timestamp = _timestamp;
        name = _name;
        target = _target;
        pass_on_follow = _pass_on_follow;
        limiting_follow = _limiting_follow;
    } // ctor

} // class CreateLink
