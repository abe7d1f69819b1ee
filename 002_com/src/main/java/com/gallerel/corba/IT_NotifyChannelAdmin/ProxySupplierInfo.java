/*
 * Plain data record of five int fields, a short state and an object reference.
 * ProxySupplierInfoHelper marshals it one field at a time in declaration order.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 *	Generated from IDL definition of struct "ProxySupplierInfo"
 */

public final class ProxySupplierInfo
	implements org.omg.CORBA.portable.IDLEntity
{
	public ProxySupplierInfo(){
	}
	public ProxySupplierInfo(
		int queue_size,int total_retries,int current_retries,int discards,int event_counter,short state,org.omg.CORBA.Object client){
		this.queue_size=queue_size;
		this.total_retries=total_retries;
		this.current_retries=current_retries;
		this.discards=discards;
		this.event_counter=event_counter;
		this.state=state;
		this.client=client;
	}
	/**
	 * Each int travels as an IDL unsigned long, so a value above 2147483647 shows up negative in
	 * Java; for example, 3000000000 reads as -1294967296.
	 */
	public int	queue_size;
	public int	total_retries;
	public int	current_retries;
	public int	discards;
	public int	event_counter;
	public short	state;
	public org.omg.CORBA.Object	client;
}
