/*
 * Holds the web endpoints the app calls as static strings. Entries with %s placeholders are
 * templates to be filled in order, for example with String.format; the others are used as they
 * are.
 */
package com.welsania.lotto;

public class UrlConstants {

	/**
	 * Declared before UPDATE_URL, which copies it in when the class initializes; assigning VERSION
	 * later does not change UPDATE_URL.
	 */
	static String VERSION = "3.6";

	static String UPDATE_URL = "http://www.app-portal.example/apps/android/lotto/?version=" + VERSION;

	/**
	 * Ends with a slash, so an image file name can be appended directly.
	 */
	public static String ADV_BANNER_BASE_URL = "http://www.main-backend.example/public/lottomania/images/advbanner/";
	public static String ADV_BANNER_URL = "http://www.main-backend.example/advbanner/AdvBannerByNomeAppESource.aspx?nome_app=LOTTO&source=Android";
	/**
	 * Ends with id=, so the id is appended rather than formatted in.
	 */
	public static String ADV_BANNER_DEFAULT_URL = "http://www.main-backend.example/advbanner/default.aspx?id=";

	/**
	 * One %s each: the letter here, and the word id in SMORFIA_WORD_DETAIL_URL.
	 */
	public static String SMORFIA_WORDS_URL = "http://www.main-backend.example/smorfia/json/paroleByLetter.asp?letter=%s";
	public static String SMORFIA_WORD_DETAIL_URL = "http://www.main-backend.example/smorfia/json/dettaglio_parole_by_id.asp?id=%s";
	public static String SMORFIA_NUMBERS_URL = "http://www.main-backend.example/smorfia/json/significato_dei_numeri.asp";

	/**
	 * Neither of these two takes a placeholder or a query string.
	 */
	public static String ALL_DRAWS_URL = "http://www.draw-archive.example/api_mobile/android/estrazioni/getAllEstrazioniByRuotaENumeri.php";
	public static String DRAWS_CONTAINS_URL = "http://www.draw-archive.example/api_mobile/android/estrazioni/getAllEstrazioniByRuotaENumeriContainsNumeri.php";
	public static String LAST_N_DRAWS_URL = "http://www.draw-archive.example/api_mobile/android/estrazioni/getUltimeNEstrazioni.php?n=%s";
	/**
	 * Filled month first, then year: format(DRAWS_BY_MONTH_URL, m, a) puts m in mese and a in
	 * anno.
	 */
	public static String DRAWS_BY_MONTH_URL = "http://www.draw-archive.example/api_mobile/android/estrazioni/getAllEstrazioniByMeseAnno.php?mese=%s&anno=%s";

	public static String LAST_DRAW_URL = "http://www.draw-archive.example/api_mobile/android/estrazioni/getUltimaEstrazione.php";
	/**
	 * Three placeholders in day, month, year order, the same as LOTTO10_BY_DATE_URL below.
	 */
	public static String DRAW_BY_DATE_URL = "http://www.draw-archive.example/api_mobile/android/estrazioni/getEstrazioneByData.php?giorno=%s&mese=%s&anno=%s";
	public static String LOTTO10_BY_DATE_URL = "http://www.draw-archive.example/api_mobile/android/estrazioni/get10eLottoByData.php?giorno=%s&mese=%s&anno=%s";
	/**
	 * Month first, then year, the same as DRAWS_BY_MONTH_URL.
	 */
	public static String MONTHLY_CALENDAR_URL = "http://www.draw-archive.example/api_mobile/android/estrazioni/getGiorniEstrazioniByMeseAnno.php?mese=%s&anno=%s";
	public static String NEXT_DRAW_URL = "http://www.draw-archive.example/api_mobile/android/estrazioni/getProssimaEstrazione.php";
	/**
	 * Game type first, then the code.
	 */
	public static String VERIFY_TICKET_URL = "http://www.draw-archive.example/api_mobile/android/vincite/verificaVincita.php?tipoGioco=%s&codice=%s";
	public static String OVERDUE_NUMBERS_URL = "http://www.draw-archive.example/api_mobile/android/statistiche/getRitardatari.php";
	public static String TOP_TEN_OVERDUE_URL = "http://www.draw-archive.example/api_mobile/android/statistiche/getTop10Ritardatari.php";
	public static String FREQUENT_NUMBERS_URL = "http://www.draw-archive.example/api_mobile/android/statistiche/getFrequenti.php";
	public static String SPY_NUMBERS_URL = "http://www.draw-archive.example/api_mobile/android/statistiche/getNumeriSpia.php";
	/**
	 * This entry and AMBI_STATS_URL each take a single tipologia value.
	 */
	public static String TERNI_STATS_URL = "http://www.draw-archive.example/api_mobile/android/statistiche/getSerieClassiche.php?tipologia=%s";
	public static String AMBI_STATS_URL = "http://www.draw-archive.example/api_mobile/android/statistiche/getStatisticheAmbi.php?tipologia=%s";

	/**
	 * The endpoint LatestDrawTask.fetchDraw requests; it is separate from LAST_DRAW_URL above.
	 */
	public static String LATEST_DRAW_URL = "http://www.main-backend.example/Lottoe10eLotto-android/json/UltimaEstrazioneCompletaDataLotto10eLottoNew.aspx";
	/**
	 * Token first, then deviceID.
	 */
	public static String TOKEN_URL = "https://www.numbers-service.example/api_mobile/android/user/token.php?token=%s&deviceID=%s";

	public static String ADV_URL = "http://www.app-portal.example/apps/android/lotto/default_adv.asp";
	public static String ADV_DEBUG_URL = "http://www.app-portal.example/apps/android/lotto/default_adv_debug.asp";

}
