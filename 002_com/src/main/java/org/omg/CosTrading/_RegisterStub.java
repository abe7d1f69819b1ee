/*
 * Client-side proxy for the trading service's Register interface: every method either sends the
 * call through the ORB or, when the object lives in the same process, calls the servant directly.
 * Each method loops on one pattern. On the remote path it opens a request, writes the arguments,
 * invokes, and reads the result. An ApplicationException is mapped by repository id to a typed
 * exception, or to UNKNOWN if no id matches. On the local path it brackets a direct call to a
 * RegisterOperations servant with _servant_preinvoke and _servant_postinvoke. The shared static
 * _opsClass tells the ORB which operations type the local servant must have; it is resolved once
 * when the class is initialized.
 */
package org.omg.CosTrading;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CosTrading.RegisterPackage.IllegalTraderName;
import org.omg.CosTrading.RegisterPackage.IllegalTraderNameHelper;
import org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatch;
import org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatchHelper;
import org.omg.CosTrading.RegisterPackage.InvalidObjectRef;
import org.omg.CosTrading.RegisterPackage.InvalidObjectRefHelper;
import org.omg.CosTrading.RegisterPackage.MandatoryProperty;
import org.omg.CosTrading.RegisterPackage.MandatoryPropertyHelper;
import org.omg.CosTrading.RegisterPackage.NoMatchingOffers;
import org.omg.CosTrading.RegisterPackage.NoMatchingOffersHelper;
import org.omg.CosTrading.RegisterPackage.OfferInfo;
import org.omg.CosTrading.RegisterPackage.OfferInfoHelper;
import org.omg.CosTrading.RegisterPackage.ProxyOfferId;
import org.omg.CosTrading.RegisterPackage.ProxyOfferIdHelper;
import org.omg.CosTrading.RegisterPackage.ReadonlyProperty;
import org.omg.CosTrading.RegisterPackage.ReadonlyPropertyHelper;
import org.omg.CosTrading.RegisterPackage.RegisterNotSupported;
import org.omg.CosTrading.RegisterPackage.RegisterNotSupportedHelper;
import org.omg.CosTrading.RegisterPackage.UnknownPropertyName;
import org.omg.CosTrading.RegisterPackage.UnknownPropertyNameHelper;
import org.omg.CosTrading.RegisterPackage.UnknownTraderName;
import org.omg.CosTrading.RegisterPackage.UnknownTraderNameHelper;

/**
 * Inherits _request, _invoke, _releaseReply and the servant hooks from ObjectImpl, which forwards
 * them to the delegate set on the stub. The stub therefore needs a delegate before any method here
 * is called.
 */
public class _RegisterStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements Register, TraderComponents, SupportAttributes
{

	/**
	 * Reads the lookup_if attribute; it takes no arguments, so the request carries only the
	 * operation name and the reply carries one Lookup reference.
	 */
	public Lookup lookup_if()
	{

		// The loop repeats only after a RemarshalException or a null ServantObject; every other
		// path returns or throws out of the method.
		while (true)
		{
			// Evaluated on each pass, so a retry re-decides between the remote and local path
			// instead of staying on the one chosen first.
			if (!(_is_local()))
			{
				// Attribute reads travel on the wire as an operation named "_get_" plus the
				// attribute name, while the local path below uses the bare name.
				final String _opName = "_get_lookup_if";
				// Both streams start null so the finally block can run even when _request or
				// _invoke throws before _input is assigned.
				OutputStream _output = null;
				InputStream _input = null;
				try
				{ 
					// The second argument asks for a reply; a one-way request would never deliver
					// the result read below.
					_output = _request(_opName, true); 

					// Sends the request and blocks for the reply; a user exception reply arrives
					// as ApplicationException and a forward arrives as RemarshalException.
					_input = _invoke(_output); 
					Lookup _result = LookupHelper.read(_input);
					return _result;
	 
				} 
				catch (final RemarshalException _exception)
				{ 
					// The ORB asks for the request to be built again, for example after being
					// forwarded; continue starts over with new streams, after the finally block
					// has released this reply.
					continue;
				} 
				catch (final ApplicationException _exception)
				{ 
					// The attribute declares no user exceptions, so whatever id arrives is
					// reported as the CORBA system exception UNKNOWN, with the id in its message.
					final String _exception_id = _exception.getId(); 
					throw new UNKNOWN(
						"Unexpected UserException : " + _exception_id); 
				} 
				finally
				{ 
					// Runs on return, throw and continue alike; _input is still null if the
					// failure came before the reply.
					_releaseReply(_input); 
				}
			} 

			// Asks the ORB for the local servant, passing the operation name and the operations
			// class it must implement.
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("lookup_if", _opsClass); 
			// A null ServantObject means the servant cannot be called locally now; the loop
			// retries and checks _is_local again.
			if (_so == null)
			{
			   continue;
			} 
			// The cast holds because preinvoke was given _opsClass, which is loaded from
			// RegisterOperations.
			RegisterOperations _self = (RegisterOperations) _so.servant; 

			try
			{ 

				// A plain Java call: nothing is marshalled, and any exception from the servant
				// reaches the caller unchanged.
				return _self.lookup_if();
			} 
			finally
			{ 
				// Must pair with every successful preinvoke, even when the servant throws, so the
				// ORB can end its bookkeeping for the call.
				_servant_postinvoke(_so); 
			} 
		}

	} // lookup_if

	/**
	 * Same pattern as lookup_if, for the register_if attribute; the reply is read as a Register
	 * reference.
	 */
	public Register register_if()
	{

		while (true)
		{
			if (!(_is_local()))
			{
				final String _opName = "_get_register_if";
				OutputStream _output = null;
				InputStream _input = null;
				try
				{ 
					_output = _request(_opName, true); 

					_input = _invoke(_output); 
					Register _result = RegisterHelper.read(_input);
					return _result;
	 
				} 
				catch (final RemarshalException _exception)
				{ 
					continue;
				} 
				catch (final ApplicationException _exception)
				{ 
					final String _exception_id = _exception.getId(); 
					throw new UNKNOWN(
						"Unexpected UserException : " + _exception_id); 
				} 
				finally
				{ 
					_releaseReply(_input); 
				}
			} 

			// The local name omits the "_get_" prefix used in the remote operation name above.
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("register_if", _opsClass); 
			if (_so == null)
			{
			   continue;
			} 
			RegisterOperations _self = (RegisterOperations) _so.servant; 

			try
			{ 

				return _self.register_if();
			} 
			finally
			{ 
				_servant_postinvoke(_so); 
			} 
		}

	} // register_if

	/**
	 * Same pattern for the link_if attribute, decoded with LinkHelper.
	 */
	public Link link_if()
	{

		while (true)
		{
			if (!(_is_local()))
			{
				final String _opName = "_get_link_if";
				OutputStream _output = null;
				InputStream _input = null;
				try
				{ 
					_output = _request(_opName, true); 

					_input = _invoke(_output); 
					Link _result = LinkHelper.read(_input);
					return _result;
	 
				} 
				catch (final RemarshalException _exception)
				{ 
					continue;
				} 
				catch (final ApplicationException _exception)
				{ 
					final String _exception_id = _exception.getId(); 
					throw new UNKNOWN(
						"Unexpected UserException : " + _exception_id); 
				} 
				finally
				{ 
					_releaseReply(_input); 
				}
			} 

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("link_if", _opsClass); 
			if (_so == null)
			{
			   continue;
			} 
			RegisterOperations _self = (RegisterOperations) _so.servant; 

			try
			{ 

				return _self.link_if();
			} 
			finally
			{ 
				_servant_postinvoke(_so); 
			} 
		}

	} // link_if

	/**
	 * Same pattern for the proxy_if attribute, decoded with ProxyHelper.
	 */
	public Proxy proxy_if()
	{

		while (true)
		{
			if (!(_is_local()))
			{
				final String _opName = "_get_proxy_if";
				OutputStream _output = null;
				InputStream _input = null;
				try
				{ 
					_output = _request(_opName, true); 

					_input = _invoke(_output); 
					Proxy _result = ProxyHelper.read(_input);
					return _result;
	 
				} 
				catch (final RemarshalException _exception)
				{ 
					continue;
				} 
				catch (final ApplicationException _exception)
				{ 
					final String _exception_id = _exception.getId(); 
					throw new UNKNOWN(
						"Unexpected UserException : " + _exception_id); 
				} 
				finally
				{ 
					_releaseReply(_input); 
				}
			} 

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("proxy_if", _opsClass); 
			if (_so == null)
			{
			   continue;
			} 
			RegisterOperations _self = (RegisterOperations) _so.servant; 

			try
			{ 

				return _self.proxy_if();
			} 
			finally
			{ 
				_servant_postinvoke(_so); 
			} 
		}

	} // proxy_if

	/**
	 * Same pattern for the admin_if attribute, decoded with AdminHelper.
	 */
	public Admin admin_if()
	{

		while (true)
		{
			if (!(_is_local()))
			{
				final String _opName = "_get_admin_if";
				OutputStream _output = null;
				InputStream _input = null;
				try
				{ 
					_output = _request(_opName, true); 

					_input = _invoke(_output); 
					Admin _result = AdminHelper.read(_input);
					return _result;
	 
				} 
				catch (final RemarshalException _exception)
				{ 
					continue;
				} 
				catch (final ApplicationException _exception)
				{ 
					final String _exception_id = _exception.getId(); 
					throw new UNKNOWN(
						"Unexpected UserException : " + _exception_id); 
				} 
				finally
				{ 
					_releaseReply(_input); 
				}
			} 

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("admin_if", _opsClass); 
			if (_so == null)
			{
			   continue;
			} 
			RegisterOperations _self = (RegisterOperations) _so.servant; 

			try
			{ 

				return _self.admin_if();
			} 
			finally
			{ 
				_servant_postinvoke(_so); 
			} 
		}

	} // admin_if

	/**
	 * Boolean attribute: the reply body is a single CDR boolean read straight from the stream,
	 * with no helper.
	 */
	public boolean supports_modifiable_properties()
	{

		while (true)
		{
			if (!(_is_local()))
			{
				final String _opName = "_get_supports_modifiable_properties";
				OutputStream _output = null;
				InputStream _input = null;
				try
				{ 
					_output = _request(_opName, true); 

					_input = _invoke(_output); 
					boolean _result = _input.read_boolean();
					return _result;
	 
				} 
				catch (final RemarshalException _exception)
				{ 
					continue;
				} 
				catch (final ApplicationException _exception)
				{ 
					final String _exception_id = _exception.getId(); 
					throw new UNKNOWN(
						"Unexpected UserException : " + _exception_id); 
				} 
				finally
				{ 
					_releaseReply(_input); 
				}
			} 

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("supports_modifiable_properties", _opsClass); 
			if (_so == null)
			{
			   continue;
			} 
			RegisterOperations _self = (RegisterOperations) _so.servant; 

			try
			{ 

				return _self.supports_modifiable_properties();
			} 
			finally
			{ 
				_servant_postinvoke(_so); 
			} 
		}

	} // supports_modifiable_properties

	/**
	 * Same as supports_modifiable_properties, for the dynamic-properties flag.
	 */
	public boolean supports_dynamic_properties()
	{

		while (true)
		{
			if (!(_is_local()))
			{
				final String _opName = "_get_supports_dynamic_properties";
				OutputStream _output = null;
				InputStream _input = null;
				try
				{ 
					_output = _request(_opName, true); 

					_input = _invoke(_output); 
					boolean _result = _input.read_boolean();
					return _result;
	 
				} 
				catch (final RemarshalException _exception)
				{ 
					continue;
				} 
				catch (final ApplicationException _exception)
				{ 
					final String _exception_id = _exception.getId(); 
					throw new UNKNOWN(
						"Unexpected UserException : " + _exception_id); 
				} 
				finally
				{ 
					_releaseReply(_input); 
				}
			} 

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("supports_dynamic_properties", _opsClass); 
			if (_so == null)
			{
			   continue;
			} 
			RegisterOperations _self = (RegisterOperations) _so.servant; 

			try
			{ 

				return _self.supports_dynamic_properties();
			} 
			finally
			{ 
				_servant_postinvoke(_so); 
			} 
		}

	} // supports_dynamic_properties

	/**
	 * Same as supports_modifiable_properties, for the proxy-offers flag.
	 */
	public boolean supports_proxy_offers()
	{

		while (true)
		{
			if (!(_is_local()))
			{
				final String _opName = "_get_supports_proxy_offers";
				OutputStream _output = null;
				InputStream _input = null;
				try
				{ 
					_output = _request(_opName, true); 

					_input = _invoke(_output); 
					boolean _result = _input.read_boolean();
					return _result;
	 
				} 
				catch (final RemarshalException _exception)
				{ 
					continue;
				} 
				catch (final ApplicationException _exception)
				{ 
					final String _exception_id = _exception.getId(); 
					throw new UNKNOWN(
						"Unexpected UserException : " + _exception_id); 
				} 
				finally
				{ 
					_releaseReply(_input); 
				}
			} 

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("supports_proxy_offers", _opsClass); 
			if (_so == null)
			{
			   continue;
			} 
			RegisterOperations _self = (RegisterOperations) _so.servant; 

			try
			{ 

				return _self.supports_proxy_offers();
			} 
			finally
			{ 
				_servant_postinvoke(_so); 
			} 
		}

	} // supports_proxy_offers

	/**
	 * Returns the type repository as a generic CORBA object; TypeRepositoryHelper decodes it but
	 * the result is typed only as org.omg.CORBA.Object.
	 */
	public org.omg.CORBA.Object type_repos()
	{

		while (true)
		{
			if (!(_is_local()))
			{
				final String _opName = "_get_type_repos";
				OutputStream _output = null;
				InputStream _input = null;
				try
				{ 
					_output = _request(_opName, true); 

					_input = _invoke(_output); 
					org.omg.CORBA.Object _result = TypeRepositoryHelper.read(_input);
					return _result;
	 
				} 
				catch (final RemarshalException _exception)
				{ 
					continue;
				} 
				catch (final ApplicationException _exception)
				{ 
					final String _exception_id = _exception.getId(); 
					throw new UNKNOWN(
						"Unexpected UserException : " + _exception_id); 
				} 
				finally
				{ 
					_releaseReply(_input); 
				}
			} 

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("type_repos", _opsClass); 
			if (_so == null)
			{
			   continue;
			} 
			RegisterOperations _self = (RegisterOperations) _so.servant; 

			try
			{ 

				return _self.type_repos();
			} 
			finally
			{ 
				_servant_postinvoke(_so); 
			} 
		}

	} // type_repos

	/**
	 * Registers an offer and returns its offer id string. The remote path writes the object
	 * reference, the service type name and the property sequence in that order, and the server
	 * reads them back in the same order.
	 */
	public String export(final org.omg.CORBA.Object reference, final String type, final Property[] properties)
		throws InvalidObjectRef,
		IllegalServiceType,
		UnknownServiceType,
		InterfaceTypeMismatch,
		IllegalPropertyName,
		PropertyTypeMismatch,
		ReadonlyDynamicProperty,
		MissingMandatoryProperty,
		DuplicatePropertyName
	{

		while (true)
		{
			if (!(_is_local()))
			{
				final String _opName = "export";
				OutputStream _output = null;
				InputStream _input = null;
				try
				{ 
					_output = _request(_opName, true); 

					// Argument order must match the operation's parameter order; swapping these
					// writes would make the server misread the stream.
					_output.write_Object(reference);
					ServiceTypeNameHelper.write(_output,type);
					PropertySeqHelper.write(_output,properties);
					_input = _invoke(_output); 
					// The reply body is the new offer id, decoded as a string by OfferIdHelper.
					String _result = OfferIdHelper.read(_input);
					return _result;
	 
				} 
				catch (final RemarshalException _exception)
				{ 
					continue;
				} 
				catch (final ApplicationException _exception)
				{ 
					// The id is compared against each declared exception's repository id in turn;
					// on a match the body is decoded from the exception's own stream and thrown as
					// that type. Nine ids are checked, and any other falls through to UNKNOWN.
					final String _exception_id = _exception.getId(); 

					if (_exception_id.equals(InvalidObjectRefHelper.id())) 
					{
						throw InvalidObjectRefHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(IllegalServiceTypeHelper.id())) 
					{
						throw IllegalServiceTypeHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(UnknownServiceTypeHelper.id())) 
					{
						throw UnknownServiceTypeHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(InterfaceTypeMismatchHelper.id())) 
					{
						throw InterfaceTypeMismatchHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(IllegalPropertyNameHelper.id())) 
					{
						throw IllegalPropertyNameHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(PropertyTypeMismatchHelper.id())) 
					{
						throw PropertyTypeMismatchHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(ReadonlyDynamicPropertyHelper.id())) 
					{
						throw ReadonlyDynamicPropertyHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(MissingMandatoryPropertyHelper.id())) 
					{
						throw MissingMandatoryPropertyHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(DuplicatePropertyNameHelper.id())) 
					{
						throw DuplicatePropertyNameHelper.read(_exception.getInputStream());
					}
					else 


					throw new UNKNOWN(
						"Unexpected User Exception;" + _exception_id); 
				} 
				finally
				{ 
					_releaseReply(_input); 
				}
			} 

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("export", _opsClass); 
			if (_so == null)
			{
			   continue;
			} 
			RegisterOperations _self = (RegisterOperations) _so.servant; 

			try
			{ 

				// The caller's reference and arrays go straight to the servant without
				// marshalling, so the servant receives the same array objects.
				return _self.export(reference,type,properties);
			} 
			finally
			{ 
				_servant_postinvoke(_so); 
			} 
		}

	} // export

	/**
	 * Removes an offer by id; the method returns nothing, so a normal return from _invoke is the
	 * success signal.
	 */
	public void withdraw(final String id)
		throws IllegalOfferId,
		UnknownOfferId,
		ProxyOfferId
	{

		while (true)
		{
			if (!(_is_local()))
			{
				final String _opName = "withdraw";
				OutputStream _output = null;
				InputStream _input = null;
				try
				{ 
					_output = _request(_opName, true); 

					OfferIdHelper.write(_output,id);
					_input = _invoke(_output); 
					// No reply body is read; _input is assigned only so the finally block can
					// release it.
					return;
	 
				} 
				catch (final RemarshalException _exception)
				{ 
					continue;
				} 
				catch (final ApplicationException _exception)
				{ 
					final String _exception_id = _exception.getId(); 

					// Three user exceptions are recognised, matched in the order declared; any
					// other id becomes UNKNOWN.
					if (_exception_id.equals(IllegalOfferIdHelper.id())) 
					{
						throw IllegalOfferIdHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(UnknownOfferIdHelper.id())) 
					{
						throw UnknownOfferIdHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(ProxyOfferIdHelper.id())) 
					{
						throw ProxyOfferIdHelper.read(_exception.getInputStream());
					}
					else 


					throw new UNKNOWN(
						"Unexpected User Exception;" + _exception_id); 
				} 
				finally
				{ 
					_releaseReply(_input); 
				}
			} 

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("withdraw", _opsClass); 
			if (_so == null)
			{
			   continue;
			} 
			RegisterOperations _self = (RegisterOperations) _so.servant; 

			try
			{ 

				// The local call returns void, so the explicit return is needed to leave the retry
				// loop.
				_self.withdraw(id);
				return;
			} 
			finally
			{ 
				_servant_postinvoke(_so); 
			} 
		}

	} // withdraw

	/**
	 * Looks up one offer by id and decodes the reply into an OfferInfo; it recognises the same
	 * three user exceptions as withdraw.
	 */
	public OfferInfo describe(final String id)
		throws IllegalOfferId,
		UnknownOfferId,
		ProxyOfferId
	{

		while (true)
		{
			if (!(_is_local()))
			{
				final String _opName = "describe";
				OutputStream _output = null;
				InputStream _input = null;
				try
				{ 
					_output = _request(_opName, true); 

					OfferIdHelper.write(_output,id);
					_input = _invoke(_output); 
					OfferInfo _result = OfferInfoHelper.read(_input);
					return _result;
	 
				} 
				catch (final RemarshalException _exception)
				{ 
					continue;
				} 
				catch (final ApplicationException _exception)
				{ 
					final String _exception_id = _exception.getId(); 

					if (_exception_id.equals(IllegalOfferIdHelper.id())) 
					{
						throw IllegalOfferIdHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(UnknownOfferIdHelper.id())) 
					{
						throw UnknownOfferIdHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(ProxyOfferIdHelper.id())) 
					{
						throw ProxyOfferIdHelper.read(_exception.getInputStream());
					}
					else 


					throw new UNKNOWN(
						"Unexpected User Exception;" + _exception_id); 
				} 
				finally
				{ 
					_releaseReply(_input); 
				}
			} 

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("describe", _opsClass); 
			if (_so == null)
			{
			   continue;
			} 
			RegisterOperations _self = (RegisterOperations) _so.servant; 

			try
			{ 

				return _self.describe(id);
			} 
			finally
			{ 
				_servant_postinvoke(_so); 
			} 
		}

	} // describe

	/**
	 * Changes an offer: del_list names the properties to remove and modify_list carries the
	 * properties to set. Both are written after the id, in parameter order.
	 */
	public void modify(final String id, final String[] del_list, final Property[] modify_list)
		throws NotImplemented,
		IllegalOfferId,
		UnknownOfferId,
		ProxyOfferId,
		IllegalPropertyName,
		UnknownPropertyName,
		PropertyTypeMismatch,
		ReadonlyDynamicProperty,
		MandatoryProperty,
		ReadonlyProperty,
		DuplicatePropertyName
	{

		while (true)
		{
			if (!(_is_local()))
			{
				final String _opName = "modify";
				OutputStream _output = null;
				InputStream _input = null;
				try
				{ 
					_output = _request(_opName, true); 

					OfferIdHelper.write(_output,id);
					// Property names go out as a name sequence, while modify_list uses the full
					// property sequence encoding on the next line.
					PropertyNameSeqHelper.write(_output,del_list);
					PropertySeqHelper.write(_output,modify_list);
					_input = _invoke(_output); 
					return;
	 
				} 
				catch (final RemarshalException _exception)
				{ 
					continue;
				} 
				catch (final ApplicationException _exception)
				{ 
					final String _exception_id = _exception.getId(); 

					// Eleven repository ids are checked, starting with NotImplemented, so a server
					// that does not support modification is reported as that typed exception
					// rather than as UNKNOWN.
					if (_exception_id.equals(NotImplementedHelper.id())) 
					{
						throw NotImplementedHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(IllegalOfferIdHelper.id())) 
					{
						throw IllegalOfferIdHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(UnknownOfferIdHelper.id())) 
					{
						throw UnknownOfferIdHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(ProxyOfferIdHelper.id())) 
					{
						throw ProxyOfferIdHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(IllegalPropertyNameHelper.id())) 
					{
						throw IllegalPropertyNameHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(UnknownPropertyNameHelper.id())) 
					{
						throw UnknownPropertyNameHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(PropertyTypeMismatchHelper.id())) 
					{
						throw PropertyTypeMismatchHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(ReadonlyDynamicPropertyHelper.id())) 
					{
						throw ReadonlyDynamicPropertyHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(MandatoryPropertyHelper.id())) 
					{
						throw MandatoryPropertyHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(ReadonlyPropertyHelper.id())) 
					{
						throw ReadonlyPropertyHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(DuplicatePropertyNameHelper.id())) 
					{
						throw DuplicatePropertyNameHelper.read(_exception.getInputStream());
					}
					else 


					throw new UNKNOWN(
						"Unexpected User Exception;" + _exception_id); 
				} 
				finally
				{ 
					_releaseReply(_input); 
				}
			} 

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("modify", _opsClass); 
			if (_so == null)
			{
			   continue;
			} 
			RegisterOperations _self = (RegisterOperations) _so.servant; 

			try
			{ 

				_self.modify(id,del_list,modify_list);
				return;
			} 
			finally
			{ 
				_servant_postinvoke(_so); 
			} 
		}

	} // modify

	/**
	 * Withdraws every offer of a service type that matches a constraint string; it returns
	 * nothing, and a failure to match comes back as NoMatchingOffers.
	 */
	public void withdraw_using_constraint(final String type, final String constr)
		throws IllegalServiceType,
		UnknownServiceType,
		IllegalConstraint,
		NoMatchingOffers
	{

		while (true)
		{
			if (!(_is_local()))
			{
				final String _opName = "withdraw_using_constraint";
				OutputStream _output = null;
				InputStream _input = null;
				try
				{ 
					_output = _request(_opName, true); 

					// Type first, then constraint, matching the parameter order.
					ServiceTypeNameHelper.write(_output,type);
					ConstraintHelper.write(_output,constr);
					_input = _invoke(_output); 
					return;
	 
				} 
				catch (final RemarshalException _exception)
				{ 
					continue;
				} 
				catch (final ApplicationException _exception)
				{ 
					final String _exception_id = _exception.getId(); 

					if (_exception_id.equals(IllegalServiceTypeHelper.id())) 
					{
						throw IllegalServiceTypeHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(UnknownServiceTypeHelper.id())) 
					{
						throw UnknownServiceTypeHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(IllegalConstraintHelper.id())) 
					{
						throw IllegalConstraintHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(NoMatchingOffersHelper.id())) 
					{
						throw NoMatchingOffersHelper.read(_exception.getInputStream());
					}
					else 


					throw new UNKNOWN(
						"Unexpected User Exception;" + _exception_id); 
				} 
				finally
				{ 
					_releaseReply(_input); 
				}
			} 

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("withdraw_using_constraint", _opsClass); 
			if (_so == null)
			{
			   continue;
			} 
			RegisterOperations _self = (RegisterOperations) _so.servant; 

			try
			{ 

				_self.withdraw_using_constraint(type,constr);
				return;
			} 
			finally
			{ 
				_servant_postinvoke(_so); 
			} 
		}

	} // withdraw_using_constraint

	/**
	 * Resolves a trader name, given as a sequence of name components, to the Register of that
	 * trader. Three user exceptions are mapped; any other id becomes UNKNOWN.
	 */
	public Register resolve(final String[] name)
		throws IllegalTraderName,
		UnknownTraderName,
		RegisterNotSupported
	{

		while (true)
		{
			if (!(_is_local()))
			{
				final String _opName = "resolve";
				OutputStream _output = null;
				InputStream _input = null;
				try
				{ 
					_output = _request(_opName, true); 

					// The whole array is written as one TraderName sequence.
					TraderNameHelper.write(_output,name);
					_input = _invoke(_output); 
					Register _result = RegisterHelper.read(_input);
					return _result;
	 
				} 
				catch (final RemarshalException _exception)
				{ 
					continue;
				} 
				catch (final ApplicationException _exception)
				{ 
					final String _exception_id = _exception.getId(); 

					if (_exception_id.equals(IllegalTraderNameHelper.id())) 
					{
						throw IllegalTraderNameHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(UnknownTraderNameHelper.id())) 
					{
						throw UnknownTraderNameHelper.read(_exception.getInputStream());
					}
					else 


					if (_exception_id.equals(RegisterNotSupportedHelper.id())) 
					{
						throw RegisterNotSupportedHelper.read(_exception.getInputStream());
					}
					else 


					throw new UNKNOWN(
						"Unexpected User Exception;" + _exception_id); 
				} 
				finally
				{ 
					_releaseReply(_input); 
				}
			} 

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("resolve", _opsClass); 
			if (_so == null)
			{
			   continue;
			} 
			RegisterOperations _self = (RegisterOperations) _so.servant; 

			try
			{ 

				return _self.resolve(name);
			} 
			finally
			{ 
				_servant_postinvoke(_so); 
			} 
		}

	} // resolve

	// Type-specific CORBA::Object operations
	public static final String[] _interfaces =
	{
		"IDL:omg.org/CosTrading/Register:1.0", "IDL:omg.org/CosTrading/TraderComponents:1.0", "IDL:omg.org/CosTrading/SupportAttributes:1.0"
	};

	/**
	 * Returns the static array itself, not a copy, so changes a caller makes to it are seen by
	 * every stub.
	 */
	public String[] _ids()
	{
		return _interfaces;
	}

	/**
	 * Evaluated once at class initialization, when registerOperationsClass is still null, so
	 * RegisterOperations is loaded and cached there. Because registerOperationsClass has no
	 * initializer of its own, the value stored here is kept; giving that field an explicit
	 * initializer would reset it after this line runs.
	 */
	public final static Class _opsClass = _RegisterStub.registerOperationsClass == null
		? _RegisterStub.registerOperationsClass = org.omg.CosTrading._RegisterStub.loadClass("org.omg.CosTrading.RegisterOperations")
		: _RegisterStub.registerOperationsClass;

	/**
	 * Cache of the loaded operations class; package-private and written only by the _opsClass
	 * initializer.
	 */
	static Class registerOperationsClass;
	/**
	 * Loads a class by name for the static initializer above.
	 */
	static Class loadClass (final String className)
	{
	   try
	   {
	      // Class.forName resolves the name with the class loader of this class.
	      return Class.forName(className);
	   }
	   catch (final ClassNotFoundException e)
	   {
	      // Turns the checked exception into an Error, which a static initializer may throw as is,
	      // so a missing RegisterOperations class makes _RegisterStub fail to initialize.
	      throw new NoClassDefFoundError(e.getMessage());
	   }
	} // loadClass

} // class _RegisterStub
