/*
 * A plain data holder for one row of the area table, with a getter and setter per column. The full
 * constructor follows AreaDao's read order but leaves id at 0 and type at null, which AreaDao sets
 * afterwards. The no-argument constructor leaves every field at its default.
 */
package com.gartetor.school.document;

/** One area (province) and the host names of its sites: the local row of table area. */
public class AreaInfo {

	/**
	 * The row's id column, separate from areaId, which is the table's primary key.
	 */
	private int id;
	/**
	 * The primary key of the area table; insertArea replaces rows on it, and
	 * SchoolPrefs.saveSchool stores it as districtId.
	 */
	private int areaId;
	private String logo;
	private String name;
	/**
	 * Stored in a TEXT column.
	 */
	private String type;
	/**
	 * domain through wapDomain are stored unchanged in the matching *_domain columns.
	 */
	private String domain;
	private String bookDomain;
	private String engDomain;
	private String jourDomain;
	private String npDomain;
	private String qwDomain;
	private String wapDomain;

	public AreaInfo() {
	}

	/**
	 * The parameter order is areaId, logo, name, then the seven domains in column order; swapping
	 * two String arguments still compiles.
	 */
	public AreaInfo(int areaId, String logo, String name, String domain, String bookDomain, String engDomain,
			String jourDomain, String npDomain, String qwDomain, String wapDomain) {
		this.areaId = areaId;
		this.logo = logo;
		this.name = name;
		this.domain = domain;
		this.bookDomain = bookDomain;
		this.engDomain = engDomain;
		this.jourDomain = jourDomain;
		this.npDomain = npDomain;
		this.qwDomain = qwDomain;
		this.wapDomain = wapDomain;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getBookDomain() {
		return bookDomain;
	}

	public void setBookDomain(String bookDomain) {
		this.bookDomain = bookDomain;
	}

	public String getEngDomain() {
		return engDomain;
	}

	public void setEngDomain(String engDomain) {
		this.engDomain = engDomain;
	}

	public String getJourDomain() {
		return jourDomain;
	}

	public void setJourDomain(String jourDomain) {
		this.jourDomain = jourDomain;
	}

	public String getNpDomain() {
		return npDomain;
	}

	public void setNpDomain(String npDomain) {
		this.npDomain = npDomain;
	}

	public String getQwDomain() {
		return qwDomain;
	}

	public void setQwDomain(String qwDomain) {
		this.qwDomain = qwDomain;
	}

	public String getWapDomain() {
		return wapDomain;
	}

	public void setWapDomain(String wapDomain) {
		this.wapDomain = wapDomain;
	}
}
