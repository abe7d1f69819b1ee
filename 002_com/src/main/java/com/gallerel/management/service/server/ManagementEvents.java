package com.gallerel.management.service.server;

/**
 * Event identifiers, priorities and descriptions for the events
 * reported by the Management Server.
 */
class ManagementEvents
{
   /**
    * Events from the 0 - 9 range represent debug messages.
    */
   static final int DEBUG_MESSAGE = 0;
   
   /**
    * Events from the 10 - 19 range represents INFO messages or
    * NOTIFICATION of major state changes. 
    */
   static final int SERVICE_STARTED = 10;
   static final int CONFIG_INCOMPLETE = 11;
   static final int CONFIG_INVALID = 12;
   static final int CONFIG_VALUE = 13;
   static final int DATA_CORRUPTED = 14;
   static final int DATA_FOUND = 15;
   static final int INIT_FAILED = 16;
   static final int INIT_COMPLETE = 17;
   static final int ORB_RUNNING = 18;
   
   /**
    * Events from the 20 - 29 range represents execution problems
    * such as unexpected termination or threads that could not be terminated.
    */
   static final int UNEXPECTED_TERMINATION = 20;
   static final int SHUTDOWN_RECEIVED = 21;
   static final int SHUTDOWN_ACTIVATED = 22;
   static final int SHUTDOWN_COMPLETE = 23;
   static final int THREAD_UNTERMINATED = 24;
   
   /**
    * Events from the 30 - 39 range represents system problems
    * such as unavailable resources or raised exceptions.
    */
   static final int RESOURCE_UNAVAILABLE = 30;
   static final int FEATURE_DISABLED = 31;
   static final int THREAD_STARTED = 32;
   static final int THREAD_TERMINATED = 33;
   static final int EXCEPTION_RAISED = 34;
   
   /**
    * Events from the 40 - 49 range represents agent events
    */
   static final int AGENT_REGISTERED = 40;
   static final int AGENT_UNREGISTERED = 41;
   static final int DEAD_AGENT_REMOVED = 42;
   
   /**
    * Events from the 50 - 59 range represents filtering pipeline events
    */
   
   //when a listener registers with the incoming pipeline
   static final int LISTENER_REGISTERED = 50;
   //when a listener is unregistered from the incoming pipeline
   static final int LISTENER_UNREGISTERED = 51;
   static final int DEAD_LISTENER_REMOVED = 52;
   
   //when the pipeline is first loaded.
   static final int PIPELINE_LOADING = 53;
   //when a log, task or mem pipeline is added to the incoming pipeline
   static final int PIPELINE_CREATED = 54;
   //when a log, task or mem pipeline is removed from the incoming pipeline
   static final int PIPELINE_REMOVED = 55;
   
   /**
    * Events from the 60 - 69 range represents platform process events
    */
   
   static final int SERVER_STARTUP = 60;
   static final int SERVER_SHUTDOWN = 61;
   
   /**
    * Events from the 70 - 79 range represents plugin events
    */
   static final int PLUGIN_LOADING = 70;
   static final int PLUGIN_MISSING = 71;
   static final int PLUGIN_FAILED = 72;
   static final int PLUGIN_LOADED = 73;
   	
   /**
    * Events from the 80 - 89 range represents login events
    */
   static final int LOGIN_SUCCEEDED = 80;
   static final int LOGIN_FAILED = 81;
   static final int LOGIN_TIMEOUT = 82;
   static final int LOGIN_INVALID = 83;
   
   /**
    * Events from the 90 - 99 range represents cascaded context events
    */
   static final int CASCADED_RELATION_CREATED = 90;   
   static final int CASCADED_RELATION_REMOVED = 91;
   static final int CASCADED_RELATION_CREATE_FAILURE = 92;
   static final int CASCADED_RELATION_REMOVE_FAILURE = 93;
   static final int CASCADED_OBJECTS_RET_SUCCESS = 94;
   static final int CASCADED_OBJECTS_RET_FAILURE = 95;
   

   
   /**
    * Returns the event priority.
    * 
    * A numeric value representing the event priority.
    * This is used for easier filtering and program logic.
    */   
   static short priorityOf(int eventId)
   {
      // Higher numbers are more severe: 64, 32, 16, 4, 2, 1. Ids not listed, such as new ones,
      // fall back to 1. Two relation failure ids are ranked at 4.
      switch(eventId)
      {
         case INIT_FAILED:
         case UNEXPECTED_TERMINATION:
            return 64;

         case DATA_CORRUPTED:
         case RESOURCE_UNAVAILABLE:
         case FEATURE_DISABLED:
         case EXCEPTION_RAISED:
            return 32;

         case CONFIG_INCOMPLETE:
         case CONFIG_INVALID:
         case THREAD_UNTERMINATED:
         case PLUGIN_MISSING:
         case PLUGIN_FAILED:
         case LOGIN_FAILED:
         case LOGIN_INVALID:
            return 16;

         case SERVICE_STARTED:
         case INIT_COMPLETE:
         case ORB_RUNNING:
         case SHUTDOWN_COMPLETE:
         case AGENT_REGISTERED:
         case AGENT_UNREGISTERED:
         case DEAD_AGENT_REMOVED:         
         case LISTENER_REGISTERED:
         case LISTENER_UNREGISTERED:         
         case DEAD_LISTENER_REMOVED:                  
         case SERVER_STARTUP:
         case SERVER_SHUTDOWN:
         case PLUGIN_LOADED:
         case LOGIN_SUCCEEDED:            
         case CASCADED_RELATION_CREATE_FAILURE:
         case CASCADED_RELATION_REMOVE_FAILURE:
            return 4;

         case SHUTDOWN_RECEIVED:
         case SHUTDOWN_ACTIVATED:
         case PIPELINE_CREATED:
         case PIPELINE_REMOVED:
         case LOGIN_TIMEOUT:            
         case CASCADED_RELATION_CREATED:
         case CASCADED_RELATION_REMOVED:
         case CASCADED_OBJECTS_RET_SUCCESS:
         case CASCADED_OBJECTS_RET_FAILURE:
            return 2;

         case DEBUG_MESSAGE:
         case CONFIG_VALUE:
         case DATA_FOUND:         	
         case THREAD_STARTED:
         case THREAD_TERMINATED:
         case PIPELINE_LOADING:
         case PLUGIN_LOADING:
            return 1;

      }
      return 1;
   } // priorityOf()
   
   /**
    * Returns the description of the event as a message template,
    * in which %0 to %9 stand for the event arguments.
    */
   static String descriptionOf(int eventId) {

      // Templates use %0 to %9 as placeholders for report arguments. An id with no case gives
      // "Unknown event identifier". The two cascaded object ids are 94 and 95.
      switch (eventId) {
	      case DEBUG_MESSAGE:
		      return "DEBUG MESSAGE: %0 %1 %2 %3 %4 %5 %6 %7 %8 %9";         
	         
	      case SERVICE_STARTED:
	         return "Management Server is starting up - init in progress";
	      
	      case CONFIG_INCOMPLETE:
	         return "%0 not found in configuration - %1";

	      case CONFIG_INVALID:
	         return "%0 invalid in configuration: %1 - %2";
         
         case CONFIG_VALUE:
	         return "Configuration value: %0 = %1";
	         
	      case DATA_CORRUPTED:
	         return "Corrupted persistent data found in %0 - %1";            
	     
         case DATA_FOUND:         	         
            return "Found persistent data: %0 = %1";
            
	      case INIT_FAILED:
	         return "Init failed: %0 - terminating";
	         
         case INIT_COMPLETE:
            return "Management Server has started up - init complete";
	     
         case ORB_RUNNING:
            return "Starting the event loop - calling orb.run()";

	      case UNEXPECTED_TERMINATION:
	         return "Unexpected termination: %0";
	     
         case SHUTDOWN_RECEIVED:         
            return "Shutdown initiated with hard flag: %0";
            
         case SHUTDOWN_ACTIVATED:            
            return "Management Server is terminating - shutdown in progress";

         case SHUTDOWN_COMPLETE:            
            return "Management Server is terminating - shutdown complete";

         case THREAD_UNTERMINATED:
            return "Could not terminate the %0 thread";            

         case RESOURCE_UNAVAILABLE:
            return "Resource unavailable: %0";
            
         case FEATURE_DISABLED:
            return "Disabling feature: %0";

         case THREAD_STARTED:
            return "Thread %0 has started";
                     
         case THREAD_TERMINATED:
            return "Thread %0 has terminated";
                     
         case EXCEPTION_RAISED:
            return "Operation %0 has caused exception %1";
  
	     
	      case AGENT_REGISTERED:
	         return "Registered agent %0";
	     
	      case AGENT_UNREGISTERED:
	         return "Unregistered agent %0";
	     
	      case DEAD_AGENT_REMOVED:
	         return "Removed dead agent %0";
	     
         case LISTENER_REGISTERED:
            return "Registered listener %0";
	     
         case LISTENER_UNREGISTERED:
            return "Unreigistered listener %0";
	     
         case DEAD_LISTENER_REMOVED:
            return "Removed dead listener %0";
	     
         case PIPELINE_LOADING:
            return "Loading pipeline %0";
	     
         case PIPELINE_CREATED:
            return "Created pipeline %0";
	     
         case PIPELINE_REMOVED:
            return "Removed pipeline %0";
	     
         case SERVER_STARTUP:
            return "Activating process %0";
	     
         case SERVER_SHUTDOWN:
            return "Terminating processs %0 - %1";
	     
         case PLUGIN_LOADING:
            return "Loading plugin %0";
	     
         case PLUGIN_MISSING:
            return "Could not find plugin %0";
	     
         case PLUGIN_FAILED:
            return "Failed to init plugin %0 - terminating";
	     
         case PLUGIN_LOADED:
            return "Successfully loaded plugin %0";
	     
         case LOGIN_SUCCEEDED:
            return "User %0 logged in";
	     
         case LOGIN_FAILED:
            return "User %0 login failed";
	     
         case LOGIN_TIMEOUT:
            return "User %0 login timed out";

         case LOGIN_INVALID:
            return "Invalid login: %0";

	     
         case CASCADED_RELATION_CREATED:
            return "Registered cascaded object %0";
	     
         case CASCADED_RELATION_REMOVED:
            return "Unregistered cascaded object %0";
	     
         case CASCADED_RELATION_CREATE_FAILURE:
            return "Failed to create cascading relationship %0";
	     
         case CASCADED_RELATION_REMOVE_FAILURE:
            return "Failed to remove cascading relationship %0";

			case CASCADED_OBJECTS_RET_SUCCESS:
				return "Agent returned list of cascaded objects %0";

			case CASCADED_OBJECTS_RET_FAILURE:
	        	return "Agent failed to return list of cascaded objects %0";
		         
         default:
            return "Unknown event identifier";
                    
	} // switch
} // descriptionOf()

}
