/*
 * Receives Firebase push messages and posts each one as a system notification that opens
 * MainActivity. onMessageReceived pulls out the title and body, and routeNotification picks a path
 * from the data payload. Every path builds a PendingIntent, creates the channel on Android O and
 * later, then hands off to postNotification. All paths share the "GENERAL" channel and
 * notification id 0, so a new message replaces the one already on screen.
 */
package br.com.lanvato.consultapis.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import br.com.lanvato.consultapis.R
import br.com.lanvato.consultapis.views.activities.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class CloudMessaging : FirebaseMessagingService() {

    /**
     * Must match the channel registered in createChannel, since on Android O and later a
     * notification posted to a channel that was never created is not shown.
     */
    private val channelId = "GENERAL"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // notification is null for data-only messages. In that case title and body are passed on
        // as null.
        val notification = remoteMessage.notification
        val title = notification?.title
        val body = notification?.body

        routeNotification(data, title, body)
    }

    /**
     * Re-creating a channel with an existing id does no harm, which is why every path calls this
     * before each post.
     */
    private fun createChannel() {
        val channel = NotificationChannel(
            channelId,
            "Geral",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = "Notificações gerais do app"

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    private fun showNotification(title: String?, body: String?) {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // FLAG_ONE_SHOT lets this intent fire once. Request code 0 is the same one the link paths
        // use.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)

        // The version check is required because NotificationChannel exists only from Android O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createChannel()
        postNotification(title, body, pendingIntent)
    }

    private fun postNotification(title: String?, body: String?, pendingIntent: PendingIntent) {
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // On devices before Android O the channel id is ignored. BigTextStyle shows the whole body
        // when the notification is expanded.
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 0 makes each post replace any notification this service is already showing.
        notificationManager.notify(0, notificationBuilder.build())
    }

    private fun openExternalLink(link: String?, title: String?, body: String?) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("externalLink", link)

        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with
        // request code 0, so the newest link wins.
        val flag = PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, flag)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createChannel()
        postNotification(title, body, pendingIntent)
    }

    /**
     * "link" is checked first, so a payload carrying both keys goes to openDeepLink and its
     * externalLink is ignored.
     */
    private fun routeNotification(data: Map<String, String>, title: String?, body: String?) {
        when {
            data.containsKey("link") -> openDeepLink(data["link"], title, body)
            data.containsKey("externalLink") -> openExternalLink(data["externalLink"], title, body)
            else -> showNotification(title, body)
        }
    }

    private fun openDeepLink(link: String?, title: String?, body: String?) {
        val intent = Intent(this, MainActivity::class.java)
        // Same flow as openExternalLink, but the value travels under the "link" extra key.
        intent.putExtra("link", link)

        val flag = PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, flag)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createChannel()
        postNotification(title, body, pendingIntent)
    }


    companion object
}
