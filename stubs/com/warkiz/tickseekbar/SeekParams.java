// Stand-in for the tick seek bar library's seek event data (com.warkiz.tickseekbar.SeekParams).
package com.warkiz.tickseekbar;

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
