/*
 * Holds one row's data for the channel lists. The live screens fill it through setters and keep
 * the icons as drawable resource ids, while the catalogue constructor fills only the movie fields,
 * so any value not set stays null or zero.
 */
package com.brivetor.smartx;

/**
 * Plain bean for a channel row: a live channel with its guide (number, stream url, current and next
 * programme, favourite and lock icons) or a movie of the catalogue (ch, desc, actors, date, genre,
 * lang). channel/ch, description/desc and language/lang name one value each.
 */
public class Channel {

	private String number;
	private String name;
	private String logo;
	private String url;
	private String current;
	private String currentStart;
	private String currentEnd;
	private String currentDesc;
	private String next;
	private String nextStart;
	private String nextEnd;
	private String nextDesc;
	private String codec;
	/**
	 * Drawable resource id of the favourite star; zero until set, and the live TV tests compare it
	 * with star_fully and star_empty.
	 */
	private int favoriteIcon;
	/**
	 * Drawable resource id of the lock icon; zero until set, and the tests compare it with
	 * lock_fully, lock_empty and lock_fully_disable.
	 */
	private int lockIcon;
	/**
	 * Written only by setCh and the catalogue constructor; there is no setChannel.
	 */
	private String channel;
	private String description;
	private String actors;
	private String date;
	private String genre;
	private String language;

	/**
	 * Used where every value is set afterwards through the setters; all strings start null and
	 * both icons zero.
	 */
	public Channel() {
	}

	/**
	 * Parameter order is the one the filter adapters copy items with.
	 */
	public Channel(String name, String channel, String logo, String description, String actors,
			String date, String genre, String language) {
		// Only the eight catalogue fields are set; number, url, codec, the guide times and both
		// icons keep their defaults.
		this.name = name;
		this.channel = channel;
		this.logo = logo;
		this.description = description;
		this.actors = actors;
		this.date = date;
		this.genre = genre;
		this.language = language;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCurrent() {
		return current;
	}

	public void setCurrent(String current) {
		this.current = current;
	}

	public String getCurrentStart() {
		return currentStart;
	}

	public void setCurrentStart(String currentStart) {
		this.currentStart = currentStart;
	}

	public String getCurrentEnd() {
		return currentEnd;
	}

	public void setCurrentEnd(String currentEnd) {
		this.currentEnd = currentEnd;
	}

	public String getCurrentDesc() {
		return currentDesc;
	}

	public void setCurrentDesc(String currentDesc) {
		this.currentDesc = currentDesc;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public String getNextStart() {
		return nextStart;
	}

	public void setNextStart(String nextStart) {
		this.nextStart = nextStart;
	}

	public String getNextEnd() {
		return nextEnd;
	}

	public void setNextEnd(String nextEnd) {
		this.nextEnd = nextEnd;
	}

	public String getNextDesc() {
		return nextDesc;
	}

	public void setNextDesc(String nextDesc) {
		this.nextDesc = nextDesc;
	}

	public String getCodec() {
		return codec;
	}

	public void setCodec(String codec) {
		this.codec = codec;
	}

	public int getFavoriteIcon() {
		return favoriteIcon;
	}

	public void setFavoriteIcon(int favoriteIcon) {
		this.favoriteIcon = favoriteIcon;
	}

	public int getLockIcon() {
		return lockIcon;
	}

	public void setLockIcon(int lockIcon) {
		this.lockIcon = lockIcon;
	}

	public String getChannel() {
		return channel;
	}

	public String getCh() {
		return channel;
	}

	public void setCh(String channel) {
		this.channel = channel;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDesc() {
		return description;
	}

	public void setDesc(String description) {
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

	/**
	 * setLang is the only way to change this value after construction.
	 */
	public String getLang() {
		return language;
	}

	public void setLang(String language) {
		this.language = language;
	}
}
