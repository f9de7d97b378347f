/*
 * Stand-in for the phone that hosts the app: the start command. It starts the stand-in back end,
 * gives the app its address through the "lotto.server" setting, and launches the manifest's
 * launcher activity (Splash) under Robolectric. It lets the app run as a phone would: tasks
 * complete, the splash delay passes on Robolectric's clock, and each activity the app starts is
 * launched in turn until the app waits for the user. For each screen it prints the activity's name
 * and visible texts and writes a PNG under target/. It answers nothing for the user, so the age
 * check stays in force. It exits non-zero when the app crashed.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import com.welsania.lotto.Splash;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

	public static void main(String[] args) throws Exception {
		HttpServer server = BackendServer.start(0);
		System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
		Result result = JUnitCore.runClasses(Phone.class);
		server.stop(0);
		result.getFailures().forEach(failure -> failure.getException().printStackTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		ServerSetting.apply();
		Activity activity = Robolectric.buildActivity(Splash.class).setup().get();
		while (activity != null) {
			settle();
			show(activity);
			// the splash waits on the clock before it moves on
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			activity = next == null ? null
					: Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
							.asSubclass(Activity.class), next).setup().get();
		}
	}

	/** Lets background tasks answer and the main thread run what they post. */
	public static void settle() throws InterruptedException {
		// Unlike a device, whose main looper runs posted work whenever it arrives, this runs it
		// only within about two seconds (40 rounds of 50 ms), and work posted later stays queued
		// until the looper is idled again.
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void show(Activity activity) throws Exception {
		String name = activity.getClass().getSimpleName();
		System.out.println("== " + name);
		View root = activity.getWindow().getDecorView();
		print(root);
		Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   picture: target/" + name + ".png");
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("   " + ((TextView) view).getText().toString().replaceAll("\\s+", " ").trim());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
	}
}
