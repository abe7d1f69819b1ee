/*
 * Request interceptor that swaps the servlet request and response for URL-rewriting
 * implementations before handing the request to the inherited HttpSessionServerRequestInterceptor
 * logic.
 */
package com.gallerel.servlet.session;

import com.gallerel.corba.IT_Binding.ServerRequestCallback;
import com.gallerel.corba.IT_Binding.ServerRequestData;
import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;
import com.gallerel.servlet.binding.URLBindingRequest;
import com.gallerel.servlet.binding.WrappedServletRequestData;
import com.gallerel.servlet.dispatcher.URLRewritingHttpServletRequestImpl;
import com.gallerel.servlet.dispatcher.URLRewritingHttpServletResponseImpl;
import com.gallerel.servlet.http.ExtendedHttpServletRequest;
import com.gallerel.servlet.http.ExtendedHttpServletResponse;

import javax.servlet.http.HttpServletRequest;

public class URLRewriteHttpSessionServerRequestInterceptor extends HttpSessionServerRequestInterceptor {

	    public URLRewriteHttpSessionServerRequestInterceptor(HttpSessionPerORBState per_orb_state, 
                       ServerRequestInterceptor next
                       ) {
		super(per_orb_state, next);
	    }

	    public String name() {
	        return "it_pluggable_http_sessions";
	    } 

	    
	    public void invoke(ServerRequestData request_data, 
	                       ServerRequestCallback request_callback) 
	    {
		// The request data must be a URLBindingRequest, otherwise this cast throws
		// ClassCastException.
		URLBindingRequest bindingRequestData = (URLBindingRequest)request_data;
		ExtendedHttpServletRequest oldRequest = bindingRequestData.getServletRequest();
		ExtendedHttpServletResponse oldResponse = bindingRequestData.getServletResponse();	
				
		URLRewritingHttpServletRequestImpl newRequest = new URLRewritingHttpServletRequestImpl(bindingRequestData, (HttpServletRequest)oldRequest);
		// The response is built around the new request, so the request wrapper has to exist first.
		URLRewritingHttpServletResponseImpl newResponse = new URLRewritingHttpServletResponseImpl(oldResponse, newRequest);
		
		// WrappedServletRequestData carries the original binding data and callback plus the
		// wrapped pair, and is passed to super.invoke as both the request data and the callback.
		WrappedServletRequestData newData = new WrappedServletRequestData(bindingRequestData, request_callback, newRequest, newResponse);			
		// The response gets its callback before super.invoke, so it is already in place while the
		// request is processed.
		newResponse.setCallback(newData);
		
		super.invoke(newData, newData);			
	    }	    
}
