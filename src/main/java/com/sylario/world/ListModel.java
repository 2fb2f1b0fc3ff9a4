/*
 * Plain holder for one search-result row. Its fields start null and change only through the
 * setters, so a row whose description is never set reads back null.
 */
package com.sylario.world;

/**
 * One row of the search results.
 */
public class ListModel {

	private String title;
	private String url;
	private String image;
	private String description;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
