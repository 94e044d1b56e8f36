/*
 * Robolectric tests for the CloudMessaging push service. The receive helper builds a RemoteMessage
 * bundle with a notification title and body plus optional data pairs, passes it to
 * onMessageReceived, and reads back the posted notification. The tap helper starts MainActivity
 * with that notification's saved intent. Together they check how the link and externalLink data
 * keys decide what the home screen opens and whether it closes.
 */
package br.com.lanvato.consultapis;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import br.com.lanvato.consultapis.fcm.CloudMessaging;
import br.com.lanvato.consultapis.views.activities.MainActivity;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CloudMessagingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationManager manager;
    private CloudMessaging service;

    @Before
    public void setUp() {
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        service = Robolectric.setupService(CloudMessaging.class);
    }

    /**
     * Data arrives as alternating key and value strings, so callers must pass an even count.
     */
    private Notification receive(String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Novo calendário");
        bundle.putString("gcm.n.body", "Veja as datas");
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(bundle));
        // Only notification id 0 is read, so the service must post under that id. The small icon
        // must be the launcher mipmap.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        return notification;
    }

    private MainActivity tap(Notification notification) {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void externalLinkNotificationOpensLinkAndClosesHome() {
        // Confirms that the manifest resolves the Firebase messaging event action to
        // CloudMessaging.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(CloudMessaging.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        Notification notification = receive("externalLink", "file:///promo.html");
        assertEquals("Novo calendário", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Veja as datas", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // With only externalLink set, home opens that URI with ACTION_VIEW and finishes itself.
        MainActivity main = tap(notification);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("file:///promo.html", opened.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void plainNotificationReplacesShownOneOnGeneralChannelAndOpensHome() {
        // The second message replaces the first, because both post under id 0, and the replacement
        // uses the "GENERAL" channel, which must have been created. With no link data, the tap
        // opens home without starting anything else or finishing.
        receive("link", "file:///a.html");
        Notification notification = receive();
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("GENERAL", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("GENERAL"));

        MainActivity main = tap(notification);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void linkWinsOverExternalLinkAndKeepsHome() {
        // With both keys present, the link value is opened and home stays, so link takes
        // precedence over externalLink on this path.
        Notification notification = receive("link", "file:///a.html", "externalLink", "file:///b.html");

        MainActivity main = tap(notification);
        assertEquals("file:///a.html", shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.isFinishing());
    }
}
