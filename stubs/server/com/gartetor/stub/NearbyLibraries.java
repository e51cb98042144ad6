/* Part of the stand-in backend (StubServer). */
package com.gartetor.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The map's nearby query (ApiUrls.libraryNearQueryUrl): the libraries of stubs/data/libraries.json
 * within RADIUS_KM of the request's longitude and latitude, as {"corps": [...]}.
 */
class NearbyLibraries {
	static final double RADIUS_KM = 30;

	static String near(StubServer.Request request) throws IOException, JSONException {
		double longitude = Double.parseDouble(request.param("longitude"));
		double latitude = Double.parseDouble(request.param("latitude"));
		JSONArray all = new JSONObject(StubServer.data("libraries.json")).getJSONArray("corps");
		JSONArray near = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			JSONObject corp = all.getJSONObject(i);
			if (distanceKm(latitude, longitude, corp.getDouble("latitude"), corp.getDouble("longitude")) <= RADIUS_KM) {
				near.put(corp);
			}
		}
		return new JSONObject().put("corps", near).toString();
	}

	/** Great-circle distance (haversine, earth radius 6371 km). */
	static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
