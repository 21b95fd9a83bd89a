// Stand-in for NotificationCompat.Builder (shrunk name r0.r_2): e title, d text, f flag, g sound,
// a builds; fields g content intent, i sub text, j max, k progress, l indeterminate, p the
// Notification whose icon, flags and ticker a() keeps.
package r0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public final class r_2 {
    public final Context context;
    public final String channelId;
    public final Notification p = new Notification();
    public CharSequence title;
    public CharSequence text;
    public PendingIntent g;
    public CharSequence i;
    public int j;
    public int k;
    public boolean l;

    public r_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence c(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public final void e(CharSequence title) {
        this.title = c(title);
    }

    public final void d(CharSequence text) {
        this.text = c(text);
    }

    public final void f(int flag, boolean on) {
        p.flags = on ? p.flags | flag : p.flags & ~flag;
    }

    @SuppressWarnings("deprecation")
    public final void g(Uri sound) {
        p.sound = sound;
    }

    @SuppressWarnings("deprecation")
    public final Notification a() {
        Notification.Builder builder = channelId != null ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        builder.setContentTitle(title).setContentText(text).setSubText(i).setContentIntent(g)
                .setSmallIcon(p.icon).setProgress(j, k, l).setTicker(p.tickerText).setSound(p.sound);
        Notification notification = builder.build();
        notification.flags |= p.flags;
        return notification;
    }
}
