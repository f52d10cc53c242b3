/*
 * Mutable holder for one item with an int id, a name, a thumbnail URL and a long timestamp; its
 * getters and setters only read and write the fields, with no checks.
 */
package com.dravibex.gate.lib.model;

public class Itemtintuc {
	private long datetime;
	private int id;
	private String nameReport;
	private String urlThumbnail;

	public long getDatetime() {
		return datetime;
	}

	public int getId() {
		return id;
	}

	public String getNameReport() {
		return nameReport;
	}



	public String getUrlThumbnail() {
		return urlThumbnail;
	}



	public void setDatetime(long datetime) {
		this.datetime = datetime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNameReport(String nameReport) {
		this.nameReport = nameReport;
	}


	public void setUrlThumbnail(String urlThumbnail) {
		this.urlThumbnail = urlThumbnail;
	}
}
