// Stand-in for androidx.core's NotificationCompat.Builder: the setters the app calls, the fields it
// sets directly (content intent, sub text, progress), and mNotification, whose icon, flags and
// ticker build keeps.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public final class NotificationCompat {
    public static final class Builder {
        public final Context mContext;
        public final String mChannelId;
        public final Notification mNotification = new Notification();
        public CharSequence mContentTitle;
        public CharSequence mContentText;
        public PendingIntent mContentIntent;
        public CharSequence mSubText;
        public int mProgressMax;
        public int mProgress;
        public boolean mProgressIndeterminate;

        public Builder(Context context, String channelId) {
            mContext = context;
            mChannelId = channelId;
        }

        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        }

        public final Builder setContentTitle(CharSequence title) {
            mContentTitle = limitCharSequenceLength(title);
            return this;
        }

        public final Builder setContentText(CharSequence text) {
            mContentText = limitCharSequenceLength(text);
            return this;
        }

        public final void setFlag(int flag, boolean on) {
            mNotification.flags = on ? mNotification.flags | flag : mNotification.flags & ~flag;
        }

        @SuppressWarnings("deprecation")
        public final Builder setSound(Uri sound) {
            mNotification.sound = sound;
            return this;
        }

        @SuppressWarnings("deprecation")
        public final Notification build() {
            Notification.Builder builder = mChannelId != null ? new Notification.Builder(mContext, mChannelId) : new Notification.Builder(mContext);
            builder.setContentTitle(mContentTitle).setContentText(mContentText).setSubText(mSubText).setContentIntent(mContentIntent)
                    .setSmallIcon(mNotification.icon).setProgress(mProgressMax, mProgress, mProgressIndeterminate)
                    .setTicker(mNotification.tickerText).setSound(mNotification.sound);
            Notification notification = builder.build();
            notification.flags |= mNotification.flags;
            return notification;
        }
    }
}
