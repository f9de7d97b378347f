/*
 * Every public method fills a UrlConstants template through String.format and passes the address
 * to fetch, which does one blocking GET and returns the whole body as a string. These calls must
 * run off the Android main thread, as the AsyncTasks here do, because the platform refuses network
 * access there. The tests call the same methods to read the answers the screens should show.
 */
package com.welsania.lotto;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking calls to the draw archive. Each returns the server's JSON text, never null; a network
 * failure or an HTTP error status throws IOException.
 */
public class LottoClient {

	public static final String TAG = "LottoClient";

	public static String getLastDraw() throws IOException {
		return fetch(UrlConstants.LAST_DRAW_URL);
	}

	public static String getDrawByDate(int day, int month, int year) throws IOException {
		// Arguments fill the template in the order day, month, year, so 19, 7, 2025 become its
		// first, second and third values.
		return fetch(String.format(UrlConstants.DRAW_BY_DATE_URL, day, month, year));
	}

	/**
	 * The 10eLotto draw of the given date.
	 */
	public static String getLottoCollection(int day, int month, int year) throws IOException {
		return fetch(String.format(UrlConstants.LOTTO10_BY_DATE_URL, day, month, year));
	}

	public static String getMonthlyCalendar(int month, int year) throws IOException {
		return fetch(String.format(UrlConstants.MONTHLY_CALENDAR_URL, month, year));
	}

	public static String getNextDraw() throws IOException {
		return fetch(UrlConstants.NEXT_DRAW_URL);
	}

	public static String verifyBarcode(String gameType, String code) throws IOException {
		return fetch(String.format(UrlConstants.VERIFY_TICKET_URL, gameType, code));
	}

	public static String getOverdueNumbers() throws IOException {
		return fetch(UrlConstants.OVERDUE_NUMBERS_URL);
	}

	public static String getTopTenOverdueNumbers() throws IOException {
		return fetch(UrlConstants.TOP_TEN_OVERDUE_URL);
	}

	public static String getFrequentNumbers() throws IOException {
		return fetch(UrlConstants.FREQUENT_NUMBERS_URL);
	}

	public static String getWatchedNumbers() throws IOException {
		return fetch(UrlConstants.SPY_NUMBERS_URL);
	}

	public static String getTerniStatistics(String type) throws IOException {
		return fetch(String.format(UrlConstants.TERNI_STATS_URL, type));
	}

	public static String getAmbiStatistics(String type) throws IOException {
		return fetch(String.format(UrlConstants.AMBI_STATS_URL, type));
	}

	/**
	 * GET with a 15 s connect and 10 s read timeout, like LatestDrawTask.fetchDraw; lines are
	 * joined with no separator.
	 */
	static String fetch(String address) throws IOException {

		InputStream inputStream = null;

		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
			conn.setReadTimeout(10000 /* milliseconds */);
			conn.setConnectTimeout(15000 /* milliseconds */);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);

			conn.connect();

			int response = conn.getResponseCode();
			Log.d(TAG, "The response is: " + response);
			// Any status of 400 or more, such as 404 or 500, becomes an IOException naming the
			// status and address, so callers see one failure type. Lower statuses go on to read
			// the body.
			if (response >= 400) {
				throw new IOException("HTTP " + response + " from " + address);
			}
			inputStream = conn.getInputStream();

			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			StringBuilder stringBuilder = new StringBuilder();
			String line;
			// readLine strips line breaks, so a body sent as the lines {"esito": and "OK"} comes
			// back as {"esito":"OK"}. This is harmless for JSON, whose breaks between tokens carry
			// no meaning.
			while ((line = reader.readLine()) != null) {
				stringBuilder.append(line);
			}
			return stringBuilder.toString();

		} finally {
			// On success or on a read failure the body stream is closed here. When the status
			// check throws, no stream was opened and nothing is closed.
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}
}
