/*
 * Keeps CSI security state for CORBA calls in a static ThreadContextData table whose entries are
 * SecCurrentThreadData records, looked up either by a ThreadContext or by the ORB given to the
 * constructor. Most setters fetch the record under m_orb, either change one field in place or
 * create a record, and store it back. Getters take an optional context and use the m_orb key when
 * it is null. The GSSUP and propagated-identity setters rebuild the credentials-info holder so it
 * carries the new credential plus the one credential of the other kind already held, if any.
 * Because the table is static, every instance shares it, and only the ORB key separates their
 * default records.
 */
package com.gallerel.corba.security.csi;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_CSI.CSICredentials;
import com.gallerel.corba.IT_CSI.CSICredentialsType;
import com.gallerel.corba.IT_CSI.CSIReceivedCredentials;
import com.gallerel.corba.IT_CSI.CredentialsListObject;
import com.gallerel.corba.IT_TLS_API_INT.IONACSICredentialsFactory;
import com.gallerel.corba.IT_TLS_API_INT.IONACSICredentialsFactoryHelper;
import com.gallerel.corba.IT_TLS_API_INT.IONACurrent;
import com.gallerel.corba.IT_TLS_API_INT.SecurityServiceCredentialsInfo;
import com.gallerel.corba.art.binding.ThreadContextData;
import com.gallerel.corba.security.security_level2.CurrentImpl;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.Security.AuthenticationStatus;
import org.omg.Security.InvocationCredentialsType;

/////////////////////////////////////////////////////////////////////////////////////////
// IMPLEMENTATION OF SSL:SEC-JAC IONACurrent INTERFACE TO SUPPORT CSI
// OVER SSL/TLS.
/////////////////////////////////////////////////////////////////////////////////////////
public class SecCurrentImpl	extends	CurrentImpl
														implements IONACurrent
	{
  	/**
  	 * Key for the default record in the shared table, used whenever no ThreadContext is supplied,
  	 * and the ORB from which the credentials factory is resolved.
  	 */
  	private ORB    													m_orb = null;
		/**
		 * Cached result of iona_csi_credentials_factory; it stays null until a lookup succeeds, so
		 * a failed lookup is tried again on the next call.
		 */
		private IONACSICredentialsFactory				m_iona_csi_credentials_factory = null;

   	// Thread Context/Data for SecCurrent.
		private static ThreadContextData				sm_thread_context_data = new ThreadContextData();

		public SecCurrentImpl(ORB orb)
			{
				super(orb);
				// The ORB goes to the superclass and is also kept here as the default lookup key.
				m_orb = orb;
			}

	  // METHODS

  	// set_csi_credentials_info
  	public void set_csi_credentials_info(CSICredentialsInfoHolder creds, ThreadContext tc)
			{
				// The record is looked up by the given context; when one exists only its holder is
				// replaced, so its own-credentials list, service info and received credentials are
				// kept.
				SecCurrentThreadData	secCurrentThreadData =	(SecCurrentThreadData) sm_thread_context_data.get(tc);
				
				if (secCurrentThreadData != null)
					{
						secCurrentThreadData.m_creds_info = creds;
					}
				else
					{
						// With no record yet, a new one holds just the holder and is stored under
						// tc; the other three fields start as null.
						secCurrentThreadData =	new SecCurrentThreadData( creds, //csi_cred_info
																 							null, //own_cred_list_object
																 							null, //security_service_credentials_info
																						  null);//csi_received_credentials
						sm_thread_context_data.set(tc,secCurrentThreadData);
					}
			}

  	/**
  	 * Same update as the context overload, but keyed by the ORB passed in, which need not be
  	 * m_orb, so the record written here may not be the one the no-argument getter reads.
  	 */
  	public void set_csi_credentials_info(CSICredentialsInfoHolder creds, ORB orb)
			{
				SecCurrentThreadData	secCurrentThreadData =	(SecCurrentThreadData) sm_thread_context_data.get(orb);

				if (secCurrentThreadData != null)
					{
						secCurrentThreadData.m_creds_info = creds;
					}
				else
					{
						secCurrentThreadData =	new SecCurrentThreadData( creds, //csi_cred_info
																 							null, //own_cred_list_object
																 							null, //security_service_credentials_info
																							null);//csi_received_credentials
						sm_thread_context_data.set(orb,secCurrentThreadData);
					}
			}

  	// set_received_gssup_credentials
  	public boolean set_received_gssup_credentials(String client_access_id)
			{
				// A null context makes the two-argument overload store the result under the m_orb
				// key.
				return set_received_gssup_credentials(client_access_id,null);
			}

  	// set_received_gssup_credentials
  	public boolean set_received_gssup_credentials(String client_access_id, ThreadContext tc)
			{
				// The only failing path: a null id returns false and leaves every record
				// unchanged.
				if (client_access_id == null)
					{
						return false;
					}

				// The received GSSUP credential carries the client id, with an empty target id and
				// mechanism and no SSO handler or factory.
				CSICredentialsImpl cred_to_set =  new CSICredentialsImpl(client_access_id, //client_access_id
																		 																		 "",              //target_access_id
																	     																		 "",              //mechanism
																	     																		 null,            //sso_handler_factory
																	     																		 null,            //sso_handler
																		                                                   InvocationCredentialsType.SecReceivedCredentials,
 																							                                           CSICredentialsType.GSSUPCredentials);

				// Replace or create the CSICredentialsInfoHolder with our GSSUP details....

				// Get the existing thread data from the ThreadData Class.
				SecCurrentThreadData secCurrentThreadData =	(SecCurrentThreadData) sm_thread_context_data.get(m_orb);
				// The base record always comes from the m_orb key, even when tc is given; a fresh
				// empty record made here is stored only by the branches below.
				if ( secCurrentThreadData == null) 
						{
							secCurrentThreadData =	new	SecCurrentThreadData(	null, //csi_cred_info
																											null, //own_cred_list_object
																											null,	//security_service_credentials_info
																											null);//csi_received_credentials
						}
						// Null when the record was just created or no holder was ever set on it.
						CSICredentialsInfoHolder current_creds_holder = secCurrentThreadData.m_creds_info;

						// Search for propagated credentials.
						CSICredentials current_identity_cred = null;
						// A missing holder, a null array or an empty array all leave
						// current_identity_cred null, so the new holder gets a single entry.
						if (		current_creds_holder != null
								 &&	current_creds_holder.csi_credentials_info() != null
								 &&	current_creds_holder.csi_credentials_info().length != 0
						   )
						 {
									CSICredentialsInfo [] cred_array = current_creds_holder.csi_credentials_info();
									for (int i=0;i< cred_array.length; i++)
										{
											// Entries with null credentials are skipped. If
											// several propagated entries exist, the last one wins.
											if ( cred_array[i].getCredentials() != null
											  && cred_array[i].getCredentials().csi_credentials_type()
																	== com.gallerel.corba.IT_CSI.CSICredentialsType.PropagatedCredentials
											 	 )
											 	{
											 		current_identity_cred = cred_array[i].getCredentials();
											 	}
 										}
						 }

					CSICredentialsInfoHolder creds_holder;
					// Example: an existing holder [G_old, P] gives [P, G_new], and a holder
					// [G_old] gives [G_new]; earlier GSSUP entries and any other entries are
					// dropped rather than merged.
					if ( current_identity_cred != null ) 
							{
								// Already holding propagated credentials - keep them ahead of the GSSUP credentials.
								CSICredentialsInfo [] new_cred_info = new CSICredentialsInfo[2];
								// The propagated entry is wrapped again with null identity and
								// attribute encodings, so any encodings it had in the old holder
								// are not carried over.
								new_cred_info[0] = new CSICredentialsInfo( current_identity_cred,null,null );
								new_cred_info[1] = new CSICredentialsInfo( 	cred_to_set, //credentials 
																					null,        //csi_identity_encodings 
																		    	null         //csi_attribute_encodings 
																				 );
								creds_holder = new CSICredentialsInfoHolder(new_cred_info);
							}
					else	
							{
									CSICredentialsInfo [] new_cred_info = new CSICredentialsInfo[1];
									new_cred_info[0] = new CSICredentialsInfo( 	cred_to_set, //credentials 
																						 null,        //csi_identity_encodings 
																						 null         //csi_attribute_encodings 
																				 	 );
									creds_holder = new CSICredentialsInfoHolder(new_cred_info);
							}
					// Without a context the holder is written and saved under m_orb; with a
					// context a copy of the record looked up under m_orb, holding the new
					// holder, is stored under tc.
					if (tc == null)
						{
							// Set the CSICredentialsInfoHolder in the thread	Data Class.
							secCurrentThreadData.m_creds_info = creds_holder;
							// Now update the ThreadData
							sm_thread_context_data.set(m_orb,secCurrentThreadData);
						}
					else
						{
							// The record under m_orb is left as it was here; tc gets a new record
							// pairing the rebuilt holder with the three other fields read from the
							// m_orb record, all null if that record was just created.
							sm_thread_context_data.set(tc,new SecCurrentThreadData(	creds_holder,
																											secCurrentThreadData.m_externally_set_own_credentials_list_obj,
																											secCurrentThreadData.m_security_service_credentials_info,
																											secCurrentThreadData.m_csi_received_credentials));
						}
					// Any non-null id yields true.
					return true;
			}

  	/**
  	 * Reads only the m_orb key and returns null when no record exists there; otherwise the
  	 * record's holder, which may itself be null.
  	 */
  	public CSICredentialsInfoHolder get_csi_credentials_info()
			{
				// Get the existing thread data from the ThreadData Class.
				SecCurrentThreadData secCurrentThreadData_ORB =	(SecCurrentThreadData) sm_thread_context_data.get(m_orb);

        SecCurrentThreadData secCurrentThreadData = (SecCurrentThreadData) sm_thread_context_data.get(m_orb);
				if ( secCurrentThreadData == null) return null;

				return secCurrentThreadData.m_creds_info;
			}

  	public CSICredentialsInfoHolder get_csi_credentials_info(ThreadContext tc)
			{
				// A non-null context is looked up alone: when it has no record the result is null,
				// with no fallback to the m_orb record; only a null context uses the m_orb record.
				if (tc !=	null)
					{
						// Get the	thread data from the ThreadData Class.
						SecCurrentThreadData secCurrentThreadData =	(SecCurrentThreadData) sm_thread_context_data.get(tc);
						if ( secCurrentThreadData == null) return null;

						return secCurrentThreadData.m_creds_info;
					}

				return get_csi_credentials_info();
			}

   	/**
   	 * Updates the received credentials held under m_orb when present; otherwise rebuilds the m_orb
   	 * holder with a new GSSUP credential placed ahead of any propagated one and returns a new
   	 * received-credentials object describing them.
   	 */
   	public CSIReceivedCredentials set_received_gssup_credentials_access_id(String access_id)
			{
				// A null id returns null and changes nothing.
				if (access_id == null)
					{
						return null;
					}

				// A null context makes the lookup use the m_orb record; the stored object must be
				// a CSIReceivedCredentialsImpl for this cast to succeed.
				CSIReceivedCredentialsImpl creds = (CSIReceivedCredentialsImpl) get_csi_received_credentials((ThreadContext) null);
				if (creds != null)
					{
						// The existing object is changed in place and returned, so the
						// credentials-info holder is not touched on this path.
						creds.set_received_gssup_credentials_access_id(access_id);
						return creds;
					}
				else
					{
						// Make a new CSICredentialsInfoHolder and a dummy CSIReceivedCredentials with just a gssup
						CSICredentialsImpl gssup_cred_to_set =  new CSICredentialsImpl( access_id,  //access_id
																		 																    "",          //target_access_id
																	     																    "",          //mechanism
																	     																    null,				 //sso_handler_factory
																	     																    null,				 //sso_handler
																		                                                  InvocationCredentialsType.SecReceivedCredentials,
 																							                                          CSICredentialsType.GSSUPCredentials);
						// Replace or create the CSICredentialsInfoHolder with our GSSUP details....
						// Get the existing thread data from the ThreadData Class.
						SecCurrentThreadData secCurrentThreadData =	(SecCurrentThreadData) sm_thread_context_data.get(m_orb);
						// When m_orb has no record, a fresh one is used here and stored further
						// down.
						if ( secCurrentThreadData == null) 
							{
								secCurrentThreadData =	new	SecCurrentThreadData(	null, //csi_cred_info
																										null, //own_cred_list_object
																										null,	//security_service_credentials_info
																										null);//csi_received_credentials
							}
							CSICredentialsInfoHolder current_creds_holder = secCurrentThreadData.m_creds_info;

							// Get the current propagated credentials (if any)
							CSICredentials				current_identity_cred = null;

							if (	   current_creds_holder != null
										&& current_creds_holder.csi_credentials_info() != null
										&& current_creds_holder.csi_credentials_info().length != 0
								 )
								{
									CSICredentialsInfo [] cred_array = current_creds_holder.csi_credentials_info();
									// If several entries are of propagated type, the last one
									// wins.
									for (int i=0;i< cred_array.length; i++)
										{
											// Entries with null credentials are skipped here.
											if ( cred_array[i].getCredentials() != null)
												{
													if (   cred_array[i].getCredentials().csi_credentials_type()
													     == com.gallerel.corba.IT_CSI.CSICredentialsType.PropagatedCredentials
											 	     )
														{
															current_identity_cred = cred_array[i].getCredentials();
														}
												}
 										}
									current_creds_holder.getExtendedAttributes();
								}
							CSICredentialsInfoHolder new_creds_holder;
							CSICredentialsInfo [] new_creds_info;
							// Example: a holder [P, G_old] becomes [G_new, P]; a holder [G_old],
							// or no holder at all, becomes [G_new].
							if ( current_identity_cred != null ) 
								{
									// Already holding propagated credentials - keep them after the GSSUP credentials.
									new_creds_info = new CSICredentialsInfo[2];
									new_creds_info[0] = new CSICredentialsInfo( gssup_cred_to_set,        //credentials 
										                						 				  null,  //csi_identity_encodings 
																   												  null   //csi_attribute_encodings 
										 													      );
									// As in the GSSUP setter, the kept credential is wrapped again
									// with null encodings, so encodings from the old holder are
									// not kept.
									new_creds_info[1] = new CSICredentialsInfo( 	current_identity_cred,//credentials 
										                						 					  null,                 //csi_identity_encodings 
																   												  null                  //csi_attribute_encodings 
										 													      );
									new_creds_holder = new CSICredentialsInfoHolder(new_creds_info);
								}
							else	
								{
									new_creds_info = new CSICredentialsInfo[1];
									new_creds_info[0] = new CSICredentialsInfo(	gssup_cred_to_set, //credentials 
										                						 					null,        //csi_identity_encodings 
																   												null         //csi_attribute_encodings 
										 													    );
									new_creds_holder = new CSICredentialsInfoHolder(new_creds_info);
								}
						// Set the CSICredentialsInfoHolder in the thread	Data Class.
						secCurrentThreadData.m_creds_info = new_creds_holder;
						// Now update the ThreadData
						sm_thread_context_data.set(m_orb,secCurrentThreadData);

						CSICredentialsInfo server_creds = null;
						if (new_creds_info.length == 2) 
						{
							server_creds = new_creds_info[1];
						}
						// The returned object reports success and carries the new GSSUP credential
						// and the propagated one found, which may be null; it is not stored in the
						// record, so m_csi_received_credentials stays as it was and a later call
						// can take this branch again.
						CSIReceivedCredentialsImpl new_creds = new CSIReceivedCredentialsImpl(AuthenticationStatus.SecAuthSuccess,
										                																				 	m_orb,
												                																	gssup_cred_to_set,              //gssup_credentials
										                																	current_identity_cred,          //propagated_credentials
										                																	null,
										                																	null,
										                																	null,
										                																	null
																										                         );
						return new_creds;
					}
			}

	  // METHODS

  	// (IONA CUSTOM) set_received_itt_principal_name_identity_token
  	public CSIReceivedCredentials set_received_itt_principal_name_identity_token(String identity_token)
			{
				// Mirror of the GSSUP access-id setter for a propagated identity token: a null
				// token returns null, and an existing received-credentials object under m_orb is
				// updated in place and returned.
				if (identity_token == null)
					{
						return null;
					}

				CSIReceivedCredentialsImpl creds = (CSIReceivedCredentialsImpl) get_csi_received_credentials((ThreadContext) null);
				if (creds != null)
					{
						creds.set_csi_received_itt_principal_name_identity_token(identity_token);
						return creds;
					}
				else
					{
						// Make a new CSICredentialsInfoHolder and a dummy CSIReceivedCredentials with just a propagated identity
						CSICredentialsImpl propagated_cred_to_set =  new CSICredentialsImpl(	identity_token,  //access_id
																		 																		         "",              //target_access_id
																	     																		         "",              //mechanism
																	     																		         null,            //sso_handler_factory
																	     																		         null,            //sso_handler
																		                                                               InvocationCredentialsType.SecReceivedCredentials,
 																							                                                       CSICredentialsType.PropagatedCredentials);
						// Replace or create the CSICredentialsInfoHolder with our propagated identity details....
						// Get the existing thread data from the ThreadData Class.
						SecCurrentThreadData secCurrentThreadData =	(SecCurrentThreadData) sm_thread_context_data.get(m_orb);
						// When m_orb has no record, a fresh one is used here and stored further
						// down.
						if ( secCurrentThreadData == null) 
							{
								secCurrentThreadData =	new	SecCurrentThreadData(	null, //csi_cred_info
																										null, //own_cred_list_object
																										null,	//security_service_credentials_info
																										null);//csi_received_credentials
							}
							CSICredentialsInfoHolder current_creds_holder = secCurrentThreadData.m_creds_info;

							// Get the current GSSUP credentials (if any)
							CSICredentials				current_gssup_cred = null;

							if (	   current_creds_holder != null
										&& current_creds_holder.csi_credentials_info() != null
										&& current_creds_holder.csi_credentials_info().length != 0
								 )
								{
									CSICredentialsInfo [] cred_array = current_creds_holder.csi_credentials_info();
									for (int i=0;i< cred_array.length; i++)
										{
											// Each entry's credentials are read without a null
											// check here, so every entry in the holder must carry
											// non-null credentials; the last GSSUP entry wins.
											if ( cred_array[i].getCredentials().csi_credentials_type()
																	== com.gallerel.corba.IT_CSI.CSICredentialsType.GSSUPCredentials
											 	 )
											 	{
											 		current_gssup_cred = cred_array[i].getCredentials();
											 	}
 										}
									current_creds_holder.getExtendedAttributes();
								}

							CSICredentialsInfoHolder new_creds_holder;
							CSICredentialsInfo [] new_creds_info;
							// Example: a holder [G, P_old] becomes [P_new, G]; without GSSUP
							// credentials it becomes [P_new].
							if ( current_gssup_cred != null ) 
								{
									// Already holding GSSUP credentials - keep them after the propagated credentials.
									new_creds_info = new CSICredentialsInfo[2];
									new_creds_info[0] = new CSICredentialsInfo( propagated_cred_to_set,	//credentials 
										                						 				  null,  //csi_identity_encodings 
																   												  null   //csi_attribute_encodings 
										 													      );

									new_creds_info[1] = new CSICredentialsInfo( 	current_gssup_cred, //credentials 
										                						 					  null,               //csi_identity_encodings 
																   												  null                 //csi_attribute_encodings 
										 													      );
									new_creds_holder = new CSICredentialsInfoHolder(new_creds_info);
								}
							else	
								{
									new_creds_info = new CSICredentialsInfo[1];
									new_creds_info[0] = new CSICredentialsInfo(	propagated_cred_to_set, //credentials 
										                						 					  null,        //csi_identity_encodings 
																   												  null         //csi_attribute_encodings 
										 													    );
									new_creds_holder = new CSICredentialsInfoHolder(new_creds_info);
								}

						// Set the CSICredentialsInfoHolder in the thread	Data Class.
						secCurrentThreadData.m_creds_info = new_creds_holder;
						// Now update the ThreadData
						sm_thread_context_data.set(m_orb,secCurrentThreadData);

						CSICredentialsInfo server_creds = null;
						if (new_creds_info.length == 2) 
						{
							server_creds = new_creds_info[1];
						}
						// Here the GSSUP slot is null when none was held, while the propagated
						// slot always has the new token; as in the GSSUP setter, the object is
						// returned without being stored in the record.
						CSIReceivedCredentialsImpl new_creds = new CSIReceivedCredentialsImpl(AuthenticationStatus.SecAuthSuccess,
										                																				 m_orb,
										                																				 current_gssup_cred,          //gssup_credentials
										                																				 propagated_cred_to_set,	    //propagated_credentials
										                																				 null,
										                																				 null,
										                																				 null,
										                																				 null
																										                         );
						return new_creds;
					}
			}

		// set_csi_received_credentials
		public boolean set_csi_received_credentials (			CSIReceivedCredentials				csi_received_credential)
			{
				// Get the existing thread data from the ThreadData Class.
				SecCurrentThreadData secCurrentThreadData =	(SecCurrentThreadData) sm_thread_context_data.get(m_orb);

				// With no record under m_orb, a holder is built from the argument's two
				// credentials, propagated first, then GSSUP, and stored together with it; the
				// argument must be non-null, since its accessors are called.
				if (secCurrentThreadData == null)
					{
						CSICredentialsInfo [] new_cred_info = new CSICredentialsInfo[2];
						new_cred_info[0] = new CSICredentialsInfo( 	csi_received_credential.propagated_identity_credentials(),//credentials 
																										 null,        //csi_identity_encodings 
																		    						 null         //csi_attribute_encodings 
																				 				);

						new_cred_info[1] = new CSICredentialsInfo( 	csi_received_credential.gssup_credentials(),//credentials 
																										 null,        //csi_identity_encodings 
																		    						 null         //csi_attribute_encodings 
																				 				);

						CSICredentialsInfoHolder cred_info_holder = new CSICredentialsInfoHolder(new_cred_info);

						secCurrentThreadData =	new	SecCurrentThreadData(	cred_info_holder, //csi_cred_info
																										null,            //own_cred_list_object
																										null,	           //security_service_credentials_info
																										csi_received_credential);//csi_received_credentials
					}
				else
					{
						// An existing record keeps its holder as it was; only the received
						// credentials are replaced.
						secCurrentThreadData.m_csi_received_credentials = csi_received_credential;
					}

				// Now update the ThreadData
				sm_thread_context_data.set(m_orb,secCurrentThreadData);

				// Always returns true.
				return true;
			}

		// set_effective_own_gssup_credentials_info
		public CredentialsListObject set_effective_own_gssup_credentials_info(	String	gssup_user,
										 														String	gssup_password,
														 										String	gssup_target)
			{
				// The credentials list object is created by the factory.
				IONACSICredentialsFactory f = iona_csi_credentials_factory();
				CredentialsListObject		new_list_obj = null;
				// If the factory cannot be resolved, null is returned and no record changes.
				if (f == null)
					{
						return null;
					}

				// The factory builds the list object from the user, password and target exactly as
				// given.
				new_list_obj = f.create_csi_own_gssup_credentials_list_object(	gssup_user,
									 	     																		gssup_password,
 										     																	gssup_target);

				// Get the existing thread data from the ThreadData Class.
				SecCurrentThreadData secCurrentThreadData =	(SecCurrentThreadData) sm_thread_context_data.get(m_orb);
				// The list is stored under m_orb, in place when a record exists, otherwise in a
				// new record whose other fields are null.
				if (secCurrentThreadData != null)
					{
						secCurrentThreadData.m_externally_set_own_credentials_list_obj = new_list_obj;
					}
				else
					{
						secCurrentThreadData =	new	SecCurrentThreadData( null, //creds_info
																							new_list_obj, //own_cred_list_object
																							null,
																							null);
						sm_thread_context_data.set(m_orb,secCurrentThreadData);
					}

				return new_list_obj;
			}

		// set_effective_own_credentials_list
		public void set_effective_own_credentials_list( CredentialsListObject credentials_list_object)
			{
				// Get the existing thread data from the ThreadData Class.
				SecCurrentThreadData secCurrentThreadData =	(SecCurrentThreadData) sm_thread_context_data.get(m_orb);
 				// Same storage rule as the GSSUP variant, but with a list object supplied by the
 				// caller, which may be null.
 				if (secCurrentThreadData !=	null)
 					{
 						secCurrentThreadData.m_externally_set_own_credentials_list_obj = credentials_list_object;
 					}
 				else
 					{
						secCurrentThreadData =	new	SecCurrentThreadData( null, //creds_info
																							credentials_list_object, //own_cred_list_object
																							null,
																							null);
						sm_thread_context_data.set(m_orb,secCurrentThreadData);
 					}
			}

		// get_externally_set_effective_own_credentials_list_object
		public CredentialsListObject get_externally_set_effective_own_credentials_list_object()
			{
				CredentialsListObject cred_list_obj = null;

				// Get the existing thread data from the ThreadData Class.
				SecCurrentThreadData secCurrentThreadData_ORB =	(SecCurrentThreadData) sm_thread_context_data.get(m_orb);
				SecCurrentThreadData secCurrentThreadData = secCurrentThreadData_ORB;
				// Null when m_orb has no record or the record holds no list.
				cred_list_obj = (secCurrentThreadData == null) ? null : secCurrentThreadData.m_externally_set_own_credentials_list_obj;

				return cred_list_obj;
			}

		// get_security_service_credentials_info
 		public SecurityServiceCredentialsInfo get_security_service_credentials_info(ThreadContext tc)
			{
				if (sm_thread_context_data == null)
					{
						return null;
					}

				SecurityServiceCredentialsInfo security_service_credentials_info = null;

				// Get the existing thread data from the ThreadData Class.
				SecCurrentThreadData secCurrentThreadData = null;
				// A non-null context is looked up alone, with no fallback to the m_orb record; a
				// null context uses the m_orb key.
				if ( tc != null )
					{
						secCurrentThreadData =	(SecCurrentThreadData) sm_thread_context_data.get(tc);
					}
				else
					{
						secCurrentThreadData =	(SecCurrentThreadData) sm_thread_context_data.get(m_orb);
					}

				security_service_credentials_info = (secCurrentThreadData == null) 
				                                    ? null 
																						: secCurrentThreadData.m_security_service_credentials_info;

				return security_service_credentials_info;
			}

		// get_csi_received_credentials
		public CSIReceivedCredentials get_csi_received_credentials (ThreadContext tc)
			{
				if (sm_thread_context_data == null)
					{
						return null;
					}

				SecCurrentThreadData secCurrentThreadData = null;
				// Same lookup rule as the service-info getter; the result is null when no record
				// is found or the record holds no received credentials.
				if ( tc != null )
					{
						secCurrentThreadData =	(SecCurrentThreadData) sm_thread_context_data.get(tc);
					}
				else
					{
						secCurrentThreadData =	(SecCurrentThreadData) sm_thread_context_data.get(m_orb);
					}

	      if ( secCurrentThreadData != null)
					{
 						return secCurrentThreadData.m_csi_received_credentials;
					}

				return null;
			}

 		/**
 		 * Method that is called whenever the implementation wants to copy the current thread
 		 * context information to a new thread context.
 		 */
 		public void copy_to_new_thread(ThreadContext old_tc, ThreadContext new_tc)
 			{
 				if (sm_thread_context_data == null)
					{
						return;
					}

	      // Nothing is copied unless both contexts are non-null.
	      if ( old_tc !=	null
	      			&& new_tc != null
	      		)
 			{
				SecCurrentThreadData secCurrentThreadData =	(SecCurrentThreadData) sm_thread_context_data.get(old_tc);

				// We now check if the current is null.
			 	if (secCurrentThreadData == null)
			 		{		
			 			// Copy the current default ORB information to the new thread.
			 			secCurrentThreadData = (SecCurrentThreadData) sm_thread_context_data.get(m_orb);
			 		}

				// Update the ThreadData with the current value.
				sm_thread_context_data.set(old_tc,secCurrentThreadData);
				// The record found under old_tc, or the m_orb record when old_tc had none, is set
				// under both contexts, so old_tc also gets the m_orb record in that case; if
				// neither exists, null is set under both.
				sm_thread_context_data.set(new_tc,secCurrentThreadData);
				// push is called on the new context only after its record has been set.
				new_tc.push();
				return;
			 }
      return;
 			}

	  // IONA Internal support routines
	  private synchronized IONACSICredentialsFactory iona_csi_credentials_factory()
		  {
				// Synchronized so that concurrent first calls do not race on the cached field;
				// after one successful lookup the cached factory is returned directly.
				if (m_iona_csi_credentials_factory == null)
					{
						try
							{
								// An InvalidName is swallowed, leaving the field null for callers
								// to check.
								m_iona_csi_credentials_factory = IONACSICredentialsFactoryHelper.narrow(m_orb.resolve_initial_references("IT_IONACSICredentialsFactory"));
							}
						catch (InvalidName ine) {}
					}
				return m_iona_csi_credentials_factory;
			}
	}
