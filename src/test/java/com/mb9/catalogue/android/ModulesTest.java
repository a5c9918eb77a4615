/*
 * Drives the catalogue's module screens from a freshly started home screen against the local
 * server: events, company, map, brochures and videos. Each test reaches a module by a home tile,
 * by ModuleManager with a module index, or by building the screen directly. It opens a detail
 * screen through clickRow, then checks the texts, the share or view intents the screen fires and,
 * for the map, the pixels it draws. setUp pairs startServer and startApp with tearDown's
 * stopServer, so each test runs with the server up and its data synced.
 */
package com.mb9.catalogue.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.mb9.catalogue.android.activities.AppStoreMainActivity;
import com.mb9.catalogue.android.activities.brochure.BrochureActivity;
import com.mb9.catalogue.android.activities.brochure.BrochuresModuleActivity;
import com.mb9.catalogue.android.activities.company.CompanyAboutActivity;
import com.mb9.catalogue.android.activities.company.CompanyContactActivity;
import com.mb9.catalogue.android.activities.company.CompanyMapActivity;
import com.mb9.catalogue.android.activities.company.CompanyModuleActivity;
import com.mb9.catalogue.android.activities.event.EventActivity;
import com.mb9.catalogue.android.activities.event.EventsModuleActivity;
import com.mb9.catalogue.android.activities.video.VideoActivity;
import com.mb9.catalogue.android.activities.video.VideoModuleActivity;
import com.mb9.catalogue.android.service.ModuleManager;
import com.miroto.klink.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
	/**
	 * Index 3 starts VideoModuleActivity and index 6 starts BrochuresModuleActivity, as the tests
	 * that pass them expect.
	 */
	private static final int VIDEO_MODULE_INDEX = 3;
	private static final int BROCHURES_MODULE_INDEX = 6;
	private AppStoreMainActivity home;

	@Before
	public void setUp() throws Exception {
		TestApp.startServer();
		home = TestApp.startApp();
	}

	@After
	public void tearDown() {
		TestApp.stopServer();
	}

	@Test
	public void anEventRowOpensItsDetailsWithTheDateAndScheduleAndTellsAFriendOfIt() {
		home.findViewById(R.id.events).performClick();
		EventsModuleActivity events = TestApp.next(EventsModuleActivity.class);
		EventActivity event = clickRow(events, R.id.eventlist, 0, EventActivity.class);
		assertEquals("Product Launch", text(event, R.id.title));
		assertEquals("Venue: Harbour Hall", text(event, R.id.venue));
		assertEquals("Address: 1 Harbour Road", text(event, R.id.address));
		assertEquals("Date: 2026-07-26-10am to 4pm", text(event, R.id.date));

		event.findViewById(R.id.tellafriend).performClick();
		// The started intent carries the e-mail intent in EXTRA_INTENT, the way a chooser intent
		// does, so the subject and body are read from that inner intent.
		Intent email = TestApp.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Sharing event details", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Product Launch\n\nMeet the new range.", email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void theCompanyScreenHasItsImageAndThreeTabsAndMapSendsTheGeoIntent() {
		home.findViewById(R.id.aboutklink).performClick();
		CompanyModuleActivity company = TestApp.next(CompanyModuleActivity.class);
		assertTrue(company.findViewById(R.id.image) instanceof ImageView);
		TabHost tabs = company.getTabHost();
		assertEquals("tab1", tabs.getCurrentTabTag());
		// Selecting the third tab, tagged tab3, is what fires the geo view intent, which is taken
		// as the next started intent.
		tabs.setCurrentTab(2);
		assertEquals("tab3", tabs.getCurrentTabTag());
		Intent geo = TestApp.nextIntent();
		assertEquals(Intent.ACTION_VIEW, geo.getAction());
		// The expected URI gives the coordinates twice: once as the geo point and once as the
		// labelled query.
		assertEquals("geo:1.2644,103.8222?q=1.2644,103.8222(Our office)", geo.getDataString());
	}

	@Test
	public void aboutAndContactShowTheCompanyRecord() {
		// Built on their own, these screens read the company record that the sync in setUp stored.
		CompanyAboutActivity about = Robolectric.buildActivity(CompanyAboutActivity.class).setup().get();
		assertEquals("We have sold health and home products since 1999.", text(about, R.id.textview2));
		CompanyContactActivity contact = Robolectric.buildActivity(CompanyContactActivity.class).setup().get();
		assertEquals("1 Harbour Road, Singapore 098632", text(contact, R.id.address));
		assertEquals("+65 6000 0001", text(contact, R.id.phone));
		assertEquals("+65 6000 0002", text(contact, R.id.fax));
		assertEquals("hello@example.com", text(contact, R.id.email));
		assertEquals("www.example.com", text(contact, R.id.website));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theMapCentresOnTheCompanyAndDrawsTheMarkerInsideTheView() {
		// Native graphics mode lets the map draw real pixels into the bitmap below.
		CompanyMapActivity activity = Robolectric.buildActivity(CompanyMapActivity.class).setup().get();
		MapView map = (MapView) activity.findViewById(R.id.mapview);
		// GeoPoint takes microdegrees, so 1264400 and 103822200 are 1.2644 and 103.8222, the same
		// point as in the geo intent. The projection must place this point at the view's centre.
		Point centre = map.getProjection().toPixels(new GeoPoint(1264400, 103822200), null);
		assertEquals(new Point(map.getWidth() / 2, map.getHeight() / 2), centre);
		assertEquals(1, map.getOverlays().size());

		Bitmap screen = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
		map.draw(new Canvas(screen));
		// The 24 px arrow is drawn 7 px right of and 19 px above the company's point.
		int marker = screen.getPixel(centre.x + 7 + 12, centre.y - 19 + 16);
		assertEquals(0xFFC81E1E, marker);
		// A pixel near the top-left corner, far from the marker, must hold this other colour, so
		// the marker does not cover the view.
		assertEquals(0xFFE8E4D8, screen.getPixel(5, 5));
	}

	@Test
	public void aBrochureOpensItsOwnUrlInTheViewerEmailsItAndGoesFullScreen() {
		// Starts the module through ModuleManager with home as the context, rather than from a
		// tile.
		new ModuleManager().startModuleACtivity(BROCHURES_MODULE_INDEX, home);
		BrochuresModuleActivity brochures = TestApp.next(BrochuresModuleActivity.class);
		BrochureActivity brochure = clickRow(brochures, R.id.brochurelist, 0, BrochureActivity.class);
		WebView web = (WebView) brochure.findViewById(R.id.brochure);
		// The brochure's own file URL follows url= in the viewer address that the WebView loads.
		assertEquals("http://docs.google.com/gview?embedded=true&url=http://localhost:8089/data/spring.pdf",
				shadowOf(web).getLastLoadedUrl());

		brochure.findViewById(R.id.emailbrochure).performClick();
		Intent email = TestApp.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("A brochure for you", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Here is the brochure: http://localhost:8089/data/spring.pdf", email.getStringExtra(Intent.EXTRA_TEXT));

		brochure.findViewById(R.id.fullscreen).performClick();
		assertEquals(View.GONE, brochure.findViewById(R.id.emailbrochure).getVisibility());
		assertEquals(View.GONE, brochure.findViewById(R.id.fullscreen).getVisibility());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, web.getLayoutParams().height);
	}

	@Test
	public void aVideoWithAUrlPlaysInTheAppAndOneWithoutOpensYouTube() {
		new ModuleManager().startModuleACtivity(VIDEO_MODULE_INDEX, home);
		VideoModuleActivity videos = TestApp.next(VideoModuleActivity.class);
		VideoActivity player = clickRow(videos, R.id.videoslist, 0, VideoActivity.class);
		// The first video row has a data URL, so it plays in VideoActivity; the shadow reports the
		// URI it was given and that playback was started.
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video));
		assertEquals("http://localhost:8089/data/cleanser.mp4", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

		ListView list = (ListView) videos.findViewById(R.id.videoslist);
		// The second row is clicked the same way as in clickRow, but it starts a view intent for
		// the watch page instead of the in-app player.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent youtube = TestApp.nextIntent();
		assertEquals(Intent.ACTION_VIEW, youtube.getAction());
		assertEquals("https://www.youtube.com/watch?v=ourstory", youtube.getDataString());
	}

	/**
	 * Clicks a row using the adapter's own view for that position, with the row index also passed
	 * as the item id. It then returns the next started activity as the given class.
	 */
	private static <T extends Activity> T clickRow(Activity activity, int listId, int row, Class<T> opens) {
		ListView list = (ListView) activity.findViewById(listId);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		return TestApp.next(opens);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
