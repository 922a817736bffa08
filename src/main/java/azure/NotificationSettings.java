/*
 * Static connection values for push notifications: a sender id, plus the hub name and listen
 * connection string of an Azure Notification Hub.
 */
package azure;

/**
 * Hold application-specific connection data.
 */
public class NotificationSettings {

    public static String SenderId = "YOUR_SENDER_ID";

    // Azure Notification Hub
    public static String HubName = "realestatehub";
    public static String HubListenConnectionString = "Endpoint=sb://notificationhub.example/;SharedAccessKeyName=DefaultFullSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY";

}
