// Stand-in for the unserved TickSeekBar library (com.warkiz.tickseekbar): only the members this app calls.
package com.warkiz.tickseekbar;

/** What changed in one onSeeking call. */
public class SeekParams {
    public final TickSeekBar seekBar;
    public final int progress;
    public final boolean fromUser;

    SeekParams(TickSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
