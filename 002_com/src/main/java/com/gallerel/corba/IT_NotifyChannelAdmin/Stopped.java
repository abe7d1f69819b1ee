/*
 * Holds a single short constant, 3, exposed as the interface field value.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

 public interface Stopped
 {
 
 	public final static short value = (short)3;
 }
