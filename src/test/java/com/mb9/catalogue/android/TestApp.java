package com.mb9.catalogue.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.mb9.catalogue.android.activities.AppStoreMainActivity;
import com.mb9.catalogue.android.activities.DataLoadingActivity;
import com.mb9.catalogue.android.service.ProductManager;
import com.mb9.catalogue.android.util.Utils;
import com.miroto.klink.R;

import catalogue.server.CatalogueServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app as its host does: the server stand-in, the launcher, and the screens it starts. */
public final class TestApp {
	public static File dataDir;
	private static CatalogueServer server;

	private TestApp() {
	}

	/** Serves a fresh copy of the sample catalogue, whose files a test may change. */
	public static void startServer() throws IOException {
		Files.createDirectories(Path.of("target"));
		dataDir = Files.createTempDirectory(Path.of("target"), "catalogue").toFile();
		Path source = Path.of("stubs/server/data");
		try (Stream<Path> files = Files.walk(source)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				// Files.walk gives each directory before its contents and copying a directory
				// makes an empty one, so images/ exists before its files; the source root maps
				// onto the empty dataDir.
				Files.copy(file, dataDir.toPath().resolve(source.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// The server binds the fixed port 8089, so stopServer must run before startServer is
		// called again.
		server = CatalogueServer.start(dataDir);
	}

	public static void stopServer() {
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/** Starts the launcher activity, lets its sync run, and opens the home screen that it starts. */
	public static AppStoreMainActivity startApp() {
		// Static state outlives each activity, so a cart or image cache left by an earlier test is
		// cleared first.
		ProductManager.cartlist.clear();
		Utils.imageLoaderWithCache = null;
		// AsyncTask work now runs on the calling thread, so the sync has finished once idle
		// returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Robolectric.buildActivity(DataLoadingActivity.class).setup();
		idle();
		return next(AppStoreMainActivity.class);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** True once the image loader has replaced the stub drawable with the loaded image. */
	public static boolean showsImage(ImageView view) {
		return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.stub;
	}

	/** Lets the loader's worker and the main looper run until the view shows its image, for up to 5 s. */
	public static boolean awaitImage(ImageView view) throws InterruptedException {
		// 100 tries of 50 ms give the 5 s limit.
		for (int i = 0; i < 100 && !showsImage(view); i++) {
			Thread.sleep(50);
			idle();
		}
		return showsImage(view);
	}

	/** Clicks the view and returns the intent that the click started, which must open the given class. */
	public static Intent click(View view, Class<?> opens) {
		view.performClick();
		Intent intent = nextIntent();
		// With no started activity the intent is null and this throws; each call consumes the
		// intent it reads.
		assertEquals(opens.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Builds the activity that the app started last, which must be of the given type. */
	public static <T extends Activity> T next(Class<T> type) {
		Intent intent = nextIntent();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
