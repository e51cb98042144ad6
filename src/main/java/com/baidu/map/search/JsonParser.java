/*
 * Turns the search service's JSON reply strings into result objects. Each parse reads the
 * top-level object and passes its parts down to small private builders for points, nodes,
 * keywords, courses, legs and step groups. Required keys are read with getX and throw when
 * missing; optional keys use optX and fall back to zero, empty text or null. The three route
 * parses let JSONException out; every other parse catches it and answers false. Results are
 * written straight into the caller's objects, so a failure part way can leave some fields already
 * set.
 */
package com.baidu.map.search;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.platform.comapi.geo.GeoPoint;

/**
 * Reads the search engine's JSON replies into the result classes. Points are objects with "lat"
 * and "lng" in degrees; a node or location adds "name". Each parse answers false for a reply it
 * can't read, except the route parses, which throw JSONException for text that isn't the JSON
 * they need; tryParse also answers false when the reply holds no items.
 */
class JsonParser {

	/**
	 * Degrees become integer microdegrees by multiplying by 1E6 and truncating toward zero; for
	 * example, lat 31.5 and lng -0.25 give (31500000, -250000). Both keys are required.
	 */
	private static GeoPoint point(JSONObject obj) throws JSONException {
		return new GeoPoint((int) (obj.getDouble("lat") * 1E6), (int) (obj.getDouble("lng") * 1E6));
	}

	/**
	 * A null array gives an empty list, not null.
	 */
	private static ArrayList<GeoPoint> points(JSONArray arr) throws JSONException {
		ArrayList<GeoPoint> list = new ArrayList<GeoPoint>();
		for (int i = 0; arr != null && i < arr.length(); i++) {
			list.add(point(arr.getJSONObject(i)));
		}
		return list;
	}

	/**
	 * name is null when missing; a node that has "lat" must also have "lng", or point throws.
	 */
	private static RouteNode node(JSONObject obj) throws JSONException {
		RouteNode node = new RouteNode();
		node.name = obj.optString("name", null);
		node.point = obj.has("lat") ? point(obj) : null;
		return node;
	}

	/**
	 * Unlike points, a missing array stays null here, so callers can tell an absent list from an
	 * empty one.
	 */
	private static ArrayList<RouteNode> nodes(JSONArray arr) throws JSONException {
		if (arr == null) {
			return null;
		}
		ArrayList<RouteNode> list = new ArrayList<RouteNode>();
		for (int i = 0; i < arr.length(); i++) {
			list.add(node(arr.getJSONObject(i)));
		}
		return list;
	}

	/**
	 * Reads the location as a node and copies its name and point.
	 */
	private static LocationInfo location(JSONObject obj) throws JSONException {
		LocationInfo info = new LocationInfo();
		RouteNode node = node(obj);
		info.name = node.name;
		info.location = node.point;
		return info;
	}

	/**
	 * "text" is required in each item; a missing "count" becomes 0.
	 */
	private static ArrayList<KeywordItem> keywords(JSONArray arr) throws JSONException {
		if (arr == null) {
			return null;
		}
		ArrayList<KeywordItem> list = new ArrayList<KeywordItem>();
		for (int i = 0; i < arr.length(); i++) {
			JSONObject obj = arr.getJSONObject(i);
			KeywordItem item = new KeywordItem();
			item.text = obj.getString("text");
			item.count = obj.optInt("count");
			list.add(item);
		}
		return list;
	}

	/**
	 * Fills the given course, which is either a new one or the request's own detail. Missing
	 * numbers become 0, and a missing start or end becomes null. Every step must carry "lat" and
	 * "lng". Both path lists are replaced by new empty lists, so any paths the course held before
	 * are dropped.
	 */
	private static RouteCourse course(JSONObject obj, RouteCourse course) throws JSONException {
		course.setIndex(obj.optInt("index"));
		course.setText(obj.optString("text"));
		course.setDistance(obj.optInt("distance"));
		course.setDuration(obj.optInt("duration"));
		course.setMode(obj.optInt("mode"));
		course.setOrigin(obj.has("start") ? point(obj.getJSONObject("start")) : null);
		course.setDestination(obj.has("end") ? point(obj.getJSONObject("end")) : null);
		ArrayList<TransitStep> steps = new ArrayList<TransitStep>();
		JSONArray arr = obj.optJSONArray("steps");
		for (int i = 0; arr != null && i < arr.length(); i++) {
			JSONObject stepObj = arr.getJSONObject(i);
			TransitStep step = new TransitStep();
			step.setPoint(point(stepObj));
			step.setInstruction(stepObj.optString("text"));
			step.setDistance(stepObj.optInt("distance"));
			step.setDirection(stepObj.optString("direction"));
			steps.add(step);
		}
		course.setLegs(steps);
		course.setExpandedPaths(new ArrayList<ArrayList<GeoPoint>>());
		course.rawPaths = new ArrayList<ArrayList<GeoPoint>>();
		return course;
	}

	/**
	 * A null array yields an empty list.
	 */
	private static ArrayList<RouteCourse> courses(JSONArray arr) throws JSONException {
		ArrayList<RouteCourse> list = new ArrayList<RouteCourse>();
		for (int i = 0; arr != null && i < arr.length(); i++) {
			list.add(course(arr.getJSONObject(i), new RouteCourse()));
		}
		return list;
	}

	/**
	 * "from" and "to" are required objects; a missing "stops" or "path" gives an empty list.
	 */
	private static RouteLeg leg(JSONObject obj) throws JSONException {
		RouteLeg leg = new RouteLeg();
		leg.setMode(obj.optInt("mode"));
		leg.setDistance(obj.optInt("distance"));
		leg.setDuration(obj.optInt("duration"));
		leg.setPlainText(obj.optString("text"));
		leg.setSummary(obj.optString("line"));
		leg.setFrom(node(obj.getJSONObject("from")));
		leg.setTo(node(obj.getJSONObject("to")));
		leg.waypoints = points(obj.optJSONArray("stops"));
		leg.setPath(points(obj.optJSONArray("path")));
		return leg;
	}

	/**
	 * The array must not be null. Each group's index defaults to its position; for example, the
	 * third group without "index" gets 2.
	 */
	private static ArrayList<RouteGroup> steps(JSONArray arr) throws JSONException {
		ArrayList<RouteGroup> list = new ArrayList<RouteGroup>();
		for (int i = 0; i < arr.length(); i++) {
			JSONObject obj = arr.getJSONObject(i);
			RouteGroup group = new RouteGroup();
			group.setIndex(obj.optInt("index", i));
			group.setCourses(courses(obj.optJSONArray("courses")));
			list.add(group);
		}
		return list;
	}

	/**
	 * Null is turned into a JSONException, so every parse handles a missing reply like a malformed
	 * one.
	 */
	private static JSONObject read(String json) throws JSONException {
		if (json == null) {
			throw new JSONException("no reply");
		}
		return new JSONObject(json);
	}

	/** A transit reply: start, end and routes, each with legs and courses; false without routes. */
	static boolean parse(String json, TransitRoute route) throws JSONException {
		JSONObject obj = read(json);
		// "routes" is required, and so are each route's "start", "end" and "legs"; priority
		// defaults to the route's position in the array.
		JSONArray arr = obj.getJSONArray("routes");
		ArrayList<RouteItinerary> routes = new ArrayList<RouteItinerary>();
		for (int i = 0; i < arr.length(); i++) {
			JSONObject routeObj = arr.getJSONObject(i);
			RouteItinerary itinerary = new RouteItinerary();
			itinerary.setPriority(routeObj.optInt("priority", i));
			itinerary.setLabel(routeObj.optString("label"));
			itinerary.setOrigin(point(routeObj.getJSONObject("start")));
			itinerary.setDestination(point(routeObj.getJSONObject("end")));
			ArrayList<RouteLeg> legs = new ArrayList<RouteLeg>();
			JSONArray legArr = routeObj.getJSONArray("legs");
			for (int j = 0; j < legArr.length(); j++) {
				legs.add(leg(legArr.getJSONObject(j)));
			}
			itinerary.setLegs(legs);
			itinerary.setCourses(courses(routeObj.optJSONArray("courses")));
			routes.add(itinerary);
		}
		// route is changed only after every route was read; a missing top-level "end" still leaves
		// the start already set.
		route.setStart(location(obj.getJSONObject("start")));
		route.setEnd(location(obj.getJSONObject("end")));
		route.setRoutes(routes);
		// An empty "routes" array is read without error and answers false.
		return !routes.isEmpty();
	}

	/** A walking or other route reply: start, end and steps of courses; false without steps. */
	static boolean parse(String json, RouteResult route) throws JSONException {
		JSONObject obj = read(json);
		// Steps are read before anything is set, so a bad steps array leaves route unchanged.
		ArrayList<RouteGroup> steps = steps(obj.getJSONArray("steps"));
		route.setStart(location(obj.getJSONObject("start")));
		route.setEnd(location(obj.getJSONObject("end")));
		route.setSteps(steps);
		return !steps.isEmpty();
	}

	/** A driving route reply, read like a RouteResult. */
	static boolean parse(String json, DrivingRoute route) throws JSONException {
		JSONObject obj = read(json);
		// Same order as the RouteResult parse: a bad steps array leaves route unchanged.
		ArrayList<RouteGroup> steps = steps(obj.getJSONArray("steps"));
		route.setStart(location(obj.getJSONObject("start")));
		route.setEnd(location(obj.getJSONObject("end")));
		route.setSteps(steps);
		return !steps.isEmpty();
	}

	/** One place: name, address, point and detail. */
	static boolean parse(String json, PlaceResult place) {
		try {
			JSONObject obj = read(json);
			// "name" is required. Fields are set as they are read, so a later failure, for
			// instance in the detail, answers false with the earlier fields already on place.
			place.name = obj.getString("name");
			place.address = obj.optString("address");
			place.location = obj.has("lat") ? point(obj) : null;
			JSONObject detailObj = obj.optJSONObject("detail");
			if (detailObj != null) {
				// The detail object is attached before it is filled; a detail without "name" makes
				// the whole parse answer false.
				place.detail = new PlaceDetails();
				details(detailObj, place.detail);
			}
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	/** A page of places: index and items. */
	static boolean tryParse(String json, PlaceResult places) {
		try {
			JSONObject obj = read(json);
			places.index = obj.optInt("index");
			// "items" is required, and an empty array answers false.
			places.subItems = nodes(obj.getJSONArray("items"));
			return !places.subItems.isEmpty();
		} catch (JSONException e) {
			return false;
		}
	}

	/** Reads a segment and its children; answers the number of items, -1 for a bad reply. */
	private static int segment(JSONObject obj, RouteSegment segment, int page) throws JSONException {
		// A missing "items" leaves the segment's items null and returns 0, so 0 covers both absent
		// and empty. A JSONException from this segment or any child propagates.
		ArrayList<RouteNode> items = nodes(obj.optJSONArray("items"));
		segment.setItems(items);
		segment.setLevel(obj.optInt("level"));
		// The page only fills in "from" when the reply lacks it.
		segment.setFromIndex(obj.optInt("from", page));
		segment.setToIndex(obj.optInt("to"));
		// Without "count", the count is the item total; for example, three items give 3, and no
		// items give 0.
		segment.setCount(obj.optInt("count", items == null ? 0 : items.size()));
		segment.setTags(keywords(obj.optJSONArray("tags")));
		JSONArray arr = obj.optJSONArray("children");
		if (arr != null) {
			ArrayList<RouteSegment> children = new ArrayList<RouteSegment>();
			for (int i = 0; i < arr.length(); i++) {
				RouteSegment child = new RouteSegment();
				// Children get the same page, and their item counts are not added to the result.
				segment(arr.getJSONObject(i), child, page);
				children.add(child);
			}
			segment.setChildren(children);
		}
		return items == null ? 0 : items.size();
	}

	/** A list reply of the given page (the page is the first index when the reply has none). */
	static boolean parse(String json, RouteSegment segment, int page) {
		try {
			// The count is ignored, so a readable reply with no items still answers true.
			segment(read(json), segment, page);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	static boolean parse(String json, RouteSegment segment) {
		return parse(json, segment, 0);
	}

	static boolean tryParse(String json, RouteSegment segment, int page) {
		try {
			// True only when the top segment itself has at least one item.
			return segment(read(json), segment, page) > 0;
		} catch (JSONException e) {
			return false;
		}
	}

	/** Route suggestions: the node lists and keyword lists that the reply has. */
	static boolean parse(String json, RouteDetails details) {
		try {
			JSONObject obj = read(json);
			// Every list here is optional and stays null when absent.
			details.routes = nodes(obj.optJSONArray("routes"));
			details.alternates = nodes(obj.optJSONArray("alternates"));
			details.tags = keywords(obj.optJSONArray("tags"));
			details.extraTags = keywords(obj.optJSONArray("extraTags"));
			JSONArray lists = obj.optJSONArray("alternateLists");
			if (lists != null) {
				details.alternateLists = new ArrayList<ArrayList<RouteNode>>();
				for (int i = 0; i < lists.length(); i++) {
					// Each entry of the outer array must itself be an array, or the parse answers
					// false.
					details.alternateLists.add(nodes(lists.getJSONArray(i)));
				}
			}
			lists = obj.optJSONArray("tagLists");
			if (lists != null) {
				details.tagLists = new ArrayList<ArrayList<KeywordItem>>();
				for (int i = 0; i < lists.length(); i++) {
					details.tagLists.add(keywords(lists.getJSONArray(i)));
				}
			}
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * Also fills a PlaceDetailInfo, which extends PlaceDetails. "name" is required; the rest
	 * default to empty text.
	 */
	private static void details(JSONObject obj, PlaceDetails details) throws JSONException {
		details.name = obj.getString("name");
		details.address = obj.optString("address");
		details.phone = obj.optString("phone");
		details.openHours = obj.optString("openHours");
		details.website = obj.optString("website");
	}

	/** A place detail: name (needed), address, phone, opening hours and website. */
	static boolean parse(String json, PlaceDetailInfo info) {
		try {
			details(read(json), info);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	/** A route request: the cities, names, route type and its course ("detail"). */
	static boolean parse(String json, RouteRequest request) {
		try {
			JSONObject obj = read(json);
			request.setStartCity(obj.optString("startCity"));
			request.setEndCity(obj.optString("endCity"));
			request.setRoute(obj.optString("startName"), obj.optString("endName"), obj.optInt("type"));
			// "detail" is required and is read into the request's existing detail object.
			course(obj.getJSONObject("detail"), request.getDetail());
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	/** A photo gallery: credit, caption and url of each photo. */
	static boolean parse(String json, GallerySet gallery) {
		try {
			// "photos" and each photo's "url" are required; the gallery gets its list only when
			// every photo was read.
			JSONArray arr = read(json).getJSONArray("photos");
			ArrayList<Thumbnail> photos = new ArrayList<Thumbnail>();
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.getJSONObject(i);
				Thumbnail photo = new Thumbnail();
				photo.credit = obj.optString("credit");
				photo.caption = obj.optString("caption");
				photo.url = obj.getString("url");
				photos.add(photo);
			}
			gallery.setPhotos(photos);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * A step's direction, "longitude,latitude" points joined by ";", becomes one path of
	 * expandedPaths; rawPaths keeps the same path as read. Unreadable points are skipped.
	 */
	static void parse(String direction, ArrayList<ArrayList<GeoPoint>> expandedPaths,
			ArrayList<ArrayList<GeoPoint>> rawPaths) {
		ArrayList<GeoPoint> path = new ArrayList<GeoPoint>();
		// A null direction reads as no parts, while an empty string splits into one empty part.
		for (String part : direction == null ? new String[0] : direction.split(";")) {
			GeoPoint point = com.baidu.a.c.d.a(part);
			// Parts for which com.baidu.a.c.d.a answers null are skipped.
			if (point != null) {
				path.add(point);
			}
		}
		if (!path.isEmpty()) {
			// The same list object goes into both lists, so a change to one path shows in the
			// other. A direction with no kept points adds nothing.
			expandedPaths.add(path);
			if (rawPaths != null) {
				rawPaths.add(path);
			}
		}
	}
}
