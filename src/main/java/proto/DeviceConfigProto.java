package proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public abstract class DeviceConfigProto {

    // Descriptor of the FingerAndroid message built from the serialized androidFinger.proto
    public static final Descriptors.Descriptor descriptor = Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(new String[] {
                    "\n" +
                        "\u0013androidFinger.proto\"\u0098\u0012\n" +
                        "\r" +
                        "FingerAndroid\u0012\u0013\n" +
                        "\u000bfingerprint\u0018\u0001 \u0001(\t\u0012\u0016\n" +
                        "\u000egfs_android_id\u0018\u0002 \u0001(\t\u0012\u001b\n" +
                        "\u0013security_android_id\u0018\u0003 \u0001(\t\u0012\r\n" +
                        "\u0005model\u0018\u0004 \u0001(\t\u0012\u0013\n" +
                        "\u000bmanufacture\u0018\u0005 \u0001(\t\u0012\u0017\n" +
                        "\u000fversion_release\u0018\u0006 \u0001(\t\u0012\u0016\n" +
                        "\u000ekernel_version\u0018\u0007 \u0001(\t\u0012\u0016\n" +
                        "\u000eversion_sdkint\u0018\b \u0001(\t\u0012\u0012\n" +
                        "\n" +
                        "user_agent\u0018\t \u0001(\t\u0012\u0017\n" +
                        "\u000fos_finger_print\u0018\n" +
                        " \u0001(\t\u0012\u0012\n" +
                        "\n" +
                        "build_host\u0018\u000b \u0001(\t\u0012\u0014\n" +
                        "\f" +
                        "package_name\u0018\f \u0001(\t\u0012\u001b\n" +
                        "\u0013system_package_name\u0018\r \u0001(\t\u0012\u0013\n" +
                        "\u000bsensor_info\u0018\u000e \u0001(\t\u0012\u0011\n" +
                        "\ttotal_ram\u0018\u000f \u0001(\u0003\u0012\u001c\n" +
                        "\u0014total_internal_space\u0018\u0010 \u0001(\u0003\u0012\u001b\n" +
                        "\u0013total_exteral_space\u0018\u0011 \u0001(\u0003\u0012\u0019\n" +
                        "\u0011input_device_info\u0018\u0012 \u0001(\t\u0012\u0014\n" +
                        "\fgles_version\u0018\u0013 \u0001(\t\u0012\u0019\n" +
                        "\u0011encryption_status\u0018\u0014 \u0001(\t\u0012\u001c\n" +
                        "\u0014pin_security_enabled\u0018\u0015 \u0001(\u0005\u0012\u0019\n" +
                        "\u0011jvm_security_data\u0018\u0016 \u0001(\t\u0012\u0010\n" +
                        "\bcpu_info\u0018\u0017 \u0001(\t\u0012\u0014\n" +
                        "\fcpu_abi_type\u0018\u0018 \u0001(\t\u0012\u0012\n" +
                        "\n" +
                        "core_count\u0018\u0019 \u0001(\u0005\u0012\u0013\n" +
                        "\u000bcodec_lists\u0018\u001a \u0001(\t\u0012\u0013\n" +
                        "\u000bcamera_info\u0018\u001b \u0001(\t\u0012\u0017\n" +
                        "\u000fbattery_healthy\u0018\u001c \u0001(\t\u0012\u001e\n" +
                        "\u0016battery_total_capacity\u0018\u001d \u0001(\t\u0012\u0012\n" +
                        "\n" +
                        "adb_enable\u0018\u001e \u0001(\t\u0012$\n" +
                        "\u001cdevelopment_settings_enabled\u0018\u001f \u0001(\t\u0012\u0012\n" +
                        "\n" +
                        "http_proxy\u0018  \u0001(\t\u0012\"\n" +
                        "\u001atransition_animation_scale\u0018! \u0001(\t\u0012\u001d\n" +
                        "\u0015windowAnimation_scale\u0018\" \u0001(\t\u0012\u001c\n" +
                        "\u0014data_roaming_enabled\u0018# \u0001(\t\u0012\u001d\n" +
                        "\u0015accessibility_enabled\u0018$ \u0001(\t\u0012\u001c\n" +
                        "\u0014default_input_method\u0018% \u0001(\t\u0012\u0017\n" +
                        "\u000frttCalling_mode\u0018& \u0001(\t\u0012!\n" +
                        "\u0019touch_exploration_enabled\u0018' \u0001(\t\u0012\u0018\n" +
                        "\u0010alarm_alert_path\u0018( \u0001(\t\u0012\u0013\n" +
                        "\u000bdate_format\u0018) \u0001(\t\u0012\u001c\n" +
                        "\u0014end_button_behaviour\u0018* \u0001(\t\u0012\u0012\n" +
                        "\n" +
                        "font_scale\u0018+ \u0001(\t\u0012\u001a\n" +
                        "\u0012screen_off_timeout\u0018, \u0001(\t\u0012\u001f\n" +
                        "\u0017textauto_replace_enable\u0018- \u0001(\t\u0012\u0019\n" +
                        "\u0011textautoPunctuate\u0018. \u0001(\t\u0012\u0011\n" +
                        "\ttime_is24\u0018/ \u0001(\u0005\u0012\u0017\n" +
                        "\u000fringtone_source\u00180 \u0001(\t\u0012\u0019\n" +
                        "\u0011available_locales\u00181 \u0001(\t\u0012\u0016\n" +
                        "\u000eregion_country\u00182 \u0001(\t\u0012\u0018\n" +
                        "\u0010default_language\u00183 \u0001(\t\u0012\u0016\n" +
                        "\u000etime_zone_info\u00184 \u0001(\t\u0012\u0012\n" +
                        "\n" +
                        "resolution\u00185 \u0001(\t\u0012\u0019\n" +
                        "\u0011screen_brightness\u00186 \u0001(\u0005\u0012\u001d\n" +
                        "\u0015lock_pattern_autolock\u00187 \u0001(\u0005\u0012\u0013\n" +
                        "\u000binternel_ip\u00188 \u0001(\t\u0012\u0010\n" +
                        "\bdark_mod\u00189 \u0001(\u0005\u0012\u001d\n" +
                        "\u0015current_battery_level\u0018: \u0001(\u0005\u0012\u0015\n" +
                        "\rcharging_mode\u0018; \u0001(\u0005\u0012\u001e\n" +
                        "\u0016apk_last_modified_time\u0018< \u0001(\u0003\u0012\u0010\n" +
                        "\blanguage\u0018= \u0001(\t\u0012\u001a\n" +
                        "\u0012local_inet_address\u0018> \u0001(\t\u0012\u001d\n" +
                        "\u0015sound_effects_enabled\u0018? \u0001(\u0005\u0012 \n" +
                        "\u0018usb_mass_storage_enabled\u0018@ \u0001(\u0005\u0012\u001d\n" +
                        "\u0015auto_rotation_enabled\u0018A \u0001(\u0005\u0012\u0015\n" +
                        "\rmock_location\u0018B \u0001(\u0005\u0012\u001d\n" +
                        "\u0015ro_boot_vbmeta_digest\u0018C \u0001(\t\u0012\u0013\n" +
                        "\u000bro_hardware\u0018D \u0001(\t\u0012\u0018\n" +
                        "\u0010ro_product_board\u0018E \u0001(\t\u0012\u0013\n" +
                        "\u000bro_build_id\u0018F \u0001(\t\u0012\u0015\n" +
                        "\rro_build_tags\u0018G \u0001(\t\u0012\u0015\n" +
                        "\rro_build_type\u0018H \u0001(\t\u0012!\n" +
                        "\u0019build_version_incremental\u0018I \u0001(\t\u0012\u001c\n" +
                        "\u0014gsm_version_baseband\u0018J \u0001(\t\u0012\u001b\n" +
                        "\u0013gsm_version_rilimpl\u0018K \u0001(\t\u0012\u000e\n" +
                        "\u0006drm_id\u0018L \u0001(\t\u0012\u001a\n" +
                        "\u0012ro_boot_bootloader\u0018M \u0001(\t\u0012&\n" +
                        "\u001ero_build_version_securitypatch\u0018N \u0001(\t\u0012\u0018\n" +
                        "\u0010ro_build_product\u0018O \u0001(\t\u0012\u0017\n" +
                        "\u000fro_product_name\u0018P \u0001(\t\u0012\u0016\n" +
                        "\u000ero_recovery_id\u0018Q \u0001(\t\u0012\u001d\n" +
                        "\u0015ro_expect_recovery_id\u0018R \u0001(\t\u0012\u0019\n" +
                        "\u0011ro_board_platform\u0018S \u0001(\t\u0012\u0019\n" +
                        "\u0011ro_product_device\u0018T \u0001(\t\u0012\u001b\n" +
                        "\u0013ro_setupwizard_mode\u0018U \u0001(\t\u0012\u0016\n" +
                        "\u000ero_ril_oem_sno\u0018V \u0001(\t\u0012\u0017\n" +
                        "\u000fro_ril_oem_psno\u0018W \u0001(\t\u0012!\n" +
                        "\u0019persist_vendor_sys_fp_uid\u0018X \u0001(\t\u0012\u001f\n" +
                        "\u0017ro_bootimage_build_date\u0018Y \u0001(\tB/\n" +
                        "\u000fcom.yoka.fingerB\u0006FingerP\u0001Z\u0012/biz/model/messageb\u0006proto3"
            }, new Descriptors.FileDescriptor[] {}).getMessageTypes().get(0);

    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            descriptor, new String[] {
                    "Fingerprint", "GfsAndroidId", "SecurityAndroidId", "Model", "Manufacture", "VersionRelease",
                    "KernelVersion", "VersionSdkint", "UserAgent", "OsFingerPrint", "BuildHost", "PackageName",
                    "SystemPackageName", "SensorInfo", "TotalRam", "TotalInternalSpace", "TotalExteralSpace",
                    "InputDeviceInfo", "GlesVersion", "EncryptionStatus", "PinSecurityEnabled", "JvmSecurityData",
                    "CpuInfo", "CpuAbiType", "CoreCount", "CodecLists", "CameraInfo", "BatteryHealthy",
                    "BatteryTotalCapacity", "AdbEnable", "DevelopmentSettingsEnabled", "HttpProxy",
                    "TransitionAnimationScale", "WindowAnimationScale", "DataRoamingEnabled", "AccessibilityEnabled",
                    "DefaultInputMethod", "RttCallingMode", "TouchExplorationEnabled", "AlarmAlertPath", "DateFormat",
                    "EndButtonBehaviour", "FontScale", "ScreenOffTimeout", "TextautoReplaceEnable", "TextautoPunctuate",
                    "TimeIs24", "RingtoneSource", "AvailableLocales", "RegionCountry", "DefaultLanguage", "TimeZoneInfo",
                    "Resolution", "ScreenBrightness", "LockPatternAutolock", "InternelIp", "DarkMod", "CurrentBatteryLevel",
                    "ChargingMode", "ApkLastModifiedTime", "Language", "LocalInetAddress", "SoundEffectsEnabled",
                    "UsbMassStorageEnabled", "AutoRotationEnabled", "MockLocation", "RoBootVbmetaDigest", "RoHardware",
                    "RoProductBoard", "RoBuildId", "RoBuildTags", "RoBuildType", "BuildVersionIncremental",
                    "GsmVersionBaseband", "GsmVersionRilimpl", "DrmId", "RoBootBootloader", "RoBuildVersionSecuritypatch",
                    "RoBuildProduct", "RoProductName", "RoRecoveryId", "RoExpectRecoveryId", "RoBoardPlatform",
                    "RoProductDevice", "RoSetupwizardMode", "RoRilOemSno", "RoRilOemPsno", "PersistVendorSysFpUid",
                    "RoBootimageBuildDate"
            });
}
