/*
 * Holds seven string attributes of one bouquet entry as a mutable bean, where every field starts
 * null and each setter stores its argument with no checks.
 */
package com.brivetor.smartx;

public class Bouquet {

	/**
	 * Only the getters and setters below read or write these fields.
	 */
	private String url;
	private String name;
	private String genre;
	private String language;
	private String id;
	private String logo;
	private String type;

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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}


}
