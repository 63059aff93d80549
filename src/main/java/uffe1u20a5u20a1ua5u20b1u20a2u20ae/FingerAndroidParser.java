package uffe1u20a5u20a1ua5u20b1u20a2u20ae;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class FingerAndroidParser extends AbstractParser<DataMessage> {

    @Override
    public final DataMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite readOnlyRegistry)
            throws InvalidProtocolBufferException {
        // Partial parse: decoding is left to the DataMessage constructor; any init check is left
        // to AbstractParser's non-partial methods.
        return new DataMessage(input, readOnlyRegistry);
    }
}
