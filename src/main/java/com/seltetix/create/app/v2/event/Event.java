/*
 * Carries one event's fields between screens; being Serializable lets it travel as an Intent extra
 * or a fragment argument under the key "event". The detail screen reads the date, the time range,
 * the venue, the seats left, the description and the map image. The email, coordinates, attendee
 * count, promo fields and available seats have setters only; this class never reads them back.
 */
package com.seltetix.create.app.v2.event;

import java.io.Serializable;

/**
 * One event of the events module, as EventsListActivity reads it from the API.
 */
public class Event implements Serializable {

    private int eventId;
    private String eventName;
    private String eventManagerEmail;
    private String description;
    private String eventVenue;
    private String latitude;
    private String longitude;
    /**
     * The from and to times are kept as the API's text. Utility.getTimeInNormalFormat expects
     * "HH:mm:ss", so "18:30:00" shows as "6:30 PM" on the detail screen; any other shape blanks
     * the time line there.
     */
    private String event_from_time;
    private String event_to_time;
    private int eventAttendees;
    /**
     * The detail screen passes this int to the seats-left string; it is kept apart from
     * availableSeats, which is text.
     */
    private int seats_left;
    private String promo_code;
    private String is_promo_code_function;
    /**
     * A null or empty value leaves the detail screen's map view as the layout sets it; only a
     * non-empty address makes the view visible and loads the image.
     */
    private String map_image;
    private String availableSeats;
    /** In the "dd MMM yyyy" form. */
    private String eventDate;

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventManagerEmail(String eventManagerEmail) {
        this.eventManagerEmail = eventManagerEmail;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEventVenue() {
        return eventVenue;
    }

    public void setEventVenue(String eventVenue) {
        this.eventVenue = eventVenue;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getEvent_from_time() {
        return event_from_time;
    }

    public void setEvent_from_time(String event_from_time) {
        this.event_from_time = event_from_time;
    }

    public String getEvent_to_time() {
        return event_to_time;
    }

    public void setEvent_to_time(String event_to_time) {
        this.event_to_time = event_to_time;
    }

    public void setEventAttendees(int eventAttendees) {
        this.eventAttendees = eventAttendees;
    }

    public int getSeats_left() {
        return seats_left;
    }

    public void setSeats_left(int seats_left) {
        this.seats_left = seats_left;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public void setIs_promo_code_function(String is_promo_code_function) {
        this.is_promo_code_function = is_promo_code_function;
    }

    public String getMap_image() {
        return map_image;
    }

    public void setMap_image(String map_image) {
        this.map_image = map_image;
    }

    public void setAvailableSeats(String availableSeats) {
        this.availableSeats = availableSeats;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }
}
