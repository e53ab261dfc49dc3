package com.pelveno.to.autocad.dwg.dxf.converter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
	@Test
	public void receiverStartsTheServiceWithItsIntent() {
		Application app = RuntimeEnvironment.getApplication();
		new starconvertpdf2cad.starconvertpdf2cad_BR().onReceive(app, new Intent("wake"));
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(starconvertpdf2cad.class.getName(), started.getComponent().getClassName());
		assertEquals("wake", ((Intent) started.getParcelableExtra("b4a_internal_intent")).getAction());
	}

	@Test
	public void randomNumber() throws Exception {
		assertEquals(3, starconvertpdf2cad._randomnumber(3.2, 2.8, 2, false), 0);
		boolean zero = false;
		for (int i = 0; i < 300; i++) {
			double swapped = starconvertpdf2cad._randomnumber(5, 1, 2, false);
			assertTrue(swapped >= 1 && swapped < 5);
			assertEquals(Math.round(swapped * 100), swapped * 100, 1e-6);
			assertNotEquals(0, starconvertpdf2cad._randomnumber(0, 1, 1, true), 0);
			zero |= starconvertpdf2cad._randomnumber(0, 1, 1, false) == 0;
		}
		assertTrue(zero);
	}

	@Test
	public void randomString() throws Exception {
		assertTrue(starconvertpdf2cad._randomstring(40, true, false, false, "").matches("[a-z]{40}"));
		assertTrue(starconvertpdf2cad._randomstring(40, false, true, true, "#").matches("[A-Z0-9#]{40}"));
		assertEquals("", starconvertpdf2cad._randomstring(0, true, true, true, ""));
	}

	@Test
	public void fileNames() throws Exception {
		assertEquals("plan.v2", starconvertpdf2cad._getbasename("/x/plan.v2.pdf"));
		assertEquals(".pdf", starconvertpdf2cad._getfileext("/x/plan.pdf"));
		assertEquals(".plan", starconvertpdf2cad._getfileext("plan"));
		assertEquals("plan.pdf", starconvertpdf2cad._getfilename("/x/plan.pdf"));
		assertEquals("plan.pdf", starconvertpdf2cad._getfilename("plan.pdf"));
		assertThrows(StringIndexOutOfBoundsException.class, () -> starconvertpdf2cad._getbasename("plan"));
	}
}
