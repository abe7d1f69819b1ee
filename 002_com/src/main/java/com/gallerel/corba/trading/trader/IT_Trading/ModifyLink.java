package com.gallerel.corba.trading.trader.IT_Trading;

/**
 * Struct for IDL type 'ModifyLink' 
 *  
 */
public final class ModifyLink
	implements org.omg.CORBA.portable.IDLEntity
{ 
	/**
	 * Public member. 
	 */
    public long timestamp;
	/**
	 * Public member. 
	 */
    public java.lang.String name;
	/**
	 * Public member. 
	 */
    public org.omg.CosTrading.FollowOption pass_on_follow;
	/**
	 * Public member. 
	 */
    public org.omg.CosTrading.FollowOption limiting_follow;
    /**
     * The no-argument form leaves name and both FollowOption fields null and timestamp at 0.
     */
    public ModifyLink() { }

	/**
	 * Struct constructor.
	 * <p>
	 * This member initializes the struct fields directly.
	 *  
	 * @param __timestamp the member timestamp
	 * @param __name the member name
	 * @param __pass_on_follow the member pass_on_follow
	 * @param __limiting_follow the member limiting_follow
	 */
    public ModifyLink(
        long __timestamp,
        java.lang.String __name,
        org.omg.CosTrading.FollowOption __pass_on_follow,
        org.omg.CosTrading.FollowOption __limiting_follow
    )
    {
        // Stores each argument directly, so the caller shares the reference values.
        timestamp = __timestamp;
        name = __name;
        pass_on_follow = __pass_on_follow;
        limiting_follow = __limiting_follow;
    }

} // class ModifyLink
