package com.gallerel.corba.IT_IMRAdmin;

import com.gallerel.corba.IT_IMRAdmin.ProcessPackage.StartupMode;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegistered;
import com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists;
import com.gallerel.corba.IT_LocationCommon.CreateProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartProcessFailed;
import com.gallerel.corba.IT_LocationCommon.StartUpInformation;

// interface ProcessRegistryOperations
public interface ProcessRegistryOperations {

	// Operation add
	public Process add(String name,
			String host, StartupMode startup_mode, String description,
			StartUpInformation startup_info) throws ProcessAlreadyExists;

	// Operation find
	public Process find(String name);

	// Operation list
	public Process[] list();

	// Operation list_entries
	public ProcessEntry[] list_entries();

	// Operation number_of_entries
	public int number_of_entries();

	// Operation register_observer
	public int register_observer(ProcessObserver obs);

	// Operation start_transient_process
	public void start_transient_process(String name,
			StartUpInformation startup_info, String notification_callback)
			throws CreateProcessFailed, StartProcessFailed;

	// Operation unregister_observer
	public void unregister_observer(int process_observer_id)
			throws ObserverNotRegistered;

}
