/*
 * Creates, updates and deletes businesses, services, bindings and tModels in a UDDI version 2
 * registry through a publishing interface that is looked up lazily. Each public method checks its
 * arguments, then calls a private worker that builds a one-item request carrying the current
 * token's authInfo and sends it. If the registry replies with a DispositionReportException,
 * isAutoLogin either rethrows it or, when auto-login is on and the first error is 10120, fetches a
 * fresh token from the stored credentials, and the worker resends the request once. Every other
 * failure passes through handleException and is thrown as a UDDIException. The token, the
 * credentials and the publishing interface are state shared by all calls, and the constructors
 * obtain the first token.
 */
package com.gallerel.uddi.v2.client;

import com.gallerel.uddi.v2.infomodel.DispositionReportException;
import com.gallerel.uddi.v2.infomodel.PublishingInterface;
import com.gallerel.uddi.v2.infomodel.assertionStatusReport;
import com.gallerel.uddi.v2.infomodel.authToken;
import com.gallerel.uddi.v2.infomodel.bindingDetail;
import com.gallerel.uddi.v2.infomodel.bindingTemplate;
import com.gallerel.uddi.v2.infomodel.businessDetail;
import com.gallerel.uddi.v2.infomodel.businessEntity;
import com.gallerel.uddi.v2.infomodel.businessService;
import com.gallerel.uddi.v2.infomodel.delete_binding;
import com.gallerel.uddi.v2.infomodel.delete_business;
import com.gallerel.uddi.v2.infomodel.delete_service;
import com.gallerel.uddi.v2.infomodel.delete_tModel;
import com.gallerel.uddi.v2.infomodel.discard_authToken;
import com.gallerel.uddi.v2.infomodel.dispositionReport;
import com.gallerel.uddi.v2.infomodel.get_authToken;
import com.gallerel.uddi.v2.infomodel.publisherAssertion;
import com.gallerel.uddi.v2.infomodel.publisherAssertions;
import com.gallerel.uddi.v2.infomodel.registeredInfo;
import com.gallerel.uddi.v2.infomodel.result;
import com.gallerel.uddi.v2.infomodel.save_binding;
import com.gallerel.uddi.v2.infomodel.save_business;
import com.gallerel.uddi.v2.infomodel.save_service;
import com.gallerel.uddi.v2.infomodel.save_tModel;
import com.gallerel.uddi.v2.infomodel.serviceDetail;
import com.gallerel.uddi.v2.infomodel.tModel;
import com.gallerel.uddi.v2.infomodel.tModelDetail;
import com.gallerel.uddi.v2.infomodel.tModelInstanceInfo;

import java.rmi.RemoteException;

import org.apache.log4j.Category;

public class UDDIPublishProxy  extends UDDIQueryProxy {
	/**
	 * Log4j category; its debug level also switches on SOAP debugging when the publishing
	 * interface is first created.
	 */
	static Category cat = Category.getInstance( UDDIPublishProxy.class.getName() );
    /**
     * Created on first use by getPublishing and reused for every later call.
     */
    private PublishingInterface _publishingInterface; 
	/**
	 * Token shared by every save and delete call. getAuthToken and autoLoginToken replace it, and
	 * discardToken clears it to null.
	 */
	private authToken _token = null;
	private String _publisherurl;
	/**
	 * Off by default, so an expired-token error is rethrown unless setAutoLogin(true) is called.
	 */
	private boolean _autoLogin = false;
	/**
	 * Set, along with _pwd, only by the public getAuthToken after it succeeds, and read by
	 * autoLoginToken to log in again.
	 */
	private String _user;
	private String _pwd;
	
  /**
   * Uses one URL both for the inherited inquiry side and for publishing, and logs in at once, so a
   * bad login makes construction fail with a UDDIException.
   */
  public UDDIPublishProxy(String publishurl,String user, String password)
      throws UDDIException {
	super(publishurl);
	_publisherurl = publishurl;
	// Must be set before the token request, because getPublishing passes this WSDL to the lookup
	// that creates the interface.
	_uddiwsdl = getUddiWSDL();

	_token = getAuthToken(user, password);
    
   	
  }

  /**
   * Takes separate URLs: url goes to the superclass and puburl is used for publishing. Login
   * happens during construction, as in the other constructor.
   */
  public UDDIPublishProxy(String url, String puburl, String user, String password)
      throws UDDIException {
	super(url);
	_publisherurl = puburl;
	_uddiwsdl = getUddiWSDL();

	_token = getAuthToken(user, password);
   	
  }

  /**
   * Auto-login needs the credentials that the public getAuthToken stores, which both constructors
   * supply.
   */
  public void setAutoLogin(boolean login) {
	  _autoLogin = login;
  }
  
  public boolean getAutoLogin() {
	  return _autoLogin;
  }
  public String getPublisherUrl() {
	  return _publisherurl;
  }
	private PublishingInterface getPublishing()  
	throws UDDIProxyException {
		if (_publishingInterface == null) {
			// SOAP debugging is on if log4j debug is enabled for this class; otherwise
			// Boolean.getBoolean reads the debugSOAP system property, which is true only when it
			// is "true" in any case.
			boolean debugSOAP = cat.isDebugEnabled();
			if(!debugSOAP)
			{	
				debugSOAP = Boolean.getBoolean("debugSOAP");
			}
			_publishingInterface = UDDIProxyLookup.getPublisher(getPublisherUrl(), _uddiwsdl,debugSOAP);
		}
		return _publishingInterface;
	}
	private void handleExpiredToken() {
	}
	  
	private authToken getAuthToken(String user, String cred, boolean getNewToken)
	throws UDDIProxyException, RemoteException,DispositionReportException {
		// With getNewToken set, a held token that has authInfo is first discarded at the registry,
		// which sets _token to null.
		if (getNewToken) {
			// 	destroy old token first if not null
			if ((_token != null) && (_token.getauthInfo() != null)) {
				discardToken();						
			}
		}
		// A request goes out only when no token is held at this point. A held token without
		// authInfo is not discarded and is returned unchanged.
		if (_token == null) {
			get_authToken gat =  new get_authToken();
			// The generic attribute carries the UDDI API version, and every request built in this
			// class sets it to 2.0.
			gat.generic = new String( "2.0" );
			gat.userID = user;
			gat.cred = cred;
			_token = getPublishing().get_authToken( gat );
		}
		if (_token != null)
			if (cat.isDebugEnabled())
				cat.debug("authentication token received");
		return _token;
	}

  /**
   * Logs in again with the stored _user and _pwd and overwrites _token without discarding the old
   * one; isAutoLogin calls it after an expired-token error.
   */
  private authToken autoLoginToken()
  throws UDDIProxyException, RemoteException,DispositionReportException {
		get_authToken gat =  new get_authToken();
		gat.generic = new String( "2.0" );
		gat.userID = _user;
		gat.cred = _pwd;
		_token = getPublishing().get_authToken( gat );
		if (_token != null)
			if (cat.isDebugEnabled())
				cat.debug("Token Expired - AUTO LOGIN - authentication token received");
		return _token;

  }

	private dispositionReport discardToken()
	throws UDDIProxyException,DispositionReportException, RemoteException {

	    // With no token held there is nothing to discard, so the registry is not called and null
	    // is returned.
	    if (_token == null) {
	    	if (cat.isDebugEnabled())
	    		cat.debug("Token is null");
	    	return null;
	    }
	    
	    discard_authToken dat = new discard_authToken();
	    dat.generic = new String("2.0");
	    dat.setauthInfo(_token.getauthInfo());

	    dispositionReport ret = getPublishing().discard_authToken(dat);

	    // The token is cleared only after the discard call returns, so if that call throws, the
	    // old token is kept.
	    _token = null;
	    return ret;

	}

	private dispositionReport delete_Business(String businesskey)
	throws UDDIProxyException,RemoteException,DispositionReportException
	{
      delete_business req = new delete_business();

      req.generic = new String( "2.0" );
      // getToken() may be null, for example after discardAuthToken; then this line throws a
      // NullPointerException, which the public wrapper hands to handleException.
      req.setauthInfo(getToken().getauthInfo());
      String[] keys = new String[1];
      keys[0] = businesskey;
      req.setbusinessKey(keys);
      dispositionReport ret = null;
      try {
    	  ret = getPublishing().delete_business(req);
      } catch (DispositionReportException ex) {
    	  // isAutoLogin either returns true after renewing _token or throws. The request object is
    	  // reused, so its authInfo must be reset to the new token before the single retry; a
    	  // second failure propagates.
    	  if(isAutoLogin(ex))	  {
    		  req.setauthInfo(getToken().getauthInfo());
    		  ret = getPublishing().delete_business(req);  
    	  } else {
    		  throw ex;  
    	  }
      }
      return ret;
	}

	private dispositionReport delete_Service(String servicekey)
	throws UDDIProxyException,RemoteException,DispositionReportException
	{
		  delete_service delete = new delete_service();
	      delete.generic = new String("2.0");
	      delete.setauthInfo(getToken().getauthInfo());
	      String[] keys = new String[1];
	      keys[0] = servicekey;
	      delete.setserviceKey(keys);
	      dispositionReport ret = null;
	      try {
	    	  ret = getPublishing().delete_service(delete);
	      } catch (com.gallerel.uddi.v2.infomodel.DispositionReportException ex) {
	    	  if(isAutoLogin(ex))	  {
	    		  delete.setauthInfo(getToken().getauthInfo());
	    		  ret = getPublishing().delete_service(delete);  
	    	  } else {
	    		throw ex;  
	    	  }
	      }
	      return ret;
	}
	private dispositionReport delete_Binding(String bindKey)
	throws UDDIProxyException,RemoteException,DispositionReportException
	{
        delete_binding delete = new delete_binding();
        delete.generic = new String( "2.0" );
        String[] keys = new String[1];
        keys[0] = bindKey;
        delete.setbindingKey(keys);
        delete.setauthInfo(getToken().getauthInfo());
        dispositionReport ret =null;
        try {
        	ret=  getPublishing().delete_binding(delete);
        } catch (com.gallerel.uddi.v2.infomodel.DispositionReportException ex) {
      	  	if(isAutoLogin(ex))	  {
      	  		delete.setauthInfo(getToken().getauthInfo());
      	  		ret= getPublishing().delete_binding(delete);  
      	  	} else {
      	  		throw ex;  
      	  	}
        }
        return ret;
	}
	
	private dispositionReport delete_Tmodel(String tmodelkey)
	throws UDDIProxyException,RemoteException,DispositionReportException {
	    delete_tModel delete = new delete_tModel();
	    delete.generic = new String("2.0");
	    delete.setauthInfo(getToken().getauthInfo());
	    String[] keys = new String[1];
	    keys[0] = tmodelkey;
	    delete.settModelKey(keys);
	    dispositionReport ret = null;
	    try {
	    	ret = getPublishing().delete_tModel(delete);
	    } catch (com.gallerel.uddi.v2.infomodel.DispositionReportException ex) {
      	  if(isAutoLogin(ex))	  {
      		  delete.setauthInfo(getToken().getauthInfo());
	    		ret = getPublishing().delete_tModel(delete);
      	  } else {
      		throw ex;  
      	  }
	    }

	    return ret;
	}

    /**
     * Decides whether a failed call may be retried. It returns true only after a new token has
     * been fetched and rethrows ex in every other case.
     */
    private boolean isAutoLogin(DispositionReportException ex)
	throws UDDIProxyException,RemoteException,DispositionReportException
	{
    	if(!_autoLogin)
    		throw ex;
    	// Without a usable authInfo in the current token there is no session to renew, so the
    	// original error propagates.
    	if(getToken().getauthInfo() == null || getToken().getauthInfo().equals(""))
    		throw ex;
    	// check for expired exception - errno =10120
    	result[] errs = ex.getresult();
		// Only the first result is examined. A null result array or a null first entry rethrows
		// ex.
		if (errs != null && errs[0] != null) {
    			if(errs[0].errno == 10120) {
    				// Logs in again with the stored credentials, and the caller then copies the
    				// new authInfo into its request.
    				this._token = this.autoLoginToken();
    				return true;
    			} else {
    				throw ex;
    			}
			}
		throw ex;  
	}
  private businessDetail save_Business(businessEntity be)
  throws UDDIProxyException,DispositionReportException,RemoteException {
    // An empty key marks the entity as not yet saved, and after the save the code uses it to
    // decide whether to copy registry-assigned values back.
    if (be.businessKey == null)
        be.businessKey = "";
    		      
      businessDetail businessDetail = null;
      save_business body = new save_business();
      body.generic = "2.0"; 
      body.setauthInfo(getToken().getauthInfo());
      businessEntity[] bes = new businessEntity[1];
      bes[0] = be;
      
      body.setbusinessEntity(bes);
      try{
    	  businessDetail = getPublishing().save_business(body);
      } catch (com.gallerel.uddi.v2.infomodel.DispositionReportException ex) {
    	 	 if(isAutoLogin(ex))	  {
	    		  body.setauthInfo(getToken().getauthInfo());
	    		  businessDetail = getPublishing().save_business(body);
       	  } else {
       	  		throw ex;  
       	  }
      }
      if (businessDetail != null){
          // For a new entity, the key, authorizedName and operator of the first returned entity
          // are written into the caller's object, so the caller's businessEntity is changed in
          // place.
          if (be.businessKey.equals("")) {
              businessEntity[] ens = businessDetail.getbusinessEntity();
              be.businessKey = ens[0].businessKey;
              be.authorizedName = ens[0].authorizedName;
              be.operator = ens[0].operator;
          }
      }
      return businessDetail;
  }


  private serviceDetail save_Service(businessService service)
  throws UDDIProxyException,DispositionReportException,RemoteException {
	  if (service.serviceKey == null)
		  service.serviceKey = "";
	  // A null template list is replaced by an empty array before the service is sent.
	  if (service.getbindingTemplates() == null) {
		  bindingTemplate[] tmps = new bindingTemplate[0];
		  service.setbindingTemplates(tmps);
	  }

      serviceDetail servicedetail = null;
	  save_service s = new save_service();
      s.generic = "2.0"; 
      s.setauthInfo(getToken().getauthInfo());
      businessService[] services = new businessService[1];
      services[0] = service;
      s.setbusinessService(services);
      try{
    	  
    	  servicedetail = getPublishing().save_service(s);
      } catch (com.gallerel.uddi.v2.infomodel.DispositionReportException ex) {
		 	 if(isAutoLogin(ex))	  {
	    		  s.setauthInfo(getToken().getauthInfo());
	    		  servicedetail = getPublishing().save_service(s);
	 	  } else {
	 	  		throw ex;  
	 	  }
      }
      
      if (servicedetail != null){
          // The registry-assigned key is copied into the caller's service only when it was saved
          // without a key.
          if (service.serviceKey.equalsIgnoreCase("")) {
              businessService[] saveds = servicedetail.getbusinessService();
              service.serviceKey = saveds[0].serviceKey;
           }
      }
      return servicedetail;
  }

  private bindingDetail save_Binding(bindingTemplate binding)
  throws UDDIProxyException,DispositionReportException,RemoteException {
      if (binding.bindingKey == null)
          binding.bindingKey = "";
      // A null tModelInstanceDetails is replaced by an empty array before sending.
      if (binding.gettModelInstanceDetails() == null) {
    	  tModelInstanceInfo[] ts = new tModelInstanceInfo[0];
    	  binding.settModelInstanceDetails(ts);
      }
      
      bindingDetail bindingDetail = null;
      save_binding s = new save_binding();
      s.generic = "2.0"; 
      s.setauthInfo(getToken().getauthInfo());
      bindingTemplate[] bindings = new bindingTemplate[1];
      bindings[0] = binding;
      s.setbindingTemplate(bindings);
      try{
    	  bindingDetail = getPublishing().save_binding(s);
      } catch (com.gallerel.uddi.v2.infomodel.DispositionReportException ex) {
		 	 if(isAutoLogin(ex))	  {
	    		  s.setauthInfo(getToken().getauthInfo());
	    		  bindingDetail = getPublishing().save_binding(s);
	 	  } else {
	 	  		throw ex;  
	 	  }
      }
      if (bindingDetail != null){
          // endsWith("") is true for every string, so the first returned binding's key is always
          // copied into the caller's binding, whether or not it already had one.
          if (binding.bindingKey.endsWith("")) {
              bindingTemplate[] saveds = bindingDetail.getbindingTemplate();
              binding.bindingKey = saveds[0].bindingKey;
          }
      }
      
      return bindingDetail;
  }

  private tModelDetail save_Tmodel(tModel tm)
  throws UDDIProxyException,DispositionReportException,RemoteException {
      if (tm.tModelKey == null)
    	  tm.tModelKey = "";
      tModelDetail tmodelDetail = null;
      save_tModel s = new save_tModel();
      s.generic = "2.0"; 
      s.setauthInfo(getToken().getauthInfo());
      tModel[] models = new tModel[1];
      models[0] = tm;
      s.settModel(models);
      try{
    	  tmodelDetail = getPublishing().save_tModel(s);
      } catch (com.gallerel.uddi.v2.infomodel.DispositionReportException ex) {
		 	 if(isAutoLogin(ex))	  {
	    		  s.setauthInfo(getToken().getauthInfo());
	    		  tmodelDetail = getPublishing().save_tModel(s);
	 	  } else {
	 	  		throw ex;  
	 	  }
     }
      if (tmodelDetail != null){
          // As in save_Binding, endsWith("") holds for any key, so authorizedName, operator and
          // tModelKey are always taken from the first returned tModel.
          if (tm.tModelKey.endsWith("")) {
              tModel[] saveds = tmodelDetail.gettModel();
              tm.authorizedName = saveds[0].authorizedName;
              tm.operator = saveds[0].operator;
              tm.tModelKey = saveds[0].tModelKey;
          }
      }
      return tmodelDetail;
  }
 
	/**
	 * The assertion and registered-info operations here each throw a UDDIException with the
	 * Unsupported message and never contact the registry.
	 */
	public dispositionReport addPublisherAssertions() throws UDDIException {
		throw new UDDIException( UDDIExceptionHelper.getString("uddiException.Unsupported"));
	}
	public dispositionReport deleteBinding(String bindingkey)
			throws UDDIException {
		// Null and empty keys are both rejected before any request is built.
		if(bindingkey == null || bindingkey.equals(""))
			throw new UDDIException(UDDIExceptionHelper.getString("uddiException.BindingKeyRequired"));
		dispositionReport ret = null;
		try {
			ret = delete_Binding(bindingkey);
		} catch (Exception ex) {
			throw handleException(ex);
		}
		return ret;
	}
	public dispositionReport deleteBusiness(String businesskey)
			throws UDDIException 
	{
		if(businesskey == null || businesskey.equals(""))
			throw new UDDIException(UDDIExceptionHelper.getString("uddiException.BusinessKeyRequired"));
		dispositionReport ret = null;
		try {
			ret = delete_Business(businesskey);
		} catch (Exception ex) {
			throw handleException(ex);
		}
		return ret;
	}
	
	public dispositionReport deletePublisherAssertions(
			publisherAssertion assertion) throws UDDIException {
		throw new UDDIException(UDDIExceptionHelper.getString("uddiException.Unsupported"));
	}
	public dispositionReport deleteService(String servicekey)
		throws UDDIException {
		if(servicekey == null || servicekey.equals(""))
			throw new UDDIException(UDDIExceptionHelper.getString("uddiException.ServiceKeyRequired"));
		dispositionReport ret = null;
		try {
			ret = delete_Service(servicekey);
		} catch (Exception ex) {
			throw handleException(ex);
		}
		return ret;
	}
	public dispositionReport deleteTmodel(String modelkey) throws UDDIException {
		if(modelkey == null || modelkey.equals(""))
			throw new UDDIException(UDDIExceptionHelper.getString("uddiException.TModelKeyRequired"));
		dispositionReport ret = null;
		try {
			ret = delete_Tmodel(modelkey);
		} catch (Exception ex) {
			throw handleException(ex);
		}
		return ret;
	}
	public dispositionReport discardAuthToken() throws UDDIException {
		dispositionReport ret = null;
		UDDIException ue = null;
		try {
			ret = discardToken();
		} catch (Exception ex) {
			ue = handleException(ex);
			throw ue;
		}
		return null;
	}
	public assertionStatusReport getAssertionStatusReport(String statusType)
			throws UDDIException {
		throw new UDDIException(UDDIExceptionHelper.getString("uddiException.Unsupported"));
	}
	/**
	 * Always forces a fresh login: a held token with authInfo is discarded before the new request.
	 */
	public authToken getAuthToken(String userid, String cred)
		throws UDDIException 
	{
		authToken ret = null;
		try {
			// Kept as the debug message if the registry returns no token.
			String out = "Invalid user code";
			ret = getAuthToken(userid, cred, true);
			if ((ret != null))
				out = "authentication token received";
			if (cat.isDebugEnabled())
				cat.debug(out);
		} catch (Exception ex) {
			throw handleException(ex);
		}
		// Credentials are stored only when no exception occurred, so autoLoginToken uses the last
		// pair that logged in without error, even if that returned a null token.
		_user = userid;
		_pwd = cred;
		return ret;
	}
	public publisherAssertions getPublisherAssertions() throws UDDIException {
		throw new UDDIException(UDDIExceptionHelper.getString("uddiException.Unsupported"));
	}
	public registeredInfo getRegisteredInfo() throws UDDIException {
		throw new UDDIException(UDDIExceptionHelper.getString("uddiException.Unsupported"));
	}
	public bindingDetail saveBinding(bindingTemplate binding)
			throws UDDIException {
		// serviceKey must be non-null, but an empty string passes this check.
		if(binding.serviceKey == null)
			throw new UDDIException(UDDIExceptionHelper.getString("uddiException.ServiceKeyRequired"));

		
		String access = null;
		
		String redirBindKey = null;
		// An empty access point value or an empty redirector key counts as absent, the same as
		// null.
		if(binding.getaccessPoint() != null) {
			access = binding.getaccessPoint()._simpleTypeValue;
			if(access != null &&access.equals("")) {
				access = null;
			}
		}
		if(binding.gethostingRedirector() != null) {
			redirBindKey = binding.gethostingRedirector().bindingKey;
			if(redirBindKey != null && redirBindKey.equals("")) {
				redirBindKey = null;
			}
		}

		// Exactly one of the two must be present. Example: access point "" and redirector key "k1"
		// gives access null and redirBindKey "k1", which passes; both empty fails here; both
		// non-empty fails on the next check.
		if(access == null && redirBindKey == null)
			throw new UDDIException(UDDIExceptionHelper.getString("uddiException.RequirecFieldMissing"));
		if(access != null && redirBindKey != null)
			throw new UDDIException(UDDIExceptionHelper.getString("uddiException.CannotHaveBoth"));
		bindingDetail ret = null;
		try{
			ret = save_Binding(binding);
		} catch (Exception ex) {
			throw handleException(ex);
		}
		return ret;
	}
	public businessDetail saveBusiness(businessEntity be) throws UDDIException {
		businessDetail ret = null;
		try{
			ret = save_Business(be);
		} catch (Exception ex) {
			throw handleException(ex);
		}
		return ret;
	}
	public serviceDetail saveService(businessService bs) throws UDDIException {
		// Only a null businessKey is rejected; the service and binding fields are filled in by
		// save_Service.
		if(bs.businessKey == null)
			throw new UDDIException(UDDIExceptionHelper.getString("uddiException.BusinessKeyRequired"));
		serviceDetail ret = null;
		try{
			ret = save_Service(bs);
		} catch (Exception ex) {
			throw handleException(ex);
		}
		return ret;
	}
	public tModelDetail saveTModel(tModel tmodel) throws UDDIException {

		tModelDetail ret = null;
		try{
			// There is no argument check here, so a null tModel fails with a NullPointerException
			// inside save_Tmodel, which handleException converts.
			ret = save_Tmodel(tmodel);
		} catch (Exception ex) {
			throw handleException(ex);
		}
		return ret;
	}
	public void setPublisherAssertions() {
	}
    /**
     * Returns the shared token, which is null after a discard or when the registry gave no token.
     */
    public authToken getToken() {
    	return _token;	
    }
    /**
     * Assign a tmodel to the binding
     * 
     * @param tmodel
     * @param bindingKey
     * @throws UDDIException
     */
    public void assignTModelToBinding(tModel tmodel, String bindingKey)
    	throws UDDIException {
    	if(bindingKey == null || bindingKey.equals(""))
    		throw new UDDIException(UDDIExceptionHelper.getString("uddiException.BindingKeyRequired"));
    	if(tmodel == null || tmodel.tModelKey == null || tmodel.tModelKey.equals(""))
    		throw new UDDIException(UDDIExceptionHelper.getString("uddiException.Tmodel"));
    	
    	// The binding is fetched from the registry through the inherited lookup so that its other
    	// fields are sent back unchanged.
    	bindingTemplate binding = getBindingTemplateByKey(bindingKey);
    	if(binding == null)
    		throw new UDDIException(UDDIExceptionHelper.getString("uddiException.CannotNotFindBinding"));
    	tModelInstanceInfo info = new tModelInstanceInfo();
    	info.tModelKey = tmodel.tModelKey;
    	// Replaces any existing tModel instance entries with this single reference.
    	binding.settModelInstanceDetails(new tModelInstanceInfo[] {info});
    	// saveBinding applies the same service key and access point checks, and because the
    	// fetched binding has its key, the save updates that binding.
    	saveBinding(binding);
    }

	/**
	 * Prints one line and returns; no proxy is created.
	 */
	public static void main(String[] args) {
		System.out.println("Test UDDIProxy");

		String  installid = "uuid:60ae4878-29e4-4446-82cd-812b6779ea10";

	}
}
