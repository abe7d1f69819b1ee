/*
 * Event log for one ORB. Each report carries a subsystem name and a level bit, which is tested
 * against that subsystem's filter mask, or the default mask if it has none. Records that pass go
 * to every registered LogStream, or to a standard-error bootstrap stream when none is registered.
 * The IT_Configuration settings decide whether delivery is direct or runs through a work queue
 * whose items call back into report_*_to_streams; they also supply the filters and the remote
 * streams attached in startup. Filter changes notify observers registered under the same subsystem
 * name.
 */
package com.gallerel.corba.art.eventlog;

import com.gallerel.common.management.MBeanWrappable;
import com.gallerel.common.management.MBeanWrapper;
import com.gallerel.common.management.MBeanWrapperInfoHelper;
import com.gallerel.corba.IT_Config.ConfigListHolder;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationHelper;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.FilterObserver;
import com.gallerel.corba.IT_Logging.FilterObserverRegistration;
import com.gallerel.corba.IT_Logging.LogStream;
import com.gallerel.corba.IT_Logging.LogStreamHelper;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.art.workqueue.AutomaticWorkQueueImpl;
import com.gallerel.management.jmx_iiop.IT_DynamicLoading;
import com.gallerel.management.jmx_iiop.IT_IIOPAdaptorServer;
import com.gallerel.management.jmx_iiop.Public.IIOPAdaptorServer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;

public class EventLogImpl extends LocalObject 
    implements EventLog,  EventLogImplMBean, MBeanWrappable
{
    /**
     * Sizing handed to AutomaticWorkQueueImpl in setUpWorkqueue, in argument order: queue
     * capacity, starting worker threads, then the two watermarks.
     */
    private final static int MAX_SIZE = 10;
    private final static int INITIAL_THREAD_NUM = 2;
    private final static int HIGH_WATER_MARK = 2;
    private final static int LOW_WATER_MARK = 8;

    public EventLogImpl(ORB orb)
    {
        // Stays false unless setUpWorkqueue finds event_log:log_asynch set and creates the queue.
        m_log_asynch = false;
        m_streams = new LinkedList();
        m_filters = new HashMap();
	m_filter_registrations = new HashMap();
	m_filter_reg_mutex = new Object();

        m_orb = orb;

        m_bootstrap_stream = new StdErrLogStream();

        // Generate a unique appid for this process/server
	String orb_id = OrbixWeb.ORB(m_orb).it_orb_id();
	String host;

        // retrieve our host name
        try
        {
            host = java.net.InetAddress.getLocalHost().toString();
        }
        catch( java.net.UnknownHostException e ) {
            host = "UnknownHost";
        }

	m_appid = orb_id + "@" + host;

        // grab this from the ORB via resolve_initial_refs
        setUpConfig();
        
        // Set up the workqueue
        setUpWorkqueue();

        // Set up the dynamic filters
        setUpFilters();

        // Stays false until enable_management runs; shutdown_complete and initializeMBean read it
        // to decide whether MBeans exist.
        m_management_enabled = false;
    }

    protected void finalize() throws java.lang.Throwable
    {
        m_streams.clear();
    }

    public String toString()
    {
        return "EventLogImpl";
    }

    private void
    setUpConfig()
    {
        org.omg.CORBA.Object conobj = null;

        try
        {
            // The ORB must supply an IT_Configuration reference. InvalidName is turned into
            // INITIALIZE, so the constructor fails without it.
            conobj = m_orb.resolve_initial_references("IT_Configuration");
            m_config = ConfigurationHelper.narrow(conobj);
        }
        catch (InvalidName e)
        {
            throw new INITIALIZE();
        }

        //
        // Get config parameters that affect other items
        //
        m_logFileName = FiltersConfigParser.getLogFileName(m_config);
    }

    private void
    setUpWorkqueue()
    {
        if ( m_config == null )
        {
            return;
        }

        BooleanHolder h = new BooleanHolder();

        //
	// Get value for the asynch_logging variable
        //
        try
        {
            // If the value is not a boolean, TypeMismatch is ignored and h keeps Java's default
            // false, so logging stays synchronous.
            m_config.get_boolean("event_log:log_asynch", h);
        }
        catch (TypeMismatch e) { }

        if ( h.value )
        {
            //
            // Create a workqueue
            //
            m_log_asynch = true;

            //
            // Create a work queue with MAX_SIZE queued events
            // INITIAL_THREAD_NUM Worker threads, and default 
            // High/Low watermarks
            m_workqueue = new AutomaticWorkQueueImpl(MAX_SIZE, INITIAL_THREAD_NUM,
                                                     HIGH_WATER_MARK, LOW_WATER_MARK,
                                                     this, m_orb, false, 0);
        }
    }

   private void
   setUpFilters()
   {
        //
        // Parse Filters
        //
        
        FiltersConfigParser.parse(m_config, this);
        
        
        // The parser calls default_filter_configured when the configuration names a default.
        // Otherwise the default becomes 0x70, which is the WARN (0x10), ERROR (0x20) and FATAL
        // (0x40) bits as named by filter_string.
        if (m_default_filter_configured == false)
        {
            // default to WARN, ERROR and FATAL

            m_default_filter = (short) 0x70;

        }

   }

   /**
    * Returns filtering to its unconfigured state: default 0x70, no per-subsystem masks, flag
    * cleared. No observers are notified.
    */
   void clear_all_filters()
   {
       //
       // Restore original defaults and clear the filter hash table.
       //
       m_default_filter = (short) 0x70;
       m_default_filter_configured = false;

       m_filters.clear();

   }

   void
   default_filter_configured()
   {
       // Lets setUpFilters keep a default set during parsing instead of overwriting it with 0x70.
       m_default_filter_configured = true;
   }


    public void
    register_stream(LogStream str)
    {
	// Locks on this, the same monitor the synchronized report methods hold while they iterate
	// m_streams, so adding a stream never overlaps a delivery loop.
	synchronized(this)
	{
	    m_streams.add(str);
	}
    }


    public FilterObserverRegistration
    register_filter_observer(java.lang.String subsys, FilterObserver obs)
    {
	FilterObserverRegistrationImpl ret_val;

	// Null arguments are rejected before any registration is created or stored.
	if((subsys == null) || (obs == null))
        {
	    throw new BAD_PARAM(1230242048,
				CompletionStatus.COMPLETED_NO);
        }

	ret_val = new FilterObserverRegistrationImpl(subsys, obs, this);

	synchronized(m_filter_reg_mutex)
	{
	    // Observers are grouped in one list per exact subsystem name. Registering the same
	    // observer twice creates two registrations, and each one is notified.
	    if(m_filter_registrations.containsKey(subsys))
	    {
		LinkedList temp = (LinkedList) 
		    m_filter_registrations.get(subsys);

		temp.add(ret_val);
	    }
	    else
	    {
		LinkedList temp = new LinkedList();

		temp.add(ret_val);
		m_filter_registrations.put(subsys, temp);
	    }
	}
	
	// The caller keeps this object; unregister_filter_observer later removes it from its
	// subsystem's list.
	return ret_val;
    }


    final void
    unregister_filter_observer(FilterObserverRegistration r)
    {
	synchronized(m_filter_reg_mutex)
	{
	    // An unknown subsystem makes this a no-op. Emptied lists stay in the map.
	    if(m_filter_registrations.containsKey(r.subsystem()))
	    {
		LinkedList temp = (LinkedList) m_filter_registrations.get(r.subsystem());

		temp.remove(r);
	    }
	}
    }


    public void
    startup()
    {
        LogStream stream = null;

        if (m_config == null)
        {
            return;
        }

        ConfigListHolder h = new ConfigListHolder();

        //
        // connect to remote log streams
        //
        try
        {
            // get_list returning false means no remote streams are configured, and
            // m_remote_streams stays null.
            if (m_config.get_list("event_log:remote_streams", h))
            {
                // The array is sized to the configured entries. An entry that fails to resolve
                // leaves a null slot at its index.
                m_remote_streams = new LogStream[h.value.length];

                for(int idx = 0; idx < h.value.length; idx++)
                {
                    try
                    {
                        // Each entry is a stringified object reference. A SystemException while
                        // resolving or narrowing it skips only that entry, and startup continues
                        // with the rest.
                        stream = LogStreamHelper.narrow( m_orb.string_to_object( h.value[idx] ) );

                        register_stream(stream);

                        m_remote_streams[idx] = stream;
                    }
                    catch(SystemException e) {}
                }
            }
        }
        catch (TypeMismatch e) { }
    }


    public void
    shutdown_server() { }


    public void
    shutdown_client() { }


    public void
    shutdown_complete()
    {
        // MBeans exist only if enable_management ran, so teardown is skipped otherwise.
        if (m_management_enabled) 
        {
            IIOPAdaptorServer adaptor = (IT_IIOPAdaptorServer) IT_DynamicLoading.getDefaultIIOPAdaptorServer();

            try 
            {                
                if (adaptor != null) 
                {
                    // get the MBeanServer from the adaptor
                    MBeanServer server = adaptor.getMBeanServer();
                        
                    // If the MBean instance is still registered in the 
                    // MBeanServer, then unregister it.
                    ObjectName oname;
                    // This name must match the one enable_management registered (domain, type, ORB
                    // id, name); otherwise the isRegistered check below misses it.
                    oname = new ObjectName(DEFAULT_DOMAIN_NAME +
                                           ":type=EventLog" +                                            
                                           ",orb=" + ((ORBImpl) m_orb).it_orb_id() + 
                                           ",name=EventLog");

                    if (server.isRegistered(oname)) 
                    {
                        server.unregisterMBean(oname);
                    }

                    // close any open log display
                    if (m_logFrame != null)
                        m_logFrame.close();

		    // unregister the log display

	            m_logFrameMBeanName = new ObjectName(DEFAULT_DOMAIN_NAME + ":" + LOG_FRAME_NAME +
	                                                 ",orb=" + ((ORBImpl) m_orb).it_orb_name());

                    // The LogFrame name is keyed by ORB name, not ORB id, which mirrors how
                    // enable_management built it.
                    if(server.isRegistered(m_logFrameMBeanName) == true)
                    {
                        server.unregisterMBean(m_logFrameMBeanName);
                    }
                }
            }
            catch (Exception ignore) {}
        }
        
        // The queue is created only when m_log_asynch is true, so this flag guards against a null
        // queue.
        if (m_log_asynch)
        {
            m_workqueue.shutdown(true);
        }

        // Removes only the streams this log attached in startup; streams registered by other
        // callers stay in m_streams.
        if (m_remote_streams != null)
        {
            for (int i = 0; i < m_remote_streams.length; i++)
            {
                m_streams.remove(m_remote_streams[i]);
            }
        }
    }


    public short
    get_filter(String s)
    {
        short ret_val;

        if( s == null )
        {
            throw new BAD_PARAM(1230242048,
                                CompletionStatus.COMPLETED_NO);
        }

        // "*" stands for the default mask. A subsystem with no mask of its own also returns the
        // default, so the result does not show whether an explicit filter exists.
        if("*".equals(s) )
        {
            ret_val = m_default_filter;
        }
        else
        {
            if( m_filters.containsKey( s ) )
            {
                ret_val = ((Short)m_filters.get( s )).shortValue();
            }
            else
            {
                ret_val = m_default_filter;
            }
        }
        
        return ret_val;
    }


    public void
    set_filter(String s, short f)
    {
        if( s == null )
        {
            throw new BAD_PARAM(1230242048,
                                CompletionStatus.COMPLETED_NO);
        }

        // Setting "*" replaces the default used by every subsystem that has no mask of its own.
        if("*".equals(s))
        {
            m_default_filter = f;
        }
        else
        {
            m_filters.put( s, new Short(f) );
        }
	
        // notify all observers
	synchronized(m_filter_reg_mutex)
	{
	    // Observers are matched by exact name, so setting "*" notifies only observers registered
	    // under "*", not those of subsystems that inherit the default. Callbacks run while
	    // m_filter_reg_mutex is held.
	    if(m_filter_registrations.containsKey(s))
	    {
		LinkedList temp = (LinkedList) 
		    m_filter_registrations.get(s);
		Iterator n = temp.iterator();

                while(n.hasNext())
                {
		    FilterObserverRegistration q = 
                            (FilterObserverRegistration)n.next();
		    q.observer().notify_change(s, f);
                }
	    }
	}
    }


    public void
    expand_filter(String s, short f)
    {
        short flags;

        if( s == null )
        {
            throw new BAD_PARAM(1230242048,
                                CompletionStatus.COMPLETED_NO);
        }

        // Bits are ORed into the existing mask; bits already set are never cleared here.
        if("*".equals(s))
        {
            m_default_filter |= f;
	    flags = m_default_filter;
        }
        else
        {
            if( m_filters.containsKey( s ) )
            {
                flags = ((Short)m_filters.get(s)).shortValue();
            }
            else
            {
                // A subsystem without its own mask starts from 0, not from the default. For
                // example, with default 0x70, expand_filter("IT_X", 0x01) stores 0x01 for IT_X, so
                // IT_X then loses WARN, ERROR and FATAL.
                flags = 0;
            }

            flags |= f;
            m_filters.put( s, new Short(flags) );
        }

	// notify all observers
	synchronized(m_filter_reg_mutex)
	{
	    if(m_filter_registrations.containsKey(s))
	    {
		LinkedList temp = (LinkedList) 
		    m_filter_registrations.get(s);
		Iterator n = temp.iterator();

                while(n.hasNext())
                {
		    FilterObserverRegistration q = 
                        (FilterObserverRegistration)n.next();
		    // Observers receive the resulting combined mask, not the bits that were passed in.
		    q.observer().notify_change(s, flags);
                }
	    }
	}
    }
    
  
    public void
    clear_filter(String s)
    {
        // Null and "*" are both rejected, so the default mask can never be removed.
        if( s != null )
        {
            if("*".equals(s))
            {
                throw new BAD_PARAM();
            }
        }
        else
        {
            throw new BAD_PARAM(1230242048,
                                CompletionStatus.COMPLETED_NO);
        }	

        // After removal the subsystem falls back to the default. That is why observers are told
        // m_default_filter below rather than 0.
        m_filters.remove( s );

        // notify all observers

	synchronized(m_filter_reg_mutex)
	{
	    if(m_filter_registrations.containsKey(s))
	    {
		LinkedList temp = (LinkedList) 
		    m_filter_registrations.get(s);

                Iterator n = temp.iterator();
                
                while(n.hasNext())
                {
                    FilterObserverRegistration q = 
                        (FilterObserverRegistration)n.next();
                    q.observer().notify_change(s, m_default_filter );
                }
            }
	}
    }

    public synchronized void
    report_message(String group, int msg_id, short level,
                   String message, Any[] info)
    {
        int timestamp;
        java.util.Date d;


        // Filtering happens before any timestamp or queue work, so dropped records cost only a map
        // lookup.
        if( is_event_reported(group, level) )
        {
            d = new java.util.Date();
            // The time is fixed at the moment of the report, so a queued item carries it even if
            // delivery comes later.
            timestamp = (int)(d.getTime()/1000);

            // Chooses direct or queued delivery by whether a queue exists. In the queued case the
            // worker later calls the synchronized report_message_to_streams on this same object.
            if (m_workqueue == null)
            {
                report_message_to_streams(group, msg_id, level, timestamp, 
                                          message, info);
            }
            else
            {
                m_workqueue.enqueue( new AsynchMsgWorkItemImpl(group, msg_id, 
                                                               level, 
                                                               timestamp, 
                                                               message, 
                                                               info, this),
                                     -1 );
            }
        }
    }

    public synchronized void
    report_event(String group, int event_id, short level, Any info)
    {
        int timestamp;
        java.util.Date d;

        if( is_event_reported(group, level) )
        {
            d = new java.util.Date();
            timestamp = (int)(d.getTime()/1000);

            if (m_workqueue == null)
            {
                report_event_to_streams(group, event_id, level, timestamp, info);
            }
            else
            {
                m_workqueue.enqueue( new AsynchEventWorkItemImpl(group, event_id, 
                                                                 level, 
                                                                 timestamp, info,
                                                                 this),
                                     -1 );
            }
        }
    }


    public synchronized void
    report_message_to_streams(String group, int msg_id, 
                              short level, int timestamp,
                              String message, Any[] info)
    {
        // The bootstrap stream is used only while no stream is registered. Once any stream exists,
        // it receives nothing.
        if ( !m_streams.isEmpty() ) 
        {
            Iterator i = m_streams.iterator();
            while (i.hasNext())
            {
                // Each stream's SystemException is swallowed, so one failing stream neither stops
                // delivery to the others nor reaches the reporter.
                try
                {
                    ((LogStream)i.next()).report_message(m_appid, group, msg_id, level, timestamp,
                                                         message, info);
                }
                catch(SystemException e) {}
            }
        }
        else
        {
            m_bootstrap_stream.report_message(m_appid, group, msg_id, level, timestamp,
                                              message, info);
        }
    }

    public synchronized void
    report_event_to_streams(String group, int event_id, 
                            short level, int timestamp, 
                            Any info)
    {
        // Same rule as for messages: all registered streams, or the bootstrap stream alone when
        // the list is empty.
        if ( !m_streams.isEmpty() ) 
        {
            Iterator i = m_streams.iterator();
            while ( i.hasNext() )
            {
                try
                {
                    ((LogStream)i.next()).report_event(m_appid, group, event_id, level, timestamp, info);
                }
                catch(SystemException e) {}
            }
        }
        else
        {
	    m_bootstrap_stream.report_event(m_appid, group, event_id, level, timestamp, info);
        }
    }


    private boolean is_event_reported(String group, short level)
    {
        short flags;

        if( m_filters.containsKey( group ) )
        {
            flags = ((Short)m_filters.get( group )).shortValue();
        }
        else
        {
            flags = m_default_filter;
        }

        // The level is a bit tested against the mask. With mask 0x70, level 0x20 gives 0x20 and is
        // reported, while level 0x01 gives 0 and is dropped.
        if( (level & flags) != 0 )
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    public ORB
    get_orb()
    {
        return m_orb;
    }

    // ---------------------------------------------------------------------
    // Management/mbean Interface Implementation
    // ---------------------------------------------------------------------

    // reference to the domain name to associate with my mbean
    private String DEFAULT_DOMAIN_NAME = "DefaultDomain";

    // name of the mbean representing the log frame
    private String LOG_FRAME_NAME = "type=LogFrame,name=LogViewer";

    // name of the logfile I'm writing to
    private String m_logFileName;

    // name of the mbean that interacts with LogFrame
    private ObjectName m_logFrameMBeanName;

    // reference to the log frame itself
    private LogFrame m_logFrame;

  

    public boolean
    getDefaultFilterConfigured()
    {
       return m_default_filter_configured;
    }


    public String
    getDefaultFilters()
    {
        // Produces, for example, ["*=WARN+ERROR+FATAL"] for the 0x70 default.
        return "[" +  filter_string("*", m_default_filter) + "]";
    }


    public String
    getFilters()
    {
        StringBuffer retString = new StringBuffer("[");
        String subsys;
        short flags;
        boolean first = true;
        
        Set entries = m_filters.entrySet();
        // A non-empty result lists only per-subsystem masks and leaves out the default; the
        // default appears only when no subsystem has its own mask.
        if ( ! entries.isEmpty() )
        {
            for( Iterator myIterator = entries.iterator(); myIterator.hasNext(); )
            {
                Map.Entry myEntry = (Map.Entry)myIterator.next();
                subsys = (String)myEntry.getKey();
                flags = ((Short)myEntry.getValue()).shortValue();
    
                // A comma goes before every entry except the first, giving ["A=...", "B=..."].
                if (first != true)
                    retString.append(", ");
                else
                    first = false;
    
                retString.append(filter_string(subsys, flags ));
            }
    
            retString.append("]");
        }
        else // if filter subsystem list is empty, just return default.
        {
            return getDefaultFilters();
        }
    
        return retString.toString();
    }

    private String
    filter_string(String subsys, short flags)
    {
        // Returns a string of the form "subsys=FLAGS", e.g.
        // "IT_NAMING=ERROR+FATAL"
    
        StringBuffer flagString = new StringBuffer("\"");
        flagString.append( subsys ).append("=");
        boolean first = true;
    
        // all flags set in the filter (0xFF)??

        if (flags == 0xFF )
        {
            flagString.append("*");
            flagString.append("\"");
            return flagString.toString();
        }
    
        // no flags set in the filter (0x00)??
    
        if( flags == 0 )
        {
            flagString.append("NO_EVENTS");
            flagString.append("\"");
            return flagString.toString();
        }
    
        // Do we have all info flags set??
    
        if( ( (flags & 0x01) != 0 )  &&
            ( (flags & 0x02) != 0 ) &&
            ( (flags & 0x04) !=  0 ) )
        {
            flagString.append("INFO_ALL");
            first = false;
        }
        else
        {
          if( (flags & 0x01) != 0 )
          {
            flagString.append("INFO_LO");
            first = false;
          }
    
          if( (flags & 0x02) != 0 )
          {
    		if(first != true)
    		{	
    			flagString.append("+");
    		}
    		else
    			first = false;
    
            flagString.append("INFO_MED");
          }

          if( (flags & 0x04) != 0 )
          {
    		if(first != true)
    		{	
    			flagString.append("+");
    		}
    		else	
    			first = false;
    
            flagString.append("INFO_HI");
          }
        }
    
        // handle other flags
        
        if( (flags & 0x10) != 0 )
          {
    		if(first != true)
    		{	
    			flagString.append("+");
    		}
    		else	
    			first = false;
    
            flagString.append("WARN");
          }
          
          if( (flags & 0x20) != 0 )
          {
    		if(first != true)
    		{	
    			flagString.append("+");
    		}
    		else	
    			first = false;
    
            flagString.append("ERROR");
          }
          
          if( (flags & 0x40) != 0 )
          {
    		if(first != true)
    		{	
    			flagString.append("+");
    		}
    		else	
    		   first = false;
    
            flagString.append("FATAL");
          }
        
        flagString.append("\"");
    
        return flagString.toString();
    }

    
    public void
    setFilters(String fstring)
    {
        // The parser updates this object's filters directly, and its boolean result is not acted
        // on.
        if (! FiltersConfigParser.parse_string(fstring, this))
        {
            //
            //TBD: If this fails, should we add error msg to Logstream queue??
            //
        }
    }

    /**
     * Display EventLog Data in a "frame".
     *
     * Resets the log frame and returns the name of its mbean.
     */
    public ObjectName
    viewLog()
    {
        // Both the frame and its MBean name are set only by enable_management.
        m_logFrame.reset();
        return m_logFrameMBeanName;
   }


   /**
    * initializeMBean override from MBeanWrappable
    *
    * Called when a MBeanWrapper (mbean) is created for this object.
    */
    public void
    initializeMBean(MBeanWrapper wrapper)
    {
        // The wrapper is configured according to whether management has been enabled.
        MBeanWrapperInfoHelper.configure(wrapper, m_management_enabled);
    }

    /**
    * refreshMBean override from MBeanWrappable
    *
    */
    public void
    refreshMBean(MBeanWrapper wrapper)
    {
    }


    // saved flag to indicate whether or not its ok to set up mbeans
    private boolean m_management_enabled;


    /**
     * Enable the mBean for this instance of the EventLog.
     * Only the specific EventLogImpl instance (for which this is invoked)
     * gets instrumented.
     */
     public void enable_management()
     {

        // save enabled state
        m_management_enabled = true;


        // Any exception during registration is swallowed, and m_management_enabled stays true
        // anyway.
        try 
        {          

            // get the IIOPAdaptor server from the dynamicloader
            IT_IIOPAdaptorServer adaptor = (IT_IIOPAdaptorServer) IT_DynamicLoading.getDefaultIIOPAdaptorServer();
            
            // if its non-null, then register my mbean with
            if (adaptor != null) 
            {
                // get the MBeanServer from the adaptor
                MBeanServer server = adaptor.getMBeanServer();

                // this EventLogImpl is itself the mbean
                EventLogImpl mBean = this;


                // Note: This is *just* to make sure I have a unique manageable
                // component.
                String oName;
                ObjectName name;

                // Including the ORB id keeps each ORB's event log MBean distinct.
                // shutdown_complete rebuilds the same string to unregister it.
                oName = DEFAULT_DOMAIN_NAME +
                        ":type=EventLog" +
                        ",orb=" + ((ORBImpl) m_orb).it_orb_id() + 
                        ",name=EventLog";
            
                name = new ObjectName(oName);


                // If the MBean instance is already registered in the 
                // MBeanServer, then unregister it.

                if (server.isRegistered(name)) 
                {
                    // An earlier registration under this name is removed first so the new wrapper
                    // can take the name; a failure here is ignored.
                    try 
                    {
                        server.unregisterMBean(name);
                    }
                    catch (Exception ignore) 
                    {
                    }
                }
                
                // register EventLog mbean
                 new MBeanWrapper(server, mBean, name);
                
                // Now establish a relationship with its parent ORB (which is
                // reachable via m_orb reference).
        
                oName = DEFAULT_DOMAIN_NAME +
                        ":type=ORB" +
                        ",orb=" + ((ORBImpl) m_orb).it_orb_id() + 
                        ",name=" + ((ORBImpl) m_orb).it_orb_name();
    
                ObjectName parent;
                // The parent name is built from the ORB's id and name, and the relation links the
                // ORB MBean to this log's MBean.
                parent = new ObjectName(oName);

                // establish parent/child relationship
                adaptor.createParentChildRelation(parent, new ObjectName[] { name });



           // We'll also represent the LogFrame as a separate mbean
           // -----------------------------------------------------

               // create a new LogFrame for the current log file
               m_logFrame = new LogFrame(m_logFileName);

               
               // compose the ObjectName so that its uniquely related
               // to the specific ORB in which its defined

               m_logFrameMBeanName = new ObjectName(DEFAULT_DOMAIN_NAME + ":" 
                                                   + LOG_FRAME_NAME 
                                                   + ",orb=" + ((ORBImpl) m_orb).it_orb_name());
    
               // If the MBean instance is already registered in the 
               // MBeanServer, then unregister it.

               if (server.isRegistered(m_logFrameMBeanName)) 
               {
                   try 
                   {
                       // As above, a stale LogFrame registration is cleared before the new frame
                       // is registered under the same name.
                       server.unregisterMBean(m_logFrameMBeanName);
                   }
                   catch (Exception ignore) 
                   {
                   }
               }

               // create the mbean for the LogFrame
               new MBeanWrapper(server, m_logFrame, m_logFrameMBeanName);

               // no parent/child relationship for LogFrame (yet)
           }
      }
      catch (Exception ignore) 
      {
      }

    }


    private ORB m_orb;

    /**
     * Maps a subsystem name to its Short level mask. Subsystems missing from the map use
     * m_default_filter.
     */
    private Map m_filters;
    /**
     * Registered LogStreams, iterated under this object's monitor by the report methods.
     */
    private List m_streams;

    /**
     * Mask for "*" and for every subsystem that has no entry in m_filters.
     */
    private short m_default_filter;

    private String m_appid;

    private Configuration m_config;

    /**
     * Null means synchronous delivery; when set, the report methods enqueue work items instead.
     */
    private AutomaticWorkQueueImpl m_workqueue;

    // Remote streams connected by this event log
    private LogStream[] m_remote_streams;

    // Event Logging through the work queue or directly (based on config)
    private boolean m_log_asynch;

    // stream to write messages to when no streams are registered
    private LogStream m_bootstrap_stream;
    // Hash table containing the list of registered filter observers
    private Map m_filter_registrations;
    // Flag to indicate whether the client has configured a default filter
    private boolean m_default_filter_configured;
    // Mutex for employing thread-safe access to m_filter_registrations structure
    private Object m_filter_reg_mutex;
}
