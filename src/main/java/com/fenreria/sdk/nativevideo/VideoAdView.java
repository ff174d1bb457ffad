/*
 * Plays one muted video ad on a TextureView through a MediaPlayer. It keeps its own state code
 * next to a PlaybackController that holds the source URL, the local play URL, the last position
 * and a completed flag. The player is created once the surface texture is available;
 * loadCachedVideo then uses a cached file or downloads the asset, and startPlayback drives the
 * player from IDLE through prepareAsync and onPrepared to start. pauseVideo and resumeVideo toggle
 * playWhenReady, which gates each automatic start, and destroying the surface releases the player
 * and returns the state to IDLE.
 */
package com.fenreria.sdk.nativevideo;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.fenreria.sdk.AssetLoader;
import com.fenreria.sdk.R;
import com.fenreria.sdk.VideoCache;
import com.fenreria.sdk.model.VideoInfo;
import com.fenreria.sdk.nativead.PlaybackController;

import java.io.File;

class VideoAdView extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener  {

    private static final String TAG = "SplashVideoView";

    /**
     * The values are ordered so that onLayout can test for at least PREPARED to cover the
     * prepared, playing, paused and complete states, while ERROR, IDLE and INITIALIZED sort below.
     */
    private interface PlayerState {
        int ERROR = -1;
        int IDLE = 0;
        int INITIALIZED = 1;
        int PREPARED = 2;
        int PLAYING = 3;
        int PAUSED = 4;
        int COMPLETE = 7;
    }

    private final VideoInfo videoInfo;
    private final PlaybackController playbackController;

    private ProgressBar progressBar;
    private TextureView textureView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private int playState;

    /**
     * Starts true, so the first available surface begins loading and playing without a resume
     * call.
     */
    private boolean playWhenReady = true;

    private int viewWidth;
    private int viewHeight;

    public VideoAdView(Context context, VideoInfo videoInfo) {
        super(context);
        this.videoInfo = videoInfo;
        playbackController = new PlaybackController();
        // 已播放完成，从头开始
        if (playbackController.isCompleted()) {
            playbackController.setCompleted(false);
            playbackController.setPosition(0L);
        }
        playState = PlayerState.IDLE;
        // The URL is set before initViews because initViews may reach loadCachedVideo, which
        // returns early when getUrl is null.
        playbackController.setUrl(videoInfo.getVideoUrl());
        initViews();
    }

    private void startPlayback() {
        if (mediaPlayer == null) {
            Log.e(TAG, "media player is null");
            return;
        }
        if (TextUtils.isEmpty(playbackController.getUrl())) {
            Log.e(TAG, "url can not be null");
            return;
        }
        // With no local play URL the asset is downloaded first, and its success callback sets the
        // play URL and calls back into this method.
        if (TextUtils.isEmpty(playbackController.getPlayUrl())) {
            loadVideoAsset();
            return;
        }
        switch (playState) {
            case PlayerState.IDLE:
                try {
                    // The state moves to INITIALIZED before prepareAsync, and no case handles
                    // INITIALIZED, so further calls during preparation do nothing; if
                    // setDataSource throws, the state stays INITIALIZED.
                    playState = PlayerState.INITIALIZED;
                    mediaPlayer.setDataSource(playbackController.getPlayUrl());
                    mediaPlayer.prepareAsync();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case PlayerState.PREPARED:
                // 当前状态为暂停
            case PlayerState.PAUSED:
                // Playback starts directly when the player is within one second of the saved
                // position, e.g. saved 5000 ms and current 5400 ms; at 7000 ms, or after
                // completion, it seeks back to the saved position and onSeekComplete starts the
                // player.
                if (!playbackController.isCompleted()) {
                    if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        int currentPosition = mediaPlayer.getCurrentPosition();
                        if (Math.abs(currentPosition - playbackController.getPosition()) < 1000) {
                            startPlayer();
                            return;
                        }
                    } else {
                        return;
                    }
                }
                mediaPlayer.seekTo((int) playbackController.getPosition());
                return;
            case PlayerState.COMPLETE:
                // When the controller is marked complete the player stays at its end; otherwise a
                // seek restarts from the saved position through onSeekComplete.
                if (!playbackController.isCompleted()) {
                    mediaPlayer.seekTo((int) playbackController.getPosition());
                }
                return;
        }
    }

    private void createPlayer(SurfaceTexture surfaceTexture) {
        // Keeps a second surface-available callback from replacing a live player.
        if (mediaPlayer != null) {
            return;
        }
        surface = new Surface(surfaceTexture);
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        //开始缓冲
                        progressBar.setVisibility(VISIBLE);
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        //缓冲结束
                        progressBar.setVisibility(GONE);
                    }
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        progressBar.setVisibility(GONE);
                    }
                    return true;
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e(TAG, "onError what = " + what);
                    playState = PlayerState.ERROR;
                    // Returning false makes MediaPlayer call the completion listener next, so an
                    // error ends as COMPLETE with the controller marked completed.
                    return false;
                }
            });
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    // Each completed seek starts playback, whichever branch of startPlayback asked
                    // for it.
                    startPlayer();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playState = PlayerState.COMPLETE;
                    playbackController.setCompleted(true);
                    // The final position is saved so that a later startPlayback in the COMPLETE
                    // state can seek to it.
                    playbackController.setPosition(mp.getCurrentPosition());
                }
            });
            // Both channels are set to zero volume, so the ad always plays silently.
            mediaPlayer.setVolume(0f, 0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final AssetLoader.AssetLoadCallback assetLoadCallback = new AssetLoader.AssetLoadCallback() {
        @Override
        public void onSuccess(String url, String filePath) {
            // The downloaded file path becomes a file URI string, the same form loadCachedVideo
            // builds for cached files.
            String playUrl = Uri.fromFile(new File(filePath)).toString();
            playbackController.setPlayUrl(playUrl);
            // While paused, the URL is only stored; resumeVideo later finds it and goes on to
            // prepare.
            if (playWhenReady) {
                startPlayback();
            }
        }

        @Override
        public void onError(String message) {
            // A failed download only hides the spinner, and no retry is made here.
            progressBar.setVisibility(GONE);
        }
    };

    private void loadVideoAsset() {
        progressBar.setVisibility(VISIBLE);
        // Cancelling first keeps this callback from being registered twice for the same URL when
        // loading restarts.
        AssetLoader.getInstance().cancel(videoInfo.getVideoUrl(), assetLoadCallback);
        AssetLoader.getInstance().load(getContext(), videoInfo.getVideoUrl(), assetLoadCallback);
    }

    private void initViews() {
        // The screen size serves until the first layout reports the real view size.
        viewWidth = getResources().getDisplayMetrics().widthPixels;
        viewHeight = getResources().getDisplayMetrics().heightPixels;
        FrameLayout.inflate(getContext(), R.layout.fenreria_nativead_video_view, this);
        progressBar = findViewById(R.id.progress);
        textureView = findViewById(R.id.texture_view);
        //hide completion view and sound switch
        findViewById(R.id.video_completion).setVisibility(GONE);
        findViewById(R.id.soundswitch_icon).setVisibility(GONE);

        textureView.setSurfaceTextureListener(this);
        // If the texture already exists, no availability callback will come, so the player is
        // created and loading begins here.
        if (textureView.isAvailable()) {
            createPlayer(textureView.getSurfaceTexture());
            loadCachedVideo();
        }
    }

    private void startPlayer() {
        playState = PlayerState.PLAYING;
        mediaPlayer.start();
    }

    private void loadCachedVideo() {
        if (playbackController.getUrl() == null) {
            return;
        }

        VideoCache videoCache = VideoCache.getInstance(getContext().getApplicationContext());
        File cacheFile = videoCache.getCachedFile(playbackController.getUrl());
        if (cacheFile != null) {
            String playUrl = Uri.fromFile(cacheFile).toString();
            playbackController.setPlayUrl(playUrl);
            startPlayback();
        } else {
            loadVideoAsset();
        }
    }

    private void adjustVideoSize() {
        int width = mediaPlayer.getVideoWidth();
        int height = mediaPlayer.getVideoHeight();
        float videoRatio = width * 1f / height;
        float viewRatio = viewWidth * 1f / viewHeight;
        LayoutParams layoutParams = (LayoutParams) textureView.getLayoutParams();
        // The video is fitted inside the view: a 1920 by 1080 video (1.78) in a 1080 by 1920 view
        // (0.56) takes the full width and about 607 pixels of height, while a narrower video takes
        // the full height instead.
        if (videoRatio > viewRatio) {
            layoutParams.width = getWidth();
            layoutParams.height = (int) (layoutParams.width / videoRatio);
        } else {
            layoutParams.height = viewHeight;
            layoutParams.width = (int) (layoutParams.height * videoRatio);
        }
        layoutParams.gravity = Gravity.CENTER;
        textureView.setLayoutParams(layoutParams);
    }

    public void pauseVideo() {
        // Cleared even when nothing is playing, so a pending download or preparation will not
        // start playback on its own.
        playWhenReady = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            playState = PlayerState.PAUSED;
            mediaPlayer.pause();
            // The paused position is saved for the one-second check in startPlayback.
            playbackController.setPosition(mediaPlayer.getCurrentPosition());
        }
    }

    public void resumeVideo() {
        playWhenReady = true;
        startPlayback();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = right - left;
        int h = bottom - top;
        if (viewWidth != w || viewHeight != h) {
            viewWidth = w;
            viewHeight = h;
            // Before preparation the video size is unknown, so resizing waits until onPrepared.
            if (playState >= PlayerState.PREPARED) {
                adjustVideoSize();
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        adjustVideoSize();
        playState = PlayerState.PREPARED;
        // If the view was paused while preparing, playback waits for resumeVideo.
        if (playWhenReady) {
            startPlayback();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        createPlayer(surface);
        if (playWhenReady) {
            // While paused, loading waits for resumeVideo, whose startPlayback call then fetches
            // the asset itself if no play URL is set.
            loadCachedVideo();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releasePlayer();
        // Returns true so the view releases the texture; the Surface and the player drawing to it
        // are released in releasePlayer.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                // stop is wrapped because it can throw in some player states, and release must
                // still run.
                mediaPlayer.stop();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Going back to IDLE makes a player created on the next surface go through setDataSource
        // again; the controller keeps its saved position and URLs.
        playState = PlayerState.IDLE;
        // The pending asset load registered with this callback is cancelled as part of the
        // teardown.
        AssetLoader.getInstance().cancel(videoInfo.getVideoUrl(), assetLoadCallback);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }
}
