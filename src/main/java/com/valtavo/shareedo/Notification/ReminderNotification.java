/*
 * Turns an incoming broadcast into a system notification whose tap opens either the main screen or
 * the reminder's popup. onReceive picks the target from the className extra and wraps it in a back
 * stack with TaskStackBuilder. It then builds a PendingIntent keyed by the notification ID. On
 * Android O and later it creates a channel before posting under that same ID.
 */
package com.valtavo.shareedo.Notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.valtavo.shareedo.MainActivity;
import com.valtavo.shareedo.R;
import com.valtavo.shareedo.popup.Task_Popup;

/**
 * Posts a reminder notification when its broadcast arrives. It reads the extras "className",
 * "notification_ID", "Message" and, for "two", the reminder under "value" from the intent.
 */
public class ReminderNotification extends BroadcastReceiver {

     @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getExtras().getString("className");

       Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent intent1;
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

         // Only "one" and "two" add an intent to the stack; "two" also carries the reminder so the
         // popup can show it.
         if (state.equals("one")) {
             intent1 = new Intent(context,MainActivity.class);
             intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
             stackBuilder.addParentStack(MainActivity.class);
             stackBuilder.addNextIntent(intent1);
         } else if(state.equals("two")){
             intent1 = new Intent(context ,Task_Popup.class);
             intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
             // Passes the reminder on as a Serializable extra under "value", the same key the list
             // adapters use when they open Task_Popup.
             intent1.putExtra("value", intent.getSerializableExtra("value"));
             stackBuilder.addParentStack(Task_Popup.class);
             stackBuilder.addNextIntent(intent1);
         }

         int NOTIFICATION_ID = intent.getExtras().getInt("notification_ID");


       // Using the notification ID as the request code gives each reminder its own PendingIntent,
       // and FLAG_UPDATE_CURRENT replaces the extras when the same ID comes again.
       PendingIntent pendingIntent = stackBuilder.getPendingIntent(NOTIFICATION_ID,PendingIntent.FLAG_UPDATE_CURRENT);

         NotificationChannel notificationChannel = null;
         // Channels exist only from API 26, so below that the variable stays null; the later
         // channel call is guarded by the same check.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
             notificationChannel = new NotificationChannel("my_channel_01", "hello",NotificationManager.IMPORTANCE_HIGH);
         }

      NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
       // The channel ID is set on every API level, and NotificationCompat ignores it on versions
       // without channels.
       Notification   notification = builder.setContentTitle("Sharee.do")
                .setContentText(intent.getStringExtra("Message"))
                .setAutoCancel(true)
                .setSound(uri)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setLights(Color.RED, 3000, 3000)
                .setColor(ContextCompat.getColor(context,R.color.background))
               .setSmallIcon(R.drawable.ic_notification)
               .setContentIntent(pendingIntent).setChannelId("my_channel_01").build();


       NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
       if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
           manager.createNotificationChannel(notificationChannel);
       }

       // Posting with an ID that is already showing replaces that notification rather than adding
       // a second one.
       manager.notify(NOTIFICATION_ID,notification);

    }
}
