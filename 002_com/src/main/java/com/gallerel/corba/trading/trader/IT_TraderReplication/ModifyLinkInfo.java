/*
 * Plain value holding one link-modification record: a timestamp, a name and two FollowOption
 * settings, kept in public fields that ModifyLinkInfoHelper reads and writes directly.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.portable.IDLEntity;
import org.omg.CosTrading.FollowOption;

final public class ModifyLinkInfo
    implements IDLEntity
{
    public long timestamp;
    public String name;
    public FollowOption pass_on_follow;
    public FollowOption limiting_follow;
    public ModifyLinkInfo()
    {
    }

    public ModifyLinkInfo(long timestamp, String name, FollowOption pass_on_follow, FollowOption limiting_follow)
    {
        this.timestamp = timestamp;
        this.name = name;
        this.pass_on_follow = pass_on_follow;
        this.limiting_follow = limiting_follow;
    }
}
