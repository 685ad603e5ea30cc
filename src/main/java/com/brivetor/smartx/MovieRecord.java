/*
 * Holds six text fields describing a movie: id, genre, date, duration, actors and language. They
 * are set either all at once through the six-argument constructor or one by one through setters on
 * an empty instance. No value is checked or converted, and a getter returns null for a field that
 * was never set.
 */
package com.brivetor.smartx;

public class MovieRecord {



private String movieId;
private String genre;
private String date;
private String duration;
private String actors;
private String lang;

public MovieRecord(){
	
}

/**
 * All six parameters are Strings, so two swapped arguments still compile; the order must be id,
 * genre, date, duration, actors, language.
 */
public MovieRecord(String movieId, String genre, String date,
		String duration, String actors, String lang){
	super();
	this.movieId = movieId;
	this.genre = genre;
	this.date = date;
	this.duration = duration;
	this.actors = actors;
	this.lang = lang;
}



public String getActors() {
	return actors;
}

public void setActors(String actors) {
	this.actors = actors;
}

public String getGenre() {
	return genre;
}

public void setGenre(String genre) {
	this.genre = genre;
}

public String getLang() {
	return lang;
}

public void setLang(String lang) {
	this.lang = lang;
}

public String getDuration() {
	return duration;
}

public void setDuration(String duration) {
	this.duration = duration;
}

public String getDate() {
	return date;
}

public void setDate(String date) {
	this.date = date;
}

public String getMovieId() {
	return movieId;
}

public void setMovieId(String movieId) {
	this.movieId = movieId;
}

}
