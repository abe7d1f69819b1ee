/*
 * Lets a servant be built from any object implementing ProxyPushSupplierOperations instead of
 * subclassing the skeleton. Every operation, MyAdmin and MyType included, is forwarded unchanged
 * to the held delegate, so results and exceptions come straight from it. The delegate can be
 * swapped at run time, and a POA given at construction overrides the default POA.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CosEventChannelAdmin.AlreadyConnected;
import org.omg.CosEventChannelAdmin.TypeError;
import org.omg.CosEventComm.PushConsumer;
import org.omg.CosNotification.EventType;
import org.omg.CosNotification.NamedPropertyRangeSeqHolder;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.MappingFilter;

public class ProxyPushSupplierPOATie
	extends ProxyPushSupplierPOA
{
    /**
     * The implementation that receives every call; the one-argument _delegate method replaces it.
     */
    private ProxyPushSupplierOperations _delegate;
    
    /**
     * Stays null unless set by the two-argument constructor.
     */
    private org.omg.PortableServer.POA _poa;
    
    public ProxyPushSupplierPOATie( ProxyPushSupplierOperations delegate )
    {
    	_delegate = delegate;
    }
    
    public ProxyPushSupplierPOATie( ProxyPushSupplierOperations delegate, org.omg.PortableServer.POA poa )
    {
    	_delegate = delegate;
        _poa = poa;
    }
    
    public ConsumerAdmin MyAdmin()
    {
    	return( _delegate.MyAdmin() );
    }
    
    public ProxyType MyType()
    {
    	return( _delegate.MyType() );
    }
    
	/**
	 * Returns the POA given at construction, or the servant's default when none was given.
	 */
	public org.omg.PortableServer.POA _default_POA()
    {
    	if (_poa != null)
        	return( _poa );
        else
        	return( super._default_POA() );
    }
    
    /**
     * Accessor and mutator for the delegate; calls made after a swap go to the new object.
     */
    public ProxyPushSupplierOperations _delegate()
    {
    	return( _delegate );
    }
    
    public void _delegate( ProxyPushSupplierOperations delegate )
    {
    	_delegate = delegate;
    }
    
	/**
	 * Returns the delegate's result unchanged. The remaining operations forward in the same way,
	 * passing their arguments through as given and letting declared exceptions such as
	 * FilterNotFound or UnsupportedQoS rise from the delegate.
	 */
	public int add_filter( Filter new_filter )
	{
    	return( _delegate.add_filter( new_filter ) );
    }
    
	public void connect_any_push_consumer( PushConsumer push_consumer ) throws AlreadyConnected, TypeError
	{
    	_delegate.connect_any_push_consumer( push_consumer );
        
        return;
    }
    
	public void disconnect_push_supplier()
	{
    	_delegate.disconnect_push_supplier();
        
        return;
    }
    
	public int[] get_all_filters()
	{
    	return( _delegate.get_all_filters() );
    }
    
	public Filter get_filter( int filter ) throws FilterNotFound
	{
    	return( _delegate.get_filter( filter ) );
    }
    
	public Property[] get_qos()
	{
    	return( _delegate.get_qos() );
    }
    
	public MappingFilter lifetime_filter()
	{
    	return( _delegate.lifetime_filter() );
    }
    
	public void lifetime_filter( MappingFilter _val )
	{
    	_delegate.lifetime_filter( _val );
        
        return;
    }
    
	public EventType[] obtain_offered_types( ObtainInfoMode mode )
	{
    	return( _delegate.obtain_offered_types( mode ) );
    }
    
	public MappingFilter priority_filter()
	{
    	return( _delegate.priority_filter() );
    }
    
	public void priority_filter( MappingFilter _val )
	{
    	_delegate.priority_filter( _val );
        
        return;
    }
    
	public void remove_all_filters()
	{
    	_delegate.remove_all_filters();
        
        return;
    }
    
	public void remove_filter( int filter ) throws FilterNotFound
	{
    	_delegate.remove_filter( filter );
        
        return;
    }
    
	public void resume_connection() throws NotConnected, ConnectionAlreadyActive
	{
    	_delegate.resume_connection();
        
        return;
    }
    
	public void set_qos( Property[] qos ) throws UnsupportedQoS
	{
    	_delegate.set_qos( qos );
        
        return;
    }
    
	public void subscription_change( EventType[] added, EventType[] removed ) throws InvalidEventType
	{
    	_delegate.subscription_change( added, removed );
        
        return;
    }
    
	public void suspend_connection() throws NotConnected, ConnectionAlreadyInactive
	{
    	_delegate.suspend_connection();
        
        return;
    }
    
	public void validate_event_qos( Property[] required_qos, NamedPropertyRangeSeqHolder available_qos ) throws UnsupportedQoS
	{
    	_delegate.validate_event_qos( required_qos, available_qos );
        
        return;
    }
    
	public void validate_qos( Property[] required_qos, NamedPropertyRangeSeqHolder available_qos ) throws UnsupportedQoS
	{
    	_delegate.validate_qos( required_qos, available_qos );
        
        return;
    }
    
} // class ProxyPushSupplierPOATie
