/*
 * Mutable per-clip playback state that AudioPlayerManager reads and updates.
 */
package com.talrovan.toilet.record;

public class SAAudio
{

    public String mLoadAdds;
    public boolean isComplete;
    public int mPlayProgress;
    public int mTimeLen;

}
