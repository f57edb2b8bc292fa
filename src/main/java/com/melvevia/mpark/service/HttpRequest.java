/*
 * Fluent builder for one HTTP request: construct it with a URL, optionally set the method and the
 * name/value pairs, then call one of the send methods. sendAndReadString URL-encodes the pairs
 * into a query string and appends it to the URL. It then opens an HttpURLConnection and reads the
 * whole body as UTF-8. The JSON variants parse that string into an object or an array. GET is the
 * only method, so data always travels in the URL.
 */
package com.melvevia.mpark.service;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {

	public enum Method {
		GET
	}

	private String url;
	private Method method = Method.GET;
	private List<NameValuePair> data;

	public HttpRequest(String url) {
		this.url = url;
	}

	public HttpRequest prepare(Method method) {
		this.method = method;
		return this;
	}

	public HttpRequest withData(List<NameValuePair> data) {
		this.data = data;
		return this;
	}

	public JSONObject sendAndReadJSON() throws IOException, JSONException {
		return new JSONObject(sendAndReadString());
	}

	public JSONArray sendAndReadJSONArray() throws IOException, JSONException {
		return new JSONArray(sendAndReadString());
	}

	public String sendAndReadString() throws IOException {
		String query = "";
		if (data != null) {
			for (NameValuePair pair : data) {
				// Pairs are joined with "&": [("a","1"),("b","x y")] becomes "a=1&b=x+y", since
				// URLEncoder turns a space into "+".
				if (query.length() > 0) {
					query += "&";
				}
				query += URLEncoder.encode(pair.getName(), "UTF-8") + "="
						+ URLEncoder.encode(pair.getValue(), "UTF-8");
			}
		}
		String target = url;
		// With null or empty data, the request goes to the URL unchanged, without a trailing "?".
		if (query.length() > 0) {
			target += "?" + query;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
		try {
			connection.setRequestMethod(method.name());
			// getInputStream throws an IOException for error status codes (400 and above), so an
			// error response reaches the caller as an exception, not as a body.
			Reader in = new InputStreamReader(connection.getInputStream(), "UTF-8");
			StringBuilder response = new StringBuilder();
			char[] buffer = new char[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				response.append(buffer, 0, count);
			}
			in.close();
			return response.toString();
		} finally {
			connection.disconnect();
		}
	}
}
