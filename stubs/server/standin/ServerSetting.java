/*
 * Part of the stand-in for the app's back-end servers: the one setting, the system property
 * "lotto.server" (e.g. http://127.0.0.1:PORT), put in place of the scheme and host of every
 * address in com.welsania.lotto.UrlConstants before the app runs, so that no run or test calls a
 * host the code names. It also provides the app data directory a device would have, where
 * ImageDownloader saves the banner.
 */
package standin;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ServerSetting {

	public static final String PROPERTY = "lotto.server";
	public static final String APP_DATA_DIR = "/data/data/com.welsania.lotto/";

	/** Applies the system property; fails when it is not set. */
	public static void apply() throws ReflectiveOperationException {
		String base = System.getProperty(PROPERTY);
		if (base == null) throw new IllegalStateException("System property " + PROPERTY + " is not set");
		apply(base);
	}

	public static void apply(String base) throws ReflectiveOperationException {
		base = base.replaceAll("/+$", "");
		for (Field field : Class.forName("com.welsania.lotto.UrlConstants").getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) continue;
			field.setAccessible(true);
			String address = (String) field.get(null);
			if (address != null && address.matches("https?://.*"))
				field.set(null, base + address.replaceFirst("^https?://[^/]*", ""));
		}
		new File(APP_DATA_DIR).mkdirs();
	}
}
