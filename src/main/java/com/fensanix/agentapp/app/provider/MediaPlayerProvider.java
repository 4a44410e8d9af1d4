/*
 * Plays one media item at a time for a chat and publishes its playback state as LiveData. The
 * current item is a single mutable MediaData held in the LiveData, changed in place and posted
 * again; togglePlayMedia moves it through NOT_INIT, PREPARE, PLAY, PAUSE and STOP, while the
 * player listener calls prepared and completion. While an item plays, a PositionCallable
 * reschedules itself every second through the pool manager to refresh the position, and stops once
 * the item changes or leaves PLAY.
 */
package com.fensanix.agentapp.app.provider;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.chat.IMediaData;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class MediaPlayerProvider implements IMediaProvider {
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    /**
     * The one shared item; observers get the same object each time, so a caller that needs a
     * stable snapshot uses copy.
     */
    MutableLiveData<IMediaData> mediaDataMutableLiveData = new MutableLiveData<>();
    IPoolManager poolManager;
    /**
     * At most one player exists; a new one is built only when an item starts from NOT_INIT.
     */
    private SimpleExoPlayer mediaPlayer;

    public MediaPlayerProvider(IPoolManager manager) {
        poolManager = manager;
    }


    /**
     * Example: with no item, toggling chat 5 and url A creates MediaData(5, A) in NOT_INIT, builds
     * a player and posts the item as PREPARE; on readiness prepared moves it to PLAY. A second
     * toggle pauses, a third resumes from PAUSE. Toggling chat 7 and url B meanwhile makes a fresh
     * NOT_INIT item, which replaces the player for A.
     */
    @Override
    public void togglePlayMedia(int chatId, String url) {

        IMedia media = (IMedia) mediaDataMutableLiveData.getValue();
        Timber.d("toggle chat=%s url=%s", chatId, url);
        // Only an item for the same chat and url, compared ignoring case, is reused with its
        // status; anything else starts over from NOT_INIT.
        if (media == null || media.getChatId() != chatId || !media.getMediaUrl().equalsIgnoreCase(url)) {
            media = new MediaData(chatId, url);
            Timber.d("creating new value");
        }
        if (media.getStatus() == IMediaData.MediaStatus.PLAY) {
            mediaPlayer.setPlayWhenReady(false);
            media.setStatus(IMediaData.MediaStatus.PAUSE);
        } else {
            // setPlayWhenReady leaves the playback state unchanged, so the listener will not fire
            // and prepared is called directly; here media is the LiveData item itself, as a fresh
            // item would be NOT_INIT.
            if(media.getStatus() == IMediaData.MediaStatus.PAUSE || media.getStatus() == IMediaData.MediaStatus.STOP) {
                mediaPlayer.setPlayWhenReady(true);
                prepared();

            } else if (media.getStatus() != IMediaData.MediaStatus.PREPARE) {
                // An item in PREPARE skips this branch, so repeated toggles while loading build no
                // second player; otherwise any earlier player is released before the new one.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = new SimpleExoPlayer.Builder(JivoApplication.get()).build();
                mediaPlayer.setPlayWhenReady(true);
                mediaPlayer.addListener(new Player.Listener() {
                    @Override
                    public void onPlaybackStateChanged(int playbackState) {
                        // STATE_READY also fires again after seeks and buffering, and after the
                        // rewind at the end. Only a player that is to play moves the item to PLAY;
                        // prepared() only starts polling when the status was not already PLAY.
                        if(Player.STATE_READY == playbackState && mediaPlayer.getPlayWhenReady()) {
                            prepared();
                        } else if(Player.STATE_ENDED == playbackState) {
                            completion();
                        }
                    }
                });
                MediaItem mediaItem = MediaItem.fromUri(url);
                mediaPlayer.setMediaItem(mediaItem);
                mediaPlayer.prepare();
                // prepared later reads the item back from the LiveData, which is why it is posted
                // below.
                media.setStatus(IMediaData.MediaStatus.PREPARE);
            }
        }
        // Posted even when nothing changed, such as a toggle during PREPARE, so observers get the
        // current item.
        mediaDataMutableLiveData.postValue(media);
    }

    private void completion() {
        IMedia data = (IMedia) mediaDataMutableLiveData.getValue();
        // Chat -1 marks the EMPTY placeholder posted by release, so a late end event leaves it
        // alone.
        if(data == null || data.getChatId() == -1) return;

        mediaPlayer.setPlayWhenReady(false);
        // Rewinding and marking STOP lets the next toggle take the resume branch without
        // rebuilding the player.
        mediaPlayer.seekTo(0L);
        data.setCurrentPosition(0);
        data.setStatus(IMediaData.MediaStatus.STOP);
        mediaDataMutableLiveData.postValue(data);
    }

    private void prepared() {

        IMedia media = (IMedia) mediaDataMutableLiveData.getValue();
        if(media == null || media.getChatId() == -1) return;
        // Keeping the old status lets one polling loop run per play period: first readiness from
        // PREPARE, or a resume from PAUSE or STOP, each start one.
        IMediaData.MediaStatus status = media.getStatus();
        media.setStatus(IMediaData.MediaStatus.PLAY);
        media.setCurrentPosition((int) mediaPlayer.getCurrentPosition());
        // The player reports milliseconds as long; both values are cut to int for the item.
        media.setMaxPosition((int) mediaPlayer.getDuration());
        if(status != IMediaData.MediaStatus.PLAY) {
            poolManager.schedule(new PositionCallable(media.getChatId(), media.getMediaUrl()), 1, TimeUnit.SECONDS);
        }
        mediaDataMutableLiveData.postValue(media);
    }

    @Override
    public IMediaData getMediaData(int chatId, String url) {
        // Returns the shared EMPTY placeholder instead of null when the item belongs to another
        // chat or url.
        IMediaData value = mediaDataMutableLiveData.getValue();
        if (value != null && value.getChatId() == chatId && value.getMediaUrl().equalsIgnoreCase(url)) {
            Timber.d("getting live data");
            return value;
        }
        return MediaData.EMPTY;
    }

    @Override
    public LiveData<IMediaData> getMediaLiveData() {
        return mediaDataMutableLiveData;
    }

    /**
     * After EMPTY is posted, the polling loop ends because its url no longer matches, and prepared
     * and completion skip chat -1.
     */
    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaDataMutableLiveData.postValue(MediaData.EMPTY);
    }

    @Override
    public void seekPlayMedia(int chatId, String url, int percent) {
        IMediaData value = mediaDataMutableLiveData.getValue();
        if (value != null && value.getChatId() == chatId && value.getMediaUrl().equalsIgnoreCase(url)) {
            if (mediaPlayer != null) {
                // The value is passed unchanged to seekTo, which takes a position in milliseconds.
                mediaPlayer.seekTo(percent);
            }
        }
    }

    @Override
    public void pausePlayMedia() {
        IMedia value = (IMedia) mediaDataMutableLiveData.getValue();
        if (value != null && mediaPlayer != null) {
            if (value.getStatus() == IMediaData.MediaStatus.PLAY) {
                mediaPlayer.setPlayWhenReady(false);
                value.setStatus(IMediaData.MediaStatus.PAUSE);
                // Storing the position here keeps the shown progress where playback stopped, since
                // polling ends once the status is PAUSE.
                value.setCurrentPosition((int) mediaPlayer.getCurrentPosition());

            }
            // Posted also when the item was not playing, so a pause request republishes the
            // current item.
            mediaDataMutableLiveData.postValue(value);
        }
    }

    /**
     * One self-rescheduling poll tied to a chat and url; it ends on the first run that finds
     * another item or a status other than PLAY.
     */
    private class PositionCallable implements Callable {
        int chatId;
        String url;

        public PositionCallable(int chatId, String url) {
            this.chatId = chatId;
            this.url = url;
        }

        @Override
        public Object call() throws Exception {
            // The player and the shared item are used on the main thread only, where toggling and
            // pausing change them, so the scheduled check and update are handed over to it.
            poolManager.executeMainThread(() -> {
                // Read once into a local so the checks and the position read use the same player.
                SimpleExoPlayer playing = mediaPlayer;
                if (playing == null) {
                    return;
                }
                IMedia value = (IMedia) mediaDataMutableLiveData.getValue();
                if (value != null && value.getChatId() == chatId && value.getMediaUrl().equalsIgnoreCase(url) && value.getStatus() == IMediaData.MediaStatus.PLAY) {
                    int duration = (int) playing.getCurrentPosition();
                    value.setCurrentPosition(duration);
                    mediaDataMutableLiveData.postValue(value);
                    Timber.d("updating progress");
                    // Inside the lambda this is the PositionCallable itself, so the same task is
                    // queued again for one second later.
                    poolManager.schedule(this, 1, TimeUnit.SECONDS);
                }
            });
            return null;
        }
    }

    private static class MediaData implements IMedia {
        /**
         * Shared placeholder with chat -1, an empty url and NOT_INIT, returned and posted wherever
         * no matching item exists.
         */
        public static MediaData EMPTY = new MediaData();
        private int chatId;
        private String url;
        private IMediaData.MediaStatus mediaStatus = IMediaData.MediaStatus.NOT_INIT;
        int currentPosition;
        int maxPosition;

        public MediaData() {
            this.url = "";
            this.chatId = -1;
        }

        public MediaData(int chatId, String url) {
            this.chatId = chatId;
            this.url = url;
        }


        @Override
        public void setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
        }

        @Override
        public void setMaxPosition(int maxPosition) {
            this.maxPosition = maxPosition;
        }

        @Override
        public MediaStatus getStatus() {
            return mediaStatus;
        }

        @Override
        public int getMaxDuration() {
            return maxPosition;
        }

        @Override
        public int getCurrentPosition() {
            return currentPosition;
        }

        @Override
        public int getChatId() {
            return chatId;
        }

        @Override
        public String getMediaUrl() {
            return url;
        }

        @Override
        public void setStatus(IMediaData.MediaStatus status) {
            this.mediaStatus = status;
        }

        /**
         * Builds a detached snapshot, so later in-place changes to the shared item do not reach
         * it.
         */
        @Override
        public IMediaData copy() {
            MediaData newData = new MediaData(chatId, url);
            newData.currentPosition = currentPosition;
            newData.maxPosition = maxPosition;
            newData.mediaStatus = mediaStatus;
            return newData;
        }
    }

    /**
     * Private extension adding position and duration setters, so only this provider changes them
     * while callers see IMediaData.
     */
    private interface IMedia extends IMediaData {
        void setCurrentPosition(int currentPosition);
        void setMaxPosition(int maxPosition);
        @Override
        void setStatus(MediaStatus status);
    }
}
