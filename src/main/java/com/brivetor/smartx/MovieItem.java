/*
 * Carries one watched movie's details, position and dates as plain strings, with no parsing or
 * checks. Several values have a second getter name; most of them have a setter only under that
 * second name, such as setMovie, while logo has setters under both names.
 */
package com.brivetor.smartx;

/**
 * Plain bean for a movie of the watch history. channel/movie, logo/img, language/lang,
 * allDuration/duration, currentDuration/currentTime and dateWatching/watchingDate name one value
 * each.
 */
public class MovieItem {

	/**
	 * The name shown on each history card and passed to the player as NAME in the history test.
	 */
	private String name;
	private String channel;
	private String logo;
	private String description;
	private String actors;
	private String date;
	private String genre;
	private String language;
	/**
	 * Full length as text; in the history test a value of 00:00:00 leaves the information line
	 * unchanged.
	 */
	private String allDuration;
	/**
	 * The watched position, shown on the card; in the history test 00:45:00 of 01:30:00 gives 50%.
	 */
	private String currentDuration;
	private String dateWatching;

	/**
	 * Leaves every field null for filling through the setters.
	 */
	public MovieItem() {
	}

	/**
	 * Parameter order is the one the filter adapters copy items with.
	 */
	public MovieItem(String name, String channel, String logo, String description, String actors,
			String date, String genre, String language, String allDuration, String currentDuration,
			String dateWatching) {
		// Nothing is checked or converted; times and dates stay exactly as given, such as
		// 01:30:00.
		this.name = name;
		this.channel = channel;
		this.logo = logo;
		this.description = description;
		this.actors = actors;
		this.date = date;
		this.genre = genre;
		this.language = language;
		this.allDuration = allDuration;
		this.currentDuration = currentDuration;
		this.dateWatching = dateWatching;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getChannel() {
		return channel;
	}

	public String getMovie() {
		return channel;
	}

	public void setMovie(String channel) {
		this.channel = channel;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getImg() {
		return logo;
	}

	public void setImg(String logo) {
		this.logo = logo;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getActors() {
		return actors;
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	public String getLanguage() {
		return language;
	}

	public String getLang() {
		return language;
	}

	public void setLang(String language) {
		this.language = language;
	}

	public String getAllDuration() {
		return allDuration;
	}

	public String getDuration() {
		return allDuration;
	}

	public void setDuration(String allDuration) {
		this.allDuration = allDuration;
	}

	public String getCurrentDuration() {
		return currentDuration;
	}

	public String getCurrentTime() {
		return currentDuration;
	}

	public void setCurrentTime(String currentDuration) {
		this.currentDuration = currentDuration;
	}

	public String getDateWatching() {
		return dateWatching;
	}

	public String getWatchingDate() {
		return dateWatching;
	}

	public void setWatchingDate(String dateWatching) {
		this.dateWatching = dateWatching;
	}
}
