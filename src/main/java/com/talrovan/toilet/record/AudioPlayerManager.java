/*
 * Drives a single MediaPlayerService for list-style rows: each clip (SAAudio) is attached with its
 * SeekBar and play button, and commands reach the service as started intents. Progress, length,
 * completion, error and prepared events come back through a Messenger to the handler. One clip is
 * bound at a time, and binding another deselects the previous button. isPrepareing turns play taps
 * into a toast from the moment a play intent is sent until the service reports preparation or an
 * error, or playback is paused, stopped or unbound. mAudioPath names the clip the service is
 * playing, and progress ticks and seek-bar gestures act only when they match it.
 */
package com.talrovan.toilet.record;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.talrovan.toilet.IntelligentApplication;
import com.talrovan.toilet.service.MediaPlayerService;

public class AudioPlayerManager implements SeekBar.OnSeekBarChangeListener
{
    private Messenger mSendMessenger;
    private SAAudio mSAAudio;
    private SeekBar mSeekBar;
    private ImageView mPlayBtn;
    private int seekBarTouchProgress;
    Messenger mMessenger;
    ServiceConnection conn;
    private Context mContext;
    private String mAudioPath;
    private boolean isPrepareing;
    // 播放
    VoicePlayOkCallBack mVoiceCallBack;
    /**
     * Uses the looper of the thread that first calls getInstance. The service's replies arrive
     * here because onServiceConnected registers a Messenger wrapping this handler.
     */
    Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MediaPlayerService.ACTION_COMPLETION:
                    playCompletion(msg);
                    if (mVoiceCallBack != null)
                        mVoiceCallBack.palyOk(true);
                    break;
                case MediaPlayerService.ACTION_ONERROR:
                    playError(msg);
                    break;
                case MediaPlayerService.ACTION_PROGRESS:
                    updateProgress(msg);
                    break;
                case MediaPlayerService.ACTION_LENGTH:
                    setAudioLength(msg.arg1);
                    break;
                case MediaPlayerService.ACTION_PREPARED:
                    // The service sends ACTION_PREPARED with arg1 1, so this clears the buffering
                    // flag (1 == 0 is false).
                    isPrepareing = msg.arg1 == 0;
                    break;
            }
        }
    };

    public AudioPlayerManager()
    {
        super();
        conn = new ServiceConnection()
        {
            @Override
            public void onServiceDisconnected(ComponentName name)
            {

            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service)
            {
                try
                {
                    mMessenger = new Messenger(service);
                    mSendMessenger = new Messenger(handler);
                    // The message's what stays 0, which the service's handler takes as
                    // registration of replyTo as its reply channel; without this send no callbacks
                    // arrive.
                    Message msg = new Message();
                    msg.replyTo = mSendMessenger;
                    mMessenger.send(msg);
                } catch (RemoteException e)
                {
                    e.printStackTrace();
                }
            }
        };
        mContext = IntelligentApplication.getInstance();
        Intent service = new Intent(mContext, MediaPlayerService.class);
        mContext.bindService(service, conn, mContext.BIND_AUTO_CREATE);
    }

    /**
     * Holder idiom: the instance is created, and the service bound, on the first getInstance call.
     */
    private static final class AudioManagerHolder
    {
        private static final AudioPlayerManager audioManager = new AudioPlayerManager();
    }

    public static AudioPlayerManager getInstance()
    {
        return AudioManagerHolder.audioManager;
    }

    /** playCallBack **/
    private void updateProgress(Message msg)
    {
        Log.e("print", "progress:" + msg.arg1);
        // Ticks carry the playing path in obj, so a tick for another path never moves the bound
        // bar. The clip's saved progress is kept so that a later resume starts there.
        if (mSeekBar != null && msg.obj != null && TextUtils.equals(this.mAudioPath, msg.obj.toString()))
        {
            mSeekBar.setProgress(msg.arg1);
            if (mSAAudio != null)
            {
                mSAAudio.mPlayProgress = msg.arg1;
            }
        }
        if (mPlayBtn != null)
        {
            // Stop playback once the bound button's window is gone
            if (mPlayBtn.getWindowVisibility() == View.GONE)
            {
                // With mSAAudio cleared, isSwitchAudio treats the next tap on any clip as a new
                // clip.
                mSAAudio = null;
                isPrepareing = false;
                stop();
            }
        }
    }

    private void playCompletion(Message msg)
    {
        if (mPlayBtn != null)
        {
            mPlayBtn.setSelected(false);
        }
        if (mSeekBar != null)
        {
            mSeekBar.requestLayout();// 刷新
        }
        // isComplete makes the next play start at 0 instead of the saved progress; arg1 holds the
        // clip's total duration.
        if (mSAAudio != null)
        {
            mSAAudio.mPlayProgress = msg.arg1;
            mSAAudio.isComplete = true;
        }
    }

    private void playError(Message msg)
    {
        if (mVoiceCallBack != null)
            mVoiceCallBack.palyOk(false);
        if (mSeekBar != null)
        {
            mSeekBar.setProgress(0);
            // msg.obj is the service's error text; it is shown only when a seek bar is bound.
            Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        }
        if (mPlayBtn != null)
        {
            mPlayBtn.setSelected(false);
        }
        isPrepareing = false;
        mSAAudio = null;
    }

    private void setAudioLength(int mTimeLen)
    {
        // Progress ticks still queued are discarded, then the bar's range becomes the duration
        // from MediaPlayer.getDuration, in milliseconds. The duration is stored on the clip only
        // when a bar is bound.
        handler.removeMessages(MediaPlayerService.ACTION_PROGRESS);
        if (mSeekBar != null)
        {
            mSeekBar.setMax(mTimeLen);
            if (mSAAudio != null)
            {
                mSAAudio.mTimeLen = mTimeLen;
            }
        }
    }

    /** 设置音频播放器 **/
    public void unBindAudio()
    {
        mSAAudio = null;
        mPlayBtn = null;
        mSeekBar = null;
        isPrepareing = false;
    }

    /**
     * Null views are accepted. The seek bar is tagged with the current mAudioPath, which the touch
     * callbacks compare to decide whether this bar belongs to the playing clip, so mAudioPath must
     * already be set by play.
     */
    public void bindAudio(SAAudio saAudio, SeekBar seekBar, ImageView playBtn)
    {
        if (mPlayBtn != null)
        {
            mPlayBtn.setSelected(false);
        }
        mSAAudio = saAudio;
        mSeekBar = seekBar;
        mPlayBtn = playBtn;
        if (mPlayBtn != null)
        {
            mPlayBtn.setSelected(true);
        }
        if (mSeekBar != null)
        {
            mSeekBar.setTag(mAudioPath);
            mSeekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
    }

    /**
     * The bar must carry a non-null tag, set by bindAudio. Dragging the playing clip's bar pauses
     * it; dragging another row's bar records its position so onStopTrackingTouch can snap it back,
     * leaving that bar unchanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        if (TextUtils.equals(mAudioPath, seekBar.getTag().toString()))
        {
            // 正在播放，用暂停
            pause();
        } else
        {
            seekBarTouchProgress = seekBar.getProgress();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // Restarts the current clip from where the thumb was dropped, e.g. a drop at 12000 sends
        // play(path, 12000).
        if (TextUtils.equals(mAudioPath, seekBar.getTag().toString()))
        {
            if (mSAAudio != null)
                play(mSAAudio.mLoadAdds, seekBar.getProgress());
            if (mPlayBtn != null)
                mPlayBtn.setSelected(true);
        } else
        {
            seekBar.setProgress(seekBarTouchProgress);
        }
    }


    // 不做播放状态判断
    private void play(String audioPath, int startPosition)
    {
        // Binding again means that after exit unbound the service, a later play recreates it and
        // the reply Messenger is registered anew.
        Intent service = new Intent(mContext, MediaPlayerService.class);
        mContext.bindService(service, conn, mContext.BIND_AUTO_CREATE);

        Intent intent = createIntent(MediaPlayerService.ACTION_PLAY);
        // Set before the intent goes out; progress filtering and bindAudio's tag both read it.
        mAudioPath = cacheAudioPath(audioPath);
        intent.putExtra("path", mAudioPath);
        intent.putExtra("startPosition", startPosition);
        mContext.startService(intent);
    }

    /**
     * While buffering, a tap only toasts, and a different clip's button is deselected. A different
     * clip, or none bound, plays from 0 if it had completed, else from its saved mPlayProgress,
     * and then becomes the bound clip. The same clip toggles between pause and resume by its
     * button's selected state; e.g. a clip paused at 5000 resumes through play(path, 5000).
     */
    public void play(SAAudio saAudio, SeekBar seekBar, ImageView playBtn)
    {
        if (saAudio == null || TextUtils.isEmpty(saAudio.mLoadAdds))
        {
            Toast.makeText(mContext, "播放失败,音频不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isPrepareing)
        {
            if (isSwitchAudio(saAudio.mLoadAdds))
                playBtn.setSelected(false);
            Toast.makeText(mContext, "缓冲中，请稍后...", Toast.LENGTH_SHORT).show();
        } else if (isSwitchAudio(saAudio.mLoadAdds))
        {
            // play next
            isPrepareing = true;
            if (saAudio.isComplete)
            {
                saAudio.isComplete = false;
                play(saAudio.mLoadAdds, 0);
            } else
            {
                play(saAudio.mLoadAdds, saAudio.mPlayProgress);
            }
            // Binding after play lets the seek bar's tag pick up the new mAudioPath.
            bindAudio(saAudio, seekBar, playBtn);
        } else
        {
            if (playBtn.isSelected())
            {
                pause();
            } else
            {
                isPrepareing = true;
                if (saAudio.isComplete)
                {
                    saAudio.isComplete = false;
                    play(saAudio.mLoadAdds, 0);
                } else
                {
                    play(saAudio.mLoadAdds, saAudio.mPlayProgress);
                }
            }
            // Flips after acting: a selected button has just paused and becomes deselected, an
            // unselected one has just started and becomes selected.
            playBtn.setSelected(!playBtn.isSelected());
        }
    }

    /**
     * True when no clip is bound or the bound clip has a different path.
     */
    private boolean isSwitchAudio(String audioPath)
    {
        if (mSAAudio == null)
            return true;
        return !TextUtils.equals(mSAAudio.mLoadAdds, audioPath);
    }

    public void pause()
    {
        // Clearing the flag lets the next tap resume at once.
        isPrepareing = false;
        Intent intent = createIntent(MediaPlayerService.ACTION_PAUSE);
        mContext.startService(intent);
    }

    private void seekto(int duration)
    {
        Intent intent = createIntent(MediaPlayerService.ACTION_SEEK);
        intent.putExtra("duration", duration);
        mContext.startService(intent);
    }

    public void stop()
    {
        isPrepareing = false;
        if (mPlayBtn != null)
        {
            mPlayBtn.setSelected(false);
        }
        Intent intent = createIntent(MediaPlayerService.ACTION_STOP);
        mContext.startService(intent);
    }

    /**
     * The service stops and releases its player and ends itself; conn stays usable, so a later
     * play binds again.
     */
    public void exit()
    {
        unBindAudio();
        Intent intent = createIntent(MediaPlayerService.ACTION_EXIT);
        mContext.startService(intent);
        mContext.unbindService(conn);
    }

    /**
     * An explicit intent to the service whose action string onStartCommand dispatches on.
     */
    public Intent createIntent(String action)
    {
        Intent intent = new Intent(action);
        intent.setClass(mContext, MediaPlayerService.class);
        return intent;
    }

    public interface VoicePlayOkCallBack
    {
        void palyOk(boolean ok);
    }

    /*
     * Returns the path to play; currently the given path unchanged.
     */
    public String cacheAudioPath(String audioPath)
    {
        return audioPath;
    }

    public void setmVoiceCallBack(VoicePlayOkCallBack mVoiceCallBack)
    {
        this.mVoiceCallBack = mVoiceCallBack;
    }
}
