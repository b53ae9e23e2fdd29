// Stand-in for OneSignal's OSNotification: a notification and what it carries.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;
}
