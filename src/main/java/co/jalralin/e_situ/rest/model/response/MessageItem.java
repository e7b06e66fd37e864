/*
 * Models one entry of a message list response, with text, sender, recipient, time, a read flag and
 * optional nested location and image objects. None of its fields carry a serialized-name
 * annotation, so a JSON mapper that matches by field name must find keys spelled exactly like the
 * fields, which is why the read flag keeps the name is_read. Each setter returns this, so a
 * message can be built in one chain.
 */
package co.jalralin.e_situ.rest.model.response;

/**
 * Model object for the message list item.
 */

public class MessageItem {

    private String id;
    /**
     * Read from the key is_read.
     */
    private boolean is_read;
    private String recipient;
    private String sender;
    private String text;
    private LocationBean location;
    private ImageBean image;
    /**
     * Time stays a raw string; nothing here parses it into a date.
     */
    private String time;

    public String getId() {
        return id;
    }

    public MessageItem setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * False both for an unread message and for a message whose JSON lacked the key.
     */
    public boolean isRead() {
        return is_read;
    }

    public MessageItem setIsRead(boolean is_read) {
        this.is_read = is_read;
        return this;
    }

    public String getRecipient() {
        return recipient;
    }

    public MessageItem setRecipient(String recipient) {
        this.recipient = recipient;
        return this;
    }

    public String getSender() {
        return sender;
    }

    public MessageItem setSender(String sender) {
        this.sender = sender;
        return this;
    }

    public String getText() {
        return text;
    }

    public MessageItem setText(String text) {
        this.text = text;
        return this;
    }

    public LocationBean getLocation() {
        return location;
    }

    public MessageItem setLocation(LocationBean location) {
        this.location = location;
        return this;
    }

    public ImageBean getImage() {
        return image;
    }

    public MessageItem setImage(ImageBean image) {
        this.image = image;
        return this;
    }

    public String getTime() {
        return time;
    }

    public MessageItem setTime(String time) {
        this.time = time;
        return this;
    }

    /**
     * A latitude and longitude pair kept as plain doubles; the whole object is null on a message
     * without a location, and a missing coordinate reads as 0.0.
     */
    public static class LocationBean {

        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }

}
