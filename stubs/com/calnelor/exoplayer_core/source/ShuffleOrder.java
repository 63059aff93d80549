/* Stand-in for ExoPlayer 2.9 (no registry here serves it): called members only, see SimpleExoPlayer. */
package com.calnelor.exoplayer_core.source;

public interface ShuffleOrder {
    final class DefaultShuffleOrder implements ShuffleOrder {
        public DefaultShuffleOrder(int length) {
        }
    }
}
