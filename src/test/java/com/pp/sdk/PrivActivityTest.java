/*
 * Runs PrivActivity against local HTTPS and HTTP servers that both answer the policy path, and
 * checks which text lands in R.id.ad_description. The static body is set by open() before each
 * launch and read by the handler at request time, so every test must launch through open().
 * Fetches run inline, so the text is final once setup() returns.
 */
package com.pp.sdk;

import static com.pp.sdk.PrivActivity.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.pp.sdk.u.R;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.net.ssl.SSLContext;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The policy server stands on this machine (stubs/hosts), over TLS with the stand-in certificate. */
@RunWith(RobolectricTestRunner.class)
public class PrivActivityTest {
	private static HttpServer[] servers;
	private static byte[] body;

	@BeforeClass
	public static void startServers() throws Exception {
		// The TLS server takes its key and certificate from the JVM's default SSL context.
		HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		tls.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		servers = new HttpServer[] {tls, HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0)};
		for (HttpServer server : servers) {
			server.createContext("/priv/privapi/commpriv.txt", ex -> {
				// what plain HTTP brings can be altered on the way: here it is another policy
				byte[] b = ex instanceof HttpsExchange ? body : "x".repeat(101).getBytes();
				ex.sendResponseHeaders(200, b.length);
				ex.getResponseBody().write(b);
				ex.close();
			});
			server.start();
		}
	}

	@AfterClass
	public static void stopServers() {
		for (HttpServer server : servers) server.stop(0);
	}

	@Before
	public void runFetchInLaunch() {
		// Running AsyncTask work on the calling thread lets the fetch and its result handling
		// finish inside setup().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static PrivActivity open(int type, String served) {
		body = served.getBytes();
		// COMP_TYPE is static, so it is set before the build and stays set for whatever runs next.
		COMP_TYPE = type;
		return Robolectric.buildActivity(PrivActivity.class).setup().get();
	}

	private static String shown(int type, String served) {
		return ((TextView) open(type, served).findViewById(R.id.ad_description)).getText().toString();
	}

	@Test
	public void showsDefaultPolicyWithCompanyNames() {
		// An empty served body must leave the built-in policy, with its name, tech and email
		// placeholders all filled in.
		String text = shown(COMP_MIZHONG, "");
		assertTrue(text.startsWith("示例公司乙科技隐私政策"));
		assertTrue(text.endsWith("privacy@exampleb.example"));
		assertFalse(text.matches("(?s).*_(name|tech|email)_.*"));
	}

	@Test
	public void showsServedPolicyDecoded() throws Exception {
		String text = shown(COMP_SONGBEI, new String(Files.readAllBytes(Paths.get("stubs/priv/privapi/commpriv.txt"))));
		assertTrue(text.startsWith("示例公司丙科技隐私政策（更新版）\n\n"));
		assertTrue(text.endsWith("privacy@examplec.example"));
	}

	@Test
	public void keepsDefaultForShortOrUndecodableBody() {
		String def = shown(COMP_TOUCH, "");
		// Eleven three-character escapes plus one letter make a 100-character body, and the next
		// line tries 101 characters with an invalid escape. Both must match the text shown for an
		// empty body.
		assertEquals(def, shown(COMP_TOUCH, "%E7%94%B2".repeat(11) + "a"));
		assertEquals(def, shown(COMP_TOUCH, "%zz" + "a".repeat(98)));
	}

	@Test
	public void closeImageAndBackFinish() {
		PrivActivity act = open(COMP_TOUCH, "");
		act.findViewById(R.id.img_close).performClick();
		assertTrue(act.isFinishing());
		act = open(COMP_TOUCH, "");
		act.onBackPressed();
		assertTrue(act.isFinishing());
	}
}
