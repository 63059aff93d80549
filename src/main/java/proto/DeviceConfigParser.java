package proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class DeviceConfigParser extends AbstractParser<DeviceConfig> {

    @Override
    public final DeviceConfig parsePartialFrom(CodedInputStream input, ExtensionRegistryLite readOnlyRegistry)
            throws InvalidProtocolBufferException {
        // Partial parse: decoding is left to the DeviceConfig constructor; any init check is left
        // to AbstractParser's non-partial methods.
        return new DeviceConfig(input, readOnlyRegistry);
    }
}
