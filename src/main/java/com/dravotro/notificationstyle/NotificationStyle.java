/*
 * Posts four kinds of Android notification for an App Inventor screen. Action-button notifications
 * use an id the caller chooses; the progress bar, music player and conversation each use a fixed
 * id, so calling their method again replaces what is shown. Every button press is a broadcast
 * limited to this app, caught by a receiver that is registered on the activity and given this
 * component: once per component for the fixed kinds, and once per id for action notifications.
 * onDestroy unregisters all of them. Each show method makes its builder with newBuilder, keeps it
 * in builder, posts it at once and leaves images to a background task. The conversation and its
 * last message are static, so every instance shares them.
 */
package com.dravotro.notificationstyle;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.PatternMatcher;
import android.util.Log;

import com.dravotro.notificationstyle.repack.ActionReceiver;
import com.dravotro.notificationstyle.repack.ButtonReceiver;
import com.dravotro.notificationstyle.repack.IconPictureUpdater;
import com.dravotro.notificationstyle.repack.LargeIconUpdater;
import com.dravotro.notificationstyle.repack.MusicReceiver;
import com.dravotro.notificationstyle.repack.ReplyMessage;
import com.dravotro.notificationstyle.repack.ReplyReceiver;
import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.OnDestroyListener;
import com.google.appinventor.components.runtime.util.AsynchUtil;
import com.google.appinventor.components.runtime.util.YailList;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The int-icon action builder and the CharSequence forms of MessagingStyle are deprecated on
// newer SDKs but work on every level the app runs on, so they are used throughout.
@SuppressWarnings("deprecation")
@DesignerComponent(
    description = "Notifications with action buttons, progress, a music player and messages with direct reply.",
    category = ComponentCategory.EXTENSION,
    nonVisible = true,
    iconName = "images/extension.png",
    version = 1)
@SimpleObject(external = true)
public class NotificationStyle extends AndroidNonvisibleComponent implements OnDestroyListener {

    /**
     * The one channel the constructor creates on API 26 and later; newBuilder attaches every
     * notification to it there.
     */
    private static final String CHANNEL_ID = "NotificationStyle";
    /**
     * Fixed ids for the three single-instance kinds. An action notification given one of these ids
     * takes that kind's slot, since a notify with an id already in use replaces what is shown.
     */
    public static final int PROGRESS_ID = 33333;
    private static final int MUSIC_ID = 33334;
    private static final int MESSAGE_ID = 33335;

    public ComponentContainer container;
    public Activity activity;
    public NotificationManager notifManager;
    // the notification being built; the image loaders post it again once its images are in
    public Notification.Builder builder;

    // the conversation shown by MessageNotification, replies included
    public static List<ReplyMessage> messages = new ArrayList<ReplyMessage>();

    // the last message of the conversation (MessageNotification or a reply)
    private static String rawMessage = "";
    private static String sender = "";
    private static long timeMls;

    // a request code for each PendingIntent, so none replaces another
    private static int nextRequestCode = 1;

    private String group = "";

    // the music player's state
    private String trackFile = "";
    private String imgFile = "";
    private String artist = "";
    private String title = "";
    private boolean musicFavorite;
    // the music image, loaded once for its file
    private String musicImageFile;
    /**
     * Null while the picture for musicImageFile is still loading, or when it could not be read.
     */
    private Bitmap musicImage;

    // receivers that stay registered until the screen closes, made once for this component
    private ButtonReceiver buttonReceiver;
    private MusicReceiver musicReceiver;
    private ReplyReceiver replyReceiver;
    // the action notifications' receivers, by notification id
    private final Map<Integer, ActionReceiver> actionReceivers = new HashMap<Integer, ActionReceiver>();

    /**
     * Registering for onDestroy here is what lets the receivers made later be released when the
     * screen closes. Creating the channel on every construction does no harm, because Android
     * ignores a repeat creation of an existing channel with the same values.
     */
    public NotificationStyle(ComponentContainer container) {
        super(container.$form());
        this.container = container;
        this.activity = container.$context();
        this.notifManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        form.registerForOnDestroy(this);
        if (Build.VERSION.SDK_INT >= 26) {
            notifManager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    @SimpleFunction(description = "Show a notification with action buttons. \n"
        + "Parameters: \n"
        + "id (Number) - The notification's id, above 0. \n"
        + "title (Text), text (Text) - What it says. \n"
        + "iconUrl (Text), pictureUrl (Text) - Web address or file path of its large icon and big picture, or empty. \n"
        + "buttons (List of Text) - The buttons' names. \n"
        + "links (List of Text) - For each button, a web address to open, or empty text for none. \n"
        + "A press closes the notification, opens the button's link and raises CallbackButtonAction with its name.")
    public void ActionNotification(int id, String title, String text, String iconUrl, String pictureUrl,
                                   YailList buttons, YailList links) {
        builder = newBuilder(android.R.drawable.ic_dialog_info, title, text);
        // the data address keeps each notification's buttons to its own receiver
        Uri address = Uri.parse("notificationstyle:" + id);
        // The filter matches only the notificationstyle scheme with a scheme-specific part equal
        // to the id, compared literally. For id 7 the data is notificationstyle:7, which the
        // filter for 7 accepts and a filter for 70 rejects.
        IntentFilter filter = new IntentFilter();
        filter.addDataScheme("notificationstyle");
        filter.addDataSchemeSpecificPart(String.valueOf(id), PatternMatcher.PATTERN_LITERAL);
        // Buttons and links pair up by index. A button with no link at its index gets empty text,
        // and links past the last button are ignored: buttons [Play, Stop] with links [x] give
        // Stop the link "".
        for (int i = 0; i < buttons.size(); i++) {
            String name = buttons.get(i).toString();
            String link = i < links.size() ? links.get(i).toString() : "";
            // The button's name doubles as the intent's action, which is why the same name is
            // added to the filter below.
            Intent press = new Intent(name, address)
                .putExtra("notificationId", id)
                .putExtra("url", link);
            // Every broadcast gets a new request code, so the PendingIntents of two buttons stay
            // apart and neither takes the other's extras.
            builder.addAction(new Notification.Action.Builder(android.R.drawable.ic_menu_view, name,
                broadcast(press, PendingIntent.FLAG_IMMUTABLE)).build());
            filter.addAction(name);
        }
        // each notification gets its own ActionReceiver, which unregisters itself after a press;
        // a notification shown again with the same id replaces the one it had
        unregisterAction(id);
        ActionReceiver receiver = new ActionReceiver(this);
        actionReceivers.put(id, receiver);
        register(receiver, filter);
        // The notification is posted before any image is read, so it appears at once without
        // pictures.
        notifManager.notify(id, builder.build());
        // With both addresses empty, no background load runs and the notification stays as posted.
        if (!iconUrl.isEmpty() || !pictureUrl.isEmpty()) {
            AsynchUtil.runAsynchronously(new IconPictureUpdater(this, iconUrl, pictureUrl, id));
        }
    }

    @SimpleFunction(description = "Show the progress notification (id 33333) with two buttons. \n"
        + "Parameters: \n"
        + "title (Text), text (Text) - What it says. \n"
        + "iconUrl (Text) - Web address or file path of its large icon, or empty. \n"
        + "progress (Number) - From 0 to 100. \n"
        + "button1 (Text), button2 (Text) - The buttons' texts; a press raises CallbackButtonProgress with it. \n"
        + "Call it again to update the progress.")
    public void ProgressNotification(String title, String text, String iconUrl, int progress,
                                     String button1, String button2) {
        // Made once per component; later calls reuse the receiver, so its filter is never
        // registered twice.
        if (buttonReceiver == null) {
            buttonReceiver = new ButtonReceiver(this);
            IntentFilter filter = new IntentFilter("BUTTON1");
            filter.addAction("BUTTON2");
            register(buttonReceiver, filter);
        }
        // The bar is determinate with a maximum of 100, so a progress of 40 fills 40 percent.
        // setOnlyAlertOnce stops each update under the same id from sounding or vibrating again.
        // Both buttons broadcast fixed actions and carry the caller's text as the nameButton
        // extra.
        builder = newBuilder(android.R.drawable.stat_sys_download, title, text)
            .setProgress(100, progress, false)
            .setOnlyAlertOnce(true)
            .addAction(button(android.R.drawable.ic_media_pause, "BUTTON1", button1))
            .addAction(button(android.R.drawable.ic_delete, "BUTTON2", button2));
        // The same id is used every time, so each call updates the one progress notification
        // instead of adding another.
        notifManager.notify(PROGRESS_ID, builder.build());
        if (!iconUrl.isEmpty()) {
            AsynchUtil.runAsynchronously(new LargeIconUpdater(this, iconUrl));
        }
    }

    @SimpleFunction(description = "Show the music player notification with Previous, Play, Pause, Next and Favorite. \n"
        + "Parameters: \n"
        + "trackFile (Text) - The track being played. \n"
        + "imageFile (Text) - Web address or file path of its picture, or empty. \n"
        + "artist (Text), title (Text) - What it says. \n"
        + "favorite (Boolean) - Whether the track is a favourite. \n"
        + "A press raises CallbackMusicPlayer with Previous, Play, Pause, Next, or Favorite / Unfavorite (the new state).")
    public void MusicNotification(String trackFile, String imageFile, String artist, String title, boolean favorite) {
        // One receiver covers all five player actions, and it is registered on the first call
        // only.
        if (musicReceiver == null) {
            musicReceiver = new MusicReceiver(this);
            IntentFilter filter = new IntentFilter();
            for (String action : new String[] {"MUSIC_PREVIOUS", "MUSIC_PLAY", "MUSIC_PAUSE", "MUSIC_NEXT", "MUSIC_FAVORITE"}) {
                filter.addAction(action);
            }
            register(musicReceiver, filter);
        }
        // Posting is left to updateMusicPlayer, which the image load also calls to post the player
        // again.
        updateMusicPlayer(this, trackFile, imageFile, artist, title, favorite);
    }

    @SimpleFunction(description = "Add a message to the conversation and show it, with a field to reply. \n"
        + "Parameters: \n"
        + "group (Text) - The conversation's name, its title. \n"
        + "sender (Text) - Who wrote the message. \n"
        + "message (Text) - The message. \n"
        + "A reply typed in the notification is added to the conversation and raises CallbackMessage.")
    public void MessageNotification(String group, String sender, String message) {
        // Registered on the first call only; every later reply broadcast reaches this same
        // receiver.
        if (replyReceiver == null) {
            replyReceiver = new ReplyReceiver(this);
            register(replyReceiver, new IntentFilter("MESSAGE_REPLY"));
        }
        long now = System.currentTimeMillis();
        // The message joins the static list that the style below redraws in full, so every message
        // added since the list began appears, whatever group it came with.
        messages.add(new ReplyMessage(message, sender, now));
        // These overwrite whatever the previous call, or a reply, left as the latest message.
        setGroup(this, group);
        setRawMessage(message);
        setSender(sender);
        setTimeMls(now);

        // "You" is the user's display name in the conversation; the style is rebuilt from the
        // whole list on every call.
        Notification.MessagingStyle conversation = new Notification.MessagingStyle("You").setConversationTitle(group);
        for (ReplyMessage each : messages) {
            // a message with no sender is the user's own
            conversation.addMessage(each.text, each.timestamp, each.sender);
        }
        // The reply broadcast carries the conversation name as the group extra; the typed text
        // comes under the remote input key key_text_reply.
        Intent reply = new Intent("MESSAGE_REPLY").putExtra("group", group);
        // mutable, so that the reply typed in can be filled in
        Notification.Action replyAction = new Notification.Action.Builder(android.R.drawable.ic_menu_send, "Reply",
            broadcast(reply, PendingIntent.FLAG_MUTABLE))
            .addRemoteInput(new RemoteInput.Builder("key_text_reply").setLabel("Reply").build())
            .build();
        // The conversation name is the title and the latest message is the collapsed text.
        builder = newBuilder(android.R.drawable.sym_action_chat, group, message)
            .setStyle(conversation)
            .addAction(replyAction);
        // Same fixed id, so the conversation notification is replaced rather than stacked.
        notifManager.notify(MESSAGE_ID, builder.build());
    }

    @SimpleEvent(description = "A button of an action notification was pressed. \n"
        + "Parameters: \n"
        + "button (Text) - The button's name.")
    public void CallbackButtonAction(String button) {
        // Each Callback event here is raised under a name equal to its own method's name.
        EventDispatcher.dispatchEvent(this, "CallbackButtonAction", button);
    }

    @SimpleEvent(description = "A button of the progress notification was pressed. \n"
        + "Parameters: \n"
        + "button (Text) - The button's text.")
    public void CallbackButtonProgress(String button) {
        EventDispatcher.dispatchEvent(this, "CallbackButtonProgress", button);
    }

    @SimpleEvent(description = "A button of the music player was pressed. \n"
        + "Parameters: \n"
        + "action (Text) - Previous, Play, Pause, Next, Favorite or Unfavorite.")
    public void CallbackMusicPlayer(String action) {
        EventDispatcher.dispatchEvent(this, "CallbackMusicPlayer", action);
    }

    @SimpleEvent(description = "A reply was typed in the message notification. \n"
        + "Parameters: \n"
        + "message (Text) - The reply. \n"
        + "timeMls (Number) - When, in milliseconds since 1970.")
    public void CallbackMessage(String message, long timeMls) {
        // The time is passed as a long and boxed to Long for the dispatcher.
        EventDispatcher.dispatchEvent(this, "CallbackMessage", message, timeMls);
    }

    // The image at a web address or a file path; null when it can't be read.
    // The boolean is passed false by every caller and is not used.
    public static Bitmap getBitmap(NotificationStyle style, String url, boolean unused) {
        // Null or empty text gives null at once, before any file or network access.
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return BitmapFactory.decodeFile(url);
        }
        // The download runs on the calling thread, and Android forbids network access on the main
        // thread, so the caller below uses a background task.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // 15 seconds for connecting, and 15 seconds for each wait on a read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // The nested finally blocks close the stream and then the connection, whether decoding
            // returns or throws.
            try {
                InputStream input = connection.getInputStream();
                try {
                    // decodeStream returns null for data that is not an image, and that null
                    // becomes the result.
                    return BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Only IOException is caught: it covers failed connections and, from getInputStream,
            // HTTP error statuses. It is logged at info level and null is returned.
            Log.i("NotificationStyle", "Can't read " + url + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Static accessors that read and write one component's music state through an explicit
     * component argument.
     */
    public static void setMusicFavorite(NotificationStyle style, boolean favorite) {
        style.musicFavorite = favorite;
    }

    public static boolean isMusicFavorite(NotificationStyle style) {
        return style.musicFavorite;
    }

    public static String getTrackFile(NotificationStyle style) {
        return style.trackFile;
    }

    public static String getImgFile(NotificationStyle style) {
        return style.imgFile;
    }

    public static String getArtist(NotificationStyle style) {
        return style.artist;
    }

    public static String getTitle(NotificationStyle style) {
        return style.title;
    }

    // Stores the player's state and posts the music notification. The favourite action's label
    // is what a press does: "Favorite" when the track is not a favourite, "Unfavorite" when it is.
    public static void updateMusicPlayer(final NotificationStyle style, String trackFile, final String imgFile,
                                         String artist, String title, boolean favorite) {
        // The state is stored before posting, so the image callback below, which posts again from
        // these fields, shows the latest track even if another call came in while the picture
        // loaded.
        style.trackFile = trackFile;
        style.imgFile = imgFile;
        style.artist = artist;
        style.title = title;
        style.musicFavorite = favorite;

        // MediaStyle's compact view shows the actions at indexes 0, 1 and 3 in the order added:
        // Previous, Play and Next.
        Notification.Builder music = style.newBuilder(android.R.drawable.ic_media_play, title, artist)
            .setOnlyAlertOnce(true)
            .addAction(style.button(android.R.drawable.ic_media_previous, "MUSIC_PREVIOUS", "Previous"))
            .addAction(style.button(android.R.drawable.ic_media_play, "MUSIC_PLAY", "Play"))
            .addAction(style.button(android.R.drawable.ic_media_pause, "MUSIC_PAUSE", "Pause"))
            .addAction(style.button(android.R.drawable.ic_media_next, "MUSIC_NEXT", "Next"))
            .addAction(style.button(favorite ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off,
                "MUSIC_FAVORITE", favorite ? "Unfavorite" : "Favorite"))
            .setStyle(new Notification.MediaStyle().setShowActionsInCompactView(0, 1, 3));
        // Three cases. The same file as the cached one reuses its bitmap, which is still null
        // while loading or after a failed read; a failed read is not retried while the file stays
        // the same. A new non-empty file starts a load. Empty text sets no large icon and leaves
        // the cache as it was. imgFile must not be null, since equals is called on it.
        if (imgFile.equals(style.musicImageFile)) {
            music.setLargeIcon(style.musicImage);
        } else if (!imgFile.isEmpty()) {
            // a new image: read it off the main thread, then post the player again with it
            style.musicImageFile = imgFile;
            style.musicImage = null;
            AsynchUtil.runAsynchronously(new Runnable() {
                @Override
                public void run() {
                    // getBitmap runs here, off the main thread, since it may open a network
                    // connection.
                    final Bitmap image = getBitmap(style, imgFile, false);
                    // Back on the UI thread, the result is kept only if this file is still
                    // current. If a.png is requested and then b.png, a.png's bitmap arrives while
                    // musicImageFile is b.png and is thrown away.
                    style.form.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (image != null && imgFile.equals(style.musicImageFile)) {
                                style.musicImage = image;
                                // Posting again with the same file now takes the first branch
                                // above and uses the cached bitmap, so no second load starts.
                                updateMusicPlayer(style, style.trackFile, style.imgFile, style.artist, style.title,
                                    style.musicFavorite);
                            }
                        }
                    });
                }
            });
        }
        style.builder = music;
        // Same fixed id, so the player is updated in place.
        style.notifManager.notify(MUSIC_ID, music.build());
    }

    public static void setGroup(NotificationStyle style, String group) {
        style.group = group;
    }

    /**
     * These three setters write static fields, so a call from any instance changes the values
     * every instance sees.
     */
    public static void setRawMessage(String message) {
        rawMessage = message;
    }

    public static void setSender(String name) {
        sender = name;
    }

    public static void setTimeMls(long mls) {
        timeMls = mls;
    }

    // unregisters the receiver of action notification `id`, if it has one
    public void unregisterAction(int id) {
        // Removing first means the id is gone from the map whether or not it had a receiver; an id
        // with none does nothing.
        ActionReceiver receiver = actionReceivers.remove(id);
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    // the screen is closing: no receiver outlives it
    @Override
    public void onDestroy() {
        // Receivers are made lazily, so any of the three may still be null here.
        for (BroadcastReceiver receiver : new BroadcastReceiver[] {buttonReceiver, musicReceiver, replyReceiver}) {
            if (receiver != null) {
                activity.unregisterReceiver(receiver);
            }
        }
        for (ActionReceiver receiver : actionReceivers.values()) {
            activity.unregisterReceiver(receiver);
        }
        // Clearing the map stops a later unregisterAction from unregistering a receiver a second
        // time, which Android answers with IllegalArgumentException.
        actionReceivers.clear();
    }

    private Notification.Builder newBuilder(int smallIcon, String title, String text) {
        // From API 26 a notification must have a channel to be shown, so the builder there is made
        // with CHANNEL_ID; older versions have no channels.
        Notification.Builder made = Build.VERSION.SDK_INT >= 26
            ? new Notification.Builder(activity, CHANNEL_ID)
            : new Notification.Builder(activity);
        return made.setSmallIcon(smallIcon).setContentTitle(title).setContentText(text);
    }

    // an action that broadcasts `action`, with extra nameButton = its label
    private Notification.Action button(int icon, String action, String label) {
        // The label travels as the nameButton extra, while the action string is what the
        // receivers' filters match.
        Intent press = new Intent(action).putExtra("nameButton", label);
        return new Notification.Action.Builder(icon, label, broadcast(press, PendingIntent.FLAG_IMMUTABLE)).build();
    }

    private PendingIntent broadcast(Intent intent, int mutability) {
        // Naming the package makes the broadcast reach only this app's receivers, which matters on
        // API 33 and later, where they are registered as not exported.
        intent.setPackage(activity.getPackageName());
        // The static counter gives each PendingIntent its own request code across all instances, 1
        // for the first and 2 for the next. FLAG_UPDATE_CURRENT replaces the extras of an existing
        // one with the same code and intent.
        return PendingIntent.getBroadcast(activity, nextRequestCode++, intent,
            PendingIntent.FLAG_UPDATE_CURRENT | mutability);
    }

    private void register(BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED exists from API 33 and keeps other apps' broadcasts out; older
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
    }
}
