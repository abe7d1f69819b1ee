package com.gallerel.isf.plugins;

import com.gallerel.isf.binding.MarshalException;
import com.gallerel.isf.binding.Token;
import com.gallerel.isf.binding.TokenBindingElement;
import com.gallerel.isf.binding.UnmarshalException;
import com.gallerel.isf.service.BadParam;
import com.gallerel.isf.service.ErrorCodes;
import com.gallerel.isf.service.TokenService;
import com.gallerel.isf.service.provider.Service;
import com.gallerel.isf.types.NotFound;

import java.util.Map;

/**
 * This class implements a <code>TokenService</code> <code>Service</code>.
 *
 */
class TokenServiceImpl extends BindingElementManagerServiceBase
	implements TokenService, Service
{
	/**
	 * Constructor
	 * @param args A <code>Map</code> containing this <code>TokenService</code>'s
	 * configuration information.
	 */
	TokenServiceImpl(final Map args)
	{
		// Only binding elements of type TokenBindingElement are managed by this service.
		super(args, TokenBindingElement.class);
	}


	/**
	 * Gets this <code>Service</code>'s type.
	 * @return this <code>Service</code>'s type, which is the 
	 * <code>TokenService</code> service type (see {@link TokenService#SERVICE_TYPE}).
	 */
	public final String getServiceType()
	{
		return TokenService.SERVICE_TYPE;
	}

	/**
	 * Gets this <code>Service</code>'s deployment.
	 * @return The <code>Service</code>'s deployment code.
	 */
	public final int getServiceDeployment()
	{
		return 3;
	}

	/**
	 * Unmarshals a <code>Token</code> from <code>byte[]</code>.
	 * @param binding The name of this <code>Service</code>'s 
	 * {@link com.gallerel.isf.binding.TokenBindingElement} with which to be
	 * performed.
	 * @param token_data The <code>byte[]</code> encoded <code>Token</code>.
	 * @return The decoded <code>Token</code>.
	 * @exception BadParam If <code>token_data</code> is not specified.
	 * @exception NotFound If <code>binding</code> is not one of the
	 * <code>Binding</code>s supported by this <code>TokenService</code>.
	 * @exception UnmarshalException If an error occurs during decoding.
	 */
	public final Token unmarshalToken(final String binding,
		final byte[] token_data)
		throws BadParam, NotFound, UnmarshalException
	{
		// A null binding name is not checked here and is passed on to the binding lookup.
		if (token_data == null) throw m_error_mgr.createException(BadParam.class,
			ErrorCodes.ERR_NULL_PARAMETER,
			new Object[] {"token_data", "unmarshalToken",
				TokenService.class});
		// Decoding is delegated to the named binding element; an unknown name raises NotFound.
		return getTokenBindingElement(binding).unmarshalToken(token_data);
	}

	/**
	 * Marshals a <code>Token</code> to a <code>byte[]</code>.
	 * @param binding The name of this <code>Service</code>'s 
	 * {@link com.gallerel.isf.binding.TokenBindingElement} with which to be
	 * performed.
	 * @param token The <code>Token</code>.
	 * @return The <code>byte[]</code> encoded <code>Token</code>.
	 * @exception BadParam If <code>token</code> is not specified.
	 * @exception NotFound If <code>binding</code> is not one of the
	 * <code>Binding</code>s supported by this <code>TokenService</code>.
	 * @exception MarshalException If an error occurs during marshalling.
	 */
	public final byte[] marshalToken(final String binding, final Token token)
		throws BadParam, NotFound, MarshalException
	{
		if (token == null) throw m_error_mgr.createException(BadParam.class,
			ErrorCodes.ERR_NULL_PARAMETER,
			new Object[] {"token", "marshalToken",
				TokenService.class});
		return getTokenBindingElement(binding).marshalToken(token);
	}

	/**
	 * Gets the underlying <code>TokenBindingElement</code>.
	 * @param binding The <code>TokenBindingElement</code>'s identifying name.
	 * @exception NotFound If <code>binding</code> is not a valid Binding.
	 */
	private TokenBindingElement getTokenBindingElement(final String binding)
		throws NotFound
	{
		// The cast relies on the base class having been constructed with
		// TokenBindingElement.class.
		return (TokenBindingElement)getBindingElement(binding);
	}
}
