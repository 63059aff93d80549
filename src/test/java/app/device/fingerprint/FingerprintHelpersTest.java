/*
 * Checks two fingerprint helpers under Robolectric: the CPU info parser that splits raw text into
 * header lines and per-block groups, and the hasher's hex output.
 */
package app.device.fingerprint;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.device.model.CpuInfo;

@RunWith(RobolectricTestRunner.class)
public class FingerprintHelpersTest {

    @Test
    public void cpuInfoSplitsHeaderFromProcessorGroups() {
        // Runs of blank lines split groups without leaving empty ones. Each key loses the tab or
        // space before its colon, and only the first colon splits. The processor index lines and
        // the line without a colon are left out.
        String raw = "Processor\t: AArch64 rev 4\n\n\nprocessor\t: 0\nBogoMIPS\t: 38.40\n\n"
                + "processor : 1\nFeatures\t: fp asimd\n\nHardware\t: Qualcomm: X\nno colon here\n";
        CpuInfo info = CpuInfoParser.parse(raw);
        assertEquals(Arrays.asList("Processor: AArch64 rev 4", "Hardware: Qualcomm: X"), info.lines);
        assertEquals(Arrays.asList(Arrays.asList("Processor: AArch64 rev 4"),
                Arrays.asList("BogoMIPS: 38.40"), Arrays.asList("Features: fp asimd"),
                Arrays.asList("Hardware: Qualcomm: X")), (List<?>) info.processorGroups);
    }

    @Test
    public void hashIsMurmur3x64With128Bits() {
        // Known MurmurHash3_x64_128 (seed 0) values: one short tail, and one full block plus a tail.
        assertEquals("cbd8a7b341bd9b025b1e906a48ae1d19", Hasher.hashHex("hello"));
        assertEquals("e34bbc7bbc071b6c7a433ca9c49a9347", Hasher.hashHex("The quick brown fox jumps over the lazy dog"));
    }
}
