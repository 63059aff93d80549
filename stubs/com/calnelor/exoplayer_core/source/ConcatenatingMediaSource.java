/* Stand-in for ExoPlayer 2.9 (no registry here serves it): called members only, see SimpleExoPlayer. */
package com.calnelor.exoplayer_core.source;

import java.util.Arrays;
import java.util.List;

public class ConcatenatingMediaSource extends BaseMediaSource {
    public final List<BaseMediaSource> sources;

    public ConcatenatingMediaSource(boolean isAtomic, boolean useLazyPreparation, ShuffleOrder shuffleOrder, BaseMediaSource... sources) {
        super(sources.length > 0 ? sources[0].uri : null);
        this.sources = Arrays.asList(sources);
    }
}
