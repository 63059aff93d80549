/*
 * Holds one flat protobuf message of 89 scalar fields numbered 1 to 89 (73 strings, 12 int32 and 4
 * int64) and converts it to and from the protobuf wire format. The parsing constructor reads tags
 * from a CodedInputStream into the public fields and keeps any tag it does not recognise in the
 * unknown-field set. writeTo and getSerializedSize walk the same fields in ascending field-number
 * order and skip empty strings and zeros. equals and hashCode read strings through private
 * getters, which turn a stored ByteString into a String and cache it back in the field. Serialized
 * size and hash are memoized on the instance, so fields are expected not to change once either has
 * been computed.
 */
package proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class DeviceConfig extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared all-default message built by the no-argument constructor, with every string "" and
     * every number 0. getDefaultInstanceForType returns it, and toBuilder checks for it by
     * identity so it can skip merging.
     */
    public static final DeviceConfig DEFAULT_INSTANCE = new DeviceConfig();
    /**
     * The single parser instance that getParserForType returns for every message of this type.
     */
    public static final DeviceConfigParser PARSER = new DeviceConfigParser();
    /**
     * Each string slot holds either a String or a ByteString, which is why the slots are typed
     * Object. The private getters convert a ByteString to a String on first read and store it
     * back, which is why the slots are volatile. stringField1 to stringField14 carry wire fields 1
     * to 14. The later names are offset from their field numbers; each getter gives its number.
     */
    public volatile Object stringField1;
    public volatile Object stringField2;
    public volatile Object stringField3;
    public volatile Object stringField4;
    public volatile Object stringField5;
    public volatile Object stringField6;
    public volatile Object stringField7;
    public volatile Object stringField8;
    public volatile Object stringField9;
    public volatile Object stringField10;
    public volatile Object stringField11;
    public volatile Object stringField12;
    public volatile Object stringField13;
    public volatile Object stringField14;
    public volatile Object stringField15;
    public volatile Object stringField16;
    public volatile Object stringField17;
    public volatile Object stringField18;
    public volatile Object stringField19;
    public volatile Object stringField20;
    public volatile Object stringField21;
    public volatile Object stringField22;
    public volatile Object stringField23;
    public volatile Object stringField24;
    public volatile Object stringField25;
    public volatile Object stringField26;
    public volatile Object stringField27;
    public volatile Object stringField28;
    public volatile Object stringField29;
    public volatile Object stringField30;
    public volatile Object stringField31;
    public volatile Object stringField32;
    public volatile Object stringField33;
    public volatile Object stringField34;
    public volatile Object stringField35;
    public volatile Object stringField36;
    public volatile Object stringField37;
    public volatile Object stringField38;
    public volatile Object stringField39;
    public volatile Object stringField40;
    public volatile Object stringField41;
    public volatile Object stringField42;
    public volatile Object stringField43;
    public volatile Object stringField44;
    public volatile Object stringField45;
    public volatile Object stringField46;
    public volatile Object stringField47;
    public volatile Object stringField48;
    public volatile Object stringField49;
    public volatile Object stringField50;
    public volatile Object stringField51;
    public volatile Object stringField52;
    public volatile Object stringField53;
    public volatile Object stringField54;
    public volatile Object stringField55;
    public volatile Object stringField56;
    public volatile Object stringField57;
    /**
     * From stringField74 on, the number in the name equals the wire field number: fields 74 to 89,
     * tags 594 to 714.
     */
    public volatile Object stringField74;
    public volatile Object stringField75;
    public volatile Object stringField76;
    public volatile Object stringField77;
    public volatile Object stringField78;
    public volatile Object stringField79;
    public volatile Object stringField80;
    public volatile Object stringField81;
    public volatile Object stringField82;
    public volatile Object stringField83;
    public volatile Object stringField84;
    public volatile Object stringField85;
    public volatile Object stringField86;
    public volatile Object stringField87;
    public volatile Object stringField88;
    public volatile Object stringField89;
    /**
     * The field numbers of intField1 to intField12 run opposite to their names: intField12 is
     * field 21 and intField1 is field 66. Zero is the unset value and is never written.
     */
    public int intField1;
    public int intField2;
    public int intField3;
    public int intField4;
    /**
     * longField1 is int64 field 60, read and written as a varint. Zero is the unset value, so
     * writeTo and getSerializedSize skip it.
     */
    public long longField1;
    public int intField5;
    public int intField6;
    public int intField7;
    public int intField8;
    public int intField9;
    public int intField10;
    public int intField11;
    public int intField12;
    /**
     * longField2, longField3 and longField4 are int64 fields 17, 16 and 15, so their wire order
     * also runs opposite to their names.
     */
    public long longField2;
    public long longField3;
    public long longField4;
    /**
     * Cache for isInitialized: -1 means not yet checked and 1 means initialized. The first call
     * stores 1.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Used when a builder produces a message; the superclass takes the builder's unknown fields.
     * This constructor does not run the no-argument constructor, so the string slots start as null
     * and the numbers as zero until they are assigned. The getters, equals, hashCode and writeTo
     * need every string slot set to a String or a ByteString before they run.
     */
    public DeviceConfig(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Builds an all-default message. Each string slot gets "" so the getters and writeTo have a
     * String to work on, and the int and long fields keep Java's default of zero, which is also
     * the value that writeTo omits. The parsing constructor calls this first, so any field absent
     * from the input keeps these values.
     */
    public DeviceConfig() {
        stringField1 = "";
        stringField2 = "";
        stringField3 = "";
        stringField4 = "";
        stringField5 = "";
        stringField6 = "";
        stringField7 = "";
        stringField8 = "";
        stringField9 = "";
        stringField10 = "";
        stringField11 = "";
        stringField12 = "";
        stringField13 = "";
        stringField14 = "";
        stringField15 = "";
        stringField16 = "";
        stringField17 = "";
        stringField18 = "";
        stringField19 = "";
        stringField20 = "";
        stringField21 = "";
        stringField22 = "";
        stringField23 = "";
        stringField24 = "";
        stringField25 = "";
        stringField26 = "";
        stringField27 = "";
        stringField28 = "";
        stringField29 = "";
        stringField30 = "";
        stringField31 = "";
        stringField32 = "";
        stringField33 = "";
        stringField34 = "";
        stringField35 = "";
        stringField36 = "";
        stringField37 = "";
        stringField38 = "";
        stringField39 = "";
        stringField40 = "";
        stringField41 = "";
        stringField42 = "";
        stringField43 = "";
        stringField44 = "";
        stringField45 = "";
        stringField46 = "";
        stringField47 = "";
        stringField48 = "";
        stringField49 = "";
        stringField50 = "";
        stringField51 = "";
        stringField52 = "";
        stringField53 = "";
        stringField54 = "";
        stringField55 = "";
        stringField56 = "";
        stringField57 = "";
        stringField74 = "";
        stringField75 = "";
        stringField76 = "";
        stringField77 = "";
        stringField78 = "";
        stringField79 = "";
        stringField80 = "";
        stringField81 = "";
        stringField82 = "";
        stringField83 = "";
        stringField84 = "";
        stringField85 = "";
        stringField86 = "";
        stringField87 = "";
        stringField88 = "";
        stringField89 = "";
    }

    /**
     * Parses one message from input until the end of input or a terminating tag. Each tag is the
     * field number shifted left three bits, plus the wire type, so the switch matches whole tag
     * values. When a field appears twice, the later assignment overwrites the earlier one, so the
     * last value wins. Unrecognised tags go to the unknown-field set rather than being dropped. On
     * any failure the exception carries the partly filled message.
     */
    public DeviceConfig(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets every string slot to "" before reading, so any field missing from the input keeps
        // its default.
        this();
        // A null registry is rejected before any byte is read. The registry is used only when
        // parseUnknownField is called.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects fields whose tags match no case. It is built in the finally block, so
        // unknownFields is set whether parsing succeeds or fails.
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, and that ends the loop below.
                int tag = input.readTag();
                switch (tag) {
                    // A message whose fields are all at their defaults is empty on the wire, so it
                    // ends here at once and keeps the constructor's defaults.
                    case 0:
                        done = true;
                        break;
                    // Tag 10 = 1 << 3 | 2, which is field 1 with wire type 2 (length-delimited).
                    // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that
                    // are not valid UTF-8. A slot filled here therefore holds a String, never a
                    // ByteString.
                    case 10:
                        stringField1 = input.readStringRequireUtf8();
                        break;
                    case 18:
                        stringField2 = input.readStringRequireUtf8();
                        break;
                    case 26:
                        stringField3 = input.readStringRequireUtf8();
                        break;
                    case 34:
                        stringField4 = input.readStringRequireUtf8();
                        break;
                    case 42:
                        stringField5 = input.readStringRequireUtf8();
                        break;
                    case 50:
                        stringField6 = input.readStringRequireUtf8();
                        break;
                    case 58:
                        stringField7 = input.readStringRequireUtf8();
                        break;
                    case 66:
                        stringField8 = input.readStringRequireUtf8();
                        break;
                    case 74:
                        stringField9 = input.readStringRequireUtf8();
                        break;
                    case 82:
                        stringField10 = input.readStringRequireUtf8();
                        break;
                    case 90:
                        stringField11 = input.readStringRequireUtf8();
                        break;
                    case 98:
                        stringField12 = input.readStringRequireUtf8();
                        break;
                    case 106:
                        stringField13 = input.readStringRequireUtf8();
                        break;
                    case 114:
                        stringField14 = input.readStringRequireUtf8();
                        break;
                    // Tag 120 = 15 << 3 | 0, so field 15, a varint, goes to longField4. Tags below
                    // 128 take one byte on the wire, so fields up to 15 have one-byte tags. From
                    // field 16 (tag 128) on, tags take two bytes.
                    case 120:
                        longField4 = input.readInt64();
                        break;
                    case 128:
                        longField3 = input.readInt64();
                        break;
                    case 136:
                        longField2 = input.readInt64();
                        break;
                    // Tag 146 = 18 << 3 | 2, so stringField15 is field 18. From here on, the
                    // string names lag behind their field numbers.
                    case 146:
                        stringField15 = input.readStringRequireUtf8();
                        break;
                    case 154:
                        stringField16 = input.readStringRequireUtf8();
                        break;
                    case 162:
                        stringField17 = input.readStringRequireUtf8();
                        break;
                    // Tag 168 = 21 << 3 | 0, so intField12 is field 21. readInt32 reads a varint
                    // and keeps its low 32 bits.
                    case 168:
                        intField12 = input.readInt32();
                        break;
                    case 178:
                        stringField18 = input.readStringRequireUtf8();
                        break;
                    case 186:
                        stringField19 = input.readStringRequireUtf8();
                        break;
                    case 194:
                        stringField20 = input.readStringRequireUtf8();
                        break;
                    case 200:
                        intField11 = input.readInt32();
                        break;
                    case 210:
                        stringField21 = input.readStringRequireUtf8();
                        break;
                    case 218:
                        stringField22 = input.readStringRequireUtf8();
                        break;
                    case 226:
                        stringField23 = input.readStringRequireUtf8();
                        break;
                    case 234:
                        stringField24 = input.readStringRequireUtf8();
                        break;
                    case 242:
                        stringField25 = input.readStringRequireUtf8();
                        break;
                    case 250:
                        stringField26 = input.readStringRequireUtf8();
                        break;
                    case 258:
                        stringField27 = input.readStringRequireUtf8();
                        break;
                    case 266:
                        stringField28 = input.readStringRequireUtf8();
                        break;
                    case 274:
                        stringField29 = input.readStringRequireUtf8();
                        break;
                    case 282:
                        stringField30 = input.readStringRequireUtf8();
                        break;
                    case 290:
                        stringField31 = input.readStringRequireUtf8();
                        break;
                    case 298:
                        stringField32 = input.readStringRequireUtf8();
                        break;
                    case 306:
                        stringField33 = input.readStringRequireUtf8();
                        break;
                    case 314:
                        stringField34 = input.readStringRequireUtf8();
                        break;
                    case 322:
                        stringField35 = input.readStringRequireUtf8();
                        break;
                    case 330:
                        stringField36 = input.readStringRequireUtf8();
                        break;
                    case 338:
                        stringField37 = input.readStringRequireUtf8();
                        break;
                    case 346:
                        stringField38 = input.readStringRequireUtf8();
                        break;
                    case 354:
                        stringField39 = input.readStringRequireUtf8();
                        break;
                    case 362:
                        stringField40 = input.readStringRequireUtf8();
                        break;
                    case 370:
                        stringField41 = input.readStringRequireUtf8();
                        break;
                    // Tag 376 = 47 << 3 | 0, so intField10 is field 47. From stringField42 on,
                    // each field number is six more than the number in the name.
                    case 376:
                        intField10 = input.readInt32();
                        break;
                    case 386:
                        stringField42 = input.readStringRequireUtf8();
                        break;
                    case 394:
                        stringField43 = input.readStringRequireUtf8();
                        break;
                    case 402:
                        stringField44 = input.readStringRequireUtf8();
                        break;
                    case 410:
                        stringField45 = input.readStringRequireUtf8();
                        break;
                    case 418:
                        stringField46 = input.readStringRequireUtf8();
                        break;
                    case 426:
                        stringField47 = input.readStringRequireUtf8();
                        break;
                    case 432:
                        intField9 = input.readInt32();
                        break;
                    case 440:
                        intField8 = input.readInt32();
                        break;
                    case 450:
                        stringField48 = input.readStringRequireUtf8();
                        break;
                    case 456:
                        intField7 = input.readInt32();
                        break;
                    case 464:
                        intField6 = input.readInt32();
                        break;
                    case 472:
                        intField5 = input.readInt32();
                        break;
                    // Tag 480 = 60 << 3 | 0, so longField1 is field 60, between the int32 fields
                    // 57 to 59 and the string fields 61 and 62.
                    case 480:
                        longField1 = input.readInt64();
                        break;
                    case 490:
                        stringField49 = input.readStringRequireUtf8();
                        break;
                    case 498:
                        stringField50 = input.readStringRequireUtf8();
                        break;
                    case 504:
                        intField4 = input.readInt32();
                        break;
                    case 512:
                        intField3 = input.readInt32();
                        break;
                    case 520:
                        intField2 = input.readInt32();
                        break;
                    // Tag 528 = 66 << 3 | 0, so intField1 is field 66, the last integer field. The
                    // string cases after it start again at field 67 (tag 538).
                    case 528:
                        intField1 = input.readInt32();
                        break;
                    case 538:
                        stringField51 = input.readStringRequireUtf8();
                        break;
                    case 546:
                        stringField52 = input.readStringRequireUtf8();
                        break;
                    case 554:
                        stringField53 = input.readStringRequireUtf8();
                        break;
                    case 562:
                        stringField54 = input.readStringRequireUtf8();
                        break;
                    case 570:
                        stringField55 = input.readStringRequireUtf8();
                        break;
                    case 578:
                        stringField56 = input.readStringRequireUtf8();
                        break;
                    case 586:
                        stringField57 = input.readStringRequireUtf8();
                        break;
                    // Tag 594 = 74 << 3 | 2, so field 74 lands in stringField74. From here to
                    // field 89 (tag 714), each case's field number matches the number in its name.
                    case 594:
                        stringField74 = input.readStringRequireUtf8();
                        break;
                    case 602:
                        stringField75 = input.readStringRequireUtf8();
                        break;
                    case 610:
                        stringField76 = input.readStringRequireUtf8();
                        break;
                    case 618:
                        stringField77 = input.readStringRequireUtf8();
                        break;
                    case 626:
                        stringField78 = input.readStringRequireUtf8();
                        break;
                    case 634:
                        stringField79 = input.readStringRequireUtf8();
                        break;
                    case 642:
                        stringField80 = input.readStringRequireUtf8();
                        break;
                    case 650:
                        stringField81 = input.readStringRequireUtf8();
                        break;
                    case 658:
                        stringField82 = input.readStringRequireUtf8();
                        break;
                    case 666:
                        stringField83 = input.readStringRequireUtf8();
                        break;
                    case 674:
                        stringField84 = input.readStringRequireUtf8();
                        break;
                    case 682:
                        stringField85 = input.readStringRequireUtf8();
                        break;
                    case 690:
                        stringField86 = input.readStringRequireUtf8();
                        break;
                    case 698:
                        stringField87 = input.readStringRequireUtf8();
                        break;
                    case 706:
                        stringField88 = input.readStringRequireUtf8();
                        break;
                    case 714:
                        stringField89 = input.readStringRequireUtf8();
                        break;
                    // Any other tag goes to parseUnknownField, which stores it in
                    // unknownFieldsBuilder. That includes a known field number sent with a
                    // different wire type: tag 11, for example, is field 1 with wire type 3 and
                    // does not match case 10.
                    default:
                        // parseUnknownField returns false when the tag ends the message, such as
                        // an end-group tag. That stops the loop the same way tag 0 does.
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches this partly filled message so callers can see the fields read before the
            // failure. The finally block still runs first and sets unknownFields on it.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors from the stream are wrapped, so callers only have to catch
            // InvalidProtocolBufferException. The wrapped exception also carries the partial
            // message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on every thrown path, so a message built here always has
            // unknownFields set, including one attached to an exception.
            unknownFields = unknownFieldsBuilder.build();
            // Library hook run after parsing. This class extends GeneratedMessageV3 directly
            // rather than an extendable message type.
            makeExtensionsImmutable();
        }
    }

    /**
     * Static accessor for the unknown fields, whether they were collected while parsing or taken
     * from a builder. Passing null throws NullPointerException when the field is read.
     */
    public static UnknownFieldSet unknownFieldsOf(final DeviceConfig obj) {
        return obj.unknownFields;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    /**
     * Binds the accessor table from DeviceConfigProto to this class and to ProfileMessageBuilder,
     * so that descriptor-based library code can reach the fields. The library sets the table up on
     * the first call and returns it as it is on later calls.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return DeviceConfigProto.fieldAccessorTable.ensureFieldAccessorsInitialized(
                DeviceConfig.class, ProfileMessageBuilder.class);
    }

    /**
     * Returns the shared all-default message itself, not a fresh copy.
     */
    @Override
    public Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * DEFAULT_INSTANCE.toBuilder() takes the identity branch in toBuilder, so the result is an
     * empty builder with nothing merged into it.
     */
    @Override
    public Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Compares all 89 fields and the unknown fields. Strings are compared through the getters, so
     * a slot holding a ByteString equals one holding the same text as a String. Ints and longs are
     * compared with ==.
     */
    @Override
    public boolean equals(final Object obj) {
        // When a message is compared with itself, this returns before any ByteString slot is
        // decoded.
        if (obj == this) {
            return true;
        }
        // Any argument that is not a DeviceConfig, including null (instanceof is false for null),
        // goes to the superclass comparison.
        if (!(obj instanceof DeviceConfig)) {
            return super.equals(obj);
        }
        DeviceConfig other = (DeviceConfig) obj;

        // The && chain follows field-number order, the same order hashCode uses, and stops at the
        // first field that differs. Each getter call may convert and cache a ByteString slot on
        // either message as a side effect.
        return getStringField1()
                .equals(other.getStringField1())
                && getStringField2()
                .equals(other.getStringField2())
                && getStringField3()
                .equals(other.getStringField3())
                && getStringField4()
                .equals(other.getStringField4())
                && getStringField5()
                .equals(other.getStringField5())
                && getStringField6()
                .equals(other.getStringField6())
                && getStringField7()
                .equals(other.getStringField7())
                && getStringField8()
                .equals(other.getStringField8())
                && getStringField9()
                .equals(other.getStringField9())
                && getStringField10()
                .equals(other.getStringField10())
                && getStringField11()
                .equals(other.getStringField11())
                && getStringField12()
                .equals(other.getStringField12())
                && getStringField13()
                .equals(other.getStringField13())
                && getStringField14()
                .equals(other.getStringField14())
                && longField4
                == other.longField4
                && longField3
                == other.longField3
                && longField2
                == other.longField2
                && getStringField15()
                .equals(other.getStringField15())
                && getStringField16()
                .equals(other.getStringField16())
                && getStringField17()
                .equals(other.getStringField17())
                && intField12
                == other.intField12
                && getStringField18()
                .equals(other.getStringField18())
                && getStringField19()
                .equals(other.getStringField19())
                && getStringField20()
                .equals(other.getStringField20())
                && intField11
                == other.intField11
                && getStringField21()
                .equals(other.getStringField21())
                && getStringField22()
                .equals(other.getStringField22())
                && getStringField23()
                .equals(other.getStringField23())
                && getStringField24()
                .equals(other.getStringField24())
                && getStringField25()
                .equals(other.getStringField25())
                && getStringField26()
                .equals(other.getStringField26())
                && getStringField27()
                .equals(other.getStringField27())
                && getStringField28()
                .equals(other.getStringField28())
                && getStringField29()
                .equals(other.getStringField29())
                && getStringField30()
                .equals(other.getStringField30())
                && getStringField31()
                .equals(other.getStringField31())
                && getStringField32()
                .equals(other.getStringField32())
                && getStringField33()
                .equals(other.getStringField33())
                && getStringField34()
                .equals(other.getStringField34())
                && getStringField35()
                .equals(other.getStringField35())
                && getStringField36()
                .equals(other.getStringField36())
                && getStringField37()
                .equals(other.getStringField37())
                && getStringField38()
                .equals(other.getStringField38())
                && getStringField39()
                .equals(other.getStringField39())
                && getStringField40()
                .equals(other.getStringField40())
                && getStringField41()
                .equals(other.getStringField41())
                && intField10
                == other.intField10
                && getStringField42()
                .equals(other.getStringField42())
                && getStringField43()
                .equals(other.getStringField43())
                && getStringField44()
                .equals(other.getStringField44())
                && getStringField45()
                .equals(other.getStringField45())
                && getStringField46()
                .equals(other.getStringField46())
                && getStringField47()
                .equals(other.getStringField47())
                && intField9
                == other.intField9
                && intField8
                == other.intField8
                && getStringField48()
                .equals(other.getStringField48())
                && intField7
                == other.intField7
                && intField6
                == other.intField6
                && intField5
                == other.intField5
                && longField1
                == other.longField1
                && getStringField49()
                .equals(other.getStringField49())
                && getStringField50()
                .equals(other.getStringField50())
                && intField4
                == other.intField4
                && intField3
                == other.intField3
                && intField2
                == other.intField2
                && intField1
                == other.intField1
                && getStringField51()
                .equals(other.getStringField51())
                && getStringField52()
                .equals(other.getStringField52())
                && getStringField53()
                .equals(other.getStringField53())
                && getStringField54()
                .equals(other.getStringField54())
                && getStringField55()
                .equals(other.getStringField55())
                && getStringField56()
                .equals(other.getStringField56())
                && getStringField57()
                .equals(other.getStringField57())
                && getStringField74()
                .equals(other.getStringField74())
                && getStringField75()
                .equals(other.getStringField75())
                && getStringField76()
                .equals(other.getStringField76())
                && getStringField77()
                .equals(other.getStringField77())
                && getStringField78()
                .equals(other.getStringField78())
                && getStringField79()
                .equals(other.getStringField79())
                && getStringField80()
                .equals(other.getStringField80())
                && getStringField81()
                .equals(other.getStringField81())
                && getStringField82()
                .equals(other.getStringField82())
                && getStringField83()
                .equals(other.getStringField83())
                && getStringField84()
                .equals(other.getStringField84())
                && getStringField85()
                .equals(other.getStringField85())
                && getStringField86()
                .equals(other.getStringField86())
                && getStringField87()
                .equals(other.getStringField87())
                && getStringField88()
                .equals(other.getStringField88())
                && getStringField89()
                .equals(other.getStringField89())
                && unknownFields.equals(other.unknownFields);
    }

    /**
     * Computes a hash that covers the same fields as equals, plus the unknown fields, and caches
     * it in memoizedHashCode. The cache is never cleared, so fields should not change after the
     * first call.
     */
    @Override
    public int hashCode() {
        // Zero means not yet computed. A message whose hash happens to come out as 0 is recomputed
        // on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // ProtoHash.hashString folds a string value into the hash and mixes in the next field number
        int hash = ((DeviceConfigProto.descriptor.hashCode() + 779) * 37 + 1) * 53;
        // The seed starts from the descriptor's hash with field number 1 already mixed in. Each
        // step adds a field value, multiplies by 37, adds the next field number and multiplies by
        // 53. Int arithmetic wraps on overflow.
        hash = ProtoHash.hashString(getStringField1(), hash, 37, 2, 53);
        hash = ProtoHash.hashString(getStringField2(), hash, 37, 3, 53);
        hash = ProtoHash.hashString(getStringField3(), hash, 37, 4, 53);
        hash = ProtoHash.hashString(getStringField4(), hash, 37, 5, 53);
        hash = ProtoHash.hashString(getStringField5(), hash, 37, 6, 53);
        hash = ProtoHash.hashString(getStringField6(), hash, 37, 7, 53);
        hash = ProtoHash.hashString(getStringField7(), hash, 37, 8, 53);
        hash = ProtoHash.hashString(getStringField8(), hash, 37, 9, 53);
        hash = ProtoHash.hashString(getStringField9(), hash, 37, 10, 53);
        hash = ProtoHash.hashString(getStringField10(), hash, 37, 11, 53);
        hash = ProtoHash.hashString(getStringField11(), hash, 37, 12, 53);
        hash = ProtoHash.hashString(getStringField12(), hash, 37, 13, 53);
        hash = ProtoHash.hashString(getStringField13(), hash, 37, 14, 53);
        hash = ProtoHash.hashString(getStringField14(), hash, 37, 15, 53);
        // Internal.hashLong folds a long to an int as (int) (value ^ (value >>> 32)), so
        // longField4 = 1 adds 1. Field 16 is then mixed in, ready for longField3.
        hash = ((Internal.hashLong(longField4) + hash) * 37 + 16) * 53;
        hash = ((Internal.hashLong(longField3) + hash) * 37 + 17) * 53;
        hash = ((Internal.hashLong(longField2) + hash) * 37 + 18) * 53;
        hash = ProtoHash.hashString(getStringField15(), hash, 37, 19, 53);
        hash = ProtoHash.hashString(getStringField16(), hash, 37, 20, 53);
        // An int field is added as it is. With h the hash after stringField17 and field 21 are
        // mixed in, intField12 = 5 gives ((h + 5) * 37 + 22) * 53, leaving field 22 ready for
        // stringField18.
        hash = ((ProtoHash.hashString(getStringField17(), hash, 37, 21, 53) + intField12)
                * 37 + 22) * 53;
        hash = ProtoHash.hashString(getStringField18(), hash, 37, 23, 53);
        hash = ProtoHash.hashString(getStringField19(), hash, 37, 24, 53);
        hash = ((ProtoHash.hashString(getStringField20(), hash, 37, 25, 53) + intField11)
                * 37 + 26) * 53;
        hash = ProtoHash.hashString(getStringField21(), hash, 37, 27, 53);
        hash = ProtoHash.hashString(getStringField22(), hash, 37, 28, 53);
        hash = ProtoHash.hashString(getStringField23(), hash, 37, 29, 53);
        hash = ProtoHash.hashString(getStringField24(), hash, 37, 30, 53);
        hash = ProtoHash.hashString(getStringField25(), hash, 37, 31, 53);
        hash = ProtoHash.hashString(getStringField26(), hash, 37, 32, 53);
        hash = ProtoHash.hashString(getStringField27(), hash, 37, 33, 53);
        hash = ProtoHash.hashString(getStringField28(), hash, 37, 34, 53);
        hash = ProtoHash.hashString(getStringField29(), hash, 37, 35, 53);
        hash = ProtoHash.hashString(getStringField30(), hash, 37, 36, 53);
        hash = ProtoHash.hashString(getStringField31(), hash, 37, 37, 53);
        hash = ProtoHash.hashString(getStringField32(), hash, 37, 38, 53);
        hash = ProtoHash.hashString(getStringField33(), hash, 37, 39, 53);
        hash = ProtoHash.hashString(getStringField34(), hash, 37, 40, 53);
        hash = ProtoHash.hashString(getStringField35(), hash, 37, 41, 53);
        hash = ProtoHash.hashString(getStringField36(), hash, 37, 42, 53);
        hash = ProtoHash.hashString(getStringField37(), hash, 37, 43, 53);
        hash = ProtoHash.hashString(getStringField38(), hash, 37, 44, 53);
        hash = ProtoHash.hashString(getStringField39(), hash, 37, 45, 53);
        hash = ProtoHash.hashString(getStringField40(), hash, 37, 46, 53);
        hash = ((ProtoHash.hashString(getStringField41(), hash, 37, 47, 53) + intField10) * 37 + 48)
                * 53;
        hash = ProtoHash.hashString(getStringField42(), hash, 37, 49, 53);
        hash = ProtoHash.hashString(getStringField43(), hash, 37, 50, 53);
        hash = ProtoHash.hashString(getStringField44(), hash, 37, 51, 53);
        hash = ProtoHash.hashString(getStringField45(), hash, 37, 52, 53);
        hash = ProtoHash.hashString(getStringField46(), hash, 37, 53, 53);
        // Fields 54 and 55 are chained in one expression. After stringField47, the hash takes
        // intField9, mixes in 55, takes intField8, then mixes in 56 for stringField48.
        hash = ((((ProtoHash.hashString(getStringField47(), hash, 37, 54, 53) + intField9) * 37
                + 55) * 53 + intField8) * 37 + 56) * 53;
        // After stringField48, intField7, intField6 and intField5 (fields 57 to 59) are added in
        // turn. The expression ends with 60 mixed in for longField1.
        hash = ((((((ProtoHash.hashString(getStringField48(), hash, 37, 57, 53) + intField7) * 37
                + 58) * 53 + intField6) * 37 + 59) * 53 + intField5) * 37 + 60) * 53;
        hash = ((Internal.hashLong(longField1) + hash) * 37 + 61) * 53;
        hash = ProtoHash.hashString(getStringField49(), hash, 37, 62, 53);
        // After stringField50, intField4 down to intField1 (fields 63 to 66) are chained here. The
        // expression ends with 67 mixed in, ready for stringField51.
        hash = ((((((((ProtoHash.hashString(getStringField50(), hash, 37, 63, 53) + intField4)
                * 37 + 64) * 53 + intField3) * 37 + 65) * 53 + intField2) * 37 + 66) * 53
                + intField1) * 37 + 67) * 53;
        hash = ProtoHash.hashString(getStringField51(), hash, 37, 68, 53);
        hash = ProtoHash.hashString(getStringField52(), hash, 37, 69, 53);
        hash = ProtoHash.hashString(getStringField53(), hash, 37, 70, 53);
        hash = ProtoHash.hashString(getStringField54(), hash, 37, 71, 53);
        hash = ProtoHash.hashString(getStringField55(), hash, 37, 72, 53);
        hash = ProtoHash.hashString(getStringField56(), hash, 37, 73, 53);
        hash = ProtoHash.hashString(getStringField57(), hash, 37, 74, 53);
        hash = ProtoHash.hashString(getStringField74(), hash, 37, 75, 53);
        hash = ProtoHash.hashString(getStringField75(), hash, 37, 76, 53);
        hash = ProtoHash.hashString(getStringField76(), hash, 37, 77, 53);
        hash = ProtoHash.hashString(getStringField77(), hash, 37, 78, 53);
        hash = ProtoHash.hashString(getStringField78(), hash, 37, 79, 53);
        hash = ProtoHash.hashString(getStringField79(), hash, 37, 80, 53);
        hash = ProtoHash.hashString(getStringField80(), hash, 37, 81, 53);
        hash = ProtoHash.hashString(getStringField81(), hash, 37, 82, 53);
        hash = ProtoHash.hashString(getStringField82(), hash, 37, 83, 53);
        hash = ProtoHash.hashString(getStringField83(), hash, 37, 84, 53);
        hash = ProtoHash.hashString(getStringField84(), hash, 37, 85, 53);
        hash = ProtoHash.hashString(getStringField85(), hash, 37, 86, 53);
        hash = ProtoHash.hashString(getStringField86(), hash, 37, 87, 53);
        hash = ProtoHash.hashString(getStringField87(), hash, 37, 88, 53);
        hash = ProtoHash.hashString(getStringField88(), hash, 37, 89, 53);
        // The last field has no later number to mix in. Its string hash is added and the total
        // multiplied by 29 before the unknown fields are added.
        hash = (getStringField89().hashCode() + hash) * 29;
        hash = unknownFields.hashCode() + hash;
        // Stored so later calls return at the first check without recomputing.
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public ProfileMessageBuilder toBuilder() {
        // Returns a new builder. DEFAULT_INSTANCE has only defaults, so it gets a bare builder;
        // any other message has its values merged into the builder with mergeFrom.
        return this == DEFAULT_INSTANCE ? new ProfileMessageBuilder() : new ProfileMessageBuilder().mergeFrom(this);
    }

    /**
     * The parent is not kept: the builder, a class of its own, can't name the parent's type
     * (protected in GeneratedMessageV3), and no message nests this one.
     */
    @Override
    public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        ProfileMessageBuilder builder = new ProfileMessageBuilder();
        return builder;
    }

    /**
     * Library hook for creating a blank message. The result has the same values as
     * DEFAULT_INSTANCE but is a separate object.
     */
    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new DeviceConfig();
    }

    /**
     * No field of this message is required, so the result is true. The byte cache lets repeat
     * calls return at the first check.
     */
    @Override
    public boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Returns the set filled by the parsing constructor's finally block, or the one the superclass
     * took from a builder.
     */
    @Override
    public UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Returns the text of wire field 1 (tag 10). A String in the slot is returned as it is. A
     * ByteString is decoded as UTF-8 once, and the String is written back so later calls skip
     * decoding. If two threads decode at once, each writes an equal String, so readers see the
     * same text either way. Any other object in the slot fails the cast with ClassCastException.
     */
    private String getStringField1() {
        final Object ref = stringField1;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField1 = s;
            return s;
        }
    }

    /**
     * Text of wire field 2 (tag 18). A ByteString is decoded and cached on first read, as in
     * getStringField1.
     */
    private String getStringField2() {
        final Object ref = stringField2;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField2 = s;
            return s;
        }
    }

    /**
     * Text of wire field 3 (tag 26). equals and hashCode read it here; writeTo reads the raw slot
     * instead.
     */
    private String getStringField3() {
        final Object ref = stringField3;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField3 = s;
            return s;
        }
    }

    /**
     * Text of wire field 4 (tag 34). Each call after the first returns the cached String at once.
     */
    private String getStringField4() {
        final Object ref = stringField4;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField4 = s;
            return s;
        }
    }

    /**
     * Text of wire field 5 (tag 42). A ByteString slot is replaced by its decoded String on first
     * read.
     */
    private String getStringField5() {
        final Object ref = stringField5;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField5 = s;
            return s;
        }
    }

    /**
     * Text of wire field 6 (tag 50). Decoding runs at most once per slot value.
     */
    private String getStringField6() {
        final Object ref = stringField6;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField6 = s;
            return s;
        }
    }

    /**
     * Text of wire field 7 (tag 58). It follows the same decode-and-cache path as getStringField1.
     */
    private String getStringField7() {
        final Object ref = stringField7;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField7 = s;
            return s;
        }
    }

    /**
     * Text of wire field 8 (tag 66). A ByteString in the slot is decoded as UTF-8 and stored back.
     */
    private String getStringField8() {
        final Object ref = stringField8;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField8 = s;
            return s;
        }
    }

    /**
     * Text of wire field 9 (tag 74). It is called only from equals and hashCode.
     */
    private String getStringField9() {
        final Object ref = stringField9;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField9 = s;
            return s;
        }
    }

    /**
     * Text of wire field 10 (tag 82). The first read of a ByteString slot writes the String back
     * into the slot.
     */
    private String getStringField10() {
        final Object ref = stringField10;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField10 = s;
            return s;
        }
    }

    /**
     * Text of wire field 11 (tag 90). A String slot is returned without any copying.
     */
    private String getStringField11() {
        final Object ref = stringField11;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField11 = s;
            return s;
        }
    }

    /**
     * Text of wire field 12 (tag 98). It uses the same decode-and-cache path as getStringField1.
     */
    private String getStringField12() {
        final Object ref = stringField12;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField12 = s;
            return s;
        }
    }

    /**
     * Text of wire field 13 (tag 106). A ByteString is decoded once and then cached.
     */
    private String getStringField13() {
        final Object ref = stringField13;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField13 = s;
            return s;
        }
    }

    /**
     * Text of wire field 14 (tag 114), the last string field whose number matches its name before
     * stringField74.
     */
    private String getStringField14() {
        final Object ref = stringField14;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField14 = s;
            return s;
        }
    }

    /**
     * Text of wire field 18 (tag 146). In stringField15 the number in the name is three less than
     * the field number.
     */
    private String getStringField15() {
        final Object ref = stringField15;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField15 = s;
            return s;
        }
    }

    /**
     * Text of wire field 19 (tag 154). A ByteString slot is decoded and cached on first read.
     */
    private String getStringField16() {
        final Object ref = stringField16;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField16 = s;
            return s;
        }
    }

    /**
     * Text of wire field 20 (tag 162). In hashCode its result feeds straight into the intField12
     * step.
     */
    private String getStringField17() {
        final Object ref = stringField17;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField17 = s;
            return s;
        }
    }

    /**
     * Text of wire field 22 (tag 178). It uses the same decode-and-cache path as getStringField1.
     */
    private String getStringField18() {
        final Object ref = stringField18;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField18 = s;
            return s;
        }
    }

    /**
     * Text of wire field 23 (tag 186). A ByteString slot is decoded as UTF-8 once.
     */
    private String getStringField19() {
        final Object ref = stringField19;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField19 = s;
            return s;
        }
    }

    /**
     * Text of wire field 24 (tag 194). In hashCode its result is chained with intField11, which is
     * field 25.
     */
    private String getStringField20() {
        final Object ref = stringField20;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField20 = s;
            return s;
        }
    }

    /**
     * Text of wire field 26 (tag 210). From stringField21 to stringField41, each field number is
     * the number in the name plus five.
     */
    private String getStringField21() {
        final Object ref = stringField21;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField21 = s;
            return s;
        }
    }

    /**
     * Text of wire field 27 (tag 218). A ByteString is decoded and then stored back into the slot.
     */
    private String getStringField22() {
        final Object ref = stringField22;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField22 = s;
            return s;
        }
    }

    /**
     * Text of wire field 28 (tag 226). It follows the same decode-and-cache path as
     * getStringField1.
     */
    private String getStringField23() {
        final Object ref = stringField23;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField23 = s;
            return s;
        }
    }

    /**
     * Text of wire field 29 (tag 234). Repeat reads return the cached String.
     */
    private String getStringField24() {
        final Object ref = stringField24;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField24 = s;
            return s;
        }
    }

    /**
     * Text of wire field 30 (tag 242). A ByteString slot is converted on first access.
     */
    private String getStringField25() {
        final Object ref = stringField25;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField25 = s;
            return s;
        }
    }

    /**
     * Text of wire field 31 (tag 250). It is called from equals and hashCode only.
     */
    private String getStringField26() {
        final Object ref = stringField26;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField26 = s;
            return s;
        }
    }

    /**
     * Text of wire field 32 (tag 258). A ByteString is decoded as UTF-8 and cached.
     */
    private String getStringField27() {
        final Object ref = stringField27;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField27 = s;
            return s;
        }
    }

    /**
     * Text of wire field 33 (tag 266). It uses the same decode-and-cache path as getStringField1.
     */
    private String getStringField28() {
        final Object ref = stringField28;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField28 = s;
            return s;
        }
    }

    /**
     * Text of wire field 34 (tag 274). The first read of a ByteString stores the String back.
     */
    private String getStringField29() {
        final Object ref = stringField29;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField29 = s;
            return s;
        }
    }

    /**
     * Text of wire field 35 (tag 282). A String slot is returned as it is.
     */
    private String getStringField30() {
        final Object ref = stringField30;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField30 = s;
            return s;
        }
    }

    /**
     * Text of wire field 36 (tag 290). A ByteString slot is decoded once.
     */
    private String getStringField31() {
        final Object ref = stringField31;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField31 = s;
            return s;
        }
    }

    /**
     * Text of wire field 37 (tag 298). It follows the same decode-and-cache path as
     * getStringField1.
     */
    private String getStringField32() {
        final Object ref = stringField32;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField32 = s;
            return s;
        }
    }

    /**
     * Text of wire field 38 (tag 306). A ByteString is converted and cached on first read.
     */
    private String getStringField33() {
        final Object ref = stringField33;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField33 = s;
            return s;
        }
    }

    /**
     * Text of wire field 39 (tag 314). It is called only from equals and hashCode.
     */
    private String getStringField34() {
        final Object ref = stringField34;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField34 = s;
            return s;
        }
    }

    /**
     * Text of wire field 40 (tag 322). A ByteString slot is decoded as UTF-8 and written back.
     */
    private String getStringField35() {
        final Object ref = stringField35;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField35 = s;
            return s;
        }
    }

    /**
     * Text of wire field 41 (tag 330). It uses the same decode-and-cache path as getStringField1.
     */
    private String getStringField36() {
        final Object ref = stringField36;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField36 = s;
            return s;
        }
    }

    /**
     * Text of wire field 42 (tag 338). Repeat reads return the cached String.
     */
    private String getStringField37() {
        final Object ref = stringField37;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField37 = s;
            return s;
        }
    }

    /**
     * Text of wire field 43 (tag 346). A ByteString is decoded once.
     */
    private String getStringField38() {
        final Object ref = stringField38;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField38 = s;
            return s;
        }
    }

    /**
     * Text of wire field 44 (tag 354). A ByteString slot is converted on first access.
     */
    private String getStringField39() {
        final Object ref = stringField39;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField39 = s;
            return s;
        }
    }

    /**
     * Text of wire field 45 (tag 362). It follows the same decode-and-cache path as
     * getStringField1.
     */
    private String getStringField40() {
        final Object ref = stringField40;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField40 = s;
            return s;
        }
    }

    /**
     * Text of wire field 46 (tag 370). In hashCode its result is followed by intField10, which is
     * field 47.
     */
    private String getStringField41() {
        final Object ref = stringField41;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField41 = s;
            return s;
        }
    }

    /**
     * Text of wire field 48 (tag 386). From stringField42 to stringField47, each field number is
     * the number in the name plus six.
     */
    private String getStringField42() {
        final Object ref = stringField42;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField42 = s;
            return s;
        }
    }

    /**
     * Text of wire field 49 (tag 394). A ByteString is decoded and cached on first read.
     */
    private String getStringField43() {
        final Object ref = stringField43;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField43 = s;
            return s;
        }
    }

    /**
     * Text of wire field 50 (tag 402). It uses the same decode-and-cache path as getStringField1.
     */
    private String getStringField44() {
        final Object ref = stringField44;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField44 = s;
            return s;
        }
    }

    /**
     * Text of wire field 51 (tag 410). A ByteString slot is decoded as UTF-8 once.
     */
    private String getStringField45() {
        final Object ref = stringField45;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField45 = s;
            return s;
        }
    }

    /**
     * Text of wire field 52 (tag 418). Repeat reads return the cached String.
     */
    private String getStringField46() {
        final Object ref = stringField46;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField46 = s;
            return s;
        }
    }

    /**
     * Text of wire field 53 (tag 426). In hashCode its result is chained with intField9 and
     * intField8.
     */
    private String getStringField47() {
        final Object ref = stringField47;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField47 = s;
            return s;
        }
    }

    /**
     * Text of wire field 56 (tag 450). In hashCode its result is chained with intField7, intField6
     * and intField5.
     */
    private String getStringField48() {
        final Object ref = stringField48;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField48 = s;
            return s;
        }
    }

    /**
     * Text of wire field 61 (tag 490). It comes right after longField1, which is field 60.
     */
    private String getStringField49() {
        final Object ref = stringField49;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField49 = s;
            return s;
        }
    }

    /**
     * Text of wire field 62 (tag 498). In hashCode its result is chained with intField4 down to
     * intField1.
     */
    private String getStringField50() {
        final Object ref = stringField50;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField50 = s;
            return s;
        }
    }

    /**
     * Text of wire field 67 (tag 538). From stringField51 to stringField57, each field number is
     * the number in the name plus sixteen.
     */
    private String getStringField51() {
        final Object ref = stringField51;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField51 = s;
            return s;
        }
    }

    /**
     * Text of wire field 68 (tag 546). It uses the same decode-and-cache path as getStringField1.
     */
    private String getStringField52() {
        final Object ref = stringField52;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField52 = s;
            return s;
        }
    }

    /**
     * Text of wire field 69 (tag 554). A ByteString is decoded once and cached.
     */
    private String getStringField53() {
        final Object ref = stringField53;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField53 = s;
            return s;
        }
    }

    /**
     * Text of wire field 70 (tag 562). A ByteString slot is converted on first access.
     */
    private String getStringField54() {
        final Object ref = stringField54;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField54 = s;
            return s;
        }
    }

    /**
     * Text of wire field 71 (tag 570). It is called only from equals and hashCode.
     */
    private String getStringField55() {
        final Object ref = stringField55;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField55 = s;
            return s;
        }
    }

    /**
     * Text of wire field 72 (tag 578). A ByteString is decoded as UTF-8 and stored back.
     */
    private String getStringField56() {
        final Object ref = stringField56;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField56 = s;
            return s;
        }
    }

    /**
     * Text of wire field 73 (tag 586). It is the last string field whose name is offset from its
     * number.
     */
    private String getStringField57() {
        final Object ref = stringField57;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField57 = s;
            return s;
        }
    }

    /**
     * Text of wire field 74 (tag 594). From here to field 89, the number in the name equals the
     * field number.
     */
    private String getStringField74() {
        final Object ref = stringField74;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField74 = s;
            return s;
        }
    }

    /**
     * Text of wire field 75 (tag 602). It uses the same decode-and-cache path as getStringField1.
     */
    private String getStringField75() {
        final Object ref = stringField75;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField75 = s;
            return s;
        }
    }

    /**
     * Text of wire field 76 (tag 610). A ByteString slot is decoded once.
     */
    private String getStringField76() {
        final Object ref = stringField76;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField76 = s;
            return s;
        }
    }

    /**
     * Text of wire field 77 (tag 618). Repeat reads return the cached String.
     */
    private String getStringField77() {
        final Object ref = stringField77;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField77 = s;
            return s;
        }
    }

    /**
     * Text of wire field 78 (tag 626). A ByteString is converted on first read.
     */
    private String getStringField78() {
        final Object ref = stringField78;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField78 = s;
            return s;
        }
    }

    /**
     * Text of wire field 79 (tag 634). It follows the same decode-and-cache path as
     * getStringField1.
     */
    private String getStringField79() {
        final Object ref = stringField79;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField79 = s;
            return s;
        }
    }

    /**
     * Text of wire field 80 (tag 642). A ByteString slot is decoded as UTF-8 and written back.
     */
    private String getStringField80() {
        final Object ref = stringField80;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField80 = s;
            return s;
        }
    }

    /**
     * Text of wire field 81 (tag 650). It is called from equals and hashCode only.
     */
    private String getStringField81() {
        final Object ref = stringField81;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField81 = s;
            return s;
        }
    }

    /**
     * Text of wire field 82 (tag 658). A ByteString is decoded once and then cached.
     */
    private String getStringField82() {
        final Object ref = stringField82;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField82 = s;
            return s;
        }
    }

    /**
     * Text of wire field 83 (tag 666). It uses the same decode-and-cache path as getStringField1.
     */
    private String getStringField83() {
        final Object ref = stringField83;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField83 = s;
            return s;
        }
    }

    /**
     * Text of wire field 84 (tag 674). Repeat reads return the cached String.
     */
    private String getStringField84() {
        final Object ref = stringField84;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField84 = s;
            return s;
        }
    }

    /**
     * Text of wire field 85 (tag 682). A ByteString slot is converted on first access.
     */
    private String getStringField85() {
        final Object ref = stringField85;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField85 = s;
            return s;
        }
    }

    /**
     * Text of wire field 86 (tag 690). A ByteString is decoded as UTF-8 once.
     */
    private String getStringField86() {
        final Object ref = stringField86;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField86 = s;
            return s;
        }
    }

    /**
     * Text of wire field 87 (tag 698). It follows the same decode-and-cache path as
     * getStringField1.
     */
    private String getStringField87() {
        final Object ref = stringField87;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField87 = s;
            return s;
        }
    }

    /**
     * Text of wire field 88 (tag 706). It is the last field whose hash goes through
     * ProtoHash.hashString.
     */
    private String getStringField88() {
        final Object ref = stringField88;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField88 = s;
            return s;
        }
    }

    /**
     * Text of wire field 89 (tag 714), the highest field number. hashCode adds its String.hashCode
     * directly and multiplies by 29.
     */
    private String getStringField89() {
        final Object ref = stringField89;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            stringField89 = s;
            return s;
        }
    }

    /**
     * Writes each field that is not at its default in ascending field-number order, then the
     * unknown fields. Empty strings and zero numbers are skipped, following the protobuf rule of
     * omitting default scalars, and the parsing constructor restores them from its defaults. Any
     * field added here must also be added, with the same number and condition, to
     * getSerializedSize, the parse switch, equals and hashCode.
     */
    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // isStringEmpty accepts either a String or a ByteString, and writeString is passed the raw
        // slot. A ByteString slot is therefore written as its bytes without being converted.
        if (!isStringEmpty(stringField1)) {
            GeneratedMessageV3.writeString(output, 1, stringField1);
        }
        if (!isStringEmpty(stringField2)) {
            GeneratedMessageV3.writeString(output, 2, stringField2);
        }
        if (!isStringEmpty(stringField3)) {
            GeneratedMessageV3.writeString(output, 3, stringField3);
        }
        if (!isStringEmpty(stringField4)) {
            GeneratedMessageV3.writeString(output, 4, stringField4);
        }
        if (!isStringEmpty(stringField5)) {
            GeneratedMessageV3.writeString(output, 5, stringField5);
        }
        if (!isStringEmpty(stringField6)) {
            GeneratedMessageV3.writeString(output, 6, stringField6);
        }
        if (!isStringEmpty(stringField7)) {
            GeneratedMessageV3.writeString(output, 7, stringField7);
        }
        if (!isStringEmpty(stringField8)) {
            GeneratedMessageV3.writeString(output, 8, stringField8);
        }
        if (!isStringEmpty(stringField9)) {
            GeneratedMessageV3.writeString(output, 9, stringField9);
        }
        if (!isStringEmpty(stringField10)) {
            GeneratedMessageV3.writeString(output, 10, stringField10);
        }
        if (!isStringEmpty(stringField11)) {
            GeneratedMessageV3.writeString(output, 11, stringField11);
        }
        if (!isStringEmpty(stringField12)) {
            GeneratedMessageV3.writeString(output, 12, stringField12);
        }
        if (!isStringEmpty(stringField13)) {
            GeneratedMessageV3.writeString(output, 13, stringField13);
        }
        if (!isStringEmpty(stringField14)) {
            GeneratedMessageV3.writeString(output, 14, stringField14);
        }
        // int64 values are written as varints, so a negative long always takes ten bytes after its
        // tag.
        if (longField4 != 0) {
            output.writeInt64(15, longField4);
        }
        if (longField3 != 0) {
            output.writeInt64(16, longField3);
        }
        if (longField2 != 0) {
            output.writeInt64(17, longField2);
        }
        // Field numbers continue at 18 for stringField15. The number passed here must match the
        // parse case (tag 146), or a written value would be read back into a different slot.
        if (!isStringEmpty(stringField15)) {
            GeneratedMessageV3.writeString(output, 18, stringField15);
        }
        if (!isStringEmpty(stringField16)) {
            GeneratedMessageV3.writeString(output, 19, stringField16);
        }
        if (!isStringEmpty(stringField17)) {
            GeneratedMessageV3.writeString(output, 20, stringField17);
        }
        // A negative int32 is sign-extended to 64 bits on the wire, so it costs ten bytes after
        // the tag. getSerializedSize counts it the same way.
        if (intField12 != 0) {
            output.writeInt32(21, intField12);
        }
        if (!isStringEmpty(stringField18)) {
            GeneratedMessageV3.writeString(output, 22, stringField18);
        }
        if (!isStringEmpty(stringField19)) {
            GeneratedMessageV3.writeString(output, 23, stringField19);
        }
        if (!isStringEmpty(stringField20)) {
            GeneratedMessageV3.writeString(output, 24, stringField20);
        }
        if (intField11 != 0) {
            output.writeInt32(25, intField11);
        }
        if (!isStringEmpty(stringField21)) {
            GeneratedMessageV3.writeString(output, 26, stringField21);
        }
        if (!isStringEmpty(stringField22)) {
            GeneratedMessageV3.writeString(output, 27, stringField22);
        }
        if (!isStringEmpty(stringField23)) {
            GeneratedMessageV3.writeString(output, 28, stringField23);
        }
        if (!isStringEmpty(stringField24)) {
            GeneratedMessageV3.writeString(output, 29, stringField24);
        }
        if (!isStringEmpty(stringField25)) {
            GeneratedMessageV3.writeString(output, 30, stringField25);
        }
        if (!isStringEmpty(stringField26)) {
            GeneratedMessageV3.writeString(output, 31, stringField26);
        }
        if (!isStringEmpty(stringField27)) {
            GeneratedMessageV3.writeString(output, 32, stringField27);
        }
        if (!isStringEmpty(stringField28)) {
            GeneratedMessageV3.writeString(output, 33, stringField28);
        }
        if (!isStringEmpty(stringField29)) {
            GeneratedMessageV3.writeString(output, 34, stringField29);
        }
        if (!isStringEmpty(stringField30)) {
            GeneratedMessageV3.writeString(output, 35, stringField30);
        }
        if (!isStringEmpty(stringField31)) {
            GeneratedMessageV3.writeString(output, 36, stringField31);
        }
        if (!isStringEmpty(stringField32)) {
            GeneratedMessageV3.writeString(output, 37, stringField32);
        }
        if (!isStringEmpty(stringField33)) {
            GeneratedMessageV3.writeString(output, 38, stringField33);
        }
        if (!isStringEmpty(stringField34)) {
            GeneratedMessageV3.writeString(output, 39, stringField34);
        }
        if (!isStringEmpty(stringField35)) {
            GeneratedMessageV3.writeString(output, 40, stringField35);
        }
        if (!isStringEmpty(stringField36)) {
            GeneratedMessageV3.writeString(output, 41, stringField36);
        }
        if (!isStringEmpty(stringField37)) {
            GeneratedMessageV3.writeString(output, 42, stringField37);
        }
        if (!isStringEmpty(stringField38)) {
            GeneratedMessageV3.writeString(output, 43, stringField38);
        }
        if (!isStringEmpty(stringField39)) {
            GeneratedMessageV3.writeString(output, 44, stringField39);
        }
        if (!isStringEmpty(stringField40)) {
            GeneratedMessageV3.writeString(output, 45, stringField40);
        }
        if (!isStringEmpty(stringField41)) {
            GeneratedMessageV3.writeString(output, 46, stringField41);
        }
        // intField10 sits between string fields 46 and 48 as field 47.
        if (intField10 != 0) {
            output.writeInt32(47, intField10);
        }
        if (!isStringEmpty(stringField42)) {
            GeneratedMessageV3.writeString(output, 48, stringField42);
        }
        if (!isStringEmpty(stringField43)) {
            GeneratedMessageV3.writeString(output, 49, stringField43);
        }
        if (!isStringEmpty(stringField44)) {
            GeneratedMessageV3.writeString(output, 50, stringField44);
        }
        if (!isStringEmpty(stringField45)) {
            GeneratedMessageV3.writeString(output, 51, stringField45);
        }
        if (!isStringEmpty(stringField46)) {
            GeneratedMessageV3.writeString(output, 52, stringField46);
        }
        if (!isStringEmpty(stringField47)) {
            GeneratedMessageV3.writeString(output, 53, stringField47);
        }
        // intField9 and intField8 are fields 54 and 55, written between stringField47 (field 53)
        // and stringField48 (field 56).
        if (intField9 != 0) {
            output.writeInt32(54, intField9);
        }
        if (intField8 != 0) {
            output.writeInt32(55, intField8);
        }
        if (!isStringEmpty(stringField48)) {
            GeneratedMessageV3.writeString(output, 56, stringField48);
        }
        if (intField7 != 0) {
            output.writeInt32(57, intField7);
        }
        if (intField6 != 0) {
            output.writeInt32(58, intField6);
        }
        if (intField5 != 0) {
            output.writeInt32(59, intField5);
        }
        // longField1 is field 60, written between the int32 fields 57 to 59 and the string fields
        // 61 and 62.
        if (longField1 != 0) {
            output.writeInt64(60, longField1);
        }
        if (!isStringEmpty(stringField49)) {
            GeneratedMessageV3.writeString(output, 61, stringField49);
        }
        if (!isStringEmpty(stringField50)) {
            GeneratedMessageV3.writeString(output, 62, stringField50);
        }
        // intField4 down to intField1 are fields 63 to 66, so they are written in the reverse of
        // their name order.
        if (intField4 != 0) {
            output.writeInt32(63, intField4);
        }
        if (intField3 != 0) {
            output.writeInt32(64, intField3);
        }
        if (intField2 != 0) {
            output.writeInt32(65, intField2);
        }
        if (intField1 != 0) {
            output.writeInt32(66, intField1);
        }
        if (!isStringEmpty(stringField51)) {
            GeneratedMessageV3.writeString(output, 67, stringField51);
        }
        if (!isStringEmpty(stringField52)) {
            GeneratedMessageV3.writeString(output, 68, stringField52);
        }
        if (!isStringEmpty(stringField53)) {
            GeneratedMessageV3.writeString(output, 69, stringField53);
        }
        if (!isStringEmpty(stringField54)) {
            GeneratedMessageV3.writeString(output, 70, stringField54);
        }
        if (!isStringEmpty(stringField55)) {
            GeneratedMessageV3.writeString(output, 71, stringField55);
        }
        if (!isStringEmpty(stringField56)) {
            GeneratedMessageV3.writeString(output, 72, stringField56);
        }
        if (!isStringEmpty(stringField57)) {
            GeneratedMessageV3.writeString(output, 73, stringField57);
        }
        // From field 74 on, the field number and the number in the name agree, through field 89.
        if (!isStringEmpty(stringField74)) {
            GeneratedMessageV3.writeString(output, 74, stringField74);
        }
        if (!isStringEmpty(stringField75)) {
            GeneratedMessageV3.writeString(output, 75, stringField75);
        }
        if (!isStringEmpty(stringField76)) {
            GeneratedMessageV3.writeString(output, 76, stringField76);
        }
        if (!isStringEmpty(stringField77)) {
            GeneratedMessageV3.writeString(output, 77, stringField77);
        }
        if (!isStringEmpty(stringField78)) {
            GeneratedMessageV3.writeString(output, 78, stringField78);
        }
        if (!isStringEmpty(stringField79)) {
            GeneratedMessageV3.writeString(output, 79, stringField79);
        }
        if (!isStringEmpty(stringField80)) {
            GeneratedMessageV3.writeString(output, 80, stringField80);
        }
        if (!isStringEmpty(stringField81)) {
            GeneratedMessageV3.writeString(output, 81, stringField81);
        }
        if (!isStringEmpty(stringField82)) {
            GeneratedMessageV3.writeString(output, 82, stringField82);
        }
        if (!isStringEmpty(stringField83)) {
            GeneratedMessageV3.writeString(output, 83, stringField83);
        }
        if (!isStringEmpty(stringField84)) {
            GeneratedMessageV3.writeString(output, 84, stringField84);
        }
        if (!isStringEmpty(stringField85)) {
            GeneratedMessageV3.writeString(output, 85, stringField85);
        }
        if (!isStringEmpty(stringField86)) {
            GeneratedMessageV3.writeString(output, 86, stringField86);
        }
        if (!isStringEmpty(stringField87)) {
            GeneratedMessageV3.writeString(output, 87, stringField87);
        }
        if (!isStringEmpty(stringField88)) {
            GeneratedMessageV3.writeString(output, 88, stringField88);
        }
        if (!isStringEmpty(stringField89)) {
            GeneratedMessageV3.writeString(output, 89, stringField89);
        }
        // Unknown fields collected while parsing are written after the known ones, so a round trip
        // keeps data this class does not model.
        unknownFields.writeTo(output);
    }

    /**
     * Returns the exact byte count that writeTo produces, using the same condition for each field,
     * and caches it in memoizedSize. Library code sizes output and length prefixes from this
     * number, so the two methods must stay in step. The cache is never cleared, so fields should
     * not change after the first call.
     */
    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. Any other cached value is returned at once, including 0 for
        // an all-default message with no unknown fields.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // computeStringSize counts the tag, the length prefix and the UTF-8 bytes. For example,
        // stringField1 = "abc" adds 1 + 1 + 3 = 5.
        if (!isStringEmpty(stringField1)) {
            size += GeneratedMessageV3.computeStringSize(1, stringField1);
        }
        if (!isStringEmpty(stringField2)) {
            size += GeneratedMessageV3.computeStringSize(2, stringField2);
        }
        if (!isStringEmpty(stringField3)) {
            size += GeneratedMessageV3.computeStringSize(3, stringField3);
        }
        if (!isStringEmpty(stringField4)) {
            size += GeneratedMessageV3.computeStringSize(4, stringField4);
        }
        if (!isStringEmpty(stringField5)) {
            size += GeneratedMessageV3.computeStringSize(5, stringField5);
        }
        if (!isStringEmpty(stringField6)) {
            size += GeneratedMessageV3.computeStringSize(6, stringField6);
        }
        if (!isStringEmpty(stringField7)) {
            size += GeneratedMessageV3.computeStringSize(7, stringField7);
        }
        if (!isStringEmpty(stringField8)) {
            size += GeneratedMessageV3.computeStringSize(8, stringField8);
        }
        if (!isStringEmpty(stringField9)) {
            size += GeneratedMessageV3.computeStringSize(9, stringField9);
        }
        if (!isStringEmpty(stringField10)) {
            size += GeneratedMessageV3.computeStringSize(10, stringField10);
        }
        if (!isStringEmpty(stringField11)) {
            size += GeneratedMessageV3.computeStringSize(11, stringField11);
        }
        if (!isStringEmpty(stringField12)) {
            size += GeneratedMessageV3.computeStringSize(12, stringField12);
        }
        if (!isStringEmpty(stringField13)) {
            size += GeneratedMessageV3.computeStringSize(13, stringField13);
        }
        if (!isStringEmpty(stringField14)) {
            size += GeneratedMessageV3.computeStringSize(14, stringField14);
        }
        // Field 15's tag of 120 fits in one byte, so longField4 = 300 costs 1 + 2 = 3 bytes. Field
        // 16 and above need two-byte tags.
        if (longField4 != 0) {
            size += CodedOutputStream.computeInt64Size(15, longField4);
        }
        if (longField3 != 0) {
            size += CodedOutputStream.computeInt64Size(16, longField3);
        }
        if (longField2 != 0) {
            size += CodedOutputStream.computeInt64Size(17, longField2);
        }
        if (!isStringEmpty(stringField15)) {
            size += GeneratedMessageV3.computeStringSize(18, stringField15);
        }
        if (!isStringEmpty(stringField16)) {
            size += GeneratedMessageV3.computeStringSize(19, stringField16);
        }
        if (!isStringEmpty(stringField17)) {
            size += GeneratedMessageV3.computeStringSize(20, stringField17);
        }
        // intField12 = 5 at field 21 costs 2 tag bytes (tag 168) plus 1 value byte, for 3 in all.
        if (intField12 != 0) {
            size += CodedOutputStream.computeInt32Size(21, intField12);
        }
        if (!isStringEmpty(stringField18)) {
            size += GeneratedMessageV3.computeStringSize(22, stringField18);
        }
        if (!isStringEmpty(stringField19)) {
            size += GeneratedMessageV3.computeStringSize(23, stringField19);
        }
        if (!isStringEmpty(stringField20)) {
            size += GeneratedMessageV3.computeStringSize(24, stringField20);
        }
        if (intField11 != 0) {
            size += CodedOutputStream.computeInt32Size(25, intField11);
        }
        if (!isStringEmpty(stringField21)) {
            size += GeneratedMessageV3.computeStringSize(26, stringField21);
        }
        if (!isStringEmpty(stringField22)) {
            size += GeneratedMessageV3.computeStringSize(27, stringField22);
        }
        if (!isStringEmpty(stringField23)) {
            size += GeneratedMessageV3.computeStringSize(28, stringField23);
        }
        if (!isStringEmpty(stringField24)) {
            size += GeneratedMessageV3.computeStringSize(29, stringField24);
        }
        if (!isStringEmpty(stringField25)) {
            size += GeneratedMessageV3.computeStringSize(30, stringField25);
        }
        if (!isStringEmpty(stringField26)) {
            size += GeneratedMessageV3.computeStringSize(31, stringField26);
        }
        if (!isStringEmpty(stringField27)) {
            size += GeneratedMessageV3.computeStringSize(32, stringField27);
        }
        if (!isStringEmpty(stringField28)) {
            size += GeneratedMessageV3.computeStringSize(33, stringField28);
        }
        if (!isStringEmpty(stringField29)) {
            size += GeneratedMessageV3.computeStringSize(34, stringField29);
        }
        if (!isStringEmpty(stringField30)) {
            size += GeneratedMessageV3.computeStringSize(35, stringField30);
        }
        if (!isStringEmpty(stringField31)) {
            size += GeneratedMessageV3.computeStringSize(36, stringField31);
        }
        if (!isStringEmpty(stringField32)) {
            size += GeneratedMessageV3.computeStringSize(37, stringField32);
        }
        if (!isStringEmpty(stringField33)) {
            size += GeneratedMessageV3.computeStringSize(38, stringField33);
        }
        if (!isStringEmpty(stringField34)) {
            size += GeneratedMessageV3.computeStringSize(39, stringField34);
        }
        if (!isStringEmpty(stringField35)) {
            size += GeneratedMessageV3.computeStringSize(40, stringField35);
        }
        if (!isStringEmpty(stringField36)) {
            size += GeneratedMessageV3.computeStringSize(41, stringField36);
        }
        if (!isStringEmpty(stringField37)) {
            size += GeneratedMessageV3.computeStringSize(42, stringField37);
        }
        if (!isStringEmpty(stringField38)) {
            size += GeneratedMessageV3.computeStringSize(43, stringField38);
        }
        if (!isStringEmpty(stringField39)) {
            size += GeneratedMessageV3.computeStringSize(44, stringField39);
        }
        if (!isStringEmpty(stringField40)) {
            size += GeneratedMessageV3.computeStringSize(45, stringField40);
        }
        if (!isStringEmpty(stringField41)) {
            size += GeneratedMessageV3.computeStringSize(46, stringField41);
        }
        if (intField10 != 0) {
            size += CodedOutputStream.computeInt32Size(47, intField10);
        }
        if (!isStringEmpty(stringField42)) {
            size += GeneratedMessageV3.computeStringSize(48, stringField42);
        }
        if (!isStringEmpty(stringField43)) {
            size += GeneratedMessageV3.computeStringSize(49, stringField43);
        }
        if (!isStringEmpty(stringField44)) {
            size += GeneratedMessageV3.computeStringSize(50, stringField44);
        }
        if (!isStringEmpty(stringField45)) {
            size += GeneratedMessageV3.computeStringSize(51, stringField45);
        }
        if (!isStringEmpty(stringField46)) {
            size += GeneratedMessageV3.computeStringSize(52, stringField46);
        }
        if (!isStringEmpty(stringField47)) {
            size += GeneratedMessageV3.computeStringSize(53, stringField47);
        }
        if (intField9 != 0) {
            size += CodedOutputStream.computeInt32Size(54, intField9);
        }
        if (intField8 != 0) {
            size += CodedOutputStream.computeInt32Size(55, intField8);
        }
        if (!isStringEmpty(stringField48)) {
            size += GeneratedMessageV3.computeStringSize(56, stringField48);
        }
        if (intField7 != 0) {
            size += CodedOutputStream.computeInt32Size(57, intField7);
        }
        if (intField6 != 0) {
            size += CodedOutputStream.computeInt32Size(58, intField6);
        }
        if (intField5 != 0) {
            size += CodedOutputStream.computeInt32Size(59, intField5);
        }
        // longField1 = 1 at field 60 costs 2 tag bytes (tag 480) plus 1 value byte, for 3 in all.
        if (longField1 != 0) {
            size += CodedOutputStream.computeInt64Size(60, longField1);
        }
        if (!isStringEmpty(stringField49)) {
            size += GeneratedMessageV3.computeStringSize(61, stringField49);
        }
        if (!isStringEmpty(stringField50)) {
            size += GeneratedMessageV3.computeStringSize(62, stringField50);
        }
        if (intField4 != 0) {
            size += CodedOutputStream.computeInt32Size(63, intField4);
        }
        if (intField3 != 0) {
            size += CodedOutputStream.computeInt32Size(64, intField3);
        }
        if (intField2 != 0) {
            size += CodedOutputStream.computeInt32Size(65, intField2);
        }
        if (intField1 != 0) {
            size += CodedOutputStream.computeInt32Size(66, intField1);
        }
        if (!isStringEmpty(stringField51)) {
            size += GeneratedMessageV3.computeStringSize(67, stringField51);
        }
        if (!isStringEmpty(stringField52)) {
            size += GeneratedMessageV3.computeStringSize(68, stringField52);
        }
        if (!isStringEmpty(stringField53)) {
            size += GeneratedMessageV3.computeStringSize(69, stringField53);
        }
        if (!isStringEmpty(stringField54)) {
            size += GeneratedMessageV3.computeStringSize(70, stringField54);
        }
        if (!isStringEmpty(stringField55)) {
            size += GeneratedMessageV3.computeStringSize(71, stringField55);
        }
        if (!isStringEmpty(stringField56)) {
            size += GeneratedMessageV3.computeStringSize(72, stringField56);
        }
        if (!isStringEmpty(stringField57)) {
            size += GeneratedMessageV3.computeStringSize(73, stringField57);
        }
        // Fields 74 to 89 have tags 594 to 714, all two-byte varints. A string of n bytes, with n
        // under 128, therefore costs n + 3.
        if (!isStringEmpty(stringField74)) {
            size += GeneratedMessageV3.computeStringSize(74, stringField74);
        }
        if (!isStringEmpty(stringField75)) {
            size += GeneratedMessageV3.computeStringSize(75, stringField75);
        }
        if (!isStringEmpty(stringField76)) {
            size += GeneratedMessageV3.computeStringSize(76, stringField76);
        }
        if (!isStringEmpty(stringField77)) {
            size += GeneratedMessageV3.computeStringSize(77, stringField77);
        }
        if (!isStringEmpty(stringField78)) {
            size += GeneratedMessageV3.computeStringSize(78, stringField78);
        }
        if (!isStringEmpty(stringField79)) {
            size += GeneratedMessageV3.computeStringSize(79, stringField79);
        }
        if (!isStringEmpty(stringField80)) {
            size += GeneratedMessageV3.computeStringSize(80, stringField80);
        }
        if (!isStringEmpty(stringField81)) {
            size += GeneratedMessageV3.computeStringSize(81, stringField81);
        }
        if (!isStringEmpty(stringField82)) {
            size += GeneratedMessageV3.computeStringSize(82, stringField82);
        }
        if (!isStringEmpty(stringField83)) {
            size += GeneratedMessageV3.computeStringSize(83, stringField83);
        }
        if (!isStringEmpty(stringField84)) {
            size += GeneratedMessageV3.computeStringSize(84, stringField84);
        }
        if (!isStringEmpty(stringField85)) {
            size += GeneratedMessageV3.computeStringSize(85, stringField85);
        }
        if (!isStringEmpty(stringField86)) {
            size += GeneratedMessageV3.computeStringSize(86, stringField86);
        }
        if (!isStringEmpty(stringField87)) {
            size += GeneratedMessageV3.computeStringSize(87, stringField87);
        }
        if (!isStringEmpty(stringField88)) {
            size += GeneratedMessageV3.computeStringSize(88, stringField88);
        }
        if (!isStringEmpty(stringField89)) {
            size += GeneratedMessageV3.computeStringSize(89, stringField89);
        }
        // The unknown fields add their own encoded size, matching the unknownFields.writeTo call
        // at the end of writeTo.
        size += unknownFields.getSerializedSize();
        // Cached for later calls. Reassigning a field afterwards does not clear it.
        memoizedSize = size;
        return size;
    }
}
