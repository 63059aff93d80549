package app.proto.records;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public abstract class JiaguProto {

    // Descriptor of the JiaguAndroid message built from the serialized androidJiagu.proto
    public static final Descriptors.Descriptor descriptor = Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(new String[] {
                    "\n" +
                    "\u0012androidJiagu.proto\"\u00a6\n" +
                    "\n" +
                    "\f" +
                    "JiaguAndroid\u0012\u0017\n" +
                    "\u000fandroid_is_root\u0018\u0001 \u0001(\u0005\u0012\u001b\n" +
                    "\u0013android_is_emulator\u0018\u0002 \u0001(\u0005\u0012\u001d\n" +
                    "\u0015android_is_wifi_proxy\u0018\u0003 \u0001(\u0005\u0012\u0019\n" +
                    "\u0011android_is_xposed\u0018\u0004 \u0001(\u0005\u0012\u0018\n" +
                    "\u0010android_is_frida\u0018\u0005 \u0001(\t\u0012 \n" +
                    "\u0018android_is_mobile_anjian\u0018\u0006 \u0001(\u0005\u0012\u001f\n" +
                    "\u0017android_is_gameguardian\u0018\u0007 \u0001(\u0005\u0012\u001b\n" +
                    "\u0013android_is_debugger\u0018\b \u0001(\t\u0012\u000e\n" +
                    "\u0006log_id\u0018\t \u0001(\t\u0012\u001e\n" +
                    "\u0016android_is_esroot_file\u0018\n" +
                    " \u0001(\u0005\u0012\u001e\n" +
                    "\u0016android_is_mtroot_file\u0018\u000b \u0001(\u0005\u0012\u001e\n" +
                    "\u0016android_is_virtual_app\u0018\f \u0001(\u0005\u0012\u001c\n" +
                    "\u0014android_is_redfinger\u0018\r \u0001(\u0005\u0012\u001c\n" +
                    "\u0014android_is_netdiagno\u0018\u000e \u0001(\u0005\u0012\u001a\n" +
                    "\u0012android_usb_status\u0018\u000f \u0001(\t\u0012$\n" +
                    "\u001candroid_is_bootloader_status\u0018\u0010 \u0001(\u0005\u0012\u001c\n" +
                    "\u0014android_is_usb_debug\u0018\u0011 \u0001(\u0005\u0012\u001c\n" +
                    "\u0014android_is_developer\u0018\u0012 \u0001(\u0005\u0012\u0019\n" +
                    "\u0011android_is_anjian\u0018\u0013 \u0001(\u0005\u0012\u001c\n" +
                    "\u0014android_is_debugable\u0018\u0014 \u0001(\t\u0012\u001d\n" +
                    "\u0015android_is_old_device\u0018\u0015 \u0001(\u0005\u0012\u0019\n" +
                    "\u0011android_no_battry\u0018\u0016 \u0001(\u0005\u0012\u0019\n" +
                    "\u0011android_no_screen\u0018\u0017 \u0001(\u0005\u0012\u001f\n" +
                    "\u0017android_is_mother_brand\u0018\u0018 \u0001(\u0005\u0012'\n" +
                    "\u001fandroid_no_accelerometer_sensor\u0018\u0019 \u0001(\u0005\u0012#\n" +
                    "\u001bandroid_no_gyroscope_sensor\u0018\u001a \u0001(\u0005\u0012\u001f\n" +
                    "\u0017android_no_light_sensor\u0018\u001b \u0001(\u0005\u0012\u001a\n" +
                    "\u0012android_has_autojs\u0018\u001c \u0001(\u0005\u0012\u001f\n" +
                    "\u0017android_has_repetitouch\u0018\u001d \u0001(\u0005\u0012\u001b\n" +
                    "\u0013android_has_niaoren\u0018\u001e \u0001(\u0005\u0012\u001f\n" +
                    "\u0017android_has_touchsprite\u0018\u001f \u0001(\u0005\u0012\u001e\n" +
                    "\u0016android_has_autosprite\u0018  \u0001(\u0005\u0012 \n" +
                    "\u0018android_tiantian_emulate\u0018! \u0001(\u0005\u0012\u001e\n" +
                    "\u0016android_landie_emulate\u0018\" \u0001(\u0005\u0012\u001e\n" +
                    "\u0016android_yeshen_emulate\u0018# \u0001(\u0005\u0012\u001f\n" +
                    "\u0017android_leidian_emulate\u0018$ \u0001(\u0005\u0012\u001f\n" +
                    "\u0017android_xiaoyao_emulate\u0018% \u0001(\u0005\u0012\u001c\n" +
                    "\u0014android_mumu_emulate\u0018& \u0001(\u0005\u0012\u001d\n" +
                    "\u0015android_dundi_emulate\u0018' \u0001(\u0005\u0012#\n" +
                    "\u001bandroid_external_usb_device\u0018( \u0001(\t\u0012\u001c\n" +
                    "\u0014android_is_lineageos\u0018) \u0001(\u0005\u0012%\n" +
                    "\u001dandroid_factory_reset_one_day\u0018* \u0001(\u0005B3\n" +
                    "\u0011com.yoka.jiaguproB\bJiaguproP\u0001Z\u0012/biz/model/messageb\u0006proto3"},
                    new Descriptors.FileDescriptor[] {}).getMessageTypes().get(0);

    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            descriptor, new String[]{
                    "AndroidIsRoot", "AndroidIsEmulator", "AndroidIsWifiProxy", "AndroidIsXposed", "AndroidIsFrida",
                    "AndroidIsMobileAnjian", "AndroidIsGameguardian", "AndroidIsDebugger", "LogId",
                    "AndroidIsEsrootFile", "AndroidIsMtrootFile", "AndroidIsVirtualApp", "AndroidIsRedfinger",
                    "AndroidIsNetdiagno", "AndroidUsbStatus", "AndroidIsBootloaderStatus", "AndroidIsUsbDebug",
                    "AndroidIsDeveloper", "AndroidIsAnjian", "AndroidIsDebugable", "AndroidIsOldDevice",
                    "AndroidNoBattry", "AndroidNoScreen", "AndroidIsMotherBrand", "AndroidNoAccelerometerSensor",
                    "AndroidNoGyroscopeSensor", "AndroidNoLightSensor", "AndroidHasAutojs", "AndroidHasRepetitouch",
                    "AndroidHasNiaoren", "AndroidHasTouchsprite", "AndroidHasAutosprite", "AndroidTiantianEmulate",
                    "AndroidLandieEmulate", "AndroidYeshenEmulate", "AndroidLeidianEmulate", "AndroidXiaoyaoEmulate",
                    "AndroidMumuEmulate", "AndroidDundiEmulate", "AndroidExternalUsbDevice", "AndroidIsLineageos",
                    "AndroidFactoryResetOneDay"
            });
}
