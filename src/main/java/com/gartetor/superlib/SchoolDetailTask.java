/*
 * Downloads one school's data from the school4One endpoint and parses the JSON tree of areas,
 * nested city groups and schools. It then copies the requested school's OPAC URL, abbreviation and
 * login notes onto the stored record. doInBackground passes its String arguments to
 * updateSchoolInfo, which formats the URL and calls parseSchoolList. That method fills lists owned
 * by the caller, using parseArea for each area and the recursive parseCityList, which calls
 * parseSchool for each school leaf. The parsers are static, so results flow only through those
 * lists.
 */
package com.gartetor.superlib;

import android.content.Context;

import com.gartetor.school.dao.AreaDao;
import com.gartetor.school.dao.CityDao;
import com.gartetor.school.dao.SchoolDao;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.CityInfo;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.task.BaseAsyncTask;
import com.gartetor.util.CommonUtils;
import com.gartetor.util.HttpUtils;
import com.gartetor.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolDetailTask extends BaseAsyncTask {

	private SchoolDao schoolDao;
	private AreaDao areaDao;
	private CityDao cityDao;

	@Override
	protected Object doInBackground(Object[] params) {
		// The task must be executed with String arguments, because other argument types fail this
		// cast with ClassCastException.
		return updateSchoolInfo((String[]) params);
	}

	public SchoolDetailTask(Context context) {
		schoolDao = SchoolDao.getInstance(context);
		areaDao = AreaDao.getInstance(context);
		cityDao = CityDao.getInstance(context);
	}

	/**
	 * Expects params[0] as the area id and params[1] as a numeric school id. The message returned
	 * by parseSchoolList is not used, so a failed parse just leaves nothing to copy.
	 */
	protected Void updateSchoolInfo(String... params) {
		ArrayList<SchoolInfo> schools = new ArrayList<SchoolInfo>();
		ArrayList<AreaInfo> areas = new ArrayList<AreaInfo>();
		ArrayList<CityInfo> cities = new ArrayList<CityInfo>();
		String areaId = params[0];
		String schoolId = params[1];
		String url = String.format(ApiUrls.school4OneUrl, areaId, schoolId);
		parseSchoolList(url, areas, schools, cities);

		if (schools != null && schools.size() > 0) {
			for (SchoolInfo school : schools) {
				if (Integer.parseInt(schoolId) == school.getSchoolId()) {
					// Only the fields that the list response carries are copied, so the record's
					// other saved fields are kept. break stops at the first entry that matches.
					SchoolInfo storedSchool = schoolDao.getSchool(Integer.parseInt(schoolId));
					storedSchool.setPhoneOpacUrl(school.getPhoneOpacUrl());
					storedSchool.setAbbreviation(school.getAbbreviation());
					storedSchool.setLoginNoteFirst(school.getLoginNoteFirst());
					storedSchool.setLoginNoteSecond(school.getLoginNoteSecond());
					storedSchool.setLoginNoteThird(school.getLoginNoteThird());
					schoolDao.saveSchool(storedSchool);
					break;
				}
			}
		}
		return null;
	}

	/**
	 * 解析学校身份列表
	 * 
	 * @param url
	 * @param areas
	 * @param schools
	 * @param cities
	 * @return 若解析出错，返回相应错误信息
	 */
	public static String parseSchoolList(String url, List<AreaInfo> areas,
			List<SchoolInfo> schools, List<CityInfo> cities) {
		// Stays this default when the download is null, the JSON fails to parse, or result is
		// neither 0 nor 1. On full success parseCityList sets it to null, so null means success.
		String errorInfo = "未知错误";
		String result = HttpUtils.getContent(url);
		if (result != null) {
			try {
				JSONObject jobj = new JSONObject(result);
				// optInt gives 0 when result is missing or not a number, which takes the result ==
				// 0 branch and returns msg as text.
				int resultNum = jobj.optInt("result");

				if (resultNum == 1) {
					JSONObject msgObj = jobj.getJSONObject("msg");
					JSONArray areaList = msgObj.optJSONArray("areaList");
					JSONArray showList = msgObj.optJSONArray("showList");

					// If either list is missing, parsing ends with a fixed message before anything
					// is added to the caller's lists.
					if (CommonUtils.hasNull(areaList, showList)) {
						return "数据为变化";
					}

					// 添加区域信息
					for (int i = 0; i < areaList.length(); i++) {
						JSONObject area = areaList.optJSONObject(i);
						if (area != null) {
							areas.add(parseArea(area));
						}
					}

					// 添加城市信息学校信息
					errorInfo = parseCityList(showList, schools, cities, 1, -1);
					if (errorInfo != null) {
						return errorInfo;
					}
				} else {
					if (resultNum == 0) {
						errorInfo = jobj.optString("msg");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return errorInfo;
	}
	/**
	 * 解析省信息
	 * 
	 * @param obj
	 */
	private static AreaInfo parseArea(JSONObject obj) {
		AreaInfo province = null;
		if (obj == null) {
			return province;
		} else {
			province = new AreaInfo();
			province.setLogo(obj.optString("arealogo"));
			province.setName(obj.optString("areaname"));

			province.setDomain(obj.optString("domain"));
			province.setBookDomain(obj.optString("bookdomain"));
			province.setEngDomain(obj.optString("engdomain"));
			province.setJourDomain(obj.optString("jourdomain"));
			province.setNpDomain(obj.optString("npdomain"));
			province.setQwDomain(obj.optString("qwdomain"));
			province.setWapDomain(obj.optString("wapdomain"));

			province.setAreaId(obj.optInt("areaId"));
			province.setType(obj.optString("type"));
			province.setId(obj.optInt("id"));

			return province;
		}
	}
	/**
	 * 解析城市信息、学校信息
	 * 
	 * @param showList
	 * @param schools
	 * @param cities
	 * @param level
	 * @param parentId
	 */
	private static String parseCityList(JSONArray showList,
			List<SchoolInfo> schools, List<CityInfo> cities, int level,
			int parentId) {
		// Walks the nodes depth first. Each list node becomes a CityInfo whose children are parsed
		// before the city itself is added, so nested cities appear ahead of their parent. Example:
		// [{dataType:list, showName:"A", list:[{dataType:school,...}]}] adds the school with
		// cityId "A".hashCode(), then city A with level 1, parent -1 and childCount 1.
		for (int i = 0; i < showList.length(); i++) {
			JSONObject showNode;
			try {
				showNode = (JSONObject) showList.get(i);
			} catch (JSONException e) {
				e.printStackTrace();
				// This ends only the current array: the recursive call below discards its returned
				// message, so the outer walk goes on, and entries already added stay in the lists.
				return "解析结构错误";
			}
			String type = showNode.optString("dataType");
			if (type.equals("list")) {
				CityInfo city = new CityInfo();

				String showName = showNode.optString("showName");
				city.setName(showName);
				// the hash of the show name serves as the city's id and as parent id of its children
				int showNameId = showName.hashCode();
				city.setUuid(showNameId);

				city.setLevel(level);
				city.setPinyin(showNode.optString("pinyin"));
				city.setPinyinShort(showNode.optString("simPin"));
				city.setParentId(parentId);
				city.setId(showNode.optInt("id"));
				city.setType(showNode.optInt("type"));
				JSONArray list = showNode.optJSONArray("list");
				if (list != null) {
					parseCityList(list, schools, cities, level + 1,
							showNameId);
					city.setChildCount(list.length());
				}
				cities.add(city);
			} else {
				// Nodes whose dataType is neither list nor school are skipped; a missing dataType
				// reads as an empty string.
				if (type.equals("school")) {
					try {
						parseSchool(schools, showNode, parentId);
					} catch (JSONException e) {
						e.printStackTrace();
						return "解析学校信息错误";
					}
				}
			}
		}
		return null;
	}

	/**
	 * 解析学校信息
	 * 
	 * @param schools
	 * @param node
	 * @param cityId
	 * @throws JSONException
	 */
	private static void parseSchool(List<SchoolInfo> schools, JSONObject node,
			int cityId) throws JSONException {
		if (node != null) {
			SchoolInfo school = new SchoolInfo();

			school.setName(node.optString("showName"));
			school.setCityId(cityId);

			school.setPinyin(node.optString("pinyin"));

			school.setId(node.optInt("id"));
			school.setSimPinyin(node.optString("simPin"));
			school.setType(node.optString("type"));

			// getJSONObject throws when the school object is missing, and parseCityList turns that
			// into an error message before this school is added.
			JSONObject schoolObj = node.getJSONObject("school");
			school.setSchoolId(schoolObj.optInt("schoolId"));

			school.setLogoUrl(schoolObj.optString("logoimg"));
			school.setAreaId(schoolObj.optInt("areaId"));
			school.setLoginWay(schoolObj.optInt("loginWay"));

			// Login notes arrive as one semicolon-separated string, and its first three parts fill
			// the three note fields. For "a;b", only the first and second notes are set.
			String loginNote = schoolObj.optString("loginnote");
			if (loginNote != null) {
				String[] notes = StringUtil.split(loginNote, ";");
				if (notes.length > 0)
					school.setLoginNoteFirst(notes[0]);
				if (notes.length > 1)
					school.setLoginNoteSecond(notes[1]);
				if (notes.length > 2)
					school.setLoginNoteThird(notes[2]);
			}

			try {
				school.setPhoneOpacUrl(schoolObj.optString("phoneOpacUrl"));
				if (school.getPhoneOpacUrl() != null) {
					// The abbreviation taken from the OPAC URL is stored URL-encoded as UTF-8, or
					// as an empty string when none is extracted.
					String abbrStr = HttpUtils.extractAbbreviation(school.getPhoneOpacUrl());
					if (abbrStr != null) {
						school.setAbbreviation(URLEncoder.encode(abbrStr, "utf-8"));
					} else {
						school.setAbbreviation("");
					}
				} else {
					school.setAbbreviation("");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			schools.add(school);
		}
	}
}
