/*
 * Runs the whole conversion flow under Robolectric against local HTTP servers. convert plays the
 * user's taps and Android's part, then runs the main looper in rounds until main._thuchienxong
 * turns true or the rounds run out. start is a manual run on a PDF named by system properties,
 * skipped otherwise. The second test runs three conversions in turn against a port with nothing
 * listening, a server that answers only /upload with an empty 200, and ConversionServer, checking
 * the saved file, notification 999919 and the screen after each.
 */
package com.pelveno.to.autocad.dwg.dxf.converter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import server.ConversionServer;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
	/** The user's and Android's part: tap cmdconvert, pick the PDF and the type, create the service, run the main looper. */
	static main convert(File pdf, String type, String server, int rounds) throws Exception {
		main m = Robolectric.buildActivity(main.class).setup().get();
		// A null server keeps the value read from the maychu resource.
		if (server != null)
			main._maychu = server;
		m._cmdconvert.performClick();
		// Answers the picker intent started by cmdconvert with a file: URI, which onActivityResult
		// splits into folder and name.
		shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivity(), main.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(pdf)));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(type.equals("DXF") ? 1 : 0);
		// Robolectric only records startService calls, so the test creates the service itself from
		// the recorded intent and delivers one start command.
		Robolectric.buildService(starconvertpdf2cad.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
		// Each round runs the callbacks posted to the main looper, such as progress and jobdone,
		// then sleeps 50 ms for the HTTP thread; 1200 rounds wait at least a minute, 20 rounds at
		// least one second.
		for (int i = 0; i < rounds && !main._thuchienxong; i++) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		return m;
	}

	/** The README's start: mvn -q test -Dtest=ConvertTest#start -Dpdf=plan.pdf -Dtype=DXF */
	@Test
	public void start() throws Exception {
		// Without -Dpdf the test is skipped, not failed.
		Assume.assumeNotNull(System.getProperty("pdf"));
		File pdf = new File(System.getProperty("pdf")).getAbsoluteFile();
		// The device's external storage is the PDF's folder, so the work folder outlives the run.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(pdf.getParentFile().toPath());
		convert(pdf, System.getProperty("type", "DWG"), null, 1200);
		File saved = new File(pdf.getParent(), "PDF2CAD/" + starconvertpdf2cad._tenfile);
		System.out.println(saved.exists() ? "Saved " + saved : "Not converted: is the conversion server running?");
	}

	@Test
	public void convertsThroughTheServerAndFailsWithoutIt() throws Exception {
		File pdf = File.createTempFile("plan", ".pdf");
		Files.write(pdf.toPath(), "%PDF-1.4 plan".getBytes());
		String base = pdf.getName().replace(".pdf", "");
		File work = new File(android.os.Environment.getExternalStorageDirectory(), "PDF2CAD");
		android.app.NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
		com.sun.net.httpserver.HttpServer server = ConversionServer.start(0);
		// Stopping the server right away frees its port, so the first conversion hits a port with
		// nothing listening.
		server.stop(0);
		convert(pdf, "DWG", "http://127.0.0.1:" + server.getAddress().getPort() + "/", 20);
		assertFalse(main._thuchienxong);
		assertFalse(new File(work, base + ".dwg").exists());
		// After the failed run the test expects notification 999919 to be posted.
		assertNotNull(shadowOf(nm).getNotification(999919));

		server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		// Every request gets an empty body; /upload gets status 200 and any other path 404.
		server.createContext("/", x -> { x.sendResponseHeaders(x.getRequestURI().getPath().equals("/upload") ? 200 : 404, -1); x.close(); });
		server.start();
		convert(pdf, "DWG", "http://127.0.0.1:" + server.getAddress().getPort() + "/", 200);
		server.stop(0);
		assertFalse(new File(work, base + ".dwg").exists());
		assertNull(shadowOf(nm).getNotification(999919));
		// Reset so that the assertTrue after the third run can only pass if that run sets the
		// flag.
		main._thuchienxong = false;

		server = ConversionServer.start(0);
		main m = convert(pdf, "DXF", "http://127.0.0.1:" + server.getAddress().getPort() + "/", 200);
		server.stop(0);
		assertTrue(main._thuchienxong);
		// The saved .dxf must hold exactly the PDF's bytes.
		assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(new File(work, base + ".dxf").toPath()));
		assertFalse(new File(work, starconvertpdf2cad._maid + ".pdf").exists());
		assertNull(shadowOf(nm).getNotification(999919));
		// 13 is the length of "%PDF-1.4 plan", the bytes written to the temporary PDF.
		assertEquals("Downloading 13 / 13 bytes", m._lblthongbao.getText().toString());
		assertEquals(android.view.View.VISIBLE, m._pages[1].getVisibility());
		java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
		m._lstfiles.findViewsWithText(found, base + ".dxf", 1);
		assertEquals(1, found.size());
	}
}
