/*
 * Collects the values of a DeviceConfig protocol buffer message in public text, int and long
 * fields and turns them into a message. Values come in through the typed setters, through
 * mergeFrom (from another DeviceConfig or from a parsed CodedInputStream), or through the
 * superclass's descriptor-based methods, which use the accessor table from DeviceConfigProto.
 * buildPartial copies each field into a new DeviceConfig, build adds the initialization check, and
 * clear resets everything. clear, buildPartial and mergeFrom each list the same fields in the same
 * order, so they must change together. Every setter, and every field that mergeFrom copies, calls
 * onChanged.
 */
package proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * The class passes itself as the builder type parameter, so the inherited fluent methods are typed
 * to this class. Implementing MessageOrBuilder lets its values be read through the same interface
 * as a built message.
 */
public final class ProfileMessageBuilder
        extends GeneratedMessageV3.Builder<ProfileMessageBuilder>
        implements MessageOrBuilder {

    /**
     * Text fields are typed Object because each holds either a String or a ByteString; the empty
     * String is the unset value. The setters below store only Strings.
     */
    public Object stringField01 = "";

    /**
     * Within this class, only clear and mergeFrom assign stringField02, and no typed setter writes
     * it. From code in this class, a non-empty value therefore arrives only through a merge.
     */
    public Object stringField02 = "";

    /**
     * The fields are public, so code can assign them without going through the setters. Such a
     * write skips the null check and onChanged. After a message built from it is merged, a null
     * makes the text block for that field throw a NullPointerException, and a value that is
     * neither String nor ByteString throws a ClassCastException.
     */
    public Object stringField03 = "";

    public Object stringField04 = "";

    public Object stringField05 = "";

    public Object stringField06 = "";

    public Object stringField07 = "";

    public Object stringField08 = "";

    public Object stringField09 = "";

    public Object stringField10 = "";

    public Object stringField11 = "";

    /**
     * Like stringField02, this field is assigned only by clear and mergeFrom within this class,
     * and no typed setter writes it.
     */
    public Object stringField12 = "";

    /**
     * Like stringField02 and stringField12, this field has no typed setter; setStringField11 is
     * followed directly by setStringField14.
     */
    public Object stringField13 = "";

    public Object stringField14 = "";

    /**
     * The numeric suffixes don't follow declaration order. clear, buildPartial and mergeFrom all
     * walk the fields in this declared order, and a new field should be added to each of them in
     * the same place.
     */
    public long longField04 = 0L;

    /**
     * buildPartial stores this value in the message's longField3, and mergeFrom reads it back from
     * there, so the suffixes on the two sides differ. For example, setLongField01(7) followed by
     * build gives a message whose longField3 is 7.
     */
    public long longField01 = 0L;

    /**
     * buildPartial and mergeFrom pair this field with the message's longField2, so here the
     * builder and message suffixes agree.
     */
    public long longField02 = 0L;

    /**
     * The text fields resume after the first three longs, and their message counterparts keep the
     * same number; stringField15 goes to the message's stringField15.
     */
    public Object stringField15 = "";

    public Object stringField16 = "";

    public Object stringField17 = "";

    /**
     * Int fields rely on Java's zero default, which is the same value clear writes and mergeFrom
     * skips.
     */
    public int intField05;

    public Object stringField18 = "";

    public Object stringField19 = "";

    public Object stringField20 = "";

    /**
     * buildPartial writes this field to the message's intField11, and mergeFrom reads it back from
     * there.
     */
    public int intField04;

    public Object stringField21 = "";

    public Object stringField22 = "";

    public Object stringField23 = "";

    public Object stringField24 = "";

    public Object stringField25 = "";

    public Object stringField26 = "";

    public Object stringField27 = "";

    public Object stringField28 = "";

    public Object stringField29 = "";

    public Object stringField30 = "";

    public Object stringField31 = "";

    public Object stringField32 = "";

    public Object stringField33 = "";

    public Object stringField34 = "";

    public Object stringField35 = "";

    public Object stringField36 = "";

    public Object stringField37 = "";

    public Object stringField38 = "";

    public Object stringField39 = "";

    public Object stringField40 = "";

    public Object stringField41 = "";

    /**
     * Maps to the message's intField10 in both buildPartial and mergeFrom.
     */
    public int intField01;

    public Object stringField42 = "";

    public Object stringField43 = "";

    public Object stringField44 = "";

    public Object stringField45 = "";

    public Object stringField46 = "";

    public Object stringField47 = "";

    /**
     * Maps to the message's intField9. The intField07 field just below maps to intField8.
     */
    public int intField03;

    public int intField07;

    public Object stringField48 = "";

    /**
     * Maps to the message's intField7. The two fields after it follow the same pattern: intField12
     * goes to intField6 and intField11 to intField5.
     */
    public int intField08;

    public int intField12;

    public int intField11;

    /**
     * Maps to the message's longField1. For fields 01 and 03 the long pairing runs in reverse:
     * longField01 goes to longField3 and longField03 to longField1.
     */
    public long longField03 = 0L;

    public Object stringField49 = "";

    public Object stringField50 = "";

    /**
     * This field and the three after it map to the message's intField4, intField3, intField2 and
     * intField1, in that order.
     */
    public int intField02;

    public int intField09;

    public int intField06;

    public int intField10;

    public Object stringField51 = "";

    public Object stringField52 = "";

    public Object stringField53 = "";

    public Object stringField54 = "";

    public Object stringField55 = "";

    public Object stringField56 = "";

    /**
     * stringField57 is the last builder field whose message counterpart has the same number. The
     * extraText fields after it map to higher numbers.
     */
    public Object stringField57 = "";

    /**
     * The extraText fields go to the message's stringField74 through stringField89, and each
     * message suffix is the builder suffix plus 73. For example, extraText01 goes to stringField74
     * and extraText16 to 16 + 73 = 89.
     */
    public Object extraText01 = "";

    public Object extraText02 = "";

    public Object extraText03 = "";

    public Object extraText04 = "";

    public Object extraText05 = "";

    public Object extraText06 = "";

    public Object extraText07 = "";

    public Object extraText08 = "";

    public Object extraText09 = "";

    public Object extraText10 = "";

    public Object extraText11 = "";

    public Object extraText12 = "";

    public Object extraText13 = "";

    public Object extraText14 = "";

    public Object extraText15 = "";

    public Object extraText16 = "";

    /**
     * Backs the reflective getField, setField and clearField calls. The accessor table is filled
     * on first use for the DeviceConfig and builder classes named here, so they must be the pair
     * the descriptor describes.
     */
    @Override
    public final
    GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the accessors on its first call. Later calls
        // return the same table without redoing that work, so every reflective call after the
        // first reuses it.
        return DeviceConfigProto.fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DeviceConfig.class, ProfileMessageBuilder.class);
    }

    /**
     * A standalone builder with no parent, so onChanged has nobody to notify.
     */
    public ProfileMessageBuilder() {
        // By the time this runs, the field initializers have already set every text field to the
        // empty string and every number to zero. A new builder therefore starts with the same
        // field values that clear produces.
        init();
    }

    // Touches the default instance so the message class is initialized.
    public static void
    init() {
        // Reading a static field of DeviceConfig is one of the actions that makes Java initialize
        // that class, and that is all this line needs.
        DeviceConfig defaultInstance = DeviceConfig.DEFAULT_INSTANCE;
    }

    /**
     * Resets every field to the default its declaration uses: the empty string for text, zero for
     * numbers. super.clear runs first and also drops unknown fields. A field left out of this list
     * would survive a clear and leak into the next build.
     */
    @Override
    public final ProfileMessageBuilder clear() {
        super.clear();
        // Every text field is given the empty String literal, so after clear none of them holds a
        // ByteString. A message built straight afterwards carries only unset text, which a later
        // merge into another builder skips.
        stringField01 = "";

        stringField02 = "";

        stringField03 = "";

        stringField04 = "";

        stringField05 = "";

        stringField06 = "";

        stringField07 = "";

        stringField08 = "";

        stringField09 = "";

        stringField10 = "";

        stringField11 = "";

        stringField12 = "";

        stringField13 = "";

        stringField14 = "";

        // Numeric defaults must stay zero to agree with mergeFrom, which treats zero as unset.
        longField04 = 0L;

        longField01 = 0L;

        longField02 = 0L;

        stringField15 = "";

        stringField16 = "";

        stringField17 = "";

        // The int fields are zeroed explicitly even though their declarations have no initializer,
        // because clear can run on a builder that already holds values.
        intField05 = 0;

        stringField18 = "";

        stringField19 = "";

        stringField20 = "";

        intField04 = 0;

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

        intField01 = 0;

        stringField42 = "";

        stringField43 = "";

        stringField44 = "";

        stringField45 = "";

        stringField46 = "";

        stringField47 = "";

        intField03 = 0;

        intField07 = 0;

        stringField48 = "";

        intField08 = 0;

        intField12 = 0;

        intField11 = 0;

        longField03 = 0L;

        stringField49 = "";

        stringField50 = "";

        intField02 = 0;

        intField09 = 0;

        intField06 = 0;

        intField10 = 0;

        stringField51 = "";

        stringField52 = "";

        stringField53 = "";

        stringField54 = "";

        stringField55 = "";

        stringField56 = "";

        stringField57 = "";

        // The extraText fields are reset last, matching their place at the end of the
        // declarations, of buildPartial and of mergeFrom.
        extraText01 = "";

        extraText02 = "";

        extraText03 = "";

        extraText04 = "";

        extraText05 = "";

        extraText06 = "";

        extraText07 = "";

        extraText08 = "";

        extraText09 = "";

        extraText10 = "";

        extraText11 = "";

        extraText12 = "";

        extraText13 = "";

        extraText14 = "";

        extraText15 = "";

        extraText16 = "";
        // Returns this same builder, so clear can start a chain such as
        // clear().mergeFrom(message).
        return this;
    }

    @Override
    public final Descriptors.Descriptor
    getDescriptorForType() {
        // The descriptor shared with DeviceConfig; reflective field operations on this builder are
        // checked against it.
        return DeviceConfigProto.descriptor;
    }

    @Override
    public final DeviceConfig getDefaultInstanceForType() {
        // The same instance that mergeFrom compares against to skip an all-default merge.
        return DeviceConfig.DEFAULT_INSTANCE;
    }

    /**
     * Same as buildPartial, but throws an UninitializedMessageException when the result reports
     * itself uninitialized. This builder's own isInitialized always returns true, so whether build
     * can throw depends only on DeviceConfig.
     */
    @Override
    public final DeviceConfig build() {
        // The message is built first and checked afterwards, so the exception can be given the
        // finished result. buildPartial has already called onBuilt by the time the check runs. For
        // example, after setIntField05(3), build returns a message whose intField12 is 3, provided
        // DeviceConfig reports itself initialized.
        DeviceConfig result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        // Reached only when DeviceConfig reports itself initialized. The builder keeps its own
        // values, so it can be changed and built again.
        return result;
    }

    /**
     * Builds the message without checking isInitialized. Each field is copied by reference, so a
     * ByteString still held here is shared with the new message rather than duplicated. A field
     * added to this builder must also be assigned here, reset in clear and handled in mergeFrom,
     * or it never reaches built messages.
     */
    @Override
    public final DeviceConfig
    buildPartial() {
        // The message is created from this builder first, and then each declared field is assigned
        // directly on it. This compiles because the builder and DeviceConfig share the proto
        // package and the message fields used here are not private.
        DeviceConfig result = new DeviceConfig(this);
        // The first 57 text fields keep their number on the message side without the leading zero:
        // stringField01 becomes stringField1, and stringField57 stays stringField57.
        result.stringField1 = stringField01;
        result.stringField2 = stringField02;
        result.stringField3 = stringField03;
        result.stringField4 = stringField04;
        result.stringField5 = stringField05;
        result.stringField6 = stringField06;
        result.stringField7 = stringField07;
        result.stringField8 = stringField08;
        result.stringField9 = stringField09;
        result.stringField10 = stringField10;
        result.stringField11 = stringField11;
        result.stringField12 = stringField12;
        result.stringField13 = stringField13;
        result.stringField14 = stringField14;
        // Numeric fields are paired by position, not by suffix. longField04 goes to longField4,
        // but longField01 goes to longField3, longField02 to longField2, and later longField03 to
        // longField1. mergeFrom uses the same pairs in reverse, so a value that is built here and
        // merged back lands in the field it came from.
        result.longField4 = longField04;
        result.longField3 = longField01;
        result.longField2 = longField02;
        result.stringField15 = stringField15;
        result.stringField16 = stringField16;
        result.stringField17 = stringField17;
        // intField05 is stored as intField12, and a few lines on intField04 is stored as
        // intField11. The message numbers count down from 12 in the order the int fields are
        // declared.
        result.intField12 = intField05;
        result.stringField18 = stringField18;
        result.stringField19 = stringField19;
        result.stringField20 = stringField20;
        result.intField11 = intField04;
        result.stringField21 = stringField21;
        result.stringField22 = stringField22;
        result.stringField23 = stringField23;
        result.stringField24 = stringField24;
        result.stringField25 = stringField25;
        result.stringField26 = stringField26;
        result.stringField27 = stringField27;
        result.stringField28 = stringField28;
        result.stringField29 = stringField29;
        result.stringField30 = stringField30;
        result.stringField31 = stringField31;
        result.stringField32 = stringField32;
        result.stringField33 = stringField33;
        result.stringField34 = stringField34;
        result.stringField35 = stringField35;
        result.stringField36 = stringField36;
        result.stringField37 = stringField37;
        result.stringField38 = stringField38;
        result.stringField39 = stringField39;
        result.stringField40 = stringField40;
        result.stringField41 = stringField41;
        // An example of the descending int pairing: intField01 is the third int field declared, so
        // it gets 12 - 3 + 1 = 10.
        result.intField10 = intField01;
        result.stringField42 = stringField42;
        result.stringField43 = stringField43;
        result.stringField44 = stringField44;
        result.stringField45 = stringField45;
        result.stringField46 = stringField46;
        result.stringField47 = stringField47;
        // intField03 and intField07 are declared fourth and fifth among the ints, so they become
        // intField9 and intField8.
        result.intField9 = intField03;
        result.intField8 = intField07;
        result.stringField48 = stringField48;
        // intField08, intField12 and intField11 are declared sixth to eighth among the ints, so
        // they become intField7, intField6 and intField5.
        result.intField7 = intField08;
        result.intField6 = intField12;
        result.intField5 = intField11;
        // The fourth long field declared goes to longField1, which completes the descending long
        // pairing 4, 3, 2, 1.
        result.longField1 = longField03;
        result.stringField49 = stringField49;
        result.stringField50 = stringField50;
        // The last four int fields declared take the message's intField4 down to intField1, so the
        // ninth declared int becomes 12 - 9 + 1 = 4.
        result.intField4 = intField02;
        result.intField3 = intField09;
        result.intField2 = intField06;
        result.intField1 = intField10;
        result.stringField51 = stringField51;
        result.stringField52 = stringField52;
        result.stringField53 = stringField53;
        result.stringField54 = stringField54;
        result.stringField55 = stringField55;
        result.stringField56 = stringField56;
        result.stringField57 = stringField57;
        // From here, the extraText fields fill the message's stringField74 onward, one message
        // field per builder field in order.
        result.stringField74 = extraText01;
        result.stringField75 = extraText02;
        result.stringField76 = extraText03;
        result.stringField77 = extraText04;
        result.stringField78 = extraText05;
        result.stringField79 = extraText06;
        result.stringField80 = extraText07;
        result.stringField81 = extraText08;
        result.stringField82 = extraText09;
        result.stringField83 = extraText10;
        result.stringField84 = extraText11;
        result.stringField85 = extraText12;
        result.stringField86 = extraText13;
        result.stringField87 = extraText14;
        result.stringField88 = extraText15;
        result.stringField89 = extraText16;
        // Marks the builder as built, so the next onChanged notifies the parent builder again.
        onBuilt();
        // The builder keeps its values after building, so it can be changed and built again.
        // Messages built this way share any String or ByteString references that were copied into
        // them.
        return result;
    }

    /**
     * Only a DeviceConfig takes the field-by-field path below. Any other Message goes through the
     * superclass's reflective merge, which rejects a message whose descriptor differs from this
     * one.
     */
    @Override
    public final ProfileMessageBuilder mergeFrom(Message other) {
        // Any DeviceConfig takes the typed overload, the default instance included. The default
        // instance then returns at once from its identity check.
        if (other instanceof DeviceConfig) {
            // The cast cannot fail, because the instanceof test has just passed.
            return mergeFrom((DeviceConfig) other);
        } else {
            // The superclass merge works through the descriptor and the field accessors rather
            // than reading this class's fields directly.
            super.mergeFrom(other);
            // The superclass call returns its own builder type, so this method returns this
            // instead of casting that result.
            return this;
        }
    }

    // ByteString values of the source message are decoded and cached back on it.
    public final ProfileMessageBuilder
    mergeFrom(DeviceConfig other) {
        // This is an identity check only. Another instance whose fields are all default still runs
        // through every step below; it changes no field but still merges unknown fields and calls
        // onChanged.
        if (other == DeviceConfig.DEFAULT_INSTANCE) return this;
        // One local variable is reused for every text field. Each block assigns it before reading
        // it, so no value carries over from the previous field.
        Object ref;
        // Each text slot of other holds either a String or a ByteString; anything else fails the
        // cast below.
        ref = other.stringField1;
        if (!(ref instanceof String)) {
            // Invalid UTF-8 sequences come out as the replacement character.
            ref = ((ByteString) ref).toStringUtf8();
            // Caches the decoded String on other so repeated reads skip decoding. This modifies
            // other's stored form, and from then on other holds the decoded text instead of the
            // original bytes.
            other.stringField1 = ref;
        }
        // Emptiness is tested on the decoded text, so a ByteString of zero bytes counts as unset,
        // the same as an empty String.
        if (!((String) ref).isEmpty()) {
            // Reads the field again instead of using ref. After the write-back both are the same
            // String, so this path always stores a String in the builder, never a ByteString.
            stringField01 = other.stringField1;
            // onChanged is called once for each field that is copied, so a merge that copies three
            // fields notifies three times, plus once more at the end.
            onChanged();
        }

        // For example, say other.stringField2 is the ByteString of the bytes "ab" and
        // other.stringField3 is "". This block decodes "ab", stores the String back in other and
        // copies it into stringField02. The next block finds "" and leaves stringField03 as it
        // was.
        ref = other.stringField2;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField2 = ref;
        }
        if (!((String) ref).isEmpty()) {
            // A value that is set in other overwrites this builder's value, and an unset one keeps
            // it. With stringField02 holding "x", merging "" keeps "x" and merging "y" gives "y".
            // So merging A and then B yields B's values wherever B has one and A's everywhere
            // else.
            stringField02 = other.stringField2;
            onChanged();
        }

        // If a cast in a later block fails, the fields copied by earlier blocks stay in this
        // builder and the unknown fields are not merged. Any ByteString already decoded has also
        // been written back into other.
        ref = other.stringField3;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField3 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField03 = other.stringField3;
            onChanged();
        }

        ref = other.stringField4;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField4 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField04 = other.stringField4;
            onChanged();
        }

        ref = other.stringField5;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField5 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField05 = other.stringField5;
            onChanged();
        }

        ref = other.stringField6;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField6 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField06 = other.stringField6;
            onChanged();
        }

        ref = other.stringField7;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField7 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField07 = other.stringField7;
            onChanged();
        }

        ref = other.stringField8;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField8 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField08 = other.stringField8;
            onChanged();
        }

        ref = other.stringField9;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField9 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField09 = other.stringField9;
            onChanged();
        }

        ref = other.stringField10;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField10 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField10 = other.stringField10;
            onChanged();
        }

        ref = other.stringField11;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField11 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField11 = other.stringField11;
            onChanged();
        }

        ref = other.stringField12;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField12 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField12 = other.stringField12;
            onChanged();
        }

        ref = other.stringField13;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField13 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField13 = other.stringField13;
            onChanged();
        }

        ref = other.stringField14;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField14 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField14 = other.stringField14;
            onChanged();
        }

        // Numeric fields need no decoding. The same non-zero test applies to every int and long
        // field that follows.
        if (other.longField4 != 0L) {
            longField04 = other.longField4;
            onChanged();
        }
        // The message's longField3 feeds longField01, the reverse of buildPartial's pairing.
        // longField4 and longField2 keep their suffixes.
        if (other.longField3 != 0L) {
            longField01 = other.longField3;
            onChanged();
        }
        if (other.longField2 != 0L) {
            longField02 = other.longField2;
            onChanged();
        }

        ref = other.stringField15;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField15 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField15 = other.stringField15;
            onChanged();
        }

        ref = other.stringField16;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField16 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField16 = other.stringField16;
            onChanged();
        }

        ref = other.stringField17;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField17 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField17 = other.stringField17;
            onChanged();
        }

        // Only exact zero is skipped, so a negative value such as -1 counts as set and overwrites
        // intField05.
        if (other.intField12 != 0) {
            intField05 = other.intField12;
            onChanged();
        }
        ref = other.stringField18;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField18 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField18 = other.stringField18;
            onChanged();
        }

        ref = other.stringField19;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField19 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField19 = other.stringField19;
            onChanged();
        }

        ref = other.stringField20;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField20 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField20 = other.stringField20;
            onChanged();
        }

        // The message's intField11 feeds intField04, mirroring the pair that buildPartial writes.
        if (other.intField11 != 0) {
            intField04 = other.intField11;
            onChanged();
        }
        ref = other.stringField21;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField21 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField21 = other.stringField21;
            onChanged();
        }

        ref = other.stringField22;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField22 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField22 = other.stringField22;
            onChanged();
        }

        ref = other.stringField23;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField23 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField23 = other.stringField23;
            onChanged();
        }

        ref = other.stringField24;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField24 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField24 = other.stringField24;
            onChanged();
        }

        ref = other.stringField25;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField25 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField25 = other.stringField25;
            onChanged();
        }

        ref = other.stringField26;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField26 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField26 = other.stringField26;
            onChanged();
        }

        ref = other.stringField27;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField27 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField27 = other.stringField27;
            onChanged();
        }

        ref = other.stringField28;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField28 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField28 = other.stringField28;
            onChanged();
        }

        ref = other.stringField29;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField29 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField29 = other.stringField29;
            onChanged();
        }

        ref = other.stringField30;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField30 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField30 = other.stringField30;
            onChanged();
        }

        ref = other.stringField31;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField31 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField31 = other.stringField31;
            onChanged();
        }

        ref = other.stringField32;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField32 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField32 = other.stringField32;
            onChanged();
        }

        ref = other.stringField33;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField33 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField33 = other.stringField33;
            onChanged();
        }

        ref = other.stringField34;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField34 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField34 = other.stringField34;
            onChanged();
        }

        ref = other.stringField35;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField35 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField35 = other.stringField35;
            onChanged();
        }

        ref = other.stringField36;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField36 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField36 = other.stringField36;
            onChanged();
        }

        ref = other.stringField37;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField37 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField37 = other.stringField37;
            onChanged();
        }

        ref = other.stringField38;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField38 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField38 = other.stringField38;
            onChanged();
        }

        ref = other.stringField39;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField39 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField39 = other.stringField39;
            onChanged();
        }

        ref = other.stringField40;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField40 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField40 = other.stringField40;
            onChanged();
        }

        ref = other.stringField41;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField41 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField41 = other.stringField41;
            onChanged();
        }

        // The message's intField10 feeds intField01, so a value built from intField01 returns to
        // intField01.
        if (other.intField10 != 0) {
            intField01 = other.intField10;
            onChanged();
        }
        ref = other.stringField42;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField42 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField42 = other.stringField42;
            onChanged();
        }

        ref = other.stringField43;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField43 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField43 = other.stringField43;
            onChanged();
        }

        ref = other.stringField44;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField44 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField44 = other.stringField44;
            onChanged();
        }

        ref = other.stringField45;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField45 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField45 = other.stringField45;
            onChanged();
        }

        ref = other.stringField46;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField46 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField46 = other.stringField46;
            onChanged();
        }

        ref = other.stringField47;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField47 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField47 = other.stringField47;
            onChanged();
        }

        // The message's intField9 and intField8 feed intField03 and intField07.
        if (other.intField9 != 0) {
            intField03 = other.intField9;
            onChanged();
        }
        if (other.intField8 != 0) {
            intField07 = other.intField8;
            onChanged();
        }
        ref = other.stringField48;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField48 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField48 = other.stringField48;
            onChanged();
        }

        // The message's intField7, intField6 and intField5 feed intField08, intField12 and
        // intField11, in that order.
        if (other.intField7 != 0) {
            intField08 = other.intField7;
            onChanged();
        }
        if (other.intField6 != 0) {
            intField12 = other.intField6;
            onChanged();
        }
        if (other.intField5 != 0) {
            intField11 = other.intField5;
            onChanged();
        }
        // The message's longField1 feeds longField03, which completes the reverse long pairing.
        if (other.longField1 != 0L) {
            longField03 = other.longField1;
            onChanged();
        }
        ref = other.stringField49;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField49 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField49 = other.stringField49;
            onChanged();
        }

        ref = other.stringField50;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField50 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField50 = other.stringField50;
            onChanged();
        }

        // The message's intField4 down to intField1 feed intField02, intField09, intField06 and
        // intField10.
        if (other.intField4 != 0) {
            intField02 = other.intField4;
            onChanged();
        }
        if (other.intField3 != 0) {
            intField09 = other.intField3;
            onChanged();
        }
        if (other.intField2 != 0) {
            intField06 = other.intField2;
            onChanged();
        }
        if (other.intField1 != 0) {
            intField10 = other.intField1;
            onChanged();
        }
        ref = other.stringField51;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField51 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField51 = other.stringField51;
            onChanged();
        }

        ref = other.stringField52;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField52 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField52 = other.stringField52;
            onChanged();
        }

        ref = other.stringField53;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField53 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField53 = other.stringField53;
            onChanged();
        }

        ref = other.stringField54;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField54 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField54 = other.stringField54;
            onChanged();
        }

        ref = other.stringField55;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField55 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField55 = other.stringField55;
            onChanged();
        }

        ref = other.stringField56;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField56 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField56 = other.stringField56;
            onChanged();
        }

        ref = other.stringField57;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField57 = ref;
        }
        if (!((String) ref).isEmpty()) {
            stringField57 = other.stringField57;
            onChanged();
        }

        // The message's stringField74 to stringField89 feed extraText01 to extraText16. As in the
        // earlier blocks, a ByteString is decoded and written back into other before the emptiness
        // test.
        ref = other.stringField74;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField74 = ref;
        }
        if (!((String) ref).isEmpty()) {
            extraText01 = other.stringField74;
            onChanged();
        }

        ref = other.stringField75;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField75 = ref;
        }
        if (!((String) ref).isEmpty()) {
            extraText02 = other.stringField75;
            onChanged();
        }

        ref = other.stringField76;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField76 = ref;
        }
        if (!((String) ref).isEmpty()) {
            extraText03 = other.stringField76;
            onChanged();
        }

        ref = other.stringField77;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField77 = ref;
        }
        if (!((String) ref).isEmpty()) {
            extraText04 = other.stringField77;
            onChanged();
        }

        ref = other.stringField78;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField78 = ref;
        }
        if (!((String) ref).isEmpty()) {
            extraText05 = other.stringField78;
            onChanged();
        }

        ref = other.stringField79;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField79 = ref;
        }
        if (!((String) ref).isEmpty()) {
            extraText06 = other.stringField79;
            onChanged();
        }

        ref = other.stringField80;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField80 = ref;
        }
        if (!((String) ref).isEmpty()) {
            extraText07 = other.stringField80;
            onChanged();
        }

        ref = other.stringField81;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField81 = ref;
        }
        if (!((String) ref).isEmpty()) {
            extraText08 = other.stringField81;
            onChanged();
        }

        ref = other.stringField82;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField82 = ref;
        }
        if (!((String) ref).isEmpty()) {
            extraText09 = other.stringField82;
            onChanged();
        }

        ref = other.stringField83;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField83 = ref;
        }
        if (!((String) ref).isEmpty()) {
            extraText10 = other.stringField83;
            onChanged();
        }

        ref = other.stringField84;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField84 = ref;
        }
        if (!((String) ref).isEmpty()) {
            extraText11 = other.stringField84;
            onChanged();
        }

        ref = other.stringField85;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField85 = ref;
        }
        if (!((String) ref).isEmpty()) {
            extraText12 = other.stringField85;
            onChanged();
        }

        ref = other.stringField86;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField86 = ref;
        }
        if (!((String) ref).isEmpty()) {
            extraText13 = other.stringField86;
            onChanged();
        }

        ref = other.stringField87;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField87 = ref;
        }
        if (!((String) ref).isEmpty()) {
            extraText14 = other.stringField87;
            onChanged();
        }

        ref = other.stringField88;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField88 = ref;
        }
        if (!((String) ref).isEmpty()) {
            extraText15 = other.stringField88;
            onChanged();
        }

        ref = other.stringField89;
        if (!(ref instanceof String)) {
            ref = ((ByteString) ref).toStringUtf8();
            other.stringField89 = ref;
        }
        if (!((String) ref).isEmpty()) {
            extraText16 = other.stringField89;
            onChanged();
        }

        // Unknown fields are merged after all known ones. onChanged fires here even when no field
        // above changed, so any merge of a non-default-instance message notifies a parent builder.
        this.mergeUnknownFields(DeviceConfig.unknownFieldsOf(other));
        onChanged();
        // Returns this builder for chaining, including on the path where no field was copied.
        return this;
    }

    /**
     * Parses a whole DeviceConfig from the stream and merges it into this builder. If parsing
     * fails, the finally block still merges whatever fields were read before the failure, and only
     * then does the exception leave the method. So after a throw the builder can hold a partial
     * result.
     */
    @Override
    public final ProfileMessageBuilder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // parsedMessage starts as null so the finally block can tell whether a message, whole or
        // partial, exists to merge.
        DeviceConfig parsedMessage = null;
        try {
            // All reading of input happens inside the DeviceConfig constructor, and this method
            // only decides what is merged afterwards. For example, if the stream breaks after two
            // complete fields, the exception may carry an unfinished message holding those two,
            // and they are merged before the exception leaves.
            parsedMessage = new DeviceConfig(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Keeps the fields read so far. The unfinished message may be null, and then the
            // finally block merges nothing.
            parsedMessage = (DeviceConfig) e.getUnfinishedMessage();
            // If the parse error wraps an IOException, that IOException is rethrown, so callers
            // see a stream failure as an IOException rather than as a protocol error.
            throw e.unwrapIOException();
        } finally {
            // Runs on both the success and the failure path. An exception other than
            // InvalidProtocolBufferException leaves parsedMessage null, so nothing is merged.
            if (parsedMessage != null) {
                // The merge goes through the typed overload, so empty or zero values in the parsed
                // data leave this builder's current values in place rather than resetting them.
                // Parsed ByteString text is decoded on the way.
                mergeFrom(parsedMessage);
            }
        }
        // Reached only when parsing succeeded. On failure, the exception thrown in the catch block
        // leaves after the finally block has merged.
        return this;
    }

    /**
     * Rejects null with a NullPointerException before touching the field, so a failed call leaves
     * the builder unchanged. Setting the empty string makes the field count as unset when a built
     * message is later merged into another builder. Setters return void, so calls cannot be
     * chained.
     */
    public final void setStringField01(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // The String reference is stored as given, and buildPartial later passes that same
        // reference into the message.
        stringField01 = value;
        onChanged();
    }

    /**
     * Like every typed setter here, this writes the single builder field whose name matches the
     * method. For text fields the message counterpart has the same number, here stringField3.
     */
    public final void setStringField03(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField03 = value;
        onChanged();
    }

    public final void setStringField04(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField04 = value;
        onChanged();
    }

    public final void setStringField05(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField05 = value;
        onChanged();
    }

    public final void setStringField06(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField06 = value;
        onChanged();
    }

    public final void setStringField07(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField07 = value;
        onChanged();
    }

    public final void setStringField08(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField08 = value;
        onChanged();
    }

    public final void setStringField09(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField09 = value;
        onChanged();
    }

    public final void setStringField10(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField10 = value;
        onChanged();
    }

    public final void setStringField11(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField11 = value;
        onChanged();
    }

    /**
     * Writes stringField14, the last of the text fields that map one to one onto message fields 1
     * to 14 before the long fields begin.
     */
    public final void setStringField14(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField14 = value;
        onChanged();
    }

    /**
     * Accepts any long, including zero and negatives. Zero cannot be told apart from unset when a
     * built message is merged elsewhere.
     */
    public final void setLongField04(
            long value) {

        // The value stored here reaches the message's longField4 at build time.
        longField04 = value;
        onChanged();
    }

    public final void setLongField01(
            long value) {

        // The value is stored in longField01, which buildPartial places in the message's
        // longField3, so a reader of the built message finds it there.
        longField01 = value;
        onChanged();
    }

    public final void setLongField02(
            long value) {

        // At build time the value ends up in the message's longField2.
        longField02 = value;
        onChanged();
    }

    public final void setStringField15(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField15 = value;
        onChanged();
    }

    public final void setStringField16(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField16 = value;
        onChanged();
    }

    public final void setStringField17(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField17 = value;
        onChanged();
    }

    /**
     * Accepts any int. Setting 0 restores the default, and a merge of a built message into another
     * builder skips that value.
     */
    public final void setIntField05(int value) {

        // After build, the value ends up in the message's intField12.
        intField05 = value;
        onChanged();
    }

    public final void setStringField18(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField18 = value;
        onChanged();
    }

    public final void setStringField19(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField19 = value;
        onChanged();
    }

    public final void setStringField20(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField20 = value;
        onChanged();
    }

    public final void setIntField04(int value) {

        // After build, the value ends up in the message's intField11.
        intField04 = value;
        onChanged();
    }

    public final void setStringField21(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField21 = value;
        onChanged();
    }

    public final void setStringField22(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField22 = value;
        onChanged();
    }

    public final void setStringField23(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField23 = value;
        onChanged();
    }

    public final void setStringField24(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField24 = value;
        onChanged();
    }

    public final void setStringField25(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField25 = value;
        onChanged();
    }

    public final void setStringField26(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField26 = value;
        onChanged();
    }

    public final void setStringField27(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField27 = value;
        onChanged();
    }

    public final void setStringField28(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField28 = value;
        onChanged();
    }

    public final void setStringField29(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField29 = value;
        onChanged();
    }

    public final void setStringField30(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField30 = value;
        onChanged();
    }

    public final void setStringField31(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField31 = value;
        onChanged();
    }

    public final void setStringField32(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField32 = value;
        onChanged();
    }

    public final void setStringField33(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField33 = value;
        onChanged();
    }

    public final void setStringField34(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField34 = value;
        onChanged();
    }

    public final void setStringField35(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField35 = value;
        onChanged();
    }

    public final void setStringField36(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField36 = value;
        onChanged();
    }

    public final void setStringField37(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField37 = value;
        onChanged();
    }

    public final void setStringField38(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField38 = value;
        onChanged();
    }

    public final void setStringField39(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField39 = value;
        onChanged();
    }

    public final void setStringField40(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField40 = value;
        onChanged();
    }

    public final void setStringField41(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField41 = value;
        onChanged();
    }

    public final void setIntField01(int value) {

        // After build, the value ends up in the message's intField10.
        intField01 = value;
        onChanged();
    }

    public final void setStringField42(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField42 = value;
        onChanged();
    }

    public final void setStringField43(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField43 = value;
        onChanged();
    }

    public final void setStringField44(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField44 = value;
        onChanged();
    }

    public final void setStringField45(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField45 = value;
        onChanged();
    }

    public final void setStringField46(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField46 = value;
        onChanged();
    }

    public final void setStringField47(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField47 = value;
        onChanged();
    }

    public final void setIntField03(int value) {

        // After build, the value ends up in the message's intField9.
        intField03 = value;
        onChanged();
    }

    public final void setIntField07(int value) {

        // After build, the value ends up in the message's intField8.
        intField07 = value;
        onChanged();
    }

    public final void setStringField48(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField48 = value;
        onChanged();
    }

    public final void setIntField08(int value) {

        // After build, the value ends up in the message's intField7.
        intField08 = value;
        onChanged();
    }

    public final void setIntField12(int value) {

        // After build, the value ends up in the message's intField6.
        intField12 = value;
        onChanged();
    }

    public final void setIntField11(int value) {

        // After build, the value ends up in the message's intField5.
        intField11 = value;
        onChanged();
    }

    public final void setLongField03(
            long value) {

        // The value ends up in the message's longField1. For example, setLongField03(5) followed
        // by build gives longField1 of 5, while the message's longField3 still comes from
        // longField01.
        longField03 = value;
        onChanged();
    }

    public final void setStringField49(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField49 = value;
        onChanged();
    }

    public final void setStringField50(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField50 = value;
        onChanged();
    }

    public final void setIntField02(int value) {

        // After build, the value ends up in the message's intField4.
        intField02 = value;
        onChanged();
    }

    public final void setIntField09(int value) {

        // After build, the value ends up in the message's intField3.
        intField09 = value;
        onChanged();
    }

    public final void setIntField06(int value) {

        // After build, the value ends up in the message's intField2.
        intField06 = value;
        onChanged();
    }

    public final void setIntField10(int value) {

        // After build, the value ends up in the message's intField1, the last int slot in
        // buildPartial's descending pairing.
        intField10 = value;
        onChanged();
    }

    public final void setStringField51(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // stringField51 to stringField57 are written by the last run of text setters whose fields
        // keep their number on the message side.
        stringField51 = value;
        onChanged();
    }

    public final void setStringField52(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField52 = value;
        onChanged();
    }

    public final void setStringField53(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField53 = value;
        onChanged();
    }

    public final void setStringField54(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField54 = value;
        onChanged();
    }

    public final void setStringField55(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField55 = value;
        onChanged();
    }

    public final void setStringField56(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField56 = value;
        onChanged();
    }

    public final void setStringField57(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        stringField57 = value;
        onChanged();
    }

    public final void setExtraText01(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // The value is stored in extraText01, which buildPartial places in the message's
        // stringField74.
        extraText01 = value;
        onChanged();
    }

    public final void setExtraText02(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        extraText02 = value;
        onChanged();
    }

    public final void setExtraText03(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        extraText03 = value;
        onChanged();
    }

    public final void setExtraText04(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        extraText04 = value;
        onChanged();
    }

    public final void setExtraText05(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        extraText05 = value;
        onChanged();
    }

    public final void setExtraText06(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        extraText06 = value;
        onChanged();
    }

    public final void setExtraText07(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        extraText07 = value;
        onChanged();
    }

    public final void setExtraText08(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        extraText08 = value;
        onChanged();
    }

    public final void setExtraText09(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        extraText09 = value;
        onChanged();
    }

    public final void setExtraText10(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        extraText10 = value;
        onChanged();
    }

    public final void setExtraText11(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        extraText11 = value;
        onChanged();
    }

    public final void setExtraText12(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        extraText12 = value;
        onChanged();
    }

    public final void setExtraText13(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        extraText13 = value;
        onChanged();
    }

    public final void setExtraText14(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        extraText14 = value;
        onChanged();
    }

    public final void setExtraText15(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        extraText15 = value;
        onChanged();
    }

    public final void setExtraText16(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        // extraText16 becomes the message's stringField89, the last slot that buildPartial fills.
        extraText16 = value;
        onChanged();
    }

    /**
     * This and the overrides below only narrow the return type to this builder; the behaviour is
     * the superclass's.
     */
    @Override
    public final ProfileMessageBuilder clearField(Descriptors.FieldDescriptor field) {
        // The superclass call returns its generic builder type, and the cast narrows it to this
        // class so that calls can be chained.
        return (ProfileMessageBuilder) super.clearField(field);
    }

    @Override
    public final ProfileMessageBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
        return (ProfileMessageBuilder) super.clearOneof(oneof);
    }

    @Override
    public final ProfileMessageBuilder clone() {
        // The copy that the superclass produces must be a ProfileMessageBuilder, or this cast
        // throws a ClassCastException.
        return (ProfileMessageBuilder) super.clone();
    }

    @Override
    public final ProfileMessageBuilder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
        // This call goes through internalGetFieldAccessorTable and the descriptor from
        // getDescriptorForType, not through the typed setters or their null checks.
        return (ProfileMessageBuilder) super.setField(field, value);
    }

    @Override
    public final ProfileMessageBuilder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
        return (ProfileMessageBuilder) super.setRepeatedField(field, index, value);
    }

    @Override
    public final ProfileMessageBuilder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
        return (ProfileMessageBuilder) super.addRepeatedField(field, value);
    }

    @Override
    public final ProfileMessageBuilder setUnknownFields(
            UnknownFieldSet unknownFields) {
        // Replaces the whole unknown-field set. By contrast, mergeUnknownFields below combines the
        // given set with the current one.
        return (ProfileMessageBuilder) super.setUnknownFields(unknownFields);
    }

    @Override
    public final ProfileMessageBuilder mergeUnknownFields(
            UnknownFieldSet unknownFields) {
        // mergeFrom(DeviceConfig) ends by calling this override, so the unknown fields of every
        // message merged on that path pass through here.
        return (ProfileMessageBuilder) super.mergeUnknownFields(unknownFields);
    }

    /**
     * The builder enforces no required fields: this returns true whatever the field values are.
     */
    @Override
    public final boolean isInitialized() {
        // build does not call this method; it checks the built message's isInitialized instead, so
        // this value alone never stops a build.
        return true;
    }
}
