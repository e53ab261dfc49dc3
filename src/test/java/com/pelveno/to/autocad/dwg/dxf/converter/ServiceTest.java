/*
 * Checks the service's broadcast receiver and its static helpers for random numbers, random
 * strings and file-name parts, by their results alone.
 */
package com.pelveno.to.autocad.dwg.dxf.converter;

import static com.pelveno.to.autocad.dwg.dxf.converter.starconvertpdf2cad.*;
import static org.junit.Assert.*;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
	@Test
	public void receiverStartsTheServiceWithItsIntent() {
		new starconvertpdf2cad_BR().onReceive(RuntimeEnvironment.getApplication(), new Intent("wake"));
		Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(starconvertpdf2cad.class.getName(), started.getComponent().getClassName());
		// The receiver's own intent rides along as the parcelable extra b4a_internal_intent of the
		// service intent.
		assertEquals("wake", ((Intent) started.getParcelableExtra("b4a_internal_intent")).getAction());
	}

	@Test
	public void randomNumber() throws Exception {
		// These arguments must give exactly 3.
		assertEquals(3, _randomnumber(3.2, 2.8, 2, false), 0);
		boolean zero = false;
		for (int i = 0; i < 300; i++) {
			// With the first bound above the second, results still fall in [1, 5) and carry at
			// most two decimals.
			double swapped = _randomnumber(5, 1, 2, false);
			assertTrue(swapped >= 1 && swapped < 5);
			assertEquals(Math.round(swapped * 100), swapped * 100, 1e-6);
			// With the last flag true, 0 never comes out; with it false, 0 must turn up at least
			// once in 300 draws.
			assertNotEquals(0, _randomnumber(0, 1, 1, true), 0);
			zero |= _randomnumber(0, 1, 1, false) == 0;
		}
		assertTrue(zero);
	}

	@Test
	public void randomString() throws Exception {
		assertTrue(_randomstring(40, true, false, false, "").matches("[a-z]{40}"));
		assertTrue(_randomstring(40, false, true, true, "#").matches("[A-Z0-9#]{40}"));
		assertEquals("", _randomstring(0, true, true, true, ""));
	}

	@Test
	public void fileNames() throws Exception {
		assertEquals("plan.v2", _getbasename("/x/plan.v2.pdf"));
		assertEquals(".pdf", _getfileext("/x/plan.pdf"));
		// A name without a dot gives the whole name with a dot in front as its extension.
		assertEquals(".plan", _getfileext("plan"));
		assertEquals("plan.pdf", _getfilename("/x/plan.pdf"));
		assertEquals("plan.pdf", _getfilename("plan.pdf"));
		// _getbasename throws when the name has no dot.
		assertThrows(StringIndexOutOfBoundsException.class, () -> _getbasename("plan"));
	}
}
