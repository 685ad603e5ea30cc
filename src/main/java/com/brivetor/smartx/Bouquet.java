package com.brivetor.smartx;

/**
 * Plain bean for a bouquet entry. Every field stays null until its setter is called.
 */
public class Bouquet {

	private String url;
	private String name;
	private String genre;
	private String language;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public void setLanguage(String language) {
		this.language = language;
	}


}
