/*
 * Client-side proxy for a remote notification filter: each method forwards one filter operation
 * either over the wire or straight to a servant in the same process. Every method follows the same
 * loop, asking _is_local() each time round. The remote branch marshals the arguments, invokes,
 * unmarshals the reply and maps declared user exceptions by repository id. The local branch
 * borrows the servant through _servant_preinvoke and hands it back in _servant_postinvoke. A
 * RemarshalException or a null ServantObject sends control back to the top of the loop, so the
 * choice between the two branches is made again.
 */
package org.omg.CosNotifyFilter;

/**
 * Holds no state of its own; the object reference and delegate it calls through come from
 * ObjectImpl.
 */
public class _FilterStub extends org.omg.CORBA.portable.ObjectImpl
		implements Filter
{

	/**
	 * Returns the static array itself, so any caller that writes into it changes what every
	 * instance of this stub reports.
	 */
	public java.lang.String[] _ids ()
	{
		return _interfaces;
	};

	/**
	 * Passed to every _servant_preinvoke call as the type the local servant must have; the casts
	 * of so.servant to FilterOperations depend on it.
	 */
	final public static java.lang.Class _opsClass = FilterOperations.class;
	/**
	 * The single repository id this stub reports, used for type checks and narrowing against the
	 * remote object.
	 */
	final public static java.lang.String[] _interfaces = { "IDL:omg.org/CosNotifyFilter/Filter:1.0" };

	/**
	 * Sends the expressions and returns the ConstraintInfo entries the filter builds for them; a
	 * rejected expression arrives as InvalidConstraint.
	 */
	public ConstraintInfo[] add_constraints(ConstraintExp[] constraint_list)
			throws org.omg.CosNotifyFilter.InvalidConstraint
	{
		// The loop exists only to retry: each path either returns, throws, or continues back to
		// this point.
		while (true) {
			// Out-of-process path; _is_local() is evaluated again on every retry, so a retry may
			// switch to the local path.
			if (!_is_local()) {
				org.omg.CORBA.portable.OutputStream output = null;
				org.omg.CORBA.portable.InputStream input = null;
				try {
					// The true argument asks for a reply, which the result read below depends on.
					output = _request("add_constraints", true);
					ConstraintExpSeqHelper.write(output, constraint_list);
					input = _invoke(output);
					// The result is fully read before the finally block releases the reply stream.
					ConstraintInfo[] $result = ConstraintInfoSeqHelper.read(input);
					return $result;
				}
				catch (org.omg.CORBA.portable.RemarshalException rm) {
					;
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					// The repository id in the reply decides which declared exception is rebuilt
					// from its stream; any id not declared for this operation becomes UNKNOWN.
					String _exception_id = ex.getId();
					{
						if (_exception_id.equals(InvalidConstraintHelper.id())) {
							throw InvalidConstraintHelper.read(ex.getInputStream());
						} else
							throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				}
				finally {
					// Runs on return and on every exception, so the reply stream is handed back
					// even when unmarshalling fails.
					_releaseReply(input);
				}

			}

			{
				// Same-process path; a null ServantObject means the servant cannot be used
				// directly right now, and continuing retries the whole choice.
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("add_constraints", _opsClass);
				if (so == null)
					continue;
				// The cast holds because _opsClass was given to _servant_preinvoke as the expected
				// type.
				FilterOperations servant = (FilterOperations) so.servant;
				try {
					return servant.add_constraints(constraint_list);
				}
				finally {
					// In finally so the servant is released even when the operation throws,
					// including declared user exceptions.
					_servant_postinvoke(so);
				}
			}
		}

	}

	/**
	 * Registers the subscriber and returns the int callback id it was given; the operation
	 * declares no user exceptions, so any ApplicationException is reported as UNKNOWN.
	 */
	public int attach_callback(org.omg.CosNotifyComm.NotifySubscribe callback)
	{
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.OutputStream output = null;
				org.omg.CORBA.portable.InputStream input = null;
				try {
					output = _request("attach_callback", true);
					org.omg.CosNotifyComm.NotifySubscribeHelper.write(output, callback);
					input = _invoke(output);
					int $result = CallbackIDHelper.read(input);
					return $result;
				}
				catch (org.omg.CORBA.portable.RemarshalException rm) {
					;
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					String _exception_id = ex.getId();
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				}
				finally {
					_releaseReply(input);
				}

			}

			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("attach_callback", _opsClass);
				if (so == null)
					continue;
				FilterOperations servant = (FilterOperations) so.servant;
				try {
					return servant.attach_callback(callback);
				}
				finally {
					_servant_postinvoke(so);
				}
			}
		}

	}

	/**
	 * Returns the name of the constraint language the filter accepts, for example the string
	 * checked before building ConstraintExp entries.
	 */
	public java.lang.String constraint_grammar()
	{
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.OutputStream output = null;
				org.omg.CORBA.portable.InputStream input = null;
				try {
					// Remote requests use the attribute-getter operation name with the _get_
					// prefix, while the local path below uses the plain method name.
					output = _request("_get_constraint_grammar", true);
					input = _invoke(output);
					// The grammar comes back as a bare string with no helper, since it is a plain
					// IDL string.
					String $result = input.read_string();
					return $result;
				}
				catch (org.omg.CORBA.portable.RemarshalException rm) {
					;
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					String _exception_id = ex.getId();
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected UserException : " + _exception_id);
					}
				}
				finally {
					_releaseReply(input);
				}

			}

			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("constraint_grammar", _opsClass);
				if (so == null)
					continue;
				FilterOperations servant = (FilterOperations) so.servant;
				try {
					return servant.constraint_grammar();
				}
				finally {
					_servant_postinvoke(so);
				}
			}
		}

	}

	/**
	 * Destroys the filter object; no result is read, but the reply is still waited for because a
	 * response was requested.
	 */
	public void destroy()
	{
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.OutputStream output = null;
				org.omg.CORBA.portable.InputStream input = null;
				try {
					output = _request("destroy", true);
					input = _invoke(output);
					// Returning here still runs the finally block that releases the reply.
					return;
				}
				catch (org.omg.CORBA.portable.RemarshalException rm) {
					;
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					String _exception_id = ex.getId();
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				}
				finally {
					_releaseReply(input);
				}

			}

			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("destroy", _opsClass);
				if (so == null)
					continue;
				FilterOperations servant = (FilterOperations) so.servant;
				try {
					servant.destroy();
					return;
				}
				finally {
					_servant_postinvoke(so);
				}
			}
		}

	}

	/**
	 * Removes a callback by the id attach_callback returned; an unknown id raises
	 * CallbackNotFound.
	 */
	public void detach_callback(int callback) throws CallbackNotFound
	{
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.OutputStream output = null;
				org.omg.CORBA.portable.InputStream input = null;
				try {
					output = _request("detach_callback", true);
					// The id is written through CallbackIDHelper so its wire form matches the one
					// attach_callback reads.
					CallbackIDHelper.write(output, callback);
					input = _invoke(output);
					return;
				}
				catch (org.omg.CORBA.portable.RemarshalException rm) {
					;
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					String _exception_id = ex.getId();
					{
						if (_exception_id.equals(CallbackNotFoundHelper.id())) {
							throw CallbackNotFoundHelper.read(ex.getInputStream());
						} else
							throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				}
				finally {
					_releaseReply(input);
				}

			}

			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("detach_callback", _opsClass);
				if (so == null)
					continue;
				FilterOperations servant = (FilterOperations) so.servant;
				try {
					servant.detach_callback(callback);
					return;
				}
				finally {
					_servant_postinvoke(so);
				}
			}
		}

	}

	/**
	 * Fetches every constraint held by the filter; an empty filter yields an empty array from the
	 * sequence helper rather than an exception.
	 */
	public ConstraintInfo[] get_all_constraints()
	{
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.OutputStream output = null;
				org.omg.CORBA.portable.InputStream input = null;
				try {
					output = _request("get_all_constraints", true);
					input = _invoke(output);
					ConstraintInfo[] $result = ConstraintInfoSeqHelper.read(input);
					return $result;
				}
				catch (org.omg.CORBA.portable.RemarshalException rm) {
					;
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					String _exception_id = ex.getId();
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				}
				finally {
					_releaseReply(input);
				}

			}

			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("get_all_constraints", _opsClass);
				if (so == null)
					continue;
				FilterOperations servant = (FilterOperations) so.servant;
				try {
					return servant.get_all_constraints();
				}
				finally {
					_servant_postinvoke(so);
				}
			}
		}

	}

	/**
	 * Returns the ids of all attached callbacks, read as a sequence of ints.
	 */
	public int[] get_callbacks()
	{
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.OutputStream output = null;
				org.omg.CORBA.portable.InputStream input = null;
				try {
					output = _request("get_callbacks", true);
					input = _invoke(output);
					int[] $result = CallbackIDSeqHelper.read(input);
					return $result;
				}
				catch (org.omg.CORBA.portable.RemarshalException rm) {
					;
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					String _exception_id = ex.getId();
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				}
				finally {
					_releaseReply(input);
				}

			}

			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("get_callbacks", _opsClass);
				if (so == null)
					continue;
				FilterOperations servant = (FilterOperations) so.servant;
				try {
					return servant.get_callbacks();
				}
				finally {
					_servant_postinvoke(so);
				}
			}
		}

	}

	/**
	 * Looks up constraints by id; if any requested id is unknown the call fails as a whole with
	 * ConstraintNotFound.
	 */
	public ConstraintInfo[] get_constraints(int[] id_list) throws org.omg.CosNotifyFilter.ConstraintNotFound
	{
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.OutputStream output = null;
				org.omg.CORBA.portable.InputStream input = null;
				try {
					output = _request("get_constraints", true);
					// Ids are written with ConstraintIDSeqHelper, the same encoding
					// modify_constraints uses for its delete list.
					ConstraintIDSeqHelper.write(output, id_list);
					input = _invoke(output);
					ConstraintInfo[] $result = ConstraintInfoSeqHelper.read(input);
					return $result;
				}
				catch (org.omg.CORBA.portable.RemarshalException rm) {
					;
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					String _exception_id = ex.getId();
					{
						if (_exception_id.equals(ConstraintNotFoundHelper.id())) {
							throw ConstraintNotFoundHelper.read(ex.getInputStream());
						} else
							throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				}
				finally {
					_releaseReply(input);
				}

			}

			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("get_constraints", _opsClass);
				if (so == null)
					continue;
				FilterOperations servant = (FilterOperations) so.servant;
				try {
					return servant.get_constraints(id_list);
				}
				finally {
					_servant_postinvoke(so);
				}
			}
		}

	}

	/**
	 * Evaluates the filter against an arbitrary Any value and returns whether it matches; data the
	 * filter cannot evaluate raises UnsupportedFilterableData.
	 */
	public boolean match(org.omg.CORBA.Any filterable_data) throws org.omg.CosNotifyFilter.UnsupportedFilterableData
	{
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.OutputStream output = null;
				org.omg.CORBA.portable.InputStream input = null;
				try {
					output = _request("match", true);
					// An Any carries its own type code, so no helper is needed to marshal it.
					output.write_any(filterable_data);
					input = _invoke(output);
					boolean $result = input.read_boolean();
					return $result;
				}
				catch (org.omg.CORBA.portable.RemarshalException rm) {
					;
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					String _exception_id = ex.getId();
					{
						if (_exception_id.equals(UnsupportedFilterableDataHelper.id())) {
							throw UnsupportedFilterableDataHelper.read(ex.getInputStream());
						} else
							throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				}
				finally {
					_releaseReply(input);
				}

			}

			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("match", _opsClass);
				if (so == null)
					continue;
				FilterOperations servant = (FilterOperations) so.servant;
				try {
					return servant.match(filterable_data);
				}
				finally {
					_servant_postinvoke(so);
				}
			}
		}

	}

	/**
	 * Same matching as match but for a structured event, marshalled field by field through
	 * StructuredEventHelper.
	 */
	public boolean match_structured(org.omg.CosNotification.StructuredEvent filterable_data) throws org.omg.CosNotifyFilter.UnsupportedFilterableData
	{
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.OutputStream output = null;
				org.omg.CORBA.portable.InputStream input = null;
				try {
					output = _request("match_structured", true);
					org.omg.CosNotification.StructuredEventHelper.write(output, filterable_data);
					input = _invoke(output);
					boolean $result = input.read_boolean();
					return $result;
				}
				catch (org.omg.CORBA.portable.RemarshalException rm) {
					;
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					String _exception_id = ex.getId();
					{
						if (_exception_id.equals(UnsupportedFilterableDataHelper.id())) {
							throw UnsupportedFilterableDataHelper.read(ex.getInputStream());
						} else
							throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				}
				finally {
					_releaseReply(input);
				}

			}

			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("match_structured", _opsClass);
				if (so == null)
					continue;
				FilterOperations servant = (FilterOperations) so.servant;
				try {
					return servant.match_structured(filterable_data);
				}
				finally {
					_servant_postinvoke(so);
				}
			}
		}

	}

	/**
	 * Matching for typed events, passed as a sequence of name/value properties.
	 */
	public boolean match_typed(org.omg.CosNotification.Property[] filterable_data) throws org.omg.CosNotifyFilter.UnsupportedFilterableData
	{
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.OutputStream output = null;
				org.omg.CORBA.portable.InputStream input = null;
				try {
					output = _request("match_typed", true);
					org.omg.CosNotification.PropertySeqHelper.write(output, filterable_data);
					input = _invoke(output);
					boolean $result = input.read_boolean();
					return $result;
				}
				catch (org.omg.CORBA.portable.RemarshalException rm) {
					;
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					String _exception_id = ex.getId();
					{
						if (_exception_id.equals(UnsupportedFilterableDataHelper.id())) {
							throw UnsupportedFilterableDataHelper.read(ex.getInputStream());
						} else
							throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				}
				finally {
					_releaseReply(input);
				}

			}

			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("match_typed", _opsClass);
				if (so == null)
					continue;
				FilterOperations servant = (FilterOperations) so.servant;
				try {
					return servant.match_typed(filterable_data);
				}
				finally {
					_servant_postinvoke(so);
				}
			}
		}

	}

	/**
	 * Deletes and replaces constraints in one request; it can fail with either InvalidConstraint
	 * or ConstraintNotFound.
	 */
	public void modify_constraints(int[] del_list, ConstraintInfo[] modify_list) throws org.omg.CosNotifyFilter.InvalidConstraint, org.omg.CosNotifyFilter.ConstraintNotFound
	{
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.OutputStream output = null;
				org.omg.CORBA.portable.InputStream input = null;
				try {
					output = _request("modify_constraints", true);
					// The delete list is written before the modify list, the order in which the
					// receiving side reads the two arguments.
					ConstraintIDSeqHelper.write(output, del_list);
					ConstraintInfoSeqHelper.write(output, modify_list);
					input = _invoke(output);
					return;
				}
				catch (org.omg.CORBA.portable.RemarshalException rm) {
					;
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					String _exception_id = ex.getId();
					{
						// The two declared exceptions are tested in turn against the reply's
						// repository id; anything else becomes UNKNOWN.
						if (_exception_id.equals(InvalidConstraintHelper.id())) {
							throw InvalidConstraintHelper.read(ex.getInputStream());
						} else if (_exception_id.equals(ConstraintNotFoundHelper.id())) {
							throw ConstraintNotFoundHelper.read(ex.getInputStream());
						} else
							throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				}
				finally {
					_releaseReply(input);
				}

			}

			{
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("modify_constraints", _opsClass);
				if (so == null)
					continue;
				FilterOperations servant = (FilterOperations) so.servant;
				try {
					// The local servant receives both lists in the same call, as over the wire.
					servant.modify_constraints(del_list, modify_list);
					return;
				}
				finally {
					_servant_postinvoke(so);
				}
			}
		}

	}

	/**
	 * Clears every constraint from the filter; it declares no user exceptions and returns nothing.
	 */
	public void remove_all_constraints()
	{
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.OutputStream output = null;
				org.omg.CORBA.portable.InputStream input = null;
				try {
					output = _request("remove_all_constraints", true);
					input = _invoke(output);
					return;
				}
				catch (org.omg.CORBA.portable.RemarshalException rm) {
					;
					continue;
				}
				catch (org.omg.CORBA.portable.ApplicationException ex) {
					String _exception_id = ex.getId();
					{
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception;" + _exception_id);
					}
				}
				finally {
					_releaseReply(input);
				}

			}

			{
				// As in the other methods, a null ServantObject leads back to the top of the loop,
				// where _is_local() is evaluated again.
				org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("remove_all_constraints", _opsClass);
				if (so == null)
					continue;
				FilterOperations servant = (FilterOperations) so.servant;
				try {
					servant.remove_all_constraints();
					return;
				}
				finally {
					_servant_postinvoke(so);
				}
			}
		}

	}

}
