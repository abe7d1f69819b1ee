/*
 * Holds the detail-message text for exceptions raised by the core classes as public static String
 * fields, each given an English default where it is declared. When the class is first initialised,
 * the static block tries to load the ExceptionMessageResource bundle for the JVM's default locale.
 * If the bundle is found, the block replaces each field with the bundle entry under a fixed
 * numeric key. A missing bundle or a missing key is swallowed, so each field ends up holding
 * either bundle text or its own default. Other code reads the fields directly, and several
 * defaults end in a separator so that more text can be appended after them.
 */
package com.gallerel.corba.art;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The CoreExceptionMessages contains the String to be used for the  detail message of any exceptions
 * which can be raised by the ARTs 'core' classes. The contents of these message may be replaced by
 * values in the ExceptionMessageResource bundle and hence offer the possibility of being internationalised.
 * 
 */
public final class CoreExceptionMessages
{
    /**
     * The resource bundle used to access localized Strings
     */
    public static ResourceBundle rb = null;

    /**
     * Initialise all the static Strings in this class clearly they can all be over-written by values from
     * the ExceptionMessageResource bundle
     */
    public static String ORB_DESTROYED_MSG = "ORB is destroyed";
    /**
     * Like every message field here, this one is not final. The static block may overwrite it once
     * during class initialisation, and because the field is public, any later assignment elsewhere
     * changes the text seen by every reader after that point.
     */
    public static String CANT_SHUTDOWN_ORB_IN_CURRENT_REQ_CONTEXT_MSG = "can't shutdown orb in a current request context - operation would deadlock";
    /**
     * The default ends with a trailing space, so text appended directly after it stays separated.
     * A bundle entry under key 1020 needs to keep that space, or the two parts run together.
     */
    public static String COULDNT_FIND_IOR_OR_PLUGIN_FOR_INIT_REF_MSG = "Couldn't find IOR or plugin for an initial reference ";
    public static String COULDNT_GET_ROOT_POA_MSG = "could not get root POA : is the POA plugin configured?";
    public static String COULDNT_SET_DELEGATE_MSG = "couldn't set delegate for specified object - plugin not loaded?";
    /**
     * The syntax hint is part of the message text itself. A translated entry under key 1050 must
     * therefore carry its own copy of the -ORB<variable_name> <variable_value> form, because
     * nothing else adds it.
     */
    public static String MISING_ARG_VAL_MSG = "Missing value for argument. Syntax: -ORB<variable_name> <variable_value>";
    /**
     * The default ends in a colon and a space, so it reads as a prefix for a value placed after
     * it. The same applies to every field below whose default ends that way, and a bundle
     * replacement should keep the separator.
     */
    public static String TYPE_MISMATCH_FOR_CONFIG_VAR_MSG = "type mismatch for config variable: ";
    public static String ORB_IS_SHUTDOWN_MSG = "ORB is shutdown";
    public static String THIS_ORB_IS_DESTROYED_MSG = "this ORB is destroyed";
    public static String ORB_ID_ALREADY_EXISTS_MSG = "orb with this id already exists";
    public static String FAILED_PLUGIN_INIT_MSG = "failed to initialize plugin";
    public static String NO_LICENSE_AVAILABLE_MSG = "No license available";
    /**
     * Has the same default text as NO_DATA_IN_STREAM_MSG but is read from key 2000 rather than
     * 2330. The bundle can therefore give the two fields different wording, and changing one field
     * never changes the other.
     */
    public static String NO_DATA_LEFT_IN_STREAM_MSG = "No data left in the stream to be read";
    public static String ENCODING_NOT_SUPPORTED_MSG = "encoding not supported: ";
    /**
     * Shares its default with NO_WCHAR_ENCODING_MSG, but each is looked up under its own key (2030
     * and 2340). The two stay identical only if the bundle gives both keys the same text.
     */
    public static String NO_ENCODING_FOR_WCHAR_MSG = "no encoding for wchar";
    public static String WCHAR_OUT_OF_RANGE_MSG = "wchar value out of range";
    public static String EMPTY_STRING_MSG = "empty string";
    public static String STRING_TOO_LONG_MSG = "string too long";
    public static String EMPTY_WSTRING_MSG = "empty wstring";
    public static String WSTRING_TOO_LONG_MSG = "wstring too long";
    public static String FAILED_TO_LOAD_STUB_MSG = "Failed to load Stub";
    public static String FAILED_TO_INST_DELAGATE_MSG = "Failed to instantiate org.omg.CORBA.portable.Delegate";
    /**
     * The default is word for word the same as NO_LONG_DOUBLE_IN_JAVA_MSG, which is read from key
     * 8120 rather than 2110. A bundle that fills only one of those keys leaves the two messages
     * different.
     */
    public static String NO_LONG_DOUBLE_MSG = "No support in Java for long double type";
    public static String INDIRECTED_TYPECODE_NOTFOUND_MSG = "Failed to find indirected typecode in buffer";
    public static String FAILED_TO_READ_TYPECODE_MSG = "Failed to read typecode - invalid kind";
    public static String PRINCIPLE_TYPE_NOT_IMPL_MSG = "Principle type has not been implemented";
    public static String BUFFER_EMPTY_OR_EXHAUSTED_MSG = "Empty buffer or exhausted buffer";
    public static String READ_FIXED_NOT_IMPLEMENTED_MSG = "read_fixed() method is not implemented";
    public static String INVALID_TYPECODE_MSG = "Invalid typecode when reading fixed type";
    public static String GOT_INCORRECT_TYPECODE_FOR_FIXED_TYPE_MSG = "Typecode of incorrect type when reading fixed type";
    public static String UNSUPPORTED_ENCODING_EXCEPTION_MSG = "Unsupported enccoding exception when creating fixed type";
    public static String CHUNKING_NOT_IMPLEMENTED_MSG = "Chunking has not been implemented";
    public static String VALUE_FACTORY_NOT_FOUND_MSG = "Value Factory not found when unmarshalling valuetype";
    public static String FAILURE_USING_VALUE_HANDLER_MSG = "Failure using Valuehandler when unmarshalling valuetype: ";
    public static String FAILURE_UNMARSHALLING_VALUETYPE_MSG = "Failure to unmarshal valuetype";
    public static String ATTEMPT_TO_WRITE_NULL_STRING_MSG = "attempt to write a null java.lang.String";
    public static String ATTEMPTING_TO_MARSHAL_INVALID_TYPECODE_MSG = "Attempting to marshal invalid typecode";
    public static String CHAR_VALUE_OUT_OF_RANGE_MSG = "char value out of range";
    public static String CLASS_CAST_EXCEPTION_MSG = "class cast exception while marshalling abstract interface";
    public static String COMMIT_OCTET_SEQ_NOT_IMPLEMENTED_MSG = "commit_octet_seq() method not implemented";
    public static String CURRENT_INDIRECTION_NOT_IMPLEMENTED_MSG = "current_indirection() method not implemented";
    public static String ENCODED_CHAR_WIDER_THAT_ONE_OCTET_MSG = "encoded char is wider than one octet";
    public static String ENDBLOCK_NOT_IMPLEMENTED_MSG = "endblock() method not implemented";    
    public static String LONG_DOUBLE_NOT_SUPPORTED_MSG = "long double type is not supported by Java";
    public static String NO_DATA_IN_STREAM_MSG = "No data left in the stream to be read";
    public static String NO_WCHAR_ENCODING_MSG = "no encoding for wchar";
    public static String NOT_EXPECTED_TYPE_MSG = "object to marshal is not of expected type, possibly locality-constrained";
    public static String START_OCTET_NOT_IMPLEMENTED_MSG = "start_octet_seq() method not implemented";
    public static String STARTBLOCK_NOT_IMPLEMENTED_MSG = "startblock() method not implemented";
    /**
     * One of three fields whose default is "Streamable value is null"; the others are
     * STREAMABLE_IS_NULL_MSG and VALUE_OF_STREAMABLE_IS_NULL_MSG. They are set from keys 2380,
     * 5040 and 8210. Because the keys are read at different points in the static block, one of
     * them can take bundle text while another keeps the default.
     */
    public static String STREAMABLE_VALUE_IS_NULL_MSG = "Streamable value is null";
    public static String STRING_VALUE_OUT_OF_RANGE_MSG = "string value out of range";    
    /**
     * Matches TOO_MANY_NUMBERS_MSG in default text, with keys 2400 and 5070 respectively. Each
     * field is independent, so code that throws with one name is not affected by the bundle text
     * for the other.
     */
    public static String TOO_MANY_DIGITS_MSG = "too many digits";
    public static String CANT_MARSHAL_CDR_STREAM_NOT_IMPLEMENTED_MSG = "Trying to marshal a typecode where cdr stream functionality has not been implemented";
    public static String ENCODING_NOT_SUPPORTED_EXCEPTION_MSG = "Unsupported enccoding exception when writing fixed type";
    public static String WRITE_INT_METHOD_NOT_IMPLEMENTED_MSG = "write(int) method is not implemented";
    public static String WRITE_CONTEXT_METHOD_NOT_IMPLEMENTED_MSG = "write_context(Context,ContextList) method is not implemented";
    public static String WSTRING_TOO_LARGE_MSG = "wstring value out of range";
    public static String FAILED_TO_RESOLVE_IT_EVENTLOG_REF_MSG = "failed to resolve IT_EventLog reference";
    public static String FAILED_TO_RESOLVE_BUFFER_MANAGER_MSG = "failed to resolve IT_BufferManager reference";
    public static String FAILED_TO_RESOLVE_IT_CONF_REF_MSG = "failed to resolve IT_Configuration reference";
    public static String CLIENT_BINDING_LIST_CONFIG_VAR_NOTFOUND_MSG = "client_binding_list config variable not found";
    public static String SERVER_BINDING_LIST_CONFIG_VAR_NOTFOUND_MSG = "server_binding_list config variable not found";
    /**
     * Same default as CHAR_INVALID_MSG, including the trailing colon and space, but read from key
     * 3040 rather than 3170.
     */
    public static String INVALID_CHAR_MSG = "invalid char: ";
    /**
     * The default begins with a space and ends with a colon and a space, so it works as a join
     * placed between two other pieces of text rather than as a full sentence. A bundle entry under
     * key 3050 must keep both the leading and the trailing spacing, or the pieces around it run
     * together.
     */
    public static String IN_CLIENT_BINDING_MSG = " in client binding: ";
    public static String GET_RESPONDSE_NOT_IMPLEMENTED_MSG = "Request::get_response() not implemented";
    public static String POLL_RESPONSE_NOT_IMPLEMENTED_MSG = "Request::poll_response() not implemented";
    public static String SEND_DEFERRED_NOT_IMPLEMENTED_MSG = "Request::send_deferred() not implemented";
    /**
     * These three policy messages have no trailing separator, so each reads as a complete
     * sentence. They come from consecutive keys 3090, 3100 and 3110, so a missing 3090 also leaves
     * the other two at their defaults.
     */
    public static String MAX_FORWARDS_POLICY_VALUE_MSG = "invalid policies:max_forwards_policy value";
    public static String MAX_REBINDS_POLICY_VALUE_MSG = "invalid policies:max_rebinds_policy value";
    public static String MAX_RETRIES_POLICY_VALUE_MSG = "invalid policies:max_retries_policy value";
    public static String ATTEMPT_TO_BIND_TO_SHUTDOWN_ORB_MSG = "attempt to establish binding after ORB shutdown";
    public static String REBIND_MODE_NOT_TRANSPARENT_MSG = "rebind mode not TRANSPARENT";
    public static String CANT_ESTABLISH_BINDING_MSG = "cannot establish binding";
    public static String EXCEEDING_FORWARDING_LIMIT_MSG = "exceeded forwarding limit: ";
    public static String REBIND_POLICY_VALIE_MSG = "invalid policies:rebind_policy value";
    public static String CHAR_INVALID_MSG = "invalid char: ";
    /**
     * Built the same way as IN_CLIENT_BINDING_MSG: a leading space and a trailing colon and space
     * make it a middle piece between two values. It is read from key 3180.
     */
    public static String IN_SERVER_BINDING_MSG = " in server binding: ";
    public static String MISSING_INTERCEPTOR_NAME_MSG = "missing interceptor name in server binding: ";
    public static String SYNC_SCOPE_POLICY_VALUE_MSG = "invalid policies:sync_scope_policy value";
    public static String NO_SLOT_AVAILABLE_MSG = "no slot available";
    public static String INVALID_SLOT_ID_MSG = "invalid slot ID";
    public static String WORK_QUEUE_POLICY_MSG = "invalid policies:work_queue_policy";
    /**
     * The escaped quotes put literal double quotes around the word include in the message. The
     * default ends in a colon and a space, so more text can be appended after it.
     */
    public static String CANT_READ_INCLUDE_FILE_MSG = "configuration error: can't read \"include\" file : ";
    public static String NO_CLASSPATH_SET_MSG = "Error in configuration, no CLASSPATH setting";
    public static String EXCEPTION_READING_CONFIG_MSG = "unexpected exception reading configuration: ";
    /**
     * The default ends with an opening double quote and nothing to close it. FOR_READING_MSG
     * starts with the matching closing quote, so a name placed between the two fields appears
     * quoted in the final message.
     */
    public static String CANT_OPEN_ORB_CONFIG_FILE_MSG = "unable to open ORB configuration file \"";
    /**
     * The closing half of the sentence opened by CANT_OPEN_ORB_CONFIG_FILE_MSG. Since the halves
     * come from separate keys (4220 and 4230), a translation has to split its sentence at the same
     * point and keep the quote characters on the correct side.
     */
    public static String FOR_READING_MSG = "\" for reading, check file existence (on CLASSPATH) and read permissions";
    public static String ERROR_PARSING_CONFIG_FILE_MSG = "Error parsing configuration file ";
    public static String CANT_WRITE_TO_FILE_CONFIG_MSG = "can't write to a file-based configuration in this release";
    public static String NO_CONTENTS_IN_ANY_MSG = "Any has no contents to extract";
    public static String NO_TYPE_SET_MSG = "no type set";
    public static String SELECTED_MEMBER_IS_NULL_MSG = "Selected member is null";
    public static String STREAMABLE_MUST_BE_GENERICSTREAMBLE_MSG = "Streamable must be an instance of GenericStreamable";
    public static String STREAMABLE_IS_NULL_MSG = "Streamable value is null";
    public static String INDEX_VALUE_IS_INVALID_MSG = "the index value is invalid";
    public static String THIS_TYPECODE_SHOULDNT_HAVE_MEMBERS_MSG = "this kind of typecode shouldn't have members!";
    public static String TOO_MANY_NUMBERS_MSG = "too many digits";
    public static String TYPE_MISMATCH_MSG = "type mismatch";
    public static String TYPECODE_DOES_NOT_CONTAIN_MEMBERS_MSG = "Typecode does not contain any members";
    public static String TYPECODE_DOES_NOT_HAVE_NAME_MSG = "TypeCode does not have a name";
    public static String TYPECODE_HAS_NO_VALID_REP_ID_MSG = "Typecode does not have a valid repository id";
    public static String TYPECODE_DOES_NOT_REPRESENT_EXCEPTION_MSG = "TypeCode given does not represent an exception";
    public static String NO_MEMBERS_IN_TYPECODE = "Typecode has no members";
    public static String TYPECODE_MUST_BE_FIXED_TYPE_MSG = "Typecode must be a fixed type for this operation";
    public static String TYPECODE_VALUE_MUST_BE_VALUETYPE_MSG = "Typecode must be a valuetype for this operation";
    public static String INVALID_TYPECODE_VALUE_MSG = "Typecode value invalid for this operation";
    public static String TYPECODE_MUST_BE_SEQ_ARRAY_STRING_OR_WSTRING_MSG = "Typecode value invalid for this operation - must be either a sequence, array, string or wstring type" ;
    public static String TYPECODE_MUST_BE_ALIAS_SEQ_OR_BIXED_VALUETYPE_MSG = "Typecode value invalid for this operation - must be either on alias, array sequence or boxed valuetype" ;
    public static String TYPECODE_MUST_BE_STRUCT_UNION_EXCEP_OR_VALTYPE_MSG = "Typecode value invalid for this operation - must be either struct, union, exception or valuetype" ;
    public static String TYPECODE_MUST_BE_STRUCT_UNION_EXCEP_ENUM_OR_VALTYPE_MSG = "Typecode value invalid for this operation - must be either struct, union, exception, enum or valuetype" ;
    public static String TYPECODE_MUST_BE_UNION_MSG = "Typecode value must be a union for this operation" ;    
    /**
     * Holds only an opening square bracket at the end. Whatever closes the bracket is not part of
     * this field, so a bundle entry under key 6000 should end the same way to keep the brackets
     * balanced.
     */
    public static String FAILED_TO_LOCATE_THIS_PLUGIN_MSG = "Failed to locate plugin [" ;
    public static String INVALID_STATE_MACHINE_TRASITION_MSG = "Invalid state machine transition";
    public static String ALREADY_COMPLETED_MSG = "Already completed";
    public static String COMPONENT_FACTORY_ALREADY_REGISTERED_MSG = "Component factory already registered for tag: ";
    public static String COMPONENT_FACTORY_NOT_FOUND_MSG = "Component factory not found for tag: ";
    public static String ENDPOINT_ALREADY_ACTIVE_MSG = "Endpoint already active";
    public static String INVALID_TAG_ENDPOINT_ID_POSITION_COMPONENT_MSG = "Invalid TAG_ENDPOINT_ID_POSITION component";
    public static String MARSHAL_OCTETS_NOT_IMPLEMENTED_MSG = "IT_IOR::Component::marshal_octets() not implemented";
    public static String OCTETS_NOT_IMPLEMENTED_MSG = "IT_IOR::Component::octets() not implemented";
    public static String PROFILE_FACTORY_ALREADY_REGISTERED_MSG = "Profile factory already registered for tag: ";
    public static String PROFILE_FACTORY_NOT_FOUND_MSG = "Profile factory not found for tag: ";
    public static String SERVICE_ALREADY_REGISTERED_MSG = "Service already registered";
    public static String SERVICE_NOT_ALREADY_REGISTERED_MSG = "Service is not already registered";
    public static String SERVICE_IS_NULL = "Service is null";
    public static String TRAILING_DATA_IN_TAG_CODE_SETS_MSG = "trailing data in TAG_CODE_SETS component";
    public static String TRAILING_DATA_IN_TAG_JAVA_CODEBASE_MSG = "trailing data in TAG_JAVA_CODEBASE component";
    public static String TRAILING_DATA_IN_TAG_ORB_TYPE_MSG = "trailing data in TAG_ORB_TYPE component";
    public static String BAD_TYPECODE_WHEN_READING_DESCRIM_MSG = "Bad typecode when reading union discriminator";
    public static String CANT_USE_NATIVE_TYPE_WITH_GENSTEAMABLE_MSG = "Cannot use native type with GenericStreamable";
    public static String COMMIT_OCTET_NOT_USED_MSG = "commit_octet_seq() method is not used with the GenericOutputStream";
    public static String COMPARE_OCTET_ARRAY_NOT_USED_MSG = "compare_octet_array() method is not used with the GenericInputStream";
    public static String CURRENT_INDIRECTION_NOT_USED_MSG = "current_indirection() method is not used with the GenericOutputStream";
    public static String EMPTY_NOT_USED_MSG = "empty() method is not used with the GenericInputStream";
    public static String ENCAPSULATION_LENGTH_NOT_USED_MSG = "encapsulation_length() method is not used with the GenericInputStream";
    public static String END_BLOCK_NOT_USED_MSG = "end_block() method is not used with the GenericOutputStream";
    public static String COLOCOUTSTREAM_FAILURE_MSG = "Failure in ColocOutStream while marshalling arguments";
    public static String FLUSH_NOT_USED_MSG = "flush() method is not used with the GenericOutputStream";
    public static String HASH_OCTET_ARRAY_NOT_USED_MSG = "hash_octet_array() method is not used with the GenericInputStream";    
    public static String NO_HELPER_AVAILABLE_BOXED_TYPE_MSG = "No helper method available to unmarshal boxed valuetype";
    public static String NO_LONG_DOUBLE_IN_JAVA_MSG = "No support in Java for long double type";
    public static String PEEK_OCTET_NOT_USED_MSG = "peek_octet() method is not used with the GenericInputStream";
    public static String PRINCIPAL_TYPE_HAS_NOT_BEEN_IMPLEMENTED_MSG = "Principal type has not been implemented";
    public static String READ_METHOD_NOT_IMPLEMENTED_MSG = "read() method is not implemented";
    public static String READ_OCTET_SEQ_NC_NOT_USED_MSG = "read_octet_seq_nc() method is not used with the GenericInputStream ";    
    public static String READ_STREAMABLE_NOT_USED_MSG = "read_streamable() method is not used with the GenericInputStream";
    public static String READ_STRING_NC_NOT_USED_MSG = "read_string_nc() method is not used with the GenericInputStream";
    public static String START_BLOCK_NOT_IMPLEMENTED_MSG = "start_block() method is not used with the GenericOutputStream";
    public static String START_OCTET_SEQ_NOT_USED_MSG = "start_octet_seq() method is not used with the GenericOutputStream";
    public static String VALUE_OF_STREAMABLE_IS_NULL_MSG = "Streamable value is null";
    public static String WRITE_METHOD_NOT_IMPLEMENTED_MSG = "write() method is not implemented";
    public static String FAILED_TO_ACCESS_MEMBERS_MSG = "Failed to access the members of the DynStructImpl as it contains an invalid typecode";
    public static String FAILED_TO_CHECK_SIZE_MSG = "Failed to check the size of a DynSequenceImpl  as it contains an invalid  typecode";
    public static String FAILED_TO_COPY_DYNANY_INV_TYPE_MSG = "Failed to copy dynay as it was of an invalid type";
    public static String FAILED_TO_COPY_DYNANY_MSG = "Failed to copy the dynany as the any type is not equivalent to the  DynAny type";
    public static String FAILED_CREATE_DYNANYARR_INV_TC_MSG = "Failed to create DynArrayImpl  as it was passed an any containing an invalid  typecode";
    public static String FAILED_TO_CREATE_DYNANYARR_INV_TC_MSG = "Failed to create DynArrayImpl  as it was passed an invalid  typecode";
    public static String FAILED_TO_CREATE_DYNENUMIMPL_INV_TC_MSG = "Failed to create DynEnumImpl  as it was passed an any containing an invalid  typecode";
    public static String FAILED_CREATE_DYNANYENUM_INV_TC_MSG = "Failed to create DynEnumImpl  as it was passed an invalid  typecode";
    public static String FAILED_TO_CREATE_DYNFIXED_INV_TC_MSG = "Failed to create DynFixedImpl  as it was passed an invalid  typecode";
    public static String FAILED_TO_CREATE_DYNSEQ_INV_TC_MSG = "Failed to create DynSequenceImpl  as it was passed an any containing an invalid  typecode";
    public static String FAILED_TO_CREATE_DYSTRUCT_INV_TC_MSG = "Failed to create DynStructImpl  as it was passed a typecode of an invalid type";
    public static String FAILED_CREATE_DYNSTRUCT_BAD_ANY_TC_MSG = "Failed to create DynStructImpl  as it was passed an any with a  typecode of an invalid type";
    public static String FAILED_CREATING_DYNSTRUCT_INV_TC_MSG = "Failed to create DynStructImpl  as it was passed an invalid  typecode";
    public static String FAILED_TO_CREATE_DYNUNION_INV_TC_MSG = "Failed to create DynUnionImpl  as it was passed a typecode of an invalid type";
    public static String FAILED_CREATE_DYNAUNION_BAD_ANY_TC_MSG = "Failed to create DynUnionImpl  as it was passed an any containing an invalid type";
    public static String FAILED_CREATE_DYNUNION_BAD_ANY_TC_MSG = "Failed to create DynUnionImpl  as it was passed an any with a  typecode of an invalid type";
    public static String FAILED_TO_CREATE_DYNUNIONIMPL_INV_TC_MSG = "Failed to create DynUnionImpl  as it was passed an invalid  typecode";
    public static String FAILED_TO_CREATE_DYNVALUEIMPL_BAD_ANY_TC_MSG = "Failed to create DynValueImpl  as it was passed an any containing a typecode of an invalid type";
    public static String FAILED_GET_ENUMVALU_FROM_DYNENUMIMPL_MSG = "Failed to get enum value  for  DynEnumImpl  as it contains an invalid  typecode";
    public static String FAILED_GET_MEMBERNAME_FOR_DYNENUMIMPL_MSG = "Failed to get member name for  DynEnumImpl  as it contains an invalid  typecode";
    public static String FAILED_READ_DYNANY_FROM_STREAM_MSG = "Failed to read a DynArrayImpl from the stream   as its content type contains an invalid  typecode";
    public static String FAILED_READ_DYNSEQIMPL_FROM_STREAM_MSG = "Failed to read a DynSequenceImpl from the stream   as its content type contains an invalid  typecode";
    public static String ENUM_VALUE_FOR_DYNEMUNIMPL_OUT_OF_RANGE_MSG = "Failed to set enum value  for  DynEnumImpl  as it is outside the permitted range";    
    public static String FAILED_SETMEMBERS_DYNSEQ_STRUCT_BAD_TC_MSG = "Failed to set members in the DynStructImpl as it contains an invalid typecode";
    public static String FAILED_WRITE_DYNARRAY_IMPL_TO_STREAM_MSG = "Failed to write a DynArrayImpl to the stream   as its content type contains an invalid  typecode";
    public static String FAILED_WRITE_DYNSEQIMPL_TO_STREAM_MSG = "Failed to write a DynSequenceImpl to the stream   as its content type contains an invalid  typecode";
    public static String FAILED_WRITE_TO_STREAM_DYNANY_MSG = "Failed to write to stream as Dynany contained invalid typecode";
    public static String CONTENTS_OF_DYNANY_DESTROYED_MSG = "The contents of the DynAany have been destroyed";
    public static String DYNANY_CONTAINS_NO_LEGAL_VALUE_MSG = "The dynay being copied does not contain a legal value";
    public static String DYNANY_DOES_NOT_CONTAIN_LEGAL_VALUE_MSG = "The dynay does not contain a legal value";
    public static String LONG_DOUBLE_NOT_IN_JAVA_MAPPING = "The long double is not support in the IDL/Java Mapping";
    public static String CANT_ACCESS_MEMBERS_OF_DYNSTUCTIMPL_BAD_TC = "Unable to access all members of the DynStructImpl as it contains an invalid typecode";
    public static String CANT_FIND_TRUE_TYPE_FOR_ALIAS_TC_MSG = "Unable to find true type of an alias Typecode";    
    /**
     * This field and EXCEEDED_BINDING_FORWARDING_LIM_MSG both end in a colon and a space. Their
     * defaults are close to EXCEEDING_FORWARDING_LIMIT_MSG, but they use keys 9330 and 9340 rather
     * than 3150, so their bundle text is independent.
     */
    public static String EXCEEDED_INVOC_FORWARDING_LIM_MSG = "exceeded invocation forwarding limit: ";
    public static String EXCEEDED_BINDING_FORWARDING_LIM_MSG = "exceeded binding forward limit: ";
    public static String ANY_CONTAINS_INVALID_STREAMABLE_MSG = "any contains invalid streamable";
    public static String CANNOT_INSTANTIATE_SYSTEM_EXCEPTION_MSG = "cannot instantiate SystemException";
    public static String CANNOT_UNMARSHAL_IOR_ENCAPSULATION_MSG = "cannot unmarshal IOR encapsulation";
    public static String URL_BAD_SCHEME_NAME_MSG = "bad Object URL scheme name";
    public static String URL_BAD_SCHEME_SPECIFIC_PART_MSG = "bad Object URL scheme specific part";
    public static String URL_OTHER_MSG = "bad Object URL - non-specific reason: ";
    public static String SET_CONTEXT_NOT_IMPL_MSG = "set_context() method not implemented";
    public static String WRITE_STREAM_AND_FLUSH_NOT_IMPL_MSG = "write_stream_and_flush() method not implemented";
    public static String WORK_QUEUE_THREAD_ALREADY_REGISTERED_MSG = "thread already registered with a workqueue";
    public static String WORK_QUEUE_THREAD_NOT_REGISTERED_MSG = "thread not registered with this workqueue";
    /**
     * Declared between the work-queue thread messages and INVALID_BUFFER_SUBRANGE_MSG, but its key
     * 9500 is read after key 9490 in the static block. If any key from 9450 to 9490 is missing,
     * this field keeps its default even though the fields declared just above it took bundle text.
     */
    public static String WORK_QUEUE_MANAGEMENT_NOT_ENABLED_MSG = "Couldn't register the WorkQueue MBean, management will not be enabled";
    /**
     * Read from key 9510, the very last lookup in the static block. It takes bundle text only if
     * every earlier key was found.
     */
    public static String WORK_QUEUE_OUT_OF_MEMORY_ERROR_MSG = "OutOfMemoryError prevented creation of thread for pool, continuing with existing threads";
    /**
     * The default ends in a colon and a space, so the details of the sub-range can be appended
     * after the prefix.
     */
    public static String INVALID_BUFFER_SUBRANGE_MSG = "invalid buffer sub-range: ";
    public static String INVALID_LENGTH_MSG = "invalid length";
    public static String UNEXPECTED_NULL_MSG = "unexpected null";
    public static String TIMEOUT_BINDING_ITERATION_DELAY_MSG = "binding end time would expire during intra-interation delay";
    public static String TIMEOUT_INVOCATION_RETRY_DELAY_MSG = "request end time would expire during intra-retry delay";

    /**
     * Retrieve the localised String corresponding to the appropriate message id
     */
    static
    {
        // The field initialisers above run first because they precede this block in the source.
        // This block therefore overwrites the defaults rather than being overwritten by them;
        // moving it above the declarations would reverse that and discard the bundle text. The
        // block runs exactly once, when the class is first initialised.
        try
        {
            // getBundle searches the given base name for the default locale and its fallback
            // locales, down to the base bundle. It throws MissingResourceException only when none
            // of them exists, and the catch swallows that, leaving rb null and every default in
            // place. The locale is captured once here, so a later call to Locale.setDefault does
            // not change these messages.
            rb = ResourceBundle.getBundle("com.gallerel.corba.art.ExceptionMessageResource",
                                          Locale.getDefault());
        }
        catch (java.util.MissingResourceException mre)
        {
            // Do nothing
        }
        // rb is null only when getBundle failed above. In that case the whole lookup sequence is
        // skipped and every field keeps its declared default.
        if (rb != null)
        {
            // A single try wraps every lookup, and getString throws MissingResourceException for
            // any key the bundle lacks. The first missing key ends the whole sequence. Fields
            // assigned before it hold bundle text; that field and all fields after it keep their
            // defaults. rb itself stays set. Adding a new field means adding its getString call at
            // the point in this sequence that matches its key.
            try
            {
                // Keys are read in ascending numeric order, which decides where a missing key cuts
                // loading off. For example, a bundle with keys 1000 through 2010 but no 2030 sets
                // the twelve 1000-to-1110 fields plus NO_DATA_LEFT_IN_STREAM_MSG and
                // ENCODING_NOT_SUPPORTED_MSG from the bundle. NO_ENCODING_FOR_WCHAR_MSG and every
                // later field keep their English defaults. Values are stored verbatim, with no
                // placeholder substitution.
                ORB_DESTROYED_MSG = rb.getString("1000");
                CANT_SHUTDOWN_ORB_IN_CURRENT_REQ_CONTEXT_MSG = rb.getString("1010");
                COULDNT_FIND_IOR_OR_PLUGIN_FOR_INIT_REF_MSG = rb.getString("1020");
                COULDNT_GET_ROOT_POA_MSG = rb.getString("1030");
                COULDNT_SET_DELEGATE_MSG = rb.getString("1040");
                MISING_ARG_VAL_MSG = rb.getString("1050");
                TYPE_MISMATCH_FOR_CONFIG_VAR_MSG = rb.getString("1060");
                ORB_IS_SHUTDOWN_MSG = rb.getString("1070");
                THIS_ORB_IS_DESTROYED_MSG = rb.getString("1080");
                ORB_ID_ALREADY_EXISTS_MSG = rb.getString("1090");
                FAILED_PLUGIN_INIT_MSG = rb.getString("1100");
                NO_LICENSE_AVAILABLE_MSG = rb.getString("1110");

                // No field reads key 2020, so the sequence steps from 2010 to 2030. An entry under
                // 2020 in the bundle is ignored, and leaving it out does not stop loading.
                NO_DATA_LEFT_IN_STREAM_MSG = rb.getString("2000");
                ENCODING_NOT_SUPPORTED_MSG = rb.getString("2010");
                NO_ENCODING_FOR_WCHAR_MSG = rb.getString("2030");
                WCHAR_OUT_OF_RANGE_MSG = rb.getString("2040");
                EMPTY_STRING_MSG = rb.getString("2050");
                STRING_TOO_LONG_MSG = rb.getString("2060");
                EMPTY_WSTRING_MSG = rb.getString("2070");
                WSTRING_TOO_LONG_MSG = rb.getString("2080");
                FAILED_TO_LOAD_STUB_MSG = rb.getString("2090");
                FAILED_TO_INST_DELAGATE_MSG = rb.getString("2100");
                NO_LONG_DOUBLE_MSG = rb.getString("2110");
                INDIRECTED_TYPECODE_NOTFOUND_MSG = rb.getString("2120");
                FAILED_TO_READ_TYPECODE_MSG = rb.getString("2130");
                PRINCIPLE_TYPE_NOT_IMPL_MSG = rb.getString("2140");
                BUFFER_EMPTY_OR_EXHAUSTED_MSG = rb.getString("2150");
                READ_FIXED_NOT_IMPLEMENTED_MSG = rb.getString("2160");
                INVALID_TYPECODE_MSG = rb.getString("2170");
                GOT_INCORRECT_TYPECODE_FOR_FIXED_TYPE_MSG = rb.getString("2180");
                UNSUPPORTED_ENCODING_EXCEPTION_MSG = rb.getString("2190");
                CHUNKING_NOT_IMPLEMENTED_MSG = rb.getString("2200");             
                VALUE_FACTORY_NOT_FOUND_MSG = rb.getString("2210");
                FAILURE_USING_VALUE_HANDLER_MSG = rb.getString("2220");
                FAILURE_UNMARSHALLING_VALUETYPE_MSG = rb.getString("2230");
                ATTEMPT_TO_WRITE_NULL_STRING_MSG = rb.getString("2240");
                ATTEMPTING_TO_MARSHAL_INVALID_TYPECODE_MSG = rb.getString("2250");
                CHAR_VALUE_OUT_OF_RANGE_MSG = rb.getString("2260");
                CLASS_CAST_EXCEPTION_MSG = rb.getString("2270");
                COMMIT_OCTET_SEQ_NOT_IMPLEMENTED_MSG = rb.getString("2280");
                CURRENT_INDIRECTION_NOT_IMPLEMENTED_MSG = rb.getString("2290");
                ENCODED_CHAR_WIDER_THAT_ONE_OCTET_MSG = rb.getString("2300");
                ENDBLOCK_NOT_IMPLEMENTED_MSG = rb.getString("2310");                
                LONG_DOUBLE_NOT_SUPPORTED_MSG = rb.getString("2320");
                NO_DATA_IN_STREAM_MSG = rb.getString("2330");
                NO_WCHAR_ENCODING_MSG = rb.getString("2340");
                NOT_EXPECTED_TYPE_MSG = rb.getString("2350");
                START_OCTET_NOT_IMPLEMENTED_MSG = rb.getString("2360");
                STARTBLOCK_NOT_IMPLEMENTED_MSG = rb.getString("2370");
                STREAMABLE_VALUE_IS_NULL_MSG = rb.getString("2380");
                STRING_VALUE_OUT_OF_RANGE_MSG = rb.getString("2390");
                TOO_MANY_DIGITS_MSG = rb.getString("2400");                
                CANT_MARSHAL_CDR_STREAM_NOT_IMPLEMENTED_MSG = rb.getString("2410");                
                ENCODING_NOT_SUPPORTED_EXCEPTION_MSG = rb.getString("2420");
                WRITE_INT_METHOD_NOT_IMPLEMENTED_MSG = rb.getString("2430");
                WRITE_CONTEXT_METHOD_NOT_IMPLEMENTED_MSG = rb.getString("2440");                
                WSTRING_TOO_LARGE_MSG = rb.getString("2450");

                // Key 3005 breaks the steps of ten, falling between 3000 and 3010. It is still
                // read in numeric order, so a bundle that lacks it stops loading at
                // FAILED_TO_RESOLVE_BUFFER_MANAGER_MSG, and that field and everything after it
                // stay at their defaults.
                FAILED_TO_RESOLVE_IT_EVENTLOG_REF_MSG = rb.getString("3000");
                FAILED_TO_RESOLVE_BUFFER_MANAGER_MSG = rb.getString("3005");
                FAILED_TO_RESOLVE_IT_CONF_REF_MSG = rb.getString("3010");
                CLIENT_BINDING_LIST_CONFIG_VAR_NOTFOUND_MSG = rb.getString("3020");
                SERVER_BINDING_LIST_CONFIG_VAR_NOTFOUND_MSG = rb.getString("3030");
                INVALID_CHAR_MSG = rb.getString("3040");
                IN_CLIENT_BINDING_MSG = rb.getString("3050");
                GET_RESPONDSE_NOT_IMPLEMENTED_MSG = rb.getString("3060");
                POLL_RESPONSE_NOT_IMPLEMENTED_MSG = rb.getString("3070");
                SEND_DEFERRED_NOT_IMPLEMENTED_MSG = rb.getString("3080");
                MAX_FORWARDS_POLICY_VALUE_MSG = rb.getString("3090");
                MAX_REBINDS_POLICY_VALUE_MSG = rb.getString("3100");
                MAX_RETRIES_POLICY_VALUE_MSG = rb.getString("3110");
                ATTEMPT_TO_BIND_TO_SHUTDOWN_ORB_MSG = rb.getString("3120");
                REBIND_MODE_NOT_TRANSPARENT_MSG = rb.getString("3130");
                CANT_ESTABLISH_BINDING_MSG = rb.getString("3140");
                EXCEEDING_FORWARDING_LIMIT_MSG = rb.getString("3150");
                REBIND_POLICY_VALIE_MSG = rb.getString("3160");
                CHAR_INVALID_MSG = rb.getString("3170");
                IN_SERVER_BINDING_MSG = rb.getString("3180");
                MISSING_INTERCEPTOR_NAME_MSG = rb.getString("3190");
                SYNC_SCOPE_POLICY_VALUE_MSG = rb.getString("3200");                
                // The numbering jumps from 3200 to 3300 and then to 3400. Only the keys named in
                // these calls are looked up, so the bundle needs no entries for the numbers in
                // between.
                NO_SLOT_AVAILABLE_MSG = rb.getString("3300");
                INVALID_SLOT_ID_MSG = rb.getString("3310");                
                WORK_QUEUE_POLICY_MSG = rb.getString("3400");

                // Keys 4220 and 4230 further down must be translated as the two halves of one
                // sentence around a quoted name, because each half is stored in a separate field.
                CANT_READ_INCLUDE_FILE_MSG = rb.getString("4100");
                NO_CLASSPATH_SET_MSG = rb.getString("4200");
                EXCEPTION_READING_CONFIG_MSG = rb.getString("4210");
                CANT_OPEN_ORB_CONFIG_FILE_MSG = rb.getString("4220");
                FOR_READING_MSG = rb.getString("4230");
                ERROR_PARSING_CONFIG_FILE_MSG = rb.getString("4240");
                CANT_WRITE_TO_FILE_CONFIG_MSG = rb.getString("4300");

                NO_CONTENTS_IN_ANY_MSG = rb.getString("5000");
                NO_TYPE_SET_MSG = rb.getString("5010");
                SELECTED_MEMBER_IS_NULL_MSG = rb.getString("5020");
                STREAMABLE_MUST_BE_GENERICSTREAMBLE_MSG = rb.getString("5030");
                STREAMABLE_IS_NULL_MSG = rb.getString("5040");
                INDEX_VALUE_IS_INVALID_MSG = rb.getString("5050");
                THIS_TYPECODE_SHOULDNT_HAVE_MEMBERS_MSG = rb.getString("5060");
                TOO_MANY_NUMBERS_MSG = rb.getString("5070");
                TYPE_MISMATCH_MSG = rb.getString("5080");
                TYPECODE_DOES_NOT_CONTAIN_MEMBERS_MSG = rb.getString("5090");
                TYPECODE_DOES_NOT_HAVE_NAME_MSG = rb.getString("5100");
                TYPECODE_HAS_NO_VALID_REP_ID_MSG = rb.getString("5110");
                TYPECODE_DOES_NOT_REPRESENT_EXCEPTION_MSG = rb.getString("5120");
                NO_MEMBERS_IN_TYPECODE = rb.getString("5130");    
                TYPECODE_MUST_BE_FIXED_TYPE_MSG = rb.getString("5140");                
                TYPECODE_VALUE_MUST_BE_VALUETYPE_MSG = rb.getString("5150"); 
                INVALID_TYPECODE_VALUE_MSG = rb.getString("5160");               
                TYPECODE_MUST_BE_SEQ_ARRAY_STRING_OR_WSTRING_MSG = rb.getString("5170");               
                TYPECODE_MUST_BE_ALIAS_SEQ_OR_BIXED_VALUETYPE_MSG = rb.getString("5180");  
                TYPECODE_MUST_BE_STRUCT_UNION_EXCEP_OR_VALTYPE_MSG = rb.getString("5190");                
                TYPECODE_MUST_BE_STRUCT_UNION_EXCEP_ENUM_OR_VALTYPE_MSG = rb.getString("5200");                
                TYPECODE_MUST_BE_UNION_MSG = rb.getString("5210");                

                // Only two keys are read in this group, 6000 and 6010. A bundle missing 6000
                // leaves FAILED_TO_LOCATE_THIS_PLUGIN_MSG and every later field at their defaults.
                FAILED_TO_LOCATE_THIS_PLUGIN_MSG = rb.getString("6000");
                INVALID_STATE_MACHINE_TRASITION_MSG = rb.getString("6010");

                ALREADY_COMPLETED_MSG = rb.getString("7000");
                COMPONENT_FACTORY_ALREADY_REGISTERED_MSG = rb.getString("7010");
                COMPONENT_FACTORY_NOT_FOUND_MSG = rb.getString("7020");                
                ENDPOINT_ALREADY_ACTIVE_MSG = rb.getString("7030");                
                INVALID_TAG_ENDPOINT_ID_POSITION_COMPONENT_MSG = rb.getString("7040");                
                MARSHAL_OCTETS_NOT_IMPLEMENTED_MSG = rb.getString("7050");                
                OCTETS_NOT_IMPLEMENTED_MSG = rb.getString("7060");                
                PROFILE_FACTORY_ALREADY_REGISTERED_MSG = rb.getString("7070");
                PROFILE_FACTORY_NOT_FOUND_MSG = rb.getString("7080");                
                SERVICE_ALREADY_REGISTERED_MSG = rb.getString("7090");             
                SERVICE_NOT_ALREADY_REGISTERED_MSG  = rb.getString("7100");
                SERVICE_IS_NULL = rb.getString("7110");
                TRAILING_DATA_IN_TAG_CODE_SETS_MSG = rb.getString("7120");
                TRAILING_DATA_IN_TAG_JAVA_CODEBASE_MSG = rb.getString("7130");
                TRAILING_DATA_IN_TAG_ORB_TYPE_MSG = rb.getString("7140");

                BAD_TYPECODE_WHEN_READING_DESCRIM_MSG = rb.getString("8000");
                CANT_USE_NATIVE_TYPE_WITH_GENSTEAMABLE_MSG = rb.getString("8010");
                COMMIT_OCTET_NOT_USED_MSG = rb.getString("8020");
                COMPARE_OCTET_ARRAY_NOT_USED_MSG = rb.getString("8030");
                CURRENT_INDIRECTION_NOT_USED_MSG = rb.getString("8040");
                EMPTY_NOT_USED_MSG = rb.getString("8050");
                ENCAPSULATION_LENGTH_NOT_USED_MSG = rb.getString("8060");
                END_BLOCK_NOT_USED_MSG = rb.getString("8070");
                COLOCOUTSTREAM_FAILURE_MSG = rb.getString("8080");
                FLUSH_NOT_USED_MSG = rb.getString("8090");
                HASH_OCTET_ARRAY_NOT_USED_MSG = rb.getString("8100");
                NO_HELPER_AVAILABLE_BOXED_TYPE_MSG = rb.getString("8110");
                NO_LONG_DOUBLE_IN_JAVA_MSG = rb.getString("8120");
                PEEK_OCTET_NOT_USED_MSG = rb.getString("8130");
                PRINCIPAL_TYPE_HAS_NOT_BEEN_IMPLEMENTED_MSG = rb.getString("8140");
                READ_METHOD_NOT_IMPLEMENTED_MSG = rb.getString("8150");
                READ_OCTET_SEQ_NC_NOT_USED_MSG = rb.getString("8160");                
                READ_STREAMABLE_NOT_USED_MSG = rb.getString("8170");
                READ_STRING_NC_NOT_USED_MSG = rb.getString("8180");
                START_BLOCK_NOT_IMPLEMENTED_MSG = rb.getString("8190");
                START_OCTET_SEQ_NOT_USED_MSG = rb.getString("8200");
                VALUE_OF_STREAMABLE_IS_NULL_MSG = rb.getString("8210");
                WRITE_METHOD_NOT_IMPLEMENTED_MSG = rb.getString("8220");

                // From 9000 to 9440, assignment order matches declaration order, so the cut-off
                // rule above maps directly onto the field list. The only exceptions are the two
                // work-queue management fields assigned at the end of the block.
                FAILED_TO_ACCESS_MEMBERS_MSG = rb.getString("9000");
                FAILED_TO_CHECK_SIZE_MSG = rb.getString("9010");

                FAILED_TO_COPY_DYNANY_INV_TYPE_MSG = rb.getString("9020");
                FAILED_TO_COPY_DYNANY_MSG = rb.getString("9030");

                FAILED_CREATE_DYNANYARR_INV_TC_MSG = rb.getString("9040");
                FAILED_TO_CREATE_DYNANYARR_INV_TC_MSG = rb.getString("9050");
                FAILED_TO_CREATE_DYNENUMIMPL_INV_TC_MSG = rb.getString("9060");
                FAILED_CREATE_DYNANYENUM_INV_TC_MSG = rb.getString("9070");
                FAILED_TO_CREATE_DYNFIXED_INV_TC_MSG = rb.getString("9080");
                FAILED_TO_CREATE_DYNSEQ_INV_TC_MSG = rb.getString("9090");
                FAILED_TO_CREATE_DYSTRUCT_INV_TC_MSG = rb.getString("9100");
                FAILED_CREATE_DYNSTRUCT_BAD_ANY_TC_MSG = rb.getString("9110");
                FAILED_CREATING_DYNSTRUCT_INV_TC_MSG = rb.getString("9120");
                FAILED_TO_CREATE_DYNUNION_INV_TC_MSG = rb.getString("9130");
                FAILED_CREATE_DYNAUNION_BAD_ANY_TC_MSG = rb.getString("9140");
                FAILED_CREATE_DYNUNION_BAD_ANY_TC_MSG = rb.getString("9150");
                FAILED_TO_CREATE_DYNUNIONIMPL_INV_TC_MSG = rb.getString("9160");
                FAILED_TO_CREATE_DYNVALUEIMPL_BAD_ANY_TC_MSG = rb.getString("9170");

                FAILED_GET_ENUMVALU_FROM_DYNENUMIMPL_MSG = rb.getString("9180");
                FAILED_GET_MEMBERNAME_FOR_DYNENUMIMPL_MSG = rb.getString("9190");
                FAILED_READ_DYNANY_FROM_STREAM_MSG = rb.getString("9200");
                FAILED_READ_DYNSEQIMPL_FROM_STREAM_MSG = rb.getString("9210");
                ENUM_VALUE_FOR_DYNEMUNIMPL_OUT_OF_RANGE_MSG = rb.getString("9220");

                FAILED_SETMEMBERS_DYNSEQ_STRUCT_BAD_TC_MSG = rb.getString("9230");

                FAILED_WRITE_DYNARRAY_IMPL_TO_STREAM_MSG = rb.getString("9240");
                FAILED_WRITE_DYNSEQIMPL_TO_STREAM_MSG = rb.getString("9250");
                FAILED_WRITE_TO_STREAM_DYNANY_MSG = rb.getString("9260");
                CONTENTS_OF_DYNANY_DESTROYED_MSG = rb.getString("9270");
                DYNANY_CONTAINS_NO_LEGAL_VALUE_MSG = rb.getString("9280");
                DYNANY_DOES_NOT_CONTAIN_LEGAL_VALUE_MSG = rb.getString("9290");
                LONG_DOUBLE_NOT_IN_JAVA_MAPPING = rb.getString("9300");
                CANT_ACCESS_MEMBERS_OF_DYNSTUCTIMPL_BAD_TC = rb.getString("9310");
                CANT_FIND_TRUE_TYPE_FOR_ALIAS_TC_MSG = rb.getString("9320");          
                // These keys feed the forwarding-limit and URL messages, several of which end in a
                // colon and a space. A translation must keep that ending so appended values stay
                // separated.
                EXCEEDED_INVOC_FORWARDING_LIM_MSG = rb.getString("9330");
                EXCEEDED_BINDING_FORWARDING_LIM_MSG = rb.getString("9340");
                ANY_CONTAINS_INVALID_STREAMABLE_MSG = rb.getString("9350");
                CANNOT_INSTANTIATE_SYSTEM_EXCEPTION_MSG = rb.getString("9360");             
                CANNOT_UNMARSHAL_IOR_ENCAPSULATION_MSG = rb.getString("9370");
                
                URL_BAD_SCHEME_NAME_MSG = rb.getString("9380");
                URL_BAD_SCHEME_SPECIFIC_PART_MSG = rb.getString("9390");
                URL_OTHER_MSG = rb.getString("9400");
                
                SET_CONTEXT_NOT_IMPL_MSG = rb.getString("9410");
                WRITE_STREAM_AND_FLUSH_NOT_IMPL_MSG = rb.getString("9420");
                WORK_QUEUE_THREAD_ALREADY_REGISTERED_MSG = rb.getString("9430");
                WORK_QUEUE_THREAD_NOT_REGISTERED_MSG = rb.getString("9440");
                // From here, assignment order departs from declaration order.
                // INVALID_BUFFER_SUBRANGE_MSG through TIMEOUT_INVOCATION_RETRY_DELAY_MSG are read
                // before the two work-queue management fields, even though those two are declared
                // earlier.
                INVALID_BUFFER_SUBRANGE_MSG = rb.getString("9450");
                INVALID_LENGTH_MSG = rb.getString("9460");
                UNEXPECTED_NULL_MSG = rb.getString("9470");
                TIMEOUT_BINDING_ITERATION_DELAY_MSG = rb.getString("9480");
                TIMEOUT_INVOCATION_RETRY_DELAY_MSG = rb.getString("9490");
                // These are the final two lookups. They take bundle text only when every earlier
                // key, from 1000 through 9490, is present in the bundle.
                WORK_QUEUE_MANAGEMENT_NOT_ENABLED_MSG = rb.getString("9500");
                WORK_QUEUE_OUT_OF_MEMORY_ERROR_MSG = rb.getString("9510");
            }
            catch (MissingResourceException mre)
            {
                // Do nothing
            }
        }
    }

    /**
     * This class cannot be constructed by a client
     */
    private CoreExceptionMessages()
    {
    }
}
