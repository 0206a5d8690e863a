/*
 * Runs LoadMessageActivity against three local MockWebServer instances, whose base URLs are passed
 * through the system properties ad.server.ali, ad.server.old and ad.server.backup. Each test
 * scripts the servers, builds the activity and waits through TestUtil.await for the screen it
 * starts next. It then checks which screen that was, what the activity stored and which servers
 * were asked. Before each test, ANDROID_ID is set to abc123 and the age flag to true; tearDown
 * shuts the servers and clears the properties so no URL carries into another test.
 */
package com.example.projectcollection2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.example.projectcollection2.activity.AdShowActivity;
import com.example.projectcollection2.activity.LoadMessageActivity;
import com.example.projectcollection2.activity.MainActivity;
import com.example.projectcollection2.tools.MMKVUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** LoadMessageActivity against three ad-config servers on this machine. */
@RunWith(RobolectricTestRunner.class)
public class LoadMessageActivityTest {
    /**
     * OPEN has the platform open and two slots, dictValue 4 open and dictValue 2 closed; CLOSED
     * turns the platform off and lists no slots.
     */
    private static final String OPEN = "{\"adPlatformId\":\"app-1\",\"ad_platform\":\"p\",\"platFormIsOpen\":true,"
            + "\"queryAdInfoTypes\":[{\"dictValue\":\"4\",\"adId\":\"splash\",\"adIsOpen\":true},{\"dictValue\":\"2\",\"adId\":\"banner\",\"adIsOpen\":false}]}";
    private static final String CLOSED = "{\"adPlatformId\":\"app-1\",\"ad_platform\":\"p\",\"platFormIsOpen\":false}";
    /**
     * The tests show the order the servers are tried in: ali first, old when ali fails, and backup
     * when old's answer is not accepted.
     */
    private final MockWebServer ali = new MockWebServer();
    private final MockWebServer old = new MockWebServer();
    private final MockWebServer backup = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        for (MockWebServer server : new MockWebServer[]{ali, old, backup}) {
            server.start();
        }
        // url("/") gives each server's base URL, ending in a slash.
        System.setProperty("ad.server.ali", ali.url("/").toString());
        System.setProperty("ad.server.old", old.url("/").toString());
        System.setProperty("ad.server.backup", backup.url("/").toString());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
        // A true age flag lets the activity go on to its requests;
        // withoutConsentItClosesWithoutAnyRequest sets it to false.
        MMKVUtils.getInstance().encodeBoolean("age", true, null);
    }

    @After
    public void tearDown() throws Exception {
        for (MockWebServer server : new MockWebServer[]{ali, old, backup}) {
            server.shutdown();
        }
        for (String key : new String[]{"ali", "old", "backup"}) {
            System.clearProperty("ad.server." + key);
        }
    }

    /**
     * Wraps data in the envelope {"code":…,"data":…}; data is inserted as raw JSON, so passing
     * "null" gives a null data field.
     */
    private static MockResponse answer(int code, String data) {
        return new MockResponse().setBody("{\"code\":" + code + ",\"data\":" + data + "}");
    }

    /**
     * Serves the same response to every request, whereas enqueue serves each queued response once.
     */
    private static okhttp3.mockwebserver.Dispatcher always(MockResponse response) {
        return new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return response;
            }
        };
    }

    private String runUntilNextScreen() throws Exception {
        LoadMessageActivity activity = Robolectric.buildActivity(LoadMessageActivity.class).setup().get();
        // Waits until the activity starts another screen, and the activity must be finishing by
        // then.
        Intent next = TestUtil.await(() -> shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
        return next.getComponent().getClassName();
    }

    private static SharedPreferences stored() {
        // The stored values are read back from the SharedPreferences file named mmkv.
        return RuntimeEnvironment.getApplication().getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    @Test
    public void platformOpenStoresTheSlotsReportsAndOpensTheAdScreen() throws Exception {
        ali.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the ad/info path gets OPEN; the other calls get code 0 with null data.
                return request.getPath().contains("ad/info") ? answer(0, OPEN) : answer(0, "null");
            }
        });
        assertEquals(AdShowActivity.class.getName(), runUntilNextScreen());

        // dictValue 4 fills kaipingId and kaipingStatus, and dictValue 2 fills babberId and
        // babberStatus. babberStatus is read with a default of true, so false proves a value was
        // written.
        assertEquals("app-1", stored().getString("appId", null));
        assertTrue(stored().getBoolean("platFormIsOpen", false));
        assertEquals("splash", stored().getString("kaipingId", null));
        assertTrue(stored().getBoolean("kaipingStatus", false));
        assertEquals("banner", stored().getString("babberId", null));
        assertFalse(stored().getBoolean("babberStatus", true));
        Set<String> paths = new HashSet<>();
        // Three requests are expected, each within 5 s, in any order; query strings are stripped
        // before the paths are compared, and only /ad/info must carry androidId=abc123.
        for (int i = 0; i < 3; i++) {
            RecordedRequest request = ali.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS);
            paths.add(request.getPath().replaceAll("\\?.*", ""));
            if (request.getPath().startsWith("/ad/info")) {
                assertEquals("abc123", request.getRequestUrl().queryParameter("androidId"));
            }
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("/ad/info", "/device/activation", "/device/launch")), paths);
    }

    @Test
    public void platformClosedOpensTheMainScreen() throws Exception {
        ali.setDispatcher(always(answer(0, CLOSED)));
        assertEquals(MainActivity.class.getName(), runUntilNextScreen());
        assertFalse(stored().getBoolean("platFormIsOpen", true));
    }

    @Test
    public void aFailingNewServerFallsBackToTheOldOneWhichAnswersCode200() throws Exception {
        // ali always answers 500; old's answer with code 200 is accepted, so backup is never
        // asked.
        ali.setDispatcher(always(new MockResponse().setResponseCode(500)));
        old.enqueue(answer(200, OPEN));
        assertEquals(AdShowActivity.class.getName(), runUntilNextScreen());
        assertEquals(1, old.getRequestCount());
        assertEquals(0, backup.getRequestCount());
    }

    @Test
    public void everyServerFailingOpensTheMainScreen() throws Exception {
        ali.setDispatcher(always(new MockResponse().setResponseCode(500)));
        // old answers with code 0, which is not accepted here, unlike 200 above. backup then gets
        // its one request, and its non-JSON body fails as well, so MainActivity opens.
        old.enqueue(answer(0, OPEN));
        backup.enqueue(new MockResponse().setBody("not json"));
        assertEquals(MainActivity.class.getName(), runUntilNextScreen());
        assertEquals(1, backup.getRequestCount());
    }

    @Test
    public void withoutConsentItClosesWithoutAnyRequest() throws Exception {
        // With age false, the activity finishes at once; the 200 ms sleep gives background work
        // time to act before the test checks that no screen started and no server was asked.
        MMKVUtils.getInstance().encodeBoolean("age", false, null);
        LoadMessageActivity activity = Robolectric.buildActivity(LoadMessageActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        Thread.sleep(200);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(0, ali.getRequestCount() + old.getRequestCount() + backup.getRequestCount());
    }
}
