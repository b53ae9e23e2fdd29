// Stand-in for OneSignal's OSNotificationPayload: the address a notification opens.
package com.onesignal;

public class OSNotificationPayload {
    public String launchURL;
}
