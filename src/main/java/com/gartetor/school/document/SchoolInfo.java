/*
 * Plain holder of one school's settings, filled either by the 14-argument constructor or field by
 * field through setters. Nothing is checked or derived: every getter returns the stored value as
 * is. Fields the constructor leaves out keep Java defaults (0 or null) until a setter is called.
 * intro and trainFlag have no setters, so only that constructor can give them a value.
 */
package com.gartetor.school.document;

/** One school (library unit): the local row of table school and the school server's node. */
public class SchoolInfo {

	/**
	 * Separate from schoolId; only setId writes it, so objects from either constructor start with
	 * 0.
	 */
	private int id;
	private int schoolId;
	private String name;
	private String logoUrl;
	private String intro;
	private String path;
	private int areaId;
	private int trainFlag;
	private String pinyin;
	private String simPinyin;
	private String type;
	private String phoneOpacUrl;
	private int loginWay;
	private String abbreviation;
	private String loginNoteFirst;
	private String loginNoteSecond;
	private String loginNoteThird;
	private int cityId;

	public SchoolInfo() {
	}

	/**
	 * Leaves id, loginNoteSecond, loginNoteThird and cityId at 0 or null; callers who need them
	 * must set them afterwards.
	 */
	public SchoolInfo(int schoolId, String name, String logoUrl, String intro, String path, int areaId, int trainFlag,
			String pinyin, String simPinyin, String type, String phoneOpacUrl, int loginWay, String abbreviation,
			String loginNoteFirst) {
		this.schoolId = schoolId;
		this.name = name;
		this.logoUrl = logoUrl;
		this.intro = intro;
		this.path = path;
		this.areaId = areaId;
		this.trainFlag = trainFlag;
		this.pinyin = pinyin;
		this.simPinyin = simPinyin;
		this.type = type;
		this.phoneOpacUrl = phoneOpacUrl;
		this.loginWay = loginWay;
		this.abbreviation = abbreviation;
		this.loginNoteFirst = loginNoteFirst;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(int schoolId) {
		this.schoolId = schoolId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	/**
	 * Only the 14-argument constructor sets intro; an object built with the no-argument
	 * constructor always returns null here.
	 */
	public String getIntro() {
		return intro;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	/**
	 * Like intro, there is no setter, so this stays 0 unless the 14-argument constructor supplied
	 * it.
	 */
	public int getTrainFlag() {
		return trainFlag;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getSimPinyin() {
		return simPinyin;
	}

	public void setSimPinyin(String simPinyin) {
		this.simPinyin = simPinyin;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPhoneOpacUrl() {
		return phoneOpacUrl;
	}

	public void setPhoneOpacUrl(String phoneOpacUrl) {
		this.phoneOpacUrl = phoneOpacUrl;
	}

	public int getLoginWay() {
		return loginWay;
	}

	public void setLoginWay(int loginWay) {
		this.loginWay = loginWay;
	}

	public String getAbbreviation() {
		return abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	public String getLoginNoteFirst() {
		return loginNoteFirst;
	}

	public void setLoginNoteFirst(String loginNoteFirst) {
		this.loginNoteFirst = loginNoteFirst;
	}

	public String getLoginNoteSecond() {
		return loginNoteSecond;
	}

	public void setLoginNoteSecond(String loginNoteSecond) {
		this.loginNoteSecond = loginNoteSecond;
	}

	public String getLoginNoteThird() {
		return loginNoteThird;
	}

	public void setLoginNoteThird(String loginNoteThird) {
		this.loginNoteThird = loginNoteThird;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
}
