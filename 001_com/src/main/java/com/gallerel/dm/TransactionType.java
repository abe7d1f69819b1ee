/*
 * Holds one transaction's version, name, type, description and id, set through the constructor and
 * read by getters. toString joins type, version and name with slashes, for example "A/1/B".
 */
package com.gallerel.dm;

public class TransactionType
{
	long id_;
	String version_;
	String name_;
	String type_;
	String desc_;
	
	public TransactionType( String version, String name, String type, String desc, long id )
	{
		this.id_ = id;
		this.version_ = version;
		this.name_ = name;
		this.type_ = type;
		this.desc_ = desc;
	}
	
	public String getVersion()
	{
		return( this.version_ );
	}
	
	public String getName()
	{
		return( this.name_ );
	}
	
	public String getType()
	{
		return( this.type_ );
	}
	
	public long getID()
	{
		return( this.id_ );
	}
	
	public String getDesc()
	{
		return( this.desc_ );
	}
	
	public String toString()
	{
		return( type_ + "/" + this.version_ + "/" + this.name_ );
	}
}
