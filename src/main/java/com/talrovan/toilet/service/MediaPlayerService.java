/*
 * Plays one audio path at a time in a MediaPlayer, driven by started-service intents whose action
 * selects play, pause, stop, exit or seek, and reports back over a Messenger that a bound client
 * registers. A play resets the player and prepares asynchronously. onPrepared starts and seeks to
 * the requested offset, and onSeekComplete then reports the duration and schedules a Timer that
 * posts the position and path every 10 ms. Errors reset the player and report a text; completion
 * reports the duration. Replies are dropped while no client is registered.
 */
package com.talrovan.toilet.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MediaPlayerService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener
{
    public final static String ACTION_PLAY = "com.action.PLAY";
    public final static String ACTION_PAUSE = "com.action.PAUSE";
    public final static String ACTION_STOP = "com.action.STOP";
    public final static String ACTION_EXIT = "com.action.EXIT";
    public final static String ACTION_SEEK = "com.action.SEEK";
    // callBack
    public final static int ACTION_COMPLETION = 10;
    public final static int ACTION_ONERROR = 11;
    public final static int ACTION_PROGRESS = 12;
    public final static int ACTION_LENGTH = 13;
    public final static int ACTION_PREPARED = 14;
    private MediaPlayer mMediaPlayer;
    private Timer mTimer;
    /**
     * Offset in milliseconds, kept from play until onPrepared seeks to it.
     */
    private int startPosition;
    private String mAudioPath;

    @Override
    public void onCreate()
    {
        super.onCreate();
        mMediaPlayer = new MediaPlayer();
        mTimer = new Timer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
    }

    private void notifycation()
    {/* 构建Notification */
        Notification.Builder builder = new Notification.Builder(this);
        builder.setTicker("网格管理");
        builder.setContentTitle("音频播放中...");
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0, builder.build());
    }

    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The system passes a null intent when it restarts the service; every handled intent
        // returns START_NOT_STICKY, and unknown actions do nothing.
        if (intent == null)
            return Service.START_REDELIVER_INTENT;
        String action = intent.getAction();
        if (TextUtils.equals(ACTION_PLAY, action))
        {
            play(intent);
        } else if (TextUtils.equals(ACTION_PAUSE, action))
        {
            pause();
        } else if (TextUtils.equals(ACTION_STOP, action))
        {
            stop();
        } else if (TextUtils.equals(ACTION_EXIT, action))
        {
            exit();
        } else if (TextUtils.equals(ACTION_SEEK, action))
        {
            seek(intent);
        }
        return Service.START_NOT_STICKY;
    }

    private void play(Intent intent)
    {
        try
        {
            this.mAudioPath = intent.getStringExtra("path");
            // Stops ticking before the reset; true replaces the cancelled Timer, since a cancelled
            // Timer cannot schedule again.
            stopTimer(true);
            startPosition = intent.getIntExtra("startPosition", 0);
            if (mMediaPlayer.isPlaying())
                mMediaPlayer.stop();
            // reset returns the player to idle, so setDataSource is legal whatever state it was
            // in.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(mAudioPath);
            // Returns at once; playback continues in onPrepared.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setVolume(1.0f, 1.0f);
        } catch (IOException e)
        {
            e.printStackTrace();
            // Reports arg1 -1 with the error text; later scheduling always calls stopTimer(true)
            // first, so a new Timer is made then.
            sendMessage(ACTION_ONERROR, -1, -1, "播放出错了");
            stopTimer(false);
            mMediaPlayer.reset();
        }
    }

    private void pause()
    {
        if (mMediaPlayer.isPlaying())
        {
            mMediaPlayer.pause();
        }
        // Ticks stop while paused, and a fresh Timer waits for the resume.
        stopTimer(true);
    }

    /**
     * Does nothing unless the player is playing.
     */
    private void stop()
    {
        if (mMediaPlayer.isPlaying())
        {
            stopTimer(true);
            mMediaPlayer.stop();
        }
    }

    private void exit()
    {
        stopTimer(false);
        if (mMediaPlayer.isPlaying())
        {
            mMediaPlayer.stop();
        }
        // After release the player cannot be used; stopSelf ends the service.
        mMediaPlayer.release();
        stopSelf();
    }

    private void seek(Intent intent)
    {
        int duration = intent.getIntExtra("duration", 0);
        mMediaPlayer.start();
        mMediaPlayer.seekTo(duration);
        if (mMediaPlayer.isPlaying())
        {
            stopTimer(true);
            mTimer.schedule(new ProgressTask(), 0, 10);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent)
    {
        // Clients send a what-0 message to this Messenger, and its replyTo becomes the reply
        // channel.
        mMessenger = new Messenger(handler);
        return mMessenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        return super.onUnbind(intent);
    }

    @Override
    public void onPrepared(MediaPlayer mp)
    {
        // arg1 1 tells the client preparation finished; the manager clears its buffering flag for
        // any value other than 0.
        sendMessage(ACTION_PREPARED, 1);
        mMediaPlayer.start();
        // Even an offset of 0 passes through seekTo, and its onSeekComplete starts progress
        // reporting; e.g. startPosition 5000 plays from 5 s.
        mMediaPlayer.seekTo(startPosition);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        stopTimer(false);
        mMediaPlayer.release();
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        // arg1 carries the total duration so the client can mark the clip complete.
        sendMessage(ACTION_COMPLETION, mMediaPlayer.getDuration());
    }

    @Override
    public void onSeekComplete(MediaPlayer mp)
    {
        if (mMediaPlayer.isPlaying())
        {
            sendMessage(ACTION_LENGTH, mMediaPlayer.getDuration());
            // Progress ticks every 10 ms on the timer thread; a task that seek scheduled is
            // replaced, so only one runs.
            stopTimer(true);
            mTimer.schedule(new ProgressTask(), 0, 10);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        String toast = "播放出错了";
        // Particular extra codes pick a different text. Returning true marks the error handled, so
        // MediaPlayer does not also call onCompletion, and reset leaves the player idle for the
        // next play.
        if (extra == MediaPlayer.MEDIA_ERROR_SYSTEM)
        {
            toast = "未知错误";
        } else if (extra == -107)
        {
            toast = "网络链接错误";
        }
        sendMessage(ACTION_ONERROR, what, extra, toast);
        mMediaPlayer.reset();
        return true;
    }

    private final class ProgressTask extends TimerTask
    {
        /**
         * Runs on the Timer thread; the isPlaying check keeps a paused or stopped player silent,
         * and the path lets the client ignore ticks for other clips.
         */
        public void run()
        {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying())
            {
                sendMessage(ACTION_PROGRESS, mMediaPlayer.getCurrentPosition(), -1, mAudioPath);
            }
        }
    }

    Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            // A later registration replaces the earlier one, so only the latest client gets
            // replies.
            if (msg.what == 0)
            {
                MediaPlayerService.this.mReplyMessenger = msg.replyTo;
            }
        }
    };

    Messenger mMessenger;
    Messenger mReplyMessenger;
    WifiManager.WifiLock mLock;


    /**
     * Silently drops the message when no client has registered; a RemoteException is only printed.
     */
    private void sendMessage(int what, int arg1, int arg2, Object obj)
    {
        try
        {
            if (mReplyMessenger != null)
            {
                Message msg = Message.obtain(null, what);
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                msg.obj = obj;
                mReplyMessenger.send(msg);
            }
        } catch (RemoteException e)
        {
            e.printStackTrace();
        }
    }

    private void sendMessage(int what)
    {
        sendMessage(what, -1, -1, null);
    }

    private void sendMessage(int what, int arg1)
    {
        sendMessage(what, arg1, -1, null);
    }

    /**
     * cancel and purge discard every scheduled task. A java.util.Timer cannot be reused after
     * cancel, so true makes a replacement, while false leaves mTimer cancelled.
     */
    private void stopTimer(boolean isResume)
    {
        if (mTimer != null)
        {
            mTimer.cancel();
            mTimer.purge();
        }
        if (isResume)
            mTimer = new Timer();
    }
}
