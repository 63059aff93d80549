/*
 * Supplies the protobuf parser for JiaguAndroid messages: each call builds a new message straight
 * from the coded input stream, passing the extension registry through.
 */
package app.proto.records;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class JiaguAndroidParser extends AbstractParser<JiaguAndroid> {

    @Override
    public final JiaguAndroid parsePartialFrom(CodedInputStream input, ExtensionRegistryLite readOnlyRegistry)
            throws InvalidProtocolBufferException {
        // The parse is partial, so AbstractParser's non-partial entry points check for missing
        // required fields afterwards.
        return new JiaguAndroid(input, readOnlyRegistry);
    }
}
