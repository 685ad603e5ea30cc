/*
 * Holds the descriptive fields of one channel or programme entry as a mutable bean: fifteen
 * private fields, each read and written through its own getter and setter, with no checks or
 * conversion. Setters store the reference they are given and getters hand it back. Null and empty
 * strings pass through unchanged, and any caller may overwrite a field at any time.
 */
package com.brivetor.smartx;

public class Channel2 {

    /**
     * String fields start as null, so a getter called before its setter returns null rather than
     * an empty string.
     */
    private String title;
    private String channel;
    private String logo;
    private String description;
    private String director;
    /**
     * The rating is kept as text, not as a number, so whatever format the source supplies is
     * stored unparsed.
     */
    private String rating;
    /**
     * Year and duration are plain ints that start at 0, so a 0 from getYear or getDuration can
     * mean either never set or a stored 0. No range is enforced, and negative values are kept as
     * given.
     */
    private int year = 0;
    private int duration = 0;
    private String date;
    private String country;
    private String actors;
    private String language;
    private String genre;
    private String url;
    private String quality;

    public String getChannel() {
        return channel;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getQuality() {
        return quality;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public int getYear() {
        return year;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getDuration() {
        return duration;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLogo() {
        return logo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCountry() {
        return country;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getTitle() {
        return title;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getDirector() {
        return director;
    }

    public String getRating() {
        return rating;
    }
}
