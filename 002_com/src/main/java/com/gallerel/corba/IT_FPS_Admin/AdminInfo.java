/*
 * Plain data pair of a string orb_name and an object reference object_template. AdminInfoHelper
 * fills and reads both directly through these public fields.
 */
package com.gallerel.corba.IT_FPS_Admin;

public final class AdminInfo
	implements org.omg.CORBA.portable.IDLEntity
{
	public String orb_name;
	public org.omg.CORBA.Object object_template;

	public AdminInfo()
	{
	} //ctor

	public AdminInfo(String orb_name, org.omg.CORBA.Object object_template)
	{
		this.orb_name = orb_name;
		this.object_template = object_template;
	} //ctor

} //class AdminInfo
