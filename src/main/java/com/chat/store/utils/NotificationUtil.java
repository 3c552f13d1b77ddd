/*
 * Posts system notifications for incoming chat messages, real calls and simulated calls. Each
 * public entry gathers text and an Intent, wraps the Intent with getActivity, builds through the
 * shared builder and posts via notify, which first registers the channel on Android O and later.
 * Call notifications also use a custom layout whose avatar is filled in later by Glide, which
 * posts the notification again under the same id.
 */
package com.chat.store.utils;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcel;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.chat.store.MainApplication;
import com.chat.store.R;
import com.chat.store.data.RCPushMsg;
import com.chat.store.data.UserOther;
import com.chat.store.db.UserOtherDatabase;
import com.chat.store.ui.activity.LauncherActivity;
import com.chat.store.ui.activity.SimulationCallActivity;
import com.chat.store.ui.activity.VideoCallActivity;

import io.rong.calllib.RongCallSession;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * System notifications for IM messages and incoming calls. Each notification's id is the other
 * user's numeric id, so a new one from the same user replaces the old and cancel(userId) removes
 * it.
 */
public final class NotificationUtil {
    /**
     * Every notification goes to this one channel; notify creates it with high importance before
     * each post.
     */
    private static final String CHANNEL_ID = "chat";

    private NotificationUtil() {

    }

    /**
     * A tap opens the launcher with the push payload it reads ("push_data", type 1 = chat with
     * the sender).
     */
    public static void imMsg(Message message) {
        Context context = MainApplication.getContext();
        String senderId = message.getSenderUserId();
        // The shown name falls back from the message's own user info to the locally stored
        // nickname, then to the raw sender id.
        UserInfo info = message.getContent() == null ? null : message.getContent().getUserInfo();
        String name = StringUtil.firstNotEmpty(info == null ? null : info.getName(),
                StringUtil.firstNotEmpty(UserOtherDatabase.getNickname(senderId), senderId));
        String text = StringUtil.formatRcMessageContent(message.getContent());
        // When the content yields no text, a generic received-message string is shown instead.
        if (!StringUtil.notEmpty(text)) {
            text = StringUtil.getString(R.string.received_msg, "");
        }
        // A non-numeric sender id parses to 0, so all such senders share notification id 0 and
        // replace one another.
        int id = ObjUtil.parseInt(senderId);
        Intent intent = new Intent(context, LauncherActivity.class)
                .putExtra("push_data", GsonUtil.toJson(new RCPushMsg(1, senderId)))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The id is also the PendingIntent request code; with FLAG_UPDATE_CURRENT, a later message
        // from the same sender replaces the extras of that sender's existing PendingIntent instead
        // of adding another.
        notify(context, id, builder(context, getActivity(context, intent, id))
                .setContentTitle(name)
                .setContentText(text)
                .build());
    }

    /**
     * A tap opens the call screen with the session as bytes ("rong_call_session_bytes"), since a
     * PendingIntent cannot carry the session's own Parcelable class through the system.
     */
    public static void beingCall(UserOther caller, RongCallSession session) {
        Context context = MainApplication.getContext();
        // The session is flattened to bytes and the Parcel is returned to the pool;
        // ObjUtil.toParcelable can rebuild the session from such bytes.
        Parcel parcel = Parcel.obtain();
        session.writeToParcel(parcel, 0);
        byte[] sessionBytes = parcel.marshall();
        parcel.recycle();
        // True only when both camera and microphone were granted at the moment the notification is
        // built.
        boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        callNotify(context, caller, new Intent(context, VideoCallActivity.class)
                .putExtra("rong_call_session_bytes", sessionBytes)
                .putExtra("has_permission", hasPermission));
    }

    public static void simulationBeingCall(UserOther caller) {
        Context context = MainApplication.getContext();
        // A simulated call carries only the caller's id, with no session.
        callNotify(context, caller, new Intent(context, SimulationCallActivity.class).putExtra("user_id", caller.getId()));
    }

    /**
     * Takes the id used when posting, i.e. the other user's id.
     */
    public static void cancel(int notificationId) {
        NotificationManagerCompat.from(MainApplication.getContext()).cancel(notificationId);
    }

    /**
     * Call notification in the notification_being_call layout. The caller's avatar is filled
     * in once Glide has loaded it.
     */
    private static void callNotify(Context context, UserOther caller, Intent intent) {
        // The caller id serves as both notification id and request code, so repeated calls from
        // one caller update a single entry.
        int id = caller.getId();
        // Single top: a tap while the call screen is already on top opens no second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = getActivity(context, intent, id);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_being_call);
        views.setTextViewText(R.id.tv_nickname, caller.getNickname());
        views.setTextViewText(R.id.tv_message, StringUtil.getString(R.string.call_being));
        // The layout's ib_into button opens the same screen as tapping the notification itself.
        views.setOnClickPendingIntent(R.id.ib_into, pendingIntent);
        Notification notification = builder(context, pendingIntent)
                .setContentTitle(caller.getNickname())
                .setContentText(StringUtil.getString(R.string.call_being))
                .setCustomContentView(views)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .build();
        notify(context, id, notification);
        // A 48 dp avatar, converted to pixels for the target's size.
        int size = DpUtil.px(48);
        // NotificationTarget sets the bitmap into iv_avatar and re-posts the notification, so its
        // id must equal the one passed to notify above.
        Glide.with(context).asBitmap().load(caller.getAvatar()).circleCrop()
                .into(new NotificationTarget(context, size, size, R.id.iv_avatar, views, notification, id, null));
    }

    private static PendingIntent getActivity(Context context, Intent intent, int requestCode) {
        // FLAG_IMMUTABLE stops other apps changing the Intent and is required on recent Android
        // versions; FLAG_UPDATE_CURRENT swaps in the new extras when one with this request code
        // already exists.
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static NotificationCompat.Builder builder(Context context, PendingIntent contentIntent) {
        // Before Android O the priority decides heads-up display; auto-cancel removes the
        // notification once tapped.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
    }

    private static void notify(Context context, int id, Notification notification) {
        // Channels exist only from Android O on; creating one that already exists leaves its
        // importance unchanged, so repeating it before each post costs little.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is named after the main_msg string, or the app name when that string is
            // empty.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    StringUtil.firstNotEmpty(StringUtil.getString(R.string.main_msg), StringUtil.getString(R.string.app_name)), NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationManagerCompat.from(context).notify(id, notification);
    }
}
